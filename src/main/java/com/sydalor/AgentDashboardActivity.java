/*
 * Runs the money-transfer home screen for a logged-in member. onCreate reads the profile from the
 * "LOGIN" and "MONEYTRANSFER" preferences and parses the numeric account type. It then uses that
 * type to pick the left drawer titles, the shortcut grid and what each click opens. A right drawer
 * built from ParentSession.RightSlide offers customer care, password change, dashboard and logout.
 * Volley requests load the money balance and a scrolling header into Sessiondata and into the
 * action-bar and header views; the header request repeats every INTERVAL through mHandler until
 * onDestroy removes it. AsyncTask classes make the same kinds of calls through JSONParser and
 * ParentsWebService on a background thread.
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
import android.widget.GridView;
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

public class AgentDashboardActivity extends ActionBarActivity{
	
	private DrawerLayout mDrawerLayout;
	
	/**
	 * Right Slider
	 */
	
	private ListView rightdrawerlist;
	private SimpleAdapter rightAdapter;
	private List<RightRowItem> rightrowItems;
	private CustomAdapterRight adapterright;
	
	private CustomAdapter adapter;

	private ListView mDrawerList;
	private ActionBarDrawerToggle mDrawerToggle;

	private CharSequence mDrawerTitle;
	private CharSequence mTitle;
	String[] menutitles;
	TypedArray menuIcons;
	ImageView dashboard;
	ImageView dashboardcustom;
	TextView tt;
	TextView tt1;
	ImageView dashboardcustomimage;
	ActionBar actionBar;
	boolean checkSession;
	/**
	 * Map key shared by the left-drawer rows in mList and the SimpleAdapter "from" array, which
	 * binds each row's value to R.id.title; both places must use the same key.
	 */
	private final String ROWVALUE="rowvalue"; 
	private SimpleAdapter mAdapter;

	private List<HashMap<String, String>> mList;
	private List<RowItem> rowItems;
	PaymnetRequestNavigation.BackGroundTask mTask=null;
	
	
	ViewPager viewPager;
	TabsPagerAdapter fragmentManger;
	private String[] tabs = { "Auto","MNP","Data Card","Special" };
	String timeStamp;
	SessionCreator session;
	
	/**
	 * Getting profile data
	 */
	SharedPreferences prefsloginsepearte;
	String nameset;
	String mobileset;
	String idset;
	String typeset;
	String parentset;
	String balanceset;
	ProgressDialog pDialog;
	SharedPreferences prefsmoneyseparate;
    /**
     * Grid titles when type is below 4. Each index must line up with type3images and with the
     * position branch in the grid click listener, so an added entry needs an image and a branch at
     * the same index (there are 9 of each now).
     */
    String[] type3 = {"Customer Search","Purchase report","Stock Transfer","Transfers","Stock Statement","Customer Statement","Member Balance","MT Charges","Remmitance Report"};
    /**
     * Titles for types above 3 other than the parent "10001" case. The text is the same as type4;
     * the two setups differ only in the image at index 2.
     */
    String[] typegreaterthan3 = {"Customer Search","Purchase report","Stock Statement","Customer Statement","MT Charges","Remmitance Report"};
	String[] type4 = {"Customer Search","Purchase report","Stock Statement","Customer Statement","MT Charges","Remmitance Report"};
	int type3images[] = {R.drawable.customersearch,R.drawable.purchasereportstar,R.drawable.stocktransferstar,R.drawable.transferreportstar,R.drawable.fullstatementstar,R.drawable.rechargereportstar,R.drawable.subaccountsstar,R.drawable.transfercharges,R.drawable.remmitancereport};
	int typegreaterthan3images[] = {R.drawable.customersearch,R.drawable.purchasereportstar,R.drawable.stocktransferstar,R.drawable.fullstatementstar,R.drawable.transfercharges,R.drawable.remmitancereport};
	int type4images[] = {R.drawable.customersearch,R.drawable.purchasereportstar,R.drawable.transferreportstar,R.drawable.fullstatementstar,R.drawable.transfercharges,R.drawable.remmitancereport};
	/**
	 * Grid adapter chosen in onCreate by the same type branches as menutitles.
	 */
	AgentGrid adapterViewAndroid;
    String types;
    /**
     * Account type parsed from typeset. Integer.parseInt throws NumberFormatException for a null
     * or non-numeric typeset, so type then stays at its previous value, 0 on first creation, which
     * selects the below-4 layout.
     */
    int type;
    private static String url_customercare = "https://www.portal.example/android/andr_starcare.php";
	private static String url_header = "https://www.portal.example/android/header.php";
	ArrayList<NameValuePair> postParameters;
	
	String header;
	TextView txt;
	public static final String TAG=AgentDashboardActivity.class.getSimpleName();
	private static long back_pressed;
	String balance;
	String phNo;
	/**
	 * Created while the activity is constructed on the main thread, so runnables posted through
	 * it, including mHandlerTask, run on the UI thread.
	 */
	Handler mHandler=new Handler();
	/**
	 * JSONParser shared by the customercare and scrollingnotification background tasks for
	 * blocking POST requests.
	 */
	JSONParser updatedata=new JSONParser();
	/**
	 * Last "Header" array read by scrollingnotification; it is written on that task's background
	 * thread.
	 */
	JSONArray Amount=null;
	/**
	 * Counts the scrollingnotification runs started by runtimer.
	 */
	int second=0;
	String memid;
	private static final int INTERVAL = 1000 * 60 * 2;     // 2 minutes
	GridView androidGridView;
	/**
	 * Builds the whole screen inside one try block, so any exception stops the remaining setup and
	 * is only printed. The profile values must be read before refreshBalance, which puts name and
	 * mobile into the right-drawer list. The type must be parsed before menutitles and the grid
	 * adapter are chosen.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.agentdashboard);
		
		try {
			
			actionBar=getSupportActionBar();
			checkSession=MainActivity.saveLogin;
			
			txt=(TextView)findViewById(R.id.agentdashbaord);
			// Selecting the header TextView lets it scroll when its layout uses marquee
			// ellipsizing; the text comes from Sessiondata and later from the header responses.
			txt.setSelected(true);
			postParameters=new ArrayList<NameValuePair>();
			prefsloginsepearte=getSharedPreferences("LOGIN", 0);
			nameset=prefsloginsepearte.getString("name", null);
			mobileset=prefsloginsepearte.getString("mobile", null);
			idset=prefsloginsepearte.getString("id", null);
			typeset=prefsloginsepearte.getString("type", null);
			parentset=prefsloginsepearte.getString("parent", null);
			prefsmoneyseparate=getSharedPreferences("MONEYTRANSFER", 0);
			balanceset=prefsmoneyseparate.getString("moneybalance", null);
			// Fills ParentSession.RightSlide with the current name and mobile; this must run
			// before that list is copied into rightvalues further down.
			refreshBalance();
			session = new SessionCreator(getApplicationContext());
			// The timestamp is taken once here; customercare and scrollingnotification send this
			// same value on every later request.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
			Calendar calendar = Calendar.getInstance();
			timeStamp = sdf.format(calendar.getTime());
			// Both titles start as the activity title; closing the left drawer restores
			// mDrawerTitle.
			mTitle = mDrawerTitle = getTitle();
			if(String.valueOf(type)!=null){
				
				   try{ type=Integer.parseInt(typeset);}
				   catch (NumberFormatException e) { e.printStackTrace(); }
				}
		// Three-way split that is repeated for the grid and in updateDisplay_2: below 4; exactly 4
		// with parent "10001"; any other value above 3. Type 4 with another parent, and type 5,
		// both take the third branch.
		if(type<4)
			{
				menutitles = getResources().getStringArray(R.array.moneynew);			
				}
		
		else  if(type==4&&parentset.equals("10001")){

			menutitles = getResources().getStringArray(R.array.moneynewsecond);
			}
		
		else  if(type>3){

			menutitles = getResources().getStringArray(R.array.moneynewthird);
			}
				
				menuIcons = getResources().obtainTypedArray(R.array.icons);
				mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
				
				mDrawerList = (ListView) findViewById(R.id.left_drawer);
				rightdrawerlist=(ListView)findViewById(R.id.right_drawer);
				// One map per drawer title, keyed by ROWVALUE, as the rows for the SimpleAdapter.
				mList=new ArrayList<HashMap<String,String>>();
				// Shows the header cached in Sessiondata until the first header response replaces
				// it.
				txt.setText(Sessiondata.getInstance().getHeadervalues());
				rowItems = new ArrayList<RowItem>();
				rightrowItems=new ArrayList<RightRowItem>();
				
				// Lets runtimer's loop issue requests; onPause, onStop and onDestroy clear it.
				running=true;

				for (int i = 0; i < menutitles.length; i++) {
					HashMap<String, String> hm=new HashMap<String, String>();
					hm.put(ROWVALUE, menutitles[i]);
					mList.add(hm);
				}
						getSupportActionBar().setDisplayHomeAsUpEnabled(true);					      
						getSupportActionBar().setHomeButtonEnabled(true);
						getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_drawer);
					// Opens the end (right) drawer at start; the check that follows closes it only
					// when the layout already reports it open.
					mDrawerLayout.openDrawer(Gravity.END);
						if(mDrawerLayout.isDrawerOpen(rightdrawerlist)){
							mDrawerLayout.closeDrawer(rightdrawerlist);	
						}
						actionBar.setDisplayShowCustomEnabled(true);
						actionBar.setDisplayShowTitleEnabled(false); 
						actionBar.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.BLACK));
					// A TypedArray must be recycled after use to return it to the resource pool.
					menuIcons.recycle();
		// Copies the shared list into an array, so the right-drawer rows hold the list as
		// refreshBalance left it during this onCreate.
		String[] rightvalues=ParentSession.RightSlide.toArray(new String[ParentSession.RightSlide.size()]);	
		
		for (int i = 0; i < rightvalues.length; i++) {
			RightRowItem items = new RightRowItem(rightvalues[i]);
			rightrowItems.add(items);
		}
		ParentSession.logintype="Data Success";
			String[] from = { ROWVALUE };
			int[] to = { R.id.title };

			// The left list maps each row's ROWVALUE to R.id.title in list_item; the right list
			// uses CustomAdapterRight over RightRowItem objects instead.
			mAdapter = new SimpleAdapter(getApplicationContext(), mList,R.layout.list_item, from, to);
			mDrawerList.setAdapter(mAdapter);
			adapterright = new CustomAdapterRight(getApplicationContext(), rightrowItems);
			rightdrawerlist.setAdapter(adapterright);
				mDrawerList.setOnItemClickListener(new SlideitemListener());
				rightdrawerlist.setOnItemClickListener(new RightSlideitemListener());	
				getSupportActionBar().setHomeButtonEnabled(true);
				LayoutInflater mInflater = LayoutInflater.from(this);
				actionBar.setDisplayShowCustomEnabled(true);  
             	   actionBar.setDisplayShowHomeEnabled(true);
              	  actionBar.setDisplayShowTitleEnabled(false); 
	               	actionBar.setHomeButtonEnabled(true);
	               	actionBar.setDisplayHomeAsUpEnabled(true);
	               	actionBar.setIcon(R.drawable.ic_logo);
	               	actionBar.setDisplayUseLogoEnabled(true);
	               	actionBar.setDisplayShowHomeEnabled(true);
			// The custom action-bar view holds the dashboard image, the screen label tt and the
			// balance label tt1; the lookups below depend on the ids inside checkcustom.
			View mCustomView = mInflater.inflate(R.layout.checkcustom, null);
			actionBar.setCustomView(mCustomView);
			dashboardcustomimage=(ImageView)actionBar.getCustomView().findViewById(R.id.dashboardcustom);
			tt=(TextView)actionBar.getCustomView().findViewById(R.id.searchfield);
			tt.setGravity(Gravity.LEFT);
			tt1=(TextView)actionBar.getCustomView().findViewById(R.id.searchfieldddddd);
			tt1.setGravity(Gravity.LEFT);
			tt.setText("Money Home");
			
			// memid and types must be set before startRepeatingTask, because mHandlerTask sends
			// them on its first, immediate run. agentstatus then refreshes tt1 from the server.
			try {
				
				tt1.setText(Sessiondata.getInstance().getBalanceformoneytransfer());
				agentstatus(idset);
				memid=idset;
				types=typeset;
				startRepeatingTask();
		    	} catch (Exception e1) {
				e1.printStackTrace();
				}
			
			// The dashboard image opens DashboardActivity without finishing this screen.
			dashboardcustomimage.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent dash=new Intent(AgentDashboardActivity.this, DashboardActivity.class);
					startActivity(dash);
				}
			});
			// mDrawerToggle has not been assigned before this point, so on a normal creation this
			// block runs: it re-finds the views and builds the toggle. onPostCreate,
			// onOptionsItemSelected and onConfigurationChanged all use that toggle.
			if(mDrawerLayout == null || mDrawerList == null || rightdrawerlist==null|| mDrawerToggle==null) {

	            mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
	            mDrawerList = (ListView) findViewById(R.id.left_drawer);
	            rightdrawerlist=(ListView)findViewById(R.id.right_drawer);
	            mDrawerToggle = new ActionBarDrawerToggle(this,  mDrawerLayout, R.drawable.ic_drawer, R.string.drawer_open, R.string.drawer_close) {
	        // Both callbacks act only for the left list, so opening or closing the right drawer
	        // leaves the title alone. invalidateOptionsMenu makes onPrepareOptionsMenu run again
	        // to hide or show the menu items.
	        public void onDrawerClosed(View view) {
	        	if(mDrawerList.equals(view)) {
	        		getSupportActionBar().setTitle(mDrawerTitle);
	                invalidateOptionsMenu();
	                mDrawerToggle.setDrawerIndicatorEnabled(true);
	        	}
	        }

	        public void onDrawerOpened(View drawerView) {
	        	if(mDrawerList.equals(drawerView)) {
	        		getSupportActionBar().setTitle(getString(R.string.app_name));
	       		    invalidateOptionsMenu();
	       		    mDrawerToggle.setDrawerIndicatorEnabled(true);
	        	}
	        }

			// This empty body replaces the toggle's own slide handling rather than calling it.
			@Override
			public void onDrawerSlide(View arg0, float arg1) {
				
			}
	    };
	        }
			mDrawerLayout.setDrawerListener(mDrawerToggle);
			// Same type split as menutitles; the grid titles and images come from the matching
			// parallel arrays.
			if(type<4)
			{
			adapterViewAndroid = new AgentGrid(AgentDashboardActivity.this, type3,type3images);	
			}
			
			else if(type==4&&parentset.equals("10001")){
				adapterViewAndroid = new AgentGrid(AgentDashboardActivity.this, type4,type4images);
			}
			
			else if(type>3)
			{
			adapterViewAndroid = new AgentGrid(AgentDashboardActivity.this, typegreaterthan3,typegreaterthan3images);	
			}
			
			
	         androidGridView=(GridView)findViewById(R.id.agentgridview);
			androidGridView.setAdapter(adapterViewAndroid);
			// Grid clicks map a position to a screen in each type branch, matching the index in
			// the title array given to AgentGrid. Example: type 2, position 4 is "Stock
			// Statement"; it opens FullStatementActionbar and finishes this activity. The other
			// positions keep this screen in the back stack.
			androidGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					if(type<4){
						if(position == 0) {
							Intent customersearch = new Intent(AgentDashboardActivity.this, MoneyActionBarActivity.class);
							startActivity(customersearch);
	
						}else if (position == 1) {
							Intent customersearch = new Intent(AgentDashboardActivity.this, PurchaseReportActivity.class);
							startActivity(customersearch);
	
						}
						else if (position == 2) {
							Intent customersearch = new Intent(AgentDashboardActivity.this, MTTransferStockAction.class);
							startActivity(customersearch);
	
						}
						else if (position == 3) {
							Intent customersearch = new Intent(AgentDashboardActivity.this, MTTransferReportActionBar.class);
							startActivity(customersearch);
	
						}
						else if (position == 4) {
							Intent fullstatement=new Intent(AgentDashboardActivity.this, FullStatementActionbar.class);
							startActivity(fullstatement);
							finish();
	
						}
						else if(position==5)
						{
							Intent customersearch = new Intent(AgentDashboardActivity.this, CustomerStatementActviity.class);
							startActivity(customersearch);
	
						}
						
						else if(position==6)
						{
							Intent customersearch = new Intent(AgentDashboardActivity.this, SubAccountBalanceForMOney.class);
							startActivity(customersearch);
	
						}
						
						else if(position==7)
						{
							Intent customersearch = new Intent(AgentDashboardActivity.this, MTChargesActivity.class);
							startActivity(customersearch);
	
						}
						
						else if(position==8)
						{
							Intent customersearch = new Intent(AgentDashboardActivity.this, RemmitanceActionBar.class);
							startActivity(customersearch);
	
						}
	
						}
					
					else if(type==4&&parentset.equals("10001")){
						if(position == 0) {
							Intent customersearch = new Intent(AgentDashboardActivity.this, MoneyActionBarActivity.class);
							startActivity(customersearch);
	
						}else if (position == 1) {
							Intent customersearch = new Intent(AgentDashboardActivity.this, PurchaseReportActivity.class);
							startActivity(customersearch);
	
						}
						else if (position == 2) {
							Intent fullstatement=new Intent(AgentDashboardActivity.this, FullStatementActionbar.class);
							startActivity(fullstatement);
							finish();
	
						}
						else if (position == 3) {
							
							Intent customersearch = new Intent(AgentDashboardActivity.this, CustomerStatementActviity.class);
							startActivity(customersearch);
							finish();
	
						}
						else if(position==4)
						{
							Intent customersearch = new Intent(AgentDashboardActivity.this, MTChargesActivity.class);
							startActivity(customersearch);
	
						}
						
						else if(position==5)
						{
							Intent customersearch = new Intent(AgentDashboardActivity.this, RemmitanceActionBar.class);
							startActivity(customersearch);
	
						}
						
					}
					
					else if(type>3){
						if(position == 0) {
							Intent customersearch = new Intent(AgentDashboardActivity.this, MoneyActionBarActivity.class);
							startActivity(customersearch);
	
						}else if (position == 1) {
							Intent customersearch = new Intent(AgentDashboardActivity.this, PurchaseReportActivity.class);
							startActivity(customersearch);
	
						}
						else if (position == 2) {
							Intent fullstatement=new Intent(AgentDashboardActivity.this, FullStatementActionbar.class);
							startActivity(fullstatement);
							finish();
	
						}
						else if (position == 3) {
							
							Intent customersearch = new Intent(AgentDashboardActivity.this, CustomerStatementActviity.class);
							startActivity(customersearch);
							finish();
	
						}
						else if(position==4)
						{
							Intent customersearch = new Intent(AgentDashboardActivity.this, MTChargesActivity.class);
							startActivity(customersearch);
	
						}
						
						else if(position==5)
						{
							Intent customersearch = new Intent(AgentDashboardActivity.this, RemmitanceActionBar.class);
							startActivity(customersearch);
	
						}
					}
				}
			});
			  	} catch (Exception e) {
				e.printStackTrace();
				}
	}
	/**
	 * Rebuilds the shared seven-row right-drawer list. RightSlideitemListener relies on these
	 * positions (2 customer care, 3 change password, 5 dashboard, 6 logout), so reordering rows
	 * means changing the listener too. A null name is shown as "Welcome null" through string
	 * concatenation.
	 */
	public void refreshBalance(){
		ParentSession.RightSlide.clear();
		ParentSession.RightSlide.add("Welcome "+nameset);
		ParentSession.RightSlide.add("Mobile: "+mobileset);
		ParentSession.RightSlide.add("Call customer care");
		ParentSession.RightSlide.add("Change Password");
		ParentSession.RightSlide.add("Version:"+Sessiondata.getInstance().getVersioncode());
		ParentSession.RightSlide.add("Dashboard");
		ParentSession.RightSlide.add("Logout");
	}
	
	/**
	 * Left-drawer clicks go to updateDisplay_2 with the row position.
	 */
	class SlideitemListener implements ListView.OnItemClickListener {
	      public void onItemClick(AdapterView parent, View view, int position, long id){
	    	  updateDisplay_2(position);
	      }
	}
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
	 * Re-parses typeset on each click, then uses the same three-way split as onCreate. Positions
	 * follow the drawer string array chosen in onCreate, and a position with no case does nothing.
	 */
	private void updateDisplay_2(int position) {
		
		if(String.valueOf(type)!=null){
			   try{ type=Integer.parseInt(typeset);}
			   catch (NumberFormatException e) { e.printStackTrace(); }
			}
		
	// For types below 4, the started screen is stacked above this one and the left drawer is
	// closed; cases 0 to 6 are handled.
	if(type<4){
		switch (position) {

		case 0:
			
			Intent money=new Intent(AgentDashboardActivity.this, MoneyActionBarActivity.class);
			startActivity(money);
			mDrawerLayout.closeDrawer(mDrawerList);
			break;
		case 1:
		
			Intent moneypurchase=new Intent(AgentDashboardActivity.this, PurchaseReportActivity.class);
			startActivity(moneypurchase);
			mDrawerLayout.closeDrawer(mDrawerList);
			break;
			
		case 2:

			Intent moneystockaction=new Intent(AgentDashboardActivity.this, MTTransferStockAction.class);
			startActivity(moneystockaction);
			mDrawerLayout.closeDrawer(mDrawerList);
			break;
			
		case 3:
			

			Intent moneytrasnfer=new Intent(AgentDashboardActivity.this, MTTransferReportActionBar.class);
			startActivity(moneytrasnfer);
			mDrawerLayout.closeDrawer(mDrawerList);
			mDrawerLayout.closeDrawer(mDrawerList);
			break;

		case 4:
			Intent fullstatement=new Intent(AgentDashboardActivity.this, FullStatementActionbar.class);
			startActivity(fullstatement);
			mDrawerLayout.closeDrawer(mDrawerList);
			break;
			
		case 5:

			Intent customer=new Intent(AgentDashboardActivity.this, CustomerStatementActviity.class);
			startActivity(customer);
			mDrawerLayout.closeDrawer(mDrawerList);
			break;
			
		case 6:
		Intent mem=new Intent(AgentDashboardActivity.this, SubAccountBalanceForMOney.class);
		startActivity(mem);
		mDrawerLayout.closeDrawer(mDrawerList);
		break;
		}
	}
	else if(type==4&&parentset.equals("10001"))
	{
		switch (position) {

		case 0:
		
			
			Intent money=new Intent(AgentDashboardActivity.this, MoneyActionBarActivity.class);
			startActivity(money);
			finish();
			mDrawerLayout.closeDrawer(mDrawerList);
			break;
		case 1:
		
			Intent moneypurchase=new Intent(AgentDashboardActivity.this, PurchaseReportActivity.class);
			startActivity(moneypurchase);	
			finish();
			mDrawerLayout.closeDrawer(mDrawerList);
			break;
		
		case 2:
			
			Intent fullstatement=new Intent(AgentDashboardActivity.this, FullStatementActionbar.class);
			startActivity(fullstatement);
			finish();
			mDrawerLayout.closeDrawer(mDrawerList);
			break;
			
		case 3:
			Intent customer=new Intent(AgentDashboardActivity.this, CustomerStatementActviity.class);
			startActivity(customer);
			finish();
			mDrawerLayout.closeDrawer(mDrawerList);
			
			 
			break;

		}
	}
	else if(type>3)
	{
		switch (position) {

		case 0:
		
			
			Intent money=new Intent(AgentDashboardActivity.this, MoneyActionBarActivity.class);
			startActivity(money);
			finish();
			mDrawerLayout.closeDrawer(mDrawerList);
			break;
		case 1:
		
			Intent moneypurchase=new Intent(AgentDashboardActivity.this, PurchaseReportActivity.class);
			startActivity(moneypurchase);	
			finish();
			mDrawerLayout.closeDrawer(mDrawerList);
			break;
		
		case 2:
			
			Intent fullstatement=new Intent(AgentDashboardActivity.this, FullStatementActionbar.class);
			startActivity(fullstatement);
			finish();
			mDrawerLayout.closeDrawer(mDrawerList);
			break;
			
		case 3:
			Intent customer=new Intent(AgentDashboardActivity.this, CustomerStatementActviity.class);
			startActivity(customer);
			finish();
			
			
			 
			break;

		}
	}
	
}
	/**
	 * Right-drawer positions follow refreshBalance's order. Position 3 swaps a
	 * Change_Password_Fragment into frame_container and relabels tt; 2 fetches the care number and
	 * dials it; 5 opens DashboardActivity; 6 clears stored preferences, ends the session and
	 * finishes. Rows 0, 1 and 4 only show text.
	 */
	class RightSlideitemListener implements ListView.OnItemClickListener {
		
		public void onItemClick(AdapterView parent, View view, int position, long id) {
			// This is a separate if rather than part of the chain below; position 3 matches none
			// of the later branches, so clicks behave the same.
			if(position==3){
				getSupportFragmentManager().beginTransaction()
						.replace(R.id.frame_container, Change_Password_Fragment.newInstance(),
								Change_Password_Fragment.TAG).commit();
				tt.setText("Change Password");
				mDrawerLayout.closeDrawer(rightdrawerlist);	
			} 
			
			if(position==2)
			{
				// Each click starts a new customercare task, because an AsyncTask instance can be
				// executed only once.
				new customercare().execute();
				mDrawerLayout.closeDrawer(rightdrawerlist);
			}
			else if(position==4){
				
			}	
			else if(position==5){
				Intent moneydashbaord=new Intent(AgentDashboardActivity.this, DashboardActivity.class);
				startActivity(moneydashbaord);
			}
			else if(position==6){
				
				// The order is: clear the preference wrapper, log out through SessionCreator, then
				// finish this screen.
				SharedPreference pref=new SharedPreference(getApplicationContext());
				pref.clear();
				 Log.e("test", "logout"+MainActivity.saveLogin);
				session.logoutUser();
				finish();
			}
 }
	}
	/**
	 * The toggle gets first chance at every item and handles the home/drawer button. The
	 * rightSlider item rebuilds the shared list and opens the end drawer; anything else goes to
	 * the superclass.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		
		if (mDrawerToggle.onOptionsItemSelected(item)) {
			return true;
		}
		switch(item.getItemId()) {
		case R.id.rightSlider:
			
				refreshBalance();
				mDrawerToggle.onOptionsItemSelected(item);
				mDrawerLayout.openDrawer(Gravity.END);
					if(mDrawerLayout.isDrawerOpen(rightdrawerlist)){
						mDrawerLayout.closeDrawer(rightdrawerlist);	
					}
			break;
		default:
			return super.onOptionsItemSelected(item);
		}
		return true;
	}
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Hides every menu item while the left drawer is open; invalidateOptionsMenu in the toggle
		// callbacks triggers this again on each open and close.
		boolean drawerOpen = mDrawerLayout.isDrawerOpen(mDrawerList);
		for(int i = 0; i < menu.size(); i++)
			menu.getItem(i).setVisible(!drawerOpen);
		return super.onPrepareOptionsMenu(menu);
	}
	
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		mDrawerToggle.syncState();
	}
	@Override
	protected void onResume() {
		super.onResume();
		try {
			tt1.setText(Sessiondata.getInstance().getBalanceformoneytransfer());
		}catch (NumberFormatException e) {
		e.printStackTrace();
		}
	}
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Forwarded so the toggle can update its indicator for the new configuration.
		mDrawerToggle.onConfigurationChanged(newConfig);

	}
	
	/**
	 * Pager adapter for the four recharge tabs, with indexes 0 to 3 in the same order as tabs.
	 * getCount returns 4, so the pager asks only for indexes that have a case, and getItem builds
	 * a new fragment on each call.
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
	  * CustomerCare
	  * @param obj
	  * @param Value
	  */
	 private void attemptSignIn(String obj,String Value){
	        // Volley form of the customer-care call. It posts memid and time; on a response,
	        // parseJson dials every care number returned and then the progress dialog is
	        // dismissed.
	        final ProgressDialog Dialog=new ProgressDialog(this);
			Dialog.setMessage("Connecting to customer care service");
			Dialog.show(); 
			Map<String, String> params = new HashMap<String, String>();
			params.put("memid", obj);
			params.put("time", Value);
			 CustomJsonObjRequest obj1 = new CustomJsonObjRequest (Request.Method.POST,getResources().getString(R.string.base_url)+"andr_starcare.php",params, new Response.Listener<JSONObject>() {

				@Override
				public void onResponse(JSONObject response) {
					Log.d("userreposeforresponse", "" + response.toString());
					parseJson(response);
					Dialog.dismiss();
					
				}
			}, new Response.ErrorListener() {

				
				@Override
				public void onErrorResponse(VolleyError error) {
					VolleyLog.d("volley", "Error: " + error.getMessage());
					
				}
			}) {};
			AppController.getInstance().addToRequestQueue(obj1);
	    }
	 /**
	  * Walks the "Star Care" array and starts an ACTION_CALL intent for each entry's "care" value.
	  * A SecurityException, raised when the call permission is not granted, is printed and the
	  * loop goes on. A missing array or key throws JSONException, which ends parsing.
	  */
	 private void parseJson(JSONObject jsonobj) {
			try {
				JSONArray opParams = jsonobj.getJSONArray("Star Care");

				for (int i = 0; i < opParams.length(); i++) {
					JSONObject obj = opParams.getJSONObject(i);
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
	  * Background form of the customer-care call. A non-cancelable progress dialog is shown in
	  * onPreExecute and dismissed in onPostExecute. doInBackground posts idset and the
	  * creation-time timeStamp through JSONParser. It returns early on a null result; otherwise it
	  * dials each "care" number as parseJson does.
	  */
	 public class customercare extends AsyncTask<String, String, String> {

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				pDialog = new ProgressDialog(AgentDashboardActivity.this);
				pDialog.setMessage("Connecting to Customer Care Service");
				pDialog.setIndeterminate(false);
				pDialog.setCancelable(false);
				pDialog.show();
			}
			protected String doInBackground(String... args) {
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("memid", idset));
				params.add(new BasicNameValuePair("time", timeStamp));
				JSONObject json = updatedata.makeHttpRequest(
						url_customercare, "POST", params);
				if (json == null) {
					return null;
				}
				try {
					JSONArray opParams = json.getJSONArray("Star Care");

					for (int i = 0; i < opParams.length(); i++) {
						JSONObject obj = opParams.getJSONObject(i);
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

				return null;
			}

			@Override
			protected void onPostExecute(String file_url) {
				pDialog.dismiss();
			}
		}
	/**
	 * Timer runs the task on its own thread, so each run posts to a Handler made on the calling
	 * thread and issues the header request there. Any exception from the request is swallowed.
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
							
							attemptSignInfornaivgaion(memid,types);

						} catch (Exception e) {
						}  
					}  
				}); 
				
				
			}  
		};  
		// Delay 0 and period INTERVAL: the first request goes out at once, then one every 120000
		// ms (1000 × 60 × 2).
		timer.schedule(doAsynchronousTask, 0, INTERVAL);  
	}
	/**
	 * Money transfer balance: andr_mt_agent.php "Response"[].Balance of a Status "1" entry goes to
	 * Sessiondata, which tt1 here and on every money screen shows.
	 */
	private void agentstatus(String obj){
		Map<String, String> params = new HashMap<String, String>();
		params.put("memid", obj);
		params.put("deviceid", Sessiondata.getInstance().getDevicetoken());
		params.put("version", Sessiondata.getInstance().getVersioncode());
		params.put("page", "agentstatus");
		 CustomJsonObjRequest obj1 = new CustomJsonObjRequest (Request.Method.POST,getResources().getString(R.string.base_url)+"andr_mt_agent.php",params, new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				// optJSONArray returns null for a missing key, which the loop condition checks.
				// Every entry with Status "1" overwrites the balance, so tt1 ends on the last such
				// entry. Example: [{Status "1", Balance "50"}, {Status "0"}] leaves "50".
				JSONArray opParams = response.optJSONArray("Response");
				for (int i = 0; opParams != null && i < opParams.length(); i++) {
					JSONObject obj = opParams.optJSONObject(i);
					if (obj != null && obj.optString("Status").equals("1")) {
						Sessiondata.getInstance().setBalanceformoneytransfer(obj.optString("Balance"));
						tt1.setText(Sessiondata.getInstance().getBalanceformoneytransfer());
					}
				}
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				VolleyLog.d("volley", "Error: " + error.getMessage());
			}
		}) {};
		AppController.getInstance().addToRequestQueue(obj1);
	}
	/**
	 * Scrolling Header
	 */
	private void attemptSignInfornaivgaion(String obj,String type){
		
		// Posts memid and the account type to the header endpoint; the response goes to
		// parseJsonforheader, and an error is only logged, leaving the previous header shown.
		Map<String, String> params = new HashMap<String, String>();
		params.put("memid", obj);
		params.put("type", type);
		 CustomJsonObjRequest obj1 = new CustomJsonObjRequest (Request.Method.POST,getResources().getString(R.string.base_url)+"header.php",params, new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				Log.d("userreposeforresponse", "" + response.toString());
				parseJsonforheader(response);
				
			}
		}, new Response.ErrorListener() {

			
			@Override
			public void onErrorResponse(VolleyError error) {
				VolleyLog.d("volley", "Error: " + error.getMessage());
				
			}
		}) {};
		AppController.getInstance().addToRequestQueue(obj1);
	}
	
/**
 * Each "Header" entry's "header" value overwrites the one in Sessiondata and in txt, so the last
 * entry wins: [{"header":"A"},{"header":"B"}] leaves "B". A missing key throws JSONException,
 * which stops the loop after the earlier entries have been applied.
 */
private void parseJsonforheader(JSONObject jsonobj) {
		
		try {
			JSONArray opParams = jsonobj.getJSONArray("Header");
			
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
	
	
	
	
	  // Refreshes the scrolling header and reschedules itself every INTERVAL
	  Runnable mHandlerTask = new Runnable() {
       @Override 
       public void run() {
               Log.d("calling", "call");
       	attemptSignInfornaivgaion(memid,types);
               // Each run posts exactly one next run, 120000 ms later; onDestroy's removeCallbacks
               // breaks the cycle.
               mHandler.postDelayed(mHandlerTask,INTERVAL);
       }
	};
	/**
	 * Read only by runtimer's loop; onCreate sets it, and pause, stop and destroy clear it.
	 */
	private boolean running;

    void startRepeatingTask() {
         // Runs the first header request immediately on the calling thread instead of waiting one
         // INTERVAL.
         mHandlerTask.run(); 
    }
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removing the pending callback stops the header cycle; without it the handler would keep
		// posting requests after the activity is gone.
		mHandler.removeCallbacks(mHandlerTask);
		running=false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		running=false;
	}

	@Override
	protected void onStop() {
		super.onStop();
		running=false ;
	}
	/**
	 * Posts a loop to a main-thread Handler. The loop starts scrollingnotification only while
	 * running is true, and reposts itself every INTERVAL whether or not it ran.
	 */
	private void runtimer(){
		
		final Handler handle=new Handler();
		handle.post(new Runnable() {
			
			@Override
			public void run() {
				
				if(running){
					new scrollingnotification().execute();
					second++;
				}
					handle.postDelayed(this, INTERVAL);
			}
		});
	}
	 /**
	  * Background header and balance fetch through JSONParser. doInBackground stores the results
	  * in fields, and onPostExecute, on the UI thread, writes them to the views. Entry 0's
	  * "header" goes to balance and then to txt; entry 1's "Balance" goes to header and then to
	  * tt1. An array with fewer than two entries throws JSONException before either field is
	  * assigned, so both keep their earlier values.
	  */
	 public class scrollingnotification extends AsyncTask<String, String, String> {

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				
			}
			protected String doInBackground(String... args) {

				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("memid", memid));
				params.add(new BasicNameValuePair("type",types));
				params.add(new BasicNameValuePair("time", timeStamp));
				params.add(new BasicNameValuePair("page","PayRequest"));
				params.add(new BasicNameValuePair("version", Sessiondata.getInstance().getVersioncode()));
				JSONObject jsoner = updatedata.makeHttpRequest(url_header, "POST", params);

				if (jsoner != null) {												
					try {
						Amount = jsoner.getJSONArray("Header");
						
						Log.d("headerdetails", ""+Amount.length());
						JSONObject re=Amount.getJSONObject(0);
						JSONObject re1=Amount.getJSONObject(1);
						
						balance=re.getString("header");
						header=re1.getString("Balance");
						
						// Each entry's "header" replaces the Sessiondata header, so the last
						// entry's value is stored; an entry without "header" throws JSONException,
						// which stops the loop there.
						for (int i = 0; i < Amount.length(); i++) {
							JSONObject obj = Amount.getJSONObject(i);
							Log.d("objvalue", "" + obj);
							String id = obj.getString("header");
							Sessiondata.getInstance().setHeadervalues(id);
							
						}
						
					}catch (JSONException e) {
						e.printStackTrace();
						}		

					}
				
				return null;
			}

			@Override
			protected void onPostExecute(String file_url) {
				// The null checks skip fields that no request has set yet.
				if (balance != null) txt.setText(balance);
				if (header != null) tt1.setText(header);
			}
		}
	 
	 /**
	  * Generic POST task. doInBackground returns "FAILURE1" if the task is cancelled, otherwise
	  * the status string from ParentsWebService for URL and postparams. onPostExecute ignores
	  * "FAILURE1". On "FAILURE" it shows an alert whose Retry builds a new task with the same URL,
	  * context and parameters, because an AsyncTask runs only once.
	  */
	 public class BackGroundTask extends AsyncTask<String, Context,String> {
			
			List<NameValuePair> postparams = new ArrayList<NameValuePair>();
			String URL=null;
			private Context mContext;                                                                                                                                             
			
			public BackGroundTask(String string, Context context) {
				super();

			}

			public BackGroundTask(String url, Context mainActivity,
					List<NameValuePair> retrieveUrlParams) {
					URL=url;
					mContext=mainActivity;
					postparams=retrieveUrlParams;
			}

			@Override
			protected void onPreExecute()
			{
			

				super.onPreExecute();
				
				if (URL.trim().equals("https://portal.example/android/andr_balance.php")) {
				}
				
			}

			@Override
			protected String doInBackground(String... params) {
				
				
				
				String aStatus = "";
				
				if (isCancelled()) {
					aStatus = "FAILURE1"; 
				} else {
					ParentsWebService aWebService = new ParentsWebService(URL, postparams, mContext);
					aStatus = aWebService.getOfferDetails();
				}
				
				return aStatus;
			}
			
			
			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				
				System.out.println("result" + result);
				if (!result.trim().equals("FAILURE1")) {
					if (result.trim().equals("FAILURE")) {
						final AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
						alertDialog.setTitle("Failed!");
						alertDialog.setMessage("Error occured");
						alertDialog.setButton2("Retry", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								
									new BackGroundTask(URL,mContext,postparams).execute();
									alertDialog.dismiss();
						}});
						alertDialog.setButton("Cancel", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								alertDialog.dismiss();
								
						}});
						alertDialog.show();
					} 
				
					else if (result.trim().equals("SUCCESS") && URL.trim().equals("https://portal.example/android/andr_balance.php")) {
					}
				}
					
			}	
			
			
			
		}
	 /**
	  * super.onBackPressed finishes this activity by default; the task is then moved to the back
	  * and DashboardActivity is started.
	  */
	 public void onBackPressed() {
			super.onBackPressed();
			moveTaskToBack(true);
			Intent moneyvack=new Intent(this, DashboardActivity.class);
			startActivity(moneyvack);
	}
	 
}
