/*
 * Runs a navigation-drawer screen that hosts swappable fragments and keeps a scrolling header line
 * and a balance text up to date. onCreate reads the login preferences, picks one of three
 * left-drawer menus from the numeric user type, fills the right drawer from
 * ParentSession.RightSlide, and shows a default fragment for that type. Taps in the left drawer go
 * through updateDisplay_2, which replaces the fragment in frame_container and sets the action-bar
 * title; taps in the right drawer open change-password, customer care, the money dashboard or
 * logout. A Handler loop started by runtimer fires the scrollingnotification task every two
 * minutes while the running flag is true. That task writes the header and balance fields on a
 * worker thread, and UI code reads them later.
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

public class DaySalesActivity extends ActionBarActivity{
	
	private DrawerLayout mDrawerLayout;
	private  ListView mDrawerList;
	private CharSequence mTitle;
	private ActionBarDrawerToggle mDrawerToggle;
	private CharSequence mDrawerTitle;
	/**
	 * Holds one map per menu title under the ROWVALUE key, so the SimpleAdapter can bind each
	 * title to R.id.title in list_item.
	 */
	private List<HashMap<String, String>> mList;
	private SimpleAdapter mAdapter;
	private final String ROWVALUE = "rowvalue";
	private CustomAdapter adapter;
	private List<RowItem> rowItems;
	private List<RightRowItem> rightrowItems;
	private CustomAdapterRight adapterright;
	private ListView rightdrawerlist;
	private SimpleAdapter rightAdapter;
	TypedArray menuIcons;
	ViewPager viewPager;
	TabsPagerAdapter fragmentManger;
	/**
	 * Four labels that line up with the four pages TapFragmentManager returns.
	 */
	private String[] tabs = { "Auto", "MNP", "Data Card", "Special" };
	TextView tt;
	TextView tt1;
    SessionCreator session;
	BackGroundTask mTask = null;
	String memid;
	String types;
	private static long back_pressed;
	boolean checkSession;
	ImageView dashboardcustom;
    Handler mHandler = new Handler();
    /**
     * 1000 * 60 * 2 = 120000 ms, the delay between two runs of the header polling loop.
     */
    private static final int INTERVAL = 1000 * 60 * 2;
    ArrayList<NameValuePair> postParameters; 
   	private static String url_header = "https://www.app-server.example/android/header.php";
   	private static String url_customercare = "https://www.app-server.example/android/andr_starcare.php";
	/**
	 * Filled by scrollingnotification on a worker thread with the "Header" array from the last
	 * response.
	 */
	JSONArray Amount = null;
	JSONParser updatedata = new JSONParser();
	ProgressDialog pDialog;
	String timeStamp;
	String header;
	String balance;
	String[] menutitles;
	TextView txt;
	/**
	 * Copies of the values stored under the "LOGIN" preferences, read once in onCreate; any of
	 * them is null when its key is absent.
	 */
	String nameset,balanceset,mobileset,idset,typeset,parentset;
	SharedPreferences prefsloginsepearte;
	int  type;
	ActionBar actionBar;
	 /**
	  * Counts the polling runs in which the running flag was true and a header request was
	  * started.
	  */
	 int second = 0;
	
	public static final String TAG = RechargeFragmentNavigation.class
			.getSimpleName();
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reportnavigation);
        // The preferences must be read before refreshBalance, menu selection and the first header
        // poll, since all of them use these values.
        prefsloginsepearte = getSharedPreferences("LOGIN", 0);
        nameset = prefsloginsepearte.getString("name", null);
    	balanceset = prefsloginsepearte.getString("balance", null);
    	mobileset = prefsloginsepearte.getString("mobile", null);
    	idset = prefsloginsepearte.getString("id", null);
    	typeset = prefsloginsepearte.getString("type", null);
    	parentset = prefsloginsepearte.getString("parent", null);  
    	memid = idset;
    	types = typeset;
    	// running is set before runtimer posts its first run, so a header request is started right
    	// away.
    	running = true;
		runtimer();
    	actionBar = getSupportActionBar();
	// Copies the static login flag from MainActivity at creation time.
	checkSession = MainActivity.saveLogin;
	SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
	Calendar cal = Calendar.getInstance();
	// Formatted once with the pattern yyyy/MM/dd HH:mm:ss; every later request from this screen
	// sends this same creation time.
	timeStamp = sdfDate.format(cal.getTime());
		txt = (TextView) this.findViewById(R.id.TextView03);
		txt.setSelected(true);
		txt.setText(Sessiondata.getInstance().getHeadervalues());
		postParameters = new ArrayList<NameValuePair>();

		// Fills ParentSession.RightSlide before it is copied into the right drawer items further
		// down.
		refreshBalance();
        session = new SessionCreator(getApplicationContext());
        mTitle = mDrawerTitle = getTitle();
		// If the stored type is missing or not a number, Integer.parseInt throws
		// NumberFormatException, which is caught. type then keeps its default 0 and the first menu
		// branch below is used.
		if(String.valueOf(type) != null){
			try{
				type = Integer.parseInt(typeset );
			}
			catch(NumberFormatException e){
				 e.printStackTrace();  
			}
		}
		// Example: type 2 uses titles; type 4 with parent "10001" uses titlesthirs; type 4 with
		// any other parent, or type 5, falls to titlessecond. The position indexes used in
		// updateDisplay_2 must follow the order of the chosen array.
		if(type < 4 )
		       menutitles = getResources().getStringArray(R.array.titles);
		
		else if(type ==4 && parentset.equals("10001")){
		       menutitles = getResources().getStringArray(R.array.titlesthirs);
		}
		else if(type > 3){
			  menutitles = getResources().getStringArray(R.array.titlessecond);
		}
		    // The icon array is released with recycle before onCreate ends, as a TypedArray
		    // requires.
		    menuIcons = getResources().obtainTypedArray(R.array.icons);
		
		postParameters = new ArrayList<NameValuePair>();
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
	    mDrawerList = (ListView) findViewById(R.id.left_drawer);
		rightdrawerlist = (ListView) findViewById(R.id.right_drawer);
		mList = new ArrayList<HashMap<String, String>>();
		// The header line is hidden when no header text has been stored yet, and shown with the
		// stored text otherwise.
		if(Sessiondata.getInstance().getHeadervalues() == null || Sessiondata.getInstance().getHeadervalues().equals("")) {
			txt.setVisibility(View.GONE);
	}  
	else {
		txt.setVisibility(View.VISIBLE);
		txt.setText(Sessiondata.getInstance().getHeadervalues());
	}
		rowItems = new ArrayList<RowItem>();
		rightrowItems = new ArrayList<RightRowItem>();
		// Builds one row per menu title, in array order, so a drawer position equals the index
		// into menutitles.
		for (int i = 0; i < menutitles.length; i++) {
		HashMap<String, String> hm = new HashMap<String, String>();
		hm.put(ROWVALUE, menutitles[i]);
		mList.add(hm);
		}
		this.getSupportActionBar().setHomeButtonEnabled(true);
	    this.getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_drawer);
	    
	    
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
		View mCustomView = mInflater.inflate(R.layout.checkcustom, null);
		actionBar.setCustomView(mCustomView);
		// The dashboard icon in the custom action-bar view opens DashboardActivity.
		dashboardcustom = (ImageView) actionBar.getCustomView().findViewById(R.id.dashboardcustom);
		dashboardcustom.setOnClickListener(new View.OnClickListener()
	    {
	        public void onClick(View v)
	        {
				// Resets the shared sync value to 0 before the dashboard is started.
				Sessiondata.getInstance().setSyncvalidation(0);
				Intent dash = new Intent(getApplicationContext(), DashboardActivity.class);
				startActivity(dash);
	        }

	    });
		tt = (TextView) actionBar.getCustomView().findViewById(R.id.searchfield);
		tt.setGravity(Gravity.LEFT);
		// tt shows the title of the current fragment and tt1 shows the balance. The balance comes
		// from preferences at first and later from the polled header response.
		tt1 = (TextView) actionBar.getCustomView().findViewById(R.id.searchfieldddddd);
		tt1.setGravity(Gravity.LEFT);
		try{
		tt1.setText(balanceset);
		}catch (Exception e) {
			e.printStackTrace();
		}
		actionBar.setDisplayShowCustomEnabled(true);
	    actionBar.setDisplayShowTitleEnabled(false);
		menuIcons.recycle();
		// Copies the seven strings written by refreshBalance into one RightRowItem each.
		// Right-drawer positions 0 to 6 therefore follow refreshBalance's order.
		String[] rightvalues = ParentSession.RightSlide.toArray(new String[ParentSession.RightSlide.size()]);
		for(int i = 0; i < rightvalues.length; i++)
		{
			RightRowItem items = new RightRowItem(rightvalues[i]);
		    rightrowItems.add(items);
		}
		ParentSession.logintype = "Data Success";
		String[] from = { ROWVALUE };
		int[] to = { R.id.title };
	    mAdapter = new SimpleAdapter(getApplicationContext(), mList, R.layout.list_item, from, to);
	    mDrawerList.setAdapter(mAdapter); 
	    adapterright = new CustomAdapterRight(getApplicationContext(),rightrowItems);
	    rightdrawerlist.setAdapter(adapterright);
		// assigning the list view click listener
		mDrawerList.setOnItemClickListener(new SlideitemListener());
		rightdrawerlist.setOnItemClickListener(new RightSlideitemListener());
		// On first creation mDrawerToggle has not been built yet, so this block always creates the
		// toggle in onCreate. onPostCreate and the other toggle calls rely on that.
		if (mDrawerLayout == null || mDrawerList == null || rightdrawerlist == null || mDrawerToggle == null) {
			mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		    mDrawerList = (ListView) findViewById(R.id.left_drawer);
			rightdrawerlist = (ListView) findViewById(R.id.right_drawer);
	        // The open and close callbacks react only to the left drawer. Sliding the right drawer
	        // leaves the title and options menu alone.
	        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.drawable.ic_drawer, R.string.drawer_open, R.string.drawer_close) {
			
			public void onDrawerClosed(View view) {
				if (view.equals(mDrawerList)) {
					getSupportActionBar().setTitle(mDrawerTitle);
					// invalidateOptionsMenu makes onPrepareOptionsMenu run again, which hides or
					// shows the menu items to match the left drawer state.
					invalidateOptionsMenu();
					mDrawerToggle.setDrawerIndicatorEnabled(true);
				}

			}

			@Override
			public void onDrawerOpened(View drawerView) {
				if (drawerView.equals(mDrawerList)) {
					getSupportActionBar().setTitle(getString(R.string.app_name));
					invalidateOptionsMenu();
					mDrawerToggle.setDrawerIndicatorEnabled(true);
				}

			}

			public void onDrawerSlide(View drawerView, float slideOffset) {
			}
		};

		}
		
		// Registers the toggle with the layout; without it the open and close callbacks above
		// would never be called.
		mDrawerLayout.setDrawerListener(mDrawerToggle);
      
		// Only on first creation; after a recreation the fragment manager restores the fragment
		// that was showing.
		if (savedInstanceState == null) {
	try{
			// on first launch show the default item for this user type
			if(type<4)
				  updateDisplay_2(10);
			else if(type ==4 && parentset.equals("10001")){
				 updateDisplay_2(7);
			}
			else if(type > 3){
				 updateDisplay_2(5);
			}
		}catch(NoClassDefFoundError e){
			e.printStackTrace();
		}

		}
	
	}
	/**
	 * Rebuilds the shared right-drawer list with seven entries in a fixed order.
	 * RightSlideitemListener relies on that order: 2 is customer care, 3 is change password, 5 is
	 * money dashboard and 6 is logout.
	 */
	public void refreshBalance(){
		    ParentSession.RightSlide.clear();
	        ParentSession.RightSlide.add("Welcome "+nameset);
			ParentSession.RightSlide.add("Mobile: "+mobileset);
		    ParentSession.RightSlide.add("Call customer care");
			ParentSession.RightSlide.add("Change Password");
			ParentSession.RightSlide.add("Version:"+Sessiondata.getInstance().getVersioncode());
			ParentSession.RightSlide.add("Money Dashboard");
			ParentSession.RightSlide.add("Logout");
	}

	@Override
	public void setTitle(CharSequence title) {
		// Stores the title and pushes it straight to the support action bar.
		mTitle = title;
		this.getSupportActionBar().setTitle(mTitle);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(
				R.menu.main, menu);
		return true;
	}

	/**
	 * Maps a drawer position to a fragment for the current user group, or to logout. Each case
	 * replaces frame_container, copies menutitles[position] into tt and closes the left drawer.
	 * Positions not listed do nothing.
	 */
	private void updateDisplay_2(int position) {
		// type is parsed again here from ParentSession.type, not from the preferences. If that
		// value does not parse, the NumberFormatException is caught and type keeps its earlier
		// value.
		if(String.valueOf(type) != null){
			try{
				type = Integer.parseInt(ParentSession.type);
			}
			catch(NumberFormatException e){
				 e.printStackTrace();  
			}
		}
		// Menu for types below 4: positions 0 to 12 open screens, 13 logs out.
		if(type < 4 ){
		switch (position) {
		case 0:
			  getSupportFragmentManager()
				.beginTransaction()
				.replace(R.id.frame_container, Recharge_Fragment.newInstance(),Recharge_Fragment.TAG)
				.commit();
			  tt.setText(menutitles[position]);
			  mDrawerLayout.closeDrawer(mDrawerList);
			break;
			case 1:
			  getSupportFragmentManager()
							.beginTransaction()
							.replace(R.id.frame_container, Payment_Fragment.newInstance(),Payment_Fragment.TAG)
							.commit();
			  tt.setText(menutitles[position]);
			  mDrawerLayout.closeDrawer(mDrawerList);
			break;
			case 2:
					  getSupportFragmentManager()
								.beginTransaction()
								.replace(R.id.frame_container, Report_Fragment.newInstance(), Report_Fragment.TAG)
								.commit();
					  tt.setText(menutitles[position]);
					  mDrawerLayout.closeDrawer(mDrawerList);
					  break;		
					case 3:
					  getSupportFragmentManager()
								.beginTransaction()
								.replace(R.id.frame_container, Complaint_Fragment.newInstance(), Complaint_Fragment.TAG)
								.commit();
					  tt.setText(menutitles[position]);
					  mDrawerLayout.closeDrawer(mDrawerList);
					  break;
					case 4:
						  getSupportFragmentManager()
									.beginTransaction()
									.replace(R.id.frame_container, Transfer.newInstance(), Transfer.TAG)
									.commit();
						  tt.setText(menutitles[position]);
						  mDrawerLayout.closeDrawer(mDrawerList);
						break;
					case 5:
						  getSupportFragmentManager()
									.beginTransaction()
									.replace(R.id.frame_container, SubAcc_Fragment.newInstance(), SubAcc_Fragment.TAG)
									.commit();
						  tt.setText(menutitles[position]);
						  mDrawerLayout.closeDrawer(mDrawerList);
						break;
					case 6:
						  getSupportFragmentManager()
									.beginTransaction()
									.replace(R.id.frame_container, Payment_Request_Fragment.newInstance())
									.commit();
						  tt.setText(menutitles[position]);
						  mDrawerLayout.closeDrawer(mDrawerList);
						break;
					case 7:
						  getSupportFragmentManager()
									.beginTransaction()
									.replace(R.id.frame_container, Bank_fragment.newInstance(), Bank_fragment.TAG)
									.commit();
						  tt.setText(menutitles[position]);
						  mDrawerLayout.closeDrawer(mDrawerList);
						break;	
					case 8:
						  getSupportFragmentManager()
									.beginTransaction()
									.replace(R.id.frame_container, Syndata.newInstance(), Syndata.TAG)
									.commit();
						  tt.setText(menutitles[position]);
						  mDrawerLayout.closeDrawer(mDrawerList);
						break;
					case 9:
						  getSupportFragmentManager()
									.beginTransaction()
									.replace(R.id.frame_container, PaymentFragment.newInstance(), PaymentFragment.TAG)
									.commit();
						  tt.setText(menutitles[position]);
						  mDrawerLayout.closeDrawer(mDrawerList);
						break;
					
					case 10:
						  getSupportFragmentManager()
									.beginTransaction()
									.replace(R.id.frame_container, DayData.newInstance(), DayData.TAG)
									.commit();
						  tt.setText(menutitles[position]);
						  mDrawerLayout.closeDrawer(mDrawerList);
						break;
					case 11:
						  getSupportFragmentManager()
									.beginTransaction()
									.replace(R.id.frame_container, DayReportData.newInstance(), DayReportData.TAG)
									.commit();
						  tt.setText(menutitles[position]);
						  mDrawerLayout.closeDrawer(mDrawerList);
						break;
					case 12:
						  getSupportFragmentManager()
									.beginTransaction()
									.replace(R.id.frame_container, Billdata.newInstance(), Billdata.TAG)
									.commit();
						  tt.setText(menutitles[position]);
						  mDrawerLayout.closeDrawer(mDrawerList);
						break;
					case 13:
						 // Logout clears the stored preferences, ends the session and closes this
						 // activity.
						 SharedPreference pref = new SharedPreference(getApplicationContext());
						 pref.clear();
						 
						 session.logoutUser();
						  finish();  
					
						break;
					default:
							break;
					}
					
		}
		else if(type == 4 && parentset.equals("10001")){
			switch (position) {
			case 0:
				  getSupportFragmentManager()
					.beginTransaction()
					.replace(R.id.frame_container, Recharge_Fragment.newInstance(),Recharge_Fragment.TAG)
					.commit();
				  tt.setText(menutitles[position]);
				  mDrawerLayout.closeDrawer(mDrawerList);
				break;
				case 1:
				  getSupportFragmentManager()
								.beginTransaction()
								.replace(R.id.frame_container, Payment_Fragment.newInstance(),Payment_Fragment.TAG)
								.commit();
				  tt.setText(menutitles[position]);
				  mDrawerLayout.closeDrawer(mDrawerList);
				break;
				case 2:
						  getSupportFragmentManager()
									.beginTransaction()
									.replace(R.id.frame_container, Report_Fragment.newInstance(), Report_Fragment.TAG)
									.commit();
						  tt.setText(menutitles[position]);
						  mDrawerLayout.closeDrawer(mDrawerList);
						  break;		
				case 3:
						  getSupportFragmentManager()
									.beginTransaction()
									.replace(R.id.frame_container, Complaint_Fragment.newInstance(), Complaint_Fragment.TAG)
									.commit();
						  tt.setText(menutitles[position]);
						  mDrawerLayout.closeDrawer(mDrawerList);
						  break;
					case 4:
						  getSupportFragmentManager()
						  			.beginTransaction()
						  			.replace(R.id.frame_container, Payment_Request_Fragment.newInstance(),
						  					Payment_Request_Fragment.TAG)
						  			.commit();
						  tt.setText(menutitles[position]);
						  mDrawerLayout.closeDrawer(mDrawerList);
							break;
					
					case 5:
						  getSupportFragmentManager()
						  			.beginTransaction()
						  			.replace(R.id.frame_container, Bank_fragment.newInstance(), Bank_fragment.TAG)
						  			.commit();
						  tt.setText(menutitles[position]);
						  mDrawerLayout.closeDrawer(mDrawerList);
							break;	
					
					case 6:
						  getSupportFragmentManager()
									.beginTransaction()
									.replace(R.id.frame_container, DayReportData.newInstance(), DayReportData.TAG)
									.commit();
						  tt.setText(menutitles[position]);
						  mDrawerLayout.closeDrawer(mDrawerList);
						break;
					case 7:
						  getSupportFragmentManager()
									.beginTransaction()
									.replace(R.id.frame_container, Billdata.newInstance(), Billdata.TAG)
									.commit();
						  tt.setText(menutitles[position]);
						  mDrawerLayout.closeDrawer(mDrawerList);
						break;
					case 8:
						  getSupportFragmentManager()
									.beginTransaction()
									.replace(R.id.frame_container, Syndata.newInstance(), Syndata.TAG)
									.commit();
						  tt.setText(menutitles[position]);
						  mDrawerLayout.closeDrawer(mDrawerList);
						break;
					case 9:
						  getSupportFragmentManager()
									.beginTransaction()
									.replace(R.id.frame_container, PaymentFragment.newInstance(), PaymentFragment.TAG)
									.commit();
						  tt.setText(menutitles[position]);
						  mDrawerLayout.closeDrawer(mDrawerList);
						break;
					case 10:
						     SharedPreference pref = new SharedPreference(getApplicationContext());
						     pref.clear();
							 session.logoutUser();
								finish();  
								
							break;
					default:
							break;

			}
		}
		else if(type > 3){
			switch (position) {
			case 0:
				  getSupportFragmentManager()
					.beginTransaction()
					.replace(R.id.frame_container, Recharge_Fragment.newInstance(), Recharge_Fragment.TAG)
					.commit();
				  tt.setText(menutitles[position]);
				  mDrawerLayout.closeDrawer(mDrawerList);
				break;
				case 1:
				  getSupportFragmentManager()
								.beginTransaction()
								.replace(R.id.frame_container, Payment_Fragment.newInstance(), Payment_Fragment.TAG)
								.commit();
				  tt.setText(menutitles[position]);
				  mDrawerLayout.closeDrawer(mDrawerList);
				break;
				case 2:
						  getSupportFragmentManager()
									.beginTransaction()
									.replace(R.id.frame_container, Report_Fragment.newInstance(), Report_Fragment.TAG)
						  			.commit();
						  tt.setText(menutitles[position]);
						  mDrawerLayout.closeDrawer(mDrawerList);
						  break;		
					case 3:
						  getSupportFragmentManager()
									.beginTransaction()
									.replace(R.id.frame_container, Complaint_Fragment.newInstance(), Complaint_Fragment.TAG)
									.commit();
						  tt.setText(menutitles[position]);
						  mDrawerLayout.closeDrawer(mDrawerList);
						  break;
				
					case 4:
						  getSupportFragmentManager()
									.beginTransaction()
									.replace(R.id.frame_container, DayReportData.newInstance(), DayReportData.TAG)
									.commit();
						  tt.setText(menutitles[position]);
						  mDrawerLayout.closeDrawer(mDrawerList);
						break;
					case 5:
						  getSupportFragmentManager()
									.beginTransaction()
									.replace(R.id.frame_container, Syndata.newInstance(), Syndata.TAG)
									.commit();
						  tt.setText(menutitles[position]);
						  mDrawerLayout.closeDrawer(mDrawerList);
						break;
					case 6:
						  getSupportFragmentManager()
									.beginTransaction()
									.replace(R.id.frame_container, PaymentFragment.newInstance(), PaymentFragment.TAG)
									.commit();
						  tt.setText(menutitles[position]);
						  mDrawerLayout.closeDrawer(mDrawerList);
						break;
					case 7:
						     SharedPreference pref = new SharedPreference(getApplicationContext());
						     pref.clear();
							 session.logoutUser();
								finish();  
								
							break;
					default:
							break;

			
			}
			
		}

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean check = true;
		// The toggle handles the home button first. Only when it declines does the switch run.
		if (!mDrawerToggle.onOptionsItemSelected(item)) {
			switch (item.getItemId()) {

			case R.id.rightSlider:
				// Rewrites the right-drawer strings, then opens the drawer at the end edge.
				refreshBalance();
				mDrawerToggle.onOptionsItemSelected(item);
				mDrawerLayout.openDrawer(Gravity.END);
				if (mDrawerLayout.isDrawerOpen(rightdrawerlist)) {
					mDrawerLayout.closeDrawer(rightdrawerlist);
				}

				break;

			default:
				// Any item not handled here goes to the base activity, and its result is returned.
				check = super.onOptionsItemSelected(item);
			}
		}
		return check;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Hides every options item while the left drawer is open and shows them all again once it
		// closes.
		for (int i = 0; i < menu.size(); i++) {
			menu.getItem(i).setVisible(!mDrawerLayout.isDrawerOpen(mDrawerList));
		}
		return super.onPrepareOptionsMenu(menu);
	}
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Runs after state restoration, so the drawer indicator matches whether the drawer is
		// open. It needs the toggle built in onCreate.
		mDrawerToggle.syncState();
	}
	@Override
	protected void onResume() {
		super.onResume();
		try{
		    // This shows the latest balance fetched by scrollingnotification, or the balance read
		    // from preferences at creation time when nothing has been fetched yet.
		    tt1.setText(header != null ? header : balanceset);
		}catch (Exception e) {
			e.printStackTrace();
		}
		// Lets the polling loop start requests again after onPause or onStop cleared the flag.
		running = true;

			
	}
	
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwards the new configuration so the toggle can update its indicator.
        mDrawerToggle.onConfigurationChanged(newConfig);
    }
	//customer care volley
	private void attemptSignIn(final String user)
    {
		// The dialog is dismissed in the success listener, after parseJson has handled the
		// response.
		final ProgressDialog Dialog = new ProgressDialog(DaySalesActivity.this);
		Dialog.setMessage("Connecting to customer care service");
		Dialog.show();
    	
    	//starting request subtask
    	{
    		// The POST body carries only the member id, sent to base_url plus "andr_starcare.php".
    		Map<String,String> params = new HashMap<String, String>();
    		params.put("memid", user);
    		
    		
    		CustomJsonObjRequest obj = new CustomJsonObjRequest(Request.Method.POST,
    				 getResources().getString(R.string.base_url) + "andr_starcare.php", params, new Response.Listener<JSONObject>() {
                    	
    		 @Override
    		 public void onResponse(JSONObject response) {
    			parseJson(response);
    			Dialog.dismiss();
    		 }
    		 }, new Response.ErrorListener() {
    	    			
    		 @Override
    		 public void onErrorResponse(VolleyError error) {
    			 VolleyLog.d("volley", "Error: " + error.getMessage());
    				
    			}})
    	    	{
    	    	};
    	
    	    // Volley runs the request off the main thread and delivers both listeners back on the
    	    // main thread.
    	    AppController.getInstance().addToRequestQueue(obj);	
				
    	}
}
	
	/**
	 * Reads the customer care numbers from the response and dials them
	 * 
	 */
	private void parseJson(JSONObject response) {
		try {
			// A response without the "Star Care" array throws JSONException, which is caught, so
			// no call is started.
			JSONArray opParams = response.getJSONArray("Star Care");
			
			for(int i=0;i<opParams.length();i++)
			{
				JSONObject obj = opParams.getJSONObject(i);
				String phNo = obj.getString("care");
				Log.e("PhoneNumber", "PhoneNumber" + phNo);

				// Each number in the array starts its own ACTION_CALL intent. Example: two entries
				// start two calls. A SecurityException, thrown when the call permission is
				// missing, is caught per number.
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
	 * The Timer thread fires right away and then every 120000 ms. It posts the header request to a
	 * Handler tied to the thread that called this method. Any exception from the request call is
	 * swallowed.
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
        timer.schedule(doAsynchronousTask, 0, 1000*60*2); //execute in every 1000*60*2 ms
    }
	 /**
	  * Posts memid and the second argument as "type" to base_url plus "header.php", and passes the
	  * response to parseJsonforheader. Errors are only logged.
	  */
	 private void attemptSignInfornaivgaion(final String user,String phone)
	    {
	    	//starting request subtask
	    	
	    		Map<String,String> params = new HashMap<String, String>();
	    		params.put("memid", user);
		    	params.put("type", phone);
	    		
	    		CustomJsonObjRequest obj = new CustomJsonObjRequest(Request.Method.POST,
	    				 getResources().getString(R.string.base_url) + "header.php", params, new Response.Listener<JSONObject>() {
	                    	
	    		 @Override
	    		 public void onResponse(JSONObject response) {
	    			parseJsonforheader(response);
	    		 }
	    		 }, new Response.ErrorListener() {
	    	    			
	    		 @Override
	    		 public void onErrorResponse(VolleyError error) {
	    			 VolleyLog.d("volley", "Error: " + error.getMessage());
	    				
	    			}})
	    	    	{
	    	    	};
	    	
	    	    AppController.getInstance().addToRequestQueue(obj);	
					
	    			
	}
	 /**
	  * Each entry's "header" string replaces the stored header and the header text. Example:
	  * entries "A" then "B" leave "B" on screen.
	  */
	 private void parseJsonforheader(JSONObject response) {
			try {
				JSONArray opParams = response.getJSONArray("Header");
				
				for(int i=0;i<opParams.length();i++)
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
				 * Sends one header request and reposts itself on mHandler INTERVAL later. The
				 * onDestroy call to removeCallbacksAndMessages also drops this runnable.
				 */
				Runnable mHandlerTask = new Runnable() {
			       @Override 
			       public void run() {
			         attemptSignInfornaivgaion(memid,types);
			         mHandler.postDelayed(mHandlerTask, INTERVAL);
			    }
		  };
				
				 /**
				  * Runs the first round synchronously on the caller's thread. Later rounds come
				  * from the delayed posts on mHandler.
				  */
				 void startRepeatingTask() {
				     mHandlerTask.run(); 
				    }
				
				/**
				 * Pager adapter that builds a new fragment for each of four indexes: 0 auto, 1
				 * MNP, 2 data card, 3 special. Any other index returns null, and getCount keeps
				 * the pager within 0 to 3.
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
				 * Posts postparams to URL through ParentsWebService on a worker thread and reacts
				 * to the status string. Only the three-argument constructor stores URL, mContext
				 * and postparams.
				 */
				public class BackGroundTask extends AsyncTask<String, Context, String> 
				{
					private Context mContext;

					List<NameValuePair> postparams = new  ArrayList<NameValuePair>();

					public BackGroundTask(String param1,Context cntx){

					}

					public BackGroundTask(String param1, Context aContext,
							List<NameValuePair> aList) {
						URL = param1;
						mContext = aContext;
						postparams = aList;

					}

					private String URL = null;


					@Override
					protected void onPreExecute()
					{
						super.onPreExecute();
						if (URL.trim().equals("https://app-server.example/android/andr_balance.php")) {}
					}

					@Override
					protected String doInBackground(String... arg0) 
					{
						String aStatus = "";
						// A task cancelled before it runs returns "FAILURE1", and onPostExecute
						// ignores that status.
						if(isCancelled())
							aStatus="FAILURE1";
						else
						{
							ParentsWebService aWebService = new ParentsWebService(URL,postparams,null);
							aStatus = aWebService.getOfferDetails();
						}
						return aStatus;
					}

					@Override
					protected void onPostExecute(final String result) {
						super.onPostExecute(result);
							System.out.println("result" + result);
							// "FAILURE" shows an alert. Retry starts a fresh task with the same
							// URL, context and parameters, because an AsyncTask instance can only
							// run once.
							if (!result.trim().equals("FAILURE1")) {
								if (result.trim().equals("FAILURE")) {
									final AlertDialog alertDialog = new AlertDialog.Builder(
											mContext).create();
									alertDialog.setTitle("Failed!");
									alertDialog.setMessage("Error occured");
									alertDialog.setButton2("Retry",
											new DialogInterface.OnClickListener() {

										@Override
										public void onClick(DialogInterface dialog,
												int which) {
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
									alertDialog.show();
								} else if (result.trim().equals("SUCCESS")) {

									if(URL.trim().equals("https://app-server.example/android/andr_balance.php"))
									{}


								}
							}
					}
				}
				/**
				 * Sends a left-drawer tap position straight to updateDisplay_2.
				 */
				class SlideitemListener implements
				android.widget.AdapterView.OnItemClickListener {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				updateDisplay_2(position);
			}

				}
		
				/**
				 * Acts on right-drawer taps at positions 2, 3, 5 and 6 in refreshBalance's order.
				 * Positions 0, 1 and 4 (welcome, mobile, version) do nothing.
				 */
				class RightSlideitemListener implements
				android.widget.AdapterView.OnItemClickListener {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				if (position == 3) {
					getSupportFragmentManager().beginTransaction()
							.replace(R.id.frame_container, Change_Password_Fragment.newInstance(), Change_Password_Fragment.TAG)
							.commit();
					tt.setText("Change Password");
					mDrawerLayout.closeDrawer(rightdrawerlist);
				} else if (position == 2) {
				
						// Uses the AsyncTask path with JSONParser, not the Volley method
						// attemptSignIn.
						new customercare().execute();
					
					}
				else if (position == 5) {
					   Intent moneydashbaord = new Intent(DaySalesActivity.this,AgentDashboardActivity.class);
					   startActivity(moneydashbaord);
					   
				}
				
				else if (position == 6) {
					 // Same logout steps as the left menu: clear preferences, end the session,
					 // finish the activity.
					 SharedPreference pref = new SharedPreference(getApplicationContext());
					 pref.clear();
					Log.e("test", "logout"+MainActivity.saveLogin);
					 session.logoutUser();
						finish();  


				}
			}

				}
		/**
		 * Shows a blocking progress dialog, posts memid and the creation timeStamp to the customer
		 * care URL, and starts a call for each number returned. onPostExecute always dismisses the
		 * dialog, including when the request returned null.
		 */
		public class customercare extends AsyncTask<String, String, String> {

		        /**
		         * Before starting background thread Show Progress Dialog
		         * */
		        @Override
		        protected void onPreExecute() {
		            super.onPreExecute();
		            pDialog = new ProgressDialog(DaySalesActivity.this);
		            pDialog.setMessage("Connecting to Customer Care Service");
		            pDialog.setIndeterminate(false);
		            // Not cancelable, so the user cannot dismiss the dialog until onPostExecute
		            // runs.
		            pDialog.setCancelable(false);
		            pDialog.show();
		        }

		        /**
		         * Fetching details in background thread
		         * */
		        protected String doInBackground(String... args) {
			       	List<NameValuePair> params = new ArrayList<NameValuePair>();
		            params.add(new BasicNameValuePair("memid", idset));
		            params.add(new BasicNameValuePair("time", timeStamp));
		            JSONObject object = updatedata.makeHttpRequest(url_customercare, "POST", params);
		            // A null result from makeHttpRequest ends the task early with no call started.
		            if (object == null) {
		                return null;
		            }
					try {
					JSONArray opParams = object.getJSONArray("Star Care");
					
					for(int i=0;i<opParams.length();i++)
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
		            return null;
		        }


		protected void onPostExecute(String file_url) {
		pDialog.dismiss();
		}

		}
	/**
	 * One header poll. The request and parsing run on a worker thread; onPostExecute then puts
	 * entry 0's "header" into txt and entry 1's "Balance" into tt1.
	 */
	public class scrollingnotification extends AsyncTask<String, String, String>{
		@Override
		protected void onPreExecute() {
		super.onPreExecute();
		}


		protected String doInBackground(String... args) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("memid", memid));
		params.add(new BasicNameValuePair("type", types));
		params.add(new BasicNameValuePair("time", timeStamp));
		// Besides the member id, type and creation time, the page name "DaySales" and the app
		// version code are sent.
		params.add(new BasicNameValuePair("page", "DaySales"));
		params.add(new BasicNameValuePair("version",Sessiondata.getInstance().getVersioncode()));
		JSONObject jsoner = updatedata.makeHttpRequest(url_header, "POST", params);
		if(jsoner != null){
							try {
					Amount = jsoner.getJSONArray("Header");
					Log.d("headerdetails", ""+ Amount.length());
										// The response needs at least two entries. With fewer,
										// getJSONObject(1) throws JSONException before the fields
										// are set, so balance and header keep their earlier
										// values.
										JSONObject re = Amount.getJSONObject(0);
										JSONObject re1 = Amount.getJSONObject(1);
					
										balance = re.getString("header");
					header = re1.getString("Balance");
										// Every entry's "header" is written in turn, so the stored
										// header ends up as the last entry's value.
										for(int i=0;i<Amount.length();i++)
					{
										String id = Amount.getJSONObject(i).getString("header");
										Sessiondata.getInstance().setHeadervalues(id);

					}
				} catch (JSONException e) {
										e.printStackTrace();
										}
							}
		return null;
		}
		protected void onPostExecute(String file_url) {
		// Null values from a failed or empty poll leave the views unchanged. The header line is
		// made visible only for a non-empty value.
		if (balance != null) txt.setText(balance);
		if (balance != null && !balance.equals("")) txt.setVisibility(View.VISIBLE);
		if (header != null) tt1.setText(header);
		}
		}
		@Override
		protected void onStart() {
			super.onStart();
		}
		@Override
		protected void onStop() {
			super.onStop();
			// Stopping or pausing only stops new header requests. The posted runnable keeps
			// rescheduling itself, and onResume sets running back to true.
			running = false;
		}
		@Override
		protected void onDestroy() {
			super.onDestroy();
			// Removing every callback and message on mHandler is the only thing that ends the
			// runtimer loop and the mHandlerTask loop.
			running = false;
			mHandler.removeCallbacksAndMessages(null);
		}
		/**
		 * Gates only whether a polling run starts a request. It is set true in onCreate and
		 * onResume and false in onPause, onStop and onDestroy.
		 */
		private boolean running;
		@Override
		protected void onPause() {
			super.onPause();
			running = false;
		}
		/**
		 * The first run is posted at once, then repeated every two minutes (120000 ms). The repost
		 * happens whether or not running is true, so the loop lives until onDestroy removes it.
		 */
		private void runtimer() {
	       // Uses the activity's main-thread Handler, so each run and each scrollingnotification
	       // start happen on the main thread.
	       final Handler handle = mHandler;

	       handle.post(new Runnable() {
				@Override
				public void run() {
					// When running is false, the run skips the request but still reposts itself
					// below.
					if (running) {
						new scrollingnotification().execute();
						second++;
					}
					handle.postDelayed(this, INTERVAL);
				}

			});
		}
}
