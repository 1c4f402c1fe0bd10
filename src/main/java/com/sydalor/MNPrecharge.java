/*
 * Drives a recharge screen: the user picks an operator from a spinner filled from a JSON list kept
 * in shared preferences, fills the mobile number by typing or from a call-log or contacts dialog,
 * and enters an amount. The recharge button validates the inputs, then a confirm dialog starts
 * addcustomer, which posts a multipart form, copies the first "Response" entry into ParentSession
 * and the status, number and amount fields, stores the "Recharge Report" rows in Sessiondata and
 * shows a result dialog. That dialog's OK rebuilds the report table through addHeaders and
 * addData, which read parsedObject. The refresh button runs scrollingnotification, which fetches
 * the report rows into the same shared list and redraws the table. openAlert and BackGroundTask
 * form a second submit path through ParentsWebService, whose success dialog, openAlertdup, redraws
 * the table the same way.
 */
package com.sydalor;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.NotificationCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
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

import org.apache.http.NameValuePair;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * MNP Recharge Fragment
 */

public class MNPrecharge extends Fragment {
    /**
     * This field, numberEditText and mnpspin are static, so they point at the views of the most
     * recently inflated layout, and those are the views that the dialogs and background tasks read
     * and clear.
     */
    static EditText amountEditText;
    SearchView search;
    CallData calldata;
    Button recharge,refreshbtnformnp;
    static EditText numberEditText;
    ContentResolver resolver;
    static Spinner mnpspin;
    SelectedUser obj;
    SelectedUserAdapter  adapter;
    TableLayout tl;
    TableRow tr;
    ImageView id_search_buttonfornumberformob,id_search_button;
    Button id_search_buttonfornumber;
    /**
     * JSON text of a string list read from "yourkeycode"; onCreateView parses it with Gson into
     * typesecondtemp and copies it into typesecondtemp1.
     */
    String setcode;
    ListView listadata;
    String amount;
    TextView NoData,networkforinstannce,numberforinstance,amountforinstance,statusforinstance,opidforinstance;
    String timestamp,timeStamp;
    private ProgressDialog pDialog;
    /**
     * HTTP helper that scrollingnotification uses to post the report request; it yields a parsed
     * JSONObject, and a null result makes that task skip parsing.
     */
    JSONParser updatedata = new JSONParser();
    JSONArray result1 = null;
    String format5;
    /**
     * Contacts restored with Gson from the "MyObject" entry of the default preferences. It is null
     * when that entry is absent, because the empty-string default parses to null.
     */
    List<SelectedUser> carsList;
    List<String> sample;
    ArrayAdapter<String> mnpadapt;
    SharedPreferences appSharedPrefs;
    String value,memid,types;
    ArrayList<String> typevaltemp,typesecondtemp,substitue,typesecondtemp1,typevaltemp1;
    Type typetempval,type,typesecond;
    JSONObject jObj = null;
    instanceReport newItemObject = null;
    Gson gson;
    /**
     * Created empty in onCreateView. Both addcustomer and scrollingnotification append
     * instanceReport rows to this list and hand it to Sessiondata, and parsedObject is read back
     * from Sessiondata before the table is drawn.
     */
    ArrayList<instanceReport> jsonObject;
    List<instanceReport> parsedObject;                             // Take another Array for Storing Parsed JSON Data
    SharedPreferences prefs,prefsloginsepearte;
    SharedPreferences.Editor edit;
    JSONObject re;
    CustomAdapterNew adapterr;
    int position;
    List<SelectedUser> temp;
    /**
     * Status is set to SUCCESS or FAILURE in addcustomer.onPostExecute; mnp holds the label last
     * chosen in the operator spinner.
     */
    String mnp,Status;
    ArrayList<SelectedUser> selectUsers;
    JSONArray Amount = null;
    TextView TextView03;
    LinearLayout notfoundtable;
    Set<String> set;
    ArrayList<String> mnpvalues;
    String setstring,nameset,balanceset,mobileset,passwordset,namepassset,idset,typeset,parentset;
    ImageView callogimages;
    Handler mHandler = new Handler();
    private static String url_header = "https://www.rechargeportal.example/android/header.php";
    /**
     * Delay between runs of mHandlerTask: 1000 * 60 * 2 = 120000 ms, which is two minutes.
     */
    private static final int INTERVAL = 1000 * 60 * 2;
    JSONObject jsoner;
    EditText mnpamttext,mnpmobiletext;
    Firebase basefire;
    JSONObject responsejson,re1,re2;

    /**
     * status, number and amount are filled from a parsed server response before openAlertdup or
     * showLocationDialogstatusforrecharge build their message from them; before any response they
     * are still null and the message shows "null".
     */
    String returnString,number,status;
    private ArrayList<String> conNames,conNumbers,conTime,conDate,conType;
    private String phoneNumber = null;
    private String callType = null;
    private String callDate = null;
    private String callDuration = null;
    private Date callDateTime = null;
    ProgressDialog progressDialog;
    Cursor email,curLog,phones,managedCursor;
    ImageView contacts;
    AlertDialog alertDialog;
    String incoming;
    /**
     * Call-log rows for the picker dialog. setCallLogs appends to this list, and nothing in this
     * class empties it.
     */
    private List<CallData> list = new ArrayList<>();
    String[] networkid = {"0", "RC", "RA", "RB", "BV", "RD","TD","RI","RL","RP","RM","RR","TR","RI","RN","RU","RH","RE","RV"};

    String noval,amountval,codeformnp;
    BackGroundTask mTask = null;
    TextView slno;

    /**
     * Sorts operator labels alphabetically, ignoring case, before they go into the spinner. For
     * example, "airtel" sorts before "BSNL" here, while a case-sensitive compare would put "BSNL"
     * first because upper-case letters come before lower-case ones.
     */
    public static Comparator<String> StringAscComparator = new Comparator<String>() {

        public int compare(String app1, String app2) {

            String stringName1 = app1;
            String stringName2 = app2;

            return stringName1.compareToIgnoreCase(stringName2);
        }

    };

    /**
     * Orders CallData by its date-time string in reverse, so the textually greater string comes
     * first. The compare is on text, not on parsed dates, and case is ignored.
     */
    public static Comparator<CallData> StringNameDescComparator = new Comparator<CallData>() {

        public int compare(CallData app1, CallData app2) {

            CallData stringName1 = app1;
            CallData stringName2 = app2;

            return stringName2.getCalldatetime().compareToIgnoreCase(stringName1.getCalldatetime());
        }

    };


    /**
     * On the first press of Back (repeat count 0), sends the whole task to the background and
     * returns true; any other key is passed to the hosting activity's onKeyDown and its result is
     * returned. It runs only when something calls it, because the support Fragment has no key
     * callback of its own.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean flag = true;

        if((keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getRepeatCount() == 0)) {

            getActivity().moveTaskToBack(true);
        }
        else {
            flag = super.getActivity().onKeyDown(keyCode, event);
        }

        return flag;
    }



    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.mnprecharge, container, false);
        // Session values saved at login; each is null when its key is absent, and later code
        // passes idset, typeset, namepassset and passwordset straight into requests.
        prefsloginsepearte = getActivity().getSharedPreferences("LOGIN",Context.MODE_PRIVATE);
        nameset = prefsloginsepearte.getString("name", null);
        balanceset = prefsloginsepearte.getString("balance", null);
        mobileset = prefsloginsepearte.getString("mobile", null);
        idset = prefsloginsepearte.getString("id", null);
        typeset = prefsloginsepearte.getString("type", null);
        parentset = prefsloginsepearte.getString("parent", null);
        passwordset = prefsloginsepearte.getString("pass", null);
        namepassset = prefsloginsepearte.getString("namepass", null);
        selectUsers = new ArrayList<SelectedUser>();
        gson = new Gson();
        prefs = getActivity().getSharedPreferences("yourPrefsKey", Context.MODE_PRIVATE);
        typevaltemp = new ArrayList<>();
        typevaltemp1 = new ArrayList<>();
        typesecondtemp = new ArrayList<>();
        typesecondtemp1 = new ArrayList<>();
        conNames = new ArrayList<String>();
        conNumbers = new ArrayList<String>();
        conTime = new ArrayList<String>();
        conDate = new ArrayList<String>();
        conType = new ArrayList<String>();
        // The call-log cursor is queried once, here. showchangeforlog walks it later, so a second
        // opening of that dialog finds the cursor already past its last row and adds no new rows.
        curLog = CallLogHelper.getAllCallLogs(getActivity().getContentResolver());
        try {
            // "yourkey" holds a JSON list of operator labels and "yourkeycode" a matching list of
            // codes. Any exception while reading is only logged, and the strings stay null.
            if(prefs!=null){
                setstring = prefs.getString("yourkey", null);
                setcode = prefs.getString("yourkeycode", null);
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
        typetempval = new TypeToken<List<String>>() {}.getType();
        typesecond = new TypeToken<List<String>>() {}.getType();
        // Gson returns null for a null JSON string, so the null checks below guard the case where
        // the preference was never written.
        typesecondtemp = gson.fromJson(setcode, typesecond);
        if(typesecondtemp !=null)    typesecondtemp1.addAll(typesecondtemp);
        typevaltemp = gson.fromJson(setstring, typetempval);
        if(typevaltemp !=null)  typevaltemp1.addAll(typevaltemp);
        callogimages= (ImageView) rootView.findViewById(R.id.callogimages);
        tl = (TableLayout) rootView.findViewById(R.id.autodaysales);
        id_search_buttonfornumberformob= (ImageView) rootView.findViewById(R.id.id_search_buttonfornumber);
        refreshbtnformnp  = (Button) rootView.findViewById(R.id.refreshbtnformnp);
        callogimages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showchangeforlog();
            }
        });
        jsonObject = new ArrayList<>();
        substitue = new ArrayList<String>();
        substitue.add("Select");
        // typevaltemp1 was created above, so this test always passes and sample is always built,
        // though it may be empty.
        if(typevaltemp1 !=null) {
            sample = new ArrayList<String>();
            sample.addAll(typevaltemp1);
        }
        NoData = (TextView) rootView.findViewById(R.id.mnprechargereport);
        type = new TypeToken<List<SelectedUser>>() {}.getType();
        resolver = getActivity().getContentResolver();
        mnpspin = (Spinner)rootView.findViewById(R.id.mnpspinner);
        numberEditText = (EditText)rootView.findViewById(R.id.mnpmobiletext);
        amountEditText = (EditText) rootView.findViewById(R.id.mnpamttexttt);
        notfoundtable= (LinearLayout) rootView.findViewById(R.id.notfoundtable);
        memid = idset;
        basefire = new Firebase();
        types=typeset;
        appSharedPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        gson = new Gson();
        // The empty-string default makes fromJson return null, which is why carsList is checked
        // before it is copied into selectUsers.
        String json = appSharedPrefs.getString("MyObject", "");
        carsList = gson.fromJson(json, type);
        selectUsers=new ArrayList<SelectedUser>();
        if(carsList!=null) {
            selectUsers.addAll(carsList);
        }
        recharge=(Button)rootView.findViewById(R.id.mnprechargeBtn);
        mnpamttext=(EditText)rootView.findViewById(R.id.mnpamttext);
        mnpmobiletext=(EditText)rootView.findViewById(R.id.mnpamttext);
        contacts = (ImageView)rootView.findViewById(R.id.contacts);
        id_search_buttonfornumber= (Button)rootView.findViewById(R.id.id_search_buttonfornumberrrr);
        id_search_button = (ImageView)rootView.findViewById(R.id.id_search_button);
        parsedObject= new ArrayList<>();
        // Report rows cached in Sessiondata from an earlier load are drawn at once, so the table
        // is filled before any new request.
        parsedObject=Sessiondata.getInstance().getReportdata();
        // Order matters: clear the table, then add the header row, then either the data rows or
        // the "No Data Found" view.
        tl.removeAllViews();
        addHeaders();
        addData();
        mnpvalues = new ArrayList<>();
        refreshbtnformnp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This timestamp is sent as the "time" parameter by scrollingnotification.
                timeStamp = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(Calendar.getInstance().getTime());
                // The cache and the local list are cleared before the reload, so the table is
                // rebuilt only from the new response.
                Sessiondata.getInstance().setReportdata(null);
                if(parsedObject!=null) {
                    parsedObject.clear();
                }
                try {
                    new scrollingnotification().execute();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        // "Select" is placed at index 0, ahead of the sorted labels, so the recharge check can
        // tell that no operator was chosen. If sample were null, mnpvalues would stay empty.
        if(sample!=null) {

            Collections.sort(sample, StringAscComparator);
            mnpvalues.add("Select");
            mnpvalues.addAll(sample);
        }
        Log.d("mnpvalues",""+mnpvalues);
        mnpadapt = new ArrayAdapter<String>(getActivity(),android.R.layout.simple_spinner_dropdown_item,mnpvalues);
        mnpspin.setAdapter(mnpadapt);
        mnpspin.setSelection(0);
        id_search_buttonfornumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                numberEditText.setText("");
            }
        });
        id_search_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                amountEditText.setText("");
            }
        });

        numberEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // start is the index where the edit begins. Typing the first digit gives start 0,
                // so the clear icon stays hidden; the second digit gives start 1 and shows it.
                if(start>0) {
                    id_search_buttonfornumberformob.setVisibility(View.VISIBLE);
                }
                else {
                    id_search_buttonfornumberformob.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        id_search_buttonfornumberformob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                numberEditText.setText("");
            }
        });
        amountEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // start is an index and is never below zero, so every edit to the amount shows its
                // clear icon.
                if(start>=0) {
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
        // Matches the chosen label against fixed operator labels and sets codeformnp to that
        // operator's two-letter code, for example "RA" for the second label tested. A label with
        // no match, including "Select", leaves codeformnp at its previous value, and that value is
        // then sent as "network".
        mnpspin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View v, int pos, long id) {
                mnp=parent.getItemAtPosition(pos).toString();
                Log.d("mnpvalues",""+mnp);
                if(mnpspin.getSelectedItem().toString().equals("Aircel")) {
                    codeformnp="RC";
                }
                else if(mnpspin.getSelectedItem().toString().equals("Airtel")) {
                    codeformnp="RA";
                }
                else if(mnpspin.getSelectedItem().toString().equals("Airtel Spl")) {
                    codeformnp="AS";
                }
                else if(mnpspin.getSelectedItem().toString().equals("BSNL Topup")) {
                    codeformnp="RB";
                }
                else if(mnpspin.getSelectedItem().toString().equals("BSNL Validity")) {
                    codeformnp="BV";
                }
                else if(mnpspin.getSelectedItem().toString().equals("Docomo Normal")) {
                    codeformnp="RD";
                }
                else if(mnpspin.getSelectedItem().toString().equals("Docomo Spl")) {
                    codeformnp="TD";
                }
                else if(mnpspin.getSelectedItem().toString().equals("Idea")) {
                    codeformnp="RI";
                }
                else if(mnpspin.getSelectedItem().toString().equals("Loop Mobile")) {
                    codeformnp="RL";
                }
                else if(mnpspin.getSelectedItem().toString().equals("MTNL")) {
                    codeformnp="RP";
                }
                else if(mnpspin.getSelectedItem().toString().equals("MTS")) {
                    codeformnp="RM";
                }
                else if(mnpspin.getSelectedItem().toString().equals("Reliance CDMA")) {
                    codeformnp="RR";
                }
                else if(mnpspin.getSelectedItem().toString().equals("Reliance GSM")) {
                    codeformnp="TR";
                }
                else if(mnpspin.getSelectedItem().toString().equals("Tata Indicom")) {
                    codeformnp="TI";
                }
                else if(mnpspin.getSelectedItem().toString().equals("Uninor Spl")) {
                    codeformnp="TU";
                }
                else if(mnpspin.getSelectedItem().toString().equals("Uninor Topup")) {
                    codeformnp="RU";
                }
                else if(mnpspin.getSelectedItem().toString().equals("Videocon Spl")) {
                    codeformnp="TE";
                }
                else if(mnpspin.getSelectedItem().toString().equals("Videocon Topup")) {
                    codeformnp="RE";
                }
                else if(mnpspin.getSelectedItem().toString().equals("Vodafone")) {
                    codeformnp="RV";
                }

                else if(mnpspin.getSelectedItem().toString().equals("Jio")) {
                    codeformnp="RJ";
                }
                // Index of the chosen entry; 0 means the "Select" placeholder.
                position = mnpspin.getSelectedItemPosition();
            }
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        contacts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showchange();
            }
        });
        recharge.setOnClickListener(new View.OnClickListener() {
            @SuppressLint({"SimpleDateFormat", "WrongConstant"})
            @Override
            public void onClick(View v) {
                try {
                    // Time of day, formatted as HH:mm:ss, sent as "time" with the recharge.
                    timestamp = new SimpleDateFormat("HH:mm:ss").format(Calendar.getInstance().getTime());
                    noval=numberEditText.getText().toString();
                    amountval=amountEditText.getText().toString();
                    // Checks run in this order, and the first failure shows its toast and stops:
                    // placeholder operator, empty number, fewer than 10 characters, empty amount,
                    // amount below 1. For example, "0" is rejected and "50" passes. A non-numeric
                    // amount such as "5a" makes parseInt throw; the outer catch only logs it, so
                    // no toast appears. The literal duration 0 equals Toast.LENGTH_SHORT.
                    if(mnpspin.getSelectedItem().toString().equals("Select")){
                        Toast.makeText(getActivity().getApplicationContext(),"Please Select Operator",0).show();
                    }
                    else if (numberEditText.getText().toString().trim().equals("")) {
                        Toast.makeText(getActivity().getApplicationContext(), "Enter Mobile Number", 0).show();
                    }
                    else if (noval.length() < 10) {
                        Toast.makeText(getActivity().getApplicationContext(), "Please Enter valid mobile number", 0).show();
                    }
                    else if (amountEditText.getText().toString().trim().equals("")) {
                        Toast.makeText(getActivity().getApplicationContext(), "Enter Amount", 0).show();
                    } else if (Integer.parseInt(amountval) < 1) {
                        Toast.makeText(getActivity().getApplicationContext(), "Amount must be greater than or equal to 1", 0).show();
                    } else {
                        // The cached report is dropped before submitting, so the table shown after
                        // the result dialog comes only from the new response.
                        if (parsedObject != null) {
                            parsedObject.clear();
                            Sessiondata.getInstance().setReportdata(null);
                        }
                        try {
                            showLocationDialogerror();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });
        return rootView;
    }
    /**
     * Builds a dialog listing the call log through CustomAdapterNew. Tapping a row normalises its
     * number into the number field and closes the dialog.
     */
    private void showchangeforlog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.loglistview, null);
        alertDialogBuilder.setView(dialogView);
        listadata = (ListView)dialogView.findViewById(R.id.contacts_list);
        // Appends rows from the cursor opened in onCreateView to list. The rows from earlier
        // openings stay, so the dialog shows everything gathered so far.
        setCallLogs(curLog);
        if(list!=null) {
            adapterr = new CustomAdapterNew(getActivity(), list);
        }
        listadata.setAdapter(adapterr);
        listadata.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Strips parentheses, dashes and spaces, then one prefix rule removes the country
                // code. For example, "+91 98765-43210" becomes "+919876543210" and then
                // "9876543210", and "919876543210" (12 digits) becomes "9876543210" through
                // substring(2).
                String format4 = list.get(position).getCallnumber();
                format4= format4.replace("(","");
                format4= format4.replace(")","");
                format4= format4.replace("-", "");
                format4= format4.replace(" ", "");
                if(format4.startsWith("+91")) {
                    format5= format4.replace("+91", "");
                }
                else if(format4.startsWith("+")) {
                    format5= format4.replace("+", "");
                }
                else if(format4.startsWith("91") && format4.length() > 10) {
                    // strip only the leading country code
                    format5 = format4.substring(2);
                }
                else if(format4.startsWith("")) {
                    // Every string starts with "", and replacing "" with "" returns the text
                    // unchanged, so this branch copies a number that matched no earlier rule. For
                    // example, "9876543210" stays as it is.
                    format5 = format4.replace("", "");
                }
                Log.d("formatfirst",""+format5);
                numberEditText.setText(format5);
                if(numberEditText.getText().toString().length()>0){
                    id_search_buttonfornumber.setVisibility(View.VISIBLE);
                }
                alertDialog.dismiss();
            }
        });
        alertDialog = alertDialogBuilder.create();
        alertDialog.setCancelable(true);
        alertDialog.show();
    }

    /**
     * Reads the whole call log newest first (DATE DESC), turns each row into a CallData with a
     * type label, the number, a "dd-MMM-yyyy HH:mm" date and the duration, and closes the cursor.
     * Both version branches run the same query.
     */
    public void getCallDetails() {
        String strOrder;
        if (Build.VERSION.SDK_INT >= 23) {
            strOrder = CallLog.Calls.DATE + " DESC";
             managedCursor = getActivity().getContentResolver().query(CallLog.Calls.CONTENT_URI,null,null,null,strOrder);

        }else {

              strOrder = CallLog.Calls.DATE + " DESC";
            managedCursor = getActivity().getContentResolver().query(CallLog.Calls.CONTENT_URI,null,null,null,strOrder);
        }

        // Column indexes are looked up once, outside the loop, and reused for every row.
        int number = managedCursor.getColumnIndex(CallLog.Calls.NUMBER);
        int type = managedCursor.getColumnIndex(CallLog.Calls.TYPE);
        int date = managedCursor.getColumnIndex(CallLog.Calls.DATE);
        int duration = managedCursor.getColumnIndex(CallLog.Calls.DURATION);


        while (managedCursor.moveToNext()) {

            String cType = null;
            phoneNumber = managedCursor.getString(number);
            callType = managedCursor.getString(type);
            callDate = managedCursor.getString(date);
            SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy HH:mm");

            // DATE is epoch milliseconds stored as text, so it is parsed to a long before
            // formatting.
            String dateString= formatter.format(new Date(Long.parseLong(callDate)));
            callDateTime = new Date(Long.valueOf(callDate));
            callDuration = managedCursor.getString(duration);
            int cTypeCode = Integer.parseInt(callType);
            // Only the outgoing, incoming and missed codes get a label; any other type code leaves
            // cType null in the CallData.
            switch (cTypeCode) {
                case CallLog.Calls.OUTGOING_TYPE:
                    cType = "OUTGOING";
                    break;

                case CallLog.Calls.INCOMING_TYPE:
                    cType = "INCOMING";
                    break;

                case CallLog.Calls.MISSED_TYPE:
                    cType = "MISSED";
                    break;
            }
            CallData calldata = new CallData(cType, phoneNumber, dateString, callDuration);
            list.add(calldata);

        }
        managedCursor.close();
    }

    /**
     * Result dialog for the BackGroundTask path. Its message uses the status, number and amount
     * fields that BackGroundTask.onPostExecute copies from ParentSession just before calling it.
     */
    private void openAlertdup(View view) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setTitle("MNP Recharge");
        alertDialogBuilder
                .setMessage("Status :\t\t" + status+"\n\nNumber :\t\t"+number+"\n\nAmount :\t\t"+amount)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // On OK, redraws the table from Sessiondata, clears both inputs and resets
                        // the spinner to "Select".
                        parsedObject=Sessiondata.getInstance().getReportdata();
                        tl.removeAllViews();
                        addHeaders();
                        addData();
                        numberEditText.setText("");
                        amountEditText.setText("");
                        mnpspin.setSelection(0);
                        prefsloginsepearte = getActivity().getSharedPreferences("LOGIN",Context.MODE_PRIVATE);
                        nameset = prefsloginsepearte.getString("balance", null);
                        // Copies the balance saved in the "LOGIN" preferences into the static
                        // header label of RechargeFragmentNavigation.
                        RechargeFragmentNavigation.tt1.setText(nameset);

                    }
                });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }
    /**
     * Confirm dialog for the BackGroundTask path. Submit locks the current orientation, so that
     * a rotation does not recreate the fragment during the request.
     */
    private void openAlert(View view) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setTitle("Confirm");
        alertDialogBuilder
                .setMessage("Number is :\t\t"+ numberEditText.getText().toString()+"\n\nAmount is :\t\t"+amountEditText.getText().toString() + "\n\nSelected Network :\t\t"+ mnpspin.getSelectedItem().toString())
                .setPositiveButton("Submit", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // The progress dialog is dismissed at the end of the worker thread,
                        // whether or not the request setup threw.
                        progressDialog = ProgressDialog.show(getActivity(), "", "Processing...");
                        // Fixes the orientation to the current one. BackGroundTask sets it back to
                        // SCREEN_ORIENTATION_SENSOR after success, Retry or Cancel.
                        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                        } else {
                            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        }
                        new Thread() {
                            public void run() {
                                try {
                                    // Holds the progress dialog for three seconds before the
                                    // request is built.
                                    sleep(3000);
                                    List<NameValuePair> postParameters;
                                    postParameters = new ArrayList<NameValuePair>();
                                    Log.d("mnpselectioncod",""+codeformnp);
                                    // noval, amountval and timestamp are the values captured by
                                    // the recharge button's click, not a fresh read of the fields.
                                    postParameters.add(new BasicNameValuePair("send", idset));
                                    postParameters.add(new BasicNameValuePair("number", noval));
                                    postParameters.add(new BasicNameValuePair("amount", amountval) );
                                    postParameters.add(new BasicNameValuePair("network", codeformnp));
                                    postParameters.add(new BasicNameValuePair("deviceid", Sessiondata.getInstance().getDevicetoken()));
                                    postParameters.add(new BasicNameValuePair("version", Sessiondata.getInstance().getVersioncode()));
                                    postParameters.add(new BasicNameValuePair("time",timestamp));
                                    System.out.println("result"+ numberEditText.getText().toString());
                                    System.out.println("result"+amountEditText.getText().toString());
                                    try {
                                        // The task receives the form pairs and the activity;
                                        // ParentsWebService does the POST, and the result string
                                        // picks the dialog in onPostExecute.
                                        mTask = new BackGroundTask("https://www.rechargeportal.example/keyw_and_app_new.php", getActivity(), postParameters);
                                        mTask.execute();
                                    }
                                    catch (Exception e){
                                        e.printStackTrace();
                                    }

                                    numberEditText.setText("");
                                    amountEditText.setText("");
                                } catch (Exception e) {
                                    Log.e("tag", e.getMessage());

                                }

                                // dismiss the progressdialog
                                progressDialog.dismiss();
                            }
                        }.start();
                    }
                })

                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }
    /**
     * Walks the cursor from its current position to the end, filling the parallel conNumbers,
     * conNames, conDate, conType and conTime lists one entry per row, and adds a CallData for each
     * row to list.
     */
    private void setCallLogs(Cursor curLog) {


        if (curLog != null) {

            while (curLog.moveToNext()) {

                String callNumber = curLog.getString(curLog.getColumnIndex(CallLog.Calls.NUMBER));
                conNumbers.add(callNumber);

                // A call with no cached contact name is recorded as "Unknown".
                String callName = curLog.getString(curLog.getColumnIndex(CallLog.Calls.CACHED_NAME));
                if (callName == null) {
                    conNames.add("Unknown");
                } else {
                    conNames.add(callName);
                }

                String callDate = curLog.getString(curLog.getColumnIndex(CallLog.Calls.DATE));
                SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy HH:mm");
                String dateString= formatter.format(new Date(Long.parseLong(callDate)));
                conDate.add(dateString);

                // Only TYPE "1" is labelled Incoming; every other type, missed calls included, is
                // labelled Outgoing.
                if (curLog.getString(curLog.getColumnIndex(CallLog.Calls.TYPE)).equals("1")) {

                    incoming="Incoming";
                    conType.add("Incoming");
                } else {
                    incoming="Outgoing";
                    conType.add("Outgoing");
                }


                String duration = curLog.getString(curLog.getColumnIndex(CallLog.Calls.DURATION));
                conTime.add(duration);
                calldata = new CallData(incoming, callNumber, dateString, duration);
                list.add(calldata);

            }


        }




    }

    /**
     * Opens a searchable dialog over selectUsers. Typing filters the adapter, and tapping a row
     * puts the normalised number into the number field.
     */
    private void showchange() {
        adapter = new SelectedUserAdapter(selectUsers, getActivity());
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.listview, null);
        alertDialogBuilder.setView(dialogView);
        listadata = (ListView)dialogView.findViewById(R.id.contacts_list);
        search  = (SearchView)dialogView.findViewById(R.id.searchView);
        listadata.setAdapter(adapter);
        search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String text) {
                adapter.filter(text);
                return false;
            }
        });
        listadata.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Log.e("search", "here---------------- listener");
                // The tapped position is used as an index into the full selectUsers list.
                SelectedUser data = selectUsers.get(i);
                Log.d("i values",""+data.getPhone());
                // Removes brackets, dashes and spaces, then a "+91" anywhere in the number. A
                // leading "91" on a number longer than 10 digits is cut off, so "91 98765 43210"
                // becomes "9876543210", while "9876543210" stays unchanged.
                String format4 = data.getPhone();
                format4= format4.replace("(","");
                format4= format4.replace(")","");
                format4= format4.replace("-", "");
                format4= format4.replace(" ", "");
                String format5= format4.replace("+91", "");
                if(format4.startsWith("+91")) {
                    format5= format4.replace("+91", "");
                }
                else if(format4.startsWith("91") && format4.length() > 10) {
                    // strip only the leading country code
                    format5 = format4.substring(2);
                }
                Log.d("formatfirst",""+format5);
                numberEditText.setText(format5);
                if(numberEditText.getText().toString().length()>0){
                    id_search_buttonfornumberformob.setVisibility(View.VISIBLE);
                }
                alertDialog.dismiss();
            }
        });

        listadata.setFastScrollEnabled(true);

        alertDialog = alertDialogBuilder.create();
        alertDialog.setCancelable(true);
        alertDialog.show();
    }
    /**
     * Each run fetches the header values and then schedules itself again on mHandler after
     * INTERVAL, so once started it repeats every two minutes.
     */
    Runnable mHandlerTask = new Runnable() {
        @Override
        public void run() {
            Log.d("calling from mnp", "call");
            attemptSignInforhrader(memid,types);
            // Repeat this runnable again after INTERVAL (2 minutes)
            mHandler.postDelayed(mHandlerTask, INTERVAL);
        }
    };
    /**
     * The first run happens at once on the calling thread; the repeats happen on mHandler.
     */
    void startRepeatingTask() {
        mHandlerTask.run();
    }
    /**
     * Volley POST of memid and type to the base URL's header endpoint. A JSON reply goes to
     * parseJsonforheader; an error is only logged.
     */
    private void attemptSignInforhrader(final String user, final String mnconfigure) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("memid", user);
        params.put("type", mnconfigure);
        CustomJsonObjRequest obj = new CustomJsonObjRequest(Request.Method.POST,
                getResources().getString(R.string.base_url) + "header.php", params,
                new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("userreposeforresponse", ""+response.toString());
                        parseJsonforheader(response);
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("volley", "Error: " + error.getMessage());
            }
        }) {

        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(obj);
    }
    /**
     * Passes the "header" string of each element of the "Header" array to Sessiondata, in array
     * order. If the array or a key is missing, JSONException stops the loop and is only logged.
     */
    private void parseJsonforheader(JSONObject response) {
        try {
            JSONArray opParams = response.getJSONArray("Header");
            for (int i = 0; i < opParams.length(); i++) {
                JSONObject obj = opParams.getJSONObject(i);
                Log.d("objvalue",""+obj);
                String id = obj.getString("header");
                Sessiondata.getInstance().setHeadervalues(id);
            }
        } catch (JSONException e) {
            e.printStackTrace();


        }


    }
    /**
     * Adds one title row with five bold red cells plus an empty bordered cell. The cell order
     * (network, number, amount, status, opid) must match the order in which addData adds each
     * row's cells.
     */
    public void addHeaders() {
        tr = new TableRow(getActivity());
        tr.setLayoutParams(new android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
        tr.setBackgroundResource(R.drawable.tableborder);
        TextView Compdate = new TextView(getActivity());
        Compdate.setText("NETWORK");
        Compdate.setTextColor(Color.RED);
        Compdate.setTextSize(16);
        Compdate.setBackgroundResource(R.drawable.tableborder);
        Compdate.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
        Compdate.setPadding(15, 7, 15, 5);
        Compdate.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        tr.addView(Compdate);
        TextView compNo = new TextView(getActivity());
        compNo.setText("NUMBER");
        compNo.setTextColor(Color.RED);
        compNo.setTextSize(16);
        compNo.setBackgroundResource(R.drawable.tableborder);
        compNo.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
        compNo.setPadding(15, 7, 15, 5);
        compNo.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        tr.addView(compNo);


        TextView customerName = new TextView(getActivity());
        customerName.setText("AMT");
        customerName.setTextColor(Color.RED);
        customerName.setTextSize(16);
        customerName.setBackgroundResource(R.drawable.tableborder);
        customerName.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        customerName.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
        customerName.setPadding(15, 7, 15, 5);
        tr.addView(customerName);


        TextView CompAttendDate = new TextView(getActivity());
        CompAttendDate.setText("STATUS");
        CompAttendDate.setTextColor(Color.RED);
        CompAttendDate.setTextSize(16);
        CompAttendDate.setBackgroundResource(R.drawable.tableborder);
        CompAttendDate.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
        CompAttendDate.setPadding(15, 7, 15, 5);
        CompAttendDate.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        tr.addView(CompAttendDate);
        TextView OPID = new TextView(getActivity());
        OPID.setText("OPID");
        OPID.setTextColor(Color.RED);
        OPID.setTextSize(16);
        OPID.setBackgroundResource(R.drawable.tableborder);
        OPID.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
        OPID.setPadding(15, 7, 15, 5);
        OPID.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        tr.addView(OPID);

        LinearLayout dlinearLayout = new LinearLayout(getActivity());
        dlinearLayout.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
        dlinearLayout.setBackgroundResource(R.drawable.tableborder);
        tr.addView(dlinearLayout);

        tl.addView(tr, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Adds one TableRow per instanceReport in parsedObject and hides the empty-state views. A null
     * or empty list shows the "No Data Found" views instead.
     */
    public void addData() {
        Log.d("parsedobj",""+parsedObject); if(parsedObject!=null && parsedObject.size()!=0) {
            notfoundtable.setVisibility(View.GONE);
            NoData.setVisibility(View.GONE);
            for (int i = 0; i < parsedObject.size(); i++) {

                tr = new TableRow(getActivity());
                tr.setLayoutParams(new android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
                tr.setBackgroundResource(R.drawable.tableborder);
                int slnoinstance= i+1;
                networkforinstannce = new TextView(getActivity());
                networkforinstannce.setText(parsedObject.get(i).getRcnetwork());
                networkforinstannce.setTextSize(12f);
                networkforinstannce.setBackgroundResource(R.drawable.tableborder);
                networkforinstannce.setPadding(15, 5, 15, 5);
                networkforinstannce.setTextColor(Color.BLACK);
                networkforinstannce.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
                networkforinstannce.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                tr.addView(networkforinstannce);
                numberforinstance = new TextView(getActivity());
                numberforinstance.setText(parsedObject.get(i).getRcnumber());
                numberforinstance.setTextColor(Color.BLACK);
                numberforinstance.setTextSize(12f);
                numberforinstance.setBackgroundResource(R.drawable.tableborder);
                numberforinstance.setPadding(15, 5, 15, 5);
                numberforinstance.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
                numberforinstance.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                tr.addView(numberforinstance);
                amountforinstance = new TextView(getActivity());
                amountforinstance.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                amountforinstance.setText(parsedObject.get(i).getRcamount());
                amountforinstance.setTextSize(12f);
                amountforinstance.setGravity(Gravity.CENTER);
                amountforinstance.setBackgroundResource(R.drawable.tableborder);
                amountforinstance.setTextColor(Color.BLUE);
                amountforinstance.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                amountforinstance.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
                amountforinstance.setPadding(15, 5, 15, 5);
                tr.addView(amountforinstance);

                statusforinstance = new TextView(getActivity());
                statusforinstance.setText(parsedObject.get(i).getRcstatus());
                statusforinstance.setTextSize(12f);
                statusforinstance.setBackgroundResource(R.drawable.tableborder);
                statusforinstance.setPadding(15, 5, 15, 5);

                // SUCCESS is drawn dark green (#006400), FAILED red and PENDING gold (#FFD700);
                // any other status keeps the TextView's default colour.
                if (parsedObject.get(i).getRcstatus().equals("SUCCESS")) {
                    statusforinstance.setTextColor(Color.parseColor("#006400"));
                } else if (parsedObject.get(i).getRcstatus().equals("FAILED")) {
                    statusforinstance.setTextColor(Color.RED);
                } else if (parsedObject.get(i).getRcstatus().equals("PENDING")) {
                    statusforinstance.setTextColor(Color.parseColor("#FFD700"));
                }

                statusforinstance.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
                statusforinstance.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                tr.addView(statusforinstance);

                opidforinstance = new TextView(getActivity());
                // Line breaks are removed from the operator id so that each row stays one line
                // high.
                String opidformat=parsedObject.get(i).getRcopid().toString();
                opidformat=opidformat.replace("\n", "");
                opidforinstance.setText(opidformat);
                opidforinstance.setTextSize(12f);
                opidforinstance.setBackgroundResource(R.drawable.tableborder);
                opidforinstance.setPadding(15, 5, 15, 5);
                opidforinstance.setTextColor(Color.BLACK);
                opidforinstance.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
                opidforinstance.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                tr.addView(opidforinstance);


                android.graphics.drawable.ShapeDrawable border = new android.graphics.drawable.ShapeDrawable(new android.graphics.drawable.shapes.RectShape());

                border.getPaint().setStyle(android.graphics.Paint.Style.STROKE);
                border.getPaint().setColor(Color.LTGRAY);

                tl.addView(tr, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
            }
        }
        else if(parsedObject==null || parsedObject.size()==0){
            // Both the empty-table container and the NoData label are shown, with the label styled
            // blue and bold.
            notfoundtable.setVisibility(View.VISIBLE);
            NoData.setVisibility(View.VISIBLE);
            NoData.setTextColor(android.graphics.Color.BLUE);
            NoData.setBackgroundResource(R.drawable.tableborder);
            NoData.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            NoData.setText("No Data Found");
        }
    }



    /**
     * Confirm dialog for the main submit path. It shows the number, amount and operator label, OK
     * starts addcustomer, and Cancel just closes the dialog.
     */
    private void showLocationDialogerror() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Confirm");
        builder.setMessage("Number is :\t\t" + numberEditText.getText().toString() + "\n\nAmount is :\t\t" + amountEditText.getText().toString() + "\n\nSelected Network :\t\t" + mnpspin.getSelectedItem().toString());
        String positiveText = getString(android.R.string.ok);
        builder.setPositiveButton(positiveText,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // positive button logic
                        try {
                            new addcustomer().execute();
                        }catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                });

        String negativeText = getString(android.R.string.cancel);
        builder.setNegativeButton(negativeText,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // negative button logic
                    }
                });

        AlertDialog dialog = builder.create();
        dialog.show();

    }
    /**
     * Reads the stream line by line and joins the lines with no separator, then closes the stream.
     * For example, a reply split as "{"a":" and "1}" becomes "{"a":1}", which still parses because
     * JSON ignores line breaks between tokens.
     */
    private static String convertInputStreamToString(InputStream inputStream) throws IOException {
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        String line = "";
        String result = "";
        while ((line = bufferedReader.readLine()) != null)
            result += line;
        inputStream.close();
        return result;

    }

    /**
     * Main recharge request. onPreExecute shows a modal wait dialog, doInBackground posts the
     * multipart form and keeps the body in response, and onPostExecute parses it and updates the
     * balance, report and result dialog.
     */
    class addcustomer extends AsyncTask<Void, String, String> {
        ProgressDialog pddialog;
        String response ="";
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Not cancelable, so the user cannot dismiss the dialog until onPostExecute closes it.
            pddialog = new ProgressDialog(getActivity());
            pddialog.setTitle("Please Wait");
            pddialog.setMessage("While processing!!!!");
            pddialog.setCancelable(false);
            pddialog.show();


        }
        /**
         * Always returns null; the reply travels to onPostExecute through the response field
         * instead.
         */
        @Override
        protected String doInBackground(Void... params) {
            try {
                System.out.println("In Background...");
                // Replaces the thread policy with one that permits every operation; StrictMode
                // exists only on SDK 9 and above.
                if (Build.VERSION.SDK_INT>9) {

                    StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                    StrictMode.setThreadPolicy(policy);
                }


                try {
                    // The number and amount are read from the edit texts now, and codeformnp is
                    // the code last set by the spinner listener.
                    MultipartEntity reqEntity = new MultipartEntity();

                    reqEntity.addPart("send", new StringBody(idset));
                    reqEntity.addPart("number", new StringBody(numberEditText.getText().toString()));
                    reqEntity.addPart("amount", new StringBody(amountEditText.getText().toString()));
                    reqEntity.addPart("network", new StringBody(codeformnp));
                    reqEntity.addPart("deviceid", new StringBody(Sessiondata.getInstance().getDevicetoken()));
                    reqEntity.addPart("version", new StringBody(Sessiondata.getInstance().getVersioncode()));
                    reqEntity.addPart("time",new StringBody(timestamp));
                    // Login name and password taken from the "LOGIN" preferences in onCreateView.
                    reqEntity.addPart("username", new StringBody(namepassset));
                    reqEntity.addPart("password", new StringBody(passwordset));

                    URL url = null;
                    url = new URL("https://www.rechargeportal.example/keyw_and_app_new.php");
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();

                    // Read and connect timeouts are 80000 ms each, which is 80 seconds.
                    conn.setReadTimeout(80000 /* milliseconds */);
                    conn.setConnectTimeout(80000 /* milliseconds */);
                    conn.setRequestMethod("POST");
                    conn.setUseCaches(false);
                    conn.setDoInput(true);
                    conn.setDoOutput(true);

                    conn.setRequestProperty("Connection", "Keep-Alive");
                    // Length and content type come from the multipart entity, and the content type
                    // carries the boundary the server needs to split the parts.
                    conn.addRequestProperty("Content-length", reqEntity.getContentLength() + "");
                    conn.addRequestProperty(reqEntity.getContentType().getName(), reqEntity.getContentType().getValue());
                    OutputStream os = conn.getOutputStream();
                    reqEntity.writeTo(conn.getOutputStream());
                    os.close();
                    conn.connect();

                    // Any status other than 200 stores "error". A SocketException leaves response
                    // empty; other exceptions are caught by the outer handler.
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        response = convertInputStreamToString(conn.getInputStream());
                        System.out.println("the result is " + response);
                        System.out.println("Conn_ResponseCode:" + conn.getResponseCode());
                        System.out.println("Conn_response_Message:" + conn.getResponseMessage());
                    } else {
                        response = "error";
                        System.out.println("The result is " + response);

                    }

                } catch (java.net.SocketException e) {
                    e.printStackTrace();
                }


            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;

        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            pddialog.dismiss();
            // An unparseable body, such as "error" or "", sets Status to FAILURE here. The next
            // try then throws too, and its catch shows "Error occured".
            try {
                jObj = new JSONObject(response);
                Status="SUCCESS";
            } catch (JSONException e) {
                Status="FAILURE";
            }
            try {
                JSONObject responsejson = new JSONObject(response);
                result1 = responsejson.getJSONArray("Response");
                // Only the first element of "Response" is read. Its txnid, amount, status and
                // number go into ParentSession's static fields and then into the fields used by
                // the result dialog.
                re = result1.getJSONObject(0);
                ParentSession.responsetxid = re.getString("txnid");
                ParentSession.responseamt = re.getString("amount");
                ParentSession.responsestatus = re.getString("status");
                ParentSession.responsenumber = re.getString("number");
                status=ParentSession.responsestatus;
                number=ParentSession.responsenumber;
                amount=ParentSession.responseamt;
                String responsetxid = ParentSession.responsetxid;
                String balance = ParentSession.balance;

                    // The balance is saved to the "LOGIN" preferences and to Sessiondata only when
                    // it parses to a non-zero number. For example, "150.50" is stored, while "0"
                    // or "0.00" keeps the old balance. A non-numeric value throws
                    // NumberFormatException, which is logged; a missing "balance" key throws
                    // JSONException into the outer catch and skips the report.
                    try {
                        if(re.getString("balance")!=null) {
                            if(Float.parseFloat(re.getString("balance"))!=0) {
                                prefs = getActivity().getSharedPreferences("LOGIN", Context.MODE_PRIVATE);
                                edit = prefs.edit();
                                edit.putString("balance", re.getString("balance"));
                                edit.commit();
                                Sessiondata.getInstance().setBalance(re.getString("balance"));
                            }
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                // A JSONArray is never equal to a String, so whenever "Recharge Report" exists the
                // else branch runs. If the key is missing, getJSONArray throws and the outer catch
                // reports the failure.
                if(jObj.getJSONArray("Recharge Report").equals("Recharge Report")){
                    result1 = jObj.getJSONArray("Recharge Report");
                    Sessiondata.getInstance().setHeaderrecharge(1);
                    for (int i = 0; i < result1.length(); i++) {
                        try {
                            JSONObject jsonChildNode = result1.getJSONObject(i);
                            String rcnumber = jsonChildNode.getString("RCNumber");
                            String rcamount = jsonChildNode.getString("RCAmount");
                            String rnetowrk = jsonChildNode.getString("RCNetwork");
                            String rcstatus = jsonChildNode.getString("RCStatus");
                            String accountno = jsonChildNode.getString("RCOpid");
                            newItemObject = new instanceReport(rcnumber, rcamount, rcstatus, rnetowrk, accountno);
                            Log.d("response admin",""+newItemObject);

                            jsonObject.add(newItemObject);
                            Sessiondata.getInstance().setReportdata(jsonObject);
                        }
                        catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else {
                    // Rows use the RC-prefixed keys. A row missing a key is logged and skipped,
                    // and the list is republished to Sessiondata after each added row.
                    result1 = jObj.getJSONArray("Recharge Report");
                    Sessiondata.getInstance().setHeaderrecharge(1);
                    for (int i = 0; i < result1.length(); i++) {
                        try {
                            JSONObject jsonChildNode = result1.getJSONObject(i);
                            String rcnumber = jsonChildNode.getString("RCNumber");
                            String rcamount = jsonChildNode.getString("RCAmount");
                            String rnetowrk = jsonChildNode.getString("RCNetwork");
                            String rcstatus = jsonChildNode.getString("RCStatus");
                            String accountno = jsonChildNode.getString("RCOpid");
                            newItemObject = new instanceReport(rcnumber, rcamount, rcstatus, rnetowrk, accountno);
                            Log.d("response admin",""+newItemObject);

                            jsonObject.add(newItemObject);
                            Sessiondata.getInstance().setReportdata(jsonObject);
                        }
                        catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // Shown only after all rows are stored, so its OK button redraws the table
                    // from complete data.
                    showLocationDialogstatusforrecharge();
                }
                Status="SUCCESS";

            } catch (Exception e) {
                e.printStackTrace();
                Status = "FAILURE";
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Error occured", Toast.LENGTH_SHORT).show();
                }
            }

        }
    }
    /**
     * Reloads the recharge report. doInBackground posts memid, type, time, page, report and
     * version to the header endpoint and collects rows into jsonObject; onPostExecute publishes
     * that list and redraws the table.
     */
    public class scrollingnotification extends AsyncTask<String, String, String> {

        /**
         * Before starting background thread Show Progress Dialog
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please wait While Processing ...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }
        protected String doInBackground(String... args) {
            // Building Parameters
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("memid", idset));
            params.add(new BasicNameValuePair("type", typeset));
            params.add(new BasicNameValuePair("time", timeStamp));
            params.add(new BasicNameValuePair("page", "Recharge"));
            params.add(new BasicNameValuePair("report", "Yes"));
            params.add(new BasicNameValuePair("version",Sessiondata.getInstance().getVersioncode()));

            // Runs on the worker thread. A null reply ends the task early, but onPostExecute still
            // publishes whatever jsonObject already holds.
            jsoner = updatedata.makeHttpRequest(url_header,"POST",params);
            Sessiondata.getInstance().setReportdata(null);
            if (jsoner == null) {
                return null;
            }
            try {
                Amount = jsoner.getJSONArray("Header");
                for (int i = 0; i < Amount.length(); i++) {
                    JSONObject jsonChildNode = Amount.getJSONObject(i);
                    JSONObject jsonChildNode2 = Amount.getJSONObject(0);
                    JSONObject jsonChildNode3 = Amount.getJSONObject(1);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                // Report rows here use the plain keys Number, Amount, Network, Status and Opid,
                // unlike the RC-prefixed keys in addcustomer's reply.
                Amount = jsoner.getJSONArray("Recharge Report");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // A row missing any key is logged and skipped, and the loop moves on to the next row.
            for (int j = 0; Amount != null && j < Amount.length(); j++) {
                try {
                    JSONObject jsonChildNode = Amount.getJSONObject(j);
                    String rcnumber = jsonChildNode.getString("Number");
                    String rcamount = jsonChildNode.getString("Amount");
                    String rnetowrk = jsonChildNode.getString("Network");
                    String rcstatus = jsonChildNode.getString("Status");
                    String accountno = jsonChildNode.getString("Opid");
                    newItemObject = new instanceReport(rcnumber, rcamount, rcstatus, rnetowrk, accountno);
                    Log.d("response admin",""+newItemObject);
                    jsonObject.add(newItemObject);
                }

                catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            return null;
        }


        /**
         * After completing background task Dismiss the progress dialog
         **/
        protected void onPostExecute(String file_url) {


            // The dialog is dismissed first. The list is then set in Sessiondata, read back into
            // parsedObject and drawn; any exception while drawing is only logged.
            pDialog.dismiss();
            try {
                Sessiondata.getInstance().setReportdata(null);
                Sessiondata.getInstance().setReportdata(jsonObject);
                parsedObject = Sessiondata.getInstance().getReportdata();
                tl.removeAllViews();
                addHeaders();
                addData();
            }
            catch (Exception e){
                e.printStackTrace();
            }

        }

    }
    /**
     * FirebaseMessagingService subclass; onCreateView creates one directly with new and keeps it
     * in basefire.
     */
    private class Firebase extends FirebaseMessagingService {


        Firebase() {
            super();
        }


        /**
         * Builds a notification that shows message and, when tapped, opens MainActivity with
         * FLAG_ACTIVITY_CLEAR_TOP.
         */
        public void showNotification(String message) {


            Intent i = new Intent(this, MainActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);


            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and updates its
            // extras on each call.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                    .setAutoCancel(false)
                    .setContentTitle("")
                    .setContentText(message)
                    .setSmallIcon(R.drawable.common_google_signin_btn_icon_dark)
                    .setContentIntent(pendingIntent);
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // Notification id 0 is fixed, so each new notification replaces the previous one.
            manager.notify(0, builder.build());
        }
    }

    /**
     * Loads contacts from the phones cursor into selectUsers, then rebuilds the adapter and opens
     * the contacts dialog.
     */
    class LoadContact extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please wait while Loading contacts...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(true);
            pDialog.show();
        }

        @SuppressLint("WrongThread")
        @Override
        protected Void doInBackground(Void... voids) {
            // A null cursor only logs; an empty cursor shows a toast and adds nothing.
            if (phones != null) {
                Log.e("count", "" + phones.getCount());
                if (phones.getCount() == 0) {
                    Toast.makeText(getActivity(), "No contacts in your contact list.", Toast.LENGTH_LONG).show();

                }

                String id,name,phoneNumber,email,image_thumb;

                while (phones.moveToNext()) {

                    Bitmap bit_thumb = null;
                    id = phones.getString(phones.getColumnIndex( ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
                    name = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                    phoneNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA1));
                    email = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA2));
                    // A thumbnail bitmap is loaded only when the row has a thumbnail URI; a failed
                    // load is logged and the contact keeps a null image.
                    image_thumb = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_THUMBNAIL_URI));
                    try {
                        if (image_thumb != null) {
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
                    // The contact ID read above is what goes into the email slot; the DATA2 value
                    // held in the local email variable is not stored.
                    selectUser.setEmail(id);
                    selectUsers.add(selectUser);
                }
            } else {
                Log.e("Cursor close 1", "----------------");
            }
            return null;
        }
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            pDialog.dismiss();
            adapter = new SelectedUserAdapter(selectUsers, getActivity());
            showchange();
        }
    }

    /**
     * Second submit path. It posts the given pairs through ParentsWebService and reacts to the
     * returned status string: FAILURE1 does nothing, FAILURE offers Retry or Cancel, and SUCCESS
     * on the recharge URL shows openAlertdup. Any other string does nothing.
     */
    public class BackGroundTask extends AsyncTask<String, Context, String> {


        List<NameValuePair> postparams = new ArrayList<NameValuePair>();
        private Context mContext;
        String URL = null;

        /**
         * The url, context and form pairs are kept so that Retry can build an identical task.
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

            if (URL.trim().equals("https://www.rechargeportal.example/keyw_and_app_new.php")) {

            }
        }

        @Override
        protected String doInBackground(String... params) {

            String aStatus = "";
            // A task cancelled before it runs returns FAILURE1 without making a request.
            if (isCancelled()) {
                aStatus = "FAILURE1";

            } else {

                ParentsWebService aWebService = new ParentsWebService(URL,
                        postparams, mContext);
                // The returned string is compared against FAILURE1, FAILURE and SUCCESS in
                // onPostExecute.
                aStatus = aWebService.getOfferDetails();
            }

            return aStatus;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            System.out.println("result"+result);

            if (result.trim().equals("FAILURE1")) {



            } else if (result.trim().equals("FAILURE")) {

                try {
                    final AlertDialog alertDialog = new AlertDialog.Builder(
                            mContext).create();

                    // Setting Dialog Title
                    alertDialog.setTitle("Failed!");


                    // Setting Dialog Message
                    alertDialog.setMessage("Error occured");

                    // Setting Retry Button
                    alertDialog.setButton2("Retry",
                            new DialogInterface.OnClickListener() {
                                // Retry is placed in the second (negative) button slot. It starts
                                // a fresh task with the same url and pairs, then releases the
                                // orientation lock set in openAlert.
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    new BackGroundTask(URL, mContext,
                                            postparams)
                                            .execute();
                                    alertDialog.dismiss();
                                    getActivity().setRequestedOrientation(
                                            ActivityInfo.SCREEN_ORIENTATION_SENSOR);

                                }
                            });

                    // Cancel is placed in the first (positive) button slot. It only closes the
                    // dialog and restores sensor orientation.
                    alertDialog.setButton("Cancel",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    alertDialog.dismiss();
                                    getActivity().setRequestedOrientation(
                                            ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                                }
                            });
                    // Showing Alert Message
                    alertDialog.show();


                } catch (Exception e) {
                    e.printStackTrace();

                }

            } else if (result.trim().equals("SUCCESS")
                    && URL.trim().equals(
                    "https://www.rechargeportal.example/keyw_and_app_new.php")) {

                String value= ParentSession.responsestatus;
                Log.e("value",""+value);
                String[] separated = value.split(",");
                // Copies the values ParentSession holds into the fields that openAlertdup's
                // message reads; the copy has to happen before the dialog is built.
                status=ParentSession.responsestatus;
                number=ParentSession.responsenumber;
                amount=ParentSession.responseamt;
                String responsetxid = ParentSession.responsetxid;
                try {
                    // After showing the result, orientation follows the sensor again.
                    openAlertdup(getView());
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        }

    }

    /**
     * Result dialog for addcustomer. It shows the status, number and amount parsed from the
     * response.
     */
    private void showLocationDialogstatusforrecharge() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("MNP Recharge");
        builder.setMessage("Status :\t\t" + status + "\n\nNumber :\t\t" + number + "\n\nAmount :\t\t" + amount);

        String positiveText = getString(android.R.string.ok);
        builder.setPositiveButton(positiveText,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // positive button logic
                        try {
                            // On OK, redraws the table from Sessiondata and clears both inputs;
                            // unlike openAlertdup, it leaves the spinner on the chosen operator.
                            parsedObject = Sessiondata.getInstance().getReportdata();
                            tl.removeAllViews();
                            addHeaders();
                            addData();
                            numberEditText.setText("");
                            amountEditText.setText("");
                            prefsloginsepearte = getActivity().getSharedPreferences("LOGIN", Context.MODE_PRIVATE);
                            nameset = prefsloginsepearte.getString("balance", null);
                            // Shows the balance that addcustomer saved to the "LOGIN" preferences,
                            // or the older value if the reply's balance was zero or unreadable.
                            RechargeFragmentNavigation.tt1.setText(nameset);
                        }
                        catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });

        String negativeText = getString(android.R.string.cancel);
        builder.setNegativeButton(negativeText,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // negative button logic
                    }
                });

        AlertDialog dialog = builder.create();

        dialog.show();
    }


}
