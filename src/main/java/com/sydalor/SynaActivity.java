/*
 * Hosts the main screen after login: it reads the stored login record, picks one of three
 * left-drawer menus by account type, and swaps fragments into one container as rows are tapped. A
 * right drawer shows rows copied from the shared ParentSession.RightSlide list, and tapping them
 * can call customer care, change the password, open the money dashboard or log out. A Handler loop
 * started in onCreate runs scrollingnotification every two minutes while the running flag is true;
 * onResume sets that flag and the pause, stop and destroy callbacks clear it. Network replies come
 * back through Volley callbacks or AsyncTask post-execute hooks, and both run on the main thread,
 * where they update the header and balance text views.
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
 * getSupportFragmentManager drive the action bar and the fragment container used throughout.
 */
public class SynaActivity extends ActionBarActivity {

	private DrawerLayout mDrawerLayout;
	private ListView mDrawerList;
	private ActionBarDrawerToggle mDrawerToggle;
	private CharSequence mDrawerTitle;
	private CharSequence mTitle;
	private ListView rightdrawerlist;
	private SimpleAdapter mAdapter;
	private List<RowItem> rowItems;
	private List<RightRowItem>rightrowItems;
	ArrayList<NameValuePair> postParameters;
	/**
	 * Delay in milliseconds between ticks of the runtimer loop; 120000 ms is 2 minutes.
	 */
	private static final int INTERVAL = 120000; // 2 minutes
	/**
	 * Checked on each runtimer tick to decide whether a header fetch starts; it is true from
	 * onCreate and onResume and false after onPause, onStop and onDestroy.
	 */
	private boolean running;
	/**
	 * Posted to by scrollingnotification through JSONParser, apart from the base_url resource that
	 * the Volley requests build on.
	 */
	private static String url_header = "https://www.rechargehub.example/android/header.php";
	
	private static long back_pressed;
	/**
	 * Rows for the left drawer's SimpleAdapter, one map per menu title under ROWVALUE, in
	 * menutitles order, so a tapped position lines up with the switch cases in updateDisplay_2.
	 */
	private List<HashMap<String, String>> mList;
	/**
	 * Holds the simple name of RechargeFragmentNavigation, not of this class.
	 */
	public static final String TAG = RechargeFragmentNavigation.class.getSimpleName();
	private final String ROWVALUE = "rowvalue";
	private CustomAdapter adapter;
	private CustomAdapterRight adapterright;
	private SimpleAdapter rightAdapter;
	
	/**
	 * Numeric account type parsed from typeset; it stays 0 when parsing fails, and 0 selects the
	 * first menu set.
	 */
	int type;
	/**
	 * Filled on the background thread by scrollingnotification from the first Header entry's
	 * "header" key and shown in txt.
	 */
	String balance;
	SessionCreator session;
	ActionBar actionBar;
	TextView txt, tt, tt1;
	ImageView dashboardcustom;
	TypedArray menuIcons;
	String[] menutitles;
	boolean checkSession;
	TabsPagerAdapter fragmentManger;
	ViewPager viewPager;
	BackGroundTask mTask = null;
	private String[] tabs = { "Auto", "MNP", "Data Card", "Special" };
	
	Handler mHandler = new Handler();
	SharedPreferences prefsloginsepearte;
	/**
	 * Header array from the latest scrollingnotification reply, written from doInBackground.
	 */
	JSONArray Amount = null;
	/**
	 * The names ending in set come from the LOGIN preferences and are null when a key is absent;
	 * memid and types come from ParentSession and are sent with the header requests.
	 */
	String balanceset, nameset, idset, parentset, typeset, types, mobileset,
	memid;

	/**
	 * Counts the runtimer ticks on which a fetch was started.
	 */
	int second = 0;
	JSONParser updatedata = new JSONParser();
	/**
	 * timeStamp is formatted once in onCreate; header holds the second Header entry's "Balance"
	 * value and takes priority over balanceset in tt1.
	 */
	String timeStamp, header;
	
	/**
	 * Loads login data, starts header polling, picks the menu by type, builds both drawers and the
	 * action-bar custom view, then opens the default fragment only on a fresh start.
	 */
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.reportnavigation);
		// ParentSession supplies the id and type for the header fetch, while the display fields
		// come from the private LOGIN preferences file.
		memid = ParentSession.id;
		types = ParentSession.type;
		prefsloginsepearte = getSharedPreferences(
				"LOGIN", Context.MODE_PRIVATE);
		nameset = prefsloginsepearte.getString("name", null);
		balanceset = prefsloginsepearte.getString("balance", null);
		mobileset = prefsloginsepearte.getString("mobile", null);
		idset = prefsloginsepearte.getString("id", null);
		typeset = prefsloginsepearte.getString("type", null);
		parentset = prefsloginsepearte.getString("parent", null);
		
		// running must be true before runtimer posts its first tick; that tick goes through
		// mHandler, so it runs on the main thread after onCreate returns.
		running = true;
		runtimer();
		actionBar = getSupportActionBar();
		checkSession = MainActivity.saveLogin;
		
		// Formatted as year/month/day hour:minute:second and reused unchanged by every later
		// request from this instance.
		final Calendar c = Calendar.getInstance();
		SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		timeStamp = df.format(c.getTime());
		
		// setSelected(true) is what lets a marquee-ellipsized TextView scroll its text.
		txt = (TextView) findViewById(R.id.TextView03);
		txt.setSelected(true);
		// ************************Session checking for the
		// value*****************************
		
		if (Sessiondata.getInstance().getHeadervalues()!= null && !Sessiondata.getInstance().getHeadervalues().equals("")) {
			txt.setVisibility(View.VISIBLE);
			txt.setText(Sessiondata.getInstance().getHeadervalues());
		} else {
			txt.setVisibility(View.GONE);
		}
		
		// *************************End here checked the
		// value***************************************
		postParameters = new ArrayList<NameValuePair>();

		
		// Fills ParentSession.RightSlide before the right-drawer rows are copied from it further
		// down.
		refreshBalance();

		
		// Used only for logoutUser in the logout paths.
		session = new SessionCreator(getApplicationContext());

		mTitle = mDrawerTitle = getTitle();

		// String.valueOf of an int is never null, so parsing always runs; a null or non-numeric
		// typeset throws NumberFormatException, which is caught and leaves type unchanged.
		if (String.valueOf(type) != null) {
			try {
				type = Integer.parseInt(typeset);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}

		// Menu choice: type below 4 uses titles; type 4 with parent "10001" uses titlesthirs; any
		// other type of 4 or more uses titlessecond. For example, type 4 with parent "10002" gets
		// titlessecond. parentset must be non-null when type is 4.
		if (type < 4) {

			menutitles = getResources().getStringArray(R.array.titles);
		}

		else if ((type == 4) && parentset.equals("10001")) {


			menutitles = getResources().getStringArray(R.array.titlesthirs);
		}
		

		else if (type > 3) {

			menutitles = getResources().getStringArray(R.array.titlessecond);
		
		}

		menuIcons = getResources().obtainTypedArray(R.array.icons);

		postParameters = new ArrayList<NameValuePair>();

		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

		mDrawerList = (ListView) findViewById(R.id.left_drawer);
		
		rightdrawerlist = (ListView) findViewById(R.id.right_drawer); 
		
		mList = new ArrayList<HashMap<String, String>>();
		

		// slide menu items
		// ****************popup for the navigation drawer********************************
		txt.setText(Sessiondata.getInstance().getHeadervalues());
		rowItems = new ArrayList<RowItem>();
		rightrowItems=new ArrayList<RightRowItem>();
		
		// adding nav drawer titles to the list
		for (int i = 0; i < menutitles.length; i++) {

			// One map per title, so three titles give three rows; mList size is logged on every
			// pass.
			HashMap<String, String> hm = new HashMap<String, String>();
			hm.put(ROWVALUE, menutitles[i]);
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
		// **********************changing colour to navigation
		// bar*****************
		actionBar.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
		// **************************customisation begin
		// here*****************
		View mCustomView = mInflater.inflate(R.layout.checkcustom, null);
		actionBar.setCustomView(mCustomView);
		// The custom view holds the dashboard icon, tt for the current section name and tt1 for
		// the balance or header text.
		dashboardcustom = (ImageView) actionBar.getCustomView().findViewById(R.id.dashboardcustom);
		dashboardcustom.setOnClickListener(new View.OnClickListener() {
			// **************imageview syncng to the
			// dashboard************************
			
			@Override
			public void onClick(View v) {
				// Resets the sync flag in the shared Sessiondata singleton before
				// DashboardActivity starts.
				Sessiondata.getInstance().setSyncvalidation(0);
				Intent dash = new Intent(getApplicationContext(),
						DashboardActivity.class);
				startActivity(dash);
				
			}
		});
		// *********************************customisation end
		// here*****************************************
		tt = (TextView) actionBar.getCustomView().findViewById(R.id.searchfield);
		tt.setGravity(Gravity.LEFT);
		tt1 = (TextView) actionBar.getCustomView().findViewById( R.id.searchfieldddddd);
		tt1.setGravity(Gravity.LEFT);
		try {
			// tt1 starts with the stored balance; onResume and a completed header fetch replace it
			// with header once that is set.
			tt1.setText(balanceset);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}

		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayShowTitleEnabled(false);

		// release the typed array
		menuIcons.recycle();
		
		// add items from ParentSession class
		
		String []stringvalues=ParentSession.RightSlide.toArray(new String[ParentSession.RightSlide.size()]);
		  // RightSlideitemListener acts by position, so this copy keeps refreshBalance's order: 2
		  // calls care, 3 changes the password, 5 opens the money dashboard, 6 logs out.
		  for(int i = 0;i < stringvalues.length;i++){
			  RightRowItem items =new RightRowItem(stringvalues[i]);
			  
			  rightrowItems.add(items);
			  
			  }
		
		
		ParentSession.logintype="Data Success";
		
		String[] from = { "rowvalue" };//string array
		int[] to = { R.id.title };//int array of views id's
		String[] from1 = { "rowvalue" };//string array
		int[] to1 = { R.id.title };
		
	    // SimpleAdapter binds each map's "rowvalue" entry to R.id.title inside list_item.
	    mAdapter = new SimpleAdapter(getApplicationContext(), mList, R.layout.list_item, from, to);
	  
	   
	     mDrawerList.setAdapter(mAdapter);
	     adapterright = new CustomAdapterRight(getApplicationContext(), rightrowItems);

	     rightdrawerlist.setAdapter(adapterright);

	    mDrawerList.setOnItemClickListener(new SlideitemListener());
	

	    rightdrawerlist.setOnItemClickListener(new RightSlideitemListener());

		// ActionBarDrawerToggle ties together the the proper interactions
		// between the sliding drawer and the action bar app icon

		if (mDrawerLayout != null && mDrawerList != null
				&& rightdrawerlist != null && mDrawerToggle != null) {
		} else {
			
			mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
			mDrawerList = (ListView) findViewById(R.id.left_drawer);
			rightdrawerlist = (ListView) findViewById(R.id.right_drawer);

			// mDrawerToggle is still null when a new instance reaches this point, so this branch
			// always creates the toggle, and it must exist before setDrawerListener, onPostCreate
			// and onOptionsItemSelected use it.
			mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
					R.drawable.ic_drawer, R.string.drawer_open,
					R.string.drawer_close) {
				// Only the left drawer changes the title and refreshes the menu; closing the right
				// drawer leaves both alone.
				public void onDrawerClosed(View view) {

					if (view.equals(mDrawerList)) {
						getSupportActionBar().setTitle(mDrawerTitle);
						invalidateOptionsMenu();
						mDrawerToggle.setDrawerIndicatorEnabled(true);
					}
				}

				// invalidateOptionsMenu makes onPrepareOptionsMenu run again, which hides the
				// action items while the left drawer is open.
				public void onDrawerOpened(View view) {

					if (view.equals(mDrawerList)) {

						getSupportActionBar().setTitle(getString(R.string.app_name));
						invalidateOptionsMenu();
						mDrawerToggle.setDrawerIndicatorEnabled(true);

					}

				};
				public void onDrawerSlide(View drawerView, float slideOffset) {

				};

			};
		}

		mDrawerLayout.setDrawerListener(mDrawerToggle);
		
		// on first launch show the default nav item
		if (savedInstanceState == null) {
			
			// The default screen is Syndata: position 8 in the first two menus and position 5 in
			// the third. It is skipped on restore so that the restored fragment stays.
			try {
				if (type < 4) {
					updateDisplay_2(8);
				} else if (type == 4 && parentset.equals("10001")) {
					updateDisplay_2(8);

				}

				else if (type > 3) {

					updateDisplay_2(5);
					

				}
			} catch (java.lang.NoClassDefFoundError e1) {
				e1.printStackTrace();
			}

		}
	}

/**
 * Rebuilds the shared seven-row list in a fixed order and clears it first, so repeated calls never
 * duplicate rows; rightrowItems was copied from it once in onCreate.
 */
public void refreshBalance(){
		
	
	ParentSession.RightSlide.clear();
	
	// String concatenation turns a null name into "Welcome null".
	ParentSession.RightSlide.add("Welcome "+ nameset);
	ParentSession.RightSlide.add("Mobile: "+mobileset);
	ParentSession.RightSlide.add("Call customer care");
	ParentSession.RightSlide.add("Change Password");
	ParentSession.RightSlide.add("Version:"+Sessiondata.getInstance().getVersioncode());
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
	 * Shows the screen for a left-drawer position. type is parsed again, the same three-way split
	 * as in onCreate picks a table, and each case puts its fragment into frame_container, sets tt
	 * to menutitles[position] and closes the left drawer. Positions a table lacks do nothing, and
	 * the string-array order must match these cases.
	 */
	private void updateDisplay_2(int position) {

		if (String.valueOf(type) != null) {
			try {
				type = Integer.parseInt(typeset);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		// First table: positions 0 to 12 open screens and 13 logs out.
		if (type < 4) {

			switch (position) {

			// replace leaves a single fragment in the container, and nothing is added to the back
			// stack, so Back does not return to the previous screen.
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
						.replace(R.id.frame_container, Transfer.newInstance(),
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
								Payment_Request_Fragment.newInstance())
						.commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			case 7:
				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container, Bank_fragment.newInstance(),
								Bank_fragment.TAG).commit();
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
						.replace(R.id.frame_container, DayReportData.newInstance(),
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
			// Logout clears the SharedPreference store, ends the session, then finishes the
			// activity.
			case 13:
				SharedPreference pref = new SharedPreference(
						getApplicationContext());
				pref.clear();
				session.logoutUser();

				finish();
				break;

			
			}
		}

		else if ((type == 4) && parentset.equals("10001")) {

			// Reached only for type 4 with parent "10001": positions 0 to 9 open screens and 10
			// logs out.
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
						.replace(R.id.frame_container, Bank_fragment.newInstance(),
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
				.replace(R.id.frame_container, Billdata.newInstance(),
						Billdata.TAG).commit();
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
				SharedPreference pref = new SharedPreference(
						getApplicationContext());
				pref.clear();
				session.logoutUser();
				
				finish();
				break;
			}

		}
		// **************************second navigation drawer
		// details*****************************************//

		else if (type > 3) {
			// Any remaining type of 4 or more: positions 0 to 6 open screens and 7 logs out.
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
				.replace(R.id.frame_container, DayReportData.newInstance(),
						DayReportData.TAG).commit();
		        tt.setText(menutitles[position]);
		        mDrawerLayout.closeDrawer(mDrawerList);
				break;
			case 5:
				getSupportFragmentManager()
				.beginTransaction()
				.replace(R.id.frame_container, Syndata.newInstance(),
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
				SharedPreference pref=new SharedPreference(getApplicationContext());
				pref.clear();
				session.logoutUser();
				
				finish();
				break;
  
			}
			
		} 

	}



	// navigation drawer item click
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Pass the event to ActionBarDrawerToggle, if it returns
		// true, then it has handled the app icon touch event

		boolean result;

		// The toggle consumes taps on the home icon and opens or closes the left drawer itself.
		if (mDrawerToggle.onOptionsItemSelected(item)) {
			result = true;

		}

		else {
			
			
			switch (item.getItemId()) {

			// Rebuilds the shared row list and opens the END drawer, which is the right side in
			// left-to-right layouts.
			case R.id.rightSlider:
				refreshBalance();
				mDrawerToggle.onOptionsItemSelected(item);
				mDrawerLayout.openDrawer(GravityCompat.END);

				if (mDrawerLayout.isDrawerOpen(rightdrawerlist))
					mDrawerLayout.closeDrawer(rightdrawerlist);
				result = true;
				break;
			default:
				// Any other menu item goes to the superclass.
				result = super.onOptionsItemSelected(item);
				break;
			}
		}

		return result;
	}

	/**
	 * Every action item is hidden while the left drawer is open and shown again once it closes.
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// if nav drawer is opened, hide the action items
		for (int i = 0; i < menu.size(); i++)
			menu.getItem(i).setVisible(!mDrawerLayout.isDrawerOpen(mDrawerList));
		return super.onPrepareOptionsMenu(menu);

	}

	/**
	 * Passes the tapped row position straight to updateDisplay_2.
	 */
	class SlideitemListener implements ListView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

			// display view for selected nav drawer item

			updateDisplay_2(position);
			
		}
	}

	class RightSlideitemListener implements ListView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

			
			// Positions follow refreshBalance's order; 0, 1 and 4 (welcome, mobile, version) do
			// nothing.
			if(position == 2){//  call customercare
				attemptSignIn(idset,timeStamp);
			}else if(position == 3){// change password fragment
				
					getSupportFragmentManager()
					.beginTransaction()
					.replace(R.id.frame_container, Change_Password_Fragment.newInstance(),
							Change_Password_Fragment.TAG).commit();
					tt.setText("Change Password");
					// Only this path closes the right drawer; the dashboard and call paths leave
					// it as it is.
					mDrawerLayout.closeDrawer(rightdrawerlist);
			
			}else if(position == 4){
			}else if(position == 5){//money dsahboard activity
				Intent moneydashbaord = new Intent(SynaActivity.this,
						AgentDashboardActivity.class);
				startActivity(moneydashbaord);
			
			}else if(position == 6){
				// logout function: clear shared preference details
			  
			     SharedPreference pref=new SharedPreference(getApplicationContext());
				 // Same logout sequence as the last row of each left-menu table.
				 pref.clear();
			  
			  Log.e("test","logout"+MainActivity.saveLogin); 
			  session.logoutUser();
			  finish();
			  
			   }
			   
			  }
			 
			  
		}

	
	// ********************call customercare from server*******************
	
	private void attemptSignIn(String user,String time) {

		// The dialog is dismissed in the success callback, after parseJson has run.
		final ProgressDialog Dialog = new ProgressDialog(this);
		Dialog.setMessage("Connecting to customer care service");
		Dialog.show();

		// Posts memid and the onCreate timestamp to base_url plus andr_starcare.php; Volley
		// delivers both callbacks on the main thread.
		Map<String, String> params = new HashMap<String, String>();

		params.put("memid",user);
		params.put("time",time);
		CustomJsonObjRequest obj = new CustomJsonObjRequest(Request.Method.POST,getResources().getString(R.string.base_url)+ "andr_starcare.php", params,
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject json) {

						Log.d("userreposeforresponse", ""+ json.toString());

						parseJson(json);
						Dialog.dismiss();
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						VolleyLog.d("volley", "Error: " + error.getMessage());
					}
				}){};
		AppController.getInstance().addToRequestQueue(obj);
	}	
	
		/**
		 * Reads the "Star Care" array and starts one direct call per entry using its "care"
		 * number. A missing key throws JSONException, which ends the loop after any calls already
		 * started.
		 */
		private void parseJson(JSONObject json) {

			try {

				// Getting JSON Array node//
				JSONArray opParams = json.getJSONArray("Star Care");

				for (int i = 0; i < opParams.length(); i++) {

					JSONObject obj = opParams.getJSONObject(i);
					Log.d("objvalue", ""+ obj);

				

					// PhoneLbale
					String phNo = obj.getString("care");
					Log.e("PhoneNumber", "PhoneNumber"+ phNo);
					
					 // place the call to the customer care number
					   Intent callIntent = new Intent(Intent.ACTION_CALL);
					    // ACTION_CALL dials without user confirmation and needs the CALL_PHONE
					    // permission.
					    callIntent.setData(Uri.parse("tel:"+phNo));
					    startActivity(callIntent);
				}
			}

			catch (JSONException e)

			{
				e.printStackTrace();

			}

		    
		    
		 }
		
		
		


	
	
	/**
	 * Syncs the drawer indicator after state restore; this needs the toggle created in onCreate.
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
		running = true;
		try {

			// Prefers the fetched header value and falls back to the stored balance from login.
			tt1.setText(header != null ? header : balanceset);

		} catch (Exception e) {
			e.printStackTrace();

		}
		// stuff to do when the activity is visible to the user
	}

	/**
	 * Forwards configuration changes so the toggle can update its indicator.
	 */
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		mDrawerToggle.onConfigurationChanged(newConfig);
	}


	/**
	 * Pager adapter with four fixed pages in the same order as the tabs array.
	 */
	public class TapFragmentManager extends FragmentStatePagerAdapter {

		public TapFragmentManager(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int index) {

			switch (index) {
			case 0:

				return new AutoRecharge();

			case 1:

				return new MNPrecharge();
			case 2:

				return new DatacardRecharge();
			case 3:

				return new SpecialRecharge();

			}

			// Only reached for an index outside 0 to 3; getCount of 4 keeps the pager within that
			// range.
			return null;
		}

		@Override
		public int getCount() {

			return 4;
		}
	}
	
	// step 1.
	public class scrollingnotification extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		// Step 2.
		@Override
		protected String doInBackground(String... args) {

			// Runs on a background thread and sends memid, type, the onCreate timestamp and page
			// "Sync".
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			
			params.add(new BasicNameValuePair("memid",memid));
			params.add(new BasicNameValuePair("type",types));
			params.add(new BasicNameValuePair("time",timeStamp));
			params.add(new BasicNameValuePair("page","Sync"));

		// step 3.
	JSONObject jsoner = updatedata.makeHttpRequest(url_header,
					"POST", params);

			// A null reply skips parsing, so balance and header keep their previous values.
			if (jsoner != null) {
				try {

					// At least two Header entries are needed. With only one, getJSONObject(1)
					// throws before either field is assigned, so neither changes.
					Amount=jsoner.getJSONArray("Header");
					
					JSONObject re = Amount.getJSONObject(0);
					JSONObject re1=Amount.getJSONObject(1);
					// balance takes the first entry's "header" key and header takes the second
					// entry's "Balance" key.
					balance = re.getString("header");
					header=re1.getString("Balance");
					String name=re1.getString("Balance");
					
					// Getting JSON Array node
					  for (int i = 0; i < jsoner.length(); i++) {
					   JSONObject value = Amount.getJSONObject(i);	  
					    
					  }
					} catch (JSONException e) {
					
					e.printStackTrace();
				
				}
				
			}
		
		return null;

		}

	// step 4.
	protected void onPostExecute(String file_url) {

		// Runs on the UI thread after the fetch, so the text views can be touched here. If the
		// request failed, both views are set to whatever balance and header held before; while
		// those are null the views keep what they show.
		if (balance != null) txt.setText((balance));
		if (balance != null && !balance.equals("")) txt.setVisibility(View.VISIBLE);
		if (header != null) tt1.setText(header);


	}
	}

	/**
	 * Posts postparams to URL through ParentsWebService and reacts to the status string it
	 * returns.
	 */
	public class BackGroundTask extends AsyncTask<String, Context, String> {
		String URL = null;

		List<NameValuePair> postparams = new ArrayList<NameValuePair>();
		private Context mContext;

		public BackGroundTask(String aURL, Context context) {

		}

		/**
		 * The only constructor that stores its arguments.
		 */
		public BackGroundTask(String aURL, Context context,
				List<NameValuePair> postparams) {
			this.URL = aURL;
			this.mContext = context;
			this.postparams = postparams;
		}

		protected void onPreExecute() {

			super.onPreExecute();

			if (this.URL.trim().equals("https://rechargehub.example/android/andr_balance.php")) {

			}

		}

		@Override
		protected String doInBackground(String... params) {

			String aStatus;

			// A task cancelled before it starts returns "FAILURE1", which onPostExecute ignores.
			if (this.isCancelled()) {

				aStatus = "FAILURE1";

			}

			else {

				ParentsWebService asyncRequestObject = new ParentsWebService(URL, postparams,
						null);
				aStatus = asyncRequestObject.getOfferDetails();

			}

			return aStatus;
		}

		protected void onPostExecute(String result) {

			super.onPostExecute(result);
			System.out.println("result" + result);

			if (!result.trim().equals("FAILURE1")) {

				// "FAILURE" shows an alert with Retry and Cancel; other results cause no dialog.
				if (result.trim().equals("FAILURE")) {

					final AlertDialog alertDialog = new AlertDialog.Builder(
							mContext).create();

					// Setting Dialog Title
					alertDialog.setTitle("Failed!");

					// Setting Dialog Message
					alertDialog.setMessage("Error occured");

					alertDialog.setButton2("Retry",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {

									// An AsyncTask can be executed only once, so Retry builds a
									// fresh task with the same URL, context and parameters.
									BackGroundTask task = new BackGroundTask(
											URL, mContext, postparams);
									task.execute();
									alertDialog.dismiss();
								}
							});

					alertDialog.setButton("Cancel",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									alertDialog.dismiss();

								}
							});
					alertDialog.show();

				} else if (result.trim().equals("SUCCESS")) {

					if (this.URL.trim().equals(
							"https://rechargehub.example/android/andr_balance.php")) {

					}

				}

			}

		}

	}
	
	
	
// ************************Right sidenavigation Header Server
// added*************************************
	public void callAsynchronousTask() {
		// The Handler binds to the calling thread's looper, so the Timer thread's ticks are posted
		// back to that thread before the request runs.
		final Handler handler = new Handler();
		Log.d("calling", "calling");
		
		// Each call creates its own Timer with its own thread; ticks start at once and repeat
		// every 120000 ms, and exceptions are swallowed.
		Timer timer = new Timer();
		TimerTask doAsynchronousTask = new TimerTask() {
		        public void run() {
		        handler.post(new Runnable() {
		        public void run() {
		        try {
		        	attemptSignInfornaivgaion(memid, types);
		
		        } 
		        catch (Exception e) {
		        }
		        }
		        });
		        }
		        };
		        timer.schedule(doAsynchronousTask, 0, 120000); // execute every 120000 ms
		        
	}

	
	
	/**
	 * Posts memid and the second argument as "type" to base_url plus header.php; a successful
	 * reply goes to parseJsonforheader.
	 */
	private void attemptSignInfornaivgaion(String user,String phone) {
	

		Map<String, String> params = new HashMap<String, String>();

		params.put("memid",user);
		params.put("type",phone);
		CustomJsonObjRequest obj = new CustomJsonObjRequest(Request.Method.POST,getResources().getString(R.string.base_url)+ "header.php", params,
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject json) {

						Log.d("userreposeforresponse", ""+ json.toString());

						parseJsonforheader(json);
						
						
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						VolleyLog.d("volley", "Error: " + error.getMessage());
					}
				}){};
		AppController.getInstance().addToRequestQueue(obj);
	}	
	
		/**
		 * Stores each Header entry's "header" value in Sessiondata and shows it in txt, so the
		 * last entry wins: with three entries, txt ends on the third.
		 */
		private void parseJsonforheader(JSONObject json) {

			try {

				// Getting JSON Array node//
				JSONArray opParams = json.getJSONArray("Header");

				// A JSONException on any entry stops the loop, but entries before it have already
				// been applied.
				for (int i = 0; i < opParams.length(); i++) {

					JSONObject obj = opParams.getJSONObject(i);
					Log.d("objvalue", ""+ obj);

				

					// Id
					String id = obj.getString("header");
					Sessiondata.getInstance().setHeadervalues(id);
					
					txt.setText(Sessiondata.getInstance().getHeadervalues());
				}
				
			}

			catch (JSONException e)

			{
				e.printStackTrace();

			}

		    
		    
		 }
	
	/**
	 * Runs a header fetch, then reposts itself on mHandler after 120000 ms, so onDestroy's
	 * removeCallbacksAndMessages clears it too.
	 */
	Runnable mHandlerTask = new Runnable()
	{
	     @Override 
	     public void run() {
	    	 Log.d("calling", "call");
	    	 attemptSignInfornaivgaion(memid, types);
	         mHandler.postDelayed(mHandlerTask, 120000); 
	    }
	};
	/**
	 * Runs the first tick at once on the calling thread; later ticks come from mHandler.
	 */
	void startRepeatingTask()
	{
	    mHandlerTask.run(); 
	}
						 
 /**
  * Holds the loop on mHandler, so the single removal in onDestroy ends it.
  */
 private void runtimer() {
	 
	 final Handler handle = mHandler;
	 handle.post(new Runnable() {

	 @Override
	  public void run() 
	 
	 {
		 // The runnable reposts itself every INTERVAL whatever the flag says, until onDestroy
		 // removes it; running only decides whether a fetch starts on each tick. onPause, onStop
		 // and onDestroy set it false, and onResume sets it true again.
		 if(running){
			    // Each tick starts a new AsyncTask, because an instance cannot be executed twice.
			    new scrollingnotification().execute();
			    second++;
			 }
			// Last command as this repeating. This repeats until onDestroy.
			
			handle.postDelayed(this, INTERVAL);

	 };
	 });
}

 @Override
 protected void onStart() {
     super.onStart();
 }
 @Override
 protected void onStop() {
     // A fetch already in flight still finishes and updates the views in onPostExecute.
     super.onStop();
     running = false; 
 }

 @Override
 protected void onDestroy() 
 {
     super.onDestroy();
     running = false;
     // Passing null removes every pending callback and message on mHandler, ending the runtimer
     // loop and mHandlerTask if it was started.
     mHandler.removeCallbacksAndMessages(null);
 }

 @Override
 protected void onPause() {
     // Leaves the loop ticking but stops new fetches until onResume sets the flag again.
     super.onPause();
     running = false;
 }
 
}
