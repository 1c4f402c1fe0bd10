/*
 * Shows a screen with a left menu drawer, a right account drawer and a fragment container, and on
 * creation loads lookup lists from the server. onCreate starts eight Volley POST requests, a
 * balance BackGroundTask and the AsynDataClass bank-details download. Each reply goes to a parse
 * method that appends to a list held by this activity and hands that list to the Sessiondata
 * singleton for other screens to read. onCreate then builds the left drawer from string resources
 * and the right drawer from ParentSession.RightSlide, wires the drawer toggle and opens menu entry
 * 0. Later clicks route through updateDisplay_2 for the left drawer and RightSlideitemListener for
 * the right one.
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
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request.Method;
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

public class Rechargecheck extends ActionBarActivity  {
	/**
	 * Holds the simple name of Home, not of this class.
	 */
	private static String TAG = Home.class.getSimpleName();
	TextView TextView03;
	private DrawerLayout mDrawerLayout;
	private ListView mDrawerList,rightdrawerlist;
	String[] menutitles;
	SessionCreator session;
	TextView tt, search,tt1;
	ArrayList<String> stockresponse;
	ArrayList<String> bankdetails;
	ArrayList<String> subaccountresponseforid;
	SimpleSideDrawer slide_me;
	TextView  slidetext1, slidetext2, slidetext3;
	ArrayList<String> subaccountforresponseidfourth;
	private CustomAdapter adapter;
	TypedArray menuIcons;
	private List<HashMap<String, String>> mList,rightList;
	/**
	 * Copied from MainActivity.saveLogin in onCreate; when false, the first back press logs the
	 * user out and closes the screen.
	 */
	boolean checkSession;
    int type;
	private SimpleAdapter mAdapter,rightAdapter;
	ArrayList<String> paymenttypes,payven,paytypesforstock;
	private List<RowItem> rowItems;
	private List<RightRowItem> rightrowItems;
	private CustomAdapterRight adapterright;
	ArrayList<NameValuePair> postParameters;
	/**
	 * Latest balance task started by refreshBalance.
	 */
	BackGroundTask mTask = null;
	public boolean isRunning = false;
	ArrayList<String> subaccountforesponseidthirs;
	private ActionBarDrawerToggle mDrawerToggle;
	String typesforstock="1";
	ActionBar actionBar;
	ArrayList<String> subaccountforesponseidsecond;
	private CharSequence mDrawerTitle;
	private CharSequence mTitle;
	/**
	 * Static, so it is shared by every instance of this activity and keeps the time, in
	 * milliseconds, of the last back press.
	 */
	private static long back_pressed;
	static ProgressDialog progressDialog;
	/**
	 * Key of the single entry in each left-drawer row map, and the "from" column handed to
	 * SimpleAdapter.
	 */
	private final String ROWVALUE = "rowvalue";
	private final String RIGHTVALUES = "rightvalue";
	@Override
	public void onBackPressed() {
		// A second press within 2000 ms sends the whole task to the background instead of
		// finishing. For example, presses at 10000 and 11500 give 10000 + 2000 > 11500, so the
		// second press moves the task back.
		if (back_pressed + 2000 > System.currentTimeMillis()) {

			moveTaskToBack(true);
		}
		else {

			Toast.makeText(getBaseContext(), "Press once again to exit!",
					Toast.LENGTH_SHORT).show();
			// With no saved login the first press already logs out and finishes, so the "press
			// once again" toast appears but a second press never reaches this screen.
			if(checkSession==false){
				session.logoutUser();
				finish();
			}
		}
		// Set on both branches, so each press starts a fresh 2 second window.
		back_pressed = System.currentTimeMillis();

	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_activity);
		checkSession=MainActivity.saveLogin;
		subaccountresponseforid=new ArrayList<String>();
		subaccountresponseforname=new ArrayList<String>();
		stockresponse=new ArrayList<String>();
		payven=new ArrayList<String>();
		postParameters=new ArrayList<NameValuePair>();
		// refreshBalance adds to postParameters, so that list must be created on the line above
		// first.
		refreshBalance();
		actionBar=getSupportActionBar();
		paymenttypes=new ArrayList<String>();
		paytypesforstock=new ArrayList<String>();
		subaccountforesponseidsecond=new ArrayList<String>();
		subaccountforesponseidthirs=new ArrayList<String>();
		subaccountforresponseidfourth=new ArrayList<String>();
		// Each call queues one independent request. Replies can come back in any order, and each
		// one fills only its own list.
		attemptoperators("");
		// This call and the next both post to sub_ac_list_st.php and differ only in stype ("own"
		// versus "oth"), so they fill two separate lists.
		attemptstockwithparamter(ParentSession.id,ParentSession.type,stypeaccountlist);
		attemptstockwithparamter1(ParentSession.id,ParentSession.type,typeforaccountlist2);
		// types and the other request constants are field initializers, so they already hold their
		// values when onCreate runs.
		attemptoperatorsven(types);
		attemptstock(typesforstock);
		attemptoperatorststock(ParentSession.type);
		attemptoperatorststocksublistownreport(ParentSession.id,ParentSession.type,stypeaccountlist);
		attemptoperatorststocksublistothreport(ParentSession.id,ParentSession.type,typeforaccountlist2);
		// bankdetails is only assigned a few lines below. The task's onPostExecute is delivered on
		// the main thread, which stays busy in onCreate until it returns, so the list exists by
		// the time the result is parsed.
		AsynDataClass jsonAsync = new AsynDataClass();
		jsonAsync.execute("");
		bankdetails=new ArrayList<String>();
		session = new SessionCreator(getApplicationContext());
		mTitle = mDrawerTitle = getTitle();
		// Throws NumberFormatException if ParentSession.type is not an integer. Types below 4 use
		// the titles array and others use titlenew; updateDisplay_2 splits on the same threshold.
		type=Integer.parseInt(ParentSession.type);
		if(type<4){
			menutitles = getResources().getStringArray(R.array.titles);
		}else{
			menutitles = getResources().getStringArray(R.array.titlenew);
		}
		menuIcons = getResources().obtainTypedArray(R.array.icons);              

		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerList = (ListView) findViewById(R.id.left_drawer);
		rightdrawerlist = (ListView) findViewById(R.id.right_drawer);


		mList = new ArrayList<HashMap<String, String>>();
		TextView03 = (TextView) findViewById(R.id.TextView03);
		TextView03.setSelected(true);
		TextView03.setText(Sessiondata.getInstance().getHeadervalues());
		 rowItems = new ArrayList<RowItem>();
		 rightrowItems=new ArrayList<RightRowItem>();
		// One single-entry map per title, keyed by ROWVALUE, as SimpleAdapter needs a list of
		// maps.
		for(int i=0;i<menutitles.length;i++){
			HashMap<String, String> hm = new HashMap<String, String>();
			hm.put(ROWVALUE, menutitles[i]);
			mList.add(hm);
			Log.e("TAG", "mList"+mList.size());


		}
		menuIcons.recycle(); 

		// Snapshot of RightSlide, which refreshBalance filled just above with five rows: welcome,
		// mobile, balance, customer care and logout. RightSlideitemListener acts on positions 3
		// and 4 of this order.
		final String[] rightvalues = ParentSession.RightSlide.toArray(new String[ParentSession.RightSlide.size()]);
		for(int i=0;i<rightvalues.length;i++){
			RightRowItem items=new RightRowItem(rightvalues[i]);
			rightrowItems.add(items);
		}
		// Sets a flag in ParentSession that this class itself never reads again.
		ParentSession.logintype="Data Success";
		String[] from = { ROWVALUE};
		int[] to = { R.id.title};
		String[] from2 = { ROWVALUE};
		int[] to2 = { R.id.title};
		// Binds the ROWVALUE entry of each map to the R.id.title view of list_item.
		mAdapter = new SimpleAdapter(getApplicationContext(), mList, R.layout.list_item, from, to);	
		mDrawerList.setAdapter(mAdapter);
		adapterright=new CustomAdapterRight(getApplicationContext(), rightrowItems);
		rightdrawerlist.setAdapter(adapterright);
		mDrawerList.setOnItemClickListener(new SlideitemListener());
		rightdrawerlist.setOnItemClickListener(new RightSlideitemListener());
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		LayoutInflater mInflater = LayoutInflater.from(this);
		// search points into this separately inflated copy of the layout. tt and tt1 below come
		// from the copy that setCustomView actually puts in the action bar.
		View mCustomView = mInflater.inflate(R.layout.customview, null);
		search=(TextView)mCustomView.findViewById(R.id.searchfield);
		actionBar.setCustomView(R.layout.customview);
		tt = (TextView) actionBar.getCustomView().findViewById(R.id.searchfield);
		tt.setGravity(Gravity.LEFT);
		tt1= (TextView) actionBar.getCustomView().findViewById(R.id.searchfieldddddd);
		tt1.setGravity(Gravity.LEFT);
		// Shown here only when a balance is stored; onResume writes this line again every time.
		if(Sessiondata.getInstance().getBalance()!=null){
			tt1.setText("Balance:"+Sessiondata.getInstance().getBalance());
		}
		
		// On a new activity instance mDrawerToggle is still null here, so this block runs and
		// builds the toggle.
		if ((mDrawerLayout == null || mDrawerList==null || rightdrawerlist==null) || (mDrawerToggle == null)) {
			mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
			mDrawerList = (ListView) findViewById(R.id.left_drawer);
			rightdrawerlist=(ListView) findViewById(R.id.right_drawer);
			mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
					R.drawable.ic_drawer,                   
					R.string.drawer_open,
					R.string.drawer_close) {

				/** Called when a drawer has settled in a completely closed state. */
				public void onDrawerClosed(View view) {
					// Only the left drawer changes the title and the menu; opening or closing the
					// right drawer leaves both alone.
					if (view.equals(mDrawerList)) {
						getSupportActionBar().setTitle(mDrawerTitle);
						supportInvalidateOptionsMenu();
						mDrawerToggle.syncState();
					}
				}

				/** Called when a drawer has settled in a completely open state. */
				public void onDrawerOpened(View drawerView) {
					if (drawerView.equals(mDrawerList)) {
						// While the left drawer is open the bar shows the app name; on close it
						// goes back to mDrawerTitle, the title captured in onCreate.
						getSupportActionBar().setTitle(getString(R.string.app_name));
						supportInvalidateOptionsMenu();  
						mDrawerToggle.syncState();
					}
				}


				// Overriding without calling super means the toggle's own slide handling is
				// skipped.
				public void onDrawerSlide(View drawerView, float slideOffset) {

				}
			};

		}
			// Registering the toggle is what makes onDrawerOpened and onDrawerClosed above run.
			mDrawerLayout.setDrawerListener(mDrawerToggle);
		// Only a fresh start selects entry 0; on a re-creation the fragment manager restores the
		// fragment it already had.
		if (savedInstanceState == null) {
			updateDisplay_2(0);
		}
	}
	/**
	 * Queues the balance POST and then rebuilds RightSlide at once from ParentSession's current
	 * fields, without waiting for the task. postParameters is a field that is never cleared, so
	 * each call adds one more memid pair; on the third call, for example, the list handed to the
	 * task holds three pairs.
	 */
	public void refreshBalance() {
		postParameters.add(new BasicNameValuePair("memid", ParentSession.id));
		mTask=new BackGroundTask("https://recharge-portal.example/android/andr_balance.php",Rechargecheck.this, postParameters);
		mTask.execute();
		// The order of these rows is fixed because RightSlideitemListener reacts by index: 3 for
		// customer care and 4 for logout.
		ParentSession.RightSlide.clear();
		ParentSession.RightSlide.add("Welcome "+ParentSession.name);
		ParentSession.RightSlide.add("Mobile: "+ParentSession.mobile);
		ParentSession.RightSlide.add("Balance: "+ParentSession.balance);
		ParentSession.RightSlide.add("Call customer care");
		ParentSession.RightSlide.add("Logout");
	}


	/**
	 * Shows a progress dialog, posts memid to andr_starcare.php and passes the reply to parseJson,
	 * then dismisses the dialog in the success listener.
	 */
	private void  attemptSignIn(final String user ) {
		final ProgressDialog Dialog = new ProgressDialog(Rechargecheck.this);
		Dialog.setMessage("Connecting to customer care service");
		Dialog.show();
		Map<String, String> params = new HashMap<String, String>();

		params.put("memid", user);

		CustomJsonObjRequest obj = new CustomJsonObjRequest(Method.POST, getResources().getString(R.string.base_url)+"andr_starcare.php", params, new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject json) {
				Log.d("userreposeforresponse",""+ json.toString());

				// parseJson runs before dismiss, so the phone call is started while the dialog is
				// still showing.
				parseJson(json);
				Dialog.dismiss();

			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				VolleyLog.d("volley", "Error: " + error.getMessage());
			}
		}){


		}; 
		AppController.getInstance().addToRequestQueue(obj);

	}

	/**
	 * Stores every "header" value in turn, so the last entry wins; with entries "A" and "B",
	 * Sessiondata ends up holding "B". A missing key is caught, which keeps any value stored
	 * earlier.
	 */
	private void  parseJsonforheader(JSONObject json) {
		try {
			JSONArray opParams = json.getJSONArray("Header");


			for (int i = 0; i < opParams.length(); i++) { 
				JSONObject obj = opParams.getJSONObject(i);
				Log.d("objvalue","" + obj);

				String id = obj.getString("header");
				Sessiondata.getInstance().setHeadervalues(id);

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}


	//parsing
	private void  parseJson(JSONObject json) {
		// Each "care" entry starts its own ACTION_CALL intent, so a reply with two numbers
		// launches two calls one after the other. ACTION_CALL needs the CALL_PHONE permission.
		try {
			JSONArray opParams = json.getJSONArray("Star Care");


			for (int i = 0; i < opParams.length(); i++) { 
				JSONObject obj = opParams.getJSONObject(i);
				Log.d("objvalue","" + obj);


				String phNo = obj.getString("care");
				Log.e("PhoneNumber","PhoneNumber"+ phNo);


				Intent callIntent = new Intent(Intent.ACTION_CALL);

				callIntent.setData(Uri.parse("tel:"+phNo));
				startActivity(callIntent);

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}



	/***
	 * Create a different fragment and handle fragment transactions.
	 */
	private void updateDisplay_2(int position) {
		// position is the left drawer row and indexes menutitles. For types below 4, case 0
		// replaces frame_container with Recharge_Fragment, cases 1 to 8 only set the heading and
		// close the drawer, and case 9 logs out. For types 4 and up, only positions 0 to 3 do
		// anything. For example, type "2" at position 0 shows Recharge_Fragment and sets the
		// heading to titles[0].
		if(Integer.parseInt(ParentSession.type)<4){
			switch (position) {
			case 0:
				getSupportFragmentManager()
				.beginTransaction()
				.replace(R.id.frame_container, Recharge_Fragment.newInstance(),
						Recharge_Fragment.TAG).commit();
				// tt is the action bar text view set in onCreate, so it must be assigned before
				// this method is first called there.
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;

			case 1:
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			case 2:
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			case 3:
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			case 4:
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			case 5:
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			case 6:
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			case 7:
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			case 8:
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			case 9:
				// The last entry of this menu logs out and closes the screen instead of showing a
				// heading.
				session.logoutUser();
				finish();
				break;
			}
		}else{
			switch (position) {
			case 0:
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			case 1:
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			case 2:
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			case 3:
				tt.setText(menutitles[position]);
				mDrawerLayout.closeDrawer(mDrawerList);
				break;
			}
		
		}
	}
	@Override
	public void setTitle(CharSequence title) {
		// The drawer callbacks show mDrawerTitle, not mTitle, so a later setTitle is replaced when
		// the left drawer closes.
		mTitle = title;
		getSupportActionBar().setTitle(mTitle);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// R.menu.main supplies the rightSlider item that onOptionsItemSelected handles.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@SuppressWarnings("deprecation")
	public void popup() {
		// Shows a 300 by 300 pixel popup in the centre with the name, mobile and balance from
		// ParentSession; its button dismisses it.
		LayoutInflater layoutInflater = (LayoutInflater) getBaseContext()
				.getSystemService(LAYOUT_INFLATER_SERVICE);
		final View popupView = layoutInflater.inflate(R.layout.popup, null);
		final PopupWindow popupWindow = new PopupWindow(popupView, 300, 300);

		popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
		TextView textOut = (TextView) popupView.findViewById(R.id.textout1);
		TextView textOut1 = (TextView) popupView.findViewById(R.id.textout2);
		TextView textOut2 = (TextView) popupView.findViewById(R.id.textout3);
		textOut.setText("Welcome "+ParentSession.name);
		textOut1.setText("Mobile No: "+ParentSession.mobile);
		textOut2.setText("Balance: "+ParentSession.balance);
		Button btnok = (Button) popupView.findViewById(R.id.popupBtn);
		btnok.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				popupWindow.dismiss();
			}

		});

	}

	public void slideRight(){
		slidetext1.setText("Welcome "+ParentSession.name);
		slidetext2.setText("Mobile No: "+ParentSession.mobile);
		slidetext3.setText("Balance: "+ParentSession.balance);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Starts as true, so rightSlider counts as consumed. The toggle is asked first, so the
		// home icon opens and closes the left drawer.
		boolean handled = true;
		if (!mDrawerToggle.onOptionsItemSelected(item)) {

			switch (item.getItemId()) {
			case R.id.rightSlider:
				// refreshBalance refills RightSlide. rightrowItems, the list given to
				// adapterright, is then cleared and refilled from it, and notifyDataSetChanged
				// redraws the right drawer.
				refreshBalance();
				rightrowItems.clear();
				for (String value : ParentSession.RightSlide.toArray(new String[ParentSession.RightSlide.size()])) {
					rightrowItems.add(new RightRowItem(value));
				}
				adapterright.notifyDataSetChanged();
				mDrawerToggle.onOptionsItemSelected(item);
				mDrawerLayout.openDrawer(Gravity.END); 
				if(mDrawerLayout.isDrawerOpen(rightdrawerlist)) {
					mDrawerLayout.closeDrawer(rightdrawerlist);
				}

				break;

			default:
				handled = super.onOptionsItemSelected(item);
				break;
			}
		}
		return handled;
	}
	/* The click listner for ListView in the navigation drawer */



	class SlideitemListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// The raw list position is passed on and matched against the cases in updateDisplay_2.
			updateDisplay_2(position);
		}
	}
	class RightSlideitemListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			// Positions follow the RightSlide order from refreshBalance. Rows 0 to 2 only show
			// information and have no click action.
			if(position==3){
				// Uses the member id from Sessiondata, not ParentSession.id.
				attemptSignIn(Sessiondata.getInstance().getMemberid());
			}
			if(position==4){
				Log.e("test", "logout"+MainActivity.saveLogin);
				session.logoutUser();

				finish();
			}

		}
	}


	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Hides every action bar item while the left drawer is open. supportInvalidateOptionsMenu
		// in the drawer callbacks makes this run again.
		for (int i = 0; i < menu.size(); i++)
			menu.getItem(i).setVisible(!mDrawerLayout.isDrawerOpen(mDrawerList));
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
		// Lets the toggle adjust its indicator after a configuration change.
		mDrawerToggle.onConfigurationChanged(newConfig);
	} 
	@Override
	protected void onResume() {
		super.onResume();
		Log.d("baalnce",""+ Sessiondata.getInstance().getBalance());
		// Runs on every resume; if no balance is stored, string concatenation shows
		// "Balance:null".
		tt1.setText("Balance:"+Sessiondata.getInstance().getBalance());
	}

	
	
	
	//httpreqest for paytypes
	private void  attemptoperators(final String user) {
		

		// The argument is not put into the request; an empty parameter map is posted to
		// pay_type.php.
		Map<String, String> params = new HashMap<String, String>();
		CustomJsonObjRequest obj = new CustomJsonObjRequest(Method.POST, getResources().getString(R.string.base_url)+"pay_type.php", params, new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject json) {
				Log.d("userreposeforresponseforoperator",""+ json.toString());

				parseJsonpp(json);

			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				VolleyLog.d("volley", "Error: " + error.getMessage());
			}
		}){


		}; 
		AppController.getInstance().addToRequestQueue(obj);

	}
	private void  attemptoperatorsven(final String user) {
		

		Map<String, String> params = new HashMap<String, String>();

		// Called with types, so the posted type is "ven".
		params.put("type", user);
		CustomJsonObjRequest obj = new CustomJsonObjRequest(Method.POST, getResources().getString(R.string.base_url)+"bank_details.php", params, new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject json) {
				Log.d("userreposeforresponseforoperator",""+ json.toString());

				parseJsonppven(json);

			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				VolleyLog.d("volley", "Error: " + error.getMessage());
			}
		}){


		}; 
		AppController.getInstance().addToRequestQueue(obj);

	}
	ArrayList<String> subaccountresponseforname;
	String types="ven";
	
	
	/**
	 * stypeaccountlist and typeforaccountlist2 are passed as stype ("own" and "oth") by the
	 * sub-account list requests in onCreate.
	 */
	String typeforaccountlist="1";
	String stypeaccountlist="own";
	String typeforaccountlist1="2",typeforaccountlist2="oth";
	/**
	 * Requests the "own" list from sub_ac_list_st.php; parseJsonstockmember1 adds it to
	 * subaccountresponseforid and hands it to setSubaccforname1.
	 */
	private void  attemptstockwithparamter(final String user,final String type,final String stype) {
		

		Map<String, String> params = new HashMap<String, String>();
		params.put("memid", user);
		params.put("type", type);
		params.put("stype", stype);
		CustomJsonObjRequest obj = new CustomJsonObjRequest(Method.POST, getResources().getString(R.string.base_url)+"sub_ac_list_st.php", params, new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject json) {
				Log.d("userreposeforresponseforoperatorcheck",""+ json.toString());

				parseJsonstockmember1(json);

			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				VolleyLog.d("volley", "Error: " + error.getMessage());
			}
		}){


		}; 
		AppController.getInstance().addToRequestQueue(obj);

	}
	/**
	 * Same endpoint for the "oth" list; parseJsonstockmember11 fills subaccountforesponseidsecond
	 * and hands it to setSubaacforname11.
	 */
	private void  attemptstockwithparamter1(final String user,final String type,final String stype) {


		Map<String, String> params = new HashMap<String, String>();
		params.put("memid", user);
		params.put("type", type);
		params.put("stype", stype);
		CustomJsonObjRequest obj = new CustomJsonObjRequest(Method.POST, getResources().getString(R.string.base_url)+"sub_ac_list_st.php", params, new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject json) {
				Log.d("userreposeforresponseforoperator",""+ json.toString());

				parseJsonstockmember11(json);

			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				VolleyLog.d("volley", "Error: " + error.getMessage());
			}
		}){


		}; 
		AppController.getInstance().addToRequestQueue(obj);

	}
	/**
	 * Called with typesforstock ("1"); the reply from sub_ac_types_st.php fills stockresponse.
	 */
	private void  attemptstock(final String user) {
		
		Map<String, String> params = new HashMap<String, String>();
		params.put("type", user);

		CustomJsonObjRequest obj = new CustomJsonObjRequest(Method.POST, getResources().getString(R.string.base_url)+"sub_ac_types_st.php", params, new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject json) {
				Log.d("userreposeforresponseforoperator",""+ json.toString());

				parseJsonforstock(json);

			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				VolleyLog.d("volley", "Error: " + error.getMessage());
			}
		}){


		}; 
		AppController.getInstance().addToRequestQueue(obj);

	}
	/**
	 * Called with ParentSession.type; the reply from sub_ac_types.php fills paytypesforstock.
	 */
	private void  attemptoperatorststock(final String user) {
		

		Map<String, String> params = new HashMap<String, String>();

		params.put("type", user);
		CustomJsonObjRequest obj = new CustomJsonObjRequest(Method.POST, getResources().getString(R.string.base_url)+"sub_ac_types.php", params, new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject json) {
				Log.d("userreposeforresponseforoperator",""+ json.toString());

				parseJsonppstock(json);

			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				VolleyLog.d("volley", "Error: " + error.getMessage());
			}
		}){


		}; 
		AppController.getInstance().addToRequestQueue(obj);

	}
	/**
	 * Posts to sub_ac_list.php for the "own" list; parseJsonppsublist fills
	 * subaccountforesponseidthirs and hands it to setSubaccforno.
	 */
	private void  attemptoperatorststocksublistownreport(final String user,final String type,final String stype) {
		

		Map<String, String> params = new HashMap<String, String>();
		params.put("memid", user);
		params.put("type", type);
		params.put("stype", stype);
		CustomJsonObjRequest obj = new CustomJsonObjRequest(Method.POST, getResources().getString(R.string.base_url)+"sub_ac_list.php", params, new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject json) {
				Log.d("userreposeforresponseforoperator",""+ json.toString());

				parseJsonppsublist(json);

			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				VolleyLog.d("volley", "Error: " + error.getMessage());
			}
		}){


		}; 
		AppController.getInstance().addToRequestQueue(obj);

	}
	/**
	 * Posts to sub_ac_list.php for the "oth" list; parseJsonppsublistreportoth fills
	 * subaccountforresponseidfourth and hands it to setSubaccforothreport.
	 */
	private void  attemptoperatorststocksublistothreport(final String user,final String type,final String stype) {
		

		Map<String, String> params = new HashMap<String, String>();
		params.put("memid", user);
		params.put("type", type);
		params.put("stype", stype);
		CustomJsonObjRequest obj = new CustomJsonObjRequest(Method.POST, getResources().getString(R.string.base_url)+"sub_ac_list.php", params, new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject json) {
				Log.d("userreposeforresponseforoperatorotherreport",""+ json.toString());

				parseJsonppsublistreportoth(json);

			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				VolleyLog.d("volley", "Error: " + error.getMessage());
			}
		}){


		}; 
		AppController.getInstance().addToRequestQueue(obj);

	}

	//parsing

	private void  parseJsonpp(JSONObject json) {
		try {
			JSONArray opParams = json.getJSONArray("Payment Types");


			// The setter below is called once per entry with the whole list so far. If entry k
			// lacks the key, the JSONException ends the loop, so entries before k stay stored and
			// the rest are skipped. The other parse methods behave the same way.
			for (int i = 0; i < opParams.length(); i++) { 
				JSONObject obj = opParams.getJSONObject(i);
				Log.d("objvalue","" + obj);

				String id = obj.getString("bank");

				paymenttypes.add(id);
				Sessiondata.getInstance().setPaymenttypes(paymenttypes);

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void  parseJsonppven(JSONObject json) {
		try {
			JSONArray opParams = json.getJSONArray("Vendor Details");


			for (int i = 0; i < opParams.length(); i++) { 
				JSONObject obj = opParams.getJSONObject(i);
				Log.d("objvalue","" + obj);

				// Each vendor's "ven_code" value is appended to payven.
				String id = obj.getString("ven_code");


				payven.add(id);
				Sessiondata.getInstance().setPayven(payven);

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Takes "type_name" from the "Sub Ac Types" array; parseJsonppstock reads the same shape from
	 * the other endpoint.
	 */
	private void  parseJsonforstock(JSONObject json) {
		try {
			JSONArray opParams = json.getJSONArray("Sub Ac Types");


			for (int i = 0; i < opParams.length(); i++) { 
				JSONObject obj = opParams.getJSONObject(i);
				Log.d("objvalue","" + obj);

				String id = obj.getString("type_name");

				stockresponse.add(id);
				Sessiondata.getInstance().setStockrespponse(stockresponse);

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	private void  parseJsonppstock(JSONObject json) {
		try {
			JSONArray opParams = json.getJSONArray("Sub Ac Types");


			for (int i = 0; i < opParams.length(); i++) { 
				JSONObject obj = opParams.getJSONObject(i);
				Log.d("objvalue","" + obj);

				String id = obj.getString("type_name");

				paytypesforstock.add(id);
				Sessiondata.getInstance().setPaymenttypesforstock(paytypesforstock);

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	private void  parseJsonppsublist(JSONObject json) {
		try {
			JSONArray opParams = json.getJSONArray("Sub Account List");


			for (int i = 0; i < opParams.length(); i++) { 
				JSONObject obj = opParams.getJSONObject(i);
				Log.d("objvalue","" + obj);

				String id = obj.getString("rmemid");
				String name = obj.getString("rname");

				// Entries are formatted as name(id); for example, rname "Alpha" and rmemid "105"
				// give "Alpha(105)".
				subaccountforesponseidthirs.add(name+"("+id+")");
				// Logs the getSubaccforname value, not the list that is set on the next line.
				Log.d("reposnecheckfomrat",""+ Sessiondata.getInstance().getSubaccforname());
				Sessiondata.getInstance().setSubaccforno(subaccountforesponseidthirs);

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	private void  parseJsonppsublistreportoth(JSONObject json) {
		try {
			JSONArray opParams = json.getJSONArray("Sub Account List");


			for (int i = 0; i < opParams.length(); i++) { 
				JSONObject obj = opParams.getJSONObject(i);
				Log.d("objvalue","" + obj);

				String id = obj.getString("rmemid");
				String name = obj.getString("rname");

				subaccountforresponseidfourth.add(name+"("+id+")");
				Sessiondata.getInstance().setSubaccforothreport(subaccountforresponseidfourth);
				Log.d("othvalue",""+ Sessiondata.getInstance().getSubaccforothreport());

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Uses the same setSubaccforno setter as parseJsonppsublist and appends to the same
	 * subaccountresponseforid list as parseJsonstockmember1.
	 */
	private void  parseJsonstockmember(JSONObject json) {
		try {
			JSONArray opParams = json.getJSONArray("Sub Account List");


			for (int i = 0; i < opParams.length(); i++) { 
				JSONObject obj = opParams.getJSONObject(i);
				Log.d("objvalue","" + obj);

				String id = obj.getString("rmemid");
				String name = obj.getString("rname");

				subaccountresponseforid.add(name+"("+id+")");
				Log.d("reposnecheckfomrat",""+ Sessiondata.getInstance().getSubaccforname());
				Sessiondata.getInstance().setSubaccforno(subaccountresponseforid);

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	private void  parseJsonstockmember1(JSONObject json) {
		try {
			JSONArray opParams = json.getJSONArray("Sub Account List");


			for (int i = 0; i < opParams.length(); i++) { 
				JSONObject obj = opParams.getJSONObject(i);
				Log.d("objvalue","" + obj);

				String id = obj.getString("rmemid");
				String name = obj.getString("rname");

				subaccountresponseforid.add(name+"("+id+")");
				
				// Hands subaccountresponseforid, the "own" list from sub_ac_list_st.php, to
				// Sessiondata.
				Sessiondata.getInstance().setSubaccforname1(subaccountresponseforid);
				Log.d("reposnecheckfomrat",""+ Sessiondata.getInstance().getSubaccforname());

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	private void  parseJsonstockmember11(JSONObject json) {
		try {
			JSONArray opParams = json.getJSONArray("Sub Account List");

			// org.json's getJSONArray throws JSONException for a missing or non-array key, so that
			// case is handled by the catch below.
			if(opParams!=null){
				
			
			for (int i = 0; i < opParams.length(); i++) { 
				JSONObject obj = opParams.getJSONObject(i);
				Log.d("objvalue","" + obj);

				String id = obj.getString("rmemid");
				String name = obj.getString("rname");

				subaccountforesponseidsecond.add(name+"("+id+")");
				
				Sessiondata.getInstance().setSubaacforname11(subaccountforesponseidsecond);

			}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Joins the lines with no separator; for example, "{" and "\"a\":1}" become "{\"a\":1}". JSON
	 * still parses this way because line breaks between tokens are only whitespace. If an
	 * IOException happens midway, the text read so far is returned.
	 */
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
	private List<ItemObject> returnParsedJsonObject(String result){

		List<ItemObject> jsonObject = new ArrayList<ItemObject>();
		JSONObject resultObject = null;
		JSONArray jsonArray = null;
		ItemObject newItemObject = null;

		try {
			// The empty string returned after a failed download fails to parse here, leaving
			// jsonArray null and causing the early return below.
			resultObject = new JSONObject(result);
			System.out.println("AdminList testing "+ resultObject.toString());
			// optJSONArray gives null rather than throwing when "Bank Details" is missing or not
			// an array.
			jsonArray = resultObject.optJSONArray("Bank Details");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// No usable response (request failed or key missing)
		if (jsonArray == null) {
			return jsonObject;
		}

		for (int i=0; i < jsonArray.length(); i++) {

			try {

				String bankname = jsonArray.getJSONObject(i).getString("bank_name");

				// Each readable bank_name is appended to bankdetails, and the growing list is
				// handed to Sessiondata.
				bankdetails.add(bankname);
				Sessiondata.getInstance().setBankdetails(bankdetails);

				jsonObject.add(newItemObject);

			} catch (JSONException e) {

				e.printStackTrace();
			}
		}
		return jsonObject;

	}
	/**
	 * Neither argument is sent; an empty map is posted to header.php and the reply goes to
	 * parseJsonforheader. callAsynchronousTask calls this overload on every timer tick.
	 */
	private void  attemptSignIn(final String user, String phone) {
		Map<String, String> params = new HashMap<String, String>();
		CustomJsonObjRequest obj = new CustomJsonObjRequest(Method.POST, getResources().getString(R.string.base_url)+"header.php", params, new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject json) {
				Log.d("userreposeforresponse",""+ json.toString());

				parseJsonforheader(json);

			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				VolleyLog.d("volley", "Error: " + error.getMessage());
			}
		}){


		}; 
		AppController.getInstance().addToRequestQueue(obj);


	}
	
	/**
	 * Runs ParentsWebService.getOfferDetails off the main thread with the given URL and form
	 * pairs, then reacts to the returned status text on the main thread.
	 */
	public class BackGroundTask extends AsyncTask<String, Context, String> {
		String URL=null;
		private Context mContext=null;
		List<NameValuePair> postparams = new ArrayList<NameValuePair>();

		public BackGroundTask(String url, Context context) {
		}

		/**
		 * Keeps the caller's list as postparams, so pairs added to it later are sent by any retry.
		 */
		public BackGroundTask(String url, Context context,List<NameValuePair> postParameters2) {
			URL=url;
			mContext=context;
			postparams=postParameters2;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if(URL.trim().equals("https://recharge-portal.example/android/andr_balance.php")){
				
			}
			
		}
		@Override
		protected String doInBackground(String... params) {
			if(isCancelled())
			{
				// If the task is cancelled, AsyncTask calls onCancelled instead of onPostExecute,
				// so this value never reaches the user.
				return "FAILURE1";

			}
			ParentsWebService aWebService = new ParentsWebService(URL,postparams,null);
			return aWebService.getOfferDetails();

		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);




			System.out.println("result"+result);
			// "FAILURE1" is ignored, "FAILURE" opens a retry dialog, and any other text is only
			// compared with "SUCCESS".
			if(!(result.trim().equals("FAILURE1"))){

				if(result.trim().equals("FAILURE"))
				{
					final AlertDialog alertDialog;
					alertDialog = new AlertDialog.Builder(mContext).create();
					alertDialog.setTitle("Failed!");
					alertDialog.setMessage("Error occured");

					// setButton2 fills the negative slot and setButton below fills the positive
					// one, so Retry and Cancel appear in those positions.
					alertDialog.setButton2("Retry",new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int which) {
							// An AsyncTask instance can execute only once, so a retry builds a new
							// task with the same URL, context and parameters.
							new BackGroundTask(URL, mContext,postparams).execute();       

							alertDialog.dismiss();
						}
					});

					alertDialog.setButton("Cancel",new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int which) {
							alertDialog.dismiss();
						}
					});
					alertDialog.show();
				}
				else
				{

					if(result.trim().equals("SUCCESS")){
						
						if(URL.trim().equals("https://recharge-portal.example/android/andr_balance.php"))
						{
							
					

						}
						
					}


				}
			}
		}
	}
	
	
	/**
	 * GETs urls[0] behind a progress dialog and, if that works, calls each "care" number found
	 * under "Star Care" in the reply.
	 */
	class LongOperation  extends AsyncTask<String, Void, Void > {

		private final HttpClient Client = new DefaultHttpClient();
		private String Content;
		private String Error = null;
		private ProgressDialog Dialog = new ProgressDialog(Rechargecheck.this);

		protected void onPreExecute() {
Dialog.setMessage("Connecting to customer care service");
		Dialog.show();
		}

		// Call after onPreExecute method
		protected Void doInBackground(String... urls) {


			try {

				HttpGet httpget = new HttpGet(urls[0]);
				ResponseHandler<String> responseHandler = new BasicResponseHandler();
				// BasicResponseHandler returns the body only for status codes below 300 and throws
				// HttpResponseException, a ClientProtocolException, otherwise.
				Content = Client.execute(httpget, responseHandler);

			} catch (ClientProtocolException e) {
				Error = e.getMessage();
				// Records the message and cancels the task, which makes AsyncTask skip
				// onPostExecute.
				cancel(true);
			} catch (IOException e) {
				Error = e.getMessage();
				cancel(true);
			}

			return null;
		}

		protected void onPostExecute(Void unused) {
			// Close progress dialog
			Dialog.dismiss();



			// Error is set only by the catch blocks above; otherwise Content holds the response
			// body.
			if (Error != null) {
				
				Log.e("Error", "eror");

			} else {
				try {
					Log.e("try", "try");
					JSONObject jsonObj = new JSONObject(Content);

					// Getting JSON Array node
					JSONArray contacts = jsonObj.getJSONArray("Star Care");
					Log.e("contacts", "contacts"+contacts);
					// looping through All Contacts
					for (int i = 0; i < contacts.length(); i++) {


						String phNo = contacts.getJSONObject(i).getString("care");
						Log.e("PhoneNumber","PhoneNumber"+ phNo);


						Intent callIntent = new Intent(Intent.ACTION_CALL);

						callIntent.setData(Uri.parse("tel:"+phNo));
						// Like parseJson, this starts one ACTION_CALL per entry.
						startActivity(callIntent);

					}

				} catch (JSONException e1) {
					Log.e("catch", "catch");
					e1.printStackTrace();
				}}


		}




	}
	
	
	
	
	
	/**
	 * Starts a Timer that fires at once and then every 2000 ms, so within 5 seconds it has fired
	 * at 0, 2000 and 4000 ms and queued three header requests. Handler is built on the calling
	 * thread, which must have a Looper; each tick posts attemptSignIn to that thread, and any
	 * exception from it is swallowed.
	 */
	public void callAsynchronousTask() {
		Log.d("calling","calling");
		final Handler handler = new Handler();
		Timer timer = new Timer();
		TimerTask doAsynchronousTask = new TimerTask() {       
			@Override
			public void run() {
				handler.post(new Runnable() {
					public void run() {       
						try {
							attemptSignIn("","");
							
						} catch (Exception e) {
						}
					}
				});
			}
		};
		timer.schedule(doAsynchronousTask, 0, 2000);
	}


	/**
	 * POSTs with no parameters to bank_details.php and returns the raw body, or an empty string
	 * after a ClientProtocolException or IOException. onPostExecute passes the result to
	 * returnParsedJsonObject on the main thread.
	 */
	private class AsynDataClass extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... params) {

			HttpClient httpClient;
			HttpPost httpPost;
			HttpResponse response;
			String jsonResult = "";
			httpClient = new DefaultHttpClient(new BasicHttpParams());

			httpPost = new HttpPost("https://www.recharge-portal.example/android/bank_details.php");
			try {
				response = httpClient.execute(httpPost);

				// inputStreamToString reads the whole entity as text before the connection is left
				// behind.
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
			// The returned list is not used here; the useful output is what returnParsedJsonObject
			// stores in bankdetails and Sessiondata.
			returnParsedJsonObject(result);

		}
	}
}
