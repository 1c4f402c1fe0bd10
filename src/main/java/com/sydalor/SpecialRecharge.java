/*
 * Lets a logged-in user submit mobile recharges on special operator codes and shows a table of
 * recent recharges. onCreateView reads login values and JSON-encoded lists from SharedPreferences,
 * fills the operator spinner, and builds the table from the report list held by Sessiondata.
 * Pressing recharge validates the form and asks for confirmation; addcustomer then posts a
 * multipart form and parses the reply into ParentSession fields, the Sessiondata report list and
 * the stored balance, and the status dialog redraws the table. The refresh button runs
 * scrollingnotification, which fetches the report again. The contact and call-log pickers put a
 * digits-only number into the number field.
 */
package com.sydalor;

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

public class SpecialRecharge extends Fragment  {
    /**
     * Editor opened on the LOGIN preferences in addcustomer.onPostExecute to store the balance
     * returned by a recharge.
     */
    SharedPreferences.Editor edit;
    /**
     * Points to the "yourPrefsKey" file in onCreateView, where the special operator list is read,
     * and is later reassigned to the LOGIN file when a balance is saved.
     */
    SharedPreferences prefs;
    /**
     * amount, status and number are copied from the ParentSession response fields after a recharge
     * and shown in the result dialogs.
     */
    String amount;
    String status;
    String number;
    Cursor email,managedCursor,phones;
    /**
     * Number picked from the call log after brackets, dashes, spaces and a country prefix are
     * removed, ready for the number field.
     */
    String format5;
    JSONObject re2;
    /**
     * Contacts shown in the picker; loaded from the JSON under "MyObject" in the default
     * preferences, and LoadContact appends to it.
     */
    ArrayList<SelectedUser> selectUsers;
    List<SelectedUser> temp;
    List<SelectedUser> carsList;
    Gson gson;
    Type type;
    SelectedUser obj;
    SharedPreferences appSharedPrefs;
    AlertDialog alertDialog;
    SelectedUserAdapter adapter;
    SearchView search;
    ListView listadata;
    ProgressDialog progressDialog;
    String nameset;
    /**
     * memid and types copy idset and typeset so the repeating header task can send them.
     */
    String balanceset,memid,types;
    /**
     * Copy of the operator names decoded from preferences, sorted before it fills the spinner.
     */
    List<String> sample;
    ArrayList<String> specialdata;
    /**
     * setspecial is the raw JSON string of operator names; mnp holds the spinner text last
     * selected.
     */
    String setspecial,mnp;
    TextView TextView03;
    String mobileset;
    String idset;
    /**
     * codeformnp is the operator code sent as the "network" field; noval and amountval capture the
     * form values when recharge is pressed.
     */
    String typeset,codeformnp,noval,amountval;
    String namepassset;
    String passwordset;
    /**
     * timestamp uses "HH:mm:ss" when set by the recharge button and "yyyy/MM/dd HH:mm:ss" when set
     * by refresh, and is sent as the "time" field.
     */
    String parentset,timestamp;
    /**
     * Set to "SUCCESS" or "FAILURE" while addcustomer parses the reply.
     */
    String Status;
    TextView amountforinstance;
    TextView statusforinstance,NoData;
    TextView numberforinstance;
    TextView opidforinstance;
    TextView slno;
    ImageView contacts,id_search_button,id_search_buttonfornumber;
    Set<String> set;
    private ArrayList<String> conNames;
    private ArrayList<String> conNumbers;
    private ArrayList<String> conTime;
    private ArrayList<String> conDate;
    private ArrayList<String> conType;
    private ArrayAdapter<String> specialadapt;
    private ArrayList<String> specialvalue;
    Button recharge,refreshbtnfospl;
    TableLayout tl;
    TextView networkforinstannce;
    TableRow tr;
    /**
     * JSONParser used by scrollingnotification to post the report request and read the JSON reply.
     */
    JSONParser updatedata = new JSONParser();
    private ProgressDialog pDialog;
    private static String url_header = "https://www.rechargeportal.example/android/header.php";
    instanceReport newItemObject = null;
    /**
     * Delay between runs of the header polling task: 2 * 60 * 1000 = 120000 ms, two minutes.
     */
    private static final int INTERVAL = 2 * 60 * 1000;
    int position;
    /**
     * Call-log cursor opened once in onCreateView and read forward by setCallLogs.
     */
    Cursor curLog;
    ContentResolver resolver;
    /**
     * Report rows built from server replies; both addcustomer and scrollingnotification append to
     * it and hand it to Sessiondata.
     */
    ArrayList<instanceReport> jsonObject;
    ImageView callogimages;
    JSONArray Amount = null;
    LinearLayout daysalestable;
    String[] networkid = {"0", "SC", "SA", "SB", "SV", "SD", "SD", "SI", "SM", "SR", "SV"};
    /**
     * Sorts operator names A to Z ignoring case, so "spl airtel" and "Spl BSNL" compare as "spl
     * airtel" and "spl bsnl" and the Airtel entry comes first.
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
     * Orders CallData newest-looking first by comparing the formatted date strings in reverse,
     * ignoring case; the comparison is on text, so a string starting "12-" sorts ahead of one
     * starting "05-" whatever the month or year.
     */
    public static Comparator<CallData> StringNameDescComparator = new Comparator<CallData>() {
        @Override
        public int compare(CallData app1, CallData app2) {
            CallData stringName1 = app1;
            CallData stringName2 = app2;
            return stringName2.getCalldatetime().compareToIgnoreCase(stringName1.getCalldatetime());
        }
    };
    /**
     * CallData rows filled by setCallLogs and getCallDetails and shown in the call-log picker.
     */
    private List<CallData> list = new ArrayList<>();
    /**
     * Scratch values overwritten for each row read in getCallDetails.
     */
    private String phoneNumber = null,callType = null,callDate = null,callDuration = null;
    String incoming;
    CallData calldata;
    private Date callDateTime = null;
    /**
     * Last BackGroundTask started from the confirmation thread in openAlert.
     */
    BackGroundTask mTask = null ;
    Type typetempval;
    JSONArray result1 = null;
    JSONObject json_data,jObj = null,jsoner;
    List<instanceReport> parsedObject;
    /**
     * Static, so these views are shared by every instance of the fragment and are the ones the
     * worker threads and tasks read and clear.
     */
    static EditText amountEditText,numberEditText;
    static Spinner mnpspin;
    String value;
    String returnString;
    JSONObject re,re1,responsejson;
    CustomAdapterNew adapterr;

    /**
     * On a first back press it sends the whole task to the background and returns true; held-down
     * repeats and other keys go to the activity's own onKeyDown and its result is returned.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isBackPressed = true;
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            getActivity().moveTaskToBack(true);
        } else {
            isBackPressed = super.getActivity().onKeyDown(keyCode, event);
        }
        return isBackPressed;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.specialrecharge, container, false);
        // LOGIN preferences hold the session values captured at sign-in; any missing key yields
        // null here.
        prefsloginsepearte = getActivity().getSharedPreferences("LOGIN", Context.MODE_PRIVATE);
        nameset = prefsloginsepearte.getString("name", null);
        balanceset = prefsloginsepearte.getString("balance", null);
        mobileset = prefsloginsepearte.getString("mobile", null);
        idset = prefsloginsepearte.getString("id", null);
        typeset = prefsloginsepearte.getString("type", null);
        passwordset = prefsloginsepearte.getString("pass", null);
        parentset = prefsloginsepearte.getString("parent", null);
        namepassset = prefsloginsepearte.getString("namepass", null);

        prefs = getActivity().getSharedPreferences("yourPrefsKey", Context.MODE_PRIVATE);
        gson = new Gson();

        /* Special Numbers */
        specialdata = new ArrayList<String>();
        // Reading the stored operator list is wrapped so a preference read error only prints a
        // stack trace and leaves setspecial null.
        try {
            if (prefs != null) {
                setspecial = prefs.getString("yourKeyforspecial", null);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A TypeToken keeps the full List<String> type, which Gson needs because the generic
        // argument is erased at runtime.
        typetempval = new TypeToken<List<String>>() {
        }.getType();
        // Without a stored string, specialdata stays the empty list created above and the spinner
        // gets no operator names.
        if (setspecial != null) {
            specialdata = gson.fromJson(setspecial, typetempval);
        }
        if(specialdata != null )
        {
            sample = new ArrayList<String>();
            sample.addAll(specialdata);
        }

        jsonObject = new ArrayList<instanceReport>();
        memid = idset;
        types = typeset;
        appSharedPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        gson = new Gson();
        type = new TypeToken<List<SelectedUser>>() {
        }.getType();
        // Defaults to an empty string when nothing is stored; the null check below keeps
        // selectUsers an empty list in that case.
        String json = appSharedPrefs.getString("MyObject", "");
        carsList = gson.fromJson(json, type);
        selectUsers = new ArrayList<>();
        if (carsList != null) {
            selectUsers.addAll(carsList);
        }

        tl = (TableLayout) rootView.findViewById(R.id.mspldaysales);
        callogimages=(ImageView)rootView.findViewById(R.id.callogimages);
       daysalestable=(LinearLayout)rootView.findViewById(R.id.notfoundtable);
        NoData=(TextView)rootView.findViewById(R.id.specialrechargereport);
        refreshbtnfospl=(Button)rootView.findViewById(R.id.refreshbtnfospl);
        conNames = new ArrayList<String>();
        conNumbers = new ArrayList<String>();
        conTime = new ArrayList<String>();
        conDate = new ArrayList<String>();
        conType = new ArrayList<String>();
        // The call log is queried once here; the picker later reads this same cursor forward
        // instead of querying again.
        curLog = CallLogHelper.getAllCallLogs(getActivity().getContentResolver());
        resolver = getActivity().getContentResolver();
        contacts = (ImageView) rootView.findViewById(R.id.contacts);
        mnpspin = (Spinner) rootView.findViewById(R.id.specialspinner);
        numberEditText = (EditText) rootView.findViewById(R.id.specialmobiletext);
        amountEditText = (EditText) rootView.findViewById(R.id.specialamttext);
        id_search_button=(ImageView)rootView.findViewById(R.id.id_search_button);
        id_search_buttonfornumber=(ImageView)rootView.findViewById(R.id.id_search_buttonfornumber);
        recharge = (Button) rootView.findViewById(R.id.specialrechargeBtn);
        specialvalue = new ArrayList<String>();
        parsedObject = new ArrayList<instanceReport>();
        // Replaces the new list on the previous line with whatever report list Sessiondata holds,
        // which may be null; addData handles null by showing "No Data Found".
        parsedObject = Sessiondata.getInstance().getReportdata();
        // Removing all views first, then adding the header row before the data rows, keeps the
        // header on top and avoids duplicate rows when the table is rebuilt.
        tl.removeAllViews();
        addHeaders();
        addData();

        refreshbtnfospl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refresh empties the current report list and the session copy before fetching, so
                // the table shows only what the server sends back.
                if (parsedObject != null) {
                    parsedObject.clear();
                }
                Sessiondata.getInstance().setReportdata(null);
                // Refresh stamps the full date and time, while the recharge button stamps only the
                // time of day.
                timestamp = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(Calendar.getInstance().getTime());
                new scrollingnotification().execute();
            }
        });



        callogimages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showchangeforlog();
            }
        });

        // "Select" goes at index 0 only when operator names exist; the recharge check looks for
        // that exact text to detect that no operator was picked.
        if (sample != null) {
            Collections.sort(sample, StringAscComparator);
            specialvalue.add("Select");
            specialvalue.addAll(sample);
        }
        specialadapt = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, specialvalue);
        mnpspin.setAdapter(specialadapt);
        mnpspin.setSelection(0);

        // Maps the chosen display name to the network code sent with the recharge; "Select" or any
        // name not listed leaves codeformnp at its previous value.
        mnpspin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int pos,
                                       long id) {
                mnp = parent.getItemAtPosition(pos).toString();
                position = mnpspin.getSelectedItemPosition();

                if (mnpspin.getSelectedItem().toString().equals("Spl Aircel")) {
                    codeformnp = "SC";
                } else if (mnpspin.getSelectedItem().toString().equals("Spl Airtel")) {
                    codeformnp = "SA";
                } else if (mnpspin.getSelectedItem().toString().equals("Spl BSNL")) {
                    codeformnp = "SB";
                } else if (mnpspin.getSelectedItem().toString().equals("Spl BSNL Validity")) {
                    codeformnp = "SL";
                } else if (mnpspin.getSelectedItem().toString().equals("Spl Docomo Normal")) {
                    codeformnp = "SD";
                } else if (mnpspin.getSelectedItem().toString().equals("Spl Docomo Spl")) {
                    codeformnp = "ST";
                } else if (mnpspin.getSelectedItem().toString().equals("Spl Idea")) {
                    codeformnp = "SI";
                } else if (mnpspin.getSelectedItem().toString().equals("Spl MTS")) {
                    codeformnp = "SM";
                } else if (mnpspin.getSelectedItem().toString().equals("Spl Reliance")) {
                    codeformnp = "SR";
                } else if (mnpspin.getSelectedItem().toString().equals("Spl Vodafone")) {
                    codeformnp = "SV";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // onTextChanged receives the start index of the change as i, so the clear button shows
        // only when the edit starts past the first character: typing "5" into an empty field
        // (start 0) hides it, typing "0" after it (start 1) shows it.
        amountEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                if(i>0){
                    id_search_buttonfornumber.setVisibility(View.VISIBLE);
                }
                else {
                    id_search_buttonfornumber.setVisibility(View.GONE);
                }
            }
            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Same start-index rule for the number field's clear button: an edit at index 0, including
        // deleting the last remaining character, hides it.
        numberEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                if(i>0){
                    id_search_button.setVisibility(View.VISIBLE);
                }
                else {
                    id_search_button.setVisibility(View.GONE);
                }
            }
            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Each clear button empties its own field; the text watcher then hides the button because
        // that deletion starts at index 0.
        id_search_buttonfornumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                amountEditText.setText("");
            }
        });
        id_search_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                numberEditText.setText("");
            }
        });
        // Opens the contact picker built from selectUsers.
        contacts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showchange();

            }
        });

        // Checks run in order and the first failure shows a toast and stops: operator still
        // "Select", empty number, number shorter than 10 characters, empty amount, amount below 1.
        // For example "9876" fails the length check, and amount "0" parses to 0 and fails the last
        // check.
        recharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                timestamp = new SimpleDateFormat("HH:mm:ss").format(Calendar.getInstance().getTime());
                noval=numberEditText.getText().toString();
                amountval=amountEditText.getText().toString();

                if (mnpspin.getSelectedItem().toString().equals("Select")) {
                    Toast.makeText(getActivity().getApplicationContext(), "Please Select Operator", Toast.LENGTH_SHORT).show();
                } else if (numberEditText.getText().toString().trim().equals("")) {
                    Toast.makeText(getActivity().getApplicationContext(), "Enter Mobile Number", Toast.LENGTH_SHORT).show();
                } else if (noval.length() < 10) {
                    Toast.makeText(getActivity().getApplicationContext(), "Please Enter valid mobile number", Toast.LENGTH_SHORT).show();
                } else if (amountEditText.getText().toString().trim().equals("")) {
                    Toast.makeText(getActivity().getApplicationContext(), "Enter Amount", Toast.LENGTH_SHORT).show();
                } else if(Integer.parseInt(amountval)<1){
                    Toast.makeText(getActivity().getApplicationContext(),"Amount must be greater than or equal to 1", Toast.LENGTH_SHORT).show();
                }
                else {
                    // Clearing the report list and the session copy before sending means the table
                    // is rebuilt only from the reply to this recharge.
                    if (parsedObject != null) {
                        parsedObject.clear();
                        Sessiondata.getInstance().setReportdata(null);
                    }
                    try{
                        // The confirmation dialog starts the actual request; any exception while
                        // building it is only printed.
                        showLocationDialogerror();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

            }
            });

        return rootView;

        }

    /**
     * LOGIN preferences handle, reopened by the result dialogs to read the updated balance.
     */
    SharedPreferences prefsloginsepearte;
    /**
     * Confirmation dialog that, on Submit, shows a progress dialog, locks the orientation and on a
     * new thread waits 3 seconds, then starts BackGroundTask with the form values; BackGroundTask
     * unlocks the orientation once it has a result.
     */
    private void openAlert(View view) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setTitle("Confirm");
        alertDialogBuilder
                .setMessage("Number is :\t\t" + numberEditText.getText().toString() + "\n\nAmount is :\t\t" + amountEditText.getText().toString() + "\n\nSelected Network :\t\t" + mnpspin.getSelectedItem().toString());
        alertDialogBuilder.setPositiveButton("Submit", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                progressDialog = ProgressDialog.show(getActivity(), "", "Processing...");
                // Locking to the current orientation keeps a rotation from recreating the activity
                // while the request is in flight.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                } else {
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

                }
                new Thread() {
                    public void run() {
                        try {

                            sleep(3000);
                            // Field names here match the multipart parts sent by addcustomer,
                            // using the number and amount captured when recharge was pressed.
                            List<NameValuePair> postParameters = new ArrayList<NameValuePair>();
                            postParameters.add(new BasicNameValuePair("send", idset));
                            postParameters.add(new BasicNameValuePair("number", noval));
                            postParameters.add(new BasicNameValuePair("amount", amountval));
                            postParameters.add(new BasicNameValuePair("network", codeformnp));
                            postParameters.add(new BasicNameValuePair("username", namepassset));
                            postParameters.add(new BasicNameValuePair("password", passwordset));
                            postParameters.add(new BasicNameValuePair("deviceid", Sessiondata.getInstance().getDevicetoken()));
                            postParameters.add(new BasicNameValuePair("version", Sessiondata.getInstance().getVersioncode()));
                            postParameters.add(new BasicNameValuePair("time", timestamp));
                            System.out.println("result" + numberEditText.getText().toString());
                            System.out.println("result" + amountEditText.getText().toString());
                            mTask = new BackGroundTask("https://www.rechargeportal.example/keyw_and_app_new.php", getActivity(), postParameters);
                            mTask.execute();
                            // The form is cleared and the spinner reset as soon as the task is
                            // started, before any reply arrives.
                            numberEditText.setText("");
                            amountEditText.setText("");
                            mnpspin.setSelection(0);
                        } catch (Exception e) {
                            Log.e("tag", e.getMessage());
                        }
                        // The progress dialog is dismissed on every path through the thread,
                        // including after an exception.
                        progressDialog.dismiss();
                    }
                }.start();
            }
        });
        alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Reads every row left in the cursor into CallData: number, cached name with "Unknown" for
     * null, date formatted from the epoch milliseconds in the DATE column, and duration. TYPE "1"
     * is labelled Incoming and any other value Outgoing. Because the cursor is never moved back, a
     * second call finds no rows and adds nothing.
     */
    private void setCallLogs(Cursor curLog) {
        if (curLog!= null) {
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

                // DATE holds milliseconds since the epoch; Long.parseLong turns it into a Date
                // that is formatted with the pattern dd-MMM-yyyy HH:mm.
                SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy HH:mm");
                String dateString = formatter.format(new Date(Long.parseLong(callDate)));
                conDate.add(dateString);
                if (curLog.getString(
                        curLog.getColumnIndex(CallLog.Calls.TYPE)).equals("1")) {
                    incoming = "Incoming";
                    conType.add("Incoming");
                } else {
                    incoming = "Outgoing";
                }
                conType.add("Outgoing");
                String callDuration = curLog.getString(curLog
                        .getColumnIndex(CallLog.Calls.DURATION));
                conTime.add(callDuration);

                calldata = new CallData(incoming, callNumber, dateString, callDuration);
                list.add(calldata);
            }
        }
    }

    /**
     * Shows the call log in a dialog; tapping an entry puts its cleaned number into the number
     * field and closes the dialog.
     */
    private void showchangeforlog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.loglistview, null);
        alertDialogBuilder.setView(dialogView);
        listadata = (ListView) dialogView.findViewById(R.id.contacts_list);
        // Loading the rows before creating the adapter lets the dialog open with the list already
        // filled.
        setCallLogs(curLog);
        if(list != null){
            adapterr = new CustomAdapterNew(getActivity(), list);
        }
        listadata.setAdapter(adapterr);
        listadata.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Removes brackets, dashes and spaces, then drops a country prefix: "+91 (12)
                // 345-67890" becomes "+911234567890" and then "1234567890"; "911234567890" has 12
                // characters and starts with "91", so substring(2) gives "1234567890". Note that
                // replace removes every occurrence, not only the leading one.
                String format4 = list
                        .get(position).getCallnumber().replace("(", "").replace(")", "").replace("-", "").replace(" ", "");
                if (format4.startsWith("+91")) {
                    format5 = format4.replace("+91", "");
                } else if (format4.startsWith("+")) {
                    format5 = format4.replace("+", "");
                } else if (format4.startsWith("91") && format4.length() > 10) {
                    format5 = format4.substring(2);
                } else if (format4.startsWith("")) {
                    format5 = format4.replace("", "");
                }

                Log.d("formatfirst", "" + format5);
                numberEditText.setText(format5);
                if(numberEditText.getText().toString().length()>0){
                    id_search_button.setVisibility(View.VISIBLE);
                }
                // alertDialog is the field assigned below when this dialog is created, so the
                // click closes this same dialog.
                alertDialog.dismiss();
            }
        });

        alertDialog = alertDialogBuilder.create();
        alertDialog.setCancelable(true);
        alertDialog.show();
    }

   /**
    * Queries the call log newest first. When READ_CALL_LOG is reported granted, each row's type
    * code is mapped to OUTGOING, INCOMING or MISSED (any other code leaves dir null), added to
    * list as CallData, and the cursor is closed; otherwise only the query runs and its cursor is
    * kept in managedCursor.
    */
   public void getCallDetails() {
       if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.READ_CALL_LOG) != PackageManager.PERMISSION_GRANTED) {
           String queryString = CallLog.Calls.DATE + " DESC";
           managedCursor = getActivity().getContentResolver().query(CallLog.Calls.CONTENT_URI, null, null, null, queryString);
       } else {
           String queryString = CallLog.Calls.DATE + " DESC";
           managedCursor = getActivity().getContentResolver().query(CallLog.Calls.CONTENT_URI, null, null, null, queryString);
           int number = managedCursor.getColumnIndex(CallLog.Calls.NUMBER);
           int type = managedCursor.getColumnIndex(CallLog.Calls.TYPE);
           int date = managedCursor.getColumnIndex(CallLog.Calls.DATE);
           int duration = managedCursor.getColumnIndex(CallLog.Calls.DURATION);
           while (managedCursor.moveToNext()) {
               phoneNumber = managedCursor.getString(number);
               callType = managedCursor.getString(type);
               callDate = managedCursor.getString(date);
               SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy HH:mm");
               // callDate is parsed twice: once for the display string and once into callDateTime.
               String dateString = formatter.format(new Date(Long.parseLong(callDate)));
               callDateTime = new Date(Long.valueOf(callDate));
               callDuration = managedCursor.getString(duration);
               String dir = null;
               int cTypeCode = Integer.parseInt(callType);

               switch (cTypeCode) {
                   case CallLog.Calls.OUTGOING_TYPE:
                       dir = "OUTGOING";
                       break;

                   case CallLog.Calls.INCOMING_TYPE:
                       dir = "INCOMING";
                       break;

                   case CallLog.Calls.MISSED_TYPE:
                       dir = "MISSED";
                       break;
               }
               CallData calldata = new CallData(dir, phoneNumber, dateString, callDuration);
               list.add(calldata);

           }
           managedCursor.close();
       }
    }

  /**
   * Contact picker: the list is filtered as the search text changes, and tapping an entry puts a
   * cleaned number into the number field.
   */
  private void showchange() {
        adapter = new SelectedUserAdapter(selectUsers,getActivity());
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.listview, null);
            alertDialogBuilder.setView(dialogView);
            listadata = (ListView) dialogView.findViewById(R.id.contacts_list);
            search = (SearchView) dialogView.findViewById(R.id.searchView);
            listadata.setAdapter(adapter);
            search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String query) {
                    // The filter is applied through the adapter; onQueryTextSubmit returns false,
                    // so a submit is left to the SearchView's default handling.
                    adapter.filter(query);
                    return false;
                }
            });

        listadata.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Log.e("search", "here---------------- listener");
                SelectedUser data = selectUsers.get(i);
                Log.d("i values",""+data.getPhone());
                String  format4= data.getPhone().replace("(", "").replace(")", "").replace("-", "").replace(" ","");
                // Every "+91" is removed first; a number that has no "+91" but starts with "91"
                // and is longer than 10 characters loses those two digits, so "911234567890"
                // becomes "1234567890", while a 10-character "9112345678" is kept as is.
                String format5 = format4.replace("+91", "");
                if(format4.startsWith("+91")){
                    format5 = format4.replace("+91", "");
                }else if(format4.startsWith("91") && format4.length() > 10){
                    format5 = format4.substring(2);
                }
                Log.d("formatfirst", "" + format5);
                numberEditText.setText(format5);
                if(numberEditText.getText().toString().length()>0){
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
     * Adds one header row of five bold red labels plus an empty bordered cell; it has to run
     * before addData so the header is the first table row.
     */
    public void addHeaders() {
        tr = new TableRow(getActivity());
        tr.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.WRAP_CONTENT));
        tr.setBackgroundResource(R.drawable.tableborder);
        TextView Compdate = new TextView(getActivity());
        Compdate.setText("NETWORK");
        Compdate.setTextColor(Color.RED);
        Compdate.setTextSize(16);
        Compdate.setBackgroundResource(R.drawable.tableborder);
        Compdate.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        Compdate.setPadding(15, 7, 15, 5);
        Compdate.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        tr.addView(Compdate);

        TextView compNo = new TextView(getActivity());
        compNo.setText("NUMBER");
        compNo.setTextColor(Color.RED);
        compNo.setTextSize(16);
        compNo.setBackgroundResource(R.drawable.tableborder);
        compNo.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        compNo.setPadding(15, 7, 15, 5);
        compNo.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        tr.addView(compNo);


        TextView customerName = new TextView(getActivity());
        customerName.setText("AMT");
        customerName.setTextColor(Color.RED);
        customerName.setTextSize(16);
        customerName.setBackgroundResource(R.drawable.tableborder);
        customerName.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        customerName.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        customerName.setPadding(15, 7, 15, 5);
        tr.addView(customerName);


        TextView CompAttendDate = new TextView(getActivity());
        CompAttendDate.setText("STATUS");
        CompAttendDate.setTextColor(Color.RED);
        CompAttendDate.setTextSize(16);
        CompAttendDate.setBackgroundResource(R.drawable.tableborder);
        CompAttendDate.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        CompAttendDate.setPadding(15, 7, 15, 5);
        CompAttendDate.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        tr.addView(CompAttendDate);


        TextView OPID = new TextView(getActivity());
        OPID.setText("OPID");
        OPID.setTextColor(Color.RED);
        OPID.setTextSize(16);
        OPID.setBackgroundResource(R.drawable.tableborder);
        OPID.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        OPID.setPadding(15, 7, 15, 5);
        OPID.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        tr.addView(OPID);


        LinearLayout dlinearLayout = new LinearLayout(getActivity());
        dlinearLayout.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        dlinearLayout.setBackgroundResource(R.drawable.tableborder);
        tr.addView(dlinearLayout);


        tl.addView(tr, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

    }

    // Add data to the rows once the rows are created.
    public void addData() {
        Log.d("parsedobj",""+parsedObject);
        if (parsedObject != null && parsedObject.size() != 0) {
            daysalestable.setVisibility(View.GONE);
            NoData.setVisibility(View.GONE);
        for (int i = 0; i < parsedObject.size(); i++) {
            tr = new TableRow(getActivity());
            tr.setLayoutParams(new LayoutParams(
                    LayoutParams.FILL_PARENT,
                    LayoutParams.WRAP_CONTENT));
            tr.setBackgroundResource(R.drawable.tableborder);

            final int slnos = i + 1;
            networkforinstannce = new TextView(getActivity());
            networkforinstannce.setText(parsedObject.get(i).getRcnetwork());
            networkforinstannce.setTextSize(12);
            networkforinstannce.setBackgroundResource(R.drawable.tableborder);
            networkforinstannce.setPadding(15, 5, 15, 5);
            networkforinstannce.setTextColor(Color.BLACK);
            networkforinstannce.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            networkforinstannce.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            tr.addView(networkforinstannce);

            numberforinstance = new TextView(getActivity());
            numberforinstance.setText(parsedObject.get(i).getRcnumber());
            numberforinstance.setTextColor(Color.BLACK);
            numberforinstance.setTextSize(12);
            numberforinstance.setBackgroundResource(R.drawable.tableborder);
            numberforinstance.setPadding(15, 5, 15, 5);
            numberforinstance.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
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
            amountforinstance.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            amountforinstance.setPadding(15, 5, 15, 5);
            tr.addView(amountforinstance);

            statusforinstance = new TextView(getActivity());
            statusforinstance.setText(parsedObject.get(i).getRcstatus());

            statusforinstance.setTextSize(12);
            statusforinstance.setBackgroundResource(R.drawable.tableborder);
            statusforinstance.setPadding(15, 5, 15, 5);
            // Status colour matches the exact text only: SUCCESS is dark green, FAILED red,
            // PENDING yellow; any other text keeps the default colour.
            if (parsedObject.get(i).getRcstatus().equals("SUCCESS")) {
                statusforinstance.setTextColor(Color.parseColor("#006400"));
            } else if (parsedObject.get(i).getRcstatus().equals("FAILED")) {
                statusforinstance.setTextColor(Color.RED);
            } else if (parsedObject.get(i).getRcstatus().equals("PENDING")) {
                statusforinstance.setTextColor(Color.parseColor("#FFFF00"));
            }
            statusforinstance.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            statusforinstance.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            tr.addView(statusforinstance);


            opidforinstance = new TextView(getActivity());
            opidforinstance = new TextView(getActivity());
            // Newlines are removed from the operator id so each row stays on one line; a null id
            // throws here.
            String opidformat = parsedObject.get(i).getRcopid().toString().replace("\n", "");
            opidforinstance.setText(opidformat);
            opidforinstance.setTextSize(12);
            opidforinstance.setBackgroundResource(R.drawable.tableborder);
            opidforinstance.setPadding(15, 5, 15, 5);
            opidforinstance.setTextColor(Color.BLACK);
            opidforinstance.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            opidforinstance.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            tr.addView(opidforinstance);

            final ShapeDrawable border = new ShapeDrawable(
                    new RectShape());
            border.getPaint().setStyle(Paint.Style.STROKE);
            border.getPaint().setColor(Color.LTGRAY);
            tl.addView(tr, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }
        else{
           daysalestable.setVisibility(View.VISIBLE);
            NoData.setVisibility(View.VISIBLE);
            NoData.setTextColor(Color.BLUE);
            NoData.setBackgroundResource(R.drawable.tableborder);
            NoData.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            NoData.setText("No Data Found");
        }
    }

    /**
     * Result dialog shown after a successful BackGroundTask; OK redraws the table from the session
     * report, clears the form, resets the spinner and shows the stored balance in
     * RechargeFragmentNavigation.tt1.
     */
    private void openAlertdup(View view) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setTitle("Special Recharge");
        alertDialogBuilder
                .setMessage("Status :\t\t" + status + "\n\nNumber :\t\t" + number + "\n\nAmount :\t\t" + amount);
        alertDialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                parsedObject = Sessiondata.getInstance().getReportdata();
                tl.removeAllViews();
                addHeaders();
                addData();
                numberEditText.setText("");
                amountEditText.setText("");
                mnpspin.setSelection(0);
                prefsloginsepearte = getActivity().getSharedPreferences("LOGIN", Context.MODE_PRIVATE);
                // nameset is reused here to carry the balance string read from LOGIN.
                nameset = prefsloginsepearte.getString("balance", null);
                RechargeFragmentNavigation.tt1.setText(nameset);
            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Handler on the thread that creates the fragment, which is the main thread; mHandlerTask
     * reposts itself through it.
     */
    Handler mHandler = new Handler();

    /**
     * Each run sends the header request and then schedules the next run INTERVAL (two minutes)
     * later, so once started it keeps repeating.
     */
    Runnable mHandlerTask = new Runnable()
    {
        @Override
        public void run() {
            Log.d("calling from special", "call");
            attemptSignInforhrader(memid, types);
            mHandler.postDelayed(mHandlerTask, INTERVAL);
        }
    };

    /**
     * Runs the first iteration at once instead of waiting one interval.
     */
    void startRepeatingTask()
    {
        mHandlerTask.run();
    }

    /**
     * Volley POST of memid and type to the base_url resource plus "header.php"; a reply goes to
     * parseJsonforheader, and an error is only logged.
     */
    private void attemptSignInforhrader(String user, String phone){
        Map<String, String> params = new HashMap<String, String>();
        params.put("memid",user);
        params.put("type",phone);
        CustomJsonObjRequest obj = new CustomJsonObjRequest(com.android.volley.Request.Method.POST,getResources().getString(R.string.base_url)+"header.php", params,  new Response.Listener<JSONObject>()
         {
            @Override
            public void onResponse(JSONObject json){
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
    * Stores each element's "header" string in Sessiondata and shows it in TextView03, so after the
    * loop the last element's value is what remains; a missing key stops the loop and is printed.
    */
   private void parseJsonforheader(JSONObject json){
        try {
            JSONArray opParams = json.getJSONArray("Header");

            for (int i = 0; i < opParams.length(); i++) {
                JSONObject obj = opParams.getJSONObject(i);
                Log.d("objvalue",""+obj);
                String id = obj.getString("header");
                Sessiondata.getInstance().setHeadervalues(id);
                TextView03.setText(Sessiondata.getInstance().getHeadervalues());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Confirmation dialog used by the recharge button; it shows the number, amount and operator
     * name, and OK starts addcustomer while Cancel just dismisses.
     */
    private void showLocationDialogerror() {

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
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
                        } catch (Exception e) {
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
     * Result dialog shown by addcustomer; OK redraws the table from the session report, clears the
     * number and amount fields and refreshes the balance label. Unlike openAlertdup it leaves the
     * spinner selection as it is.
     */
    private void showLocationDialogstatusforrecharge() {

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Special Recharge");

        builder.setMessage("Status :\t\t" + status + "\n\nNumber :\t\t" + number + "\n\nAmount :\t\t" + amount);
        String positiveText = getString(android.R.string.ok);
        builder.setPositiveButton(positiveText,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // positive button logic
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
                        } catch (Exception e) {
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
     * Reads line by line and joins the lines without separators, so a reply "a\nb" becomes "ab";
     * the stream is closed after reading.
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
     * Sends the recharge request. The reply text is kept in the response field rather than
     * returned, since doInBackground returns null, and onPostExecute reads that field.
     */
    class addcustomer extends AsyncTask<Void, String, String>
    {
        /**
         * Stays "" if sending fails with an exception and becomes "error" on a non-200 status;
         * onPostExecute cannot parse either, so it marks the request FAILURE and shows "Error
         * occured".
         */
        String response = "";
        ProgressDialog pddialog;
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
        protected String doInBackground(Void... params) {
            try {
                System.out.println("In Background...");
                // Relaxes StrictMode on the calling thread so network calls there are not flagged.
                if (Build.VERSION.SDK_INT > 9) {
                    StrictMode.ThreadPolicy policy1 = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                    StrictMode.setThreadPolicy(policy1);
                }

                try {
                    // The number and amount are read from the static EditTexts at send time, not
                    // from the values captured when recharge was pressed.
                    final MultipartEntity reqEntity = new MultipartEntity();
                    reqEntity.addPart("send", new StringBody((idset)));
                    reqEntity.addPart("number", new StringBody((numberEditText.getText().toString())));
                    reqEntity.addPart("amount", new StringBody((amountEditText.getText().toString())));
                    reqEntity.addPart("network", new StringBody((codeformnp)));
                    reqEntity.addPart("deviceid", new StringBody((Sessiondata.getInstance().getDevicetoken())));
                    reqEntity.addPart("version", new StringBody((Sessiondata.getInstance().getVersioncode())));
                    reqEntity.addPart("time", new StringBody((timestamp)));
                    reqEntity.addPart("username", new StringBody((namepassset)));
                    reqEntity.addPart("password", new StringBody((passwordset)));
                    URL url = new URL("https://www.rechargeportal.example/keyw_and_app_new.php");
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    // Connect and read timeouts are 80000 ms each, 80 seconds.
                    conn.setReadTimeout(80000);
                    conn.setConnectTimeout(80000);
                    conn.setRequestMethod("POST");
                    conn.setUseCaches(false);
                    conn.setDoInput(true);
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Connection", "Keep-Alive");

                    // Content-Length and the multipart Content-Type, which includes the boundary,
                    // come from the entity so the headers match the body written below.
                    conn.addRequestProperty("Content-length", reqEntity.getContentLength() + "");
                    conn.addRequestProperty(reqEntity.getContentType().getName(), reqEntity.getContentType().getValue());

                    // Asking for the output stream opens the connection; the body is written and
                    // closed before the status code is read.
                    OutputStream os = conn.getOutputStream();
                    reqEntity.writeTo(conn.getOutputStream());
                    os.close();
                    conn.connect();
                    // Only HTTP 200 keeps the body; any other status stores "error".
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        response = convertInputStreamToString(conn.getInputStream());
                        System.out.println("the result is " + response);
                        System.out.println("Conn_ResponseCode:" + conn.getResponseCode());
                        System.out.println("Conn_response_Message:" + conn.getResponseMessage());
                    }else{
                        response = "error";
                        System.out.println("The result is " + response);
                    }
                }
                catch (SocketException e){
                    e.printStackTrace();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(String result)
        {
            super.onPostExecute(result);
            pddialog.dismiss();

            try {
                jObj = new JSONObject(response);
                Status = "SUCCESS";
            } catch (JSONException e) {
                Status = "FAILURE";
            }

            try {
                JSONObject responsejson = new JSONObject(response);

                // The reply must hold a "Response" array; its first object supplies txnid, amount,
                // status and number, which go into the shared ParentSession fields and then into
                // this fragment's status, number and amount.
                result1 = responsejson.getJSONArray("Response");
                Log.d("rechargereposneforauto", "" + result1);
                re = result1.getJSONObject(0);
                Log.d("responeforrecharge",""+re);

                ParentSession.responsetxid = re.getString("txnid");
                ParentSession.responseamt = re.getString("amount");
                ParentSession.responsestatus = re.getString("status");
                ParentSession.responsenumber = re.getString("number");

                status = ParentSession.responsestatus;
                number = ParentSession.responsenumber;
                amount = ParentSession.responseamt;
                String response26 = ParentSession.responsetxid;
                String balance = ParentSession.balance;

                // Both branches parse "Recharge Report" the same way, with RC-prefixed keys,
                // append to jsonObject and store it in Sessiondata; only the second branch ends by
                // showing the status dialog.
                if (jObj.getJSONArray("Recharge Report").equals("Recharge Report")) {
                    result1 = jObj.getJSONArray("Recharge Report");
                    Sessiondata.getInstance().setHeaderrecharge(1);

                    for (int i = 0; i < result1.length(); i++) {
                        // Each row has its own try, so a row missing a key is skipped and the
                        // other rows are still added.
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
                            Log.d("response admin", ""+newItemObject);
                            jsonObject.add(newItemObject);
                            Sessiondata.getInstance().setReportdata(jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    showLocationDialogstatusforrecharge();
                }
                try {
                    // The balance is saved to LOGIN and Sessiondata only when it parses to a
                    // non-zero number: "125.50" is stored, "0.00" is skipped, and a non-numeric
                    // value throws NumberFormatException, which is caught so the old balance
                    // stays. A missing "balance" key throws JSONException instead, which lands in
                    // the outer catch.
                    if (re.getString("balance") != null && Float.parseFloat(re.getString("balance")) != 0) {
                        prefs = getActivity().getSharedPreferences("LOGIN", getActivity().MODE_PRIVATE);
                        edit = prefs.edit();
                        edit.putString("balance", re.getString("balance"));
                        edit.commit();
                        Sessiondata.getInstance().setBalance(re.getString("balance"));
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                Status = "SUCCESS";

            } catch (Exception e) {
                e.printStackTrace();
                Status = "FAILURE";
                Toast.makeText(getActivity(), "Error occured", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Reloads the report from the header endpoint. Its progress dialog cannot be cancelled, and
     * onPostExecute always rebuilds the table from jsonObject, even when the request returned
     * nothing.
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

        @Override
        protected String doInBackground(String... args) {

            // The request carries the member id, type, refresh timestamp, page "Recharge", report
            // "Yes" and app version.
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("memid", idset));
            params.add(new BasicNameValuePair("type", typeset));
            params.add(new BasicNameValuePair("time", timestamp));
            params.add(new BasicNameValuePair("page", "Recharge"));
            params.add(new BasicNameValuePair("report", "Yes"));
            params.add(new BasicNameValuePair("version", Sessiondata.getInstance().getVersioncode()));
            jsoner = updatedata.makeHttpRequest(url_header, "POST", params);
            // The session report is cleared before parsing; onPostExecute stores the rebuilt list
            // again.
            Sessiondata.getInstance().setReportdata(null);
            // A null reply skips parsing, but onPostExecute still runs and redraws from whatever
            // jsonObject already holds.
            if (jsoner == null) {
                return null;
            }
            try {
                Amount = jsoner.getJSONArray("Header");
                for (int i = 0; i < Amount.length(); i++) {
                    JSONObject jsonpass = Amount.getJSONObject(i);
                    JSONObject jsonpass1 = Amount.getJSONObject(0);
                    JSONObject jsonpass2 = Amount.getJSONObject(1);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                Amount = jsoner.getJSONArray("Recharge Report");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Report rows here use the keys Number, Amount, Network, Status and Opid, unlike the
            // RC-prefixed keys in the recharge reply; a row missing a key is skipped and the loop
            // continues.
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

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }


    @Override
        protected void onPostExecute(String file_url) {
            pDialog.dismiss();
            Sessiondata.getInstance().setReportdata(jsonObject);
            parsedObject = Sessiondata.getInstance().getReportdata();
            tl.removeAllViews();
            addHeaders();
            addData();
        }
    }

    /**
     * Reads the phones cursor into SelectedUser entries with name, number, contact id and an
     * optional thumbnail bitmap, then opens the contact picker with a new adapter.
     */
    class LoadContact extends AsyncTask<Void, Void, Void>
    {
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
            // bit_thumb is reset for each row so a contact without a thumbnail does not inherit
            // the previous contact's image.
            Bitmap bit_thumb = null;

            String id,name,phoneNumber,email,image_thumb;
            if (phones != null) {
                Log.e("count", "" + phones.getCount());
                if (phones.getCount() == 0) {
                    Toast.makeText(getActivity(),"No contacts in your contact list.", Toast.LENGTH_LONG).show();
                }

                while (phones.moveToNext()) {
                    bit_thumb = null;
                    id = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
                    name = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                    phoneNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    email = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE));
                    image_thumb = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_THUMBNAIL_URI));
                    try {
                        if (image_thumb != null) {
                            // A thumbnail that cannot be read only prints the error, and the
                            // contact is added without an image.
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
                    // setEmail receives the contact id read above.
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
     * Runs a POST through ParentsWebService and reacts to the status string it returns; the URL
     * and parameters are kept so Retry can resend the same request.
     */
    public class BackGroundTask extends AsyncTask<String,Context,String> {
        private Context mContext;
        List<NameValuePair> postparams = new ArrayList<NameValuePair>();
        String URL =null;

        public BackGroundTask(String url,Context context,List<NameValuePair> params) {

            URL=url;
            mContext =context;
            postparams=params;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            if (URL.trim().equals("https://www.rechargeportal.example/keyw_and_app_new.php")) {

            }
        }

        @Override
        protected String doInBackground(String... params) {
            // "FAILURE1" marks a task cancelled before it ran; otherwise the result is whatever
            // getOfferDetails returns.
            String aStatus = null;
            if (isCancelled()) {
                aStatus = "FAILURE1";
                return aStatus;
            } else{
                ParentsWebService aWebService = new ParentsWebService(URL,postparams,mContext);
                aStatus = aWebService.getOfferDetails();
            }
            return aStatus;
        }

        @Override
        protected void onPostExecute(final String result) {
            super.onPostExecute(result);

            System.out.println("result" + result);
            // "FAILURE1" is ignored. "FAILURE" shows a dialog whose Retry starts a new task with
            // the same URL and parameters and whose Cancel just closes it, and both unlock the
            // orientation. "SUCCESS" for the recharge URL reads the ParentSession response fields
            // into this fragment and shows openAlertdup. Any other result does nothing.
            if(!result.trim().equals("FAILURE1")){

                if (result.trim().equals("FAILURE")) {
                    final AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
                    alertDialog.setTitle("Failed!");
                    alertDialog.setMessage("Error occured");
                    alertDialog.setButton2("Retry", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            new BackGroundTask(URL, mContext, postparams).execute();
                            alertDialog.dismiss();
                            // Returns the orientation to sensor control after the lock taken in
                            // openAlert.
                            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                        }
                    });
                    alertDialog.setButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            alertDialog.dismiss();
                            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                        }
                    });
                    alertDialog.show();

                } else if (result.trim().equals("SUCCESS") && URL.trim().equals("https://www.rechargeportal.example/keyw_and_app_new.php")) {
                    String[] arrSplit = ParentSession.responsestatus.split(",");
                    status=ParentSession.responsestatus;
                    number=ParentSession.responsenumber;
                    amount=ParentSession.responseamt;
                    String response26=ParentSession.responsetxid;
                    openAlertdup(getView());
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                }
            }
        }
    }
}
