/*
 * Runs a screen with a left drawer of menu titles, a right drawer of account entries, and a frame
 * container whose fragment is swapped by left-drawer taps. onCreate reads the stored login fields
 * from the "LOGIN" preferences and fills ParentSession.RightSlide through refreshBalance before
 * the right drawer adapter is built from it. It also parses the stored type, which decides which
 * switch in updateDisplay_2 maps a row position to a fragment, the dashboard or logout. Header
 * text, balance, recharge reports and customer-care numbers come from POST requests, either Volley
 * requests queued through AppController or AsyncTasks using JSONParser. Results are written back
 * to Sessiondata, the "LOGIN" preferences and the action bar views. Three repeating runners can
 * re-issue the header request; the one in runtimer is gated by the running flag that the lifecycle
 * methods set and clear.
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
 * Holds all view, drawer and network state in fields, so the inner listeners and tasks read and
 * write the same values as the activity methods.
 */
public class CollectionUpdateActionBar extends ActionBarActivity {


	SessionCreator session;
	SharedPreferences prefs;
	TypedArray menuIcons;
	/**
	 * Map key used for both writing each left-drawer row and binding it to R.id.title in the
	 * SimpleAdapter, so the two uses must stay the same string.
	 */
	private final String ROWVALUE="rowvalue";
	public static final String MyPREFERENCESBIGLOGIN = "MyPrefsbiglogin";
	BackGroundTask mTask=null;
	String header;
	private CharSequence mDrawerTitle;
	String balanced;
	private DrawerLayout mDrawerLayout;
	private ListView mDrawerList;
	private ActionBarDrawerToggle mDrawerToggle;
	private CharSequence mTitle;
	private List<RowItem> rowItems;
	private SimpleAdapter mAdapter;
	private List<HashMap<String,String>> mList;
	private List<RightRowItem> rightrowItems;
	private CustomAdapter adapter;
	private ListView rightdrawerlist;
	private CustomAdapterRight adapterright;
	ImageView dashboardcustom;
	/**
	 * One parser instance is shared by the customercare and scrollingnotification tasks for their
	 * blocking POST requests.
	 */
	JSONParser updatedata=new JSONParser();
	/**
	 * nameset, balanceset, mobileset, idset, typeset and parentset mirror the "LOGIN" preference
	 * fields; memid and types copy idset and typeset for the header requests, and timeStamp is
	 * fixed once in onCreate and then sent unchanged by every later request.
	 */
	String nameset,balanceset,mobileset,idset,typeset,
	parentset,memid,types,balance,timeStamp;
	JSONObject jsoner;
    private SimpleAdapter rightAdapter;
    TabsPagerAdapter fragmentManger;
    SharedPreferences.Editor edit;
    SharedPreferences sharedpreferencesbiglogin;
	SharedPreferences.Editor editor; 
	ProgressDialog pDialog;
	/**
	 * Shared by every scrollingnotification run: it first holds the "Header" array and is then
	 * replaced by the "Recharge Report" array when one is present.
	 */
	JSONArray Amount=null;
	public static final String TAG=CollectionUpdateActionBar.class.getSimpleName();
	/**
	 * Counts the runtimer ticks that ran while the activity was active.
	 */
	int second=0;
	ActionBar actionBar;
	int type;

	SharedPreferences prefsloginsepearte;
	ViewPager viewPager;
	private Intent intent;

    /**
     * Static, so all instances of this activity share it and the one inflated last is the one
     * every instance updates.
     */
    static TextView tt1;
	TextView tt,txt;
	String[] menutitles;
	private static String url_header = "https://www.recharge-portal.example/android/header.php";
	private static String url_customercare="https://www.recharge-portal.example/android/andr_starcare.php";
	boolean checkSession;
	
	/**
	 * 1000 * 60 * 2 = 120000 ms, the same two-minute period the header refresh runners pass as a
	 * literal.
	 */
	private static final int INTERVAL = 1000 * 60*2;
	/**
	 * Four labels, matching the four pages TapFragmentManager.getCount reports.
	 */
	private String[] tabs = {"Auto","MNP","Data Card","Special"};
	Handler mHandler = new Handler();
	/**
	 * Set true in onCreate and onResume and false in onPause, onStop and onDestroy; runtimer only
	 * does work while it is true.
	 */
	private boolean running;
	ArrayList<instanceReport> parsedObject;
	instanceReport newItemObject = null;
	/**
	 * Report list that scrollingnotification appends to and hands to Sessiondata; nothing in this
	 * class clears it, so repeated runs add to the same list.
	 */
	ArrayList<instanceReport> jsonObject;
	
	ArrayList<NameValuePair> postParameters;
	private static long back_pressed;
	

		
	/**
	 * Builds the screen in a fixed order. It loads the preferences, fills RightSlide, parses type,
	 * picks the menu titles, sets up the action bar custom view, builds both drawer adapters and
	 * the toggle, and only then shows the first fragment. Later steps read fields set by earlier
	 * ones, such as menutitles in updateDisplay_2 and tt in every fragment switch.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rechargenavigation);
		
		actionBar = getSupportActionBar();
		
		 // Every login field defaults to null when the key is missing, so later string
		 // concatenation shows "null" and parsing typeset fails.
		 prefsloginsepearte=getSharedPreferences("LOGIN", 0);
		 nameset = prefsloginsepearte.getString("name", null);
		 balanceset= prefsloginsepearte.getString("balance", null);
		 mobileset = prefsloginsepearte.getString("mobile", null);
		 idset = prefsloginsepearte.getString("id", null);
		 typeset = prefsloginsepearte.getString("type", null);
		 parentset = prefsloginsepearte.getString("parent", null);
		 checkSession=MainActivity.saveLogin;
		 txt=(TextView)findViewById(R.id.TextView03);
		    txt.setSelected(true);
			running=true;
		// Taken once here; the customer care and header requests reuse this value rather than the
		// time of each request.
		timeStamp=new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(Calendar.getInstance().getTime());

		postParameters=new ArrayList<NameValuePair>();
		intent =  new Intent(this, BroadcastService.class);
		memid=idset;
		types=typeset;
		session=new SessionCreator(getApplicationContext());
		
		// Must run before the right drawer is built below, because that list is copied from
		// ParentSession.RightSlide.
		refreshBalance();
		
		// Title of navigation drawer
	     mTitle = mDrawerTitle = getTitle();
	     // Integer.parseInt throws NumberFormatException for a null or non-numeric typeset; the
	     // exception is only printed, so type keeps its previous value, 0 on first creation, and
	     // the type<4 branches are used.
	     if(String.valueOf(type)!=null)
	     {
	    	 try
	    	 {
	    		 type=Integer.parseInt(typeset);

	    	 }
	    	 catch(NumberFormatException e)
	    	 {
	    		 e.printStackTrace();
	    	 }
	     }
	    menuIcons = getResources().obtainTypedArray(R.array.icons);

		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerList = (ListView) findViewById(R.id.left_drawer);
		rightdrawerlist = (ListView) findViewById(R.id.right_drawer);
		mList=new ArrayList<HashMap<String,String>>();
		
		// Shows the header text cached in Sessiondata from an earlier response and hides the
		// marquee view when none is cached or it is empty.
		if(Sessiondata.getInstance().getHeadervalues()!=null && !Sessiondata.getInstance().getHeadervalues().equals(""))
	     {
	     
	     txt.setVisibility(View.VISIBLE);
	        	txt.setText(Sessiondata.getInstance().getHeadervalues());
	     }
	     else
	     {
	    	 txt.setVisibility(View.GONE);
	     }
		  rowItems = new ArrayList<RowItem>();
		  rightrowItems=new ArrayList<RightRowItem>();
		  jsonObject=new ArrayList<instanceReport>();
		  
		  // Every int reaches one branch. For example, type 3 takes the first, type 4 with parent
		  // "10001" takes the second, and type 4 with another parent or type 7 falls to type>3.
		  // All three load the same title array.
		  if(type<4)
		   {
		    menutitles=getResources().getStringArray(R.array.collectionupdatodis);
		   }
		   else if (type==4 && parentset.equals("10001"))
		   {
		    menutitles=getResources().getStringArray(R.array.collectionupdatodis);
		   }
		   else if(type>3)
		   {
		    menutitles=getResources().getStringArray(R.array.collectionupdatodis);
		   }
		      // One single-entry map per title, in array order, so the row position a tap reports
		      // equals the index into menutitles.
		      for(int i=0;i<menutitles.length;i++){
		    	  HashMap<String,String> hm=new HashMap<String, String>();
		    	  hm.put(ROWVALUE, menutitles[i]);
		    	  mList.add(hm);
		         
		    }
		
		      // enabling action bar app icon and behaving it as toggle button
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
				actionBar.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
				actionBar.setIcon(R.drawable.ic_logo);

				// The custom view supplies the title field tt, the balance field tt1 and the
				// dashboard image; the standard title display is turned off above, so setTitle
				// text is not what the bar shows.
				View mCustomView = mInflater.inflate(
						R.layout.checkcustom, null);

				actionBar.setCustomView(mCustomView);
				
				tt = (TextView) actionBar.getCustomView().findViewById(
						R.id.searchfield);
				dashboardcustom=(ImageView)actionBar.getCustomView().findViewById(
						R.id.dashboardcustom);
				dashboardcustom.setPadding(0, 0, 0, 0);
				tt.setGravity(Gravity.LEFT);
				tt1 = (TextView) actionBar.getCustomView().findViewById(R.id.searchfieldddddd);
				
				// Resets the sync validation flag in Sessiondata to 0 before opening the
				// collection dashboard.
				dashboardcustom.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Sessiondata.getInstance().setSyncvalidation(0);
						Intent dash=new Intent(getApplicationContext(),CollectionDashboard.class);
						startActivity(dash);
					}
				});
				try
				{
				tt1.setText(balanceset);
				}
				catch(NumberFormatException e)
				{
					e.printStackTrace();
				}
				menuIcons.recycle();
				// Copies RightSlide into one RightRowItem per entry. The order from refreshBalance
				// fixes the positions RightSlideitemListener switches on: 0 welcome, 1 mobile, 2
				// customer care, 3 change password, 4 version, 5 logout.
				String[] rightvalues=ParentSession.RightSlide.toArray(new String[ParentSession.RightSlide.size()]);
				for(int i=0;i<rightvalues.length;i++)
				{
					RightRowItem items=new RightRowItem(rightvalues[i]);
					rightrowItems.add(items);
				}
				ParentSession.logintype = "Data Success";
				 String[] from=new String[]{ROWVALUE};
				    int[] to = new int[]{R.id.title};
				    String[] rightfrom=new String[]{ROWVALUE};
				    int[] rightto = new int[]{R.id.title};
				    // Left drawer rows bind the ROWVALUE entry of each map to R.id.title in
				    // list_item.
				    mAdapter=new SimpleAdapter(getApplicationContext(), mList, R.layout.list_item, from, to);
				    mDrawerList.setAdapter(mAdapter);
					
					adapterright=new CustomAdapterRight(getApplicationContext(), rightrowItems);
					rightdrawerlist.setAdapter(adapterright);
					mDrawerList.setOnItemClickListener(new SlideitemListener());
					rightdrawerlist.setOnItemClickListener(new RightSlideitemListener());
					
	getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	getSupportActionBar().setHomeButtonEnabled(true);

		// mDrawerToggle has not been assigned yet in a new instance, so this block runs on every
		// creation and is what builds the toggle used by onPostCreate, onConfigurationChanged and
		// onOptionsItemSelected.
		if (mDrawerLayout == null || mDrawerList == null || rightdrawerlist==null
				|| mDrawerToggle == null) {
			mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
			mDrawerList = (ListView) findViewById(R.id.left_drawer);
			rightdrawerlist=(ListView) findViewById(R.id.right_drawer);

			mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.drawable.ic_drawer, R.string.drawer_open, R.string.drawer_close){
				@Override
				public void onDrawerClosed(View drawerView) {

					// Only the left drawer changes the title and menu; opening or closing the
					// right drawer leaves both as they are.
					if(drawerView.equals(mDrawerList)) {
						getSupportActionBar().setTitle(mDrawerTitle);
						supportInvalidateOptionsMenu();
						mDrawerToggle.setDrawerIndicatorEnabled(true);
						mDrawerToggle.syncState();
					}


				}

				@Override
				public void onDrawerOpened(View drawerView) {

					if(drawerView.equals(mDrawerList)) {
						getSupportActionBar().setTitle(getString(R.string.app_name));
						// Triggers onPrepareOptionsMenu, which hides the action bar items while
						// the left drawer is open.
						supportInvalidateOptionsMenu();
						mDrawerToggle.setDrawerIndicatorEnabled(true);
						mDrawerToggle.syncState();
					}
				
				}
			};
		}
			mDrawerLayout.setDrawerListener(mDrawerToggle);
		
				try
				{
				// Only on a fresh start is the position-1 fragment placed in the frame; a
				// recreated activity leaves in place whatever fragment the framework restored.
				if (savedInstanceState == null) 
				{
					try
					{
					   if(type<4)
					   {
					    updateDisplay_2(1);
					   }
					   else if (type==4 && parentset.equals("10001"))
					   {
					    updateDisplay_2(1);
					   }
					   else if(type>3)
					   {
					    updateDisplay_2(1);
					   } 
					}
					catch(NumberFormatException e)
					{
						e.printStackTrace();
					}
				}
				}
				catch(NoClassDefFoundError e)
				{
					e.printStackTrace();
				}		
	}
	
	/**
	 * Rebuilds ParentSession.RightSlide from scratch as six entries: welcome with name, mobile,
	 * customer care, change password, version from Sessiondata, and logout. Clearing first keeps
	 * repeated calls from appending duplicates.
	 */
	public void refreshBalance()
	{
		ParentSession.RightSlide.clear();
		ParentSession.RightSlide.add("Welcome "+nameset);
		ParentSession.RightSlide.add("Mobile: "+mobileset);
		ParentSession.RightSlide.add("Call customer care");
		ParentSession.RightSlide.add("Change Password");
		ParentSession.RightSlide.add("Version:"+Sessiondata.getInstance().getVersioncode());
		ParentSession.RightSlide.add("Logout");
	}
	
	/**
	 * super is not called, so Back does not close this activity; it starts DashboardActivity on
	 * top of it instead.
	 */
	@Override
	public void onBackPressed() {
		Intent dash=new Intent(CollectionUpdateActionBar.this,DashboardActivity.class);
		startActivity(dash);
	}
	
	/**
	 * Keeps mTitle in step with the action bar title.
	 */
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
	  private void doFakeWork() {
	  		try {
	  			Log.d("fakeworkcalling", "callin");
	  			Thread.sleep(5000);
	  		} catch (InterruptedException e) {
	  			e.printStackTrace();
	  		}
	  	}
	/**
	 * Re-parses typeset on each call, with the same fallback as onCreate, then picks a switch by
	 * type exactly as onCreate picks the titles. Positions with no case do nothing.
	 */
	private void updateDisplay_2(int position) {
		 if(String.valueOf(type)!=null)
	     {
	    	 try
	    	 {
	    		 type=Integer.parseInt(typeset);

	    	 }
	    	 catch(NumberFormatException e)
	    	 {
	    		 e.printStackTrace();
	    	 }
	     }
        if(type<4)
        {
        	 // For type below 4, 0 opens the dashboard, 1 to 4 replace the frame with the update,
        	 // add-member, statement and member fragments, and 13 logs out. Each case except
        	 // logout also closes the left drawer.
        	 switch (position) {
      	
             case 0:
            	 Intent dashboard=new Intent(CollectionUpdateActionBar.this,DashboardActivity.class);
					startActivity(dashboard);
            	 tt.setText(menutitles[position]);
            	 mDrawerLayout.closeDrawer(mDrawerList);
                 break;
             case 1:
            	 getSupportFragmentManager().beginTransaction()
             	.replace(R.id.frame_container, CollectionUpdateTablistener.newInstance(),CollectionUpdateTablistener.TAG).commit();
            	 tt.setText(menutitles[position]);
            	 mDrawerLayout.closeDrawer(mDrawerList);
                 break;
             // Start task is set to 2 before the add-member fragment is shown; only this branch
             // sets it here.
             case 2:	
            	 Sessiondata.getInstance().setStarttask(2);
            	 getSupportFragmentManager().beginTransaction()
             	.replace(R.id.frame_container, colladdmembertablistenet.newInstance(),colladdmembertablistenet.TAG).commit();
            	 tt.setText(menutitles[position]);
            	 mDrawerLayout.closeDrawer(mDrawerList);
                 break;
             case 3:
            //briefstatement
            	 getSupportFragmentManager().beginTransaction()
            	 .replace(R.id.frame_container, CollAccstatementupdatetablistener.newInstance(),CollAccstatementupdatetablistener.TAG).commit();   
            	 tt.setText(menutitles[position]);
            	 mDrawerLayout.closeDrawer(mDrawerList);
             break;
             case 4:
            	 getSupportFragmentManager().beginTransaction()
             	.replace(R.id.frame_container, CollectionMemberTablistener.newInstance(),CollectionMemberTablistener.TAG).commit();
            	 tt.setText(menutitles[position]);
            	 mDrawerLayout.closeDrawer(mDrawerList);
                 break;
             // Logout clears the SharedPreference store, sets start task to 2, ends the session
             // and finishes this activity.
             case 13:
            	 	SharedPreference pref=new SharedPreference(getApplicationContext());
	        		pref.clear();
	        		Sessiondata.getInstance().setStarttask(2);
	        		session.logoutUser();
	        		finish();
	        		break;
             }
        }
        else if(type==4 && parentset.equals("10001"))
        {
       	 // Same first five positions as above, except position 0 does not update tt; positions 6
       	 // to 9 only close the drawer, and 11 logs out with start task set to 0.
       	 switch (position) {
      	
         case 0:
        	 Intent dashboard=new Intent(CollectionUpdateActionBar.this,DashboardActivity.class);
				startActivity(dashboard);
        	 mDrawerLayout.closeDrawer(mDrawerList);
             break;
         case 1:
        	 getSupportFragmentManager().beginTransaction()
         	.replace(R.id.frame_container, CollectionUpdateTablistener.newInstance(),CollectionUpdateTablistener.TAG).commit();
        	 tt.setText(menutitles[position]);
        	 mDrawerLayout.closeDrawer(mDrawerList);
             break;
         case 2:
        	 getSupportFragmentManager().beginTransaction()
         	.replace(R.id.frame_container, colladdmembertablistenet.newInstance(),colladdmembertablistenet.TAG).commit();
        	 tt.setText(menutitles[position]);
        	 mDrawerLayout.closeDrawer(mDrawerList);
             break;
         case 3:
        	 getSupportFragmentManager().beginTransaction()
         	.replace(R.id.frame_container, CollAccstatementupdatetablistener.newInstance(),CollAccstatementupdatetablistener.TAG).commit();
        	 tt.setText(menutitles[position]);
        	 mDrawerLayout.closeDrawer(mDrawerList);
        	 mDrawerLayout.closeDrawer(mDrawerList);
             break;
         case 4:
        	 getSupportFragmentManager().beginTransaction()
         	.replace(R.id.frame_container, CollectionMemberTablistener.newInstance(),CollectionMemberTablistener.TAG).commit();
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
    	     SharedPreference pref=new SharedPreference(getApplicationContext());
     		pref.clear();
        	Sessiondata.getInstance().setStarttask(0);
     		session.logoutUser();
     		finish();
        	 break;
         }
        
       
        }
       else if(type>3)
        {
       	 // Handles the same positions as the parent "10001" branch, including logout at 11 with
       	 // start task 0.
       	 switch (position) {
      	
         case 0:
        	 Intent dashboard=new Intent(CollectionUpdateActionBar.this,DashboardActivity.class);
				startActivity(dashboard);
        	 mDrawerLayout.closeDrawer(mDrawerList);
             break;
         case 1:
        	 getSupportFragmentManager().beginTransaction()
         	.replace(R.id.frame_container, CollectionUpdateTablistener.newInstance(),CollectionUpdateTablistener.TAG).commit();
        	 tt.setText(menutitles[position]);
        	 mDrawerLayout.closeDrawer(mDrawerList);
             break;
         case 2:
        	 getSupportFragmentManager().beginTransaction()
         	.replace(R.id.frame_container, colladdmembertablistenet.newInstance(),colladdmembertablistenet.TAG).commit();
        	 tt.setText(menutitles[position]);
        	 mDrawerLayout.closeDrawer(mDrawerList);
             break;
         case 3:
        	 getSupportFragmentManager().beginTransaction()
         .replace(R.id.frame_container, CollAccstatementupdatetablistener.newInstance(),CollAccstatementupdatetablistener.TAG).commit();
        	 tt.setText(menutitles[position]);
        	 mDrawerLayout.closeDrawer(mDrawerList);
        	 mDrawerLayout.closeDrawer(mDrawerList);
             break;
         case 4:
        	 getSupportFragmentManager().beginTransaction()
         .replace(R.id.frame_container, CollectionMemberTablistener.newInstance(),CollectionMemberTablistener.TAG).commit();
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
        	 SharedPreference pref=new SharedPreference(getApplicationContext());
          		pref.clear();
        	Sessiondata.getInstance().setStarttask(0);
          		session.logoutUser();
          		finish();
        	 break;
         }
        
       
         }
	}

	
	/**
	 * Runs after each supportInvalidateOptionsMenu call from the drawer toggle; every item is
	 * hidden while the left drawer is open and shown again when it closes.
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Hide the action bar items while the left drawer is open.
        boolean drawerOpen = mDrawerLayout.isDrawerOpen(mDrawerList);
		for(int i = 0; i < menu.size(); ++i) {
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
		mDrawerToggle.onConfigurationChanged(newConfig);
	}
	/**
	 * Posts memid and type to header.php under the base_url string resource through the shared
	 * Volley queue. A success response goes to parseJsonforheader, and an error is only logged.
	 */
	private void attemptSignInfornaivgaion(String user,String phone) {
		  Map < String, String > params = new HashMap < String, String > ();
	            params.put("memid",user);
	            params.put("type",phone);
			    
			
			    CustomJsonObjRequest obj = new CustomJsonObjRequest(
			    	        Request.Method.POST,getResources().getString(R.string.base_url)+"header.php", params,
			    	        new Response.Listener < JSONObject > () {
			    	            @Override
			    	            public void onResponse(JSONObject json) {
			    	       		 parseJsonforheader(json);
			    	            }
			    	        },
			    	        new Response.ErrorListener() {
			    	            @Override
			    	            public void onErrorResponse(VolleyError error) {
			    	                VolleyLog.d("volley", "Error: " + error.getMessage());
			    	            }
			    	        }) {
			    	    
			    	};
			    	AppController.getInstance().addToRequestQueue(obj);
			    	
			
			
			
		}
		/*
		 * reads the header text from the response and shows it
		 */
		
		private void parseJsonforheader(JSONObject json) {
			 // Each element's "header" string is stored in Sessiondata and shown, so the last
			 // element wins. For example, with two elements, txt ends up with the second one's
			 // text. A missing "Header" array or key stops the loop and is only printed.
			 try {
			        // Parsing the fetched Json String to JSON Object
			        JSONArray opParams = json.getJSONArray("Header"); 
			        for(int i=0;i<opParams.length();i++)
			        {
			       	 JSONObject obj=opParams.getJSONObject(i);
			       	 Log.d("objvalue", ""+obj);
			       	 
			        String id=obj.getString("header");
			        Sessiondata.getInstance().setHeadervalues(id);
			        txt.setText(Sessiondata.getInstance().getHeadervalues());
			       
			        }
			        
			        }
			 catch (JSONException e) 
			 {
			        e.printStackTrace();
			    }
		}
													
		/*
		 * requests the customer care number and calls it
		 */
		private void attemptSignIn(String user,String time) 
		{

			
			// Shown before the request is queued and dismissed in the success listener, after
			// parseJson has started the calls.
			final ProgressDialog Dialog   = new ProgressDialog(this);
		    	Dialog.setMessage("Connecting to customer care service");
		    	
		    	Dialog.show();

	            Map < String, String > params = new HashMap < String, String > ();
	            params.put("memid", user);
	            params.put("time", time);
	
			// Posts memid and time to andr_starcare.php under base_url; the response is logged,
			// then parsed.
			CustomJsonObjRequest obj = new CustomJsonObjRequest(
			    	        Request.Method.POST,getResources().getString(R.string.base_url)+"andr_starcare.php", params,
			    	        new Response.Listener < JSONObject > () {
			    	            @Override
			    	            public void onResponse(JSONObject json) {
			    	       		 Log.d("userreposeforresponse", ""+json.toString());  
			    	       		 parseJson(json);
			    	       		 
			    	    		Dialog.dismiss();
			    	            }
			    	        },
			    	        new Response.ErrorListener() {
			    	            @Override
			    	            public void onErrorResponse(VolleyError error) {
			    	                VolleyLog.d("volley", "Error: " + error.getMessage());
			    	            }
			    	        }) {
			    	    
			    	};
			    	AppController.getInstance().addToRequestQueue(obj);
				
		}
		/*
		 * calls the customer care numbers from the response
		 */
		
		private void parseJson(JSONObject json) {
			 // Every "care" entry in the "Star Care" array starts its own ACTION_CALL, so a
			 // response with two numbers launches two calls in turn.
			 try {
			        // Parsing the fetched Json String to JSON Object
			        JSONArray opParams = json.getJSONArray("Star Care"); 
			        for(int i=0;i<opParams.length();i++)
			        {
			       	 JSONObject obj=opParams.getJSONObject(i);
			       	 Log.d("objvalue", ""+obj);
			       	 String phNo=obj.getString("care");
			       	 Log.e("PhoneNumber","PhoneNumber"+phNo);
			       	// A SecurityException, thrown when the call permission is not granted, is
			       	// caught per number, so the loop goes on to the next entry.
			       	try {
					      Intent callIntent = new Intent(Intent.ACTION_CALL);
					      	callIntent.setData(Uri.parse("tel:" + phNo));
					        startActivity(callIntent);
					    } catch (SecurityException e) {
					    	
					    	e.printStackTrace();
					    }
			       	 
			       
			        
			        }
			 }
			 catch (JSONException e) {
			        e.printStackTrace();
			    }
		}
		//call asynch task
		public void callAsynchronousTask() {
			 Log.d("calling", "calling");
			    // new Handler() binds to the calling thread's Looper, so this must be called from
			    // a thread that has one. The timer's background thread then posts each run there,
			    // and the Volley request and the txt update happen on that thread.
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
			    // First run has zero delay, then it repeats every 120000 ms until the Timer is
			    // cancelled; any exception from the request is swallowed.
			    timer.schedule(doAsynchronousTask, 0, 120000); //execute every 120000 ms
			}
	  @Override
	  public boolean onOptionsItemSelected(MenuItem item) {
		    // Handle your other action bar items...

		    boolean result = true;

		    // The toggle consumes the home icon tap first; only items it does not handle reach the
		    // switch.
		    if (!mDrawerToggle.onOptionsItemSelected(item)) {

		      switch (item.getItemId()) {
		      // Refreshes RightSlide, then opens the drawer at the END edge, which is the right
		      // drawer list.
		      case R.id.rightSlider:
		          refreshBalance();
		          mDrawerToggle.onOptionsItemSelected(item);
		          mDrawerLayout.openDrawer(Gravity.END);
		          
		          if (mDrawerLayout.isDrawerOpen(rightdrawerlist)) {
		              mDrawerLayout.closeDrawer(rightdrawerlist);
		          }
		      
		          break;
		      default:
		        result = super.onOptionsItemSelected(item);
		      }

		    }

		    return result;

		  }
	 /**
	  * Passes the tapped row index straight to updateDisplay_2, where it is used both as a case
	  * label and as an index into menutitles.
	  */
	 class SlideitemListener implements ListView.OnItemClickListener {  
			@Override
		    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		      
		        updateDisplay_2(position);
		       
		    }
		}  

	class RightSlideitemListener implements AdapterView.OnItemClickListener 
	{
		 @Override
		    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			       // Position 2 is "Call customer care" in RightSlide order; it starts the
			       // customercare task, which shows its own progress dialog.
			       if(position==2)
			       {
			    	   new customercare().execute();
			        
			       }
			       else if(position==3)
			       {
			    	   // Position 3 replaces the frame with the change password fragment and sets
			    	   // the title field to match.
			    	   getSupportFragmentManager().beginTransaction()
							.replace(R.id.frame_container,Change_Password_Fragment.newInstance(),Change_Password_Fragment.TAG).commit();
						tt.setText("Change Password");
						mDrawerLayout.closeDrawer(rightdrawerlist);
			       }
			      
			       else if (position==4)
			       {
			      
			  }
			       else if (position==5)
			       {
			    	// Position 5 is the "Logout" entry: it clears the SharedPreference store, ends
			    	// the session and finishes this activity.
			    	SharedPreference pref=new SharedPreference(getApplicationContext());
		    		pref.clear();
		    		Log.e("test", "logout"+MainActivity.saveLogin);
		    		session.logoutUser();
		    		finish();
			       }
			       else if (position==6)
			       {
			    	   SharedPreference pref=new SharedPreference(getApplicationContext());
		    		pref.clear();
		    		Log.e("test", "logout"+MainActivity.saveLogin);
		    		session.logoutUser();
		    		finish();
			       }
			       
		    }
	}
	/**
	 * Runs the first header refresh synchronously on the calling thread; every later run is posted
	 * to mHandler.
	 */
	void startRepeatingTask() {
	    mHandlerTask.run(); 
	}


	// refreshes the header text every two minutes
	Runnable mHandlerTask = new Runnable()
	{
	     @Override 
	     public void run() {
	    	    Log.d("cal from recharge", "call");

	    	    attemptSignInfornaivgaion(memid,types);
	    	   
	    	    // Re-posts itself on mHandler, which was created with the activity, so the header
	    	    // request repeats every 120000 ms until the runnable is removed from the handler.
	    	    mHandler.postDelayed(mHandlerTask, 120000);
	     }
	};
	/**
	 * Marks the activity as running again so runtimer resumes work, and re-shows the cached
	 * balance in the shared tt1.
	 */
	@Override
	protected void onResume() 
	{
		super.onResume();
		running=true;
		try
		{
		tt1.setText(balanceset);
		}
		catch(NumberFormatException e)
		{
			e.printStackTrace();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		running=false;
	}

	private ArrayList<instanceReport> returnParsedJsonObjectfordashboard(String result)
	{
		ArrayList<instanceReport> jsonObject = new ArrayList<instanceReport>();
		JSONObject resultObject = null;
		try {
			JSONArray jsonArray = resultObject.getJSONArray("Recharge Report");
			for(int i=0;i<jsonArray.length();i++){
				jsonArray.getJSONObject(i);
				JSONObject c=jsonArray.getJSONObject(i);
				String rcnumber = c.getString("Number");
				String rcamount = c.getString("Amount");
				String rnetowrk = c.getString("Network");
				String rcstatus = c.getString("Status");
				String accountno = c.getString("Opid");
				new instanceReport(rcnumber, rcamount, rcstatus, rnetowrk, accountno);
				new instanceReport(rcnumber, rcamount, rcstatus, rnetowrk, accountno);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jsonObject;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		running=false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		running=false;
	}

	/**
	 * Posts a runnable that runs once right away and then re-posts itself every 60000 ms, whether
	 * or not the activity is running; only the work inside is gated.
	 */
	private void runtimer()
	{
		final Handler handle=new Handler();
		handle.post(new Runnable()
		{
			
			@Override
			public void run() 
			{
				Log.d("runcheckfrrecharge", ""+running);
				// When not running, the tick skips the report request and the counter but still
				// reschedules itself.
				if(running)
				{
				Log.d("calling reecharge", "calline recharge");
				new scrollingnotification().execute();
				// The counter is stored only from the second active tick on. For example, the
				// first tick leaves second at 1 and stores nothing; the next makes it 2 and stores
				// 2.
				second++;
				if(second>1)
					Sessiondata.getInstance().setSecsonds(second);
				Log.d("seond", ""+second);
				}
				
				handle.postDelayed(this, 60000);
			}
		});
	}
	
	/**
	 * Looks up the customer-care number in the background and dials it, holding a non-cancelable
	 * dialog open for the whole request.
	 */
	public class customercare extends AsyncTask<String,String,String>
	{
		

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(CollectionUpdateActionBar.this);
            pDialog.setMessage("Connecting to Customer Care Service");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
		}

		/**
		 * Posts idset and the onCreate timestamp through JSONParser. A null response returns at
		 * once, and onPostExecute still dismisses the dialog.
		 */
		@Override
		protected String doInBackground(String... args) {
			List<NameValuePair>params=new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("memid", idset));
			params.add(new BasicNameValuePair("time", timeStamp));
			JSONObject object=updatedata.makeHttpRequest(url_customercare, "POST", params);
			if (object == null) {
				return null;
			}
			
			try
			 {
			        // Dials every "care" number in the "Star Care" array, with the same per-number
			        // SecurityException catch as parseJson.
			        JSONArray opParams = object.getJSONArray("Star Care"); 
			        for(int i=0;i<opParams.length();i++)
			        {
			       	 JSONObject obj=opParams.getJSONObject(i);
			       	 String phNo=obj.getString("care");
			       	try {
					      Intent callIntent = new Intent(Intent.ACTION_CALL);
					      	callIntent.setData(Uri.parse("tel:" + phNo));
					        startActivity(callIntent);
					    } catch (SecurityException e) {
					    	
					    	e.printStackTrace();
					    }
			       	 
			       
			        
			        }
			 }
			 catch (JSONException e) {
			        e.printStackTrace();
			    }
			
			
			return null;
		}
		
		@Override
		protected void onPostExecute(String file_url) {
			pDialog.dismiss();
			  
		}
		
	}
	  
/**
 * Fetches header text, balance and recharge reports in one request, then writes them to
 * preferences, views and Sessiondata on the UI thread.
 */
public class scrollingnotification extends AsyncTask<String,String,String>
	
	{
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... args) {
			
			// Sends memid, type, the onCreate timestamp, page "Recharge" and the version code from
			// Sessiondata.
			List<NameValuePair>params=new ArrayList<NameValuePair>();
			Log.d("idest", ""+idset);
					 Log.d("typeset", ""+typeset);
					 params.add(new BasicNameValuePair("memid", idset));
					 params.add(new BasicNameValuePair("type", typeset));
					 params.add(new BasicNameValuePair("time", timeStamp));
					 params.add(new BasicNameValuePair("page", "Recharge"));
					 params.add(new BasicNameValuePair("version", Sessiondata.getInstance().getVersioncode()));


					jsoner=updatedata.makeHttpRequest(url_header, "POST", params);
					Log.d("recharge", ""+jsoner);
					
					// Report data in Sessiondata is cleared before parsing, so readers see null
					// until onPostExecute stores the list.
					Sessiondata.getInstance().setReportdata(null);
					if(jsoner!=null)
					{
				 try {

					 // Element 0 supplies "header" into balance and element 1 supplies "Balance"
					 // into header, the reverse of what the names suggest. The loop repeats the
					 // same two reads once per element, and an array with fewer than two elements
					 // throws, which is caught and leaves both fields unchanged.
					 Amount=jsoner.getJSONArray("Header");
					 for(int i=0;i<Amount.length();i++){

						 Amount.getJSONObject(i);
						 JSONObject re=Amount.getJSONObject(0);
						 JSONObject re1=Amount.getJSONObject(1);
						 balance=re.getString("header");
						 header=re1.getString("Balance");

					 }
				 }
				 catch (JSONException e) {
					e.printStackTrace();
				}
					}
					// The report array is read from the same response; if it is absent, Amount
					// keeps whatever it held before.
					if(jsoner!=null)
					{
					try {
						Amount=jsoner.getJSONArray("Recharge Report");
					} catch (JSONException e) {
						e.printStackTrace();
					}
					
					}
				
					
					// Each element becomes an instanceReport built from Number, Amount, Status,
					// Network and Opid; an element missing any of these keys is skipped by the
					// inner catch while the rest are still read.
					if(Amount!=null)
					{
						 for(int j=0;j<Amount.length();j++) {
							 
				 	    	 try {
				 	    		
				 				JSONObject jsonChildNode=Amount.getJSONObject(j);
				 				
				 				 String reportnumber = jsonChildNode.getString("Number");
				 				 	 String reportamount = jsonChildNode.getString("Amount");
				 				 	 String reportnetworkdetail = jsonChildNode.getString("Network");
				 				 	String reportstatusdetail = jsonChildNode.getString("Status");
									String accountno=jsonChildNode.getString("Opid");
					 	    		 newItemObject= new instanceReport(reportnumber, reportamount, reportstatusdetail, reportnetworkdetail,accountno);
									 jsonObject.add(newItemObject);
							    } catch (JSONException e) {
							    	e.printStackTrace();
							   }
				 	    	
						 }
				 	     
						}
					
			return null;
		}
		
		/**
		 * Runs on the UI thread, so the view updates here are allowed; it marks the header as
		 * loaded in Sessiondata with 1.
		 */
		@Override
		protected void onPostExecute(String file_url) {
			Sessiondata.getInstance().setHeaderdirect(1);
			
			 // commit writes synchronously; if header is null, putString with null removes the
			 // key, so the reread below returns null and tt1 shows no text.
			 prefs=getApplicationContext().getSharedPreferences("LOGIN", 0);
			  edit=prefs.edit();
			  edit.putString("balance", header);
			  edit.commit(); 
			  
			 prefsloginsepearte=getSharedPreferences("LOGIN", 0);
			 
			 balanceset= prefsloginsepearte.getString("balance", null);
			 tt1.setText(balanceset);
			 // Existing header text is kept when no header was parsed.
			 if (balance != null) txt.setText(balance);
			 Log.d("jsonobjectdatasize", ""+jsonObject.size());
			 // Both branches end by storing the accumulated jsonObject list as the report data.
			 if(Sessiondata.getInstance().getHeaderrecharge()>1 )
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

	/**
	 * Supplies the four recharge pages in tabs order: auto, MNP, data card and special. Any index
	 * outside 0 to 3 yields null.
	 */
	public class TapFragmentManager extends FragmentStatePagerAdapter
	{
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
	 * Runs a ParentsWebService request off the UI thread and offers a retry dialog on failure. The
	 * three-argument constructor is the one that sets URL, context and params.
	 */
	public class BackGroundTask extends AsyncTask <String, Context, String>
			{
				
				List<NameValuePair>postparams=new ArrayList<NameValuePair>();
				String URL=null;
				private Context mContext;
			
				public BackGroundTask(String url, Context context,List<NameValuePair>params) 
				{
					this.URL=url;
					mContext=context;
					postparams=params;
					
				}
				public BackGroundTask(String string, Context context) {
				}
				
				
				@Override
				protected void onPreExecute() {
					super.onPreExecute();

					 if(URL.trim().equals("https://recharge-portal.example/android/andr_balance.php"))
					 {
					}
				}

				/**
				 * "FAILURE1" marks a task cancelled before the request started; otherwise the
				 * status string from ParentsWebService is returned as is.
				 */
				@Override
				protected String doInBackground(String... params) {
					
					String aStatus = "FAILURE";
					
					if (isCancelled())
					{
						return "FAILURE1";
					}
					
					ParentsWebService aWebService = new ParentsWebService(URL,postparams,mContext);
					aStatus = aWebService.getOfferDetails();
					
					return aStatus;

				}

				@Override
				protected void onPostExecute(String result) {
					super.onPostExecute(result);
					System.out.println("result"+result);
				
					// A cancelled task shows nothing. "FAILURE" shows a Failed dialog, and
					// "SUCCESS" only compares the URL, with nothing done either way.
					if (!result.trim().equals("FAILURE1"))
					{
					
					if (result.trim().equals("FAILURE"))
					{
						final AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
						 
						// Setting Dialog Title
						alertDialog.setTitle("Failed!");
			 
						// Setting Dialog Message
						alertDialog.setMessage("Error occured");
			 
						// Retry starts a fresh task with the same URL, context and params, since
						// an AsyncTask instance can only be executed once.
						alertDialog.setButton2("Retry", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								new BackGroundTask(URL,mContext,postparams).execute();
								alertDialog.dismiss();
			            }
			    });
					// Setting Negative "Cancel" Button
					    alertDialog.setButton("Cancel", new DialogInterface.OnClickListener() {
					            public void onClick(DialogInterface dialog, int which) {
					            	alertDialog.dismiss();
					            	
					            }
					    });
			 
						// Showing Alert Edit_Text
						alertDialog.show();
						
					}
					else if (result.trim().equals("SUCCESS")) 
					{
					if(URL.trim().equals("https://recharge-portal.example/android/andr_balance.php"))
					{
					}
				}
					
				}}
 
				
} 
}
