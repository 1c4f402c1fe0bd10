/*
 * Runs a money-transfer screen with a left navigation drawer of menu entries and a right drawer of
 * account entries, swapping fragments into one frame container. onCreate reads the login values
 * stored in the "LOGIN" preferences and picks a menu title array from the numeric member type and
 * parent id. It then fills both drawers, wires the drawer toggle into the custom action bar and,
 * on first creation, shows a default fragment through updateDisplay_2. Left-drawer clicks pass
 * their position to updateDisplay_2; right-drawer clicks call customer care, open change password
 * or the dashboard, or log out. The background tasks post to server endpoints and write the
 * balance back into preferences and report rows into the Sessiondata singleton. Fields such as
 * type, menutitles, tt, tt1 and txt are set in onCreate and read by later callbacks, so onCreate
 * has to finish first.
 */
package com.sydalor;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends the support-library ActionBarActivity, so getSupportActionBar and
 * getSupportFragmentManager are available for the custom action bar view and the fragment swaps.
 */
public class MTTransferReportActionBar extends ActionBarActivity {

	// Declare Variables
	String balance, header;
	String balanced;
	RechargeFragmentNavigation.BackGroundTask mTask = null;
	/**
	 * Shared JSON-over-HTTP helper that customercare and scrollingnotification use for their POST
	 * requests.
	 */
	JSONParser updatedata = new JSONParser();
	private DrawerLayout mDrawerLayout;
	private ListView mDrawerList;
	private ListView rightdrawerlist;
	ActionBar actionBar;
	String memid;
	/**
	 * Parsed from typeset; it stays 0 on first creation when typeset is missing or not numeric,
	 * because Integer.parseInt then throws NumberFormatException, which is caught, so the
	 * type-below-4 menu is chosen.
	 */
	int type;
	String types;
	ViewPager viewPager;
	TabsPagerAdapter fragmentManger;
	String nameset, balanceset, mobileset, idset, typeset, parentset;
	String timeStamp;
	private ActionBarDrawerToggle mDrawerToggle;
	String[] menutitles;
	TypedArray menuIcons;
	/**
	 * Key under which each left-drawer title is put into its row map and read back by the
	 * SimpleAdapter.
	 */
	private final String ROWVALUE = "rowvalue";
	private SimpleAdapter mAdapter;
	private List<HashMap<String, String>> mList;
	public static final String MyPREFERENCESBIGLOGIN = "MyPrefsbiglogin";
	public static final String TAG = RechargeFragmentNavigation.class
			.getSimpleName();
	ArrayList<NameValuePair> postParameters;
	private CharSequence mDrawerTitle;
	private CharSequence mTitle;
	private CustomAdapter adapter;
	/**
	 * True from onCreate and onResume until onPause, onStop or onDestroy; runtimer checks it
	 * before starting a scrollingnotification, so ticks while the screen is hidden skip the
	 * request.
	 */
	private boolean running;

	private List<RowItem> rowItems;
	private List<RightRowItem> rightrowItems;
	SharedPreferences sharedpreferencesbiglogin;
	SessionCreator session;
	private CustomAdapterRight adapterright;
	JSONArray Amount = null;
	/**
	 * scrollingnotification appends each parsed report row to this list and hands the list to
	 * Sessiondata.
	 */
	ArrayList<instanceReport> jsonObject, parsedObject;
	SharedPreferences.Editor editor;
	private Intent intent;
	private static long back_pressed;
	private SimpleAdapter rightAdapter;
	/**
	 * Balance text inside the custom action bar view, refreshed from Sessiondata in onCreate and
	 * onResume and from preferences after scrollingnotification.
	 */
	static TextView tt1;
	ProgressDialog pDialog;
	boolean checkSession;
	/**
	 * Counts runtimer ticks that started a scrollingnotification.
	 */
	int second = 0;
	instanceReport newItemObject = null;
	SharedPreferences prefs;
	SharedPreferences.Editor edit;
	/**
	 * Holds the last response from url_header so onPostExecute-side values can be derived from it.
	 */
	JSONObject jsoner;
	SharedPreferences prefsloginsepearte;

	@SuppressLint("SimpleDateFormat")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rechargenavigation);
		// Every setup step sits in this try; an exception at any step is printed and the rest of
		// the setup is skipped, leaving the activity up with only the views set so far.
		try {
			actionBar = getSupportActionBar();
			/**
			 * Get the Preferences
			 */
			prefsloginsepearte = getSharedPreferences("LOGIN", MODE_PRIVATE);
			/**
			 * GET THE VALUE FROM ID AND TYPE
			 */
			nameset = prefsloginsepearte.getString("name", null);
			// These are null when the login screen never stored them; string concatenation in
			// refreshBalance then shows the text "null".
			balanceset = prefsloginsepearte.getString("balance", null);
			mobileset = prefsloginsepearte.getString("mobile", null);
			idset = prefsloginsepearte.getString("id", null);
			typeset = prefsloginsepearte.getString("type", null);
			parentset = prefsloginsepearte.getString("parent", null);
			checkSession = MainActivity.saveLogin;
			txt = (TextView) findViewById(R.id.TextView03);
			txt.setSelected(true);
			running = true;
			// Fixed once at creation in the form yyyy/MM/dd HH:mm:ss and reused as the "time"
			// parameter by every later customercare and scrollingnotification request.
			timeStamp = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
					.format(Calendar.getInstance().getTime());
			postParameters = new ArrayList<NameValuePair>();
			/**
			 * SET THE VALUE TO VARIABLE
			 */
			memid = idset;
			types = typeset;
			// Used only by the logout entry of the right drawer.
			session = new SessionCreator(getApplicationContext());
			refreshBalance();
			// Both start as the activity title; onDrawerClosed restores mDrawerTitle when the left
			// drawer closes.
			mTitle = mDrawerTitle = getTitle();
			// typeset is parsed into type here; on a missing or non-numeric value the exception is
			// caught and type keeps its previous value.
			if (String.valueOf(type) != null) {
				try {
					type = Integer.parseInt(typeset);
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}

			menuIcons = getResources().obtainTypedArray(R.array.icons);
			mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
			mDrawerList = (ListView) findViewById(R.id.left_drawer);
			rightdrawerlist = (ListView) findViewById(R.id.right_drawer);
			mList = new ArrayList<HashMap<String, String>>();

			// The header line is shown only when Sessiondata already holds a non-empty header;
			// otherwise it is hidden until parseJsonforheader or scrollingnotification sets text.
			if (Sessiondata.getInstance().getHeadervalues() != null
					&& !Sessiondata.getInstance().getHeadervalues().equals("")) {
				txt.setVisibility(TextView.VISIBLE);
				txt.setText(Sessiondata.getInstance().getHeadervalues());
			} else {
				txt.setVisibility(TextView.GONE);
			}

			rowItems = new ArrayList<RowItem>();
			rightrowItems = new ArrayList<RightRowItem>();
			jsonObject = new ArrayList<instanceReport>();

			// Types 0 to 3 (and negative ones) get moneynew, type 4 with parent "10001" gets
			// moneynewsecond, and any other type above 3 gets moneynewthird; for example type 4
			// with parent "20002" falls through to moneynewthird. If parentset is null when type
			// is 4, equals throws and the outer catch ends setup.
			if (type < 4) {
				menutitles = getResources().getStringArray(R.array.moneynew);
			} else if (type == 4 && parentset.equals("10001")) {
				menutitles = getResources().getStringArray(
						R.array.moneynewsecond);
			} else if (type > 3) {
				menutitles = getResources()
						.getStringArray(R.array.moneynewthird);
			}
			// Each title becomes one map in mList, so a left-drawer position equals the index into
			// menutitles, which updateDisplay_2 relies on for its case numbers.
			for (int i = 0; i < menutitles.length; i++) {
				HashMap<String, String> hm = new HashMap<String, String>();
				hm.put(ROWVALUE, menutitles[i]);
				mList.add(hm);
			}
			getSupportActionBar().setHomeButtonEnabled(true);
			getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_drawer);
			LayoutInflater mInflater = LayoutInflater.from(this);
			// The title is hidden and the inflated custom view is shown instead; home-as-up shows
			// the drawer icon that the toggle reacts to.
			actionBar.setDisplayShowCustomEnabled(true);
			actionBar.setDisplayShowHomeEnabled(true);
			actionBar.setDisplayShowTitleEnabled(false);
			actionBar.setDisplayUseLogoEnabled(true);
			actionBar.setDisplayShowHomeEnabled(true);
			actionBar.setHomeButtonEnabled(true);
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar
					.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
			actionBar.setIcon(R.drawable.ic_logo);
			// The checkcustom layout supplies the page title tt, the dashboard image and the
			// balance text tt1.
			View mCustomView = mInflater
					.inflate(R.layout.checkcustom, null);
			actionBar.setCustomView(mCustomView);
			tt = (TextView) actionBar.getCustomView().findViewById(
					R.id.searchfield);
			dashboardcustom = (ImageView) actionBar.getCustomView()
					.findViewById(R.id.dashboardcustom);
			dashboardcustom.setPadding(0, 0, 0, 0);
			tt.setGravity(Gravity.LEFT);
			tt1 = (TextView) actionBar.getCustomView().findViewById(
					R.id.searchfieldddddd);
			// Tapping the dashboard image resets the sync validation flag in Sessiondata to 0
			// before opening AgentDashboardActivity.
			dashboardcustom.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Sessiondata.getInstance().setSyncvalidation(0);
					Intent dash = new Intent(getApplicationContext(),
							AgentDashboardActivity.class);
					startActivity(dash);
				}
			});
			try {
				tt1.setText(Sessiondata.getInstance()
						.getBalanceformoneytransfer());
			} catch (NumberFormatException e1) {
				e1.printStackTrace();
			}
			menuIcons.recycle();

			// One right-drawer row per RightSlide entry, in the order refreshBalance added them;
			// RightSlideitemListener relies on those positions.
			String[] rightslide = ParentSession.RightSlide
					.toArray(new String[ParentSession.RightSlide.size()]);

			for (int i = 0; i < rightslide.length; i++) {
				RightRowItem items = new RightRowItem(rightslide[i]);
				rightrowItems.add(items);
			}

			ParentSession.logintype = "Data Success";
			// Maps the ROWVALUE entry of each row map onto R.id.title of list_item.
			String[] from = { ROWVALUE, };
			int[] to = { R.id.title };
			String[] righttoname = { "rowvalue" };
			int[] rightto = { R.id.title };

			mAdapter = new SimpleAdapter(getApplicationContext(), mList,
					R.layout.list_item, from, to);
			mDrawerList.setAdapter(mAdapter);
			adapterright = new CustomAdapterRight(getApplicationContext(),
					rightrowItems);
			rightdrawerlist.setAdapter(adapterright);
			mDrawerList.setOnItemClickListener(new SlideitemListener());
			rightdrawerlist.setOnItemClickListener(new RightSlideitemListener());
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setHomeButtonEnabled(true);
			// mDrawerToggle is still null during onCreate, so this branch runs on every creation
			// and looks up the views again before building the toggle.
			if ((mDrawerLayout == null || mDrawerList == null)
					|| rightdrawerlist == null || mDrawerToggle == null) {
				mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
				mDrawerList = (ListView) findViewById(R.id.left_drawer);
				rightdrawerlist = (ListView) findViewById(R.id.right_drawer);
				/** Drawertoogle help to switch between toolbar button states. */
				mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
						R.drawable.ic_drawer, R.string.drawer_open,
						R.string.drawer_close) {
					/** Called when a drawer has settled in a completely closed state */
					public void onDrawerClosed(View view) {
						// Only the left drawer changes the title and menu; opening or closing the
						// right drawer leaves them as they are.
						if (view.equals(mDrawerList)) {
							getSupportActionBar().setTitle(mDrawerTitle);
							// Invalidating the menu makes onPrepareOptionsMenu run again so items
							// hide or reappear with the left drawer.
							supportInvalidateOptionsMenu();
							mDrawerToggle.setDrawerIndicatorEnabled(true);
							mDrawerToggle.syncState();
						}
					}

					/**
					 * Called when a drawer has settled in a completely opened
					 * state
					 */
					public void onDrawerOpened(View drawerView) {
						if (drawerView.equals(mDrawerList)) {
							getSupportActionBar().setTitle(
									getString(R.string.app_name));
							supportInvalidateOptionsMenu();
							mDrawerToggle.setDrawerIndicatorEnabled(true);
							mDrawerToggle.syncState();
						}

					}
				};
			}
			/** set up toolbar listener */
			mDrawerLayout.setDrawerListener(mDrawerToggle);

			// The default screen is chosen only on first creation; on recreation the fragment
			// manager restores the previous fragment. For example, type 2 goes to position 3 and
			// type 5 to position 2, both of which show MTTransferAdapter.
			if (savedInstanceState == null) {
				try {
					if (type < 4) {
						updateDisplay_2(3);
					} else if (type == 4 && parentset.equals("10001")) {
						updateDisplay_2(2);
					} else if (type > 3) {
						updateDisplay_2(2);
					}

				} catch (NumberFormatException e) {
					e.printStackTrace();
				} catch (NoClassDefFoundError e) {
					e.printStackTrace();
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/** Fills the right drawer entries with the login information */

	public void refreshBalance() {
		ParentSession.RightSlide.clear();
		/** Right Slide values */
		ParentSession.RightSlide.add("Welcome " + nameset);
		ParentSession.RightSlide.add("Mobile: " + mobileset);
		ParentSession.RightSlide.add("Call customer care");
		ParentSession.RightSlide.add("Change Password");
		ParentSession.RightSlide.add("Version:"
				+ Sessiondata.getInstance().getVersioncode());
		ParentSession.RightSlide.add("Money Dashboard");
		ParentSession.RightSlide.add("Logout");
	}

	ImageView dashboardcustom;

	/**
	 * Stores the title and pushes it to the support action bar rather than the framework one.
	 */
	public void setTitle(CharSequence title) {
		mTitle = title;
		getSupportActionBar().setTitle(mTitle);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The main menu holds the rightSlider item handled in onOptionsItemSelected.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	/**
	 * Blocks the calling thread for five seconds after logging; an interrupt is caught and
	 * printed.
	 */
	private void doFakeWork() {
		try {
			Log.d("fakeworkcalling", "callin");
			Thread.sleep(5000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	TextView tt;
	/**
	 * Created during construction on the main thread, so mHandlerTask runs there.
	 */
	Handler mHandler = new Handler();
	
	TextView txt;

	/**
	 * Replaces the frame container with the fragment for drawer position i, tags it with that
	 * fragment's TAG, sets tt to menutitles[i] and closes the left drawer. menutitles must hold at
	 * least i + 1 entries, and positions with no case do nothing.
	 */
	private void updateDisplay_2(int i) {
		// typeset is parsed again on every call, so type follows the stored preference value.
		if (String.valueOf(type) != null) {
			try {
				type = Integer.parseInt(typeset);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}

		// Uses the same type and parent rules as the menu choice in onCreate, so each case number
		// matches the title at the same index. This branch has seven cases, including the stock
		// screen at 2 and the member balance at 6.
		if (type < 4) {
			switch (i) {
			case 0:
				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container,
								MoneyFragmentAdapter.newInstance(),
								MoneyFragmentAdapter.TAG).commit();
				tt.setText(menutitles[i]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			case 1:
				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container,
								PurchaseAdapter.newInstance(),
								PurchaseAdapter.TAG).commit();
				tt.setText(menutitles[i]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			case 2:
				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container,
								MtTrasnferStockAdapter.newInstance(),
								MtTrasnferStockAdapter.TAG).commit();
				tt.setText(menutitles[i]);
				break;
			case 3:
				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container,
								MTTransferAdapter.newInstance(),
								MTTransferAdapter.TAG).commit();
				tt.setText(menutitles[i]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;

			case 4:
				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container,
								MTFullStatementAdapter.newInstance(),
								MTFullStatementAdapter.TAG).commit();
				tt.setText(menutitles[i]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;

			case 5:
				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container,
								CustomerStatemtnPageAdapter.newInstance(),
								CustomerStatemtnPageAdapter.TAG).commit();
				tt.setText(menutitles[i]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;

			case 6:
				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container,
								MemberBalance.newInstance(),
								MemberBalance.TAG).commit();
				tt.setText(menutitles[i]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;

			default:
				break;
			}
		} else if (type == 4 && parentset.equals("10001")) {
			switch (i) {
			case 0:
				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container,
								MoneyFragmentAdapter.newInstance(),
								MoneyFragmentAdapter.TAG).commit();
				tt.setText(menutitles[i]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			case 1:
				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container,
								PurchaseAdapter.newInstance(),
								PurchaseAdapter.TAG).commit();
				tt.setText(menutitles[i]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			case 2:
				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container,
								MTTransferAdapter.newInstance(),
								MTTransferAdapter.TAG).commit();
				tt.setText(menutitles[i]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;

			case 3:
				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container,
								MTFullStatementAdapter.newInstance(),
								MTFullStatementAdapter.TAG).commit();
				tt.setText(menutitles[i]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;

			case 4:
				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container,
								CustomerStatemtnPageAdapter.newInstance(),
								CustomerStatemtnPageAdapter.TAG).commit();
				tt.setText(menutitles[i]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			default:
				break;
			}
		} else if (type > 3) {
			switch (i) {
			case 0:
				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container,
								MoneyFragmentAdapter.newInstance(),
								MoneyFragmentAdapter.TAG).commit();
				tt.setText(menutitles[i]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			case 1:
				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container,
								PurchaseAdapter.newInstance(),
								PurchaseAdapter.TAG).commit();
				tt.setText(menutitles[i]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			case 2:
				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container,
								MTTransferAdapter.newInstance(),
								MTTransferAdapter.TAG).commit();
				tt.setText(menutitles[i]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;

			case 3:
				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container,
								MTFullStatementAdapter.newInstance(),
								MTFullStatementAdapter.TAG).commit();
				tt.setText(menutitles[i]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;

			case 4:
				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container,
								CustomerStatemtnPageAdapter.newInstance(),
								CustomerStatemtnPageAdapter.TAG).commit();
				tt.setText(menutitles[i]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			default:
				break;
			}

		}

	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		boolean mDrawerOpen;

		// Every item is hidden while the left drawer is open and shown again when it closes.
		for (int i = 0; i < menu.size(); i++) {
			mDrawerOpen = mDrawerLayout.isDrawerOpen(mDrawerList);
			menu.getItem(i).setVisible(!mDrawerOpen);
		}
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Sync the toggle state after onRestoreInstanceState has occurred.
		mDrawerToggle.syncState();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// The toggle has to be told about configuration changes so its indicator is redrawn for
		// the new configuration.
		mDrawerToggle.onConfigurationChanged(newConfig);
	}

	/**
	 * Volley POST to header.php under the base_url resource with memid and type; a response goes
	 * to parseJsonforheader, and errors are only logged. callAsynchronousTask and mHandlerTask
	 * both call this.
	 */
	private void attemptSignInfornaivgaion(String user, String phone) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("memid", user);
		params.put("type", phone);
		CustomJsonObjRequest obj = new CustomJsonObjRequest(
				Request.Method.POST, getResources().getString(R.string.base_url)
						+ "header.php", params,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject json) {
						parseJsonforheader(json);
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						VolleyLog.d("volley", "Error: " + error.getMessage());
					}
				}) {

		};
		// Queued on the shared AppController request queue; Volley delivers the listener callbacks
		// on the main thread, so parseJsonforheader can touch txt.
		AppController.getInstance().addToRequestQueue(obj);
	}

	/**
	 * Each "Header" entry overwrites the stored header text, so with two entries the second one
	 * stays on screen; an entry without "header" throws and ends the loop at that point.
	 */
	private void parseJsonforheader(JSONObject json) {
		try {
			JSONArray opParams = json.getJSONArray("Header");
			for (int i = 0; i < opParams.length(); i++) {
				JSONObject obj = opParams.getJSONObject(i);
				Log.d("objvalue", obj + "");
				String id = obj.getString("header");
				Sessiondata.getInstance().setHeadervalues(id);
				txt.setText(Sessiondata.getInstance().getHeadervalues());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shows a progress dialog, then posts memid and time to andr_starcare.php; on success the
	 * reply goes to parseJson and the dialog is dismissed after it.
	 */
	private void attemptSignIn(String user, String time) {
		final ProgressDialog Dialog = new ProgressDialog(this);
		Dialog.setMessage("Connecting to customer care service");
		Dialog.show();
		Map<String, String> params = new HashMap<String, String>();
		params.put("memid", user);
		params.put("time", time);
		CustomJsonObjRequest obj = new CustomJsonObjRequest(
				Request.Method.POST, getResources().getString(R.string.base_url)
						+ "andr_starcare.php", params,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject json) {
						Log.d("userreposeforresponse", json.toString() + "");
						parseJson(json);
						Dialog.dismiss();
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						VolleyLog.d("volley", "Error: " + error.getMessage());
					}
				}) {

		};

		AppController.getInstance().addToRequestQueue(obj);
	}

	/**
	 * Each "Star Care" entry's "care" value is dialled with ACTION_CALL; without the CALL_PHONE
	 * permission startActivity throws SecurityException, which is caught so the loop goes on.
	 */
	private void parseJson(JSONObject json) {
		try {
			JSONArray opParams = json.getJSONArray("Star Care");
			for (int i = 0; i < opParams.length(); i++) {
				JSONObject obj = opParams.getJSONObject(i);
				Log.d("objvalue", obj + "");
				String phNo = obj.getString("care");
				Log.e("PhoneNumber", "PhoneNumber" + phNo);
				try {
					Intent callIntent = new Intent(Intent.ACTION_CALL);
					callIntent.setData(Uri.parse("tel:" + phNo));
					startActivity(callIntent);
				} catch (SecurityException e) {
					e.printStackTrace();
				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * The Timer fires at once and then every 120000 ms; each tick posts to a Handler created on
	 * the calling thread, so the Volley request is made on that thread, and any exception from it
	 * is swallowed.
	 */
	public void callAsynchronousTask() {
		Log.d("calling", "calling");
		final Handler handler = new Handler();
		Timer timer = new Timer();
		TimerTask doAsynchronousTask = new TimerTask() {
			@Override
			public void run() {
				handler.post(new Runnable() {
					public void run() {
						try {
							attemptSignInfornaivgaion(memid, types);
						} catch (Exception e) {
						}
					}
				});
			}
		};
		timer.schedule(doAsynchronousTask, 0, 120000); // execute in every 120000
														// ms
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Activate the navigation drawer
		if (mDrawerToggle.onOptionsItemSelected(item)) {
			return true;
		}
		switch (item.getItemId()) {
		// Rebuilds the RightSlide entries and then opens the end-side drawer, which holds the
		// right list.
		case R.id.rightSlider:
			refreshBalance();
			mDrawerToggle.onOptionsItemSelected(item);
			mDrawerLayout.openDrawer(GravityCompat.END);
			if (mDrawerLayout.isDrawerOpen(rightdrawerlist)) {
				mDrawerLayout.closeDrawer(rightdrawerlist);
			}
			return true;

		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Runs mHandlerTask once at once; it then reposts itself every INTERVAL.
	 */
	void startRepeatingTask() {
		mHandlerTask.run();
	}

	/**
	 * 1000 × 60 × 2 = 120000 ms, the same period that callAsynchronousTask uses.
	 */
	private static final int INTERVAL = 1000 * 60 * 2; // 2 minutes

	Runnable mHandlerTask = new Runnable() {
		@Override
		public void run() {
			Log.d("cal from recharge", "call");
			attemptSignInfornaivgaion(memid, types);
			// Reposting from inside run makes the task repeat for as long as it stays queued on
			// mHandler.
			mHandler.postDelayed(mHandlerTask, INTERVAL);
		}
	};

	
	@Override
	protected void onResume() {
		super.onResume();
		// running is set again after a pause, and tt1 is reloaded from Sessiondata so balance
		// changes made on other screens appear.
		running = true;

		try {
			tt1.setText(Sessiondata.getInstance().getBalanceformoneytransfer());
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onStop() {
		super.onStop();
		// Clearing running makes runtimer ticks skip the request while the screen is stopped.
		running = false;
	}

	private ArrayList<instanceReport> returnParsedJsonObjectfordashboard(
			String result) {
		JSONObject resultObject = null;
		ArrayList<instanceReport> jsonObject = new ArrayList<instanceReport>();
		try {
			JSONArray jsonArray = resultObject.getJSONArray("Recharge Report");
			for (int i = 0; i < jsonArray.length(); i++) {
				jsonArray.getJSONObject(i);
				JSONObject c = jsonArray.getJSONObject(i);
				String rcnumber = c.getString("Number");
				String rcamount = c.getString("Amount");
				String rnetowrk = c.getString("Network");
				String rcstatus = c.getString("Status");
				String accountno = c.getString("Opid");
				instanceReport newItemObject = new instanceReport(rcnumber,
						rcamount, rcstatus, rnetowrk, accountno);
				instanceReport newItemObject100 = new instanceReport(rcnumber,
						rcamount, rcstatus, rnetowrk, accountno);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jsonObject;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Also clears running so a tick queued after destruction does not start a request.
		running = false;
	}
	@Override
	protected void onPause() {
		super.onPause();
		// Pausing clears running, so the runtimer loop keeps ticking but starts no
		// scrollingnotification.
		running = false;
	}

	/**
	 * Positions follow the RightSlide order from refreshBalance; positions 0, 1 and 4 (welcome,
	 * mobile, version) do nothing.
	 */
	class RightSlideitemListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			if (position == 2) {
				new customercare().execute();
			} else if (position == 3) {
				
				// Change password is shown in the same frame container as the menu screens, with
				// the action bar title updated and the right drawer closed.
				String tag = Change_Password_Fragment.TAG;
				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container,
								Change_Password_Fragment.newInstance(), tag)
						.commit();

				tt.setText("Change Password");
				mDrawerLayout.closeDrawer(rightdrawerlist);
			} else if (position == 4) {

			} else if (position == 5) {
				Intent moneydashbaord = new Intent(
						MTTransferReportActionBar.this,
						AgentDashboardActivity.class);
				startActivity(moneydashbaord);
			} else if (position == 6) {
				// Logout clears the stored preferences through the SharedPreference wrapper, lets
				// SessionCreator end the session and then finishes this activity.
				SharedPreference pref = new SharedPreference(getApplicationContext());
				pref.clear();
				Log.e("test", "logout"+MainActivity.saveLogin);
				session.logoutUser();
				MTTransferReportActionBar.this.finish();
			}
		}

	}

	/**
	 * The first tick runs as soon as the calling thread's looper handles it, then every 60000 ms.
	 * On the first tick that starts a request, second becomes 1 and is not stored; from the second
	 * such tick, 2 and up, Sessiondata receives it. The loop reposts itself even while running is
	 * false.
	 */
	private void runtimer() {
		Handler handle = new Handler();
		handle.post(new Runnable() {
			@Override
			public void run() {
				Log.d("runcheckfrrecharge", "" + running);
				if (running) {
					Log.d("calling reecharge", "calline recharge");
					new scrollingnotification().execute();
					second++;
					if (second > 1) {
						Sessiondata.getInstance().setSecsonds(second);
					}
					Log.d("seond", "" + second);
				}
				handle.postDelayed(this, 60000);
			}
		});
	}

	/**
	 * Passes the clicked position straight to updateDisplay_2, which matches it to the menutitles
	 * index.
	 */
	class SlideitemListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			updateDisplay_2(position);

		}

	}

	/**
	 * onPreExecute shows a non-cancelable dialog on the UI thread, doInBackground posts memid and
	 * timeStamp to url_customercare and dials each returned number, and onPostExecute dismisses
	 * the dialog.
	 */
	public class customercare extends AsyncTask<String, String, String> {

		/**
		 * Before starting background thread Show Progress Dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(MTTransferReportActionBar.this);
			pDialog.setMessage("Connecting to Customer Care Service");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		/**
		 * Fetches the customer care number and places a call to it
		 * */
		protected String doInBackground(String... args) {

			// Building Parameters
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("memid", idset));
			params.add(new BasicNameValuePair("time", timeStamp));

			// getting JSON string from URL
			JSONObject object = updatedata.makeHttpRequest(url_customercare,
					"POST", params);

			if (object == null) {
				return null;
			}
			try {
				// A null result from makeHttpRequest returns early above, so the dialog is still
				// dismissed in onPostExecute.
				JSONArray opParams = object.getJSONArray("Star Care");
				// Every "care" entry in the reply starts its own call intent, in array order.
				for (int i = 0; i < opParams.length(); i++) {
					JSONObject objectkey = opParams.getJSONObject(i);
					String phNo = objectkey.getString("care");
					try {
						Intent callIntent = new Intent(Intent.ACTION_CALL);
						callIntent.setData(Uri.parse("tel:" + phNo));
						startActivity(callIntent);
					} catch (SecurityException e) {
						e.printStackTrace();
					}

				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return null;
		}

		/**
		 * After completing background task Dismiss the progress dialog
		 * **/
		@Override
		protected void onPostExecute(String file_url) {
			// Runs on the UI thread after doInBackground returns, whether or not a call was
			// started.
			pDialog.dismiss();
		}

	}

	/**
	 * Runs ParentsWebService.getOfferDetails for a URL and parameter list off the UI thread. A
	 * "FAILURE" result shows a dialog whose Retry starts a fresh task with the same URL, context
	 * and parameters.
	 */
	public class BackGroundTask extends AsyncTask<String, Context, String> {

		String URL = null;
		private Context mContext;
		List<NameValuePair> postparams = new ArrayList<NameValuePair>();

		public BackGroundTask(String uRL, Context context) {
			super();
		}

		/**
		 * Stores the URL, the context used for ParentsWebService and the dialog, and the POST
		 * parameters.
		 */
		public BackGroundTask(String uRL, Context context,
				List<NameValuePair> postparams) {
			super();
			URL = uRL;
			mContext = context;
			this.postparams = postparams;
		}

		protected void onPreExecute() {
			super.onPreExecute();

			if (URL.trim().equals("https://portal.example/android/andr_balance.php")) {

			}
		}

		@Override
		protected String doInBackground(String... params) {
			// Starts as "FAILURE" and is replaced by the web-service status unless the task was
			// cancelled first.
			String aStatus = "FAILURE";
			if (isCancelled())
				aStatus = "FAILURE1";
			else {
				ParentsWebService aWebService = new ParentsWebService(URL,
						postparams, mContext);
				aStatus = aWebService.getOfferDetails();

			}
			return aStatus;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			System.out.println("result" + result);
			if (!result.trim().equals("FAILURE1")) {
				if (result.trim().equals("FAILURE")) {
					final AlertDialog alertDialog = new AlertDialog.Builder(
							mContext).create();
					alertDialog.setTitle("Failed!");
					alertDialog.setMessage("Error occured");
					// Retry builds a new BackGroundTask because an AsyncTask instance can be
					// executed only once.
					alertDialog.setButton2("Retry",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									new BackGroundTask(URL, mContext,
											postparams).execute();
									alertDialog.dismiss();
								}

							});
					alertDialog.setButton("Cancel",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									alertDialog.dismiss();
								}
							});

					alertDialog.show();
				} else if (result.trim().equals("SUCCESS")) {
					if (URL.trim().equals(
							"https://portal.example/android/andr_balance.php")) {
					}
				}
			}
		}
	}

	/**
	 * scrollingnotification posts here through JSONParser, while attemptSignInfornaivgaion builds
	 * its header URL from the base_url resource.
	 */
	private static String url_header = "https://www.portal.example/android/header.php";
	private static String url_customercare = "https://www.portal.example/android/andr_starcare.php";

	/**
	 * Posts memid, type, time, page "Recharge" and version to url_header. It reads the header text
	 * and balance from "Header" and the report rows from "Recharge Report", and onPostExecute
	 * saves the balance, refreshes the header and balance views and hands the rows to Sessiondata.
	 */
	public class scrollingnotification extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... args) {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			Log.d("idest", "" + idset);
			Log.d("typeset", "" + typeset);
			params.add(new BasicNameValuePair("memid", idset));
			params.add(new BasicNameValuePair("type", typeset));
			params.add(new BasicNameValuePair("time", timeStamp));
			params.add(new BasicNameValuePair("page", "Recharge"));
			params.add(new BasicNameValuePair("version", Sessiondata.getInstance().getVersioncode()));
			jsoner = updatedata.makeHttpRequest(url_header, "POST", params);
			Log.d("recharge", "" + jsoner);
			// Report data in Sessiondata is cleared while the request runs and set again in
			// onPostExecute.
			Sessiondata.getInstance().setReportdata(null);

			if (jsoner != null) {
				try {
					// "Header" needs at least two entries: index 0 supplies the header text and
					// index 1 the balance. With fewer, getJSONObject(1) throws, the exception is
					// caught and both fields keep their earlier values. Every pass reads the same
					// two entries, so for [{header:"X"},{Balance:"500"}] the result is balance "X"
					// and header "500".
					Amount = jsoner.getJSONArray("Header");
					for (int i = 0; i < Amount.length(); i++) {
						Amount.getJSONObject(i);
						JSONObject re = Amount.getJSONObject(0);
						JSONObject re1 = Amount.getJSONObject(1);
						balance = re.getString("header");
						header = re1.getString("Balance");
					}
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
			}

			// A second look at the same reply replaces Amount with the "Recharge Report" rows.
			if (jsoner != null) {
				try {
					// Getting JSONArray from URL
					Amount = jsoner.getJSONArray("Recharge Report");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			if (Amount != null) {
				for (int i = 0; i < Amount.length(); i++) {
					try {
						// A row needs Number, Amount, Network, Status and Opid; a row missing any
						// key is skipped through the caught JSONException while the others are
						// still added. The constructor takes status before network.
						JSONObject jsonChildNode = Amount.getJSONObject(i);
						String rcnumber = jsonChildNode.getString("Number");
						String rcamount = jsonChildNode.getString("Amount");

						String rnetowrk = jsonChildNode.getString("Network");
						String rcstatus = jsonChildNode.getString("Status");

						String accountno = jsonChildNode.getString("Opid");
						newItemObject = new instanceReport(rcnumber,
								rcamount, rcstatus, rnetowrk, accountno);
						jsonObject.add(newItemObject);
					} catch (JSONException e1) {
						e1.printStackTrace();
					}
				}
			}

			return null;
		}

		@Override
		protected void onPostExecute(final String file_url) {

			// Runs on the UI thread, so the views can be updated here.
			Sessiondata.getInstance().setHeaderdirect(1);
			prefs = getApplicationContext().getSharedPreferences("LOGIN",
					MODE_PRIVATE);
			edit = prefs.edit();
			// The value read from the second Header entry is committed as "balance" in the LOGIN
			// preferences and read back into balanceset. A null value removes the key, so
			// balanceset then reads back null.
			edit.putString("balance", header);
			edit.commit();
			prefsloginsepearte = getSharedPreferences("LOGIN", MODE_PRIVATE);
			balanceset = prefsloginsepearte.getString("balance", null);

			tt1.setText(balanceset);
			// The header line changes only when the reply supplied a header text.
			if (balance != null) txt.setText(balance);
			Log.d("jsonobjectdatasize", "" + jsonObject.size());

			// Both branches end with the same list in Sessiondata; when headerrecharge is above 1,
			// the old data is first set to null.
			if (Sessiondata.getInstance().getHeaderrecharge() > 1) {
				Sessiondata.getInstance().setReportdata(null);
				Sessiondata.getInstance().setReportdata(jsonObject);
			} else {
				Sessiondata.getInstance().setReportdata(jsonObject);
			}

		}
	}

	/**
	 * Pager adapter supplying the recharge fragments for each tab
	 */
	public class TapFragmentManager extends FragmentStatePagerAdapter {

		/**
		 * FragmentStatePagerAdapter keeps only the state of pages that are off screen, so pages
		 * are rebuilt through getItem when they come back.
		 */
		public TapFragmentManager(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int index) {
			Fragment fragment;
			switch (index) {
			case 0:
				fragment = new AutoRecharge();
				break;
			case 1:
				fragment = new MNPrecharge();
				break;
			case 2:
				fragment = new DatacardRecharge();
				break;
			case 3:
				fragment = new SpecialRecharge();
				break;
			default:
				fragment = null;
				break;
			}
			return fragment;
		}

		@Override
		public int getCount() {
			// Four pages, so the pager asks getItem only for indices 0 to 3.
			return 4;
		}
	}

	/**
	 * Tab labels in the same order as the TapFragmentManager indices, from "Auto" at 0 to
	 * "Special" at 3.
	 */
	private String[] tabs = { "Auto", "MNP", "Data Card", "Special" };

}
