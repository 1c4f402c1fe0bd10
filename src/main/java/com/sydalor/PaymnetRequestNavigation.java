/*
 * Builds a navigation-drawer screen for a logged-in member and swaps fragments into one container
 * as menu rows are picked. onCreate reads the member's id, type, parent, name, mobile and balance
 * from the "LOGIN" preferences. It picks a title array by numeric type and parent, fills the left
 * drawer with those titles and the right drawer with the account rows that refreshBalance puts in
 * ParentSession.RightSlide. It then shows a starting fragment through updateDisplay_2. A Handler
 * loop started by runtimer runs scrollingnotification every two minutes to fetch header text and a
 * balance for the scrolling TextView and the action bar. Right-drawer rows start a customer-care
 * call, change password, open a dashboard or log out. mDrawerToggle is created in onCreate and
 * must exist before onPostCreate, onOptionsItemSelected and onConfigurationChanged run, since each
 * uses it without a check.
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
 * Fields filled in onCreate (ids, type, views, timeStamp) are read later by the drawer listeners,
 * the repeating Handler runnables and the AsyncTasks, so they must be set before runtimer's first
 * tick or any click can reach them.
 */
public class PaymnetRequestNavigation extends ActionBarActivity {

    /**
     * 1000 * 60 * 2 = 120000 ms, shared as the period of the runtimer loop, mHandlerTask and the
     * Timer in callAsynchronousTask.
     */
    private static final int INTERVAL = 1000 * 60 * 2;
    public static final String TAG = RechargeFragmentNavigation.class.getSimpleName();

    /**
     * The JSONParser-based tasks post to these two fixed URLs, while the Volley requests build
     * their URLs from R.string.base_url plus the same file names.
     */
    private static String url_customercare =  "https://www.service-host.example/android/andr_starcare.php";
    private static String url_header = "https://www.service-host.example/android/header.php";
    ViewPager viewPager;
    TabsPagerAdapter fragmentManger;
    private SimpleAdapter mAdapter;
    private SimpleAdapter rightAdapter;
    /**
     * The same key is used as the HashMap key for each left-menu row and as the SimpleAdapter
     * "from" column, which binds it to R.id.title.
     */
    private final String ROWVALUE = "rowvalue";
    /**
     * Holds one single-entry map per left-menu title, in the same order as menutitles, so a row's
     * list position equals its index in menutitles.
     */
    private List<HashMap<String, String>> mList;
    private List<RowItem> rowItems;
    private List<RightRowItem> rightrowItems;
    private DrawerLayout mDrawerLayout;
    private ListView mDrawerList,rightdrawerlist;
    private ActionBarDrawerToggle mDrawerToggle;
    private CharSequence mDrawerTitle,mTitle;
    String[] menutitles;
    TypedArray menuIcons;
    private CustomAdapter adapter;
    private CustomAdapterRight adapterright;
    /**
     * Gates whether each runtimer tick sends a request; it does not stop the loop itself.
     */
    private boolean running;
    ProgressDialog pDialog;
    ActionBar actionBar;
    ImageView dashboard,dashboardcustomimage;
    TextView tt,txt,tt1;
    SessionCreator session;
    /**
     * header and balance are written by scrollingnotification on a background thread and read in
     * its onPostExecute and in onResume; both stay null until a fetch succeeds.
     */
    String memid,types,timeStamp,nameset,header,balance,balanceset,idset,typeset,parentset,mobileset;
    boolean checkSession;
    /**
     * If typeset is null or not a number, parseInt throws, the exception is caught, and type keeps
     * its default 0, which selects the first menu branch (type < 4).
     */
    int type;
    ImageView dashboardcustom;
    SharedPreferences prefsloginsepearte;
    ArrayList<NameValuePair> postParameters;
    /**
     * Created during construction on the main thread, so posts run on the main looper; runtimer
     * and mHandlerTask both post to it, and onDestroy clears everything queued on it.
     */
    Handler mHandler = new Handler();
    /**
     * Keeps the last "Header" array read by scrollingnotification.
     */
    JSONArray Amount = null;
    /**
     * Incremented once per runtimer tick that actually starts a request.
     */
    int second = 0;
    /**
     * Shared by customercare and scrollingnotification for their blocking POST calls, made from
     * AsyncTask background threads.
     */
    JSONParser updatedata = new JSONParser();
    BackGroundTask mTask = null;
    /**
     * Four labels, matching the four indices 0 to 3 that TapFragmentManager.getItem returns
     * fragments for.
     */
    private String[] tabs = { "Auto", "MNP", "Data Card", "Special" };
    private static long back_pressed;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);




        // The layout has to be set first, because every findViewById below looks up views inside
        // it.
        setContentView(R.layout.subaccnavigation);
        actionBar = getSupportActionBar();
        // Copies MainActivity.saveLogin once at creation; later changes to that static are not
        // seen here.
        checkSession = MainActivity.saveLogin;
        txt=(TextView)findViewById(R.id.TextView03);
        txt.setSelected(true);
        postParameters = new ArrayList <>();
        // Mode 0 is Context.MODE_PRIVATE; every read below defaults to null, so a missing key
        // leaves its field null.
        prefsloginsepearte = getSharedPreferences("LOGIN", 0);
        nameset=prefsloginsepearte.getString("name", null);
        balanceset=prefsloginsepearte.getString("balance", null);
        mobileset=prefsloginsepearte.getString("mobile", null);
        idset=prefsloginsepearte.getString("id", null);
        typeset=prefsloginsepearte.getString("type", null);
        parentset=prefsloginsepearte.getString("parent", null);

        Log.d("preant",""+parentset);
        memid= idset;
        types=typeset;
        // Must follow the nameset and mobileset reads, since it builds the right-drawer rows from
        // them, and must precede the RightSlide copy below that feeds the right drawer.
        refreshBalance();

        session = new SessionCreator(getApplicationContext());
        // Formatted once here as yyyy/MM/dd HH:mm:ss; the same string is sent with every later
        // request from this activity and is not refreshed.
        timeStamp = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(Calendar.getInstance().getTime());


        // mDrawerTitle is what onDrawerClosed restores after the left drawer shuts.
        mTitle = mDrawerTitle = getTitle();
        if (String.valueOf(type) != null) {
            try {
                type = Integer.parseInt(typeset);
            } catch (NumberFormatException e) {
                // Something went wrong!
                e.printStackTrace();
            }
        }

        // Order matters: type == 4 with parent "10001" must be tested before the general type > 3
        // case, or it could never be reached. For example, type 2 gets titles, type 4 with parent
        // "10001" gets titlesthirs, and type 4 with any other parent or type 5 gets titlessecond.
        if (type < 4) {

            menutitles = getResources().getStringArray(R.array.titles);

        } else if(type == 4 && parentset.equals("10001")){

            menutitles = getResources().getStringArray(R.array.titlesthirs);

        }else if(type > 3){
            menutitles = getResources().getStringArray(R.array.titlessecond);
        }
        menuIcons = getResources().obtainTypedArray(R.array.icons);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mDrawerList = (ListView) findViewById(R.id.left_drawer);
        rightdrawerlist = (ListView)findViewById(R.id.right_drawer);
        mList = new ArrayList<>();
        // Shows header text left in Sessiondata by an earlier fetch; if none is stored, the view
        // is hidden until scrollingnotification makes it visible.
        if(Sessiondata.getInstance().getHeadervalues()!=null && !Sessiondata.getInstance().getHeadervalues().equals("")) {
            txt.setVisibility(View.VISIBLE);
            txt.setText(Sessiondata.getInstance().getHeadervalues());
        }else{
            txt.setVisibility(View.GONE);
        }
        rowItems = new ArrayList<RowItem>();
        rightrowItems = new ArrayList<RightRowItem>();
        // running is set before runtimer posts its first tick; that tick runs on the main looper
        // only after onCreate returns, so tt1 and txt are already set up when its onPostExecute
        // writes to them.
        running = true;
        runtimer();
        // Builds one row per title so that the adapter position and the menutitles index stay
        // equal, which updateDisplay_2 relies on.
        for (int i = 0; i < menutitles.length; i++) {
            HashMap<String, String> hm = new HashMap<String, String>();
            hm.put(ROWVALUE, menutitles[i]);
            mList.add(hm);
        }



        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_drawer);
        mDrawerLayout.openDrawer(Gravity.END);
        if (mDrawerLayout.isDrawerOpen(rightdrawerlist)) {
            mDrawerLayout.closeDrawer(rightdrawerlist);
        }
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.BLACK));

        // Releases the TypedArray back to the resources; menuIcons must not be read after this.
        menuIcons.recycle();
        // At this point RightSlide holds exactly the seven rows just added by refreshBalance, so
        // right-drawer positions 0 to 6 line up with the branches in RightSlideitemListener.
        String[] rightvalues = ParentSession.RightSlide.toArray(new String[ParentSession.RightSlide.size()]);

        for (int i = 0; i < rightvalues.length; i++) {
            RightRowItem items = new RightRowItem(rightvalues[i]);
            rightrowItems.add(items);
        }

        ParentSession.logintype = "Data Success";

        String[] from = new String[] { ROWVALUE };
        int[] to = new int[] { R.id.title };
        String[] Rightfrom = new String[] { ROWVALUE };
        int[] Rightto = new int[] { R.id.title };

        // SimpleAdapter copies each map's ROWVALUE entry into R.id.title of list_item, one row per
        // map in mList.
        mAdapter = new SimpleAdapter(this.getApplicationContext(), mList,
                R.layout.list_item, from, to);
        mDrawerList.setAdapter(mAdapter);

        adapterright = new CustomAdapterRight(getApplicationContext(), rightrowItems);
        rightdrawerlist.setAdapter(adapterright);
        // Left-drawer clicks pass the clicked position straight to updateDisplay_2, which treats
        // it as an index into menutitles.
        mDrawerList.setOnItemClickListener(new SlideitemListener());
        rightdrawerlist.setOnItemClickListener( new RightSlideitemListener());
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

        // The custom action bar view supplies the dashboard image, tt (the current screen's title)
        // and tt1 (the balance text).
        View mCustomView = mInflater.inflate(R.layout.checkcustom, null);
        actionBar.setCustomView(mCustomView);
        dashboardcustomimage = (ImageView) actionBar.getCustomView().findViewById(R.id.dashboardcustom);

        tt = (TextView) actionBar.getCustomView().findViewById(R.id.searchfield);
        tt.setGravity(Gravity.LEFT);
        tt1 = (TextView) actionBar.getCustomView().findViewById(R.id.searchfieldddddd);
        tt1.setGravity(Gravity.LEFT);
        try {
            // Shows the balance stored at login until scrollingnotification fetches a newer one.
            tt1.setText(balanceset);
        }catch (Exception e){
            e.printStackTrace();
        }

        // Tapping the action-bar image opens DashboardActivity on top of this screen without
        // finishing it.
        dashboardcustomimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent dash = new Intent(PaymnetRequestNavigation.this,DashboardActivity.class);
                startActivity(dash);
            }
        });
        // mDrawerToggle has not been assigned earlier in onCreate, so on a new instance this block
        // runs and creates the toggle that later callbacks depend on.
        if(mDrawerLayout == null || mDrawerList == null || rightdrawerlist == null || mDrawerToggle == null){
            mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
            mDrawerList = (ListView) findViewById(R.id.left_drawer);
            rightdrawerlist = (ListView)findViewById(R.id.right_drawer);
            mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
                    R.drawable.ic_drawer, R.string.drawer_open, R.string.drawer_close) {
                public void onDrawerClosed(View view) {
                    // Only the left drawer changes the title and menu; opening or closing the
                    // right drawer leaves both alone.
                    if(view.equals(mDrawerList)) {
                        getSupportActionBar().setTitle(mDrawerTitle);
                        // invalidateOptionsMenu makes the system call onPrepareOptionsMenu again,
                        // which hides or shows the menu items to match the left drawer's state.
                        invalidateOptionsMenu();
                        mDrawerToggle.setDrawerIndicatorEnabled(true);
                    }
                }

                public void onDrawerOpened(View drawerView) {
                    if(drawerView.equals(mDrawerList)) {
                        getSupportActionBar().setTitle(getString(R.string.app_name));
                        invalidateOptionsMenu();
                        mDrawerToggle.setDrawerIndicatorEnabled(true);

                    }
                }

                @Override
                public void onDrawerSlide(View drawerView, float slideOffset) {

                }
            };
        }
        mDrawerLayout.setDrawerListener(mDrawerToggle);

        // Only a fresh launch picks a starting screen; on recreation the FragmentManager restores
        // the fragment that was showing. For example, type 2 opens position 6
        // (Payment_Request_Fragment), while type 4 with parent "10001" and any other type above 3
        // both open position 4, which is Payment_Request_Fragment in the first of those lists and
        // DayReportData in the second.
        if (savedInstanceState == null) {
            try {
                if (type < 4) {

                    updateDisplay_2(6);

                } else if (type == 4 && parentset.equals("10001")) {

                    updateDisplay_2(4);

                } else if (type > 3) {

                    updateDisplay_2(4);


                }

            } catch (NoClassDefFoundError e) {
                e.printStackTrace();
            }
        }

    }
    /**
     * Clears the shared static list and refills it with seven rows in a fixed order; a null name
     * or mobile appears as the text "null", for example "Welcome null". Called from onCreate and
     * from the rightSlider menu item.
     */
    public void refreshBalance(){
        ParentSession.RightSlide.clear();
        ParentSession.RightSlide.add("Welcome "+ nameset);
        ParentSession.RightSlide.add("Mobile: " +mobileset);
        ParentSession.RightSlide.add("Call customer care");
        ParentSession.RightSlide.add("Change Password");
        ParentSession.RightSlide.add("Version:"+Sessiondata.getInstance().getVersioncode());
        ParentSession.RightSlide.add("Money Dashboard");
        ParentSession.RightSlide.add("Logout");

    }
    /**
     * Positions follow the order set in refreshBalance: 0 welcome, 1 mobile, 2 customer care, 3
     * change password, 4 version, 5 money dashboard, 6 logout. Positions 0, 1 and 4 do nothing
     * when clicked.
     */
    class RightSlideitemListener implements ListView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                                              long id) {

            // This is an if rather than part of the else-if chain below, so the position 3 check
            // and the chain starting at position 2 are evaluated independently.
            if (position == 3) {
                // Replaces whatever fragment is in the container with the change-password screen
                // and tags it with that fragment's TAG.
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.frame_container,
                                Change_Password_Fragment.newInstance(), Change_Password_Fragment.TAG)
                        .commit();
                tt.setText("Change Password");
                mDrawerLayout.closeDrawer(rightdrawerlist);
            }
            if (position == 2) {


                // A new AsyncTask instance is needed on each click, since one instance can only be
                // executed once.
                new customercare().execute();

                mDrawerLayout.closeDrawer(rightdrawerlist);
            }
            else if(position == 4 ) {

            }
            else if (position == 5) {
                // Starts AgentDashboardActivity without finishing this screen and leaves the right
                // drawer as it is.
                Intent moneydashbaord = new Intent(PaymnetRequestNavigation.this,AgentDashboardActivity.class);
                startActivity(moneydashbaord);
            }

            else if(position == 6){
                // Logout order: clear the stored preferences, end the session, then finish this
                // activity.
                SharedPreference pref = new SharedPreference(getApplicationContext());
                pref.clear();
                Log.e("test", "logout"+MainActivity.saveLogin);
                session.logoutUser();
                finish();
            }
        }
    }
    @Override
    public void setTitle(CharSequence title) {
        // Stores the title as well as showing it, so mTitle always holds the last title set
        // through this method.
        mTitle = title;
        getSupportActionBar().setTitle(mTitle);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflates the main menu, which contains the rightSlider item handled in
        // onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    class SlideitemListener implements ListView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, final int position,
                                long id) {
            // The list position doubles as the switch case in updateDisplay_2, so row order in the
            // title array decides which screen each row opens.
            updateDisplay_2(position);
        }

    }

    /**
     * Re-parses typeset on every call, so the branch always follows the stored type, with 0 used
     * when it cannot be parsed. Each case replaces the container fragment, shows
     * menutitles[position] in tt and closes the left drawer. The last case of each branch logs
     * out, and positions without a case do nothing. Each position passed in must be below
     * menutitles.length for the title lookup to work.
     */
    private void updateDisplay_2(int position) {

        if (String.valueOf(type) != null) {
            try {
                type = Integer.parseInt(typeset);
            } catch (NumberFormatException e) {
                // Something went wrong!
                e.printStackTrace();
            }
        }

        if (type < 4) {
            // Branch for type below 4: cases 0 to 12 open screens and case 13 logs out, so this
            // title array is read up to index 12.
            switch (position) {
                case 0:
                    getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.frame_container,
                                    Recharge_Fragment.newInstance(), Recharge_Fragment.TAG)
                            .commit();
                    tt.setText(menutitles[position]);
                    mDrawerLayout.closeDrawer(mDrawerList);
                    break;
                case 1:

                    getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.frame_container,
                                    Payment_Fragment.newInstance(), Payment_Fragment.TAG)
                            .commit();
                    tt.setText(menutitles[position]);
                    mDrawerLayout.closeDrawer(mDrawerList);
                    break;
                case 2:
                    getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.frame_container,
                                    Report_Fragment.newInstance(), Report_Fragment.TAG)
                            .commit();
                    tt.setText(menutitles[position]);
                    mDrawerLayout.closeDrawer(mDrawerList);
                    break;
                case 3:
                    getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.frame_container,
                                    Complaint_Fragment.newInstance(), Complaint_Fragment.TAG)
                            .commit();
                    tt.setText(menutitles[position]);
                    mDrawerLayout.closeDrawer(mDrawerList);
                    break;

                case 4:
                    getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.frame_container,
                                    Transfer.newInstance(), Transfer.TAG)
                            .commit();
                    tt.setText(menutitles[position]);
                    mDrawerLayout.closeDrawer(mDrawerList);
                    break;

                case 5:
                    getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.frame_container,
                                    SubAcc_Fragment.newInstance(), SubAcc_Fragment.TAG)
                            .commit();
                    tt.setText(menutitles[position]);
                    mDrawerLayout.closeDrawer(mDrawerList);
                    break;
                // This transaction adds the fragment without a tag, so findFragmentByTag cannot
                // find it, unlike the other cases.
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
                    getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.frame_container,
                                    Syndata.newInstance(), Syndata.TAG)
                            .commit();

                    tt.setText(menutitles[position]);
                    mDrawerLayout.closeDrawer(mDrawerList);
                    break;
                case 9:
                    getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.frame_container,
                                    PaymentFragment.newInstance(), PaymentFragment.TAG)
                            .commit();

                    tt.setText(menutitles[position]);
                    mDrawerLayout.closeDrawer(mDrawerList);
                    break;
                case 10:
                    getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.frame_container,
                                    DayData.newInstance(), DayData.TAG)
                            .commit();

                    tt.setText(menutitles[position]);
                    mDrawerLayout.closeDrawer(mDrawerList);
                    break;
                case 11:
                    getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.frame_container,
                                    DayReportData.newInstance(), DayReportData.TAG)
                            .commit();

                    tt.setText(menutitles[position]);
                    mDrawerLayout.closeDrawer(mDrawerList);
                    break;
                case 12:
                    getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.frame_container,
                                    Billdata.newInstance(), Billdata.TAG)
                            .commit();

                    tt.setText(menutitles[position]);
                    mDrawerLayout.closeDrawer(mDrawerList);
                    break;
                case 13:
                    // Same logout sequence as the right drawer: clear preferences, end the
                    // session, finish.
                    SharedPreference pref = new SharedPreference(getApplicationContext());
                    pref.clear();
                    session.logoutUser();
                    finish();
                    break;



                default:
                    break;
            }
        } else if(type == 4 && parentset.equals("10001")) {

                // Branch for type 4 with parent "10001": cases 0 to 9 open screens and case 10
                // logs out.
                switch (position) {
                    case 0:
                        getSupportFragmentManager()
                                .beginTransaction()
                                .replace(R.id.frame_container,
                                        Recharge_Fragment.newInstance(), Recharge_Fragment.TAG)
                                .commit();
                        tt.setText(menutitles[position]);
                        mDrawerLayout.closeDrawer(mDrawerList);

                        break;
                    case 1:
                        getSupportFragmentManager()
                                .beginTransaction()
                                .replace(R.id.frame_container,
                                        Payment_Fragment.newInstance(), Payment_Fragment.TAG)
                                .commit();
                        tt.setText(menutitles[position]);
                        mDrawerLayout.closeDrawer(mDrawerList);
                        break;
                    case 2:
                        getSupportFragmentManager()
                                .beginTransaction()
                                .replace(R.id.frame_container,
                                        Report_Fragment.newInstance(), Report_Fragment.TAG)
                                .commit();
                        tt.setText(menutitles[position]);
                        mDrawerLayout.closeDrawer(mDrawerList);
                        break;

                    case 3:
                        getSupportFragmentManager()
                                .beginTransaction()
                                .replace(R.id.frame_container,
                                        Complaint_Fragment.newInstance(), Complaint_Fragment.TAG)
                                .commit();
                        tt.setText(menutitles[position]);
                        mDrawerLayout.closeDrawer(mDrawerList);
                        break;

                    case 4:
                        getSupportFragmentManager()
                                .beginTransaction()
                                .replace(R.id.frame_container,
                                        Payment_Request_Fragment.newInstance(), Payment_Request_Fragment.TAG)
                                .commit();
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
                                        DayReportData.newInstance(), DayReportData.TAG)
                                .commit();
                        tt.setText(menutitles[position]);
                        mDrawerLayout.closeDrawer(mDrawerList);
                        break;

                    case 7:
                        getSupportFragmentManager()
                                .beginTransaction()
                                .replace(R.id.frame_container,
                                        Billdata.newInstance(), Billdata.TAG)
                                .commit();
                        tt.setText(menutitles[position]);
                        mDrawerLayout.closeDrawer(mDrawerList);
                        break;
                    case 8:
                        getSupportFragmentManager()
                                .beginTransaction()
                                .replace(R.id.frame_container,
                                        Syndata.newInstance(), Syndata.TAG)
                                .commit();

                        tt.setText(menutitles[position]);
                        mDrawerLayout.closeDrawer(mDrawerList);
                        break;
                    case 9:
                        getSupportFragmentManager()
                                .beginTransaction()
                                .replace(R.id.frame_container,
                                        PaymentFragment.newInstance(), PaymentFragment.TAG)
                                .commit();

                        tt.setText(menutitles[position]);
                        mDrawerLayout.closeDrawer(mDrawerList);
                        break;

                    case 10:
                        // Logout for this branch, in the same order of steps as the other
                        // branches.
                        SharedPreference pref = new SharedPreference(getApplicationContext());
                        pref.clear();
                        session.logoutUser();
                        finish();
                        break;




                }
        }else if(type>3)
        {

            // Branch for every other type above 3: cases 0 to 6 open screens and case 7 logs out.
            switch (position) {
                case 0:
                    getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.frame_container,
                                    Recharge_Fragment.newInstance(), Recharge_Fragment.TAG)
                            .commit();
                    tt.setText(menutitles[position]);
                    mDrawerLayout.closeDrawer(mDrawerList);

                    break;
                case 1:
                    getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.frame_container,
                                    Payment_Fragment.newInstance(), Payment_Fragment.TAG)
                            .commit();
                    tt.setText(menutitles[position]);
                    mDrawerLayout.closeDrawer(mDrawerList);
                    break;
                case 2:
                    getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.frame_container,
                                    Report_Fragment.newInstance(), Report_Fragment.TAG)
                            .commit();
                    tt.setText(menutitles[position]);
                    mDrawerLayout.closeDrawer(mDrawerList);
                    break;

                case 3:
                    getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.frame_container,
                                    Complaint_Fragment.newInstance(), Complaint_Fragment.TAG)
                            .commit();
                    tt.setText(menutitles[position]);
                    mDrawerLayout.closeDrawer(mDrawerList);
                    break;

                case 4:
                    getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.frame_container,
                                    DayReportData.newInstance(), DayReportData.TAG)
                            .commit();
                    tt.setText(menutitles[position]);
                    mDrawerLayout.closeDrawer(mDrawerList);
                    break;


                case 5:
                    getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.frame_container,
                                    Syndata.newInstance(), Syndata.TAG)
                            .commit();
                    tt.setText(menutitles[position]);
                    mDrawerLayout.closeDrawer(mDrawerList);
                    break;

                case 6:
                    getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.frame_container,
                                    PaymentFragment.newInstance(), PaymentFragment.TAG)
                            .commit();
                    tt.setText(menutitles[position]);
                    mDrawerLayout.closeDrawer(mDrawerList);
                    break;

                case 7:
                    // Logout for this branch, in the same order of steps as the other branches.
                    SharedPreference pref = new SharedPreference(getApplicationContext());
                    pref.clear();
                    session.logoutUser();
                    finish();
                    break;


            }

        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Stays true for every item handled here, which tells the framework the selection was
        // consumed.
        boolean returnvalue = true;
        // The toggle handles the home/drawer icon first; only items it does not consume reach the
        // switch.
        if (!(mDrawerToggle.onOptionsItemSelected(item))) {

            switch (item.getItemId()) {
                case R.id.rightSlider:
                    // Rebuilds the shared RightSlide rows before opening the right drawer from the
                    // end edge.
                    refreshBalance();
                    mDrawerToggle.onOptionsItemSelected(item);
                    mDrawerLayout.openDrawer(Gravity.END);
                    if (mDrawerLayout.isDrawerOpen(rightdrawerlist)) {
                        mDrawerLayout.closeDrawer(rightdrawerlist);
                    }
                    break;


                default:

                    // Any other item goes to the framework's default handling, and its result is
                    // returned.
                    returnvalue = super.onOptionsItemSelected(item);
                    break;
            }

        }

        return returnvalue;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Hides every menu item while the left drawer is open and shows them all once it closes;
        // the toggle callbacks trigger this through invalidateOptionsMenu.
        for (int i = 0; i < menu.size(); i++) {
            menu.getItem(i).setVisible(!mDrawerLayout.isDrawerOpen(mDrawerList));
        }
        return super.onPrepareOptionsMenu(menu);
    }


    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after any saved state has been restored, so the drawer indicator matches whether
        // the drawer came back open or closed.
        mDrawerToggle.syncState();

    }

    /**
     * This shows the latest balance fetched by scrollingnotification, or the balance read from
     * preferences at creation time when nothing has been fetched yet.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Request sending resumes on the next tick of the existing loop, which may be up to
        // INTERVAL away, since nothing is posted here.
        running = true;
        try {

            tt1.setText(header != null ? header : balanceset);
        }catch (NumberFormatException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Passes the new configuration to the toggle so the drawer indicator stays in step with
        // the action bar.
        mDrawerToggle.onConfigurationChanged(newConfig);
    }
    /**
     * Pager adapter that creates a new recharge fragment for each index; getItem returns null for
     * any index outside 0 to 3.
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
            // Fixed at four, so the pager never asks for an index that getItem has no case for.
            return 4;
        }
    }

    /**
     * Shows a progress dialog and queues a Volley POST of memid and time to base_url plus
     * andr_starcare.php. On success the response goes to parseJson and the dialog is dismissed;
     * the error listener only logs.
     */
    private void attemptSignIn(String user, String time) {
        final android.app.ProgressDialog Dialog = new android.app.ProgressDialog(this);
        Dialog.setMessage("Connecting to customer care service");
        Dialog.show();
        Map<String, String> params = new HashMap<String, String>();
        params.put("memid", user);
        params.put("time", time);
        CustomJsonObjRequest obj = new CustomJsonObjRequest(
                Request.Method.POST, getResources().getString(R.string.base_url)+"andr_starcare.php", params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(final JSONObject json) {
                Log.d("userreposeforresponse",""+json.toString());
                parseJson(json);
                Dialog.dismiss();


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("volley", "Error: " + error.getMessage());

            }
        })
        {

        };
        // Sending is asynchronous through the shared AppController queue; this method returns as
        // soon as the request is added.
        AppController.getInstance().addToRequestQueue(obj);
    }
    /**
     * Reads the "Star Care" array and starts a phone call for each element's "care" value, so two
     * entries start two calls in order and an empty array starts none. A JSONException, such as a
     * missing key, ends the loop at that element.
     */
    private void parseJson(JSONObject json) {



        try {
            // Parsing the json response
            JSONArray opParams = json.getJSONArray("Star Care");

            for(int i=0;i<opParams.length();i++) {
                JSONObject obj = opParams.getJSONObject(i);
                Log.d("objvalue",""+obj);
                String phNo =obj.getString("care");
                Log.e("PhoneNumber","PhoneNumber"+phNo);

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
     * Fetches the customer-care number with a blocking POST and dials it, behind a non-cancelable
     * progress dialog.
     */
    public class customercare extends AsyncTask<String, String, String> {



        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is kept in the shared pDialog field, and onPostExecute dismisses it
            // whether or not the request succeeded.
            pDialog = new ProgressDialog(PaymnetRequestNavigation.this);
            pDialog.setMessage("Connecting to Customer Care Service");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }
        @Override
        protected String doInBackground(String... args) {

            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("memid", idset));
            params.add(new BasicNameValuePair("time", timeStamp));
            JSONObject object = updatedata.makeHttpRequest(url_customercare, "POST", params);
            // A null response skips parsing; onPostExecute still runs and dismisses the dialog.
            if (object == null) {
                return null;
            }
            {
                try {
                    // Parses the same "Star Care" shape as parseJson, starting one call per "care"
                    // value.
                    JSONArray opParams = object.getJSONArray("Star Care");
                    for (int i = 0; i < opParams.length(); i++) {
                        JSONObject obj = opParams.getJSONObject(i);

                        String  phNo = obj.getString("care");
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
            return null;


        }

        @Override
        protected void onPostExecute(String file_url) {

            pDialog.dismiss();


        }

    }
    /**
     * The Timer fires on its own thread, and handler.post moves each request onto the looper of
     * the thread that called this method. The first run is immediate, and any exception thrown by
     * a request is swallowed.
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
                            attemptSignInfornaivgaion(memid, types);

                        } catch (Exception e) {
                        }
                    }
                });
            }
        };
        timer.schedule(doAsynchronousTask, 0, INTERVAL); //execute in every 120000 ms
    }

    /**
     * Sends a header request, then queues itself again on mHandler INTERVAL later; onDestroy's
     * removeCallbacksAndMessages drops the pending repeat.
     */
    Runnable mHandlerTask = new Runnable()
    {
        @Override
        public void run() {
            Log.d("calling","call");
            attemptSignInfornaivgaion(memid, types);
            mHandler.postDelayed(mHandlerTask, INTERVAL);
        }
    };

    /**
     * Queues a Volley POST of memid and type (passed in as phone) to base_url plus header.php; a
     * successful response is handed to parseJsonforheader, and errors are only logged.
     */
    private void attemptSignInfornaivgaion(String user, String phone) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("memid", user);
        params.put("type", phone);
        CustomJsonObjRequest obj = new CustomJsonObjRequest(
                Request.Method.POST, getResources().getString(R.string.base_url)+"header.php", params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(final JSONObject json) {
                Log.d("userreposeforresponse",""+json.toString());
                parseJsonforheader(json);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("volley", "Error: " + error.getMessage());
            }
        })
        {

        };
        AppController.getInstance().addToRequestQueue(obj);
    }
    /**
     * For each element of "Header", stores its "header" text in Sessiondata and shows it in txt,
     * so with several elements the last one is what remains. An element without "header" throws
     * and stops the loop there, keeping the earlier value.
     */
    private void parseJsonforheader(JSONObject json) {



        try {
            // Parsing the json response
            JSONArray opParams = json.getJSONArray("Header");

            for(int i=0;i<opParams.length();i++) {
                JSONObject obj = opParams.getJSONObject(i);
                Log.d("objvalue",""+obj);
                String id =obj.getString("header");
                Sessiondata.getInstance().setHeadervalues(id);
                txt.setText(Sessiondata.getInstance().getHeadervalues());

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }



    }
    /**
     * Runs the first request on the calling thread right away; every later run comes from
     * mHandlerTask's own delayed re-post.
     */
    void startRepeatingTask() {
        mHandlerTask.run();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        running = false;
        // Passing null removes every callback and message on mHandler, which ends the runtimer
        // loop and mHandlerTask; AsyncTasks already started still complete.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only pauses request sending; the runtimer runnable keeps re-posting itself until
        // onDestroy.
        running = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        running = false;
    }

    /**
     * The runnable re-posts itself every INTERVAL (1000 * 60 * 2 = 120000 ms, two minutes) until
     * onDestroy removes it. The running flag only decides whether a request is sent
     * on each tick. running is set true in onCreate and onResume, and onPause, onStop and onDestroy set it
     * false.
     */
    private void runtimer() {
        // Aliases the activity's handler so that onDestroy's clear-out also stops this loop.
        final Handler handle = mHandler;

        // Define the code block to be executed
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Repeat this the same runnable code block again after 2 minutes
                // 'this' is referencing the Runnable object
                if(running) {
                    // A new task is created on each tick because an AsyncTask instance cannot be
                    // executed twice.
                    new scrollingnotification().execute();
                    second++;
                }
                // Re-posting happens whether or not a request was sent, which keeps the loop alive
                // while the activity is paused or stopped.
                handle.postDelayed(this, INTERVAL);
            }
        };

        // Start the initial runnable task by posting through the handler
        handle.post(runnable);
    }
    /**
     * Posts member, type, timeStamp, page and version to url_header and reads back the header text
     * and balance that onPostExecute puts on screen.
     */
    public class scrollingnotification extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }



        @Override
        protected String doInBackground(String... args) {

            // Sends the fixed page name "PayRequest" plus the app version from Sessiondata
            // alongside the member id, type and timeStamp.
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("memid", memid));
            params.add(new BasicNameValuePair("type",types));
            params.add(new BasicNameValuePair("time", timeStamp));
            params.add(new BasicNameValuePair("page", "PayRequest"));
            params.add(new BasicNameValuePair("version", Sessiondata.getInstance().getVersioncode()));

            // A blocking call, made on the AsyncTask's background thread; a null result leaves
            // balance and header unchanged.
            JSONObject jsoner = updatedata.makeHttpRequest(url_header, "POST", params);

            if (jsoner != null) {
                try {

                    Amount = jsoner.getJSONArray("Header");
                    Log.d("headerdetails",""+Amount.length());
                    // The array needs at least two elements: index 0 gives the header text and
                    // index 1 gives the balance. With only one element, getJSONObject(1) throws
                    // before either field is assigned, so both keep their previous values.
                    JSONObject re = Amount.getJSONObject(0);
                    JSONObject re1 = Amount.getJSONObject(1);
                    balance = re.getString("header");
                    header = re1.getString("Balance");

                    // Stores each element's "header" text in Sessiondata in turn, so the last
                    // element that has one is kept. If an element lacks "header", the
                    // JSONException ends the loop at that element.
                    for (int i = 0; i < Amount.length(); i++) {
                        JSONObject obj = Amount.getJSONObject(i);
                        Log.d("objvalue", "" + obj);
                        String id = obj.getString("header");
                        Sessiondata.getInstance().setHeadervalues(id);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


            return null;

        }

        @Override
        protected void onPostExecute(String file_url) {

            // The field named balance holds the "header" text and goes to the scrolling TextView
            // txt. The field named header holds "Balance" and goes to tt1 in the action bar. If
            // the request failed, either may be null and the view then keeps what it shows.
            if (balance != null) txt.setText(balance);
            // Makes the scrolling text visible once non-empty text arrives, undoing the GONE set
            // in onCreate when no header was stored.
            if (balance != null && !balance.equals("")) txt.setVisibility(View.VISIBLE);
            if (header != null) tt1.setText(header);


        }

    }
    /**
     * Runs ParentsWebService.getOfferDetails for a given URL and parameters and offers a retry
     * dialog when the service answers "FAILURE".
     */
    public class BackGroundTask extends AsyncTask<String, Context, String> {

        /**
         * URL stays null and postparams stays an empty list unless the three-argument constructor
         * is used.
         */
        String URL = null;
        List<NameValuePair> postparams = new ArrayList<NameValuePair>();
        private Context mContext;
        /**
         * Ignores both arguments, so URL and mContext keep their null defaults.
         */
        public BackGroundTask(String string, Context mainActivity) {
        }

        public BackGroundTask(String url, Context context,
                              List<NameValuePair> params) {
            // The context is kept for building the failure dialog, so it must be one that can show
            // a window.
            this.URL = url;
            this.mContext = context;
            this.postparams = params;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (URL.trim().equals("https://service-host.example/android/andr_balance.php")) {
            }

        }

        @Override
        protected String doInBackground(String... params) {
            // "FAILURE1" marks a run that never reached the service because the task was
            // cancelled; onPostExecute treats it as no result.
            String aStatus = "FAILURE1";
            if (isCancelled()) {
                aStatus = "FAILURE1";
            } else {
                ParentsWebService aWebService = new ParentsWebService(URL,
                        postparams, mContext);
                // Returns whatever status string the web service produces, and onPostExecute
                // compares it against its three known values.
                aStatus = aWebService.getOfferDetails();

            }
            return aStatus;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            System.out.println("result" + result);
            // Results are trimmed before comparison, so a status carrying surrounding whitespace
            // or a trailing newline still matches.
            if (!result.trim().equals("FAILURE1")) {
                if (result.trim().equals("FAILURE")) {
                    // On "FAILURE", builds a dialog whose Retry button runs a new task with the
                    // same URL, context and parameters and whose Cancel button only closes the
                    // dialog.
                    final AlertDialog alertDialog = new AlertDialog.Builder(
                            this.mContext).create();

                    // Setting Dialog Title
                    alertDialog.setTitle("Failed!");

                    // Setting Dialog Message
                    alertDialog.setMessage("Error occured");

                    // Setting RETRY Button
                    alertDialog.setButton2("Retry",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    // A new BackGroundTask is built for the retry because this
                                    // instance has already run and cannot be executed again.
                                    BackGroundTask refreshTask = new BackGroundTask(
                                            URL, this.getContext(), postparams);
                                    refreshTask.execute();
                                    alertDialog.dismiss();
                                }

                                private Context getContext() {
                                    // Returns the enclosing task's mContext, so the retry uses the
                                    // same context as the failed run.
                                    return mContext;
                                }
                            });

                    // Setting CANCEL Button
                    alertDialog.setButton("Cancel",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    alertDialog.dismiss();
                                }
                            });
                    // Showing Alert Message
                    alertDialog.show();
                } else if (result.trim().equals("SUCCESS")) {

                    if (URL.trim().equals(
                            "https://service-host.example/android/andr_balance.php")) {

                    }


                }
            }
        }

    }
}
