/*
 * Runs the signed-in user's main screen. It has a left drawer menu that depends on the stored user
 * type and parent id, a right drawer of account actions, and a content frame where each menu
 * choice swaps in a fragment. onCreate reads the login values from the LOGIN preferences, and the
 * parsed type picks both the menu title array and the first fragment shown. While running is set,
 * a handler loop posts a background header poll every two minutes and writes the returned header
 * text and balance into the header text view and the action bar. The right drawer's rows come from
 * the shared ParentSession.RightSlide list filled by refreshBalance, and their positions map to a
 * customer care call, password change, a money dashboard and logout.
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

/**
 * Every content switch goes through updateDisplay_2, which reads the menutitles array chosen in
 * onCreate, so that array must be set before any switch runs.
 */
public class Banknavigation extends ActionBarActivity {

	
	/**
	 * The left list holds the role-specific menu and the right list holds account actions; both
	 * belong to the one DrawerLayout.
	 */
	private DrawerLayout mDrawerLayout;
	private ListView mDrawerList, rightdrawerlist;
	/**
	 * Assigned only in onCreate's setup block, yet onPostCreate, onConfigurationChanged and
	 * onOptionsItemSelected all call it, so it must exist before any of them run.
	 */
	private ActionBarDrawerToggle mDrawerToggle;

	private CharSequence mDrawerTitle;
	private CharSequence mTitle;
	String[] menutitles;
	TypedArray menuIcons;

	/**
	 * The numeric user type parsed from typeset. It stays 0 when that string is missing or not a
	 * number, and 0 selects the first menu layout.
	 */
	int type;
	private List<RowItem> rowItems;
	private List<RightRowItem> rightrowItems;
	private CustomAdapter adapter;
	private CustomAdapterRight adapterright;
	private SimpleAdapter mAdapter;
	private SimpleAdapter rightAdapter;
	private List<HashMap<String, String>> mList;
	/**
	 * This key names the single entry in every row map of mList and is the SimpleAdapter's from
	 * column. onCreate puts the same literal text, so the two must stay equal.
	 */
	private final String ROWVALUE = "rowvalue";
	public static final String TAG = RechargeFragmentNavigation.class.getSimpleName();
	/**
	 * Login values are read once from the LOGIN preferences in onCreate; memid and types are
	 * copies used as request parameters.
	 */
	String nameset, balanceset, mobileset, idset, typeset, parentset;
	/**
	 * timeStamp is formatted once at creation, so every header poll and customer care request
	 * sends that same time rather than the time of the request.
	 */
	String timeStamp, memid, types;
	SharedPreferences prefsloginsepearte;
	/**
	 * Created afresh by each customercare task and dismissed in that task's onPostExecute.
	 */
	ProgressDialog pDialog;
	ArrayList<NameValuePair> postParameters;
	/**
	 * Endpoints for the AsyncTask requests; the Volley methods build their URLs from the base_url
	 * string resource instead.
	 */
	private static String url_customercare = "https://www.portal.example/android/andr_starcare.php";
	private static String url_header = "https://www.portal.example/android/header.php";
	TextView tt, tt1, txt;
	SessionCreator session;
	ActionBar actionBar;
	/**
	 * Written on the poll task's background thread and read in its onPostExecute and in onResume.
	 * balance receives the first Header entry's header text, and header receives the second
	 * entry's Balance value.
	 */
	String balance, header;
	boolean checkSession;
	ViewPager viewPager;
	TabsPagerAdapter fragmentManger;
	BackGroundTask mTask = null; 
	ImageView dashboard;
	private static long back_pressed;
	/**
	 * Titles for the four pages TapFragmentManager returns, in the same order.
	 */
	private String[] tabs = { "Auto", "MNP", "Data Card", "Special" };
	 /**
	  * Created on the main thread with the activity, so every Runnable posted to it, the poll loop
	  * and mHandlerTask included, runs on the UI thread.
	  */
	 Handler mHandler = new Handler();
	 /**
	  * 1000 * 60 * 2 gives 120000 ms, the period used by both the runtimer loop and mHandlerTask
	  * and the same value callAsynchronousTask passes to Timer.schedule.
	  */
	 private static final int INTERVAL = 1000 * 60 * 2;// 2 minutes
	/**
	 * Holds the last Header array parsed by the poll task; parseJson and parseJsonforheader
	 * declare their own local arrays of the same name.
	 */
	JSONArray Amount = null;
	/**
	 * Counts the poll tasks started by the runtimer loop; it is only ever incremented.
	 */
	int second = 0;
	/**
	 * One JSONParser instance serves both the poll task and the customer care task.
	 */
	JSONParser updatedata = new JSONParser();
	/**
	 * Builds the screen in a fixed order. It starts the poll loop, reads the login values, chooses
	 * the menu by type, wires both drawers and the action bar, and then shows the type's default
	 * fragment.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.banknavigation);
		// runtimer posts its first run instead of running it, so the first poll starts only after
		// onCreate returns, by which time txt and tt1 have been looked up.
		running = true;
		runtimer();
		actionBar = getSupportActionBar();
		checkSession = MainActivity.saveLogin;

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		Calendar c = Calendar.getInstance();
		timeStamp = sdf.format(c.getTime());

		txt = (TextView) findViewById(R.id.TextView03);
		// A TextView ellipsized as a marquee scrolls only while it is selected.
		txt.setSelected(true);

		postParameters = new ArrayList<NameValuePair>();
		session = new SessionCreator(getApplicationContext());
		// Mode 0 is MODE_PRIVATE. Any missing key yields null, and a null name or mobile then
		// shows as the text null in the right drawer rows.
		prefsloginsepearte = getSharedPreferences("LOGIN", 0);
		nameset = prefsloginsepearte.getString("name", null);
		balanceset = prefsloginsepearte.getString("balance", null);
		mobileset = prefsloginsepearte.getString("mobile", null);
		idset = prefsloginsepearte.getString("id", null);
		typeset = prefsloginsepearte.getString("type", null);
		parentset = prefsloginsepearte.getString("parent", null);
		memid = idset;
		types = typeset;
		// Fills ParentSession.RightSlide before the loop further down copies it into the right
		// drawer rows.
		refreshBalance();
		mTitle = mDrawerTitle = getTitle();

		// If typeset is null or not a number, parseInt throws NumberFormatException and type keeps
		// its old value. For example "5" gives 5, while "abc" leaves 0 and the first menu.
		if (String.valueOf(type) != null) {
			try {
				type = Integer.parseInt(typeset);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		// load slide menu items
		menuIcons = getResources().obtainTypedArray(R.array.icons);
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerList = (ListView) findViewById(R.id.left_drawer);
		rightdrawerlist = (ListView) findViewById(R.id.right_drawer);
		mList = new ArrayList<HashMap<String, String>>();

		// Shows right away a header kept in Sessiondata from an earlier poll. A null or empty
		// value hides the view until a poll brings text.
		if (Sessiondata.getInstance().getHeadervalues() != null && !Sessiondata.getInstance().getHeadervalues()
		.equals("")) {
	txt.setVisibility(View.VISIBLE);
	txt.setText(Sessiondata.getInstance().getHeadervalues());
} else {
	txt.setVisibility(View.GONE);
}
		rowItems = new ArrayList<RowItem>();
		rightrowItems = new ArrayList<RightRowItem>();

		// adding nav drawer items to array
		if (type < 4) {
			// Types below 4 get titles, and type 4 under parent 10001 gets titlesthirs. Every
			// other type above 3, such as type 4 with another parent or type 5, gets titlessecond.
			// updateDisplay_2 repeats this same test, so the two must stay in step.
			menutitles = getResources().getStringArray(R.array.titles);

		}

		else if(type == 4 && parentset.equals("10001")) {
			menutitles = getResources().getStringArray(R.array.titlesthirs);

		}

		else if(type > 3) {
			menutitles = getResources().getStringArray(R.array.titlessecond);

		}

		// Each title becomes a one-entry map keyed rowvalue, the shape the SimpleAdapter below
		// binds.
		for (int i = 0; i < menutitles.length; i++) {
			HashMap<String, String> hm = new HashMap<String, String>();
			hm.put("rowvalue", menutitles[i]);
			mList.add(hm);
		}

		// Asks the layout to open the end drawer at start; the close just after runs only if the
		// layout already reports that drawer as open.
		mDrawerLayout.openDrawer(Gravity.END);
		if (mDrawerLayout.isDrawerOpen(rightdrawerlist)) {
			mDrawerLayout.closeDrawer(rightdrawerlist);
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
		
		// This custom action bar view carries the dashboard icon, the title field tt and the
		// balance field tt1 that are looked up below.
		View mCustomView = mInflater.inflate(R.layout.checkcustom, null);
		actionBar.setCustomView(mCustomView); 

		dashboard = (ImageView) actionBar.getCustomView().findViewById(
				R.id.dashboardcustom);
		dashboard.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Resets the shared sync flag to 0 before opening the dashboard.
				Sessiondata.getInstance().setSyncvalidation(0);
				Intent dash = new Intent(getApplicationContext(),
						DashboardActivity.class);
				startActivity(dash);
			}
		});
		tt = (TextView) actionBar.getCustomView().findViewById(
				R.id.searchfield);
		tt.setGravity(Gravity.LEFT);

		tt1 = (TextView) actionBar.getCustomView().findViewById(
				R.id.searchfieldddddd);
		tt1.setGravity(Gravity.LEFT);
		try {
			// Shows the balance stored at login until a poll supplies a newer value.
			tt1.setText(balanceset);
		} catch (Exception e) {
			e.printStackTrace();
		}

		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayShowTitleEnabled(false);

		menuIcons.recycle();

		// Copies the current RightSlide texts into row items. Later refreshBalance calls change
		// RightSlide but do not touch these rows.
		String[] rightvalues = ParentSession.RightSlide
				.toArray(new String[ParentSession.RightSlide.size()]);

		for (int i = 0; i < rightvalues.length; i++) {
			RightRowItem items = new RightRowItem(rightvalues[i]);
			rightrowItems.add(items);

		}

		ParentSession.logintype = "Data Success";
		// from and to pair the rowvalue key with R.id.title in list_item, so each left row shows
		// its title text.
		String[] from = { ROWVALUE };
		int[] to = { R.id.title };
		String[] rightfrom = { ROWVALUE };
		int[] rightto = { R.id.title };
		mAdapter = new SimpleAdapter(getApplicationContext(), mList,
				R.layout.list_item, from, to);
		mDrawerList.setAdapter(mAdapter);

		adapterright = new CustomAdapterRight(getApplicationContext(),
				rightrowItems);
		rightdrawerlist.setAdapter(adapterright);

		mDrawerList.setOnItemClickListener(new SlideitemListener());
		rightdrawerlist.setOnItemClickListener(new RightSlideitemListener());
		// mDrawerToggle is assigned nowhere before this point, so on creation this block always
		// runs, looking up the views again and building the toggle.
		if (mDrawerLayout == null || mDrawerList == null || rightdrawerlist == null || mDrawerToggle == null) {
			mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
			mDrawerList = (ListView) findViewById(R.id.left_drawer);
			rightdrawerlist = (ListView) findViewById(R.id.right_drawer);
			mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
					R.drawable.ic_drawer, R.string.drawer_open,
					R.string.drawer_close)
			 {
		
				/** Called when a drawer is closed  */
				public void onDrawerClosed(View view) {

					// Only the left menu drawer changes the title and the menu; closing the right
					// drawer leaves both as they are.
					if (view.equals(mDrawerList)) {
						getSupportActionBar().setTitle(mDrawerTitle);
						// invalidateOptionsMenu triggers onPrepareOptionsMenu, which shows the
						// action items again now that the menu drawer is closed.
						invalidateOptionsMenu();
						mDrawerToggle.setDrawerIndicatorEnabled(true);
					}

				}

				/** Called when a drawer is opened  */
				public void onDrawerOpened(View drawerView) {

					if (drawerView.equals(mDrawerList)) {
						getSupportActionBar().setTitle(getString(R.string.app_name));
						invalidateOptionsMenu();
						mDrawerToggle.setDrawerIndicatorEnabled(true);
					}

				}

				public void onDrawerSlide(View view, float slideOffset) {
				}
			};
		}
		mDrawerLayout.setDrawerListener(mDrawerToggle);

				// On recreation the FragmentManager restores the previous fragment, so the default
				// is shown only on a fresh start. The default is position 7 (Bank_fragment) for
				// types below 4, 5 (Bank_fragment) for type 4 under parent 10001, and 6
				// (PaymentFragment) for the remaining types.
				if (savedInstanceState == null) {
					try {

						if (type < 4) {
							updateDisplay_2(7);
						} else if(type == 4 && parentset.equals("10001")) {
							updateDisplay_2(5);
						} else if(type > 3) {
							updateDisplay_2(6);

						}
						
					} catch (NoClassDefFoundError e) {

						e.printStackTrace();
					}
				}

	}

	/**
	 * Clears and rebuilds the shared RightSlide list. Its order fixes the positions
	 * RightSlideitemListener acts on: 2 customer care, 3 change password, 4 version, 5 money
	 * dashboard and 6 logout, while rows 0 and 1 only show the name and mobile.
	 */
	public void refreshBalance() {
		ParentSession.RightSlide.clear();
		ParentSession.RightSlide.add("Welcome " + nameset);
		ParentSession.RightSlide.add("Mobile: " + mobileset);

		ParentSession.RightSlide.add("Call customer care");
		ParentSession.RightSlide.add("Change Password");
		ParentSession.RightSlide.add("Version:"+Sessiondata.getInstance().getVersioncode());
		ParentSession.RightSlide.add("Money Dashboard");
		ParentSession.RightSlide.add("Logout");
	}

	@Override
	public void setTitle(CharSequence title) {
		// Keeps mTitle in step with the action bar title, even though the custom view setup hides
		// the standard title.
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
	 * Every left drawer tap goes straight to updateDisplay_2 with the tapped row's position.
	 */
	class SlideitemListener implements ListView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

			updateDisplay_2(position);

		}

	}

	/**
	 * Positions follow the order refreshBalance writes into RightSlide; rows 0, 1 and 4 do
	 * nothing.
	 */
	class RightSlideitemListener implements ListView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

			if (position == 3) {
				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container,
								Change_Password_Fragment.newInstance(),
								Change_Password_Fragment.TAG).commit();
				tt.setText("Change Password");
				mDrawerLayout.closeDrawer(rightdrawerlist);
			}
			// Returns right after starting the call task and closing the drawer, so the checks
			// below are skipped.
			if (position == 2) {
				new customercare().execute();
				mDrawerLayout.closeDrawer(rightdrawerlist);
				return;
			}
			if (position == 4) {
				// the version row has no action
			} else if (position == 5) {
				// Opens the money dashboard activity without closing the right drawer.
				Intent moneydashbaord = new Intent(Banknavigation.this,
						AgentDashboardActivity.class);
				startActivity(moneydashbaord);
			}  else if (position == 6) {

				// Logout clears the app preferences and the session, then finishes this activity.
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
	 * Re-parses the stored type on every call, then picks the switch that matches the menu array
	 * chosen in onCreate. Each case replaces the content frame, writes the row's title into tt and
	 * closes the left drawer. The same number means different screens per branch: 13 logs out only
	 * for types below 4, and elsewhere it falls to default and does nothing.
	 */
	private void updateDisplay_2(int position) {
		if (String.valueOf(type) != null) {
			try {
				type = Integer.parseInt(typeset);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}

		// update the main content by replacing fragments
		if (type < 4) {
			// Fourteen positions, 0 to 13, in the order of the titles array; position 13 logs out.
			switch (position) {
			case 0:

					// replace removes whatever fragment frame_container holds and adds the new one
					// under its TAG.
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
								Report_Fragment.newInstance(), Report_Fragment.TAG)
						.commit();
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
				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container,
								Payment_Request_Fragment.newInstance()).commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;

			case 7:

				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container,
								Bank_fragment.newInstance(),
								Bank_fragment.TAG).commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;

			case 8:

				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container,
								Syndata.newInstance(),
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
						.replace(R.id.frame_container,
								DayData.newInstance(),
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
						.replace(R.id.frame_container,
								Billdata.newInstance(),
								Billdata.TAG).commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;

			case 13:

				SharedPreference pref = new SharedPreference(
						getApplicationContext());
				pref.clear();
				session.logoutUser();
				finish();
				break;

			default:
				break;
			}
		} else if( type == 4 && parentset.equals("10001")){
			// Eleven positions, 0 to 10, in titlesthirs order; position 10 logs out.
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
								Report_Fragment.newInstance(), Report_Fragment.TAG)
						.commit();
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
						Payment_Request_Fragment.newInstance(), Payment_Request_Fragment.TAG).commit();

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
								Billdata.newInstance(),
								Billdata.TAG).commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;

			case 8:

				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container,
								Syndata.newInstance(),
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

				SharedPreference prefff = new SharedPreference(
						getApplicationContext());
				prefff.clear();
				session.logoutUser();
				finish();
				break;

			default:
				break;
			}
		} else if(type > 3){
			// Eight positions, 0 to 7, in titlessecond order; position 7 logs out.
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
								Report_Fragment.newInstance(), Report_Fragment.TAG)
						.commit();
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
								Syndata.newInstance(),
								Syndata.TAG).commit();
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

			default:
				break;
			}
			
		}

	}

	/**
	 * The toggle consumes taps on the home icon first. The rightSlider item rebuilds RightSlide
	 * and asks the layout to open the end drawer.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// toggle nav drawer on selecting action bar app icon/title
		if (mDrawerToggle.onOptionsItemSelected(item)) {
			return true;
		}
		// Handle action bar actions click
		switch (item.getItemId()) {
		case R.id.rightSlider:
			
			
			refreshBalance();
			// ActionBarDrawerToggle only reacts to the home item, so for rightSlider this call
			// changes nothing.
			mDrawerToggle.onOptionsItemSelected(item);
			mDrawerLayout.openDrawer(Gravity.END);
			if (mDrawerLayout.isDrawerOpen(rightdrawerlist)) {
				mDrawerLayout.closeDrawer(rightdrawerlist);
			}
			return true;

		default:
			return super.onOptionsItemSelected(item);
		}
	}

	/* * Called when invalidateOptionsMenu() is triggered */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// if nav drawer is opened, hide the action items
		boolean drawerOpen = mDrawerLayout.isDrawerOpen(mDrawerList);
		// Every action item is hidden while the left menu drawer is open and shown again once it
		// closes.
		for (int i = 0; i < menu.size(); i++) {
			MenuItem menuItem = menu.getItem(i);
			menuItem.setVisible(!drawerOpen);

		}
		return super.onPrepareOptionsMenu(menu);
	}

	/* * When using the ActionBarDrawerToggle, you must call it during
	 * onPostCreate() and onConfigurationChanged()... */
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);

		// Syncs the drawer indicator with the drawer state restored during onCreate.
		mDrawerToggle.syncState();

	}

	@Override
	protected void onResume() {
	
				super.onResume();
				// Re-enables requests in the poll loop. The loop never stopped, so the next
				// request waits for its next two-minute tick rather than starting now.
				running = true;
				try {
					// This shows the latest balance fetched by scrollingnotification, or the balance read
					// from preferences at creation time when nothing has been fetched yet.
					tt1.setText(header != null ? header : balanceset);
				} catch (Exception e) {
					e.printStackTrace();
				}

				
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Passes the new configuration to the toggle so its indicator matches.
		mDrawerToggle.onConfigurationChanged(newConfig);
	}

	/**
	 * Volley form of the customer care lookup. It posts memid and time to andr_starcare.php under
	 * base_url, and on a response it dials the returned numbers through parseJson and then
	 * dismisses the progress dialog.
	 */
	private void attemptSignIn(String user, String time)
	{
		final ProgressDialog Dialog = new ProgressDialog(Banknavigation.this);
		Dialog.setMessage("Connecting to customer care service");
		Dialog.show();

		Map<String, String> params = new HashMap<String, String>();
		params.put("memid", user);
		params.put("time", time);

		CustomJsonObjRequest obj = new CustomJsonObjRequest(Request.Method.POST, getResources()
				.getString(R.string.base_url) + "andr_starcare.php", params,
				new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				Log.d("userreposeforresponse", "" + response.toString());
				parseJson(response);
				Dialog.dismiss();
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				VolleyLog.d("volley", "Error: " + error.getMessage());
			}
		}) {};
		AppController.getInstance().addToRequestQueue(obj);
	}
	

	/**
	 * Each entry of the Star Care array starts an ACTION_CALL for its care number, so two entries
	 * start two calls. A SecurityException, which is thrown when the call permission is missing,
	 * is caught per entry so later entries are still tried. A missing array or care key ends the
	 * loop through JSONException.
	 */
	private void parseJson(JSONObject response)
	{
		try 
		{
			JSONArray Amount = response.getJSONArray("Star Care");
			for (int i = 0; i < Amount.length(); i++)
			{
				JSONObject obj = Amount.getJSONObject(i);
				String phNo = obj.getString("care");

				try {
					Intent callIntent = new Intent(Intent.ACTION_CALL);
					callIntent.setData(Uri.parse("tel:"+ phNo));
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
	 * The Timer thread fires at once and then every 120000 ms. Each tick is posted to a Handler
	 * bound to the calling thread's looper, so the header request starts there, and any exception
	 * it throws is dropped.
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
		timer.schedule(doAsynchronousTask, 0, 120000); 
	}
	
	/**
	 * Posts memid and type to header.php under base_url. Volley delivers the response on the main
	 * thread, so parseJsonforheader can update txt directly.
	 */
	private void attemptSignInfornaivgaion(String user, String phone) {
 		Map<String, String> params = new HashMap<String, String>();
 		params.put("memid", user);
 		params.put("type", phone);


 		CustomJsonObjRequest obj = new CustomJsonObjRequest(Request.Method.POST, getResources()
 				.getString(R.string.base_url) + "header.php", params,
 				new Response.Listener<JSONObject>() {
 			@Override
 			public void onResponse(JSONObject response) {
 				parseJsonforheader(response);
 			}
 		}, new Response.ErrorListener() {
 			@Override
 			public void onErrorResponse(VolleyError error) {
 				VolleyLog.d("volley", "Error: " + error.getMessage());
 			}
 		}) {};
 		AppController.getInstance().addToRequestQueue(obj);
 	}
 	

 	/**
 	 * Stores each Header entry's header text in Sessiondata and shows it in txt, so with several
 	 * entries the last one wins. An entry without a header key ends the loop at that point.
 	 */
 	private void parseJsonforheader(JSONObject response) {
 		try {
 			JSONArray Amount = response.getJSONArray("Header");
				for (int i = 0; i < Amount.length(); i++) {
					JSONObject obj = Amount.getJSONObject(i);
					Log.d("objvalue", "" + obj);
					String id = obj.getString("header");
					Sessiondata.getInstance().setHeadervalues(id);
					txt.setText(Sessiondata.getInstance()
							.getHeadervalues());
				}

 		} catch (JSONException e) {
 			e.printStackTrace();
 		}

 	}
 	
    /**
     * Runs mHandlerTask once straight away on the calling thread; from then on the task reposts
     * itself.
     */
    void startRepeatingTask() {
    	mHandlerTask.run(); 
    }
    
   /**
    * The task reschedules itself every INTERVAL ms after each run. It is removed from mHandler
    * only in onDestroy.
    */
   Runnable mHandlerTask = new Runnable() 
    {                 
        @Override 
        public void run() { 
        	Log.d("calling", "call");
        	attemptSignInfornaivgaion(memid, types);
            mHandler.postDelayed(mHandlerTask, INTERVAL);  
        } 
    };
    
    /**
     * Read and written only on the main thread. It is set in onCreate and onResume and cleared in
     * onPause, onStop and onDestroy.
     */
    private boolean running;

    /**
     * Starts a self-reposting loop on mHandler. Each run starts a poll task only while running is
     * true, then reposts itself after INTERVAL whether or not it polled. After a pause the ticks
     * keep coming every two minutes but skip the request until onResume sets running again.
     */
    private void runtimer()
    {

       final  Handler handle = mHandler;


        handle.post(new Runnable() {



            @Override

            public void run() {

                    if (running) {

                        new scrollingnotification().execute();

                        second++;

                    }

                handle.postDelayed(this, INTERVAL);

            }


        });

    }
    
    @Override

    protected void onPause() {


        super.onPause();


        // Stops only new requests; a poll task already started still finishes and updates the
        // views in its onPostExecute.
        running = false;


    }

    @Override

    protected void onStart() {

        super.onStart();


    }

    @Override

    protected void onStop() {

        super.onStop();

        running = false;


    }


    @Override

    protected void onDestroy() {

        super.onDestroy();

        running = false;
        // Removing every callback and message stops both the runtimer loop and mHandlerTask, which
        // would otherwise repost indefinitely.
        mHandler.removeCallbacksAndMessages(null);


    }
    /**
     * One header poll: the request runs off the UI thread in doInBackground, and onPostExecute
     * updates the views on the UI thread.
     */
    public class scrollingnotification extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... args) {
            // Building Parameters
            List<NameValuePair> params = new ArrayList<NameValuePair>();

            // page is always Bank here, and time is the single timeStamp taken in onCreate.
            params.add(new BasicNameValuePair("memid",memid));
            params.add(new BasicNameValuePair("type",types));
            params.add(new BasicNameValuePair("time",timeStamp));
            params.add(new BasicNameValuePair("page","Bank"));
            params.add(new BasicNameValuePair("version",Sessiondata.getInstance().getVersioncode()));



            JSONObject jsoner = updatedata.makeHttpRequest(url_header,
                    "POST", params);

            // A null result skips parsing, so balance and header keep their values from the last
            // successful poll.
            if (jsoner != null) {

                try {

                    Amount = jsoner.getJSONArray("Header");

                    Log.d("headerdetails", "" + Amount.length());

                    // Both entries are fetched before anything is assigned. An array with fewer
                    // than two entries therefore throws JSONException here and leaves balance and
                    // header as they were.
                    JSONObject re = Amount.getJSONObject(0);
                    JSONObject re1 = Amount.getJSONObject(1);

                 // balance takes the first entry's header text, which is shown in txt, and header
                 // takes the second entry's Balance value, which is shown in tt1 and in onResume.
                 balance =    re.getString("header");

                 header =     re1.getString("Balance");



                    // The last entry's header value ends up in Sessiondata. An entry without a
                    // header key ends the loop after balance and header have already been set.
                    for (int i = 0; i < Amount.length(); i++) {
                        JSONObject obj = Amount.getJSONObject(i);
                        Log.d("objvalue", "" + obj);
                        String id = obj.getString("header");
                        Sessiondata.getInstance().setHeadervalues(id);
                    }

                }


                catch (JSONException e) {

                    e.printStackTrace();

                }
            }


            return null;
        }


        @Override
        protected void onPostExecute(String file_url) {

            // This runs on the UI thread after every poll, including failed ones. In that case the
            // values from the previous successful poll are shown again; before any poll has
            // succeeded the views keep what they show.
            if (balance != null) txt.setText(balance);
            if (balance != null && !balance.equals("")) txt.setVisibility(View.VISIBLE);
            if (header != null) tt1.setText(header);



        }

    }

	/**
	 * Page adapter for the four recharge tabs. A pager asks only for indexes below getCount, 0 to
	 * 3 here, so each request lands on one of the four cases.
	 */
	public class TapFragmentManager extends FragmentStatePagerAdapter {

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
			return 4;
		}
	}

	/**
	 * AsyncTask form of the customer care lookup. A progress dialog that cannot be cancelled
	 * covers the request, each returned number is dialled from the background thread, and
	 * onPostExecute dismisses the dialog whatever the request or parsing did.
	 */
	public class customercare extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(Banknavigation.this);
			pDialog.setMessage("Connecting to Customer Care Service");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		@Override
		protected String doInBackground(String... args) {
			// Building Parameters
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// Sends idset, the id read from the preferences, together with the creation timeStamp.
			params.add(new BasicNameValuePair("memid", idset));
			params.add(new BasicNameValuePair("time", timeStamp));

			JSONObject object = updatedata.makeHttpRequest(url_customercare,
					"POST", params);

			if (object != null) {
				try {
					JSONArray opParams = object.getJSONArray("Star Care");
					for (int i = 0; i < opParams.length(); i++) {
						String phNo = opParams.getJSONObject(i).getString("care");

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
			return null;
		}

		@Override
		protected void onPostExecute(String file_url) {
			pDialog.dismiss();
		}
	}

	/**
	 * Runs a ParentsWebService call and reacts to its status text. FAILURE1 means the task was
	 * cancelled and is ignored, FAILURE offers a retry dialog, and SUCCESS leads to no further
	 * action for any URL.
	 */
	public class BackGroundTask extends AsyncTask<String, Context, String>
	{

		String URL = null;
		List<NameValuePair> postparams = new ArrayList<NameValuePair>();
		private Context mContext;
		public BackGroundTask(String string, Context context) {
		}
		public BackGroundTask(String url, Context context,
				List<NameValuePair> params) {
			this.URL = url;
			this.mContext = context;
			this.postparams = params;
		}
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();

			if (URL.trim()
					.equals("https://portal.example/android/andr_balance.php"))
			{
			}
		}
		@Override
		protected String doInBackground(String... params)
		{
			// A task cancelled before its work starts returns FAILURE1, which onPostExecute passes
			// over without any dialog.
			if (isCancelled())
			{
				return "FAILURE1";
			} else
			{
				ParentsWebService aWebService = new ParentsWebService(URL, postparams, mContext);
				String status = aWebService.getOfferDetails();
				return status;
			}

		}

		@Override
		protected void onPostExecute(String result)
		{
			super.onPostExecute(result);
			System.out.println("result" + result);
			if (result.trim().equals("FAILURE1"))
			{

			} else if (result.trim().equals("FAILURE"))
			{
				final AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();

				// Setting Dialog Title
				alertDialog.setTitle("Failed!");

				// Setting Dialog Message
				alertDialog.setMessage("Error occured");





				alertDialog.setButton2("Retry",
						new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						// An AsyncTask instance can execute only once, so Retry builds a new task
						// with the same URL, context and parameters.
						new BackGroundTask(URL, mContext,
								postparams).execute();
						alertDialog.dismiss();

					}
				});

				alertDialog.setButton("Cancel",
						new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

						alertDialog.dismiss();
					}
				});

				// Showing Alert Message
				alertDialog.show();
			}
			else if (result.trim().equals("SUCCESS"))
			{
				if (URL.trim()
						.equals("https://portal.example/android/andr_balance.php"))
				{

				}

			}

		}

	}

}
