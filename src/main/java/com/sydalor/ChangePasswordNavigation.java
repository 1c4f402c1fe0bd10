/*
 * Hosts the change-password screen inside an activity with two drawers: the left one lists menu
 * titles chosen by the user type, and the right one holds account actions. onCreate reads the
 * login fields from the "LOGIN" preferences, parses the type, builds both drawers and shows the
 * first fragment; later left-list taps go through updateDisplay_2, which swaps the fragment in
 * frame_container and sets the action-bar label tt. Flags on the shared Sessiondata singleton
 * (syncforchangepwd, dayreport) decide whether a menu position shows its own fragment or Change
 * Password. A two-minute handler loop runs scrollingnotification to refresh the scrolling header
 * and balance, but only while running is true. onResume sets running, onPause and onStop clear it,
 * and onDestroy removes the loop.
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

public class ChangePasswordNavigation extends ActionBarActivity {
	public static final String TAG = RechargeFragmentNavigation.class.getSimpleName();
	private DrawerLayout mDrawerLayout;
	private ListView mDrawerList;
	private ActionBarDrawerToggle mDrawerToggle;
	private CharSequence mDrawerTitle;
	private CharSequence mTitle;
	private static long back_pressed;
	String[] menutitles;
	TypedArray menuIcons;
	TextView tt,tt1;	
	TextView  txt; // Scrolling header text
	private ListView rightdrawerlist; // List view for Right Slide
	SessionCreator session;
	private CustomAdapter adapter;
	private CustomAdapterRight adapterright;
	ActionBar actionBar ;
	/**
	 * Customer-care endpoint that the customercare task posts to.
	 */
	private static String url_customercare = "https://www.recharge-portal.example/android/andr_starcare.php";
	/**
	 * Header endpoint polled by scrollingnotification for the scrolling text and the balance.
	 */
	private static String url_header="https://www.recharge-portal.example/android/header.php";
	ProgressDialog pDialog;
	Handler mHandler = new Handler();
	/**
	 * Holds the last "Header" array parsed by scrollingnotification; it is written on the
	 * background thread.
	 */
	JSONArray Amount = null;
	/**
	 * Set once in onCreate and sent as "time" with each customer-care request, so every call from
	 * this activity instance sends the same value.
	 */
	String timeStamp;
	/**
	 * Written by scrollingnotification on its background thread: balance takes the "header" text
	 * of element 0 and is shown in txt, while header takes the "Balance" of element 1 and is shown
	 * in tt1. Both are read later on the UI thread in onPostExecute and onResume.
	 */
	String header,balance;
	/**
	 * Gates the periodic fetch in runtimer; the loop keeps rescheduling itself whatever this value
	 * is.
	 */
	private boolean running;
	/**
	 * 1000 * 60 * 2 = 120000 ms, so the header is fetched every two minutes.
	 */
	private static final int INTERVAL = 1000 * 60 * 2;
	/**
	 * Counts how many header fetches runtimer has started.
	 */
	int second=0;
	ImageView dashboard;
	boolean checkSession;
	SharedPreferences prefsloginsepearte;
	/**
	 * Raw strings from the "LOGIN" preferences; memid and types are the copies sent with header
	 * requests.
	 */
	String nameset,balanceset,mobileset,idset,typeset,types,parentset,memid ;
	/**
	 * Parsed from typeset. If parsing fails (parseInt also throws NumberFormatException on null),
	 * type keeps its previous value, which is the int default of 0 on first use, so that user gets
	 * the type-below-4 menu.
	 */
	int type;
	ArrayList<NameValuePair> postParameters;
	/**
	 * A single JSONParser shared by the customercare and scrollingnotification tasks.
	 */
	JSONParser updatedata=new JSONParser();
	private List<RowItem> rowItems;
	private List<RightRowItem> rightrowItems;
	private SimpleAdapter rightAdapter;
	private List<HashMap<String, String>> mList;
	private SimpleAdapter mAdapter;
	/**
	 * Map key that ties each menu title to R.id.title in the left SimpleAdapter.
	 */
	private final String  ROWVALUE = "rowvalue";
	BackGroundTask mTask = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.changepwdnavigation);
		// Set before runtimer so that its first tick, posted right away, already runs a fetch.
		running = true;
		runtimer();
		actionBar =  getSupportActionBar();
		checkSession=MainActivity.saveLogin;
		prefsloginsepearte = getSharedPreferences("LOGIN", Context.MODE_PRIVATE);
		nameset=prefsloginsepearte.getString("name",null);
     	balanceset=prefsloginsepearte.getString("balance",null);
		mobileset =prefsloginsepearte.getString("mobile",null);
		idset = prefsloginsepearte.getString("id", null);
		typeset=prefsloginsepearte.getString("type", null);
		parentset = prefsloginsepearte.getString("parent", null);
		memid=idset;
		types=typeset;
		 postParameters = new ArrayList<NameValuePair>();
		// Must run before the RightSlide list is copied below, otherwise the right drawer shows
		// stale or empty entries.
		refreshBalance();
		txt  = (TextView) findViewById(R.id.TextView03);	
		txt.setSelected(true);
		session=new SessionCreator(getApplicationContext());	
		Calendar cal = Calendar.getInstance();
		// Pattern year/month/day hour:minute:second; the result is captured once as timeStamp.
		SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		timeStamp = df.format(cal.getTime());
		mTitle = mDrawerTitle = getTitle();
		 if(String.valueOf(type)!=null)
		 {
			 try
			 {
				// Example: typeset "2" gives type 2. A non-numeric string leaves type unchanged
				// and only prints the stack trace.
				type=Integer.parseInt(typeset);
			 }
			 catch (NumberFormatException e)
			 {
				   e.printStackTrace();
			 }
		 }
		 // Picks one of three title arrays: type below 4 uses titles, type 4 with parent "10001"
		 // uses titlesthirs, and any other type above 3 uses titlessecond. The same split is
		 // repeated in updateDisplay_2, so the case numbers there index into the array chosen
		 // here.
		 if(type<4)
		{
			menutitles = getResources().getStringArray(R.array.titles);  
		}
		 else if( type >3 && !(type ==4 && parentset.equals("10001")))
		 {
				menutitles = getResources().getStringArray(R.array.titlessecond);  
		 }
		  else if( type ==4 && parentset.equals("10001"))
		  {
			   menutitles = getResources().getStringArray(R.array.titlesthirs);
		  }
		menuIcons = getResources().obtainTypedArray(R.array.icons); 
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerList = (ListView) findViewById(R.id.left_drawer);
		rightdrawerlist=(ListView) findViewById(R.id.right_drawer); 
		mList = new ArrayList<HashMap<String, String>>();
		// Shows the last header text held by Sessiondata only when it is non-null and non-empty;
		// otherwise the view stays hidden until scrollingnotification receives a non-empty value.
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
		rightrowItems  = new ArrayList<RightRowItem>();
		// Builds one single-entry map per title for the left SimpleAdapter.
		for (int i = 0; i < menutitles.length; i++) {
			HashMap<String, String> hm = new HashMap<String, String>();
			hm.put(ROWVALUE, menutitles[i]);
			mList.add(hm);
			Log.e("TAG", "mList" + mList.size());
		}
		mDrawerLayout.openDrawer(Gravity.END);	
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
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
		View mCustomView = mInflater.inflate(R.layout.checkcustom, null);
		actionBar.setCustomView(mCustomView);
		dashboard = (ImageView)actionBar.getCustomView().findViewById(R.id.dashboardcustom);
		dashboard.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Resets both shared flags to 0 before the dashboard opens; with syncforchangepwd
				// at 0, a later updateDisplay_2 call for the shared position picks the Change
				// Password branch.
				Sessiondata.getInstance().setSyncforchangepwd(0);
				Sessiondata.getInstance().setSyncvalidation(0);
				Intent dash=new Intent(getApplicationContext(),DashboardActivity.class);
				startActivity(dash);
			}
		});
	    tt  =(TextView)actionBar.getCustomView().findViewById(R.id.searchfield);
	    tt1=(TextView)actionBar.getCustomView().findViewById(R.id.searchfieldddddd);
	    try
		{
		    tt1.setText(balanceset);
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		if(mDrawerLayout.isDrawerOpen(rightdrawerlist)){
			mDrawerLayout.closeDrawer(rightdrawerlist);
		}
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayShowTitleEnabled(false);
		menuIcons.recycle();
		// Copies the current shared RightSlide entries into rightrowItems, which is the list the
		// right adapter displays.
		String[] rightvalues = ParentSession.RightSlide.toArray(new String[ParentSession.RightSlide.size()]);
		for (int i = 0; i < rightvalues.length; i++) {
			RightRowItem  items = new RightRowItem (rightvalues[i]);
			rightrowItems.add(items);
		}
		ParentSession.logintype = "Data Success";
		String[] from = {ROWVALUE};
		int[] to = { R.id.title };
		final String[] from1 = {ROWVALUE};
		final int[] to1 = { R.id.title };
		// Maps each entry's ROWVALUE string to R.id.title in list_item.
		mAdapter = new SimpleAdapter(this.getApplicationContext(), mList, R.layout.list_item, from, to);
		mDrawerList.setAdapter(mAdapter);
		adapterright=new CustomAdapterRight(getApplicationContext(), rightrowItems);
		rightdrawerlist.setAdapter(adapterright);
		mDrawerList.setOnItemClickListener(new SlideitemListener());
		rightdrawerlist.setOnItemClickListener(new RightSlideitemListener());
		// On a fresh onCreate mDrawerToggle has not been assigned yet, so this block runs and
		// builds the toggle that onPostCreate, onOptionsItemSelected and onConfigurationChanged
		// rely on.
		if (mDrawerLayout == null || mDrawerList == null || rightdrawerlist == null || mDrawerToggle ==  null) {
			mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
			mDrawerList = (ListView) findViewById(R.id.left_drawer);
			rightdrawerlist =(ListView) findViewById(R.id.right_drawer);
			mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.drawable.ic_drawer,R.string.drawer_open, R.string.drawer_close) {
				/** Called when a drawer has settled in a completely closed state. */
				public void onDrawerClosed(View view) {
					// Only the left drawer restores the title and refreshes the menu; close events
					// from the right drawer are ignored.
					if(view.equals(mDrawerList)){
						getSupportActionBar().setTitle(mDrawerTitle);
						invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
						mDrawerToggle.setDrawerIndicatorEnabled(true);
					}
				}

				/** Called when a drawer has settled in a completely open state. */
				public void onDrawerOpened(View view) {
					// Only opening the left drawer changes the title; invalidating the menu makes
					// onPrepareOptionsMenu hide the items while that drawer is open.
					if(view.equals(mDrawerList)){
						getSupportActionBar().setTitle(getString(R.string.app_name));
						invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
						mDrawerToggle.setDrawerIndicatorEnabled(true);
					}
				}

				public void onDrawerSlide(View drawerView, float slideOffset)
				{
				}
			};
		}
		// The toggle must be registered as the listener, or its open and close callbacks above
		// never run.
		mDrawerLayout.setDrawerListener(mDrawerToggle);		
		// Only a first creation picks the start fragment; on recreation the FragmentManager
		// restores the fragment that was shown before.
		if (savedInstanceState == null) 
		{
			try
			{
				if(type<4)
				{
					// Position 8 of the titles menu. Its case shows Change Password unless
					// syncforchangepwd is 1.
					updateDisplay_2(8);
				}
				else if(type==4 && parentset.equals("10001"))
				{
					// Position 6 of the titlesthirs menu, which shows Change Password under the
					// same syncforchangepwd rule.
					updateDisplay_2(6);
				}
				else if(type>3)
				{
					// dayreport is cleared first because case 4 of this menu checks it, so the
					// start screen is Change Password rather than DayReportData.
					Sessiondata.getInstance().setDayreport(0);
					updateDisplay_2(4);
				}
			}
			catch(NoClassDefFoundError e)
			{
			     e.printStackTrace();
			}
		}
	}
 	public void refreshBalance()
    {
		// Rebuilds the shared list in place with six entries in a fixed order.
		// RightSlideitemListener acts on indices 2 (Change Password), 3 (customer care) and 4
		// (Logout), so the order here must match it.
		ParentSession.RightSlide.clear();
		ParentSession.RightSlide.add("Welcome "+nameset);		
		ParentSession.RightSlide.add("Mobile: "+mobileset);				
		ParentSession.RightSlide.add("Change Password");
		ParentSession.RightSlide.add("Call customer care");
		ParentSession.RightSlide.add("Logout");
		ParentSession.RightSlide.add("Version:"+Sessiondata.getInstance().getVersioncode());
    }
 	
	/*
	 * SetClickListener for List Items
	 */
	class SlideitemListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id)
		{
			// Setting both flags to 1 marks the call as a left-list tap, so the shared positions
			// open their menu fragment instead of Change Password.
			Sessiondata.getInstance().setDayreport(1);
			Sessiondata.getInstance().setSyncforchangepwd(1);
			updateDisplay_2(position);
		}		
	}
	
	class RightSlideitemListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id)
		{			
			// Index 2 is the "Change Password" entry added by refreshBalance. The flag is reset to
			// 0 so that later non-list calls fall back to Change Password.
			if (position ==2)
			{
				getSupportFragmentManager().beginTransaction().replace(R.id.frame_container,Change_Password_Fragment.newInstance(),Change_Password_Fragment.TAG).commit();
				tt.setText("Change Password");
				Sessiondata.getInstance().setSyncforchangepwd(0);
				mDrawerLayout.closeDrawer(rightdrawerlist);				
			}	
			// Index 3 is "Call customer care"; it runs the customercare task, which dials each
			// number returned by the server.
			if (position == 3) {
				new customercare().execute();
			}
			// Index 4 is "Logout": it clears the stored preferences, ends the session and closes
			// this activity.
			if (position == 4) {
				SharedPreference pref = new SharedPreference(getApplicationContext());
				pref.clear();
				Sessiondata.getInstance().setSyncforchangepwd(0);
				Log.e("test", "logout" + MainActivity.saveLogin);
				session.logoutUser();
				finish();
			}							
		}		
	}
	/*
	 * Slide Menu Item Selected Listener
	 */
	private void updateDisplay_2(int position) {		
		// update the main content by replacing fragments
		if(String.valueOf(type)!=null)
		 {
			 // Parsed again on each call so the branch below follows the current typeset string; a
			 // failed parse keeps the previous type.
			 try
			 { 
				type=Integer.parseInt(typeset);
			 }
			 catch (NumberFormatException e)
			 {
				   e.printStackTrace();
			 }
		 }
		// The three branches must follow the same conditions as the title choice in onCreate;
		// otherwise menutitles[position] labels a different fragment than the one shown.
		if(type<4)
		{
		 // Positions follow R.array.titles. Each case replaces the fragment, sets tt from the same
		 // index and closes the left drawer, so the title array needs an entry for every case
		 // index that sets tt.
		 switch (position) {
			case 0:
				getSupportFragmentManager().beginTransaction().replace(R.id.frame_container,Recharge_Fragment.newInstance(),Recharge_Fragment.TAG).commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);			
				break;							
			case 1:
				getSupportFragmentManager().beginTransaction().replace(R.id.frame_container,Payment_Fragment.newInstance(),Payment_Fragment.TAG).commit();
				tt.setText(menutitles[position]);
		        mDrawerLayout.closeDrawer(mDrawerList);
				break;			
			case 2:		
				getSupportFragmentManager().beginTransaction().replace(R.id.frame_container,Report_Fragment.newInstance(),Report_Fragment.TAG).commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;											
			case 3:	
				getSupportFragmentManager().beginTransaction().replace(R.id.frame_container,Complaint_Fragment.newInstance(),Complaint_Fragment.TAG).commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;			
			case 4:	
				getSupportFragmentManager().beginTransaction().replace(R.id.frame_container,Transfer.newInstance(),Transfer.TAG).commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
		    case 5:	
				getSupportFragmentManager().beginTransaction().replace(R.id.frame_container,SubAcc_Fragment.newInstance(), SubAcc_Fragment.TAG).commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;	
			case 6:					
				getSupportFragmentManager().beginTransaction().replace(R.id.frame_container,Payment_Request_Fragment.newInstance()).commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;	
			case 7:		
				getSupportFragmentManager().beginTransaction().replace(R.id.frame_container,Bank_fragment.newInstance(), Bank_fragment.TAG).commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;										
			// Position 8 serves two roles: onCreate passes 8 as the start screen, and a left-list
			// tap on item 8 arrives with syncforchangepwd already set to 1, so that tap opens
			// Syndata instead.
			case 8: 		
				// Selected from the left list
				if(Sessiondata.getInstance().getSyncforchangepwd()==1)
				{
				 getSupportFragmentManager().beginTransaction().replace(R.id.frame_container,Syndata.newInstance(), Syndata.TAG).commit();
				 tt.setText(menutitles[position]);
				}
				// Opened from the right slide or on start -- show Change Password
				else
				{
				 getSupportFragmentManager().beginTransaction().replace(R.id.frame_container,Change_Password_Fragment.newInstance(),Change_Password_Fragment.TAG).commit();
				 tt.setText("Change Password");
				 mDrawerLayout.closeDrawer(rightdrawerlist);	
				} 		
				// The left drawer is closed in both branches.
				mDrawerLayout.closeDrawer(mDrawerList);		 
				break;						
			case 9: 		
				getSupportFragmentManager().beginTransaction().replace(R.id.frame_container,PaymentFragment.newInstance(),PaymentFragment.TAG).commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);			 
				break;
			case 10: 		
				getSupportFragmentManager().beginTransaction().replace(R.id.frame_container,DayData.newInstance(),DayData.TAG).commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);			 
				break;				
			case 11: 		
				getSupportFragmentManager().beginTransaction().replace(R.id.frame_container,DayReportData.newInstance(),DayReportData.TAG).commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			case 12: 		
				getSupportFragmentManager().beginTransaction().replace(R.id.frame_container,Billdata.newInstance(),Billdata.TAG).commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;				
			// The last item logs out the same way as the right drawer's Logout entry.
			case 13: 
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
	    	 // Positions follow R.array.titlesthirs, which is used only for type 4 with parent
	    	 // "10001".
	    	 switch (position) {
				case 0:
					getSupportFragmentManager().beginTransaction().replace(R.id.frame_container,Recharge_Fragment.newInstance(),Recharge_Fragment.TAG).commit();
					tt.setText(menutitles[position]);
					mDrawerLayout.closeDrawer(mDrawerList);			
					break;							
				case 1:
					getSupportFragmentManager().beginTransaction().replace(R.id.frame_container,Payment_Fragment.newInstance(),Payment_Fragment.TAG).commit();
					tt.setText(menutitles[position]);
			        mDrawerLayout.closeDrawer(mDrawerList);
					break;			
				case 2:		
					getSupportFragmentManager().beginTransaction().replace(R.id.frame_container,Report_Fragment.newInstance(),Report_Fragment.TAG).commit();
					tt.setText(menutitles[position]);
					mDrawerLayout.closeDrawer(mDrawerList);
					break;											
				case 3:	
					getSupportFragmentManager().beginTransaction().replace(R.id.frame_container,Complaint_Fragment.newInstance(),Complaint_Fragment.TAG).commit();
					tt.setText(menutitles[position]);
					mDrawerLayout.closeDrawer(mDrawerList);
					break;			
				case 4:	
					getSupportFragmentManager().beginTransaction().replace(R.id.frame_container,Payment_Request_Fragment.newInstance(),Payment_Request_Fragment.TAG).commit();
					tt.setText(menutitles[position]);
					mDrawerLayout.closeDrawer(mDrawerList);
					break;
			    case 5:	
					getSupportFragmentManager().beginTransaction().replace(R.id.frame_container,Bank_fragment.newInstance(), Bank_fragment.TAG).commit();
					tt.setText(menutitles[position]);
					mDrawerLayout.closeDrawer(mDrawerList);
					break;	
				// Shared position for this menu, decided by syncforchangepwd: 1 after a left-list
				// tap shows DayReportData, anything else shows Change Password.
				case 6: 		
					// Selected from the left list
					if(Sessiondata.getInstance().getSyncforchangepwd()==1)
					{
					 getSupportFragmentManager().beginTransaction().replace(R.id.frame_container,DayReportData.newInstance(),DayReportData.TAG).commit();
					 tt.setText(menutitles[position]);
					}
					// Opened from the right slide or on start -- show Change Password
					else
					{
					 getSupportFragmentManager().beginTransaction().replace(R.id.frame_container,Change_Password_Fragment.newInstance(),Change_Password_Fragment.TAG).commit();
					 tt.setText("Change Password");
					 mDrawerLayout.closeDrawer(rightdrawerlist);	
					} 		
					mDrawerLayout.closeDrawer(mDrawerList);		 
					break;						
				case 7: 		
					getSupportFragmentManager().beginTransaction().replace(R.id.frame_container,Billdata.newInstance(),Billdata.TAG).commit();
					tt.setText(menutitles[position]);
					mDrawerLayout.closeDrawer(mDrawerList);			 
					break;				
				case 8: 		
					getSupportFragmentManager().beginTransaction().replace(R.id.frame_container,Syndata.newInstance(),Syndata.TAG).commit();
					tt.setText(menutitles[position]);
					mDrawerLayout.closeDrawer(mDrawerList);
					break;
				case 9: 		
					getSupportFragmentManager().beginTransaction().replace(R.id.frame_container,PaymentFragment.newInstance(),PaymentFragment.TAG).commit();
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
		else if(type>3)
	    {
		     // Positions follow R.array.titlessecond, used for every type above 3 except type 4
		     // with parent "10001".
		     switch (position) {
				case 0:
					getSupportFragmentManager().beginTransaction().replace(R.id.frame_container,Recharge_Fragment.newInstance(),Recharge_Fragment.TAG).commit();
					tt.setText(menutitles[position]);
					mDrawerLayout.closeDrawer(mDrawerList);			
					break;							
				case 1:
					getSupportFragmentManager().beginTransaction().replace(R.id.frame_container,Payment_Fragment.newInstance(),Payment_Fragment.TAG).commit();
					tt.setText(menutitles[position]);
			        mDrawerLayout.closeDrawer(mDrawerList);
					break;			
				case 2:		
					getSupportFragmentManager().beginTransaction().replace(R.id.frame_container,Report_Fragment.newInstance(),Report_Fragment.TAG).commit();
					tt.setText(menutitles[position]);
					mDrawerLayout.closeDrawer(mDrawerList);
					break;											
				case 3:	
					 getSupportFragmentManager().beginTransaction().replace(R.id.frame_container,Complaint_Fragment.newInstance(),Complaint_Fragment.TAG).commit();
					 tt.setText(menutitles[position]);
					 mDrawerLayout.closeDrawer(mDrawerList);
					 break;
				
				// This menu checks dayreport instead of syncforchangepwd: onCreate sets it to 0
				// before passing 4, and SlideitemListener sets it to 1 before a tap.
				case 4: 		
					// Selected from the left list
					if(Sessiondata.getInstance().getDayreport()==1)
					{
					  getSupportFragmentManager().beginTransaction().replace(R.id.frame_container,DayReportData.newInstance(),DayReportData.TAG).commit();
					  tt.setText(menutitles[position]);
					}
					// Otherwise show Change Password
					else
					{
					  getSupportFragmentManager().beginTransaction().replace(R.id.frame_container,Change_Password_Fragment.newInstance(),Change_Password_Fragment.TAG).commit();
					  tt.setText("Change Password");
					}
					 mDrawerLayout.closeDrawer(mDrawerList);		   		 
					 break;								
				case 5: 		
					 getSupportFragmentManager().beginTransaction().replace(R.id.frame_container,Syndata.newInstance(),Syndata.TAG).commit();
					 tt.setText(menutitles[position]);
					 mDrawerLayout.closeDrawer(mDrawerList);		 
					 break;	
					 
				case 6: 		
					 getSupportFragmentManager().beginTransaction().replace(R.id.frame_container,PaymentFragment.newInstance(),PaymentFragment.TAG).commit();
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
	//MENU
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Stays true for the right-slider item; any other item falls through to the superclass
		// result.
		boolean ret = true;
		// Pass the event to ActionBarDrawerToggle; if it returns true, it has handled the event
		if (mDrawerToggle.onOptionsItemSelected(item)) {
			return true;
		}
		// handle your other action bar items...
		switch (item.getItemId()) {
		case R.id.rightSlider:
			// Rebuilds the shared RightSlide list before the end drawer opens.
			refreshBalance();
			mDrawerToggle.onOptionsItemSelected(item);
			mDrawerLayout.openDrawer(Gravity.END);
			if(mDrawerLayout.isDrawerOpen(rightdrawerlist)){
				mDrawerLayout.closeDrawer(rightdrawerlist);
			}
			break;
		default:
			ret = super.onOptionsItemSelected(item);
		}
		return ret;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Hides every action-bar item while the left drawer is open and shows them again once it
		// closes.
		for (int i = 0 ; i < menu.size(); i++) {
			MenuItem item = menu.getItem(i);
			item.setVisible(!mDrawerLayout.isDrawerOpen(mDrawerList));
		}
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public void setTitle(CharSequence title) {
		// Kept in mTitle, although onCreate turns off title display and shows a custom view in its
		// place.
		mTitle = title;
		getSupportActionBar().setTitle(mTitle);
	}
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		// syncState needs mDrawerToggle, which onCreate always assigns before this runs.
		super.onPostCreate(savedInstanceState);
		// Sync the toggle state after onRestoreInstanceState has occurred.
		mDrawerToggle.syncState();
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Lets the next runtimer tick fetch again, which can be up to INTERVAL (two minutes) away
		// because the loop kept ticking while paused.
		running = true;
		try
		{
			// This shows the latest balance fetched by scrollingnotification, or the balance read
			// from preferences at creation time when nothing has been fetched yet.
			tt1.setText(header != null ? header : balanceset);
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Forwarded so the toggle can refresh its indicator for the new configuration.
		super.onConfigurationChanged(newConfig);
		// Pass any configuration change to the drawer toggles
		mDrawerToggle.onConfigurationChanged(newConfig);
	}
	
	/**
	 * Volley version of the customer-care lookup: posts memid and time to base_url plus
	 * "andr_starcare.php" through the shared AppController queue. The dialog is dismissed in the
	 * success listener after the response is parsed.
	 */
	private void attemptSignIn(String user,String time) {	
		 
		final ProgressDialog Dialog  = new ProgressDialog(this);
		Dialog.setMessage("Connecting to customer care service");
		Dialog.show();
		Map<String, String> params = new HashMap<String, String>();
		 params.put("memid",user);
		 params.put("time",time);
			CustomJsonObjRequest obj = new CustomJsonObjRequest(Request.Method.POST,getResources().getString(R.string.base_url)+"andr_starcare.php", params,
					new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject json) {
						 Log.d("userreposeforresponse", ""+json.toString());
						parseJson(json);
						Dialog.dismiss();
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							VolleyLog.d("volley", "Error: " + error.getMessage());
						}
					})
					      {
			          };
			// Adding request to request queue
					AppController.getInstance().addToRequestQueue(obj);
			   
	}

	private void parseJson(JSONObject json) {
		try {
			// Reads the array under the key "Star Care" (with a space); a missing key throws
			// JSONException, so no call is started.
			JSONArray opParams = json.getJSONArray("Star Care");
			for (int i = 0; i < opParams.length(); i++) {
				JSONObject obj = opParams.getJSONObject(i);
				Log.d("objvalue", "" + obj);
				String phNo = obj.getString("care");
				Log.e("PhoneNumber", "PhoneNumber" + phNo);
				Intent callIntent = new Intent(Intent.ACTION_CALL);
				callIntent.setData(Uri.parse("tel:"+phNo));
				// Starts one call activity for each array element, so a response with two numbers
				// launches two calls.
				startActivity(callIntent);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Timer-based alternative to runtimer: the TimerTask runs on the Timer's thread and posts the
	 * request to the handler's looper thread. Any exception from the request is swallowed.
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
		  // Delay 0, then a period of 12 * 10000 = 120000 ms, the same two minutes as INTERVAL.
		  timer.schedule(doAsynchronousTask, 0, 12*10000); //execute every 2 minutes
		}

	/**
	 * Posts memid and the type string to base_url plus "header.php"; Volley delivers the response
	 * to parseJsonforheader on the main thread, so it can touch txt.
	 */
	private void attemptSignInfornaivgaion(String user,String phone) {

		Map<String, String> params = new HashMap<String, String>();
		 params.put("memid",user);
		 params.put("type",phone);
			CustomJsonObjRequest obj = new CustomJsonObjRequest(Request.Method.POST,getResources().getString(R.string.base_url)+"header.php", params,
					new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject json) {
						 Log.d("userreposeforresponse", ""+json.toString());
						parseJsonforheader(json);
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							VolleyLog.d("volley", "Error: " + error.getMessage());
						}
					})
					      {
			          };
			// Adding request to request queue
					AppController.getInstance().addToRequestQueue(obj);
	}

	private void parseJsonforheader(JSONObject json) {
		try {
			JSONArray opParams = json.getJSONArray("Header");
			for (int i = 0; i < opParams.length(); i++) {
				JSONObject obj = opParams.getJSONObject(i);
				Log.d("objvalue", "" + obj);
				String id = obj.getString("header");
				// Each element overwrites the shared header value, so the last element's "header"
				// text is the one left in Sessiondata and in txt.
				Sessiondata.getInstance().setHeadervalues(id);
				txt.setText(Sessiondata.getInstance().getHeadervalues());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reposts itself on mHandler every 1000*60*2 = 120000 ms after each request, so one run starts
	 * an endless chain until onDestroy clears the handler.
	 */
	Runnable mHandlerTask = new Runnable() {
		@Override
		public void run() {
			Log.d("calling", "call");
			attemptSignInfornaivgaion(memid, types);
			mHandler.postDelayed(mHandlerTask, 1000*60*2);
		}
	};
	void startRepeatingTask() { 
		// Runs the first request right away on the calling thread; later runs follow through
		// postDelayed.
		mHandlerTask.run();
	}
	private void runtimer() {
		final Handler handle = mHandler;
		// The first post runs the fetch at once; after that it runs every INTERVAL.
		handle.post(new Runnable() {
			@Override
			public void run() {
				if (running) {
					new scrollingnotification().execute();
					second++;
				}
				// Rescheduled even when running is false, so pausing only skips fetches, and the
				// loop stops only when onDestroy removes the handler's callbacks.
				handle.postDelayed(this, INTERVAL);
			}
		});
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Stops fetches while the activity is not visible; onResume turns them back on.
		running = false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		running = false;
		// Passing null removes every pending post on mHandler, which covers both the runtimer loop
		// and mHandlerTask.
		mHandler.removeCallbacksAndMessages(null);
	}

	@Override
	protected void onPause() {
		super.onPause();
		running = false;
	}

	/**
	 * Blocking customer-care lookup: it shows an uncancelable dialog, posts the id and timeStamp,
	 * dials each returned number and dismisses the dialog when it finishes.
	 */
	public class customercare extends AsyncTask<String, String, String> {
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(ChangePasswordNavigation.this);
			pDialog.setMessage("Connecting to Customer Care Service");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}
		@Override
		protected String doInBackground(String... args) {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// The id is taken from ParentSession, not from the memid read from preferences.
			params.add(new BasicNameValuePair("memid", ParentSession.id));
			params.add(new BasicNameValuePair("time", timeStamp));
			JSONObject jsoner = updatedata.makeHttpRequest(url_customercare,"POST", params);
			// A null response skips parsing; onPostExecute still runs and dismisses the dialog.
			if (jsoner == null) {
				return null;
			}
			Log.d("ALL : url_registerformnps", jsoner.toString());
			try {
				JSONArray opParams = jsoner.getJSONArray("Star Care");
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
			return null;
		}

		protected void onPostExecute(final String file_url) {
			pDialog.dismiss();
		}
	}

	public class scrollingnotification extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... args) {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("memid", memid));
			params.add(new BasicNameValuePair("type", types));
			JSONObject jsoner = updatedata.makeHttpRequest(url_header,"POST", params);
			if (jsoner != null) {
				try {
					// Needs at least two elements: element 0 supplies the "header" text and
					// element 1 the "Balance". With fewer elements getJSONObject(1) throws before
					// either field is set, so the previous values stay.
					Amount = jsoner.getJSONArray("Header");
					Log.d("headerdetails", "" + Amount.length());
					JSONObject re = Amount.getJSONObject(0);
					JSONObject re1 =Amount.getJSONObject(1);
					balance=re.getString("header");
					header=re1.getString("Balance");
					// Stores each element's "header" into Sessiondata. If element 1 has no
					// "header" key, getString throws here, but balance and header are already set.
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

		protected void onPostExecute(final String file_url) {
			// Runs on the UI thread. A null value leaves the view as it was, and txt becomes
			// visible only for a non-empty text.
			if (balance != null) txt.setText(balance);
			if (balance != null && !balance.equals("")) txt.setVisibility(View.VISIBLE);
			if (header != null) tt1.setText(header);
		}
	}
	
	/**
	 * Pager adapter with four fixed pages, in the same order as the tabs labels below.
	 */
	public class  TapFragmentManager extends FragmentStatePagerAdapter {
		public  TapFragmentManager(FragmentManager fm) {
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
			// Reached for any index outside 0 to 3; getCount returning 4 keeps the pager from
			// asking for those.
			return null;
		}
		@Override
		public int getCount() {
			// Must match the number of cases in getItem and the length of tabs.
			return 4;
		}
	}
	private String[] tabs = {"Auto", "MNP", "Data Card","Special"};
	ViewPager viewPager;
	TabsPagerAdapter fragmentManger;
	

	public class BackGroundTask extends AsyncTask<String, Context, String> {
		private Context mContext;
		List<NameValuePair> postparams = new ArrayList<NameValuePair>(); 
		String URL = null;
		/**
		 * This constructor leaves URL null and postparams as the empty list from its field
		 * initializer.
		 */
		public BackGroundTask(String string, Context context) {
		}
		public BackGroundTask(String URL,Context context,List<NameValuePair> param) {
			super();
			this.URL = URL;
			mContext = context;
			postparams = param;
		}	
		
		protected void onPreExecute() {
			super.onPreExecute();
			
			if(URL.trim().equals("https://recharge-portal.example/android/andr_balance.php"))
			{
				
			}
			
		}

		protected String doInBackground(String... params) {
			String aStatus = null;
			// "FAILURE1" marks a cancelled task; onPostExecute ignores that result.
			if (isCancelled()) 
			{
				aStatus="FAILURE1";
			} 
			else 
			{
				ParentsWebService aWebService = new ParentsWebService(URL,postparams,mContext);
				// The web service's status string ("SUCCESS" or "FAILURE" are the values checked
				// below) becomes the task result.
				aStatus = aWebService.getOfferDetails();
			}
			return aStatus;
		}

		protected void onPostExecute(final String result) 
		{
			super.onPostExecute(result);
			System.out.println("result"+result);
			if (!result.trim().equals("FAILURE1"))
			{
				// A "FAILURE" result opens an alert; Retry runs a new task with the same URL,
				// context and parameters, because one AsyncTask instance can be executed only
				// once.
				if (result.trim().equals("FAILURE"))
				{
					final AlertDialog alertDialog = new AlertDialog.Builder(mContext)
							.create();
					alertDialog.setTitle("Failed!");
					alertDialog.setMessage("Error occured");
					alertDialog.setButton2("Retry", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							new BackGroundTask(URL, mContext,postparams).execute();

							alertDialog.dismiss();
						}
					});

					alertDialog.setButton("Cancel", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							alertDialog.dismiss();
						}
					});
					alertDialog.show();

				} else if (result.trim().equals("SUCCESS")) {
				  if(URL.trim().equals("https://recharge-portal.example/android/andr_balance.php"))
				   {
					  
				    }
				  
				}
			}
		}
    }
}
