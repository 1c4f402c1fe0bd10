/*
 * Runs a collection-side screen: an activity whose main frame shows one fragment at a time, chosen
 * from a left navigation drawer, with a right drawer of account details and actions. onCreate
 * reads the saved LOGIN preferences, builds the custom action bar and both drawers, and on a fresh
 * start opens menu entry 3, the account-statement fragment, through updateDisplay_2. Left-drawer
 * clicks go to updateDisplay_2 and right-drawer clicks go to RightSlideitemListener; either can
 * swap the fragment, start another activity, dial a customer-care number fetched from the server,
 * or log out. Server calls go through Volley requests queued on AppController or through AsyncTask
 * subclasses sharing one JSONParser, and results land in fields, the LOGIN preferences and the
 * Sessiondata singleton. Lifecycle callbacks toggle the running flag, which gates the per-minute
 * polling in runtimer.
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
 * Most fields are filled in onCreate and then read by the inner listener and task classes, so
 * those classes depend on onCreate having run first.
 */
public class CollAccstatememt extends ActionBarActivity{
	private DrawerLayout mDrawerLayout;
	// List view
	private ListView mDrawerList,rightdrawerlist ;
	private CharSequence mDrawerTitle;
	private ActionBarDrawerToggle mDrawerToggle;
	// nav drawer title
	private CharSequence mTitle;
	/**
	 * Used by scrollingnotification; the Volley methods instead build their URLs from
	 * R.string.base_url.
	 */
	private static String url_header = "https://www.service.example/android/header.php";
	/**
	 * Used by the customercare task to fetch the number to dial.
	 */
	private static String url_customercare = "https://www.service.example/android/andr_starcare.php";
	/**
	 * The same key is written into every mList map and used as the SimpleAdapter "from" column, so
	 * the two must match.
	 */
	private final String ROWVALUE="rowvalue";
	private List<HashMap<String,String>> mList;
	private SimpleAdapter mAdapter;
	/**
	 * In scrollingnotification, balance receives the server's "header" text and header receives
	 * the "Balance" value; onPostExecute relies on that pairing.
	 */
	String nameset,balanceset,mobileset,idset,balanced,balance,memid,types,parentset,typeset,header,timeStamp;
	public static final String MyPREFERENCESBIGLOGIN = "MyPrefsbiglogin";
	SharedPreferences sharedpreferencesbiglogin;
	// slide menu items
	TypedArray menuIcons;
	/**
	 * Parsed from typeset in onCreate and again in updateDisplay_2; if parsing fails it keeps its
	 * previous value, which is 0 on first use and so selects the type < 4 branches.
	 */
	int type=0;
	boolean checkSession;
	String[] menutitles;
	public static final String TAG = CollAccstatememt.class.getSimpleName();
	ImageView dashboardcustom;
	TabsPagerAdapter fragmentManger;
	ViewPager viewPager;
	private CustomAdapter adapter;
	private CustomAdapterRight adapterright;
	TextView txt,tt;
	ArrayList<instanceReport> parsedObject;
	static TextView tt1;
	private static long back_pressed;
	private List<RowItem> rowItems;
	private List<RightRowItem> rightrowItems;
	private SimpleAdapter rightAdapter;
	ActionBar actionBar;
	SharedPreferences prefsloginsepearte;
	/**
	 * Set true in onCreate and onResume, and false in onPause, onStop and onDestroy; runtimer
	 * reads it to decide whether a tick does any work.
	 */
	private boolean running;
	private Intent intent;
	/**
	 * 1000 * 60 * 2 = 120000 ms between header fetches in callAsynchronousTask and mHandlerTask.
	 */
	private static final int INTERVAL = 1000 * 60 * 2; //2 minute
	/**
	 * scrollingnotification appends every parsed report row here, and this is the list handed to
	 * Sessiondata, so rows from successive runs build up in the same list.
	 */
	ArrayList<instanceReport> jsonObject;
	instanceReport newItemObject=null;
	/**
	 * Created with the activity, so mHandlerTask's delayed reposts run on the thread that
	 * constructed the activity.
	 */
	Handler mHandler=new Handler();
	SessionCreator session;
	ProgressDialog pDialog;
	ArrayList<NameValuePair> postParameters;
	SharedPreferences prefs;
	SharedPreferences.Editor edit;
	SharedPreferences.Editor editor;
	JSONObject jsoner;
	BackGroundTask mTask = null;
	/**
	 * One parser instance shared by scrollingnotification and customercare.
	 */
	JSONParser updatedata = new JSONParser();
	/**
	 * Reused by scrollingnotification for both the Header and the Recharge Report arrays.
	 */
	JSONArray Amount = null;
	private String[] tabs = { "Auto", "MNP", "Data Card", "Special" };
	
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rechargenavigation);
		
		actionBar = getSupportActionBar();
		
		// Mode 0 is private mode; each getString returns null when that key was never saved.
		prefsloginsepearte=getSharedPreferences("LOGIN",0);
		nameset = prefsloginsepearte.getString("name",null);
		balanceset = prefsloginsepearte.getString("balance",null);
		mobileset = prefsloginsepearte.getString("mobile",null);
		idset= prefsloginsepearte.getString("id",null);
		typeset= prefsloginsepearte.getString("type",null);
		parentset= prefsloginsepearte.getString("parent",null);
		// Copies the static MainActivity flag at creation time only.
		checkSession =MainActivity.saveLogin;
		
		txt = (TextView) findViewById(R.id.TextView03);
		txt.setSelected(true);
		
		running = true;
		
		Calendar calendar = Calendar.getInstance();
		SimpleDateFormat currentDate = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		// Computed once, so every request this instance sends with a "time" parameter carries the
		// creation moment, not the send moment.
		timeStamp = currentDate.format(calendar.getTime());
		
		postParameters = new ArrayList<NameValuePair>();
		
		intent = new Intent(this, BroadcastService.class);
		
		memid = idset;
		types = typeset;
		
		session=new SessionCreator(getApplicationContext());
		// Must run before the right-drawer loop further down, which copies
		// ParentSession.RightSlide into rightrowItems.
		refreshBalance();
		
		// Header text
		mTitle = mDrawerTitle = getTitle();
		
		// String.valueOf of an int is never null, so the parse is always attempted; a null or
		// non-numeric typeset throws NumberFormatException, which is caught, leaving type
		// unchanged.
		if((String.valueOf(type)!=null)){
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
		rightdrawerlist = (ListView)findViewById(R.id.right_drawer);
		mList=new ArrayList<>();
		
		// The header ticker is shown only when Sessiondata already holds non-empty text; otherwise
		// it is hidden until a fetch supplies text.
		if(Sessiondata.getInstance().getHeadervalues()!=null && !Sessiondata.getInstance().getHeadervalues().equals(""))
		{
			txt.setVisibility(View.VISIBLE);
			txt.setText(Sessiondata.getInstance().getHeadervalues());
		}
		else{
			txt.setVisibility(View.GONE);
		}

		
		rowItems = new ArrayList<RowItem>();
		rightrowItems = new ArrayList<RightRowItem>();
		jsonObject=new ArrayList<instanceReport>();
		
		// All three branches load the same collectionupdatodis array, and together they cover
		// every int, so menutitles is always set; parentset is dereferenced only when type is
		// exactly 4.
		if(type < 4)
		{
			menutitles =getResources().getStringArray(R.array.collectionupdatodis);
		}
		else if(type == 4 && parentset.equals("10001")){
			menutitles =getResources().getStringArray(R.array.collectionupdatodis);
		}
		else if(type > 3)
		{
			menutitles =getResources().getStringArray(R.array.collectionupdatodis);
		}
		
		// Each title becomes a single-entry map so SimpleAdapter can bind it to R.id.title.
		for(int i=0;i<menutitles.length;i++){
			HashMap<String, String> hm = new HashMap<>();
			hm.put(ROWVALUE,menutitles[i]);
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
		actionBar.setBackgroundDrawable(new ColorDrawable(0xff000000));
		actionBar.setIcon(R.drawable.ic_logo);
		
		View mCustomView = mInflater.inflate(R.layout.checkcustom, null); 
		actionBar.setCustomView(mCustomView);
		
		// tt shows the current section title, and tt1 shows the balance; tt1 is static, so it is
		// shared by every instance of this activity.
		tt=(TextView)actionBar.getCustomView().findViewById(R.id.searchfield);
		dashboardcustom = (ImageView)actionBar.getCustomView().findViewById(R.id.dashboardcustom);
		dashboardcustom.setPadding(0, 0, 0, 0);
		
		tt.setGravity(Gravity.LEFT);
		tt1=(TextView)actionBar.getCustomView().findViewById(R.id.searchfieldddddd);
		
		dashboardcustom.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Resets the sync-validation counter before handing over to the dashboard.
				Sessiondata.getInstance().setSyncvalidation(0);
				Intent dash = new Intent(getApplicationContext(), CollectionDashboard.class);
				startActivity(dash);
			}
		});
		
		try{
			tt1.setText(balanceset);
		}catch(NumberFormatException f){
			f.printStackTrace();
		}
		
		// recycling attributes
		menuIcons.recycle();

		// The resulting row positions are the ones RightSlideitemListener switches on: 0 welcome,
		// 1 mobile, 2 customer care, 3 change password, 4 version, 5 logout.
		String right[] = ParentSession.RightSlide.toArray(new String[ParentSession.RightSlide.size()]);
		for (int i = 0; i < right.length; i++) {
			RightRowItem items = new RightRowItem(right[i]);
			rightrowItems.add(items);
		}
		
		ParentSession.logintype="Data Success";
		
		String[] from = { ROWVALUE };
		int[] to = { R.id.title };
		to[0] = R.id.title;

		// Creating an adapter for the menu titles
		mAdapter = new SimpleAdapter(getApplicationContext(), mList, R.layout.list_item, from, to);
		// Setting the adapter to the listView
		mDrawerList.setAdapter(mAdapter);
		// Binds the right drawer to rightrowItems, so later changes to ParentSession.RightSlide
		// are not reflected in these rows.
		adapterright = new CustomAdapterRight(getApplicationContext(),rightrowItems);
		rightdrawerlist.setAdapter(adapterright);

		// setting the nav drawer list item click listener
		mDrawerList.setOnItemClickListener(new SlideitemListener());
		rightdrawerlist.setOnItemClickListener(new RightSlideitemListener());
		
		// enabling action bar app icon and behaving it as toggle button
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		
		// mDrawerToggle is assigned only inside this block, so it is null here on every onCreate
		// and the block always runs, re-finding the views and creating the toggle.
		if (mDrawerLayout == null || mDrawerList ==null || rightdrawerlist == null || mDrawerToggle == null)
		{
			mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
			mDrawerList = (ListView) findViewById(R.id.left_drawer);
			rightdrawerlist = (ListView)findViewById(R.id.right_drawer);
			
			mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.drawable.ic_drawer,
					R.string.drawer_open, R.string.drawer_close) {
					        public void onDrawerClosed(View view) {
					        	// Only the left drawer resets the title and menu; opening or
					        	// closing the right drawer leaves them as they are.
					        	if (view.equals(mDrawerList)) {
						            getSupportActionBar().setTitle(mDrawerTitle);
						            // The invalidation leads to onPrepareOptionsMenu, which hides
						            // or shows the action items depending on the left drawer's
						            // state.
						            supportInvalidateOptionsMenu(); // creates call to
						                                    // onPrepareOptionsMenu()
						            mDrawerToggle.setDrawerIndicatorEnabled(true);
						            mDrawerToggle.syncState();
					        	}
					        }
	
					        public void onDrawerOpened(View view) {
					        	if (view.equals(mDrawerList)) {
						            
						        	getSupportActionBar().setTitle(getString(R.string.app_name));
						            supportInvalidateOptionsMenu(); // creates call to
						                                    // onPrepareOptionsMenu()
						            mDrawerToggle.setDrawerIndicatorEnabled(true);
						            mDrawerToggle.syncState();
						        }
					        }
			};
			
		}
		// Registering the toggle as the drawer listener is what routes open and close events to
		// the callbacks above; onPostCreate then syncs its indicator.
		mDrawerLayout.setDrawerListener(mDrawerToggle);

		try {
	        // Only on a fresh start; after recreation the fragment manager restores whatever
	        // fragment was showing.
	        if (savedInstanceState == null) {
	            
	            try{
	            		// Every branch opens position 3, the account-statement fragment, whatever
	            		// the user type.
	            		if(type < 4) {
							// on first time display the account statement view
							updateDisplay_2(3);
	            		}
	        			else if(type == 4 && parentset.equals("10001")){
	            			// on first time display the account statement view
	            			updateDisplay_2(3);
	        			}
	            		else if(type > 3){
							updateDisplay_2(3);
	            		}
	            }catch (NumberFormatException e) {
					e.printStackTrace();
				}
	        }
		}catch (NoClassDefFoundError e) {
			e.printStackTrace();
		}
   }
	
	/**
	 * Rebuilds the shared static RightSlide list in a fixed order of six entries; name, mobile and
	 * version are read at call time and can print "null" if unset.
	 */
	public void refreshBalance(){
		
		ParentSession.RightSlide.clear();
		ParentSession.RightSlide.add("Welcome " + nameset);
	   	ParentSession.RightSlide.add("Mobile: "+ mobileset);
	   	ParentSession.RightSlide.add("Call customer care");
	   	ParentSession.RightSlide.add("Change Password");
    	ParentSession.RightSlide.add("Version:"+Sessiondata.getInstance().getVersioncode());
	   	ParentSession.RightSlide.add("Logout");
	}
   
   @Override
   public void onBackPressed() {
    	// Starts the dashboard instead of calling super, so this activity is not finished by Back
    	// and stays on the back stack.
    	Intent dash = new Intent(this, CollectionDashboard.class);
    	startActivity(dash);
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
	 * Blocks the calling thread for 5000 ms and logs once.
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
	@SuppressLint("NewApi")
	private void updateDisplay_2(int position) {
		// update the main content by replacing fragments
		if((String.valueOf(type)!=null))
		{
			// Re-parses typeset on every call so the branch below follows the stored type; a parse
			// failure keeps the last value.
			try {
				type = Integer.parseInt(typeset);
			}
			catch (NumberFormatException e) {
					e.printStackTrace();
			}
		}
		
		// Positions map as 0 dashboard activity, 1 collection update, 2 add money, 3 account
		// statement and 4 members; in this branch logout sits at 13, while the other two branches
		// use 11, and any other position does nothing.
		if(type < 4)
		{
		
			switch (position) {
			case 0:
				// Starting the dashboard does not finish this activity, and in this branch the
				// title is updated before the drawer closes.
				Intent dashboard = new Intent(this, DashboardActivity.class);
				startActivity(dashboard);
				// menutitles[position] must exist, so every handled position must be smaller than
				// the length of the collectionupdatodis array.
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			case 1:
				//CollectionUpdate
				 getSupportFragmentManager().beginTransaction()
				.replace(R.id.frame_container,CollectionUpdateTablistener.newInstance() , CollectionUpdateTablistener.TAG).commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			case 2:
				//Add money to Member
				 getSupportFragmentManager().beginTransaction()
				.replace(R.id.frame_container,colladdmembertablistenet.newInstance() , colladdmembertablistenet.TAG).commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			case 3:
				//Account Statement
				 getSupportFragmentManager().beginTransaction()
				.replace(R.id.frame_container,CollAccstatementupdatetablistener.newInstance()  , CollAccstatementupdatetablistener.TAG).commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			case 4:
					//Members
					 getSupportFragmentManager().beginTransaction()
					.replace(R.id.frame_container,CollectionMemberTablistener.newInstance()  , CollectionMemberTablistener.TAG).commit();
					tt.setText(menutitles[position]);
					mDrawerLayout.closeDrawer(mDrawerList);
					break;
				// Clears the SharedPreference wrapper, sets the start-task marker to 2 (the other
				// branches use 0), ends the session through SessionCreator and finishes this
				// activity.
				case 13:
					//logout session
					SharedPreference pref=new SharedPreference(getApplicationContext());
					pref.clear();
					Sessiondata.getInstance().setStarttask(2);
					session.logoutUser();
					finish();
					break;
			}
		}
		else if(type == 4 && parentset.equals("10001")){
			
			switch (position) {
			case 0:
				Intent dashboard = new Intent(this, DashboardActivity.class);
				startActivity(dashboard);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			case 1:
				//CollectionUpdate
				 getSupportFragmentManager().beginTransaction()
				.replace(R.id.frame_container,CollectionUpdateTablistener.newInstance() , CollectionUpdateTablistener.TAG).commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			case 2:
				//Add money to Member
				 getSupportFragmentManager().beginTransaction()
				.replace(R.id.frame_container,colladdmembertablistenet.newInstance() , colladdmembertablistenet.TAG).commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			case 3:
				//Account Statement
				 getSupportFragmentManager().beginTransaction()
				.replace(R.id.frame_container,CollAccstatementupdatetablistener.newInstance()  , CollAccstatementupdatetablistener.TAG).commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			case 4:
					//Members
					 getSupportFragmentManager().beginTransaction()
					.replace(R.id.frame_container,CollectionMemberTablistener.newInstance()  , CollectionMemberTablistener.TAG).commit();
					tt.setText(menutitles[position]);
					mDrawerLayout.closeDrawer(mDrawerList);
					break;
				// Positions 6 through 9 only close the drawer and leave the current fragment in
				// place.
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
				case 11:
					//logout session
					SharedPreference pref=new SharedPreference(getApplicationContext());
					pref.clear();
					Sessiondata.getInstance().setStarttask(0);
					session.logoutUser();
					finish();
					break;
			}
		}
		else if(type >3)
		{
			switch (position) {
			case 0:
				Intent dashboard = new Intent(this, DashboardActivity.class);
				startActivity(dashboard);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			case 1:
				//CollectionUpdate
				 getSupportFragmentManager().beginTransaction()
				.replace(R.id.frame_container,CollectionUpdateTablistener.newInstance() , CollectionUpdateTablistener.TAG).commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			case 2:
				//Add money to Member
				 getSupportFragmentManager().beginTransaction()
				.replace(R.id.frame_container,colladdmembertablistenet.newInstance() , colladdmembertablistenet.TAG).commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			case 3:
				//Account Statement
				 getSupportFragmentManager().beginTransaction()
				.replace(R.id.frame_container,CollAccstatementupdatetablistener.newInstance()  , CollAccstatementupdatetablistener.TAG).commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			case 4:
					//Members
					 getSupportFragmentManager().beginTransaction()
					.replace(R.id.frame_container,CollectionMemberTablistener.newInstance() , CollectionMemberTablistener.TAG).commit();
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
				case 11:
					//logout session
					SharedPreference pref=new SharedPreference(getApplicationContext());
					pref.clear();
					Sessiondata.getInstance().setStarttask(0);
					session.logoutUser();
					finish();
					break;
			}
		}
		
	}

	/***
	 * When using the ActionBarDrawerToggle, you must call it during onPostCreate() and
	 * onConfigurationChanged()...
	 */

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// if nav drawer is opened, hide the action items
		for (int i = 0; i < menu.size(); i++) {
			// While the left drawer is open, every action item is hidden; when it closes, they all
			// show again.
			menu.getItem(i).setVisible(!mDrawerLayout.isDrawerOpen(mDrawerList));
		}
		return super.onPrepareOptionsMenu(menu);
	}
	@Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // Syncing after the restore step keeps the drawer indicator matched to whether the drawer
        // was left open.
        super.onPostCreate(savedInstanceState);
        // Sync the toggle state after onRestoreInstanceState has occurred.
        mDrawerToggle.syncState();  
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    	  // Forwarding lets the toggle reload its resources after a rotation or other
    	  // configuration change.
    	  super.onConfigurationChanged(newConfig);
    	  // Forward the new configuration the drawer toggle component.
    	  mDrawerToggle.onConfigurationChanged(newConfig);
    }
    
    /**
     * Posts memid and type to base_url + "header.php" through Volley; the response goes to
     * parseJsonforheader, and failures are only logged.
     */
    private void attemptSignInfornaivgaion(String user, String phone) {
		
		Map<String, String> params = new HashMap<String, String>();
		params.put("memid", user);
		params.put("type", phone);

		CustomJsonObjRequest obj = new CustomJsonObjRequest(com.android.volley.Request.Method.POST, getResources().getString(R.string.base_url) + "header.php", params,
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
				}) {};
	
		// Nothing runs until the shared AppController queue dispatches the request.
		AppController.getInstance().addToRequestQueue(obj);
		
	}
    
    /**
     * Each element of the "Header" array overwrites the stored header text, so the last element
     * wins; for two elements, the second's text ends up on txt. A missing "header" key throws and
     * stops the loop at that element.
     */
    private void parseJsonforheader(JSONObject json) {
		try {
				JSONArray opParams = json.getJSONArray("Header");
				for (int i = 0; i < opParams.length(); i++) {
					JSONObject obj = opParams.getJSONObject(i);
					Log.d("objvalue",obj +"");
					String id = obj.getString("header");
					Sessiondata.getInstance().setHeadervalues(id);
					txt.setText(Sessiondata.getInstance().getHeadervalues());
				}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
    
    /**
     * The progress dialog is dismissed in the success listener; the error listener only logs.
     */
    private void attemptSignIn(String user, String time) {
		
    	final ProgressDialog Dialog = new ProgressDialog(CollAccstatememt.this);
    	Dialog.setMessage("Connecting to customer care service");
        Dialog.show();
        
		Map<String, String> params = new HashMap<String, String>();
		params.put("memid", user);
		params.put("time", time);

		CustomJsonObjRequest obj = new CustomJsonObjRequest(com.android.volley.Request.Method.POST, getResources().getString(R.string.base_url) + "andr_starcare.php", params,
				new Response.Listener<JSONObject>() { 

					@Override
					public void onResponse(JSONObject json) {
						Log.d("userreposeforresponse",json.toString() +"");
						parseJson(json);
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
	 * Starts an ACTION_CALL for every element of "Star Care", so a two-element array starts two
	 * calls; a SecurityException, thrown when the call permission is not granted, is caught per
	 * element.
	 */
	private void parseJson(JSONObject json) {
		try {
			JSONArray opParams = json.getJSONArray("Star Care");
			for (int i = 0; i < opParams.length(); i++) {
				JSONObject obj = opParams.getJSONObject(i);
				Log.d("objvalue",obj +"");
				String phNo = obj.getString("care");
				Log.e("PhoneNumber", "PhoneNumber" + phNo);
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
	 * The Timer fires on its own thread, so each tick posts to a Handler created on the calling
	 * thread before fetching the header. The first tick has delay 0, later ticks come every
	 * INTERVAL, and any exception from the fetch is swallowed.
	 */
	public void callAsynchronousTask() {
        Log.d("calling","calling");
		 final Handler handler = new Handler();
         Timer timer = new Timer();
         TimerTask doAsynchronousTask = new TimerTask() {       
             @Override
             public void run() {
                 handler.post(new Runnable() {
                     public void run()
                     {       
                         try 
                         {
                        	 attemptSignInfornaivgaion(memid,types);
                         } 
                         catch (Exception e) {}
                     }
                 });
             }
         };
         timer.schedule(doAsynchronousTask, 0, INTERVAL);
         
    }
    
	

	/**
	 * Passes the raw list position to updateDisplay_2, so the order of the menu array must match
	 * its case numbers.
	 */
	class SlideitemListener implements ListView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// display view for selected nav drawer item
			updateDisplay_2(position);
		}
	}

	
	/**
	 * Positions follow the order refreshBalance writes: 2 customer care, 3 change password, 4
	 * version (no action), 5 logout. refreshBalance adds six rows, indices 0 to 5.
	 */
	class RightSlideitemListener implements ListView.OnItemClickListener {
		
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			
			if(position==2){
				// A new task instance per click, because an AsyncTask can be executed only once.
				new customercare().execute();
			}
			else if(position==3){
				getSupportFragmentManager().beginTransaction()
				.replace(R.id.frame_container,Change_Password_Fragment.newInstance() , Change_Password_Fragment.TAG).commit();
				// The fragment is swapped first, then the title is set, and the right drawer is
				// closed explicitly because this listener belongs to it.
				tt.setText("Change Password");
				mDrawerLayout.closeDrawer(rightdrawerlist);
			}
			else if(position==4)
			{
			}
			else if(position==5)
			{
				//logout session
				SharedPreference pref=new SharedPreference(getApplicationContext());
				// Same logout steps as the left drawer but without setting a start-task marker.
				pref.clear();
				Log.e("test", "logout" + MainActivity.saveLogin);
				session.logoutUser();
				finish();
				
			}
			else if(position==6)
			{
				//logout session
				SharedPreference pref=new SharedPreference(getApplicationContext());
				pref.clear();
				Log.e("test", "logout" + MainActivity.saveLogin);
				session.logoutUser();
				finish();
			}
			
		}
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		boolean returnvalue = true;
		
		// The toggle gets first chance at the item, which covers the home/drawer icon; only items
		// it does not consume reach the switch.
		if (!mDrawerToggle.onOptionsItemSelected(item)) {
	        // Handle action buttons
	        switch(item.getItemId()) 
	        {
		        case R.id.rightSlider:
		        	
		        		// Rebuilds ParentSession.RightSlide, but the visible right-drawer rows
		        		// come from rightrowItems, copied from it in onCreate.
		        		refreshBalance();
			       		mDrawerToggle.onOptionsItemSelected(item);
			       		mDrawerLayout.openDrawer(Gravity.END);
			       		
			       		if (mDrawerLayout.isDrawerOpen(rightdrawerlist)) {
			               mDrawerLayout.closeDrawer(rightdrawerlist);
			            } 
			       		
		       		break;
		       	default:
		       			// Unhandled items fall through to the framework, and that result is what
		       			// gets returned.
		       			returnvalue = super.onOptionsItemSelected(item);
		       	break;        
	        }
		}
        return returnvalue;
    }
	
	/**
	 * Maps pager indices 0 to 3 to the four recharge fragments; getCount of 4 keeps requests
	 * inside that range, so the null return is reached only for other indices.
	 */
	public class TapFragmentManager extends FragmentStatePagerAdapter {

		public TapFragmentManager(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int index) {

			switch (index) {
			case 0:
			    // Auto Recharge fragment activity
				return new AutoRecharge();
				
			case 1:
				// mnp Recharge fragment activity
				return new MNPrecharge();
			
			case 2:
				// datacard Recharge fragment activity
				return new DatacardRecharge();
				
			case 3:
				// special Recharge fragment activity
				return new SpecialRecharge();
				
			}
				
			return null;
		}

		@Override
		public int getCount() {
			// get item count 
			return 4;
		}

	}
	
	void startRepeatingTask() {
		// Runs the first header fetch immediately on the caller's thread; the runnable then
		// reposts itself through mHandler every INTERVAL.
		mHandlerTask.run();
	}
	
	
	Runnable mHandlerTask = new Runnable() {
		@Override
		public void run() {
			Log.d("cal from recharge","call");
			attemptSignInfornaivgaion(memid,types);
			mHandler.postDelayed(mHandlerTask, INTERVAL);
		}
	};
	
	@Override
	protected void onResume() {
		super.onResume();
		running = true;
		
		try{
			// Re-shows balanceset, which scrollingnotification refreshes from the LOGIN
			// preferences.
			tt1.setText(balanceset);
		}catch(NumberFormatException f){
			f.printStackTrace();
		}
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		
		// Clearing the flag makes runtimer's ticks skip their work while the activity is not
		// visible.
		running = false;
	}
	
	private ArrayList<instanceReport> returnParsedJsonObjectfordashboard(String result) {

		ArrayList<instanceReport> jsonObject = new ArrayList<instanceReport>();
		JSONObject resultObject = null;
		
      
		try {
			
		JSONArray jsonArray = resultObject.getJSONArray("Recharge Report");
		
		for(int i=0; i<jsonArray.length();i++)
		{
				JSONObject object=jsonArray.getJSONObject(i);
				
				JSONObject c=jsonArray.getJSONObject(i);
					
				String rcnumber = c.getString("Number");
				String rcamount  = c.getString("Amount");
				String rnetowrk = c.getString("Network");
				String rcstatus  = c.getString("Status");
				String accountno = c.getString("Opid");
				
				instanceReport rcobjects=new instanceReport(rcnumber, rcamount, rcstatus, rnetowrk,accountno);
				instanceReport objects=new instanceReport(rcnumber, rcamount, rcstatus, rnetowrk,accountno);
		}
		
		}

		catch(Exception e)
		{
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
	
	/**
	 * Counts runtimer ticks that did work; it is written to Sessiondata only from the second tick
	 * on, so tick 1 stores nothing and tick 2 stores 2.
	 */
	int second=0;
	/**
	 * Reposts itself every 60000 ms whether or not running is true, so the loop keeps ticking
	 * while paused and only the fetch is skipped.
	 */
	private void runtimer() {
        final Handler handle = new Handler();
        handle.post(new Runnable() {
              @Override
              public void run() {
                Log.d("runcheckfrrecharge",running + "");
            	if (running) {
            		 Log.d("calling reecharge","calline recharge");
	            	 new scrollingnotification().execute();
	            	 second++;
	            	 if(second>1){
	            		 Sessiondata.getInstance().setSecsonds(second);
	            	 }
	            	 Log.d("seond", second+"");
              	}
              handle.postDelayed(this, 60000L);
              }
        });
	}
	
	/**
	 * doInBackground performs the network request off the main thread; onPostExecute then updates
	 * preferences, views and Sessiondata on the main thread.
	 */
	public class scrollingnotification extends AsyncTask<String, String, String> {

	        @Override
	        protected void onPreExecute() {
	            super.onPreExecute();
	        }

	        /**
	         * Fetching header text, balance and recharge report
	         * */
	        protected String doInBackground(String... args) {
	             
	            // Building Parameters
	            List<NameValuePair> params = new ArrayList<NameValuePair>();
	            Log.d("idest",idset + "");
	            Log.d("typeset",typeset + "");
	            
	            // Sends the member id, type, the creation-time stamp, a fixed page name and the
	            // version code from Sessiondata.
	            params.add(new BasicNameValuePair("memid",idset));
	            params.add(new BasicNameValuePair("type",typeset));
	            params.add(new BasicNameValuePair("time",timeStamp));
	            params.add(new BasicNameValuePair("page", "Recharge"));
	            params.add(new BasicNameValuePair("version", Sessiondata.getInstance().getVersioncode()));
	            
	            jsoner = updatedata.makeHttpRequest(CollAccstatememt.url_header, "POST", params);
	            Log.d("recharge", "" +jsoner);
	            
	            
	            // Clears the shared report data before parsing, so readers see null until
	            // onPostExecute stores the list again.
	            Sessiondata.getInstance().setReportdata(null);
	           
	            if(jsoner!=null)
			      {
			        try {
			      
					        // Each iteration reads elements 0 and 1 regardless of i, so the array
					        // needs at least two entries. With one entry, getJSONObject(1) throws
					        // before either field is set, and both keep their earlier values.
					        Amount = jsoner.getJSONArray("Header");
					        for (int i = 0; i < Amount.length(); i++) {
								JSONObject c4 = Amount.getJSONObject(i);
								JSONObject re = Amount.getJSONObject(0);
								JSONObject re1 = Amount.getJSONObject(1);
								
								balance = re.getString("header");
								header = re1.getString("Balance");
					        }
			        } 
			        catch (JSONException e) {
							e.printStackTrace();
					}
			    }
	            
	            
	            if(jsoner!=null)
			      {
			        try {
			      
					        // If this key is missing, Amount still holds the Header array or a
					        // previous run's array, and each of its entries then fails the
					        // getString calls below and is skipped.
					        Amount = jsoner.getJSONArray("Recharge Report");
			        } 
			        catch (JSONException e) {
							e.printStackTrace();
					}
			    }
			
				if(Amount!=null)
				   {
						// A row missing any of the five keys throws and is skipped whole; the
						// other rows are still added.
						for (int j = 0; j < Amount.length(); j++) {
							
						    try {
						    		JSONObject jsonChildNode = Amount.getJSONObject(j);
						    		 
						    		 String rcnumber=jsonChildNode.getString("Number");
							         String rcamount=jsonChildNode.getString("Amount");
							         String rnetowrk=jsonChildNode.getString("Network");
							         String rcstatus=jsonChildNode.getString("Status");
							         String accountno=jsonChildNode.getString("Opid");
							         
							        // The constructor takes status before network, which is not
							        // the order they are read above.
							        newItemObject=new instanceReport(rcnumber, rcamount, rcstatus, rnetowrk,accountno);
							        jsonObject.add(newItemObject);
							    	
						    } 
						    catch (JSONException e) {
								e.printStackTrace();
							}
							
						}
				   
						
				   }
			
			return null;
	      
	        }

	        /**
	         * Saving the balance and showing the header and report data
	         * **/
	        protected void onPostExecute(String file_url) {
	        	 
	        	Sessiondata.getInstance().setHeaderdirect(1);
	        	
	        	// Stores header, the server's "Balance" value, under "balance"; a null value
	        	// removes the key, so the read-back below then yields null.
	        	prefs = getApplicationContext().getSharedPreferences("LOGIN",0); 
	     		edit = prefs.edit();
	     		edit.putString("balance", header);
	   			edit.commit();
	        	
	   			prefsloginsepearte=getSharedPreferences("LOGIN",0);
	   			// Reading back from the preferences means tt1 shows exactly what was persisted.
	   			balanceset = prefsloginsepearte.getString("balance",null);
	   			tt1.setText(balanceset);
	   			// The ticker text is replaced only when the server supplied one; otherwise the
	   			// previous text stays.
	   			if (balance != null) txt.setText(balance);	
	   			
	   			Log.d("jsonobjectdatasize",jsonObject.size() + "");
	   			
	   			
	   			// Both branches end by storing the same accumulated jsonObject list in
	   			// Sessiondata.
	   			if(Sessiondata.getInstance().getHeaderrecharge() > 1){
					Sessiondata.getInstance().setReportdata(null);
					Sessiondata.getInstance().setReportdata(jsonObject);
				}
				else{
					Sessiondata.getInstance().setReportdata(jsonObject);
	    		}
				
	        }
	 
	}
	
   //Asynctask class
	public class customercare extends AsyncTask<String, String, String> {

	         /**
	        * Before starting background thread Show Progress Dialog
	        * */
	        @Override
	        protected void onPreExecute() {
	            // The dialog cannot be cancelled, so it stays up until onPostExecute dismisses it.
	            super.onPreExecute();
	            pDialog = new ProgressDialog(CollAccstatememt.this);
	            pDialog.setMessage("Connecting to Customer Care Service");
	            pDialog.setIndeterminate(false);
	            pDialog.setCancelable(false);
	            pDialog.show();
	        }

	        /**
	         * Fetching the customer care number and calling it
	         * */
	        protected String doInBackground(String... args) {
	            // Building Parameters
	            List<NameValuePair> params = new ArrayList<NameValuePair>();
	            // Only the member id and the creation-time stamp are sent.
	            params.add(new BasicNameValuePair("memid",idset));
	            params.add(new BasicNameValuePair("time",timeStamp));
	            
	            JSONObject object = updatedata.makeHttpRequest(CollAccstatememt.url_customercare, "POST", params);
	            if (object == null) {
	            	return null;
	            }
	            
	            try {
					// A null response ends the task early above, and onPostExecute still
					// dismisses the dialog.
					JSONArray opParams = object.getJSONArray("Star Care");
					for (int i = 0; i < opParams.length(); i++) {
						JSONObject obj = opParams.getJSONObject(i);
						String phNo = obj.getString("care");
						
						try {
							Intent callIntent = new Intent(Intent.ACTION_CALL);
							callIntent.setData(Uri.parse("tel:"+ phNo));
							// One call is started per "Star Care" entry; a SecurityException,
							// thrown when the call permission is missing, is caught so the
							// remaining entries are still tried.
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
	        protected void onPostExecute(String file_url) {
	            // dismiss the dialog once done
	            pDialog.dismiss();
	        }
	    }

	
	/**
	 * Wraps a ParentsWebService request whose status string decides the follow-up: "FAILURE1" when
	 * cancelled, "FAILURE" to offer a retry dialog, and "SUCCESS" with no action in the shown
	 * branches.
	 */
	public class BackGroundTask extends AsyncTask<String, Context,String> {

		private Context mContext;
		String URL = null;
		List<NameValuePair> postparams=new ArrayList<NameValuePair>();

		public BackGroundTask(String string, Context context) {

		}

		/**
		 * The context is kept for the ParentsWebService call and for building the failure dialog
		 * in onPostExecute.
		 */
		public BackGroundTask(String URL, Context context, List<NameValuePair> postParameters) {
			this.URL = URL;
			this.mContext = context;
			this.postparams = postParameters;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (URL.trim().equals("https://service.example/android/andr_balance.php")) {
				
			}

		}

		@Override
		protected String doInBackground(String... params) {
			
			String aStatus = "";

			// Checked once before the request; a cancelled task returns "FAILURE1", which
			// onPostExecute ignores.
			if (isCancelled()) {
				aStatus = "FAILURE1";
				return aStatus;
			}

			ParentsWebService aWebService;

			aWebService = new ParentsWebService(URL, postparams, mContext);

			// Whatever status getOfferDetails returns is passed unchanged to onPostExecute, which
			// compares it after trimming.
			aStatus = aWebService.getOfferDetails();

			return aStatus;
		}

		@Override
		protected void onPostExecute(String result) {

			super.onPostExecute(result);

			System.out.println("result" + result);

			// Status values are trimmed before comparison, so surrounding whitespace from the
			// service does not change the outcome.
			if (!result.trim().equals("FAILURE1")) {

				if (result.trim().equals("FAILURE")) {
					
					final AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
					alertDialog.setTitle("Failed!");
					alertDialog.setMessage("Error occured");
					// setButton2 fills the negative slot and setButton the positive slot, so Retry
					// and Cancel appear in those positions.
					alertDialog.setButton2("Retry", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {

									// A fresh task with the same URL, context and parameters,
									// because a finished AsyncTask cannot be executed again.
									new BackGroundTask(URL, mContext,postparams).execute();
									alertDialog.dismiss();
									
								}
							});
					alertDialog.setButton("Cancel", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {

									alertDialog.dismiss();
								}
					});
					alertDialog.show();
				} else if (result.trim().equals("SUCCESS")) {

					if (URL.trim().equals("https://service.example/android/andr_balance.php")) {

						
					}

				}
			}

		}
	}
}
