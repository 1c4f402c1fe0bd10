/*
 * Runs the signed-in billing screen. It reads the account saved under the LOGIN preferences and
 * fills a left navigation drawer whose entries depend on the numeric account type. A right account
 * drawer is built from ParentSession.RightSlide, and tapping entries swaps fragments into
 * frame_container. The same type test picks the menu array in onCreate and the switch branch in
 * updateDisplay_2, so each array's order must match its branch's cases position for position. A
 * handler loop started in onCreate runs scrollingnotification every two minutes, and the running
 * flag, set by the lifecycle methods, decides whether a tick fetches. Customer care lookups read
 * phone numbers from the server and start a call for each one.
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

public class BillingActionbar extends ActionBarActivity{

	/**
	 * Two minutes in milliseconds (120000 = 2 * 60 * 1000), the gap between header fetches in
	 * runtimer; mHandlerTask and callAsynchronousTask write the same period inline.
	 */
	private static final int INTERVAL = 120000;
	private static long back_pressed;

	private CustomAdapter adapter;

	private DrawerLayout mDrawerLayout;
	private ListView mDrawerList;
	private ActionBarDrawerToggle mDrawerToggle;
	private CharSequence mDrawerTitle;
	private CharSequence mTitle;
	String[] menutitles;
	TypedArray menuIcons;
	private List<RowItem> rowItems;

	ViewPager viewPager;
	TabsPagerAdapter fragmentManger;
	Handler mHandler = new Handler();
	// Array of strings for ActionBar Tabs
	private String[] tabs = { "Auto", "MNP", "Data Card", "Special" };
	ImageView dashboardcustom;
	ProgressDialog pDialog;
	int second;
	/**
	 * Holds the simple name of RechargeFragmentNavigation, not of this activity.
	 */
	public static final String TAG = RechargeFragmentNavigation.class.getSimpleName();

	String timeStamp;

	/**
	 * Read by scrollingnotification through JSONParser; the Volley header request builds its URL
	 * from R.string.base_url plus header.php instead.
	 */
	private static String url_header = "https://www.topup-portal.example/android/header.php";

	/**
	 * Read by the customercare task; attemptSignIn builds its URL from R.string.base_url plus
	 * andr_starcare.php instead.
	 */
	private static String url_customercare = "https://www.topup-portal.example/android/andr_starcare.php";
	SessionCreator session;
	boolean checkSession;
	TextView txt, tt, tt1;
	BackGroundTask mTask = null;
	/**
	 * Login values copied from the LOGIN preferences in onCreate, where memid and types mirror
	 * idset and typeset for the header requests; balance and header receive the latest header
	 * response.
	 */
	String nameset, balanceset, mobileset, idset, typeset, parentset, types,
			balance, header,memid;


	private List<HashMap<String, String>> mList;

	/**
	 * One parser shared by scrollingnotification and customercare; each checks the makeHttpRequest
	 * result for null before reading it.
	 */
	JSONParser updatedata = new JSONParser();

	/**
	 * Map key each left-drawer row stores its title under; SimpleAdapter binds that key to
	 * R.id.title, so the key written in onCreate must equal this string.
	 */
	private final String ROWVALUE = "rowvalue";
	private CustomAdapterRight adapterright;
	private ListView rightdrawerlist;
	private List<RightRowItem> rightrowItems;
	ActionBar actionBar;
	/**
	 * Numeric account type that selects the menu and the updateDisplay_2 branch; it stays 0 when
	 * no stored string has parsed, which selects the first layout.
	 */
	int type;
	JSONArray Amount = null;
	SharedPreferences prefsloginsepearte;
	ArrayList<NameValuePair> postParameters;
	private SimpleAdapter rightAdapter;
	private SimpleAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reportnavigation);

		// Set before runtimer so the first tick, which runs once onCreate returns and the main
		// looper reaches the posted runnable, already fetches.
		running = true;
		runtimer();

		actionBar = getSupportActionBar();
		checkSession = MainActivity.saveLogin;

		// Captured once, so every header and customer care request from this activity instance
		// sends the creation time, not the time of the request.
		timeStamp = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
				.format(Calendar.getInstance().getTime());
		txt = (TextView) findViewById(R.id.TextView03);
		// Selecting the view lets it scroll when its layout uses marquee ellipsizing.
		txt.setSelected(true);
		// Header text cached in Sessiondata by an earlier fetch is shown at once; with no cached
		// text the line stays hidden until a fetch returns non-empty text.
		if (Sessiondata.getInstance().getHeadervalues() != null
				&& !Sessiondata.getInstance().getHeadervalues().equals("")) {
			txt.setVisibility(View.VISIBLE);
			txt.setText(Sessiondata.getInstance().getHeadervalues());
		} else {
			txt.setVisibility(View.GONE);

		}

		prefsloginsepearte = getSharedPreferences("LOGIN",
				MODE_PRIVATE);
		// getString returns null for any key never stored; a null nameset or mobileset then
		// appears as the text null in the right drawer, because string concatenation prints null
		// that way.
		nameset = prefsloginsepearte.getString("name", null);
		balanceset = prefsloginsepearte.getString("balance", null);
		mobileset = prefsloginsepearte.getString("mobile", null);
		idset = prefsloginsepearte.getString("id", null);
		typeset = prefsloginsepearte.getString("type", null);
		parentset = prefsloginsepearte.getString("parent", null);

		memid = idset;
		types = typeset;

		postParameters = new ArrayList<NameValuePair>();

		// Must run after the preference reads above, because it copies nameset and mobileset into
		// the drawer rows, and before the right adapter is built from ParentSession.RightSlide
		// further down.
		refreshBalance();
		session = new SessionCreator(getApplicationContext());
		mTitle = mDrawerTitle = getTitle();
		// String.valueOf on an int always yields a string, so the parse is always attempted.
		// Integer.parseInt throws NumberFormatException for a null or non-numeric typeset, leaving
		// type at 0 on first creation; a missing type key therefore gives the type below 4 menu.
		if (String.valueOf(type) != null) {
			try {
				type = Integer.parseInt(typeset);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}

		// Order matters: type 4 with parent 10001 is tested before the general above-3 case, so
		// those accounts get titlesthirs and every other type of 4 or more gets titlessecond.
		if (type < 4) {
			menutitles = getResources().getStringArray(R.array.titles);
		} else if (type == 4 && parentset.equals("10001")) {
			menutitles = getResources().getStringArray(
					R.array.titlesthirs);

		} else if (type > 3) {
			menutitles = getResources().getStringArray(
					R.array.titlessecond);

		}
		menuIcons = getResources().obtainTypedArray(R.array.icons);
		postParameters = new ArrayList<NameValuePair>();
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerList = (ListView) findViewById(R.id.left_drawer);

		rightdrawerlist = (ListView) findViewById(R.id.right_drawer);

		mList = new ArrayList<HashMap<String, String>>();

		// Reapplies the cached header text even when the branch above hid the view.
		txt.setText(Sessiondata.getInstance().getHeadervalues());

		rowItems = new ArrayList<RowItem>();
		rightrowItems = new ArrayList<RightRowItem>();

		// One single-entry map per title, keyed by the ROWVALUE string, feeds the SimpleAdapter
		// below in menu order.
		for (int i = 0; i < menutitles.length; i++) {
			HashMap<String, String> hm = new HashMap<String, String>();
			hm.put("rowvalue", menutitles[i]);
			mList.add(hm);
			Log.e("TAG", "mList" + mList.size());
		}

		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_drawer);

		LayoutInflater mInflater = LayoutInflater.from(this);

		actionBar.setDisplayShowCustomEnabled(true);

	
		actionBar.setDisplayShowHomeEnabled(true);

		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setHomeButtonEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);

		actionBar.setIcon(R.drawable.ic_logo);
		actionBar.setDisplayUseLogoEnabled(true);
	actionBar.setDisplayShowHomeEnabled(true);
		actionBar.setBackgroundDrawable(new ColorDrawable(Color.BLACK));

		// The custom action bar view holds the dashboard button, the page title field tt and the
		// balance field tt1 that the rest of the activity writes to.
		View mCustomView = mInflater.inflate(R.layout.checkcustom, null);
		actionBar.setCustomView(mCustomView);

		dashboardcustom = (ImageView) actionBar.getCustomView().findViewById(
				R.id.dashboardcustom);

		dashboardcustom.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Sync validation is reset to 0 before the dashboard opens; this activity is not
				// finished, so it stays on the back stack.
				Sessiondata.getInstance().setSyncvalidation(0);

				Intent dash = new Intent(getApplicationContext(),
						DashboardActivity.class);

				startActivity(dash);
			}
		});

		tt = (TextView) actionBar.getCustomView().findViewById(R.id.searchfield);
		tt.setGravity(Gravity.LEFT);

		tt1 = (TextView) actionBar.getCustomView().findViewById(
				R.id.searchfieldddddd);
		tt1.setGravity(Gravity.LEFT);

		try {
			tt1.setText(balanceset);
		} catch (Exception e) {
			e.printStackTrace();
		}

		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayShowTitleEnabled(false);
		menuIcons.recycle();

		// The right drawer rows are copied from ParentSession.RightSlide once, here. Their order
		// (welcome, mobile, customer care, change password, version, money dashboard, logout)
		// gives the positions 0 to 6 that RightSlideitemListener switches on.
		String[] rightvalues = ParentSession.RightSlide
				.toArray(new String[ParentSession.RightSlide.size()]);
		for (int i = 0; i < rightvalues.length; i++) {
			RightRowItem items = new RightRowItem(rightvalues[i]);
			rightrowItems.add(items);
		}

		ParentSession.logintype = "Data Success";
		String[] from = { ROWVALUE };
		int[] to = { R.id.title };

		String[] from1 = { ROWVALUE };
		int[] to1 = { R.id.title };

		// Each row binds its map's rowvalue entry to the R.id.title view of list_item.
		mAdapter = new SimpleAdapter(getApplicationContext(), mList,
				R.layout.list_item, from, to);
		mDrawerList.setAdapter(mAdapter);
		adapterright = new CustomAdapterRight(getApplicationContext(),
				rightrowItems);
		rightdrawerlist.setAdapter(adapterright);

		// Setting the nav drawer list item click listener
		mDrawerList.setOnItemClickListener(new SlideitemListener());
		rightdrawerlist.setOnItemClickListener(new RightSlideitemListener());

		// mDrawerToggle is never assigned before this point, so the condition always holds in
		// onCreate and the toggle is built here.
		if (mDrawerLayout == null || mDrawerList == null
				|| rightdrawerlist == null || mDrawerToggle == null) {
			mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
			mDrawerList = (ListView) findViewById(R.id.left_drawer);
			rightdrawerlist = (ListView) findViewById(R.id.right_drawer);
			mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
					R.drawable.ic_drawer, R.string.drawer_open,
					R.string.drawer_close) {
				/** Called when a drawer has settled in a completely closed state. */
				public void onDrawerClosed(View view) {

					// Only the left drawer changes the title and menu; invalidateOptionsMenu makes
					// onPrepareOptionsMenu run again so the action items match the drawer's new
					// state.
					if (view.equals(mDrawerList)) {

						getSupportActionBar().setTitle(mDrawerTitle);
						invalidateOptionsMenu();
						mDrawerToggle.setDrawerIndicatorEnabled(true);
					}
				}

				/** Called when a drawer has settled in a completely open state. */
				public void onDrawerOpened(View drawerView) {
					if (drawerView.equals(mDrawerList)) {
						getSupportActionBar().setTitle(
								getString(R.string.app_name));

						invalidateOptionsMenu();
						mDrawerToggle.setDrawerIndicatorEnabled(true);
					}
				}

				// Overridden without calling super, so the toggle does not move its indicator
				// while a drawer is dragged.
				@Override
				public void onDrawerSlide(View drawerView, float slideOffset) {
				}

			};
		}
		// Set the drawer toggle as the DrawerListener
		mDrawerLayout.setDrawerListener(mDrawerToggle);

		// A page is chosen only on a fresh start, since after recreation the fragment manager
		// restores the previous fragment. Type below 4 opens position 12 (Billdata), type 4 with
		// parent 10001 opens 7 (Billdata), and other types above 3 open 4 (DayReportData),
		// provided ParentSession.type parses to the same type.
		if (savedInstanceState == null) {

			try {

				if (type < 4) {
					updateDisplay_2(12);
				} else if (type == 4 && parentset.equals("10001")) {
					updateDisplay_2(7);

				} else if (type > 3) {
					updateDisplay_2(4);

				}
			} catch (NoClassDefFoundError e) {

				// A fragment class that fails to load leaves the container empty rather than
				// ending start-up.
				e.printStackTrace();
			}
		}

	}

	/**
	 * Clears the shared static RightSlide list before refilling it, so repeated calls do not
	 * duplicate rows. The right adapter holds the copy made in onCreate, so later calls change
	 * only ParentSession.RightSlide.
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
		// mTitle keeps the last title set; the drawer callbacks show mDrawerTitle or the app name
		// instead.
		mTitle = title;
		getSupportActionBar().setTitle(mTitle);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	/**
	 * Slide menu item click listener
	 * */
	class SlideitemListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// display view for selected nav drawer item
			updateDisplay_2(position);
		}
	}

	/**
	 * Maps a left-drawer position to a page for the current account type. Each case replaces the
	 * fragment in frame_container, shows the menu title in tt and closes the left drawer, and the
	 * last case of each branch logs out; positions with no case do nothing. tt.setText indexes
	 * menutitles, so the array chosen in onCreate needs an entry for every page case of its
	 * branch, 13 entries for the first.
	 */
	private void updateDisplay_2(int position) {

		if (String.valueOf(type) != null) {
			try {
				// type is re-read from ParentSession.type here, not from the LOGIN preferences, so
				// if the two differ the branch can disagree with the menu shown; a parse failure
				// keeps the earlier value.
				type = Integer.parseInt(ParentSession.type);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		if (type < 4) {
			// Menu for types below 4: positions 0 to 12 are pages and 13 logs out.
			switch (position) {
			case 0:

				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container,
								Recharge_Fragment.newInstance(),
								Recharge_Fragment.TAG).commit();

				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			case 1:
				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container,
								Payment_Fragment.newInstance(),
								Payment_Fragment.TAG).commit();

				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);

				break;
			case 2:

				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container,
								Report_Fragment.newInstance(),
								Report_Fragment.TAG).commit();

				tt.setText(menutitles[position]);

				mDrawerLayout.closeDrawer(mDrawerList);

				break;
			case 3:

				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container,
								Complaint_Fragment.newInstance(),
								Complaint_Fragment.TAG).commit();

				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);

				break;

			case 4:

				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container,
								Transfer.newInstance(),
								Transfer.TAG).commit();

				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);

				break;

			case 5:
				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container,
								SubAcc_Fragment.newInstance(),
								SubAcc_Fragment.TAG).commit();

				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);

				break;

			case 6:

				// Unlike the other pages this one is added without a tag, so it cannot be found by
				// tag later.
				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container,
								Payment_Request_Fragment.newInstance())
						.commit();

				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			case 7:
				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container,
								Bank_fragment.newInstance(), Bank_fragment.TAG)
						.commit();

				tt.setText(menutitles[position]);

				mDrawerLayout.closeDrawer(mDrawerList);
				break;

			case 8:

				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container, Syndata.newInstance(),
								Syndata.TAG).commit();

				tt.setText(menutitles[position]);

				mDrawerLayout.closeDrawer(mDrawerList);

				break;
			case 9:

				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container,
								PaymentFragment.newInstance(),
								PaymentFragment.TAG).commit();

				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);

				break;

			case 10:

				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container, DayData.newInstance(),
								DayData.TAG).commit();

				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);

				break;
			case 11:

				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container,
								DayReportData.newInstance(),
								DayReportData.TAG).commit();

				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);

				break;
			case 12:

				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container, Billdata.newInstance(),
								Billdata.TAG).commit();

				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);

				break;

			case 13:
				// Logout clears the app preferences, ends the session and finishes this activity;
				// onDestroy then removes the header loop from mHandler.
				SharedPreference pref = new SharedPreference(
						getApplicationContext());
				pref.clear();
			session.logoutUser();
				
				finish();
				break;
			}

		} else if (type == 4 && parentset.equals("10001")) {

			// Menu for type 4 accounts under parent 10001: positions 0 to 9 are pages and 10 logs
			// out.
			switch (position) {
			case 0:

				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container,
								Recharge_Fragment.newInstance(),
								Recharge_Fragment.TAG).commit();

				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			case 1:
				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container,
								Payment_Fragment.newInstance(),
								Payment_Fragment.TAG).commit();

				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);

				break;
			case 2:

				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container,
								Report_Fragment.newInstance(),
								Report_Fragment.TAG).commit();

				tt.setText(menutitles[position]);

				mDrawerLayout.closeDrawer(mDrawerList);

				break;
			case 3:

				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container,
								Complaint_Fragment.newInstance(),
								Complaint_Fragment.TAG).commit();

				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);

				break;

			case 4:

				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container,
								Payment_Request_Fragment.newInstance(),
								Payment_Request_Fragment.TAG).commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			case 5:

				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container,
								Bank_fragment.newInstance(),
								Bank_fragment.TAG).commit();

				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);

				break;

			case 6:
				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container,
								DayReportData.newInstance(),
								DayReportData.TAG).commit();

				tt.setText(menutitles[position]);

				mDrawerLayout.closeDrawer(mDrawerList);

				break;
			case 7:

				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container,
								Billdata.newInstance(), Billdata.TAG)
						.commit();

				tt.setText(menutitles[position]);

				mDrawerLayout.closeDrawer(mDrawerList);

				break;

			case 8:

				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container,
								Syndata.newInstance(), Syndata.TAG)
						.commit();

				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);

				break;
			case 9:

				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container,
								PaymentFragment.newInstance(),
								PaymentFragment.TAG).commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);

				break;
			case 10:
				SharedPreference pref = new SharedPreference(
						getApplicationContext());
				pref.clear();
				session.logoutUser();
				
				finish();

				break;
			}

		} else if (type > 3) {
			// Menu for the remaining accounts above type 3: positions 0 to 6 are pages and 7 logs
			// out.
			switch (position) {
			case 0:

				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container,
								Recharge_Fragment.newInstance(),
								Recharge_Fragment.TAG).commit();

				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			case 1:
				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container,
								Payment_Fragment.newInstance(),
								Payment_Fragment.TAG).commit();

				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);

				break;
			case 2:

				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container,
								Report_Fragment.newInstance(),
								Report_Fragment.TAG).commit();

				tt.setText(menutitles[position]);

				mDrawerLayout.closeDrawer(mDrawerList);

				break;
			case 3:

				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container,
								Complaint_Fragment.newInstance(),
								Complaint_Fragment.TAG).commit();

				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);

				break;

			case 4:
				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container,
								DayReportData.newInstance(),
								DayReportData.TAG).commit();

				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;

			case 5:

				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container,
								Syndata.newInstance(), Syndata.TAG)
						.commit();

				tt.setText(menutitles[position]);

				mDrawerLayout.closeDrawer(mDrawerList);

				break;
			case 6:
				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container,
								PaymentFragment.newInstance(),
								PaymentFragment.TAG).commit();

				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);

				break;

			case 7:
				SharedPreference pref = new SharedPreference(
						getApplicationContext());
				pref.clear();
				session.logoutUser();
				
				finish();

				break;

			}

		}
	}

	class RightSlideitemListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Positions follow the row order set in onCreate: 2 customer care, 3 change password,
			// 5 money dashboard, 6 logout; the welcome, mobile and version rows at 0, 1 and 4 do
			// nothing.
			if (position == 3) {
				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container,
								Change_Password_Fragment.newInstance(),
								Change_Password_Fragment.TAG).commit();

				tt.setText("Change Password");
				mDrawerLayout.closeDrawer(rightdrawerlist);
			} else if (position == 2) {
				// Starts the blocking AsyncTask lookup, which places one call per number the
				// server returns.
				new customercare().execute();
			} else if (position == 4) {
			} else if (position == 5) {

				// Opens the agent dashboard on top of this screen without finishing it.
				Intent moneydashbaord = new Intent(BillingActionbar.this,
						AgentDashboardActivity.class);
				startActivity(moneydashbaord);

			} else if (position == 6) {
				SharedPreference pref = new SharedPreference(
						getApplicationContext());
				pref.clear();
				Log.e("test", "logout"+ MainActivity.saveLogin);
				session.logoutUser();
				finish();
			}
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean resp;
		// The drawer toggle sees the item first, so the home icon opens or closes the left drawer;
		// only items it does not handle reach the switch.
		if (mDrawerToggle.onOptionsItemSelected(item)) {
			resp = true;
		} else {
			switch (item.getItemId()) {
			case R.id.rightSlider:
				refreshBalance();
				mDrawerToggle.onOptionsItemSelected(item);
				resp = true;
				// isDrawerOpen reports a drawer that has settled open, so this closes the right
				// drawer when it was already open before the tap, making the item act as a toggle.
				mDrawerLayout.openDrawer(Gravity.END);
				if (mDrawerLayout.isDrawerOpen(rightdrawerlist)) {
					mDrawerLayout.closeDrawer(rightdrawerlist);
				}
				break;
			default:
				resp = super.onOptionsItemSelected(item);
			}

		}
		return resp;
	}

	/* Called whenever we call invalidateOptionsMenu() */

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		boolean resp;
		// If the nav drawer is open, hide action items related to the content
		// view
		for (int i = 0; i < menu.size(); i++) {
			// Every action item is hidden while the left drawer is open and shown again once it
			// closes.
			menu.getItem(i).setVisible(!mDrawerLayout.isDrawerOpen(mDrawerList));
		}
		resp = super.onPrepareOptionsMenu(menu);
		return resp;
	}

	/**
	 * When using the ActionBarDrawerToggle, you must call it during
	 * onPostCreate() and onConfigurationChanged()...
	 */

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Sync the toggle state after onRestoreInstanceState has occurred.
		mDrawerToggle.syncState();
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			// This shows the latest balance fetched by scrollingnotification, or the balance read
			// from preferences at creation time when nothing has been fetched yet.
			tt1.setText(header != null ? header : balanceset);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Fetching resumes on the loop's next tick rather than here, so the header shown can be up
		// to two minutes old after returning.
		running = true;

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Pass any configuration change to the drawer toggls
		mDrawerToggle.onConfigurationChanged(newConfig);
	}

	/**
	 * Volley form of the customer care lookup: posts memid and time, and on a response starts the
	 * calls through parseJson and then dismisses the progress dialog; the error listener only
	 * logs.
	 */
	private void attemptSignIn(final String user, final String time) {
		final ProgressDialog Dialog = new ProgressDialog(BillingActionbar.this);
		Dialog.setMessage("Connecting to customer care service");
		Dialog.show();

		Map<String, String> params = new HashMap<String, String>();

		params.put("memid", user);
		params.put("time", time);

		CustomJsonObjRequest obj = new CustomJsonObjRequest(
				Request.Method.POST, getResources()
						.getString(R.string.base_url)
						+ "andr_starcare.php", params,
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject json) {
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
	 * Each entry of the Star Care array starts its own ACTION_CALL, so two numbers start two
	 * calls. A SecurityException, thrown when the call permission is not held, skips only that
	 * number, while a JSONException at any entry ends the loop.
	 */
	private void parseJson(JSONObject json) {

		try {
			JSONArray opParams = json.getJSONArray("Star Care");
			for (int i = 0; i < opParams.length(); i++) {
				JSONObject obj = opParams.getJSONObject(i);
				Log.d("objvalue", "" + obj);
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

	}

	Runnable mHandlerTask;

	{
		mHandlerTask = new Runnable() {
			@Override
			public void run() {
				Log.d("calling", "call");

				attemptSignInfornaivgaion(memid, types);
				mHandler.postDelayed(mHandlerTask, 2 * 60 * 1000);

			}
		};

	}

	/**
	 * A Timer thread fires every two minutes starting at once and posts the request to a Handler
	 * bound to the calling thread, which must have a Looper. Exceptions thrown while setting up
	 * the request are swallowed.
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
		timer.schedule(doAsynchronousTask, 0, 2 * 60 * 1000);
	}

	/**
	 * Sends memid and the account type, passed in as phone, to base_url plus header.php; Volley
	 * delivers the response on the main thread to parseJsonforheader.
	 */
	private void attemptSignInfornaivgaion(final String user, final String phone) {

		Map<String, String> params = new HashMap<String, String>();
		params.put("memid", user);
		params.put("type", phone);

		CustomJsonObjRequest obj = new CustomJsonObjRequest(
				Request.Method.POST, getResources()
						.getString(R.string.base_url) + "header.php", params,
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
	 * Each entry overwrites the cached header text and the view, so the last entry's text is what
	 * stays; a JSONException partway through keeps the text from the entries already read.
	 */
	private void parseJsonforheader(JSONObject json) {

		try {
			JSONArray opParams = json.getJSONArray("Header");
			for (int i = 0; i < opParams.length(); i++) {
				JSONObject obj = opParams.getJSONObject(i);
				String id = obj.getString("header");
				Sessiondata.getInstance().setHeadervalues(id);
				txt.setText(Sessiondata.getInstance().getHeadervalues());

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Runs the task at once on the calling thread, which also schedules its next run; a second
	 * call starts a second, independent chain.
	 */
	void startRepeatingTask() {
		mHandlerTask.run();
	}

	// timer class for marquee

	private void runtimer() {
		// Polls the header endpoint every two minutes for as long as the activity instance lives.
		// The rescheduling happens even when running is false, so after onPause the loop keeps
		// ticking but stops fetching. onResume sets running back to true, so a resumed screen
		// fetches again on the next tick.
		final Handler handle = mHandler;
		// post rather than postDelayed, so the first fetch starts as soon as the main thread is
		// free after onCreate.
		handle.post(new Runnable() {
			@Override
			public void run() {
				if (running) {

					new scrollingnotification().execute();

					// Counts the ticks that started a fetch.
					second++;

				}
				handle.postDelayed(this, INTERVAL);
			}
		});
	}

	/**
	 * Written by the lifecycle methods and read by the runtimer loop, all on the main thread.
	 */
	private boolean running;

	// onStart
	@Override
	protected void onStart() {

		super.onStart();
	}

	// onStop
	@Override
	protected void onStop() {

		super.onStop();
		running = false;
	}

	// onDestroy
	@Override
	protected void onDestroy() {

		super.onDestroy();
		running = false;
		// Passing null removes every runnable and message on mHandler, ending both the runtimer
		// loop and any mHandlerTask chain.
		mHandler.removeCallbacksAndMessages(null);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Fetching stops as soon as the screen leaves the foreground, before onStop runs.
		running = false;
	}

	/**
	 * One header fetch: the request runs off the main thread and the result reaches the views in
	 * onPostExecute, which runs on the main thread after doInBackground.
	 */
	public class scrollingnotification extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected String doInBackground(String... args) {

			// Sends the account id and type, the creation timestamp from onCreate, the fixed page
			// name Bill and the app version code.
			List<NameValuePair> params = new ArrayList<NameValuePair>();

			params.add(new BasicNameValuePair("memid", memid));
			params.add(new BasicNameValuePair("type", types));
			params.add(new BasicNameValuePair("time", timeStamp));
			params.add(new BasicNameValuePair("page", "Bill"));
			params.add(new BasicNameValuePair("version", Sessiondata
					.getInstance().getVersioncode()));
			JSONObject jsoner = updatedata.makeHttpRequest(url_header, "POST",
					params);

			if (jsoner != null) {

				try {

					// The response needs at least two entries: balance takes the first entry's
					// header text and header takes the second entry's Balance. With a single entry
					// getJSONObject(1) throws before either field changes. For example [{header:
					// Offer}, {header: Note, Balance: 150}] gives balance Offer and header 150.
					Amount = jsoner.getJSONArray("Header");
					JSONObject re = Amount.getJSONObject(0);
					JSONObject re1 = Amount.getJSONObject(1);
					balance = re.getString("header");
					header = re1.getString("Balance");

					// Every entry, the second included, must carry a header key; the cache ends
					// with the last entry's text, Note in the example above, while txt shows
					// balance.
					for (int i = 0; i < Amount.length(); i++) {
						JSONObject obj = Amount.getJSONObject(i);
						Log.d("objvalue", "" + obj);
						String id = obj.getString("header");
						Sessiondata.getInstance().setHeadervalues(id);

					}

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
			return null;
		}

		protected void onPostExecute(String file_url) {

			// On a null response or a parse failure these set the previous values; before the
			// first successful fetch the views keep what they show.
			if (balance != null) txt.setText(balance);
			// Empty text leaves the line as it was; nothing here hides it.
			if (balance != null && !balance.equals("")) {
				txt.setVisibility(View.VISIBLE);
			}
			if (header != null) tt1.setText(header);

		}

	}

	/**
	 * Customer care lookup that blocks the UI with a non-cancelable dialog. It calls startActivity
	 * from the background thread for every "care" number returned. A null response from
	 * makeHttpRequest ends the task without reading it.
	 */
	public class customercare extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// Kept in the pDialog field, which onPostExecute dismisses whether or not any number
			// was found.
			pDialog = new ProgressDialog(BillingActionbar.this);
			pDialog.setMessage("Connecting to Customer Care Service");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();

		}

		@Override
		protected String doInBackground(String... args) {

			List<NameValuePair> params = new ArrayList<NameValuePair>();

			// idset holds the same value that memid was copied from in onCreate.
			params.add(new BasicNameValuePair("memid", idset));
			params.add(new BasicNameValuePair("time", timeStamp));

			JSONObject object = updatedata
					.makeHttpRequest(url_customercare, "POST",
							params);
			if (object == null) {
				return null;
			}

			try {
				JSONArray opParams = object.getJSONArray("Star Care");
				for (int i = 0; i < opParams.length(); i++) {
					JSONObject obj = opParams.getJSONObject(i);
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

			return null;

		}

		protected void onPostExecute(String file_url) {
			pDialog.dismiss();

		}
	}

	/**
	 * Generic web-service call: doInBackground returns the status string from
	 * ParentsWebService.getOfferDetails, and onPostExecute offers a retry dialog on FAILURE. Only
	 * the three-argument constructor stores the URL, context and parameters.
	 */
	public class BackGroundTask extends AsyncTask<String, Context, String> {

		String URL = null;
		private Context mContext;

		public BackGroundTask(String URL, Context mContext) {
		}

		public BackGroundTask(String URL, Context mContext,
				List<NameValuePair> postparams) {
			this.URL = URL;
			this.mContext = mContext;
			this.postparams = postparams;
		}

		/**
		 * Field initializers run before every constructor body, wherever they appear in the class,
		 * so the three-argument constructor replaces this empty list and the two-argument one
		 * keeps it.
		 */
		List<NameValuePair> postparams = new ArrayList<NameValuePair>();

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			if (URL.trim().equals("https://topup-portal.example/android/andr_balance.php")) {
			}
		}

		@Override
		protected String doInBackground(String... params) {
			String aStatus = "";
			// FAILURE1 marks a task cancelled before its background work; onPostExecute then shows
			// nothing.
			if (this.isCancelled()) {
				aStatus = "FAILURE1";
			} else {

				ParentsWebService aWebService = new ParentsWebService(URL,
						postparams, null);
				aStatus = aWebService.getOfferDetails();

			}
			return aStatus;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			System.out.println("result" + result);
			// Statuses are compared after trimming, so whitespace around the service reply does
			// not change the outcome.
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
									// Retry starts a new task with the same URL, context and
									// parameters, because an AsyncTask instance can be executed
									// only once.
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
					if (URL.trim().equals("https://topup-portal.example/android/andr_balance.php")) {

					}
				}

			}

		}
	}

	/**
	 * Pager adapter for four recharge tabs; FragmentStatePagerAdapter asks getItem for a new
	 * fragment whenever a page needs one and saves the state of pages it removes.
	 */
	public class TapFragmentManager extends FragmentStatePagerAdapter {

		public TapFragmentManager(FragmentManager fm) {
			super(fm);
		}

		// overriding getItem
		@Override
		public Fragment getItem(int index) {
			// Pages 0 to 3 follow the order of the tabs array (Auto, MNP, Data Card, Special); any
			// other index returns null, and getCount of 4 keeps the pager from asking for one.
			Fragment fragment = null;
			// our fragment on index position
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

		// overriding getcount
		@Override
		public int getCount() {
			return 4;
		}
	}
}
