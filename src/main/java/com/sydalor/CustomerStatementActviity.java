/*
 * Runs a money and recharge screen: it reads the member's id, name, mobile, numeric type and
 * parent from the "LOGIN" shared preferences, builds a left drawer whose menu depends on type and
 * parent, and fills a right drawer of account actions from ParentSession.RightSlide. Left drawer
 * picks go through updateDisplay_2, which swaps a fragment into frame_container and shows the
 * entry's title in the custom action bar view. Right drawer picks fetch customer care numbers and
 * dial them, open change password or the dashboard, or log out. Background tasks and Volley
 * requests post the member id to the server and write the returned header text, balance and
 * recharge report into views, preferences and the Sessiondata instance. The running flag is set in
 * onCreate and onResume and cleared in onPause, onStop and onDestroy; the runtimer loop checks it
 * before each refresh.
 */
package com.sydalor;

import android.annotation.SuppressLint;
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
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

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

@SuppressLint("NewApi") public class CustomerStatementActviity extends ActionBarActivity {
	private Intent intent;
	String[] menutitles;
	TypedArray menuIcons;
	private CharSequence mTitle;
	private DrawerLayout mDrawerLayout;
	private ListView mDrawerList;
	private ListView rightdrawerlist;
	private ActionBarDrawerToggle mDrawerToggle;
	private SimpleAdapter mAdapter;
	private List<HashMap<String, String>> mList;
	/**
	 * Key under which each left menu title is stored in the maps of mList; the SimpleAdapter's
	 * from array uses the same key, so the two must match.
	 */
	private final String ROWVALUE = "rowvalue";
	private List<RowItem> rowItems;
	private List<RightRowItem> rightrowItems;
	private CharSequence mDrawerTitle;
	boolean checkSession;
	TextView tt, txt;
	ImageView dashboardcustom;
	private CustomAdapter adapter;
	private CustomAdapterRight adapterright;
	static TextView tt1;
	private SimpleAdapter rightAdapter;
	ViewPager viewPager;
	SessionCreator session;
	TabsPagerAdapter fragmentManger;
	ProgressDialog pDialog;
	JSONParser updatedata = new JSONParser();
	public static final String TAG = RechargeFragmentNavigation.class.getSimpleName();
	SharedPreferences.Editor editor;
	SharedPreferences prefs;
	SharedPreferences prefsloginsepearte;
	SharedPreferences.Editor edit;
	public static final String MyPREFERENCESBIGLOGIN = "MyPrefsbiglogin";
	SharedPreferences sharedpreferencesbiglogin;
	String nameset, balanceset, mobileset, balance, idset, header, parentset, balanced, typeset, types;
	/**
	 * Member type parsed from the stored "type" string; if parsing fails it keeps its old value,
	 * which is 0 on first creation and so selects the type-below-4 menu.
	 */
	int type;
	private static long back_pressed;
	String memid, timeStamp;
	JSONArray Amount = null;
	ArrayList<instanceReport> jsonObject;
	ArrayList<instanceReport> parsedObject;
	ArrayList<NameValuePair> postParameters;
	instanceReport newItemObject = null;
	RechargeFragmentNavigation.BackGroundTask mTask = null;
	private static String url_header = "https://www.rechargeportal.example/android/header.php";
	/**
	 * Endpoint posted to by the customercare task; its reply carries a "Star Care" array of phone
	 * numbers.
	 */
	private static String url_customercare = "https://www.rechargeportal.example/android/andr_starcare.php";

	Handler mHandler = new Handler();
	/**
	 * Used as the repeat period by both callAsynchronousTask and mHandlerTask.
	 */
	private static final int INTERVAL = 1000 * 60 * 2; // 2 minutes
	ActionBar actionBar;
	/**
	 * The four titles line up with pages 0 to 3 of TapFragmentManager.
	 */
	private String[] tabs = { "Auto", "MNP", "Data Card", "Special" };
	JSONObject jsoner;
	/**
	 * Counts how many times the runtimer loop has started a refresh while running.
	 */
	int second = 0;


	/**
	 * The whole setup runs inside one try that catches Exception, so a failure partway through is
	 * only printed and every later step, including creating mDrawerToggle, is skipped.
	 */
	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rechargenavigation);
		try {
			actionBar = getSupportActionBar();
			// Each missing key returns null, so name, mobile, type and parent may all be null
			// before the first successful login is stored.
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
			running=true;

			//Getting current time
			timeStamp = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(Calendar.getInstance().getTime());
			postParameters = new ArrayList<NameValuePair>();
			memid = idset;
			types = typeset;
			session = new SessionCreator(getApplicationContext());

			// RightSlide has to be filled before it is copied into rightrowItems further down,
			// because the right adapter is built from that single copy.
			refreshBalance();
			mTitle = mDrawerTitle = getTitle();
			// The parse always runs because String.valueOf on an int never returns null; a null or
			// non-numeric typeset throws NumberFormatException, which is caught and leaves type
			// unchanged.
			if (String.valueOf(type) != null) {
				try {
					type = Integer.parseInt(typeset);
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
			menuIcons = getResources().obtainTypedArray(R.array.icons);
			mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
			mDrawerList = (ListView) findViewById(R.id.left_drawer);
			rightdrawerlist = (ListView) findViewById(R.id.right_drawer);

			mList = new ArrayList<HashMap<String, String>>();

			// The marquee header is shown only when Sessiondata holds a non-empty header;
			// otherwise the view is removed from the layout with GONE.
			if ((Sessiondata.getInstance().getHeadervalues() != null) && (!Sessiondata.getInstance().getHeadervalues().equals(""))) {
				txt.setVisibility(View.VISIBLE);
				txt.setText(Sessiondata.getInstance().getHeadervalues());
			} else {
				txt.setVisibility(View.GONE);
			}

			rowItems = new ArrayList<RowItem>();
			rightrowItems = new ArrayList<RightRowItem>();
			jsonObject = new ArrayList<instanceReport>();

			// Menu choice: type 0 to 3 uses moneynew; type 4 whose parent is "10001" uses
			// moneynewsecond; type 4 with another parent, or any type above 4, uses moneynewthird.
			// For example type 4 with parent "20002" falls through to the third array. When type
			// is 4, parentset must not be null, because equals is called on it.
			if (type < 4) {
				menutitles = getResources().getStringArray(R.array.moneynew);
			} else if (type == 4 && parentset.equals("10001")) {
				menutitles = getResources().getStringArray(R.array.moneynewsecond);
			} else if (type > 3) {
				menutitles = getResources().getStringArray(R.array.moneynewthird);
			}

			// SimpleAdapter binds map values by key, so each title is wrapped in a one-entry map
			// keyed by ROWVALUE.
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
			actionBar.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
			actionBar.setIcon(R.drawable.ic_logo);
			View mCustomView = mInflater.inflate(R.layout.checkcustom, null);
			actionBar.setCustomView(mCustomView);
			// tt shows the title of the current screen and is rewritten by updateDisplay_2; tt1 is
			// static and shows the balance.
			tt = (TextView) actionBar.getCustomView().findViewById(R.id.searchfield);
			dashboardcustom = (ImageView) actionBar.getCustomView().findViewById(R.id.dashboardcustom);
			dashboardcustom.setPadding(0, 0, 0, 0);
			tt.setGravity(Gravity.LEFT);
			tt1 = (TextView) actionBar.getCustomView().findViewById(R.id.searchfieldddddd);

			// Resets the sync validation value in Sessiondata to 0 before opening
			// AgentDashboardActivity.
			dashboardcustom.setOnClickListener(new OnClickListener() {

				@Override public void onClick(View v) {
					Sessiondata.getInstance().setSyncvalidation(0);
					Intent dash = new Intent(getApplicationContext(), AgentDashboardActivity.class);
					startActivity(dash);
				}
			});

			try {
				tt1.setText(Sessiondata.getInstance().getBalanceformoneytransfer());
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}

			// The icon array is not read after this point, so it is released right away.
			menuIcons.recycle();

			// Copies the seven entries that refreshBalance added; RightSlideitemListener relies on
			// this order when it handles positions 2 to 6.
			String[] rightvalues = ParentSession.RightSlide.toArray(new String[ParentSession.RightSlide.size()]);
			for (int i = 0; i < rightvalues.length; i++) {
				RightRowItem items = new RightRowItem(rightvalues[i]);
				rightrowItems.add(items);
			}

			ParentSession.logintype = "Data Success";

			// Each ROWVALUE string goes into the R.id.title view of a list_item row.
			String[] from = { ROWVALUE };
			int[] to = { R.id.title };
			mAdapter = new SimpleAdapter(getApplicationContext(), mList, R.layout.list_item, from, to);
			mDrawerList.setAdapter(mAdapter);

			adapterright = new CustomAdapterRight(getApplicationContext(), rightrowItems);
			rightdrawerlist.setAdapter(adapterright);

			mDrawerList.setOnItemClickListener(new SlideitemListener());

			// right side slider menu
			rightdrawerlist.setOnItemClickListener(new RightSlideitemListener());

			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setHomeButtonEnabled(true);
			// mDrawerToggle is never assigned before this check in onCreate, so the block always
			// runs, finds the same views again and creates the toggle.
			if (mDrawerLayout == null || mDrawerList == null || rightdrawerlist == null || mDrawerToggle == null) {
				mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
				mDrawerList = (ListView) findViewById(R.id.left_drawer);
				rightdrawerlist = (ListView) findViewById(R.id.right_drawer);
				mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.drawable.ic_drawer, R.string.drawer_open,
				                                          R.string.drawer_close) {
					@SuppressWarnings("deprecation") @Override public void onDrawerClosed(View drawerView) {

						// Only the left drawer changes the title and refreshes the options menu;
						// opening or closing the right drawer is ignored here.
						if (drawerView.equals(mDrawerList)) {

							getSupportActionBar().setTitle(mDrawerTitle);
							supportInvalidateOptionsMenu();
							mDrawerToggle.setDrawerIndicatorEnabled(true);
							mDrawerToggle.syncState();
						}
					}

					@Override public void onDrawerOpened(View drawerView) {

						if (drawerView.equals(mDrawerList)) {

							getSupportActionBar().setTitle(getString(R.string.app_name));
							// calling onPrepareOptionsMenu() to show action bar icons
							supportInvalidateOptionsMenu();
							mDrawerToggle.setDrawerIndicatorEnabled(true);
							mDrawerToggle.syncState();
						}
					}
				};
			}

			// The toggle must exist before it is registered as the drawer listener, which is why
			// this follows the block above.
			mDrawerLayout.setDrawerListener(mDrawerToggle);
			// To launch Default fragment

			if (savedInstanceState == null) {
				// Runs only on first creation; after recreation the fragment manager restores the
				// fragment that was shown. Both default positions open
				// CustomerStatemtnPageAdapter: it is entry 5 in the type-below-4 menu and entry 3
				// in the other two.
				try {
					try {
						if (type < 4) {
							updateDisplay_2(5);
						} else if (type == 4 && parentset.equals("10001")) {
							updateDisplay_2(3);
						} else if (type > 3) {
							updateDisplay_2(3);
						}
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
				} catch (NoClassDefFoundError e) {
					e.printStackTrace();
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Rebuilds the shared right drawer list in a fixed order: 0 greeting, 1 mobile, 2 customer
	 * care, 3 change password, 4 version, 5 money dashboard, 6 logout. RightSlideitemListener maps
	 * clicks to actions by these positions.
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

	@Override public void setTitle(CharSequence title) {
		mTitle = title;
		getSupportActionBar().setTitle(mTitle);
	}

	@Override public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	/**
	 * Blocks the calling thread for five seconds, so it must not be called on the main thread.
	 */
	private void doFakeWork() {
		try {
			Log.d("fakeworkcalling", "callin");
			Thread.sleep(5000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	@SuppressWarnings("unused") // Used When One Of The Drawer Items Is Selected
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
				// replace removes whatever fragment frame_container holds and adds the new one
				// under its TAG.
				getSupportFragmentManager().beginTransaction()
				                           .replace(R.id.frame_container, MoneyFragmentAdapter.newInstance(), MoneyFragmentAdapter.TAG)
				                           .commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;

			case 1:
				getSupportFragmentManager().beginTransaction()
				                           .replace(R.id.frame_container, PurchaseAdapter.newInstance(), PurchaseAdapter.TAG).commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;

			case 2:
				getSupportFragmentManager().beginTransaction()
				                           .replace(R.id.frame_container, MtTrasnferStockAdapter.newInstance(), MtTrasnferStockAdapter.TAG)
				                           .commit();
				tt.setText(menutitles[position]);
				break;

			case 3:
				getSupportFragmentManager().beginTransaction()
				                           .replace(R.id.frame_container, MTTransferAdapter.newInstance(), MTTransferAdapter.TAG).commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			case 4:
				getSupportFragmentManager().beginTransaction()
				                           .replace(R.id.frame_container, MTFullStatementAdapter.newInstance(),
				                                    MTFullStatementAdapter.TAG).commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			case 5:
				getSupportFragmentManager().beginTransaction()
				                           .replace(R.id.frame_container, CustomerStatemtnPageAdapter.newInstance(),
				                                    CustomerStatemtnPageAdapter.TAG).commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			case 6:
				getSupportFragmentManager().beginTransaction()
				                           .replace(R.id.frame_container, MemberBalance.newInstance(), MemberBalance.TAG).commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			default:
				break;
			}
		} else if (type == 4 && parentset.equals("10001")) {
			switch (position) {
			case 0:
				getSupportFragmentManager().beginTransaction()
				                           .replace(R.id.frame_container, MoneyFragmentAdapter.newInstance(), MoneyFragmentAdapter.TAG)
				                           .commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;

			case 1:
				getSupportFragmentManager().beginTransaction()
				                           .replace(R.id.frame_container, PurchaseAdapter.newInstance(), PurchaseAdapter.TAG).commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;

			case 2:
				getSupportFragmentManager().beginTransaction()
				                           .replace(R.id.frame_container, MTFullStatementAdapter.newInstance(),
				                                    MTFullStatementAdapter.TAG).commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			case 3:
				getSupportFragmentManager().beginTransaction()
				                           .replace(R.id.frame_container, CustomerStatemtnPageAdapter.newInstance(),
				                                    CustomerStatemtnPageAdapter.TAG).commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			default:
				break;
			}
		} else if (type > 3) {
			switch (position) {
			case 0:
				getSupportFragmentManager().beginTransaction()
				                           .replace(R.id.frame_container, MoneyFragmentAdapter.newInstance(), MoneyFragmentAdapter.TAG)
				                           .commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;

			case 1:
				getSupportFragmentManager().beginTransaction()
				                           .replace(R.id.frame_container, PurchaseAdapter.newInstance(), PurchaseAdapter.TAG).commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;

			case 2:
				getSupportFragmentManager().beginTransaction()
				                           .replace(R.id.frame_container, MTFullStatementAdapter.newInstance(),
				                                    MTFullStatementAdapter.TAG).commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			case 3:
				getSupportFragmentManager().beginTransaction()
				                           .replace(R.id.frame_container, CustomerStatemtnPageAdapter.newInstance(),
				                                    CustomerStatemtnPageAdapter.TAG).commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Hides every action bar item while the left drawer is open; the toggle callbacks call
	 * supportInvalidateOptionsMenu so that this runs again after each open or close.
	 */
	@Override public boolean onPrepareOptionsMenu(Menu menu) {
		for (int i = 0; i < menu.size(); i++)
			menu.getItem(i).setVisible(!mDrawerLayout.isDrawerOpen(mDrawerList));
		return super.onPrepareOptionsMenu(menu);
	}

	/**
	 * Syncing after the drawer state has been restored keeps the drawer icon in step with whether
	 * the left drawer is open.
	 */
	@Override protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		mDrawerToggle.syncState();
	}

	/**
	 * The toggle has to see configuration changes so its indicator can be laid out again for the
	 * new configuration.
	 */
	@Override public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		mDrawerToggle.onConfigurationChanged(newConfig);
	}

	/**
	 * The clicked row position is passed straight to updateDisplay_2 as the menu position.
	 */
	class SlideitemListener implements OnItemClickListener {
		@Override public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
			updateDisplay_2(position);
		}
	}

	class RightSlideitemListener implements OnItemClickListener {

		@Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

			// Positions follow the order from refreshBalance; rows 0, 1 and 4 (greeting, mobile,
			// version) have no action.
			if (position == 2) {
				new customercare().execute();
			} else if (position == 3) {
				getSupportFragmentManager().beginTransaction()
				                           .replace(R.id.frame_container, Change_Password_Fragment.newInstance(),
				                                    Change_Password_Fragment.TAG).commit();
				tt.setText("Change Password");
				mDrawerLayout.closeDrawer(rightdrawerlist);

			} else if (position == 4) {

			} else if (position == 5) {
				Intent moneydashbaord = new Intent(CustomerStatementActviity.this, AgentDashboardActivity.class);
				startActivity(moneydashbaord);
			} else if (position == 6) {
				// Logout clears the app's SharedPreference store, ends the session through
				// SessionCreator, and then closes this activity.
				SharedPreference pref = new SharedPreference(getApplicationContext());
				pref.clear();
				Log.e("test", "logout" + MainActivity.saveLogin);
				session.logoutUser();
				finish();
			}
		}
	}

	/**
	 * Refreshes the header, balance and recharge report from the header endpoint; the network call
	 * runs in doInBackground and the results are published in onPostExecute on the main thread.
	 */
	public class scrollingnotification extends AsyncTask<String, String, String> {
		@Override protected void onPreExecute() {
			super.onPreExecute();

		}

		/**
		 * Posts memid, type, the timestamp taken in onCreate, the page name "Recharge" and the app
		 * version.
		 */
		@Override protected String doInBackground(String... args) {

			List<NameValuePair> params = new ArrayList<NameValuePair>();
			Log.d("idest", "" + idset);
			Log.d("typeset", "" + typeset);
			params.add(new BasicNameValuePair("memid", idset));
			params.add(new BasicNameValuePair("type", typeset));
			params.add(new BasicNameValuePair("time", timeStamp));
			params.add(new BasicNameValuePair("page", "Recharge"));
			params.add(new BasicNameValuePair("version",Sessiondata.getInstance().getVersioncode()));
			jsoner = updatedata.makeHttpRequest(url_header, "POST", params);
			Log.d("recharge", "" + jsoner);
			// The report is cleared before parsing, so readers of Sessiondata get null until
			// onPostExecute stores the new list.
			Sessiondata.getInstance().setReportdata(null);
			if (jsoner!=null) {
				try {
					// Element 0 supplies the "header" text, which goes into balance, and element 1
					// supplies "Balance", which goes into header. The loop reads the same two
					// elements on every pass, so the Header array needs at least two elements, or
					// the JSONException is caught and both fields keep their old values.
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
			if (jsoner!=null) {
				try {
					// Amount is reused for the report; if "Recharge Report" is missing, Amount
					// still holds the Header array and each of its rows fails on "Number" with a
					// caught exception.
					Amount = jsoner.getJSONArray("Recharge Report");
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
			}

			if (Amount!=null)
				for (int j = 0; j < Amount.length(); j++) {
					try {
						JSONObject jsonChildNode = Amount.getJSONObject(j);
						String rcnumber = jsonChildNode.getString("Number");
						String rcamount = jsonChildNode.getString("Amount");
						String rnetowrk = jsonChildNode.getString("Network");
						String rcstatus = jsonChildNode.getString("Status");
						String accountno = jsonChildNode.getString("Opid");
						newItemObject = new instanceReport(rcnumber, rcamount, rcstatus, rnetowrk, accountno);
						jsonObject.add(newItemObject);

					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
			return null;
		}

		/**
		 * Writes the "Balance" value into preferences with a synchronous commit, reads it back for
		 * tt1, and shows the header text in txt only when one was received.
		 */
		@Override protected void onPostExecute(String file_url) {
			Sessiondata.getInstance().setHeaderdirect(1);
			prefs = getApplicationContext().getSharedPreferences("LOGIN", Context.MODE_PRIVATE);
			edit = prefs.edit();
			edit.putString("balance", header);
			edit.commit();

			prefsloginsepearte = getSharedPreferences("LOGIN", Context.MODE_PRIVATE);
			balanceset = prefsloginsepearte.getString("balance", null);
			tt1.setText(balanceset);

			if (balance != null) txt.setText(balance);
			Log.d("jsonobjectdatasize",""+jsonObject.size());
			// Both branches end with jsonObject stored as the report data.
			if (Sessiondata.getInstance().getHeaderrecharge()>1){
				Sessiondata.getInstance().setReportdata(null);
				Sessiondata.getInstance().setReportdata(jsonObject);
			}else{
				Sessiondata.getInstance().setReportdata(jsonObject);
			}
		}

	}

	//***********get customer care number*********************//
	public class customercare extends AsyncTask<String, String, String> {
		/**
		 * Shows a progress dialog that cannot be cancelled; it stays up until onPostExecute, which
		 * runs even when the request returns null.
		 */
		@Override protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(CustomerStatementActviity.this);
			pDialog.setMessage("Connecting to Customer Care Service");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		/**
		 * For each entry of the "Star Care" array, starts an ACTION_CALL to that number, so a
		 * reply with several numbers starts several calls. A SecurityException, thrown when the
		 * call permission is missing, is caught for each number.
		 */
		@Override protected String doInBackground(String... args) {
			// getting customer care number from server
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("memid", idset));
			params.add(new BasicNameValuePair("time", timeStamp));
			JSONObject js = updatedata.makeHttpRequest(url_customercare, "POST", params);
			if (js == null) {
				return null;
			}
			try {
				JSONArray careNumbers = js.getJSONArray("Star Care");
				for (int i = 0; i < careNumbers.length(); i++) {

					JSONObject c = careNumbers.getJSONObject(i);
					String phNo = c.getString("care");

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

		@Override protected void onPostExecute(String file_url) {
			pDialog.dismiss();

		}

	}



	/**
	 * Runs a ParentsWebService request and reacts to its status string: "FAILURE1" means the task
	 * was cancelled and nothing is shown, "FAILURE" shows a retry dialog, and "SUCCESS" takes no
	 * visible action.
	 */
	public class BackGroundTask extends AsyncTask<String, Context, String> {

		private Context mContext;
		List<NameValuePair> postparams = new ArrayList<NameValuePair>();
		String URL = null;

		public BackGroundTask(String string, Context context) {

		}

		public BackGroundTask(String nurl, Context ncontext, List<NameValuePair> nparams) {
			URL = nurl;
			mContext = ncontext;
			postparams = nparams;
		}

		@Override protected void onPreExecute() {
			super.onPreExecute();
			if (URL.trim().equals("https://rechargeportal.example/android/andr_balance.php")) {

			}
		}

		/**
		 * isCancelled is checked once before the network call; a cancel that comes later does not
		 * stop getOfferDetails.
		 */
		@Override protected String doInBackground(String... arg0) {
			String aStatus = null;
			if (isCancelled()) {
				aStatus = "FAILURE1";
			} else {
				// NetworkCall
				ParentsWebService aWebService = new ParentsWebService(URL, postparams, mContext);
				aStatus = aWebService.getOfferDetails();
			}
			return aStatus;
		}

		@Override protected void onPostExecute(String result) {
			super.onPostExecute(result);
			System.out.println("result" + result);

			if (!result.trim().equals("FAILURE1")) {
				if (result.trim().equals("FAILURE")) {
					final AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
					alertDialog.setTitle("Failed!");
					alertDialog.setMessage("Error occured");
					alertDialog.setButton2("Retry", new DialogInterface.OnClickListener() {
						@Override public void onClick(DialogInterface dialog, int which) {
							// An AsyncTask runs only once, so a retry builds a new task with the
							// same URL, context and parameters.
							new BackGroundTask(URL, mContext, postparams).execute();
							alertDialog.dismiss();

						}
					});
					alertDialog.setButton("Cancel", new DialogInterface.OnClickListener() {
						@Override public void onClick(DialogInterface dialog, int which) {
							alertDialog.dismiss();
						}
					});
					alertDialog.show();
				}

				else if (result.trim().equals("SUCCESS")) {
					if (URL.trim().equals("https://rechargeportal.example/android/andr_balance.php")) {

					}
				}
			}
		}
	}

	/**
	 * Volley POST of memid and type (passed in as phone) to base_url plus "header.php"; the
	 * response listener runs on the main thread and hands the JSON to parseJsonforheader. Errors
	 * are only logged.
	 */
	private void attemptSignInfornaivgaion(String user, String phone) {


		Map<String, String> params = new HashMap<String, String>();
		params.put("memid", user);
		params.put("type", phone);

		CustomJsonObjRequest obj = new CustomJsonObjRequest(com.android.volley.Request.Method.POST,
		                                                    getResources().getString(R.string.base_url) + "header.php", params,
		                                                    new Response.Listener<JSONObject>() {
			                                                    @Override public void onResponse(JSONObject json) {

				                                                    parseJsonforheader(json);

			                                                    }
		                                                    }, new Response.ErrorListener() {
			@Override public void onErrorResponse(VolleyError error) {
				VolleyLog.d("volley", "Error: " + error.getMessage());
			}
		}) {
		};

		AppController.getInstance().addToRequestQueue(obj);

	}

	/**
	 * Each "header" value is stored in Sessiondata and shown in txt, so the last one wins; with
	 * two entries, txt ends up showing the second.
	 */
	private void parseJsonforheader(JSONObject json) {
		try {
			JSONArray headers = json.getJSONArray("Header");
			for (int i = 0; i < headers.length(); i++) {
				JSONObject obj = headers.getJSONObject(i);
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
	 * Volley version of the customer care lookup: it posts memid and time to base_url plus
	 * "andr_starcare.php" and dismisses the dialog after parseJson has handled the response.
	 */
	private void attemptSignIn(String user, String time) {


		final ProgressDialog Dialog = new ProgressDialog(CustomerStatementActviity.this);
		Dialog.setMessage("Connecting to customer care service");
		Dialog.show();

		Map<String, String> params = new HashMap<String, String>();
		params.put("memid", user);
		params.put("time", time);

		CustomJsonObjRequest obj = new CustomJsonObjRequest(com.android.volley.Request.Method.POST,
		                                                    getResources().getString(R.string.base_url) + "andr_starcare.php",
		                                                    params, new Response.Listener<JSONObject>() {
			@Override public void onResponse(JSONObject json) {
				Log.d("userreposeforresponse", "" + json.toString());
				parseJson(json);
				Dialog.dismiss();
			}
		}, new Response.ErrorListener() {
			@Override public void onErrorResponse(VolleyError error) {
				VolleyLog.d("volley", "Error: " + error.getMessage());
			}
		}) {
		};

		AppController.getInstance().addToRequestQueue(obj);
	}

	/**
	 * Same dialing loop as the customercare task, but run on the main thread from the Volley
	 * listener.
	 */
	private void parseJson(JSONObject json) {
		try {
			JSONArray careNumbers = json.getJSONArray("Star Care");
			for (int i = 0; i < careNumbers.length(); i++) {
				JSONObject obj = careNumbers.getJSONObject(i);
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

	}

	/**
	 * The Timer runs on its own thread, so each tick posts to a Handler created on the calling
	 * thread and the header request is made there. The first tick runs at once and the rest follow
	 * every INTERVAL; any exception is dropped.
	 */
	public void callAsynchronousTask() {
		Log.d("calling", "calling");
		final Handler handler = new Handler();
		Timer timer = new Timer();
		TimerTask doAsynchronousTask = new TimerTask() {
			@Override public void run() {
				handler.post(new Runnable() {
					@Override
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
	 * Pager adapter for four recharge pages in the order of tabs; index 0 to 3 gives AutoRecharge,
	 * MNPrecharge, DatacardRecharge and SpecialRecharge.
	 */
	public class TapFragmentManager extends FragmentStatePagerAdapter {
		public TapFragmentManager(FragmentManager fm) {
			super(fm);
		}

		@Override public Fragment getItem(int index) {
			Fragment fragment;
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
			default:
				// getCount returns 4, so the pager asks only for indexes 0 to 3 and never reaches
				// this null.
				fragment = null;
				break;
			}
			return fragment;
		}

		@Override public int getCount() {
			// get item count - equal to number of tabs
			return 4;
		}

	}

	/**
	 * The drawer toggle handles the home icon first; only items it does not handle reach the
	 * switch, and unknown ids go to the superclass.
	 */
	@Override public boolean onOptionsItemSelected(MenuItem item) {
		// toggle nav drawer on selecting action bar app icon/title
		boolean result = true;
		if (!mDrawerToggle.onOptionsItemSelected(item)) {
			switch (item.getItemId()) {
			case R.id.rightSlider:
				// Rebuilds RightSlide before opening the end drawer.
				refreshBalance();
				mDrawerToggle.onOptionsItemSelected(item);
				mDrawerLayout.openDrawer(Gravity.END);

				// isDrawerOpen is true only for a drawer that was already open, so a tap while the
				// right drawer is open closes it.
				if (mDrawerLayout.isDrawerOpen(rightdrawerlist)) {
					mDrawerLayout.closeDrawer(rightdrawerlist);
				}
				break;

			default:
				result = super.onOptionsItemSelected(item);
			}
		}

		return result;
	}

	/**
	 * Each run makes the header request and then schedules itself on mHandler again after
	 * INTERVAL, so once startRepeatingTask calls it, it repeats every two minutes.
	 */
	Runnable mHandlerTask = new Runnable() {

		@Override public void run() {
			Log.d("cal from recharge", "call");
			attemptSignInfornaivgaion(memid, types);
			mHandler.postDelayed(mHandlerTask, INTERVAL);
		}
	};

	void startRepeatingTask() {
		mHandlerTask.run();
	}

	/**
	 * Re-enables the runtimer refresh and shows the money transfer balance kept in Sessiondata.
	 */
	@Override protected void onResume() {
		super.onResume();
		running=true;
		try {
			tt1.setText(Sessiondata.getInstance().getBalanceformoneytransfer());
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Clearing running makes the runtimer loop skip its refresh while the activity is not visible.
	 */
	@Override protected void onStop() {
		super.onStop();
		running=false;
	}

	private ArrayList<instanceReport> returnParsedJsonObjectfordashboard(String result) {

		JSONObject resultObject = null;
		ArrayList<instanceReport> jsonObject = new ArrayList<instanceReport>();

		try {
			JSONArray jsonArray = resultObject.getJSONArray("Recharge Report");
			for (int i = 0; i < jsonArray.length(); i++) {
				jsonArray.getJSONObject(i);
				JSONObject c = jsonArray.getJSONObject(i);

				String rcnumber = c.getString("Number");
				String rcamount = c.getString("Amount");
				String rnetowrk = c.getString("Network");
				String rcstatus = c.getString("Status");
				String accountno = c.getString("Opid");
				instanceReport desc;
				desc = new instanceReport(rcnumber, rcamount, rcstatus, rnetowrk, accountno);

				desc = new instanceReport(rcnumber, rcamount, rcstatus, rnetowrk, accountno);

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return jsonObject;
	}

	@Override protected void onDestroy() {
		super.onDestroy();
		running=false;
	}

	@Override protected void onPause() {
		super.onPause();
		running=false;
	}

	/**
	 * Read only by the runtimer loop.
	 */
	private boolean running;

	/**
	 * The runnable first runs as soon as the handler processes it and then reposts itself every
	 * 60000 ms whether or not running is set; running only decides whether a new
	 * scrollingnotification starts on that tick.
	 */
	private void runtimer() {
		final Handler handle = new Handler();
		handle.post(new Runnable() {
			@SuppressLint("NewApi") @Override
			public void run() {
				Log.d("runcheckfrrecharge", "" + running);
				if (running) {
					Log.d("calling reecharge", "calline recharge");
					new scrollingnotification().execute();
					second++;
					// The count reaches Sessiondata only from the second refresh on: the first
					// tick makes second 1 and stores nothing, the next makes it 2 and stores 2.
					if (second > 1) {
						Sessiondata.getInstance().setSecsonds(second);
					}
					Log.d("seond", "" + second);
				}
				handle.postDelayed(this, (60 * 1000));
			}
		});

	}

}
