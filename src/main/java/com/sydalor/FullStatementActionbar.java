/*
 * An Android screen for money-transfer work. A left drawer lists menu titles chosen by the
 * logged-in member's numeric type, and picking one swaps a fragment into the frame container and
 * writes its title into a custom action bar. A right drawer offers customer care, password change,
 * dashboard and logout actions. Member details are read from the "LOGIN" preferences in onCreate
 * and reused by the AsyncTasks and Volley requests that fetch header text, balance and report
 * rows, whose results go into the Sessiondata singleton. The running flag, set and cleared by
 * lifecycle callbacks, gates the one-minute polling loop in runtimer.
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
 * Extending ActionBarActivity supplies getSupportActionBar and getSupportFragmentManager, which
 * the drawer setup and every fragment switch below depend on.
 */
public class FullStatementActionbar extends ActionBarActivity {

	private DrawerLayout mDrawerLayout;
	/**
	 * The left list holds the menu titles and the right list holds the profile actions; onCreate
	 * finds both by id before any adapter or listener is attached.
	 */
	private ListView mDrawerList,rightdrawerlist;
	private ActionBarDrawerToggle mDrawerToggle;
	private SimpleAdapter rightAdapter;
	private CharSequence mDrawerTitle;
	private CharSequence mTitle;
	/**
	 * Chosen in onCreate from one of three string arrays by type; updateDisplay_2 indexes it with
	 * the clicked position, so each array's order must match the case order for its branch.
	 */
	String[] menutitles;
	TypedArray menuIcons;
	private CustomAdapter adapter;
	private CustomAdapterRight adapterright;
	private List<RowItem> rowItems;
	private List<RightRowItem> rightrowItems;

	ViewPager viewPager;
	SharedPreferences prefsloginsepearte;
	/**
	 * One map per menu title, keyed by ROWVALUE, which the left drawer's SimpleAdapter binds to
	 * the row's title view.
	 */
	private List<HashMap<String, String>> mList;
	SharedPreferences sharedpreferencesbiglogin;
	public static final String MyPREFERENCESBIGLOGIN = "MyPrefsbiglogin";
	public static final String TAG = RechargeFragmentNavigation.class.getSimpleName();
	private static long back_pressed;
	private SimpleAdapter mAdapter;
	TextView tt,txt;
	/**
	 * Static balance field inside the custom action bar view; onCreate, onResume and
	 * scrollingnotification.onPostExecute all write to it.
	 */
	static TextView tt1;
	/**
	 * Filled from the "LOGIN" preferences in onCreate; each is null when its key is absent.
	 */
	String balanceset,nameset,mobileset,idset,typeset,parentset;
	/**
	 * Parsed from typeset; when typeset is null or not a number the parse throws, and type keeps
	 * its earlier value, which is 0 on first creation and so selects the type < 4 branches.
	 */
	int type;
	TabsPagerAdapter fragmentManger;
	/**
	 * Formatted once in onCreate and sent as the "time" parameter by both AsyncTask requests, so
	 * every request from one activity instance carries the same value.
	 */
	String timeStamp;
	boolean checkSession;
	SessionCreator session;
	ImageView dashboardcustom;
	ProgressDialog pDialog;
	JSONParser updatedata=new JSONParser();
	String memid,types,balance,balanced,header;
	ArrayList<NameValuePair> postParameters;
	/**
	 * 2000 * 60 * 1 = 120000 ms, used as the repeat delay of mHandlerTask and the timer period in
	 * callAsynchronousTask.
	 */
	private static final int INTERVAL = 2000 * 60 * 1; // 2 minutes
	ArrayList<instanceReport> parsedObject;
	instanceReport newItemObject = null;
	int second=0;
	private Intent intent;
	SharedPreferences prefs;
	SharedPreferences.Editor edit;
	SharedPreferences.Editor editor;

	ActionBar actionBar;
	private final String ROWVALUE = "rowvalue";
	/**
	 * Bound to the thread that constructs the activity (the main thread), so mHandlerTask runs
	 * there and may touch views.
	 */
	Handler mHandler = new Handler();
	RechargeFragmentNavigation.BackGroundTask mTask = null;
	/**
	 * Written by scrollingnotification on its worker thread; Amount first holds the "Header" array
	 * and is then replaced by the "Recharge Report" array.
	 */
	JSONObject jsoner;
	JSONArray Amount = null;

	/**
	 * Report rows are appended on each scrollingnotification run, and the same list is handed to
	 * Sessiondata; this class never clears it, so rows from successive runs accumulate.
	 */
	ArrayList<instanceReport> jsonObject;
	/**
	 * Four tab labels; their count is TapFragmentManager's page count and matches its four getItem
	 * cases.
	 */
	private String[] tabs = { "Auto", "MNP", "Data Card", "Special" };
	/**
	 * True from onCreate or onResume until onPause, onStop or onDestroy; runtimer reads it on each
	 * tick to decide whether to poll.
	 */
	private boolean running;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout has to be set before any findViewById below, or every lookup returns null.
		setContentView(R.layout.rechargenavigation);
		// The whole setup is in one try, so any exception, such as a null parentset when type is
		// 4, is printed and the remaining setup steps are skipped.
		try {

			actionBar = getSupportActionBar();

			// get the preferences file location
			prefsloginsepearte = getSharedPreferences("LOGIN", 0);
			nameset = prefsloginsepearte.getString("name", null);
			balanceset = prefsloginsepearte.getString("balance", null);
			mobileset = prefsloginsepearte.getString("mobile", null);
			idset = prefsloginsepearte.getString("id", null);
			typeset = prefsloginsepearte.getString("type", null);
			parentset = prefsloginsepearte.getString("parent", null);
			// Copies the static login flag from MainActivity at creation time; later changes to
			// that flag are not seen here.
			checkSession = MainActivity.saveLogin;

			txt=(TextView)findViewById(R.id.TextView03);
			// Selecting the view is what starts a marquee scroll when the layout gives it marquee
			// ellipsizing.
			txt.setSelected(true);
			running=true;


			// Produces year/month/day followed by 24-hour hour:minute:second, in the device's
			// default time zone.
			timeStamp = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(Calendar.getInstance().getTime());

			postParameters = new ArrayList<NameValuePair>();

			intent = new Intent(this, BroadcastService.class);

			memid=idset;
			types=typeset;

			session = new SessionCreator(getApplicationContext());

			// refreshBalance fills ParentSession.RightSlide, which the loop further down copies
			// into the right drawer rows, so this call has to come first.
			refreshBalance();

			mTitle = mDrawerTitle = getTitle();
			// String.valueOf on an int never returns null, so the parse always runs; a
			// NumberFormatException is printed and leaves type unchanged.
			if(String.valueOf(type)!=null){

				try{
					type=Integer.parseInt(typeset);
				}
				catch(NumberFormatException nfe){
					nfe.printStackTrace();

				}

			}

			menuIcons = getResources().obtainTypedArray(R.array.icons);

			mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
			mDrawerList = (ListView) findViewById(R.id.left_drawer);

			rightdrawerlist=(ListView) findViewById(R.id.right_drawer);

			mList = new ArrayList<HashMap<String, String>>();


			// The header marquee is shown only when Sessiondata holds non-empty text; otherwise it
			// is removed from layout with GONE.
			if (Sessiondata.getInstance().getHeadervalues() != null&&!Sessiondata.getInstance().getHeadervalues().equals("")) {
				txt.setVisibility(View.VISIBLE);
				txt.setText(Sessiondata.getInstance().getHeadervalues());
			}else{
				txt.setVisibility(View.GONE);
			}

			rowItems = new ArrayList<RowItem>();
			rightrowItems= new ArrayList<RightRowItem>();
			jsonObject=new ArrayList<instanceReport>();
			// Type below 4 uses moneynew; type 4 with parentset equal to "10001" uses
			// moneynewsecond; any other type above 3 uses moneynewthird. For example, type 5 takes
			// the third array, as does type 4 with a different parent.
			if (type < 4) {
				menutitles = getResources().getStringArray(R.array.moneynew);
			} else if (type == 4 && parentset.equals("10001")) {
				menutitles = getResources().getStringArray(R.array.moneynewsecond);

			} else if ((type > 3)) {
				menutitles = getResources().getStringArray(R.array.moneynewthird);

			}

			// Each title becomes a single-entry map so SimpleAdapter can bind it by the ROWVALUE
			// key.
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

			actionBar.setDisplayUseLogoEnabled(true);
			actionBar.setDisplayShowHomeEnabled(true);
			actionBar.setHomeButtonEnabled(true);

			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.BLACK));
			actionBar.setIcon(R.drawable.ic_logo);
			// Inflated with no parent and installed as the action bar's custom view; the title
			// field, dashboard image and balance field are then looked up inside it.
			View mCustomView = mInflater.inflate(R.layout.checkcustom, null);
			actionBar.setCustomView(mCustomView);

			tt = (TextView) actionBar.getCustomView().findViewById(R.id.searchfield);
			dashboardcustom=(ImageView)actionBar.getCustomView().findViewById(R.id.dashboardcustom);
			dashboardcustom.setPadding(0, 0, 0, 0);

			tt.setGravity(Gravity.LEFT);
			tt1 = (TextView) actionBar.getCustomView().findViewById(R.id.searchfieldddddd);

			// Resets the sync-validation value in Sessiondata to 0 before opening the agent
			// dashboard.
			dashboardcustom.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					Sessiondata.getInstance().setSyncvalidation(0);
					Intent dash=new Intent(getApplicationContext(),AgentDashboardActivity.class);
					startActivity(dash);

				}
			});




			// Only NumberFormatException is caught here; other exceptions fall through to the
			// outer catch.
			try{

				tt1.setText(Sessiondata.getInstance().getBalanceformoneytransfer());
			}
			catch (NumberFormatException e){
				e.printStackTrace();


			}


			menuIcons.recycle();
			// / TO SET ADAPTER FOR RIGTH SLIDE


			String[] rightvalues=ParentSession.RightSlide.toArray(new String[ParentSession.RightSlide.size()]);

			for (int i = 0; i < rightvalues.length; i++) {

				RightRowItem items = new RightRowItem(rightvalues[i]);

				rightrowItems.add(items);
			}


			ParentSession.logintype="Data Success";



			// The ROWVALUE key of each map is bound to the R.id.title view in list_item.
			String[] from = new String[]{ROWVALUE};
			int[] to = new int[]{R.id.title};

			String[] fromright=new String[]{ROWVALUE};
			int[] toright =new int[]{R.id.title};

			mAdapter = new SimpleAdapter(getApplicationContext(),mList, R.layout.list_item,from,to);


			mDrawerList.setAdapter(mAdapter);

			// The right drawer takes RightRowItem objects through CustomAdapterRight instead of
			// the map-based SimpleAdapter.
			adapterright = new CustomAdapterRight(getApplicationContext(),
					rightrowItems);


			rightdrawerlist.setAdapter(adapterright);




			mDrawerList.setOnItemClickListener(new SlideitemListener());
			rightdrawerlist.setOnItemClickListener(new RightSlideitemListener());

			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setHomeButtonEnabled(true);
			// On a fresh create mDrawerToggle has not been assigned yet, so this block runs; it
			// looks up the three views again and builds the toggle.
			if(mDrawerLayout == null || mDrawerList == null 
					|| rightdrawerlist==null||mDrawerToggle == null){
				
				mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
				mDrawerList = (ListView) findViewById(R.id.left_drawer);
				rightdrawerlist=(ListView) findViewById(R.id.right_drawer);
				
					mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
							R.drawable.ic_drawer, R.string.drawer_open,
							R.string.drawer_close) {
						// Reacts only to the left drawer closing; it restores the title captured
						// from getTitle() in onCreate and invalidates the menu so
						// onPrepareOptionsMenu shows the items again.
						public void onDrawerClosed(View view) {
							if (view.equals(mDrawerList)) {
								getSupportActionBar().setTitle(mDrawerTitle);
								supportInvalidateOptionsMenu();
								mDrawerToggle.setDrawerIndicatorEnabled(true);
								mDrawerToggle.syncState();
							}
						}
						
						// Opening the left drawer shows the app name and invalidates the menu so
						// its items get hidden.
						public void onDrawerOpened(View drawerView) {
	
							if (drawerView.equals(mDrawerList)) {
								getSupportActionBar().setTitle(getString(R.string.app_name));
								supportInvalidateOptionsMenu();
								mDrawerToggle.setDrawerIndicatorEnabled(true);
								mDrawerToggle.syncState();
							}
						}
	
					};
					
			}
				// Registering the toggle as the drawer listener is what makes the open and close
				// callbacks above fire.
				mDrawerLayout.setDrawerListener(mDrawerToggle);
			

			// The first fragment is added only on a fresh start; when recreated from saved state,
			// the fragment manager restores the fragment that was showing.
			if (savedInstanceState == null) {


				try {
					try {

						// Type below 4 opens position 4 and the other two branches open position
						// 2; in all three that is MTFullStatementAdapter, the full statement
						// screen.
						if (type < 4) {

							updateDisplay_2(4);

						} else if (type == 4 && parentset.equals("10001")) {

							updateDisplay_2(2);

						} else if ((type > 3)) {

							updateDisplay_2(2);
						}


					}
					catch(NumberFormatException e){

						e.printStackTrace();

					}
				} catch (NoClassDefFoundError e) {
					// Caught separately because NoClassDefFoundError is an Error, which the outer
					// catch of Exception would not catch.
					e.printStackTrace();
				}

			}

		} catch (Exception e){
			e.printStackTrace();
		}

	}






	/**
	 * Rebuilds the shared right-drawer list in a fixed order: 0 welcome, 1 mobile, 2 customer
	 * care, 3 change password, 4 version, 5 money dashboard, 6 logout. A null nameset yields the
	 * text "Welcome null".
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
		// Title display is turned off in onCreate, so text set here is stored and passed to the
		// action bar but not shown while that setting holds.
		mTitle = title;
		getSupportActionBar().setTitle(mTitle);
	}



	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		// Returning true shows the inflated items; onPrepareOptionsMenu hides them whenever the
		// left drawer is open.
		return true;

	}


	/**
	 * Blocks the calling thread for five seconds after logging; an interrupt ends the wait early
	 * and only prints the trace.
	 */
	private void doFakeWork() {

		try {
			Log.d("fakeworkcalling", "callin");

			Thread.sleep(5000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}




	private void updateDisplay_2(int position) {

		// type is parsed again from typeset on every call, with the same null and non-number
		// handling as in onCreate.
		if(String.valueOf(type)!=null){

			try{
				type=Integer.parseInt(typeset);
			}
			catch(NumberFormatException nfe){
				nfe.printStackTrace();
			}
		}

		// A left drawer position maps to a fragment within the member's type branch, and the title
		// field gets menutitles[position]. For example, type 2 and position 3 open
		// MTTransferAdapter. Positions with no case change nothing.
		if ((type < 4)) {

			// Seven cases, 0 through 6, for type below 4, matching the length the moneynew array
			// needs.
			switch (position) {


				case 0:


					getSupportFragmentManager()
							.beginTransaction()
							.replace(R.id.frame_container,
									MoneyFragmentAdapter.newInstance(),
									MoneyFragmentAdapter.TAG).commit();

					tt.setText(menutitles[position]);
					mDrawerLayout.closeDrawer(mDrawerList);

					break;


				case 1:

					getSupportFragmentManager()
							.beginTransaction()
							.replace(R.id.frame_container,
									PurchaseAdapter.newInstance(),
									PurchaseAdapter.TAG).commit();

					tt.setText(menutitles[position]);
					mDrawerLayout.closeDrawer(mDrawerList);

					break;


				case 2:
					getSupportFragmentManager()
							.beginTransaction()
							.replace(R.id.frame_container,
									MtTrasnferStockAdapter.newInstance(),
									MtTrasnferStockAdapter.TAG).commit();

					tt.setText(menutitles[position]);

					break;
				case 3:

					getSupportFragmentManager()
							.beginTransaction()
							.replace(R.id.frame_container,
									MTTransferAdapter.newInstance(),
									MTTransferAdapter.TAG).commit();

					tt.setText(menutitles[position]);
					mDrawerLayout.closeDrawer(mDrawerList);



					break;
				case 4:

					getSupportFragmentManager()
							.beginTransaction()
							.replace(R.id.frame_container,
									MTFullStatementAdapter.newInstance(),
									MTFullStatementAdapter.TAG).commit();

					tt.setText(menutitles[position]);
					mDrawerLayout.closeDrawer(mDrawerList);

					break;

				case 5:

					getSupportFragmentManager()
							.beginTransaction()
							.replace(R.id.frame_container,
									CustomerStatemtnPageAdapter.newInstance(),
									CustomerStatemtnPageAdapter.TAG).commit();

					tt.setText(menutitles[position]);
					mDrawerLayout.closeDrawer(mDrawerList);

					break;
				case 6:

					getSupportFragmentManager()
							.beginTransaction()
							.replace(R.id.frame_container,
									MemberBalance.newInstance(),
									MemberBalance.TAG).commit();

					tt.setText(menutitles[position]);
					mDrawerLayout.closeDrawer(mDrawerList);

					break;
			}

		} else if (type == 4 && parentset.equals("10001")) {

			switch (position) {

				case 0:

					getSupportFragmentManager()
							.beginTransaction()
							.replace(R.id.frame_container,
									MoneyFragmentAdapter.newInstance(),
									MoneyFragmentAdapter.TAG).commit();

					tt.setText(menutitles[position]);
					mDrawerLayout.closeDrawer(mDrawerList);

					break;


				case 1:
					getSupportFragmentManager()
							.beginTransaction()
							.replace(R.id.frame_container,
									PurchaseAdapter.newInstance(),
									PurchaseAdapter.TAG).commit();

					tt.setText(menutitles[position]);

					mDrawerLayout.closeDrawer(mDrawerList);

					break;


				case 2:

					getSupportFragmentManager()
							.beginTransaction()
							.replace(R.id.frame_container,
									MTFullStatementAdapter.newInstance(),
									MTFullStatementAdapter.TAG).commit();

					tt.setText(menutitles[position]);
					mDrawerLayout.closeDrawer(mDrawerList);

					break;
				case 3:

					getSupportFragmentManager()
							.beginTransaction()
							.replace(R.id.frame_container,
									CustomerStatemtnPageAdapter.newInstance(),
									CustomerStatemtnPageAdapter.TAG).commit();

					tt.setText(menutitles[position]);
					mDrawerLayout.closeDrawer(mDrawerList);

					break;


			}

		} else if ((type > 3)) {

			switch (position) {

				case 0:

					getSupportFragmentManager()
							.beginTransaction()
							.replace(R.id.frame_container,
									MoneyFragmentAdapter.newInstance(),
									MoneyFragmentAdapter.TAG).commit();

					tt.setText(menutitles[position]);
					mDrawerLayout.closeDrawer(mDrawerList);

					break;
				case 1:

					getSupportFragmentManager()
							.beginTransaction()
							.replace(R.id.frame_container,
									PurchaseAdapter.newInstance(),
									PurchaseAdapter.TAG).commit();

					tt.setText(menutitles[position]);
					mDrawerLayout.closeDrawer(mDrawerList);

					break;

				case 2:

					getSupportFragmentManager()
							.beginTransaction()
							.replace(R.id.frame_container,
									MTFullStatementAdapter.newInstance(),
									MTFullStatementAdapter.TAG).commit();

					tt.setText(menutitles[position]);
					mDrawerLayout.closeDrawer(mDrawerList);

					break;


				case 3:

					getSupportFragmentManager()
							.beginTransaction()
							.replace(R.id.frame_container,
									CustomerStatemtnPageAdapter.newInstance(),
									CustomerStatemtnPageAdapter.TAG).commit();

					tt.setText(menutitles[position]);
					mDrawerLayout.closeDrawer(mDrawerList);

					break;


			}

		}

	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {


		// Each menu item is hidden while the left drawer is open and shown again once it closes.
		for (int i = 0; i < menu.size(); i++)
			menu.getItem(i).setVisible(!mDrawerLayout.isDrawerOpen(mDrawerList));
		return super.onPrepareOptionsMenu(menu);
	}




	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		// Syncing after super.onPostCreate lets the drawer indicator reflect a drawer state
		// restored from saved state.
		super.onPostCreate(savedInstanceState);
		// Sync the toggle state after onRestoreInstanceState has occurred.
		mDrawerToggle.syncState();
	}



	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Forwarding the new configuration keeps the toggle's indicator correct after rotation or
		// other handled changes.
		mDrawerToggle.onConfigurationChanged(newConfig);

	}


	class SlideitemListener implements ListView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
		                        int position, long id) {

			// The clicked row index is passed straight through, so the string array's order
			// decides which fragment opens.
			updateDisplay_2(position);

		}

	}




	class RightSlideitemListener implements ListView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
		                        long id) {

			// Positions 0 and 1, the welcome and mobile rows, have no branch and do nothing.
			if (position == 2) {

				// A new task is created on each click because an AsyncTask instance can be
				// executed only once.
				new customercare().execute();
			} else if (position == 3) {

				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container,
								Change_Password_Fragment.newInstance(),
								Change_Password_Fragment.TAG).commit();

				tt.setText("Change Password");

				mDrawerLayout.closeDrawer(rightdrawerlist);

			} else if(position == 4){

				// version row: no action

			}
			else if (position == 5) {

				Intent moneydashbaord = new Intent(FullStatementActionbar.this,AgentDashboardActivity.class);
				startActivity(moneydashbaord);
			}
			else if (position == 6) {

				// Logout clears the SharedPreference store, asks SessionCreator to log the user
				// out, then finishes this activity.
				SharedPreference pref=new SharedPreference(getApplicationContext());
				pref.clear();

				Log.e("test", "logout" + MainActivity.saveLogin);

				session.logoutUser();

				finish();

			}


		}

	}



	/**
	 * Shows a progress dialog the user cannot cancel, POSTs memid and time to the customer care
	 * URL through JSONParser, and dials each "care" number it receives; the dialog is dismissed in
	 * onPostExecute whatever the result.
	 */
	public class customercare extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			pDialog = new ProgressDialog(FullStatementActionbar.this);
			pDialog.setMessage("Connecting to Customer Care Service");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		@Override
		protected String doInBackground(String... args) {

			// Building Parameters
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("memid", idset));
			params.add(new BasicNameValuePair("time", timeStamp));

			// getting JSON string from URL
			JSONObject object = updatedata.makeHttpRequest(url_customercare, "POST", params);
			// A null response ends the task early; onPostExecute still runs and dismisses the
			// dialog.
			if (object == null) {
				return null;
			}
			try {
				// If the request returns null, the task returns early above and no call is made.
				// Only JSONException is handled here.
				JSONArray opParams = object.getJSONArray("Star Care");
				// One ACTION_CALL intent is started per array element, so two entries start two
				// calls; a SecurityException, raised when call permission is not granted, is
				// printed per number.
				for (int i = 0; i < opParams.length(); i++) {
					JSONObject obj = opParams.getJSONObject(i);
					String phNo = obj.getString("care");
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

		@Override
		protected void onPostExecute(String file_url) {

			pDialog.dismiss();
		}

	}

	/**
	 * Polling task: POSTs member id, type, time, page "Recharge" and version to the header URL,
	 * reads header text and balance from "Header" and report rows from "Recharge Report", then on
	 * the main thread stores the balance, updates the views and hands the rows to Sessiondata.
	 */
	public class scrollingnotification extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected String doInBackground(String... args) {

			// Building Parameters
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			Log.d("idest",""+idset);
			Log.d("typeset",""+typeset);

			params.add(new BasicNameValuePair("memid", idset));
			params.add(new BasicNameValuePair("type", typeset));
			params.add(new BasicNameValuePair("time", timeStamp));
			params.add(new BasicNameValuePair("page", "Recharge"));
			params.add(new BasicNameValuePair("version", Sessiondata.getInstance().getVersioncode()));

			// getting JSON json
			jsoner = updatedata.makeHttpRequest(url_header, "POST", params);

			Log.d("recharge",""+jsoner);

			// Report data is cleared before the response is parsed, so readers see null until
			// onPostExecute sets it again.
			Sessiondata.getInstance().setReportdata(null);

			if (jsoner != null) {

				try {
					Amount = jsoner.getJSONArray("Header");

					// Each pass reads elements 0 and 1 whatever i is, so the array needs at least
					// two entries; element 0's "header" goes into balance and element 1's
					// "Balance" into header. With fewer entries, the JSONException ends the loop.
					for (int i = 0; i < Amount.length(); i++) {

						JSONObject json = Amount.getJSONObject(i);

						JSONObject j2 = Amount.getJSONObject(0);
						JSONObject j3 = Amount.getJSONObject(1);

						balance = j2.getString("header");
						header = j3.getString("Balance");

					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			if (jsoner != null) {
				try {
					Amount = jsoner.getJSONArray("Recharge Report");
				} catch (JSONException e2) {
					e2.printStackTrace();
				}
			}

			if(Amount != null)
			{
				// The try is inside the loop, so a row lacking any of the five keys is skipped and
				// the rest are still added.
				for (int i = 0; i < Amount.length(); i++) {

					try {
						JSONObject jsonChildNode = Amount.getJSONObject(i);


						String rcnumber = jsonChildNode.getString("Number");
						String	rcamount=jsonChildNode.getString("Amount");
						String	rnetowrk=jsonChildNode.getString("Network");
						String	rcstatus=jsonChildNode.getString("Status");
						String	accountno=jsonChildNode.getString("Opid");



						// The constructor takes number, amount, status, network and Opid in that
						// order, which differs from the order the fields are read.
						newItemObject=new instanceReport(rcnumber,rcamount,rcstatus,rnetowrk,accountno);
						//Add this object to our arrayList
						jsonObject.add(newItemObject);

					} catch (JSONException e) {
						e.printStackTrace();
					}

				}

			}





			return null;

		}


		@Override
		protected void onPostExecute(String file_url) {

			Sessiondata.getInstance().setHeaderdirect(1);


			// The balance from element 1 is committed to "LOGIN" and read back at once, so
			// balanceset ends up equal to header; commit writes synchronously before the read.
			prefs = getApplicationContext().getSharedPreferences("LOGIN", 0);
			edit = prefs.edit();
			edit.putString("balance", header);
			edit.commit();



			// get the preferences file location
			prefsloginsepearte = getSharedPreferences("LOGIN", 0);
			balanceset = prefsloginsepearte.getString("balance", null);



			tt1.setText(balanceset);

			// The header marquee changes only when header text was received; otherwise it keeps
			// its previous text.
			if (balance != null) txt.setText(balance);


			Log.d("jsonobjectdatasize",""+jsonObject.size());
			// Both branches hand Sessiondata the same list; the first clears the old value before
			// setting it.
			if(Sessiondata.getInstance().getHeaderrecharge()>1){
				Sessiondata.getInstance().setReportdata(null);
				Sessiondata.getInstance().setReportdata(jsonObject);
			}else{

				Sessiondata.getInstance().setReportdata(jsonObject);

			}

		}

	}



	@Override
	public boolean onOptionsItemSelected(MenuItem item) {


		boolean retval = true;
		// The drawer toggle gets the first chance, so the home icon opens or closes the left
		// drawer before the switch is reached.
		if (mDrawerToggle.onOptionsItemSelected(item)) {

		} else {
			switch (item.getItemId()) {

				case R.id.rightSlider:

					// The shared right-drawer strings are rebuilt before the right (END) drawer is
					// opened.
					refreshBalance();

					mDrawerToggle.onOptionsItemSelected(item);
					mDrawerLayout.openDrawer(Gravity.END);
					if (mDrawerLayout.isDrawerOpen(rightdrawerlist)) {
						mDrawerLayout.closeDrawer(rightdrawerlist);
					}
					break;

				default:
					retval = super.onOptionsItemSelected(item);
					break;
			}

		}

		return retval;
	}



	/**
	 * Each run sends the header request and then reposts itself on mHandler with a 120000 ms
	 * delay, so once started it keeps repeating until its callbacks are removed from the handler.
	 */
	Runnable mHandlerTask = new Runnable()
	{
		@Override
		public void run() {



			Log.d("cal from recharge", "call") ;
			attemptSignInfornaivgaion(memid, types);
			mHandler.postDelayed(mHandlerTask, INTERVAL);
		}
	};




	void startRepeatingTask()
	{
		// Runs the first tick at once on the calling thread; later ticks come from the repost
		// inside run.
		mHandlerTask.run();
	}

	/**
	 * Runs ParentsWebService.getOfferDetails on a worker thread with the stored URL and
	 * parameters. A "FAILURE" result shows a Retry/Cancel dialog, where Retry starts a fresh task
	 * with the same arguments.
	 */
	public class BackGroundTask extends AsyncTask<String, Context, String> {

		List<NameValuePair> postparams = new ArrayList<NameValuePair>();
		private Context mContext;
		String URL = null;


		/**
		 * This constructor leaves URL and mContext null and postparams as the empty list created
		 * by its initializer.
		 */
		public BackGroundTask(String string, Context context) {
		}

		public BackGroundTask(String url, Context context,List<NameValuePair> params) {
			this.URL=url;
			this.mContext=context;
			this.postparams=params;

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			if(URL.trim().equals("https://recharge-portal.example/android/andr_balance.php")){


			}



		}

		@Override
		protected String doInBackground(String... params) {

			String aStatus;

			// A task cancelled before it starts work returns "FAILURE1", which onPostExecute
			// ignores.
			if (isCancelled()) {

				aStatus = "FAILURE1";

			} else {


				ParentsWebService aWebService = new ParentsWebService(URL,postparams,mContext);

				aStatus = aWebService.getOfferDetails();


			}
			return aStatus;

		}

		@Override
		protected void onPostExecute(String result) {

			super.onPostExecute(result);
			System.out.println("result"+result);
			if (result.trim().equals("FAILURE1")) {



			} else if (result.trim().equals("FAILURE")) {
				final AlertDialog alertDialog = new AlertDialog.Builder(mContext)
						.create();

				alertDialog.setTitle("Failed!");
				alertDialog.setMessage("Error occured");
				alertDialog.setButton2("Retry",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {

								// A new instance is needed because the finished task cannot be
								// executed again.
								new BackGroundTask(URL, mContext,
										postparams).execute();

								alertDialog.dismiss();
							}
						});

				alertDialog.setButton("Cancel",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								alertDialog.dismiss();
							}
						});

				alertDialog.show();

			} else if (result.trim().equals("SUCCESS")) {

				if(URL.trim().equals("https://recharge-portal.example/android/andr_balance.php")){


				}


			}
		}

	}

	/*
	 *
	 * Recurrent sync status
	 *
	 */
	private void attemptSignInfornaivgaion( String user, String phone) {

		// Volley POST to base_url plus "header.php" with memid and type as form parameters; the
		// response goes to parseJsonforheader and errors are only logged.
		Map<String, String> params = new HashMap<String, String>();
		params.put("memid", user);
		params.put("type", phone);




		CustomJsonObjRequest obj = new CustomJsonObjRequest(Request.Method.POST,getResources().getString(R.string.base_url)+"header.php", params, new Response.Listener<JSONObject>() {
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

		// Queued on the request queue held by the AppController singleton; Volley delivers both
		// listeners on the main thread, which lets parseJsonforheader update txt.
		AppController.getInstance().addToRequestQueue(obj);

	}

	private void parseJsonforheader(JSONObject json){


		try {
			// Each element's "header" overwrites the Sessiondata value and the marquee text, so
			// with several elements the last one is what remains.
			JSONArray opParams = json.getJSONArray("Header");
			for (int i = 0; i < opParams.length(); i++) {

				JSONObject obj = opParams.getJSONObject(i);

				Log.d("objvalue",""+obj);
				String id = obj.getString("header");

				Sessiondata.getInstance().setHeadervalues(id);
				txt.setText(Sessiondata.getInstance().getHeadervalues());

			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	private void attemptSignIn( String user, String time) {

		// The dialog is dismissed in the response listener after parseJson has run.
		final ProgressDialog Dialog=new ProgressDialog(this);
		Dialog.setMessage("Connecting to customer care service");

		Dialog.show();

		Map<String, String> params = new HashMap<String, String>();
		params.put("memid", user);
		params.put("time", time);



		// Same customer-care request as the customercare task, sent through Volley to base_url
		// plus "andr_starcare.php" instead of JSONParser.
		CustomJsonObjRequest obj = new CustomJsonObjRequest(Request.Method.POST,getResources().getString(R.string.base_url)+"andr_starcare.php", params, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject json) {
				Log.d("userreposeforresponse",""+json.toString());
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

	private void parseJson(JSONObject json){


		try {
			// Same dialing as customercare, but it runs on the main thread because Volley delivers
			// the response there.
			JSONArray opParams = json.getJSONArray("Star Care");
			for (int i = 0; i < opParams.length(); i++) {

				JSONObject obj = opParams.getJSONObject(i);

				Log.d("objvalue",""+obj);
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

	}




	public void callAsynchronousTask() {
		Log.d("calling","calling");

		// The Handler is bound to the calling thread; each Timer tick posts the Volley call onto
		// that thread instead of sending it from the Timer's own thread.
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
		// The first tick fires at once, then every 120000 ms; the Timer is kept only in a local
		// variable, so this method offers no way to cancel it.
		timer.schedule(doAsynchronousTask, 0, INTERVAL);
	}


	@Override
	protected void onResume() {
		super.onResume();

		// Re-enables polling and refreshes the balance field from Sessiondata each time the screen
		// comes to the front.
		running=true;

		try{

			tt1.setText(Sessiondata.getInstance().getBalanceformoneytransfer());
		}
		catch (NumberFormatException e){
			e.printStackTrace();


		}


	}

	@Override
	protected void onStop() {
		super.onStop();
		// Clearing the flag makes later runtimer ticks skip the request while the screen is
		// stopped.
		running=false;
	}

	// Parses the recharge report entries
	private ArrayList<instanceReport> returnParsedJsonObjectfordashboard(String result) {

		JSONObject resultObject = null;
		ArrayList<instanceReport> jsonObject = new ArrayList<instanceReport>();

		try {

			JSONArray jsonArray = resultObject.getJSONArray("Recharge Report");

			for (int i = 0; i < jsonArray.length(); i++) {

				jsonArray.getJSONObject(i);





				JSONObject c = jsonArray.getJSONObject(i);

				// Storing each json item in variable
				String rcnumber = c.getString("Number");
				String rcamount=c.getString("Amount");
				String rnetowrk=c.getString("Network");
				String rcstatus=c.getString("Status");
				String accountno=c.getString("Opid");


				instanceReport newItemObject=new instanceReport(rcnumber,rcamount,rcstatus,rnetowrk,accountno);

				newItemObject = new instanceReport(rcnumber,rcamount,rcstatus,rnetowrk,accountno);


			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return jsonObject;
	}




	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing the flag makes any runtimer tick still posted skip its work.
		running=false;

	}



	@Override
	protected void onPause() {
		super.onPause();
		// Polling pauses as soon as the screen loses focus; onResume turns it back on.
		running=false;
	}

	private void runtimer(){

		// The first tick runs as soon as the posted runnable is handled. Each tick reposts itself
		// after 60000 ms whether running is set or not, so while paused the ticks continue but do
		// no work.
		final Handler handle=new Handler();
		handle.post(new Runnable() {
			@Override
			public void run() {

				Log.d("runcheckfrrecharge",""+running);

				if(running){
					Log.d("calling reecharge", "calline recharge");
					new scrollingnotification().execute();
					// Counts polls made while running; from the second poll on the count is stored
					// in Sessiondata. For example, the first tick leaves 1 unstored and the second
					// stores 2.
					second=second+1;

					if(second>1){

						Sessiondata.getInstance().setSecsonds(second);

					}

					Log.d("seond",""+second);
				}

				handle.postDelayed(this, 60000);
			}
		});
	}





	@Override
	public void onBackPressed() {
		// The default back handling runs first, then the task is moved to the background and the
		// agent dashboard is started.
		super.onBackPressed();
		moveTaskToBack(true);

		Intent moneyvack=new Intent(this,AgentDashboardActivity.class);
		startActivity(moneyvack);
	}

	public class TapFragmentManager extends FragmentStatePagerAdapter {

		public TapFragmentManager(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int index) {

			Fragment fragment = null;
			// Index 0 to 3 maps to the auto, MNP, data card and special recharge fragments; any
			// other index returns null.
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
			// The count comes from tabs, so the four labels and the four getItem cases must stay
			// the same length.
			return tabs.length;
		}
	}

	/**
	 * Static endpoints, shared by all instances: the header URL is used by scrollingnotification
	 * and the customer care URL by customercare.
	 */
	private static String url_header = "https://www.recharge-portal.example/android/header.php";
	private static String url_customercare = "https://www.recharge-portal.example/android/andr_starcare.php";


}
