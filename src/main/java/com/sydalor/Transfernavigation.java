/*
 * Runs the transfer screen of a recharge app. It reads the logged-in member's name, balance,
 * mobile, id, type and parent from the "LOGIN" preferences, picks a left-drawer menu from the
 * member type, and swaps fragments into R.id.frame_container when a drawer row is tapped. A right
 * drawer lists account rows that refreshBalance builds into the shared ParentSession.RightSlide
 * list, with actions for customer care, password change, a money dashboard and logout. A
 * main-thread Handler loop started in onCreate polls the header endpoint every two minutes while
 * the running flag is true, and writes the scrolling header text and balance into the action bar
 * views. The running flag is raised in onCreate and onResume and lowered in onPause, onStop and
 * onDestroy, and onDestroy also removes every pending Handler callback.
 */
package com.sydalor;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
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

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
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

public class Transfernavigation extends ActionBarActivity {
	SessionCreator session;Type typess;ActionBar actionBar;
	static TextView tt,tt1;
	private String[] menutitles;
	public static final String TAG = RechargeFragmentNavigation.class.getSimpleName();
	private final String ROWVALUE = "rowvalue";private CharSequence mDrawerTitle;
	private CharSequence mTitle;TypedArray menuIcons;
	SharedPreferences prefs;List<HashMap<String, String>> mList;
	private DrawerLayout mDrawerLayout;private ListView mDrawerList;
	ViewPager viewPager;private CustomAdapter adapter;
	private ActionBarDrawerToggle mDrawerToggle;List<SelectedUser> carsList;
	SharedPreferences.Editor edit;SelectedUser obj;
	private SimpleAdapter mAdapter;private List<RowItem> rowItems;
	SharedPreferences appSharedPrefs ;Gson gson;
	boolean checkSession;ImageView dashboardcustom;
	private ListView rightdrawerlist;
	private CustomAdapterRight adapterright;
	private List<RightRowItem> rightrowItems;TextView txt;SimpleAdapter rightAdapter;
	/**
	 * The *set fields are copied from the "LOGIN" preferences in onCreate. memid and types mirror
	 * idset and typeset and are what the header polls send. balance holds the last polled header
	 * text shown in txt.
	 */
	String balance,memid,types,timeStamp,nameset,balanceset,mobileset,idset,
			typeset,parentset,versionset;
	ArrayList<NameValuePair> postParameters;ProgressDialog pDialog;
	SharedPreferences prefsloginsepearte;
	/**
	 * Header endpoint used by scrollingnotification. The Volley path in attemptSignInfornaivgaion
	 * builds its URL from R.string.base_url instead.
	 */
	private static String url_header = "https://www.rechargeportal.example/android/header.php";
	/**
	 * type holds typeset parsed as an int and selects both the drawer menu and the switch branch
	 * in updateDisplay_2. It stays 0 when typeset is null or not numeric, which falls into the
	 * type < 4 branch.
	 */
	String header;int type;
	private static long back_pressed;
	private GoogleApiClient client;
	/**
	 * Amount keeps the last "Header" array parsed by scrollingnotification. updatedata is the
	 * JSONParser shared by the header poll and the customer care task.
	 */
	Handler mHandler = new Handler();JSONArray Amount = null;
	int second = 0;JSONParser updatedata=new JSONParser();
	/**
	 * Gate for the polling loop in runtimer: while it is false, each two-minute tick is skipped,
	 * but the loop keeps rescheduling itself.
	 */
	private boolean running;
	BackGroundTask mTask = null;
	private String[] tabs = { "Auto", "MNP", "Data Card","Special"};
	private static String url_customercare = "https://www.rechargeportal.example/android/andr_starcare.php";
	/**
	 * Poll period in milliseconds: 1000 * 120 = 120000, so two minutes between header requests,
	 * used by mHandlerTask, runtimer and callAsynchronousTask.
	 */
	private static final int INTERVAL = 1000 * 120;
	Runnable mHandlerTask;
	{
		// Instance initializer that builds a self-rescheduling runnable: each run sends the Volley
		// header request for memid and types, then posts itself again on mHandler after INTERVAL.
		// It starts only when startRepeatingTask invokes it, and the removeCallbacksAndMessages
		// call in onDestroy cancels its pending posts.
		mHandlerTask = new Runnable() {
			@Override
			public void run() {
				Log.d("calling","call");
				attemptSignInfornaivgaion(memid,types);
				mHandler.postDelayed(mHandlerTask, INTERVAL);
			}
		};	}
	/**
	 * Order matters here: the login values must be read before refreshBalance builds the right
	 * drawer rows and before runtimer posts its first poll, because both read nameset, mobileset,
	 * memid and types.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.transfernavigation);
		actionBar = getSupportActionBar();checkSession = MainActivity.saveLogin;
		txt = (TextView)findViewById(R.id.TextView03); txt.setSelected(true);
		// Every value falls back to null when its key is absent, and null flows on; for example, a
		// null name shows as "Welcome null" in the right drawer.
		prefsloginsepearte = getSharedPreferences("LOGIN", Context.MODE_PRIVATE);
		nameset = prefsloginsepearte.getString("name", null);
		balanceset = prefsloginsepearte.getString("balance", null);
		mobileset = prefsloginsepearte.getString("mobile", null);
		idset = prefsloginsepearte.getString("id", null);
		typeset = prefsloginsepearte.getString("type", null);
		parentset = prefsloginsepearte.getString("parent", null);
		memid=idset;types=typeset;
		postParameters = new ArrayList<NameValuePair>();
		// refreshBalance runs before the version code is stored below, so the "Version:" row in
		// RightSlide is built from whatever Sessiondata held before this screen opened. The right
		// drawer list made from RightSlide further down keeps that text.
		refreshBalance(); running = true;
		// timeStamp is formatted once here, as year/month/day and 24-hour time. The same string is
		// sent with every later header poll and customer care request rather than being
		// recomputed.
		Date date = Calendar.getInstance().getTime();SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		timeStamp = sdf.format(date);runtimer();
		// Stores the app's versionName both in Sessiondata, where the header poll reads it as the
		// "version" parameter, and under "version" in the "LOGIN" preferences; commit writes
		// synchronously. A NameNotFoundException only logs and leaves both unchanged.
		try {PackageInfo pInfo = null;
			pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			String verCode = pInfo.versionName;
			Sessiondata.getInstance().setVersioncode(verCode);
			prefs = getApplicationContext().getSharedPreferences("LOGIN", Context.MODE_PRIVATE);
			edit = prefs.edit();edit.putString("version",verCode);
			edit.commit();Log.d("vercode",""+verCode);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}session = new SessionCreator(getApplicationContext());
		mTitle = mDrawerTitle = getTitle();
		// String.valueOf never returns null, so the parse always runs. Integer.parseInt throws
		// NumberFormatException for a null or non-numeric typeset, which is caught and leaves type
		// at 0.
		if(String.valueOf(type) != null) {
			try{type = Integer.parseInt(typeset);
			}catch(NumberFormatException nfe) {
				nfe.printStackTrace();
			}}
		// Picks the drawer titles: type below 4 gets R.array.titles, type 4 whose parent is
		// "10001" gets R.array.titlesthirs, and any other type of 4 or more gets
		// R.array.titlessecond. Each int falls in one branch, so menutitles is always set before
		// the loop below reads its length. Example: type 5 with parent "10001" still gets
		// titlessecond, since the parent check applies only to type 4.
		if(type<4) {
			menutitles = getResources().getStringArray(R.array.titles);
		} else {
			if (type == 4 && "10001".equals(parentset)) {
				menutitles = getResources().getStringArray(R.array.titlesthirs);
			}
			else  if(type > 3){
				menutitles = getResources().getStringArray(R.array.titlessecond);
			}}
		menuIcons = getResources().obtainTypedArray(R.array.icons);mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerList = (ListView) findViewById(R.id.left_drawer);rightdrawerlist = (ListView)findViewById(R.id.right_drawer);
		mList = new ArrayList<HashMap<String, String>>();
		// Header text cached in Sessiondata by an earlier poll is shown at once. The marquee row
		// stays hidden when nothing is cached, until scrollingnotification returns a non-empty
		// header.
		if (Sessiondata.getInstance().getHeadervalues()!= null && !Sessiondata.getInstance().getHeadervalues().equals("")) {
			txt.setVisibility(View.VISIBLE);
			txt.setText(Sessiondata.getInstance().getHeadervalues());
		} else {
			txt.setVisibility(View.GONE);
		}
		rowItems = new ArrayList<RowItem>();rightrowItems = new ArrayList<RightRowItem>();
		// Each drawer row is a one-entry map under ROWVALUE, which the SimpleAdapter below binds
		// to R.id.title. The list position therefore equals the index into menutitles that
		// updateDisplay_2 uses.
		for (int i = 0; i < menutitles.length; i++) {
			HashMap<String, String> hm = new HashMap<String, String>();
			hm.put(ROWVALUE,menutitles[i]);mList.add(hm);
		}getSupportActionBar().setHomeButtonEnabled(true);
		LayoutInflater mInflater = LayoutInflater.from(this);
		actionBar.setDisplayShowCustomEnabled(true);actionBar.setDisplayShowHomeEnabled(true);actionBar.setDisplayShowTitleEnabled(false);
		getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_drawer);
		actionBar.setHomeButtonEnabled(true);actionBar.setDisplayHomeAsUpEnabled(true);actionBar.setIcon(R.drawable.ic_logo);actionBar.setDisplayUseLogoEnabled(true);
		actionBar.setDisplayShowHomeEnabled(true);actionBar.setBackgroundDrawable(new ColorDrawable(0xFF000000));
		View mCustomView = mInflater.inflate(R.layout.checkcustom, null);actionBar.setCustomView(mCustomView);
		dashboardcustom = (ImageView) actionBar.getCustomView().findViewById(R.id.dashboardcustom);
		dashboardcustom.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Sessiondata.getInstance().setClickaction(null);
				Sessiondata.getInstance().setSyncvalidation(0);
				Intent dash = new Intent(getApplicationContext(), DashboardActivity.class);
				startActivity(dash);
			}});
		tt = (TextView) actionBar.getCustomView().findViewById(R.id.searchfield);
		tt.setGravity(Gravity.LEFT);
		tt1 = (TextView) actionBar.getCustomView().findViewById(R.id.searchfieldddddd);
		tt1.setGravity(Gravity.LEFT);
		try{
			tt1.setText(balanceset);
		} catch (Exception e){
			e.printStackTrace();
		}
		actionBar.setDisplayShowCustomEnabled(true);actionBar.setDisplayShowTitleEnabled(false);menuIcons.recycle();
		// Snapshots ParentSession.RightSlide into RightRowItem objects. The adapter holds this
		// list, and later changes to RightSlide are not copied into rightrowItems by this code.
		String[] rightvalues = ParentSession.RightSlide.toArray(new String[ParentSession.RightSlide.size()]);
		for (int i = 0; i < rightvalues.length; i++) {RightRowItem items = new RightRowItem(rightvalues[i]);rightrowItems.add(items);}
		// Sets the shared static ParentSession.logintype. Both drawers route taps through the
		// listeners below, which index the same lists the adapters display.
		ParentSession.logintype = "Data Success";String[] from = { ROWVALUE };int[] to = { R.id.title };
		String[] from1 = { ROWVALUE };int[] to1 = { R.id.title };
		mAdapter = new SimpleAdapter(getApplicationContext(), mList, R.layout.list_item, from, to);
		mDrawerList.setAdapter(mAdapter);adapterright = new CustomAdapterRight(getApplicationContext(),rightrowItems);rightdrawerlist.setAdapter(adapterright);
		mDrawerList.setOnItemClickListener(new SlideitemListener());rightdrawerlist.setOnItemClickListener(new RightSlideitemListener());
		// On a fresh activity mDrawerToggle is still null here, since this block is the only place
		// it is assigned, so the toggle is always created on this path. The views are looked up
		// again before use.
		if (mDrawerLayout == null || mDrawerList == null || rightdrawerlist == null || mDrawerToggle == null) {
			mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);mDrawerList = (ListView) findViewById(R.id.left_drawer);
			rightdrawerlist = (ListView)findViewById(R.id.right_drawer);
			mDrawerToggle = new ActionBarDrawerToggle(Transfernavigation.this, mDrawerLayout,R.drawable.ic_drawer,R.string.drawer_open, R.string.drawer_close) {
				public void onDrawerClosed(View view) {
					// Only the left drawer changes the title and menu; opening or closing the
					// right drawer does not pass these checks.
					if (view.equals(mDrawerList)) {
						getSupportActionBar().setTitle(mDrawerTitle);
						invalidateOptionsMenu();mDrawerToggle.setDrawerIndicatorEnabled(true);
					}}
				public void onDrawerOpened(View drawerView) {
					if (drawerView.equals(mDrawerList)) {
						getSupportActionBar().setTitle(getString(R.string.app_name));
						invalidateOptionsMenu();mDrawerToggle.setDrawerIndicatorEnabled(true);
					}
				}      public void onDrawerSlide(View drawerView, float slideOffset) {}};
		}mDrawerLayout.setDrawerListener(mDrawerToggle);
		// On first creation every type path opens position 4: type below 4 shows
		// Transfer_Fragment, type 4 with parent "10001" shows Payment_Request_Fragment, and any
		// other type of 4 or more shows DayReportData. On recreation the fragment manager restores
		// the previous fragment instead. Only NoClassDefFoundError is caught.
		if (savedInstanceState == null) {
			try{
				if(type < 4) { updateDisplay_2(4);}
				else   if(type == 4) {
					if(parentset.equals("10001")) {updateDisplay_2(4);
					}else if (type > 3){updateDisplay_2(4);}
				} else {if(type > 3){updateDisplay_2(4);
					}
				}	} catch ( NoClassDefFoundError e) {
				e.printStackTrace();
			}	}
		// Built for App Indexing and connected in onStart, which also starts a view action for
		// this page.
		client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
	}
	/**
	 * Rebuilds the shared right-drawer rows in a fixed order. RightSlideitemListener acts on
	 * positions 2, 3, 5 and 6 of this order, so inserting or moving a row shifts which action each
	 * tap triggers.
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
	 * Goes to DashboardActivity without calling super, so the back key does not finish this
	 * activity by itself.
	 */
	@Override
	public void onBackPressed() {
		Intent dash = new Intent(this, DashboardActivity.class);
		startActivity(dash);
	}
	/**
	 * Connects the App Indexing client and reports a view of this page with the web and app URIs
	 * given here.
	 */
	@Override
	public void onStart() {
		super.onStart();client.connect();
		Action viewAction = Action.newAction(
				Action.TYPE_VIEW, "Transfernavigation Page",
				Uri.parse("https://host/path"),
				Uri.parse("android-app://com.sydalor/http/host/path"));
		AppIndex.AppIndexApi.start(client, viewAction);
	}
	@Override
	public void onStop() {
		// running only gates the header poll in runtimer. It is set back to true in onResume,
		// so the poll stays off only while the activity is not in the foreground.
		super.onStop(); running = false;
	}
	public void setTitle(CharSequence title) {
		mTitle = title;getSupportActionBar().setTitle(mTitle);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	/**
	 * Maps a drawer position to a screen, with a separate table for each of the three menus chosen
	 * in onCreate. Each case replaces the single fragment in R.id.frame_container, sets the action
	 * bar label from menutitles[position] and closes the left drawer, so each position must exist
	 * in that type's array or the label lookup throws. The last case of each table logs out, and
	 * positions with no case do nothing.
	 */
	private  void   updateDisplay_2(int position) {
		// typeset is re-parsed on every call, the same way as in onCreate, so type follows the
		// stored preference value.
		if(String.valueOf(type) != null) {
			try {type = Integer.parseInt(typeset);
			} catch(NumberFormatException nfe) {
				nfe.printStackTrace();}
		}
		// Type below 4 uses the largest table: cases 0 to 12 open screens and case 13 logs out.
		if(type < 4) {
			switch(position){
				case 0 :
					getSupportFragmentManager()
							.beginTransaction()
							.replace(R.id.frame_container,
									Recharge_Fragment.newInstance(),
									Recharge_Fragment.TAG).commit();
					tt.setText(menutitles[position]);
					mDrawerLayout.closeDrawer(mDrawerList);
					break;
				case 1 :
					getSupportFragmentManager()
							.beginTransaction()
							.replace(R.id.frame_container,
									Payment_Fragment.newInstance(),
									Payment_Fragment.TAG).commit();
					tt.setText(menutitles[position]);
					mDrawerLayout.closeDrawer(mDrawerList);
					break;
				case 2 :
					getSupportFragmentManager()
							.beginTransaction()
							.replace(R.id.frame_container,
									Report_Fragment.newInstance(),
									Report_Fragment.TAG).commit();
					tt.setText(menutitles[position]);
					mDrawerLayout.closeDrawer(mDrawerList);
					break;
				case 3 :
					getSupportFragmentManager()
							.beginTransaction()
							.replace(R.id.frame_container,
									Complaint_Fragment.newInstance(),
									Complaint_Fragment.TAG).commit();
					tt.setText(menutitles[position]);
					mDrawerLayout.closeDrawer(mDrawerList);
					break;
				case 4 :
					getSupportFragmentManager()
							.beginTransaction()
							.replace(R.id.frame_container,
									Transfer_Fragment.newInstance(),
									Transfer_Fragment.TAG).commit();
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
				// This replace passes no tag, unlike the others, so findFragmentByTag cannot
				// locate this fragment.
				case 6:
					getSupportFragmentManager()
							.beginTransaction()
							.replace(R.id.frame_container,
									Payment_Request_Fragment.newInstance())
							.commit();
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
				case 8 :
					getSupportFragmentManager()
							.beginTransaction()
							.replace(R.id.frame_container,
									Syndata.newInstance(),
									Syndata.TAG).commit();
					tt.setText(menutitles[position]);
					mDrawerLayout.closeDrawer(mDrawerList);
					break;
				case 9 :
					getSupportFragmentManager()
							.beginTransaction()
							.replace(R.id.frame_container,
									PaymentFragment.newInstance(),PaymentFragment.TAG).commit();
					tt.setText(menutitles[position]);
					mDrawerLayout.closeDrawer(mDrawerList);
					break;
				case 10 :
					getSupportFragmentManager()
							.beginTransaction()
							.replace(R.id.frame_container,
									DayData.newInstance(),DayData.TAG).commit();
					tt.setText(menutitles[position]);
					mDrawerLayout.closeDrawer(mDrawerList);
					break;
				case 11 :
					getSupportFragmentManager()
							.beginTransaction()
							.replace(R.id.frame_container,
									DayReportData.newInstance(),DayReportData.TAG).commit();
					tt.setText(menutitles[position]);
					mDrawerLayout.closeDrawer(mDrawerList);
					break;
				case 12 :
					// bill pay
					getSupportFragmentManager()
							.beginTransaction()
							.replace(R.id.frame_container,
									Billdata.newInstance(),Billdata.TAG).commit();
					tt.setText(menutitles[position]);
					mDrawerLayout.closeDrawer(mDrawerList);
					break;
				// Logout: clears the click action and the SharedPreference store, asks
				// SessionCreator to log out, then finishes this activity.
				case 13 :

					Sessiondata.getInstance().setClickaction(null);

					SharedPreference pref = new SharedPreference(
							getApplicationContext());
					pref.clear();
					session.logoutUser();
					finish();
					break;
				default:
					break; }}
		else   if(type == 4 && parentset.equals("10001")) {
				switch(position){
					case 0 :
						getSupportFragmentManager()
								.beginTransaction()
								.replace(R.id.frame_container,
										Recharge_Fragment.newInstance(),
										Recharge_Fragment.TAG).commit();
						tt.setText(menutitles[position]);
						mDrawerLayout.closeDrawer(mDrawerList);
						break;
					case 1 :
						getSupportFragmentManager()
								.beginTransaction()
								.replace(R.id.frame_container,
										Payment_Fragment.newInstance(),
										Payment_Fragment.TAG).commit();
						tt.setText(menutitles[position]);
						mDrawerLayout.closeDrawer(mDrawerList);
						break;
					case 2 :
						getSupportFragmentManager()
								.beginTransaction()
								.replace(R.id.frame_container,
										Report_Fragment.newInstance(),
										Report_Fragment.TAG).commit();
						tt.setText(menutitles[position]);
						mDrawerLayout.closeDrawer(mDrawerList);
						break;
					case 3 :
						getSupportFragmentManager()
								.beginTransaction()
								.replace(R.id.frame_container,
										Complaint_Fragment.newInstance(),
										Complaint_Fragment.TAG).commit();
						tt.setText(menutitles[position]);
						mDrawerLayout.closeDrawer(mDrawerList);
						break;
					case 4 :
						getSupportFragmentManager()
								.beginTransaction()
								.replace(R.id.frame_container,
										Payment_Request_Fragment.newInstance(),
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
					case 6 :
						getSupportFragmentManager()
								.beginTransaction()
								.replace(R.id.frame_container,
										DayReportData.newInstance(),
										DayReportData.TAG).commit();
						tt.setText(menutitles[position]);
						mDrawerLayout.closeDrawer(mDrawerList);
						break;
					case 7 :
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
										PaymentFragment.newInstance(),PaymentFragment.TAG).commit();
						tt.setText(menutitles[position]);
						mDrawerLayout.closeDrawer(mDrawerList);
						break;
					case 10 :
						Sessiondata.getInstance().setClickaction(null);
						SharedPreference pref = new SharedPreference(
								getApplicationContext());
						pref.clear();
						session.logoutUser();
						finish();
						break;
					default:
						break; }
			}else if(type > 3) {
					switch(position){
						case 0 :
							getSupportFragmentManager()
									.beginTransaction()
									.replace(R.id.frame_container,
											Recharge_Fragment.newInstance(),
											Recharge_Fragment.TAG).commit();
							tt.setText(menutitles[position]);
							mDrawerLayout.closeDrawer(mDrawerList);
							break;
						case 1 :
							getSupportFragmentManager()
									.beginTransaction()
									.replace(R.id.frame_container,
											Payment_Fragment.newInstance(),
											Payment_Fragment.TAG).commit();
							tt.setText(menutitles[position]);
							mDrawerLayout.closeDrawer(mDrawerList);
							break;
						case 2 :
							getSupportFragmentManager()
									.beginTransaction()
									.replace(R.id.frame_container,
											Report_Fragment.newInstance(),
											Report_Fragment.TAG).commit();
							tt.setText(menutitles[position]);
							mDrawerLayout.closeDrawer(mDrawerList);
							break;
						case 3 :
							getSupportFragmentManager()
									.beginTransaction()
									.replace(R.id.frame_container,
											Complaint_Fragment.newInstance(),
											Complaint_Fragment.TAG).commit();
							tt.setText(menutitles[position]);
							mDrawerLayout.closeDrawer(mDrawerList);
							break;
						case 4 :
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
						case 6 :
							getSupportFragmentManager()
									.beginTransaction()
									.replace(R.id.frame_container,
											PaymentFragment.newInstance(),PaymentFragment.TAG).commit();
							tt.setText(menutitles[position]);
							mDrawerLayout.closeDrawer(mDrawerList);
							break;
						case 7 :  // logout code
							Sessiondata.getInstance().setClickaction(null);
							SharedPreference pref = new SharedPreference(
									getApplicationContext());
							pref.clear();
							session.logoutUser();
							finish();
							break;
						default:
							break; }
			}

	}
	/**
	 * The toggle consumes the home button first. Only items it rejects reach the switch, and
	 * unhandled ones go to the superclass.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean itemreturn = true;
		if(!mDrawerToggle.onOptionsItemSelected(item)) {
			switch(item.getItemId()) {
				// Rebuilds RightSlide, then opens the drawer at the END edge and closes
				// rightdrawerlist if it already reports open.
				case R.id.rightSlider :
					refreshBalance();
					mDrawerToggle.onOptionsItemSelected(item);
					mDrawerLayout.openDrawer(Gravity.END);
					if(mDrawerLayout.isDrawerOpen(rightdrawerlist)) {
						mDrawerLayout.closeDrawer(rightdrawerlist);
					}
					break;
				default:
					itemreturn = super.onOptionsItemSelected(item);
			}
		}return itemreturn;
	}
	/**
	 * syncState after restore makes the drawer indicator match whether the left drawer is open.
	 */
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);mDrawerToggle.syncState();
	}
	@Override
	protected void onResume() {
		super.onResume();
		running = true;
	}
	/**
	 * The toggle needs configuration changes passed to it to keep its indicator in step.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig); mDrawerToggle.onConfigurationChanged(newConfig);
	}
	/**
	 * Left drawer taps pass the row position straight to updateDisplay_2.
	 */
	class SlideitemListener implements ListView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			updateDisplay_2(position);
		}
	}
	class RightSlideitemListener implements ListView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Position 3 opens the password fragment in place and closes the right drawer. The
			// other positions act without closing it.
			if (position == 3) {getSupportFragmentManager()
					.beginTransaction()
					.replace(R.id.frame_container,
							Change_Password_Fragment.newInstance(),Change_Password_Fragment.TAG).commit();
				tt.setText("Change Password");mDrawerLayout.closeDrawer(rightdrawerlist);
			}if(position == 2){
				// Starts the customercare task, which shows a blocking progress dialog and dials
				// each number the server returns.
				new customercare().execute();	}
			else if(position == 4) {}
			else if(position == 5) {
				// Opens AgentDashboardActivity on top of this screen without finishing it.
				Intent moneydashbaord = new Intent(Transfernavigation.this, AgentDashboardActivity.class);
				startActivity(moneydashbaord);
			}else if(position == 6){
				// Right-drawer logout clears the SharedPreference store and the SessionCreator
				// session, then finishes this activity.
				SharedPreference pref = new SharedPreference(
						getApplicationContext());pref.clear();
				Log.e("test", "logout" + MainActivity.saveLogin);
				session.logoutUser();finish();}
		}
	}
	/**
	 * Runs a ParentsWebService call off the main thread and reacts to its status string:
	 * "FAILURE1" when cancelled before starting, "FAILURE" offers a retry dialog, and "SUCCESS" is
	 * checked against the balance URL.
	 */
	public class BackGroundTask extends AsyncTask<String, Context, String> {
		List<NameValuePair> postparams = new ArrayList<NameValuePair>();
		String URL = null;private Context mContext;
		/**
		 * This constructor assigns nothing, leaving URL null and postparams as the empty list from
		 * its initializer.
		 */
		public BackGroundTask(String URL, Context mContext2) {}
		public BackGroundTask(String url, Context ctx,
				List<NameValuePair> params) {
			this.URL = url;mContext = ctx;	postparams = params;
		}@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (URL.trim().equals("https://rechargeportal.example/android/andr_balance.php")) {}}
		/**
		 * A cancelled task skips the web call and returns "FAILURE1", which onPostExecute ignores.
		 */
		@Override
		protected String doInBackground(String... params) {
			String aStatus = null;
			if (isCancelled()) {aStatus = "FAILURE1";
			} else {
				ParentsWebService aWebService = new ParentsWebService(URL,postparams, mContext);
				aStatus = aWebService.getOfferDetails();	}
			return aStatus;
		}
		@Override
		protected void onPostExecute(final String result) {
			super.onPostExecute(result);
			System.out.println("result" + result);
			if (result.trim().equals("FAILURE1")) {
				// FAILURE1					
			} else if (result.trim().equals("FAILURE")) {
				final AlertDialog alertDialog = new AlertDialog.Builder(
						mContext).create();
				alertDialog.setTitle("Failed!");
				alertDialog.setMessage("Error occured");
				// Retry starts a fresh task with the same URL, context and parameters, since an
				// AsyncTask instance can run only once.
				alertDialog.setButton2("Retry",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								new BackGroundTask(URL, mContext,
										postparams).execute();
								alertDialog.dismiss();
							}});
				alertDialog.setButton("Cancel",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								alertDialog.dismiss();
							}});
				alertDialog.show();

			} else if (result.trim().equals("SUCCESS")) {
				if (URL.trim().equals(
						"https://rechargeportal.example/android/andr_balance.php")) {
				}
			}
		}
	}
	
	/**
	 * Pager adapter for four recharge tabs, matching the four names in tabs: index 0 is
	 * AutoRecharge, 1 MNPrecharge, 2 DatacardRecharge and 3 SpecialRecharge.
	 */
	public class TapFragmentManager extends FragmentStatePagerAdapter
	{
		public TapFragmentManager(FragmentManager fm) {
			super(fm);
		}
		@Override
		public Fragment getItem(int index) {
			Fragment fragment = null;
			switch (index)
			{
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
		/**
		 * Hard-coded to 4, so adding a tab means changing this count, the switch above and tabs
		 * together.
		 */
		@Override
		public int getCount() {
			return 4;
		}
	}
	/**
	 * Customer care lookup on a worker thread, with a non-cancelable progress dialog shown from
	 * onPreExecute until onPostExecute.
	 */
	public class customercare extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();pDialog = new ProgressDialog(Transfernavigation.this);
			pDialog.setMessage("Connecting to Customer Care Service");pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);pDialog.show();}
		@Override
		protected String doInBackground(String... args) {
			// Posts memid and the creation timeStamp to url_customercare. A null response returns
			// early, and onPostExecute still dismisses the dialog.
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("memid", idset));params.add(new BasicNameValuePair("time", timeStamp));
			JSONObject object = updatedata.makeHttpRequest(url_customercare, "POST", params);
			if (object == null) {
				return null;
			}
			try {
				// Each "Star Care" entry's "care" value launches an ACTION_CALL intent, so two
				// entries start two calls. A SecurityException, thrown when call permission is
				// missing, is logged and the loop continues; a missing key raises JSONException,
				// which ends the loop.
				JSONArray opParams = object.getJSONArray("Star Care");
				for(int i=0;i<opParams.length();i++) {
					JSONObject obj=opParams.getJSONObject(i);
					Log.d("objvalue",""+obj);
					String phNo = obj.getString("care");Log.e("PhoneNumber","PhoneNumber"+phNo);
					try {
						Intent callIntent = new Intent(Intent.ACTION_CALL);callIntent.setData(Uri.parse("tel:"+phNo));startActivity(callIntent);
					}  catch (SecurityException e) { e.printStackTrace();}}}
			catch (JSONException e) { e.printStackTrace();}	return null;
		}
		/**
		 * Runs on the main thread after doInBackground returns and closes the progress dialog.
		 */
		protected void onPostExecute(String file_url) {pDialog.dismiss();}
	}
	/**
	 * Volley version of the customer care lookup, posting memid to base_url plus
	 * "andr_starcare.php". The success listener parses the reply and dismisses the progress
	 * dialog, while the error listener only logs.
	 */
	private void attemptSignIn(String user) {
		final ProgressDialog Dialog = new ProgressDialog(this);
		Dialog.setMessage("Connecting to customer care service");
		Dialog.show();Map<String, String> params = new HashMap<String, String>();
		params.put("memid", user);
		CustomJsonObjRequest obj = new CustomJsonObjRequest(
				Method.POST, getResources().getString(R.string.base_url) + "andr_starcare.php", params,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject json) {
						parseJson(json);Dialog.dismiss();
					}}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				VolleyLog.d("volley", "Error: " + error.getMessage());
			}}) {};
		AppController.getInstance().addToRequestQueue(obj);
	}
	/**
	 * Same "Star Care" handling as customercare, run on the main thread from the Volley listener.
	 */
	private void parseJson(JSONObject json) {
		try {
			JSONArray  opParams = json.getJSONArray("Star Care");
			for(int i=0;i<opParams.length();i++) {
				JSONObject obj=opParams.getJSONObject(i);Log.d("objvalue",""+obj);
				String phNo = obj.getString("care");Log.e("PhoneNumber","PhoneNumber"+phNo);
				try {
					Intent callIntent = new Intent(Intent.ACTION_CALL);
					callIntent.setData(Uri.parse("tel:"+phNo));
					startActivity(callIntent);			  
				}  catch (SecurityException e) {
					e.printStackTrace();
				}}} catch (JSONException e) {
			e.printStackTrace();
		}}
	/**
	 * Polls the header through a Timer: the TimerTask fires on the Timer's own thread with no
	 * delay and then every INTERVAL, and posts the request to a Handler made on the calling
	 * thread. This must therefore be called from a thread with a Looper. Exceptions from the call
	 * are swallowed.
	 */
	public void callAsynchronousTask() {
		Log.d("calling","calling");
		final Handler handler = new Handler(); Timer timer = new Timer();
		TimerTask doAsynchronousTask = new TimerTask() {
			@Override
			public void run() {
				handler.post(new Runnable() {
					public void run() {
						try {
							attemptSignInfornaivgaion(memid,types);
						} catch (Exception e) {
						}}});}};
		timer.schedule(doAsynchronousTask, 0, INTERVAL);
	}
	/**
	 * Volley POST to base_url plus "header.php", with "memid" set from user and "type" set from
	 * the second argument. The reply goes to parseJsonforheader on the main thread.
	 */
	private void attemptSignInfornaivgaion(String user,String phone) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("memid", user);params.put("type", phone);
		CustomJsonObjRequest obj = new CustomJsonObjRequest(
				Method.POST, getResources().getString(R.string.base_url) + "header.php", params,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject json) {
						parseJsonforheader(json);
					}}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				VolleyLog.d("volley", "Error: " + error.getMessage());
			}}) {};AppController.getInstance().addToRequestQueue(obj);
	}
	/**
	 * Every "Header" entry overwrites the cached header and the marquee text, so with entries A
	 * and B the view ends on B. The visibility of txt is not changed here.
	 */
	private void parseJsonforheader(JSONObject json) {
		try {
			JSONArray opParams = json.getJSONArray("Header");
			for(int i=0;i<opParams.length();i++) {
				JSONObject obj=opParams.getJSONObject(i);
				String id = obj.getString("header");
				Sessiondata.getInstance().setHeadervalues(id);
				txt.setText(Sessiondata.getInstance().getHeadervalues());
			}
		} catch (JSONException e) {e.printStackTrace();}
	}
	/**
	 * Runs mHandlerTask once on the calling thread; after that it reposts itself every INTERVAL.
	 */
	void startRepeatingTask() {
		mHandlerTask.run();
	}
	/**
	 * Posts a runnable to mHandler that runs at once and then reposts itself every INTERVAL,
	 * whether or not running is true. While running, each tick starts a new scrollingnotification
	 * and is counted in second. Only removeCallbacksAndMessages in onDestroy ends the loop.
	 * Example: if the activity is paused after the first tick, the loop keeps waking every 120000
	 * ms without sending requests, then sends again on the first tick after onResume.
	 */
	private void runtimer() {
		final Handler handle = mHandler;
		handle.post(new Runnable() {
			@Override
			public void run() {
				if (running) {
					new scrollingnotification().execute();
					second++;
				}handle.postDelayed(this, INTERVAL);
			}
		});
	}
	/**
	 * Header poll for the "Transfer" page: sends member id, type, the creation timeStamp and the
	 * version code to url_header, and copies the reply into fields read back on the main thread.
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
			params.add(new BasicNameValuePair("type", types));
			params.add(new BasicNameValuePair("time", timeStamp));
			params.add(new BasicNameValuePair("page", "Transfer"));
			params.add(new BasicNameValuePair("version", Sessiondata.getInstance().getVersioncode()));
			// A null reply leaves balance and header as they were, so onPostExecute shows the
			// previous values again.
			JSONObject jsoner = updatedata.makeHttpRequest(url_header, "POST", params);
			if (jsoner != null) {
				try {
					// Expects at least two entries: entry 0 "header" goes to balance and entry 1
					// "Balance" goes to header. With one entry, getJSONObject(1) throws before
					// either field is assigned, so nothing is updated. The loop then caches each
					// entry's "header" in Sessiondata, the last one winning; an entry without that
					// key stops it with a JSONException after the two fields are already set.
					Amount = jsoner.getJSONArray("Header");
					Log.d("headerdetails", "" + Amount.length());
					JSONObject re = Amount.getJSONObject(0);
					JSONObject re1 = Amount.getJSONObject(1);
					balance = re.getString("header");
					header = re1.getString("Balance");
					for (int i = 0; i < Amount.length(); i++) {
						JSONObject obj = Amount.getJSONObject(i);Log.d("objvalue", "" + obj);
						String id = obj.getString("header");
						Sessiondata.getInstance().setHeadervalues(id);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			return null;
		}
		/**
		 * Runs on the main thread: txt shows balance and tt1 shows header when each is non-null,
		 * and txt is made visible only for a non-empty balance.
		 */
		protected void onPostExecute(String file_url) {
			if (balance != null) txt.setText(balance);if (header != null) tt1.setText(header);
			if (balance != null && !balance.equals("")) txt.setVisibility(View.VISIBLE);
		}
	}
	/**
	 * Clears running and removes every pending runnable and message from mHandler, which ends both
	 * the runtimer loop and any mHandlerTask posts.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		running = false;
		mHandler.removeCallbacksAndMessages(null);
	}
	/**
	 * Stops header polls while paused; onResume sets running back to true.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		running = false;
	}
}
