/*
 * Hosts the payment screen: a frame whose fragment is swapped from a left navigation drawer, a
 * right drawer of account actions, and a custom action bar showing the screen title and a balance.
 * onCreate reads the logged-in member from the LOGIN preferences, picks a menu string array from
 * the account type, builds both drawers and shows the first fragment through updateDisplay_2,
 * whose switch cases must follow the row order of that same array. Right-drawer rows come from
 * ParentSession.RightSlide, which refreshBalance fills before the right adapter is built. A loop
 * on mHandler, started by runtimer, runs a scrollingnotification request every two minutes while
 * the running flag is set and writes the returned header and balance into the views; onDestroy
 * removes everything queued on mHandler. Customer care lookups start a phone call to each number
 * returned, and BackGroundTask wraps a generic web call that offers a retry dialog on failure.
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
 * Fields filled in onCreate (idset, typeset, parentset, timeStamp and the view references) are
 * read later by the drawer listeners, the polling tasks and updateDisplay_2, so onCreate has to
 * finish before any of those runs.
 */
public class PaymentMainActivity extends ActionBarActivity  {
	 public static final String TAG = PaymentNavigation.class.getSimpleName();

	private CustomAdapter adapter;
	private CustomAdapterRight adapterright;

	private DrawerLayout mDrawerLayout;
	private ListView mDrawerList,rightdrawerlist;

	private ActionBarDrawerToggle mDrawerToggle;

	public static final String MyPREFERENCESBIGLOGIN = "MyPrefsbiglogin";

	private CharSequence mTitle,mDrawerTitle;

	private List<HashMap<String, String>> mList;
	private SimpleAdapter mAdapter,rightAdapter;
	SharedPreferences.Editor editor,edit;
	SessionCreator session;
	String[] menutitles;

	String remarkasvalue;
	String[] remarksaarray;

	// key of the menu title in each drawer row
	private final String ROWVALUE = "rowvalue";
	TypedArray menuIcons;
	private List<RowItem> rowItems ;
	private List<RightRowItem> rightrowItems ;

	TabsPagerAdapter fragmentManger;
	ViewPager viewPager;
	/**
	 * Tab labels in the same order as TapFragmentManager.getItem: index 0 "Auto" maps to
	 * AutoRecharge, and so on up to index 3 "Special", which maps to SpecialRecharge.
	 */
	private String[] tabs = { "Auto", "MNP", "Data Card", "Special" };

	/**
	 * Created while the activity is constructed on the main thread, so runnables posted to it (the
	 * runtimer loop and mHandlerTask) run on the UI thread.
	 */
	Handler mHandler=new Handler();
	
	
	String memid, types;

	ArrayList<NameValuePair> postParameters;

	PaymentNavigation.BackGroundTask mTask=null;
	int second=0;
	/**
	 * Copied from the LOGIN preferences in onCreate; each one is null when its key is missing.
	 */
	String nameset,idset,mobileset,parentset,balanceset,typeset;
	/**
	 * Parsed from typeset; when parsing fails it keeps its previous value, which is 0 on the first
	 * call and so selects the type-below-4 menu.
	 */
	int type;
	TextView txt,tt,tt1;
	/**
	 * Set by scrollingnotification: balance receives entry 0's "header" text, shown in txt, and
	 * header receives entry 1's "Balance" value, shown in tt1. Both stay null until a poll
	 * succeeds.
	 */
	String balance,header;
	JSONParser updatedata = new JSONParser();
	JSONArray Amount = null;
	SharedPreferences prefs,prefsloginsepearte,sharedpreferencesbiglogin;

/**
 * Formatted once in onCreate and then sent unchanged as the time parameter of every later request
 * from this instance.
 */
String timeStamp;

	
	ActionBar actionBar;
	/**
	 * 1000 * 60 * 2 = 120000 ms, i.e. two minutes between polls; callAsynchronousTask uses the
	 * same period as a literal.
	 */
	private static final int INTERVAL = 1000 * 60 * 2;
	boolean checkSession;
	private static final String url_header = "https://www.rechargehub.example/android/header.php";
	private static final String url_customercare = "https://www.rechargehub.example/android/andr_starcare.php";

	ProgressDialog pDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.paymentnavigation);


		prefsloginsepearte = getSharedPreferences("LOGIN", 0);
		nameset  = prefsloginsepearte.getString("name", null);
		balanceset  = prefsloginsepearte.getString("balance", null);
		mobileset  = prefsloginsepearte.getString("mobile", null);
		idset  = prefsloginsepearte.getString("id", null);
        typeset  = prefsloginsepearte.getString("type", null);
		parentset  = prefsloginsepearte.getString("parent", null);
		
		Log.d("baalnce", ""+balanceset);

		memid = idset;
		types = typeset;
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		Calendar cal = Calendar.getInstance();
		timeStamp=dateFormat.format(cal.getTime());
		actionBar = getSupportActionBar();


		checkSession = MainActivity.saveLogin;

		txt = (TextView) findViewById(R.id.TextView03);
		// A TextView set to marquee only scrolls while it is selected, so selecting it lets long
		// header text scroll.
		txt.setSelected(true);

		// Set before runtimer posts its loop, so the first pass sends a request.
		running = true;    
		postParameters = new ArrayList<NameValuePair>();

		session=new SessionCreator(getApplicationContext());

		mTitle = mDrawerTitle = getTitle();

		if (String.valueOf(type) != null) {
			// parseInt throws NumberFormatException on null or non-numeric text. The catch lets
			// onCreate continue, and type keeps its old value.
			try {
				type = Integer.parseInt(typeset);
			}
			catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}

		// Menu array per account type: below 4 uses titles; exactly 4 uses titlesthirs when the
		// parent id is "10001" and titlessecond otherwise; above 4 uses titlessecond.
		// updateDisplay_2 repeats this split, so its cases follow each array's order.
		if (type<4) {

			menutitles = getResources().getStringArray(R.array.titles);

		}
		else if(type==4)
		{
			
			if(parentset.equals("10001"))
			{
				menutitles = getResources().getStringArray(R.array.titlesthirs);
			}
			else
			{
				menutitles = getResources().getStringArray(R.array.titlessecond);
			}

		}
		else if(type>3)
		{
			menutitles = getResources().getStringArray(R.array.titlessecond);
		}

		// Must run before RightSlide is copied into rightrowItems further down, or the right
		// drawer would miss these rows.
		refreshBalance();


		menuIcons = getResources().obtainTypedArray(R.array.icons);

		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerList = (ListView) findViewById(R.id.left_drawer);
		rightdrawerlist =(ListView) findViewById(R.id.right_drawer);

		mList = new ArrayList<HashMap<String, String>>();

		// Shows header text kept in Sessiondata from an earlier poll and hides the marquee when
		// there is none. A later poll with non-empty text makes it visible again.
		if ((Sessiondata.getInstance().getHeadervalues()!=null && ! Sessiondata.getInstance().getHeadervalues().equals(""))
				){

			txt.setVisibility(View.VISIBLE);
			txt.setText(Sessiondata.getInstance().getHeadervalues());

		}
		else
		{
			txt.setVisibility(View.GONE);
		}


		rowItems = new ArrayList<RowItem>();
		rightrowItems = new ArrayList<RightRowItem>();
		Sessiondata.getInstance().setCallasyn(0);
		// post only queues the first pass, so it runs after onCreate returns, once the views and
		// fields set below are in place.
		runtimer();
		// Each title becomes one map keyed by ROWVALUE, which the SimpleAdapter binds to
		// R.id.title. Row i of the left drawer is therefore menutitles[i], and its click position
		// is the index that updateDisplay_2 switches on.
		for (int i = 0; i < menutitles.length; i++) {
			HashMap<String, String> hm = new HashMap<String, String>();

			hm.put(ROWVALUE, menutitles[i]);
			mList.add(hm);
			Log.e("TAG", "mList"+mList.size());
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
		View mCustomView = mInflater.inflate(R.layout.checkcustom, null);
		actionBar.setCustomView(mCustomView);
		// The dashboard icon resets syncvalidation in Sessiondata to 0 and opens DashboardActivity
		// without finishing this activity.
		dashboard = (ImageView) actionBar.getCustomView().findViewById(R.id.dashboardcustom);

		dashboard.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Sessiondata.getInstance().setSyncvalidation(0);
				Intent dash=new Intent(getApplicationContext(),DashboardActivity.class);
				startActivity(dash);
			}
		});
		// tt holds the current screen title, which updateDisplay_2 sets from menutitles. tt1 holds
		// the balance: first the login-time value, later values from polls.
		tt = (TextView) actionBar.getCustomView().findViewById(R.id.searchfield);
		tt.setGravity(Gravity.LEFT);
		tt1 = (TextView) actionBar.getCustomView().findViewById(R.id.searchfieldddddd);

		tt1.setGravity(Gravity.LEFT);
		try{
			tt1.setText(balanceset);
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayShowTitleEnabled(false);

		menuIcons.recycle();


		// Copies the seven strings refreshBalance added into a new array; later edits to
		// RightSlide do not reach rightrowItems.
		String[] rightvalues=ParentSession.RightSlide. toArray (new String[ParentSession.RightSlide.size()]);

		for(int i=0;i<rightvalues.length;i++)
		{
			RightRowItem items = new RightRowItem(rightvalues[i]);
			rightrowItems.add(items);
		}




		ParentSession.logintype="Data Success";

		String[] from = { ROWVALUE };
		int[] to = { R.id.title };

		mAdapter = new SimpleAdapter(getApplicationContext(), mList,
				R.layout.list_item, from, to);

		mDrawerList.setAdapter(mAdapter);
		adapterright  = new CustomAdapterRight(getApplicationContext(), rightrowItems);
		rightdrawerlist.setAdapter(adapterright);
		mDrawerList.setOnItemClickListener(new SlideitemListener());
		rightdrawerlist.setOnItemClickListener(new RightSlideitemListener());

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);

		// mDrawerToggle has not been assigned at this point in onCreate, so the condition holds
		// and the toggle is built here on every creation.
		if (mDrawerLayout == null || mDrawerList == null
				|| rightdrawerlist == null || mDrawerToggle == null) {
			mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
			mDrawerList = (ListView) findViewById(R.id.left_drawer);
			rightdrawerlist =(ListView) findViewById(R.id.right_drawer);


			mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, 
					R.drawable.ic_drawer, R.string.drawer_open,
					R.string.drawer_close) {

				@Override
				public void onDrawerClosed(View drawerView) {
					// Only the left drawer changes the title and the options menu; opening or
					// closing the right drawer leaves the action bar as it is.
					if (drawerView.equals(mDrawerList)) {
						getSupportActionBar().setTitle(mDrawerTitle);
						supportInvalidateOptionsMenu(); // Creates call to onPrepareOptionsMenu()
						mDrawerToggle.setDrawerIndicatorEnabled(true);
					}
				}

				@Override
				public void onDrawerOpened(View drawerView) {
					if (drawerView.equals(mDrawerList)) {
						getSupportActionBar().setTitle(getString(R.string.app_name));
						supportInvalidateOptionsMenu(); // Creates call to onPrepareOptionsMenu()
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
			// Only on a fresh start. After recreation the FragmentManager restores the fragment
			// that was showing, and replacing it here would throw that state away.
			if (savedInstanceState == null) {

				try {

					// Positions 9 and 6 both land on PaymentFragment in their branch's switch: 9
					// for type below 4, or type 4 under parent "10001"; 6 for the other types.
					if (type < 4) {

						updateDisplay_2(9);

					}
					else if(type==4)
					{

						if(parentset.equals("10001"))
						{
							updateDisplay_2(9);
						}
						else
						{
							updateDisplay_2(6);
						}

					}
					else if(type>3)

					{
						updateDisplay_2(6);
					}
				} 
				catch (NumberFormatException e1) {

					e1.printStackTrace();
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
		// To inflate the menu; this adds items to the action bar if it is present
		getMenuInflater().inflate(R.menu.main, menu);

		return true;
	}
	/**	
	 * Diplaying fragment view for selected nav drawer list item
	 * @param position
	 */
	private void updateDisplay_2(int position) {

		// Re-parses typeset on each call so the branch follows the stored type string; if parsing
		// fails, type keeps whatever value it already had.
		if (String.valueOf(type) != null) {
			try {
				type = Integer.parseInt(typeset);
			}
			catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}

		// Each branch's cases index the menu array that onCreate chose for the same type, so
		// position p opens the screen titled menutitles[p]. A position with no case does nothing
		// and leaves the drawer open. Example: type 2, position 2 puts Report_Fragment in the
		// frame and sets tt to menutitles[2].
		if (type < 4) {

			switch (position) {

			case 0:

				getSupportFragmentManager().beginTransaction()
				.replace(R.id.frame_container, Recharge_Fragment.newInstance(), Recharge_Fragment.TAG).commit();

				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);

				break;

			case 1:


				getSupportFragmentManager().beginTransaction()
				.replace(R.id.frame_container, Payment_Fragment.newInstance(), Payment_Fragment.TAG).commit();
				tt.setText(menutitles[position]);

				mDrawerLayout.closeDrawer(mDrawerList);

				break;


			case 2:


				getSupportFragmentManager().beginTransaction()
				.replace(R.id.frame_container, Report_Fragment.newInstance(), Report_Fragment.TAG).commit();
				tt.setText(menutitles[position]);

				mDrawerLayout.closeDrawer(mDrawerList);

				break;


			case 3:


				getSupportFragmentManager().beginTransaction()
				.replace(R.id.frame_container, Complaint_Fragment.newInstance(), Complaint_Fragment.TAG).commit();
				tt.setText(menutitles[position]);

				mDrawerLayout.closeDrawer(mDrawerList);

				break;

			case 4:
				
				getSupportFragmentManager().beginTransaction()
				.replace(R.id.frame_container, Transfer.newInstance(), Transfer.TAG).commit();

				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);

				break;


			case 5:

				getSupportFragmentManager().beginTransaction()
				.replace(R.id.frame_container, SubAcc_Fragment.newInstance(), SubAcc_Fragment.TAG).commit();

				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);

				break;
				
			case 6:


				// This replace adds the fragment without a tag, so findFragmentByTag cannot locate
				// Payment_Request_Fragment when it is opened from this branch.
				getSupportFragmentManager().beginTransaction()
				.replace(R.id.frame_container, Payment_Request_Fragment.newInstance()).commit();

				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);

				break;


			case 7:

				getSupportFragmentManager().beginTransaction()
				.replace(R.id.frame_container, Bank_fragment.newInstance(), Bank_fragment.TAG).commit();

				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);

				break;


			case 8: 


				getSupportFragmentManager().beginTransaction()
				.replace(R.id.frame_container, Syndata.newInstance(), Syndata.TAG).commit();

				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);

				break;

			case 9:


				getSupportFragmentManager().beginTransaction()
				.replace(R.id.frame_container, PaymentFragment.newInstance(), PaymentFragment.TAG).commit();

				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);

				break;
				
			case 10:
				getSupportFragmentManager().beginTransaction()
				.replace(R.id.frame_container, DayData.newInstance(), DayData.TAG).commit();

				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;


			case 11:
				getSupportFragmentManager().beginTransaction()
				.replace(R.id.frame_container, DayReportData.newInstance(), DayReportData.TAG).commit();

				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;


			case 12:
				getSupportFragmentManager().beginTransaction()
				.replace(R.id.frame_container, Billdata.newInstance(), Billdata.TAG).commit();

				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;

			// Logout clears the SharedPreference store, ends the session through SessionCreator
			// and finishes this activity. Its index differs per branch: 13 here, 10 and 7 in the
			// branches below.
			case 13: //logout
			{
				SharedPreference pref=new SharedPreference(getApplicationContext());
				pref.clear();
				session.logoutUser();
				finish();
				break;
			}
			}
		}


		else if(type==4)
		{
			// Type 4 under parent "10001" follows the titlesthirs order, cases 0 to 10.
			if(parentset.equals("10001"))
			{
				switch (position) {

				case 0:

					getSupportFragmentManager().beginTransaction()
					.replace(R.id.frame_container, Recharge_Fragment.newInstance(), Recharge_Fragment.TAG).commit();

					tt.setText(menutitles[position]);
					mDrawerLayout.closeDrawer(mDrawerList);

					break;

				case 1:


					getSupportFragmentManager().beginTransaction()
					.replace(R.id.frame_container, Payment_Fragment.newInstance(), Payment_Fragment.TAG).commit();
					tt.setText(menutitles[position]);

					mDrawerLayout.closeDrawer(mDrawerList);

					break;


				case 2:


					getSupportFragmentManager().beginTransaction()
					.replace(R.id.frame_container, Report_Fragment.newInstance(), Report_Fragment.TAG).commit();
					tt.setText(menutitles[position]);

					mDrawerLayout.closeDrawer(mDrawerList);

					break;


				case 3:


					getSupportFragmentManager().beginTransaction()
					.replace(R.id.frame_container, Complaint_Fragment.newInstance(), Complaint_Fragment.TAG).commit();
					tt.setText(menutitles[position]);

					mDrawerLayout.closeDrawer(mDrawerList);

					break;

				case 4:

					getSupportFragmentManager().beginTransaction()
					.replace(R.id.frame_container, Payment_Request_Fragment.newInstance(), Payment_Request_Fragment.TAG).commit();

					tt.setText(menutitles[position]);
					mDrawerLayout.closeDrawer(mDrawerList);

					break;	


				case 5:

					getSupportFragmentManager().beginTransaction()
					.replace(R.id.frame_container, Bank_fragment.newInstance(), Bank_fragment.TAG).commit();

					tt.setText(menutitles[position]);
					mDrawerLayout.closeDrawer(mDrawerList);

					break;


				case 6: 
					
					getSupportFragmentManager().beginTransaction()
					.replace(R.id.frame_container, DayReportData.newInstance(), DayReportData.TAG).commit();

					tt.setText(menutitles[position]);
					mDrawerLayout.closeDrawer(mDrawerList);

					break;


				case 7: 

					getSupportFragmentManager().beginTransaction()
					.replace(R.id.frame_container, Billdata.newInstance(), Billdata.TAG).commit();

					tt.setText(menutitles[position]);
					mDrawerLayout.closeDrawer(mDrawerList);

					break;


				case 8: 
					
					getSupportFragmentManager().beginTransaction()
					.replace(R.id.frame_container, Syndata.newInstance(), Syndata.TAG).commit();

					tt.setText(menutitles[position]);
					mDrawerLayout.closeDrawer(mDrawerList);

					break;


				case 9:


					getSupportFragmentManager().beginTransaction()
					.replace(R.id.frame_container, PaymentFragment.newInstance(), PaymentFragment.TAG).commit();

					tt.setText(menutitles[position]);
					mDrawerLayout.closeDrawer(mDrawerList);

					break;



				case 10: // logout
				{
					SharedPreference pref=new SharedPreference(getApplicationContext());
					pref.clear();
					session.logoutUser();
					finish();
					break;

				}
				}
			}
			else
			{
				// Other type 4 accounts share the titlessecond order with types above 4, so this
				// switch and the last one map the same positions to the same screens.
				switch (position) {

				case 0:

					getSupportFragmentManager().beginTransaction()
					.replace(R.id.frame_container, Recharge_Fragment.newInstance(), Recharge_Fragment.TAG).commit();

					tt.setText(menutitles[position]);
					mDrawerLayout.closeDrawer(mDrawerList);

					break;

				case 1:


					getSupportFragmentManager().beginTransaction()
					.replace(R.id.frame_container, Payment_Fragment.newInstance(), Payment_Fragment.TAG).commit();
					tt.setText(menutitles[position]);

					mDrawerLayout.closeDrawer(mDrawerList);

					break;


				case 2:


					getSupportFragmentManager().beginTransaction()
					.replace(R.id.frame_container, Report_Fragment.newInstance(), Report_Fragment.TAG).commit();
					tt.setText(menutitles[position]);

					mDrawerLayout.closeDrawer(mDrawerList);

					break;


				case 3:


					getSupportFragmentManager().beginTransaction()
					.replace(R.id.frame_container, Complaint_Fragment.newInstance(), Complaint_Fragment.TAG).commit();
					tt.setText(menutitles[position]);

					mDrawerLayout.closeDrawer(mDrawerList);

					break;


				case 4: 

					getSupportFragmentManager().beginTransaction()
					.replace(R.id.frame_container, DayReportData.newInstance(), DayReportData.TAG).commit();

					tt.setText(menutitles[position]);
					mDrawerLayout.closeDrawer(mDrawerList);

					break;


				case 5: 

					getSupportFragmentManager().beginTransaction()
					.replace(R.id.frame_container, Syndata.newInstance(), Syndata.TAG).commit();

					tt.setText(menutitles[position]);
					mDrawerLayout.closeDrawer(mDrawerList);

					break;


				case 6:


					getSupportFragmentManager().beginTransaction()
					.replace(R.id.frame_container, PaymentFragment.newInstance(), PaymentFragment.TAG).commit();

					tt.setText(menutitles[position]);
					mDrawerLayout.closeDrawer(mDrawerList);

					break;



				case 7: // logout
				{
					SharedPreference pref=new SharedPreference(getApplicationContext());
					pref.clear();
					session.logoutUser();
					finish();
					break;

				}
				}
			}
		}
		else if(type>3)
		{
			switch (position) {

			case 0:

				getSupportFragmentManager().beginTransaction()
				.replace(R.id.frame_container, Recharge_Fragment.newInstance(),Recharge_Fragment.TAG).commit();

				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);

				break;

			case 1:


				getSupportFragmentManager().beginTransaction()
				.replace(R.id.frame_container, Payment_Fragment.newInstance(), Payment_Fragment.TAG).commit();
				tt.setText(menutitles[position]);

				mDrawerLayout.closeDrawer(mDrawerList);

				break;


			case 2:


				getSupportFragmentManager().beginTransaction()
				.replace(R.id.frame_container, Report_Fragment.newInstance(), Report_Fragment.TAG).commit();
				tt.setText(menutitles[position]);

				mDrawerLayout.closeDrawer(mDrawerList);

				break;


			case 3:


				getSupportFragmentManager().beginTransaction()
				.replace(R.id.frame_container, Complaint_Fragment.newInstance(), Complaint_Fragment.TAG).commit();
				tt.setText(menutitles[position]);

				mDrawerLayout.closeDrawer(mDrawerList);

				break;


			case 4: 

				getSupportFragmentManager().beginTransaction()
				.replace(R.id.frame_container, DayReportData.newInstance(), DayReportData.TAG).commit();

				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);

				break;

			case 5: 
				
				getSupportFragmentManager().beginTransaction()
				.replace(R.id.frame_container, Syndata.newInstance(), Syndata.TAG).commit();

				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);

				break;



			case 6:


				getSupportFragmentManager().beginTransaction()
				.replace(R.id.frame_container, PaymentFragment.newInstance(), PaymentFragment.TAG).commit();

				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);

				break;



			case 7: // logout
			{
				SharedPreference pref=new SharedPreference(getApplicationContext());
				pref.clear();
				session.logoutUser();
				finish();
				break;

			}
			}
		}
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Activate the navigation drawer toggle
		if (mDrawerToggle.onOptionsItemSelected(item)) {
			return true;
		}
		// Reached only when the drawer toggle did not consume the item.
		switch(item.getItemId()) {

		case R.id.rightSlider:
			mDrawerToggle.onOptionsItemSelected(item);


			// Gravity.END addresses the drawer attached to the end edge.
			mDrawerLayout.openDrawer(Gravity.END);

			if (mDrawerLayout.isDrawerOpen(rightdrawerlist)){
				mDrawerLayout.closeDrawer(rightdrawerlist);
			} 

			return true;

		}
		return super.onOptionsItemSelected(item);
	}
	// slider method
	class SlideitemListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

			updateDisplay_2(position);
		}
	}

	class RightSlideitemListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

			// Positions follow the order refreshBalance adds to RightSlide: 2 customer care, 3
			// change password, 4 version (no action), 5 money dashboard, 6 logout. The welcome and
			// mobile rows at 0 and 1 do nothing.
			if(position==2)
			{
				// Runs the lookup off the main thread; any number it returns is dialled from
				// there.
				new customercare().execute();
			}

			if(position==3)
			{
				getSupportFragmentManager().beginTransaction()
				.replace(R.id.frame_container, Change_Password_Fragment.newInstance(), Change_Password_Fragment.TAG).commit();

				tt.setText("Change Password");
				mDrawerLayout.closeDrawer(rightdrawerlist);

			}


			else if(position==4)

			{



			}

			else if(position==5)

			{
				Intent moneydashbaord=new Intent(PaymentMainActivity.this,AgentDashboardActivity.class);
				startActivity(moneydashbaord );


			}


			else if(position==6)
			{
				SharedPreference pref=new SharedPreference(getApplicationContext());
				pref.clear();

				Log.e("test", "logout" + MainActivity.saveLogin);
				session.logoutUser();
				finish();

			}

		}

	}

	/**
	 * Clears RightSlide and rebuilds it from scratch, so repeated calls do not duplicate rows.
	 * RightSlideitemListener relies on this exact row order, and the name and mobile come from the
	 * fields onCreate read.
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


	/**
	 * Syncs the drawer indicator with the drawer state after any saved state has been restored; it
	 * relies on mDrawerToggle, which onCreate builds.
	 */
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		mDrawerToggle.syncState();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Pass any configuration change to the drawer toggls
		mDrawerToggle.onConfigurationChanged(newConfig);
	}

	/**
	 * FragmentStatePagerAdapter asks getItem for each tab's fragment when the tab is needed and
	 * may destroy off-screen tabs, keeping their saved state.
	 */
	public class TapFragmentManager extends FragmentStatePagerAdapter {

		public TapFragmentManager(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int index) {
			// An index outside 0 to 3 yields null; the pager does not ask for one, because
			// getCount returns 4.
			Fragment fragment = null;
			switch (index) {
			case 0:
				fragment = new AutoRecharge();
				break;
			case 1:
				fragment =new  MNPrecharge();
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
	 * Volley form of the customer care lookup. It posts memid and time to the care endpoint built
	 * from base_url; on a response, parseJson dials the numbers before the progress dialog is
	 * dismissed. The listeners fire on the main thread after this method has returned.
	 */
	private void attemptSignIn(String user,  String time) {

		final ProgressDialog Dialog= new ProgressDialog(this);

		Dialog.setMessage("Connecting to customer care service");
		Dialog.show();    
		Map<String,String> params = new HashMap<String, String>();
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
		}) {

		};
		AppController.getInstance().addToRequestQueue(obj);
	}


	/**
	 * Starts an ACTION_CALL intent for the "care" value of every entry, so several entries start
	 * several calls. A SecurityException, thrown when call permission is missing, is caught per
	 * entry and the loop goes on; a missing key throws JSONException, which ends the loop at that
	 * entry.
	 */
	private void parseJson(JSONObject json) {
		try {
			JSONArray opParams = json.getJSONArray("Star Care");

			for(int i = 0; i < opParams.length(); i++) {
				JSONObject obj = opParams.getJSONObject(i);

				Log.d("objvalue", "" + obj);
				String phNo= obj.getString("care");

				try
				{
					Log.e("PhoneNumber", "PhoneNumber" +phNo);

					Intent callIntent = new Intent(Intent.ACTION_CALL);
					callIntent.setData(Uri.parse("tel:"+phNo));
					startActivity(callIntent);
				}
				catch(SecurityException ue)
				{
					ue.printStackTrace();

				}
			}
		}

		catch (JSONException e) {
			e.printStackTrace();

		}
	}


	/**
	 * AsyncTask form of the same lookup: onPreExecute shows a dialog the user cannot cancel,
	 * doInBackground posts the request and dials, and onPostExecute dismisses the dialog whatever
	 * the outcome.
	 */
	public class customercare extends AsyncTask<String, String, String> {

		/**
		 * Before starting background thread Show Progress Dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(PaymentMainActivity.this);
			pDialog.setMessage("Connecting to Customer Care Service");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		/**
		 * Fetches the customer care number and places a call to it
		 * */
		protected String doInBackground(String... args) {
			// Building Parameters

			List<NameValuePair> params = new ArrayList<NameValuePair>();

			// Sends the member id together with the timeStamp fixed in onCreate.
			params.add(new BasicNameValuePair("memid", idset));
			params.add(new BasicNameValuePair("time", timeStamp));

			// getting JSON string from URL
			JSONObject object = updatedata.makeHttpRequest(url_customercare, "POST", params);
			if (object == null) {
				return null;
			}

			try {
				// A null result from makeHttpRequest returns early above.
				JSONArray opParams = object.getJSONArray("Star Care");
				if(opParams!=null)
				{
					for(int i = 0; i < opParams.length(); i++) {
						JSONObject obj = opParams.getJSONObject(i);

						Log.d("objvalue", "" + obj);
						String phNo= obj.getString("care");


						Log.e("PhoneNumber", "PhoneNumber" +phNo);

						try
						{
							// Called from the background thread; each entry with a "care" value
							// starts its own call intent.
							Intent callIntent = new Intent(Intent.ACTION_CALL);
							callIntent.setData(Uri.parse("tel:"+phNo));
							startActivity(callIntent);
						}
						catch(SecurityException ue)
						{
							ue.printStackTrace();

						}
					}


				}
			}

			catch (JSONException e) {
				e.printStackTrace();

			}

			// The result carries nothing; onPostExecute only has to run.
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
	 * A java.util.Timer runs its task on its own thread every 120000 ms, and handler.post moves
	 * each request back to the thread that called this method. A Handler built without arguments
	 * needs that thread to have a Looper, as the main thread does. Exceptions from the request are
	 * swallowed.
	 */
	public void callAsynchronousTask() 
	{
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
	 * The phone parameter carries the account type, since callers pass types. The response goes to
	 * parseJsonforheader on the main thread, while errors are only logged and leave the header
	 * unchanged.
	 */
	private void attemptSignInfornaivgaion(String user, String phone) {

		Map<String,String> params = new HashMap<String, String>();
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
		}) {

		};
		AppController.getInstance().addToRequestQueue(obj);
	}


	/**
	 * Stores each entry's "header" in Sessiondata and shows it in txt, so with several entries the
	 * last one wins. Example: entries A then B leave both Sessiondata and txt holding B.
	 */
	private void parseJsonforheader(JSONObject json) {
		try {
			JSONArray opParams = json.getJSONArray("Header");

			for(int i = 0; i < opParams.length(); i++) {
				JSONObject obj = opParams.getJSONObject(i);

				Log.d("objvalue", "" + obj);
				String id= obj.getString("header");

				Sessiondata.getInstance().setHeadervalues(id);
				txt.setText(Sessiondata.getInstance().getHeadervalues());

			}
		}

		catch (JSONException e) {
			e.printStackTrace();

		}
	}


	@Override
	protected void onStart() {
		super.onStart();
	}
	private boolean running;
	/**
	 * Reposts itself every INTERVAL whatever the state of running; the flag only skips the network
	 * call, so the loop outlives onPause until onDestroy removes it.
	 */
	private void runtimer() {

		// Passes run on mHandler, and so on the main thread, where an AsyncTask has to be created
		// and executed.
		final   Handler handle = mHandler;
		handle.post(new Runnable() {
			@Override
			public void run() {

				if(running)
				{

					// A new task on every pass, since an AsyncTask instance can execute only once.
					new scrollingnotification().execute();
				
					second++;
				}

				handle.postDelayed(this, INTERVAL);
			}
		});
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Turns polling back on after onPause or onStop. The loop keeps its two-minute rhythm, so
		// the next request comes at the next scheduled pass, not at once.
		running = true;
		
		try {
			// Prefers the Balance value from the latest successful poll, falling back to the
			// login-time balance until one arrives.
			tt1.setText(header != null ? header : balanceset);


		} catch (Exception e) {
			e.printStackTrace();
		}

	}


	/**
	 * A second polling loop built on mHandler; it starts only through startRepeatingTask and keeps
	 * rescheduling itself until onDestroy removes it.
	 */
	Runnable mHandlerTask = new Runnable() {
		@Override
		public void run() {

			Log.d("cal from payment", "call");

			// Queues a Volley header fetch on each pass; the response updates txt later.
			attemptSignInfornaivgaion(memid,types);

			mHandler.postDelayed(mHandlerTask, INTERVAL);
		}
	};
	/**
	 * The first pass runs at once on the caller's thread and then reposts itself on mHandler, so
	 * every call starts one more self-repeating loop.
	 */
	void startRepeatingTask() {
		mHandlerTask.run(); 
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
		// Stops further polls from the runtimer loop and removes the posted Runnable.
		running = false;
		mHandler.removeCallbacksAndMessages(null);

	}
	@Override
	protected void onPause() {

		super.onPause();

		// onStop clears the flag too; only onResume sets it again.
		running = false;

	}

	@Override
	protected void onStop() {
		super.onStop();
		running = false;
	}

	private static long back_pressed;
	
	/**
	 * Posts memid, type, time, page and version for the scrolling header text and the balance;
	 * runtimer starts one of these on each pass.
	 */
	public class scrollingnotification extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		/**
		 * Fetches the scrolling header text and the balance
		 * */

		protected String doInBackground(String... args) {
			// Building Parameters

			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("memid", idset));
			params.add(new BasicNameValuePair("type", typeset));
			params.add(new BasicNameValuePair("time", timeStamp));

			params.add(new BasicNameValuePair("page", "Payment Gateway"));
			params.add(new BasicNameValuePair("version", Sessiondata.getInstance().getVersioncode()));


			// getting JSON string from URL
			JSONObject jsoner = updatedata.makeHttpRequest(url_header, "POST", params);

			// With a null response, parsing is skipped and the fields keep their earlier values.
			if(jsoner!=null)
			{
				try {
					Amount  = jsoner.getJSONArray("Header");

					// Every pass reads entries 0 and 1, so the array needs at least two. With only
					// one, getJSONObject(1) throws before balance is assigned, and nothing
					// changes. Each pass also reads "header" from entry i, so with two entries
					// that both have it, Sessiondata ends with entry 1's header while balance
					// holds entry 0's.
					for(int i = 0; i < Amount.length(); i++) {
						JSONObject obj = Amount.getJSONObject(i);

						Log.d("objvalue", "" + obj);
						String id= obj.getString("header");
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


		protected void onPostExecute(String file_url) {

			// Runs even when the request failed; then both fields keep their previous values, and
			// on the first run the views keep what they show.
			if (balance != null) txt.setText(balance);
			if (balance != null && !balance.equals("")) txt.setVisibility(View.VISIBLE);
			if (header != null) tt1.setText(header);

		}

	}

	ImageView dashboard;

	/**
	 * super.onBackPressed finishes this activity, and then DashboardActivity is started.
	 */
	@Override
	public void onBackPressed() {

		super.onBackPressed();

		Intent payment = new Intent(PaymentMainActivity.this, DashboardActivity.class);
		startActivity(payment);

	}

	/**
	 * Generic web call driven by a status string: doInBackground returns the ParentsWebService
	 * status, or "FAILURE1" when the task was cancelled, and onPostExecute shows a retry dialog
	 * only for "FAILURE".
	 */
	public class BackGroundTask extends AsyncTask<String, Context, String>
	{
		List<NameValuePair> postparams=new ArrayList<NameValuePair>();
		String URL=null;

		private Context mContext;

		public BackGroundTask(String string, Context context) {
		}

		/**
		 * mContext also builds the failure AlertDialog in onPostExecute, so it has to be a context
		 * that can show a dialog.
		 */
		public BackGroundTask(String aURL,Context context,List<NameValuePair> myparams)
		{
			URL=aURL;
			mContext=context;
			postparams=myparams;

		}


		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if(URL.trim().equals("https://rechargehub.example/android/andr_balance.php"))
			{
			}

		}

		@Override
		protected String doInBackground(String... params) {
			String aStatus;
			// Checked once before the call; cancelling while the web service call is running does
			// not stop it here.
			if (isCancelled()) {
				aStatus = "FAILURE1";
			} else {

				ParentsWebService aWebService = new ParentsWebService(URL,postparams,mContext);
				aStatus = aWebService.getOfferDetails();

			}
			return aStatus;            // send the status as the result to onPostExecute()
		}
		@Override
		protected void onPostExecute(String result) {

			super.onPostExecute(result);

			System.out.println("result"+result);
			// Statuses are compared after trimming, so surrounding whitespace still matches;
			// "FAILURE1" and "SUCCESS" show nothing.
			if (result.trim().equals("FAILURE1")) {


			} else if (result.trim().equals("FAILURE")) {

				AlertDialog alertDialog=	new AlertDialog.Builder(mContext).create();
				alertDialog.setTitle("Failed!");
				alertDialog.setMessage("Error occured");
				alertDialog.setButton2("Retry", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

						// Retry builds a new task with the same URL, context and parameters,
						// because an AsyncTask instance runs only once.
						new BackGroundTask(URL,mContext,postparams).execute();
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

				if(URL.trim().equals("https://rechargehub.example/android/andr_balance.php"))
				{
				}

			}


		} 

	}

}
