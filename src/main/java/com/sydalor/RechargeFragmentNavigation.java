/*
 * Hosts the main recharge screen: a left drawer whose rows depend on the user type and swap
 * fragments into frame_container, a right drawer with account actions, and a custom action bar
 * showing the current title and balance. onCreate reads the member id, type, parent and balance
 * from the LOGIN preferences, builds both drawers, shows the first screen and starts runtimer.
 * Every minute, while the activity is in the foreground, runtimer runs scrollingnotification,
 * which fetches header text, balance and a recharge report. That task writes the balance back to
 * LOGIN and publishes the text and report through the Sessiondata singleton. The running flag, set
 * by the lifecycle callbacks, decides whether a tick refreshes, and onDestroy removes every
 * callback queued on mHandler.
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

public class RechargeFragmentNavigation extends ActionBarActivity {
    public static final String MyPREFERENCESBIGLOGIN = "MyPrefsbiglogin";
    public static final String TAG = RechargeFragmentNavigation.class.getSimpleName();
    private static long back_pressed;
    /**
     * Endpoint polled by scrollingnotification; the request posts memid, type, time, page and
     * version, and the reply is read for "Header" and "Recharge Report" arrays.
     */
    private static String url_header = "https://www.rechargeportal.example/android/header.php";
    /**
     * Endpoint used by customercare; the "care" values in its "Star Care" array are the numbers
     * that get dialled.
     */
    private static String url_customercare = "https://www.rechargeportal.example/android/andr_starcare.php";
    SharedPreferences sharedpreferencesbiglogin;
    SharedPreferences.Editor edit;
    ProgressDialog pDialog;
    SessionCreator session;
    /**
     * Profile values copied from the LOGIN preferences in onCreate, each null when its key is
     * missing; balanceset is read again in onResume and after each refresh, and timeStamp is
     * formatted once in onCreate and then sent unchanged with every later request.
     */
    String idset, typeset, nameset, mobileset, parentset, balanceset, timeStamp;
    /**
     * Copies of idset and typeset, passed to attemptSignInfornaivgaion as its memid and type
     * values.
     */
    String memid, types;
    boolean checkSession;
    /**
     * Left-drawer labels; the same array feeds the drawer rows and the action-bar title, so its
     * order must match the case numbers of the table in updateDisplay_2 that the user type
     * selects.
     */
    String[] menutitles;
    TypedArray menuIcons;
    // periodically refreshes the header text from the server
    Runnable mHandlerTask = new Runnable() {
        @Override
        public void run() {
            Log.d("cal from recharge", "call");
            attemptSignInfornaivgaion(memid, types);
            // Re-queues itself INTERVAL ms later on mHandler, so once started it repeats until
            // onDestroy removes all of mHandler's callbacks.
            mHandler.postDelayed(mHandlerTask, INTERVAL);
        }
    };
    BackGroundTask mTask = null;
    /**
     * type holds the parsed user type and stays 0 when typeset cannot be parsed; second counts the
     * runtimer ticks that started a refresh.
     */
    int type, second = 0;
    TextView txt, tt;
    private ActionBarDrawerToggle mDrawerToggle;
    private CharSequence mDrawerTitle;
    private CharSequence mTitle;
    /**
     * Page titles for TapFragmentManager; their count sets the pager's page count to four.
     */
    private String[] tabs = {"Auto", "MNP", "Data Card", "Special"};
    private List<RowItem> rowItems;
    private List<RightRowItem> rightrowItems;
    private ListView rightdrawerlist;
    // slide menu cutom items adapter
    private CustomAdapter adapter;
    private CustomAdapterRight adapterright;
    ViewPager viewPager;
    TabsPagerAdapter fragmentManger;
    ActionBar actionBar;
    /**
     * Set true in onCreate and onResume and false in onPause, onStop and onDestroy; runtimer
     * starts a refresh only while it is true.
     */
    private boolean running;
    /**
     * Main-thread handler shared by runtimer and mHandlerTask; onDestroy clears every runnable
     * posted to it.
     */
    Handler mHandler = new Handler();
    ImageView dashboardcustom;
    /**
     * Shared by scrollingnotification and customercare to send their POST requests.
     */
    JSONParser updatedata = new JSONParser();
    /**
     * Filled by scrollingnotification from the first two "Header" entries: balance receives the
     * first entry's header text and header receives the second entry's Balance value. Both keep
     * their last value across refreshes when a later reply lacks them.
     */
    String header;
    String balance;
    String balanced;
    /**
     * Reply of the most recent scrollingnotification request, or null when makeHttpRequest
     * returned none; onPostExecute checks it before replacing jsonObject.
     */
    JSONObject jsoner;
    ArrayList<NameValuePair> postParameters;
    /**
     * Current recharge report rows, published to Sessiondata after each refresh and replaced only
     * when that refresh got a reply.
     */
    ArrayList<instanceReport> jsonObject;
    instanceReport newItemObject = null;
    ArrayList<instanceReport> parsedObject;
    private DrawerLayout mDrawerLayout;
    private List<HashMap<String, String>> mList;
    private SimpleAdapter mAdapter;
    /**
     * Map key under which each left-drawer title is stored for the SimpleAdapter.
     */
    private final String ROWVALUE = "rowvalue";
    private ListView mDrawerList;
    private SimpleAdapter rightAdapter;
    /**
     * Two minutes in milliseconds: 1000 * 60 * 2 = 120000.
     */
    private static final int INTERVAL = 1000 * 60 * 2;
    // intent for the broadcast service
    private Intent intent;
    /**
     * Scratch array reused by scrollingnotification, first for the "Header" entries and then for
     * the report rows.
     */
    JSONArray Amount = null;
    SharedPreferences prefsloginsepearte;
    /**
     * Action-bar view that shows the stored balance; being static, it refers to the view found by
     * the most recent onCreate.
     */
    static TextView tt1;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rechargenavigation);
        actionBar = getSupportActionBar();
        // Every field read here may be null; setText(null) on a TextView just shows empty text.
        prefsloginsepearte = getSharedPreferences("LOGIN", MODE_PRIVATE);
        nameset = prefsloginsepearte.getString("name", null);
        balanceset = prefsloginsepearte.getString("balance", null);
        mobileset = prefsloginsepearte.getString("mobile", null);
        idset = prefsloginsepearte.getString("id", null);
        typeset = prefsloginsepearte.getString("type", null);
        parentset = prefsloginsepearte.getString("parent", null);
        checkSession = MainActivity.saveLogin;
        txt = (TextView) findViewById(R.id.TextView03);
        txt.setSelected(true);
        // runtimer's first tick is queued, not run, and it reads this flag when the main thread
        // reaches it after onCreate.
        running = true;
        // Formatted once here; every scrollingnotification and customercare request sends this
        // same value as time.
        timeStamp = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(Calendar
                .getInstance().getTime());
        postParameters = new ArrayList<NameValuePair>();
        intent = new Intent(this, BroadcastService.class);
        memid = idset;
        types = typeset;
        session = new SessionCreator(getApplicationContext());
        // The requests started by runtimer need idset, typeset and timeStamp, all assigned above,
        // so this call must stay after them.
        runtimer();
        // Must run before the right drawer is built below, since that drawer's rows are copied
        // from ParentSession.RightSlide.
        refreshBalance();
        mTitle = mDrawerTitle = getTitle();
        if (String.valueOf(type) != null) {
            try {
                // Example: typeset "5" gives type 5, while a null or non-numeric typeset throws
                // NumberFormatException, which is caught, so type keeps its default 0 and the
                // first menu set is used.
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
        // Shows the header text already held in Sessiondata and hides the view when there is none
        // or it is empty; parseJsonforheader and scrollingnotification fill it later.
        if (Sessiondata.getInstance().getHeadervalues() == null) {
            txt.setVisibility(View.GONE);
        } else if (Sessiondata.getInstance().getHeadervalues().equals("")) {
            txt.setVisibility(View.GONE);
        } else {
            txt.setVisibility(View.VISIBLE);
            txt.setText(Sessiondata.getInstance().getHeadervalues());
        }
        rowItems = new ArrayList<RowItem>();
        rightrowItems = new ArrayList<RightRowItem>();
        jsonObject = new ArrayList<instanceReport>();
        // Picks the drawer titles by user type: below 4 uses titles, exactly 4 with parent 10001
        // uses titlesthirs, and 4 with any other parent or anything above 4 uses titlessecond.
        // parentset must be non-null whenever type is 4.
        if (type < 4) {
            menutitles = getResources().getStringArray(R.array.titles);
        } else if (type == 4 && parentset.equals("10001")) {
            menutitles = getResources().getStringArray(R.array.titlesthirs);
        } else if (type > 3) {
            menutitles = getResources().getStringArray(R.array.titlessecond);
        }
        // One map per title, keyed by ROWVALUE, so the SimpleAdapter can bind it to R.id.title.
        for (int i = 0; i < menutitles.length; i++) {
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
        // Custom action-bar view holding the screen title (tt), the balance (tt1) and the
        // dashboard button.
        View mCustomView = mInflater.inflate(R.layout.checkcustom, null);
        actionBar.setCustomView(mCustomView);
        tt = (TextView) actionBar.getCustomView()
                .findViewById(R.id.searchfield);
        dashboardcustom = (ImageView) actionBar.getCustomView().findViewById(
                R.id.dashboardcustom);
        dashboardcustom.setPadding(0, 0, 0, 0);
        tt.setGravity(Gravity.LEFT);
        tt1 = (TextView) actionBar.getCustomView().findViewById(R.id.searchfieldddddd);
        dashboardcustom.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Sets Sessiondata's sync validation value to 0 before opening the dashboard; this
                // activity is not finished, so it stays below the dashboard.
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
        // The right-drawer rows are built once here from the list refreshBalance just filled;
        // later changes to ParentSession.RightSlide do not reach rightrowItems.
        String[] rightvalues = ParentSession.RightSlide
                .toArray(new String[ParentSession.RightSlide.size()]);
        for (int i = 0; i < rightvalues.length; i++) {
            RightRowItem items = new RightRowItem(rightvalues[i]);
            rightrowItems.add(items);
        }
        ParentSession.logintype = "Data Success";
        String[] from = {"rowvalue"};
        int[] to = {R.id.title};
        String[] righttitle = new String[]{ROWVALUE};
        int[] rightto = {R.id.title};
        mAdapter = new SimpleAdapter(getApplicationContext(), mList,
                R.layout.list_item, from, to);
        mDrawerList.setAdapter(mAdapter);
        adapterright = new CustomAdapterRight(getApplicationContext(),
                rightrowItems);
        rightdrawerlist.setAdapter(adapterright);
        // Adding Slide menu items click listner
        mDrawerList.setOnItemClickListener(new SlideitemListener());
        // Right-drawer rows are handled by position, in the order refreshBalance adds them.
        rightdrawerlist.setOnItemClickListener(new RightSlideitemListener());
        // enabling action bar app icon and behaving it as toggle button
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // mDrawerToggle has not been assigned on a new instance, so this block runs and creates
        // the toggle that onPostCreate, onConfigurationChanged and onOptionsItemSelected use.
        if (mDrawerLayout == null || mDrawerList == null
                || rightdrawerlist == null || mDrawerToggle == null) {
            mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
            mDrawerList = (ListView) findViewById(R.id.left_drawer);
            rightdrawerlist = (ListView) findViewById(R.id.right_drawer);
            mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
                    R.drawable.ic_drawer, // nav menu toggle icon
                    R.string.drawer_open, // nav drawer open - description for
                    // accessibility
                    R.string.drawer_close // nav drawer close - description for
                    // accessibility
            ) {
                // Only the left drawer changes the title and menu; the right drawer opening or
                // closing passes through both callbacks without effect.
                public void onDrawerClosed(View view) {

                    if (view.equals(mDrawerList)) {
                        getSupportActionBar().setTitle(mDrawerTitle);
                        // Leads to onPrepareOptionsMenu, which shows the action items again now
                        // that the left drawer is closed.
                        supportInvalidateOptionsMenu();
                        mDrawerToggle.setDrawerIndicatorEnabled(true);
                        mDrawerToggle.syncState();
                    }
                }

                public void onDrawerOpened(View view) {
                    if (view.equals(mDrawerList)) {
                        getSupportActionBar().setTitle(
                                getString(R.string.app_name));
                        // Leads to onPrepareOptionsMenu, which hides the action items while the
                        // left drawer is open.
                        supportInvalidateOptionsMenu();
                        mDrawerToggle.setDrawerIndicatorEnabled(true);
                        mDrawerToggle.syncState();
                    }
                }
            };
        }
        // Capture drawer layout events
        mDrawerLayout.setDrawerListener(mDrawerToggle);

        // if first time you will land on first frame
        try {
            // On a fresh start row 0, Recharge_Fragment in all three tables, is shown for every
            // user type; after recreation the fragment manager restores the earlier fragment
            // instead.
            if (savedInstanceState == null) {
                try {
                    if (type < 4) {
                        updateDisplay_2(0);
                    } else if (type == 4 && parentset.equals("10001")) {
                        updateDisplay_2(0);
                    } else if (type > 3) {
                        updateDisplay_2(0);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
        }

    }

    /**
     * Rebuilds the shared right-drawer labels in the order RightSlideitemListener expects: 0
     * greeting, 1 mobile, 2 customer care, 3 change password, 4 version, 5 money dashboard, 6
     * logout. Clearing first keeps repeated calls from adding duplicate rows; a null name or
     * mobile is shown as the text "null".
     */
    public void refreshBalance() {
        // loading the right slide list
        ParentSession.RightSlide.clear();
        ParentSession.RightSlide.add("Welcome " + nameset);
        ParentSession.RightSlide.add("Mobile: " + mobileset);
        ParentSession.RightSlide.add("Call customer care");
        ParentSession.RightSlide.add("Change Password");
        ParentSession.RightSlide.add("Version:"
                + Sessiondata.getInstance().getVersioncode());
        ParentSession.RightSlide.add("Money Dashboard");
        ParentSession.RightSlide.add("Logout");
    }

    /**
     * Back opens DashboardActivity instead of the default behaviour, and this activity is not
     * finished, so it remains below the dashboard.
     */
    @Override
    public void onBackPressed() {
        Intent dash = new Intent(this,
                DashboardActivity.class);
        startActivity(dash);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Keeps mTitle in step with the action-bar title; the custom view's tt text is set
        // separately by updateDisplay_2.
        mTitle = title;
        getSupportActionBar().setTitle(mTitle);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);

        return true;
    }

    private void doFakeWork() {
        try {

            Log.d("fakeworkcalling", "callin");

            Thread.sleep(1000 * 5);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the tapped left-drawer position to updateDisplay_2, which maps it to a screen for the
     * current user type.
     */
    class SlideitemListener implements ListView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {

            updateDisplay_2(position);

        }

    }

    /**
     * Replaces the fragment in frame_container with the screen for a left-drawer row, sets the
     * action-bar text to that row's title and closes the left drawer. type is parsed again from
     * typeset on each call, and the same three-way test as onCreate picks the table, so each
     * switch must match the title array chosen there. Most cases also set Sessiondata's start task
     * value (0, 1 or 2) before the swap, and the logout rows clear the SharedPreference helper,
     * log the session out and finish.
     */
    private void updateDisplay_2(int position) {
        if (String.valueOf(type) != null) {
            try {
                type = Integer.parseInt(typeset);
            } catch (NumberFormatException e1) {
                e1.printStackTrace();
            }
        }
        // Example: type 2 with position 2 shows Report_Fragment and sets the title to
        // menutitles[2]. A position outside a table hits default, so nothing changes and the
        // drawer stays open.
        if (type < 4) {
            switch (position) {
                case 0:
                    // The tag lets other code find the fragment by name; commit is asynchronous,
                    // so the swap happens on a later pass of the main thread.
                    getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.frame_container,
                                    Recharge_Fragment.newInstance(),
                                    Recharge_Fragment.TAG).commit();

                    // update selected item and title, then close the drawer
                    tt.setText(menutitles[position]);
                    // Only the left drawer is closed here; an open right drawer is left as it is.
                    mDrawerLayout.closeDrawer(mDrawerList);

                    break;
                case 1:

                    Sessiondata.getInstance().setStarttask(0);

                    getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.frame_container,
                                    Payment_Fragment.newInstance(),
                                    Payment_Fragment.TAG).commit();

                    // update selected item and title, then close the drawer
                    tt.setText(menutitles[position]);
                    mDrawerLayout.closeDrawer(mDrawerList);
                    break;

                case 2:
                    Sessiondata.getInstance().setStarttask(2);
                    getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.frame_container,
                                    Report_Fragment.newInstance(),
                                    Report_Fragment.TAG).commit();

                    // update selected item and title, then close the drawer
                    tt.setText(menutitles[position]);
                    mDrawerLayout.closeDrawer(mDrawerList);
                    break;

                case 3:
                    Sessiondata.getInstance().setStarttask(2);
                    getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.frame_container,
                                    Complaint_Fragment.newInstance(),
                                    Complaint_Fragment.TAG).commit();

                    // update selected item and title, then close the drawer
                    tt.setText(menutitles[position]);
                    mDrawerLayout.closeDrawer(mDrawerList);
                    break;
                case 4:
                    Sessiondata.getInstance().setStarttask(2);
                    getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.frame_container,
                                    Transfer.newInstance(),
                                    Transfer.TAG).commit();

                    // update selected item and title, then close the drawer
                    tt.setText(menutitles[position]);
                    mDrawerLayout.closeDrawer(mDrawerList);
                    break;
                case 5:
                    Sessiondata.getInstance().setStarttask(2);
                    getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.frame_container,
                                    SubAcc_Fragment.newInstance(),
                                    SubAcc_Fragment.TAG).commit();

                    // update selected item and title, then close the drawer
                    tt.setText(menutitles[position]);
                    mDrawerLayout.closeDrawer(mDrawerList);
                    break;
                case 6:
                    Sessiondata.getInstance().setStarttask(2);
                    getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.frame_container,
                                    Payment_Request_Fragment.newInstance()).commit();

                    // update selected item and title, then close the drawer
                    tt.setText(menutitles[position]);
                    mDrawerLayout.closeDrawer(mDrawerList);
                    break;
                case 7:
                    Sessiondata.getInstance().setStarttask(2);
                    getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.frame_container,
                                    Bank_fragment.newInstance(),
                                    Bank_fragment.TAG).commit();

                    // update selected item and title, then close the drawer
                    tt.setText(menutitles[position]);
                    mDrawerLayout.closeDrawer(mDrawerList);
                    break;
                case 8:
                    getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.frame_container, Syndata.newInstance(),
                                    Syndata.TAG).commit();

                    // update selected item and title, then close the drawer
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
                    Sessiondata.getInstance().setStarttask(2);
                    getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.frame_container,
                                    DayData.newInstance(),
                                    DayData.TAG).commit();

                    // update selected item and title, then close the drawer
                    tt.setText(menutitles[position]);
                    mDrawerLayout.closeDrawer(mDrawerList);
                    break;
                case 11:
                    Sessiondata.getInstance().setStarttask(2);
                    getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.frame_container,
                                    DayReportData.newInstance(),
                                    DayReportData.TAG).commit();

                    // update selected item and title, then close the drawer
                    tt.setText(menutitles[position]);
                    mDrawerLayout.closeDrawer(mDrawerList);
                    break;
                case 12:
                    Sessiondata.getInstance().setStarttask(2);
                    getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.frame_container,
                                    Billdata.newInstance(),
                                    Billdata.TAG).commit();

                    // update selected item and title, then close the drawer
                    tt.setText(menutitles[position]);
                    mDrawerLayout.closeDrawer(mDrawerList);
                    break;
                case 13:

                    // Logout for this table is row 13; no title or fragment change is made because
                    // the activity finishes.
                    SharedPreference pref = new SharedPreference(
                            getApplicationContext()
                    );

                    pref.clear();
                    Sessiondata.getInstance().setStarttask(2);
                    session.logoutUser();

                    finish();
                    break;

                default:
                    break;
            }
        } else if (type == 4 && parentset.equals("10001")) {
            switch (position) {
                case 0:
                    // Unlike the first table, row 0 here sets the start task value to 1.
                    Sessiondata.getInstance().setStarttask(1);

                    getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.frame_container,
                                    Recharge_Fragment.newInstance(),
                                    Recharge_Fragment.TAG).commit();

                    // update selected item and title, then close the drawer
                    tt.setText(menutitles[position]);
                    mDrawerLayout.closeDrawer(mDrawerList);
                    break;
                case 1:

                    Sessiondata.getInstance().setStarttask(2);
                    getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.frame_container,
                                    Payment_Fragment.newInstance(),
                                    Payment_Fragment.TAG).commit();

                    // update selected item and title, then close the drawer
                    tt.setText(menutitles[position]);
                    mDrawerLayout.closeDrawer(mDrawerList);
                    break;

                case 2:
                    Sessiondata.getInstance().setStarttask(2);
                    getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.frame_container,
                                    Report_Fragment.newInstance(),
                                    Report_Fragment.TAG).commit();

                    // update selected item and title, then close the drawer
                    tt.setText(menutitles[position]);
                    mDrawerLayout.closeDrawer(mDrawerList);
                    break;

                case 3:
                    Sessiondata.getInstance().setStarttask(2);

                    getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.frame_container,
                                    Complaint_Fragment.newInstance(),
                                    Complaint_Fragment.TAG).commit();

                    // update selected item and title, then close the drawer
                    tt.setText(menutitles[position]);
                    mDrawerLayout.closeDrawer(mDrawerList);
                    break;

                case 4:

                    Sessiondata.getInstance().setStarttask(2);

                    getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.frame_container,
                                    Payment_Request_Fragment.newInstance(),
                                    Payment_Request_Fragment.TAG).commit();

                    // update selected item and title, then close the drawer
                    tt.setText(menutitles[position]);
                    mDrawerLayout.closeDrawer(mDrawerList);
                    break;

                case 5:

                    Sessiondata.getInstance().setStarttask(2);

                    getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.frame_container,
                                    Bank_fragment.newInstance(),
                                    Bank_fragment.TAG).commit();

                    // update selected item and title, then close the drawer
                    tt.setText(menutitles[position]);
                    mDrawerLayout.closeDrawer(mDrawerList);
                    break;
                case 6:

                    Sessiondata.getInstance().setStarttask(2);
                    getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.frame_container,
                                    DayReportData.newInstance(),
                                    DayReportData.TAG).commit();

                    // update selected item and title, then close the drawer
                    tt.setText(menutitles[position]);
                    mDrawerLayout.closeDrawer(mDrawerList);
                    break;

                case 7:

                    Sessiondata.getInstance().setStarttask(2);
                    getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.frame_container,
                                    Billdata.newInstance(),
                                    Billdata.TAG).commit();

                    // update selected item and title, then close the drawer
                    tt.setText(menutitles[position]);
                    mDrawerLayout.closeDrawer(mDrawerList);
                    break;
                case 8:

                    Sessiondata.getInstance().setStarttask(2);
                    getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.frame_container, Syndata.newInstance(),
                                    Syndata.TAG).commit();

                    // update selected item and title, then close the drawer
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

                // Logout is row 10 of titlesthirs.
                case 10:

                    SharedPreference prf = new SharedPreference(
                            getApplicationContext()
                    );

                    prf.clear();
                    Sessiondata.getInstance().setStarttask(0);
                    session.logoutUser();

                    finish();
                    break;

                default:
                    break;
            }
        } else if (type > 3) {
            // Third table, for type 4 with another parent or any type above 4: positions 0 to 7,
            // and every start task value set here is 0.
            switch (position) {
                case 0:
                    Sessiondata.getInstance().setStarttask(0);
                    getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.frame_container,
                                    Recharge_Fragment.newInstance(),
                                    Recharge_Fragment.TAG).commit();

                    // update selected item and title, then close the drawer
                    tt.setText(menutitles[position]);
                    mDrawerLayout.closeDrawer(mDrawerList);
                    break;
                case 1:

                    Sessiondata.getInstance().setStarttask(0);
                    getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.frame_container,
                                    Payment_Fragment.newInstance(),
                                    Payment_Fragment.TAG).commit();
                    //  update selected item and title, then close the drawer
                    tt.setText(menutitles[position]);
                    mDrawerLayout.closeDrawer(mDrawerList);
                    break;

                case 2:
                    Sessiondata.getInstance().setStarttask(0);
                    getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.frame_container,
                                    Report_Fragment.newInstance(),
                                    Report_Fragment.TAG).commit();

                    // update selected item and title, then close the drawer
                    tt.setText(menutitles[position]);
                    mDrawerLayout.closeDrawer(mDrawerList);
                    break;

                case 3:
                    Sessiondata.getInstance().setStarttask(0);

                    getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.frame_container,
                                    Complaint_Fragment.newInstance(),
                                    Complaint_Fragment.TAG).commit();

                    // update selected item and title, then close the drawer
                    tt.setText(menutitles[position]);
                    mDrawerLayout.closeDrawer(mDrawerList);
                    break;
                case 4:
                    Sessiondata.getInstance().setStarttask(0);
                    getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.frame_container,
                                    DayReportData.newInstance(),
                                    DayReportData.TAG).commit();

                    // update selected item and title, then close the drawer
                    tt.setText(menutitles[position]);
                    mDrawerLayout.closeDrawer(mDrawerList);
                    break;
                case 5:
                    Sessiondata.getInstance().setStarttask(0);
                    getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.frame_container, Syndata.newInstance(),
                                    Syndata.TAG).commit();

                    // update selected item and title, then close the drawer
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

                    SharedPreference prf = new SharedPreference(
                            getApplicationContext()
                    );

                    prf.clear();
                    Sessiondata.getInstance().setStarttask(0);
                    session.logoutUser();

                    finish();
                    break;

                default:
                    break;
            }
        }

    }

    /**
     * Pager adapter for the four recharge tabs: indexes 0 to 3 map to the auto, MNP, data card and
     * special recharge fragments. getCount returns tabs.length, so the pager only asks for those
     * indexes; any other index would yield null.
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
            return tabs.length;
        }

    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Hides every action item while the left drawer is open and shows them otherwise;
        // supportInvalidateOptionsMenu in the toggle callbacks re-runs this.
        boolean drawerOpen = mDrawerLayout.isDrawerOpen(mDrawerList);
        for (int i = 0; i < menu.size(); i++)
            menu.getItem(i).setVisible(!drawerOpen);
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
     * Posts memid and type to base_url + header.php through the app's Volley queue; the phone
     * argument is sent as type. A reply goes to parseJsonforheader, and an error is only logged,
     * leaving the header text as it was.
     */
    private void attemptSignInfornaivgaion(String user, String phone) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("memid", user);
        params.put("type", phone);
        CustomJsonObjRequest obj = new CustomJsonObjRequest(Request.Method.POST, getResources().getString(R.string.base_url) + "header.php",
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
     * Each "Header" element overwrites the stored header value and the text view, so with several
     * elements the last one's header text remains. A missing array or key throws JSONException,
     * which is caught after any earlier elements were applied.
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

    private void attemptSignIn(String user, String time) {
        ProgressDialog Dialog = new ProgressDialog(this);
        Dialog.setMessage("Connecting to customer care service");
        Dialog.show();
        Map<String, String> params = new HashMap<String, String>();
        params.put("memid", user);
        params.put("time", time);
        CustomJsonObjRequest obj = new CustomJsonObjRequest(Request.Method.POST, getResources().getString(R.string.base_url) + "andr_starcare.php",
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
            }
        }) {

        };
        AppController.getInstance().addToRequestQueue(obj);
    }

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
                    callIntent.setData(Uri.parse("tel:"
                            + phNo));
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
     * Schedules a Timer that fires at once and then every 120000 ms. Each firing hands
     * attemptSignInfornaivgaion to the handler created here, so the caller's thread must have a
     * Looper, and the request starts on that thread.
     */
    public void callAsynchronousTask() {
        Log.d("calling", "calling");
        final Handler handler = new Handler();

        Timer timer = new Timer();
        TimerTask doAsynchronousTask = new TimerTask() {
            @Override
            public void run() {

                // TimerTask runs on the Timer's own background thread; posting moves the call onto
                // the handler's thread.
                handler.post(new Runnable() {

                    public void run() {

                        try {
                            // refresh the header on the main thread
                            attemptSignInfornaivgaion(memid, types);

                        } catch (Exception e) {
                        }

                    }

                });

            }

        };

        timer.schedule(doAsynchronousTask, 0, 1000 * 60 * 2);

    }

    class RightSlideitemListener implements ListView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {

            // Positions follow the row order set in refreshBalance. Rows 0, 1 and 4 do nothing.
            if (position == 2) {
                // Starts customercare, which fetches the care number and places the call.
                new customercare().execute();

            } else if (position == 3) {
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.frame_container,
                                Change_Password_Fragment.newInstance(),
                                Change_Password_Fragment.TAG).commit();
                // Set directly because this screen has no row in menutitles.
                tt.setText("Change Password");
                // Closes the right drawer, where the tap came from.
                mDrawerLayout.closeDrawer(rightdrawerlist);
            } else if (position == 4) {

            } else if (position == 5) {
                // Opens AgentDashboardActivity on top without finishing this one.
                Intent moneydashbaord = new Intent(RechargeFragmentNavigation.this, AgentDashboardActivity.class);
                startActivity(moneydashbaord);
            }
            else if (position == 6) {
                // Same logout steps as the left-drawer logout rows, except that Sessiondata's
                // start task value is not changed.
                SharedPreference pref = new SharedPreference(
                        getApplicationContext()
                );
                pref.clear();
                // clear the session
                Log.e("test", "logout" + MainActivity.saveLogin);
                session.logoutUser();
                finish();
            }

        }
    }

    /**
     * Fetches the customer-care number on a background thread and starts a phone call to it,
     * showing a progress dialog meanwhile; the dialog is kept in the shared pDialog field so
     * onPostExecute can dismiss it.
     */
    public class customercare extends AsyncTask<String, String, String> {

        /**
         * Before starting background thread Show Progress Dialog
         */
        @Override
        protected void onPreExecute() {

            super.onPreExecute();

            pDialog = new ProgressDialog(RechargeFragmentNavigation.this);
            pDialog.setMessage("Connecting to Customer Care Service");
            pDialog.setIndeterminate(false);
            // The user cannot cancel it, so it stays until onPostExecute dismisses it.
            pDialog.setCancelable(false);
            pDialog.show();

        }

        protected String doInBackground(String... args) {

            // Building Parameters

            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("memid", idset));
            // time is the timeStamp formatted in onCreate, not the time of this request.
            params.add(new BasicNameValuePair("time", timeStamp));
            // getting JSON string from URL

            JSONObject object = updatedata.makeHttpRequest(url_customercare,
                    "POST", params);
            // With no reply there is nothing to dial; onPostExecute still runs and dismisses the
            // dialog.
            if (object == null) {
                return null;
            }
            try {
                JSONArray opParams = object.getJSONArray("Star Care");

                // One ACTION_CALL intent per entry, so two entries start two calls. A
                // SecurityException, thrown when the app lacks the call permission, is caught per
                // entry and the loop goes on.
                for (int i = 0; i < opParams.length(); i++) {
                    // Storing each JSON item in variable
                    JSONObject obj = opParams.getJSONObject(i);

                    String phNo = obj.getString("care");

                    try {

                        Intent callIntent = new Intent(Intent.ACTION_CALL);
                        callIntent.setData(Uri.parse("tel:" + phNo));
                        startActivity(callIntent);

                    } catch (SecurityException e) {

                        e.printStackTrace();

                    }

                }

            } catch (JSONException e2) {
                e2.printStackTrace();
            }

            // Returns null in every case; onPostExecute does not use the value.
            return null;
        }

        /**
         * After completing background task Dismiss the progress dialog *
         */
        protected void onPostExecute(String file_url) {
            // dismiss the dialog
            pDialog.dismiss();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        // The drawer toggle gets the home button first; when it handles the item nothing else
        // runs.
        if (mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        switch (item.getItemId()) {
            case R.id.rightSlider:
                // Refreshes ParentSession.RightSlide just before the right drawer is requested.
                refreshBalance();

                mDrawerToggle.onOptionsItemSelected(item);
                // GravityCompat.END is the right side, where rightdrawerlist sits.
                mDrawerLayout.openDrawer(GravityCompat.END);

                if (mDrawerLayout.isDrawerOpen(rightdrawerlist)) {
                    mDrawerLayout.closeDrawer(rightdrawerlist);
                }
                handled = true;
                break;
            default:
                // Items other than rightSlider fall through to the superclass.
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    /**
     * Runs mHandlerTask at once on the calling thread; the task then re-posts itself every
     * INTERVAL on mHandler.
     */
    void startRepeatingTask() {
        mHandlerTask.run();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // running goes back to true, so the next runtimer tick starts a refresh again.
        running = true;
        try {
            // Re-read from LOGIN so a balance saved while the activity was in the background shows
            // on return.
            balanceset = prefsloginsepearte.getString("balance", null);
            tt1.setText(balanceset);
        } catch (NumberFormatException e) {

            e.printStackTrace();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        // With running false, runtimer keeps ticking but starts no refresh.
        running = false;
    }

    /**
     * Background refresh started by each runtimer tick: doInBackground posts the member details to
     * url_header and parses the reply into the balance, the header text and a new report list.
     * onPostExecute, on the main thread, saves and shows those values and publishes the report to
     * Sessiondata. reportList belongs to each task, so overlapping runs do not mix rows, but
     * jsoner, header and balance are shared fields.
     */
    public class scrollingnotification extends AsyncTask<String, String, String> {

        ArrayList<instanceReport> reportList = new ArrayList<instanceReport>();

        @Override
        protected void onPreExecute() {

            super.onPreExecute();

        }

        /**
         * Fetches the header text, balance and recharge report from the server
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
            params.add(new BasicNameValuePair("version", Sessiondata.getInstance().getVersioncode()));
            // getting JSON string from URL
            jsoner = updatedata.makeHttpRequest(url_header, "POST", params);

            Log.d("recharge", "" + jsoner);
            // Report data is cleared before parsing; onPostExecute always stores a list again, the
            // previous one when there was no reply.
            Sessiondata.getInstance().setReportdata(null);
            if (jsoner != null) {
                try {
                    Amount = jsoner.getJSONArray("Header");
                    // Every pass reads elements 0 and 1. With only one element, getJSONObject(1)
                    // throws before either field is assigned, so both keep their earlier values;
                    // an empty array leaves them unchanged too.
                    for (int i = 0; i < Amount.length(); i++) {
                        JSONObject jsonArrayNode = Amount.getJSONObject(i);
                        JSONObject re = Amount.getJSONObject(0);
                        JSONObject re1 = Amount.getJSONObject(1);
                        balance = re.getString("header");
                        header = re1.getString("Balance");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            Amount = null;
            if (jsoner != null) {
                try {
                    // Amount is reused. If the "Recharge Report" key is missing, it stays null
                    // and no report rows are read.
                    Amount = jsoner
                            .getJSONArray("Recharge Report");
                }

                catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (Amount != null) {

                // Each row is parsed on its own: a row missing any of the five keys is skipped by
                // the catch, and later rows are still read.
                for (int j = 0; j < Amount.length(); j++) {
                    try {
                        JSONObject jsonChildNode = Amount.getJSONObject(j);

                        String rcnumber = jsonChildNode.getString("Number");
                        String rcamount = jsonChildNode.getString("Amount");
                        String rnetowrk = jsonChildNode.getString("Network");
                        String rcstatus = jsonChildNode.getString("Status");
                        String accountno = jsonChildNode.getString("Opid");

                        // The constructor takes number, amount, status, network, opid, which
                        // differs from the order the keys are read above.
                        newItemObject = new instanceReport(rcnumber, rcamount, rcstatus, rnetowrk, accountno);

                        // Rows go into this task's own list, which replaces jsonObject when the
                        // task finishes after a reply.
                        reportList.add(newItemObject);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }

            return null;
        }

        /**
         * Stores the balance and shows the header and balance
         */
        protected void onPostExecute(String file_url) {
            // Set on every completion, whether or not a reply came.
            Sessiondata.getInstance().setHeaderdirect(1);
            prefs = getApplicationContext().getSharedPreferences(
                    "LOGIN", MODE_PRIVATE);
            edit = prefs.edit();
            // The balance field is written to the LOGIN preferences only when it has a value.
            if (header != null) {
                edit.putString(
                        "balance",
                        header);
                edit.commit();
            }
            // Reading back from the same LOGIN file means tt1 shows the balance just saved, or the
            // one stored earlier when none came.
            prefsloginsepearte = getSharedPreferences("LOGIN", MODE_PRIVATE);
            balanceset = prefsloginsepearte.getString("balance", null);
            tt1.setText(balanceset);
            // txt gets the header text only when one was parsed, and is made visible only when
            // that text is non-empty; it is never hidden here.
            if (balance != null) txt.setText(balance);
            if (balance != null && !balance.equals("")) txt.setVisibility(View.VISIBLE);
            // Without a reply jsonObject keeps the previous report, which is stored again below
            // after doInBackground cleared it.
            if (jsoner != null) jsonObject = reportList;
            Log.d("jsonobjectdatasize", "" + jsonObject.size());
            // Both branches leave jsonObject as the report data; the first one clears it before
            // setting it when the header recharge value is above 1.
            if (Sessiondata.getInstance().getHeaderrecharge() > 1) {
                Sessiondata.getInstance().setReportdata(null);
                Sessiondata.getInstance().setReportdata(jsonObject);
            } else {
                Sessiondata.getInstance().setReportdata(jsonObject);
            }
        }

    }

    private ArrayList<instanceReport> returnParsedJsonObjectfordashboard(String result) {

        ArrayList<instanceReport> jsonObject = new ArrayList<instanceReport>();
        JSONObject resultObject = null;
        JSONArray jsonArray = null;

        try {
            jsonArray = resultObject.getJSONArray("Recharge Report");
            for (int i = 0; i < jsonArray.length(); i++) {
                jsonArray.getJSONObject(i);
                JSONObject c = jsonArray.getJSONObject(i);
                String rcnumber = c.getString("Number");
                String rcamount = c.getString("Amount");
                String rnetowrk = c.getString("Network");
                String rcstatus = c.getString("Status");
                String accountno = c.getString("Opid");
                new instanceReport(rcnumber, rcamount, rcstatus, rnetowrk, accountno);
                new instanceReport(rcnumber, rcamount, rcstatus, rnetowrk, accountno);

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
        // runtimer's runnable and mHandlerTask both re-post themselves on mHandler, so removing
        // its callbacks here is what ends them.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // runtimer's next tick sees false and starts no refresh until onResume sets the flag
        // again.
        running = false;
    }

    // Timer

    private void runtimer() {
        // Posts a runnable that re-posts itself every 60000 ms on mHandler. Each tick checks
        // running: when true it starts a new scrollingnotification and counts the tick in second,
        // storing the count in Sessiondata from the second counted tick on. Example: first tick
        // second = 1, not stored; next tick second = 2, stored.
        final Handler handle = mHandler;
        handle.post(new Runnable() {
            @Override
            public void run() {
                // refresh header and report every minute while the activity is active
                Log.d("runcheckfrrecharge", "" + running);
                if (running) {
                    Log.d("calling reecharge", "calline recharge");
                    new scrollingnotification().execute();
                    second++;
                    if (second > 1) {
                        Sessiondata.getInstance().setSecsonds(second);
                    }
                    Log.d("seond", "" + second);

                }
                // Re-posting outside the if keeps the loop alive while paused, so polling resumes
                // on the first tick after onResume; only onDestroy ends it.
                handle.postDelayed(this, 1000 * 60);
            }
        });
    }

    /**
     * Generic POST task: doInBackground sends postparams to URL through
     * ParentsWebService.getOfferDetails and returns its status string, and onPostExecute offers a
     * Retry dialog when that string is FAILURE.
     */
    public class BackGroundTask extends AsyncTask<String, Context, String> {
        List<NameValuePair> postparams = new ArrayList<NameValuePair>();
        String URL = null;
        private Context mContext;

        public BackGroundTask(String string, Context context) {
        }

        /**
         * Stores the URL, the context used by ParentsWebService and the alert dialog, and the
         * parameter list sent with the request.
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
            if (URL.trim().equals("https://rechargeportal.example/android/andr_balance.php")) {
            }
        }

        @Override
        protected String doInBackground(String... params) {
            String aStatus;
            // A cancelled task returns FAILURE1 without calling the service, and onPostExecute
            // takes no action for that value.
            if (isCancelled()) {
                aStatus = "FAILURE1";
            } else {
                ParentsWebService aWebService = new ParentsWebService(URL,
                        postparams, mContext);
                aStatus = aWebService.getOfferDetails();
            }

            return aStatus;

        }

        protected void onPostExecute(String result) {

            super.onPostExecute(result);
            System.out.println("result" + result);
            // Results are compared after trim, so whitespace around the service's status word
            // still matches.
            if (result.trim().equals("FAILURE1")) {
            } else if (result.trim().equals("FAILURE")) {

                final AlertDialog alertDialog = new AlertDialog.Builder(
                        mContext).create();

                alertDialog.setTitle("Failed!");

                alertDialog.setMessage("Error occured");

                // Retry starts a new task with the same URL, context and parameters, because an
                // AsyncTask instance can run only once.
                alertDialog.setButton2("Retry", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        new BackGroundTask(URL, mContext, postparams)
                                .execute();
                        alertDialog.dismiss();
                    }
                });
                // Cancel only closes the dialog; no further request is made.
                alertDialog.setButton("Cancel",  new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        alertDialog.dismiss();
                    }
                });
                alertDialog.show();
            } else if (result.trim().equals("SUCCESS")
                    && URL.trim().equals("https://rechargeportal.example/android/andr_balance.php")) {
            }

        }

    }

}
