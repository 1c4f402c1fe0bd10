/*
 * Hosts the report screens of a logged-in session: a left navigation drawer swaps fragments into a
 * frame container, a right drawer offers account actions, and a scrolling header line and a
 * balance field sit in a custom action bar. onCreate reads the login details from the "LOGIN"
 * preferences and parses the numeric type. That type picks the menu title array, and
 * updateDisplay_2 repeats the same three-way test, so each drawer position maps to a title and a
 * fragment. A main-thread Handler loop started by runtimer posts a header and balance fetch every
 * two minutes, and the lifecycle methods switch the running flag that gates it. The customer care
 * item runs a request and dials each returned number.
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.Gson;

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
 * Keeps its state in fields that several callbacks share: onCreate fills them, the drawer
 * listeners and updateDisplay_2 read them, and the background tasks write balance, header and
 * Amount, which their onPostExecute then shows.
 */
public class ReportNavigation extends ActionBarActivity {

	/**
	 * mDrawerList is the left menu whose positions go to updateDisplay_2, and rightdrawerlist is
	 * the account menu handled by RightSlideitemListener.
	 */
	private ListView mDrawerList, rightdrawerlist;
	/**
	 * Created in onCreate. It must exist before onPostCreate, onOptionsItemSelected and
	 * onConfigurationChanged, because all three call it without a null check.
	 */
	private ActionBarDrawerToggle mDrawerToggle;
	private DrawerLayout mDrawerLayout;
	/**
	 * Set to the activity title in onCreate and put back on the action bar when the left drawer
	 * closes.
	 */
	private CharSequence mDrawerTitle;
	private CustomAdapter adapter;
	private CustomAdapterRight adapterright;
	private CharSequence mTitle;
	/**
	 * Chosen in onCreate from type. updateDisplay_2 indexes it with the clicked position to label
	 * tt, so every case a branch handles needs an entry at that index.
	 */
	String[] menutitles;
	private List<RowItem> rowItems;
	private List<RightRowItem> rightrowItems;
	TypedArray menuIcons;
	ActionBar actionBar;

	private static long back_pressed;
	/**
	 * POST endpoint for the scrolling header and balance fetch done by scrollingnotification.
	 */
	private static String url_header = "https://www.mobile-topup.example/android/header.php";

	/**
	 * POST endpoint queried by the customercare task to get the numbers to dial.
	 */
	private static String url_customercare = "https://www.mobile-topup.example/android/andr_starcare.php";

	public static final String TAG = RechargeFragmentNavigation.class
			.getSimpleName();
	/**
	 * Backing data for the left drawer's SimpleAdapter, with one single-entry map per menu title
	 * stored under ROWVALUE.
	 */
	private List<HashMap<String, String>> mList;
	private SimpleAdapter mAdapter, rightAdapter;
	/**
	 * Single map key shared by mList and the adapter's from array; both must use the same string
	 * for the titles to bind.
	 */
	private final String ROWVALUE = "rowvalue";

	ImageView dashbaord;

	TextView txt, tt, tt1;
	String types;
	Gson gson;
	// Gridview view pager adapter
	TabsPagerAdapter fragmentManger;
	ViewPager viewPager;

	// Defining tabs Header name
	private String[] tabs = { "Auto", "MNP", "Data Card", "Special" };

	/**
	 * Shown by customercare.onPreExecute and dismissed in its onPostExecute, so it belongs to the
	 * most recent customer care task.
	 */
	ProgressDialog pDialog;

	/**
	 * Starts at 0. If typeset is null or not numeric, parsing fails, type stays 0, and the first
	 * menu branch (type below 4) is used.
	 */
	int type;
	/**
	 * Login details copied from the "LOGIN" preferences. header is later overwritten with the
	 * "Balance" value of each header fetch, and onResume prefers it to the stored balanceset.
	 */
	String mobileset, nameset, typeset, balanceset, idset, parentset,
			header;
	/**
	 * Holds the "header" text of the first entry of the fetched "Header" array.
	 * scrollingnotification writes it on a background thread and its onPostExecute shows it in
	 * txt.
	 */
	String balance;

	/**
	 * Main-thread handler shared by runtimer and mHandlerTask. onDestroy empties its queue, which
	 * ends both repeating loops.
	 */
	Handler mHandler = new Handler();
	/**
	 * Last "Header" array fetched by scrollingnotification, replaced on each successful fetch.
	 */
	JSONArray Amount = null;
	/**
	 * Counts the header fetches started by runtimer; nothing else changes it.
	 */
	int second = 0;
	/**
	 * Blocking HTTP helper, so the AsyncTask classes call it only from doInBackground.
	 */
	JSONParser updatedata = new JSONParser();
	ArrayList<NameValuePair> postParameters;
	SharedPreferences appSharedPrefs, prefsloginsepearte;
	/**
	 * Copy of idset used as the memid parameter of the header requests.
	 */
	String memid;
	List<SelectedUser> carsList;
	boolean checkSession;
	SelectedUser obj;

	/**
	 * Formatted once in onCreate and sent unchanged with every header and customer care request
	 * while this activity lives.
	 */
	String timeStamp;

	/**
	 * Gates the header fetch in runtimer. onCreate and onResume set it; onPause, onStop and
	 * onDestroy clear it.
	 */
	private boolean running;
	/**
	 * 1000 ms × 60 × 2 = 120000 ms, the two-minute delay between fetches in runtimer and
	 * mHandlerTask.
	 */
	private static final int INTERVAL = 1000 * 60 * 2;

	BackGroundTask mTask = null;

	/**
	 * Built at the end of onCreate; onStop ends the indexing view action against it and
	 * disconnects it.
	 */
	private GoogleApiClient client;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reportnavigation);
		actionBar = getSupportActionBar();

        // Snapshot of the static login flag held by MainActivity at creation time; later changes
        // to that flag are not seen here.
        checkSession = MainActivity.saveLogin;

        txt = (TextView) findViewById(R.id.TextView03);
        // A TextView runs a marquee only while selected, so this lets the header text scroll when
        // its layout uses marquee ellipsizing.
        txt.setSelected(true);
        postParameters = new ArrayList<>();

        running = true;
        // Mode 0 opens the preferences privately; any key that was never stored comes back as
        // null.
        prefsloginsepearte = getSharedPreferences("LOGIN", 0);
        nameset = prefsloginsepearte.getString("name", null);
        balanceset= prefsloginsepearte.getString("balance", null);
        mobileset= prefsloginsepearte.getString("mobile", null);
        idset=  prefsloginsepearte.getString("id", null);
        typeset = prefsloginsepearte.getString("type", null);
        parentset= prefsloginsepearte.getString("parent", null);
        // Must run before the right drawer rows are built further down, because those rows are
        // copied from the ParentSession.RightSlide list this call fills.
        refreshBalance();

        memid=idset;
        types=typeset;
        // Queues the first header fetch on mHandler; running was already set to true above, so the
        // first pass fetches instead of only rescheduling.
        runtimer();

        // Used by every logout path in the two click listeners and updateDisplay_2.
        session = new SessionCreator(getApplicationContext());

        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        // Produces a value such as year/month/day hour:minute:second, taken once from the current
        // device time.
        timeStamp = sdf.format(cal.getTime());

        mTitle = mDrawerTitle = getTitle();

        try{
            // String.valueOf of an int is a non-null string, so parsing is tried every time. A
            // null typeset makes parseInt throw NumberFormatException, which is caught.
            if(String.valueOf(type)!=null){
                type = Integer.parseInt(typeset);
            }
        }catch(final NumberFormatException e){
            e.printStackTrace();

        }

        // The three tests run in order. For example, type 2 gets titles, type 4 with parent
        // "10001" gets titlesthirs, and type 4 with another parent or type 5 gets titlessecond.
        // updateDisplay_2 repeats this order, so the titles and the fragments stay in step.
        if(type <4){
            menutitles = getResources().getStringArray(R.array.titles);
        }else if(type==4 && parentset.equals("10001")){
            menutitles = getResources().getStringArray(R.array.titlesthirs);

        }else if(type >3){
            menutitles = getResources().getStringArray(R.array.titlessecond);
        }
        menuIcons = getResources().obtainTypedArray(R.array.icons);

        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mDrawerList = (ListView) findViewById(R.id.left_drawer);
        rightdrawerlist = (ListView) findViewById(R.id.right_drawer);

        mList = new ArrayList<HashMap<String, String>>();

            // The header text lives in the Sessiondata singleton, so a value fetched earlier in
            // the session shows at once. A null or empty value hides the line until a fetch fills
            // it.
            if(Sessiondata.getInstance().getHeadervalues() != null && !Sessiondata.getInstance().getHeadervalues().equals("")) {
                txt.setVisibility(View.VISIBLE);
                txt.setText(Sessiondata.getInstance().getHeadervalues());

            }else {
                txt.setVisibility(View.GONE);
            }


        rowItems = new ArrayList<RowItem>();
        rightrowItems = new ArrayList<RightRowItem>();


        // Turns each title into the single-key map that SimpleAdapter binds to R.id.title.
        for (int i = 0; i < menutitles.length; i++) {
            HashMap<String, String> hm = new HashMap<String, String>();

            hm.put(ROWVALUE, menutitles[i]);
            mList.add(hm);
        }

        // Declare the Action bar
        getSupportActionBar().setHomeButtonEnabled(true);
        LayoutInflater mInflater = LayoutInflater.from(this);

        // Uses a custom action bar view in place of the title text, while keeping the home button
        // as the drawer indicator.
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_drawer);
        this.actionBar.setHomeButtonEnabled(true);
        this.actionBar.setDisplayHomeAsUpEnabled(true);

        this.actionBar.setIcon(R.drawable.ic_logo);
        this.actionBar.setDisplayUseLogoEnabled(true);
        this.actionBar.setDisplayShowHomeEnabled(true);
        // 0xFF000000 is opaque black in ARGB.
        actionBar.setBackgroundDrawable(new ColorDrawable(0xFF000000));
        // Inflated without a parent, so the custom view gets its layout params from setCustomView.
        View mCustomView = mInflater.inflate(R.layout.checkcustom, null);

        actionBar.setCustomView(mCustomView);

        dashbaord = (ImageView) actionBar.getCustomView().findViewById(R.id.dashboardcustom);

        // Resets the sync validation value to 0 before opening the dashboard. This activity is not
        // finished, so it stays below the dashboard on the back stack.
        dashbaord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Sessiondata.getInstance().setSyncvalidation(0);
                Intent dash = new Intent(getApplicationContext(), DashboardActivity.class);
                startActivity(dash);

            }
        });
        // tt shows the label of the current screen and is rewritten by each menu selection; tt1
        // shows the balance.
        tt = (TextView) actionBar.getCustomView().findViewById(R.id.searchfield);
        tt.setGravity(Gravity.LEFT);
        tt1 = (TextView) actionBar.getCustomView().findViewById(R.id.searchfieldddddd);
        tt1.setGravity(Gravity.LEFT);

        try{
            // Shows the balance stored at login until a header fetch replaces it.
            tt1.setText(balanceset);

        }catch(Exception e){
            e.printStackTrace();
        }

        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);

        // After recycle the TypedArray returns to the pool and must not be read again.
        menuIcons.recycle();
        // Copies the list filled by refreshBalance into an array; the right drawer rows are built
        // from this snapshot.
        String[] rightvalues= ParentSession.RightSlide.toArray(new String[ParentSession.RightSlide.size()]);

        for (int i = 0; i < rightvalues.length; i++) {
            RightRowItem items = new RightRowItem(rightvalues[i]);
            rightrowItems.add(items);
        }
        // Writes a marker string into the static ParentSession state, where other screens can read
        // it.
        ParentSession.logintype = "Data Success";

        String[] from = { ROWVALUE };
        int[] to = { R.id.title };
        String[] rightfrom={ROWVALUE};
        int[] rightto={R.id.title};


        // Binds each map's ROWVALUE entry to the R.id.title view of list_item.
        mAdapter = new SimpleAdapter(getApplicationContext(), mList,
                R.layout.list_item, from, to);
        mDrawerList.setAdapter(mAdapter);

        adapterright = new CustomAdapterRight(getApplicationContext(), rightrowItems);
        rightdrawerlist.setAdapter(adapterright);

        // A left drawer tap goes straight to updateDisplay_2 with the tapped index.
        mDrawerList.setOnItemClickListener(new SlideitemListener());
        // detect the click event from right menu
        rightdrawerlist.setOnItemClickListener(new RightSlideitemListener());

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // mDrawerToggle has not been assigned by this point in onCreate, so the condition holds
        // and the toggle is built here.
        if ((mDrawerLayout == null) || (mDrawerList == null)
                || (rightdrawerlist == null) || (mDrawerToggle == null)) {
            mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
            mDrawerList = (ListView) findViewById(R.id.left_drawer);
            rightdrawerlist = (ListView) findViewById(R.id.right_drawer);

            // The icon and the two string resources describe the drawer indicator and its open and
            // close states to accessibility services.
            mDrawerToggle = new ActionBarDrawerToggle(this, /* Host Activity */
                    mDrawerLayout, /* DrawerLayout objct */
                    R.drawable.ic_drawer, /* nav drawer icon */
                    R.string.drawer_open, /* "open drawer" */
                    R.string.drawer_close /* "close drawer" */
            ){

                @Override
                public void onDrawerClosed(View drawerView) {

                    // Only the left drawer changes the title and menu; opening or closing the
                    // right drawer leaves them as they are.
                    if (drawerView.equals(mDrawerList)) {
                        getSupportActionBar().setTitle(mDrawerTitle);
                        // invalidateOptionsMenu triggers onPrepareOptionsMenu, which shows the
                        // action items again now that the left drawer is closed.
                        invalidateOptionsMenu();
                        mDrawerToggle.setDrawerIndicatorEnabled(true);

                    }
                }

                @Override
                public void onDrawerOpened(View drawerView) {
                    if (drawerView.equals(mDrawerList)) {
                        // While the left drawer is open the bar shows the app name;
                        // onPrepareOptionsMenu hides the action items after this invalidation.
                        getSupportActionBar().setTitle(getString(R.string.app_name));

                        invalidateOptionsMenu();
                        mDrawerToggle.setDrawerIndicatorEnabled(true);

                    }

                }

                // The empty override replaces the toggle's own slide handling, so the indicator
                // does not animate while a drawer is dragged.
                @Override
                public void onDrawerSlide(View drawerView, float slideOffset) {

                }
            };

        }

        // Until this runs, the toggle gets no drawer events and its title changes never happen.
        mDrawerLayout.setDrawerListener(mDrawerToggle);

        // Only on a fresh start. After recreation the FragmentManager restores the fragment that
        // was showing, and loading one here would replace it.
        if (savedInstanceState == null) {
            try{
                // Every branch asks for position 2, which is Report_Fragment in all three menu
                // layouts, so each user type opens on the report screen.
                if(type <4){
                    updateDisplay_2(2);
                }else if(type==4 && parentset.equals("10001")){
                    updateDisplay_2(2);

                }else if(type >3){
                    updateDisplay_2(2);
                }
            }catch(NoClassDefFoundError e)
            {
                e.printStackTrace();
            }
        }

        // App indexing client, used later only in onStop.
        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
    }

    //update the balance function
    public void refreshBalance() {
        // Rebuilds the shared list in a fixed order, and RightSlideitemListener acts on these
        // positions: 2 change password, 3 customer care, 4 version, 5 logout. A null nameset
        // appears as the text "Welcome null" through string concatenation.
        ParentSession.RightSlide.clear();
        ParentSession.RightSlide.add("Welcome "+nameset);
        ParentSession.RightSlide.add("Mobile: "+mobileset);
        ParentSession.RightSlide.add("Change Password");
        ParentSession.RightSlide.add("Call customer care");
        // The version string comes from the Sessiondata singleton, the same value sent as the
        // "version" header parameter.
        ParentSession.RightSlide.add("Version:"+Sessiondata.getInstance().getVersioncode());
        ParentSession.RightSlide.add("Logout");


    }
    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void setTitle(CharSequence title) {
        // Keeps mTitle and the action bar title in step, although the title text is hidden by
        // setDisplayShowTitleEnabled(false).
        mTitle = title;
        getSupportActionBar().setTitle(mTitle);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // The inflated menu holds the rightSlider item handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }


    /**
     * Dispatches by row index, so the actions depend on the order refreshBalance used to build
     * ParentSession.RightSlide.
     */
    class RightSlideitemListener implements ListView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {

            // Replaces the current screen with the change-password fragment, labels the bar and
            // closes the right drawer.
            if (position == 2) {
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.frame_container,
                                Change_Password_Fragment.newInstance(),
                                Change_Password_Fragment.TAG).commit();
                tt.setText("Change Password");
                mDrawerLayout.closeDrawer(rightdrawerlist);

            }
            else if (position == 3) {
                // Starts a fresh task each tap, since an AsyncTask instance can run only once.
                new customercare().execute();

            }	 else if (position == 4) {
                // the version entry has no action
            }
            else if (position == 5) {

                // Logout clears the stored preferences, ends the session through SessionCreator
                // and finishes this activity.
                SharedPreference pref=new SharedPreference(getApplicationContext());
                pref.clear();
                Log.e("test", "logout"+MainActivity.saveLogin);

                session.logoutUser();
                finish();

            }
            else if (position == 6) {

                SharedPreference pref=new SharedPreference(getApplicationContext());
                pref.clear();
                Log.e("test", "logout"+MainActivity.saveLogin);

                session.logoutUser();
                finish();

            }

        }
    }

    class SlideitemListener implements ListView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            // The same method serves the initial screen in onCreate, so a tap and the first load
            // follow the same route.
            updateDisplay_2(position);
        }

    }

    /**
     * Created in onCreate; updateDisplay_2 and the right drawer listener use it to log out.
     */
    SessionCreator session;
    /**
     * Swaps the fragment for a left drawer position. Each case replaces whatever is in
     * frame_container, labels tt from menutitles and closes the left drawer. The same position
     * means different screens per branch: position 4 is Transfer for type below 4,
     * Payment_Request_Fragment for type 4 with parent "10001", and DayReportData otherwise.
     */
    private void updateDisplay_2(int position) {
        if(String.valueOf(type)!=null){
            try{
                // type is parsed again on every call, so a change to typeset moves later
                // selections to another branch.
                type = Integer.parseInt(typeset);

            }catch(final NumberFormatException e){
                e.printStackTrace();

            }
        }

        if(type <4){
            switch (position) {
                case 0:
                    // commit() is asynchronous: the new fragment appears after the main thread
                    // handles the transaction, not before this method returns.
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

                // This case adds the fragment without a tag, so it cannot be found later with
                // findFragmentByTag.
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
                                    Bank_fragment.newInstance(),
                                    Bank_fragment.TAG).commit();
                    tt.setText(menutitles[position]);
                    mDrawerLayout.closeDrawer(mDrawerList);

                    break;
                case 8:
                    getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.frame_container,
                                    Syndata.newInstance(),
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
                            .replace(R.id.frame_container,
                                    Billdata.newInstance(),
                                    Billdata.TAG).commit();
                    tt.setText(menutitles[position]);
                    mDrawerLayout.closeDrawer(mDrawerList);

                    break;
                // The last menu entry of this layout logs out: it clears the stored preferences,
                // ends the session and finishes the activity.
                case 13:
                    // close session page
                    SharedPreference pref=new SharedPreference(getApplicationContext());
                    pref.clear();
                    session.logoutUser();
                    finish();
                    break;
                default:
                    break;
            }
        }else if(type ==4 && parentset.equals("10001")){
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
                                    Bank_fragment.newInstance(),
                                    Bank_fragment.TAG).commit();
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
                            .replace(R.id.frame_container,
                                    Billdata.newInstance(),
                                    Billdata.TAG).commit();
                    tt.setText(menutitles[position]);
                    mDrawerLayout.closeDrawer(mDrawerList);

                    break;

                case 8:
                    getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.frame_container,
                                    Syndata.newInstance(),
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

                // The logout entry sits at position 10 in this layout.
                case 10:
                    // close session page
                    SharedPreference pref=new SharedPreference(getApplicationContext());
                    pref.clear();
                    session.logoutUser();
                    finish();
                    break;
                default:
                    break;
            }
        }else if(type >3){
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
                            .replace(R.id.frame_container,
                                    Syndata.newInstance(),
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
                    // close session page
                    SharedPreference pref=new SharedPreference(getApplicationContext());
                    pref.clear();
                    session.logoutUser();
                    finish();
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * The drawer toggle handles the home button first. Any other item reaches the switch, and
     * items this activity does not know fall through to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean itemchk = true;

        if (!mDrawerToggle.onOptionsItemSelected(item)) {

            switch (item.getItemId()) {

                case R.id.rightSlider:
                    // This code opens the Right Slide function based on icon
                    // click

                    refreshBalance();
                    mDrawerToggle.onOptionsItemSelected(item);
                    // Gravity.END opens the right drawer.
                    mDrawerLayout.openDrawer(Gravity.END);

                    // isDrawerOpen reports a drawer that has finished opening, so a tap while the
                    // right drawer is already open closes it.
                    if (mDrawerLayout.isDrawerOpen(rightdrawerlist)) {
                        mDrawerLayout
                                .closeDrawer(rightdrawerlist);
                    }
                    break;
                default:
                    itemchk = super.onOptionsItemSelected(item);
            }
        }
        return itemchk;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // If the nav drawer is open, hide action items related to the content
        // view
        for (int i = 0; i < menu.size(); i++) {
            // Every menu item is hidden while the left drawer is open and shown again when it
            // closes; the right drawer has no effect here.
            menu.getItem(i).setVisible(!mDrawerLayout.isDrawerOpen(mDrawerList));
        }
        return super.onPrepareOptionsMenu(menu);

    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // syncState has to run after the state is restored so the indicator matches whether a
        // drawer was open.
        super.onPostCreate(savedInstanceState);
        // Sync the toggle state after onRestoreInstanceState has occurred.
        mDrawerToggle.syncState();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Lets the next runtimer pass fetch again after onPause or onStop cleared the flag.
        running = true;

        try{
            // Prefers the balance from the latest header fetch and falls back to the value stored
            // at login.
            tt1.setText(header != null ? header : balanceset);

        }catch(final NumberFormatException e){
            e.printStackTrace();

        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The toggle needs the new configuration to redraw its indicator.
        super.onConfigurationChanged(newConfig);

        // Pass any configuration change to the drawer toggls
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    /**
     * Volley version of the customer care lookup. It posts memid and time to base_url plus
     * "andr_starcare.php" and dismisses the dialog only in the success listener.
     */
    private void attemptSignIn(final String user, final String time) {
        final ProgressDialog Dialog = new ProgressDialog(this);
        Dialog.setMessage("Connecting to customer care service");
        Dialog.show();

        //POST
        Map<String, String> params = new HashMap<>();
        params.put("memid", user);
        params.put("time", time);

        // The anonymous subclass body is empty, so the request behaves as a plain
        // CustomJsonObjRequest.
        CustomJsonObjRequest obj = new CustomJsonObjRequest(Request.Method.POST, getResources().getString(R.string.base_url)+"andr_starcare.php", params,
                new Response.Listener<JSONObject>() {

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

        }) {

        };
        // Volley runs the request off the main thread and delivers both listeners on the main
        // thread.
        AppController.getInstance().addToRequestQueue(obj);
    }

    /**
     * Reads every entry of the "Star Care" array and starts a call to its "care" number. Several
     * entries start several call intents in order, and an entry missing "care" ends the loop
     * through the JSONException catch.
     */
    private void parseJson(JSONObject response) {

        try {
            JSONArray opParams = response.getJSONArray("Star Care");

            for(int i=0; i<opParams.length(); i++){


                JSONObject ojb=opParams.getJSONObject(i);
                String phNo=ojb.getString("care");


                try{
                    // ACTION_CALL dials without asking the user; without the call permission
                    // startActivity throws SecurityException, which is printed and the loop moves
                    // on.
                    Intent callIntent = new Intent(Intent.ACTION_CALL);

                    callIntent.setData(Uri.parse("tel:"+phNo));
                    startActivity(callIntent);
                }catch (SecurityException e){
                    e.printStackTrace();

                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A Timer thread fires at once and then every 120000 ms, posting each run to a Handler bound
     * to the calling thread, which therefore needs a Looper. Any exception from the request is
     * swallowed so the timer keeps running.
     */
    public void callAsynchronousTask() {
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
        timer.schedule(doAsynchronousTask, 0, 60000*2); //execute in every 2 mins
    }

    /**
     * Reposts itself every INTERVAL even while running is false, so the loop keeps ticking while
     * paused and only skips the fetch. With running set, the first fetch starts as soon as the
     * main thread handles the post.
     */
    private void runtimer() {
        final Handler handle = mHandler;
        handle.post(new Runnable() {

            @Override
            public void run() {

                // Pausing or stopping the activity clears running and resuming sets it again.
                // onDestroy removes the pending posts, which ends the loop.
                if (running) {
                    new scrollingnotification().execute();
                    second++;
                }
                handle.postDelayed(this, INTERVAL);
            }
        });
    }


    /**
     * Volley form of the header fetch: it posts memid and the user type to base_url plus
     * "header.php" and passes the reply to parseJsonforheader.
     */
    private void attemptSignInfornaivgaion(final String user, final String phone) {

        //POST
        Map<String, String> params = new HashMap<>();
        params.put("memid", user);
        params.put("type", phone);

        CustomJsonObjRequest obj = new CustomJsonObjRequest(Request.Method.POST, getResources().getString(R.string.base_url)+"header.php", params,
                new Response.Listener<JSONObject>() {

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

        }) {

        };
        AppController.getInstance().addToRequestQueue(obj);
    }

    /**
     * Stores each entry's "header" value in Sessiondata and shows it in txt; with several entries
     * the last one stays. txt can be touched directly because Volley delivers the response on the
     * main thread.
     */
    private void parseJsonforheader(JSONObject response) {

        try {
            JSONArray opParams = response.getJSONArray("Header");

            for(int i=0; i<opParams.length(); i++){


                JSONObject ojb=opParams.getJSONObject(i);
                String id=ojb.getString("header");

                Sessiondata.getInstance().setHeadervalues(id);
                txt.setText(Sessiondata.getInstance().getHeadervalues());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Blocking header fetch run by runtimer every two minutes. doInBackground fills balance,
     * header and Sessiondata, and onPostExecute shows them on the main thread.
     */
    public class scrollingnotification extends AsyncTask<String, String, String> {
        protected void onPreExecute() {
            super.onPreExecute();

        }

        protected String doInBackground(String... args) {

            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("memid", memid));
            params.add(new BasicNameValuePair("type", types));
            params.add(new BasicNameValuePair("time", timeStamp));
            // The "page" value tells the server the request comes from the report screen; the
            // others carry the login id, type, creation timestamp and app version.
            params.add(new BasicNameValuePair("page", "Report"));
            params.add(new BasicNameValuePair("version", Sessiondata.getInstance().getVersioncode()));

            JSONObject jsoner = updatedata.makeHttpRequest(url_header, "POST", params);

            if (jsoner != null) {

                try {
                    // Expects at least two entries: entry 0 holds "header" and entry 1 holds
                    // "Balance". With a single entry, getJSONObject(1) throws before either field
                    // is set, so the values from the previous fetch stay.
                    Amount = jsoner.getJSONArray("Header");
                    JSONObject re = Amount.getJSONObject(0);
                    JSONObject re1 = Amount.getJSONObject(1);

                    balance= re.getString("header");
                    header= re1.getString("Balance");

                    if (Amount != null) {
                        // Stores each entry's "header" in Sessiondata. If entry 1 has no "header"
                        // key the loop throws at i = 1, after balance and header are set, and
                        // Sessiondata keeps entry 0's text.
                        for (int i = 0; i < Amount.length(); i++) {
                            JSONObject obj = Amount.getJSONObject(i);
                            Log.d("objvalue",""+obj);

                            String id = obj.getString("header");

                            Sessiondata.getInstance().setHeadervalues(id);


                        }
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            return null;
        }

        protected void onPostExecute(String file_url) {
            // A non-empty balance makes the header line visible; an empty one updates the text but
            // leaves the visibility as it was.
            if (balance != null) txt.setText(balance);
            if (balance != null && !balance.equals("")) txt.setVisibility(View.VISIBLE);
            if (header != null) tt1.setText(header);


        }

    }public class customercare extends AsyncTask<String, String, String> {
        /**
         * Before starting background thread Show Progress Dialog
         * */


        protected void onPreExecute() {
            // The non-cancelable dialog blocks the screen until onPostExecute, which runs after
            // every doInBackground outcome, including a null reply.
            super.onPreExecute();
            pDialog = new ProgressDialog(ReportNavigation.this);
            pDialog.setMessage("Connecting to Customer Care Service");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        protected String doInBackground(String... args) {

            // Building Parameters
            List<NameValuePair> params = new ArrayList<>();

            // Sends the login id and the creation timestamp, the same pair that attemptSignIn
            // posts.
            params.add(new BasicNameValuePair("memid", idset));
            params.add(new BasicNameValuePair("time", timeStamp));

            JSONObject jsoner = updatedata.makeHttpRequest(url_customercare, "POST", params);

            if (jsoner != null) {
            try {
                // Each "care" number in the reply gets its own ACTION_CALL intent, started from
                // doInBackground.
                JSONArray opParams = jsoner.getJSONArray("Star Care");

                if(opParams !=null){

                    for(int i=0; i<opParams.length(); i++){


                        JSONObject ojb=opParams.getJSONObject(i);
                        String phNo=ojb.getString("care");



                        try{
                            Intent callIntent = new Intent(Intent.ACTION_CALL);

                            callIntent.setData(Uri.parse("tel:"+phNo));
                            startActivity(callIntent);
                        }catch (SecurityException e){
                            e.printStackTrace();

                        }




                    }

                }


            }catch (JSONException e) {
                e.printStackTrace();
            }
            }

            return null;
        }

        /**
         * After completing background task Dismiss the progress dialog
         * **/
        protected void onPostExecute(String file_url) {
            // Dismisses the dialog whether or not a number was dialed.
            pDialog.dismiss();

        }

    }

    @Override
    protected void onDestroy() {

        // removeCallbacksAndMessages(null) drops every queued Runnable on mHandler, including
        // runtimer's and mHandlerTask's reposts.
        super.onDestroy();
        // Stops further header fetches from runtimer. Pending posts are removed.
        running = false;
        mHandler.removeCallbacksAndMessages(null);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing skips later fetches, but runtimer keeps rescheduling itself until onDestroy.
        running = false;

    }
    @Override
    public void onBackPressed() {

        // super is not called, so Back does not finish this activity; it opens a new dashboard on
        // top of it.
        Intent dash = new Intent(this, DashboardActivity.class);
        startActivity(dash);
    }

    /**
     * Pager adapter for four tabs in the order of the tabs array: Auto, MNP, Data Card, Special.
     * getCount returns 4, so getItem is asked only for 0 to 3; any other index returns null.
     */
    public class TapFragmentManager extends FragmentStatePagerAdapter {
        public TapFragmentManager(FragmentManager fm) {
            super(fm);
        }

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
     * Runs a ParentsWebService request in the background and reacts to the status string it
     * returns. Only the three-argument constructor stores the URL, context and parameters that the
     * later steps read.
     */
    public class BackGroundTask extends AsyncTask<String, Context, String> {

        String URL = null;
        private Context mContext;

        List<NameValuePair> postparams = new ArrayList<NameValuePair>();

        public BackGroundTask(String string, Context context) {
        }

        public BackGroundTask(String URL, Context context,
                              List<NameValuePair> params) {
            this.URL = URL;
            this.mContext = context;
            this.postparams = params;

        }

        protected void onPreExecute() {
            super.onPreExecute();
            if (URL.trim().equals("https://mobile-topup.example/android/andr_balance.php")) {

            }

        }

        @Override
        protected String doInBackground(String... params) {
            // FAILURE1 is the default status, returned when the task is cancelled before doing any
            // work.
            String aStatus = "FAILURE1";
            if (isCancelled()) {
                aStatus = "FAILURE1";
            } else {
                ParentsWebService aWebService = new ParentsWebService(URL,
                        postparams, mContext);
                aStatus = aWebService.getOfferDetails();
            }
            return aStatus;
        }

        protected void onPostExecute(final String result) {

            super.onPostExecute(result);
            System.out.println("result" + result);
            // The status decides the outcome: FAILURE1 does nothing, FAILURE shows a Retry/Cancel
            // dialog, and SUCCESS has no action. result must not be null, since trim is called on
            // it.
            if (result.trim().equals("FAILURE1")) {

            } else if (result.trim().equals("FAILURE")) {
                final AlertDialog alertDialog = new AlertDialog.Builder(mContext)
                        .create();
                alertDialog.setTitle("Failed!");
                alertDialog.setMessage("Error occured");
                alertDialog.setButton2("Retry",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                // Retry builds a new task with the same URL, context and
                                // parameters, because a finished AsyncTask cannot be executed
                                // again.
                                new BackGroundTask(URL, mContext, postparams)
                                        .execute();
                                alertDialog.dismiss();
                            }
                        });
                alertDialog.setButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                alertDialog.dismiss();
                            }
                        });
                alertDialog.show();
            } else if (result.trim().equals("SUCCESS")) {

                if (URL.trim().equals(
                        "https://mobile-topup.example/android/andr_balance.php")) {

                } else {

                }
            }
        }
    }

    /**
     * Runs the first fetch at once on the calling thread; each run then reposts itself on mHandler
     * every INTERVAL, without checking running, until onDestroy clears the queue.
     */
    void startRepeatingTask() {
        mHandlerTask.run();
    }

    Runnable mHandlerTask = new Runnable() {
        @Override
        public void run() {

            Log.d("calling", "call");
            attemptSignInfornaivgaion(memid, types);
            // Rescheduling inside run keeps the loop going; removing mHandlerTask from mHandler
            // stops it.
            mHandler.postDelayed(mHandlerTask, INTERVAL);
        }
    };


    @Override
    protected void onStop() {
        super.onStop();

        // Ends the app indexing view action on the same client that onCreate built; the Action
        // describes this screen by its title and the two URIs.
        Action viewAction = Action.newAction(
                Action.TYPE_VIEW,
                "ReportNavigation Page",
                Uri.parse("https://host/path"),
                Uri.parse("android-app://com.sydalor/http/host/path")
        );
        AppIndex.AppIndexApi.end(client, viewAction);
        // Stopping the activity also stops header fetches until onResume sets the flag again.
        running = false;
        client.disconnect();
    }

}
