/*
 * Hosts the member's main screen. It has a left drawer menu that swaps fragments into one
 * container, a right drawer of account actions, and a custom action bar that shows the section
 * title and balance text. onCreate reads the login preferences and parses the stored type into an
 * int, which picks one of three menu title arrays; updateDisplay_2 repeats the same type and
 * parent tests so each position maps to the matching fragment or to logout. A handler loop started
 * in onCreate refreshes the header line by background request while running is true, and the
 * lifecycle callbacks clear that flag. Customer care lookups fetch numbers and start a phone call
 * intent for each.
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

public class PaymentNavigation extends ActionBarActivity {
	private String[] menutitles;
	SharedPreferences sharedpreferencesbiglogin;
	TypedArray menuIcons;
	private List<RowItem> rowItems;
	private List<RightRowItem> rightrowItems;
	ViewPager viewPager;
	Handler mHandler = new Handler();
	ImageView dashboard;
	/**
	 * Key under which each menu title is stored in the mList row maps; the same key is the
	 * SimpleAdapter source column, so the two must stay equal.
	 */
	private final String ROWVALUE = "rowvalue";
	private List<HashMap<String, String>> mList;
	private SimpleAdapter mAdapter;
	private SimpleAdapter rightAdapter;
	private DrawerLayout mDrawerLayout;
	private ListView mDrawerList;
	private ListView rightdrawerlist;
	BackGroundTask mTask = null;
	private ActionBarDrawerToggle mDrawerToggle;
	private CustomAdapter adapter;
	private CustomAdapterRight adapterright;
	private CharSequence mDrawerTitle;
	private CharSequence mTitle;
	TextView txt;
	int second = 0;
	/**
	 * Gate read by the runtimer loop on the main thread; onCreate and onResume set it, while
	 * onPause, onStop and onDestroy clear it.
	 */
	private boolean running;
	public static final String MyPREFERENCESBIGLOGIN = "MyPrefsbiglogin";
	/**
	 * Shared parser used by both background tasks for their POST requests.
	 */
	JSONParser updatedata = new JSONParser();
	/**
	 * Holds the last Header array read by scrollingnotification.
	 */
	JSONArray Amount = null;
	ProgressDialog pDialog;
	
	/**
	 * Endpoint posted by scrollingnotification; its Header array carries the header text and
	 * balance.
	 */
	private static String url_header = "https://www.payapp.example/android/header.php";
	/**
	 * Endpoint posted by customercare; its Star Care array carries the numbers to dial.
	 */
	private static String url_customercare = "https://www.payapp.example/android/andr_starcare.php";
	 // TAG for logs
	public static final String TAG = PaymentNavigation.class.getSimpleName();

	/**
	 * Parsed member type; it stays 0 when the stored type string is missing or not numeric, and 0
	 * selects the first menu.
	 */
	int type;
	String typeset,parentset,mobileset;
	String memid;
	String types,balanceset,idset,nameset,balance,header;
	String timeStamp;
	SharedPreferences prefs,prefsloginsepearte;
	SharedPreferences.Editor editor,edit;
	boolean  checkSession;
	ActionBar actionBar;
	SessionCreator session;
	private static long back_pressed;
	ArrayList<NameValuePair> postParameters;
	 /**
	  * Milliseconds between header refreshes, so 120000 is two minutes; runtimer, mHandlerTask and
	  * callAsynchronousTask all use it.
	  */
	 private static final int INTERVAL = 120000;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.paymentnavigation);
		
		
		// All identity values come from the LOGIN preferences. A missing key reads as null, and
		// string concatenation then shows the word null in the right drawer rows.
		prefsloginsepearte = getSharedPreferences("LOGIN", Context.MODE_PRIVATE);
		nameset = prefsloginsepearte.getString("name", null);
		balanceset = prefsloginsepearte.getString("balance", null);
		mobileset = prefsloginsepearte.getString("mobile", null);
		idset = prefsloginsepearte.getString("id", null);
		typeset = prefsloginsepearte.getString("type", null);
		parentset = prefsloginsepearte.getString("parent", null);
		Log.d("baalnce", "" + balanceset);
		
		memid = idset;
		types = typeset;
		
		// The timestamp is taken once here, so every later header or customer care request from
		// this activity sends the creation time, not the request time.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

		timeStamp = sdf.format(Calendar.getInstance().getTime());


		actionBar = getSupportActionBar();

		checkSession = MainActivity.saveLogin;
		txt = (TextView) findViewById(R.id.TextView03);
		txt.setSelected(true);
		
		running = true;
		postParameters = new ArrayList<NameValuePair>();
		session = new SessionCreator(getApplicationContext());

		mTitle = mDrawerTitle = getTitle();

		// parseInt throws on a null or non-numeric typeset; the exception is swallowed and type
		// keeps its value. Example: "5" gives 5 and "2" gives 2.
		if (String.valueOf(type) != null) {
			try {
				type = Integer.parseInt(typeset);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}

		}

		
		
		// Three menus: type below 4 uses titles; exactly 4 with parent equal to the literal
		// checked here uses titlesthirs; any other type of 4 or more uses titlessecond. Example:
		// type 5 gets titlessecond. updateDisplay_2 repeats these tests, so its switch cases must
		// follow the order of the chosen array.
		if (type < 4) {
			menutitles = getResources().getStringArray(R.array.titles);
		} 
		else if(type==4 && parentset.equals("10001"))
		{
			menutitles = getResources().getStringArray(R.array.titlesthirs);
		
		}
		else if (type > 3) {
			menutitles = getResources().getStringArray(R.array.titlessecond);
		}

		
		// Fills ParentSession.RightSlide before the right drawer rows are built from it further
		// down; moving this after that loop would build the rows from an old or empty list.
		refreshBalance();

		menuIcons = getResources().obtainTypedArray(R.array.icons);

		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerList = (ListView) findViewById(R.id.left_drawer);
		rightdrawerlist = (ListView) findViewById(R.id.right_drawer);
		mList = new ArrayList<HashMap<String, String>>();
		
		// Shows the last header text kept in Sessiondata, so the line is filled before the first
		// refresh returns; when none is stored the view is hidden.
		if (Sessiondata.getInstance().getHeadervalues() != null
				&& !Sessiondata.getInstance().getHeadervalues().equals("")) {
			txt.setVisibility(View.VISIBLE);
			txt.setText(Sessiondata.getInstance().getHeadervalues());
		} else {
			txt.setVisibility(View.GONE);
		}
		
		rowItems = new ArrayList<RowItem>();
		rightrowItems = new ArrayList<RightRowItem>();
		
		Sessiondata.getInstance().setCallasyn(0);

		// Starts the header refresh loop; its first run is posted rather than called inline, so it
		// fires after onCreate returns.
		runtimer();
		
		// One map per title keyed by ROWVALUE, so row i of the left drawer shows menutitles[i],
		// and its click position matches the switch in updateDisplay_2.
		for (int i = 0; i < menutitles.length; i++) {

			HashMap<String, String> hm = new HashMap<String, String>();
			hm.put(ROWVALUE, menutitles[i]);
			mList.add(hm);
			Log.e("TAG", "mList" + mList.size());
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
		// The custom action bar layout holds the dashboard icon, tt for the section title and tt1
		// for the balance text.
		View mCustomView = mInflater.inflate(R.layout.checkcustom, null);
		
		actionBar.setCustomView(mCustomView);
		dashboard = (ImageView) actionBar.getCustomView().findViewById(R.id.dashboardcustom);
		dashboard.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Resets the sync value in Sessiondata before the dashboard activity is opened
				// over this one.
				Sessiondata.getInstance().setSyncvalidation(0);

				Intent dash = new Intent(getApplicationContext(),DashboardActivity.class);
				startActivity(dash);
				
			}
		});
		tt = (TextView) actionBar.getCustomView().findViewById(R.id.searchfield);
		tt.setGravity(Gravity.LEFT);
		tt1 = (TextView) actionBar.getCustomView().findViewById(R.id.searchfieldddddd);
		tt1.setGravity(Gravity.LEFT);


		try {
			// The balance from the login preferences shows until a header refresh replaces it
			// through tt1.
			tt1.setText(balanceset);
			
			
		} catch (Exception e) {
			e.printStackTrace();
		}

		
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayShowTitleEnabled(false);

		menuIcons.recycle();
		
		
		
		// Copies the shared right-slide list into rows; row positions follow the order
		// refreshBalance added them, which RightSlideitemListener relies on.
		String[] rightvalues=new String[ParentSession.RightSlide.size()];
		rightvalues = ParentSession.RightSlide.toArray(rightvalues);
		
		for (int i = 0; i < rightvalues.length ; i++) {
			RightRowItem items = new RightRowItem(rightvalues[i]);
			rightrowItems.add(items);
		}	
		
		ParentSession.logintype="Data Success";
		
		String[] from = { ROWVALUE };

		int[] to = { R.id.title };
		// Instantiating an adapter to store each items
		mAdapter = new SimpleAdapter(getApplicationContext(), mList,
				R.layout.list_item, from, to);

		// Setting the adapter to the listView
		mDrawerList.setAdapter(mAdapter);
		
		adapterright = new CustomAdapterRight(getApplicationContext(), rightrowItems);
		rightdrawerlist.setAdapter(adapterright);

		// Setting the nav drawer list item click listener
		mDrawerList.setOnItemClickListener(new SlideitemListener());
		rightdrawerlist.setOnItemClickListener(new RightSlideitemListener());
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		
		if (mDrawerLayout == null || mDrawerList == null
				|| rightdrawerlist == null || mDrawerToggle == null) {
			mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
			mDrawerList = (ListView) findViewById(R.id.left_drawer);
			rightdrawerlist = (ListView) findViewById(R.id.right_drawer);

			// The toggle is built here; onPostCreate, onConfigurationChanged and
			// onOptionsItemSelected call it without a null check, so it must exist before they
			// run.
			mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
					R.drawable.ic_drawer, R.string.drawer_open,
					R.string.drawer_close) {
				// Called when a drawer has settled in a completely closed state
				public void onDrawerClosed(View view) {
					// Only the left drawer changes the title and menu; opening or closing the
					// right drawer leaves them as they are.
					if (view.equals(mDrawerList)) {
						getSupportActionBar().setTitle(mDrawerTitle);
						supportInvalidateOptionsMenu(); // creates call to
														// onPrepareOptionsMenu()
						mDrawerToggle.setDrawerIndicatorEnabled(true);
					}
				}

				// Called when a drawer has settled in a completely open state
				public void onDrawerOpened(View drawerView) {
					if (drawerView.equals(mDrawerList)) {
						getSupportActionBar().setTitle(
								getString(R.string.app_name));
						supportInvalidateOptionsMenu(); // creates call to
														// onPrepareOptionsMenu()
						mDrawerToggle.setDrawerIndicatorEnabled(true);
					}
				}

				@Override
				public void onDrawerSlide(View drawerView, float slideOffset) {

				}
			};
			

		}
		
		mDrawerLayout.setDrawerListener(mDrawerToggle);
		try {
			// On a fresh start the position 1 entry is shown, which is Payment_Fragment in all
			// three menus. After recreation the fragment manager restores the previous fragment,
			// so nothing is replaced.
			if (savedInstanceState == null) {

				try {
					if (type < 4) {
						updateDisplay_2(1);

						
					} else if(type==4 && parentset.equals("10001")){
						updateDisplay_2(1);
				
						
					} else if (type > 3) {

						updateDisplay_2(1);

					}
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}

			}

		} catch (NoClassDefFoundError e) {
			e.printStackTrace();
		}
		
		
	    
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
	 * Left drawer clicks pass the row position straight to updateDisplay_2.
	 */
	class SlideitemListener implements ListView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView parent, View view, int position,
				long id) {

			updateDisplay_2(position);

		}

	}
	/**
	 * Re-parses typeset on each call, then picks the same branch as the menu choice in onCreate,
	 * so position i opens the fragment for menutitles[i]. Each case commits a replace into
	 * frame_container, sets tt to that title and closes the left drawer; the last case of each
	 * branch logs out instead. Example: type 5 at position 6 opens PaymentFragment, while type 2
	 * at position 6 opens Payment_Request_Fragment. Positions with no case do nothing.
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
				Fragment recharge = Recharge_Fragment.newInstance();

				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container, recharge,
								Recharge_Fragment.TAG).commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);

				break;

			case 1:

				Fragment paytm = Payment_Fragment.newInstance();

				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container, paytm,
								Payment_Fragment.TAG).commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);

				break;
			case 2:

				Fragment report = Report_Fragment.newInstance();

				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container, report,
								Report_Fragment.TAG).commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);

				break;
			case 3:
				Fragment complaint = Complaint_Fragment.newInstance();

				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container, complaint,
								Complaint_Fragment.TAG).commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;

			case 4:
				Fragment paymentrequest = Transfer.newInstance();

				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container, paymentrequest,
								Transfer.TAG).commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;

			case 5:
				Fragment subaccount = SubAcc_Fragment.newInstance();

				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container, subaccount,
								SubAcc_Fragment.TAG).commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			case 6:

				Fragment paymentrequestpaytm = Payment_Request_Fragment.newInstance();

				// This replace passes no tag, unlike the other cases, so the fragment can't be
				// looked up by tag later.
				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container,
								paymentrequestpaytm).commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			case 7:
				Fragment bankdetails = Bank_fragment.newInstance();

				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container, bankdetails,
								Bank_fragment.TAG).commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			case 8:
				Fragment daywisedata = Syndata.newInstance();

				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container, daywisedata, Syndata.TAG)
						.commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			case 9:
				
				// Sets the start task value in Sessiondata before the ledger fragment is created;
				// the third branch opens the same fragment without setting it.
				Sessiondata.getInstance().setStarttask(2);

				Fragment ledger = PaymentFragment.newInstance();

				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container, ledger,
								PaymentFragment.TAG).commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			case 10:
				Fragment daywisesuccess = DayData.newInstance();

				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container, daywisesuccess,
								DayData.TAG).commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			case 11:
				Fragment dailyreport = DayReportData.newInstance();

				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container, dailyreport,
								DayReportData.TAG).commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			case 12:
				Fragment billdata = Billdata.newInstance();

				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container, billdata, Billdata.TAG)
						.commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;

			case 13:
				

				// Logout order: clear the preference store, end the session, then finish so this
				// screen is closed.
				SharedPreference pref = new SharedPreference(
						getApplicationContext());
				pref.clear();
				session.logoutUser();
				finish();

				break;
			}
		}

		else if (type == 4 && parentset.equals("10001")) {
			switch (position) {
			case 0:
				Fragment recharge = Recharge_Fragment.newInstance();

				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container, recharge,
								Recharge_Fragment.TAG).commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);

				break;

			case 1:

				Fragment paytm = Payment_Fragment.newInstance();

				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container, paytm,
								Payment_Fragment.TAG).commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);

				break;
			case 2:

				Fragment report = Report_Fragment.newInstance();

				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container, report,
								Report_Fragment.TAG).commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);

				break;
			case 3:
				Fragment complaint = Complaint_Fragment.newInstance();

				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container, complaint,
								Complaint_Fragment.TAG).commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;

			case 4:
				Fragment paymentrequest = Payment_Request_Fragment.newInstance();

				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container, paymentrequest,
								Payment_Request_Fragment.TAG).commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;

		
			case 5:
				Fragment bankdetails = Bank_fragment.newInstance();

				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container, bankdetails,
								Bank_fragment.TAG).commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
				
			case 6:
				Fragment dailyreport = DayReportData.newInstance();

				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container, dailyreport,
								DayReportData.TAG).commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
				
			case 7:
				Fragment billdata = Billdata.newInstance();

				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container, billdata, Billdata.TAG)
						.commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
				
			case 8:
				Fragment daywisedata = Syndata.newInstance();

				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container, daywisedata, Syndata.TAG)
						.commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
				
			case 9:
				
				Sessiondata.getInstance().setStarttask(2);

				Fragment ledger = PaymentFragment.newInstance();

				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container, ledger,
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
		else if (type > 3) {
			switch (position) {
			case 0:
				Fragment recharge = Recharge_Fragment.newInstance();

				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container, recharge,
								Recharge_Fragment.TAG).commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);

				break;

			case 1:

				Fragment paytm = Payment_Fragment.newInstance();

				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container, paytm,
								Payment_Fragment.TAG).commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);

				break;
			case 2:

				Fragment report = Report_Fragment.newInstance();

				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container, report,
								Report_Fragment.TAG).commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);

				break;
			case 3:
				Fragment complaint = Complaint_Fragment.newInstance();

				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container, complaint,
								Complaint_Fragment.TAG).commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;

			case 4:
				Fragment dailyreport = DayReportData.newInstance();

				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container, dailyreport,
								DayReportData.TAG).commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;


			case 5:
				Fragment daywisedata = Syndata.newInstance();

				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container, daywisedata, Syndata.TAG)
						.commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
				
				
			case 6:
				Fragment ledger = PaymentFragment.newInstance();

				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container, ledger,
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
			}
		}

	
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = false;

		// The toggle gets the click first, so the home button opens or closes the left drawer;
		// other items fall through to the switch.
		if (mDrawerToggle.onOptionsItemSelected(item)) {
			result = true;
		} else {
			switch (item.getItemId()) {
			case R.id.rightSlider:

				mDrawerToggle.onOptionsItemSelected(item);
				result = true;
				// The rightSlider item opens the drawer on the end edge, which holds the right
				// drawer list.
				mDrawerLayout.openDrawer(Gravity.END);
				if (mDrawerLayout.isDrawerOpen(rightdrawerlist)) {
					mDrawerLayout.closeDrawer(rightdrawerlist);
				}
				break;
			default:
				result = super.onOptionsItemSelected(item);
				break;
			}
		}
		return result;
	}
	/**
	 * Positions follow the RightSlide order: 0 (welcome), 1 (mobile) and 4 (version) do nothing, 2
	 * dials customer care, 3 opens change password, 5 opens the money dashboard and 6 logs out.
	 */
	class RightSlideitemListener implements ListView.OnItemClickListener {
	

		@Override
		public void onItemClick(AdapterView parent, View view, int position,
				long id) {
			
			
			if (position == 2) {

				// The customercare task dials by itself, so no fragment is swapped and the drawer
				// stays as it is.
				new customercare().execute();
				

			}

			

			if (position == 3) {

				Fragment changepassword = Change_Password_Fragment.newInstance();

				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container, changepassword,
								Change_Password_Fragment.TAG).commit();
				tt.setText("Change Password");
				mDrawerLayout.closeDrawer(rightdrawerlist);
			} else if (position == 4) {

			} else if (position == 5) {
				Intent moneydashbaord=new Intent(PaymentNavigation.this, AgentDashboardActivity.class);
				startActivity(moneydashbaord);
			} else if (position == 6) {
				SharedPreference pref = new SharedPreference(getApplicationContext());
				pref.clear();
				Log.e("test", "logout"
						+ MainActivity.saveLogin);
				session.logoutUser();
				finish();

			}

		}

	}
	/**
	 * Rebuilds the shared right-slide list from the login values. It clears first so repeated
	 * calls don't duplicate rows, then adds seven entries in the fixed order that the right drawer
	 * listener expects.
	 */
	public void refreshBalance() {

		
		ParentSession.RightSlide.clear();

		ParentSession.RightSlide.add("Welcome " + nameset);
		ParentSession.RightSlide.add("Mobile: " + mobileset);
		ParentSession.RightSlide.add("Call customer care");
		ParentSession.RightSlide.add("Change Password");
		ParentSession.RightSlide.add("Version:"
				+ Sessiondata.getInstance().getVersioncode());
		ParentSession.RightSlide.add("Money Dashboard");
		ParentSession.RightSlide.add("Logout");

	}
	/**
	 * Pager adapter for four tabs; indexes 0 to 3 each create a new fragment, and any other index
	 * returns null. getCount must stay at 4 to match the switch and the tabs labels.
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

			return null;
		}

		@Override
		public int getCount() {
			return 4;
		}

	}
	/**
	 * Labels in the same order as the TapFragmentManager indexes.
	 */
	private String[] tabs = { "Auto", "MNP", "Data Card", "Special" };

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Sync the toggle state after onRestoreInstanceState has occurred.
		mDrawerToggle.syncState();

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Pass any configuration change to the drawer toggls
		mDrawerToggle.onConfigurationChanged(newConfig);
	}

	/**
	 * Posts postparams to URL through ParentsWebService off the main thread, then reacts on the
	 * main thread to the status string that comes back.
	 */
	public class BackGroundTask extends AsyncTask<String, Context, String> {
		List<NameValuePair> postparams = new ArrayList<NameValuePair>();
		String URL = null;
		private Context mContext;

		@SuppressWarnings("unused")
		public BackGroundTask(String mainURL, Context activity) {
		}

		public BackGroundTask(String mainURL, Context activity,
				List<NameValuePair> params) {

			this.URL = mainURL;
			this.mContext = activity;
			this.postparams = params;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (URL.trim().equals(
					"https://payapp.example/android/andr_balance.php")) {

			}
		}

		@Override
		protected String doInBackground(String... params) {

			String aStatus = null;

			// A task cancelled before this point reports FAILURE1, which onPostExecute ignores.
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

			// FAILURE shows an error dialog whose Retry builds a new task with the same URL,
			// context and parameters, since an AsyncTask instance can run only once. Other results
			// leave the screen unchanged.
			if (!result.trim().equals("FAILURE1")) {
				if (result.trim().equals("FAILURE")) {
					final AlertDialog alertDialog = new AlertDialog.Builder(
							mContext).create();

					alertDialog.setTitle("Failed!");
					alertDialog.setMessage("Error occured");
					alertDialog.setButton2("Retry", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							new BackGroundTask(URL, mContext, postparams)
									.execute();
							alertDialog.dismiss();
						}
					});

					alertDialog.setButton("Cancel", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {

							alertDialog.dismiss();
						}
					});

					alertDialog.show();

				} else if (result.trim().equals("SUCCESS")
						&& URL.trim()
								.equals("https://payapp.example/android/andr_balance.php")) {

				}

			}
		}

	}
	/**
	 * Static so the nested tasks can reach them through the class name; onCreate reassigns both
	 * from the current action bar, so they point at the latest instance's views.
	 */
	static TextView tt;
	static TextView tt1;
	
	/**
	 * Volley POST of memid and time to the customer care path under base_url. The response is
	 * parsed on the main thread, which starts the call, and then the progress dialog closes; the
	 * error listener only logs.
	 */
	private void attemptSignIn(String has, String msg) {
		
		final ProgressDialog Dialog = new ProgressDialog(this);
		Dialog.setMessage("Connecting to customer care service");
		Dialog.show();
		
		Map<String, String> params = new HashMap<String, String>();
		
		params.put("memid", has);
		params.put("time", msg);

		CustomJsonObjRequest obj = new CustomJsonObjRequest(Request.Method.POST,
				getResources().getString(R.string.base_url)
						+ "andr_starcare.php",
				params, new Response.Listener<JSONObject>() {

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
	 * Dials every entry of the Star Care array in order, turning each care value into a tel: URI
	 * for an ACTION_CALL intent. A SecurityException, thrown when call permission is missing, is
	 * caught per entry so later entries are still tried. A missing key ends the loop through
	 * JSONException.
	 */
	private void parseJson(JSONObject json) {
			try {
				JSONArray opParams = json.getJSONArray("Star Care");

				for (int i = 0; i <opParams.length(); i++) {

					JSONObject obj = opParams.getJSONObject(i);
					Log.d("objvalue", "" +obj);
					String phNo = obj.getString("care");
					try {

						Log.e("PhoneNumber", "PhoneNumber" + phNo);
						Intent callIntent = new Intent(
								Intent.ACTION_CALL);
						callIntent.setData(Uri.parse("tel:"
								+ phNo));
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
	 * Sends the Volley header request, then re-posts itself on mHandler after INTERVAL. Once
	 * startRepeatingTask starts it, it repeats until mHandler's callbacks are removed, which
	 * onDestroy does.
	 */
	Runnable mHandlerTask = new Runnable() {
	    @Override 
	    public void run() 
	    { 
	    	Log.d("cal from payment", "call");
	    	attemptSignInfornaivgaion(memid, types);
	    	mHandler.postDelayed(mHandlerTask, INTERVAL); 
	    }
	};
	  /**
	   * The TimerTask fires on the timer's own thread, at once and then every INTERVAL, and hands
	   * the request to a Handler bound to the looper of the thread that called this method.
	   * Exceptions are swallowed so one failure does not stop the schedule.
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
		    timer.schedule(doAsynchronousTask, 0, INTERVAL);
		}
	@Override
	protected void onStart() {
		super.onStart();
	}
	/**
	 * Background refresh of the header line and balance text, launched by runtimer. It posts
	 * member id, type, creation timestamp, page name and version, then reads the Header array.
	 */
	public class scrollingnotification extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		/**
		 * getting ALl Details from url
		 * */
		@SuppressWarnings("unused")
		protected String doInBackground(String... args) {

			// Building Parameters

			List<NameValuePair> params = new ArrayList<NameValuePair>();

			params.add(new BasicNameValuePair("memid", idset));
			params.add(new BasicNameValuePair("type", typeset));

			params.add(new BasicNameValuePair("time", timeStamp));
			params.add(new BasicNameValuePair("page", "Payment"));
			params.add(new BasicNameValuePair("version", Sessiondata
					.getInstance().getVersioncode()));
			// getting JSON string from URL
			JSONObject jsoner = updatedata.makeHttpRequest(url_header, "POST",
					params);
			if (jsoner != null) {
				try {
					Amount = jsoner.getJSONArray("Header");
					// With a two-element array, each pass reads element 0's header into balance
					// and element 1's Balance into header, and stores the current element's header
					// in Sessiondata, so Sessiondata ends with element 1's header. With one
					// element, getJSONObject(1) throws before any field is set, and the exception
					// is caught.
					for (int i = 0; i < Amount.length(); i++) {

						JSONObject obj = Amount.getJSONObject(i);
						Log.d("objvalue", "" + obj);
						String id = obj.getString("header");

						JSONObject re = Amount.getJSONObject(0);
						JSONObject re1 = Amount.getJSONObject(1);
						balance = re.getString("header");
						header = re1.getString("Balance");
						Sessiondata.getInstance().setHeadervalues(id);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			return null;
		}

		/**
		 * Runs on the main thread. A null balance leaves txt as it was, and an empty one sets the
		 * text without making the view visible; tt1 takes header when it is not null.
		 */
		protected void onPostExecute(String file_url) {

			if (balance != null) txt.setText(balance);
			if (balance != null && !balance.equals("")) txt.setVisibility(View.VISIBLE);

			if (header != null) PaymentNavigation.tt1.setText(header);

		}
	}
	/**
	 * Volley POST of memid and type to the header path under base_url. The response goes to
	 * parseJsonforheader on the main thread, and errors are only logged.
	 */
	private void attemptSignInfornaivgaion(String has, String msg) {
		

		
		Map<String, String> params = new HashMap<String, String>();
		
		params.put("memid", has);
		params.put("type", msg);

		CustomJsonObjRequest obj = new CustomJsonObjRequest(Request.Method.POST,
				getResources().getString(R.string.base_url)
						+ "header.php",
				params, new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject json) {
						Log.d("userreposeforresponse", "" + json.toString());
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
	 * Stores and shows each header in turn, so with three entries txt ends with the third. A
	 * JSONException stops the loop and keeps the entries already shown.
	 */
	private void parseJsonforheader(JSONObject json) {
		
		try {
			JSONArray opParams = json.getJSONArray("Header");

			for (int i = 0; i <opParams.length(); i++) {

				JSONObject obj = opParams.getJSONObject(i);
				Log.d("objvalue", "" +obj);
				
				String id = obj.getString("header");
				Sessiondata.getInstance().setHeadervalues(id);
				txt.setText(Sessiondata.getInstance().getHeadervalues());

			
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
 	@Override
	protected void onResume() {
		
		// Re-enables the runtimer requests. No tick is posted here, so the next request waits for
		// the loop's next scheduled run, up to INTERVAL later.
		super.onResume();
		running = true;
	
	}
 	/**
 	 * Runs the first tick inline on the caller's thread; later ticks come from mHandler.
 	 */
 	void startRepeatingTask() {
	    mHandlerTask.run(); 
	}
	/**
	 * Dialing path for the right drawer. A non-cancelable progress dialog shows while
	 * doInBackground posts the member id from ParentSession with the creation timestamp, reads the
	 * Star Care numbers and starts an ACTION_CALL intent for each.
	 */
	public class customercare extends AsyncTask<String, String, String> {

		/**
		 * Before starting background thread Show Progress Dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			pDialog = new ProgressDialog(PaymentNavigation.this);
			pDialog.setMessage("Connecting to Customer Care Service");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		/**
		 * getting ALl Details from url
		 * */
		@SuppressWarnings("unused")
		protected String doInBackground(String... args) {

			// Building Parameters
			List<NameValuePair> params = new ArrayList<NameValuePair>();

			params.add(new BasicNameValuePair("memid", ParentSession.id));
			 
			params.add(new BasicNameValuePair("time", timeStamp));

			// getting JSON string from URL
			JSONObject json = updatedata.makeHttpRequest(url_customercare,
					"POST", params);
			if (json == null) {
				return null;
			}
			try {

				// makeHttpRequest may return null, in which case nothing is parsed.
				JSONArray opParams = json.getJSONArray("Star Care");

				if (opParams != null) {
					for (int i = 0; i < opParams.length(); i++) {

						JSONObject obj = opParams.getJSONObject(i);
						Log.d("objvalue", "" + obj);
						String phNo = obj.getString("care");
						Log.e("PhoneNumber", "PhoneNumber" + phNo);
						try {

							Intent callIntent = new Intent(
									Intent.ACTION_CALL);
							callIntent.setData(Uri.parse("tel:"
									+ phNo));
							startActivity(callIntent);

						} catch (SecurityException e) {

							e.printStackTrace();

						}

					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

			return null;
		}

		/**
		 * Runs after doInBackground returns on every path, including a null response, so the
		 * dialog opened in onPreExecute is always closed.
		 */
		protected void onPostExecute(String file_url) {
			// dismiss the dialog

			pDialog.dismiss();

		}
	}
	/**
	 * Posts at once and then every INTERVAL. running only suppresses the request, and the loop
	 * keeps rescheduling after pause and stops at destroy. second counts the requests issued.
	 */
	private void runtimer()
	{
		final Handler handle=mHandler;
		handle.post(new Runnable()
		{
		
			@Override
			public void run() {
				if(running)
				{
					new scrollingnotification().execute();
					second++;
				}
				handle.postDelayed(this, INTERVAL);
				
			}
			
		});
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		running=false;
		mHandler.removeCallbacksAndMessages(null);
		
	}
	@Override
	protected void onPause() {
		super.onPause();
		running=false;
		
	}
	@Override
	protected void onStop() {
		super.onStop();
		running=false;
		
	}
	
}
