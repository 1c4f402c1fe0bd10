/*
 * Runs a money-transfer screen with a left navigation drawer, a right account drawer and one
 * fragment slot. onCreate reads the member's id, type, parent, name and mobile from the "LOGIN"
 * preferences and uses the type to pick the left menu titles. The same type and position choose
 * the fragment in updateDisplay_2. refreshBalance must fill ParentSession.RightSlide before
 * onCreate copies it into the right drawer, whose row positions RightSlideitemListener then relies
 * on. Header text and balance come from the server two ways: Volley requests through
 * attemptSignInfornaivgaion, and the blocking JSONParser calls in scrollingnotification, which
 * also write the balance to preferences and the recharge report to Sessiondata.
 */
package com.sydalor;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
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

public class MTTransferStockAction extends ActionBarActivity {
	/**
	 * Four page titles, the same count that TapFragmentManager.getCount returns.
	 */
	private String[] tabs = { "Auto", "MNP", "Data Card", "Special" };
	private CharSequence mTitle;
	public static final String MyPREFERENCESBIGLOGIN = "MyPrefsbiglogin";
	SessionCreator session;
	private ListView mDrawerList,rightdrawerlist;
	private List<RowItem> rowItems;
	private List<RightRowItem>rightrowItems;
	private ActionBarDrawerToggle mDrawerToggle;
	private CharSequence mDrawerTitle;
	/**
	 * Tick counter that runtimer raises once per minute while the activity is running.
	 */
	int second = 0;
	ProgressDialog pDialog;
	/**
	 * Shared by scrollingnotification and customercare for blocking POST requests made off the
	 * main thread.
	 */
	JSONParser updatedata = new JSONParser();
	JSONObject jsoner;
	/**
	 * Reused by scrollingnotification for both the "Header" and the "Recharge Report" arrays, so
	 * it holds whichever array was read last.
	 */
	JSONArray Amount = null;
	/**
	 * Built from RechargeFragmentNavigation's simple name rather than this class's.
	 */
	public static final String TAG = RechargeFragmentNavigation.class
			.getSimpleName();
	private DrawerLayout mDrawerLayout;
	/**
	 * Set once in onCreate, so every later scrollingnotification and customercare request sends
	 * the time the activity was created.
	 */
	String timeStamp;
	/**
	 * memid and types are copies of idset and typeset, and the header polling sends them.
	 */
	String memid, idset, types, typeset, mobileset, parentset, balanceset, nameset;
	private SimpleAdapter rightAdapter;
	private static String url_customercare = "https://www.service-host.example/android/andr_starcare.php";
	/**
	 * Created once in onCreate. Each scrollingnotification run appends to it, so entries from
	 * successive runs accumulate in the list handed to Sessiondata.
	 */
	ArrayList<instanceReport> jsonObject;
	ArrayList<instanceReport> parsedObject;
	instanceReport newItemObject = null;
	/**
	 * Static balance view from the custom action bar; onResume and scrollingnotification both
	 * write to it.
	 */
	static TextView tt1;
	Handler mHandler = new Handler();
	TextView txt;

	ImageView dashboardcustom;
	boolean checkSession;
	String balance, balanced, header;
	ActionBar actionBar;
	ViewPager viewPager;
	TabsPagerAdapter fragmentManger;
	SharedPreferences prefsloginsepearte, sharedpreferencesbiglogin;
	int type;
	private static long back_pressed;
	/**
	 * Two minutes in milliseconds (1000 × 120 = 120000).
	 */
	private static final int INTERVAL = 1000 * 120;
	ArrayList<NameValuePair> postParameters;
	SharedPreferences prefs;
	private CustomAdapter adapter;
	private CustomAdapterRight adapterright;
	SharedPreferences.Editor edit;
	String[] menutitles;
	private SimpleAdapter mAdapter;
	private List<HashMap<String, String>> mList;
	/**
	 * Key shared by the mList maps and the SimpleAdapter's from array; onCreate writes the same
	 * key as the literal "rowvalue", so the two must stay equal.
	 */
	private final String ROWVALUE = "rowvalue";
	SharedPreferences.Editor editor;
	/**
	 * True between onCreate or onResume and the next onPause, onStop or onDestroy; runtimer only
	 * starts work while it is true.
	 */
	private boolean running;
	TextView tt;
	private static String url_header = "https://www.service-host.example/android/header.php";
	private Intent intent;
	RechargeFragmentNavigation.BackGroundTask mTask = null;
	TypedArray menuIcons;

	// Refreshes the header text and schedules itself again after INTERVAL
	Runnable mHandlerTask = new Runnable() {
		@Override
		public void run() {
			Log.d("cal from recharge","call");
			// The memid and types values become the "memid" and "type" POST fields.
			attemptSignInfornaivgaion(memid, types);
			mHandler.postDelayed(mHandlerTask, INTERVAL);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rechargenavigation);
		try {
			actionBar = getSupportActionBar();
			// Mode 0 is MODE_PRIVATE. Each getString returns null when the key is missing.
			prefsloginsepearte = getSharedPreferences("LOGIN", 0);
			nameset = prefsloginsepearte.getString("name", null);
			balanceset = prefsloginsepearte.getString("balance", null);
			mobileset = prefsloginsepearte.getString("mobile", null);
			idset = prefsloginsepearte.getString("id", null);
			typeset = prefsloginsepearte.getString("type", null);
			parentset = prefsloginsepearte.getString("parent", null);
			checkSession = MainActivity.saveLogin;
			txt = (TextView) findViewById(R.id.TextView03);
			// A TextView has to be selected before a marquee ellipsize will animate, if the layout
			// sets one.
			txt.setSelected(true);
			running = true;
			// Pattern is year/month/day with 24-hour time, taken from the device clock.
			timeStamp = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
					.format(Calendar.getInstance().getTime());
			postParameters = new ArrayList<NameValuePair>();
			memid = idset;
			types = typeset;
			session = new SessionCreator(getApplicationContext());
			// Must run before the right drawer is built below, because rightvalues is copied from
			// ParentSession.RightSlide.
			refreshBalance();
			mTitle = mDrawerTitle = getTitle();
			if (String.valueOf(type) != null) {
				try {
					// If typeset is null or not numeric, parseInt throws NumberFormatException,
					// which is caught, and type keeps its default 0, which selects the first menu
					// branch below.
					type = Integer.parseInt(typeset);
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
			// Recycled further down to release the TypedArray.
			menuIcons = getResources().obtainTypedArray(R.array.icons);
			mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
			mDrawerList = (ListView) findViewById(R.id.left_drawer);
			rightdrawerlist=(ListView) findViewById(R.id.right_drawer);
			mList = new ArrayList<HashMap<String, String>>();
			// The header line shows only when Sessiondata already holds non-empty text.
			// parseJsonforheader later sets the text but never changes this visibility.
			if (Sessiondata.getInstance().getHeadervalues() != null && !Sessiondata.getInstance().getHeadervalues().equals("")) {
				txt.setVisibility(View.VISIBLE);
				txt.setText(Sessiondata.getInstance().getHeadervalues());
			} else {
				txt.setVisibility(View.GONE);
			}
			rowItems = new ArrayList<RowItem>();
			rightrowItems=new ArrayList<RightRowItem>();
			jsonObject = new ArrayList<instanceReport>();
			// Types below 4 (including 0 and negatives) get moneynew. Type 4 with parent "10001"
			// gets moneynewsecond. Type 4 with any other parent, or type 5 and above, gets
			// moneynewthird. If parentset is null when type is 4, equals throws
			// NullPointerException and the outer catch ends setup here.
			if (type < 4) {
				menutitles = getResources().getStringArray(R.array.moneynew);
			} else if (type == 4
					&& parentset.equals("10001")) {
				menutitles = getResources().getStringArray(
						R.array.moneynewsecond);
			} else if (type > 3) {
				menutitles = getResources().getStringArray(R.array.moneynewthird);
			}
			// Each title becomes a one-entry map, so a row's position equals its index in
			// menutitles, which updateDisplay_2 relies on.
			for (int i = 0; i < menutitles.length; i++) {
				HashMap<String, String> hm = new HashMap<String, String>();
				hm.put("rowvalue", menutitles[i]);
				mList.add(hm);
			}
			getSupportActionBar().setHomeButtonEnabled(true);
			getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_drawer);
			LayoutInflater mInflater = LayoutInflater.from(this);
			actionBar.setDisplayShowCustomEnabled(true);
			actionBar.setDisplayShowHomeEnabled(true);
			actionBar.setDisplayShowTitleEnabled(false);
			actionBar.setDisplayUseLogoEnabled(true);
			actionBar.setDisplayShowHomeEnabled(true);
			actionBar.setHomeButtonEnabled(true);
			actionBar.setDisplayHomeAsUpEnabled(true);
			// ARGB 0xff000000 is opaque black.
			actionBar.setBackgroundDrawable(new ColorDrawable(0xff000000));
			actionBar.setIcon(R.drawable.ic_logo);
			final View mCustomView = mInflater.inflate(R.layout.checkcustom,
					null);
			actionBar.setCustomView(mCustomView);
			tt = (TextView) actionBar.getCustomView().findViewById(R.id.searchfield);
			dashboardcustom = (ImageView) actionBar.getCustomView()
					.findViewById(R.id.dashboardcustom);
			dashboardcustom.setPadding(0, 0, 0, 0);
			tt.setGravity(Gravity.LEFT);
			tt1 = (TextView) actionBar.getCustomView().findViewById(
					R.id.searchfieldddddd);

			dashboardcustom.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Sessiondata.getInstance().setSyncvalidation(0);
					Intent dash = new Intent(getApplicationContext(),
							AgentDashboardActivity.class);
					startActivity(dash);

				}

			});
			try {
				tt1.setText(Sessiondata.getInstance().getBalanceformoneytransfer());
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			menuIcons.recycle();
			// Adding data to the right slide
		String[]rightvalues=ParentSession.RightSlide.toArray(new String[ParentSession.RightSlide.size()]);
		for(int i=0;i< rightvalues.length;i++)
		{
			RightRowItem items=new RightRowItem(rightvalues[i]);
			rightrowItems.add(items);
		}
			ParentSession.logintype="Data Success";
		String[] from = { ROWVALUE };
		int[] to = { R.id.title };
		mAdapter = new SimpleAdapter(getApplicationContext(), mList,
				R.layout.list_item, from, to);
		// Set the MenuListAdapter to the ListView
		mDrawerList.setAdapter(mAdapter);
		adapterright=new CustomAdapterRight(getApplicationContext(),rightrowItems);
		rightdrawerlist.setAdapter(adapterright);

		mDrawerList.setOnItemClickListener(new SlideitemListener());
		rightdrawerlist.setOnItemClickListener(new RightSlideitemListener());
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		// mDrawerToggle is always null during onCreate, so the else branch runs here: it finds the
		// same views again and builds the toggle.
		if (mDrawerLayout != null && mDrawerList != null &&rightdrawerlist!=null
				&& mDrawerToggle != null) {

			// do nothing
		} else {
			mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
			mDrawerList = (ListView) findViewById(R.id.left_drawer);
			rightdrawerlist=(ListView) findViewById(R.id.right_drawer);
			mDrawerToggle = new ActionBarDrawerToggle(//
					this, /* host Activity */
					mDrawerLayout, /* DrawerLayout object */
					R.drawable.ic_drawer, /*
										 * nav drawer icon to replace 'Up'
										 * caret
										 */
					R.string.drawer_open, /* "open drawer" description */
					R.string.drawer_close /* "close drawer" description */
			) {
				@Override
				public void onDrawerClosed(View view) {
					// Only the left drawer retitles and refreshes the menu; opening or closing the
					// right drawer leaves the title alone.
					if (view.equals(mDrawerList)) {
						getSupportActionBar().setTitle(mDrawerTitle);
						supportInvalidateOptionsMenu();
						mDrawerToggle.setDrawerIndicatorEnabled(true);
						mDrawerToggle.syncState();
					}

				}

				@Override
				public void onDrawerOpened(View drawerView) {
					if (drawerView.equals(mDrawerList)) {
						getSupportActionBar().setTitle(
								getString(R.string.app_name));
						supportInvalidateOptionsMenu(); // creates call to
														// onPrepareOptionsMenu()
						mDrawerToggle.setDrawerIndicatorEnabled(true);
						mDrawerToggle.syncState();
					}
				}
			};
		}
		// Registers the toggle so its onDrawerOpened and onDrawerClosed callbacks fire.
		mDrawerLayout.setDrawerListener(mDrawerToggle);
		// Only on a fresh start. After re-creation the FragmentManager restores the fragment that
		// was shown. Every branch opens position 2, which is MtTrasnferStockAdapter for types
		// below 4 and MTTransferAdapter otherwise.
		if (savedInstanceState == null) {
			try {
				try {
					if (type < 4) {
						updateDisplay_2(2);
					} else if (type == 4
							&& parentset.equals("10001")) {
						updateDisplay_2(2);
					}
					else if(type>3) {
						updateDisplay_2(2);
					}
				} catch (NumberFormatException e1) {
					e1.printStackTrace();
				}
			} catch (NoClassDefFoundError e) {
				e.printStackTrace();
			}
		}
			}
		 catch (Exception e) {
			e.printStackTrace();
		}
	}
	//Right Slide Menu
	public void refreshBalance() {
		ParentSession.RightSlide.clear();
		ParentSession.RightSlide.add("Welcome " + nameset);
		ParentSession.RightSlide.add("Mobile: " + mobileset);
		ParentSession.RightSlide.add("Call customer care");
		ParentSession.RightSlide.add("Change Password");
		ParentSession.RightSlide.add("Version:"+ Sessiondata.getInstance().getVersioncode());
		ParentSession.RightSlide.add("Money Dashboard");
		ParentSession.RightSlide.add("Logout");
	}

	@Override
	public void setTitle(CharSequence title) {
		mTitle = title;
		getSupportActionBar().setTitle(mTitle);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	/**
	 * Blocks the calling thread for five seconds.
	 */
	private void doFakeWork() {
		try {
			  Log.d("fakeworkcalling","callin");
			Thread.sleep(5000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Diplaying fragment view for selected nav drawer list item
	 * */
	private void updateDisplay_2(int position) {
		String type_of_users_2 = typeset;
		if (String.valueOf(type) != null) {
			try {
				type = Integer.parseInt(type_of_users_2);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		if (type <4) {
			switch (position) {
			case 0:
				getSupportFragmentManager().beginTransaction()
						.replace(R.id.frame_container, MoneyFragmentAdapter.newInstance(), MoneyFragmentAdapter.TAG).commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			case 1:
				getSupportFragmentManager().beginTransaction()
						.replace(R.id.frame_container, PurchaseAdapter.newInstance(), PurchaseAdapter.TAG).commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			case 2:
				getSupportFragmentManager().beginTransaction()
						.replace(R.id.frame_container, MtTrasnferStockAdapter.newInstance(), MtTrasnferStockAdapter.TAG).commit();
				tt.setText(menutitles[position]);
				// Unlike the other cases, this one leaves the left drawer as it is.
				break;
			case 3:
				getSupportFragmentManager().beginTransaction()
						.replace(R.id.frame_container, MTTransferAdapter.newInstance(), MTTransferAdapter.TAG).commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			case 4:
				getSupportFragmentManager().beginTransaction()
						.replace(R.id.frame_container, MTFullStatementAdapter.newInstance(), MTFullStatementAdapter.TAG).commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			case 5:
				getSupportFragmentManager().beginTransaction()
						.replace(R.id.frame_container, CustomerStatemtnPageAdapter.newInstance(), CustomerStatemtnPageAdapter.TAG)
						.commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			case 6:
				getSupportFragmentManager().beginTransaction()
						.replace(R.id.frame_container, MemberBalance.newInstance(), MemberBalance.TAG).commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			default:
				break;
			}
		} else if (type == 4 && parentset.equals("10001")) {
			switch (position) {
			case 0:
				getSupportFragmentManager().beginTransaction()
						.replace(R.id.frame_container, MoneyFragmentAdapter.newInstance(), MoneyFragmentAdapter.TAG).commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			case 1:
				getSupportFragmentManager().beginTransaction()
						.replace(R.id.frame_container,PurchaseAdapter.newInstance(), PurchaseAdapter.TAG).commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			case 2:
				getSupportFragmentManager().beginTransaction()
						.replace(R.id.frame_container,MTTransferAdapter.newInstance(), MTTransferAdapter.TAG).commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			case 3:
				getSupportFragmentManager().beginTransaction()
						.replace(R.id.frame_container,MTFullStatementAdapter.newInstance(), MTFullStatementAdapter.TAG).commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			case 4:
				getSupportFragmentManager().beginTransaction()
						.replace(R.id.frame_container, CustomerStatemtnPageAdapter.newInstance(), CustomerStatemtnPageAdapter.TAG)
						.commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			default:
				break;
			}
		} else if (type >3) {
			switch (position) {
			case 0:
				getSupportFragmentManager().beginTransaction()
						.replace(R.id.frame_container, MoneyFragmentAdapter.newInstance(), MoneyFragmentAdapter.TAG).commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			case 1:
				getSupportFragmentManager().beginTransaction()
						.replace(R.id.frame_container,PurchaseAdapter.newInstance(), PurchaseAdapter.TAG).commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			case 2:
				getSupportFragmentManager().beginTransaction().replace(R.id.frame_container,MTTransferAdapter.newInstance(), MTTransferAdapter.TAG).commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			case 3:
				getSupportFragmentManager().beginTransaction()
						.replace(R.id.frame_container, MTFullStatementAdapter.newInstance(), MTFullStatementAdapter.TAG).commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			case 4:
				getSupportFragmentManager().beginTransaction()
						.replace(R.id.frame_container, CustomerStatemtnPageAdapter.newInstance(), CustomerStatemtnPageAdapter.TAG)
						.commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			default:
				break;
			}
		}
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// If the nav drawer is open, hide action items related to the content
		// view
		boolean drawerOpen = mDrawerLayout.isDrawerOpen(mDrawerList);
		for (int i = 0; i < menu.size(); i++) {
			menu.getItem(i).setVisible(!drawerOpen);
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
		// Passes the change on so the toggle can reload its indicator for the new configuration.
		mDrawerToggle.onConfigurationChanged(newConfig);
	}

	/**
	 * Queues a Volley POST to base_url + "header.php". Volley delivers the response on the main
	 * thread, so parseJsonforheader can touch txt directly. Errors are only logged and leave the
	 * header unchanged.
	 */
	private void attemptSignInfornaivgaion(final String user, final String phone) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("memid", user);
		params.put("type", phone);
		CustomJsonObjRequest obj = new CustomJsonObjRequest(
				Request.Method.POST,
				getResources().getString(R.string.base_url) + "header.php",
				params, new Response.Listener<JSONObject>() {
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
		AppController.getInstance().addToRequestQueue(obj);
	}

	private void parseJsonforheader(JSONObject json) {
		try {
			// Getting JSON Array
			JSONArray opParams = json.getJSONArray("Header");
			for (int i = 0; i < opParams.length(); i++) {
				JSONObject obj = opParams.getJSONObject(i);
				Log.d("objvalue", "" + obj);
				String id = obj.getString("header");
				Sessiondata.getInstance().setHeadervalues(id);
				txt.setText(Sessiondata.getInstance().getHeadervalues());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shows a progress dialog, then posts memid and time to base_url + "andr_starcare.php". The
	 * success listener dials the returned numbers and then dismisses the dialog.
	 */
	private void attemptSignIn(final String user, final String time) {
		final ProgressDialog Dialog = new ProgressDialog(this);
		Dialog.setMessage("Connecting to customer care service");
		Dialog.show();
		Map<String, String> params = new HashMap<String, String>();
		params.put("memid", user);
		params.put("time", time);
		CustomJsonObjRequest obj = new CustomJsonObjRequest(
				Request.Method.POST,
				getResources().getString(R.string.base_url)
						+ "andr_starcare.php", params,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject json) {
						Log.d("userreposeforresponse", "" + json.toString());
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

	private void parseJson(JSONObject json) {
		try {
			// Getting JSON Array
			JSONArray opParams = json.getJSONArray("Star Care");
			for (int i = 0; i < opParams.length(); i++) {
				JSONObject obj = opParams.getJSONObject(i);
				Log.d("objvalue", "" + obj);
				String phNo = obj.getString("care");
				Log.e("PhoneNumber", "PhoneNumber" + phNo);

				Intent callIntent;
				try {
					callIntent = new Intent(Intent.ACTION_CALL);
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
	 * A Timer thread fires immediately and then every INTERVAL. Each tick posts to a Handler bound
	 * to the thread that called this method, so that thread needs a Looper (for example the main
	 * thread). The Timer is kept only in a local, and exceptions from the request are swallowed.
	 */
	public void callAsynchronousTask() {
		Log.d("calling","calling");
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
		timer.schedule(doAsynchronousTask, 0, INTERVAL);
	}

	/**
	 * The toggle handles the home button first. Because isDrawerOpen only reports a fully opened
	 * drawer, tapping rightSlider while the end drawer is closed leaves it opening, and tapping
	 * while it is already open closes it.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = true;
		if (!mDrawerToggle.onOptionsItemSelected(item)) {
			switch (item.getItemId()) {
			case R.id.rightSlider:
				refreshBalance();
				mDrawerToggle.onOptionsItemSelected(item);
				mDrawerLayout.openDrawer(Gravity.END);
				if (mDrawerLayout.isDrawerOpen(rightdrawerlist)) {
					mDrawerLayout.closeDrawer(rightdrawerlist);
				}
				break;
			default:
				handled = super.onOptionsItemSelected(item);
				break;
			}
		}
		return handled;
	}

	/**
	 * Runs mHandlerTask once, synchronously on the caller's thread; the task then keeps
	 * rescheduling itself on mHandler.
	 */
	void startRepeatingTask() {
		mHandlerTask.run();
		}
	
		@Override
		protected void onResume() {
			super.onResume();
			running = true;
			try {
				// Shows the money-transfer balance from Sessiondata every time the activity
				// returns to the foreground.
				tt1.setText(Sessiondata.getInstance().getBalanceformoneytransfer());
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		
		@Override
		protected void onStop() {
			super.onStop();
			running = false;
		}
		
		private ArrayList<instanceReport> returnParsedJsonObjectfordashboard(
				String result) {
			ArrayList<instanceReport> jsonObject = new ArrayList<instanceReport>();
			JSONObject resultObject = null;
			try {
				JSONArray jsonArray = resultObject.getJSONArray("Recharge Report");
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonChildNode = jsonArray.getJSONObject(i);
					JSONObject c = jsonArray.getJSONObject(i);
					String rcnumber = c.getString("Number");
					String rcamount = c.getString("Amount");
					String rnetowrk = c.getString("Network");
					String rcstatus = c.getString("Status");
					String accountno = c.getString("Opid");
					instanceReport newItemObject = new instanceReport(rcnumber,
							rcamount, rcstatus, rnetowrk, accountno);
					instanceReport newItemObject1 = new instanceReport(rcnumber,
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
			running = false;
		}
		
		@Override
		protected void onPause() {
			super.onPause();
			running = false;
		}

	// Polls the header data every minute while the activity is running
	private void runtimer() {
		final Handler handle = new Handler();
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
	 * Background task that loads the header text, the balance and the recharge report
	 * */
	public class scrollingnotification extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		protected String doInBackground(String... args) {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			Log.d("idest",""+idset);
			Log.d("typeset",""+typeset);
			params.add(new BasicNameValuePair("memid", idset));
			params.add(new BasicNameValuePair("type", typeset));
			params.add(new BasicNameValuePair("time", timeStamp));
			params.add(new BasicNameValuePair("page", "Recharge"));
			params.add(new BasicNameValuePair("version", Sessiondata.getInstance().getVersioncode()));
			// Blocking POST with memid, type, the creation timestamp, page "Recharge" and the app
			// version. The Sessiondata report is cleared before parsing.
			jsoner = updatedata.makeHttpRequest(url_header, "POST", params);
			Log.d("recharge", "" + jsoner);
			Sessiondata.getInstance().setReportdata(null);
			if (jsoner != null) {
				try {
					Amount = jsoner.getJSONArray("Header");
					// Reads element 0's "header" into balance and element 1's "Balance" into
					// header on every pass, so the names hold the opposite values. With fewer than
					// two elements getJSONObject(1) throws, and both fields keep their earlier
					// values.
					for (int i = 0; i < Amount.length(); i++) {
						JSONObject emp = Amount.getJSONObject(i);
						JSONObject re = Amount.getJSONObject(0);
						JSONObject re1 = Amount.getJSONObject(1);
						balance = re.getString("header");
						header = re1.getString("Balance");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			if (jsoner != null) {
				try {
					Amount = jsoner.getJSONArray("Recharge Report");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			if (Amount != null) {
				// Each entry needs Number, Amount, Network, Status and Opid. An entry missing any
				// of them is skipped on its own, and the other entries are still added.
				for (int i = 0; i < Amount.length(); i++) {
					try {
						JSONObject jsonChildNode = Amount.getJSONObject(i);
						String rcnumber = jsonChildNode.getString("Number");
						String rcamount = jsonChildNode.getString("Amount");
						String rnetowrk = jsonChildNode.getString("Network");
						String rcstatus = jsonChildNode.getString("Status");
						String accountno = jsonChildNode.getString("Opid");
						newItemObject = new instanceReport(rcnumber, rcamount, rcstatus, rnetowrk, accountno);
						jsonObject.add(newItemObject);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
			return null;
		}

		/**
		 * Runs on the main thread. It stores the fetched balance (the header field) under
		 * "balance" in "LOGIN" and reads it back into tt1. If header is null, putString with null
		 * removes the key and tt1 is cleared. Both Sessiondata branches end with jsonObject stored
		 * as the report.
		 */
		protected void onPostExecute(String file_url) {
			Sessiondata.getInstance().setHeaderdirect(1);
			// Store the new balance and update the header views
			prefs = getApplicationContext().getSharedPreferences("LOGIN", 0);
			edit = prefs.edit();
			edit.putString("balance", header);
			edit.commit();
			prefsloginsepearte = getSharedPreferences("LOGIN", 0);
			balanceset = prefsloginsepearte.getString("balance", null);
			tt1.setText(balanceset);
			if (balance != null) txt.setText(balance);
			Log.d("jsonobjectdatasize",""+jsonObject.size());
			if(Sessiondata.getInstance().getHeaderrecharge()>1)
			{
				Sessiondata.getInstance().setReportdata(null);
				Sessiondata.getInstance().setReportdata(jsonObject);
			}
			else
			{
				Sessiondata.getInstance().setReportdata(jsonObject);
			}
		}
	}

	/******************* Tab implementation ********************/
	public class TapFragmentManager extends FragmentStatePagerAdapter {
		public TapFragmentManager(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int index) {
			Fragment fragment = null;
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
			}
			return fragment;
		}

		@Override
		public int getCount() {
			return 4;
		}
	}

	// customercare
	public class customercare extends AsyncTask<String, String, String> {
		/**
		 * Before starting background thread Show Progress Dialog
		 * */
		@Override
		protected void onPreExecute() {
			// The dialog cannot be cancelled, so it stays until onPostExecute dismisses it.
			super.onPreExecute();
			pDialog = new ProgressDialog(MTTransferStockAction.this);
			pDialog.setMessage("Connecting to Customer Care Service");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		/**
		 * Fetches the customer care number and dials it
		 * */
		protected String doInBackground(String... args) {
			// Sends the member id and the activity's creation timestamp. Each "care" number in the
			// response starts a call from the worker thread; SecurityException per call and
			// JSONException for the whole array are only printed.
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("memid", idset));
			params.add(new BasicNameValuePair("time", timeStamp));
			// If makeHttpRequest returns null, nothing is dialled and the task ends at once.
			JSONObject json = updatedata.makeHttpRequest(url_customercare,
					"POST", params);
			if (json == null) {
				return null;
			}
			try {
				// Getting JSON Array
				JSONArray opParams = json.getJSONArray("Star Care");
				for (int i = 0; i < opParams.length(); i++) {
					JSONObject obj = opParams.getJSONObject(i);
					String phNo = obj.getString("care");
					Intent callIntent;
					try {
						callIntent = new Intent(Intent.ACTION_CALL);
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
		 * After completing background task Dismiss the progress dialog *
		 **/
		protected void onPostExecute(String file_url) {
			pDialog.dismiss();
		}
	}

	/**
	 * Right Slide Item Listener
	 *
	 */
	class RightSlideitemListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Call Customer Care
			if (position == 2) {
				new customercare().execute();
			} else if (position == 3) {
					// Change Password
					getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, Change_Password_Fragment.newInstance(), Change_Password_Fragment.TAG).commit();
					tt.setText("Change Password");
					mDrawerLayout.closeDrawer(rightdrawerlist);
			}
			else if(position==4)
			{
			}
			// Money Dashboard
			else if (position == 5) {
				Intent moneydashbaord = new Intent(MTTransferStockAction.this,AgentDashboardActivity.class);
				startActivity(moneydashbaord);
			}
			else if (position == 6) {
				// Clears the stored preferences and ends the session before finish() closes this
				// screen.
				SharedPreference pref = new SharedPreference(getApplicationContext());
				pref.clear();
				Log.e("test", "logout" + MainActivity.saveLogin);
				session.logoutUser();
				finish();
			}
		}
	}

	/**
	 * The row position goes straight into updateDisplay_2, whose cases match the menutitles index
	 * for the current type.
	 */
	class SlideitemListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			updateDisplay_2(position);
		}
	}
	/**
	 * Posts postparams to URL through ParentsWebService and reacts to the returned status.
	 * "FAILURE1" (cancelled before starting) is silent, "FAILURE" shows a retry dialog, and
	 * "SUCCESS" does nothing further.
	 */
	public class BackGroundTask extends AsyncTask<String, Context, String> {
		private Context mContext;
		List<NameValuePair> postparams = new ArrayList<NameValuePair>();
		String URL = null;

		public BackGroundTask(String string, Context mSplash) {

		}

		public BackGroundTask(String URLString, Context mSplash,
				List<NameValuePair> postparam) {
			URL = URLString;
			mContext = mSplash;
			postparams = postparam;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (URL.trim().equals("https://service-host.example/android/andr_balance.php")) {

			}
		}

		@Override
		protected String doInBackground(String... params) {
			String aStatus;
			// Cancellation is checked only once, before the request starts.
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
			if (result.trim().equals("FAILURE1")) {
			} else if (result.trim().equals("FAILURE")) {
				final AlertDialog alertDialog = new AlertDialog.Builder(mContext)
						.create();
				// Setting Dialog Title
				alertDialog.setTitle("Failed!");
				// Setting Dialog Message
				alertDialog.setMessage("Error occured");
				// Retry builds a new task with the same URL, context and parameters, because a
				// single AsyncTask instance can execute only once.
				alertDialog.setButton2("Retry",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								BackGroundTask mTask = new BackGroundTask(URL,
										mContext, postparams);
								mTask.execute();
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
				// Showing Alert Message
				alertDialog.show();
			} else if (result.trim().equals("SUCCESS")
					&& URL.trim().equals(
							"https://service-host.example/android/andr_balance.php")) {
			}
		}
	}

}
