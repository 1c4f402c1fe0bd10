/*
 * Runs a data-card recharge screen. The user picks an operator from a spinner filled from saved
 * preferences, then enters a number (typed, or picked from contacts or the call log) and an
 * amount, and confirms. addcustomer then posts a multipart request whose JSON reply updates the
 * stored balance, the session report list and a status dialog. The recharge table is redrawn from
 * Sessiondata's report list by calling tl.removeAllViews, addHeaders and addData in that order:
 * when the view is created, after the refresh button's scrollingnotification fetch, and after a
 * recharge. Fields carry state between listeners and async tasks: codeformnp and timestamp are set
 * by listeners and read when a request is built, and status, number and amount are filled from a
 * reply before a result dialog shows them. A second submit path, openAlert with BackGroundTask,
 * and a Handler loop that polls a header endpoint every two minutes use the same fields.
 */
package com.sydalor;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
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
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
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
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.SocketException;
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

public class DatacardRecharge extends Fragment {

    /**
     * memid and types are copies of idset and typeset made in onCreateView; they are the two
     * values the repeating header poll sends.
     */
    String mobileset,memid,types;
    Button recharge,refreshbtnfordatacard;
    /**
     * These are static, so every instance of this fragment shares the same widgets and each
     * onCreateView replaces them; dialogs and async tasks read and clear the inputs through these
     * fields.
     */
    static EditText numberEditText,amountEditText;
    static Spinner mnpspin;
    /**
     * Endpoint that scrollingnotification posts to through JSONParser to fetch the recharge report
     * list.
     */
    private static String url_header="https://www.rechargeportal.example/android/header.php";

    TableLayout tl;
    TableRow tr;
    TextView  numberforinstance,amountforinstance,statusforinstance,opidforinstance;
    TextView networkforinstannce,NoData,TextView03;
    TextView slno;
    /**
     * Rows appended by both report parsers (scrollingnotification and addcustomer) and handed to
     * Sessiondata as the report data.
     */
    ArrayList<instanceReport> jsonObject;
    /**
     * status, number and amount hold the last recharge reply; openAlertdup and
     * showLocationDialogstatusforrecharge display them.
     */
    String  status, number, amount;
    LinearLayout notfoundtable;
    SharedPreferences prefsloginsepearte;
    /**
     * timestamp is set on each button click and sent as the 'time' parameter, and codeformnp is
     * the operator code sent as 'network'. noval and amountval are the number and amount captured
     * on every recharge click, including clicks that then fail validation.
     */
    String nameset,balanceset,idset,typeset,parentset,passwordset,namepassset,setdata,amountval,noval,mnp,codeformnp,timestamp;
    /**
     * The rows the table draws. addData reads only this field, so it is reloaded from Sessiondata
     * before each redraw.
     */
    List<instanceReport> parsedObject;

    JSONParser updatedata=new JSONParser();
    JSONArray result1=null;
    JSONArray Amount = null;
    instanceReport newItemObject = null;
    /**
     * progressDialog belongs to the openAlert path; pDialog is shared by scrollingnotification and
     * LoadContact, so whichever starts last owns it.
     */
    ProgressDialog progressDialog;
    private ProgressDialog pDialog;

    /**
     * appSharedPrefs holds the saved contacts. prefs first points at the operator-list preferences
     * and is later reassigned to LOGIN by addcustomer when it saves a balance.
     */
    SharedPreferences appSharedPrefs,prefs;
    Gson gson;
    Type type;
    List<SelectedUser> carsList;
    private ArrayList<String> datavalues;
    private ArrayAdapter<String> dataadpat;
    Type typetempval;
    ArrayList<String> datacard;
    List<String> sample;
    Set<String> set;
    List<SelectedUser> temp;
    SelectedUser obj;
    int position;
    int backPressCount;

    /**
     * mHandlerTask reposts itself after this delay, which is 120000 ms.
     */
    private static final int INTERVAL = 1000 * 60 * 2; //2 minutes
    ImageView callogimages,contacts,id_search_button,btnClrAmnt;
    ArrayList<SelectedUser> selectUsers;
    SearchView search;
     ContentResolver resolver;
    Cursor email;
    Cursor managedCursor;
    private String phoneNumber = null;
    /**
     * Call-log entries shown by the call-log picker. setCallLogs and getCallDetails both append to
     * it, and this class never clears it, so entries persist between dialog openings.
     */
    private List<CallData> list = new ArrayList<>();
    CallData calldata;
    private String callType = null;
    private String callDate = null;
    private String callDuration = null;
   AlertDialog alertDialog;
    private Date callDateTime = null;
    /**
     * conNames, conNumbers, conTime, conDate and conType are parallel lists filled by setCallLogs,
     * with one entry per call-log row at the same index.
     */
    private ArrayList<String> conNames;
    private ArrayList<String> conNumbers;
    private ArrayList<String> conTime;
    private ArrayList<String> conDate;
    Cursor phones;
     BackGroundTask mTask = null;
    private ArrayList<String> conType;
    ListView listadata;
    CustomAdapterNew adapterr;
     /**
      * re holds the first element of the reply's Response array while addcustomer copies its
      * fields.
      */
     JSONObject re,re1,re2;
     JSONObject json_data;
    JSONObject jsoner;
    JSONObject jObj = null;
    String incoming;
    Cursor curLog;
    String format5;
    SharedPreferences.Editor edit;
    String Status;
    String returnString;
    JSONObject responsejson;
   String[] networkid = { "0","MM", "MR", "MT", "RA", "RC", "RI", "RV", "RB" };

    ArrayList<String> Network=new ArrayList<String>();

    /**
     * A first back press (not a key repeat) moves the whole task to the background and reports the
     * key as handled. Any other key, or a repeated back, is passed to the host activity's
     * onKeyDown, and its answer is returned. A support Fragment has no onKeyDown callback of its
     * own, so this runs only when some other code calls it.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean flag=false;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

            getActivity().moveTaskToBack(true);
            flag = true;


        }
        else{
            flag=super.getActivity().onKeyDown(keyCode,event);
        }
        return flag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.datacardrecharge, container, false);

        // The LOGIN preferences supply the member id, type, name and credentials. A missing key
        // leaves its field null, and these fields are read later when requests are built.
        prefsloginsepearte = getActivity().getSharedPreferences("LOGIN", Context.MODE_PRIVATE);
        nameset = prefsloginsepearte.getString("name", null);
        balanceset = prefsloginsepearte.getString("balance", null);
        mobileset = prefsloginsepearte.getString("mobile", null);
        idset = prefsloginsepearte.getString("id", null);
        typeset = prefsloginsepearte.getString("type", null);
        parentset = prefsloginsepearte.getString("parent", null);
        passwordset = prefsloginsepearte.getString("pass", null);
        namepassset = prefsloginsepearte.getString("namepass", null);
        prefs=getActivity().getSharedPreferences("yourPrefsKey",getActivity().MODE_PRIVATE);
        try{
            if(prefs!=null)
            {
                // A JSON list of operator labels stored under this key. Without it, datacard stays
                // an empty list and the spinner shows only the Select entry.
                setdata = prefs.getString("yourKeyfordata", null);
            }
        } catch(Exception e){
            e.printStackTrace();
        }

        gson = new Gson();
        datacard = new ArrayList<String>();
        // The anonymous TypeToken subclass keeps the generic List<String> type, so Gson builds a
        // list of strings instead of raw objects.
        typetempval = new TypeToken<List<String>>() {}.getType();

        if(setdata!=null)
            datacard = gson.fromJson(setdata, typetempval);

        conNames = new ArrayList<String>();
        conNumbers = new ArrayList<String>();
        conTime = new ArrayList<String>();
        conDate = new ArrayList<String>();
        conType = new ArrayList<String>();

        // The call-log cursor is opened once here and consumed by setCallLogs. It is never
        // rewound, so only the first call-log dialog reads rows from it, and later dialogs reuse
        // the entries already in list.
        curLog = CallLogHelper.getAllCallLogs(getActivity().getContentResolver());
        callogimages = (ImageView)rootView.findViewById(R.id.callogimages);

        // The labels are copied into sample so that sample can be sorted while datacard keeps the
        // stored order.
        if(datacard!=null) {
            sample = new ArrayList<String>();
            sample.addAll(datacard);
        }

        jsonObject = new ArrayList<instanceReport>();
        selectUsers = new ArrayList<SelectedUser>();
        tl = (TableLayout) rootView.findViewById(R.id.mnpdaysales);

        refreshbtnfordatacard=(Button)rootView.findViewById(R.id.refreshbtnfordatacard);

        NoData = (TextView) rootView.findViewById(R.id.specialrechargereport);
        notfoundtable = (LinearLayout) rootView.findViewById(R.id.notfoundtable);
        // The call-log icon opens the picker built from curLog.
        callogimages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showchangeforlog();

            }
        });

        resolver = getActivity().getContentResolver();


        mnpspin=(Spinner)rootView.findViewById(R.id.datacardspinner);
        numberEditText=(EditText)rootView.findViewById(R.id.datacardmobiletext);

        id_search_button=(ImageView)rootView.findViewById(R.id.id_search_button);
        btnClrAmnt=(ImageView)rootView.findViewById(R.id.btnClrAmnt);
        amountEditText=(EditText)rootView.findViewById(R.id.datacardamttext);

        recharge=(Button)rootView.findViewById(R.id.datacardrechargeBtn);
        // Whatever report Sessiondata already holds is drawn right away; null or an empty list
        // shows the No Data Found message instead.
        parsedObject = Sessiondata.getInstance().getReportdata();

        // The table is redrawn by clearing every row, adding the header row, then adding the data
        // rows. Without the clear, each redraw would stack another copy of the table.
        tl.removeAllViews();
        addHeaders();
        addData();

        memid=idset;
        types=typeset;


        refreshbtnfordatacard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Refresh drops the cached report both in this list and in Sessiondata, so the
                // table is rebuilt only from the fresh reply.
                if (parsedObject != null) {

                    parsedObject.clear();
                }

                Sessiondata.getInstance().setReportdata(null);
                // The refresh sends a full date-and-time stamp, while the recharge button sends
                // only HH:mm:ss; both go out as the 'time' parameter.
                SimpleDateFormat df=new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                timestamp =df.format(Calendar.getInstance().getTime());
                // scrollingnotification shows a non-cancelable progress dialog, fetches in the
                // background and redraws the table in onPostExecute.
                new scrollingnotification().execute();
            }
        });


        datavalues=new ArrayList<String>();
        contacts=(ImageView)rootView.findViewById(R.id.contacts);

        // Contacts for the contact picker come from a Gson-serialised List<SelectedUser> stored
        // under MyObject in the default preferences. The empty-string default makes fromJson
        // return null, which leaves selectUsers empty.
        appSharedPrefs = PreferenceManager
                .getDefaultSharedPreferences(getActivity());

        gson = new Gson();
        type = new TypeToken<List<SelectedUser>>(){}.getType();
        //let us read JSON String from SharedPreferences and convert/parse to Java Object using Gson.
        String json = appSharedPrefs.getString("MyObject", "");
        carsList = gson.fromJson(json, type);
        selectUsers = new ArrayList<SelectedUser>();
        if(carsList!=null) {
            selectUsers.addAll(carsList);
        }

        // Labels are sorted case-insensitively and the Select placeholder goes to index 0. For
        // example, stored [beta, Alpha, Gamma] gives Select, Alpha, beta, Gamma. The recharge
        // button rejects the placeholder by its Select text.
        if(sample!=null) {

            Collections.sort(sample, StringAscComparator);
            datavalues.add("Select");
            datavalues.addAll(sample);
        }
        dataadpat = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item,datavalues);
        mnpspin.setAdapter(dataadpat);
        mnpspin.setSelection(0);

        mnpspin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int pos,
                                       long id) {

                // Each selection maps the label to the operator code later sent as 'network'. The
                // match is exact and case-sensitive. A label with no branch, Select included,
                // leaves codeformnp at its previous value, or null before any match.
                mnp = parent.getItemAtPosition(pos).toString();


                if (mnpspin.getSelectedItem().toString().equals("Aircel")) {
                    codeformnp = "RC";
                } else if (mnpspin.getSelectedItem().toString()
                        .equals("Airtel")) {
                    codeformnp = "RA";
                } else if (mnpspin.getSelectedItem().toString()
                        .equals("Airtel Spl")) {
                    codeformnp = "AS";
                } else if (mnpspin.getSelectedItem().toString()
                        .equals("BSNL Topup")) {
                    codeformnp = "RB";
                } else if (mnpspin.getSelectedItem().toString()
                        .equals("BSNL Validity")) {
                    codeformnp = "BV";
                } else if (mnpspin.getSelectedItem().toString()
                        .equals("Docomo Normal")) {
                    codeformnp = "RD";
                } else if (mnpspin.getSelectedItem().toString()
                        .equals("Docomo Spl")) {
                    codeformnp = "TD";
                } else if (mnpspin.getSelectedItem().toString()
                        .equals("Idea")) {
                    codeformnp = "RI";
                } else if (mnpspin.getSelectedItem().toString()
                        .equals("Loop Mobile")) {
                    codeformnp = "RL";
                } else if (mnpspin.getSelectedItem().toString()
                        .equals("MTNL")) {
                    codeformnp = "RP";
                } else if (mnpspin.getSelectedItem().toString()
                        .equals("MTS")) {
                    codeformnp = "RM";
                } else if (mnpspin.getSelectedItem().toString()
                        .equals("Reliance CDMA")) {
                    codeformnp = "RR";
                } else if (mnpspin.getSelectedItem().toString()
                        .equals("Reliance GSM")) {
                    codeformnp = "TR";
                } else if (mnpspin.getSelectedItem().toString()
                        .equals("Tata Indicom")) {
                    codeformnp = "TI";
                } else if (mnpspin.getSelectedItem().toString()
                        .equals("Uninor Spl")) {
                    codeformnp = "TU";
                } else if (mnpspin.getSelectedItem().toString()
                        .equals("Uninor Topup")) {
                    codeformnp = "RU";
                } else if (mnpspin.getSelectedItem().toString()
                        .equals("Videocon Spl")) {
                    codeformnp = "TE";
                } else if (mnpspin.getSelectedItem().toString()
                        .equals("Videocon Topup")) {
                    codeformnp = "RE";
                } else if (mnpspin.getSelectedItem().toString()
                        .equals("Vodafone")) {
                    codeformnp = "RV";
                }
                else if (mnpspin.getSelectedItem().toString()
                        .equals("Jio")) {
                    codeformnp = "RJ";
                }

                Log.d("datacode",""+codeformnp);
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        // start is the index where the edit began. Typing into an empty field (start 0) hides the
        // clear icon, and typing a second character (start 1) shows it. Deleting the only
        // remaining character (start 0) hides it again.
        amountEditText.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {}

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                if (start > 0) {

                    btnClrAmnt.setVisibility(View.VISIBLE);

                } else {
                    btnClrAmnt.setVisibility(View.GONE);

                }
            }
        });

        // Same start-index rule for the number field, driving id_search_button, which clears the
        // number when tapped.
        numberEditText.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {}

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                if (start > 0) {

                    id_search_button.setVisibility(View.VISIBLE);

                } else {
                    id_search_button.setVisibility(View.GONE);

                }
            }
        });

        // Tapping the clear icon empties the amount; the watcher above then hides the icon because
        // that edit starts at index 0.
        btnClrAmnt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                amountEditText.setText("");

            }
        });

        id_search_button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                numberEditText.setText("");

            }
        });

        // The contacts icon opens the searchable picker over the contacts loaded from preferences.
        contacts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                showchange();

            }
        });

        // Checks run in order, and the first failure shows a toast: Select operator, blank number,
        // fewer than 10 characters, blank amount, then an amount below 1. The length check counts
        // characters only, so '12345' fails and any 10 or more characters pass.
        recharge.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
               // Only the time of day is stamped here, unlike the refresh button's full
               // date-and-time stamp.
               SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
                timestamp =sdf.format(Calendar.getInstance().getTime());
                noval = numberEditText.getText().toString();
                amountval = amountEditText.getText().toString();

                if (mnpspin.getSelectedItem().toString().equals("Select")) {
                    Toast.makeText(getActivity().getApplicationContext(),
                            "Please Select Operator", Toast.LENGTH_SHORT)
                            .show();
                } else if (numberEditText.getText().toString().trim().equals("")) {
                    Toast.makeText(getActivity().getApplicationContext(),
                            "Enter Mobile Number", Toast.LENGTH_SHORT).show();
                } else if (noval.length() < 10) {
                    Toast.makeText(getActivity().getApplicationContext(),
                            "Please Enter valid number", Toast.LENGTH_SHORT).show();
                } else if (amountEditText.getText().toString().trim()
                        .equals("")) {
                    Toast.makeText(getActivity().getApplicationContext(),
                            "Enter Amount", Toast.LENGTH_SHORT).show();
                } else if (Integer.parseInt(amountval) < 1) {
                    Toast.makeText(
                            getActivity().getApplicationContext(),
                            "Amount must be greater than or equal to 1",
                            Toast.LENGTH_SHORT).show();
                }
                else
                {


                    // The cached report is cleared before the confirmation dialog opens, so the
                    // list Sessiondata serves is refilled from the recharge reply.
                    if (parsedObject != null) {

                        parsedObject.clear();
                        Sessiondata.getInstance().setReportdata(null);
                        Log.d("datacleared",""+ Sessiondata.getInstance().getReportdata());
                    }

                    try{
                    // showLocationDialogerror is the confirmation that leads to addcustomer;
                    // openAlert is the other confirm path.
                    showLocationDialogerror();
                }catch(Exception e){
                    e.printStackTrace();
                }


                }

            }

        });
        return rootView;
    }

    /**
     * Opens a dialog listing call-log entries; tapping one puts its normalised number into the
     * number field and closes the dialog. The adapter wraps the same list that setCallLogs appends
     * to.
     */
    private void showchangeforlog() {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());

        LayoutInflater layoutInflater1 = getActivity().getLayoutInflater();
        View dialogView = layoutInflater1.inflate(R.layout.loglistview, null);
        alertDialogBuilder.setView(dialogView);


        listadata = (ListView) dialogView.findViewById(R.id.contacts_list);
        setCallLogs(curLog);
        if(list!=null) {
            adapterr= new CustomAdapterNew(getActivity(), list);
        }
        listadata.setAdapter(adapterr);


        listadata.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String format4;
               CallData di = list.get(position);
                // Formatting characters are removed first, then a country prefix. '+91
                // 98765-43210' becomes '+919876543210' and then '9876543210'. '919876543210' (12
                // characters) loses its first two digits. Any other number has every '+' dropped
                // or is used as is.
                format4 = di.getCallnumber().replace("(","").replace(")","").replace("-","").replace(" ","");

                if (format4.startsWith("+91")){
                    format5 = format4.replace("+91","");
                }else if (format4.startsWith("+")){
                    format5 = format4.replace("+","");
                }else if (format4.startsWith("91") && format4.length() > 10){
                    // strip only the leading country code
                    format5 = format4.substring(2);
                }else if (format4.startsWith("")){
                    format5 = format4.replace("","");
                }
                Log.d("formatfirst",""+format5);

                numberEditText.setText(format5);
                if (numberEditText.getText().toString().length() > 0) {

                    id_search_button.setVisibility(View.VISIBLE);
                }

                // alertDialog is the field assigned just below; a row can only be tapped after
                // show(), so the field is set by then.
                alertDialog.dismiss();
            }
        });

        alertDialog = alertDialogBuilder.create();
        alertDialog.setCancelable(true);
        alertDialog.show();
    }

    /**
     * Walks the remaining rows of the cursor, adding one entry per row to each parallel con* list
     * and one CallData to list. Type '1' is labelled Incoming and every other type is labelled
     * Outgoing. A null cursor adds nothing.
     */
    private void setCallLogs(Cursor curLog) {

        if (curLog != null) {
            while (curLog.moveToNext()) {
                String callNumber = curLog.getString(curLog
                        .getColumnIndex(CallLog.Calls.NUMBER));
                conNumbers.add(callNumber);
                String callName = curLog.getString(curLog
                        .getColumnIndex(CallLog.Calls.CACHED_NAME));
                if (callName == null) {
                    conNames.add("Unknown");
                } else {
                    conNames.add(callName);
                }
                String callDate = curLog.getString(curLog
                        .getColumnIndex(CallLog.Calls.DATE));
                // DATE holds epoch milliseconds and is shown as dd-MMM-yyyy HH:mm in the device's
                // time zone; the duration is kept as the raw string from the provider.
                SimpleDateFormat formatter = new SimpleDateFormat(
                        "dd-MMM-yyyy HH:mm");
                String dateString = formatter.format(new Date(Long
                        .parseLong(callDate)));
                conDate.add(dateString);
                String callType = curLog.getString(curLog
                        .getColumnIndex(CallLog.Calls.TYPE));
                if (callType.equals("1")) {
                    incoming = "Incoming";
                    conType.add("Incoming");
                } else {
                    incoming = "Outgoing";
                    conType.add("Outgoing");
                }
                String callTime = curLog.getString(curLog
                        .getColumnIndex(CallLog.Calls.DURATION));
                conTime.add(callTime);

                calldata = new CallData(incoming, callNumber, dateString, callTime);

                list.add(calldata);
            }

        }
    }

    /**
     * Fills list from the call log, newest first, when READ_CALL_LOG is granted. The type codes
     * map to INCOMING, OUTGOING or MISSED, and any other code leaves the direction null. Without
     * the permission it runs the query but reads no rows.
     */
    public void getCallDetails() {

        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CALL_LOG) != PackageManager.PERMISSION_GRANTED) {

            String strOrder = CallLog.Calls.DATE + " DESC";
            managedCursor = getActivity().getContentResolver().query(CallLog.Calls.CONTENT_URI, null, null, null, strOrder);
        }
        else {

            String strOrder = CallLog.Calls.DATE + " DESC";
            managedCursor = getActivity().getContentResolver().query(CallLog.Calls.CONTENT_URI, null, null, null, strOrder);

            int number = managedCursor.getColumnIndex(CallLog.Calls.NUMBER);
            int type = managedCursor.getColumnIndex(CallLog.Calls.TYPE);
            int date = managedCursor.getColumnIndex(CallLog.Calls.DATE);
            int duration = managedCursor.getColumnIndex(CallLog.Calls.DURATION);

            while (managedCursor.moveToNext()) {
                phoneNumber = managedCursor.getString(number);
                callType = managedCursor.getString(type);
                callDate = managedCursor.getString(date);
                SimpleDateFormat formatter = new SimpleDateFormat(
                        "dd-MMM-yyyy HH:mm");
                String dateString = formatter.format(new Date(Long
                        .parseLong(callDate)));
                callDateTime = new Date(Long.valueOf(callDate));
                callDuration = managedCursor.getString(duration);
                String dir = null;
                int dircode = Integer.parseInt(callType);
                switch (dircode) {
                    case CallLog.Calls.INCOMING_TYPE:
                        dir = "INCOMING";
                        break;

                    case CallLog.Calls.OUTGOING_TYPE:
                        dir = "OUTGOING";
                        break;

                    case CallLog.Calls.MISSED_TYPE:
                        dir = "MISSED";
                        break;
                }

                CallData calldata = new CallData(dir, phoneNumber, dateString, callDuration);
                list.add(calldata);
            }
            // The cursor is closed here, on the granted path.
            managedCursor.close();
        }
    }


    /**
     * Confirm dialog for the thread-based submit. Submit shows a progress dialog, waits 3000 ms on
     * a new thread, starts BackGroundTask with the captured values, clears the inputs and
     * dismisses the progress dialog. No cancels the dialog.
     */
    private void openAlert(View view){

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setTitle("Confirm");
        alertDialogBuilder.setMessage("Number is :\t\t"+numberEditText.getText().toString()+"\n\nAmount is :\t\t"+amountEditText.getText().toString()+
                "\n\nSelected Network :\t\t"+mnpspin.getSelectedItem().toString());
        alertDialogBuilder.setPositiveButton("Submit",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                        progressDialog = ProgressDialog.show(getActivity(), "", "Processing...");
                        // The current orientation is locked while the request runs. The retry and
                        // cancel handlers, or a SUCCESS result, release it to SCREEN_ORIENTATION_SENSOR.
                        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        } else {
                            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        }
                        new Thread() {
                            public void run()
                            {
                                try{

                                    sleep(3000);
                                    Log.d("dataname",""+namepassset);

                                    // The parameters come from fields captured earlier: noval and
                                    // amountval from the recharge click, codeformnp from the
                                    // spinner, timestamp from the click, and the credentials from
                                    // LOGIN.
                                    ArrayList<NameValuePair> postParameters = new ArrayList<NameValuePair>();
                                    postParameters.add(new BasicNameValuePair("send",idset));
                                    postParameters.add(new BasicNameValuePair("number",noval));
                                    postParameters.add(new BasicNameValuePair("amount",amountval));
                                    postParameters.add(new BasicNameValuePair("network",codeformnp));
                                    postParameters.add(new BasicNameValuePair("deviceid", Sessiondata.getInstance().getDevicetoken()));
                                    postParameters.add(new BasicNameValuePair("version",Sessiondata.getInstance().getVersioncode()));
                                    postParameters.add(new BasicNameValuePair("time", timestamp));
                                    postParameters.add(new BasicNameValuePair("username",namepassset));
                                    postParameters.add(new BasicNameValuePair("password",passwordset));

                                    System.out.println("result"+numberEditText.getText().toString());
                                    System.out.println("result"+amountEditText.getText().toString());
                                    mTask = new BackGroundTask("https://www.rechargeportal.example/keyw_and_app_new.php",getActivity(),postParameters);

                                    mTask.execute();

                                    numberEditText.setText("");
                                    amountEditText.setText("");
                                    mnpspin.setSelection(0);
                                }catch(Exception e)
                                {

                                    Log.e("tag", e.getMessage());
                                }
                                progressDialog.dismiss();
                            }
                        }.start();
                    }
                });
        alertDialogBuilder.setNegativeButton("No",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();

    }
    /**
     * Shows the last reply's status, number and amount. OK reloads the report from Sessiondata
     * into the table, clears the inputs, resets the spinner to Select and copies the stored
     * balance into RechargeFragmentNavigation.tt1.
     */
    private void openAlertdup(View view) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setTitle("DataCard Recharge");
        alertDialogBuilder.setMessage("Status :\t\t"+status+"\n\nNumber :\t\t"+number+"\n\nAmount :\t\t"+amount);
        alertDialogBuilder.setPositiveButton("Ok",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                        parsedObject = Sessiondata.getInstance().getReportdata();
                        tl.removeAllViews();
                        addHeaders();
                        addData();
                        numberEditText.setText("");
                        amountEditText.setText("");
                        mnpspin.setSelection(0);
                        prefsloginsepearte = getActivity().getSharedPreferences("LOGIN", Context.MODE_PRIVATE);

                        // The stored balance is read into nameset, overwriting the name loaded in
                        // onCreateView.
                        nameset = prefsloginsepearte.getString("balance", null);
                        RechargeFragmentNavigation.tt1.setText(nameset);

                    }
                });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();

    }

    /**
     * Posts the given parameters through ParentsWebService on a background thread and reacts to
     * the status string it returns. FAILURE1 means the task was cancelled before it ran and is
     * ignored. FAILURE offers Retry or Cancel. SUCCESS for the recharge URL shows the reply
     * dialog, and any other string does nothing.
     */
    public class BackGroundTask extends AsyncTask<String, Context, String> {
        List<NameValuePair> postparams = new ArrayList<NameValuePair>();
        private Context mContext;
        String URL = null;

        public BackGroundTask(String url, Context context,
                              List<NameValuePair> params) {
            URL = url;
            mContext = context;
            postparams = params;

        }

        protected void onPreExecute() {

            super.onPreExecute();
            if (URL.trim().equals("https://www.rechargeportal.example/keyw_and_app_new.php")) {

            }

        }

        protected String doInBackground(String... params) {
            String aStatus="";

            // A task cancelled before doInBackground starts skips the web call and returns
            // FAILURE1.
            if (isCancelled()) {
                aStatus = "FAILURE1";
            } else {

                ParentsWebService aWebService = new ParentsWebService(URL,
                        postparams, mContext);

                aStatus=aWebService.getOfferDetails();
            }
            return aStatus;

        }

        protected void onPostExecute(final String result) {

            super.onPostExecute(result);
            System.out.println("result"+result);
            // Status strings are compared after trim, so trailing whitespace or a newline in the
            // reply still matches.
            if (result.trim().equals("FAILURE1")) {

            } else {
                if (result.trim().equals("FAILURE")) {
                    final AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
                    alertDialog.setTitle("Failed!");

                    alertDialog.setMessage("Error occured");


                    // setButton2 fills the negative slot and setButton the positive one. Retry
                    // builds a new task with the same URL and parameters, because an AsyncTask
                    // instance can run only once.
                    alertDialog.setButton2("Retry",new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            new BackGroundTask(URL, mContext,
                                    postparams).execute();
                            alertDialog.dismiss();

                            // Both buttons return the orientation to sensor control, releasing the
                            // lock taken in openAlert.
                            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                        }
                    });

                    alertDialog.setButton("Cancel",new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            alertDialog.dismiss();

                            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                        }
                    });


                    alertDialog.show();
                } else {
                    if (result.trim().equals("SUCCESS")) {
                        if (URL.trim().equals("https://www.rechargeportal.example/keyw_and_app_new.php")){

                            // The reply values come from ParentSession's static fields, the same
                            // ones addcustomer fills; they are copied into this fragment's fields
                            // before openAlertdup reads them.
                            String responsestatus = ParentSession.responsestatus;
                            Log.d("status",""+ParentSession.responsestatus);
                            DatacardRecharge.this.status=ParentSession.responsestatus;
                            number=ParentSession.responsenumber;
                            amount=ParentSession.responseamt;
                            String responsetxid=ParentSession.responsetxid;
                            openAlertdup(getView());
                            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);

                        }

                    }


                }
            }
        }
    }

    /**
     * Case-insensitive ascending order used to sort the operator labels: 'beta' sorts after
     * 'Alpha' and before 'Gamma'.
     */
    public static Comparator<String> StringAscComparator = new Comparator<String>() {
        @Override
        public int compare(String app1, String app2) {
            String stringName1 = app1;
            String stringName2 = app2;

            return stringName1.compareToIgnoreCase(stringName2);
        }
    };

    /**
     * Orders call entries by their date-time string in reverse, comparing the text character by
     * character, not as dates.
     */
    public static Comparator<CallData> StringNameDescComparator = new Comparator<CallData>() {

        public int compare(CallData app1, CallData app2) {
            CallData stringName1 = app1;
            CallData stringName2 = app2;

            return stringName2.getCalldatetime().compareToIgnoreCase(
                    stringName1.getCalldatetime());
        }
    };
    SelectedUserAdapter adapter;
    /**
     * Fetches the recharge report by posting member id, type, time, the fixed page and report
     * flags, and the version code. Each 'Recharge Report' row is parsed into jsonObject, and
     * onPostExecute stores the list in Sessiondata and redraws the table. A null reply returns
     * early, and onPostExecute still runs, drawing whatever jsonObject already holds.
     */
    public class scrollingnotification extends AsyncTask<String, String, String> {

        /**
         * Before starting background thread Show Progress Dialog
         * */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please wait While Processing ...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        /**
         * Loads the recharge report from the header service
         * */
        protected String doInBackground(String... args) {

            // Building Parameters
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("memid", idset));
            params.add(new BasicNameValuePair("type", typeset));
            params.add(new BasicNameValuePair("time", timestamp));
            params.add(new BasicNameValuePair("page", "Recharge"));
            params.add(new BasicNameValuePair("report", "Yes"));
            params.add(new BasicNameValuePair("version",Sessiondata.getInstance().getVersioncode()));

            // getting JSON string from URL
            jsoner = updatedata.makeHttpRequest(url_header, "POST", params);

            // Report data is cleared before parsing, so anything reading Sessiondata sees no
            // report until onPostExecute stores the new list.
            Sessiondata.getInstance().setReportdata(null);

            if (jsoner == null) {
                return null;
            }

            try {
                Amount = jsoner.getJSONArray("Header");
                for (int i = 0; i < Amount.length(); i++) {
                    JSONObject c = Amount.getJSONObject(i);

                    JSONObject mediaObj = Amount.getJSONObject(0);
                    JSONObject mediaObj1 = Amount.getJSONObject(1);

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try{
                Amount = jsoner.getJSONArray("Recharge Report");
            }catch(JSONException e){
                e.printStackTrace();
            }

            for (int j = 0; Amount != null && j < Amount.length(); j++) {
                try {

                    JSONObject jsonChildNode = Amount.getJSONObject(j);
                    // These keys (Number, Amount, Network, Status, Opid) differ from the
                    // RC-prefixed keys addcustomer reads. A row missing any of them throws, is
                    // skipped by the catch below, and the loop moves on to the next row.
                    String rcnumber = jsonChildNode.getString("Number");
                    String rcamount = jsonChildNode.getString("Amount");
                    String rnetowrk = jsonChildNode.getString("Network");
                    String rcstatus = jsonChildNode.getString("Status");
                    String accountno = jsonChildNode.getString("Opid");

                    // instanceReport takes status before network, unlike the order in which the
                    // values are read above.
                    newItemObject = new instanceReport(rcnumber, rcamount, rcstatus, rnetowrk, accountno);
                    Log.d("response admin",""+newItemObject);
                    jsonObject.add(newItemObject);





                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }



            return null;
        }

        /**
         * After completing background task Dismiss the progress dialog
         * **/
        protected void onPostExecute(String file_url) {
            // dismiss the dialog
            pDialog.dismiss();
            // onPostExecute runs on the UI thread, so the table views can be changed here.
            Sessiondata.getInstance().setReportdata(jsonObject);
            parsedObject =  Sessiondata.getInstance().getReportdata();
            tl.removeAllViews();

            addHeaders();
            addData();
        }

    }
    /**
     * Appends one header row with NETWORK, NUMBER, AMT, STATUS and OPID cells, matching addData's
     * column order, plus an empty sixth cell. It only appends, so callers clear tl first.
     */
    public void addHeaders(){

        /** Create a TableRow dynamically **/
        tr = new TableRow(getActivity());
        tr.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        tr.setBackgroundResource(R.drawable.tableborder);

        TextView Compdate = new TextView(getActivity());
        Compdate.setText("NETWORK");
        Compdate.setTextColor(Color.RED);
        Compdate.setTextSize(16);
        Compdate.setBackgroundResource(R.drawable.tableborder);
        Compdate.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT));

        Compdate.setPadding(15, 7, 15, 5);
        Compdate.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        tr.addView(Compdate);

        TextView compNo = new TextView(getActivity());
        compNo.setText("NUMBER");
        compNo.setTextColor(Color.RED);
        compNo.setTextSize(16);
        compNo.setBackgroundResource(R.drawable.tableborder);
        compNo.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT));
        compNo.setPadding(15, 7, 15, 5);
        compNo.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        tr.addView(compNo);

        TextView customerName = new TextView(getActivity());
        customerName.setText("AMT");
        customerName.setTextColor(Color.RED);
        customerName.setTextSize(16);
        customerName.setBackgroundResource(R.drawable.tableborder);
        customerName.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        customerName.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT));
        customerName.setPadding(15, 7, 15, 5);
        tr.addView(customerName);

        TextView CompAttendDate = new TextView(getActivity());
        CompAttendDate.setText("STATUS");
        CompAttendDate.setTextColor(Color.RED);
        CompAttendDate.setTextSize(16);
        CompAttendDate.setBackgroundResource(R.drawable.tableborder);

        CompAttendDate.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT));
        CompAttendDate.setPadding(15, 7, 15, 5);
        CompAttendDate.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        tr.addView(CompAttendDate);

        TextView OPID = new TextView(getActivity());
        OPID.setText("OPID");
        OPID.setTextColor(Color.RED);
        OPID.setTextSize(16);
        OPID.setBackgroundResource(R.drawable.tableborder);

        OPID.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT));
        OPID.setPadding(15, 7, 15, 5);
        OPID.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        tr.addView(OPID);

        LinearLayout dlinearLayout = new LinearLayout(getActivity());
        dlinearLayout.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT));
        dlinearLayout.setBackgroundResource(R.drawable.tableborder);

        tr.addView(dlinearLayout);

        /** Add row to TableLayout. **/
        tl.addView(tr, new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
    }

    /**
     * Adds one row per report entry in list order and hides the no-data views. A null or empty
     * parsedObject shows 'No Data Found' instead. The columns follow addHeaders: network, number,
     * amount, status, operator id.
     */
    public void addData(){

        Log.d("parsedobj",""+parsedObject);
        if(parsedObject!=null&&parsedObject.size()!=0){
            notfoundtable.setVisibility(View.GONE);
            NoData.setVisibility(View.GONE);
            for (int i = 0; i < parsedObject.size(); i++) {



                /** Create a TableRow dynamically **/
                tr = new TableRow(getActivity());
                tr.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
                tr.setBackgroundResource(R.drawable.tableborder);

                int i1 = i + 1;

                networkforinstannce = new TextView(getActivity());
                networkforinstannce.setText(parsedObject.get(i).getRcnetwork());
                networkforinstannce.setTextSize(12);
                networkforinstannce.setBackgroundResource(R.drawable.tableborder);
                networkforinstannce.setPadding(15,5,15,5);
                networkforinstannce.setTextColor(Color.BLACK);
                networkforinstannce.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
                networkforinstannce.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                tr.addView(networkforinstannce);


                numberforinstance = new TextView(getActivity());
                numberforinstance.setText(parsedObject.get(i).getRcnumber());
                numberforinstance.setTextColor(Color.BLACK);
                numberforinstance.setTextSize(12);
                numberforinstance.setBackgroundResource(R.drawable.tableborder);
                numberforinstance.setPadding(15,5,15,5);
                numberforinstance.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
                numberforinstance.setTypeface(Typeface.DEFAULT, Typeface.BOLD);

                tr.addView(numberforinstance);


                amountforinstance = new TextView(getActivity());
                amountforinstance.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                amountforinstance.setText(parsedObject.get(i).getRcamount());
                amountforinstance.setTextSize(12);
                amountforinstance.setGravity(Gravity.CENTER);
                amountforinstance.setBackgroundResource(R.drawable.tableborder);
                amountforinstance.setTextColor(Color.BLUE);
                amountforinstance.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                amountforinstance.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
                amountforinstance.setPadding(15, 5, 15, 5);

                tr.addView(amountforinstance);

                statusforinstance = new TextView(getActivity());
                statusforinstance.setText(parsedObject.get(i).getRcstatus());
                statusforinstance.setTextSize(12);
                statusforinstance.setBackgroundResource(R.drawable.tableborder);
                statusforinstance.setPadding(15, 5, 15, 5);
                // Status colour: SUCCESS is dark green, FAILED red and PENDING gold; any other
                // value keeps the default colour. equals is case-sensitive, so 'success' is not
                // coloured.
                if (parsedObject.get(i).getRcstatus().equals("SUCCESS")) {
                    statusforinstance.setTextColor(Color.parseColor("#006400"));
                } else if (parsedObject.get(i).getRcstatus().equals("FAILED")) {
                    statusforinstance.setTextColor(Color.RED);
                } else if (parsedObject.get(i).getRcstatus().equals("PENDING")) {
                    statusforinstance.setTextColor(Color.parseColor("#FFD700"));
                }
                statusforinstance.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
                statusforinstance.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                tr.addView(statusforinstance);

                opidforinstance = new TextView(getActivity());
                // Newlines in the operator id are removed, so 'AB\n12' shows as 'AB12' on one
                // line.
                String opidformat = parsedObject.get(i).getRcopid().toString().replace("\n","");
                opidforinstance.setText(opidformat);
                opidforinstance.setTextSize(12);
                opidforinstance.setBackgroundResource(R.drawable.tableborder);
                opidforinstance.setPadding(15, 5, 15, 5);
                opidforinstance.setTextColor(Color.BLACK);
                opidforinstance.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
                opidforinstance.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                tr.addView(opidforinstance);

                ShapeDrawable border = new ShapeDrawable(new RectShape());

                border.getPaint().setStyle(Paint.Style.STROKE);
                border.getPaint().setColor(Color.LTGRAY);

                /** Add row to TableLayout. **/
                tl.addView(tr, new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));



            }

        }
        else {

            notfoundtable.setVisibility(View.VISIBLE);
            NoData.setVisibility(View.VISIBLE);
            NoData.setTextColor(Color.BLUE);
            NoData.setBackgroundResource(R.drawable.tableborder);
            NoData.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            NoData.setText("No Data Found");

        }
    }
    String value;

    /**
     * Confirmation for the recharge path the button uses. It shows the number, amount and operator
     * label; OK starts addcustomer, and Cancel only closes the dialog.
     */
    private void showLocationDialogerror() {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Confirm");
        builder.setMessage("Number is :\t\t" + numberEditText.getText().toString() + "\n\nAmount is :\t\t" +
                amountEditText.getText().toString() + "\n\nSelected Network :\t\t" +
                mnpspin.getSelectedItem().toString());
        String positiveText = getString(android.R.string.ok);
        builder.setPositiveButton(positiveText,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        try {

                            // addcustomer reads the number and amount fields when its background
                            // step runs, so it sends whatever the fields hold at that moment.
                            new addcustomer().execute();
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                });


        String negativeText = getString(android.R.string.cancel);
        builder.setNegativeButton(negativeText,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

        AlertDialog dialog = builder.create();
        dialog.show();


    }
    /**
     * Sends the recharge request and handles the reply. doInBackground leaves the raw body in
     * response ('' after an exception, 'error' for a non-200 code) and always returns null, so
     * onPostExecute works from the response field, not from its argument.
     */
    class addcustomer extends AsyncTask<Void, String, String> {
        ProgressDialog pddialog;
        String response = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pddialog = new ProgressDialog(getActivity());

            pddialog.setTitle("Please Wait");
            pddialog.setMessage("While processing!!!!");
            pddialog.setCancelable(false);
            pddialog.show();


        }

        @Override
        protected String doInBackground(Void... arg0) {

            try{


                System.out.println("In Background...");
                // The permit-all policy applies only to the worker thread this runs on.
                if (Build.VERSION.SDK_INT > 9)
                {
                    StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                    StrictMode.setThreadPolicy(policy);
                }
                MultipartEntity reqEntity;
                URL url;


                try {
                    reqEntity = new MultipartEntity();
                    // idset, namepassset and passwordset come from the LOGIN preferences;
                    // codeformnp and timestamp were set by the spinner and the button.
                    reqEntity.addPart("send", new StringBody(idset));
                    reqEntity.addPart("number", new StringBody(numberEditText.getText().toString()));

                    reqEntity.addPart("amount", new StringBody(amountEditText.getText().toString()));
                    reqEntity.addPart("network", new StringBody(codeformnp));

                    reqEntity.addPart("deviceid", new StringBody(Sessiondata.getInstance().getDevicetoken()));
                    reqEntity.addPart("version",new StringBody(Sessiondata.getInstance().getVersioncode()));
                    reqEntity.addPart("time", new StringBody(timestamp));
                    reqEntity.addPart("username",new StringBody(namepassset));
                    reqEntity.addPart("password",new StringBody(passwordset));

                    url = new URL("https://www.rechargeportal.example/keyw_and_app_new.php");
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    // Connecting and reading may each take up to 80000 ms (80 s) before a timeout
                    // is thrown and caught below.
                    conn.setReadTimeout(80000 /* milliseconds */);
                    conn.setConnectTimeout(80000 /* milliseconds */);
                    conn.setRequestMethod("POST");
                    conn.setUseCaches(false);
                    conn.setDoInput(true);
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Connection", "Keep-Alive");
                    // The length and content type (with the multipart boundary) come from the
                    // entity, so the server can split the parts.
                    conn.addRequestProperty("Content-length", reqEntity.getContentLength()+ "");
                    conn.addRequestProperty(reqEntity.getContentType().getName(), reqEntity.getContentType().getValue());
                    OutputStream os = conn.getOutputStream();

                    reqEntity.writeTo(conn.getOutputStream());
                    os.close();
                    conn.connect();

                    // Only HTTP 200 keeps the body, read by convertInputStreamToString; any other
                    // code leaves response as 'error'.
                    if(conn.getResponseCode() == HttpURLConnection.HTTP_OK)
                    {
                        response = convertInputStreamToString(conn.getInputStream());

                        System.out.println("the result is " + response);
                        System.out.println("Conn_ResponseCode:" + conn.getResponseCode());// 200
                        System.out.println("Conn_response_Message:" + conn.getResponseMessage());

                    }
                    else
                    {
                        response="error";
                        System.out.println("The result is " + response);

                    }
                } catch (SocketException e) {
                    e.printStackTrace();
                }
            }catch(Exception e){
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The progress dialog is dismissed before parsing, so the toast or result dialog
            // appears on its own.
            pddialog.dismiss();

            try {
                jObj = new JSONObject(response);

                Status = "SUCCESS";
            } catch (JSONException e) {
                Status = "FAILURE";

            }

            try{
                // A body that is not a JSON object ('' and 'error' included) throws here; the
                // outer catch sets FAILURE and shows the 'Error occured' toast.
                JSONObject responsejson = new JSONObject(response);

                result1 = responsejson.getJSONArray("Response");

                // Only the first element of the Response array is read. Its txnid, amount, status
                // and number go to ParentSession's static fields and to this fragment's fields for
                // the result dialog.
                re = result1.getJSONObject(0);
                ParentSession.responsetxid =re.getString("txnid");
                ParentSession.responseamt =re.getString("amount");
                ParentSession.responsestatus =re.getString("status");
                ParentSession.responsenumber =re.getString("number");
                status=ParentSession.responsestatus;
                number=ParentSession.responsenumber;
                amount=ParentSession.responseamt;
                String responsetxid=ParentSession.responsetxid;
                String balance=ParentSession.balance;

                try {

                    // A balance that parses to a nonzero number, e.g. '250.75', is saved under
                    // 'balance' in LOGIN and in Sessiondata; '0' or '0.00' leaves the saved
                    // balance unchanged. Only NumberFormatException is caught here, so a missing
                    // balance key goes to the outer catch.
                    if(re.getString("balance")!= null){

                        if(Float.parseFloat(re.getString("balance"))!=0){

                            prefs = getActivity().getSharedPreferences("LOGIN", getActivity().MODE_PRIVATE);
                            edit = prefs.edit();

                            edit.putString("balance",re.getString("balance"));

                            edit.commit();
                            Sessiondata.getInstance().setBalance(re.getString("balance"));
                        }
                    }
                }catch (NumberFormatException e){
                    e.printStackTrace();
                }

                if (jObj.getJSONArray("Recharge Report").equals("Recharge Report")) {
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
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                } else {

                    // Each row is read with the RC-prefixed keys, and a row missing one is
                    // skipped. Sessiondata is handed jsonObject again after every added row.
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
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // The result dialog opens after the report is stored, so its OK handler can
                    // redraw from Sessiondata.
                    showLocationDialogstatusforrecharge();
                }
                Status = "SUCCESS";
            }catch(Exception e){
                e.printStackTrace();
                Status = "FAILURE";
                Toast.makeText(getActivity(), "Error occured", Toast.LENGTH_SHORT).show();
            }




        }
    }

    /**
     * Reads the stream to the end and joins the lines without separators: the lines '{"a":' and
     * '1}' give '{"a":1}', which still parses as JSON. An empty stream gives ''.
     */
    private static String convertInputStreamToString(InputStream inputStream) throws IOException {
        BufferedReader bufferedReader = new BufferedReader( new InputStreamReader(inputStream));
        String line = "";
        String result = "";
        while((line = bufferedReader.readLine()) != null)
            result += line;

        inputStream.close();
        return result;

    }

    /**
     * Result dialog for addcustomer, showing status, number and amount from the reply. OK redraws
     * the table from Sessiondata, clears both inputs and shows the saved balance in
     * RechargeFragmentNavigation.tt1. Any exception is printed. Unlike openAlertdup, it leaves the
     * spinner selection as it was.
     */
    private void showLocationDialogstatusforrecharge() {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("DataCard Recharge");
        builder.setMessage("Status :\t\t" + status + "\n\nNumber :\t\t" + number + "\n\nAmount :\t\t" + amount);
        String positiveText = getString(android.R.string.ok);
        builder.setPositiveButton(positiveText,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        try {

                            parsedObject = Sessiondata.getInstance().getReportdata();
                            tl.removeAllViews();
                            addHeaders();
                            addData();
                            numberEditText.setText("");
                            amountEditText.setText("");
                            prefsloginsepearte = getActivity().getSharedPreferences("LOGIN", Context.MODE_PRIVATE);

                            nameset = prefsloginsepearte.getString("balance", null);
                            RechargeFragmentNavigation.tt1.setText(nameset);

                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                });


        String negativeText = getString(android.R.string.cancel);
        builder.setNegativeButton(negativeText,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

        AlertDialog dialog = builder.create();
        dialog.show();


    }

    /**
     * Opens a searchable contact picker over selectUsers. Typing calls the adapter's filter, and
     * tapping a row puts the normalised number into the number field and closes the dialog.
     */
    private void showchange() {


        adapter = new SelectedUserAdapter(selectUsers,getActivity());

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());

        LayoutInflater layoutInflater = getActivity().getLayoutInflater();
        View dialogView = layoutInflater.inflate(R.layout.listview, null);
        alertDialogBuilder.setView(dialogView);


        listadata = (ListView) dialogView.findViewById(R.id.contacts_list);
        search = (SearchView) dialogView.findViewById(R.id.searchView);
        listadata.setAdapter(adapter);
        search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String arg0) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String arg0) {
                adapter.filter(arg0);
                return false;
            }
        });
        listadata.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
                String format;
                Log.e("search","here---------------- listener");
                SelectedUser data=selectUsers.get(i);
                Log.d("i values",""+data.getPhone());
                // Formatting is stripped and every '+91' removed: '+91 98765 43210' becomes
                // '9876543210'. '919876543210' (more than 10 characters) loses its first two
                // digits. Unlike the call-log picker, other numbers keep a leading '+'.
                format = data.getPhone().replace("(","").replace(")","").replace("-","").replace(" ","");
                String format2 = format.replace("+91","");


                if (format.startsWith("+91")){
                    format2 = format.replace("+91","");
                }else if (format.startsWith("91") && format.length() > 10){
                    // strip only the leading country code
                    format2 = format.substring(2);
                }
                Log.d("formatfirst",""+format2);

                numberEditText.setText(format2);
                if (numberEditText.getText().toString().length() > 0) {

                    id_search_button.setVisibility(View.VISIBLE);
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
     * Builds a SelectedUser for each row of the phones cursor, loading a thumbnail when the row
     * has a photo URI, then opens the contact picker. The contact id is stored through setEmail. A
     * null cursor only logs and adds nothing.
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
        @Override
        protected Void doInBackground(Void... voids) {

            if (phones != null) {
                Log.e("count", "" + phones.getCount());

                if (phones.getCount() == 0) {

                    Toast.makeText(getActivity(), "No contacts in your contact list.", Toast.LENGTH_LONG).show();


                }

                while (phones.moveToNext()) {
                    Bitmap bit_thumb = null;

                    String id = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
                    String name = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                    String phoneNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    String EmailAddr = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE));
                    String image_thumb = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_THUMBNAIL_URI));

                    try {
                        if (image_thumb != null) {
                            // A failed thumbnail load prints the IOException and leaves that
                            // contact without a picture.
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

            // The adapter is rebuilt here from selectUsers, and showchange then builds its own
            // adapter from the same list.
            adapter = new SelectedUserAdapter(selectUsers,getActivity());

            showchange();

        }
    }

    /**
     * A Handler created without a Looper binds to the thread that constructs the fragment;
     * mHandlerTask's repeats run there.
     */
    Handler mHandler = new Handler();

    /**
     * Runs the header poll once right away on the calling thread; mHandlerTask then repeats it
     * every INTERVAL (120000 ms) through mHandler.
     */
    void startRepeatingTask()
    {
        mHandlerTask.run();
    }
    /**
     * Each run schedules the next, so polling continues until this runnable's callbacks are
     * removed from mHandler.
     */
    Runnable mHandlerTask = new Runnable()
    {

        @Override
        public void run() {
            Log.d("calling from databasrd","call");
            attemptSignInforhrader(memid,types);

            mHandler.postDelayed(mHandlerTask, INTERVAL);
        }
    };
    /**
     * Queues a Volley POST of memid and type to header.php under the base_url string resource. The
     * reply goes to parseJsonforheader, and errors are only logged. The second argument is sent as
     * 'type'.
     */
    private void attemptSignInforhrader(String User, String Password) {

        // Building Parameters
        Map<String, String> params = new HashMap<String, String>();
        params.put("memid", User);
        params.put("type", Password);

        CustomJsonObjRequest obj = new CustomJsonObjRequest(Request.Method.POST,
                getResources().getString(R.string.base_url)+"header.php", params,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject json) {
                        Log.d("userreposeforresponse", "" + json.toString());
                        parseJsonforheader(json);
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError response) {
                VolleyLog.d("volley", "Error: " + response.getMessage());

            }
        }) {

        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(obj);
    }
    /**
     * Stores each Header entry's 'header' value in Sessiondata and shows it in TextView03, so with
     * several entries the last one stays displayed. An entry without the key throws, which ends
     * the loop at that entry.
     */
    private void parseJsonforheader(JSONObject json) {

        // Updating parsed JSON  values by looping through each array
        try {

            JSONArray opParams = json.getJSONArray("Header");
            for (int i = 0; i < opParams.length(); i++) {
                JSONObject obj = opParams.getJSONObject(i);
                Log.d("objvalue",""+obj);
                String id = obj.getString("header");
                Sessiondata.getInstance().setHeadervalues(id);
                TextView03.setText(Sessiondata.getInstance().getHeadervalues());
            }
        }catch (JSONException e) {
            e.printStackTrace();
        }

    }

}
