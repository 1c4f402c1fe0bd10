/*
 * Hosts a navigation-drawer screen for a logged-in member and swaps content fragments into one
 * container. onCreate reads the member's name, mobile, id, type and parent from the "LOGIN"
 * preferences. It fills the left drawer from a string array and the right drawer from the shared
 * ParentSession.RightSlide list, which refreshBalance builds. On a fresh start it shows the member
 * fragment through updateDisplay_2. Background AsyncTasks and Volley requests post the member id
 * and type to header and customer-care endpoints, store the returned balance and report rows in
 * the "LOGIN" preferences and the Sessiondata singleton, or place phone calls. A running flag,
 * switched by the lifecycle callbacks, gates the per-minute polling in runtimer.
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

public class CollectionMemberStatement extends ActionBarActivity {
	/**
	 * Values copied from the "LOGIN" preferences in onCreate. balanceset is re-read after each
	 * header poll. scrollingnotification sets balance from the first Header entry's "header" text
	 * and header from the second entry's "Balance" text.
	 */
	String nameset, balanceset, mobileset, idset, typeset, parentset,
			balanced, balance;
	/**
	 * Parsed from typeset in onCreate and again in updateDisplay_2. If typeset is null or not
	 * numeric, the NumberFormatException is caught and the field keeps its old value, 0 at first,
	 * which selects the first menu branch.
	 */
	int type;
	SessionCreator session;
	private DrawerLayout mDrawerLayout;
	private ListView mDrawerList;
	private ActionBarDrawerToggle mDrawerToggle;
	private CharSequence mDrawerTitle;
	private CharSequence mTitle;
	public static final String MyPREFERENCESBIGLOGIN = "MyPrefsbiglogin";
	SharedPreferences sharedpreferencesbiglogin;
	TypedArray menuIcons;
	private List<RowItem> rowItems;
	private List<RightRowItem> rightrowItems;
	private CustomAdapter adapter;
	private CustomAdapterRight adapterright;
	String[] menutitles;
	private SimpleAdapter rightAdapter;
	private ListView rightdrawerlist;
	boolean checkSession;
	TextView tt;
	private static long back_pressed;
	String header;
	ActionBar actionBar;
	public static final String TAG = CollectionMemberStatement.class
			.getSimpleName();
	/**
	 * Counts the ticks of runtimer in which running was true. It is copied to Sessiondata from the
	 * second such tick on.
	 */
	int second = 0;
	ArrayList<instanceReport> parsedObject;
	instanceReport newItemObject = null;
	TextView txt;
	Handler mHandler = new Handler();
	/**
	 * Set true in onCreate and onResume, and false in onPause, onStop and onDestroy. runtimer
	 * reads it before starting a header request.
	 */
	private boolean running;
	private static String url_header = "https://www.recharge-portal.example/android/header.php";
	SharedPreferences prefs;
	SharedPreferences.Editor edit;
	SharedPreferences.Editor editor;
	SharedPreferences prefsloginsepearte;
	JSONObject jsoner;
	/**
	 * Created empty in onCreate. Each scrollingnotification run appends rows to it and hands the
	 * same list to Sessiondata, because the list is not cleared between runs.
	 */
	ArrayList<instanceReport> jsonObject;
	String memid;
	String types;
	/**
	 * Balance text view inside the action bar's custom view. It is static, so the inner AsyncTask
	 * and the lifecycle methods reach it directly.
	 */
	static TextView tt1;

	/**
	 * Fetches the header line, the balance and the recharge report in one POST. On the main thread
	 * it then stores the balance in the "LOGIN" preferences and updates the action-bar texts.
	 */
	public class scrollingnotification extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		/**
		 * Runs off the main thread and only fills fields; every view update waits for
		 * onPostExecute. The time parameter is the timeStamp captured once in onCreate, so
		 * repeated runs send the same value.
		 */
		protected String doInBackground(String... args) {
			// Building Parameters
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			Log.d("idest", "" + idset);
			Log.d("typeset", "" + typeset);
			params.add(new BasicNameValuePair("memid", idset));
			params.add(new BasicNameValuePair("type", typeset));
			params.add(new BasicNameValuePair("time", timeStamp));
			params.add(new BasicNameValuePair("page", "Recharge"));
			params.add(new BasicNameValuePair("version", Sessiondata
					.getInstance().getVersioncode()));
			jsoner = updatedata.makeHttpRequest(url_header, "POST", params);
			Log.d("recharge", "" + jsoner);
			// Clears the shared report before the request, so readers see null until onPostExecute
			// stores the new list.
			Sessiondata.getInstance().setReportdata(null);
			if (jsoner != null) {

				try {
					// Each iteration reads entries 0 and 1, whatever i is, so Header needs at
					// least two entries. With only one, getJSONObject(1) throws before either
					// string is assigned, the catch prints it, and balance and header keep their
					// earlier values.
					Amount = jsoner.getJSONArray("Header");
					for (int i = 0; i < Amount.length(); i++) {
						JSONObject c = Amount.getJSONObject(i);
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
					// Amount is a field, so if "Recharge Report" is missing it still holds the
					// Header array. The row loop below then fails on getString for each of those
					// entries and skips them in its inner catch.
					Amount = jsoner.getJSONArray("Recharge Report");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			if (Amount != null) {
				for (int i = 0; i < Amount.length(); i++) {
					try {
						// A row missing any of the five keys throws inside this try, so only that
						// row is skipped and the loop continues.
						JSONObject c = Amount.getJSONObject(i);
						String rcnumber = c.getString("Number");
						String rcamount = c.getString("Amount");
						String rnetowrk = c.getString("Network");
						String rcstatus = c.getString("Status");
						String accountno = c.getString("Opid");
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

		/**
		 * Runs on the main thread. The balance is written with commit, which is synchronous, so
		 * the getString right after reads the value just stored. With a null header, putString
		 * removes the key and the balance view gets null text.
		 */
		protected void onPostExecute(String file_url) {
			Sessiondata.getInstance().setHeaderdirect(1);
			prefs = getApplicationContext().getSharedPreferences("LOGIN",
					Context.MODE_PRIVATE);
			edit = prefs.edit();
			edit.putString("balance", header);
			edit.commit();
			prefsloginsepearte = getSharedPreferences("LOGIN",
					Context.MODE_PRIVATE);
			balanceset = prefsloginsepearte.getString("balance", null);
			tt1.setText(balanceset);
			if (balance != null) txt.setText(balance);
			Log.d("jsonobjectdatasize", "" + jsonObject.size());
			// Both branches end with the report set to this activity's list. The first one clears
			// it first when Sessiondata's header-recharge counter is above 1.
			if (Sessiondata.getInstance().getHeaderrecharge() > 1) {
				Sessiondata.getInstance().setReportdata(null);
				Sessiondata.getInstance().setReportdata(jsonObject);
			} else {
				Sessiondata.getInstance().setReportdata(jsonObject);
			}
			

		}

	}

	JSONParser updatedata = new JSONParser();
	/**
	 * Kept between runs of scrollingnotification; each run reassigns it from the response.
	 */
	JSONArray Amount = null;
	/**
	 * Formatted once in onCreate as year/month/day and 24-hour time. Both AsyncTasks send it as
	 * the "time" parameter.
	 */
	String timeStamp;
	/**
	 * Four tab titles, matching the four pages that TapFragmentManager returns.
	 */
	private String[] tabs = { "Auto", "MNP", "Data Card", "Special" };
	ViewPager viewPager;
	TabsPagerAdapter fragmentManger;
	private Intent intent;

	/**
	 * The order matters. The preferences are read before refreshBalance, which puts nameset and
	 * mobileset into the right-drawer list. That list must be filled before the right drawer's
	 * items are copied from it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rechargenavigation);
		actionBar = getSupportActionBar();
		prefsloginsepearte = getSharedPreferences("LOGIN", Context.MODE_PRIVATE);
		nameset = prefsloginsepearte.getString("name", null);
		balanceset = prefsloginsepearte.getString("balance", null);
		mobileset = prefsloginsepearte.getString("mobile", null);
		idset = prefsloginsepearte.getString("id", null);
		typeset = prefsloginsepearte.getString("type", null);
		parentset = prefsloginsepearte.getString("parent", null);
		checkSession = MainActivity.saveLogin;
		txt = (TextView) findViewById(R.id.TextView03);
		txt.setSelected(true);
		running = true;

		timeStamp = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
				.format(Calendar.getInstance().getTime());
		postParameters = new ArrayList<NameValuePair>();
		intent = new Intent(this, BroadcastService.class);
		memid = idset;
		types = typeset;

		session = new SessionCreator(getApplicationContext());
		refreshBalance();

		mTitle = mDrawerTitle = getTitle();
		// valueOf of an int gives a non-null string, so the parse is attempted on every create. A
		// failure leaves type at 0.
		if (String.valueOf(type) != null) {
			try {
				type = Integer.parseInt(typeset);
			} catch (NumberFormatException e1) {
				e1.printStackTrace();
			}
		}
		menuIcons = getResources().obtainTypedArray(R.array.icons);
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerList = (ListView) findViewById(R.id.left_drawer);
		rightdrawerlist = (ListView) findViewById(R.id.right_drawer);
		mList = new ArrayList<HashMap<String, String>>();
		HashMap<String, String> hm;
		// The scrolling header text shows only when Sessiondata already holds a non-empty header.
		// Otherwise the view is removed from layout with GONE.
		if (Sessiondata.getInstance().getHeadervalues() != null
				&& !Sessiondata.getInstance().getHeadervalues().equals("")) {
			txt.setVisibility(View.VISIBLE);
			txt.setText(Sessiondata.getInstance().getHeadervalues());
		} else {
			txt.setVisibility(View.GONE);
		}

		rowItems = new ArrayList<RowItem>();
		rightrowItems = new ArrayList<RightRowItem>();

		jsonObject = new ArrayList<instanceReport>();

		// All three branches load the same array. The middle test calls parentset.equals, so
		// parentset must not be null when type is 4.
		if (type < 4) {
			menutitles = getResources().getStringArray(
					R.array.collectionupdatodis);
		} else if (type == 4 && parentset.equals("10001")) {
			menutitles = getResources().getStringArray(
					R.array.collectionupdatodis);
		} else if (type > 3) {
			menutitles = getResources().getStringArray(
					R.array.collectionupdatodis);
		}
		
		// Builds one map per title under the ROWVALUE key, which the SimpleAdapter binds to
		// R.id.title.
		for (int i = 0; i < menutitles.length; i++) {

			hm = new HashMap<String, String>();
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
		actionBar.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
		actionBar.setIcon(R.drawable.ic_logo);
		View mCustomView = mInflater.inflate(R.layout.checkcustom, null);
		actionBar.setCustomView(mCustomView);
		tt = (TextView) actionBar.getCustomView().findViewById(
				R.id.searchfield);
		dashboardcustom = (ImageView) actionBar.getCustomView().findViewById(
				R.id.dashboardcustom);
		dashboardcustom.setPadding(0, 0, 0, 0);
		tt.setGravity(Gravity.LEFT);
		// Balance view. It is shown from the cached balanceset here and in onResume, and replaced
		// after each header poll.
		tt1 = (TextView) actionBar.getCustomView()
				.findViewById(R.id.searchfieldddddd);
		dashboardcustom.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Sessiondata.getInstance().setSyncvalidation(0);
				Intent dash = new Intent(getApplicationContext(),
						DashboardActivity.class);
				startActivity(dash);
			}
		});
		try {
			tt1.setText(balanceset);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}

		menuIcons.recycle();

		// Copies the list filled by refreshBalance. Item positions here are the positions
		// RightSlideitemListener switches on.
		String[] rightvalues = ParentSession.RightSlide
				.toArray(new String[ParentSession.RightSlide.size()]);
		for (int i = 0; i < rightvalues.length; i++) {
			RightRowItem items = new RightRowItem(rightvalues[i]);
			rightrowItems.add(items);
		}
		ParentSession.logintype = "Data Success";
		String[] from = { ROWVALUE };

		int[] to = { R.id.title };

		String[] from1 = {ROWVALUE };

		int[] to1 = { R.id.title };
		mAdapter = new SimpleAdapter(getApplicationContext(), mList,
				R.layout.list_item, from, to);

		mDrawerList.setAdapter(mAdapter);

		adapterright = new CustomAdapterRight(getApplicationContext(),
				rightrowItems);
		rightdrawerlist.setAdapter(adapterright);

		mDrawerList.setOnItemClickListener(new SlideitemListener());
		rightdrawerlist
				.setOnItemClickListener(new RightSlideitemListener());


		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		// mDrawerToggle has not been created yet on the first pass, so this block runs. It builds
		// the toggle, whose callbacks react only to the left drawer.
		if (mDrawerLayout == null || mDrawerList == null
				|| rightdrawerlist == null || mDrawerToggle == null) {
			mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
			mDrawerList = (ListView) findViewById(R.id.left_drawer);
			rightdrawerlist = (ListView) findViewById(R.id.right_drawer);
			mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
					R.drawable.ic_drawer, R.string.drawer_open,
					R.string.drawer_close) {

				/** Called when a drawer has settled in a completely closed state. */
				public void onDrawerClosed(View drawerView) {
					if (drawerView.equals(mDrawerList)) {
						getSupportActionBar().setTitle(mDrawerTitle);
						supportInvalidateOptionsMenu(); // creates call to
														// onPrepareOptionsMenu()
						mDrawerToggle.setDrawerIndicatorEnabled(true);
						mDrawerToggle.syncState();
					}
				}

				/** Called when a drawer has settled in a completely open state. */
				public void onDrawerOpened(View drawerView) {
					if (drawerView.equals(mDrawerList)) {
						getSupportActionBar().setTitle(R.string.app_name);
						supportInvalidateOptionsMenu(); // creates call to
														// onPrepareOptionsMenu()
						mDrawerToggle.setDrawerIndicatorEnabled(true);
						mDrawerToggle.syncState();
					}

				}
			};
		}
		// The toggle must exist before onPostCreate and onConfigurationChanged call it.
		mDrawerLayout.setDrawerListener(mDrawerToggle);

		try {
			// Only on a fresh start does it open position 4, the CollectionMemberTablistener
			// fragment in every branch. After a restore, the fragment manager brings back the
			// previous fragment instead.
			if (savedInstanceState == null) {
				try {
					if (type < 4) {
						updateDisplay_2(4);
					} else if (type == 4 && parentset.equals("10001")) {
						updateDisplay_2(4);
					} else if (type > 3) {
						updateDisplay_2(4);
					}
				} catch (NumberFormatException e1) {
					e1.printStackTrace();
				}
			}
		} catch (java.lang.NoClassDefFoundError e1) {
			e1.printStackTrace();
		}

	}

	private SimpleAdapter mAdapter;
	private List<HashMap<String, String>> mList;
	private final String ROWVALUE = "rowvalue";
	ImageView dashboardcustom;

	/**
	 * Rebuilds the shared right-drawer list in a fixed order. Index 2 is customer care, 3 is
	 * change password, 4 is the version line and 5 is logout, as RightSlideitemListener expects.
	 */
	public void refreshBalance() {
		ParentSession.RightSlide.clear();

		ParentSession.RightSlide.add("Welcome " + nameset);
		ParentSession.RightSlide.add("Mobile: " + mobileset);
		ParentSession.RightSlide.add("Call customer care");
		ParentSession.RightSlide.add("Change Password");
		ParentSession.RightSlide
				.add("Version:" + Sessiondata.getInstance().getVersioncode());
		ParentSession.RightSlide.add("Logout");
	}

	/**
	 * Starts the collection dashboard instead of calling the default back handling. Without a
	 * finish call, this activity stays below it on the back stack.
	 */
	@Override
	public void onBackPressed() {

		Intent dash = new Intent(this, CollectionDashboard.class);
		startActivity(dash);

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
	 * Blocks the calling thread for 5000 ms. On the main thread it would freeze the UI for that
	 * time.
	 */
	private void doFakeWork() {
		try {
			Log.d("fakeworkcalling", "callin");
			Thread.sleep(5000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Passes the left-drawer position straight to updateDisplay_2, so positions must match that
	 * method's switch cases.
	 */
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
			// Position 2 dials customer care through an AsyncTask. Position 3 shows the
			// change-password fragment and closes the right drawer. Positions 5 and 6 clear stored
			// preferences, end the session and finish this activity. Position 4 does nothing.
			if (position == 2) {
				new customercare().execute();
			} else if (position == 3) {
				getSupportFragmentManager().beginTransaction()
						.replace(R.id.frame_container,
								Change_Password_Fragment.newInstance(),
								Change_Password_Fragment.TAG).commit();
				tt.setText("Change Password");
				mDrawerLayout.closeDrawer(rightdrawerlist);
			} else if (position == 4) {
			} else if (position == 5) {
				SharedPreference pref = new SharedPreference(
						getApplicationContext());
				pref.clear();
				Log.e("test", "logout" + MainActivity.saveLogin);
				session.logoutUser();
				finish();
			}else if (position == 6) {
				SharedPreference pref = new SharedPreference(
						getApplicationContext());
				pref.clear();
				Log.e("test", "logout" + MainActivity.saveLogin);
				session.logoutUser();
				finish();
			}
		}

	}

	/**
	 * Re-parses type, picks a branch, then acts on the position. Most cases replace the fragment
	 * in frame_container under its TAG, set the action-bar title from menutitles and close the
	 * left drawer. Example: type 2 with position 3 shows CollAccstatementupdatetablistener.
	 * Positions without a case do nothing. Cases that read menutitles[position] need the array to
	 * be longer than the position.
	 */
	private void updateDisplay_2(int position) {
		if (String.valueOf(type) != null) {
			try {
				type = Integer.parseInt(typeset);
			} catch (NumberFormatException e1) {
				e1.printStackTrace();
			}
		}
		if (type < 4) {
			switch (position) {
			case 0:
				Intent dashboard = new Intent(this, DashboardActivity.class);
				startActivity(dashboard);
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			case 1:
				getSupportFragmentManager().beginTransaction()
						.replace(R.id.frame_container, CollectionUpdateTablistener.newInstance(),CollectionUpdateTablistener.TAG)
						.commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			case 2:
				Sessiondata.getInstance().setStarttask(2);
				getSupportFragmentManager().beginTransaction()
						.replace(R.id.frame_container, colladdmembertablistenet.newInstance(),colladdmembertablistenet.TAG)
						.commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			case 3:
				getSupportFragmentManager().beginTransaction()
						.replace(R.id.frame_container, CollAccstatementupdatetablistener.newInstance(),CollAccstatementupdatetablistener.TAG)
						.commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			case 4:
				getSupportFragmentManager().beginTransaction()
				.replace(R.id.frame_container, CollectionMemberTablistener.newInstance(),CollectionMemberTablistener.TAG)
				.commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			// Logout clears the stored preferences and sets the start task to 2 before logoutUser.
			// finish then removes this screen.
			case 13:
				SharedPreference pref = new SharedPreference(
						getApplicationContext());
				pref.clear();
				Sessiondata.getInstance().setStarttask(2);
				session.logoutUser();
				finish();
				break;

			}

		} else if (type == 4 && parentset.equals("10001")) {
			// The type 4 branch with parent "10001". Position 0 leaves the title unchanged,
			// positions 6 to 9 only close the drawer, and logout sits at position 11 with start
			// task 0.
			switch (position) {

			case 0:
				Intent dashboard = new Intent(this,
						DashboardActivity.class);
				startActivity(dashboard);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			case 1:
				getSupportFragmentManager().beginTransaction()
						.replace(R.id.frame_container, CollectionUpdateTablistener.newInstance(),CollectionUpdateTablistener.TAG)
						.commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			case 2:
				getSupportFragmentManager().beginTransaction()
						.replace(R.id.frame_container, colladdmembertablistenet.newInstance(),colladdmembertablistenet.TAG)
						.commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			case 3:
				getSupportFragmentManager().beginTransaction()
						.replace(R.id.frame_container, CollAccstatementupdatetablistener.newInstance(),CollAccstatementupdatetablistener.TAG)
						.commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			case 4:
				getSupportFragmentManager().beginTransaction()
				.replace(R.id.frame_container, CollectionMemberTablistener.newInstance(),CollectionMemberTablistener.TAG)
				.commit();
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
				SharedPreference pref = new SharedPreference(
						getApplicationContext());
				pref.clear();
				Sessiondata.getInstance().setStarttask(0);
				session.logoutUser();
				finish();
				break;

			}
		} else if (type > 3) {
			switch (position) {
			case 0:
				Intent dashboard = new Intent(this, DashboardActivity.class);
				startActivity(dashboard);
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			case 1:
				getSupportFragmentManager().beginTransaction()
						.replace(R.id.frame_container, CollectionUpdateTablistener.newInstance(),CollectionUpdateTablistener.TAG)
						.commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			case 2:
				Sessiondata.getInstance().setStarttask(2);
				getSupportFragmentManager().beginTransaction()
						.replace(R.id.frame_container, colladdmembertablistenet.newInstance(),colladdmembertablistenet.TAG)
						.commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			case 3:
				getSupportFragmentManager().beginTransaction()
						.replace(R.id.frame_container, CollAccstatementupdatetablistener.newInstance(),CollAccstatementupdatetablistener.TAG)
						.commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			case 4:
				getSupportFragmentManager().beginTransaction()
				.replace(R.id.frame_container, CollectionMemberTablistener.newInstance(),CollectionMemberTablistener.TAG)
				.commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			case 13:
				SharedPreference pref = new SharedPreference(
						getApplicationContext());
				pref.clear();
				Sessiondata.getInstance().setStarttask(2);
				session.logoutUser();
				finish();
				break;

			}
		}

	}

	/**
	 * Hides every action-bar item while the left drawer is open. The toggle's open and close
	 * callbacks trigger this through supportInvalidateOptionsMenu.
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		for (int i = 0; i < menu.size(); i++) {
			menu.getItem(i).setVisible(!mDrawerLayout.isDrawerOpen(mDrawerList));
		}
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Matches the drawer indicator to the drawer state after any restore has finished.
		mDrawerToggle.syncState();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		mDrawerToggle.onConfigurationChanged(newConfig);
	}

	/**
	 * Requests the customer care number for this member and places a call to each "care" entry
	 * returned. If the request returns null, no call is placed.
	 */
	public class customercare extends AsyncTask<String, String, String> {
		/**
		 * Endpoint queried with the member id and time. Each "care" entry in the "Star Care" array
		 * becomes one call.
		 */
		private static final String url_customercare = "https://www.recharge-portal.example/android/andr_starcare.php";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog cannot be cancelled, so it stays up until onPostExecute dismisses it.
			// That also happens when doInBackground returns early on a null response.
			pDialog = new ProgressDialog(CollectionMemberStatement.this);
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

			// getting JSON Object
			JSONObject object = updatedata.makeHttpRequest(url_customercare,
					"POST", params);
			if (object == null) {
				return null;
			}

			try {

				JSONArray opParams = object.getJSONArray("Star Care");
				String phNo;
				for (int i = 0; i < opParams.length(); i++) {
					JSONObject c = opParams.getJSONObject(i);
					phNo = c.getString("care");
					// ACTION_CALL throws SecurityException without call permission. The catch
					// prints it and moves on to the next number.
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

		/**
		 * After completing background task Dismiss the progress dialog
		 * **/
		protected void onPostExecute(String file_url) {
			pDialog.dismiss();
		}

	}

	/**
	 * Pager adapter with four fixed pages, one recharge fragment per tab title. An index outside 0
	 * to 3 yields null, which getCount keeps out of range.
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

	ArrayList<NameValuePair> postParameters;
	ProgressDialog pDialog;

	/**
	 * Runs ParentsWebService.getOfferDetails off the main thread and reacts to its status string.
	 * "FAILURE1" means the task was cancelled and is ignored. "FAILURE" shows a retry dialog, and
	 * "SUCCESS" leads to no action.
	 */
	public class BackGroundTask extends AsyncTask<String, Context, String> {

		List<NameValuePair> postparams = new ArrayList<NameValuePair>();
		String URL = null;
		private Context mContext;

		public BackGroundTask(String string, Context context) {

		}

		/**
		 * Sets the URL, context and parameters that onPreExecute, doInBackground and the retry
		 * dialog read.
		 */
		public BackGroundTask(String url, Context context, List<NameValuePair> MyParams) {

			this.URL = url;
			this.mContext = context;
			this.postparams = MyParams;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (URL.trim().equals("https://recharge-portal.example/android/andr_balance.php")) {
			}
		}

		@Override
		protected String doInBackground(String... params) {
			String status = null;
			if (isCancelled()) {
				status = "FAILURE1";
			} else {

				ParentsWebService obj = new ParentsWebService(URL, postparams, mContext);
				status = obj.getOfferDetails();
			}
			return status;
		}

		@Override
		protected void onPostExecute(final String result) {
			super.onPostExecute(result);
			System.out.println("result" + result);

			// The result is trimmed and compared, so it must not be null.
			if (result.trim().equals("FAILURE1")) {
			} else {
				if (result.trim().equals("FAILURE")) {
					AlertDialog alertDialog = new AlertDialog.Builder(mContext)
							.create();
					alertDialog.setTitle("Failed!");
					alertDialog.setMessage("Error occured");
					alertDialog.setButton2("Retry",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									// An AsyncTask instance runs only once, so a retry builds a
									// new task with the same URL, context and parameters.
									new BackGroundTask(URL, mContext,
											postparams).execute();

									alertDialog.dismiss();

								}
							});
					alertDialog.setButton("Cancel",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {

									alertDialog.dismiss();
								}
							});
					alertDialog.show();
				} else if (result.trim().equals("SUCCESS")) {
					if (URL.trim().equals("https://recharge-portal.example/android/andr_balance.php")) {
					}
				}
			}

		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Pass the event to ActionBarDrawerToggle, if it returns
		// true, then it has handled the app icon touch event
		boolean handled = true;
		// The toggle consumes the home or drawer icon tap. Only other items reach the switch, and
		// handled stays true unless the default case asks the superclass.
		if (mDrawerToggle.onOptionsItemSelected(item)) {

		} else {
			switch (item.getItemId()) {
			case R.id.rightSlider:

				refreshBalance();
				mDrawerToggle.onOptionsItemSelected(item);

				// Opens the right drawer at the end edge after refreshBalance has rebuilt its
				// list.
				mDrawerLayout.openDrawer(Gravity.END);

				if (mDrawerLayout.isDrawerOpen(rightdrawerlist))
					mDrawerLayout.closeDrawer(rightdrawerlist);
				break;

			default:
				handled = super.onOptionsItemSelected(item);
			}
		}
		return handled;
	}

	/**
	 * Volley counterpart of the header part of scrollingnotification. It POSTs memid and type to
	 * the base URL's header.php through the app's shared request queue. The JSON reply goes to
	 * parseJsonforheader, and errors are only logged.
	 */
	private void attemptSignInfornaivgaion(String user, String phone) {

		Map<String, String> params = new HashMap<String, String>();
		params.put("memid", user);
		params.put("type", phone);
		CustomJsonObjRequest obj = new CustomJsonObjRequest(Request.Method.POST,
				getResources().getString(R.string.base_url) + "header.php",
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

		AppController.getInstance().addToRequestQueue(obj);

	}

	/**
	 * Each Header entry overwrites the Sessiondata header and the view, so the last entry wins.
	 * With two entries, the second one's "header" text is shown. A missing key stops the loop
	 * through the catch.
	 */
	private void parseJsonforheader(JSONObject json1) {

		// try parsing the returned json data

		try {

			JSONArray opParams = json1.getJSONArray("Header");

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

	/**
	 * Volley counterpart of customercare. The progress dialog is created on the calling thread and
	 * dismissed in the success listener after parseJson has placed the calls.
	 */
	private void attemptSignIn(String user, String time) {
		final ProgressDialog Dialog = new ProgressDialog(this);
		Dialog.setMessage("Connecting to customer care service");
		Dialog.show();
		Map<String, String> params = new HashMap<String, String>();

		params.put("memid", user);
		params.put("time", time);

		CustomJsonObjRequest obj = new CustomJsonObjRequest(Request.Method.POST,
				getResources().getString(R.string.base_url) + "andr_starcare.php",
				params, new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject json) {

						Log.d("userreposeforresponse", "" + json.toString());
						// Parsing json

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
	 * Same call loop as customercare.doInBackground, but it runs on the main thread from the
	 * Volley listener. A failure for one number only skips that call.
	 */
	private void parseJson(JSONObject json1) {

		// try parsing the returned json data
		try {
			JSONArray opParams = json1.getJSONArray("Star Care");
			String phNo;
			for (int i = 0; i < opParams.length(); i++) {

				JSONObject obj = opParams.getJSONObject(i);
				Log.d("objvalue", "" + obj);
				phNo = obj.getString("care");

				Log.e("PhoneNumber", "PhoneNumber" + phNo);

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

	/**
	 * Marks the activity running again and re-shows the cached balance, which may be older than
	 * the preferences if a poll finished while paused.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		running = true;
		try {
			tt1.setText(balanceset);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onStop() {
		super.onStop();
		running = false;
	}

	/**
	 * Runs the task once right away. The task then reposts itself on mHandler.
	 */
	void startRepeatingTask() {
		mHandlerTask.run();
	}

	// Refreshes the header text and reschedules itself every two minutes.
	Runnable mHandlerTask = new Runnable() {
		@Override
		public void run() {
			Log.d("cal from recharge", "call");
			attemptSignInfornaivgaion(memid, types);
			// Each run queues the next one 120000 ms (two minutes) later, so the loop continues
			// until its callbacks are removed from mHandler.
			mHandler.postDelayed(mHandlerTask, 120000);
		}
	};
	private ArrayList<instanceReport> returnParsedJsonObjectfordashboard(String result) {

		JSONObject resultObject = null;

		ArrayList<instanceReport> jsonObject = new ArrayList<instanceReport>();

		try

		{
			JSONArray jsonArray = resultObject.getJSONArray("Recharge Report");
			String rcnumber;
			String rcamount;
			String rcstatus;
			String rnetowrk;
			String accountno;

			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject child = jsonArray.getJSONObject(i);
				JSONObject c = jsonArray.getJSONObject(i);
				rcnumber = c.getString("Number");
				rcamount = c.getString("Amount");
				rnetowrk = c.getString("Network");
				rcstatus = c.getString("Status");
				accountno = c.getString("Opid");
				instanceReport newItemObject = new instanceReport(rcnumber,
						rcamount, rcstatus, rnetowrk, accountno);
				instanceReport newItemObject1 = new instanceReport(rcnumber,
						rcamount, rcstatus, rnetowrk, accountno);
			}
		} catch (Exception e) {

			e.printStackTrace();

		}

		return jsonObject;

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		running = false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		running = false;
	}

	/**
	 * The Timer fires at once and then every 120000 ms on its own thread. Each tick posts the
	 * Volley request to the Handler of the thread that called this method, and exceptions there
	 * are swallowed.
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
		timer.schedule(doAsynchronousTask, 0, 120000);
	}

	// Polls the header service once a minute while the activity is running.
	private void runtimer() {
		// Handler bound to the calling thread's looper, so the AsyncTask is started from that
		// thread.
		final Handler handle = new Handler();
		handle.post(new Runnable() {
			@Override
			public void run() {
				Log.d("runcheckfrrecharge", "" + running);
				if (running) {
					Log.d("calling reecharge", "calline recharge");
					new scrollingnotification().execute();
					second++;
					// The counter goes to Sessiondata from the second active tick on. On the first
					// tick second becomes 1 and is not stored; on the next it is 2 and is stored.
					if (second > 1) {
						Sessiondata.getInstance().setSecsonds(second);
					}
					Log.d("seond", "" + second);
				}
				// Reposts itself every 60000 ms whatever running holds, so ticks continue while
				// paused and only skip the request.
				handle.postDelayed(this, 60000);
			}
		});
	}

	/**
	 * 1000 * 60 * 2 = 120000 ms, two minutes, the same period used by mHandlerTask and
	 * callAsynchronousTask.
	 */
	private final static int INTERVAL = 1000 * 60 * 2;

	BackGroundTask mTask = null;
}
