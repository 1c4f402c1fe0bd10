/*
 * Runs the sub-account screen, which has three parts: a left drawer of menu entries whose
 * positions choose the fragment that fills frame_container, a right drawer of account actions, and
 * a custom action bar showing a title and a balance. onCreate reads the login values from the
 * LOGIN preferences. It derives a numeric account type, and that type picks both the menu title
 * array and the position-to-fragment mapping used by updateDisplay_2. onCreate also starts a
 * main-thread loop that, every two minutes, runs scrollingnotification to fetch the header text
 * and the balance. The right drawer rows are copied from ParentSession.RightSlide, so
 * refreshBalance must fill that list first, and the listener matches rows by the order in which
 * refreshBalance adds them. The running flag, set by the lifecycle callbacks, gates each poll, and
 * onDestroy clears the loop from mHandler.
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

public class SubAccNavigation  extends ActionBarActivity {
	 /**
	  * Period of the header poll in milliseconds: 1000 * 60 * 2 = 120000.
	  */
	 private static final int INTERVAL = 1000 * 60 * 2; // 2 minutes
	private static long back_pressed;
	/**
	 * Endpoint that customercare posts to through JSONParser.makeHttpRequest.
	 */
	private static String url_customercare= "https://www.topup.example/android/andr_starcare.php";

	/**
	 * Endpoint that scrollingnotification posts to on each poll tick.
	 */
	private static String url_header= "https://www.topup.example/android/header.php";

	public static final String TAG = RechargeFragmentNavigation.class
			.getSimpleName();
	private DrawerLayout mDrawerLayout;
	TypedArray menuIcons;
	String[] menutitles;
	private ListView mDrawerList;
	private SimpleAdapter mAdapter;
	private List<HashMap<String, String>> mList;
	private ActionBarDrawerToggle mDrawerToggle;
	private ListView rightdrawerlist;
	private SimpleAdapter rightAdapter;
	private CharSequence mDrawerTitle;
	private CharSequence mTitle;
	/**
	 * Assigned in onCreate from the custom action bar view; updateDisplay_2 and the right drawer
	 * listener write the name of the selected entry into it.
	 */
	static TextView tt;
	/**
	 * Assigned in onCreate from the custom action bar view; it first shows the stored balance and
	 * is later overwritten by scrollingnotification.onPostExecute.
	 */
	static TextView tt1;
	private CustomAdapter adapter;
	private CustomAdapterRight adapterright;
	private List<RowItem> rowItems;
	private List<RightRowItem> rightrowItems;
	/**
	 * Key of each left-drawer row map; the SimpleAdapter binds the value under this key to
	 * R.id.title.
	 */
	private final String ROWVALUE = "rowvalue";
	BackGroundTask mTask = null;
	ActionBar actionBar;
	TextView txt;
	ImageView dashboard;
	ImageView refresh;
	SessionCreator session; 
	boolean checkSession;
	/**
	 * balance and header are written by scrollingnotification on its worker thread and read in its
	 * onPostExecute; balance gets item 0's "header" string and header gets item 1's "Balance"
	 * string.
	 */
	String nameset, balanceset,idset,mobileset,typeset,parentset,balance,header;
	SharedPreferences prefsloginsepearte;
	/**
	 * Parsed from typeset; it stays at its previous value (0 on first creation) when parsing
	 * fails, which sends that case into the type<4 branches.
	 */
	int type;
	ProgressDialog pDialog;
	String types,timeStamp;
	TabsPagerAdapter fragmentManger;
	ArrayList<NameValuePair> postParameters;

	String memid;
	 /**
	  * Created during activity construction on the main thread, so runnables posted to it run on
	  * the main thread; runtimer's loop lives here until onDestroy clears it.
	  */
	 Handler mHandler = new Handler();
	 ViewPager viewPager;
	 JSONArray Amount = null;
	 private String[] tabs = { "Auto", "MNP", "Data Card","Special" };
	 int second = 0;
	 JSONParser updatedata = new JSONParser();
	 /**
	  * Read by each poll tick; onCreate and onResume set it true, and onPause, onStop and
	  * onDestroy set it false.
	  */
	 private boolean running;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.subaccnavigation);
		// Copies MainActivity's login flag once at creation; it is not re-read later.
		checkSession = MainActivity.saveLogin;
		 txt = (TextView)findViewById(R.id.TextView03);
		 // A TextView with marquee ellipsizing only scrolls while it is selected.
		 txt.setSelected(true);
		 
		actionBar = getSupportActionBar();
		 // Formatted once here, so every later poll and customer care request sends the activity's
		 // creation time, not the time of the request.
		 timeStamp = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(Calendar.getInstance().getTime());
		 running = true;
		 // Mode 0 is MODE_PRIVATE; each getString below returns null when its key is absent.
		 prefsloginsepearte=getSharedPreferences("LOGIN",0);
		 nameset=prefsloginsepearte.getString("name", null);
		 balanceset=prefsloginsepearte.getString("balance", null);
		 mobileset=prefsloginsepearte.getString("mobile", null);
		 idset=prefsloginsepearte.getString("id", null);
		 typeset=prefsloginsepearte.getString("type", null);
		 parentset=prefsloginsepearte.getString("parent", null);
		 memid=idset;
		 types=typeset;

			// The first tick is posted, not run directly, so it executes after onCreate returns,
			// when txt and tt1 are already assigned for scrollingnotification.onPostExecute.
			runtimer();
			
		postParameters = new ArrayList<NameValuePair>();
		 // Must run before the right drawer rows are built further down, because those rows are
		 // copied from ParentSession.RightSlide.
		 refreshBalance();
	
		session = new SessionCreator(getApplicationContext());
	
		mTitle = mDrawerTitle = getTitle();
		// Integer.parseInt throws NumberFormatException for a null or non-numeric typeset such as
		// "abc"; the catch leaves type unchanged, so with no stored type it is 0.
		if(String.valueOf(type)!=null){						
		try{
			type = Integer.parseInt(typeset);
		}catch(NumberFormatException e){
			e.printStackTrace();
		}
		}
		// nav drawer icons from resources
		menuIcons = getResources().obtainTypedArray(R.array.icons);
			
			mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
			mDrawerList = (ListView) findViewById(R.id.left_drawer);
			rightdrawerlist = (ListView) findViewById(R.id.right_drawer);
			mList = new ArrayList<HashMap<String, String>>();
			
			
			// Shows header text cached in Sessiondata by an earlier poll; a null or empty value
			// hides the line until a poll returns non-empty text.
			if(Sessiondata.getInstance().getHeadervalues()!=null&&!Sessiondata.getInstance().getHeadervalues().equals("")){
			txt.setVisibility(View.VISIBLE);
			txt.setText(Sessiondata.getInstance().getHeadervalues());
			}else{
				txt.setVisibility(View.GONE);
			}
			
			rowItems = new ArrayList<RowItem>();
			rightrowItems = new ArrayList<RightRowItem>();
			// The title array chosen here is also indexed by updateDisplay_2 for the action bar
			// title, so each array must have an entry for every position its switch handles; type
			// 2 reads R.array.titles and type 5 reads R.array.titlessecond.
			if(type<4){
				menutitles = getResources().getStringArray(R.array.titles);
			}
			else if(type>3){
			menutitles=getResources().getStringArray(R.array.titlessecond);
			}else if(type==4 && parentset.equals("10001"))
			{
					menutitles=getResources().getStringArray(R.array.titlesthirs);
			}

			// Builds one single-entry map per title, keyed by ROWVALUE, which is the row shape the
			// SimpleAdapter below expects.
			for (int i = 0; i < menutitles.length; i++) {
				HashMap<String, String> hm = new HashMap<String, String>();
				hm.put(ROWVALUE, menutitles[i]);
				mList.add(hm);
			}
			getSupportActionBar().setHomeButtonEnabled(true);
			LayoutInflater mInflater = LayoutInflater.from(this);
			actionBar.setDisplayShowCustomEnabled(true);
			actionBar.setDisplayShowHomeEnabled(true);
			actionBar.setDisplayShowTitleEnabled(false);
			getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_drawer);
			actionBar.setHomeButtonEnabled(true);
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setIcon(R.drawable.ic_logo);
			actionBar.setDisplayUseLogoEnabled(true);
			actionBar.setDisplayShowHomeEnabled(true);
			actionBar.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
			// The inflated custom view holds the dashboard icon and both text views; they are
			// found through getCustomView after setCustomView installs it.
			View mCustomView = mInflater.inflate(R.layout.checkcustom, null);
			actionBar.setCustomView(mCustomView);
			dashboard = (ImageView) actionBar.getCustomView().findViewById(R.id.dashboardcustom);
			dashboard.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Resets Sessiondata's sync validation to 0 before opening DashboardActivity;
					// this activity is not finished, so it stays on the back stack.
					Sessiondata.getInstance().setSyncvalidation(0);
					Intent dash=new Intent(getApplicationContext(), DashboardActivity.class);
					startActivity(dash);
					
				}
			});

			tt = (TextView) actionBar.getCustomView().findViewById(
					R.id.searchfield);
			tt1 = (TextView) actionBar.getCustomView().findViewById(
					R.id.searchfieldddddd);
		// Shows the balance stored at login until the first poll's onPostExecute replaces it.
		try{
				 
			    tt1.setText(balanceset);
			   
			 }catch(Exception e){
			 e.printStackTrace();
			 }
			actionBar.setDisplayShowCustomEnabled(true);
			actionBar.setDisplayShowTitleEnabled(false);
			// Recycle the typed array
			menuIcons.recycle();
			
			// Snapshot of RightSlide: the row items capture these strings once, so later
			// refreshBalance calls rebuild the shared list but do not change these row items.
			String rightvalues[] = ParentSession.RightSlide
					.toArray(new String[ParentSession.RightSlide.size()]);
			
			for (int i = 0; i < rightvalues.length; i++) {
				RightRowItem items = new RightRowItem(rightvalues[i]);
				rightrowItems.add(items);

			}
			
			
			
			ParentSession.logintype = "Data Success";
			String[] from = { ROWVALUE };
			int[] to = { R.id.title };
			// Binds each row map's ROWVALUE entry to R.id.title inside R.layout.list_item.
			mAdapter = new SimpleAdapter(getApplicationContext(), mList,
					R.layout.list_item, from, to);
			mDrawerList.setAdapter(mAdapter);
			
			adapterright = new CustomAdapterRight(getApplicationContext(),
					rightrowItems);
			rightdrawerlist.setAdapter(adapterright);

			// Left drawer positions go to updateDisplay_2; right drawer positions go to
			// RightSlideitemListener, whose cases follow refreshBalance's order.
			mDrawerList.setOnItemClickListener(new SlideitemListener());
			rightdrawerlist.setOnItemClickListener(new RightSlideitemListener());

			// mDrawerToggle is not assigned before this point in onCreate, so this block runs on
			// every creation and creates the toggle that onPostCreate, onConfigurationChanged and
			// onOptionsItemSelected call.
			if (mDrawerLayout == null || mDrawerList == null
					|| rightdrawerlist == null || mDrawerToggle == null) {
				mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
				mDrawerList = (ListView) findViewById(R.id.left_drawer);
				rightdrawerlist = (ListView) findViewById(R.id.right_drawer);

				mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
						R.drawable.ic_drawer, R.string.drawer_open,
						R.string.drawer_close) {
					// Reacts only to the left drawer; closing the right drawer leaves the title
					// and menu as they are.
					public void onDrawerClosed(View view) {
						if (view.equals(mDrawerList)) {
							getSupportActionBar().setTitle(mDrawerTitle);
							// invalidateOptionsMenu makes onPrepareOptionsMenu run again, which
							// shows the action bar items once the left drawer is closed.
							invalidateOptionsMenu();
							mDrawerToggle.setDrawerIndicatorEnabled(true);
						}
					}

					public void onDrawerOpened(View drawerView) {
						if (drawerView.equals(mDrawerList)) {
							// Opening the left drawer shows the app name; the matching
							// invalidateOptionsMenu hides the action bar items.
							getSupportActionBar().setTitle(
									getString(R.string.app_name));
							invalidateOptionsMenu();
							mDrawerToggle.setDrawerIndicatorEnabled(true);
						}
					}

					// Left empty without calling super, so the toggle's own slide handling, which
					// moves the drawer indicator with the drawer, does not run.
					@Override
					public void onDrawerSlide(View drawerView, float slideOffset) {

					}
				};
			}
			
			mDrawerLayout.setDrawerListener(mDrawerToggle);
			// A null bundle means a fresh start; on recreation the FragmentManager restores the
			// previous fragment, so none is added.
			if (savedInstanceState == null) {
				
		// on first launch show the sub-account view

				try {
					// Every branch passes position 5: for type below 4 that is SubAcc_Fragment in
					// the first switch, for type 4 with parent "10001" it is Bank_fragment, and
					// for other types above 3 it is Syndata.
					if (type<4) {
				
							updateDisplay_2(5);

					}else if(type==4 && parentset.equals("10001")){
							updateDisplay_2(5);
					}else if (type>3) {
					  updateDisplay_2(5);
					}
				 
				}catch (NoClassDefFoundError e) {
					
					e.printStackTrace();
				}

			}     
	}
	
	/**
	 * Clearing first keeps repeated calls from appending duplicates. The add order fixes the
	 * positions that RightSlideitemListener matches: 0 welcome, 1 mobile, 2 customer care, 3
	 * change password, 4 version, 5 money dashboard, 6 logout.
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

	public void setTitle(CharSequence title) {
		this.mTitle = title;
		// Stores the title and forwards it to the support action bar.
		getSupportActionBar().setTitle(mTitle);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning true shows the inflated menu; its rightSlider item is handled in
		// onOptionsItemSelected.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	/**
	 * Replaces the fragment in frame_container according to position and account type, writes
	 * menutitles[position] into tt and closes the left drawer. menutitles must have more than
	 * position entries, or an ArrayIndexOutOfBoundsException is thrown. A position with no case
	 * does nothing. For example, typeset "2" with position 2 shows Report_Fragment titled with
	 * menutitles[2].
	 */
	private void updateDisplay_2(int position) {
		if(String.valueOf(type)!=null){						
			try{
				// Re-parsed on each call, so a changed typeset preference value takes effect here;
				// a failed parse keeps the previous type.
				type = Integer.parseInt(typeset);
			}catch(NumberFormatException e){
				e.printStackTrace();
			}
			}
		
		// Types below 4 use cases 0 to 13, and 13 logs out.
		if (type<4) {
			switch (position) {
			case 0:
				
				// replace removes whatever fragment the container holds before adding the new one;
				// the tag lets findFragmentByTag locate it, and commit schedules the change rather
				// than applying it at once.
				getSupportFragmentManager().beginTransaction()
						.replace(
								R.id.frame_container,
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
						.replace(R.id.frame_container, Complaint_Fragment.newInstance(),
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
						.beginTransaction().replace(
								R.id.frame_container,
								Billdata.newInstance(),
								Billdata.TAG).commit();
				
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			case 13:

				// Logout clears the SharedPreference store, has SessionCreator log the user out
				// and finishes this activity; the drawer is not closed because the activity is
				// ending.
				SharedPreference pref = new SharedPreference(getApplicationContext());
				pref.clear();
				session.logoutUser();
				finish();
				break;
			default:

				break;

			}
			
		}else if(type==4 && parentset.equals("10001")){
			switch (position) {
			case 0:
				
				getSupportFragmentManager().beginTransaction()
						.replace(
								R.id.frame_container,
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
						.replace(R.id.frame_container, Complaint_Fragment.newInstance(),
								Complaint_Fragment.TAG).commit();				
				tt.setText(menutitles[position]);			
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			case 4:
			
	     		getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container, Payment_Request_Fragment.newInstance(),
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
				SharedPreference pref = new SharedPreference(getApplicationContext());
				pref.clear();
				session.logoutUser();
				finish();
				break;
			
				
			}
			
		}else if (type>3) {
			switch (position) { 
			case 0:
				
				getSupportFragmentManager().beginTransaction()
						.replace(
								R.id.frame_container,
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
						.replace(R.id.frame_container, Complaint_Fragment.newInstance(),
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
				SharedPreference pref = new SharedPreference(getApplicationContext());
				pref.clear();
				session.logoutUser();
				finish();
				break;

			}
			
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Starts true so that a click consumed by the drawer toggle also returns true.
		boolean handled = true;

		// The toggle consumes home/up presses and opens or closes the left drawer; the empty
		// branch is that case.
		if (mDrawerToggle.onOptionsItemSelected(item)) {

		} else {
			switch (item.getItemId()) {
			case R.id.rightSlider:
				// Rebuilds the shared RightSlide list before the right drawer opens.
				refreshBalance();
				mDrawerToggle.onOptionsItemSelected(item);
				// openDrawer only starts the opening animation, so isDrawerOpen is true here only
				// if the right drawer was already fully open; a press on an open right drawer
				// therefore closes it.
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

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Hides every action bar item while the left drawer is open; the invalidateOptionsMenu
		// calls in the drawer callbacks make this run again.
		boolean drawerOpen = mDrawerLayout.isDrawerOpen(mDrawerList);
		for (int i = 0; i < menu.size(); i++) {
			menu.getItem(i).setVisible(!drawerOpen);
		}
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Called after state restore so the toggle's indicator matches whether the drawer is open.
		mDrawerToggle.syncState();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Lets the toggle recompute its indicator for the new configuration.
		mDrawerToggle.onConfigurationChanged(newConfig);
	}
	/**
	 * The clicked row index equals the index into menutitles, which is the position
	 * updateDisplay_2 switches on.
	 */
	class SlideitemListener implements ListView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			updateDisplay_2(position);
			

		}

	}
	
	private void attemptSignIn(String user) {
		final ProgressDialog Dialog = new ProgressDialog(this);
		Dialog.setMessage("Connecting to customer care service");
		Dialog.show();
		Map<String, String> params = new HashMap<String, String>();
		params.put("memid", user);
		CustomJsonObjRequest obj = new CustomJsonObjRequest(Request.Method.POST,
                getResources().getString(R.string.base_url) + "andr_starcare.php", params,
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

	private void parseJson(JSONObject json) {
        
        try {
        	JSONArray opParams = json.getJSONArray("Star Care");
 		for (int i = 0; i < opParams.length(); i++) {
 			JSONObject obj = opParams.getJSONObject(i);
 			Log.d("objvalue", ""+ obj);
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
 		}catch (JSONException e) {
 			e.printStackTrace();
 		}

	}
	
	  /**
	   * A TimerTask runs on the Timer's own thread, so each run posts the request through a
	   * Handler created on the calling thread.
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
		                        	attemptSignInfornaivgaion(memid,types);
		                           
		                        } catch (Exception e) {
		                           
		                        }
		                    }
		                });
		            }
		        };
		        // First run at 0 ms delay, then every INTERVAL (120000 ms).
		        timer.schedule(doAsynchronousTask, 0, INTERVAL);
		    }
	  
	  /**
	   * Posts memid and the value passed as phone, under key "type", to base_url + "header.php"
	   * through AppController's Volley queue; Volley delivers the response to parseJsonforheader
	   * on the main thread.
	   */
	  private void attemptSignInfornaivgaion(String user, String phone) {

			Map<String, String> params = new HashMap<String, String>();
			params.put("memid", user);
				
			params.put("type", phone);
			
			CustomJsonObjRequest obj = new CustomJsonObjRequest(Request.Method.POST,
	                getResources().getString(R.string.base_url) + "header.php", params,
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
	 * Each element's "header" string overwrites Sessiondata's header value and txt, so with two
	 * elements the second one is shown; an element without "header" throws JSONException, which
	 * stops the loop.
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
		  
		}catch (JSONException e) {
			e.printStackTrace();
		  }
	}
	
	 void startRepeatingTask() {
         // Runs one request at once; mHandlerTask then keeps rescheduling itself.
         mHandlerTask.run(); 
     }
	 Runnable mHandlerTask = new Runnable() {
        @Override 
        public void run() {
            Log.d("calling","call");
            attemptSignInfornaivgaion(memid,types);
            // Reposts itself on mHandler every INTERVAL, so onDestroy's removeCallbacksAndMessages
            // also removes it.
            mHandler.postDelayed(mHandlerTask, INTERVAL);  
        }
    };
    
    /**
     * Self-reposting runnable on mHandler that starts scrollingnotification on each tick while
     * running is true. With ticks at 0, 2 and 4 minutes and a pause from minute 1 to minute 3, the
     * minute-2 tick is skipped and the minute-4 tick polls again.
     */
    private void runtimer() {
   	 final Handler handle = mHandler;

    		handle.post(new Runnable() {

    			@Override
    			public void run() {
    				
    				 if (running) {
    					 // A new task is built each tick because an AsyncTask instance can be
    					 // executed only once.
    					 new scrollingnotification().execute();
    					 second++;
    				    }
    				// Reposting outside the running check keeps the loop alive while paused, so it
    				// does not need restarting on resume.
    				handle.postDelayed(this,INTERVAL);
    			}
    		});
    		
    	 }
    
    /**
     * Every second while running is true, copies Sessiondata's balance into tt1 when Sessiondata's
     * balance update marker equals "bal".
     */
    private void runtimerforbaalnceupdate() {
   	 Handler handle = new Handler();

    		handle.post(new Runnable() {

    			@Override
    			public void run() {
    				
    				 if (running) {
    					 Log.d("runbalance", "bal");
    					
    					 if(Sessiondata.getInstance().getBalanceupdate()!=null&&Sessiondata.getInstance().getBalanceupdate().equals("bal")){
    						 Log.d("inside", "bal");
     				    tt1.setText(Sessiondata.getInstance().getBalance());
    					 }
     				   
    				  
    					 second++;
    				    }
    				handle.postDelayed(this,1000);
    			}
    		});
    	 }
   	
   
    /**
     * Posts memid, type, the creation timeStamp, page "SubAcc" and the version code to url_header,
     * then stores the results in fields that onPostExecute shows on the main thread.
     */
    public class scrollingnotification extends AsyncTask<String, String, String> {

		@Override
        protected void onPreExecute() {
            super.onPreExecute();
           
        }
    	
		
        @Override
        protected String doInBackground(String... args) {	      
        	
        	List<NameValuePair> params = new ArrayList<NameValuePair>();     		
    			params.add(new BasicNameValuePair("memid", memid));
    			params.add(new BasicNameValuePair("type",types));
    			params.add(new BasicNameValuePair("time", timeStamp));
    			params.add(new BasicNameValuePair("page", "SubAcc"));
    			params.add(new BasicNameValuePair("version", Sessiondata.getInstance().getVersioncode()));
    			
    			// A null result skips all parsing, so balance and header keep the values from the
    			// previous poll.
    			JSONObject jsoner = updatedata.makeHttpRequest(url_header, "POST", params);
    			if(jsoner!=null){
    				try{
    					Amount = jsoner.getJSONArray("Header");
    					Log.d("headerdetails", "" + Amount.length());
    					
    					    // Needs at least two elements: with one, getJSONObject(1) throws
    					    // JSONException before balance is assigned, so both fields keep their
    					    // previous values.
    					    JSONObject re = Amount.getJSONObject(0);
    					    JSONObject re1 = Amount.getJSONObject(1);
    					    balance = re.getString("header");
    					    header = re1.getString("Balance");
    					
    					
    					// Stores each element's "header" in Sessiondata, so the last one read
    					// wins; if an element has no "header" key, getString throws and the loop
    					// stops with the earlier value kept.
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
        		
        	
    		// The return value is not used; onPostExecute reads the balance and header fields
    		// instead.
    		return null;
       	  
        }
            
        
        /**
         * Shows the fetched header text and balance
         * **/
        protected void onPostExecute(String file_url) {
           // The header text goes to the scrolling line and the balance goes to the action bar. On
           // the first failed poll both are null and the views keep what they show.
           if (balance != null) txt.setText(balance);
           // Shows the line only for non-empty text, which undoes the GONE set in onCreate.
           if (balance != null && !balance.equals("")) txt.setVisibility(View.VISIBLE);
          if (header != null) tt1.setText(header);
          
        }
         
    }
	/**
	 * Matches positions against refreshBalance's order.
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
			// Any position other than 2 falls into the else branch, where only 5 and 6 act;
			// positions 0, 1 and 4, and position 3 after its fragment swap, do nothing more.
			if (position == 2) {
				new customercare().execute();
				mDrawerLayout.closeDrawer(rightdrawerlist);

			} else {
				if (position == 5) {
					// This activity keeps running underneath, and the right drawer is not closed.
					Intent moneydashbaord = new Intent(SubAccNavigation.this, AgentDashboardActivity.class);
					startActivity(moneydashbaord);

				}
				// Logs out the same way as the left menu's logout entry.
				if (position == 6) {
					SharedPreference pref = new SharedPreference(
							getApplicationContext());
					pref.clear();
					Log.e("test", "logout" + MainActivity.saveLogin);
					session.logoutUser();
					finish();
				}
			}
		}

	}

	/**
	 * Sends postparams to URL through ParentsWebService and reacts to the returned status string:
	 * "FAILURE1" is ignored, "FAILURE" offers a retry, and "SUCCESS" leads to no further action.
	 */
	public class BackGroundTask extends AsyncTask<String, Context, String> {
		private Context mContext;
		List<NameValuePair> postparams = new ArrayList<NameValuePair>();
		String URL = null;

		public BackGroundTask(String string, Context context) {
		}

		public BackGroundTask(String string, Context context,
				List<NameValuePair> params) {
			this.URL = string;
			this.mContext = context;
			this.postparams = params;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (URL.trim().equals("https://topup.example/android/andr_balance.php")) {
				
			}
		}

		@Override
		protected String doInBackground(String... params) {

			String aStatus;
			// A task cancelled before it starts returns "FAILURE1", which onPostExecute ignores.
			if (this.isCancelled()) {
				aStatus = "FAILURE1";
			} else {

				ParentsWebService aWebService = new ParentsWebService(URL,
						postparams, mContext);
				// ...To invoke the URL.
				aStatus = aWebService.getOfferDetails();
				// ...Return the status.
			}
			return aStatus;
		};

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			System.out.println("result" + result);
			// Every status comparison trims the result first, so surrounding whitespace in the
			// service reply does not change the match.
			if (result.trim().equals("FAILURE1")) {

			} else {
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
									// Retry builds a new task, because an AsyncTask executes only
									// once, reusing the same URL, context and parameters.
									new BackGroundTask(URL, mContext,
											postparams).execute();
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

					// Showing Alert Message
					alertDialog.show();

				} else if (result.trim().equals("SUCCESS")) {
					if (URL.trim().equals(
							"https://topup.example/android/andr_balance.php")) {

					}
				}
			}

		}
	}

	/**
	 * Looks up the customer care number with idset and the creation timeStamp, then dials each
	 * number returned, behind a progress dialog.
	 */
	public class customercare extends AsyncTask<String, String, String> {

		/**
		 * Before starting background thread Show Progress Dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(SubAccNavigation.this);
			pDialog.setMessage("Connecting to Customer Care Service");
			pDialog.setIndeterminate(false);
			// The dialog is not cancelable, so only onPostExecute closes it; onPostExecute still
			// runs when doInBackground returns early.
			pDialog.setCancelable(false);
			pDialog.show();
		}

		/**
		 * Fetches the customer care number and places a call to it
		 * */
		@Override
		protected String doInBackground(String... args) {

			// Building Parameters
			List<NameValuePair> params = new ArrayList<NameValuePair>();

			params.add(new BasicNameValuePair("memid", idset));
			params.add(new BasicNameValuePair("time", timeStamp));

			// getting JSON string from URL
			JSONObject jsoner = updatedata.makeHttpRequest(url_customercare,
					"POST", params);
			// If the request yields no JSON object, nothing is read and the dialog is dismissed.
			if (jsoner == null) {
				return null;
			}
			try {
				JSONArray opParams = jsoner.getJSONArray("Star Care");
				// Starts one ACTION_CALL intent per element, so a reply with two elements starts
				// two calls; a JSONException stops the remaining calls.
				for (int i = 0; i < opParams.length(); i++) {
					String phNo = opParams.getJSONObject(i).getString("care");
					try {
						Intent callIntent = new Intent(Intent.ACTION_CALL);
						callIntent.setData(Uri.parse("tel:" + phNo));
						startActivity(callIntent);

					} catch (SecurityException e) {
						// ACTION_CALL requires the CALL_PHONE permission; without it startActivity
						// throws a SecurityException, which is caught so the loop continues with
						// the next number.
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
		protected void onPostExecute(String file_url) {
			pDialog.dismiss();
		}

	}
	/**
	 * Pager adapter with four pages, in the same order as the tabs labels: Auto, MNP, Data Card
	 * and Special.
	 */
	public class TapFragmentManager extends FragmentStatePagerAdapter {

		public TapFragmentManager(FragmentManager fm) {
			super(fm);

		}

		@Override
		public Fragment getItem(int index) {

			// An index outside 0 to 3 matches no case and returns null.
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
			// Fixed at 4 to match the four cases in getItem.
			return 4;
		}

	}  
    
    @Override
	protected void onDestroy() {
		super.onDestroy();
		 // Stops the header poll from sending requests and removes the runnables posted on
		 // mHandler.
		 running = false;
		 mHandler.removeCallbacksAndMessages(null);
	}
	@Override
	protected void onPause() {
		super.onPause();
		 // Stops new polls while the screen is not in the foreground; the loop keeps ticking and
		 // skips each tick.
		 running = false;
	}

	@Override
	protected void onStart() {

		super.onStart();
		 Log.d("onstart","start");
	}

	@Override
	protected void onResume() {

		super.onResume();
		// Polling resumes at the next loop tick; no poll starts immediately here.
		running = true;
		 Log.d("onreusme","resumr");

	}
	@Override
	public void onStop() {
		super.onStop();
		// Same as onPause, so the stopped state also skips polls.
		running = false;

	}
	

}
