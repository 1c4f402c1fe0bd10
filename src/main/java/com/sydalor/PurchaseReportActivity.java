/*
 * Hosts a screen with a left navigation drawer that swaps fragments into R.id.frame_container and
 * a right drawer of account actions such as customer care, change password, dashboard and logout.
 * onCreate reads the login values from the "LOGIN" preferences, parses the numeric type, and uses
 * type and parent to choose both the left menu's string array and, in updateDisplay_2, the
 * fragment for each menu position, so those two choices must stay in step. Balance and scrolling
 * header text come from the server in two ways: Volley requests in attemptSignInfornaivgaion and
 * attemptSignIn, and AsyncTasks built on the shared JSONParser in scrollingnotification and
 * customercare. Results go into Sessiondata, the "LOGIN" preferences and two action-bar text
 * views. The running flag is set and cleared by lifecycle callbacks and decides whether the
 * one-minute loop in runtimer starts a new scrollingnotification.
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
 * The fields are shared by onCreate, the drawer listeners, the network callbacks and the inner
 * AsyncTasks, so a view field such as tt, tt1 or txt must be assigned in onCreate before any of
 * those callbacks can run.
 */
public class PurchaseReportActivity extends ActionBarActivity   {
	/**
	 * Set through setTitle. mDrawerTitle is the value put back on the action bar when the left
	 * drawer closes.
	 */
	private CharSequence mTitle;
/**
 * Chosen in onCreate from type and parent. updateDisplay_2 indexes it by drawer position to set
 * the title text, so every position handled in a switch must exist in the array chosen for the
 * same branch.
 */
String[] menutitles;
private List<RowItem> rowItems;
/**
 * Built once in onCreate from ParentSession.RightSlide. Row positions follow the order in which
 * refreshBalance adds labels.
 */
private List<RightRowItem> rightrowItems;
ArrayList<NameValuePair> postParameters;
// nav drawer title
private CharSequence mDrawerTitle;
TypedArray menuIcons;
private CustomAdapter adapter;

private CustomAdapterRight adapterright;
private SimpleAdapter mAdapter;
private SimpleAdapter rightAdapter;
private Intent intent;
/**
 * 120000 ms is two minutes. It is the repeat period of the Timer in callAsynchronousTask.
 */
private static final int INTERVAL = 120000;
private static long back_pressed;
ActionBar actionBar;
/**
 * Endpoint that scrollingnotification posts to for the header text, the balance and the recharge
 * report rows.
 */
private static  String url_header = "https://www.rechargeportal.example/android/header.php";
/**
 * Endpoint that customercare posts to for the customer care phone number.
 */
private static String url_customercare="https://www.rechargeportal.example/android/andr_starcare.php";
/**
 * One JSONParser instance, shared by scrollingnotification and customercare.
 */
JSONParser updatedata=new JSONParser();
/**
 * scrollingnotification stores the "header" key of the first Header element in balance and the
 * "Balance" key of the second in header. onPostExecute then shows balance in txt and saves header
 * as the stored balance.
 */
String balance,header;
String balanced;
/**
 * Reused by scrollingnotification. It first holds the Header array, then the Recharge Report array
 * when that key is present.
 */
JSONArray Amount = null;
ProgressDialog pDialog;
/**
 * Balance text inside the custom action-bar view. onCreate, onResume and scrollingnotification's
 * onPostExecute all set it.
 */
static TextView tt1;
/**
 * Title text in the custom action-bar view. Each fragment switch writes the chosen menu label
 * here.
 */
TextView tt;


JSONObject jsoner;
/**
 * The tag is built from RechargeFragmentNavigation's simple name, so it reads as that class and
 * not as this activity.
 */
public static final String TAG = RechargeFragmentNavigation.class
        .getSimpleName();
public static final String MyPREFERENCESBIGLOGIN = "MyPrefsbiglogin" ;
ImageView dashboardcustom;
    /**
     * memid and types are copies of idset and typeset taken in onCreate and passed to the periodic
     * header request. timeStamp is fixed once at creation.
     */
    String types,timeStamp,memid;
	/**
	 * Parsed from typeset. If typeset is null or not numeric, Integer.parseInt throws
	 * NumberFormatException, the catch keeps the old value (0 on first parse), and the type < 4
	 * branches are taken.
	 */
	int type;


	private ListView mDrawerList;

	
	private ListView rightdrawerlist;

	private DrawerLayout mDrawerLayout;

	private ActionBarDrawerToggle mDrawerToggle;

    TabsPagerAdapter fragmentManger;
    /**
     * Map key that ties each drawer row's HashMap to R.id.title through the SimpleAdapter's
     * from/to arrays.
     */
    private  final String ROWVALUE = "rowvalue";
    /**
     * Backing rows for the left drawer's SimpleAdapter. There is one single-key map per menutitles
     * entry.
     */
    private List<HashMap<String, String>> mList;
	ViewPager viewPager;
	SharedPreferences.Editor editor;
	RechargeFragmentNavigation.BackGroundTask mTask = null;
	
    private String[] tabs = {"Auto", "MNP", "Data Card","Special"};
    
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must provide drawer_layout, left_drawer, right_drawer, TextView03 and
		// frame_container, because the code below looks all of them up.
		setContentView(R.layout.rechargenavigation);

		// All setup sits in one try block. An exception at any step is printed, and every later
		// step in onCreate is skipped, including the toggle creation that onPostCreate relies on.
		try {

			actionBar = getSupportActionBar();
			// Mode 0 is MODE_PRIVATE. Each getString below returns null when the key was never
			// stored.
			prefsloginsepearte = getSharedPreferences("LOGIN", 0);
			nameset = prefsloginsepearte.getString("name",null);
			balanceset = prefsloginsepearte.getString("balance", null);
			mobileset = prefsloginsepearte.getString("mobile", null);
			idset = prefsloginsepearte.getString("id", null);
			typeset = prefsloginsepearte.getString("type", null);
            parentset=prefsloginsepearte.getString("parent", null);
			checkSession = MainActivity.saveLogin;

            txt = (TextView) findViewById(R.id.TextView03);
            // Selection is what lets a marquee-ellipsized TextView scroll its text.
            txt.setSelected(true);
            // Starts true so runtimer's loop does work before the first onResume as well.
            running = true;
            // Captured once in this format. customercare and scrollingnotification send the same
            // string on every request made by this activity instance.
            timeStamp = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(Calendar
                    .getInstance().getTime());
            postParameters = new ArrayList<NameValuePair>();
            memid=idset;
            types=typeset;
			 session = new SessionCreator(getApplicationContext());
			// Fills ParentSession.RightSlide before the right-drawer rows are copied from it
			// further down. If this call is moved after that copy, the drawer starts empty.
			refreshBalance();

			mTitle = mDrawerTitle = getTitle();
            // String.valueOf of an int is never null, so the parse runs every time. For example,
            // typeset "5" gives type 5, and typeset null leaves type at 0.
            if(String.valueOf(type)!=null){
                try {
                    type=Integer.parseInt(typeset);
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
            
            // The marquee is shown only when Sessiondata already holds a non-empty header.
            // Otherwise it stays GONE until a header response sets its text.
            if(Sessiondata.getInstance().getHeadervalues()!=null&&!Sessiondata.getInstance().getHeadervalues().equals("")){
                txt.setVisibility(View.VISIBLE);
                txt.setText(Sessiondata.getInstance().getHeadervalues());
            }else{
                txt.setVisibility(View.GONE);
            }

			
			rowItems = new ArrayList<RowItem>();
			rightrowItems = new ArrayList<RightRowItem>();
			jsonObject = new ArrayList<instanceReport>();

	
			 // Menu choice: type below 4 uses moneynew, type exactly 4 with parent "10001" uses
			 // moneynewsecond, and any other type above 3 uses moneynewthird. For example, type 4
			 // with parent "20002" falls through to moneynewthird.
			 if (type < 4){
					menutitles = getResources().getStringArray(	R.array.moneynew);
			  }else if(type ==4&& parentset.equals("10001")){
				  menutitles = getResources().getStringArray(R.array.moneynewsecond);
			  }else if(type >3){
					menutitles = getResources().getStringArray(R.array.moneynewthird);
                }



	
	        // Each title becomes a one-entry map keyed by ROWVALUE, which is the row shape
	        // SimpleAdapter binds below.
	        for(int i=0; i<menutitles.length;i++){
	            
				HashMap<String, String> hm = new HashMap<String, String>();
	            hm.put(ROWVALUE, menutitles[i]);
	            mList.add(hm);
	        }


			// enabling action bar app icon and behaving it as toggle button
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
			/**
			 * This code to customize and make our custom textview.
			 **/

			View mCustomView = mInflater.inflate(R.layout.checkcustom, null);
			actionBar.setCustomView(mCustomView);

			tt = (TextView) actionBar.getCustomView().findViewById(R.id.searchfield);			
	            dashboardcustom = (ImageView) actionBar.getCustomView()
                    .findViewById(R.id.dashboardcustom);
			dashboardcustom.setPadding(0, 0, 0, 0);
			
			tt.setGravity(Gravity.LEFT);	
			
		
			tt1 = (TextView) actionBar.getCustomView().findViewById(
					R.id.searchfieldddddd);			
			
			
			// Resets Sessiondata's sync validation to 0 before opening AgentDashboardActivity, so
			// that screen starts from that state.
			dashboardcustom.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    Sessiondata.getInstance().setSyncvalidation(0);
                    Intent dash=new Intent(
                            getApplicationContext(),
                            AgentDashboardActivity.class);
                     startActivity(dash);
                }
            });
			
			// Only NumberFormatException is caught here. Any other exception falls through to the
			// outer catch and ends onCreate.
			try {
				tt1.setText(Sessiondata.getInstance()
						.getBalanceformoneytransfer());
			}  catch (NumberFormatException e) {
				e.printStackTrace();
			}
			// Hands the TypedArray back to the resource system. menuIcons must not be read after
			// this call.
			menuIcons.recycle();

            // Copies the current RightSlide labels into row objects. Position 0 is the welcome
            // line and position 6 is Logout, matching the indices checked in
            // RightSlideitemListener.
            String[]  rightvalues =(String[])ParentSession.RightSlide.toArray(new String[ParentSession.RightSlide.size()]);
			for (int i = 0; i < rightvalues.length; i++) {
				RightRowItem items = new RightRowItem(rightvalues[i]);
				rightrowItems.add(items);
			}

            ParentSession.logintype="Data Success";



	    
	    // Binds the ROWVALUE entry of each map to R.id.title in list_item.
	    String[] from = { ROWVALUE};
	    int[] to = { R.id.title};
		 mAdapter = new SimpleAdapter(getApplicationContext(),
                    mList, R.layout.list_item, from, to);
			
			mDrawerList.setAdapter(mAdapter);
			adapterright = new CustomAdapterRight(getApplicationContext(),
					rightrowItems);
			rightdrawerlist.setAdapter(adapterright);

			mDrawerList.setOnItemClickListener(new SlideitemListener());
			rightdrawerlist
					.setOnItemClickListener(new RightSlideitemListener());

			getSupportActionBar().setDisplayHomeAsUpEnabled(true);

			getSupportActionBar().setHomeButtonEnabled(true);

			// mDrawerToggle has not been assigned at this point in onCreate, so this block always
			// runs and is where the toggle is created.
			if (mDrawerLayout == null || mDrawerList == null
					|| rightdrawerlist == null || mDrawerToggle == null) {
				mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
				mDrawerList = (ListView) findViewById(R.id.left_drawer);
				rightdrawerlist = (ListView) findViewById(R.id.right_drawer);

				mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
						R.drawable.ic_drawer, R.string.drawer_open,
						R.string.drawer_close) {
					// Reacts only when the closed drawer is the left list. Closing the right
					// drawer leaves the title and menu as they are.
					public void onDrawerClosed(View view) {
						if (view.equals(mDrawerList)) {
							getSupportActionBar().setTitle(mDrawerTitle);
							supportInvalidateOptionsMenu();
							mDrawerToggle.setDrawerIndicatorEnabled(true);
							mDrawerToggle.syncState();
						}

					}

					// Only the left drawer switches the title to the app name and invalidates the
					// menu. onPrepareOptionsMenu then hides the action items.
					public void onDrawerOpened(View view) {
						if (view.equals(mDrawerList)) {
							getSupportActionBar().setTitle(
									getString(R.string.app_name));
							supportInvalidateOptionsMenu();
							mDrawerToggle.setDrawerIndicatorEnabled(true);
							mDrawerToggle.syncState();
						}

					}

				};
				
			}

			// Routes drawer open, close and slide events to the toggle so its indicator and
			// callbacks follow the drawer.
			mDrawerLayout.setDrawerListener(mDrawerToggle);

			// Runs only on a fresh start. On recreation the FragmentManager restores the last
			// fragment, so adding one here would replace it. Every branch opens position 1, the
			// PurchaseAdapter fragment.
			if (savedInstanceState == null) {
				try {
					
				
					 if (type < 4){
						 updateDisplay_2(1);
					  }else if(type ==4&& parentset.equals("10001")){
						  updateDisplay_2(1);
					  }else if(type >3) {
						  updateDisplay_2(1);
					}

					} catch (NumberFormatException e) {
	                    e.printStackTrace();
	                }catch (NoClassDefFoundError e) {
						e.printStackTrace();
					}
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    String idset, nameset;
    TextView txt;
    /**
     * Rebuilds the shared right-drawer label list in a fixed order. The indices 2, 3, 5 and 6 are
     * the ones RightSlideitemListener acts on, so inserting a label shifts which action each row
     * triggers.
     */
    public void refreshBalance() {

        ParentSession.RightSlide.clear();
        ParentSession.RightSlide.add("Welcome " + nameset);
        ParentSession.RightSlide.add("Mobile: " + mobileset);
        ParentSession.RightSlide.add("Call customer care");
        ParentSession.RightSlide.add("Change Password");
        // Shows the version code held in Sessiondata.
        ParentSession.RightSlide.add("Version:"+ Sessiondata.getInstance().getVersioncode());
        ParentSession.RightSlide.add("Money Dashboard");
        ParentSession.RightSlide.add("Logout");
    }

	/**
	 * Stores the title and pushes it to the support action bar. Title display is turned off in
	 * onCreate, so the visible label is the custom tt field.
	 */
	public void setTitle(CharSequence title) {
		mTitle = title;
		getSupportActionBar().setTitle(mTitle);
	}

    SharedPreferences prefsloginsepearte;
    boolean checkSession;

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// Inflates R.menu.main. Its rightSlider item is what onOptionsItemSelected opens the right
		// drawer for.
		getMenuInflater().inflate(R.menu.main, menu);

		return true;
	}
	
	/**
	 * Blocks whichever thread calls it for 5000 ms.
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
	 * Diplaying fragment view for the selected nav drawer list item
	 * */
	
	
    class SlideitemListener implements ListView.OnItemClickListener {
		/**
		 * The clicked drawer position is passed straight through, so row order in menutitles must
		 * match the switch cases in updateDisplay_2.
		 */
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

            updateDisplay_2(position);
		}

	}


    /**
     * Parses typeset again on each call, then uses the same three-way type and parent rule as
     * onCreate to pick a switch. Each case replaces the frame_container fragment under its TAG and
     * copies the menu label into tt. For example, type 2 at position 4 shows
     * MTFullStatementAdapter, while type 5 at position 4 hits default and changes nothing.
     */
    private  void updateDisplay_2(int position){
        if(String.valueOf(type)!=null){
            try {
                type=Integer.parseInt(typeset);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
            if (type < 4){
                        // The type below 4 menu has seven handled positions, 0 to 6, so moneynew
                        // must have at least seven entries for tt.setText to stay in range.
                        switch (position) {
                            case 0:

                                FragmentManager fragmentManager0 = getSupportFragmentManager();

                                // Adding Android Fragment using FragmentManager
                                fragmentManager0
                                        .beginTransaction()
                                        .replace(
                                                R.id.frame_container,
                                                MoneyFragmentAdapter.newInstance(),
                                                MoneyFragmentAdapter.TAG).commit();
                                tt.setText(menutitles[position]);
                                mDrawerLayout.closeDrawer(mDrawerList);

                                break;
                            case 1:

                                FragmentManager fragmentManager = getSupportFragmentManager();

                                // Adding Android Fragment using FragmentManager
                                fragmentManager
                                        .beginTransaction()
                                        .replace(
                                                R.id.frame_container,
                                                PurchaseAdapter.newInstance(),
                                                PurchaseAdapter.TAG)
                                        .commit();
                                tt.setText(menutitles[position]);
                                mDrawerLayout.closeDrawer(mDrawerList);

                                break;
                            case 2:

                                FragmentManager fragmentManager6 = getSupportFragmentManager();

                                // Adding Android Fragment using FragmentManager
                                fragmentManager6
                                        .beginTransaction()
                                        .replace(
                                                R.id.frame_container,
                                                MtTrasnferStockAdapter.newInstance(),
                                                MtTrasnferStockAdapter.TAG).commit();
                                tt.setText(menutitles[position]);
                                break;
                            case 3:

                                FragmentManager fragmentManager1 = getSupportFragmentManager();

                                // Adding Android Fragment using FragmentManager
                                fragmentManager1
                                        .beginTransaction()
                                        .replace(
                                                R.id.frame_container,
                                                MTTransferAdapter.newInstance(),
                                                MTTransferAdapter.TAG)
                                        .commit();
                                tt.setText(menutitles[position]);
                                mDrawerLayout.closeDrawer(mDrawerList);
                                break;
                            case 4:

                                FragmentManager fragmentManager5 = getSupportFragmentManager();

                                // Adding Android Fragment using FragmentManager
                                fragmentManager5
                                        .beginTransaction()
                                        .replace(
                                                R.id.frame_container,
                                                MTFullStatementAdapter.newInstance(),
                                                MTFullStatementAdapter.TAG)
                                        .commit();
                                tt.setText(menutitles[position]);
                                mDrawerLayout.closeDrawer(mDrawerList);
                                break;
                            case 5:

                                FragmentManager fragmentManager3 = getSupportFragmentManager();

                                // Adding Android Fragment using FragmentManager
                                fragmentManager3
                                        .beginTransaction()
                                        .replace(
                                                R.id.frame_container,
                                                CustomerStatemtnPageAdapter.newInstance(),
                                                CustomerStatemtnPageAdapter.TAG)
                                        .commit();
                                tt.setText(menutitles[position]);
                                mDrawerLayout.closeDrawer(mDrawerList);
                                break;
                            case 6:

                                FragmentManager fragmentManager4 = getSupportFragmentManager();

                                // Adding Android Fragment using FragmentManager
                                fragmentManager4
                                        .beginTransaction()
                                        .replace(
                                                R.id.frame_container,
                                                MemberBalance.newInstance(),
                                                MemberBalance.TAG)
                                        .commit();
                                tt.setText(menutitles[position]);
                                mDrawerLayout.closeDrawer(mDrawerList);
                                break;




                            default:
                                break;
                        }
					  }else if(type ==4&& parentset.equals("10001")){
						  // This branch and the type above 3 branch below each handle positions 0
						  // to 3 only. Positions beyond 3 do nothing.
						  switch (position) {
							    case 0:
							 
							        FragmentManager fragmentManager0 = getSupportFragmentManager();
							 
							        // Adding Android Fragment using FragmentManager
							        fragmentManager0
							                .beginTransaction()
							                .replace(
							                        R.id.frame_container,
							                        MoneyFragmentAdapter.newInstance(),
							                        MoneyFragmentAdapter.TAG).commit();
							        tt.setText(menutitles[position]);
							        mDrawerLayout.closeDrawer(mDrawerList);
							        
							        break;
							    case 1:
							 
							        FragmentManager fragmentManager = getSupportFragmentManager();
							 
							        // Adding Android Fragment using FragmentManager
							        fragmentManager
							                .beginTransaction()
							                .replace(
							                        R.id.frame_container,
							                        PurchaseAdapter.newInstance(),
							                        PurchaseAdapter.TAG)
							                .commit();
							        tt.setText(menutitles[position]);
							        mDrawerLayout.closeDrawer(mDrawerList);
							        
							        break;
							    
							        case 2:
									 
							        FragmentManager fragmentManager5 = getSupportFragmentManager();
							 
							        // Adding Android Fragment using FragmentManager
							        fragmentManager5
							                .beginTransaction()
							                .replace(
							                        R.id.frame_container,
							                        MTFullStatementAdapter.newInstance(),
							                        MTFullStatementAdapter.TAG)
							                .commit();
							        tt.setText(menutitles[position]);
							        mDrawerLayout.closeDrawer(mDrawerList);
							            break;
							        case 3:
									 
							        FragmentManager fragmentManager3 = getSupportFragmentManager();
							 
							        // Adding Android Fragment using FragmentManager
							        fragmentManager3
							                .beginTransaction()
							                .replace(
							                        R.id.frame_container,
							                        CustomerStatemtnPageAdapter.newInstance(),
							                        CustomerStatemtnPageAdapter.TAG)
							                .commit();
							        tt.setText(menutitles[position]);
							        mDrawerLayout.closeDrawer(mDrawerList);
							            break;
							       
							     
							    default:
							        break;
							    }
						  					  }
								else if(type >3) {
									 switch (position) {
									    case 0:
									 
									        FragmentManager fragmentManager0 = getSupportFragmentManager();
									 
									        // Adding Android Fragment using FragmentManager
									        fragmentManager0
									                .beginTransaction()
									                .replace(
									                        R.id.frame_container,
									                        MoneyFragmentAdapter.newInstance(),
									                        MoneyFragmentAdapter.TAG).commit();
									        tt.setText(menutitles[position]);
									        mDrawerLayout.closeDrawer(mDrawerList);
									        
									        break;
									    case 1:
									 
									        FragmentManager fragmentManager = getSupportFragmentManager();
									 
									        // Adding Android Fragment using FragmentManager
									        fragmentManager
									                .beginTransaction()
									                .replace(
									                        R.id.frame_container,
									                        PurchaseAdapter.newInstance(),
									                        PurchaseAdapter.TAG)
									                .commit();
									        tt.setText(menutitles[position]);
									        mDrawerLayout.closeDrawer(mDrawerList);
									        
									        break;
									    
									        case 2:
											 
									        FragmentManager fragmentManager5 = getSupportFragmentManager();
									 
									        // Adding Android Fragment using FragmentManager
									        fragmentManager5
									                .beginTransaction()
									                .replace(
									                        R.id.frame_container,
									                        MTFullStatementAdapter.newInstance(),
									                        MTFullStatementAdapter.TAG)
									                .commit();
									        tt.setText(menutitles[position]);
									        mDrawerLayout.closeDrawer(mDrawerList);
									        
									      
									            break;
									        case 3:
											 
									        FragmentManager fragmentManager3 = getSupportFragmentManager();
									 
									        // Adding Android Fragment using FragmentManager
									        fragmentManager3
									                .beginTransaction()
									                .replace(
									                        R.id.frame_container,
									                        CustomerStatemtnPageAdapter.newInstance(),
									                        CustomerStatemtnPageAdapter.TAG)
									                .commit();
									        tt.setText(menutitles[position]);
									        mDrawerLayout.closeDrawer(mDrawerList);
									            break;
									       
									     
									    default:
									        break;
									    }

                                }
                            }


	/**
	 * The loop covers every item in the menu. Visibility is recomputed whenever the toggle
	 * callbacks call supportInvalidateOptionsMenu.
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// if nav drawer is opened, hide the action items
		for (int i = 0; i < menu.size(); i++) {
			menu.getItem(i).setVisible(!mDrawerLayout.isDrawerOpen(mDrawerList));
		}
		return super.onPrepareOptionsMenu(menu);
	}

	/**
	 * When using the ActionBarDrawerToggle, you must call it during
	 * onPostCreate() and onConfigurationChanged()...
	 */

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		// mDrawerToggle is assigned inside onCreate's try block, so this call depends on that
		// block having reached the toggle creation.
		super.onPostCreate(savedInstanceState);
		// Sync the toggle state after onRestoreInstanceState has occurred.
		mDrawerToggle.syncState();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Lets the toggle adjust its indicator after a configuration change.
		super.onConfigurationChanged(newConfig);
		// Pass any configuration change to the drawer toggles
		mDrawerToggle.onConfigurationChanged(newConfig);
	}
	/**
	 * Created in onCreate from the application context. Used by the logout row to end the session.
	 */
	SessionCreator session;
	

    /**
     * Posts memid and type to the base URL plus "header.php" through the app-wide Volley queue.
     * Volley delivers the response on the main thread, so parseJsonforheader can touch txt
     * directly. Errors are only logged.
     */
    private void attemptSignInfornaivgaion(String user, String phone) {

        Map<String, String> params = new HashMap<String, String>();
        params.put("memid", user);
        params.put("type", phone);

        /** Creating Object request for request queue */
        CustomJsonObjRequest obj = new CustomJsonObjRequest(
                Request.Method.POST, getResources().getString(R.string.base_url)+"header.php", params,
                new Response.Listener<JSONObject>()
                {
                    @Override
                    public void onResponse(JSONObject json)
                    {
                        parseJsonforheader(json);

                    }
                }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                VolleyLog.d("volley", "Error: " + error.getMessage());

            }
        })
        {
        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(obj);
    }

    /**
     * Reads every element of the Header array and stores its "header" string in Sessiondata, so
     * with two elements the second one's text is the one left in Sessiondata and txt. A missing
     * key throws JSONException, which stops the loop and keeps the values already written.
     */
    private void parseJsonforheader(JSONObject json) {
        try {
            JSONArray opParams=json.getJSONArray("Header");
            for (int i=0;i<opParams.length();i++)
            {
                JSONObject obj =opParams.getJSONObject(i);
                Log.d("objvalue",""+obj);
                String id=obj.getString("header");

                Sessiondata.getInstance().setHeadervalues(id);


                txt.setText(Sessiondata.getInstance().getHeadervalues());



            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows a progress dialog, then posts memid and time to the customer care endpoint. The dialog
     * is dismissed after parseJson has handled a successful response.
     */
    private void attemptSignIn(String user, String time) {
        final ProgressDialog Dialog = new ProgressDialog(this);
        Dialog.setMessage("Connecting to customer care service");
        Dialog.show();
        Map<String, String> params = new HashMap<String, String>();
        params.put("memid", user);
        params.put("time", time);

        /** Creating Object request for request queue */
        CustomJsonObjRequest obj = new CustomJsonObjRequest(
                Request.Method.POST, getResources().getString(R.string.base_url)+"andr_starcare.php", params,
                new Response.Listener<JSONObject>()
                {
                    @Override
                    public void onResponse(JSONObject json)
                    {
                        Log.d("userreposeforresponse",""+json.toString());
                        parseJson(json);
                        Dialog.dismiss();

                    }
                }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                VolleyLog.d("volley", "Error: " + error.getMessage());

            }
        })
        {
        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(obj);
    }

    /**
     * Each "care" number in the Star Care array starts its own ACTION_CALL activity. A
     * SecurityException, raised when the call permission is not granted, is printed and the loop
     * continues with the next entry.
     */
    private void parseJson(JSONObject json) {
        try {
            JSONArray opParams=json.getJSONArray("Star Care");
            for (int i=0;i<opParams.length();i++)
            {
                JSONObject obj =opParams.getJSONObject(i);
                Log.d("objvalue",""+obj);
                String phNo=obj.getString("care");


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
     * The Handler is bound to the calling thread's looper, so each Timer tick hands the header
     * request back to that thread. The first run is immediate and later runs come every INTERVAL
     * ms. Exceptions from the request are swallowed.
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
	    timer.schedule(doAsynchronousTask, 0, INTERVAL); //execute every 120000 ms
	}
	/**
	 * The toggle gets the item first and consumes the home/up click, which opens or closes the
	 * left drawer.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// toggle nav drawer on selecting action bar app icon/title

		// Handle action bar actions click
		if (mDrawerToggle.onOptionsItemSelected(item)) {
			return true;
		}

		switch (item.getItemId()) {
		
		// Rebuilds the right-drawer labels, then opens the END drawer. isDrawerOpen still reports
		// the state from before the opening animation, so an already open drawer is closed and a
		// closed one opens, which makes the item act as a toggle.
		case R.id.rightSlider:

			refreshBalance();

			mDrawerToggle.onOptionsItemSelected(item);
			mDrawerLayout.openDrawer(Gravity.END);

			// close the right drawer if it is already open
			if (mDrawerLayout.isDrawerOpen(rightdrawerlist))

			{
				mDrawerLayout.closeDrawer(rightdrawerlist);
			}

			return true;
		default:
			return super.onOptionsItemSelected(item);
		}

	}

	
	/**
	 * Created when the activity is constructed on the main thread, so posted tasks run on the main
	 * looper.
	 */
	Handler mHandler = new Handler();
	/**
	 * Each run sends the header request and then posts itself again after 120000 ms. Once started,
	 * the cycle repeats every two minutes with nothing in this class removing it.
	 */
	Runnable mHandlerTask=new Runnable(){
	    


	    @Override 
	    public void run() {
            Log.d("cal from recharge", "call");
            
            // Next check after 120000 ms
            attemptSignInfornaivgaion(memid,types);


	        mHandler.postDelayed(mHandlerTask, 120000);
	    }
	};

	/**
	 * Runs the first iteration synchronously on the calling thread, and that iteration schedules
	 * every later one.
	 */
	void startRepeatingTask(){
	 
		mHandlerTask.run(); 
	    
	}
	
	
	
	
	/**
	 * Marks the activity as running again so runtimer resumes its work, and redraws the balance
	 * from Sessiondata in case another screen changed it.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		running = true;
        try {
            tt1.setText(Sessiondata.getInstance()
                    .getBalanceformoneytransfer());
        }  catch (NumberFormatException e) {
            e.printStackTrace();
        }
	}

    @Override
    protected void onStop() {
        super.onStop();
        // Clearing running stops runtimer from starting new header tasks. Its one-minute loop
        // keeps posting itself but does no work.
        running = false;
    }

    /**
     * jsonObject is created once in onCreate, and each scrollingnotification run appends to it.
     * Two runs that each return three rows leave six entries in the list handed to Sessiondata.
     */
    ArrayList<instanceReport> parsedObject,jsonObject;
    instanceReport newItemObject;
    /**
     * Reads the same five keys as scrollingnotification. Note the constructor order: number,
     * amount, status, network, opid, so Status comes before Network.
     */
    private ArrayList<instanceReport> returnParsedJsonObjectfordashboard(
            String result) {
        ArrayList<instanceReport> jsonObject = new ArrayList<instanceReport>();
        JSONObject resultObject = null;
        JSONObject jsonChildNode;

        try {

            JSONArray jsonArray = resultObject.getJSONArray("Recharge Report");
            for (int i = 0; i < jsonArray.length(); i++) {
                jsonChildNode = jsonArray.getJSONObject(i);



                JSONObject c = jsonArray.getJSONObject(i);

                String rcnumber = c.getString("Number");
                String rcamount = c.getString("Amount");
                String rnetowrk = c.getString("Network");
                String rcstatus = c.getString("Status");
                String accountno = c.getString("Opid");

                instanceReport newItemObject = new instanceReport(rcnumber, rcamount, rcstatus, rnetowrk, accountno);

                newItemObject = new instanceReport(rcnumber, rcamount,
                        rcstatus, rnetowrk, accountno);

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
     * True from onCreate and onResume until onPause, onStop or onDestroy. runtimer reads it on the
     * main thread.
     */
    private boolean running;
    /**
     * Posts a self-repeating task to a Handler on the calling thread, ticking every 60000 ms. On a
     * tick where running is true it starts scrollingnotification and increments second.
     * Sessiondata receives the count only from the second tick on, because the first tick makes it
     * 1, which fails the greater-than-1 check.
     */
    private void runtimer(){

        final Handler handle = new Handler();
        handle.post(new Runnable() {
            @Override
            public void run() {
                Log.d("runcheckfrrecharge",""+running);
                if(running){
                    Log.d("calling reecharge","calline recharge");
                    new scrollingnotification().execute();
                    second = second + 1;
                    if (second > 1) {
                        Sessiondata.getInstance().setSecsonds(second);
                    }
                    Log.d("seond", "" + second);
                }

                handle.postDelayed(this, 60000);
            }
        });
    }

    int second;
    String typeset;
    String parentset;
    SharedPreferences.Editor edit;
    SharedPreferences prefs;
    String balanceset,mobileset;
    /**
     * Runs in the background: it posts memid, type, time, page "Recharge" and version, then reads
     * the header, balance and report rows. onPostExecute runs on the UI thread and applies them to
     * preferences, the views and Sessiondata.
     */
    public class scrollingnotification extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        // Runs in a background thread.
        @Override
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

            // getting JSON Object
            JSONObject myjson = updatedata.makeHttpRequest(url_header,
                    "POST", params);

            // check log cat fro response

            jsoner = myjson;
            Log.d("recharge", "" + jsoner);

            // Clears the shared report before parsing, so readers of Sessiondata see null until
            // onPostExecute stores the new list.
            Sessiondata.getInstance().setReportdata(null);

            if (jsoner != null) {
                try {
                    Amount = jsoner.getJSONArray("Header");

                    // Every iteration reads elements 0 and 1, so the loop count does not change
                    // the result. The Header array needs at least two elements, otherwise
                    // getJSONObject(1) throws and balance and header keep their previous values.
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
                    // If the Recharge Report key is missing, Amount still holds the Header array
                    // from above. Its elements then fail the key lookups below, and each exception
                    // is caught, so no rows are added.
                    Amount = jsoner.getJSONArray("Recharge Report");


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            if (Amount != null) {
                for (int i = 0; i < Amount.length(); i++) {

                    JSONObject jsonChildNode = null;
                    try {
                        jsonChildNode = Amount.getJSONObject(i);

                        String rcnumber = jsonChildNode.getString("Number");
                        String rcamount = jsonChildNode.getString("Amount");
                        String rnetowrk = jsonChildNode.getString("Network");
                        String rcstatus = jsonChildNode.getString("Status");
                        String accountno = jsonChildNode.getString("Opid");

                        newItemObject= new instanceReport(rcnumber, rcamount, rcstatus,
                                rnetowrk, accountno);

                        // Appends to the activity-level list from the background thread.
                        // onPostExecute reads the same list afterwards on the UI thread.
                        jsonObject.add(newItemObject);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            return null;

        }

        // Runs on the UI thread after the background work has finished.
        @Override
        protected void onPostExecute(String file_url) {
            // Sets Sessiondata's header-direct marker to 1 before the balance is applied.
            Sessiondata.getInstance().setHeaderdirect(1);



            prefs = getApplicationContext().getSharedPreferences("LOGIN", 0);
            edit = prefs.edit();

            // Passing null to putString removes the key, so when no Balance was parsed the stored
            // balance is cleared and tt1 shows empty text.
            edit.putString("balance", header);
            edit.commit();

            prefsloginsepearte = getSharedPreferences("LOGIN", 0);
            balanceset = prefsloginsepearte.getString("balance", null);

            tt1.setText(balanceset);
            // The marquee is updated only when a header text was parsed. Otherwise it keeps its
            // last text.
            if (balance != null) txt.setText(balance);
            Log.d("jsonobjectdatasize", "" + jsonObject.size());

            // Both branches finish by storing the same accumulated list, so the header-recharge
            // count does not change what Sessiondata ends up holding.
            if (Sessiondata.getInstance().getHeaderrecharge() > 1) {
                Sessiondata.getInstance().setReportdata(null);
                Sessiondata.getInstance().setReportdata(
                        jsonObject);
            } else {
                Sessiondata.getInstance().setReportdata(
                        jsonObject);
            }

        }

    }

    /**
     * Positions follow refreshBalance's order: 2 calls customer care, 3 shows Change Password, 4
     * (Version) does nothing, 5 opens the dashboard and 6 logs out. Rows 0 and 1 are labels only.
     */
    class RightSlideitemListener implements
			ListView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

			if (position == 2) {
                new customercare().execute();

				
				
			}
            else  if (position == 3) {

				// Shows Change_Password_Fragment in the shared frame container, sets the title to
				// match and closes the right drawer.
				FragmentManager fragmentManager = getSupportFragmentManager();

				// Adding Android Fragment using FragmentManager
				fragmentManager
						.beginTransaction()
						.replace(
								R.id.frame_container,
								Change_Password_Fragment.newInstance(),
								Change_Password_Fragment.TAG).commit();
				tt.setText("Change Password");
				mDrawerLayout.closeDrawer(rightdrawerlist);

			}
            else  if (position == 4) {

			} else if (position == 5) {

				// Starts the dashboard without finishing this activity, so Back returns here.
				Intent moneydashbaord = new Intent(PurchaseReportActivity.this, AgentDashboardActivity.class);

				startActivity(moneydashbaord);

            } else if (position == 6) {
                // Logout order: clear the SharedPreference wrapper, log the session out through
                // SessionCreator, then finish this activity.
                SharedPreference pref = new SharedPreference(getApplicationContext());

                pref.clear();
                Log.e("test", "logout" + MainActivity.saveLogin);
                session.logoutUser();
                finish();

            }
		}

	}
	
	
	

    /**
     * Pager adapter for four recharge pages: auto, MNP, data card and special. getCount returns 4,
     * so the pager only asks for indices 0 to 3, and the null fallback is never reached through
     * the pager.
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
            return 4;
        }


    }

    /**
     * Shows a modal, non-cancelable progress dialog, posts memid and time to the customer care
     * endpoint in the background, and starts a call to each number returned. onPostExecute
     * dismisses the dialog on every path, including the early return when the response is null.
     */
    public class customercare extends AsyncTask<String, String, String> {
        /**
         * Before starting background thread Show Progress Dialog
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(PurchaseReportActivity.this);
            pDialog.setMessage("Connecting to Customer Care Service");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }
        protected String doInBackground(String... args) {
            // Building Parameters
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("memid", idset));
            params.add(new BasicNameValuePair("time", timeStamp));

            // getting JSON Object
            JSONObject json = updatedata.makeHttpRequest(url_customercare,
                    "POST", params);
            // A null response means the request or its JSON parse produced nothing. Returning here
            // still reaches onPostExecute and dismisses the dialog.
            if (json == null) {
                return null;
            }
            try {
                JSONArray opParams=json.getJSONArray("Star Care");
                for (int i=0;i<opParams.length();i++)
                {
                    JSONObject obj =opParams.getJSONObject(i);

                    String phNo=obj.getString("care");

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
     * Runs ParentsWebService for the given URL and parameters off the UI thread and reacts to the
     * string it returns: "FAILURE1" marks a cancelled task, and "FAILURE" brings up a retry
     * dialog.
     */
    public class BackGroundTask extends AsyncTask<String, Context, String> {
        private Context mContext;
        List<NameValuePair> postparams = new ArrayList<NameValuePair>();
        String URL = null;

        public BackGroundTask(String string, Context context) {
        }

        /**
         * Stores the URL, the context used for dialogs and the web service, and the POST
         * parameters reused on retry.
         */
        public BackGroundTask(String string, Context payment, List<NameValuePair> params) {
            URL = string;
            mContext = payment;
            postparams = params;
        }

        protected void onPreExecute() {

            super.onPreExecute();

            if (URL.trim().equals("https://rechargeportal.example/android/andr_balance.php")) {

            }

        }

        protected String doInBackground(String... params) {
            String aStatus;
            // A task cancelled before it runs skips the request and reports "FAILURE1", which
            // onPostExecute treats as silent.
            if (isCancelled()) {
                aStatus = "FAILURE1";
            } else {
                String result;
                ParentsWebService aWebService = new ParentsWebService(URL,
                        postparams, mContext);
                result = aWebService.getOfferDetails();
                aStatus = result;
            }
            return aStatus;
        }

        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            System.out.println("result" + result);
            if (result.trim().equals("FAILURE1")) {
                /** For Cancelling **/

            } else {

                if (result.trim().equals("FAILURE")) {
                    final AlertDialog alertDialog = new AlertDialog.Builder(mContext)
                            .create();
                    alertDialog.setTitle("Failed!");
                    alertDialog.setMessage("Error occured");
                    // Retry builds a new task with the same URL, context and parameters, because
                    // an AsyncTask instance can execute only once.
                    alertDialog.setButton2("Retry",
                            new android.content.DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                    new BackGroundTask(URL, mContext, postparams)
                                            .execute();
                                    alertDialog.dismiss();
                                }

                            });
                    alertDialog.setButton("Cancel",
                            new android.content.DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    alertDialog.dismiss();
                                }


                            });
                    alertDialog.show();

                } else if (result.trim().equals("SUCCESS")&& URL.trim().equals("https://rechargeportal.example/android/andr_balance.php")) {

                }




            }
        }

    }

	
	
	
}
