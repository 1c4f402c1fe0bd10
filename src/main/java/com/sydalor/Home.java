/*
 * Runs the main signed-in screen: a left navigation drawer whose picks swap fragments into the
 * frame container or open the dashboard, and a right drawer with welcome, mobile and balance lines
 * plus customer care and logout actions. On creation it fires a batch of Volley POST requests and
 * two AsyncTasks, whose callbacks parse JSON arrays into lists stored in the Sessiondata
 * singleton. The drawer contents come from one of two string arrays, chosen by the numeric
 * ParentSession.type, and from ParentSession.RightSlide, which refreshBalance must fill before the
 * right adapter is built. One-shot Sessiondata flags choose which screen opens first, and each
 * flag is cleared once it has been used.
 */
package com.sydalor;

import android.annotation.SuppressLint;
import android.app.ActionBar;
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
import android.provider.Settings;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.navdrawer.SimpleSideDrawer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Home activity with the navigation drawer The fragments are add dynamically in this activity
 * 
 */
@SuppressLint({ "NewApi", "ShowToast" })
public class Home extends ActionBarActivity {
	private static String TAG = Home.class.getSimpleName();
	private DrawerLayout mDrawerLayout;
	private ListView mDrawerList;
	private ListView rightdrawerlist;
	private ActionBarDrawerToggle mDrawerToggle;
	// Backing rows for the left drawer's SimpleAdapter; each map holds one title under ROWVALUE,
	// so row order matches menutitles and the positions handled in updateDisplay_2.
	private List<HashMap<String, String>> mList;
	private CharSequence mDrawerTitle;
	private CharSequence mTitle;
	private List<RowItem> rowItems;
	private CustomAdapter adapter;
	// Chosen in onCreate from one of two string arrays by account type; updateDisplay_2 indexes it
	// with the clicked position to set the title, so the array for types below 4 needs at least 10
	// entries and the other at least 5.
	String[] menutitles;
	TypedArray menuIcons;
	private SimpleAdapter mAdapter;
	private CustomAdapterRight adapterright;
	private SimpleAdapter rightAdapter;
	private List<HashMap<String, String>> rightList;
	private List<RightRowItem> rightrowItems;
	// Map key shared by the mList entries and the adapter's from-array, binding each title to
	// R.id.title in list_item.
	private static final String ROWVALUE = "rowvalue";
	private static final String RIGHTVALUES = "rightvalue";
	SimpleSideDrawer slide_me;
	TextView slidetext1;
	TextView slidetext2;
	TextView slidetext3;
	// Static, so the time of the last back press survives across Home instances; onBackPressed
	// compares it with the clock to spot a second press within 2000 ms.
	private static long back_pressed;
	SessionCreator session;
	// Copied from MainActivity.saveLogin in onCreate; when false, a first back press also logs the
	// session out and finishes the activity.
	boolean checkSession;
	TextView TextView03;
	// Most recent balance task started by refreshBalance; each call replaces it with a new
	// instance.
	BackGroundTask mTask = null;
	public boolean isRunning = false;
	// Form pairs handed to BackGroundTask; created in onCreate before refreshBalance, which
	// appends the member id to it.
	ArrayList<NameValuePair> postParameters;
	ArrayList<String> paymenttypes;
	ArrayList<String> subaccountresponseforid;
	ArrayList<String> subaccountresponseforname;
	ArrayList<String> stockresponse;
	ArrayList<String> paytypesforstock;
	ArrayList<String> payven;
	// Fixed request values: typesforstock goes to attemptstock, types to the bank-details request,
	// and the stype strings below select the own and oth sub-account lists.
	String typesforstock = "1";
	ActionBar actionBar;
	TextView tt;
	TextView tt1;
	TextView ttview;
	TextView search;
	static ProgressDialog progressDialog;
	String types = "ven";
	ArrayList<String> bankdetails;
	String typeforaccountlist = "1";
	String stypeaccountlist = "own";
	String typeforaccountlist1 = "2";
	String typeforaccountlist2 = "oth";
	// Numeric account type parsed from ParentSession.type; a value below 4 selects the longer menu
	// and its switch in updateDisplay_2.
	int type;

	// A press more than 2000 ms after the previous one only shows the exit hint, and when the
	// login was not saved it also logs out and finishes; a press inside the window sends the task
	// to the back without finishing. For example, presses at 10000 and 11500 ms: 10000 + 2000 >
	// 11500, so the second one moves the task back. The very first press compares against 0 and
	// always takes the hint branch.
	@Override
	public void onBackPressed() {
		// Exit the Application on double click within 2 seconds.
		if (back_pressed + 2000 > System.currentTimeMillis())
			moveTaskToBack(true);
		else {
			Toast.makeText(getBaseContext(), "Press once again to exit!",Toast.LENGTH_SHORT).show();
			if (!checkSession) {
				session.logoutUser();
				finish();
			}
		}
		// Recorded after both branches, so each press is measured against the one just before it.
		back_pressed = System.currentTimeMillis();
	}

	// Order matters here: the request result lists must exist before the requests that fill them,
	// refreshBalance must run before RightSlide is copied into the right drawer, and session must
	// be set before any back press or logout. Network replies arrive asynchronously, after the
	// requests are queued.
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_activity);
		// Airplane mode is read once here; when it is on, the choice of a first screen at the end
		// of onCreate is skipped.
		boolean isEnabled = Settings.System.getInt(getApplicationContext().getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0) == 1;
		Log.d("enabled", ""+isEnabled);
		checkSession = MainActivity.saveLogin;
		subaccountresponseforid = new ArrayList<String>();
		subaccountresponseforname = new ArrayList<String>();
		stockresponse = new ArrayList<String>();
		payven = new ArrayList<String>();
		// Must be created before refreshBalance on the next line, which appends to it.
		postParameters = new ArrayList<NameValuePair>();
		refreshBalance();
		actionBar = getActionBar();
		paymenttypes = new ArrayList<String>();
		paytypesforstock = new ArrayList<String>();
		attemptoperators("");
		// Own and oth sub-account lists are requested separately; both replies append to the
		// shared subaccountresponseforid list.
		attemptstockwithparamter(ParentSession.id, ParentSession.type,stypeaccountlist);
		attemptstockwithparamter1(ParentSession.id, ParentSession.type,typeforaccountlist2);
		attemptoperatorsven(types);
		attemptstock(typesforstock);
		attemptoperatorststock(ParentSession.type);
		// Report lists use a different endpoint from the two calls above and are parsed into lists
		// built fresh per reply.
		attemptoperatorststocksublistownreport(ParentSession.id,ParentSession.type, stypeaccountlist);
		attemptoperatorststocksublistothreport(ParentSession.id,ParentSession.type, typeforaccountlist2);
		// Bank names are fetched with a separate Apache HttpClient task; its onPostExecute runs on
		// the main thread after onCreate returns, so bankdetails, created on the next line, exists
		// by then.
		AsynDataClass jsonAsync = new AsynDataClass();
		jsonAsync.execute("");
		bankdetails = new ArrayList<String>();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME
				| ActionBar.DISPLAY_SHOW_TITLE
				| ActionBar.DISPLAY_SHOW_CUSTOM);
		session = new SessionCreator(getApplicationContext());
		mDrawerTitle = getTitle();
		mTitle = getTitle();
		// Integer.parseInt throws NumberFormatException for a non-numeric value, so
		// ParentSession.type must hold a number before Home starts.
		type = Integer.parseInt(ParentSession.type);
		if (type < 4) {
			menutitles = getResources().getStringArray(R.array.titles);
		} else {
			menutitles = getResources().getStringArray(R.array.titlenew);
		}
		menuIcons = getResources().obtainTypedArray(R.array.icons);
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerList = (ListView) findViewById(R.id.left_drawer);
		rightdrawerlist = (ListView) findViewById(R.id.right_drawer);
		TextView03 = (TextView) findViewById(R.id.TextView03);
		// If the layout sets marquee ellipsizing, selecting the view is what starts the header
		// text scrolling.
		TextView03.setSelected(true);
		TextView03.setText(Sessiondata.getInstance().getHeadervalues());
		mList = new ArrayList<HashMap<String, String>>();
		rowItems = new ArrayList<RowItem>();
		rightrowItems = new ArrayList<RightRowItem>();
		for (int i = 0; i < menutitles.length; i++) {
			HashMap<String, String> hm = new HashMap<String, String>();
			hm.put(ROWVALUE, menutitles[i]);
			mList.add(hm);
			Log.e("TAG", "mList" + mList.size());
		}
		menuIcons.recycle();
		// RightSlide was just refilled by refreshBalance, so the right drawer starts with five
		// rows, the last two being the ones RightSlideitemListener acts on.
		String[] rightvalues = ParentSession.RightSlide
				.toArray(new String[ParentSession.RightSlide.size()]);
		for (int i = 0; i < rightvalues.length; i++) {
			RightRowItem items = new RightRowItem(rightvalues[i]);
			rightrowItems.add(items);
		}

		ParentSession.logintype = "Data Success";
		String[] from = { ROWVALUE };
		int[] to = { R.id.title };
		String[] from1 = { ROWVALUE };
		int[] to1 = { R.id.title };
		mAdapter = new SimpleAdapter(getApplicationContext(), mList,
				R.layout.list_item, from, to);
		mDrawerList.setAdapter(mAdapter);
		adapterright = new CustomAdapterRight(getApplicationContext(),
				rightrowItems);
		rightdrawerlist.setAdapter(adapterright);
		mDrawerList.setOnItemClickListener(new SlideitemListener());
		rightdrawerlist.setOnItemClickListener(new RightSlideitemListener());
		// enabling action bar app icon and behaving it as toggle button
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		LayoutInflater mInflater = LayoutInflater.from(this);
		View mCustomView = mInflater.inflate(R.layout.customview, null);
		search = (TextView) mCustomView.findViewById(R.id.searchfield);
		// The custom view is set by layout id, so tt and tt1 are looked up on
		// actionBar.getCustomView(), the copy actually shown.
		actionBar.setCustomView(R.layout.customview);
		tt = (TextView) actionBar.getCustomView()
				.findViewById(R.id.searchfield);
		tt.setGravity(3);
		tt1 = (TextView) actionBar.getCustomView().findViewById(
				R.id.searchfieldddddd);
		tt1.setGravity(3);
		// Guarded because the balance may not be loaded yet; onResume later sets the same label
		// again.
		if (Sessiondata.getInstance().getBalance() != null) {
			tt1.setText("Balance:" + Sessiondata.getInstance().getBalance());
		}

		// On a fresh create mDrawerToggle has not been assigned yet, so this branch finds the
		// views and builds the toggle.
		if (mDrawerLayout != null && mDrawerList != null
				&& rightdrawerlist != null && mDrawerToggle != null) {
		} else {
			mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
			mDrawerList = (ListView) findViewById(R.id.left_drawer);
			rightdrawerlist = (ListView) findViewById(R.id.right_drawer);
			// ActionBarDrawerToggle ties together the the proper interactions
			// between the sliding drawer and the action bar app icon
			mDrawerToggle = new ActionBarDrawerToggle(this, /* host Activity */
			mDrawerLayout, /* DrawerLayout object */
			R.drawable.ic_drawer, /*
								 * nav drawer icon to replace 'Up' caret
								 */
			R.string.drawer_open, /* "open drawer" description */
			R.string.drawer_close /* "close drawer" description */
			) {

				/** Called when a drawer has settled in a completely closed state */
				@Override
				public void onDrawerClosed(View drawerView) {
					// Only the left drawer restores the title and rebuilds the menu; closing the
					// right drawer changes nothing here.
					if (drawerView.equals(mDrawerList)) {
						getSupportActionBar().setTitle(mDrawerTitle);
						supportInvalidateOptionsMenu();
						mDrawerToggle.syncState();
					}
				}

				/** Called when a drawer has settled in a completely open state */
				@Override
				public void onDrawerOpened(View drawerView) {
					// Opening the left drawer shows the app name and invalidates the menu so
					// onPrepareOptionsMenu can hide its items.
					if (drawerView.equals(mDrawerList)) {
						getSupportActionBar().setTitle(
								getString(R.string.app_name));
						supportInvalidateOptionsMenu();
						mDrawerToggle.syncState();
					}
				}

				@Override
				public void onDrawerSlide(View drawerView, float slideOffset) {
				}

			};
		}

		// Set the drawer toggle as the DrawerListener
		mDrawerLayout.setDrawerListener(mDrawerToggle);
		// A start screen is chosen only on a first create with airplane mode off; after a restore
		// the fragment manager brings back the earlier fragment.
		if (savedInstanceState == null&&!isEnabled) {
			// on first time display view for first nav item
			Log.d("savedinstance", ""+savedInstanceState);
			Log.d("savedinstancedata", ""+Sessiondata.getInstance().getFirstdup());
			// The Sessiondata flags are checked in order and only the first match opens a screen;
			// its flag is then cleared to an empty string so it fires once. For example, Secondup
			// of "1" with Firstdup not "0" opens position 2, the payment screen, and clears
			// Secondup. Flags "2" and "3" both lead to position 4.
			if (Sessiondata.getInstance().getFirstdup().toString().equals("0")) {
				updateDisplay_2(1);
				Sessiondata.getInstance().setFirstdup("");
			} else if (Sessiondata.getInstance().getSecondup().equals("1")) {
				updateDisplay_2(2);
				Sessiondata.getInstance().setSecondup("");
			} else if (Sessiondata.getInstance().getThirddup().equals("2")) {
				updateDisplay_2(4);
				Sessiondata.getInstance().setThirddup("");
			} else if (Sessiondata.getInstance().getFourthdup().equals("3")) {
				updateDisplay_2(4);
				Sessiondata.getInstance().setFourthdup("");
			} else if (Sessiondata.getInstance().getFifthdup().equals("4")) {
				updateDisplay_2(6);
				Sessiondata.getInstance().setFifthdup("");
			} else if (Sessiondata.getInstance().getSixthdup().equals("5")) {
				updateDisplay_2(7);
				Sessiondata.getInstance().setSixthdup("");
			} else if (Sessiondata.getInstance().getSeventhdup().equals("6")) {
				updateDisplay_2(8);
				Sessiondata.getInstance().setSeventhdup("");
			} else if (Sessiondata.getInstance().getEightdup().equals("7")) {
				updateDisplay_2(9);
				Sessiondata.getInstance().setEightdup("");
			} else if (Sessiondata.getInstance().getNinthdup().equals("8")) {
				updateDisplay_2(3);
				Sessiondata.getInstance().setNinthdup("");
			} 
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	// Same flag-to-screen mapping as the end of onCreate but without the saved-state and
	// airplane-mode checks, so it acts whenever one of the flags is set.
	public void callnavigation() {
		if (Sessiondata.getInstance().getFirstdup().toString().equals("0")) {
			updateDisplay_2(1);
			Sessiondata.getInstance().setFirstdup("");
		} else if (Sessiondata.getInstance().getSecondup().equals("1")) {
			updateDisplay_2(2);
			Sessiondata.getInstance().setSecondup("");
		} else if (Sessiondata.getInstance().getThirddup().equals("2")) {
			updateDisplay_2(4);
			Sessiondata.getInstance().setThirddup("");
		} else if (Sessiondata.getInstance().getFourthdup().equals("3")) {
			updateDisplay_2(4);
			Sessiondata.getInstance().setFourthdup("");
		} else if (Sessiondata.getInstance().getFifthdup().equals("4")) {
			updateDisplay_2(6);
			Sessiondata.getInstance().setFifthdup("");
		} else if (Sessiondata.getInstance().getSixthdup().equals("5")) {
			updateDisplay_2(7);
			Sessiondata.getInstance().setSixthdup("");
		} else if (Sessiondata.getInstance().getSeventhdup().equals("6")) {
			updateDisplay_2(8);
			Sessiondata.getInstance().setSeventhdup("");
		} else if (Sessiondata.getInstance().getEightdup().equals("7")) {
			updateDisplay_2(9);
			Sessiondata.getInstance().setEightdup("");
		} else if (Sessiondata.getInstance().getNinthdup().equals("8")) {
			updateDisplay_2(3);
			Sessiondata.getInstance().setNinthdup("");
		}
	}

	// Starts a background balance request and, without waiting for it, rebuilds RightSlide from
	// the current ParentSession values. The five entries are in a fixed order:
	// RightSlideitemListener treats index 3 as customer care and index 4 as logout, so adding or
	// reordering lines must change that listener too.
	public void refreshBalance() {
		postParameters.add(new BasicNameValuePair("memid", ParentSession.id));
		// A new task is built on each call because an AsyncTask instance can be executed only
		// once.
		mTask = new BackGroundTask("https://mobile-topup.example/android/andr_balance.php", this,
				postParameters);
		mTask.execute();
		ParentSession.RightSlide.clear();
		ParentSession.RightSlide.add("Welcome " + ParentSession.name);
		ParentSession.RightSlide.add("Mobile: " + ParentSession.mobile);
		ParentSession.RightSlide.add("Balance: " + ParentSession.balance);
		ParentSession.RightSlide.add("Call customer care");
		ParentSession.RightSlide.add("Logout");
	}

	// Shows a progress dialog, posts the member id to the customer-care endpoint and hands the
	// reply to parseJson, which dials the returned number. The dialog is dismissed on both success
	// and error, so neither path leaves it showing.
	private void attemptSignIn(String user) {
		final ProgressDialog Dialog = new ProgressDialog((Context) this);
		Dialog.setMessage("Connecting to customer care service");
		Dialog.show();
		Map<String, String> params = new HashMap<String, String>();
		params.put("memid", user);
		CustomJsonObjRequest obj = new CustomJsonObjRequest(
				Request.Method.POST,
				getResources().getString(R.string.base_url) + "andr_starcare.php",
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
						Dialog.dismiss();
					}
				}) {

		};
		AppController.getInstance().addToRequestQueue(obj);
	}

	// Each entry of the Header array overwrites the stored header, so only the last one remains;
	// an empty array leaves the stored value unchanged. TextView03 reads this value only in
	// onCreate.
	private void parseJsonforheader(JSONObject json) {
		try {

			JSONArray opParams = json.getJSONArray("Header");
			for (int i = 0; i < opParams.length(); i++) {
				JSONObject obj = opParams.getJSONObject(i);
				Log.d("objvalue", "" + obj);
				String id = obj.getString("header");
				Sessiondata.getInstance().setHeadervalues(id);

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	// Starts an ACTION_CALL intent for each care number in the Star Care array; ACTION_CALL needs
	// the CALL_PHONE permission. A missing array or key throws JSONException, which is logged and
	// ends the loop.
	private void parseJson(JSONObject json) {
		try {
			// Getting Array of Contacts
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
	 * Diplaying fragment view for selected nav drawer list item
	 * */
	private void updateDisplay_2(int position) {
		// update the main content by replacing fragments
		if (Integer.parseInt(ParentSession.type) < 4) {
			// Menus for types below 4 have positions 0 to 10: 0 opens the dashboard activity, 1 to
			// 9 replace the frame container and set the title to menutitles[position], and 10 logs
			// out and finishes.
			switch (position) {
			case 0:
				// Position 0 starts a separate activity instead of a fragment, so the title and
				// drawer are left as they are.
				Intent dash = new Intent(Home.this, DashboardActivity.class);
				startActivity(dash);
				break;
			case 1:
				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container,
								Recharge_Fragment.newInstance(),
								Recharge_Fragment.TAG).commit();
				// commit only schedules the transaction, so the fragment swap finishes after the
				// title has changed and the drawer has started closing.
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			case 2:
				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container,
								Payment_Fragment.newInstance(),Payment_Fragment.TAG)
						.commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			case 3:
				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container,
								Report_Fragment.newInstance(), Report_Fragment.TAG)
						.commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			case 4:
				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container,
								Complaint_Fragment.newInstance(), Complaint_Fragment.TAG)
						.commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			case 5:
				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container, Transfer.newInstance(), Transfer.TAG)
						.commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			case 6:
				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container,
								SubAcc_Fragment.newInstance(),SubAcc_Fragment.TAG)
						.commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			case 7:
				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container,
								Payment_Request_Fragment.newInstance())
						.commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			case 8:
				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container, Bank_fragment.newInstance(), Bank_fragment.TAG)
						.commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			case 9:
				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container,
								Change_Password_Fragment.newInstance(),Change_Password_Fragment.TAG)
						.commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			// Logs out through the session helper and closes Home, the same steps as the logout
			// row in the right drawer.
			case 10:
				session.logoutUser();
				finish();
				break;
			default:
				break;
			}
		} else {
			// Types 4 and up use the shorter menu with positions 0 to 4; any larger position
			// reaches default and does nothing.
			switch (position) {
			case 0:
				Intent home = new Intent(Home.this, DashboardActivity.class);
				startActivity(home);
				break;
			case 1:
				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container,
								Recharge_Fragment.newInstance(),Recharge_Fragment.TAG)
						.commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			case 2:
				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container,
								Payment_Fragment.newInstance(),Payment_Fragment.TAG)
						.commit();

				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			case 3:
				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container,
								Report_Fragment.newInstance(), Report_Fragment.TAG)
						.commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			case 4:
				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.frame_container,
								Complaint_Fragment.newInstance(), Complaint_Fragment.TAG)
						.commit();
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			default:
				break;
			}
		}
	}

	// Keeps mTitle in step with the support action bar title.
	@Override
	public void setTitle(CharSequence title) {
		mTitle = title;
		getSupportActionBar().setTitle(mTitle);

	}

	/**
	 * Creating main menu
	 * */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	// Builds a 300 by 300 popup with the same welcome, mobile and balance lines as the right
	// drawer and shows it centered; its button dismisses it.
	public void popup() {
		// We need to get the instance of the LayoutInflater
		LayoutInflater Inflater = (LayoutInflater) getBaseContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View popupView = Inflater.inflate(R.layout.popup, null);
		final PopupWindow popupWindow = new PopupWindow(popupView, 300, 300);
		popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
		TextView textOut = (TextView) popupView.findViewById(R.id.textout1);
		TextView textOut1 = (TextView) popupView.findViewById(R.id.textout2);
		TextView textOut2 = (TextView) popupView.findViewById(R.id.textout3);
		textOut.setText("Welcome " + ParentSession.name);
		textOut1.setText("Mobile No: " + ParentSession.mobile);
		textOut2.setText("Balance: " + ParentSession.balance);
		Button btnok = (Button) popupView.findViewById(R.id.popupBtn);
		btnok.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});

	}

	public void slideRight() {
		slidetext1.setText("Welcome " + ParentSession.name);
		slidetext2.setText("Mobile No: " + ParentSession.mobile);
		slidetext3.setText("Balance: " + ParentSession.balance);
	}

	/**
	 * Called when a menu item selected.. It checks the Right side list is
	 * selected and opening it..
	 * **/
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Pass the event to ActionBarDrawerToggle, if it returns
		// true, then it has handled the app icon touch event
		if (mDrawerToggle.onOptionsItemSelected(item)) {
			return true;
		}
		// Handle your other action bar items...
		switch (item.getItemId()) {
		// Opening the right drawer first restarts the balance request and rebuilds the adapter
		// from RightSlide, so the rows show the ParentSession values current at that moment, not
		// the balance the new request will return.
		case R.id.rightSlider:
			refreshBalance();
			String[] rightvalues = ParentSession.RightSlide
					.toArray(new String[ParentSession.RightSlide.size()]);
			rightrowItems = new ArrayList<RightRowItem>();
			for (int i = 0; i < rightvalues.length; i++) {
				rightrowItems.add(new RightRowItem(rightvalues[i]));
			}
			adapterright = new CustomAdapterRight(getApplicationContext(),
					rightrowItems);
			rightdrawerlist.setAdapter(adapterright);
			mDrawerToggle.onOptionsItemSelected(item);
			// Gravity.END is the right-hand drawer in left-to-right layouts.
			mDrawerLayout.openDrawer(Gravity.END);
			if (mDrawerLayout.isDrawerOpen(rightdrawerlist)) {
				mDrawerLayout.closeDrawer(rightdrawerlist);
			}
			return true;

		default:
			// Items not handled here fall through to the activity's default handling.
			return super.onOptionsItemSelected(item);
		}

	}

	/* Called whenever we call invalidateOptionsMenu() */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// If the nav drawer is open, hide action items related to the content
		// view
		for (int i = 0; i < menu.size(); i++)
			menu.getItem(i).setVisible(!mDrawerLayout.isDrawerOpen(mDrawerList));
		// Every item has just been hidden while the left drawer is open and shown otherwise; the
		// drawer callbacks trigger this through supportInvalidateOptionsMenu.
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

	// Runs after onCreate and on every return to Home, so the balance label is refreshed from
	// Sessiondata each time; a null balance shows as the text null here.
	@Override
	protected void onResume() {
		super.onResume();
		Log.d("baalnce", "" + Sessiondata.getInstance().getBalance());
		tt1.setText("Balance:" + Sessiondata.getInstance().getBalance());
	}

	// Fetches payment types with an empty parameter map and passes the reply to parseJsonpp;
	// errors are only logged, leaving paymenttypes as it was.
	private void attemptoperators(String user) {
		Map<String, String> params = new HashMap<String, String>();
		CustomJsonObjRequest obj = new CustomJsonObjRequest(
				Request.Method.POST,
				getResources().getString(R.string.base_url) + "pay_type.php",
				params, new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject json) {
						Log.d("userreposeforresponseforoperator",
								"" + json.toString());
						parseJsonpp(json);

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

	// Posts the type value (ven from onCreate) to the bank-details endpoint and feeds the Vendor
	// Details reply to parseJsonppven.
	private void attemptoperatorsven(String user) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("type", user);
		CustomJsonObjRequest obj = new CustomJsonObjRequest(Request.Method.POST,
				getResources().getString(R.string.base_url)
						+ "bank_details.php", params,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject json) {
						Log.d("userreposeforresponseforoperator",
								"" + json.toString());
						parseJsonppven(json);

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

	// Requests the member's sub-account list with stype own; the reply goes to
	// parseJsonstockmember1.
	private void attemptstockwithparamter(String user, String type,
			String stypes) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("memid", user);
		params.put("type", type);
		params.put("stype", stypes);
		CustomJsonObjRequest obj = new CustomJsonObjRequest(Request.Method.POST,
				getResources().getString(R.string.base_url)
						+ "sub_ac_list_st.php", params,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject json) {
						Log.d("userreposeforresponseforoperator",
								"" + json.toString());
						parseJsonstockmember1(json);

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

	// Same endpoint and parameters as the method above, but onCreate passes oth and the reply goes
	// to parseJsonstockmember11. Both parsers append to the shared subaccountresponseforid list,
	// so it holds both replies' entries in arrival order, and both Sessiondata setters are given
	// that same list object.
	private void attemptstockwithparamter1(String user, String type,
			String stypes) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("memid", user);
		params.put("type", type);
		params.put("stype", stypes);
		CustomJsonObjRequest obj = new CustomJsonObjRequest(Request.Method.POST,
				getResources().getString(R.string.base_url)
						+ "sub_ac_list_st.php", params,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject json) {
						Log.d("userreposeforresponseforoperator",
								"" + json.toString());
						parseJsonstockmember11(json);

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

	// Posts type (1 from onCreate) to the stock sub-account types endpoint; parseJsonforstock
	// collects the type names.
	private void attemptstock(String user) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("type", user);
		CustomJsonObjRequest obj = new CustomJsonObjRequest(Request.Method.POST,
				getResources().getString(R.string.base_url)
						+ "sub_ac_types_st.php", params,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject json) {
						Log.d("userreposeforresponseforoperator",
								"" + json.toString());
						parseJsonforstock(json);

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

	// Same reply shape as attemptstock but from the other types endpoint, with the account type as
	// the parameter; names go to paytypesforstock.
	private void attemptoperatorststock(String user) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("type", user);
		CustomJsonObjRequest obj = new CustomJsonObjRequest(Request.Method.POST,
				getResources().getString(R.string.base_url)
						+ "sub_ac_types.php", params,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject json) {
						Log.d("userreposeforresponseforoperator",
								"" + json.toString());
						parseJsonppstock(json);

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

	// Fetches the own sub-account list for reports; the reply is parsed into a list built fresh
	// for that reply.
	private void attemptoperatorststocksublistownreport(String user,
			String type, String stype) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("memid", user);
		params.put("type", type);
		params.put("stype", stype);
		CustomJsonObjRequest obj = new CustomJsonObjRequest(Request.Method.POST,
				getResources().getString(R.string.base_url) + "sub_ac_list.php",
				params, new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject json) {
						Log.d("userreposeforresponseforoperator",
								"" + json.toString());
						parseJsonppsublist(json);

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

	// Fetches the oth sub-account list for reports into its own Sessiondata field, kept apart from
	// the own list.
	private void attemptoperatorststocksublistothreport(String user,
			String type, String stype) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("memid", user);
		params.put("type", type);
		params.put("stype", stype);
		CustomJsonObjRequest obj = new CustomJsonObjRequest(Request.Method.POST,
				getResources().getString(R.string.base_url) + "sub_ac_list.php",
				params, new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject json) {
						Log.d("userreposeforresponseforoperatorotherreport",
								"" + json.toString());
						parseJsonppsublistreportoth(json);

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

	// Appends each bank value to paymenttypes and hands the list to Sessiondata after every
	// element, so the stored list already holds the earlier entries if a later element throws. An
	// empty array stores nothing; a missing Payment Types key throws before any change.
	private void parseJsonpp(JSONObject json) {
		try {
			JSONArray opParams = json.getJSONArray("Payment Types");
			for (int i = 0; i < opParams.length(); i++) {
				JSONObject obj = opParams.getJSONObject(i);
				Log.d("objvalue", "" + obj);
				String id = obj.getString("bank");
				paymenttypes.add(id);
				Sessiondata.getInstance().setPaymenttypes(paymenttypes);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	// Collects ven_code values into payven the same way, storing the list after each element.
	private void parseJsonppven(JSONObject json) {
		try {
			JSONArray opParams = json.getJSONArray("Vendor Details");
			for (int i = 0; i < opParams.length(); i++) {
				JSONObject obj = opParams.getJSONObject(i);
				Log.d("objvalue", "" + obj);
				String id = obj.getString("ven_code");
				payven.add(id);
				Sessiondata.getInstance().setPayven(payven);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	// Collects type_name values from Sub Ac Types into stockresponse, storing the list after each
	// element.
	private void parseJsonforstock(JSONObject json) {
		try {
			JSONArray opParams = json.getJSONArray("Sub Ac Types");
			for (int i = 0; i < opParams.length(); i++) {
				JSONObject obj = opParams.getJSONObject(i);
				Log.d("objvalue", "" + obj);
				String id = obj.getString("type_name");
				stockresponse.add(id);
				Sessiondata.getInstance().setStockrespponse(stockresponse);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	// Reads the same Sub Ac Types shape as parseJsonforstock but keeps the names in the separate
	// paytypesforstock list.
	private void parseJsonppstock(JSONObject json) {
		try {
			JSONArray opParams = json.getJSONArray("Sub Ac Types");
			for (int i = 0; i < opParams.length(); i++) {
				JSONObject obj = opParams.getJSONObject(i);
				Log.d("objvalue", "" + obj);
				String id = obj.getString("type_name");
				paytypesforstock.add(id);
				Sessiondata.getInstance()
						.setPaymenttypesforstock(paytypesforstock);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	// Builds labels of the form name(id) into a list created per call, so each reply replaces the
	// stored list instead of extending it; for rname A and rmemid 7 the label is A(7). Names also
	// go into the field subaccountresponseforname, which keeps growing across calls.
	private void parseJsonppsublist(JSONObject json) {
		try {
			ArrayList<String> ownreport = new ArrayList<String>();
			JSONArray opParams = json.getJSONArray("Sub Account List");
			for (int i = 0; i < opParams.length(); i++) {
				JSONObject obj = opParams.getJSONObject(i);
				Log.d("objvalue", "" + obj);
				String id = obj.getString("rmemid");
				String name = obj.getString("rname");
				ownreport.add(name + "(" + id + ")");
				subaccountresponseforname.add(name);
				Log.d("reposnecheckfomrat",
						""
								+ Sessiondata.getInstance()
										.getSubaccforname());
				Sessiondata.getInstance().setSubaccforno(ownreport);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	// Same name(id) labels as parseJsonppsublist, built per call and stored as the oth report
	// list; an empty array leaves the earlier stored value.
	private void parseJsonppsublistreportoth(JSONObject json) {
		try {
			ArrayList<String> othreport = new ArrayList<String>();
			JSONArray opParams = json.getJSONArray("Sub Account List");
			for (int i = 0; i < opParams.length(); i++) {
				JSONObject obj = opParams.getJSONObject(i);
				Log.d("objvalue", "" + obj);
				String id = obj.getString("rmemid");
				String name = obj.getString("rname");
				othreport.add(name + "(" + id + ")");
				Sessiondata.getInstance().setSubaccforothreport(
						othreport);
				Log.d("othvalue", ""
						+ Sessiondata.getInstance().getSubaccforothreport());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void parseJsonstockmember(JSONObject json) {
		try {
			JSONArray opParams = json.getJSONArray("Sub Account List");
			for (int i = 0; i < opParams.length(); i++) {
				JSONObject obj = opParams.getJSONObject(i);
				Log.d("objvalue", "" + obj);
				String id = obj.getString("rmemid");
				String name = obj.getString("rname");
				subaccountresponseforid.add(name + "(" + id + ")");
				subaccountresponseforname.add(name);
				Log.d("reposnecheckfomrat",
						""
								+ Sessiondata.getInstance()
										.getSubaccforname());
				Sessiondata.getInstance().setSubaccforno(subaccountresponseforid);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	// Appends name(id) labels to the shared subaccountresponseforid list and passes that list to
	// setSubaccforname1 after each element.
	private void parseJsonstockmember1(JSONObject json) {
		try {
			JSONArray opParams = json.getJSONArray("Sub Account List");
			for (int i = 0; i < opParams.length(); i++) {
				JSONObject obj = opParams.getJSONObject(i);
				Log.d("objvalue", "" + obj);
				String id = obj.getString("rmemid");
				String name = obj.getString("rname");
				subaccountresponseforid.add(name + "(" + id + ")");
				Sessiondata.getInstance().setSubaccforname1(subaccountresponseforid);
				Log.d("reposnecheckfomrat",
						""
								+ Sessiondata.getInstance()
										.getSubaccforname());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	// Appends to the same shared list as parseJsonstockmember1 and passes it to setSubaacforname11
	// after each element.
	private void parseJsonstockmember11(JSONObject json) {
		try {
			JSONArray opParams = json.getJSONArray("Sub Account List");
			if (opParams != null) {
				for (int i = 0; i < opParams.length(); i++) {
					JSONObject obj = opParams.getJSONObject(i);
					Log.d("objvalue", "" + obj);
					String id = obj.getString("rmemid");
					String name = obj.getString("rname");
					subaccountresponseforid.add(name + "(" + id + ")");
					Sessiondata.getInstance().setSubaacforname11(
							subaccountresponseforid);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * BackGround Task
	 * */

	public class BackGroundTask extends AsyncTask<String, Context, String> {
		/**
		 * Endpoint the task posts to; the Retry path reuses it unchanged for a new task.
		 */
		String URL = null;
		/**
		 * Activity used as the dialog context, since an AlertDialog needs an activity window
		 * rather than the application context.
		 */
		private Context mContext;
		List<NameValuePair> postparams = new ArrayList<NameValuePair>();

		public BackGroundTask(String string, Context context) {
		}

		/**
		 * Stores the list reference as given, so later additions to the caller's list are also
		 * seen by this task.
		 */
		public BackGroundTask(String url, Context context,
				List<NameValuePair> params) {
			URL = url;
			mContext = context;
			postparams = params;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			if (URL.trim().equals(
					"https://mobile-topup.example/android/andr_balance.php")) {

			}
		}

		/**
		 * background process to get error message or success message
		 **/
		@Override
		protected String doInBackground(String... params) {
			// Runs off the main thread; a cancelled task returns FAILURE1 without calling the
			// service, otherwise the result is whatever string ParentsWebService.getOfferDetails
			// returns.
			String aStatus = "";

			if (isCancelled()) {
				aStatus = "FAILURE1";
			} else {
				ParentsWebService aWebService = new ParentsWebService(URL,
						postparams, null);
				aStatus = aWebService.getOfferDetails();
			}

			return aStatus;
		}

		/**
		 * On failure shows a dialog offering to retry the request
		 **/
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			System.out.println("result" + result);
			final String aStatus = result;

			// The cancelled marker FAILURE1 is ignored; only FAILURE opens the error dialog.
			if (!aStatus.trim().equals("FAILURE1")) {

				if (aStatus.trim().equals("FAILURE")) {
					final AlertDialog alertDialog = new AlertDialog.Builder(
							mContext).create();
					alertDialog.setTitle("Failed!");
					alertDialog.setMessage("Error occured");
					// Retry starts a fresh task with the same URL, context and parameter list
					// because this instance has already run; Cancel only closes the dialog.
					alertDialog.setButton2("Retry",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {

									// call the same process again
									new BackGroundTask(URL, mContext,
											postparams).execute();
									alertDialog.dismiss();

								}
							});

					alertDialog.setButton("Cancel",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									alertDialog.dismiss();
								}
							});
					alertDialog.show();

				} else if (aStatus.trim().equals("SUCCESS")
						&& URL.trim()
								.equals("https://mobile-topup.example/android/andr_balance.php")) {

				}
			}
		}

	}

	// Fetches bank details with a plain HTTP POST on a worker thread, then parses the body on the
	// main thread through returnParsedJsonObject. A network error leaves the result as an empty
	// string, which the parser turns into an empty list without touching bankdetails.
	private class AsynDataClass extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... params) {

			HttpClient httpClient = new DefaultHttpClient(new BasicHttpParams());
			HttpPost httpPost = new HttpPost(
					"https://www.mobile-topup.example/android/bank_details.php");
			String jsonResult = "";
			try {
				HttpResponse response = httpClient.execute(httpPost);
				// The body is joined into one string by inputStreamToString; JSON parsing does not
				// need the dropped line breaks.
				jsonResult = inputStreamToString(
						response.getEntity().getContent()).toString();
				System.out.println("Returned Json object " + jsonResult.toString());

			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

			return jsonResult;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			System.out.println("Resulted Value: " + result);
			returnParsedJsonObject(result);

		}
	}

	// Reads line by line and appends each line without its terminator, so the lines a, b and c
	// become abc. An IOException partway stops reading and returns the text gathered so far.
	private StringBuilder inputStreamToString(InputStream is) {

		String rLine = "";
		StringBuilder answer = new StringBuilder();
		BufferedReader br = new BufferedReader(new InputStreamReader(is));

		try {
			while ((rLine = br.readLine()) != null) {

				answer.append(rLine);

			}
		}

		catch (IOException e) {

			e.printStackTrace();
		}
		return answer;
	}

	// Unparseable input, such as the empty string from a failed fetch, is caught and leaves
	// jsonArray null, and optJSONArray also gives null when Bank Details is absent; both return
	// the empty list early. Otherwise each bank_name is appended to bankdetails and stored in
	// Sessiondata after every element; an element without the key is logged and skipped, and the
	// loop goes on.
	private List<ItemObject> returnParsedJsonObject(String result) {

		List<ItemObject> jsonObject = new ArrayList<ItemObject>();
		ItemObject newItemObject = null;
		JSONObject resultObject = null;
		JSONArray jsonArray = null;
		try {

			resultObject = new JSONObject(result);

			System.out.println("AdminList testing " + resultObject.toString());
			jsonArray = resultObject.optJSONArray("Bank Details");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (jsonArray == null) {
			return jsonObject;
		}
		for (int i = 0; i < jsonArray.length(); i++) {

			try {
				String bankname = jsonArray.getJSONObject(i).getString(
						"bank_name");
				bankdetails.add(bankname);
				Sessiondata.getInstance().setBankdetails(bankdetails);
				jsonObject.add(newItemObject);
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

		return jsonObject;
	}

	// Overload used by the timed header refresh: posts an empty parameter map to header.php and
	// hands the reply to parseJsonforheader; errors are only logged.
	private void attemptSignIn(String user, String phone) {
		Map<String, String> params = new HashMap<String, String>();
		CustomJsonObjRequest obj = new CustomJsonObjRequest(
				Request.Method.POST,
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
	 * Reloads the header text every 2 seconds
	 * */
	public void callAsynchronousTask() {
		Log.d("calling", "calling");
		// A Handler built this way binds to the calling thread's looper, so this method must be
		// called from a thread that has one, normally the main thread; each timer tick then posts
		// the request there instead of queuing it from the timer thread.
		final Handler handler = new Handler();
		Timer timer = new Timer();
		TimerTask doAsynchronousTask = new TimerTask() {
			@Override
			public void run() {
				handler.post(new Runnable() {
					@Override
					public void run() {
						try {
							// Any exception while building or queuing the request is caught here
							// so it does not crash the thread running the posted task.
							attemptSignIn("", "");
						} catch (Exception e) {
						}
					}
				});
			}
		};
		// No initial delay, then every 2000 ms; a header request is queued on each tick whether or
		// not the previous one has answered.
		timer.schedule(doAsynchronousTask, 0, 2000);
	}

	/**
	 * Slide menu item click listener
	 * */
	class SlideitemListener implements AdapterView.OnItemClickListener {

		/**
		 * The clicked row position indexes mList, which follows menutitles, so it goes straight to
		 * updateDisplay_2.
		 */
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// display view for selected nav drawer item
			updateDisplay_2(position);
		}
	}

	class LongOperation extends AsyncTask<String, Void, Void> {
		private String Error = null;
		private ProgressDialog Dialog = new ProgressDialog(Home.this);
		private String Content;
		private final HttpClient Client = new DefaultHttpClient();

		@Override
		protected void onPreExecute() {
			Dialog.setMessage("Connecting to customer care service");
			Dialog.show();

		}

		@Override
		protected Void doInBackground(String... urls) {
			try {
				HttpGet httpget = new HttpGet(urls[0]);
				ResponseHandler<String> responseHandler = new BasicResponseHandler();
				Content = Client.execute(httpget, responseHandler);
			} catch (ClientProtocolException e) {
				Error = e.getMessage();
				cancel(true);
			} catch (IOException e) {
				Error = e.getMessage();
				cancel(true);
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void unused) {
			// NOTE: You can call UI Element here.

			// Close progress dialog
			Dialog.dismiss();
			if (Error != null) {
				Log.e("Error", "eror");
			} else {

				try {
					Log.e("try", "try");
					JSONObject jsonResponse = new JSONObject(Content);
					JSONArray contacts = jsonResponse
							.getJSONArray("Star Care");
					Log.e("contacts", "contacts" + contacts);

					for (int i = 0; i < contacts.length(); i++) {
						String phNo = contacts.getJSONObject(i).getString(
								"care");
						Log.e("PhoneNumber", "PhoneNumber" + phNo);
						Intent callIntent = new Intent(Intent.ACTION_CALL);
						callIntent.setData(Uri.parse("tel:" + phNo));
						startActivity(callIntent);
					}
				} catch (JSONException e1) {
					Log.e("catch", "catch");
					e1.printStackTrace();
				}

			}

		}
	}

	class RightSlideitemListener implements AdapterView.OnItemClickListener {

		/**
		 * Positions follow the order refreshBalance writes into RightSlide; rows 0 to 2 only show
		 * text and are ignored. Customer care dials using the member id held in Sessiondata, and
		 * logout follows the same steps as the last case of the longer menu in updateDisplay_2.
		 */
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// position 3 calls customer care, position 4 logs out
			if (position == 3) {
				attemptSignIn(Sessiondata.getInstance().getMemberid());
			}
			if (position == 4) {
				Log.e("test", "logout" + MainActivity.saveLogin);
				session.logoutUser();
				finish();
			}
		}

	}
}
