/*
 * Builds a report request form inside a fragment and hands the chosen filters to
 * RechargeReportTableView through the "RECHARGEREPORT" preferences. onCreateView reads the login
 * values from the "LOGIN" preferences, turns JSON cached in the default preferences into
 * sub-account lists for the autocomplete fields and contacts for a picker, and trims the category
 * spinner according to the login type. The spinner listener shows or hides the name, distributor,
 * date and number rows, and picking an entry in the first autocomplete fills the second with the
 * accounts whose parent id matches the picked one. The submit handler checks the fields for the
 * selected category, pulls a member id out of the "name(id)" text, stores number, dates, id, type
 * and time, then starts the report screen. Static date-button fields let the nested date picker
 * dialogs write back their choice, and the remaining methods build helper dialogs, a popup and
 * background loaders over Sessiondata and network results.
 */
package com.sydalor;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RechargeReport extends Fragment {
	/**
	 * Static so the static nested date picker fragments and the contact picker can reach these
	 * views; each call to onCreateView overwrites them with the views of the newest layout.
	 */
	static EditText numberEditText;
	static Button datepicker1;
	static Button datepicker2;
	Button rechargereport;
	ImageButton id_search_button;
	String returnString;
	/**
	 * day, month and year are captured once in onCreateView and reused by onResume; typeid comes
	 * from parsing the login type and stays at its old value, 0 on a fresh instance, when that
	 * parse fails.
	 */
	int day,month,year,typeid,position;
	SelectedUser obj;
	/**
	 * Contacts restored from the JSON stored under "MyObject" in the default preferences.
	 */
	List<SelectedUser> carsList;
	ArrayAdapter<String> distributorname;
	SelectedUserAdapter adapter;
	List<SelectedUser> temp ;
	Cursor phones, email;
	ArrayList<SelectedUser> selectUsers;
	ArrayList<String> subdatavalues;
	ArrayAdapter<String> adapterfordialog;
	AlertDialog alertDialog;
	ListView listadata;
	SearchView search;
	ArrayList<String> othdatafilter,othdatanew;
	ReportOwnOth othlistfor,othlistforfilter;
	/**
	 * mList backs the own sub-account suggestions, mListoth the other accounts, and mListothfilter
	 * the accounts under the parent picked in lName; each entry carries only a member id and a
	 * name.
	 */
	List<ReportOwnOth> mListoth,mList,mListothfilter;
	ReportOwnOth ownlistfor;
	ReportlistAdapterforother otheradapter,otheradapterfilter;
	ReportlistAdapterforown owndataadpter;
	/**
	 * lName is the first autocomplete (own sub-account or distributor), ldistributor the second
	 * one, filled only after a distributor is picked.
	 */
	AutoCompleteTextView subacctypeslistvalues,ldistributor,lName;
	ArrayList<String> owndatanew,owndatamodify,suboth,othdatanewmain;
	String rmemid1,rname1,rmemid,rname,rtype,nameforlist,idforlist,otherfiltername,rparentvalue;
	String typevalues,autoformattextfordistributor,rparent,format5,otherfiltermemid;
	ArrayList<String> filteredown,filteredoth;
	Spinner subaaclist,intakespinner,distributor;
	ImageView intakespinnerimage,contacts,btn_clearfordis,btn_clear;
	List<String> sample,sampleoth,samplecateogry,categorynewone;
	ArrayList<String> sampledup,sublist,othdata,owndata,subacclistdata,otherfilter;
	ArrayList<String> cateogrynew;
	ArrayAdapter<String> subdatalistvalues,subaclistdapat,subothadapt,othdatnew,owndatnew;
	Set<String> set,setcateogry,setoth;
	LinearLayout autocompletetextview,fromdate,todate,number,distributornew,category,lNameLayoutnew;
	TextView renew,paymentview;
	/**
	 * Address that listforreportowndata posts to; being static, it is shared by every instance.
	 */
	private static String reportown ="https://portal.example/android/sub_ac_list.php";
	/**
	 * autoformat4 holds the member id cut out of lName; it is cleared when "Own Report" is chosen
	 * and is sent by listforreportowndata.
	 */
	String stypeaccountlist="own", autoformat4,idset,nameset,othvalue="Oth",ownvalues="Own";
	JSONObject json_data;
	ArrayList<SubAccountData> arraylist = new ArrayList<SubAccountData>();
	JSONArray Amount = null;
	ArrayList<String> listreportwon = new ArrayList<String>();
	ArrayList<String> listreportothdatanew = new ArrayList<String>();
	final Context context = getActivity();
	ProgressDialog progressDialog;
	JSONParser updatedata = new JSONParser();
	private ProgressDialog pDialog;
	List<ReportListOtherdata> mlistother;
	SharedPreferences appSharedPrefs;
	SharedPreferences prefsloginsepearte;
	ArrayList<ReportOwnOth> carslistfilter,carslistfiltersec,carslistfilterown;
	Type type; 
	Gson gson;
	Calendar c;
	Stockownadapter jsonCustomAdapter;
	private PopupWindow popupWindow;
	SharedPreferences prefs;
	EditText inputSearch;
	ReportOwnOth pwnoth;
	ListView liability;
	TextInputLayout lNameLayout,lNamedistributor;
	String mobileset,balanceset,typeset,parentset,timeStamp,datecheck,datecheck1,autofilterfial,autoformattext,typevalue;
	ContentResolver resolver;
	// accepts only letters and digits
	InputFilter filter = new InputFilter() {
		// Rejects the whole inserted chunk as soon as one character is neither a letter nor a
		// digit, so pasting "ab-1" inserts nothing; returning null keeps the input unchanged, per
		// the InputFilter contract.
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
			for (int i = start; i < end; i++) {
				if (!Character.isLetterOrDigit(source.charAt(i))) {
					return "";
				}
			}
			return null;
		}
	};
	/**
	 * Case-insensitive ascending order; sorts the own sub-account labels in onCreateView.
	 */
	public static  Comparator<String> StringAscComparator      = new Comparator<String>(){
		public int compare(String app1, String app2){
			String stringName1 = app1;
			String stringName2 = app2;
			return stringName1.compareToIgnoreCase(stringName2);

		}
	};
	/**
	 * Same case-insensitive order, used to sort the other-account labels.
	 */
	public static  Comparator<String> StringAscComparatorforoth      = new Comparator<String>(){
		public int compare(String app1, String app2){
			String stringName1 = app1;
			String stringName2 = app2;
			return stringName1.compareToIgnoreCase(stringName2);

		}
	};
	/**
	 * Same case-insensitive comparison as the two comparators above.
	 */
	public static  Comparator<String> StringsubComparatorforoth      = new Comparator<String>(){
		public int compare(String app1, String app2){
			String stringName1 = app1;
			String stringName2 = app2;
			return stringName1.compareToIgnoreCase(stringName2);

		}
	};
	/**
	 * Wires the whole form: loads cached data, prunes the categories, sets default dates and
	 * installs every listener before returning the inflated layout.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.recharge_report, container, false);
		selectUsers = new ArrayList<SelectedUser>();
		suboth = new ArrayList<String>();

		// The "LOGIN" values drive the rest of setup; typeset decides both which cached accounts
		// are loaded and which categories remain. Integer.parseInt(null) throws
		// NumberFormatException, so a missing type is caught below and skips that work.
		prefsloginsepearte = getActivity().getSharedPreferences("LOGIN", 0);
		nameset=prefsloginsepearte.getString("name", null);
		balanceset=prefsloginsepearte.getString("balance", null);
		mobileset=prefsloginsepearte.getString("mobile", null);
		idset=prefsloginsepearte.getString("id", null);
		typeset=prefsloginsepearte.getString("type", null);
		parentset=prefsloginsepearte.getString("parent", null);
		prefs = this.getActivity().getSharedPreferences("yourPrefsKey", Context.MODE_PRIVATE);
		distributornew =(LinearLayout) rootView.findViewById(R.id.distributornew);
		lNamedistributor = (TextInputLayout) rootView.findViewById(R.id.lNamedistributor);
		lName = (AutoCompleteTextView) rootView.findViewById(R.id.lName);
		
		btn_clearfordis  = (ImageView) rootView.findViewById(R.id.btn_clearfordis);
		paymentview = (TextView) rootView.findViewById(R.id.paymentview);
		lNameLayout =(TextInputLayout) rootView.findViewById(R.id.lNameLayout);
		btn_clear = (ImageView) rootView.findViewById(R.id.btn_clear);
		ldistributor = (AutoCompleteTextView)rootView.findViewById(R.id.ldistributor);
		gson = new Gson(); 
		cateogrynew = new ArrayList<String>();
		owndatamodify = new ArrayList<String>();
		categorynewone = new ArrayList<String>();
		carslistfilterown =  new ArrayList<ReportOwnOth>();
		renew = (TextView) rootView.findViewById(R.id.renew);
		othdatafilter =  new ArrayList<String>();
		pwnoth = new ReportOwnOth();
		othdatanew = new ArrayList<String>();
		mListothfilter= new ArrayList<ReportOwnOth>();
		appSharedPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
		// The TypeToken keeps the generic List<ReportOwnOth> type so Gson builds typed objects. A
		// missing "MyReport" key yields an empty string, which Gson turns into null, hence the
		// null checks on both lists below.
		type = new TypeToken<List<ReportOwnOth>>() {
		}.getType();
		carslistfilter =  new ArrayList<ReportOwnOth>();
		String jsoner = appSharedPrefs.getString("MyReport", "");

		// Parsing the same JSON twice gives two separate lists, one scanned for other accounts and
		// one for own accounts.
		carslistfilter = gson.fromJson(jsoner, type);
		carslistfilterown = gson.fromJson(jsoner, type);
		othdatanewmain = new ArrayList<String>();
		owndata =  new ArrayList<String>();
		owndata.add("Select");
		distributornew =(LinearLayout) rootView.findViewById(R.id.distributornew);
		owndatanew = new ArrayList<String>();
		mList=new ArrayList<ReportOwnOth>();
		filteredown = new ArrayList<String>();
		filteredoth = new ArrayList<String>();
		otherfilter = new ArrayList<String>();
		carslistfiltersec =  new ArrayList<ReportOwnOth>();
		mListoth = new ArrayList<ReportOwnOth>();

		sublist = new ArrayList<String>();
		// cateogrynew keeps all four categories; categorynewone is the copy that gets pruned and
		// backs the spinner.
		cateogrynew.add("Own Report");
		cateogrynew.add("Sub Accounts");
		cateogrynew.add("Own SubAccount Report");
		cateogrynew.add("Other's SubAccount Report");
		
		categorynewone.add("Own Report");
		categorynewone.add("Sub Accounts");
		categorynewone.add("Own SubAccount Report");
		categorynewone.add("Other's SubAccount Report");
		try {
			// The outer catch encloses both loops, so a non-numeric rtype stops filling both the
			// other and the own lists at that entry, not just skipping it.
			if (Integer.parseInt(typeset) <=3) {
				if (carslistfilter!=null) {
					for (int i = 0; i < carslistfilter.size(); i++) {
						// Only entries whose rtype parses below 4 go to the other-account lists,
						// labelled "name(memid)"; for example rname "Shop" and rmemid "10234" give
						// "Shop(10234)".
						if (Integer.parseInt(carslistfilter.get(i).getRtype())<4) {
							rmemid=carslistfilter.get(i).getRmemid();
							rname=carslistfilter.get(i).getRname();
							rparentvalue=carslistfilter.get(i).getRparent();
							othdatanewmain.add(rname+""+rmemid+""+rparent);
							// Unlike othdatafilter, this label has the parent value appended after
							// the closing bracket.
							othdatanew.add(rname+"("+rmemid+")"+rparentvalue);
							othdatafilter.add(rname+"("+rmemid+")");
							// Only member id and name are filled; the other three constructor
							// arguments are empty strings.
							othlistfor =  new ReportOwnOth(rmemid, rname, "", "","");
							mListoth.add(othlistfor);
							Log.d("listoth", ""+othlistfor.getRmemid());

						}
					}

				}
				if (carslistfilterown!=null) {
					for (int i = 0; i < carslistfilterown.size(); i++) {
						// Own entries are matched with equalsIgnoreCase, so "own" and "OWN" also
						// count here.
						if (carslistfilterown.get(i).getType().equalsIgnoreCase("Own")) {
							rmemid1=carslistfilterown.get(i).getRmemid();
							rname1=carslistfilterown.get(i).getRname();
							owndatamodify.add(rname1+"("+rmemid1+")");
							ownlistfor = new ReportOwnOth(rmemid1, rname1, "", "","");
							mList.add(ownlistfor);
							Log.d("mlistcheck", ""+mList.size());

						}
					}
				}

			}}catch (NumberFormatException e) {
				e.printStackTrace();
			}
		appSharedPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
		gson = new Gson(); 
		type = new TypeToken<List<SelectedUser>>() {
		}.getType();
		// The cached contacts are copied into selectUsers so the picker opens without querying the
		// contacts provider again.
		String json = appSharedPrefs.getString("MyObject", "");
		carsList = gson.fromJson(json, type);

		selectUsers = new ArrayList<SelectedUser>();
		if (carsList!=null) {
			selectUsers.addAll(carsList);

		}
		// Both lists start with a "Select" placeholder; sorting happens before addAll, so the
		// placeholder stays first.
		othdata =  new ArrayList<String>();
		othdata.add("Select");
		
		category = (LinearLayout) rootView.findViewById(R.id.category);

		if (othdatafilter!=null) {
			Collections.sort(othdatafilter,StringAscComparatorforoth);
		}
		if (owndatamodify!=null) {
			Collections.sort(owndatamodify,StringAscComparator);

		}
		if (othdatafilter!=null) {
			othdata.addAll(othdatafilter);

		}
		if (owndatamodify!=null) {
			owndata.addAll(owndatamodify);
		}
		timeStamp  = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(Calendar.getInstance().getTime());
		Log.d("timestamp", ""+timeStamp);
		DateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
		Date date = new Date();
		datecheck =  dateFormat.format(date);
		datecheck1 =dateFormat.format(date.getTime());
		resolver=getActivity().getContentResolver();
		subaaclist=(Spinner)rootView.findViewById(R.id.subacctypes);
		autocompletetextview = (LinearLayout)rootView.findViewById(R.id.autocompletetextviewlayout);
		fromdate=(LinearLayout)rootView.findViewById(R.id.fromdate);
		todate=(LinearLayout)rootView.findViewById(R.id.todate);
		number=(LinearLayout)rootView.findViewById(R.id.number);
		id_search_button=(ImageButton) rootView.findViewById(R.id.id_search_button);
		subacclistdata=new ArrayList<String>();
		intakespinnerimage=(ImageView) rootView.findViewById(R.id.intakespinnerimage);
		try {
			// String.valueOf of an int never returns null, so the parse always runs; on failure
			// typeid keeps its previous value.
			if (String.valueOf(typeid)!=null) {
			try {
				typeid=Integer.parseInt(typeset);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			}} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		try {
			// Prunes the spinner by login type. Type below 3 drops "Sub Accounts", giving Own
			// Report, Own SubAccount Report, Other's SubAccount Report. Type "3" removes index 3
			// before index 2; the reverse order would fail, since after removing index 2 only
			// three entries remain. Type "4" keeps all entries but hides the category and name
			// rows.
			if (Integer.parseInt(typeset) <3 ) {
				categorynewone.remove(1);
			}
			else if(typeset.equals("3")){
				categorynewone.remove(3);
				categorynewone.remove(2);

			}else if (typeset.equals("4")) {
				autocompletetextview.setVisibility(View.GONE);
				category.setVisibility(View.GONE);
				fromdate.setVisibility(View.VISIBLE);
				todate.setVisibility(View.VISIBLE);
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		// The spinner shows whatever remains in categorynewone after pruning.
		subaclistdapat=new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item,categorynewone);
		subaaclist.setAdapter(subaclistdapat);
		numberEditText=(EditText) rootView.findViewById(R.id.rechargereportmobnum);
		datepicker1=(Button)rootView.findViewById(R.id.RechargeReportdatePick1);
		datepicker2=(Button)rootView.findViewById(R.id.RechargeReportdatePick2);
		rechargereport=(Button)rootView.findViewById(R.id.rechargereportBtn);
		contacts=(ImageView)rootView.findViewById(R.id.contacts);
		// Calendar months are zero-based, hence month+1, and nothing is zero-padded; month index 2
		// and day 5 display as "<year>-3-5".
		c = Calendar.getInstance();
		year = c.get(Calendar.YEAR);
		month = c.get(Calendar.MONTH);
		day = c.get(Calendar.DAY_OF_MONTH);
		datepicker1.setText(new StringBuilder().append(year).append("-").append(month+1).append("-").append(day));
		datepicker2.setText(new StringBuilder().append(year).append("-").append(month+1).append("-").append(day));
		// The small button beside the number field clears it.
		id_search_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				numberEditText.setText("");
			}
		});
		// Each category sets which rows are visible and which list feeds lName; typevalue records
		// the chosen label.
		subaaclist.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
			@Override
			public void onItemSelected(AdapterView<?> parent, View arg1,
					int arg2, long arg3) {
				  // Own Report needs no account, so autoformat4 is cleared to keep an earlier pick
				  // from leaking into the report.
				  if (parent.getSelectedItem().toString().equals("Own Report")) {
					  autoformat4="";
					  typevalue=parent.getSelectedItem().toString();
						  autocompletetextview.setVisibility(View.GONE);
						  fromdate.setVisibility(View.VISIBLE);
						  todate.setVisibility(View.VISIBLE);
						  number.setVisibility(View.VISIBLE);
						  distributornew.setVisibility(View.GONE);
				  }
				  else  if ( parent.getSelectedItem().toString().equals("Own SubAccount Report")) {
					  renew.setText("Sub Account List");
					  lName.setThreshold(1);
					  lName.setText("");
					  lNameLayout.setHint("Enter Own Sub Account Name or MemID");
					  lName.setTextSize(15);
					  lNameLayout.setVisibility(View.VISIBLE);
					  distributornew.setVisibility(View.GONE);
					  typevalue=parent.getSelectedItem().toString();
					  autocompletetextview.setVisibility(View.VISIBLE);
					  owndataadpter = new ReportlistAdapterforown(getContext(), R.layout.reportlistowndata,R.id.iddata,R.id.namedata, mList);
					   lName.setAdapter(owndataadpter);
					   fromdate.setVisibility(View.VISIBLE);
					  todate.setVisibility(View.VISIBLE);
					  number.setVisibility(View.VISIBLE);

				}
				  else if (parent.getSelectedItem().toString().equals("Sub Accounts")) {
					  renew.setText("Sub Account List");
					  lName.setThreshold(1);
					  lName.setText("");
					  lNameLayout.requestFocus();
					  lNameLayout.setHint("Enter Own Sub Account Name or MemID");
					  lName.setTextSize(15);
					  distributornew.setVisibility(View.GONE);
					  typevalue=parent.getSelectedItem().toString();
					  autocompletetextview.setVisibility(View.VISIBLE);
						if (filteredown != null) {
							owndataadpter = new ReportlistAdapterforown(getContext(), R.layout.reportlistowndata,R.id.iddata,R.id.namedata, mList);
							owndatnew=new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item,owndata);
							lName.setAdapter(owndataadpter);                                     
						}
					  fromdate.setVisibility(View.VISIBLE);
					  todate.setVisibility(View.VISIBLE);
					  number.setVisibility(View.VISIBLE);
					
				}
				else if (parent.getSelectedItem().toString().equals("Other's SubAccount Report")) {
					typevalue=parent.getSelectedItem().toString();
					lName.setText("");
					  lNameLayout.requestFocus();
					  lName.setThreshold(1);
					  lName.setTextSize(15);
					  lName.setSingleLine(false);
					  lName.requestFocus();
					  lNameLayout.setHint("Enter Distributor Name or MemID");
					  otheradapter = new ReportlistAdapterforother(getContext(), R.layout.reportlistotherdata,R.id.iddataother,R.id.namedataother, mListoth);
					  lName.setAdapter(otheradapter);
					  autocompletetextview.setVisibility(View.VISIBLE);
					  // Read right after lName was cleared, so autoformattext is empty at this
					  // point.
					  autoformattext=lName.getText().toString();
					  // A view keeps a single click listener, so these calls replace the ones set
					  // later in onCreateView for ldistributor; this version only shows the clear
					  // button and never hides it.
					  ldistributor.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								if (ldistributor.getText().toString().length()>0) {
									btn_clearfordis.setVisibility(View.VISIBLE);
								}
							}	              
						});

						btn_clearfordis.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								ldistributor.setText("");
							}	              
						});
						
						btn_clear.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								lName.setText("");
							}	              
						});
					  fromdate.setVisibility(View.VISIBLE);
					  todate.setVisibility(View.VISIBLE);
					  number.setVisibility(View.VISIBLE);

				}
				  else {
					  if (typeset.equals("4")) {
						  
					  }
					  else {
					  autocompletetextview.setVisibility(View.GONE);
					  fromdate.setVisibility(View.GONE);
					  todate.setVisibility(View.GONE);
					  number.setVisibility(View.GONE);
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}

		});
		// Shows the clear icon while the distributor field holds text and hides it when empty.
		ldistributor.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (ldistributor.getText().toString().length()>0) {
					btn_clearfordis.setVisibility(View.VISIBLE);
				}
				else {
					btn_clearfordis.setVisibility(View.GONE);
				}
			}	              
		});
		// Same visibility rule for the clear icon of lName, and focuses the field first.
		lName.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				lName.requestFocus();
				if (lName.getText().toString().length()>0) {
					btn_clear.setVisibility(View.VISIBLE);
				}
				else {
					btn_clear.setVisibility(View.GONE);
				}
			}	              
		});
		ldistributor.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (ldistributor.getText().toString().length()>0) {
					btn_clearfordis.setVisibility(View.VISIBLE);
				}
				else {
					btn_clearfordis.setVisibility(View.GONE);
				}
			}	              
		});
		// Handles a suggestion pick: it resets the filtered list and the distributor field, then
		// either hides the distributor row or builds it from the accounts under the picked parent.
		lName.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(final AdapterView<?> parent, View view, int position, long id){
				otherfilter.clear();
				mListothfilter.clear();
				ldistributor.setText("");
				btn_clear.setVisibility(View.VISIBLE);
				// && binds tighter than ||, so this reads (text present && "Own SubAccount
				// Report") || "Sub Accounts"; every other category falls to the else branch.
				if ((lName.getText().toString().length()>0) && subaaclist.getSelectedItem().toString().equals("Own SubAccount Report") || (subaaclist.getSelectedItem().toString().equals("Sub Accounts") )) {
					distributornew.setVisibility(View.GONE);
					
				}
				else {
					autoformattext=lName.getText().toString();
					Log.d("autofmat1", ""+autoformattext.substring(autoformattext.lastIndexOf("(")));

					// Takes the text from the last "(" and strips both brackets; "Shop(10234)"
					// gives "(10234)" and then "10234".
					String autoformat2 =  autoformattext.substring(autoformattext.lastIndexOf("("));
					Log.d("autoframt", ""+autoformat2);
					String autoforamt3 = autoformat2.replace("(", "");
					Log.d("autoframt", ""+autoforamt3);
					autoformat4 = (autoforamt3.replace(")", ""));
					// Only login types up to 3 get the filtered list; others leave the distributor
					// row hidden.
					if (Integer.parseInt(typeset) <=3) {
						for (int j = 0; j < carslistfilter.size(); j++) {
							// An account is listed when its rparent equals the picked member id,
							// labelled like the other lists as "name(memid)".
							if (carslistfilter.get(j).getRparent().equals(autoformat4)) {

								otherfiltermemid =carslistfilter.get(j).getRmemid();
								otherfiltername=carslistfilter.get(j).getRname();
								othlistforfilter =  new ReportOwnOth(otherfiltermemid,otherfiltername, "", "","");
								otherfilter.add(otherfiltername+"("+otherfiltermemid+")");
								mListothfilter.add(othlistforfilter);
								Log.d("otherprocess", ""+mListothfilter.size());
							}
						}
						distributornew.setVisibility(View.VISIBLE);
						otheradapterfilter = new ReportlistAdapterforother(getContext(), R.layout.reportlistotherdata,R.id.iddataother,R.id.namedataother, mListothfilter);
						ldistributor.setAdapter(otheradapterfilter);
						ldistributor.setHint("Enter  Name or MemID");
						ldistributor.setTextSize(15);


					}
				}
			}	              
		});
		// Opens the contact picker over the contacts already held in selectUsers.
		contacts.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				showchange();
			}
		});
		// The search button shows only when an edit starts after position 0: typing the first
		// character has start 0 and hides it, typing the second has start 1 and shows it.
		numberEditText.addTextChangedListener(new TextWatcher(){
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (start>0) {
					id_search_button.setVisibility(View.VISIBLE);
				}
				else {
					id_search_button.setVisibility(View.GONE);
				}

			}

			@Override
			public void afterTextChanged(Editable s) {

			}

		});
		// Both date buttons open their picker on the child fragment manager under the same tag.
		datepicker1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				FromDatePickerDialog(v);
			}
		});
		datepicker2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ToDatePickerDialog(v);
			}
		});
			// Builds the report request: for typeid below 4 each category has its own checks,
			// otherwise only the dates are checked. Each success path writes the same six keys to
			// "RECHARGEREPORT" and starts RechargeReportTableView.
			rechargereport.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The stored TIME is the current clock time only, in HH:mm:ss form.
				timeStamp  = new SimpleDateFormat("HH:mm:ss").format(Calendar.getInstance().getTime());
				Log.d("auotformatstring", ""+autoformat4);
				numberEditText.getText().toString();
				if (typeid<4) {
				if (subaaclist.getSelectedItem().toString().equals("Select")) {
					Toast.makeText(getActivity().getApplicationContext(), "Please Select the category", Toast.LENGTH_SHORT).show();
				}
				else if (subaaclist.getSelectedItem().toString().equals("Own Report")) {
					if (datepicker1.getText().toString().trim().equals("")) 
						Toast.makeText(getActivity().getApplicationContext(), "Select From Date", Toast.LENGTH_SHORT).show();	

					else if (datepicker2.getText().toString().trim().equals(""))
						Toast.makeText(getActivity().getApplicationContext(), "Select To Date", Toast.LENGTH_SHORT).show();	

					   
					else if (subaaclist.getSelectedItem().toString().equals("Select") || (subaaclist.getSelectedItem().toString().equals("Own Report"))) {
						// commit() writes synchronously, so the values are already stored when the
						// next activity starts; the spinner is then reset to its first entry.
						SharedPreferences prefs =  getActivity().getSharedPreferences("RECHARGEREPORT", getActivity().MODE_PRIVATE);
						SharedPreferences.Editor edit=prefs.edit();
						edit.putString("NUMBER",numberEditText.getText().toString());
						edit.putString("FROMDATE",datepicker1.getText().toString());
						edit.putString("TODATE",datepicker2.getText().toString());
						edit.putString("AUTOTEXT","");
						edit.putString("TYPE",typeset);
						edit.putString("TIME",timeStamp);
						edit.commit();
						numberEditText.setText("");
						subaaclist.setSelection(0);
						subaaclist.setSelection(0);
						
						
						
						Intent report=new Intent(getActivity(),RechargeReportTableView.class);
						startActivity(report);
					}
				}else if (subaaclist.getSelectedItem().toString().equals("Own SubAccount Report")  || (subaaclist.getSelectedItem().toString().equals("Sub Accounts"))) {
					if (datepicker1.getText().toString().trim().equals("")) 
						Toast.makeText(getActivity().getApplicationContext(), "Select From Date", Toast.LENGTH_SHORT).show();	

					else if (datepicker2.getText().toString().trim().equals(""))
						Toast.makeText(getActivity().getApplicationContext(), "Select To Date", Toast.LENGTH_SHORT).show();	

					   
					else if (lName.getText().toString().equals("Select") || (lName.getText().toString().equals(""))) {
						Toast.makeText(getActivity().getApplicationContext(), "Please Enter OwnSubAccount Name or MemID  ", Toast.LENGTH_SHORT).show();
					}	
					else {
						autoformattext=lName.getText().toString();
						// Only text holding both brackets is accepted; the id is cut out as on a
						// suggestion pick, so typing "Shop(10234)" by hand also works, while plain
						// "Shop" is rejected.
						if (lName.getText().toString().contains("(")  && (lName.getText().toString().contains(")"))) {

							Log.d("autofmat1", ""+autoformattext.substring(autoformattext.lastIndexOf("(")));

					String autoformat2 =  autoformattext.substring(autoformattext.lastIndexOf("("));
					Log.d("autoframt", ""+autoformat2);
					String autoforamt3 = autoformat2.replace("(", "");
					Log.d("autoframt", ""+autoforamt3);
					 autoformat4 = (autoforamt3.replace(")", ""));
					Log.d("textdata", ""+autoformat4);
					Log.d("autoforowndata", ""+autoformat4);
							
							SharedPreferences prefs =  getActivity().getSharedPreferences("RECHARGEREPORT", getActivity().MODE_PRIVATE);
							SharedPreferences.Editor edit=prefs.edit();
							edit.putString("NUMBER",numberEditText.getText().toString());
							edit.putString("FROMDATE",datepicker1.getText().toString());
							edit.putString("TODATE",datepicker2.getText().toString());
							edit.putString("AUTOTEXT",autoformat4);
							edit.putString("TYPE",typeset);
							edit.putString("TIME",timeStamp);
							edit.commit();
							numberEditText.setText("");
							subaaclist.setSelection(0);
							subaaclist.setSelection(0);
							
							
							
							Intent report=new Intent(getActivity(),RechargeReportTableView.class);
							startActivity(report);
						}
							else {
								Toast.makeText(getActivity(), "Please Enter Valid Sub Account", Toast.LENGTH_SHORT).show();
							}
					}
				}
				else if (subaaclist.getSelectedItem().toString().equals("Other's SubAccount Report")) {
					if (datepicker1.getText().toString().trim().equals("")) 
						Toast.makeText(getActivity().getApplicationContext(), "Select From Date", Toast.LENGTH_SHORT).show();	

					else if (datepicker2.getText().toString().trim().equals(""))
						Toast.makeText(getActivity().getApplicationContext(), "Select To Date", Toast.LENGTH_SHORT).show();	

					   
					else if ((lName.getText().toString().equals("")))
						Toast.makeText(getActivity(), "Please Enter Distributor Name or MemID ", Toast.LENGTH_SHORT).show();
					else if ((ldistributor.getText().toString().equals(""))) 
						Toast.makeText(getActivity(), "Please Enter  Name or MemID ", Toast.LENGTH_SHORT).show();
					else if (ldistributor.getText().toString().contains("(")  && (ldistributor.getText().toString().contains(")"))) {
					
					autoformattextfordistributor=ldistributor.getText().toString();
					Log.d("autofmat1", ""+autoformattextfordistributor.substring(autoformattextfordistributor.lastIndexOf("(")));

					String autoformat2 =  autoformattextfordistributor.substring(autoformattextfordistributor.lastIndexOf("("));
					Log.d("autoframt", ""+autoformat2);
					String autoforamt3 = autoformat2.replace("(", "");
					Log.d("autoframt", ""+autoforamt3);
					autofilterfial = (autoforamt3.replace(")", ""));
					Log.d("textdata", ""+autofilterfial);
						
						SharedPreferences prefs =  getActivity().getSharedPreferences("RECHARGEREPORT", getActivity().MODE_PRIVATE);
						SharedPreferences.Editor edit=prefs.edit();
						edit.putString("NUMBER",numberEditText.getText().toString());
						edit.putString("FROMDATE",datepicker1.getText().toString());
						edit.putString("TODATE",datepicker2.getText().toString());
						edit.putString("AUTOTEXT",autofilterfial);
						edit.putString("TYPE",typeset);
						edit.putString("TIME",timeStamp);
						edit.commit();
						numberEditText.setText("");
						subaaclist.setSelection(0);
						subaaclist.setSelection(0);
						
						
						
						Intent report=new Intent(getActivity(),RechargeReportTableView.class);
						startActivity(report);
					}
					else {
						Toast.makeText(getActivity(), "Please Enter Valid Sub Account", Toast.LENGTH_SHORT).show();
					}
				}
				}
				else {
					if (datepicker1.getText().toString().trim().equals("")) 
						Toast.makeText(getActivity().getApplicationContext(), "Select From Date", Toast.LENGTH_SHORT).show();	
					else if (datepicker2.getText().toString().trim().equals(""))
						Toast.makeText(getActivity().getApplicationContext(), "Select To Date", Toast.LENGTH_SHORT).show();
					else {
						SharedPreferences prefs =  getActivity().getSharedPreferences("RECHARGEREPORT", getActivity().MODE_PRIVATE);
						SharedPreferences.Editor edit=prefs.edit();
						edit.putString("NUMBER",numberEditText.getText().toString());
						edit.putString("FROMDATE",datepicker1.getText().toString());
						edit.putString("TODATE",datepicker2.getText().toString());
						edit.putString("AUTOTEXT","");
						edit.putString("TYPE",typeset);
						edit.putString("TIME",timeStamp);
						edit.commit();
						numberEditText.setText("");
						subaaclist.setSelection(0);
						
						
						
						Intent report=new Intent(getActivity(),RechargeReportTableView.class);
						startActivity(report);
					}

				}
				}
		});
		return rootView;
	}
		/**
		 * Shows the from-date picker; its choice lands in datepicker1 through the static field.
		 */
		public void FromDatePickerDialog(View v) {
			DialogFragment newFragment = new FromDatePickerFragment();
			newFragment.show(getChildFragmentManager(), "datePicker");
		}
		/**
		 * Shows the to-date picker; its choice lands in datepicker2.
		 */
		public void ToDatePickerDialog(View v) {
			DialogFragment newFragment = new ToDatePickerFragment();
			newFragment.show(getChildFragmentManager(), "datePicker");
		}

		/**
		 * Static nested class so the framework can recreate the dialog without an outer instance.
		 * It always opens on today's date, not on the date shown on the button.
		 */
		public static class FromDatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
			@Override
			public Dialog onCreateDialog(Bundle savedInstanceState) {
				// Use the current date as the default date in the picker
				final Calendar c = Calendar.getInstance();
				int year = c.get(Calendar.YEAR);
				int month = c.get(Calendar.MONTH);
				int day = c.get(Calendar.DAY_OF_MONTH);

				// Create a new instance of DatePickerDialog and return it
				return new DatePickerDialog(getActivity(), this, year, month, day);
			}
			/**
			 * month arrives zero-based, so month+1 matches the "year-month-day" text set in
			 * onCreateView.
			 */
			public void onDateSet(DatePicker view, int year, int month,	int day) {

				datepicker1.setText(year+"-"+(month+1)+"-"+day);
			}

		}

		/**
		 * Same as the from-date picker but writes into datepicker2.
		 */
		public static class ToDatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
			@Override
			public Dialog onCreateDialog(Bundle savedInstanceState) {
				// Use the current date as the default date in the picker
				final Calendar c = Calendar.getInstance();
				int year = c.get(Calendar.YEAR);
				int month = c.get(Calendar.MONTH);
				int day = c.get(Calendar.DAY_OF_MONTH);

				// Create a new instance of DatePickerDialog and return it
				return new DatePickerDialog(getActivity(), this, year, month, day);
			}
			public void onDateSet(DatePicker view, int year, int month,	int day) {
				datepicker2.setText(year+"-"+(month+1)+"-"+day);
			}
		}
		/**
		 * Shows the contacts in an AlertDialog with a search box that filters the adapter on each
		 * keystroke; tapping a row puts its cleaned number in the number field and closes the
		 * dialog.
		 */
		public void showchange() {
			adapter = new SelectedUserAdapter(selectUsers, getActivity());

			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
			View dialogView = getActivity().getLayoutInflater().inflate(R.layout.listview, null);
			alertDialogBuilder.setView(dialogView);
			listadata = (ListView) dialogView.findViewById(R.id.contacts_list);
			search = (SearchView) dialogView.findViewById(R.id.searchView);
			listadata.setAdapter(adapter);
			search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
				public boolean onQueryTextSubmit(String arg0) {
					return false;
				}
				public boolean onQueryTextChange(String arg0) 
				{
					adapter.filter(arg0);
					return false;
				}
			});
			listadata.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
					Log.e("search", "here---------------- listener");
					SelectedUser data = selectUsers.get(i);
					Log.d("i values", ""+data.getPhone());
					// Brackets, dashes and spaces are removed first; "+91 12345-67890" becomes
					// "+911234567890", and removing "+91" leaves "1234567890".
					String format4=data.getPhone().replace("(","").replace(")","").replace("-", "").replace(" ","");
					 format5=format4.replace("+91","");
					if (format4.startsWith("+91")) {
						format5=format4.replace("+91","");
					}
					else if (format4.startsWith("91") && format4.length() > 10) {
						// strip only the leading country code
						format5=format4.substring(2);
					}
					numberEditText.setText(format5);
					if (numberEditText.getText().toString().length()>0) {
						id_search_button.setVisibility(View.VISIBLE);
					}
					Log.d("formatfirst", ""+format5);
					
					// alertDialog is assigned after this listener is set but before any row can be
					// tapped, so it is set when this runs.
					alertDialog.dismiss();
				}
			});
			listadata.setFastScrollEnabled(true);
			alertDialog = alertDialogBuilder.create();
			alertDialog.setCancelable(true);
			alertDialog.show(); 
		}
		/**
		 * Posts memid, type and stype to "sub_ac_list_st.php" under the base_url string resource.
		 * A response is parsed into Stoackowndata items wrapped in a Stockownadapter kept in
		 * jsonCustomAdapter; errors are only logged.
		 */
		private void statususercomplaintlist(String memid, String type2,String stypes)
		{
			Map<String, String> params = new HashMap<String, String>();
			params.put("memid", memid);
			params.put("type", type2);
			params.put("stype", stypes);
			CustomJsonObjRequest obj = new CustomJsonObjRequest(Request.Method.POST,getResources().getString(R.string.base_url) + "sub_ac_list_st.php", params,
					new Response.Listener<JSONObject>() { 
				public void onResponse(JSONObject json) 
				{
					Log.d("userrepose", ""+json.toString());
					List<Stoackowndata> parsedObject = returnParsedJsonObject(json.toString());
					jsonCustomAdapter=new Stockownadapter(getActivity(),parsedObject);										         
				}}, new Response.ErrorListener() { 

					@Override 
					public void onErrorResponse(VolleyError arg0) {
						VolleyLog.d("volley", "Error: " + arg0.getMessage()); 
					} }) {};
					// The request goes on the shared AppController queue; Volley delivers both
					// callbacks on the main thread.
					AppController.getInstance().addToRequestQueue(obj);
		}
		/**
		 * Reads the "Sub Account List" array and builds one Stoackowndata per element from its
		 * rmemid and rname. An element that fails to parse is skipped by the per-item catch; an
		 * empty array shows a "No data" toast and returns an empty list.
		 */
		private List<Stoackowndata> returnParsedJsonObject(String result)
		{
			List<Stoackowndata> jsonObject = new ArrayList<>();
			JSONObject resultObject = null;
			JSONArray jsonArray = null;
			try {
				resultObject = new JSONObject(result);
				System.out.println("AdminList testing "+resultObject.toString());
				jsonArray = resultObject.optJSONArray("Sub Account List");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if(jsonArray.length()==0){ Toast.makeText(getActivity(), "No data", Toast.LENGTH_SHORT).show();}else{
				for (int i =0; i <jsonArray.length(); i++)
				{
					JSONObject jsonChildNode;
					try
					{
						jsonChildNode = jsonArray.getJSONObject(i);
						String date=jsonChildNode.getString("rmemid");
						String mode=jsonChildNode.getString("rname");
						Stoackowndata newItemObject = new Stoackowndata(date ,mode);
						Log.d("response admin", ""+newItemObject);  
						jsonObject.add(newItemObject);

					}
					catch (JSONException e)
					{
						e.printStackTrace();
					}
				}
			}return jsonObject;
		}
		/**
		 * Opens a dialog listing Sessiondata's entries for the other-account report. The search
		 * box feeds ArrayAdapter's built-in filter, which keeps items whose text or any word in it
		 * starts with the typed prefix; tapping an item dismisses the dialog.
		 */
		public void showstatusliabilechangeforother() {
			Dialog dialog = new Dialog(getActivity());
			dialog.setContentView(R.layout.fragment_liability);
			dialog.setTitle("Pick your selection");
			dialog.setCancelable(true);
			subdatavalues = new ArrayList<String>();
			subdatavalues.addAll(Sessiondata.getInstance().getSubaccforothreport());
			adapterfordialog = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1);
			adapterfordialog.addAll(subdatavalues);
			ListView liability = (ListView) dialog.findViewById(R.id.listviewliability);
			inputSearch = (EditText) dialog.findViewById(R.id.inputSearch);
			liability.setAdapter(adapterfordialog);
			liability.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,int arg2, long arg3) {
					liability.getItemAtPosition(arg2).toString();
					dialog.dismiss();
				}
			});
			inputSearch.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence cs, int arg1, int arg2,int arg3) {
					// When user changed the Text
					adapterfordialog.getFilter().filter(cs);
				}
				@Override
				public void beforeTextChanged(CharSequence arg0, int arg1,int arg2, int arg3) {}
				@Override
				public void afterTextChanged(Editable arg0) {}
			});
			dialog.show(); 
		}
		/**
		 * Same shape as an InputFilter method: it returns "" to reject the input only when the
		 * whole inserted text appears as one substring of blockCharacterSet, so a single typed "5"
		 * is rejected while "a" is kept; null leaves the input unchanged.
		 */
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
			String blockCharacterSet = "~#^|$%*!@/()-'\":;,?{}=!$^';,?×÷<>{}€£¥₩%~`¤♡♥_|《》¡¿°•○●□■◇◆♧♣▲▼▶◀↑↓←→☆★▪:-)"  +";-):-D:-(:'(:O"+" 1234567890";
			if (source != null && blockCharacterSet.contains(("" + source))) {
				return "";
			}
			return null;
		}

		/**
		 * On every return to the fragment both date buttons go back to the date captured in
		 * onCreateView, dropping any picked dates, and the distributor row is hidden.
		 */
		@Override
		public void onResume() {
			super.onResume();
			distributornew.setVisibility(View.GONE);
			datepicker1.setText(new StringBuilder().append(year).append("-").append(month+1).append("-").append(day));
			datepicker2.setText(new StringBuilder().append(year).append("-").append(month+1).append("-").append(day));
		}

		/**
		 * Same dialog as the other-account version but listing Sessiondata's getSubaccforno
		 * entries; its search watcher leaves the list as it is. The ListView goes into the field
		 * so the click listener can read the tapped item.
		 */
		public void showstatusliabilechange() {
			Dialog dialog = new Dialog(getActivity());
			dialog.setContentView(R.layout.fragment_liability);
			dialog.setTitle("Pick your selection");
			dialog.setCancelable(true);
			subdatavalues = new ArrayList<String>();
			subdatavalues.addAll(Sessiondata.getInstance().getSubaccforno());
			adapterfordialog = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1);
			adapterfordialog.addAll(subdatavalues);
			liability = (ListView) dialog.findViewById(R.id.listviewliability);
			inputSearch = (EditText) dialog.findViewById(R.id.inputSearch);
			liability.setAdapter(adapterfordialog);
			liability.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,int arg2, long arg3) {
					liability.getItemAtPosition(arg2).toString();
					dialog.dismiss();
				}
			});
			inputSearch.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence cs, int arg1, int arg2,int arg3) {
				}
				@Override
				public void beforeTextChanged(CharSequence arg0, int arg1,int arg2, int arg3) {}
				@Override
				public void afterTextChanged(Editable arg0) {}
			});
			dialog.show(); 
		}
		/**
		 * Builds a focusable popup listing the same Sessiondata entries in a ListView created in
		 * code; the width of 250 is in pixels and the height wraps the content.
		 */
		private PopupWindow popupWindowsort() {
			popupWindow = new PopupWindow(getActivity());
			Log.d("calli", "callin");
			ArrayList<String> sortList = new ArrayList<String>();
			sortList.addAll(Sessiondata.getInstance().getSubaccforno());
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_dropdown_item_1line, sortList);
			ListView listViewSort = new ListView(getActivity());
			listViewSort.setAdapter(adapter);
			listViewSort.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
				}
			});
			popupWindow.setFocusable(true);
			popupWindow.setWidth(250);
			popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
			popupWindow.setContentView(listViewSort);
			return popupWindow;
		}

		/**
		 * Wraps the id and name held in Sessiondata in a one-item list and also stores that list
		 * back through setDatasend before returning it.
		 */
		private List<ReportListownData> getdata(){ 
			List<ReportListownData> list = new ArrayList<ReportListownData>();
			list.add(new ReportListownData(Sessiondata.getInstance().getCheckreportlistown(),Sessiondata.getInstance().getCheckreportlistownname()));
			Sessiondata.getInstance().setDatasend(list);
			Log.d("size",""+list.size());
			return list; 
		}
		/**
		 * matches() needs the whole string to be exactly five digits: "12345" passes, while
		 * "123456" and "1234a" fail.
		 */
		public static boolean areAllNumericWayOne(String id) {
			String regex = "\\d{5}";
			Pattern p = Pattern.compile(regex);
			Matcher m = p.matcher(id);
			boolean b = m.matches();
			return b;
		}
		/**
		 * Background task that posts autoformat4, ParentSession.type and timeStamp to reportown
		 * and sorts the returned accounts into own and other label lists.
		 */
		public class listforreportowndata extends AsyncTask<String, String, String> {

			@Override 
			protected void onPreExecute() {
				super.onPreExecute();
			}

			protected String doInBackground(String... args) {
				// Building Parameters
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("memid", autoformat4));
				params.add(new BasicNameValuePair("type", ParentSession.type));
				params.add(new BasicNameValuePair("time", timeStamp));
				// getting JSON string from URL
				JSONObject json = updatedata.makeHttpRequest(reportown,"POST", params);

				try {
						// The array length is saved in Sessiondata before parsing; entries are
						// then split by an exact, case-sensitive "Own" or "Oth" match, unlike the
						// equalsIgnoreCase check in onCreateView.
						Amount = json.getJSONArray("Sub Account List");
						Sessiondata.getInstance().setReportown(Amount.length());
						for (int i = 0; i < Amount.length(); i++) {
							JSONObject c = Amount.getJSONObject(i);
							// Storing each json item in variable
							idforlist = c.getString("rmemid");
							nameforlist = c.getString("rname");
							rtype = c.getString("rtype");
							rparent=c.getString("rparent");
							typevalues=c.getString("type");
							if (typevalues.equals("Own")) {
								// Both label lists are appended to and not cleared here, so
								// another run adds its results after the earlier ones.
								listreportwon.add(nameforlist+ "("+idforlist+")");
							}

							if (typevalues.equals("Oth")) {
								listreportothdatanew.add(nameforlist+ "("+idforlist+")");
							}
						}

					}catch(JSONException e){
						e.printStackTrace();
					}
					return null; 
				    }
					protected void onPostExecute(String file_url) {
				}
	}
		
		/**
		 * Reads every row of the phones cursor into SelectedUser objects, then opens the contact
		 * picker; phones must be set before execute, otherwise the task only logs.
		 */
		class LoadContact extends AsyncTask<Void, Void, Void> {
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				// The progress dialog is created on the main thread before the work starts and
				// dismissed in onPostExecute.
				pDialog = new ProgressDialog(getActivity());
				pDialog.setMessage("Please wait while Loading contacts...");
				pDialog.setIndeterminate(false);
				pDialog.setCancelable(true);
				pDialog.show();
			}
			protected Void doInBackground(Void... params) {
				if (phones != null) {
					Log.e("count", "" + phones.getCount());
					if (phones.getCount() == 0) {
						Toast.makeText(getActivity(), "No contacts in your contact list.", Toast.LENGTH_LONG).show();
					}
					String id, name, phoneNumber, image_thumb;
					while (phones.moveToNext()) {
						Bitmap bit_thumb = null;
						id = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
						name = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
						phoneNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
						phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE));
						image_thumb = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_THUMBNAIL_URI));
						try {
							if (image_thumb != null) {
								// The thumbnail URI is decoded through MediaStore; an IOException
								// leaves that contact without a picture but keeps the contact.
								bit_thumb = MediaStore.Images.Media.getBitmap(resolver, Uri.parse(image_thumb));
							} else {
								Log.e("No Image Thumb", "--------------");
							}
						} catch (IOException e) {
							e.printStackTrace();
						}
						SelectedUser selectUser = new SelectedUser();
						selectUser.setThumb(bit_thumb);
						selectUser.setName(name);
						selectUser.setPhone(phoneNumber);
						// The contact id is stored through setEmail.
						selectUser.setEmail(id);
						// New contacts are appended to selectUsers, after any entries already
						// loaded from "MyObject".
						selectUsers.add(selectUser);
					}
				} else {
					Log.e("Cursor close 1", "----------------");
				}
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				super.onPostExecute(result);
				pDialog.dismiss();
				// showchange builds its own adapter over selectUsers as well, so the picker shows
				// the list as it is after loading.
				adapter = new SelectedUserAdapter(selectUsers, getActivity());
				showchange();
			}
		}
}
