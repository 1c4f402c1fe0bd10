/*
 * Hosts the money-transfer screens: a left drawer menu and a right account drawer around one
 * fragment container, with a custom action bar that shows a section title, a balance and a
 * scrolling header line. onCreate reads the saved login values, turns the member type into `type`,
 * picks one of three menu title arrays by it, and shows the first screen through updateDisplay_2.
 * Left-drawer clicks also go through updateDisplay_2, so menu positions and its switch cases must
 * stay aligned. The right drawer's rows come from the shared ParentSession.RightSlide list that
 * refreshBalance fills, and their order decides which row starts customer care, password change,
 * the dashboard or logout. Header text and balance are refreshed from the server by Volley
 * requests and by AsyncTasks using JSONParser, which write into Sessiondata, the LOGIN preferences
 * and the two action-bar text views.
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
import android.support.v4.view.GravityCompat;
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

public class RemmitanceActionBar extends ActionBarActivity {
	public static final String MyPREFERENCESBIGLOGIN = "MyPrefsbiglogin";
	ImageView dashboardcustom;
	TypedArray menuIcons;
	String[] menutitles;
	private DrawerLayout mDrawerLayout;
	private ListView mDrawerList,rightdrawerlist;
	private ActionBarDrawerToggle mDrawerToggle;
	private CharSequence mDrawerTitle;
	private CustomAdapter adapter;
	private CustomAdapterRight adapterright;
	private SimpleAdapter mAdapter;
	private SimpleAdapter rightAdapter;
	private List<HashMap<String, String>> mList;
	private CharSequence mTitle;
	TabsPagerAdapter fragmentManger;
	private List<RowItem> rowItems;
	private List<RightRowItem> rightrowItems;
	SessionCreator session;
	/**
	 * Values copied from the "LOGIN" preferences in onCreate; memid and types repeat idset and
	 * typeset for the header request, and timeStamp holds the creation time as yyyy/MM/dd
	 * HH:mm:ss.
	 */
	String nameset,balanceset,mobileset,idset,typeset,parentset,timeStamp,memid,types;
	SharedPreferences prefsloginsepearte;
	private static long back_pressed;
	/**
	 * Balance text view inside the custom action bar; onCreate, onResume and
	 * scrollingnotification.onPostExecute all write to it.
	 */
	static TextView tt1;
	private static String url_header = "https://www.service.example/android/header.php";
	private static String url_customercare = "https://www.service.example/android/andr_starcare.php";
	public static final String TAG = RechargeFragmentNavigation.class
			.getSimpleName();
	SharedPreferences sharedpreferencesbiglogin;
	SharedPreferences prefs;
	SharedPreferences.Editor editor;
	SharedPreferences.Editor edit;	
	ViewPager viewPager;
	/**
	 * Filled by scrollingnotification: balance receives the server's header text and header
	 * receives the balance amount, and onPostExecute uses them the same way round.
	 */
	String balanced,balance,header;
	ActionBar actionBar;
	ArrayList<instanceReport> parsedObject;
	ArrayList<NameValuePair> postParameters;
	/**
	 * Member type parsed from typeset; it selects both the menu array and the fragment switch:
	 * below 4, exactly 4 with the matching parent, or above 3.
	 */
	int type;
	boolean checkSession;
	TextView txt,tt;
	JSONObject jsoner;
	private Intent intent;
	/**
	 * Report rows that scrollingnotification appends to and then hands to Sessiondata as report
	 * data; the task only adds to it and never empties it.
	 */
	ArrayList<instanceReport> jsonObject;
	JSONArray Amount=null;
	private boolean running;
	ProgressDialog pDialog;
	/**
	 * Cycle counter that is passed to Sessiondata.setSecsonds only once it exceeds 1.
	 */
	int second = 0;
	instanceReport newItemObject = null;
	private final String ROWVALUE = "rowvalue";
	/**
	 * Only the length of this array is used, as TapFragmentManager's page count, which matches the
	 * four cases in its getItem.
	 */
	private String[] tabs = { "Auto", "MNP", "Data Card", "Special" };
	/**
	 * Created with the activity, so it posts to the thread that constructed it (the main thread);
	 * mHandlerTask reschedules itself through it.
	 */
	Handler mHandler = new Handler();
	RechargeFragmentNavigation.BackGroundTask mTask = null;
	/**
	 * Shared by scrollingnotification and customercare for blocking POST requests made inside
	 * doInBackground.
	 */
	JSONParser updatedata = new JSONParser();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById call below, or every lookup returns null.
		setContentView(R.layout.rechargenavigation);
		
		// Any exception thrown in this block is printed and the rest of the setup is skipped, so
		// fields assigned later in the block stay null.
		try {
			
					actionBar = getSupportActionBar();
	
			// getString returns the null default for any key that was never saved, so each of
			// these may be null.
			prefsloginsepearte = getSharedPreferences("LOGIN",
					Context.MODE_PRIVATE);
			nameset = prefsloginsepearte.getString("name", null);
			balanceset = prefsloginsepearte.getString("balance", null);
			mobileset = prefsloginsepearte.getString("mobile", null);
			idset = prefsloginsepearte.getString("id", null);
			typeset = prefsloginsepearte.getString("type", null);
			parentset = prefsloginsepearte.getString("parent", null);
			checkSession = MainActivity.saveLogin;
			txt= (TextView) findViewById(R.id.TextView03);
			// Selecting the view lets it scroll as a marquee if its layout enables marquee
			// ellipsizing.
			txt.setSelected(true);
			
			running =true;
			SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
			// Formatted only once, here; scrollingnotification and customercare send this value as
			// "time", so every request carries the activity's creation time rather than the time
			// of the request.
			timeStamp = df.format(Calendar.getInstance().getTime());
			postParameters = new ArrayList<NameValuePair>();
			
			intent = new Intent(RemmitanceActionBar.this, BroadcastService.class);
			memid = idset;
			types = typeset;
			session = new SessionCreator(getApplicationContext());
			// Must run before the loop further down that copies ParentSession.RightSlide into the
			// right drawer rows; otherwise that loop would see an earlier or empty list.
			refreshBalance();
			
			// Both titles start as the activity title; onDrawerClosed puts mDrawerTitle back when
			// the left drawer closes.
			mTitle = mDrawerTitle = getTitle();

			// Integer.parseInt throws NumberFormatException for a null or non-numeric typeset. The
			// exception is only printed and type keeps its default 0, which selects the first
			// menu; for example, a missing "type" preference ends up on the moneynew array.
			if (String.valueOf(type) != null) {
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
			rightdrawerlist = (ListView) findViewById(R.id.right_drawer);
			mList = new ArrayList<HashMap<String, String>>();
			if(Sessiondata.getInstance().getHeadervalues() != null && ! Sessiondata.getInstance().getHeadervalues().equals(""))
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
			jsonObject = new ArrayList<instanceReport>();

			// Worked cases: type 2 gives moneynew; type 4 with the matching parent gives
			// moneynewsecond; type 4 with another parent fails the second test but passes type >
			// 3, so it gets moneynewthird, as does type 5. With type 4 a null parentset throws
			// here, which ends setup in the outer catch.
			if (type < 4) {
				menutitles = getResources().getStringArray(R.array.moneynew);
			} else if (type == 4 && parentset.equals("10001")) {
				menutitles = getResources()
						.getStringArray(R.array.moneynewsecond);
			} else if (type > 3) {
				menutitles = getResources()
						.getStringArray(R.array.moneynewthird);
			}

			// Each title is stored under the "rowvalue" key, which ROWVALUE names for the
			// SimpleAdapter binding below; list order is the position later passed to
			// updateDisplay_2.
			for (int i = 0; i < menutitles.length; i++) {
				HashMap<String, String> hm = new HashMap<String, String>();
				hm.put("rowvalue", menutitles[i]);
				mList.add(hm);
			}

			getSupportActionBar().setHomeButtonEnabled(true);
			getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_drawer);

			LayoutInflater mInflater = LayoutInflater.from(this);

			// The title is hidden and the custom view stands in for it, so setTitle and the drawer
			// callbacks write to a title that stays hidden while DisplayShowTitle is false.
			actionBar.setDisplayShowCustomEnabled(true);
			actionBar.setDisplayShowHomeEnabled(true);
			actionBar.setDisplayShowTitleEnabled(false);
			actionBar.setDisplayUseLogoEnabled(true);
			actionBar.setDisplayShowHomeEnabled(true);
			actionBar.setHomeButtonEnabled(true);
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
			actionBar.setIcon(R.drawable.ic_logo);

			// Inflate the header view and set it as actionBar custom view.
			View mCustomView = mInflater.inflate(R.layout.checkcustom, null);
			actionBar.setCustomView(mCustomView);

			// tt shows the current section name; updateDisplay_2 and the password row of the right
			// drawer write to it.
			tt = (TextView) actionBar.getCustomView().findViewById(R.id.searchfield);
			dashboardcustom = (ImageView) actionBar.getCustomView().findViewById(
					R.id.dashboardcustom);
			dashboardcustom.setPadding(0,0,0,0);
			tt.setGravity(Gravity.LEFT);

			tt1 = (TextView) actionBar.getCustomView().findViewById(
					R.id.searchfieldddddd);

			// Opening the dashboard from the header resets the sync validation flag to 0 first and
			// leaves this activity on the back stack.
			dashboardcustom.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					Sessiondata.getInstance().setSyncvalidation(0);

					Intent dash = new Intent(getApplicationContext(),
							AgentDashboardActivity.class);
					startActivity(dash);
				}
			});

			Log.d("balancevalue", "" +Sessiondata.getInstance()
					.getBalanceformoneytransfer());

			try {
				// Shows the last balance stored in Sessiondata; scrollingnotification later
				// overwrites it with the balance saved in preferences.
				tt1.setText(Sessiondata.getInstance()
						.getBalanceformoneytransfer());
			} catch (NumberFormatException e2) {
				e2.printStackTrace();
			}

			
			// Returns the typed array to the resources; menuIcons must not be read after this.
			menuIcons.recycle();

			// The order of RightSlide, fixed by refreshBalance, becomes the row position that
			// RightSlideitemListener switches on: 2 customer care, 3 password, 5 dashboard, 6
			// logout.
			String rightvalues[] = (String[]) ParentSession.RightSlide
					.toArray(new String[ParentSession.RightSlide.size()]);

			for (int i = 0; i < rightvalues.length; i++) {
				RightRowItem items = new RightRowItem(rightvalues[i]);
				rightrowItems.add(items);
			}
			ParentSession.logintype="Data Success";

			String[] from = { ROWVALUE };
			int[] to = { R.id.title };

			String[] rightfrom = { ROWVALUE };
			int[] rightto = { R.id.title };

			// Binds each map's rowvalue entry to the R.id.title view of list_item, one row per
			// menu title.
			mAdapter = new SimpleAdapter(getApplicationContext(), mList,
					R.layout.list_item, from, to);

			mDrawerList.setAdapter(mAdapter);

			adapterright = new CustomAdapterRight(getApplicationContext(),
					rightrowItems);
			rightdrawerlist.setAdapter(adapterright);

			mDrawerList.setOnItemClickListener(new SlideitemListener());
			
			rightdrawerlist.setOnItemClickListener(new RightSlideitemListener());

			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setHomeButtonEnabled(true);
			
			// Nothing earlier assigns mDrawerToggle, so on creation this test is true and the
			// block runs: it looks the drawer views up again and builds the toggle.
			if(mDrawerLayout == null || mDrawerList == null || rightdrawerlist== null || mDrawerToggle == null)
			{
				mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
				mDrawerList = (ListView) findViewById(R.id.left_drawer);
				rightdrawerlist = (ListView) findViewById(R.id.right_drawer);
				
				// The toggle links the home icon to the left drawer; both callbacks act only when
				// the view is mDrawerList, so opening or closing the right drawer leaves the title
				// and menu untouched.
				mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
						R.drawable.ic_drawer, R.string.drawer_open,
						R.string.drawer_close) {

					public void onDrawerClosed(View view) {
						if (view.equals(mDrawerList)) {
							getSupportActionBar().setTitle(mDrawerTitle);
							// Invalidating makes onPrepareOptionsMenu run again, which shows the
							// action items now that the left drawer is closed.
							supportInvalidateOptionsMenu();
							// calling onPrepareOptionsMenu() to hide action bar
							// icons

							mDrawerToggle.setDrawerIndicatorEnabled(true);

							mDrawerToggle.syncState();

						}

					}

					public void onDrawerOpened(View view) {
						if (view.equals(mDrawerList)) {
							getSupportActionBar().setTitle(
									getString(R.string.app_name));
							// Invalidating here makes onPrepareOptionsMenu hide every action item
							// while the left drawer is open.
							supportInvalidateOptionsMenu();
							// calling onPrepareOptionsMenu() to show action bar
							// icons

							mDrawerToggle.setDrawerIndicatorEnabled(true);

							mDrawerToggle.syncState();

						}

					}
				};

			}
			// Without this registration the open and close callbacks above would never run and the
			// drawer icon would not follow the drawer's state.
			mDrawerLayout.setDrawerListener(mDrawerToggle);		
			
			
			// The first screen is built only on a fresh start; after recreation the
			// FragmentManager restores the fragment that was showing, and tt is not set again
			// because only updateDisplay_2 writes it.
			if (savedInstanceState == null) {

				try {
					try {
						// Every branch opens RemmitanceFragmentAdapter: position 7 in the first
						// menu and position 4 in the other two.
						if (type < 4) {
							updateDisplay_2(7);

						} else if (type == 4 && parentset.equals("10001")) {

							updateDisplay_2(4);
						} else if (type > 3) {

							updateDisplay_2(4);
						}
					} catch (NumberFormatException e1) {
						e1.printStackTrace();
					}
				} catch (NoClassDefFoundError e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}

	}
	/**
	 * Rebuilds the shared right-drawer list in a fixed order and does not touch the balance.
	 * String concatenation turns a missing name into "Welcome null".
	 */
	public void refreshBalance() {
		ParentSession.RightSlide.clear();
		ParentSession.RightSlide.add("Welcome " + nameset);
		ParentSession.RightSlide.add("Mobile: " + mobileset);
		ParentSession.RightSlide.add("Call customer care");
		ParentSession.RightSlide.add("Change Password");
		ParentSession.RightSlide.add("Version:" +Sessiondata.getInstance().getVersioncode());
		ParentSession.RightSlide.add("Money Dashboard");
		ParentSession.RightSlide.add("Logout");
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

		// The menu's rightSlider item, if present, is handled in onOptionsItemSelected.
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
	 * Diplaying fragment view for selected nav drawer list item
	 * 
	 * @param position
	 */
	private void updateDisplay_2(int position) {

		// typeset is parsed again on every call, so the branch follows the saved preference
		// string; a parse failure leaves type at its last value.
		if (String.valueOf(type) != null) {
			try {
				type = Integer.parseInt(typeset);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}

		// position indexes menutitles, so each case number must match the order of the string
		// array that onCreate picked for the same type. Each fragment replaces the frame_container
		// content under its own TAG, so a lookup by tag finds the screen that is showing.
		if (type < 4) {
			switch (position) {
			case 0:
				MoneyFragmentAdapter backcall = MoneyFragmentAdapter
						.newInstance();
				FragmentManager manager = getSupportFragmentManager();
				manager.beginTransaction().replace(R.id.frame_container,backcall,MoneyFragmentAdapter.TAG)
						.commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);

				break;
			case 1:
				PurchaseAdapter report = PurchaseAdapter.newInstance();
				FragmentManager manager1 = getSupportFragmentManager();
				manager1.beginTransaction().replace(R.id.frame_container,
						report,PurchaseAdapter.TAG).commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);

				break;
			case 2:
				MtTrasnferStockAdapter transfer = MtTrasnferStockAdapter
						.newInstance();
				FragmentManager manager2 = getSupportFragmentManager();
				manager2.beginTransaction()
						.replace(R.id.frame_container, transfer,MtTrasnferStockAdapter.TAG)
						.commit();
				tt.setText(menutitles[position]);

				break;
			case 3:
				MTTransferAdapter circleprices = MTTransferAdapter.newInstance();
				FragmentManager manager3 = getSupportFragmentManager();
				manager3.beginTransaction()
						.replace(R.id.frame_container, circleprices,MTTransferAdapter.TAG)
						.commit();

				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);

				break;

			case 4:
				MTFullStatementAdapter currentreport = MTFullStatementAdapter.newInstance();
				FragmentManager manager4 = getSupportFragmentManager();
				manager4.beginTransaction()
						.replace(R.id.frame_container, currentreport,MTFullStatementAdapter.TAG)
						.commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);

				break;
			case 5:
				CustomerStatemtnPageAdapter today = CustomerStatemtnPageAdapter.newInstance();
				FragmentManager manager5 = getSupportFragmentManager();
				manager5.beginTransaction()
						.replace(R.id.frame_container, today,CustomerStatemtnPageAdapter.TAG)
						.commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);

				break;
			case 6:
				MemberBalance dmrtransaction = MemberBalance.newInstance();
				FragmentManager manager6 = getSupportFragmentManager();
				manager6.beginTransaction()
						.replace(R.id.frame_container, dmrtransaction,MemberBalance.TAG)
						.commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);

				break;
			case 7:
				RemmitanceFragmentAdapter soap = RemmitanceFragmentAdapter.newInstance();
				FragmentManager manager7 = getSupportFragmentManager();
				manager7.beginTransaction().replace(R.id.frame_container, soap,RemmitanceFragmentAdapter.TAG)
						.commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			// A position outside 0 to 7 leaves the current screen and title unchanged.
			default:
				break;
			}

		} else if (type == 4 && parentset.equals("10001")) {
			switch (position) {
			case 0:
				MoneyFragmentAdapter backcall = MoneyFragmentAdapter
						.newInstance();
				FragmentManager manager = getSupportFragmentManager();
				manager.beginTransaction().replace(R.id.frame_container,
						backcall,MoneyFragmentAdapter.TAG).commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);

				break;
			case 1:
				PurchaseAdapter report = PurchaseAdapter.newInstance();
				FragmentManager fragmentManager1 = getSupportFragmentManager();
				fragmentManager1.beginTransaction()
						.replace(R.id.frame_container, report,PurchaseAdapter.TAG)
						.commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);

				break;
			case 2:
				MTFullStatementAdapter currentreport = MTFullStatementAdapter.newInstance();
				FragmentManager fragmentRecharge = getSupportFragmentManager();
				fragmentRecharge.beginTransaction()
						.replace(R.id.frame_container, currentreport,MTFullStatementAdapter.TAG)
						.commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);

				break;
			case 3:
				CustomerStatemtnPageAdapter today = CustomerStatemtnPageAdapter.newInstance();
				FragmentManager manager2 = getSupportFragmentManager();
				manager2.beginTransaction()
						.replace(R.id.frame_container, today,CustomerStatemtnPageAdapter.TAG)
						.commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);

				break;

			case 4:
				RemmitanceFragmentAdapter soap = RemmitanceFragmentAdapter.newInstance();
				FragmentManager manager3 = getSupportFragmentManager();
				manager3.beginTransaction().replace(R.id.frame_container, soap,RemmitanceFragmentAdapter.TAG)
						.commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);

			// Case 4 runs on into default, whose only statement is break.
			default:
				break;
			}

		} else if (type > 3) {
			switch (position) {
			case 0:
				MoneyFragmentAdapter backcall = MoneyFragmentAdapter.newInstance();
				FragmentManager manager = getSupportFragmentManager();
				manager.beginTransaction().replace(R.id.frame_container,
						backcall,MoneyFragmentAdapter.TAG).commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);

				break;
			case 1:
				PurchaseAdapter report = PurchaseAdapter.newInstance();
				FragmentManager fragmentManager1 = getSupportFragmentManager();
				fragmentManager1.beginTransaction()
						.replace(R.id.frame_container, report,PurchaseAdapter.TAG)
						.commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);

				break;
			case 2:
				MTFullStatementAdapter currentreport = MTFullStatementAdapter.newInstance();
				FragmentManager fragmentRecharge = getSupportFragmentManager();
				fragmentRecharge.beginTransaction()
						.replace(R.id.frame_container, currentreport,MTFullStatementAdapter.TAG)
						.commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);

				break;
			case 3:
				CustomerStatemtnPageAdapter today = CustomerStatemtnPageAdapter.newInstance();
				FragmentManager manager2 = getSupportFragmentManager();
				manager2.beginTransaction()
						.replace(R.id.frame_container, today,CustomerStatemtnPageAdapter.TAG)
						.commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);

				break;

			case 4:
				RemmitanceFragmentAdapter soap = RemmitanceFragmentAdapter.newInstance();
				FragmentManager manager3 = getSupportFragmentManager();
				manager3.beginTransaction().replace(R.id.frame_container, soap,RemmitanceFragmentAdapter.TAG)
						.commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);

			default:
				break;
			}

		}

	}

	/**
	 * Only the left drawer is checked, so the items stay visible while just the right drawer is
	 * open.
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// hide the action items while the nav drawer is open
		boolean drawerOpen = mDrawerLayout.isDrawerOpen(mDrawerList);
		for (int i = 0; i < menu.size(); i++) {
			menu.getItem(i).setVisible(!drawerOpen);
		}
		return super.onPrepareOptionsMenu(menu);
	}

	/**
	 * Relies on onCreate having built mDrawerToggle; syncing after restore makes the icon match a
	 * drawer that was reopened.
	 */
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Sync the toggle state after onRestoreInstanceState has occurred.
		mDrawerToggle.syncState();
	}

	/**
	 * Forwards the change so the toggle can update its indicator for the new configuration.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Pass any configuration change to the drawer toogls
		mDrawerToggle.onConfigurationChanged(newConfig);
	}

	

	/**
	 * Posts the two arguments as memid and type to base_url plus "header.php"; the response goes
	 * to parseJsonforheader, and errors are only logged, so a failed request leaves the header
	 * text as it was.
	 */
	private void attemptSignInfornaivgaion(String user, String phone) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("memid", user);
		params.put("type", phone);

		CustomJsonObjRequest obj = new CustomJsonObjRequest(Method.POST,
				getResources().getString(R.string.base_url)+"header.php",
				params, new Response.Listener<JSONObject>() {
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

		// Adding request to request queue
		AppController.getInstance().addToRequestQueue(obj);
	}

	// parsing the json form the service call

	private void parseJsonforheader(JSONObject json) {
		try {
			// Each element of the Header array must have a "header" key; the last element wins, so
			// with two entries the text ends as the second one's. A missing key throws
			// JSONException and ends the loop with earlier values already stored.
			JSONArray opParams = json.getJSONArray("Header");		

			for (int i = 0; i < opParams.length(); i++) {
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
	
	
	private void attemptSignIn(String user, String time) {
		final ProgressDialog Dialog = new ProgressDialog(this);
		Dialog.setMessage("Connecting to customer care service");
		Dialog.show();
		Map<String, String> params = new HashMap<String, String>();
		params.put("memid", user);
		params.put("time", time);

		CustomJsonObjRequest obj = new CustomJsonObjRequest(Method.POST,
				getResources().getString(R.string.base_url)+"andr_starcare.php",
				params, new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject json) {
						Log.d("userreposeforresponse", "" + json.toString());
						parseJson(json);
						// hide the progress dialog
						Dialog.dismiss();
					}

				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						VolleyLog.d("volley", "Error: " + error.getMessage());
					}
				}) {
		};

		// Adding request to request queue
		AppController.getInstance().addToRequestQueue(obj);
	}

	// parsing the json form the service call

	private void parseJson(JSONObject json) {
		try {
			JSONArray opParams = json.getJSONArray("Star Care");

			for (int i = 0; i < opParams.length(); i++) {
				JSONObject obj = opParams.getJSONObject(i);
				Log.d("objvalue", "" + obj);
				String phNo = obj.getString("care");

				Log.e("PhoneNumber", "PhoneNumber" + phNo);

				try {

					Intent callIntent = new Intent(Intent.ACTION_CALL);

					callIntent.setData(Uri.parse("tel:" + phNo));

					startActivity(callIntent);

				} catch (SecurityException e1) {

					e1.printStackTrace();
				}

			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Must be called on a thread with a Looper, since new Handler() needs one. The Timer runs on
	 * its own thread and only posts to the handler, so the Volley request is set up on the
	 * caller's thread. Exceptions in the posted work are swallowed.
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
		// Starts at delay 0 and repeats every INTERVAL (120000 ms, two minutes) for as long as the
		// Timer runs.
		timer.schedule(doAsynchronousTask, 0, INTERVAL);
	}
	/* *
	 * On selecting action bar icons
	 * */
	

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		boolean handled = true;
		// The toggle gets the item first and consumes home-icon taps to open or close the left
		// drawer; only items it declines reach the switch.
		if (!mDrawerToggle.onOptionsItemSelected(item)) {
			switch (item.getItemId()) {
			case R.id.rightSlider:
				refreshBalance();
				mDrawerToggle.onOptionsItemSelected(item);
				// GravityCompat.END is the right side in left-to-right layouts, so this opens
				// rightdrawerlist after RightSlide has been rebuilt.
				mDrawerLayout.openDrawer(GravityCompat.END);
				if (mDrawerLayout.isDrawerOpen(rightdrawerlist)) {
					mDrawerLayout.closeDrawer(rightdrawerlist);
				}
				break;

			default:
				// Items this class does not handle go to the default handling, whose result is
				// returned.
				handled = super.onOptionsItemSelected(item);
				break;
			}
		}
		return handled;

		
	}

	/**
	 * 120000 ms, two minutes; both the Timer in callAsynchronousTask and mHandlerTask use it.
	 */
	private static final int INTERVAL = 120000;
	// refreshes the header text and reschedules itself
	Runnable mHandlerTask = new Runnable() {
		@Override 
		public void run() {
			 Log.d("cal from recharge","call");
			 
			 attemptSignInfornaivgaion(memid, types);
			mHandler.postDelayed(mHandlerTask, INTERVAL);
		}
	};

	/**
	 * The first run happens right away on the caller's thread; calling this twice starts two
	 * chains, each posting its own run every two minutes.
	 */
	void startRepeatingTask()
	{	
		mHandlerTask.run(); 
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Coming back to the foreground re-reads the balance from Sessiondata, so any value stored
		// there while the activity was hidden is shown.
		running =true;
		try {
			tt1.setText(Sessiondata.getInstance().getBalanceformoneytransfer());
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}

	}
	@Override
	protected void onStop() {
		super.onStop();

		running =false;
	}
	
	private ArrayList<instanceReport> returnParsedJsonObjectfordashboard(
			String result) {
		ArrayList<instanceReport> jsonObject = new ArrayList<instanceReport>();

		JSONObject resultObject = null;
		JSONArray jsonArray = null;

		instanceReport newItemObject = null;
		try {

			jsonArray = resultObject.getJSONArray("Recharge Report");
			for (int i = 0; i < jsonArray.length(); i++) {
				jsonArray.getJSONObject(i);
				JSONObject c = jsonArray.getJSONObject(i);

				// Storing JSON item in a Variable
				String rcnumber = c.getString("Number");
				String rcamount = c.getString("Amount");
				String rnetowrk = c.getString("Network");
				String rcstatus = c.getString("Status");
				String accountno = c.getString("Opid");

				newItemObject = new instanceReport(rcnumber, rcamount, rcstatus,
						rnetowrk, accountno);

				newItemObject = new instanceReport(rcnumber, rcamount, rcstatus,
						rnetowrk, accountno);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jsonObject;
	}



	@Override
	protected void onDestroy() {
		super.onDestroy();
		running =false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		running =false;

	}

	private void runtimer() {
		final Handler handle = new Handler();

		handle.post(new Runnable() {

			public void run() {
				Log.d("runcheckfrrecharge", "" + running);
				if (running) {
					Log.d("calling reecharge", "calline recharge");

				new scrollingnotification().execute();
				second++;
				if(second>1){
					Sessiondata.getInstance().setSecsonds(second);
				}
				Log.d("seond", "" + second);

				}

				handle.postDelayed(this, (1000 * 5 * 12));

			}

		});

	}
	
	
	/**
	 * doInBackground does the network work off the main thread and fills fields of the activity;
	 * onPostExecute then applies them on the main thread, and AsyncTask makes the background
	 * writes visible there.
	 */
	public class scrollingnotification extends AsyncTask<String, String, String> {

		protected void onPreExecute() {
			super.onPreExecute();

		}

		protected String doInBackground(String... args) {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			Log.d("idest",""+idset);
			Log.d("typeset",""+typeset);
			// Posts member id, type, the creation timestamp, a fixed page name and the version
			// code to the header endpoint.
			params.add(new BasicNameValuePair("memid", idset));
			params.add(new BasicNameValuePair("type", typeset));
			params.add(new BasicNameValuePair("time", timeStamp));
			params.add(new BasicNameValuePair("page", "Recharge"));
			params.add(new BasicNameValuePair("version", Sessiondata.getInstance().getVersioncode()));
			jsoner = updatedata.makeHttpRequest(url_header, "POST",
					params);

			Log.d("recharge", "" + jsoner);

			// Report data is cleared before parsing, so readers of Sessiondata see null until
			// onPostExecute stores the list.
			Sessiondata.getInstance().setReportdata(null);

			if (jsoner != null) {
				try {
					// The Header array needs at least two entries: index 0 supplies the header
					// text and index 1 the "Balance" value. The loop repeats the same two reads
					// once per entry, and fewer than two entries throw JSONException, leaving both
					// fields as they were.
					Amount = jsoner.getJSONArray("Header");
					for (int i = 0; i < Amount.length(); i++) {
						Amount.getJSONObject(i);
						JSONObject re = Amount.getJSONObject(0);
						JSONObject re1 = Amount.getJSONObject(1);
						balance = re.getString("header");
						header = re1.getString("Balance");

					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

			if (jsoner != null) {

				try {
					// If this lookup fails, Amount still holds the Header array, so the loop below
					// walks header entries; their missing "Number" key throws per entry, and that
					// entry is skipped.
					Amount = jsoner.getJSONArray("Recharge Report");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			if (Amount != null) {
				// Each report row needs all five keys; a row missing one is skipped while the
				// others are still added, in server order.
				for (int j = 0;j < Amount.length();j++) {

					try {
						JSONObject jsonChildNode = Amount.getJSONObject(j);

						String rcnumber = jsonChildNode.getString("Number");
						String rcamount = jsonChildNode.getString("Amount");
						String rnetowrk = jsonChildNode.getString("Network");
						String rcstatus = jsonChildNode.getString("Status");
						String accountno = jsonChildNode.getString("Opid");
						newItemObject = new instanceReport(rcnumber, rcamount,
								rcstatus, rnetowrk, accountno);
						jsonObject.add(newItemObject);
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
			}

			return null;
		}

		protected void onPostExecute(String file_url) {

			Sessiondata.getInstance().setHeaderdirect(1);

			// commit writes synchronously, so reading the preference back just below returns the
			// new value. putString with a null value removes the key, so a failed request clears
			// the saved balance and tt1 is set to null, which TextView shows as empty.
			prefs = getApplicationContext().getSharedPreferences("LOGIN",
					MODE_PRIVATE);

			edit = prefs.edit();

			edit.putString("balance", header);
			edit.commit();

			prefsloginsepearte = getSharedPreferences("LOGIN",
					Context.MODE_PRIVATE);

			balanceset = prefsloginsepearte.getString("balance", null);

			tt1.setText(balanceset);

			// The header text changes only when the response supplied one, so a failed request
			// keeps the old line.
			if (balance != null) txt.setText(balance);


			
			Log.d("jsonobjectdatasize", ""+jsonObject.size());
			// Both branches end by storing the same jsonObject list; Sessiondata gets a reference
			// to the list, which later runs keep appending to.
			if (Sessiondata.getInstance().getHeaderrecharge() > 1) {

				Sessiondata.getInstance().setReportdata(null);

				Sessiondata.getInstance().setReportdata(jsonObject);

			} else {
				Sessiondata.getInstance().setReportdata(jsonObject);
			}

		}

	}
	
	

	

	/**
	 * The clicked position goes straight to updateDisplay_2, so the left list order and the switch
	 * cases there have to match.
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
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

	// Positions follow refreshBalance's order: 0 (welcome), 1 (mobile) and 4 (version) do nothing;
	// 2 calls customer care; 3 shows the password screen; 5 opens the dashboard; 6 logs out. Only
	// position 3 closes the drawer.
	if (position == 2) {
				new customercare().execute();

	} else if (position == 3) {
				FragmentManager manager1 = getSupportFragmentManager();
				manager1.beginTransaction()
						.replace(R.id.frame_container, Change_Password_Fragment.newInstance(),Change_Password_Fragment.TAG)
						.commit();
				tt.setText("Change Password");
				mDrawerLayout.closeDrawer(rightdrawerlist);

				return;

			} else if (position == 4) {
				
			}
			
			else if (position == 5) {
				Intent moneydashbaord = new Intent(RemmitanceActionBar.this,
						AgentDashboardActivity.class);
				startActivity(moneydashbaord);

			}
			
			else if (position == 6) {

				
				SharedPreference pref = new SharedPreference(getApplicationContext());
				// Logout clears the SharedPreference store, ends the session through
				// SessionCreator and finishes this activity.
				pref.clear();
				Log.e("test", "logout" + MainActivity.saveLogin);
				session.logoutUser();
				finish();
			}
		

		}

	}
	@Override
	public void onBackPressed(){
		super.onBackPressed();
		Intent moneyvack = new Intent(RemmitanceActionBar.this,
				AgentDashboardActivity.class);
		startActivity(moneyvack);
	}
	
	/**
	 * Serves the four recharge tab fragments by index; getCount is tabs.length (4), so getItem is
	 * asked only for 0 to 3 and its null return is never reached.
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
			return tabs.length;
		}

	}
	
	/**
	 * Shows a non-cancelable dialog, fetches the customer care number in the background and dials
	 * it; onPostExecute dismisses the dialog on every path because doInBackground always returns
	 * normally.
	 */
	public class customercare extends AsyncTask<String, String, String> {

		protected void onPreExecute() {
			super.onPreExecute();

			// Showing progress dialog
			pDialog = new ProgressDialog(RemmitanceActionBar.this);
			pDialog.setMessage("Connecting to Customer Care Service");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();

		}

		protected String doInBackground(String... args) {
			List<NameValuePair> params = new ArrayList<NameValuePair>();

			params.add(new BasicNameValuePair("memid", idset));
			params.add(new BasicNameValuePair("time", timeStamp));

			JSONObject object = updatedata.makeHttpRequest(url_customercare,
					"POST", params);
			// With no response the task ends with no call placed, and onPostExecute still removes
			// the dialog.
			if (object == null) {
				return null;
			}
			try {
				JSONArray	opParams = object.getJSONArray("Star Care");

				// Every "care" entry starts its own ACTION_CALL, so two numbers start two calls. A
				// SecurityException, raised when the call permission is missing, is caught per
				// entry and the next entry is still tried.
				for (int i = 0; i < opParams.length(); i++) {
					JSONObject obj = opParams.getJSONObject(i);
					String phNo = obj.getString("care");

					try {

						Intent callIntent = new Intent(Intent.ACTION_CALL);

						callIntent.setData(Uri.parse("tel:" + phNo));

						startActivity(callIntent);

					} catch (SecurityException e1) {

						e1.printStackTrace();
					}

				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
			return null;
		}

		protected void onPostExecute(String file_url) {

			// dismiss the dialog
			pDialog.dismiss();

		}

	}

	

	/**
	 * Runs ParentsWebService against URL with postparams in the background and reacts to the
	 * status string it returns.
	 */
	public class BackGroundTask extends AsyncTask<String, Context, String> {
		List<NameValuePair> postparams = new ArrayList<NameValuePair>();
		String URL = null;
		private Context mContext;

		public BackGroundTask(String string, Context context) {

		}

		/**
		 * URL, context and params are kept so a retry can rebuild an identical task; mContext must
		 * be an Activity context for the alert dialog to show.
		 */
		public BackGroundTask( String aString, Context context,
				List<NameValuePair> params) {

			URL = aString;
			mContext = context;
			postparams = params;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			if (URL.trim().equals(
					"https://service.example/android/andr_balance.php")) {

			}

		}

		@Override
		protected String doInBackground(String... params) {
			String aStatus = null;
			// A task cancelled before it reaches this point reports "FAILURE1" without calling the
			// service.
			if (isCancelled()) {

				aStatus = "FAILURE1";

			}

			else {

				ParentsWebService aWebService = new ParentsWebService(
						URL, postparams, mContext);
				aStatus = aWebService.getOfferDetails();
			}

			return aStatus;

		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			System.out.println("result" + result);

			// "FAILURE1" is ignored, "FAILURE" shows an error dialog with Retry and Cancel, and
			// "SUCCESS" is compared against the balance URL.
			if (!result.trim().equals("FAILURE1")) {
				if (result.trim().equals("FAILURE")) {
					final AlertDialog alertDialog = new AlertDialog.Builder(
							mContext).create();

					alertDialog.setTitle("Failed!");
					alertDialog.setMessage("Error occured");

					alertDialog.setButton2("Retry",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									// An AsyncTask can execute only once, so Retry builds a new
									// task with the same URL, context and params.
									new BackGroundTask(
											URL, mContext,
											postparams).execute();
									alertDialog.dismiss();
								}
							});

					alertDialog
							.setButton("Cancel",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
											alertDialog.dismiss();

										}
									});

					alertDialog.show();
				} else if (result.trim().equals("SUCCESS")) {
					if (URL.trim().equals(
							"https://service.example/android/andr_balance.php")) {

					 
				}
			}
			}

		}

	}
	
	

}
