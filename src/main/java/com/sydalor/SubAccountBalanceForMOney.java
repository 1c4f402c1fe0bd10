/*
 * An Android screen for the money-transfer side of the app. It has a left navigation drawer of
 * account pages, a right drawer of profile actions, and a custom action bar that shows the current
 * page title and a balance. onCreate reads the login details from the "LOGIN" preferences, picks a
 * menu by the numeric user type, fills both drawers and loads a start page into frame_container
 * through updateDisplay_2. Left-drawer clicks go back through updateDisplay_2, while right-drawer
 * clicks open customer care, the password page or the dashboard, or log out. Network helpers post
 * the member id to the header and customer-care endpoints, either as Volley requests or as
 * AsyncTasks using JSONParser, and write results into the shared Sessiondata singleton and the
 * views.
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

public class SubAccountBalanceForMOney extends ActionBarActivity {
	private DrawerLayout mDrawerLayout;
	private ListView mDrawerList, rightdrawerlist;
	private ActionBarDrawerToggle mDrawerToggle;

	
	/**
	 * Typed array of drawer icons, obtained in onCreate and recycled there before the drawers are
	 * filled.
	 */
	TypedArray menuIcons;
	private CharSequence mDrawerTitle;
	private CharSequence mTitle;
	public static final String MyPREFERENCESBIGLOGIN = "MyPrefsbiglogin";
	public static final String TAG = RechargeFragmentNavigation.class.getSimpleName();
	private List<RowItem> rowItems;
	private List<RightRowItem> rightrowItems;
	ArrayList<instanceReport> parsedObject;
	ArrayList<instanceReport> jsonObject;
	/**
	 * Copies of the login record read from the "LOGIN" preferences in onCreate; idset and typeset
	 * are the values later sent as memid and type in requests.
	 */
	String nameset, balanceset, mobileset, idset, typeset, parentset;
	SharedPreferences prefsloginsepearte, sharedpreferencesbiglogin;
	SessionCreator session;
	String header;
	boolean checkSession;
	private Intent intent;
	private static long back_pressed;
	/**
	 * Key under which each left-drawer title is stored in the mList maps; SimpleAdapter binds it
	 * to R.id.title.
	 */
	private final String ROWVALUE = "rowvalue";
	/**
	 * Formatted once in onCreate as yyyy/MM/dd HH:mm:ss, so every later request from this activity
	 * sends the creation time rather than the time of the call.
	 */
	String timeStamp;
	JSONParser updatedata = new JSONParser();
	private SimpleAdapter mAdapter, rightAdapter;
	/**
	 * One map per left-drawer title, built from menutitles in the same order, so a click position
	 * also indexes menutitles directly.
	 */
	private List<HashMap<String, String>> mList;
	/**
	 * Reused by scrollingnotification for both the Header array and the Recharge Report array of
	 * the same response.
	 */
	JSONArray Amount = null;
	static TextView tt1;
	TextView tt, txt;
	SharedPreferences prefs;
	SharedPreferences.Editor edit, editor;
	/**
	 * Count of runtimer passes that ran while the activity was active.
	 */
	int second = 0;
	/**
	 * memid and types mirror idset and typeset and are what the periodic header request sends;
	 * balance receives the header text parsed by scrollingnotification.
	 */
	String types, memid, balance;
	instanceReport newItemObject = null;
	Handler mHandler = new Handler();
	private CustomAdapterRight adapterright;
	JSONObject jsoner;
	ImageView dashboardcustom;

	/**
	 * User type parsed from typeset; it stays 0 if typeset is missing or not a number, and 0
	 * selects the type-below-4 menu.
	 */
	int type;
	private CustomAdapter adapter;
	ArrayList<NameValuePair> postParameters;
	/**
	 * Endpoint used by scrollingnotification; attemptSignInfornaivgaion builds its header URL from
	 * the base_url resource instead.
	 */
	private static String url_header = "https://www.recharge.example/android/header.php";
	/**
	 * Endpoint used by customercare; attemptSignIn builds its own customer-care URL from base_url.
	 */
	private static String url_customercare = "https://www.recharge.example/android/andr_starcare.php";
	String[] menutitles;
	String balanced;

	ViewPager viewPager;
	ActionBar actionBar;
	TabsPagerAdapter fragmentManger;
	/**
	 * Titles of the four pages that TapFragmentManager returns, in index order.
	 */
	private String[] tabs = { "Auto", "MNP", "Data Card", "Special" };

	/**
	 * Two minutes in milliseconds, the repeat delay of mHandlerTask.
	 */
	private static final int INTERVAL = 120000;

	RechargeFragmentNavigation.BackGroundTask mTask = null;

	public SubAccountBalanceForMOney() {
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.rechargenavigation);

		// All setup runs inside one try, so any exception skips every remaining step after
		// printing its stack trace, leaving the screen partly set up.
		try {

			actionBar = getSupportActionBar();

			prefsloginsepearte = getSharedPreferences("LOGIN",
					Context.MODE_PRIVATE);
			nameset = prefsloginsepearte.getString("name", null);
			balanceset = prefsloginsepearte.getString("balance", null);
			mobileset = prefsloginsepearte.getString("mobile", null);
			idset = prefsloginsepearte.getString("id", null);
			typeset = prefsloginsepearte.getString("type", null);
			parentset = prefsloginsepearte.getString("parent", null);

			checkSession = MainActivity.saveLogin;

			txt = (TextView) findViewById(R.id.TextView03);
			txt.setSelected(true);
			// Marks the activity active for the runtimer loop; onPause, onStop and onDestroy clear
			// it again.
			running = true;
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
					"yyyy/MM/dd HH:mm:ss");
			timeStamp = simpleDateFormat.format(Calendar.getInstance().getTime());
			postParameters = new ArrayList<NameValuePair>();
			memid = idset;
			types = typeset;
			session = new SessionCreator(getApplicationContext());

			// Fills ParentSession.RightSlide with the right-drawer labels; this has to happen
			// before those labels are copied into rightrowItems further down.
			refreshBalance();

			mTitle = mDrawerTitle = getTitle();

			// Parses typeset into type; when typeset is null or not numeric, Integer.parseInt
			// throws NumberFormatException, which is only printed, and type keeps its default of
			// 0.
			if (String.valueOf(type) != null) {
				try {
					type = Integer.parseInt(typeset);
				} catch (NumberFormatException i) {
					i.printStackTrace();
				}
			}

			menuIcons = getResources().obtainTypedArray(R.array.icons);

			mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
			mDrawerList = (ListView) findViewById(R.id.left_drawer);
			rightdrawerlist = (ListView) findViewById(R.id.right_drawer);

			mList = new ArrayList<HashMap<String, String>>();

			// Header text from an earlier response is shown only when it is non-empty; otherwise
			// the view is removed from the layout with GONE.
			if (Sessiondata.getInstance().getHeadervalues() != null
					&& !Sessiondata.getInstance().getHeadervalues().equals("")) {
				txt.setVisibility(View.VISIBLE);
				txt.setText(Sessiondata.getInstance().getHeadervalues());
			} else {
				txt.setVisibility(View.GONE);
			}

			rowItems = new ArrayList<RowItem>();
			rightrowItems = new ArrayList<RightRowItem>();
			jsonObject = new ArrayList<instanceReport>();

			// Example: typeset "3" gives moneynew, "4" with parent "10001" gives moneynewsecond,
			// and "4" with any other parent, or "5" and above, gives moneynewthird. The order of
			// the tests matters, because type 4 also satisfies the last test.
			if (type < 4) {
				menutitles = getResources().getStringArray(R.array.moneynew);
			} else if (type == 4 && parentset.equals("10001")) {
				menutitles = getResources().getStringArray(
						R.array.moneynewsecond);
			} else if (type > 3) {
				menutitles = getResources().getStringArray(
						R.array.moneynewthird);
			}

			// Titles become maps in array order so updateDisplay_2 can use the click position both
			// for the fragment choice and as an index into menutitles.
			for (int i = 0; i < menutitles.length; i++) {

				HashMap<String, String> hm = new HashMap<String, String>();
				hm.put(ROWVALUE, menutitles[i]);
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
			actionBar.setBackgroundDrawable(new ColorDrawable(
					Color.parseColor("#000000")));
			actionBar.setIcon(R.drawable.ic_logo);

			// The inflated view takes the place of the title, whose display is switched off above;
			// tt shows the current page name and tt1 the money-transfer balance from Sessiondata.
			View mCustomView = mInflater.inflate(R.layout.checkcustom, null);
			actionBar.setCustomView(mCustomView);
			tt = (TextView) actionBar.getCustomView().findViewById(
					R.id.searchfield);

			dashboardcustom = (ImageView) actionBar.getCustomView()
					.findViewById(R.id.dashboardcustom);

			dashboardcustom.setPadding(0, 0, 0, 0);

			tt.setGravity(Gravity.LEFT);

			tt1 = (TextView) actionBar.getCustomView().findViewById(
					R.id.searchfieldddddd);

			// The dashboard icon resets the sync validation value in Sessiondata to 0 before
			// opening AgentDashboardActivity.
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
				tt1.setText(Sessiondata.getInstance()
						.getBalanceformoneytransfer());
			} catch (NumberFormatException i) {
				i.printStackTrace();
			}

			menuIcons.recycle();

			// Snapshot of the labels refreshBalance just wrote; later changes to RightSlide do not
			// reach rightrowItems or the right drawer's adapter.
			String[] rightvalues = ParentSession.RightSlide
					.toArray(new String[ParentSession.RightSlide.size()]);

			for (int i = 0; i < rightvalues.length; i++) {
				RightRowItem items = new RightRowItem(rightvalues[i]);
				rightrowItems.add(items);

			}
			ParentSession.logintype = "Data Success";

			String aRowValue[] = { ROWVALUE };
			int aViewIds[] = { R.id.title };
			mAdapter = new SimpleAdapter(getApplicationContext(), mList,
					R.layout.list_item, aRowValue, aViewIds);
			mDrawerList.setAdapter(mAdapter);
			adapterright = new CustomAdapterRight(getApplicationContext(),
					rightrowItems);
			rightdrawerlist.setAdapter(adapterright);

			mDrawerList.setOnItemClickListener(new SlideitemListener());
			rightdrawerlist
					.setOnItemClickListener(new RightSlideitemListener());

			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setHomeButtonEnabled(true);

			// mDrawerToggle has not been assigned before this point, so this block runs, looks the
			// views up again and creates the toggle that onPostCreate, onConfigurationChanged and
			// onOptionsItemSelected rely on.
			if (mDrawerLayout == null || mDrawerList == null
					|| rightdrawerlist == null || mDrawerToggle == null) {
				mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
				mDrawerList = (ListView) findViewById(R.id.left_drawer);
				rightdrawerlist = (ListView) findViewById(R.id.right_drawer);
				mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
						R.drawable.ic_drawer, R.string.drawer_open,
						R.string.drawer_close) {

					public void onDrawerClosed(View view) {

						// Only the left drawer changes the title and menu; closing the right
						// drawer leaves them as they are.
						if (view.equals(mDrawerList)) {
							getSupportActionBar().setTitle(mDrawerTitle);
							supportInvalidateOptionsMenu();

							mDrawerToggle.setDrawerIndicatorEnabled(true);
							mDrawerToggle.syncState();
						}

					}

					// Opening the left drawer shows the app name and invalidates the menu, which
					// makes onPrepareOptionsMenu hide the action items.
					public void onDrawerOpened(View view) {
						if (view.equals(mDrawerList)) {
							getSupportActionBar().setTitle(
									getString(R.string.app_name));
							supportInvalidateOptionsMenu();

							mDrawerToggle.setDrawerIndicatorEnabled(true);
							mDrawerToggle.syncState();
						}

					}
				};

			}

			mDrawerLayout.setDrawerListener(mDrawerToggle);

			// The start page is loaded only on a fresh create; after a restore the fragment
			// manager brings back the page that was showing.
			if (savedInstanceState == null) {

				try {

					// Position 6 is requested for types below 4 and position 5 for the other two
					// menus.
					if (type < 4) {
						updateDisplay_2(6);
					} else if (type == 4 && parentset.equals("10001")) {
						updateDisplay_2(5);
					} else if (type > 3) {
						updateDisplay_2(5);
					}
				} catch (NumberFormatException i) {
					i.printStackTrace();
				} catch (NoClassDefFoundError err) {
					err.printStackTrace();
				}
			}
		} catch (Exception ed) {
			ed.printStackTrace();

		}

	}

	/**
	 * Rebuilds the right-drawer labels in a fixed order that RightSlideitemListener depends on: 0
	 * welcome, 1 mobile, 2 customer care, 3 change password, 4 version, 5 money dashboard, 6
	 * logout. Clearing the list first keeps repeated calls from duplicating entries.
	 */
	public void refreshBalance() {
		ParentSession.RightSlide.clear();
		ParentSession.RightSlide.add("Welcome " + nameset);
		ParentSession.RightSlide.add("Mobile: " + mobileset);
		ParentSession.RightSlide.add("Call customer care");
		ParentSession.RightSlide.add("Change Password");
		ParentSession.RightSlide.add("Version:"
				+ Sessiondata.getInstance().getVersioncode());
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
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	/**
	 * Blocks the calling thread for five seconds; an interrupt cuts the sleep short and is only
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

	/**
	 * Shows the page for a left-drawer position by replacing whatever fragment is in
	 * frame_container and copying menutitles[position] into tt. The case table uses the same type
	 * test as onCreate, because each menu array lists its pages in a different order.
	 */
	private void updateDisplay_2(int position) {

		// type is read from typeset again on every call, with the same fallback as in onCreate.
		if (String.valueOf(type) != null) {

			try {
				type = Integer.parseInt(typeset);
			} catch (NumberFormatException i) {
				i.printStackTrace();
			}

		}

		// Types below 4 have seven pages, including MtTrasnferStockAdapter at position 2, which
		// the other two menus do not list.
		if (type < 4) {
			switch (position) {

			case 0:
				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container,
								MoneyFragmentAdapter.newInstance(),
								MoneyFragmentAdapter.TAG).commit();
				tt.setText(menutitles[position]);

				mDrawerLayout.closeDrawer(mDrawerList);
				break;

			case 1:

				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container,
								PurchaseAdapter.newInstance(),
								PurchaseAdapter.TAG).commit();
				tt.setText(menutitles[position]);

				mDrawerLayout.closeDrawer(mDrawerList);
				break;

			case 2:

				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container,
								MtTrasnferStockAdapter.newInstance(),
								MtTrasnferStockAdapter.TAG).commit();
				tt.setText(menutitles[position]);

				break;

			case 3:

				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container,
								MTTransferAdapter.newInstance(),
								MTTransferAdapter.TAG).commit();
				tt.setText(menutitles[position]);

				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			case 4:

				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container,
								MTFullStatementAdapter.newInstance(),
								MTFullStatementAdapter.TAG).commit();
				tt.setText(menutitles[position]);

				mDrawerLayout.closeDrawer(mDrawerList);
				break;

			case 5:

				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container,
								CustomerStatemtnPageAdapter.newInstance(),
								CustomerStatemtnPageAdapter.TAG).commit();
				tt.setText(menutitles[position]);

				mDrawerLayout.closeDrawer(mDrawerList);
				break;

			case 6:

				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container,
								MemberBalance.newInstance(),
								MemberBalance.TAG).commit();
				tt.setText(menutitles[position]);

				mDrawerLayout.closeDrawer(mDrawerList);
				break;

			}

		} else if (type == 4 && parentset.equals("10001")) {

			switch (position) {

			case 0:
				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container,
								MoneyFragmentAdapter.newInstance(),
								MoneyFragmentAdapter.TAG).commit();
				tt.setText(menutitles[position]);

				mDrawerLayout.closeDrawer(mDrawerList);
				break;

			case 1:

				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container,
								PurchaseAdapter.newInstance(),
								PurchaseAdapter.TAG).commit();
				tt.setText(menutitles[position]);

				mDrawerLayout.closeDrawer(mDrawerList);
				break;

			case 2:

				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container,
								MTTransferAdapter.newInstance(),
								MTTransferAdapter.TAG).commit();
				tt.setText(menutitles[position]);

				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			case 3:

				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container,
								MTFullStatementAdapter.newInstance(),
								MTFullStatementAdapter.TAG).commit();
				tt.setText(menutitles[position]);

				mDrawerLayout.closeDrawer(mDrawerList);
				break;

			case 4:

				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container,
								CustomerStatemtnPageAdapter.newInstance(),
								CustomerStatemtnPageAdapter.TAG).commit();
				tt.setText(menutitles[position]);

				mDrawerLayout.closeDrawer(mDrawerList);
				break;

			}

		} else if (type > 3) {

			switch (position) {

			case 0:
				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container,
								MoneyFragmentAdapter.newInstance(),
								MoneyFragmentAdapter.TAG).commit();
				tt.setText(menutitles[position]);

				mDrawerLayout.closeDrawer(mDrawerList);
				break;

			case 1:

				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container,
								PurchaseAdapter.newInstance(),
								PurchaseAdapter.TAG).commit();
				tt.setText(menutitles[position]);

				mDrawerLayout.closeDrawer(mDrawerList);
				break;

			case 2:

				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container,
								MTTransferAdapter.newInstance(),
								MTTransferAdapter.TAG).commit();
				tt.setText(menutitles[position]);

				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			case 3:

				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container,
								MTFullStatementAdapter.newInstance(),
								MTFullStatementAdapter.TAG).commit();
				tt.setText(menutitles[position]);

				mDrawerLayout.closeDrawer(mDrawerList);
				break;

			case 4:

				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container,
								CustomerStatemtnPageAdapter.newInstance(),
								CustomerStatemtnPageAdapter.TAG).commit();
				tt.setText(menutitles[position]);

				mDrawerLayout.closeDrawer(mDrawerList);
				break;

			}

		}

	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// If the nav drawer is open, hide action items related to the content
		// view
		for (int i = 0; i < menu.size(); i++) {
			// Visibility is computed from the left drawer alone, so an open right drawer leaves
			// the action items shown.
			menu.getItem(i).setVisible(!mDrawerLayout.isDrawerOpen(mDrawerList));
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
		// Pass any configuration change to the drawer toggles
		mDrawerToggle.onConfigurationChanged(newConfig);
	}

	/**
	 * Posts memid and type to base_url plus header.php through the Volley queue in AppController;
	 * the response is handed to parseJsonforheader on the main thread, and errors are only logged.
	 * The parameter named phone is the value sent as type.
	 */
	private void attemptSignInfornaivgaion(final String user,
			final String phone) {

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

		AppController.getInstance().addToRequestQueue(obj);

	}

	/**
	 * For each element of the "Header" array, the header string is stored in Sessiondata and shown
	 * in txt, so with several elements the last one stays. A missing key or field ends parsing
	 * with a printed JSONException.
	 */
	private void parseJsonforheader(JSONObject json) {
		try {

			JSONArray opParams = json.getJSONArray("Header");

			for (int i = 0; i < opParams.length(); i++)

			{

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
	 * Same request pattern as attemptSignInfornaivgaion, but against andr_starcare.php with memid
	 * and time, behind a progress dialog that the success listener dismisses after parseJson.
	 */
	private void attemptSignIn(final String user, final String time) {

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

	/**
	 * Each "care" entry in the "Star Care" array becomes an ACTION_CALL intent; a
	 * SecurityException, which Android throws when the call permission is not granted, is printed
	 * and the next entry is tried.
	 */
	private void parseJson(JSONObject json) {
		try {

			JSONArray opParams = json.getJSONArray("Star Care");

			for (int i = 0; i < opParams.length(); i++)

			{

				JSONObject obj = opParams.getJSONObject(i);

				Log.d("objvalue", "" + obj);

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
	 * Starts a java.util.Timer that fires at once and then every 120000 ms. The timer thread only
	 * posts to a Handler created on the calling thread, so the request runs on that thread's
	 * looper; any exception there is discarded.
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
		timer.schedule(doAsynchronousTask, 0, 120000); // execute every 2 minutes
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		boolean val = true;
		// The toggle sees the item first so the home button keeps working the left drawer; only
		// items it does not consume reach the switch.
		if (!mDrawerToggle.onOptionsItemSelected(item)) {
			switch (item.getItemId()) {
			case R.id.rightSlider:

				// The right slider button rebuilds the labels in ParentSession.RightSlide and then
				// opens the drawer at the end edge, which is the right drawer in a left-to-right
				// layout.
				refreshBalance();

				mDrawerToggle.onOptionsItemSelected(item);

				mDrawerLayout.openDrawer(Gravity.END);

				if (mDrawerLayout.isDrawerOpen(rightdrawerlist)) {
					mDrawerLayout.closeDrawer(rightdrawerlist);
				}

				break;
			default:
				val = super.onOptionsItemSelected(item);
				break;
			}

		}

		return val;
	}

	/**
	 * Left-drawer clicks pass the position straight to updateDisplay_2.
	 */
	class SlideitemListener implements android.widget.AdapterView.OnItemClickListener {

		@SuppressWarnings("unused")
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

			updateDisplay_2(position);

		}
	}

	/**
	 * Positions follow the label order set in refreshBalance; positions 0, 1 and 4 (welcome,
	 * mobile and version) are labels with no action.
	 */
	class RightSlideitemListener implements
			android.widget.AdapterView.OnItemClickListener {

		@SuppressWarnings("unused")
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

			if (position == 2) {

				// customercare runs the request off the main thread and then dials the returned
				// numbers.
				new customercare().execute();

			} else if (position == 3) {
				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container,
								Change_Password_Fragment.newInstance(),
								Change_Password_Fragment.TAG).commit();
				tt.setText("Change Password");

				mDrawerLayout.closeDrawer(rightdrawerlist);
			} else if (position == 4) {

			} else if (position == 5) {

				Intent moneydashbaord = new Intent(
						SubAccountBalanceForMOney.this,
						AgentDashboardActivity.class);
				startActivity(moneydashbaord);
			}

			else if (position == 6) {

				// Logout clears the stored preferences, ends the session through SessionCreator
				// and finishes this activity.
				SharedPreference pref = new SharedPreference(
						getApplicationContext());
				pref.clear();

				Log.e("test", "logout" + MainActivity.saveLogin);

				session.logoutUser();

				finish();
			}

		}
	}

	/**
	 * Shared with customercare: created in its onPreExecute and dismissed in its onPostExecute.
	 */
	ProgressDialog pDialog;

	/**
	 * Gate for runtimer: true from onCreate or onResume until onPause, onStop or onDestroy.
	 */
	private boolean running;

	/**
	 * Fetches the customer-care numbers with a blocking JSONParser POST on the background thread,
	 * sending idset and the timestamp from onCreate, then starts a call for each number. The
	 * non-cancelable dialog stays up until onPostExecute, which runs whether or not a number was
	 * found.
	 */
	public class customercare extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(SubAccountBalanceForMOney.this);
			pDialog.setMessage("Connecting to Customer Care Service");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {

			List<NameValuePair> param = new ArrayList<NameValuePair>();
			param.add(new BasicNameValuePair("memid", idset));
			param.add(new BasicNameValuePair("time", timeStamp));

			JSONObject object = updatedata.makeHttpRequest(url_customercare,
					"POST", param);
			// A null response from the request ends the task without placing a call.
			if (object == null) {
				return null;
			}

			try {

				// A null response from makeHttpRequest returns early above.
				JSONArray opParams = object.getJSONArray("Star Care");

				for (int i = 0; i < opParams.length(); i++)

				{

					JSONObject obj = opParams.getJSONObject(i);

					String phNo = obj.getString("care");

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

		protected void onPostExecute(String file_url) {
			pDialog.dismiss();

		}

	}

	/**
	 * Wraps ParentsWebService, and the result string decides the outcome: "FAILURE1" marks a
	 * cancelled task, "FAILURE" brings up a retry dialog, and "SUCCESS" is accepted. Only the
	 * three-argument constructor sets URL, context and parameters.
	 */
	public class BackGroundTask extends AsyncTask<String, Context, String> {
		List<NameValuePair> postparams = new ArrayList<NameValuePair>();

		@SuppressWarnings("unused")
		private Context mContext;
		String URL = null;

		/**
		 * This constructor stores nothing, so URL stays null and mContext unset.
		 */
		public BackGroundTask(String string, Context context) {
		}

		public BackGroundTask(final String aServiceUrl, Context ctx,
				List<NameValuePair> param) {
			this.URL = aServiceUrl;
			this.mContext = ctx;
			this.postparams = param;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			if (URL.trim().equals("https://recharge.example/android/andr_balance.php")) {
			}

		}

		@Override
		protected String doInBackground(String... params) {
			String aStatus = null;
			// Cancellation is checked once before the call; a cancel after this point does not
			// stop getOfferDetails.
			if (isCancelled()) {
				aStatus = "FAILURE1";
			}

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

			// Results are trimmed before comparison, so " FAILURE " shows the dialog, while
			// "FAILURE1" skips all handling.
			if (!result.trim().equals("FAILURE1")) {

				if (result.trim().equals("FAILURE")) {

					final AlertDialog alertDialog = new AlertDialog.Builder(
							mContext).create();
					alertDialog.setTitle("Failed!");
					alertDialog.setMessage("Error occured");
					alertDialog.setButton2("Retry",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									// Retry starts a fresh task with the same URL, context and
									// parameters, since an AsyncTask instance can be executed only
									// once.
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

				}

				else if (result.trim().equals("SUCCESS")) {

					if (URL.trim().equals("https://recharge.example/android/andr_balance.php")) {
					}
				}

			}
		}
	}

	/**
	 * Pager adapter for the four recharge tabs; indexes 0 to 3 follow the tabs array order, and
	 * getCount keeps the pager from asking for any other index.
	 */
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

	/**
	 * Polls url_header with memid, type, timestamp, page "Recharge" and the version code, then
	 * reads the header text, balance and recharge report rows from the one response. onPostExecute
	 * stores the balance in the LOGIN preferences and the rows in Sessiondata; runtimer starts
	 * this task once a minute while the activity is active.
	 */
	public class scrollingnotification extends
			AsyncTask<String, String, String> {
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
			params.add(new BasicNameValuePair("version", Sessiondata
					.getInstance().getVersioncode()));

			jsoner = updatedata.makeHttpRequest(url_header, "POST", params);
			Log.d("recharge", "" + jsoner);

			
				// Report data in Sessiondata is cleared before parsing, so readers see null until
				// onPostExecute stores the new list.
				Sessiondata.getInstance().setReportdata(null);
			

			if (jsoner != null) {

				try {
					Amount = jsoner.getJSONArray("Header");

					// Every pass reads elements 0 and 1, so balance gets the "header" text of
					// element 0 and header gets the "Balance" value of element 1. With fewer than
					// two elements getJSONObject(1) throws, the exception is printed and both
					// fields keep their previous values.
					for (int i = 0; i < Amount.length(); i++) {

						JSONObject re = Amount.getJSONObject(i);
						JSONObject re1 = Amount.getJSONObject(0);
						JSONObject re2 = Amount.getJSONObject(1);

						balance = re1.getString("header");
						header = re2.getString("Balance");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

			if (jsoner != null) {
				try {
					// If the report key is missing, Amount still holds the Header array, whose
					// elements then fail the field lookups below and are skipped one by one.
					Amount = jsoner.getJSONArray("Recharge Report");

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			if (Amount != null) {
				// Each row is parsed on its own, so one bad row is printed and skipped without
				// losing the others. Rows are appended to the activity's jsonObject list, which
				// this task does not clear between runs; the constructor receives status before
				// network.
				for (int i = 0; i < Amount.length(); i++) {
					try {
						JSONObject jsonChildNode = Amount.getJSONObject(i);

						String rcnumber = jsonChildNode.getString("Number");
						String rcamount = jsonChildNode.getString("Amount");
						String rnetowrk = jsonChildNode.getString("Network");
						String rcstatus = jsonChildNode.getString("Status");
						String accountno = jsonChildNode.getString("Opid");
						newItemObject = new instanceReport(rcnumber,
								rcamount, rcstatus, rnetowrk, accountno);
						jsonObject.add(newItemObject);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
			return null;
		}

		protected void onPostExecute(String file_url) {

			// Runs on the main thread, so the views can be updated here.
			Sessiondata.getInstance().setHeaderdirect(1);
			prefs = getApplicationContext().getSharedPreferences("LOGIN",
					Context.MODE_PRIVATE);
			// The balance is committed to the LOGIN preferences and read straight back into
			// balanceset, so tt1 shows the value just written; when no balance was parsed, header
			// is null and the stored balance is cleared.
			edit = prefs.edit();
			edit.putString("balance", header);
			edit.commit();

			prefsloginsepearte = getSharedPreferences("LOGIN",
					Context.MODE_PRIVATE);

			balanceset = prefsloginsepearte.getString("balance", null);

			tt1.setText(balanceset);
			if (balance != null) txt.setText(balance);


			Log.d("jsonobjectdatasize", "" + jsonObject.size());

			
				// Both branches end with the same list stored in Sessiondata.
				if (Sessiondata.getInstance()
						.getHeaderrecharge() > 1) {
					Sessiondata.getInstance().setReportdata(null);
					Sessiondata.getInstance().setReportdata(jsonObject);
				} else {
					Sessiondata.getInstance().setReportdata(jsonObject);
				}
			

		}
	}
	
	
	/**
	 * Runs the first header request at once on the calling thread; mHandlerTask then reschedules
	 * itself.
	 */
	void startRepeatingTask() {

		mHandlerTask.run();

	}

	/**
	 * Each run sends the header request and posts itself again on mHandler after INTERVAL, two
	 * minutes, so the cycle continues until its callbacks are removed from mHandler.
	 */
	Runnable mHandlerTask = new Runnable() {

		public void run() {
			Log.d("cal from recharge", "call");

			attemptSignInfornaivgaion(memid, types);
			mHandler.postDelayed(mHandlerTask, INTERVAL);

		}

	};

	/**
	 * The balance label is refreshed from Sessiondata every time the screen returns to the
	 * foreground.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		running = true;

		try {
			tt1.setText(Sessiondata.getInstance()
					.getBalanceformoneytransfer());
		} catch (NumberFormatException i) {
			i.printStackTrace();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();

		running = false;

	}

	/**
	 * Reads Number, Amount, Network, Status and Opid from each Recharge Report row in the same
	 * shape as scrollingnotification; any exception is printed and the list created on entry is
	 * returned.
	 */
	private ArrayList<instanceReport> returnParsedJsonObjectfordashboard(
			String result) {
		ArrayList<instanceReport> jsonObject = new ArrayList<instanceReport>();

		JSONObject resultObject = null;
		JSONArray jsonArray = null;

		instanceReport newItemObject = null;

		try {

			jsonArray = resultObject.getJSONArray("Recharge Report");

			for (int i = 0; i < jsonArray.length(); i++) {

				jsonArray.getJSONObject(i);

				JSONObject c = jsonArray.getJSONObject(i);

				String rcnumber = c.getString("Number");
				String rcamount = c.getString("Amount");
				String rnetowrk = c.getString("Network");
				String rcstatus = c.getString("Status");
				String accountno = c.getString("Opid");

				newItemObject = new instanceReport(rcnumber, rcamount,
						rcstatus, rnetowrk, accountno);
				newItemObject = new instanceReport(rcnumber, rcamount,
						rcstatus, rnetowrk, accountno);

			}

		} catch (Exception localException) {
			localException.printStackTrace();

			return jsonObject;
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

	/**
	 * Posts a runnable that fires at once and then every 60000 ms on a Handler tied to the calling
	 * thread. It starts scrollingnotification only while running is true but reposts itself either
	 * way, so ticks continue after onPause and requests resume after onResume. Example: three
	 * active ticks leave second at 3, and Sessiondata receives 2 and then 3, since the first tick
	 * is not stored.
	 */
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
				handle.postDelayed(this, 60000);// repeat every minute
			}
		});
	}
}
