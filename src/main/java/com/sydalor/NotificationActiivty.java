/*
 * Hosts a two-drawer screen whose left menu, chosen from the numeric member type in
 * ParentSession.type and the special value in Sessiondata, swaps fragments into
 * R.id.frame_container and labels them in the action bar's custom view. The right drawer lists
 * account rows built from ParentSession.RightSlide and handles change password, a customer care
 * call fetched over Volley, and logout. A Handler loop started in onCreate fetches a header string
 * every INTERVAL through scrollingnotification, stores it in Sessiondata and shows it in
 * TextView03, while the lifecycle methods toggle running and onDestroy clears the loop.
 * ParentSession statics and the Sessiondata singleton are the state shared with other screens.
 */
package com.sydalor;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.TypedArray;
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

public class NotificationActiivty extends ActionBarActivity {

	public static final String TAG = RechargeFragmentNavigation.class
	.getSimpleName();

	/**
	 * Key used both for each HashMap in mList and as the from column of the SimpleAdapter, so a
	 * row's text is looked up under this string and bound to R.id.title.
	 */
	private final String ROWVALUE = "rowvalue";
	private static long back_pressed;
	private DrawerLayout mDrawerLayout;
	private SimpleAdapter rightAdapter;
	private ListView mDrawerList, rightdrawerlist;
	private ActionBarDrawerToggle mDrawerToggle;
	private CharSequence mDrawerTitle;
	private SimpleAdapter mAdapter;
	private List<HashMap<String, String>> mList;
	private CustomAdapter adapter;
	private CustomAdapterRight adapterright;
	private CharSequence mTitle;
	private List<RowItem> rowItems;
	private List<RightRowItem> rightrowItems;
	ActionBar actionBar;
	boolean checkSession;
	ArrayList<NameValuePair> postParameters;
	ViewPager viewPager;
	ImageView dashboard;
	TabsPagerAdapter fragmentManger;
	TypedArray menuIcons;
	TextView txt, tt, tt1;
	String timeStamp;
	SessionCreator session;
	String[] menutitles;
	int type;

	/**
	 * Created when the activity object is built on the main thread, so every runnable posted here,
	 * including the runtimer loop and mHandlerTask, runs on the UI thread and may touch views.
	 */
	Handler mHandler = new Handler();
	/**
	 * Last "Header" array read by scrollingnotification; it is written on the AsyncTask's worker
	 * thread.
	 */
	JSONArray Amount = null;
	/**
	 * Incremented once per runtimer tick that fires while running is true.
	 */
	int second = 0;
	JSONParser updatedata = new JSONParser();
	/**
	 * Endpoint posted to by scrollingnotification through JSONParser, separate from the base_url +
	 * "header.php" address used by the Volley header request.
	 */
	private static String url_header = "https://www.portal.example/android/header.php";
	// global variables
	private boolean running;
	// Timer Interval
	private static final int INTERVAL = 1000 * 60 * 2;
	/**
	 * Copies of ParentSession.id and ParentSession.type taken in onCreate; every header request
	 * sends these as memid and type, so a later change in ParentSession does not reach the loops.
	 */
	String memid, types;
	BackGroundTask mTask = null;

	/**
	 * Tab labels in the same order as the pages TapFragmentManager returns for index 0 to 3.
	 */
	private String[] tabs = { "Auto", "MNP", "Data Card", "Special" };

	/**
	 * Builds the screen in a fixed order: start the header loop, fill the right drawer data, pick
	 * the menu titles, wire the drawers and action bar, create the toggle, and on a fresh start
	 * show an initial page. The posted header runnable only runs after onCreate returns, so txt is
	 * already found before its first result arrives.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.changepwdnavigation);
		memid = ParentSession.id;
		types = ParentSession.type;
		running = true;
		// runtimer posts to mHandler rather than running inline, so its first tick is queued
		// behind this method.
		runtimer();
		actionBar = getSupportActionBar();
		checkSession = MainActivity.saveLogin;
		postParameters = new ArrayList<NameValuePair>();
		// Refills ParentSession.RightSlide before the right drawer rows are copied from it below,
		// so those rows come from this call's five entries.
		refreshBalance();
		txt = (TextView) findViewById(R.id.TextView03);
		txt.setSelected(true);
		session = new SessionCreator(getApplicationContext());
		// Computed once, so every customer care request from this screen sends the creation time,
		// not the time of the tap.
		timeStamp = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
		.format(Calendar.getInstance().getTime());
		mTitle = mDrawerTitle = getTitle();
		// menutitles is chosen from this parse, while updateDisplay_2 parses ParentSession.type
		// again into its own local; the two must see the same value or a click index would meet a
		// different title array and case list.
		type = Integer.parseInt(ParentSession.type);

		// type is tested as < 4, then the special type 4, then > 3, which between them cover every integer.
		// Integer.parseInt throws NumberFormatException if ParentSession.type is not numeric.
		if (type < 4) {
			menutitles = getResources().getStringArray(R.array.titles);
		} else if ((type == 4)
				&& Sessiondata.getInstance().getParentspecial()
				.equals("10001")) {
			menutitles = getResources().getStringArray(R.array.titlesthirs);
		} else if (type > 3) {
			menutitles = getResources().getStringArray(R.array.titlessecond);
		}

		menuIcons = getResources().obtainTypedArray(R.array.icons);
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerList = (ListView) findViewById(R.id.left_drawer);
		rightdrawerlist = (ListView) findViewById(R.id.right_drawer);

		mList = new ArrayList<HashMap<String, String>>();
		txt.setText(Sessiondata.getInstance().getHeadervalues());

		rowItems = new ArrayList<RowItem>();
		rightrowItems = new ArrayList<RightRowItem>();

		// One single-entry map per title, in array order, so a left drawer position equals an
		// index into menutitles and a case in updateDisplay_2.
		for (int i = 0; i < menutitles.length; i++) {
			HashMap<String, String> hm = new HashMap<String, String>();
			hm.put(ROWVALUE, menutitles[i]);
			mList.add(hm);
			Log.e("TAG", "mList" + mList.size());
		}

		mDrawerLayout.openDrawer(GravityCompat.END);
		getSupportActionBar().setHomeButtonEnabled(true);
		LayoutInflater mInflater = LayoutInflater.from(this);

		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayShowHomeEnabled(true);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setHomeButtonEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);
		// Set custom view on action bar.
		View mCustomView = mInflater.inflate(R.layout.checkcustom, null);
		actionBar.setCustomView(mCustomView);

		// Find dashboard control and set the click event to go back dashboard
		dashboard = (ImageView) actionBar.getCustomView().findViewById(
				R.id.dashboardcustom);
		// Clears both Sessiondata sync flags before going to DashboardActivity; with
		// syncforchangepwd at 0, a later first display at position 8 for type below 4 shows
		// Change_Password_Fragment instead of Syndata.
		dashboard.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Sessiondata.getInstance().setSyncforchangepwd(0);
				Sessiondata.getInstance().setSyncvalidation(0);
				Intent dash = new Intent(getApplicationContext(),
						DashboardActivity.class);
				startActivity(dash);
			}
		});

		tt = (TextView) actionBar.getCustomView().findViewById(R.id.searchfield);

		tt1 = (TextView) actionBar.getCustomView().findViewById(
				R.id.searchfieldddddd);

		// Balance text is only written when Sessiondata holds one; otherwise the view keeps its
		// layout text.
		if (Sessiondata.getInstance().getBalance() != null) {
			tt1.setText(Sessiondata.getInstance().getBalance());
		}

		if (mDrawerLayout.isDrawerOpen(rightdrawerlist)) {
			mDrawerLayout.closeDrawer(rightdrawerlist);
		}

		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayShowTitleEnabled(false);

		// Recycle the typed array
		menuIcons.recycle();

		// Retrieve all our values

		String[] rightvalues = ParentSession.RightSlide
				.toArray(new String[ParentSession.RightSlide.size()]);
		// RightSlide holds five entries after refreshBalance, so rows 0 to 4 are welcome, mobile,
		// change password, call customer care and logout, matching the positions
		// RightSlideitemListener tests.
		for (int i = 0; i < rightvalues.length; i++) {
			RightRowItem items = new RightRowItem(rightvalues[i]);
			rightrowItems.add(items);
		}

		ParentSession.logintype = "Data Success";

		String[] from = new String[] { ROWVALUE };
		int[] to = new int[] { R.id.title };
		String[] rightfrom = new String[] { ROWVALUE };
		int[] rightto = new int[] { R.id.title };

		// Left drawer uses a plain SimpleAdapter over mList; the right drawer uses
		// CustomAdapterRight over rightrowItems.
		mAdapter = new SimpleAdapter(getApplicationContext(), mList,
				R.layout.list_item, from, to);
		mDrawerList.setAdapter(mAdapter);

		adapterright = new CustomAdapterRight(getApplicationContext(),
				rightrowItems);
		rightdrawerlist.setAdapter(adapterright);

		mDrawerList.setOnItemClickListener(new SlideitemListener());
		rightdrawerlist
		.setOnItemClickListener(new RightSlideitemListener());

		// mDrawerToggle has not been assigned before this point in onCreate, so the condition is
		// true on every creation and the three views are looked up again before the toggle is
		// built. onPostCreate, onConfigurationChanged and onOptionsItemSelected rely on it being
		// non-null.
		if (mDrawerLayout == null || mDrawerList == null
				|| rightdrawerlist == null || mDrawerToggle == null) {
			mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
			mDrawerList = (ListView) findViewById(R.id.left_drawer);
			rightdrawerlist = (ListView) findViewById(R.id.right_drawer);
			mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
					R.drawable.ic_drawer, R.string.drawer_open,
					R.string.drawer_close) {
				// Only the left drawer changes the title and menu; closing or opening the right
				// drawer fails the equals check and does nothing.
				public void onDrawerClosed(View view) {
					if (view.equals(mDrawerList)) {
						getSupportActionBar().setTitle(mDrawerTitle);
						supportInvalidateOptionsMenu();
						mDrawerToggle.syncState();
					}
				}

				// Opening the left drawer shows the app name and calls
				// supportInvalidateOptionsMenu, which leads to onPrepareOptionsMenu hiding the
				// action items.
				public void onDrawerOpened(View drawerView) {
					if (drawerView.equals(mDrawerList)) {
						getSupportActionBar().setTitle(getString(R.string.app_name));
						supportInvalidateOptionsMenu();
						mDrawerToggle.syncState();
					}
				}

				public void onDrawerSlide(View drawerView, float slideOffset) {

				}
			};
		}
		// Set the drawer toggle as the DrawerListener
		mDrawerLayout.setDrawerListener(mDrawerToggle);
		// Skipped when the activity is recreated with saved state, leaving the fragment restored
		// by the fragment manager in place. Initial positions are 8 for type below 4, 6 for the
		// special type 4 member and 4 for other types above 3; the last two both land on
		// DayReportData.
		if (savedInstanceState == null) {
			// on first time display view for first nav item
			if (type < 4) {
				updateDisplay_2(8);
			} else if ((type == 4)
					&& Sessiondata.getInstance().getParentspecial()
					.equals("10001")) {
				updateDisplay_2(6);
			} else if (type > 3) {
				updateDisplay_2(4);
			}
		}
	}

	/**
	 * Rebuilds the shared ParentSession.RightSlide list with five fixed labels; clearing first
	 * keeps repeated calls from appending, so after two calls the list still has five entries.
	 */
	public void refreshBalance() {

		ParentSession.RightSlide.clear();
		ParentSession.RightSlide.add("Welcome " + ParentSession.name);
		ParentSession.RightSlide.add("Mobile: " + ParentSession.mobile);
		ParentSession.RightSlide.add("Change Password");
		ParentSession.RightSlide.add("Call customer care");
		ParentSession.RightSlide.add("Logout");

	}

	/**
	 * Stores the title and forwards it to the support action bar; showing the bar title is turned
	 * off in onCreate, so the visible label is the custom view's tt instead.
	 */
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
	 * Displaying fragment view for selected nav drawer list item
	 */
	class SlideitemListener implements ListView.OnItemClickListener {

		/**
		 * Sets syncforchangepwd to 1 before dispatching, so a left drawer tap on position 8 for
		 * type below 4 always opens Syndata.
		 */
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

			Sessiondata.getInstance().setSyncforchangepwd(1);
			updateDisplay_2(position);

		}
	}

	/**
	 * Handles clicks on the right slider items
	 */

	class RightSlideitemListener implements ListView.OnItemClickListener {
		/**
		 * Positions follow the RightSlide order; taps on 0 and 1 (welcome and mobile) have no
		 * action.
		 */
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

			// Call customer care: requests the care number with the Sessiondata member id and the
			// fixed timeStamp.
			if (position == 3) {
				attemptSignIn(Sessiondata.getInstance().getMemberid(),
						timeStamp);

			}

			// Switches the content to the password screen.
			if (position == 2) {
				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container,
								Change_Password_Fragment.newInstance(),
								Change_Password_Fragment.TAG).commit();
				tt.setText("Change Password");

				// Resets the flag so a later updateDisplay_2(8) from onCreate picks the password
				// screen rather than Syndata.
				Sessiondata.getInstance().setSyncforchangepwd(0);
				mDrawerLayout.closeDrawer(rightdrawerlist);
			}

			// Logout ends the session through SessionCreator and closes this activity.
			if (position == 4) {
				Sessiondata.getInstance().setSyncforchangepwd(0);
				Log.e("test", "logout" + MainActivity.saveLogin);
				session.logoutUser();
				finish();
			}

		}

	}

	/**
	 * Maps a drawer position to a fragment for the current member type, replacing whatever is in
	 * frame_container, setting tt to the matching title and closing the left drawer. Positions
	 * without a case fall to default and change nothing. The last case of each branch (13, 10 or
	 * 7) logs out instead of showing a page.
	 */
	private void updateDisplay_2(int position) {
		int type = Integer.parseInt(ParentSession.type);
		// Branch order matters. type 4 with parentspecial "10001" is tested before the general
		// type > 3 case, so that member gets its own set of cases.
		if (type < 4) {
			switch (position) {
			case 0:
				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container,
								Recharge_Fragment.newInstance(),
								Recharge_Fragment.TAG).commit();
				// menutitles[position] needs position inside the title array chosen in onCreate;
				// the case numbers assume that array's order.
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;

			case 1:
				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container,
								Payment_Fragment.newInstance(),
								Payment_Fragment.TAG).commit();
				tt.setText(menutitles[position]);

				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			case 2:
				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container,
								Report_Fragment.newInstance(),
								Report_Fragment.TAG).commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			case 3:
				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container,
								Complaint_Fragment.newInstance(),
								Complaint_Fragment.TAG).commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			case 4:
				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container,
								Transfer.newInstance(),
								Transfer.TAG).commit();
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
								Bank_fragment.newInstance(), Bank_fragment.TAG)
						.commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			case 8:
				// The flag is 1 after any left drawer tap, so the else branch is only reached when
				// the flag is not 1, which in the shown code means the call from onCreate.
				if (Sessiondata.getInstance().getSyncforchangepwd() == 1) {
					getSupportFragmentManager()
							.beginTransaction()
							.replace(R.id.frame_container, Syndata.newInstance(),
									Syndata.TAG).commit();
					tt.setText(menutitles[position]);
				} else {
					getSupportFragmentManager()
							.beginTransaction()
							.replace(R.id.frame_container,
									Change_Password_Fragment.newInstance(),
									Change_Password_Fragment.TAG).commit();
					tt.setText("Change Password");
					mDrawerLayout.closeDrawer(rightdrawerlist);
				}
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			case 9:
				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container,
								PaymentFragment.newInstance(),
								PaymentFragment.TAG).commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			case 10:
				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container,
								DayData.newInstance(),
								DayData.TAG).commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			case 11:
				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container,
								DayReportData.newInstance(),
								DayReportData.TAG).commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			case 12:
				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container, Billdata.newInstance(),
								Billdata.TAG).commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			case 13:
				session.logoutUser();
				finish();
				break;

			default:
				break;
			}
		} else if ((type == 4)
				&& Sessiondata.getInstance().getParentspecial().equals("10001")) {

			// Eleven cases for the special type 4 member; a fragment can sit at a different
			// position than in the type below 4 list, e.g. Bank_fragment is 5 here and 7 there.
			switch (position) {
			case 0:
				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container,
								Recharge_Fragment.newInstance(),
								Recharge_Fragment.TAG).commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;

			case 1:
				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container,
								Payment_Fragment.newInstance(),
								Payment_Fragment.TAG).commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			case 2:
				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container,
								Report_Fragment.newInstance(),
								Report_Fragment.TAG).commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			case 3:
				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container,
								Complaint_Fragment.newInstance(),
								Complaint_Fragment.TAG).commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;

			case 4:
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
								Bank_fragment.newInstance(), Bank_fragment.TAG)
						.commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			case 6:
				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container,
								DayReportData.newInstance(),
								DayReportData.TAG).commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;

			case 7:
				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container, Billdata.newInstance(),
								Billdata.TAG).commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			case 8:
				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container, Syndata.newInstance(),
								Syndata.TAG).commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			case 9:
				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container,
								PaymentFragment.newInstance(),
								PaymentFragment.TAG).commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			case 10:
				session.logoutUser();
				finish();
				break;

			default:
				break;
			}
		} else if (type > 3) {

			// Eight cases for other types above 3, with DayReportData at 4 and Syndata at 5.
			switch (position) {
			case 0:
				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container,
								Recharge_Fragment.newInstance(),
								Recharge_Fragment.TAG).commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;

			case 1:
				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container,
								Payment_Fragment.newInstance(),
								Payment_Fragment.TAG).commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			case 2:
				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container,
								Report_Fragment.newInstance(),
								Report_Fragment.TAG).commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			case 3:
				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container,
								Complaint_Fragment.newInstance(),
								Complaint_Fragment.TAG).commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			case 4:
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
						.replace(R.id.frame_container, Syndata.newInstance(),
								Syndata.TAG).commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			case 6:
				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container,
								PaymentFragment.newInstance(),
								PaymentFragment.TAG).commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			case 7:
				session.logoutUser();
				finish();
				break;

			default:
				break;
			}
		}
	}

	/**
	 * Gives the toggle the first chance at the home button; otherwise only rightSlider is handled
	 * here.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {

		// The action bar home/up action should open or close the drawer.
		// ActionBarDrawerToggle will take care of this.

		if (mDrawerToggle.onOptionsItemSelected(item)) {
			return true;
		}

		switch (item.getItemId()) {
		case R.id.rightSlider:
			// Refreshes ParentSession.RightSlide; the right drawer adapter keeps the rightrowItems
			// built from that list in onCreate.
			refreshBalance();
			mDrawerToggle.onOptionsItemSelected(item);
			mDrawerLayout.openDrawer(GravityCompat.END);
			if (mDrawerLayout.isDrawerOpen(rightdrawerlist)) {
				mDrawerLayout.closeDrawer(rightdrawerlist);
			}
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	/***
	 * Called when invalidateOptionsMenu() is triggered
	 */

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// if nav drawer is opened, hide the action items
		boolean drawerOpen = mDrawerLayout.isDrawerOpen(mDrawerList);
		// Hides every item while the left drawer is open and shows them all again when it closes;
		// reruns through supportInvalidateOptionsMenu from the toggle callbacks.
		for (int i = 0; i < menu.size(); i++) {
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
		// Pass any configuration change to the drawer toggls
		mDrawerToggle.onConfigurationChanged(newConfig);
	}

	/**
	 * Shows a progress dialog, then posts memid and time to base_url + "andr_starcare.php" through
	 * the AppController Volley queue. The success listener hands the body to parseJson and then
	 * dismisses the dialog; the error listener only logs.
	 */
	private void attemptSignIn(final String user, String time) {

		final ProgressDialog Dialog = new ProgressDialog(
				NotificationActiivty.this);
		Dialog.setMessage("Connecting to customer care service");
		Dialog.show();

		// Building post parameters
		// key and value pair
		Map<String, String> params = new HashMap<String, String>();
		params.put("memid", user);
		params.put("time", time);

		CustomJsonObjRequest obj = new CustomJsonObjRequest(Request.Method.POST,
				getResources().getString(R.string.base_url)
				+ "andr_starcare.php", params,
				new Response.Listener<JSONObject>() {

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
	 * Reads the "Star Care" array and starts one ACTION_CALL intent per element with its "care"
	 * value as a tel: URI, so an array of two elements starts two calls. A missing key or array
	 * ends the loop in the catch, after any calls already started.
	 */
	private void parseJson(JSONObject json) {
		try {

			JSONArray opParams = json.getJSONArray("Star Care");
			for (int i = 0; i < opParams.length(); i++) {
				JSONObject obj = opParams.getJSONObject(i);
				Log.d("objvalue", "" + obj);

				String phNo = obj.getString("care");
				Log.e("PhoneNumber", "PhoneNumber" + phNo);

				Intent callIntent = new Intent(Intent.ACTION_CALL);
				callIntent.setData(Uri.parse("tel:" + phNo));
				startActivity(callIntent);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * A java.util.Timer fires on its own thread at once and then every INTERVAL, and each tick
	 * posts to a Handler made on the calling thread so the Volley header request is queued from
	 * there. Any exception from the request is swallowed.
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

	/**
	 * Posts memid and a type value, passed in as phone, to base_url + "header.php"; the response
	 * goes to parseJsonforheader and errors are only logged.
	 */
	private void attemptSignInfornaivgaion(String user, String phone) {

		// Building post parameters
		// key and value pair
		Map<String, String> params = new HashMap<String, String>();
		params.put("memid", user);
		params.put("type", phone);

		CustomJsonObjRequest obj = new CustomJsonObjRequest(Request.Method.POST,
				getResources().getString(R.string.base_url) + "header.php",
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
	 * Each "Header" element overwrites the header in Sessiondata and txt, so only the last one
	 * stays: for [{"header":"A"},{"header":"B"}] txt ends showing B. An empty array leaves both
	 * unchanged.
	 */
	private void parseJsonforheader(JSONObject json) {
		try {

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

	void startRepeatingTask() {

		mHandlerTask.run();
	}

	/**
	 * Fetches once per run and then re-posts itself on mHandler after INTERVAL, so one call to
	 * startRepeatingTask starts a loop that only onDestroy's removeCallbacksAndMessages(null)
	 * stops. Unlike runtimer it does not check running.
	 */
	Runnable mHandlerTask = new Runnable() {
		@Override
		public void run() {
			Log.d("calling", "call");
			attemptSignInfornaivgaion(memid, types);
			mHandler.postDelayed(mHandlerTask, INTERVAL);
		}
	};

	/**
	 * Posts the first run at once, then re-posts itself every INTERVAL (1000 * 60 * 2 = 120000 ms,
	 * two minutes). The re-post happens whether or not running is set, so the loop continues until
	 * onDestroy removes it and only the header fetch is skipped. running is set true in onCreate
	 * and onResume, and false in onPause, onStop and onDestroy.
	 */
	private void runtimer() {

		final Handler handle = mHandler;
		handle.post(new Runnable() {
			@Override
			public void run() {
				// When running is false, the tick skips the fetch but still schedules the next
				// one.
				if (running) {
					// A new instance each tick, since an AsyncTask can be executed only once.
					new scrollingnotification().execute();

					second++;
				}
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
		running = false;
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		running = false;
		// The null token removes every pending runnable and message on mHandler, ending both the
		// runtimer loop and mHandlerTask.
		mHandler.removeCallbacksAndMessages(null);
	}
	@Override
	protected void onPause() {
		super.onPause();
		running = false;
	}
	@Override
	protected void onResume() {
		super.onResume();
		running = true;
	}

	/**
	 * doInBackground posts memid and types to url_header on a worker thread and stores the last
	 * "header" value in Sessiondata; onPostExecute then shows it in txt on the UI thread, where
	 * views may be touched.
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
			params.add(new BasicNameValuePair("memid", memid));
			params.add(new BasicNameValuePair("type", types));


			JSONObject jsoner = updatedata.makeHttpRequest(
					url_header, "POST", params);
			Log.d("ALL : headerforrecahrge", jsoner.toString());
			try {
				// A JSONException here skips the rest of the array; values stored before it
				// remain.
				Amount = jsoner.getJSONArray("Header");
				Log.d("headerdetails", "" + Amount.length());
				for (int i = 0; i < Amount.length(); i++) {
					JSONObject obj = Amount.getJSONObject(i);
					Log.d("objvalue", "" + obj);

					String id = obj.getString("header");
					Sessiondata.getInstance().setHeadervalues(id);

				}
			} catch (JSONException e) {
				e.printStackTrace();
			}


			return null;
		}

		/**
		 * Runs even if parsing failed, so txt then shows the previously stored header.
		 */
		@Override
		protected void onPostExecute(String result){
			txt.setText(Sessiondata.getInstance().getHeadervalues());
		}

	}

	/**
	 * Pager adapter for the four recharge tabs; getCount keeps the pager's index in 0 to 3, and
	 * any other index would return null.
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
	 * Runs a ParentsWebService call off the UI thread and reacts to its status string: "FAILURE"
	 * shows a retry dialog, and "SUCCESS" or any other result produces no visible action.
	 */
	public class BackGroundTask extends AsyncTask<String, Context, String> {
		String URL = null;
		private Context mContext;
		List<NameValuePair> postparams = new ArrayList<NameValuePair>();

		public BackGroundTask(String ApiURL, Context context,
				List<NameValuePair> params1) {
			URL = ApiURL;
			mContext = context;
			postparams = params1;
		}

		public BackGroundTask(String ApiURL, Context context) {
		}

		protected void onPreExecute() {
			super.onPreExecute();
			if (URL
					.trim()
					.equals("https://portal.example/android/andr_balance.php")) {

			}
		}

		@Override
		protected String doInBackground(String... params) {
			String aStatus = null;
			// A task cancelled before doInBackground starts reports "FAILURE1" instead of calling
			// the service.
			if (isCancelled()) {
				aStatus = "FAILURE1";
			} else {

				ParentsWebService aWebService = new ParentsWebService(URL,
						postparams, null);
				aStatus = aWebService.getOfferDetails();

			}
			return aStatus;
		}

		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			System.out.println("result" + result);

			if (result.trim().equals("FAILURE1")) {

			}

			else if (result.trim().equals("FAILURE")) {

				final AlertDialog alertDialog = new AlertDialog.Builder(
						mContext).create();

				alertDialog.setTitle("Failed!");
				alertDialog.setMessage("Error occured");

				alertDialog.setButton2("Retry",
						new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
							int which) {
						// Retry builds a fresh task with the same URL, context and parameters,
						// since this one cannot be executed again.
						BackGroundTask task = new BackGroundTask(URL,
								mContext, postparams);
						task.execute();
						alertDialog.dismiss();
					}
				});

				// Cancel only dismisses the dialog; nothing is retried.
				alertDialog.setButton("Cancel",
						new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
							int which) {
						alertDialog.dismiss();
					}
				});

				alertDialog.show();

			} else if (result.trim().equals("SUCCESS")
					&& URL.trim().equals(
							"https://portal.example/android/andr_balance.php")) {

			}
		}
	}
}
