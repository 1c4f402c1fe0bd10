/*
 * Runs a screen with two navigation drawers and a fragment area. At creation it reads the login
 * profile from the "LOGIN" preferences and picks one of three menu title arrays by the numeric
 * user type. The left drawer lists those titles, and updateDisplay_2 maps a tapped position to a
 * fragment placed in frame_container; on a fresh start it opens position 3. The right drawer shows
 * account rows built from the shared ParentSession.RightSlide list. A repeating runnable on
 * mHandler launches scrollingnotification every INTERVAL while the running flag is set, filling
 * the marquee text and the balance field; the lifecycle callbacks flip that flag, and onDestroy
 * removes the callbacks.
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

public class ComplaintNavigation extends ActionBarActivity
{
	/**
	 * One parser object shared by customercare and scrollingnotification, whose doInBackground
	 * methods call it on AsyncTask worker threads.
	 */
	JSONParser updatedata = new JSONParser();
	/**
	 * Created with the activity on the main thread, so runnables posted here run on the UI looper;
	 * runtimer's chain lives here until onDestroy clears it.
	 */
	Handler mHandler = new Handler();
	ArrayList<NameValuePair> postParameters;
	private DrawerLayout mDrawerLayout;
	private ActionBarDrawerToggle mDrawerToggle;
	/**
	 * Titles chosen in onCreate by type; the index of each title must match the case number that
	 * updateDisplay_2 handles for the same type group.
	 */
	String[]menutitles;
	private CharSequence mDrawerTitle;
	private CharSequence mTitle;
	TypedArray menuIcons;
	/**
	 * Backing rows for the left drawer's SimpleAdapter, each map holding one title under the
	 * ROWVALUE key.
	 */
	private List<HashMap<String, String>> mList;
	private SimpleAdapter mAdapter;
	/**
	 * tt shows the name of the current section and tt1 shows the balance text in the custom action
	 * bar view.
	 */
	TextView tt,tt1;
	ImageView dashboardcustom;
	private ListView rightdrawerlist;
	private SimpleAdapter rightAdapter;
	/**
	 * Snapshot of MainActivity.saveLogin taken once at creation; later changes to that static are
	 * not seen here.
	 */
	boolean checkSession;
	SessionCreator session;
	/**
	 * timeStamp is formatted once in onCreate and sent unchanged with every later request for the
	 * life of this activity.
	 */
	String timeStamp,mobileset;
	public static final String TAG = RechargeFragmentNavigation.class.getSimpleName();
	
	/**
	 * Holds the last "Header" array parsed by scrollingnotification; it is written on a background
	 * thread.
	 */
	JSONArray Amount = null;
	private final String ROWVALUE="rowvalue";
	TextView txt;
	/**
	 * Counts how many times runtimer has launched scrollingnotification.
	 */
	int second = 0;
	/**
	 * Written by scrollingnotification on its worker thread and read in its onPostExecute and in
	 * onResume on the main thread.
	 */
	String balance,header;

	/**
	 * Endpoint posted to by scrollingnotification.
	 */
	private static String url_header = "https://www.recharge-portal.example/android/header.php";
	private static long back_pressed;
	ActionBar actionBar;
	BackGroundTask mTask = null;
	TabsPagerAdapter fragmentManger;
	ViewPager viewPager;
	/**
	 * Four tab labels, the same count that TapFragmentManager.getCount returns.
	 */
	private String[] tabs = { "Auto", "MNP", "Data Card", "Special" };

	/**
	 * Profile strings from preferences; memid and types are copies of idset and typeset and are
	 * the values sent as request parameters.
	 */
	String types,idset,memid,nameset,balanceset,typeset,parentset;
	/**
	 * Parsed from typeset; if typeset is missing or not numeric the parse throws and type keeps
	 * its default 0, which selects the type<4 menu.
	 */
	int type;
	SharedPreferences prefsloginsepearte;
	/**
	 * 1000 * 60 * 2 = 120000 ms, the two-minute period of the refresh loop.
	 */
	private static final int INTERVAL = 1000 * 60 * 2;
	
	private ListView mDrawerList;

	private List<RowItem> rowItems;
	/**
	 * One RightRowItem per RightSlide string, built only in onCreate, so later refreshBalance
	 * calls do not change the rows the adapter already holds.
	 */
	private List<RightRowItem> rightrowItems;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reportnavigation);
		
		// Mode 0 is private mode; keys that are absent come back as null, which then flows into
		// the texts and request parameters.
		prefsloginsepearte = getSharedPreferences("LOGIN", 0);

		nameset =prefsloginsepearte.getString("name", null);
		balanceset = prefsloginsepearte.getString("balance", null);
		mobileset = prefsloginsepearte.getString("mobile", null);
		idset=prefsloginsepearte.getString("id",null);
		typeset=prefsloginsepearte.getString("type",null);
		parentset=prefsloginsepearte.getString("parent",null);
		memid=idset;
		types=typeset;
		actionBar = getSupportActionBar();
		
		checkSession=MainActivity.saveLogin;

		// A TextView set to marquee ellipsizing scrolls only while selected, so the header text is
		// selected right after lookup.
		txt=(TextView)findViewById(R.id.TextView03);
		txt.setSelected(true);
		
		postParameters = new ArrayList<NameValuePair>();
		
		// Must run after nameset and mobileset are loaded and before RightSlide is copied into the
		// right drawer further down, or the rows would lack the profile values.
		refreshBalance();
		session = new SessionCreator(getApplicationContext());
		// running is set before the first post so the runnable's first pass already sends a
		// request.
		running=true;runtimer();
		mTitle = mDrawerTitle = getTitle();
		
		timeStamp = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(Calendar.getInstance().getTime());
		
		if (String.valueOf(this.type) != null) 
		{
			try 
			{
				// Integer.parseInt throws NumberFormatException for null as well as for
				// non-numeric text, so both cases leave type unchanged.
				type=Integer.parseInt(typeset);
			} 
			catch (NumberFormatException e) 
			{
				e.printStackTrace();
			}
		}
		
		// Branch order matters: type 0 to 3 takes the first array, type 4 with the fixed parent id
		// takes the third, and any other type of 4 or more takes the second. For example, type 4
		// with another parent falls through to titlessecond.
		if(type<4)
		{
			menutitles = getResources().getStringArray(R.array.titles);
		}
		else if(type==4 && parentset.equals("10001"))
		{
			menutitles = getResources().getStringArray(R.array.titlesthirs);
		}
		else if(type>3)
		{
			menutitles = getResources().getStringArray(R.array.titlessecond);
		}
			
		
		menuIcons = getResources().obtainTypedArray(R.array.icons);

		postParameters = new ArrayList<NameValuePair>();
		
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerList = (ListView) findViewById(R.id.left_drawer);
		rightdrawerlist=(ListView)findViewById(R.id.right_drawer);
		mList = new ArrayList<HashMap<String,String>>();
		
		// Shows a header left in Sessiondata by an earlier fetch, or hides the marquee until
		// scrollingnotification supplies a non-empty one.
		if((Sessiondata.getInstance().getHeadervalues()!=null)&&(!Sessiondata.getInstance().getHeadervalues().equals("")))
		{
			txt.setVisibility(View.VISIBLE);
			txt.setText(Sessiondata.getInstance().getHeadervalues());
		}
		else
		{
			txt.setVisibility(View.GONE);
		}

		
		rowItems = new ArrayList<RowItem>();
		rightrowItems = new ArrayList<RightRowItem>();

		// Builds one single-key map per title so SimpleAdapter can bind it through ROWVALUE.
		for (int i = 0; i < menutitles.length; i++) 
		{
			HashMap<String, String> hm = new HashMap<String,String>();
			hm.put("rowvalue", menutitles[i]);

			mList.add(hm);

		}

		getSupportActionBar().setHomeButtonEnabled(true);
		
		LayoutInflater mInflater = LayoutInflater.from(this);

		// The custom view replaces the title, and the home button with the drawer icon acts as the
		// drawer toggle.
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

		View mCustomView = mInflater.inflate(R.layout.checkcustom, null);
		actionBar.setCustomView(mCustomView);
		dashboardcustom=(ImageView)actionBar.getCustomView().findViewById(R.id.dashboardcustom);	
		
		// Resets the sync validation flag to 0 before opening DashboardActivity on top of this
		// screen.
		dashboardcustom.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				Sessiondata.getInstance().setSyncvalidation(0);
				Intent dash=new Intent(getApplicationContext(),DashboardActivity.class);
				startActivity(dash);
			}
		});
		
		tt=(TextView)actionBar.getCustomView().findViewById(R.id.searchfield);
		tt.setGravity(Gravity.LEFT);
		
		tt1=(TextView)actionBar.getCustomView().findViewById(R.id.searchfieldddddd);
		tt1.setGravity(Gravity.LEFT);
		
        try
        {
	        // Starts the balance field with the preference value; scrollingnotification later
	        // overwrites it.
	        tt1.setText(balanceset);
        }
        catch(Exception e)
        {
        	e.printStackTrace();
        }
		
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayShowTitleEnabled(false);
		
		menuIcons.recycle();
				
		// Copies the shared list filled by refreshBalance above; each string becomes one right
		// drawer row in the same order.
		String [] rightvalues = ParentSession.RightSlide.toArray(new String[ParentSession.RightSlide.size()]);
			
		for (int i = 0; i < rightvalues.length; i++) 
		{  
			RightRowItem items = new RightRowItem(rightvalues[i]);
	        rightrowItems.add(items);
		}

		ParentSession.logintype="Data Success";
	
		String[] from = { ROWVALUE };

		int[] to = { R.id.title };
        
		// Binds each map's ROWVALUE entry to the R.id.title view of list_item.
		mAdapter = new SimpleAdapter(getApplicationContext(), mList, R.layout.list_item, from, to);
		
			mDrawerList.setAdapter(mAdapter);
			
			adapterright=new CustomAdapterRight(getApplicationContext(),rightrowItems);
			rightdrawerlist.setAdapter(adapterright);
			mDrawerList.setOnItemClickListener(new SlideitemListener());
			
			rightdrawerlist.setOnItemClickListener(new RightSlideitemListener());

		//ActionBarDrawerToggle ties together the proper interactions
		// between the sliding drawer and the action bar app icon
			
			if (mDrawerLayout == null || mDrawerList == null   ||rightdrawerlist ==null  || mDrawerToggle == null)
			{		
					mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
					mDrawerList = (ListView) findViewById(R.id.left_drawer);	
					rightdrawerlist = (ListView) findViewById(R.id.right_drawer);

				// mDrawerToggle is assigned nowhere else, so this block runs on every onCreate and
				// builds the toggle; the drawer views are looked up again first.
				mDrawerToggle = new ActionBarDrawerToggle( this, mDrawerLayout, R.drawable.ic_drawer, R.string.drawer_open, R.string.drawer_close /* "close drawer" description */)
	            {
					@Override
					public void onDrawerClosed(View drawerView)
					{
						// Only the left drawer changes the title and rebuilds the options menu;
						// opening or closing the right drawer leaves them as they are.
						if (drawerView.equals(mDrawerList)) 
						{
							getSupportActionBar().setTitle(  mDrawerTitle);
							invalidateOptionsMenu();
							mDrawerToggle.setDrawerIndicatorEnabled(true);
						}
						
					}

					@Override
					public void onDrawerOpened(View drawerView)
					{
						if (drawerView.equals(mDrawerList)) 
						{
							getSupportActionBar().setTitle(getString(R.string.app_name));
							invalidateOptionsMenu();
							mDrawerToggle.setDrawerIndicatorEnabled(true);

						}
					}

					@Override
					public void onDrawerSlide(View drawerView, float slideOffset)
					{
					}

			};

			}
	        
		// The toggle must be registered as the drawer listener for the callbacks above to fire;
		// onPostCreate then syncs its indicator.
		mDrawerLayout.setDrawerListener(mDrawerToggle);
        
        // Only on a fresh start is a fragment placed. After recreation the fragment manager
        // restores the previous one. Position 3 is Complaint_Fragment in each of the three type
        // groups.
        if(savedInstanceState==null)
		{
			try
			{
			    if(type<4)
			    {
			        updateDisplay_2(3);
			    }
			    else if(type==4 && parentset.equals("10001"))
			    {
			        updateDisplay_2(3);
			    }
			    else if(type>3)
			    {
			    	updateDisplay_2(3);
			    }
			}
			catch(NoClassDefFoundError e)
			{
				e.printStackTrace();
			}
		}
    }
	
	/**
	 * Rebuilds the shared RightSlide list with seven entries. Their order fixes the positions
	 * RightSlideitemListener acts on: 2 customer care, 3 change password, 5 money dashboard, 6
	 * logout, while 0, 1 and 4 have no action.
	 */
	public void refreshBalance()
	{
		ParentSession.RightSlide.clear();
		ParentSession.RightSlide.add("Welcome "+nameset);
		ParentSession.RightSlide.add("Mobile: "+mobileset);
		ParentSession.RightSlide.add("Call customer care");
		ParentSession.RightSlide.add("Change Password");
		ParentSession.RightSlide.add("Version:"+Sessiondata.getInstance().getVersioncode());
		ParentSession.RightSlide.add("Money Dashboard");
		ParentSession.RightSlide.add("Logout");
	}
	
	 /**
	  * Keeps mTitle and forwards it to the support action bar.
	  */
	 @Override
     public void setTitle(CharSequence title) 
	 {
		 mTitle = title;
		 getSupportActionBar().setTitle(mTitle);
	 }
	 
	 @Override
	 public boolean onCreateOptionsMenu(Menu menu) 
	 {
		 getMenuInflater().inflate(R.menu.main, menu);
		 return true;
	 }
	 
	 /**
	  * Reparses the type, then picks the switch for the same type group that chose menutitles.
	  * Each case replaces the fragment in frame_container, shows the matching title in tt and
	  * closes the left drawer; the last case logs out. Example: position 4 gives Transfer for type
	  * 2 but DayReportData for type 5. Positions with no case do nothing.
	  */
	 private void updateDisplay_2(int position)
	 {
	   	if (String.valueOf(this.type) != null) 
		{
			try 
			{
				type=Integer.parseInt(typeset);
			} 
			catch (NumberFormatException e) 
			{
				e.printStackTrace();
			}
		}
	   	
		 if(type<4)
		 {
			 switch (position) 
			 {
			 
			 case 0:
			 	getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, Recharge_Fragment.newInstance(),Recharge_Fragment.TAG).commit();
			 	tt.setText(menutitles[position]);
			 	mDrawerLayout.closeDrawer(mDrawerList);
			 	break;
			 case 1:
				getSupportFragmentManager().beginTransaction().replace(R.id.frame_container,Payment_Fragment.newInstance(), Payment_Fragment.TAG).commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			 case 2:
				getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, Report_Fragment.newInstance(), Report_Fragment.TAG).commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			 case 3:
				getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, Complaint_Fragment.newInstance(), Complaint_Fragment.TAG).commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			 case 4:
				getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, Transfer.newInstance(), Transfer.TAG).commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			 case 5:
				getSupportFragmentManager().beginTransaction().replace(R.id.frame_container,SubAcc_Fragment.newInstance(), SubAcc_Fragment.TAG).commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			 case 6:
				getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, Payment_Request_Fragment.newInstance()).commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			 case 7:
				getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, Bank_fragment.newInstance(),Bank_fragment.TAG).commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			 case 8:
				getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, Syndata.newInstance(), Syndata.TAG).commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			 case 9:
					getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, PaymentFragment.newInstance(), PaymentFragment.TAG).commit();
					tt.setText(menutitles[position]);
					mDrawerLayout.closeDrawer(mDrawerList);
					break;
			 case 10:
				getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, DayData.newInstance(), DayData.TAG).commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			 case 11:
				getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, DayReportData.newInstance(), DayReportData.TAG).commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			 case 12:
				getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, Billdata.newInstance(), Billdata.TAG).commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			 case 13:
				// Logout clears the shared preference store and the session, then finishes this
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
		 else if(type==4 && parentset.equals("10001"))
		 {
			 switch (position) 
			 {
			 
			 case 0:
				getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, Recharge_Fragment.newInstance(),Recharge_Fragment.TAG).commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			 case 1:
				getSupportFragmentManager().beginTransaction().replace(R.id.frame_container,Payment_Fragment.newInstance(), Payment_Fragment.TAG).commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			 case 2:
				getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, Report_Fragment.newInstance(), Report_Fragment.TAG).commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			 case 3:
				getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, Complaint_Fragment.newInstance(), Complaint_Fragment.TAG).commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			 case 4:
				getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, Payment_Request_Fragment.newInstance(),Payment_Request_Fragment.TAG).commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			 case 5:
				getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, Bank_fragment.newInstance(),Bank_fragment.TAG).commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			 case 6:
				getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, DayReportData.newInstance(), DayReportData.TAG).commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			 case 7:
				getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, Billdata.newInstance(), Billdata.TAG).commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			case 8:
				getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, Syndata.newInstance(), Syndata.TAG).commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			case 9:
					getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, PaymentFragment.newInstance(), PaymentFragment.TAG).commit();
					tt.setText(menutitles[position]);
					mDrawerLayout.closeDrawer(mDrawerList);
					break;
			 case 10:
				// Logout for the type-4 group with the fixed parent id; it sits at position 10 to
				// match the length of that menu.
				SharedPreference pref = new SharedPreference(getApplicationContext());
				pref.clear();
				session.logoutUser();
				finish();
				break;
			 default:
				 break;
			}
		 }
	
		 else if(type>3)
		 {
			 switch (position) 
			 {
			 
			 case 0:
				getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, Recharge_Fragment.newInstance(), Recharge_Fragment.TAG).commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			 case 1:
				getSupportFragmentManager().beginTransaction().replace(R.id.frame_container,Payment_Fragment.newInstance(), Payment_Fragment.TAG).commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			 case 2:
				getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, Report_Fragment.newInstance(), Report_Fragment.TAG).commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			 case 3:
				getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, Complaint_Fragment.newInstance(), Complaint_Fragment.TAG).commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			 case 4:
				getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, DayReportData.newInstance(), DayReportData.TAG).commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			 case 5:
				getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, Syndata.newInstance(), Syndata.TAG).commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			 case 6:
				getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, PaymentFragment.newInstance(), PaymentFragment.TAG).commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			 case 7:
				// Logout for the remaining types of 4 or more, at position 7, the last entry of
				// that shorter menu.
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
	
	 /**
	  * The drawer toggle gets the first chance to consume the item, so the home button opens or
	  * closes the left drawer before the switch runs.
	  */
	 @Override
	 public boolean onOptionsItemSelected(MenuItem item) 
	 {
		 // The action bar home/up action should open or close the drawer.
		 // ActionBarDrawerToggle will take care of this.

		 boolean isHandled = true;
		 if (!mDrawerToggle.onOptionsItemSelected(item)) 
		 {

			 switch (item.getItemId()) 
			 {
			 
			 case R.id.rightSlider:
				    // Refreshes the shared list before the end-side drawer opens; the rows shown
				    // still come from rightrowItems built in onCreate.
				    refreshBalance();
				
					mDrawerToggle.onOptionsItemSelected(item);
					mDrawerLayout.openDrawer(Gravity.END);
					if(mDrawerLayout.isDrawerOpen(rightdrawerlist))
				 	{
				 		mDrawerLayout.closeDrawer(rightdrawerlist);
				 	}
					break;
			

			 default:
				 isHandled = super.onOptionsItemSelected(item);
				 break;
			 }
		 }
		 return isHandled;

	 }
	 
	 /**
	  * Each invalidateOptionsMenu from the drawer callbacks re-runs this, hiding every action item
	  * while the left drawer is open.
	  */
	 @Override
	 public boolean onPrepareOptionsMenu(Menu menu) 
	 {
		 // If the nav drawer is open, hide action items related to the content view
		 for(int i = 0; i < menu.size(); i++) 
		 {
			 menu.getItem(i).setVisible(!mDrawerLayout.isDrawerOpen(mDrawerList));        
		 }
		 return super.onPrepareOptionsMenu(menu);
	 }
	 
	 @Override
	 protected void onPostCreate(Bundle savedInstanceState) 
	 {
		 // Runs after state restore, so syncState sees the drawer's restored open or closed state.
		 super.onPostCreate(savedInstanceState);
		 // Sync the toggle state after onRestoreInstanceState has occurred.
		 mDrawerToggle.syncState();
	 }

	 /**
	  * running goes back to true, so the next pass of the runtimer runnable, which kept
	  * rescheduling itself while paused, launches a request again.
	  */
	 @Override
	 protected void onResume()
	 {
		 super.onResume();
		 running=true;
		 try
		 {
			// This shows the latest balance fetched by scrollingnotification, or the balance read
			// from preferences at creation time when nothing has been fetched yet.
			tt1.setText(header != null ? header : balanceset);
		 }
		 catch(Exception e)
		 {
		 	e.printStackTrace();
		 }
	 }
	 
	 @Override
	 public void onConfigurationChanged(Configuration newConfig)
	 {
		 // The toggle needs the new configuration to update its indicator.
		 super.onConfigurationChanged(newConfig);
		 // Pass any configuration change to the drawer toggls
		 mDrawerToggle.onConfigurationChanged(newConfig);
	 }
	 
	 /**
	  * Calls ParentsWebService.getOfferDetails off the main thread and reacts to the status
	  * string: "FAILURE1" means cancelled before the call and is ignored, and "FAILURE" opens a
	  * dialog whose Retry starts a new task with the same URL, context and parameters.
	  */
	 public class BackGroundTask extends AsyncTask<String, Context, String>
		{
			private Context mContext;
			String URL=null;
			List<NameValuePair> postparams=new ArrayList<NameValuePair>();

			public BackGroundTask(String uRL2, Context context)
			{

			}

			public BackGroundTask(String URL_String, Context mcontext,
					List<NameValuePair> postParameters)
			{
				// This constructor is the one that sets URL, context and parameters, which
				// doInBackground and the retry dialog read.
				URL=URL_String;
				mContext=mcontext;
				postparams=postParameters;
			}

			@Override
			protected void onPreExecute() 
			{
				super.onPreExecute();
				if(URL.trim().equals("https://recharge-portal.example/android/andr_balance.php"))
				{
				}
			}

			@Override
			protected String doInBackground(String... params) 
			{
				// A task cancelled before it starts skips the network call and returns the marker
				// that onPostExecute ignores.
				if(isCancelled())
				{
					return "FAILURE1";
				}
				ParentsWebService aWebService = new ParentsWebService(URL, postparams, null);
				String aStatus = aWebService.getOfferDetails();
				return aStatus;
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				System.out.println("result"+result);

				if(result.trim().equals("FAILURE1"))
					return;

				  if (result.trim().equals("FAILURE"))
				{
					final AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
					alertDialog.setTitle("Failed!");
					alertDialog.setMessage("Error occured");
					alertDialog.setButton2("Retry", new DialogInterface.OnClickListener() 
					{
						@Override
						public void onClick(DialogInterface dialog, int which) 
						{
							// An AsyncTask instance can run only once, so Retry builds a fresh
							// task instead of executing this one again.
							new BackGroundTask(URL, mContext,postparams).execute();
							alertDialog.dismiss();
						}
					});
					alertDialog.setButton("Cancel", new DialogInterface.OnClickListener() 
					{
						@Override
						public void onClick(DialogInterface dialog, int which) 
						{
							alertDialog.dismiss();
						}
					});
					alertDialog.show();
				}


				else if (result.trim().equals("SUCCESS"))
				{
					if(URL.trim().equals("https://recharge-portal.example/android/andr_balance.php"))
					{
					}
				}
			}

		}
	/**
	 * Pager adapter with four fixed pages: positions 0 to 3 return new recharge fragments, and any
	 * other position gets null. getCount returning 4 keeps the pager inside that range.
	 */
	public class TapFragmentManager extends FragmentStatePagerAdapter
	{

		public TapFragmentManager(FragmentManager fm) 
		{
			super(fm);
		}

		@Override
		public Fragment getItem(int args) 
		{
			switch (args) 
			{
			case 0:
				return new AutoRecharge();
			case 1:
				return new MNPrecharge();
			case 2:
				return new DatacardRecharge();
			case 3:
				return new SpecialRecharge();		
			}
			return null;
		}

		@Override
		public int getCount() 
		{
			return 4;
		}}

	/**
	 * Passes the tapped row index straight to updateDisplay_2, so row order in menutitles is the
	 * case number used there.
	 */
	class SlideitemListener implements ListView.OnItemClickListener 
	{
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id)
		{
			updateDisplay_2(position);	
		}
	}
	/**
	 * Positions follow the order refreshBalance writes RightSlide, with the same mapping: 2 calls
	 * customer care, 3 opens Change_Password_Fragment, 5 starts AgentDashboardActivity and 6 logs
	 * out.
	 */
	class RightSlideitemListener implements ListView.OnItemClickListener
	{
		@Override
		public void onItemClick(AdapterView<?> parent, View view,int position, long id) 
		{
			if(position==3)
			{	
				getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, Change_Password_Fragment.newInstance(), Change_Password_Fragment.TAG).commit();
				tt.setText("Change Password");
				mDrawerLayout.closeDrawer(rightdrawerlist);
			}
			else if(position==2)
			{
				// A new task object is created for each tap because an AsyncTask instance runs
				// only once.
				new customercare().execute();
			}
			else if(position==4)
			{}
			else if(position==5)
			{
				Intent moneydashbaord = new Intent(ComplaintNavigation.this,AgentDashboardActivity.class);
				startActivity(moneydashbaord);
			}
			else if(position==6)
			{
				// Same logout steps as the last menu case: clear preferences, log the session out,
				// finish.
				SharedPreference pref = new SharedPreference(getApplicationContext());
				pref.clear();
				Log.e("test", "logout"+MainActivity.saveLogin);
				session.logoutUser();
				finish();
			}
		}

	}
	
	/**
	 * Shows a non-cancellable progress dialog, then posts memid and timeStamp to the customer care
	 * endpoint. For each entry in the "Star Care" array it starts an ACTION_CALL to that entry's
	 * "care" number, and when the calls are done onPostExecute closes the dialog.
	 */
	public class customercare extends AsyncTask<String, String, String> 
	{
		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();
			pDialog = new ProgressDialog(ComplaintNavigation.this);
			pDialog.setMessage("Connecting to Customer Care Service");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		protected String doInBackground(String... args) 
		{
			List<NameValuePair> params = new ArrayList<NameValuePair>();	
				
	       	params.add(new BasicNameValuePair("memid",idset));
	        params.add(new BasicNameValuePair("time", timeStamp));
	       
	        JSONObject object = updatedata.makeHttpRequest(url_customercare,"POST", params);
	        // A null response ends the task early; onPostExecute still runs and dismisses the
	        // dialog, since every path returns null.
	        if (object == null)
	        {
	        	return null;
	        }
	        try 
	        {
	            JSONArray Amount= object.getJSONArray("Star Care");
	            
	            if (Amount != null) 
				{
					// Each array entry starts its own call intent in order. A SecurityException,
					// as when call permission is denied, is printed and the loop moves on.
					for (int i = 0; i < Amount.length(); i++) 
					{
						String phNo = Amount.getJSONObject(i).getString("care");
			            try
			            {
							Intent callIntent = new Intent(Intent.ACTION_CALL);
							callIntent.setData(Uri.parse("tel:"+phNo));
							startActivity(callIntent);
							
			            }
			            catch (SecurityException e) 
			            {
				            e.printStackTrace();
			            }
					}
				}
	            
	        }
	        catch (JSONException e) 
	        {
	        	e.printStackTrace();
	        }
	         
	        return null;
	            
		}
		  
		protected void onPostExecute(String file_url) 
		{
			pDialog.dismiss();
		}
	}//customercare

	private CustomAdapter adapter;
	/**
	 * Adapter for the right drawer, set in onCreate.
	 */
	private CustomAdapterRight adapterright;

	/**
	 * Volley form of the customer care request: it posts memid and time to the andr_starcare.php
	 * path under base_url. The success listener passes the JSON to parseJson and then dismisses
	 * the progress dialog.
	 */
	private void attemptSignIn(String user, String time)
	{
		final ProgressDialog dialog = new ProgressDialog(this);
		dialog.setMessage("Connecting to customer care service");
		dialog.show();

		Map<String, String> params = new HashMap<String, String>();
		params.put("memid", user);
		params.put("time", time);


		CustomJsonObjRequest req = new CustomJsonObjRequest(Request.Method.POST,getResources().getString(R.string.base_url)+"andr_starcare.php", params,
				new Response.Listener<JSONObject>() 
		{

			@Override
			public void onResponse(JSONObject response)
			{
				Log.d("userreposeforresponse", ""+response.toString());
				parseJson(response);
				dialog.dismiss();
			}

		}, new Response.ErrorListener()
		{

			@Override
			public void onErrorResponse(VolleyError error)
			{
				VolleyLog.d("volley", "Error: " + error.getMessage());

			}

		}){};

		AppController.getInstance().addToRequestQueue(req);
	}

	/**
	 * Starts one ACTION_CALL intent for each "care" value in the "Star Care" array. A
	 * JSONException stops the loop at the first bad entry, after the calls already started.
	 */
	private void parseJson(JSONObject response)
	{
		try
		{
			JSONArray phNo_Array_Object = response.getJSONArray("Star Care");

			for (int i = 0; i < phNo_Array_Object.length(); i++) 
			{
				JSONObject child = phNo_Array_Object.getJSONObject(i);
				Log.d("objvalue","" +child);
				String phNo = child.getString("care");
				Log.e("PhoneNumber", "PhoneNumber"+phNo);
				try
				{
					Intent callIntent = new Intent(Intent.ACTION_CALL);
					callIntent.setData(Uri.parse("tel:"+phNo));
					startActivity(callIntent);
				}
				catch (SecurityException e) 
				{
					e.printStackTrace();
				}
			}
		}
		catch (JSONException e) 
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * The Timer fires at once and then every two minutes on its own thread. Each tick is posted to
	 * a Handler created on the calling thread, so the header request is issued from that thread's
	 * looper, and any exception it throws is swallowed.
	 */
	public void callAsynchronousTask() 
	{   
		Log.d("calling","calling");
	        final Handler handler = new Handler();
	        Timer timer = new Timer();
	        TimerTask doAsynchronousTask = new TimerTask() 
	        {
	            @Override
	            public void run() 
	            {
	            	handler.post(new Runnable() 
	                {
	                   
						public void run() {
	                        try 
	                        {
	                        	attemptSignInfornaivgaion(memid,types);
	                        } 
	                        catch (Exception e) 
	                        {
	                             
	                        }
	                    }
	                });
	            }
	        };
	        timer.schedule(doAsynchronousTask, 0, 2 * 60 * 1000);
	    }
	
	
	
	/**
	 * Posts memid and the user type to the header.php path under base_url; the parameter named
	 * phone carries the type. A successful response goes to parseJsonforheader.
	 */
	private void attemptSignInfornaivgaion(String user, String phone)
	{

		Map<String, String> params = new HashMap<String, String>();
		params.put("memid", user);
		params.put("type",phone);


		CustomJsonObjRequest req = new CustomJsonObjRequest(Request.Method.POST,getResources().getString(R.string.base_url)+"header.php", params,
				new Response.Listener<JSONObject>() 
		{

			@Override
			public void onResponse(JSONObject response)
			{
				Log.d("userreposeforresponse", ""+response.toString());
				parseJsonforheader(response);
			}

		}, new Response.ErrorListener()
		{

			@Override
			public void onErrorResponse(VolleyError error)
			{
				VolleyLog.d("volley", "Error: " + error.getMessage());

			}

		}){};

		AppController.getInstance().addToRequestQueue(req);
	}
	/**
	 * Volley delivers responses on the main thread, so updating txt here is allowed. Each "Header"
	 * entry overwrites the stored header value, so the last entry wins.
	 */
	private void parseJsonforheader(JSONObject response)
	{
		try
		{
			JSONArray phNo_Array_Object = response.getJSONArray("Header");

			for (int i = 0; i < phNo_Array_Object.length(); i++) 
			{
				JSONObject child = phNo_Array_Object.getJSONObject(i);
				Log.d("objvalue","" +child);
				String id=child.getString("header");
			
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
	 * Gate checked by runtimer's runnable: true after onCreate and onResume, false after onPause,
	 * onStop and onDestroy.
	 */
	private boolean running;
		
	// Refreshes the header and balance every two minutes while the screen is active
	private void runtimer()
	{
		// Each pass launches scrollingnotification only when running is true but always reposts
		// itself INTERVAL later, so the chain stays alive while paused and ends only when
		// onDestroy clears mHandler. Calling this again would start a second chain alongside the
		// first.
		final Handler handle=mHandler;
		handle.post(new Runnable() 
		{
			@Override
			public void run() 
			{
				if(running)
				{
					new scrollingnotification().execute();
					// Incremented only when a request was actually launched.
					second++;
				}
					handle.postDelayed(this,INTERVAL);
			}
		});
	}
	
	/**
	 * Sends the header request immediately, then reposts itself every INTERVAL on mHandler;
	 * the callback is removed only in onDestroy.
	 */
	Runnable mHandlerTask = new Runnable() 
	{
		// Calls the header request directly on the handler's thread and queues the next call;
		// removeCallbacksAndMessages in onDestroy also stops this chain.
		@Override 
		public void run()
		{
			  Log.d("calling","call");
			  attemptSignInfornaivgaion(memid,types);
			  mHandler.postDelayed(mHandlerTask, INTERVAL);
		}
	};

	/**
	 * Runs the first pass on the caller's thread right away; later passes come from mHandler every
	 * INTERVAL.
	 */
	void startRepeatingTask()
	{
		mHandlerTask.run();
	}
	/**
	 * Progress dialog shared by customercare tasks; each new task replaces the reference before
	 * showing its own dialog.
	 */
	ProgressDialog pDialog;

	private static String url_customercare = "https://www.recharge-portal.example/android/andr_starcare.php";

	/**
	 * Posts memid, types, timeStamp, page "Complaint" and the version code. It reads entry 0's
	 * "header" into balance and entry 1's "Balance" into header. Example:
	 * [{"header":"A"},{"Balance":"5"}] gives balance "A" and header "5". The loop stores "A" in
	 * Sessiondata, and then entry 1, which has no "header", throws and ends parsing.
	 */
	public class scrollingnotification extends AsyncTask<String, String, String>
	{

		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();
		}

		protected String doInBackground(String... args)
		{
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("memid",memid));
			params.add(new BasicNameValuePair("type", types));
			params.add(new BasicNameValuePair("time", timeStamp));
			params.add(new BasicNameValuePair("page", "Complaint"));
			params.add(new BasicNameValuePair("version",Sessiondata.getInstance().getVersioncode()));

			
			JSONObject jsoner = updatedata.makeHttpRequest(url_header,"POST", params);

			if (jsoner != null)
			{
				try 
				{
					// With fewer than two entries, getJSONObject(1) throws, so balance and header
					// keep their values from the previous run.
					Amount =jsoner.getJSONArray("Header");
					JSONObject re=Amount.getJSONObject(0);
					JSONObject re1=Amount.getJSONObject(1);
					balance=re.getString("header");
					header=re1.getString("Balance");
					
										
					if (Amount != null) 
					{
		
						for (int i = 0; i < Amount.length(); i++) 
						{
							JSONObject child = Amount.getJSONObject(i);
							Log.d("objvalue","" +child);
							String id=child.getString("header");
							Sessiondata.getInstance().setHeadervalues(id);
							
					    }
				    }
				} 
				catch (JSONException e) 
				{
                	e.printStackTrace();
				}
            }
			return null; 
		}

		/**
		 * Runs on the main thread and skips null fields, so an empty or failed fetch leaves the
		 * old texts in place. A non-empty value makes txt visible, but an empty one does not hide
		 * it.
		 */
		protected void onPostExecute(String file_url) 
		{
			if (balance != null) txt.setText(balance);
			if (balance != null && !balance.equals("")) txt.setVisibility(View.VISIBLE);
			if (header != null) tt1.setText(header);
		}
	}
	@Override
	protected void onDestroy() 
	{
		// Stopping the flag and removing every callback and message on mHandler ends both the
		// runtimer chain and mHandlerTask.
		super.onDestroy();
		running=false;
		mHandler.removeCallbacksAndMessages(null);
		
	}
	
	@Override
	protected void onPause() 
	{
		// New requests stop here, but the runtimer runnable keeps rescheduling so onResume can
		// restart the requests without posting a new chain.
		super.onPause();
		running=false;
	}

	@Override
	protected void onStop() 
	{
		super.onStop();
		// Sets the same flag as onPause, so no new request starts while the activity is not
		// visible.
		running=false;

	}	
	
 }
