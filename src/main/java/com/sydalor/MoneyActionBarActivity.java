/*
 * This activity hosts a money-transfer screen. It reads the logged-in member's details from the
 * "LOGIN" shared preferences and builds a left navigation drawer whose entries depend on the
 * member type and parent; choosing an entry swaps a fragment into the frame container. A right
 * drawer lists account actions copied from ParentSession.RightSlide, which refreshBalance fills
 * before the adapter is built. Header text, balance and recharge report rows arrive from POST
 * requests, made either through Volley via AppController or through JSONParser inside AsyncTasks.
 * Their responses update the marquee header, the balance view, the stored balance and Sessiondata.
 * Several periodic refresh routines are defined; runtimer checks the running flag, which the
 * lifecycle callbacks switch on and off.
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
import java.util.Date;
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
 * Shared instance fields carry state between onCreate, the drawer listeners, the menu callbacks
 * and the background tasks, so most callbacks assume onCreate has already filled them.
 */
public class MoneyActionBarActivity extends ActionBarActivity {



    private DrawerLayout mDrawerLayout;
    private ListView mDrawerList;
    private ActionBarDrawerToggle mDrawerToggle;
    private CharSequence mDrawerTitle;
    private CharSequence mTitle;
    private List<RowItem> rowItems;
    /**
     * Filled once in onCreate from the ParentSession.RightSlide list and handed to
     * CustomAdapterRight for the right drawer.
     */
    private List<RightRowItem> rightrowItems;
    private ListView rightdrawerlist;
    private SimpleAdapter mAdapter;
    private SimpleAdapter rightAdapter;
    private CustomAdapter adapter;
    private CustomAdapterRight adapterright;
    private List<HashMap<String, String>> mList;
    /**
     * The same key is used to store each menu title in mList and as the SimpleAdapter "from"
     * column, so each row's text binds to R.id.title.
     */
    private final String ROWVALUE = "rowvalue";
    /**
     * Chosen by member type in onCreate; updateDisplay_2 indexes it by drawer position, so the
     * array must have an entry for every position handled in the matching switch.
     */
    String[] menutitles;
    TypedArray menuIcons;
    private Intent intent;
    /**
     * Set true in onCreate and onResume, false in onPause, onStop and onDestroy; of the shown
     * code, only runtimer reads it, to decide whether to start a request.
     */
    private boolean running;
    /**
     * 120000 ms is two minutes; it is the Timer period in callAsynchronousTask, and mHandlerTask
     * repeats the same literal.
     */
    private static final int INTERVAL = 120000;
    String nameset,balanceset,mobileset,idset,typeset,parentset;
    SharedPreferences sharedpreferencesbiglogin,prefsloginsepearte;
    public static final String MyPREFERENCESBIGLOGIN = "MyPrefsbiglogin" ;
    private static long back_pressed;
    public static final String TAG=RechargeFragmentNavigation.class.getSimpleName();
    /**
     * Tick counter for runtimer, incremented each time a request starts and passed to Sessiondata
     * once it exceeds 1.
     */
    int second=0;
    private static String url_header = "https://www.rechargeportal.example/android/header.php";
    private static String url_customercare = "https://www.rechargeportal.example/android/andr_starcare.php";
    SessionCreator session;
    SharedPreferences.Editor editor;
    Runnable mHandlerTask;
    Handler mHandler;
    instanceReport newItemObject = null;
    RechargeFragmentNavigation.BackGroundTask mTask = null;
    /**
     * Blocking HTTP helper shared by the scrollingnotification and customercare tasks; it is
     * called only from their doInBackground methods.
     */
    JSONParser updatedata = new JSONParser();
    /**
     * Reused by scrollingnotification: it first holds the "Header" array, then is replaced by the
     * "Recharge Report" array.
     */
    JSONArray Amount=null;
    JSONObject jsoner;
    SharedPreferences prefs;
    /**
     * Report rows appended by scrollingnotification and handed to Sessiondata in its
     * onPostExecute.
     */
    ArrayList<instanceReport> jsonObject;
    ArrayList<instanceReport> parsedObject;
    ArrayList<NameValuePair> postParameters;
    /**
     * Parsed from typeset; if parsing fails the previous value stays, which is 0 on the first
     * parse, and that selects the first menu branch (type < 4).
     */
    int type;
    /**
     * memid and types are copies of the stored id and type, sent by the header refresh; timeStamp
     * is fixed when onCreate runs.
     */
    String header,memid,types,timeStamp;
    private String[] tabs = { "Auto", "MNP","Data Card", "Special" };
    ProgressDialog pDialog;
    SharedPreferences.Editor edit;
    ViewPager viewPager;
    ImageView dashboardcustom;
    /**
     * Static, so this balance view in the custom action bar is one field shared by every instance
     * of the activity.
     */
    static TextView tt1;
    ActionBar actionBar;
    String balance, balanced;
    TabsPagerAdapter fragmentManger;
    TextView tt,txt;
    /**
     * Copied from MainActivity.saveLogin when the activity is created.
     */
    boolean checkSession;


    /**
     * Creates the Handler on the thread that constructs the activity, which is the main thread,
     * and defines mHandlerTask, which refreshes the header and then reposts itself, so once
     * started it repeats every 120000 ms.
     */
    public MoneyActionBarActivity() {
        mTask = null;
        mHandler = new Handler();

        mHandlerTask = new Runnable()
        {
            @Override
            public void run() {
                Log.d("cal from recharge", "call");
                // memid and types are read when the runnable runs, so the request carries the
                // values onCreate set only if the task starts after onCreate.
                attemptSignInfornaivgaion(memid,types);
                mHandler.postDelayed(mHandlerTask, 120000);
            }
        };
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rechargenavigation);
        try {
            actionBar=getSupportActionBar();
            // Mode 0 is MODE_PRIVATE; each getString returns null when the key has never been
            // stored.
            prefsloginsepearte = getSharedPreferences("LOGIN", 0);
            nameset = prefsloginsepearte.getString("name", null);
            balanceset = prefsloginsepearte.getString("balance", null);
            mobileset = prefsloginsepearte.getString("mobile", null);
            idset = prefsloginsepearte.getString("id", null);
            typeset = prefsloginsepearte.getString("type", null);
            parentset = prefsloginsepearte.getString("parent", null);
            checkSession=MainActivity.saveLogin;
            txt = (TextView)findViewById(R.id.TextView03);
            // Selecting the TextView lets it scroll when its layout uses marquee ellipsizing.
            txt.setSelected(true);
            running = true;

            Date c = Calendar.getInstance().getTime();
            SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            // Formatted once in local time with the pattern year/month/day hour:minute:second;
            // later requests reuse this creation-time stamp.
            timeStamp = df.format(c);

            postParameters = new ArrayList<NameValuePair>();
            intent = new Intent(this, BroadcastService.class);
            memid = idset;
            types = typeset;
            session=new SessionCreator(getApplicationContext());
            // This must run before rightvalues is built below, because it refills the shared list
            // that the right drawer copies.
            refreshBalance();
            mTitle = mDrawerTitle = getTitle();
            // typeset is parsed on every pass. A null or non-numeric typeset makes parseInt throw
            // NumberFormatException, which is caught and leaves type unchanged.
            if(String.valueOf(type)!=null){
                try {
                    type=Integer.parseInt(typeset);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            menuIcons = getResources().obtainTypedArray(R.array.icons);
            mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
            mDrawerList = (ListView) findViewById(R.id.left_drawer);
            rightdrawerlist = (ListView) findViewById(R.id.right_drawer);

            mList = new ArrayList<HashMap<String, String>>();

            // The header line is shown only when Sessiondata holds non-empty header text;
            // otherwise it is removed from the layout with GONE.
            if (Sessiondata.getInstance().getHeadervalues() != null && !Sessiondata.getInstance().getHeadervalues().equals("")) {
                txt.setVisibility(View.VISIBLE);
                txt.setText(Sessiondata.getInstance().getHeadervalues());
            }else{
                txt.setVisibility(View.GONE);
            }

            rowItems = new ArrayList<RowItem>();
            rightrowItems = new ArrayList<RightRowItem>();
            jsonObject = new ArrayList<instanceReport>();

            // For example, type 2 selects moneynew (positions 0 to 6). Type 4 with parent "10001"
            // selects moneynewsecond. Type 4 with any other parent, or type 5 or more, selects
            // moneynewthird. When type is 4 and parentset is null, equals throws, and the outer
            // catch ends setup.
            if (type < 4) {
                menutitles = getResources().getStringArray(R.array.moneynew);
            } else if (type == 4 && parentset.equals("10001")) {
                menutitles = getResources().getStringArray(R.array.moneynewsecond);
            } else if (type > 3) {
                menutitles = getResources().getStringArray(R.array.moneynewthird);
            }

            // One single-entry map per title, keyed by ROWVALUE, in menu order, so the list
            // position equals the title index.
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
            // Inflated with no parent; its search field, dashboard icon and balance field are
            // looked up from the custom view below.
            View mCustomView = mInflater.inflate(R.layout.checkcustom, null);
            actionBar.setCustomView(mCustomView);
            tt = (TextView) actionBar.getCustomView().findViewById(R.id.searchfield);
            dashboardcustom=(ImageView)actionBar.getCustomView().findViewById(R.id.dashboardcustom);
            dashboardcustom.setPadding(0, 0, 0, 0);
            tt.setGravity(Gravity.LEFT);
            tt1 = (TextView) actionBar.getCustomView().findViewById(R.id.searchfieldddddd);
            // The dashboard icon resets the sync validation flag to 0 before opening
            // AgentDashboardActivity; this activity is not finished.
            dashboardcustom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Sessiondata.getInstance().setSyncvalidation(0);
                    Intent dash = new Intent(getApplicationContext(),AgentDashboardActivity.class);
                    startActivity(dash);
                }
            });

            Log.d("balancevalue", ""+Sessiondata.getInstance().getBalanceformoneytransfer());
            try {
                tt1.setText(Sessiondata.getInstance().getBalanceformoneytransfer());

            } catch (NumberFormatException e1) {
                e1.printStackTrace();
            }

            // Returns the TypedArray to the system; it must not be read after this call.
            menuIcons.recycle();

            // The right drawer takes a snapshot of the list. Its order is the fixed order from
            // refreshBalance, which RightSlideitemListener relies on when it acts by position.
            String[] rightvalues =ParentSession.RightSlide.toArray(new String[ParentSession.RightSlide.size()]);
            for (int i = 0; i < rightvalues.length; i++) {
                RightRowItem items = new RightRowItem(rightvalues[i]);
                rightrowItems.add(items);
            }
            ParentSession.logintype="Data Success";

            String[] from = {ROWVALUE};
            int[] to = {R.id.title};
            String[] rightfrom = {ROWVALUE};
            int[] rightto = {R.id.title};
            // Left drawer rows use list_item and show the ROWVALUE text in R.id.title.
            mAdapter = new SimpleAdapter(getApplicationContext(), mList, R.layout.list_item, from, to);
            mDrawerList.setAdapter(mAdapter);
            adapterright=new CustomAdapterRight(getApplicationContext(), rightrowItems);
            rightdrawerlist.setAdapter(adapterright);

            mDrawerList.setOnItemClickListener(new SlideitemListener());
            rightdrawerlist.setOnItemClickListener(new RightSlideitemListener());

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);

            // On first creation mDrawerToggle is still null, because this is the only place it is
            // assigned, so the toggle is always built here.
            if (mDrawerLayout == null || mDrawerList == null || rightdrawerlist == null
                    || mDrawerToggle == null) {
                mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
                mDrawerList = (ListView) findViewById(R.id.left_drawer);
                rightdrawerlist = (ListView) findViewById(R.id.right_drawer);

                // Title and menu updates happen only for the left drawer; opening or closing the
                // right drawer leaves the title unchanged.
                mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
                        R.drawable.ic_drawer, R.string.drawer_open, R.string.drawer_close) {
                    @Override
                    public void onDrawerClosed(View drawerView) {
                        if (drawerView.equals(mDrawerList)) {
                            getSupportActionBar().setTitle(mDrawerTitle);
                            supportInvalidateOptionsMenu();
                            mDrawerToggle.setDrawerIndicatorEnabled(true);
                            mDrawerToggle.syncState();
                        }
                    }
                    @Override
                    public void onDrawerOpened(View drawerView) {
                        if (drawerView.equals(mDrawerList)) {
                            getSupportActionBar().setTitle(getString(R.string.app_name));
                            supportInvalidateOptionsMenu();
                            mDrawerToggle.setDrawerIndicatorEnabled(true);
                            mDrawerToggle.syncState();
                        }
                    }
                };

            }
            mDrawerLayout.setDrawerListener(mDrawerToggle);
            // Only a fresh launch loads position 0 (MoneyFragmentAdapter in every branch); on
            // recreation the FragmentManager restores the fragment that was shown before.
            if (savedInstanceState == null) {
                try {
                    try {
                        if (type < 4) {

                            updateDisplay_2(0);

                        } else if (type == 4 && parentset.equals("10001")) {

                            updateDisplay_2(0);

                        } else if (type > 3) {

                            updateDisplay_2(0);
                        }
                    } catch (NumberFormatException e1) {
                        e1.printStackTrace();
                    }
                } catch (NoClassDefFoundError e1) {
                    e1.printStackTrace();
                }
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the shared static list with seven entries in a fixed order: greeting, mobile,
     * customer care, change password, version, money dashboard, logout. Positions 2 to 6 are what
     * RightSlideitemListener acts on.
     */
    public void refreshBalance(){

        ParentSession.RightSlide.clear();
        ParentSession.RightSlide.add("Welcome " + nameset);
        ParentSession.RightSlide.add("Mobile: " + mobileset);
        ParentSession.RightSlide.add("Call customer care");
        ParentSession.RightSlide.add("Change Password");
        ParentSession.RightSlide.add("Version:" + Sessiondata.getInstance().getVersioncode());
        ParentSession.RightSlide.add("Money Dashboard");
        ParentSession.RightSlide.add("Logout");

    }

    /**
     * Stores the title and shows it in the support action bar instead of the platform title.
     */
    @Override
    public void setTitle(CharSequence title) {
        mTitle = title;
        getSupportActionBar().setTitle(mTitle);
    }

    /**
     * Syncs the drawer indicator after state restore so it matches whether the drawer is open;
     * this needs mDrawerToggle, which onCreate assigns.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mDrawerToggle.syncState();
    }

    /**
     * Forwards configuration changes so the toggle can update its indicator.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mDrawerToggle.onConfigurationChanged(newConfig);

    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * The clicked row position is passed straight to updateDisplay_2 as an index into menutitles.
     */
    class SlideitemListener implements ListView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            updateDisplay_2(position);
        }
    }
    /**
     * Sleeps 5 seconds on the calling thread; if it is called on the main thread, the UI blocks
     * for that time.
     */
    private void doFakeWork(){
        try {
            Log.d("fakeworkcalling", "callin");
            Thread.sleep(5000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Re-parses typeset, picks the same branch that onCreate used for menutitles, then replaces
     * the frame content with the fragment for that position under its TAG and shows the matching
     * title. For example, with type 5 and position 2, MTFullStatementAdapter is shown with
     * menutitles[2]. Positions without a case do nothing.
     */
    private void updateDisplay_2(int position) {
        if(String.valueOf(type)!=null){
            try {
                type=Integer.parseInt(typeset);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        if (type < 4) {

            switch (position) {
                case 0:
                    // commit() runs asynchronously, and it throws IllegalStateException if called
                    // after the activity has saved its state.
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.frame_container, MoneyFragmentAdapter.newInstance(), MoneyFragmentAdapter.TAG)
                            .commit();
                    tt.setText(menutitles[position]);
                    mDrawerLayout.closeDrawer(mDrawerList);
                    break;
                case 1:
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.frame_container, PurchaseAdapter.newInstance(), PurchaseAdapter.TAG)
                            .commit();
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
                            .replace(R.id.frame_container, MTTransferAdapter.newInstance(), MTTransferAdapter.TAG)
                            .commit();
                    tt.setText(menutitles[position]);
                    mDrawerLayout.closeDrawer(mDrawerList);
                    break;
                case 4:
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.frame_container, MTFullStatementAdapter.newInstance(), MTFullStatementAdapter.TAG)
                            .commit();
                    tt.setText(menutitles[position]);
                    mDrawerLayout.closeDrawer(mDrawerList);
                    break;
                case 5:
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.frame_container, CustomerStatemtnPageAdapter.newInstance(), CustomerStatemtnPageAdapter.TAG)
                            .commit();
                    tt.setText(menutitles[position]);
                    mDrawerLayout.closeDrawer(mDrawerList);
                    break;
                case 6:
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.frame_container, MemberBalance.newInstance(), MemberBalance.TAG)
                            .commit();
                    tt.setText(menutitles[position]);
                    mDrawerLayout.closeDrawer(mDrawerList);
                    break;
                default:
                    break;

            }

        } else if (type == 4 && parentset.equals("10001") ) {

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
                            .replace(R.id.frame_container, PurchaseAdapter.newInstance(), PurchaseAdapter.TAG)
                            .commit();
                    tt.setText(menutitles[position]);
                    mDrawerLayout.closeDrawer(mDrawerList);
                    break;
                case 2:
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.frame_container, MTFullStatementAdapter.newInstance(), MTFullStatementAdapter.TAG)
                            .commit();
                    tt.setText(menutitles[position]);
                    mDrawerLayout.closeDrawer(mDrawerList);
                    break;
                case 3:
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.frame_container, CustomerStatemtnPageAdapter.newInstance(), CustomerStatemtnPageAdapter.TAG)
                            .commit();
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
                            .replace(R.id.frame_container, PurchaseAdapter.newInstance(), PurchaseAdapter.TAG)
                            .commit();
                    tt.setText(menutitles[position]);
                    mDrawerLayout.closeDrawer(mDrawerList);
                    break;
                case 2:
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.frame_container, MTFullStatementAdapter.newInstance(), MTFullStatementAdapter.TAG)
                            .commit();
                    tt.setText(menutitles[position]);
                    mDrawerLayout.closeDrawer(mDrawerList);
                    break;
                case 3:
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.frame_container, CustomerStatemtnPageAdapter.newInstance(), CustomerStatemtnPageAdapter.TAG)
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
     * Called after supportInvalidateOptionsMenu in the drawer callbacks; every menu item is hidden
     * while the left drawer is open and shown again once it closes.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        for (int i = 0; i < menu.size(); i++) {
            menu.getItem(i).setVisible(!mDrawerLayout.isDrawerOpen(mDrawerList));
        }
        return super.onPrepareOptionsMenu(menu);
    }



    /**
     * Pager adapter for four recharge pages in the same order as the tabs array; an index outside
     * 0 to 3 yields null, but getCount stops the pager from asking for one.
     */
    @SuppressWarnings("unused")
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
     * Background refresh of the header, balance and recharge report through the blocking
     * JSONParser. doInBackground fills fields, and onPostExecute then applies them on the main
     * thread.
     */
    public class scrollingnotification extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... args) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            Log.d("idest", "" + idset);
            Log.d("typeset", "" + typeset);
            params.add(new BasicNameValuePair("memid", idset));
            params.add(new BasicNameValuePair("type", typeset));
            params.add(new BasicNameValuePair("time", timeStamp));
            params.add(new BasicNameValuePair("page", "Recharge"));
            params.add(new BasicNameValuePair("version", Sessiondata.getInstance().getVersioncode()));
            jsoner = updatedata.makeHttpRequest(url_header, "POST", params);
            Log.d("recharge", "" + jsoner);
            // Report data in Sessiondata is cleared before the response is parsed; it is set again
            // in onPostExecute.
            Sessiondata.getInstance().setReportdata(null);
            if (jsoner != null) {
                try {
                    // Every pass reads elements 0 and 1. The "balance" field receives element 0's
                    // "header" text, and the "header" field receives element 1's "Balance". With
                    // fewer than two elements, getJSONObject(1) throws, the exception is caught,
                    // and both fields keep their earlier values.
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
                    // If "Recharge Report" is missing, the exception is caught and Amount still
                    // holds the Header array; each of its objects then fails on "Number" and is
                    // skipped by the row catch.
                    Amount = jsoner.getJSONArray("Recharge Report");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


            // Each row becomes an instanceReport of number, amount, status, network and operator
            // id; a row missing any key is skipped and the rest are kept.
            if (Amount != null) {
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
            }

            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {

            // The balance is stored with a synchronous commit and read straight back for tt1. If
            // header is null, putString(null) removes the key, getString returns null and the
            // balance view is cleared.
            Sessiondata.getInstance().setHeaderdirect(1);
            prefs = getApplicationContext().getSharedPreferences("LOGIN", 0);
            edit = prefs.edit();
            edit.putString("balance", header);
            edit.commit();
            prefsloginsepearte = getSharedPreferences("LOGIN", 0);
            balanceset = prefsloginsepearte.getString("balance", null);
            tt1.setText(balanceset);
            if (balance != null) txt.setText(balance);
            Log.d("jsonobjectdatasize", "" + jsonObject.size());
            // Both branches end with the same list in Sessiondata; the branch taken when the
            // counter is above 1 clears the old value first.
            if (Sessiondata.getInstance().getHeaderrecharge() > 1) {
                Sessiondata.getInstance().setReportdata(null);
                Sessiondata.getInstance().setReportdata(jsonObject);
            } else {
                Sessiondata.getInstance().setReportdata(jsonObject);
            }

        }
    }

    /**
     * Acts by position in the RightSlide order: 2 starts the customer care call, 3 shows
     * Change_Password_Fragment, 4 (version) does nothing, 5 opens the dashboard, and 6 logs out.
     * Positions 0 and 1 do nothing.
     */
    class RightSlideitemListener implements ListView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
            if (position == 2) {
                new customercare().execute();
            }

            else if (position == 3) {
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.frame_container, Change_Password_Fragment.newInstance(), Change_Password_Fragment.TAG)
                        .commit();
                tt.setText("Change Password");
                mDrawerLayout.closeDrawer(rightdrawerlist);
            }
            else if(position==4){

            }else if(position==5){
                Intent moneydashbaord=new Intent(MoneyActionBarActivity.this,AgentDashboardActivity.class);
                startActivity(moneydashbaord);
            }else if(position==6){

                // Logout clears the SharedPreference wrapper, ends the session and finishes this
                // activity, in that order.
                SharedPreference pref=new SharedPreference(getApplicationContext());
                pref.clear();
                Log.e("test", "logout" + MainActivity.saveLogin);
                session.logoutUser();
                finish();
            }


        }

    }



    /**
     * The drawer toggle gets the first chance to handle the home button. The rightSlider item
     * refills the right drawer list and opens the end drawer. DrawerLayout counts a drawer as open
     * only once it is fully open, so the close below runs only when the drawer was already open.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean z=true;
        if (mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }

        switch (item.getItemId()) {
            case R.id.rightSlider:

                refreshBalance();
                mDrawerToggle.onOptionsItemSelected(item);
                mDrawerLayout.openDrawer(Gravity.END);
                if(mDrawerLayout.isDrawerOpen(rightdrawerlist)){
                    mDrawerLayout.closeDrawer(rightdrawerlist);
                }
                break;

            default:
                z=super.onOptionsItemSelected(item);
                break;
        }
        return z;
    }


    /**
     * Volley POST to the base_url resource plus "header.php" with memid and type. Volley delivers
     * the response on the main thread, so parseJsonforheader can update views; errors are only
     * logged.
     */
    private void attemptSignInfornaivgaion(final String user, final String phone) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("memid",user);
        params.put("type",phone);



        CustomJsonObjRequest obj=new CustomJsonObjRequest(Request.Method.POST, getResources().getString(R.string.base_url) + "header.php", params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject json) {
                parseJsonforheader(json);
            }
        },new Response.ErrorListener(){
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("volley", "Error: " + error.getMessage());

            }

        } ){
        };

        AppController.getInstance().addToRequestQueue(obj);

    }

    /**
     * Each "Header" element's "header" string overwrites the Sessiondata header and the marquee,
     * so the last element wins. A missing array or key throws JSONException, which is caught and
     * stops parsing.
     */
    private void parseJsonforheader(JSONObject json) {
        String id;
        JSONArray opParams = null;
        try {
            opParams = json.getJSONArray("Header");

        for(int i = 0;i<opParams.length();i++){
            JSONObject obj = opParams.getJSONObject(i);
            Log.d("objvalue", "" + obj);
            id=obj.getString("header");
            Sessiondata.getInstance().setHeadervalues(id);
            txt.setText(Sessiondata.getInstance().getHeadervalues());
        }
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }


    /**
     * Shows a progress dialog, then posts memid and time to the customer care endpoint through
     * Volley; the dialog is dismissed after the response has been parsed.
     */
    private void attemptSignIn(final String user, final String time) {
        final ProgressDialog Dialog= new ProgressDialog(MoneyActionBarActivity.this);
        Dialog.setMessage("Connecting to customer care service");
        Dialog.show();

        Map<String, String> params = new HashMap<String, String>();
        params.put("memid",user);
        params.put("time",time);


        CustomJsonObjRequest obj=new CustomJsonObjRequest(Request.Method.POST, getResources().getString(R.string.base_url) + "andr_starcare.php", params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject json) {
                Log.d("userreposeforresponse",""+json.toString());
                parseJson(json);
                Dialog.dismiss();
            }
        },new Response.ErrorListener(){
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("volley", "Error: " + error.getMessage());

            }

        } ){
        };

        AppController.getInstance().addToRequestQueue(obj);

    }

    /**
     * Every "care" entry in the "Star Care" array starts an ACTION_CALL intent for that number.
     * Without the call permission a SecurityException is thrown, caught and printed, and the loop
     * goes on.
     */
    private void parseJson(JSONObject json) {
        String phNo;
        JSONArray opParams = null;
        try {
            opParams = json.getJSONArray("Star Care");

        for(int i = 0;i<opParams.length();i++){
            JSONObject obj = opParams.getJSONObject(i);
            Log.d("objvalue", "" + obj);
            phNo=obj.getString("care");
            Log.e("PhoneNumber", "PhoneNumber" + phNo);
            try{
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse("tel:" + phNo));
                startActivity(callIntent);

            }catch(SecurityException e){
                e.printStackTrace();
            }
        }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Customer care lookup through JSONParser: a non-cancellable progress dialog opens in
     * onPreExecute, each returned number is dialled from doInBackground, and the dialog closes in
     * onPostExecute.
     */
    public class customercare extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(MoneyActionBarActivity.this);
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
            if (object == null) {
                return null;
            }

            try {
                // A null response from makeHttpRequest returns early above; only JSON errors are caught here.
                JSONArray opParams = object.getJSONArray("Star Care");
                for (int i = 0; i < opParams.length(); i++) {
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
     * The Timer fires immediately and then every INTERVAL on its own thread. Each tick posts to a
     * Handler made on the calling thread, so the Volley request is queued there, and any exception
     * is swallowed. The Timer is not stored, so nothing here can cancel it.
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
        timer.schedule(doAsynchronousTask, 0, INTERVAL);
    }

    /**
     * Runs mHandlerTask synchronously once; the task then reposts itself every 120000 ms on
     * mHandler.
     */
    void startRepeatingTask()
    {
        mHandlerTask.run();


    }
    /**
     * Re-reads the money-transfer balance from Sessiondata each time the activity returns to the
     * foreground, and re-enables runtimer's requests.
     */
    @Override
    protected void onResume() {
        super.onResume();
        running=true;
        try {
            tt1.setText(Sessiondata.getInstance().getBalanceformoneytransfer());

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        running=false;

    }
    private ArrayList<instanceReport> returnParsedJsonObjectfordashboard(String result) {
        ArrayList<instanceReport> jsonObject = new ArrayList<instanceReport>();
        String rcnumber,rcstatus,rnetowrk,rcamount,accountno;
        JSONObject resultObject = null;
        JSONArray jsonArray = null;
        try {
            jsonArray = resultObject.getJSONArray("Recharge Report");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject2 = jsonArray.getJSONObject(i);

                JSONObject c = jsonArray.getJSONObject(i);
                rcnumber = c.getString("Number");
                rcamount = c.getString("Amount");
                rnetowrk = c.getString("Network");
                rcstatus = c.getString("Status");
                accountno=c.getString("Opid");
                instanceReport newItemObject = new instanceReport( rcnumber, rcamount, rcstatus, rnetowrk, accountno);
                newItemObject = new instanceReport( rcnumber, rcamount, rcstatus, rnetowrk, accountno);


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
    /**
     * Clearing running makes runtimer skip starting new requests.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        running=false;

    }
    @Override
    protected void onPause() {
        super.onPause();
        running=false;
    }




    /**
     * The first tick runs right away and each tick reposts itself after 60000 ms. A request starts
     * only while running is true, and the counter is incremented then; for example, the first
     * request makes second 1, which is not stored, and the second makes it 2, which goes to
     * Sessiondata.
     */
    private void runtimer(){

        final Handler handle = new Handler();
        handle.post(new Runnable() {
            @Override
            public void run() {
                Log.d("runcheckfrrecharge", ""+running);
                if(running){
                    Log.d("calling reecharge", "calline recharge");
                    new scrollingnotification().execute();
                    second++;
                    if(second>1){
                        Sessiondata.getInstance().setSecsonds(second);
                    }
                    Log.d("seond", ""+second);
                }
                handle.postDelayed(this, 60000);
            }
        });
    }
    /**
     * The default back handling finishes this activity, and AgentDashboardActivity is then started
     * in its place.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent moneyvack=new Intent(MoneyActionBarActivity.this,AgentDashboardActivity.class);
        startActivity(moneyvack);
    }


    /******************************************
     *
     * Class to perform Back ground task calling
     *
     ******************************************/
    public class BackGroundTask extends AsyncTask<String, Context, String> {
        /**
         * Default is an empty list; the three-argument constructor replaces it with the list that
         * the caller passes in.
         */
        List<NameValuePair> postparams = new ArrayList<NameValuePair>();
        String URL = null;
        private Context mContext;

        public BackGroundTask(String aString, Context aContext) {
        }
        /**
         * Stores the endpoint, context and POST parameters that doInBackground passes to
         * ParentsWebService and that Retry reuses.
         */
        public BackGroundTask(String aString, Context aContext, List<NameValuePair> value) {
            URL = aString;
            mContext = aContext;
            postparams = value;
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if(URL.trim().equals("https://rechargeportal.example/android/andr_balance.php")){
            }

        }

        /**
         * A task cancelled before it runs returns "FAILURE1" and makes no request; otherwise the
         * status string from ParentsWebService.getOfferDetails is returned.
         */
        @Override
        protected String doInBackground(String... params) {
            String aStatus = null;
            if (isCancelled()) {
                aStatus = "FAILURE1";
            } else {
                ParentsWebService aWebService = new ParentsWebService(URL, postparams, mContext);
                aStatus = aWebService.getOfferDetails();
            }
            return aStatus;
        }

        /**
         * "FAILURE1" is ignored. "FAILURE" opens a dialog whose Retry starts a new task with the
         * same URL, context and parameters. "SUCCESS" is checked against the balance URL.
         */
        @Override
        protected void onPostExecute(final String result) {
            super.onPostExecute(result);
            System.out.println("result" + result);
            if (!result.trim().equals("FAILURE1")) {
                if (result.trim().equals("FAILURE")) {
                    final AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
                    alertDialog.setTitle("Failed!");
                    alertDialog.setMessage("Error occured");
                    // setButton2 assigns the negative button and setButton the positive one, so
                    // Retry and Cancel appear in those dialog positions.
                    alertDialog.setButton2("Retry", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            new BackGroundTask(URL, mContext, postparams).execute();
                            alertDialog.dismiss();
                        }
                    });
                    alertDialog.setButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            alertDialog.dismiss();
                        }
                    });
                    alertDialog.show();
                } else if (result.trim().equals("SUCCESS")) {
                    if (URL.trim().equals("https://rechargeportal.example/android/andr_balance.php")){

                    }
                }

            }
        }
    }

}
