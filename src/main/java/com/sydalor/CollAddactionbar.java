/*
 * Runs a collection screen with a left navigation drawer, a right account drawer and a custom
 * action bar that shows a balance and a scrolling header line. onCreate reads the login values
 * from the "LOGIN" preferences and parses the user type. It builds both drawer lists, wires the
 * drawer toggle and, on first creation, shows an initial fragment through updateDisplay_2.
 * Left-drawer clicks go back into updateDisplay_2, which swaps fragments into frame_container or
 * logs out; right-drawer clicks start a customer care lookup, open the password fragment or log
 * out. Network work goes two ways: Volley requests through AppController, and AsyncTasks that call
 * the shared JSONParser, whose results flow into the Sessiondata singleton and the "LOGIN" balance
 * preference. The running flag, set by the lifecycle callbacks, gates the minute-by-minute refresh
 * loop in runtimer.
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
import android.graphics.drawable.Drawable;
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

import com.android.volley.Request.Method;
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

public class CollAddactionbar extends ActionBarActivity {

	/**
	 * Created inside onCreate; onPostCreate, onConfigurationChanged and onOptionsItemSelected call
	 * it, so they depend on onCreate having run first.
	 */
	private ActionBarDrawerToggle mDrawerToggle;
	private DrawerLayout mDrawerLayout;

	public static final String MyPREFERENCESBIGLOGIN = "MyPrefsbiglogin";

	private static long back_pressed;

	private ListView mDrawerList;
	private Intent intent;
	/**
	 * tt is the title text inside the custom action bar view; txt is the header line, selected so
	 * that its marquee scrolls.
	 */
	TextView tt, txt;
	/**
	 * Static, so each onCreate replaces it with the balance view of the newest instance;
	 * scrollingnotification and onResume write the balance through it.
	 */
	static TextView tt1;
	ImageView dashboardcustom;
	/**
	 * Copies of the "LOGIN" preference strings; each is null when its key is absent.
	 */
	String idset, typeset, nameset, balanceset, mobileset, parentset;
	SharedPreferences prefsloginsepearte;
	SharedPreferences prefs;
	SharedPreferences.Editor edit;
	SharedPreferences.Editor editor;
	/**
	 * Parsed from typeset; Integer.parseInt throws NumberFormatException on null or non-numeric
	 * text, which is caught, so type then keeps its previous value (0 at first) and routing takes
	 * the type < 4 branches.
	 */
	int type;

	/**
	 * memid and types feed the header requests. scrollingnotification stores the "header" text of
	 * the first Header entry in balance and the "Balance" text of the second entry in header.
	 */
	String types, balance, memid, header, balanced;

	private CharSequence mDrawerTitle, mTitle;

	ActionBar actionBar;

	ArrayList<NameValuePair> postParameters;
	SharedPreferences sharedpreferencesbiglogin;

	TypedArray menuIcons;

	String[] menutitles;

	/**
	 * 1000 * 60 * 2 = 120000 ms, two minutes between header requests in callAsynchronousTask and
	 * mHandlerTask.
	 */
	private static final int INTERVAL = 1000 * 60 * 2;

	/**
	 * Reused by scrollingnotification, first for the Header array and then for the Recharge Report
	 * array; it persists between runs.
	 */
	JSONArray Amount = null;

	// for right slide
	private ListView rightdrawerlist;
	ArrayList<instanceReport> parsedObject;

	/**
	 * Created once in onCreate and only appended to, so each scrollingnotification run adds its
	 * rows to the same list that is then handed to Sessiondata.
	 */
	ArrayList<instanceReport> jsonObject;

	private List<HashMap<String, String>> mList;
	/**
	 * Map key for each left-drawer row; it must match the "rowvalue" entry in the from arrays
	 * built in onCreate.
	 */
	private final String ROWVALUE = "rowvalue";
	private List<RowItem> rowItems;
	private List<RightRowItem> rightrowItems;
	TabsPagerAdapter fragmentManger;

	/**
	 * Titles that line up with the four pages TapFragmentManager returns, index for index.
	 */
	private String[] tabs = { "Auto", "MNP", "Data Card", "Special" };

	private CustomAdapter adapter;
	ViewPager viewPager;

	private SimpleAdapter mAdapter;
	private SimpleAdapter rightAdapter;
	private CustomAdapterRight adapterright;

	/**
	 * Counts runtimer ticks during which running was true.
	 */
	int second = 0;
	instanceReport newItemObject = null;
	/**
	 * Bound to the looper of the thread that constructs the activity; mHandlerTask reposts itself
	 * through it.
	 */
	Handler mHandler = new Handler();

	/**
	 * Set true in onCreate and onResume and false in onPause, onStop and onDestroy; runtimer reads
	 * it before starting a refresh.
	 */
	private boolean running;

	/**
	 * Endpoint for scrollingnotification; attemptSignInfornaivgaion builds its own URL from the
	 * base_url string resource instead.
	 */
	private static String url_header = "https://www.portal.example/android/header.php";

	private static String url_customercare = "https://www.portal.example/android/andr_starcare.php";

	public static final String TAG = CollAddactionbar.class.getSimpleName();

	String timeStamp;

	ProgressDialog pDialog;

	BackGroundTask mTask = null;

	SessionCreator session;
	boolean checkSession;

	JSONObject jsoner;

	/**
	 * One parser instance shared by the customercare and scrollingnotification background threads.
	 */
	JSONParser updatedata = new JSONParser();

	// first call this on start
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rechargenavigation);

		actionBar = getSupportActionBar();
		
		
		// All values below come from the private "LOGIN" file, which scrollingnotification later
		// updates with a fresh balance.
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

		running = true;

		Calendar cal = Calendar.getInstance();

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		// Formatted once with the yyyy/MM/dd HH:mm:ss pattern, so each request this activity sends
		// as "time" carries the creation moment, not the moment of sending.
		timeStamp = sdf.format(cal.getTime());
		postParameters = new ArrayList<NameValuePair>();
		intent = new Intent(this, BroadcastService.class);

		memid = idset;
		types = typeset;

		session = new SessionCreator(getApplicationContext());
		// Must run before the right-drawer rows are built further down, because those rows are
		// copied from ParentSession.RightSlide, which this call fills using nameset and mobileset
		// read above.
		refreshBalance();
		mTitle = mDrawerTitle = getTitle();

		// String.valueOf of an int is never null, so the parse runs every time.
		if (String.valueOf(type) != null) {
			try {

				type = Integer.parseInt(typeset);

			} catch (NumberFormatException e) {
				
				e.printStackTrace();
			}
		}

		// A TypedArray must be recycled after use; that happens once the action bar is set up.
		menuIcons = getResources().obtainTypedArray(R.array.icons);

		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerList = (ListView) findViewById(R.id.left_drawer);
		rightdrawerlist = (ListView) findViewById(R.id.right_drawer);

		mList = new ArrayList<HashMap<String, String>>();
		// The header line is shown only when Sessiondata already holds a non-empty header;
		// otherwise the view is hidden.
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

		// Every int is either below 4 or above 3, so one branch assigns menutitles before the
		// loop. All three branches load the same collectionupdatodis array, and parentset is
		// dereferenced only when type is exactly 4.
		if (type < 4) {

			menutitles = getResources().getStringArray(
					R.array.collectionupdatodis);

		} else if (type == 4 && parentset.equals("10001")) {

			menutitles = getResources().getStringArray(
					R.array.collectionupdatodis);

		} else if (type > 3) {

			menutitles = getResources().getStringArray(
					R.array.collectionupdatodis);

		}

		// One map per title, keyed by ROWVALUE, so the SimpleAdapter can bind it to R.id.title in
		// list_item.
		for (int i = 0; i < menutitles.length; i++) {
			HashMap<String, String> hm = new HashMap<String, String>();
			hm.put(ROWVALUE, menutitles[i]);
			mList.add(hm);
		}

		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_drawer);

		// code for custom action bar
		LayoutInflater mInflater = LayoutInflater.from(this);

		// The custom view replaces the title, so tt shows the current section name instead.
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayShowHomeEnabled(true);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayUseLogoEnabled(true);
		actionBar.setDisplayShowHomeEnabled(true);
		actionBar.setHomeButtonEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);
		Drawable background = new ColorDrawable(Color.BLACK);
		actionBar.setBackgroundDrawable(background);
		actionBar.setIcon(R.drawable.ic_logo);

		// Inflated with no parent; setCustomView then gives it action-bar layout parameters.
		View mCustomView = mInflater.inflate(R.layout.checkcustom, null);
		actionBar.setCustomView(mCustomView);
		tt = (TextView) actionBar.getCustomView().findViewById(
				R.id.searchfield);
		dashboardcustom = (ImageView) actionBar.getCustomView().findViewById(
				R.id.dashboardcustom);
		dashboardcustom.setPadding(0, 0, 0, 0);
		tt.setGravity(Gravity.LEFT);

		tt1 = (TextView) actionBar.getCustomView().findViewById(
				R.id.searchfieldddddd);

		// Resets the sync validation in Sessiondata to 0 before opening CollectionDashboard; this
		// activity stays on the back stack.
		dashboardcustom.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				Sessiondata.getInstance().setSyncvalidation(0);
				Intent dash = new Intent(getApplicationContext(),
						CollectionDashboard.class);
				startActivity(dash);
			}
		});
		try {
			tt1.setText(balanceset);
		} catch (NumberFormatException e) {
			
			e.printStackTrace();
		}

		menuIcons.recycle();

		// Rows take the order of refreshBalance: 0 welcome, 1 mobile, 2 customer care, 3 change
		// password, 4 version, 5 logout. RightSlideitemListener switches on those same positions.
		String[] rightvalues = ParentSession.RightSlide
				.toArray(new String[ParentSession.RightSlide.size()]);
		for (int i = 0; i < rightvalues.length; i++) {

			RightRowItem items = new RightRowItem(rightvalues[i]);
			rightrowItems.add(items);
		}

		// php session Strings
		ParentSession.logintype = "Data Success";

		String[] from = { "rowvalue" };
		int[] to = { R.id.title };
		String[] rightfrom = { "rowvalue" };

		int[] rightto = { R.id.title };

		// Setting the adapter to the listView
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

		// On a freshly created activity mDrawerToggle is still null, so the else branch runs. It
		// looks up the drawer views again and builds the toggle.
		if (mDrawerLayout != null && mDrawerList != null
				&& rightdrawerlist != null && mDrawerToggle != null) {

		} else {
			mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
			mDrawerList = (ListView) findViewById(R.id.left_drawer);
			rightdrawerlist = (ListView) findViewById(R.id.right_drawer);

			mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
					R.drawable.ic_drawer, R.string.drawer_open,
					R.string.drawer_close) {
				// Reacts only when the left drawer closes, restoring the saved title and
				// rebuilding the menu, which shows the action items again through
				// onPrepareOptionsMenu.
				public void onDrawerClosed(View view) {
					if (view.equals(mDrawerList)) {
						getSupportActionBar().setTitle(mDrawerTitle);
						supportInvalidateOptionsMenu();
						mDrawerToggle.setDrawerIndicatorEnabled(true);
						mDrawerToggle.syncState();

					}

				}

				// Opening the left drawer switches the title to the app name and rebuilds the menu
				// so that onPrepareOptionsMenu hides its items.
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

		// Registers the toggle so it animates the home indicator and receives the open and close
		// callbacks above.
		mDrawerLayout.setDrawerListener(mDrawerToggle);

		try {
			// The initial fragment is placed only on first creation; on recreation the
			// FragmentManager restores the fragment that was showing. Every type branch opens
			// position 2.
			if (savedInstanceState == null) {

				try {

					if (type < 4) {

						updateDisplay_2(2);

					} else if (type == 4 && parentset.equals("10001")) {

						updateDisplay_2(2);
					} else if (type > 3) {

						updateDisplay_2(2);
					}
				} catch (NumberFormatException e) {
					
					e.printStackTrace();
				}
			}
		} catch (NoClassDefFoundError e) {
			
			e.printStackTrace();
		}

	}

	/**
	 * Clears the shared list first, so repeated calls do not add duplicate rows. The right drawer
	 * rows are copied from this list only in onCreate, so later calls change the shared list but
	 * not the rows already in adapterright.
	 */
	public void refreshBalance() {
		ParentSession.RightSlide.clear();
		ParentSession.RightSlide.add("Welcome " + nameset);
		ParentSession.RightSlide.add("Mobile: " + mobileset);
		ParentSession.RightSlide.add("Call customer care");
		ParentSession.RightSlide.add("Change Password");
		ParentSession.RightSlide.add("Version:"
				+ Sessiondata.getInstance().getVersioncode());
		ParentSession.RightSlide.add("Logout");

	}

	@Override
	public void onBackPressed() {
		// Opens DashboardActivity instead of the default back action; this activity is not
		// finished and stays on the stack.
		Intent dash = new Intent(this, DashboardActivity.class);

		startActivity(dash);

	}

	@Override
	public void setTitle(CharSequence title) {
		// Keeps mTitle in step so the drawer callbacks restore the title last set here.
		mTitle = title;
		getSupportActionBar().setTitle(mTitle);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The inflated menu holds the rightSlider item handled in onOptionsItemSelected.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	/**
	 * Blocks the calling thread for five seconds; an interrupt is logged and swallowed.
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
	 * Re-parses typeset on each call, so routing follows the stored type. Position is the index of
	 * the clicked left-drawer row, and titles come from menutitles[position], so position must
	 * stay below its length. Example: position 1 replaces frame_container with
	 * CollectionUpdateTablistener, sets tt to menutitles[1] and closes the drawer. Positions with
	 * no case do nothing.
	 */
	private void updateDisplay_2(int position) {

		if (String.valueOf(type) != null) {
			try {

				type = Integer.parseInt(typeset);

			} catch (NumberFormatException e) {
				
				e.printStackTrace();
			}
		}
		if (type < 4) {
			switch (position) {
			case 0:
				// Starts DashboardActivity but still sets the title and closes the drawer here,
				// since this activity is not finished.
				Intent dashboard = new Intent(this, DashboardActivity.class);
				startActivity(dashboard);

				tt.setText(menutitles[position]);

				mDrawerLayout.closeDrawer(mDrawerList);

				break;

			case 1:

				// commit only schedules the replace on the main thread; committing after
				// onSaveInstanceState throws IllegalStateException.
				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container,
								CollectionUpdateTablistener.newInstance(),
								CollectionUpdateTablistener.TAG).commit();


				tt.setText(menutitles[position]);

				mDrawerLayout.closeDrawer(mDrawerList);

				break;
			case 2:

				// Only this type branch sets Starttask to 2 before showing the add-member
				// fragment; the other branches leave it unchanged.
				Sessiondata.getInstance()
				.setStarttask(2);
				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container,
								colladdmembertablistenet.newInstance(),
								colladdmembertablistenet.TAG).commit();

				tt.setText(menutitles[position]);

				mDrawerLayout.closeDrawer(mDrawerList);

				break;

			case 3:

				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container,
								CollAccstatementupdatetablistener.newInstance(),
								CollAccstatementupdatetablistener.TAG).commit();


				tt.setText(menutitles[position]);

				mDrawerLayout.closeDrawer(mDrawerList);

				break;

			case 4:

				
				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container,
								CollectionMemberTablistener.newInstance(),
								CollectionMemberTablistener.TAG).commit();


				tt.setText(menutitles[position]);

				mDrawerLayout.closeDrawer(mDrawerList);

				break;



			// In this branch position 13 logs out: it clears the SharedPreference wrapper, sets
			// Starttask to 2, ends the session and finishes the activity.
			case 13:
				SharedPreference pref = new SharedPreference(
						getApplicationContext());
				pref.clear();
				Sessiondata.getInstance()
				.setStarttask(2);
				session.logoutUser();
				finish();

				break;
			default:
				break;
			}
		} else if (type == 4 && parentset.equals("10001")) {

			switch (position) {

			case 0:

				Intent dashboard = new Intent(this, DashboardActivity.class);
				startActivity(dashboard);
				mDrawerLayout.closeDrawer(mDrawerList);

				break;

			case 1:

				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container,
								CollectionUpdateTablistener.newInstance(),
								CollectionUpdateTablistener.TAG).commit();


				tt.setText(menutitles[position]);

				mDrawerLayout.closeDrawer(mDrawerList);

				break;
			case 2:

				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container,
								colladdmembertablistenet.newInstance(),
								colladdmembertablistenet.TAG).commit();


				tt.setText(menutitles[position]);

				mDrawerLayout.closeDrawer(mDrawerList);

				break;

			case 3:

				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container,
								CollAccstatementupdatetablistener.newInstance(),
								CollAccstatementupdatetablistener.TAG).commit();


				tt.setText(menutitles[position]);

				mDrawerLayout.closeDrawer(mDrawerList);
				mDrawerLayout.closeDrawer(mDrawerList);

				break;

			case 4:

				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container,
								CollectionMemberTablistener.newInstance(),
								CollectionMemberTablistener.TAG).commit();


				tt.setText(menutitles[position]);

				mDrawerLayout.closeDrawer(mDrawerList);

				break;

			// Positions 6 to 9 only close the drawer; position 10 leaves it open.
			case 6:

				mDrawerLayout.closeDrawer(mDrawerList);

				break;

			case 7:

				mDrawerLayout.closeDrawer(mDrawerList);

				break;

			case 8:

				mDrawerLayout.closeDrawer(mDrawerList);

				break;

			case 9:

				mDrawerLayout.closeDrawer(mDrawerList);

				break;

			case 10:

				break;

			// Logout for this branch sits at position 11 and sets Starttask to 0 rather than 2.
			case 11:

				SharedPreference pref = new SharedPreference(
						getApplicationContext());
				pref.clear();
				Sessiondata.getInstance()
				.setStarttask(0);
				session.logoutUser();
				finish();

				break;
			default:
				break;
			}
		}else if (type > 3) {

			switch (position) {

			case 0:

				Intent dashboard = new Intent(this, DashboardActivity.class);
				startActivity(dashboard);
				mDrawerLayout.closeDrawer(mDrawerList);

				break;

			case 1:

				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container,
								CollectionUpdateTablistener.newInstance(),
								CollectionUpdateTablistener.TAG).commit();


				tt.setText(menutitles[position]);

				mDrawerLayout.closeDrawer(mDrawerList);

				break;
			case 2:

				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container,
								colladdmembertablistenet.newInstance(),
								colladdmembertablistenet.TAG).commit();


				tt.setText(menutitles[position]);

				mDrawerLayout.closeDrawer(mDrawerList);

				break;

			case 3:

				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container,
								CollAccstatementupdatetablistener.newInstance(),
								CollAccstatementupdatetablistener.TAG).commit();


				tt.setText(menutitles[position]);

				mDrawerLayout.closeDrawer(mDrawerList);
				mDrawerLayout.closeDrawer(mDrawerList);

				break;

			case 4:

				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container,
								CollectionMemberTablistener.newInstance(),
								CollectionMemberTablistener.TAG).commit();


				tt.setText(menutitles[position]);

				mDrawerLayout.closeDrawer(mDrawerList);

				break;

			case 6:

				mDrawerLayout.closeDrawer(mDrawerList);

				break;

			case 7:

				mDrawerLayout.closeDrawer(mDrawerList);

				break;

			case 8:

				mDrawerLayout.closeDrawer(mDrawerList);

				break;

			case 9:

				mDrawerLayout.closeDrawer(mDrawerList);

				break;

			case 10:

				break;

			// Same logout as the type-4 branch: clear preferences, Starttask 0, end session,
			// finish.
			case 11:

				SharedPreference pref = new SharedPreference(
						getApplicationContext());
				pref.clear();
				Sessiondata.getInstance()
				.setStarttask(0);
				session.logoutUser();
				finish();

				break;
			default:
				break;
			}
		}

	}

	/**
	 * Runs after supportInvalidateOptionsMenu from the drawer callbacks; each item is hidden while
	 * the left drawer is open and shown again once it closes.
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		for (int i = 0; i < menu.size(); i++) {
			menu.getItem(i).setVisible(!mDrawerLayout.isDrawerOpen(mDrawerList));
		}
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Syncs the indicator with the drawer state after any restore has been applied, so a
		// drawer restored open shows the right icon.
		mDrawerToggle.syncState();

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Forwarded so the toggle can reload its resources for the new configuration.
		mDrawerToggle.onConfigurationChanged(newConfig);
	}

	/*--------------header------------------------*/

	private void attemptSignInfornaivgaion(String user, String phone) {
		// The parameters are named user and phone, but callers pass memid and types, sent as
		// "memid" and "type".
		Map<String, String> params = new HashMap<String, String>();
		params.put("memid", user);
		params.put("type", phone);

		// Volley delivers both listeners on the main thread, so parseJsonforheader may touch txt
		// directly; a failed request is only logged and the header text stays as it was.
		CustomJsonObjRequest obj = new CustomJsonObjRequest(Method.POST,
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

	/**
	 * Each element of "Header" overwrites the Sessiondata header and the text of txt, so with two
	 * entries the second one is what remains. A missing key or field raises JSONException, which
	 * is logged, and earlier entries stay applied.
	 */
	private void parseJsonforheader(JSONObject json) {

		try {

			// Parsing json array response loop through each array elements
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

	/*--------------header ends------------------------*/

	/*--------------- customer care -----------------------*/

	private void attemptSignIn(String user, String time) {
		// The dialog is dismissed only from the success listener; the error listener only logs.
		final ProgressDialog Dialog = new ProgressDialog(this);
		Dialog.setMessage("Connecting to customer care service");
		Dialog.show();
		Map<String, String> params = new HashMap<String, String>();
		params.put("memid", user);
		params.put("time", time);

		CustomJsonObjRequest obj = new CustomJsonObjRequest(Method.POST,
				getResources().getString(R.string.base_url)+"andr_starcare.php", params,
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
	 * Each "care" entry in "Star Care" starts its own ACTION_CALL intent, so two entries start two
	 * calls in sequence. ACTION_CALL needs the CALL_PHONE permission; without it startActivity
	 * throws SecurityException, which is caught and logged.
	 */
	private void parseJson(JSONObject json) {

		try {
			JSONArray opParams = json.getJSONArray("Star Care");
			for (int i = 0; i < opParams.length(); i++) {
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

	/*---------------customercare end-----------------------------------*/

	public void callAsynchronousTask() {
		Log.d("calling", "calling");
		// The Handler binds to the thread calling this method, so each Timer tick posts the
		// request back to that thread instead of running it on the Timer thread.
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
		// A delay of 0 sends the first request at once. The running flag does not gate this timer.
		timer.schedule(doAsynchronousTask, 0, INTERVAL);// execute every INTERVAL ms
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled;
		// The toggle handles the home button first; only other items reach the switch.
		if (mDrawerToggle.onOptionsItemSelected(item)) {
			handled = true;

		} else {
			switch (item.getItemId()) {
			case R.id.rightSlider:

				// Rebuilds the shared right-slide strings before the drawer opens.
				refreshBalance();
				mDrawerToggle.onOptionsItemSelected(item);
				// If the right drawer was closed, openDrawer only starts the slide, isDrawerOpen
				// is still false and the drawer opens. If it was already fully open, isDrawerOpen
				// is true and it is closed, so the item toggles the drawer.
				mDrawerLayout.openDrawer(Gravity.END);
				if (mDrawerLayout.isDrawerOpen(rightdrawerlist)) {
					mDrawerLayout.closeDrawer(rightdrawerlist);
				}

				handled = true;

				break;

			default:
				handled = super.onOptionsItemSelected(item);
				break;
			}
		}
		return handled;
	}

	/**
	 * Started from right-drawer position 2. Shows a non-cancelable dialog, posts memid and
	 * timeStamp to url_customercare on a worker thread, and starts a call for each "care" number
	 * returned.
	 */
	public class customercare extends AsyncTask<String, String, String> {

		/**
		 * Before starting background thread Show Progress Dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Stored in the shared pDialog field, which onPostExecute dismisses.
			pDialog = new ProgressDialog(CollAddactionbar.this);
			pDialog.setMessage("Connecting to Customer Care Service");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		@Override
		protected String doInBackground(String... args) {

			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("memid", idset));
			params.add(new BasicNameValuePair("time", timeStamp));

			// A null response from makeHttpRequest is skipped, so no call is placed.
			JSONObject object = updatedata.makeHttpRequest(url_customercare,
					"POST", params);
			if (object == null) {
				return null;
			}
			try {

				JSONArray opParams = object.getJSONArray("Star Care");
				for (int i = 0; i < opParams.length(); i++) {
					JSONObject obj = opParams.getJSONObject(i);

					String phNo = obj.getString("care");
					try {
						Intent callIntent = new Intent(Intent.ACTION_CALL);
						callIntent.setData(Uri.parse("tel:" + phNo));
						// startActivity is called from the worker thread here; SecurityException
						// without the call permission is caught per number, so later numbers are
						// still tried.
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
			// dismiss the dialog once got all details
			pDialog.dismiss();
		}

	}

	/**
	 * Runs ParentsWebService.getOfferDetails for a URL and parameter list and reacts to the
	 * returned status string. Only the three-argument constructor stores the URL, context and
	 * parameters.
	 */
	public class BackGroundTask extends AsyncTask<String, Context, String> {
		private Context mContext;
		List<NameValuePair> postparams = new ArrayList<NameValuePair>();
		String URL = null;

		public BackGroundTask(String URL, Context mContext) {
		}

		public BackGroundTask(String URL, Context mContext,
				List<NameValuePair> postParams2) {
			this.URL = URL;
			this.mContext = mContext;
			this.postparams = postParams2;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			if (URL.trim().equals("https://portal.example/android/andr_balance.php")) {

			}

		}

		@Override
		protected String doInBackground(String... params) {
			String aStatus = null;

			// A task cancelled before it starts reports "FAILURE1", which onPostExecute passes
			// over without any dialog.
			if (isCancelled()) {
				aStatus = "FAILURE1";

			} else {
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

			// Statuses are compared after trimming: "FAILURE" shows a Retry/Cancel dialog and
			// "SUCCESS" leads to the URL check below; any other value does nothing.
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

									// An AsyncTask instance can execute only once, so a retry
									// builds a new task with the same URL, context and parameters.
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

					if (URL.trim().equals(
							"https://portal.example/android/andr_balance.php")) {

					}

				}
			}
		}

	}

	/**
	 * Runs the first request on the calling thread at once; mHandlerTask then reschedules itself
	 * on mHandler.
	 */
	void startRepeatingTask() {
		mHandlerTask.run();
	}

	/**
	 * Sends one header request and posts itself again INTERVAL ms later, so the cycle repeats
	 * every two minutes until the callback is removed from mHandler.
	 */
	Runnable mHandlerTask = new Runnable() {
		@Override
		public void run() {
			Log.d("cal from recharge", "call");
			attemptSignInfornaivgaion(memid, types);
			mHandler.postDelayed(mHandlerTask, INTERVAL);
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
		running = true; // restart the timer
		try {
			// Shows the cached balanceset field, which scrollingnotification keeps current; the
			// preferences are not read again here.
			tt1.setText(balanceset);
		} catch (NumberFormatException e) {
			
			e.printStackTrace();
		}

	}

	@Override
	protected void onStop() {
		super.onStop();
		running = false; // stop the timer
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		running = false; // stop the timer
	}

	@Override
	protected void onPause() {
		super.onPause();
		running = false; // stop the timer
	}

	/**
	 * Posts a runnable at once that reposts itself every 60000 ms whether or not running is set;
	 * when running is false the tick does no work. Sessiondata receives the count only from the
	 * second tick on: the first tick gives second 1, which is not stored, and the next stores 2.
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
				handle.postDelayed(this, 1000 * 60);
			}
		});

	}

	/**
	 * Fetches the header text, the balance and the recharge report in one POST to url_header, then
	 * writes the balance to preferences and the report list to Sessiondata on the main thread.
	 */
	public class scrollingnotification extends
			AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected String doInBackground(String... args) {

			// Building Parameters
			List<NameValuePair> params = new ArrayList<NameValuePair>();

			Log.d("idest", "" + idset);
			Log.d("typeset", "" + typeset);

			params.add(new BasicNameValuePair("memid", idset));
			params.add(new BasicNameValuePair("type", typeset));
			params.add(new BasicNameValuePair("time", timeStamp));
			// Sends the fixed page name "Recharge" with the member id, type, creation timestamp
			// and app version code.
			params.add(new BasicNameValuePair("page", "Recharge"));
			params.add(new BasicNameValuePair("version",
					Sessiondata.getInstance().getVersioncode()));

			jsoner = updatedata.makeHttpRequest(url_header, "POST", params);
			Log.d("recharge", "" + jsoner);
			// Sessiondata holds no report while this fetch runs; onPostExecute stores the list
			// again.
			Sessiondata.getInstance().setReportdata(null);

			if (jsoner != null)
				try {
					Amount = jsoner.getJSONArray("Header");

					// Each pass rereads entries 0 and 1, so the loop body gives the same result
					// every time. Fewer than two entries throws JSONException, which is caught,
					// and balance and header keep their earlier values.
					for (int i = 0; i < Amount.length(); i++) {
						JSONObject c = Amount.getJSONObject(i);
						JSONObject re = Amount.getJSONObject(0);
						JSONObject re1 = Amount.getJSONObject(1);
						balance = re.getString("header");
						header = re1.getString("Balance");

					}
				} catch (JSONException e1) {
					e1.printStackTrace();
				}

			if (jsoner != null) {
				try {
					// Amount is replaced only when the response has "Recharge Report"; otherwise
					// it keeps the array from earlier parsing, which the loop below then reads.
					Amount = jsoner.getJSONArray("Recharge Report");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			if (Amount != null) {
				for (int i = 0; i < Amount.length(); i++) {
					try {
						JSONObject jsonChildNode = Amount.getJSONObject(i);

						String rcnumber = jsonChildNode.getString("Number");
						String rcamount = jsonChildNode.getString("Amount");
						String rnetowrk = jsonChildNode.getString("Network");
						String rcstatus = jsonChildNode.getString("Status");
						String accountno = jsonChildNode.getString("Opid");

						// The constructor takes status before network, so the order here differs
						// from the order the fields are read above.
						newItemObject = new instanceReport(rcnumber, rcamount,
								rcstatus, rnetowrk, accountno);

						jsonObject.add(newItemObject);

					}
					catch (JSONException e) {
						e.printStackTrace();
					}

				}

			}

			return null;
		}

		@Override
		protected void onPostExecute(String file_url) {

			Sessiondata.getInstance().setHeaderdirect(1);

			// The balance from the second Header entry is written to "LOGIN" and read straight
			// back. commit writes synchronously, and a null value removes the key, so balanceset
			// then becomes null.
			prefs = getApplicationContext().getSharedPreferences("LOGIN",
					Context.MODE_PRIVATE);
			edit = prefs.edit();
			edit.putString("balance", header);
			edit.commit();
			prefsloginsepearte = getSharedPreferences("LOGIN",
					Context.MODE_PRIVATE);

			balanceset = prefsloginsepearte.getString("balance", null);
			tt1.setText(balanceset);

			// txt changes only when a header string was parsed; otherwise it keeps its old text.
			if (balance != null) txt.setText(balance);

			Log.d("jsonobjectdatasize", "" + jsonObject.size());
			// Both branches leave the same accumulated list in Sessiondata; the first also sets it
			// to null before storing it.
			if (Sessiondata.getInstance().getHeaderrecharge() > 1) {
				Sessiondata.getInstance().setReportdata(null);
				Sessiondata.getInstance().setReportdata(jsonObject);

			} else {
				Sessiondata.getInstance().setReportdata(jsonObject);
			}

		}

	}

	private ArrayList<instanceReport> returnParsedJsonObjectfordashboard(
			String result) {

		ArrayList<instanceReport> jsonObject = new ArrayList<instanceReport>();

		JSONObject resultObject = null;

		JSONArray placeArray;

		instanceReport modelNotification;

		try {
			placeArray = resultObject.getJSONArray("Recharge Report");

			for (int i = 0; i < placeArray.length(); i++) {
				JSONObject aPlaceObject1 = placeArray.getJSONObject(i);

				JSONObject c = placeArray.getJSONObject(i);
				String rcnumber = c.getString("Number");
				String rcamount = c.getString("Amount");
				String rnetowrk = c.getString("Network");
				String rcstatus = c.getString("Status");
				String accountno = c.getString("Opid");

				modelNotification = new instanceReport(rcnumber, rcamount,
						rcstatus, rnetowrk, accountno);

				modelNotification = new instanceReport(rcnumber, rcamount,
						rcstatus, rnetowrk, accountno);

			}

		} catch (Exception e) {

			e.printStackTrace();

		}

		return jsonObject;

	}

	/**
	 * The clicked row index goes unchanged to updateDisplay_2, so row order in collectionupdatodis
	 * decides which screen opens.
	 */
	class SlideitemListener implements ListView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			updateDisplay_2(position);
		}

	}

	/**
	 * Positions follow the RightSlide order built in refreshBalance: 2 starts customercare, 3
	 * shows the password fragment, 4 (version) does nothing, and 5 and 6 both log out.
	 */
	class RightSlideitemListener implements ListView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {

			if (position == 2) {
				new customercare().execute();

			} else if (position == 3) {

				// Swaps the password fragment into the same container the left drawer uses and
				// closes only the right drawer.
				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container,
								Change_Password_Fragment.newInstance(),
								Change_Password_Fragment.TAG).commit();

				tt.setText("Change Password");
				mDrawerLayout.closeDrawer(rightdrawerlist);

			} else if (position == 4) {

			
			} else if (position == 5) {

				SharedPreference pref = new SharedPreference(
						getApplicationContext());
				// Clears the SharedPreference wrapper before the session logout, then finishes the
				// activity.
				pref.clear();

				Log.e("test", "logout" + MainActivity.saveLogin);
				session.logoutUser();
				finish();

			} else if (position == 6) {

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
	 * Pages 0 to 3 match the four tabs titles; a position outside that range returns null.
	 */
	public class TapFragmentManager extends FragmentStatePagerAdapter {

		public TapFragmentManager(FragmentManager fm) {
			super(fm);
		}

		/**
		 * Return the Fragment associated with a specified position.
		 */
		@Override
		public Fragment getItem(int position) {

			Fragment fragment = null;

			switch (position) {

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

			// A fixed count of 4 keeps the pager asking only for positions that getItem handles.
			return 4;
		}

	}

}
