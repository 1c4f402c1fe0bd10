/*
 * Runs the main menu screen after login. It reads the member's id, parent and role from the LOGIN
 * preferences, picks the tile grid and left drawer menu for that role, builds the right drawer
 * from ParentSession.RightSlide, and starts background tasks that fetch the distributor contact,
 * the bank names, the header text and balance, and the phone's contacts. Grid tiles and both
 * drawers share one click path: TileListener turns a position into a label, and openTile turns the
 * label into a screen. A row's label text must therefore match an openTile case to do anything.
 * Fetched data is handed on through Sessiondata and shared preferences to the screens opened from
 * here.
 */
package com.sydalor;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DashboardActivity extends AppCompatActivity {
	private static long back_pressed;
	public static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
	/**
	 * Taken once in onCreate with pattern yyyy/MM/dd HH:mm:ss. All four tasks send this same value
	 * as their time parameter, so it holds the screen's creation time, not each request's send
	 * time.
	 */
	String timeStamp;
	private boolean isUpdate;
	SharedPreferences.Editor editfopostpaid;
	SharedPreferences.Editor editforspecialdataamount;
	SharedPreferences.Editor editforspecialdatabankven;
	SharedPreferences.Editor editforspecialdatacard;
	SharedPreferences.Editor editfocategory;
	private CustomAdapterRight adapterright;
	private DrawerLayout mDrawerLayout;
	private ListView mDrawerList;
	private ListView rightdrawerlist;
	private ActionBarDrawerToggle mDrawerToggle;
	private CharSequence mDrawerTitle;
	private CharSequence mTitle;
	private List<HashMap<String, String>> mList;

	ImageView complaintsfunction;
	ImageView rechargefunction;
	ImageView reportnavigation;
	ImageView subaccnavigation;
	ImageView tranfernavigation;
	ImageView paymentnaviagion;
	ImageView payrequestnavigation;
	TextView txt;
	TextView tt, tt1;
	EditText subEditText;
	private CustomAdapter adapter;
	CustomGridActivity adapterViewAndroid;
	private String id;
	private SQLiteDatabase dataBase;
	ArrayList<String> codevalue;
	String balance;
	String devicetoken;
	ArrayList<String> paymenttypes;
	List<SelectedUser> selectUsers;
	public SelectedUserAdapter select;
	String[] menutitles;
	TypedArray menuIcons;
	SQLiteDatabase sqLite;
	String idforlist;
	private boolean running;
	private static final int INTERVAL = 1000 * 60 * 2;
	private boolean isRunning = false;
	ActionBar actionBar;
	instanceReport newItemObject = null;
	GridView androidGridView;
	GridView gridView;
	private String notifydata;
	SharedPreferences preference;
	ContentResolver resolver;
	Handler mHandler = new Handler();

	int second = 0;
	/**
	 * Role from the LOGIN "type" preference; it stays 0 when the value is missing or not a number,
	 * and 0 falls into the type < 4 menu.
	 */
	int type;
	ArrayList<instanceReport> jsonObject = new ArrayList<instanceReport>();

	String spl = "SPL";
	String datadata = "DATA";
	String postpoadi = "PP";
	String mtp = "MNP";
	ArrayList<String> postpaid;

	ArrayList<String> paytypesforstock;
	SharedPreferences appSharedPrefs;
	ArrayList<String> SPLVALUE;
	List<String> StringLIST;
	ArrayList<String> datavalues;
	ArrayList<String> ppvalue;
	SharedPreferences.Editor prefsEditor;
	SharedPreferences.Editor edit;
	SharedPreferences.Editor editformnp;
	SharedPreferences.Editor editforspecial;
	SharedPreferences.Editor editforpostpaid;
	SharedPreferences.Editor editforstock;
	SharedPreferences.Editor editforspecialdata;
	SharedPreferences.Editor editorforidown;
	SharedPreferences.Editor ownlistdata;
	SharedPreferences.Editor editorforidownsecond;
	SharedPreferences.Editor editforlistreportown;
	SharedPreferences.Editor editforlistreportth;
	/**
	 * Member id from the LOGIN prefs; customercare and header post it as memid.
	 */
	String memid;
	SharedPreferences.Editor editforlistreportothrename;
	SharedPreferences.Editor owthlistdata;
	SharedPreferences.Editor editforstockown;
	SharedPreferences.Editor editforstockoth;
	SharedPreferences.Editor prefsEditornewownoth;
	ArrayList<NameValuePair> postParameters;
	ArrayList<instanceReport> parsedObjectinstancereport;
	Cursor phones, email;
	private SimpleAdapter mAdapter;
	ReportListownData listdatadata;
	private SimpleAdapter rightAdapter;
	ArrayList<String> reportlistwon;
	ArrayList<ReportOwnOth> owntoh;
	ReportListownData data;
	ReportListOtherdata listotherdata;
	String idforstockown;
	String idforstockoth;
	StockListowndata dataforstock;
	Stockotherdata otherdata;
	List<Stockotherdata> stockotherdat = new ArrayList<Stockotherdata>();
	/**
	 * Shared by the steps of customercare: created and shown in onPreExecute, dismissed in
	 * onPostExecute.
	 */
	ProgressDialog pDialog;
	StockListowndatalist stockowndata;
	ArrayList<String> stocklistforown;
	String reportlistown = "own";
	String reportlistoth = "oth";
	ArrayList<String> reportlistforother;
	String nameforlist;
	String nameforstockown;
	String nameforstockoth;
	ArrayList<String> reportlistforownid;
	ArrayList<String> reportlistforownname;
	ArrayList<String> listreportothdata;
	ArrayList<String> liststockothdata;
	ArrayList<String> listreportothdatanew;
	String idforlistoth;
	String namforlistoth;
	List<ReportListOtherdata> listoth = new ArrayList<ReportListOtherdata>();
	int ownlist, othlist;
	ArrayList<String> stockresponse;
	ArrayList<String> bankdetails;
	ArrayList<String> payven;
	List<StockListowndatalist> stockowndatalist = new ArrayList<StockListowndatalist>();
	ArrayList<String> liststockowndata;
	ArrayList<String> ebcode;
	ArrayList<String> subaccountresponseforid;
	ArrayList<String> subaccountforesponseidsecond;
	ArrayList<String> subaccountforesponseidthirs;
	ArrayList<String> subaccountforresponseidfourth;
	SharedPreferences.Editor editebcode;
	SharedPreferences.Editor editforbankdetails;
	JSONObject json;
	JSONObject jsoner;
	SharedPreferences.Editor listforown;
	SharedPreferences.Editor listforoth;
	String rtype;
	String rparent;
	/**
	 * Each label is both the tile text and the case string openTile matches, so renaming one here
	 * without changing the switch leaves that tile doing nothing.
	 */
	String type3[] = { "Recharge", "Payment", "Report", "Full Statement", "Purchase Report", "Complaints", "Stock Transfer", "Transfer Report", "Sub Account", "Member Balance", "Add Member", "Payment Request", "Bank Details", "Day Sales", "Day Report", "Billing Report", "Notification", "Change Password", "Call Customer Care", "Contact Distributor", "Sync", "Logout" };
	String typegreaterthan3[] = { "Recharge", "Payment", "Report", "Full Statement", "Purchase Report", "Complaints", "Day Report", "Notification", "Change Password", "Call Customer Care", "Contact Distributor", "Sync", "Logout" };
	String type4[] = { "Recharge", "Payment", "Report", "Full Statement", "Purchase Report", "Complaints", "Day Report", "Billing Report", "Payment Request", "Bank Details", "Notification", "Change Password", "Call Customer Care", "Call distributor", "Sync", "Logout" };
	/**
	 * Pairs index for index with type3 (22 entries each); typegreaterthan3images (13) and
	 * type4images (16) follow their label arrays the same way, so adding a tile means adding to
	 * both arrays at the same position.
	 */
	int type3images[] = { R.drawable.rechargewhite, R.drawable.billpaymentstar, R.drawable.rechargereportstar, R.drawable.fullstatementstar, R.drawable.purchasereportstar, R.drawable.complaintsstar, R.drawable.stocktransferstar, R.drawable.transferreportstar, R.drawable.subaccountsstar, R.drawable.memberbalancestar, R.drawable.addmember, R.drawable.paymentrequeststar, R.drawable.bankwhite, R.drawable.daysales, R.drawable.dayreport, R.drawable.billingssupr, R.drawable.notificationstar, R.drawable.pwdwhite, R.drawable.callsupportstar, R.drawable.calldistributor, R.drawable.syncstar, R.drawable.logoutwhite };
	int typegreaterthan3images[] = { R.drawable.rechargewhite, R.drawable.billpaymentstar, R.drawable.rechargereportstar, R.drawable.fullstatementstar, R.drawable.purchasereportstar, R.drawable.complaintsstar, R.drawable.dayreport, R.drawable.notificationstar, R.drawable.pwdwhite, R.drawable.callsupportstar, R.drawable.calldistributor, R.drawable.syncstar, R.drawable.logoutwhite };
	int type4images[] = { R.drawable.rechargewhite, R.drawable.billpaymentstar, R.drawable.rechargereportstar, R.drawable.fullstatementstar, R.drawable.purchasereportstar, R.drawable.complaintsstar, R.drawable.dayreport, R.drawable.billingssupr, R.drawable.paymentrequeststar, R.drawable.bankwhite, R.drawable.notificationstar, R.drawable.pwdwhite, R.drawable.callsupportstar, R.drawable.calldistributor, R.drawable.syncstar, R.drawable.logoutwhite };
	/**
	 * Tile labels of the right drawer rows that refreshBalance builds, by position.
	 */
	String rightdrawer[] = { "", "", "Call Customer Care", "Change Password", "", "Money Dashboard", "Logout", "Collection Dashboard" };
	/**
	 * The label array handed to the grid adapter in onCreate, reused by the grid's TileListener so
	 * a tile position maps to the label that tile shows.
	 */
	String[] tiles;
	/**
	 * Parent member id. It selects the type4 menu when it equals "10001", and contactdistributor
	 * posts it as memid, so that task fetches the parent's contact details.
	 */
	String parentset;
	private List<RowItem> rowItems;
	private List<RightRowItem> rightrowItems;
	String typevalues;
	String[] gridViewString = { "Recharge", "Payment", "Recharge Report", "Full Statement", "Purchase Report", "Complaints", "Transfer", "Sub Account", "Member Balance", "Add Member", "Payment Request", "Bank details", "Notification", "Change Password", "Call Customer Care", "Sync", "Logout" };

	int[] gridViewImageId = { R.drawable.rechargewhite, R.drawable.paymentwhite, R.drawable.rechargewhite, R.drawable.mem_report, R.drawable.dollaricon, R.drawable.comimagenewfornadroid, R.drawable.transwhite, R.drawable.subwhite, R.drawable.memberbalance, R.drawable.addmember, R.drawable.paymentrequestdash, R.drawable.bankwhite, R.drawable.notifywhite, R.drawable.pwdwhite, R.drawable.customerservice, R.drawable.syncfirst, R.drawable.logoutwhite };
	SharedPreferences.Editor editcode;
	SharedPreferences.Editor editforcontact;
	SharedPreferences.Editor editforspecialpaytypes;
	ArrayList<Item> gridArray = new ArrayList<Item>();
	CustomGridViewAdapter customGridAdapter;
	SharedPreferences prefs;
	Boolean isFirstTime;
	Set<String> set = new HashSet<String>();
	Set<String> setcode = new HashSet<String>();
	Set<String> setforspecial = new HashSet<String>();
	Set<String> setfordata = new HashSet<String>();
	Set<String> setforbank = new HashSet<String>();
	Set<String> setforcategory = new HashSet<String>();
	Set<String> setforebcode = new HashSet<String>();
	Set<String> setforconatct = new HashSet<String>();
	Set<String> setforstock = new HashSet<String>();
	Set<String> setforpaytypes = new HashSet<String>();
	/**
	 * Filled by bankdetailstask. As a HashSet it drops repeated bank names and keeps no server
	 * order, and names from an earlier run in this activity stay in it.
	 */
	Set<String> setforbankdetails = new HashSet<String>();
	Set<String> setforpostpaid = new HashSet<String>();
	Set<String> setforlistreportown = new HashSet<String>();
	Set<String> setownsize = new HashSet<String>();
	Set<String> setforlistreportothrenew = new HashSet<String>();
	Set<String> setforlistreportoth = new HashSet<String>();
	Set<String> setforstockown = new HashSet<String>();
	Set<String> setforstockoth = new HashSet<String>();
	ArrayList<String> subtrasnferreportforother;
	String[] web = { "Recharge", "Payment", "Report", "Report", "Transfer", "SubAccount", "PaymentRequest", "Bank details", "ChangePassword", "CallCustomerCare", "Notification", "Logout" };

	String recharge = "Recharge";
	String payment = "Payment";
	String report = "Report";
	String compaint = "Complaint";
	String tranfer = "Transfer";
	String subaccount = "SubAccount";
	String paymentrequest = "Payment Request";
	String bankdetailss = "Bank details";
	String changepwdd = "Change Password";
	String callcustomercare = "Call Customer Care";
	String notificationd = "Notification";
	String logout = "Logout";

	int[] imageId = { R.drawable.rechargenew, R.drawable.paymentnew, R.drawable.reportnew, R.drawable.complaintsnew, R.drawable.transnew, R.drawable.subaccnew, R.drawable.payreqnew, R.drawable.banknew, R.drawable.changenew, R.drawable.calldash, R.drawable.notificationnew, R.drawable.logoutnew };

	String types = "ven";
	String vendetails = "ven";
	String typesforstock = "1";
	String typeforaccountlist = "1";
	List<ReportListownData> list = new ArrayList<ReportListownData>();
	List<StockListowndata> listdata = new ArrayList<StockListowndata>();
	String stypeaccountlist = "own";
	String typeforaccountlist1 = "2";
	String typeforaccountlist2 = "oth";

	ImageView dashboard;
	private static String url_balance = "https://www.rechargehub.example/android/operators.php";
	private static String url_starcare = "https://www.rechargehub.example/android/andr_starcare.php";
	private static String url_header = "https://www.rechargehub.example/android/header.php";
	private static String url_bank = "https://www.rechargehub.example/android/bankdetails.php";
	private static String url_bankven = "https://www.rechargehub.example/android/bank_details.php";
	private static String url_smscall = "https://www.rechargehub.example/android/andr_contactdis.php";
	private static String reportown = "https://rechargehub.example/android/sub_ac_list.php";
	private static String stockown = "https://rechargehub.example/android/sub_ac_list_st.php";
	/**
	 * Only contactdistributor uses updatedatadup; the other three tasks share updatedata.
	 */
	JSONParser updatedata = new JSONParser();
	JSONParser updatedatadup = new JSONParser();
	String checkvalue = "ven";
	String idcheck = "11874";
	String typecheck = "2";
	String othcheck = "oth";
	String reportlistforotherparams = "oth";
	JSONArray Amount = null;
	JSONArray Amountval = null;

	ImageView logoutuser;
	ImageView notification;
	ImageView changepwd;
	ImageView customercare;
	SessionCreator session;
	ImageView banknavigation;

	/**
	 * The only key of each left drawer row map; SimpleAdapter binds its value to R.id.title.
	 */
	private final String ROWVALUE = "rowvalue";

	String smscall;
	String newreportowndata = "own";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.duplayout);
		actionBar = getSupportActionBar();
		// Must be assigned before refreshBalance, which reads name, mobile and colstatus through
		// this same field.
		prefs = getSharedPreferences("LOGIN", MODE_PRIVATE);
		memid = prefs.getString("id", null);
		parentset = prefs.getString("parent", null);
		timeStamp = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(Calendar.getInstance().getTime());
		session = new SessionCreator(getApplicationContext());
		// Integer.parseInt throws NumberFormatException for null as well as for non-numeric text;
		// either way type keeps its default 0.
		try {
			type = Integer.parseInt(prefs.getString("type", null));
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		// Must run before the RightSlide copy further down, because that copy becomes the right
		// drawer rows.
		refreshBalance();
		// AsyncTask.execute queues tasks on one serial background executor, so this task runs
		// before bankdetailstask, header and contacts, which start at the end of onCreate.
		new contactdistributor().execute();
		menuIcons = getResources().obtainTypedArray(R.array.icons);

		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerList = (ListView) findViewById(R.id.left_drawer);
		rightdrawerlist = (ListView) findViewById(R.id.right_drawer);

		mList = new ArrayList<HashMap<String, String>>();
		rowItems = new ArrayList<RowItem>();
		rightrowItems = new ArrayList<RightRowItem>();

		// The role picks the menu and the tiles, as the drawer activities do.
		if (type < 4) {
			// Example: type 2 gets the 22 type3 tiles; type 4 with parent "10001" gets the 16
			// type4 tiles; type 4 with another parent, or type 5, gets the 13 typegreaterthan3
			// tiles.
			menutitles = getResources().getStringArray(R.array.titles);
			tiles = type3;
			adapterViewAndroid = new CustomGridActivity(this, type3, type3images);
		} else if (type == 4 && "10001".equals(parentset)) {
			menutitles = getResources().getStringArray(R.array.titlesthirs);
			tiles = type4;
			adapterViewAndroid = new CustomGridActivity(this, type4, type4images);
		} else {
			menutitles = getResources().getStringArray(R.array.titlessecond);
			tiles = typegreaterthan3;
			adapterViewAndroid = new CustomGridActivity(this, typegreaterthan3, typegreaterthan3images);
		}
		// One single-key map per title, in resource order, so a drawer position equals the
		// menutitles index that TileListener uses.
		for (int i = 0; i < menutitles.length; i++) {
			HashMap<String, String> hm = new HashMap<String, String>();
			hm.put(ROWVALUE, menutitles[i]);
			mList.add(hm);
			Log.e("TAG", "mList" + mList.size());
		}
		actionBar.setLogo(R.drawable.ic_logo);
		getSupportActionBar().setDisplayHomeAsUpEnabled(false);
		getSupportActionBar().setHomeButtonEnabled(true);

		LayoutInflater mInflater = LayoutInflater.from(this);
		mInflater.inflate(R.layout.customview, null);
		actionBar.setCustomView(R.layout.customview);// your custom view.

		dashboard = (ImageView) actionBar.getCustomView().findViewById(R.id.dashboardcustom);
		dashboard.setVisibility(View.GONE);
		tt = (TextView) actionBar.getCustomView().findViewById(R.id.searchfield);
		tt.setGravity(Gravity.LEFT);
		tt1 = (TextView) actionBar.getCustomView().findViewById(R.id.searchfieldddddd);
		tt.setText("RechargeHub");
		// Shows the balance cached by an earlier header run at once; the header task started below
		// overwrites the text when its response arrives.
		if (Sessiondata.getInstance().getBalance() != null) {
			Log.d("balnce", Sessiondata.getInstance().getBalance() + "");
			tt1.setText(Sessiondata.getInstance().getBalance());
		}
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setHomeButtonEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);
		menuIcons.recycle();
		// A snapshot of RightSlide at this moment; later changes to RightSlide do not reach the
		// drawer's row list.
		String[] rightvalues = ParentSession.RightSlide.toArray(new String[ParentSession.RightSlide.size()]);
		for (int i = 0; i < rightvalues.length; i++) {
			RightRowItem items = new RightRowItem(rightvalues[i]);
			rightrowItems.add(items);
		}

		ParentSession.logintype = "Data Success";

		String[] from = { ROWVALUE };
		int[] to = { R.id.title };
		mAdapter = new SimpleAdapter(getApplicationContext(), mList, R.layout.list_item, from, to);
		mDrawerList.setAdapter(mAdapter);

		adapterright = new CustomAdapterRight(getApplicationContext(), rightrowItems);
		rightdrawerlist.setAdapter(adapterright);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);

		// mDrawerToggle has not been assigned before this point, so the condition holds on every
		// onCreate and this block always creates the toggle; the view lookups repeat the earlier
		// ones.
		if ((mDrawerLayout == null) || (mDrawerList == null) || (rightdrawerlist == null) || (mDrawerToggle == null)) {
			mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
			mDrawerList = (ListView) findViewById(R.id.left_drawer);
			rightdrawerlist = (ListView) findViewById(R.id.right_drawer);
			mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.drawable.ic_drawer, /* nav drawer image to replace 'Up' caret */
			R.string.drawer_open, /* "open drawer" description for accessibility */
			R.string.drawer_close /* "close drawer" description for accessibility */
			) {
				public void onDrawerClosed(View view) {
					// Closing the right drawer leaves the title and menu as they are.
					if (view.equals(mDrawerList)) { // only the left drawer
													// updates the title
						getSupportActionBar().setTitle(mDrawerTitle);
						supportInvalidateOptionsMenu();
						mDrawerToggle.syncState();
					}
				}

				public void onDrawerOpened(View view) {
					if (view.equals(mDrawerList)) { // only the left drawer
													// updates the title
						getSupportActionBar().setTitle(getString(R.string.app_name));
						supportInvalidateOptionsMenu();
						mDrawerToggle.syncState();
					}
				}
			};
		}

		// Registers the toggle so drawer slides drive its icon state and the two title callbacks
		// above.
		mDrawerLayout.setDrawerListener(mDrawerToggle);

		androidGridView = (GridView) findViewById(R.id.grid_view_image_text);
		androidGridView.setAdapter(adapterViewAndroid);
		// Each list gets its own label array. The right drawer's rightdrawer has empty entries,
		// and those reach openTile's default and do nothing.
		androidGridView.setOnItemClickListener(new TileListener(tiles));
		mDrawerList.setOnItemClickListener(new TileListener(menutitles));
		rightdrawerlist.setOnItemClickListener(new TileListener(rightdrawer));
		// The stock types and the terms the online stock purchase (PaymentFragment) shows.
		Sessiondata.getInstance().setPaytypesvalue(new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.stocktypes))));
		// Terms are joined with a blank line between them: entries A and B become A, then
		// \r\n\r\n, then B, with nothing after the last entry.
		Sessiondata.getInstance().setRemarksvalues(TextUtils.join("\r\n\r\n", getResources().getStringArray(R.array.stockpurchaseterms)));
		// These three tasks queue behind contactdistributor. Only header touches the screen,
		// through its onPostExecute.
		new bankdetailstask().execute();
		new header().execute();
		new contacts().execute();
	}

	/**
	 * The row order is the one rightdrawer follows.
	 */
	public void refreshBalance() {
		// Clearing first keeps repeated calls from stacking rows. The list then holds seven rows,
		// or eight when colstatus is "1".
		ParentSession.RightSlide.clear();
		ParentSession.RightSlide.add("Welcome " + prefs.getString("name", null));
		ParentSession.RightSlide.add("Mobile: " + prefs.getString("mobile", null));
		// This text is only displayed. Clicks resolve through rightdrawer's labels, so this
		// lowercase "care" row still starts the customer care call.
		ParentSession.RightSlide.add("Call customer care");
		ParentSession.RightSlide.add("Change Password");
		ParentSession.RightSlide.add("Version:" + Sessiondata.getInstance().getVersioncode());
		ParentSession.RightSlide.add("Money Dashboard");
		ParentSession.RightSlide.add("Logout");
		// Added last so it lands at position 7, the index where rightdrawer holds "Collection
		// Dashboard".
		if ("1".equals(prefs.getString("colstatus", null)))
			ParentSession.RightSlide.add("Collection Dashboard");
	}

	/**
	 * Opens the screen of the clicked tile or drawer row by its label (left drawer rows: menutitles).
	 */
	class TileListener implements AdapterView.OnItemClickListener {
		/**
		 * Position-indexed labels; their order must follow the order in which the attached adapter
		 * shows its rows.
		 */
		String[] labels;

		TileListener(String[] labels) {
			this.labels = labels;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Both drawers close before any action, including taps on rows that map to no screen.
			mDrawerLayout.closeDrawers();
			// Positions beyond the label array are ignored instead of throwing. The right drawer's
			// eight labels cover both its seven-row and eight-row forms.
			if (position < labels.length) {
				openTile(labels[position]);
			}
		}
	}

	/**
	 * Full Statement and Purchase Report open the Report screen, Transfer Report the Transfer screen,
	 * Member Balance and Add Member the Sub Account screen, each on the tab its label names.
	 */
	private void openTile(String label) {
		// Stays null for Call Customer Care, Logout and unknown labels, so no activity is started
		// for them.
		Class<?> screen = null;
		switch (label) {
		case "Recharge":
			screen = RechargeFragmentNavigation.class;
			break;
		case "Payment":
			screen = PaymentNavigation.class;
			break;
		case "Full Statement":
			// Sessiondata flags are set before startActivity so the opened screen can read them
			// when it starts.
			Sessiondata.getInstance().setReportnavi(2);
			screen = ReportNavigation.class;
			break;
		case "Purchase Report":
			// No break: after setting reportnavi to 1 it falls through to Report and opens the
			// same screen; a plain Report tap leaves reportnavi as it was.
			Sessiondata.getInstance().setReportnavi(1);
		case "Report":
			screen = ReportNavigation.class;
			break;
		case "Complaints":
		case "Complaint":
			screen = ComplaintNavigation.class;
			break;
		case "Transfer Report":
			// Falls through the same way: sets trasnfercheck to 1, then opens Transfernavigation,
			// which Stock Transfer and Transfer open without touching the flag.
			Sessiondata.getInstance().setTrasnfercheck(1);
		case "Stock Transfer":
		case "Transfer":
			screen = Transfernavigation.class;
			break;
		case "Sub Account":
			// Sets memberdetaisl, a different flag from the one Add Member sets.
			Sessiondata.getInstance().setMemberdetaisl(1);
			screen = SubAccNavigation.class;
			break;
		case "Add Member":
			// Sets addmember to 1, then falls through to Member Balance, which opens
			// SubAccNavigation with no flag set.
			Sessiondata.getInstance().setAddmember(1);
		case "Member Balance":
			screen = SubAccNavigation.class;
			break;
		case "Payment Request":
			screen = PaymnetRequestNavigation.class;
			break;
		case "Bank Details":
			screen = Banknavigation.class;
			break;
		case "Day Sales":
			screen = DaySalesActivity.class;
			break;
		case "Day Report":
			screen = DayReportActivity.class;
			break;
		case "Billing Report":
			screen = BillingActionbar.class;
			break;
		case "Notification":
			screen = DisplayActivity.class;
			break;
		case "Change Password":
			// Resets syncforchangepwd to 0 before the change password screen opens.
			Sessiondata.getInstance().setSyncforchangepwd(0);
			screen = ChangePasswordNavigation.class;
			break;
		case "Contact Distributor":
		case "Call distributor":
			screen = Discontacts.class;
			break;
		case "Sync":
			screen = SynaActivity.class;
			break;
		case "Payment Gateway":
			screen = PaymentMainActivity.class;
			break;
		case "Money Dashboard":
			screen = AgentDashboardActivity.class;
			break;
		case "Collection Dashboard":
			screen = CollectionDashboard.class;
			break;
		case "Call Customer Care":
			// There is no screen to open; the task fetches the care numbers and dials them.
			new customercare().execute();
			break;
		case "Logout":
			// Clears the SharedPreference store, asks the session to log out, then finishes this
			// activity so it leaves the back stack.
			SharedPreference pref = new SharedPreference(getApplicationContext());
			pref.clear();
			session.logoutUser();
			finish();
			break;
		// Empty labels from rightdrawer and any text without a case end here and do nothing.
		default:
			break;
		}
		if (screen != null) {
			startActivity(new Intent(this, screen));
		}
	}

	/**
	 * Fetches the customer care numbers and starts a call intent for each one, with a blocking
	 * progress dialog meanwhile.
	 */
	public class customercare extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(DashboardActivity.this);
			pDialog.setMessage("Connecting to Customer Care Service");
			pDialog.setIndeterminate(false);
			// Not cancelable, so the user waits until onPostExecute dismisses it once the request
			// and dialing end.
			pDialog.setCancelable(false);
			pDialog.show();
		}

		protected String doInBackground(String... args) {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("memid", memid));
			params.add(new BasicNameValuePair("time", timeStamp));
			JSONObject object = updatedata.makeHttpRequest(url_starcare, "POST", params);
			// A null response skips dialing; onPostExecute still runs and dismisses the dialog.
			if (object == null) {
				return null;
			}
			try {
				// One call is placed for each care number.
				JSONArray opParams = object.getJSONArray("Star Care");
				for (int i = 0; i < opParams.length(); i++) {
					JSONObject obj = opParams.getJSONObject(i);
					String phNo = obj.getString("care");
					// Each call is tried on its own, so a SecurityException on one is logged and
					// the loop moves on to the next number.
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
			return null;
		}

		protected void onPostExecute(String file_url) {
			pDialog.dismiss();
		}
	}

	/**
	 * Keeps the announcement ticker and the balance (header.php) that the menu screens show.
	 */
	public class header extends AsyncTask<String, String, String> {

		protected String doInBackground(String... args) {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("memid", memid));
			params.add(new BasicNameValuePair("type", String.valueOf(type)));
			params.add(new BasicNameValuePair("time", timeStamp));
			params.add(new BasicNameValuePair("page", "Dashboard"));
			params.add(new BasicNameValuePair("version", Sessiondata.getInstance().getVersioncode()));
			JSONObject object = updatedata.makeHttpRequest(url_header, "POST", params);
			// A null response or a missing key ends up in the broad catch, leaving the earlier
			// Sessiondata values unchanged.
			try {
				JSONArray values = object.getJSONArray("Header");
				// The Header array is read by position: element 0 carries the header text and
				// element 1 the balance.
				Sessiondata.getInstance().setHeadervalues(values.getJSONObject(0).getString("header"));
				Sessiondata.getInstance().setBalance(values.getJSONObject(1).getString("Balance"));
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		protected void onPostExecute(String result) {
			// Runs on the main thread after the fetch. If the fetch failed, it sets the cached
			// balance again.
			tt1.setText(Sessiondata.getInstance().getBalance());
		}
	}

	/**
	 * Saves the phone's contacts as a Gson list under "MyObject", which the number pickers of the
	 * recharge, report and complaint forms read.
	 */
	public class contacts extends AsyncTask<String, String, String> {

		protected String doInBackground(String... args) {
			// Built fresh on each run, so the saved list replaces the previous one instead of
			// adding to it.
			List<SelectedUser> users = new ArrayList<SelectedUser>();
			resolver = getContentResolver();
			try {
				// Sorted by display name, and the phone table has one row per number, so a contact
				// with two numbers gives two entries.
				phones = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null,
						ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");
				while (phones != null && phones.moveToNext()) {
					SelectedUser user = new SelectedUser();
					user.setName(phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)));
					user.setPhone(phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)));
					user.setEmail(phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID)));
					users.add(user);
				}
			} catch (SecurityException e) {
				e.printStackTrace();
			}
			// commit writes before the task ends, off the main thread.
			PreferenceManager.getDefaultSharedPreferences(DashboardActivity.this).edit()
					.putString("MyObject", new Gson().toJson(users)).commit();
			return null;
		}
	}

	/**
	 * Saves the company's bank names (bankdetails.php) as a Gson list under
	 * "yourKeyforbankdetails", which the payment request's bank spinner reads.
	 */
	public class bankdetailstask extends AsyncTask<String, String, String> {

		protected String doInBackground(String... args) {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("time", timeStamp));
			JSONObject object = updatedata.makeHttpRequest(url_bank, "POST", params);
			try {
				// Only bank_name of each entry is kept.
				JSONArray banks = object.getJSONArray("Bank Details");
				for (int i = 0; i < banks.length(); i++) {
					setforbankdetails.add(banks.getJSONObject(i).getString("bank_name"));
				}
				// Saved in the yourPrefsKey file; Gson writes the set as a JSON array of names.
				editforbankdetails = getSharedPreferences("yourPrefsKey", MODE_PRIVATE).edit();
				editforbankdetails.putString("yourKeyforbankdetails", new Gson().toJson(setforbankdetails));
				editforbankdetails.commit();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}
	}

	/**
	 * Preloads the distributor's contact details (andr_contactdis.php without a message) that
	 * Discontacts and Filldetails read from Sessiondata.
	 */
	public class contactdistributor extends AsyncTask<String, String, String> {

		protected String doInBackground(String... args) {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// Posts the parent's id rather than the member's, so the returned contact is the
			// parent's.
			params.add(new BasicNameValuePair("memid", parentset));
			params.add(new BasicNameValuePair("time", timeStamp));
			JSONObject object = updatedatadup.makeHttpRequest(url_smscall, "POST", params);
			try {
				// Only element 0 is read. On any failure the Sessiondata values keep what they
				// held before.
				JSONObject obj = object.getJSONArray("Distributor Contact Details").getJSONObject(0);
				smscall = obj.getString("Mobile");
				Sessiondata.getInstance().setDismbile(smscall);
				Sessiondata.getInstance().setGtalkid(obj.getString("Gtalkid"));
				Sessiondata.getInstance().setDevcontacts(obj.getString("Deviceid"));
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		return super.onPrepareOptionsMenu(menu);
	}

	// setting menu for right slider
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled;
		// The toggle gets first refusal, so the home icon opens or closes the left drawer before
		// the switch sees the item.
		if (mDrawerToggle.onOptionsItemSelected(item)) {
			return true;
		} else {
			switch (item.getItemId()) {
			case R.id.rightSlider:
				mDrawerToggle.onOptionsItemSelected(item);
				mDrawerLayout.openDrawer(Gravity.END);

				if (mDrawerLayout.isDrawerOpen(rightdrawerlist)) {
					mDrawerLayout.closeDrawer(rightdrawerlist);
				}
				handled = true;
				break;
			default:
				// Any other item goes to the default handling.
				handled = super.onOptionsItemSelected(item);
				break;
			}
			return handled;
		}

	}

}
