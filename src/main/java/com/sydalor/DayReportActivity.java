/*
 * Runs an account screen with a left navigation drawer that swaps fragments into one container and
 * a right drawer with account actions such as customer care, password change and logout. onCreate
 * reads the saved login values from the "LOGIN" preferences and picks one of three menu title sets
 * from the numeric member type. It builds both drawers and, on first launch, shows the day report
 * entry for that type. A Handler loop, gated by the running flag, asks the server every two
 * minutes for the scrolling header text and balance and writes them to the Sessiondata cache and
 * the action bar views. Customer care requests fetch numbers from the server and start a phone
 * call for each one returned.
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
import android.support.v4.app.FragmentTransaction;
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

public class DayReportActivity extends ActionBarActivity {
	/**
	 * Labels for the left drawer, loaded in onCreate from the member type; updateDisplay_2 also
	 * reads menutitles[position] for the action bar text, so each array's order must match the
	 * case numbers of its switch table.
	 */
	String[] menutitles;
	TypedArray  menuIcons;
	private CharSequence mTitle;
	private SimpleAdapter rightAdapter;
	/**
	 * One map per menu title, each holding its label under ROWVALUE, so SimpleAdapter can bind it
	 * to the row's title view.
	 */
	private List<HashMap<String, String>> mList;
	private final String ROWVALUE = "rowvalue";
	private SimpleAdapter mAdapter;
	private CharSequence mDrawerTitle;
	private DrawerLayout mDrawerLayout;
	private ListView rightdrawerlist;
	 SharedPreferences prefsloginsepearte;
	private ListView mDrawerList;
	private ActionBarDrawerToggle mDrawerToggle;
	private CustomAdapter adapter;
	TabsPagerAdapter fragmentManger;
	ActionBar actionBar;
	/**
	 * Copies of the stored login values; any of them is null when the key was never saved.
	 */
	String nameset,balanceset;
	String mobileset,typeset,timeStamp;
	String parentset,header;
	/**
	 * memid and types are sent with every header refresh; balance receives element 0's "header"
	 * text and header receives element 1's "Balance" value from scrollingnotification.
	 */
	String idset, memid,types,balance;
	boolean checkSession;
	private static String url_customercare = "https://www.rechargehub.example/android/andr_starcare.php";
	
	 public static final String TAG = RechargeFragmentNavigation.class
	.getSimpleName();
	ProgressDialog pDialog;
	SessionCreator session;
	 private static String url_header = "https://www.rechargehub.example/android/header.php";
	
	
	/**
	 * Shared by scrollingnotification and customercare, which both call its makeHttpRequest from
	 * their background threads.
	 */
	JSONParser updatedata = new JSONParser();
	ArrayList<NameValuePair> postParameters;
	
	private static long back_pressed;
	 TextView tt;TextView tt1;
	 private List<RowItem> rowItems;
	 private List<RightRowItem> rightrowItems;
	 /**
	  * Created on the main thread with the activity, so every Runnable posted to it runs on the
	  * main thread; onDestroy removes all of its pending callbacks, which ends both repeating
	  * loops.
	  */
	 Handler mHandler = new Handler();
	 /**
	  * Amount keeps the last "Header" array parsed; second counts the timer ticks that started a
	  * refresh.
	  */
	 JSONArray Amount = null; int second =0;
	 TextView txt;
	 ViewPager viewPager;
	 ImageView dashboardcustom;
	 int type;
	 BackGroundTask mTask  = null;private String[] tabs = {"Auto", "MNP", "Data Card", "Special"};
		 @Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.reportnavigation);
			// Must be true before runtimer, or the first tick would skip its request.
			running = true;
			prefsloginsepearte = getSharedPreferences("LOGIN", 0);
			nameset = prefsloginsepearte.getString("name", null);
			balanceset = prefsloginsepearte.getString("balance", null);
			mobileset = prefsloginsepearte.getString("mobile", null);
			idset = prefsloginsepearte.getString("id", null);
			typeset = prefsloginsepearte.getString("type", null);
			parentset= prefsloginsepearte.getString("parent", null);
			memid=idset;
			types=typeset;
			// Captured once here, so every header and customer care request made by this activity
			// instance sends the same creation time, not the time of the request.
			timeStamp = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(Calendar.getInstance().getTime());
			// The first tick is posted, not run inline, so it executes on the main looper only
			// after onCreate returns.
			runtimer();
			actionBar = getSupportActionBar();
			checkSession = MainActivity.saveLogin;
	     txt = (TextView) findViewById(R.id.TextView03);
			 txt.setSelected(true);
			 // Shows the header text cached by an earlier refresh until this screen's own refresh
			 // replaces it.
			 txt.setText(Sessiondata.getInstance().getHeadervalues());
		     postParameters = new ArrayList<NameValuePair>();
			// Fills ParentSession.RightSlide, which must happen before the right drawer rows are
			// copied from it further down.
			refreshBalance();
			session = new SessionCreator(getApplicationContext());
			mTitle = mDrawerTitle = getTitle();
				// String.valueOf of an int is never null, so the parse always runs; a null or
				// non-numeric typeset makes parseInt throw NumberFormatException, which is caught,
				// leaving type at its previous value (0 on a fresh instance).
				if(String.valueOf(type)!=null){
						try {
							type=Integer.parseInt(typeset);
						} catch (NumberFormatException e) {
							e.printStackTrace();
						}
					}
				// Branch order matters because type 4 also satisfies type>3: type 3 gets titles,
				// type 4 with parent "10001" gets titlesthirs, and type 4 with any other parent or
				// type 5 gets titlessecond.
				if(type<4){
				menutitles= getResources().getStringArray(R.array.titles);
				}
				else if(type==4&&parentset.equals("10001")){
					menutitles= getResources().getStringArray(R.array.titlesthirs);
				}
				else if(type>3){
					menutitles= getResources().getStringArray(R.array.titlessecond);
				}
			menuIcons = getResources().obtainTypedArray(R.array.icons);
			postParameters = new ArrayList<NameValuePair>();
			mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
			mDrawerList = (ListView) findViewById(R.id.left_drawer);
			 rightdrawerlist = (ListView) findViewById(R.id.right_drawer);
			mList = new ArrayList<HashMap<String, String>>();
			// The scrolling header view is shown only when the cached text is non-null and
			// non-empty; otherwise it is GONE and takes no space.
			if((Sessiondata.getInstance().getHeadervalues()!=null)
					&&!Sessiondata.getInstance().getHeadervalues().equals("")){
				txt.setVisibility(View.VISIBLE);
				txt.setText(Sessiondata.getInstance().getHeadervalues());
				
			}
			else{
				txt.setVisibility(View.GONE);
			}
			
			 rowItems = new ArrayList<RowItem>();
			 rightrowItems = new ArrayList<RightRowItem>();
			for (int i = 0; i < menutitles.length; i++) {
				HashMap<String, String> hm = new HashMap<String, String>();
				hm.put(ROWVALUE, menutitles[i]);
				mList.add(hm);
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
	         actionBar.setBackgroundDrawable( new ColorDrawable(Color.BLACK));
	        // The custom action bar view supplies the dashboard icon, the title text tt and the
	        // balance text tt1; the built-in title is switched off, so tt is the visible screen
	        // label.
	        View mCustomView = mInflater.inflate(R.layout.checkcustom, null);
			 actionBar.setCustomView( mCustomView );
	         dashboardcustom=(ImageView)actionBar.getCustomView().findViewById(R.id.dashboardcustom);
			 dashboardcustom.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
					// Resets the shared sync flag to 0 before the dashboard opens.
					Sessiondata.getInstance().setSyncvalidation(0);
					Intent dash = new Intent(getApplicationContext(),DashboardActivity.class) ;
					startActivity(dash);
				}
			});
			 tt=(TextView)actionBar.getCustomView().findViewById(R.id.searchfield);
			 tt.setGravity(Gravity.LEFT);
			 tt1=(TextView)actionBar.getCustomView().findViewById(R.id.searchfieldddddd);
			 tt1.setGravity(Gravity.LEFT);
				 try {
					 tt1.setText(balanceset);
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			 actionBar.setDisplayShowCustomEnabled(true);
			 actionBar.setDisplayShowTitleEnabled(false);
			 menuIcons.recycle();
		
				// A snapshot: rightrowItems is built once here, so later refreshBalance calls
				// rebuild the shared list without changing the rows this drawer shows.
				String[] rightvalues = ParentSession.RightSlide.toArray(new String[ParentSession.RightSlide.size()]);
				for (int i = 0; i < rightvalues.length; i++) {
					RightRowItem items = new RightRowItem(rightvalues[i]);
					rightrowItems.add(items);
				}
		        // Sets the shared login type marker in ParentSession.
		        ParentSession.logintype="Data Success";
				
				
				String[] from = {ROWVALUE };
				int[] to = { R.id.title };
				mAdapter = new SimpleAdapter(getApplicationContext(),mList, R.layout.list_item, from, to);
				mDrawerList.setAdapter(mAdapter);
				 adapterright = new CustomAdapterRight(getApplicationContext(),
						rightrowItems);
				 rightdrawerlist.setAdapter(adapterright);
				
			// The tapped row index goes straight to updateDisplay_2, so a row's position in the
			// title array selects its fragment.
			mDrawerList.setOnItemClickListener(new SlideitemListener());
				
				rightdrawerlist.setOnItemClickListener(new RightSlideitemListener());
				 
				 // Nothing assigns mDrawerToggle before this point, so this block runs on every
				 // creation; it looks up the same views again and builds the toggle, whose
				 // callbacks react only to the left drawer.
				 if (mDrawerLayout==null||mDrawerList==null||
						 rightdrawerlist==null||mDrawerToggle==null) {
					
					 mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
						mDrawerList = (ListView) findViewById(R.id.left_drawer);
						 rightdrawerlist = (ListView) findViewById(R.id.right_drawer);
						 mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
								R.drawable.ic_drawer, R.string.drawer_open,
								R.string.drawer_close) {
							public void onDrawerClosed(View drawerView) {
								// Only the left drawer changes the title and indicator; closing
								// the right drawer leaves them as they were.
								if (drawerView.equals(mDrawerList)) {
									getSupportActionBar().setTitle(mDrawerTitle);
									// Triggers onPrepareOptionsMenu, which shows or hides the
									// action items from the left drawer's state.
									DayReportActivity.this.invalidateOptionsMenu();
 									mDrawerToggle.setDrawerIndicatorEnabled(true);
								} 
							}
							public void onDrawerOpened(View drawerView) {
							if (drawerView.equals(mDrawerList)) {
								getSupportActionBar().
								setTitle(getString(R.string.app_name));
							DayReportActivity.this.invalidateOptionsMenu();
								 mDrawerToggle.setDrawerIndicatorEnabled(true);
								}
							} 
							@Override
							public void onDrawerSlide(View drawerView, float slideOffset) {
								
							}
						};
				}
						// Registering the toggle lets it follow drawer opening and closing for the
						// home indicator.
						mDrawerLayout.setDrawerListener(mDrawerToggle);
						
				
				// When state is being restored, the fragment manager brings back the previous
				// fragment itself, so replacing it here would discard the user's screen.
				if (savedInstanceState == null) {
					// on first launch show the day report entry for this member type
					try { 
						// 11, 6 and 4 are the DayReportData positions in the three switch tables
						// of updateDisplay_2, matching the three title sets chosen above.
						if(type<4){
							updateDisplay_2(11);
						}	
						else if(type==4&&parentset.equals("10001")){
							updateDisplay_2(6);
						}	
						else if(type>3){
							updateDisplay_2(4);
						}		
					}
					catch (NoClassDefFoundError e) {
						e.printStackTrace();
					}
				}
				
		}

		/**
		 * Clears and refills the shared ParentSession.RightSlide list with seven rows in a fixed
		 * order; clearing first keeps repeated calls from adding duplicate rows.
		 * RightSlideitemListener relies on this order: 2 customer care, 3 change password, 5 money
		 * dashboard, 6 logout.
		 */
		public void refreshBalance() {
			 ParentSession.RightSlide.clear();
			 ParentSession.RightSlide.add("Welcome " + nameset);
		     ParentSession.RightSlide.add("Mobile: " + mobileset);
		     ParentSession.RightSlide.add("Call customer care");
		     ParentSession.RightSlide.add("Change Password");
		     ParentSession.RightSlide.add("Version:" + Sessiondata.getInstance().getVersioncode());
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
		  * Maps right drawer positions to actions in the order refreshBalance builds them;
		  * positions 0, 1 and 4 (welcome, mobile, version) and any index above 6 do nothing.
		  */
		 class RightSlideitemListener implements AdapterView.OnItemClickListener {

		    			@Override
		    			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		    			if(position == 3) {
		    				FragmentManager fragmentManager = getSupportFragmentManager();
		    	    		FragmentTransaction transaction = fragmentManager.beginTransaction();
		    	    		
		    	    		// Tagged so the fragment manager can find this fragment by
		    	    		// Change_Password_Fragment.TAG.
		    	    		transaction.replace(R.id.frame_container, Change_Password_Fragment.newInstance(), Change_Password_Fragment.TAG).commit();
		    	    		tt.setText("Change Password");
		    	    		 mDrawerLayout.closeDrawer(rightdrawerlist);
		    			}
		    			else if(position ==2 ){
		    				 // A new AsyncTask each time, since one instance can execute only
		    				 // once.
		    				 new customercare().execute();
		    			}
		    			else if(position==4){
		    				
		    			}
		    			else if(position==5){
		    				Intent moneydashbaord = new Intent(DayReportActivity.this,AgentDashboardActivity.class);
		    				startActivity(moneydashbaord);
		    			}
		    			else if(position==6){
		    				// Logout clears the stored preferences, ends the session through
		    				// SessionCreator, then finishes this screen.
		    				SharedPreference pref=new SharedPreference(getApplicationContext());
		    				pref.clear();
		    				Log.e("test","logout"+MainActivity.saveLogin);
		    				session.logoutUser();
		    				finish();
		    			}
		    	}

		  }
		 class SlideitemListener implements AdapterView.OnItemClickListener {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
					updateDisplay_2(position);
				}
			}
		  private CustomAdapterRight adapterright;
		  
		  /**
		   * Parses typeset again, then picks the switch table for the same three member groups as
		   * onCreate; each case replaces the frame_container fragment, shows menutitles[position]
		   * in tt and closes the left drawer, and the last case of each table logs out. A position
		   * with no case does nothing. For example, type 2 with position 11 shows DayReportData
		   * titled menutitles[11].
		   */
		  private void updateDisplay_2(int position) {
				if(String.valueOf(type)!=null){
					try {
						type=Integer.parseInt(typeset);
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
				}
					// Table for types below 4, positions 0 to 13; it lines up with the titles
					// array.
					if(type<4){
						switch (position) {
						case 0: // index 0
							FragmentManager  fragmentManager = getSupportFragmentManager();
							FragmentTransaction  transaction = fragmentManager.beginTransaction();
							transaction.replace(R.id.frame_container, Recharge_Fragment.newInstance(), Recharge_Fragment.TAG).commit();
							
							tt.setText(menutitles[position]);
							mDrawerLayout.closeDrawer(mDrawerList);
							break;
						case 1: // index 1
							fragmentManager = getSupportFragmentManager();
							transaction = fragmentManager.beginTransaction();
							transaction.replace(R.id.frame_container, Payment_Fragment.newInstance(), Payment_Fragment.TAG).commit();
							tt.setText(menutitles[position]);
							mDrawerLayout.closeDrawer(mDrawerList);
							break;
						case 2:
							fragmentManager = getSupportFragmentManager();
							transaction = fragmentManager.beginTransaction();
							transaction.replace(R.id.frame_container, Report_Fragment.newInstance(), Report_Fragment.TAG).commit();
							tt.setText(menutitles[position]);
							mDrawerLayout.closeDrawer(mDrawerList);
							break;
						case 3:
							fragmentManager = getSupportFragmentManager();
							transaction = fragmentManager.beginTransaction();
							transaction.replace(R.id.frame_container, Complaint_Fragment.newInstance(), Complaint_Fragment.TAG).commit();
							tt.setText(menutitles[position]);
							mDrawerLayout.closeDrawer(mDrawerList);
							break;
						case 4:
							fragmentManager = getSupportFragmentManager();
							transaction = fragmentManager.beginTransaction();
							transaction.replace(R.id.frame_container, Transfer.newInstance(), Transfer.TAG).commit();
							tt.setText(menutitles[position]);
							mDrawerLayout.closeDrawer(mDrawerList);
							break;
			            case 5:
			            	fragmentManager = getSupportFragmentManager();
		    	    		transaction = fragmentManager.beginTransaction();
			            	transaction.replace(R.id.frame_container, SubAcc_Fragment.newInstance(), SubAcc_Fragment.TAG).commit();
			            	tt.setText(menutitles[position]);
							mDrawerLayout.closeDrawer(mDrawerList);
			            	break;
			            case 6:
			            	fragmentManager =getSupportFragmentManager();
			            	transaction = fragmentManager.beginTransaction();
			            	transaction.replace(R.id.frame_container, Payment_Request_Fragment.newInstance()).commit();
			            	tt.setText(menutitles[position]);
							mDrawerLayout.closeDrawer(mDrawerList);
			            	break;
			            case 7:
			            	
			            	fragmentManager = getSupportFragmentManager();
		    	    		transaction = fragmentManager.beginTransaction();
		    	    		transaction.replace(R.id.frame_container, Bank_fragment.newInstance(), Bank_fragment.TAG).commit();
		    	    		tt.setText(menutitles[position]);
							mDrawerLayout.closeDrawer(mDrawerList);
			            	break;
			            case 8:
			            	fragmentManager = getSupportFragmentManager();
		    	    		transaction = fragmentManager.beginTransaction();
		    	    		transaction.replace(R.id.frame_container, Syndata.newInstance(), Syndata.TAG).commit();
                            tt.setText(menutitles[position]);
		    	    		mDrawerLayout.closeDrawer(mDrawerList);
			            	break;
			            case 9:
			            	fragmentManager = getSupportFragmentManager();
		    	    		transaction = fragmentManager.beginTransaction();
		    	    		transaction.replace(R.id.frame_container, PaymentFragment.newInstance(), PaymentFragment.TAG).commit();
                            tt.setText(menutitles[position]);
		    	    		mDrawerLayout.closeDrawer(mDrawerList);
			            	break;
			            case 10 :
		            		fragmentManager = getSupportFragmentManager();
		    	    		transaction = fragmentManager.beginTransaction();
		    	    		transaction.replace(R.id.frame_container, DayData.newInstance(), DayData.TAG).commit();
		    	    		tt.setText(menutitles[position]);
		    	    		mDrawerLayout.closeDrawer(mDrawerList);
		    	    		break;
			            case 11:
			                fragmentManager = getSupportFragmentManager();
		    	    		transaction = fragmentManager.beginTransaction();
		    	    		transaction.replace(R.id.frame_container, DayReportData.newInstance(), DayReportData.TAG).commit();
		    	    		tt.setText(menutitles[position]);
		    	    		mDrawerLayout.closeDrawer(mDrawerList);
		    	    		break;
			    	    case 12:
			    	    	 fragmentManager = getSupportFragmentManager();
				    	     transaction = fragmentManager.beginTransaction();
							transaction.replace(R.id.frame_container, Billdata.newInstance(), Billdata.TAG).commit();
							tt.setText(menutitles[position]);
							mDrawerLayout.closeDrawer(mDrawerList);
				    	    break;
			            case 13:
			            	// Same logout steps as the right drawer: clear preferences, end the
			            	// session, finish.
			            	SharedPreference pref=new SharedPreference(getApplicationContext());
							pref.clear();
							session.logoutUser();
							finish();
							 break;
					}
				}
					else if(type==4&&parentset.equals("10001")){
						switch (position) {
						case 0: // index 0
							FragmentManager  fragmentManager = getSupportFragmentManager();
							FragmentTransaction  transaction = fragmentManager.beginTransaction();
							transaction.replace(R.id.frame_container, Recharge_Fragment.newInstance(), Recharge_Fragment.TAG).commit();
							
							tt.setText(menutitles[position]);
							mDrawerLayout.closeDrawer(mDrawerList);
							break;
						case 1: // index 1
							fragmentManager = getSupportFragmentManager();
							transaction = fragmentManager.beginTransaction();
							transaction.replace(R.id.frame_container, Payment_Fragment.newInstance(), Payment_Fragment.TAG).commit();
							tt.setText(menutitles[position]);
							mDrawerLayout.closeDrawer(mDrawerList);
							break;
						case 2:
							fragmentManager = getSupportFragmentManager();
							transaction = fragmentManager.beginTransaction();
							transaction.replace(R.id.frame_container, Report_Fragment.newInstance(), Report_Fragment.TAG).commit();
							tt.setText(menutitles[position]);
							mDrawerLayout.closeDrawer(mDrawerList);
							break;
						case 3:
							fragmentManager = getSupportFragmentManager();
							transaction = fragmentManager.beginTransaction();
							transaction.replace(R.id.frame_container, Complaint_Fragment.newInstance(), Complaint_Fragment.TAG).commit();
							tt.setText(menutitles[position]);
							mDrawerLayout.closeDrawer(mDrawerList);
							break;
						case 4:
							fragmentManager = getSupportFragmentManager();
							transaction = fragmentManager.beginTransaction();
							transaction.replace(R.id.frame_container, Payment_Request_Fragment.newInstance(), Payment_Request_Fragment.TAG).commit();
							tt.setText(menutitles[position]);
							mDrawerLayout.closeDrawer(mDrawerList);
							break;
						case 5:
	  		            	
			            	fragmentManager = getSupportFragmentManager();
		    	    		transaction = fragmentManager.beginTransaction();
		    	    		transaction.replace(R.id.frame_container, Bank_fragment.newInstance(), Bank_fragment.TAG).commit();
		    	    		tt.setText(menutitles[position]);
							mDrawerLayout.closeDrawer(mDrawerList);
			            	break;
		    	    		  // The DayReportData entry for this group, which onCreate opens with
		    	    		  // updateDisplay_2(6).
		    	    		  case 6:
			                fragmentManager = getSupportFragmentManager();
		    	    		transaction = fragmentManager.beginTransaction();
		    	    		transaction.replace(R.id.frame_container, DayReportData.newInstance(), DayReportData.TAG).commit();
		    	    		tt.setText(menutitles[position]);
		    	    		mDrawerLayout.closeDrawer(mDrawerList);
		    	    		break;
			    	    case 7:
			    	    	 fragmentManager = getSupportFragmentManager();
				    	     transaction = fragmentManager.beginTransaction();
							transaction.replace(R.id.frame_container, Billdata.newInstance(), Billdata.TAG).commit();
							tt.setText(menutitles[position]);
							mDrawerLayout.closeDrawer(mDrawerList);
				    	    break;
			    	    case 8:
			    	    	fragmentManager = getSupportFragmentManager();
		    	    		transaction = fragmentManager.beginTransaction();
		    	    		transaction.replace(R.id.frame_container, Syndata.newInstance(), Syndata.TAG).commit();
                            tt.setText(menutitles[position]);
		    	    		mDrawerLayout.closeDrawer(mDrawerList);
			            	break;
			    	    case 9:
			    	    	fragmentManager = getSupportFragmentManager();
		    	    		transaction = fragmentManager.beginTransaction();
		    	    		transaction.replace(R.id.frame_container, PaymentFragment.newInstance(), PaymentFragment.TAG).commit();
                            tt.setText(menutitles[position]);
		    	    		mDrawerLayout.closeDrawer(mDrawerList);
			            	break;
			    	    case 10:
			    	    	SharedPreference pref=new SharedPreference(getApplicationContext());
							pref.clear();
							session.logoutUser();
							finish();
							 break;
						}
					}

					else if(type>3){
						switch (position) {
						case 0: // index 0
							FragmentManager  fragmentManager = getSupportFragmentManager();
							FragmentTransaction  transaction = fragmentManager.beginTransaction();
							transaction.replace(R.id.frame_container, Recharge_Fragment.newInstance(), Recharge_Fragment.TAG).commit();
							
							tt.setText(menutitles[position]);
							mDrawerLayout.closeDrawer(mDrawerList);
							break;
						case 1: // index 1
							fragmentManager = getSupportFragmentManager();
							transaction = fragmentManager.beginTransaction();
							transaction.replace(R.id.frame_container, Payment_Fragment.newInstance(), Payment_Fragment.TAG).commit();
							tt.setText(menutitles[position]);
							mDrawerLayout.closeDrawer(mDrawerList);
							break;
						case 2:
							fragmentManager = getSupportFragmentManager();
							transaction = fragmentManager.beginTransaction();
							transaction.replace(R.id.frame_container, Report_Fragment.newInstance(), Report_Fragment.TAG).commit();
							tt.setText(menutitles[position]);
							mDrawerLayout.closeDrawer(mDrawerList);
							break;
						case 3:
							fragmentManager = getSupportFragmentManager();
							transaction = fragmentManager.beginTransaction();
							transaction.replace(R.id.frame_container, Complaint_Fragment.newInstance(), Complaint_Fragment.TAG).commit();
							tt.setText(menutitles[position]);
							mDrawerLayout.closeDrawer(mDrawerList);
							break;
						case 4:
							fragmentManager = getSupportFragmentManager();
							transaction = fragmentManager.beginTransaction();
							transaction.replace(R.id.frame_container, DayReportData.newInstance(), DayReportData.TAG).commit();
							tt.setText(menutitles[position]);
							mDrawerLayout.closeDrawer(mDrawerList);
							break;
			            case 5:
			            	fragmentManager = getSupportFragmentManager();
		    	    		transaction = fragmentManager.beginTransaction();
		    	    		transaction.replace(R.id.frame_container, Syndata.newInstance(), Syndata.TAG).commit();
                            tt.setText(menutitles[position]);
		    	    		mDrawerLayout.closeDrawer(mDrawerList);
			            	break;
			            case 6 :
		            		fragmentManager = getSupportFragmentManager();
		    	    		transaction = fragmentManager.beginTransaction();
		    	    		transaction.replace(R.id.frame_container, PaymentFragment.newInstance(), PaymentFragment.TAG).commit();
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

		/**
		 * The drawer toggle gets the first look so the home icon opens and closes the left drawer;
		 * only items it does not consume reach the switch.
		 */
		@Override
		public boolean onOptionsItemSelected(MenuItem item) {
			// Activate the navigation drawer toggle
			
			if (mDrawerToggle.onOptionsItemSelected(item)) {
				return true;
			}
			// The rightSlider item rebuilds the shared right drawer list and opens the drawer at
			// the END edge; other ids go to the superclass.
			switch(item.getItemId()){
			case R.id.rightSlider:
				refreshBalance();
				   mDrawerToggle.onOptionsItemSelected(item);
					mDrawerLayout.openDrawer(Gravity.END);
					if(mDrawerLayout.isDrawerOpen(rightdrawerlist))
						{mDrawerLayout.closeDrawer(rightdrawerlist);}
				break;
				default:
					return super.onOptionsItemSelected(item);
			}
			return true;
		}

		/*
		 * Called when invalidateOptionsMenu() is triggered
		 */
		@Override
		public boolean onPrepareOptionsMenu(Menu menu) {
			// Every action item is hidden while the left drawer is open; the right drawer's state
			// does not affect them.
			for(int i=0;i<menu.size();i++){
				menu.getItem(i).setVisible(!mDrawerLayout.isDrawerOpen(mDrawerList));
			}
			
			// if nav drawer is opened, hide the action items
			return super.onPrepareOptionsMenu(menu);
		}
		
		/**
		 * When using the ActionBarDrawerToggle, you must call it during
		 * onPostCreate() and onConfigurationChanged()...
		 */

		@Override
		protected void onPostCreate(Bundle savedInstanceState) {
			// mDrawerToggle is created in onCreate, so it exists by the time onPostCreate runs.
			super.onPostCreate(savedInstanceState);
			// Sync the toggle state after onRestoreInstanceState has occurred.
			mDrawerToggle.syncState();
		}
		
		@Override
		protected void onResume() {
			super.onResume();
			// The refresh loop keeps its own two-minute rhythm, so after a resume the next request
			// goes out at the next tick, not at once.
			running = true;
		    try {
		    	 // header holds the Balance value from the last completed refresh; before any
		    	 // refresh finishes it is null and the stored login balance is shown.
		    	 tt1.setText(header != null ? header : balanceset);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		@Override
		public void onConfigurationChanged(Configuration newConfig) {
			super.onConfigurationChanged(newConfig);
			// Pass any configuration change to the drawer toggle
			mDrawerToggle.onConfigurationChanged(newConfig);
		}
		
		/**
		 * Pager adapter for four recharge tabs; getCount fixes the range at 0 to 3, and any other
		 * index gets null from getItem.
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
		 * Sends a Volley POST with "memid" set to user and "time" set to cds to the customer care
		 * endpoint under base_url; the success listener runs parseJson and then dismisses the
		 * progress dialog.
		 */
		private void attemptSignIn(String user,String cds) {
			final ProgressDialog Dialog = new ProgressDialog(DayReportActivity.this);
		    Dialog.setMessage("Connecting to customer care service");
	        Dialog.show();
			  Map<String, String> params = new HashMap<String, String>();
			  params.put("memid", user);
			  params.put("time", cds);

		  CustomJsonObjRequest obj = new CustomJsonObjRequest(Method.POST,
				  getResources().getString(R.string.base_url)+"andr_starcare.php", params, new Response.Listener<JSONObject>() {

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
		})
			  {
				};
		 
		  // Adding request to volley request queue
		  AppController.getInstance().addToRequestQueue(obj);
		}
		/**
		 * Reads the "Star Care" array and starts a call intent for each element's "care" number,
		 * so two entries start two calls in turn. A SecurityException, as when the call permission
		 * is missing, is caught per entry so later entries are still tried; a missing key ends the
		 * loop through JSONException.
		 */
		private void parseJson(JSONObject json) {
			  try {
				JSONArray opParams = json.getJSONArray("Star Care");
				 
				for (int i = 0; i <opParams.length(); i++) {
				        String phNo = opParams.getJSONObject(i).getString("care");
				        Log.e("PhoneNumber", "PhoneNumber" + phNo);
				        try {
							Intent callIntent = new Intent(Intent.ACTION_CALL);
							callIntent.setData(Uri.parse("tel:"+phNo));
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
		   * A Timer thread fires at once and then every 120000 ms; each tick posts to a Handler
		   * created on the calling thread, so the header request is queued from that thread. Any
		   * exception from the request is swallowed.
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
			    timer.schedule(doAsynchronousTask, 0, 120000); //execute every 120000 ms
			}
		  
		  
		  
		  /**
		   * Volley POST of "memid" and "type" to the header endpoint under base_url; the parsed
		   * response goes to parseJsonforheader, and errors are only logged.
		   */
		  private void attemptSignInfornaivgaion(String user,String phone) {
			  Map<String, String> params = new HashMap<String, String>();
				  params.put("memid", user);
				  params.put("type", phone);
				  
			  CustomJsonObjRequest obj = new CustomJsonObjRequest(Method.POST,
					  getResources().getString(R.string.base_url)+"header.php", params, new Response.Listener<JSONObject>() {

		    @Override
		    public void onResponse(JSONObject json) {
		      Log.d("userreposeforresponse",""+json.toString());
				parseJsonforheader(json);
		                
		    }

		}, new Response.ErrorListener() {
		        @Override
		        public void onErrorResponse(VolleyError error) {
		            VolleyLog.d("volley", "Error: " + error.getMessage());
		        }
		});
		 
		  // Adding request to volley request queue
		  AppController.getInstance().addToRequestQueue(obj);
		}

		/**
		 * Each element's "header" value overwrites the Sessiondata cache and the header view in
		 * turn, so with two elements the second one is shown.
		 */
		private void parseJsonforheader(JSONObject json) {
			  try {
				JSONArray opParams = json.getJSONArray("Header");
				 
				for (int i = 0; i <opParams.length(); i++) {
				       String id = opParams.getJSONObject(i).getString("header");
				       Sessiondata.getInstance().setHeadervalues(id);
				       txt.setText(Sessiondata.getInstance().getHeadervalues());
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		/**
		 * runtimer only sends requests while this is true. It is set in onCreate and onResume and
		 * cleared in onPause, onStop and onDestroy.
		 */
		private boolean running = false;	

		  /**
		   * Runs mHandlerTask once on the calling thread; it then reposts itself on mHandler every
		   * 120000 ms without checking running, so only onDestroy's removal stops it.
		   */
		  void startRepeatingTask() {
		      mHandlerTask.run(); 
		  }

		  protected void onStart() {
				super.onStart();
			}
			
			protected void onStop() {
				super.onStop();
				running = false;		
			}
			
			protected void onDestroy() {
				super.onDestroy();
				running = false;
				// A null token removes every pending callback and message on mHandler, stopping
				// both the runtimer loop and mHandlerTask; otherwise they would keep firing and
				// keep this activity referenced.
				mHandler.removeCallbacksAndMessages(null);
			}
			
			protected void onPause() {
				super.onPause();
				running = false;
			}
			/**
			 * Runs ParentsWebService.getOfferDetails for URL and postparams off the main thread.
			 * onPostExecute treats "FAILURE1" as cancelled and shows nothing, shows a Retry/Cancel
			 * dialog for "FAILURE", and takes no visible action on "SUCCESS". onPreExecute calls
			 * URL.trim(), so a task needs the three-argument constructor, which sets URL.
			 */
			public class BackGroundTask extends AsyncTask<String, Context, String>{
				
				private Context mContext;
				List<NameValuePair> postparams =  new ArrayList<NameValuePair>();
				String  URL = null;
				public BackGroundTask(String string, Context context) {
					 
				}

				public BackGroundTask(String url, Context context, List<NameValuePair> params) {
					URL = url;
					mContext = context;
					postparams = params;
				 }

				 @Override
				 protected void onPreExecute() {
				  super.onPreExecute();
				  if(URL.trim().equals("https://rechargehub.example/android/andr_balance.php")) {
				  }
				 }

				@Override
				protected String doInBackground(String... params) {
					String aStatus;
					// Cancellation is checked only once, before the request starts.
					if(isCancelled()){
						return aStatus  = "FAILURE1";
					}
					ParentsWebService aWebService = new ParentsWebService(URL,postparams,null);
					return aStatus = aWebService.getOfferDetails();
				}
				
				@Override
				protected void onPostExecute(String result) {
					super.onPostExecute(result);
					final AlertDialog alertDialog;
				
					System.out.println("result" + result);
					if(result.trim().equals("FAILURE1")){
						
					}else{
					 if(result.trim().equals("FAILURE")){
					  alertDialog = new AlertDialog.Builder(mContext).create();
					  alertDialog.setTitle("Failed!");
					  alertDialog.setMessage("Error occured");
					 
					  //ON CLICK BUTTON
					  alertDialog.setButton2("Retry", new DialogInterface.OnClickListener() {
		 
					   @Override
					   public void onClick(DialogInterface dialog, int which) {
					    // Retry builds a fresh task with the same URL, context and parameters,
					    // because a finished AsyncTask cannot be executed again.
					    BackGroundTask task = new BackGroundTask(URL,mContext,postparams);
						 task.execute();
					    alertDialog.dismiss();
					   }         });
		 
					  alertDialog.setButton("Cancel", new DialogInterface.OnClickListener() {
		 
					      @Override
					   public void onClick(DialogInterface dialog, int which) {
					       alertDialog.dismiss();
					      }    });
					  
					  
					  alertDialog.show();
					 }else if(result.trim().equals("SUCCESS")){
						 if(URL.trim().equals("https://rechargehub.example/android/andr_balance.php")) {
					       }
					 }
					}
			}
			}

		/**
		 * Posts the member id, type, creation timestamp and page name "DayReport" to the header
		 * endpoint on a background thread, then applies the result in onPostExecute on the main
		 * thread. The response must hold a "Header" array of at least two objects.
		 */
		public class scrollingnotification extends AsyncTask<String, String, String> {
			 
	        @Override
	        protected void onPreExecute() {
	            super.onPreExecute();
	        }

	        /**
	         * Gets the header text and balance from the server
	         * */
	        @Override
	        protected String doInBackground(String... args) {
	            
	            // Building Parameters
	            List<NameValuePair> params = new ArrayList<NameValuePair>();

	            params.add(new BasicNameValuePair("memid",memid));
	            params.add(new BasicNameValuePair("type",types));
	            params.add(new BasicNameValuePair("time",timeStamp));
	            params.add(new BasicNameValuePair("page","DayReport")); 
	            
	            // getting JSON Object
	            JSONObject jsoner = updatedata.makeHttpRequest(url_header,"POST", params);
			           
	            // A null result means no response was parsed; the fields keep their previous
	            // values.
	            if (jsoner != null) {
	                 try {
	                     Amount = jsoner.getJSONArray("Header");
	                     
	                     // Both elements are fetched before anything is assigned, so a one-element
	                     // array throws JSONException here and leaves balance and header
	                     // unchanged.
	                     JSONObject re = Amount.getJSONObject(0);
	                     JSONObject re1 = Amount.getJSONObject(1);

	                     balance = re.getString("header");
	                     header = re1.getString("Balance");
	                     
	                     // Each element's "header" overwrites the Sessiondata cache; an element
	                     // without that key throws, ending the loop with the earlier value kept.
	                     for (int i = 0; i <Amount.length(); i++) {
						       JSONObject obj = Amount.getJSONObject(i);
						       Log.d("objvalue",""+obj);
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
	        	// Runs on the main thread, so the views can be updated here; null checks keep the
	        	// previous text when a refresh failed, and an empty balance leaves visibility as
	        	// it was.
	        	if (balance != null) txt.setText(balance);
	        	if (balance != null && !balance.equals("")) txt.setVisibility(View.VISIBLE);
	        	if (header != null) tt1.setText(header);
	 }
					
	}
		
		/**
		 * Sends one header request through Volley, then schedules itself again 120000 ms later on
		 * mHandler, whether or not the activity is running.
		 */
		Runnable mHandlerTask = new Runnable() {
		    
			 @Override 
		      public void run() {
		         Log.d("calling", "call");
		    	 attemptSignInfornaivgaion(memid,types); 
		         mHandler.postDelayed(mHandlerTask, 120000);  
		      }
		  };
		  
		  
		  // refreshes the scrolling header and balance every two minutes while running
		  private void runtimer(){
				// The repeating Runnable reposts itself unconditionally so the loop survives pause
				// and stop; only the request is skipped. Example: ticks at 0:00 and 2:00 with a
				// pause from 1:00 to 1:30 send both requests, but a pause covering 2:00 skips that
				// one.
				final Handler handle = mHandler;
				handle.post(new Runnable(){
					
					@Override
					public void run(){
						if (running){
							new scrollingnotification().execute();
							second++;
						}
						handle.postDelayed(this, 120000);
					}
				});
			}
	 
		  /**
		   * Shows a non-cancelable progress dialog, fetches the customer care numbers with a
		   * blocking POST on a background thread, starts a call for each one, and dismisses the
		   * dialog in onPostExecute.
		   */
		  public class customercare extends AsyncTask<String, String, String> {

		        @Override
		        protected void onPreExecute() {
		            super.onPreExecute();
		  
		            // pDialog is a field, so onPostExecute dismisses the dialog created by the
		            // same run.
		            pDialog = new ProgressDialog(DayReportActivity.this);
		            pDialog.setMessage("Connecting to Customer Care Service");
		            pDialog.setIndeterminate(false);
		            pDialog.setCancelable(false);
		            pDialog.show();
		        }

		        /**
		         * Gets the customer care number from the server and calls it
		         * */
		        @Override
		        protected String doInBackground(String... args) {
		            
		            // Building Parameters
		            List<NameValuePair> params = new ArrayList<NameValuePair>();

		            // The member id here comes from ParentSession.id, not from the id read from
		            // the LOGIN preferences that header requests use.
		            params.add(new BasicNameValuePair("memid",ParentSession.id));
		            params.add(new BasicNameValuePair( "time",timeStamp));
		           
		            JSONObject object = updatedata.makeHttpRequest(url_customercare,"POST", params);
		            
		            if(object!=null){
		            	 try {
		 					// Same handling as parseJson: one call intent per "care" entry, with
		 					// SecurityException caught per entry.
		 					JSONArray opParams = object.getJSONArray("Star Care");
		 					for (int i = 0; i <opParams.length(); i++) {
		 					        JSONObject obj = opParams.getJSONObject(i);
		 					        Log.d("objvalue",""+obj);
		 					        String phNo = obj.getString("care");
		 					        Log.e("PhoneNumber", "PhoneNumber" + phNo);
		 					        try {
		 								Intent callIntent = new Intent(Intent.ACTION_CALL);
		 								callIntent.setData(Uri.parse("tel:"+phNo));
		 								startActivity(callIntent);
		 							} catch (SecurityException e) {
		 								e.printStackTrace();
		 							}
		 					  }
		 					
		 				} catch (JSONException e) {
		 					e.printStackTrace();
		 				   }
		                
		            }
		            // JSON errors and a null response are handled above, so onPostExecute always
		            // runs and dismisses the dialog.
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
}
