/*
 * Lets the user pick a member from an autocomplete list, then fetches that member's category
 * balances and bank balances from a server and opens a report screen. onCreateView reads the
 * logged-in user's id from the "LOGIN" preferences and a Gson-serialized member list from
 * "yourPrefsKey", and hands that list to the autocomplete adapter. When the transfer button is
 * pressed with a picked entry, the name and member id go into the Sessiondata singleton and
 * collectionupdateheader runs. That task posts both ids as a multipart form, parses the JSON reply
 * into category and bank lists, stores them in Sessiondata and starts CollectionReportActivity.
 * addHeaders and addData build a bank-balance table into tl from the banlbalance field, so both
 * need tl set and banlbalance filled first.
 */
package com.sydalor;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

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
import java.util.List;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.StringBody;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Hosted as a support Fragment. Its fields are shared by the click listeners and the two AsyncTask
 * inner classes: the tasks read idset and write pddialog, updatearrayobject and the bank lists on
 * the UI thread in onPostExecute.
 */
public class CollectionMemidActivity extends Fragment
{

    /**
     * The field's current text is compared with autofilterforotherdis at submit time, so an entry
     * that was edited after it was picked is rejected.
     */
    AutoCompleteTextView textview;

    /**
     * Opened on "yourPrefsKey" and only read here, for the member list JSON stored under
     * "yourKeyforcollection".
     */
    SharedPreferences prefs;
    Gson gson;
    /**
     * Raw JSON of the member list. It stays null when the key is absent or the read throws, and
     * then specialdata and sample stay null too.
     */
    String set;
    ImageView dashboard;
    /**
     * Shared by both tasks: each onPreExecute replaces it with a new dialog, and the matching
     * onPostExecute dismisses whichever dialog is current at that moment.
     */
    ProgressDialog pddialog;
    /**
     * Logged-in user's id from the "LOGIN" preferences, sent as the "memid" form field by both
     * tasks; null if the key is missing.
     */
    String idset;
    String balanceset,mobileset,nameset,typeset;
    /**
     * The "LOGIN" preferences, from which name, balance, mobile, id and type are read once in
     * onCreateView.
     */
    SharedPreferences prefsloginsepearte;
    String timeStamp;
    Button viewbankdetails,categorydetails;
    ActionBar actionBar;

    /**
     * Copy of the stored member list that backs the autocomplete adapter. It stays null when no
     * list is stored or the JSON parses to null.
     */
    ArrayList<CollectionupdateObject> sample;

    ArrayList<CollectionupdateObject> specialdata;
    Type typetempval;
    collectionupdatememid owndataadpter;
    /**
     * autofilterforotherdis holds the full text of the last picked suggestion;
     * autofilterforfinaldis is the value that collectionupdate sends as "rmemid".
     */
    String autofilterforfinaldis,autofilterforotherdis;
    Button collectionstocktrasnfer;
    RecyclerView categorybalance;
    CategorybalanceAdapter viewUserAdapter;

    /**
     * Category rows parsed from the "Response" array. Each task's onPostExecute replaces it with a
     * new list before parsing, so rows never pile up across runs.
     */
    ArrayList<CollectionupdateObject> updatearrayobject;
    /**
     * banlbalance holds one Collectionbankbalance per element of the "Bank Balance" array, in
     * reply order, and is the list that addData renders.
     */
    ArrayList<Collectionbankbalance> banlbalance,bankbalancevalue;
    /**
     * Bank names in the same order as banlbalance, handed to Sessiondata.
     */
    ArrayList<String> bankbalancetring;
    /**
     * Parts of the picked text split on "-". It stays null until a suggestion is first picked and
     * keeps the last pick's parts afterwards.
     */
    String splitmemid[];

    /**
     * Row under construction. addHeaders and addData overwrite it for each row they append to tl.
     */
    TableRow tr;
    TextView tt,tt1;
    TableLayout tl;

    /**
     * Cell views reassigned for every row in addData. Their names do not match their columns:
     * Comp_closing_date shows the bank name, Complaintno the opening balance, customername the
     * credit and Complaintdate the debit.
     */
    TextView slno, Comp_attending_date,Comp_closing_date,Complaintno,Details;

    /**
     * balancevalue shows each bank's closing balance, the last column of the table.
     */
    TextView Complaintdate,customername,status,balancevalue;

    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Builds the screen from R.layout.collectionmemid, loads the saved member list into the
     * autocomplete and wires the three buttons. Network work happens only later, from the transfer
     * button.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves attaching the view to container to the fragment machinery, which
        // adds the returned view itself.
        View rootView = inflater.inflate(R.layout.collectionmemid,container,false);
        // Any exception in the setup below is swallowed by the empty catch at the end. A failure
        // part way leaves the later views and listeners unwired, while the inflated view is still
        // returned.
        try {

            // Each value read here is null when its key is missing; only idset is used again, as
            // the "memid" form field.
            prefsloginsepearte = getActivity().getSharedPreferences("LOGIN", Context.MODE_PRIVATE);
            nameset = prefsloginsepearte.getString("name", null);
            balanceset = prefsloginsepearte.getString("balance", null);
            mobileset= prefsloginsepearte.getString("mobile", null);
            Calendar c = Calendar.getInstance();
            // The pattern puts year first with a 24-hour clock, so times format like 2000/01/31
            // 13:05:09, using the device's default locale and time zone.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            timeStamp = sdf.format(c.getTime());
            idset = prefsloginsepearte.getString("id", null);
            typeset = prefsloginsepearte.getString("type", null);

            viewbankdetails=(Button)rootView.findViewById(R.id.viewbankdetails);
            categorydetails=(Button)rootView.findViewById(R.id.categorydetails);


            prefs = getActivity().getSharedPreferences("yourPrefsKey", Context.MODE_PRIVATE);
            gson = new Gson();
            // A read failure is only printed, leaving set null; that path then ends with sample
            // null instead of aborting the whole setup.
            try {
                if (prefs != null) {
                    set = prefs.getString("yourKeyforcollection", null);

                }

            } catch (Exception e) {
                e.printStackTrace();

            }

            // The anonymous TypeToken subclass keeps the generic type List<CollectionupdateObject>
            // at runtime, so Gson builds CollectionupdateObject elements rather than generic maps.
            typetempval = new TypeToken<List<CollectionupdateObject>>() {
            }.getType();
            // Gson returns null for a null string, which is what happens when nothing was stored
            // under the key.
            specialdata = gson.fromJson(set, typetempval);

            // Copies the parsed list into a fresh ArrayList, so sample is not the same list object
            // that Gson returned.
            if (specialdata != null) {
                sample = new ArrayList<CollectionupdateObject>();
                sample.addAll(specialdata);




            }
            
            // Opens CategoryTableView as a separate activity; nothing from this fragment is passed
            // in the Intent.
            categorydetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent categoryreport = new Intent(getActivity(), CategoryTableView.class);
                    startActivity(categoryreport);
                }
            });
            
            // Opens BankBalanceReport as a separate activity, again with no extras.
            viewbankdetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent categoryreport = new Intent(getActivity(), BankBalanceReport.class);
                    startActivity(categoryreport);
                }
            });

            textview = (AutoCompleteTextView) rootView.findViewById(R.id.collectiondata);
            collectionstocktrasnfer = (Button) rootView.findViewById(R.id.collectionstocktrasnfer);
            categorybalance = (RecyclerView) rootView.findViewById(R.id.categorybalance);

            // Each suggestion row uses R.layout.reportlistowndata, with the id and name shown in
            // R.id.iddata and R.id.namedata. The adapter receives sample, which can be null when
            // no list was stored.
            owndataadpter = new collectionupdatememid(getActivity(), R.layout.reportlistowndata, R.id.iddata, R.id.namedata, sample);
            textview.setAdapter(owndataadpter);
            // Suggestions start after a single typed character instead of the default two.
            textview.setThreshold(1);
            textview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    // Keeps the exact picked text so the submit check can spot later edits to the
                    // field.
                    autofilterforotherdis = textview.getText().toString();

                    // selected entry holds the name and the member id separated by "-"
                    splitmemid = autofilterforotherdis.split("-");
                    // Logs only the first part of the picked text.
                    Log.d("autosdssdsdfmat1", "" + splitmemid[0]);
                }
            });

            // Validates the field, stores the chosen member in Sessiondata and starts the balance
            // request. Both error branches show the same message.
            collectionstocktrasnfer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // An empty field is rejected here, and so is text that was not picked from
                    // the list or has no "-" before the member id.
                    if (textview.getText().toString().equals("")) {
                        textview.setError("Enter Memid or Name");

                    } else if (splitmemid == null || splitmemid.length < 2
                            || !textview.getText().toString().equals(autofilterforotherdis)) {
                        // For example, picking "ABC-1024" and then typing one more character
                        // leaves the field unequal to autofilterforotherdis, so the error is shown
                        // and no request is sent.
                        textview.setError("Enter Memid or Name");

                    } else {
                        // splitmemid is set only when an item is picked from the suggestion list,
                        // and the field still holds that picked text.
                        Sessiondata.getInstance().setIdforcollectionupdate(splitmemid[1]);
                        // For a pick of "ABC-1024", the id stored above is "1024" and the name is
                        // "ABC". With "A-B-7", only "A" and "B" are used and the rest is dropped.
                        Sessiondata.getInstance().setNameforcollectionupdate(splitmemid[0]);
                        // The task reads the member id back from Sessiondata, so the two setters
                        // above must run before it starts.
                        new collectionupdateheader().execute();
                    }

                }
            });
        }catch (Exception e){

        }

        return rootView;
    }
    /**
     * Posts idset and autofilterforfinaldis to the category-balance endpoint. It stores the parsed
     * category rows in Sessiondata and starts CollectionMemidActivity through an Intent, then
     * clears the field.
     */
    class collectionupdate extends AsyncTask<Void, String, String> {

        /**
         * Result holder filled by doInBackground. If the request throws before a reply is read it
         * stays "", which fails JSON parsing and leads to the toast.
         */
        String response = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // A non-cancelable dialog blocks back-press dismissal until onPostExecute closes it.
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
                // Relaxes the StrictMode policy for the worker thread that runs this method, on
                // SDK versions above 9.
                if (Build.VERSION.SDK_INT > 9) {
                    StrictMode.ThreadPolicy policy1 = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                    StrictMode.setThreadPolicy(policy1);


                }
                try {
                    // Two text parts: the logged-in id as "memid" and the selected member as
                    // "rmemid".
                    MultipartEntity reqEntity = new MultipartEntity();
                    reqEntity.addPart("memid", new StringBody(idset));
                    reqEntity.addPart("rmemid", new StringBody(autofilterforfinaldis));

                    URL url = new URL("https://www.collection-host.example/android/andr_col_cate_bal.php");


                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();

                    // Both timeouts are 70000 ms, so a stalled connect or read can keep the dialog
                    // up for about 70 seconds each.
                    conn.setReadTimeout(70000);
                    conn.setConnectTimeout(70000);

                    conn.setRequestMethod("POST");
                    conn.setUseCaches(false);
                    conn.setDoInput(true);
                    conn.setDoOutput(true);

                    conn.setRequestProperty("Connection", "Keep-Alive");
                    // Length and content type are copied from the entity; the content type carries
                    // the multipart boundary the server needs to split the parts.
                    conn.addRequestProperty("Content-length", reqEntity.getContentLength() + "");
                    conn.addRequestProperty(reqEntity.getContentType().getName(), reqEntity.getContentType().getValue());

                    // The entity is written to the connection's output stream, after which os is
                    // closed before the response is read.
                    OutputStream os = conn.getOutputStream();
                    reqEntity.writeTo(conn.getOutputStream());
                    os.close();
                    conn.connect();

                    // Only status 200 reads a body. Any other status sets "error", which is not
                    // JSON, so onPostExecute falls to the toast.
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        response = convertInputStreamToString(conn.getInputStream());
                        System.out.println("the result is " + response);
                        System.out.println("Conn_ResponseCode:" + conn.getResponseCode());
                        System.out.println("Conn_response_Message:" + conn.getResponseMessage());
                    } else {
                        response = "error";
                        System.out.println("The result is " + response);
                    }

                } catch (SocketException e) {
                    e.printStackTrace();
                }

            } catch (Exception e) {
                e.printStackTrace();

            }

            // The return value is always null; the reply reaches onPostExecute through the
            // response field instead.
            return null;
        }


        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Dismisses before parsing, so the dialog closes on both the success path and the
            // error path.
            pddialog.dismiss();

            updatearrayobject = new ArrayList<>();



            try {

                // Throws for "" or "error", sending control to the catch and its toast.
                JSONObject responsejson = new JSONObject(response);
                System.out.println("Response" + responsejson);

                // A missing "Response" key or any missing field in an element throws, and the
                // whole reply is then treated as no report.
                JSONArray jarray = responsejson.getJSONArray("Response");

                for (int i = 0; i < jarray.length(); i++) {
                    JSONObject jobj = jarray.getJSONObject(i);

                    CollectionupdateObject updateobj = new CollectionupdateObject();
                    updateobj.setBalance(jobj.getString("balance"));
                    updateobj.setCategory(jobj.getString("category"));
                    updateobj.setOpeningbalance(jobj.getString("open_bal"));
                    updateobj.setPurchases(jobj.getString("purchase"));
                    updateobj.setReversals(jobj.getString("reversal"));
                    updateobj.setPayments(jobj.getString("payment"));
                    updatearrayobject.add(updateobj);

                }

                // Each element is fetched but nothing is kept. The lookup still throws when the
                // "Bank Balance" key is missing, so such a reply shows the toast and stores
                // nothing.
                JSONArray jarray1 = responsejson.getJSONArray("Bank Balance");

                for (int i = 0; i < jarray1.length(); i++) {
                    JSONObject jobj = jarray1.getJSONObject(i);

                }

                // The category rows are stored only after both arrays were read without error.
                Sessiondata.getInstance().setUpdateobjectvalue(updatearrayobject);

                Intent collectionupdate = new Intent(getActivity(), CollectionMemidActivity.class);
                startActivity(collectionupdate);
                // Clears the field after the new screen is started; splitmemid and
                // autofilterforotherdis keep the old pick.
                textview.setText("");





            } catch (Exception e) {
                e.printStackTrace();

                // Shown for every failure, including network errors and non-200 replies, not only
                // for an empty report.
                Toast.makeText(getActivity(), "No Reports Found", Toast.LENGTH_SHORT).show();

            }

        }
    }

    /**
     * Runs from the transfer button. It posts idset and the member id held in Sessiondata to the
     * member-balance endpoint, parses category and bank rows into Sessiondata and opens
     * CollectionReportActivity.
     */
    class collectionupdateheader extends AsyncTask<Void, String, String> {

        /**
         * Stays "" when the request throws, and that later fails JSON parsing.
         */
        String response = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Replaces the shared pddialog field, which onPostExecute below dismisses on both the
            // success path and the failure path.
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
                // Same per-thread StrictMode relaxation as in collectionupdate.
                if (Build.VERSION.SDK_INT > 9) {
                    StrictMode.ThreadPolicy policy1 = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                    StrictMode.setThreadPolicy(policy1);


                }
                try {
                    MultipartEntity reqEntity = new MultipartEntity();
                    reqEntity.addPart("memid", new StringBody(idset));
                    // The member id was put into Sessiondata by the transfer button listener just
                    // before this task started.
                    reqEntity.addPart("rmemid", new StringBody(Sessiondata.getInstance().getIdforcollectionupdate()));

                    // Same request shape as collectionupdate; only the endpoint and the source of
                    // "rmemid" differ.
                    URL url = new URL("https://www.collection-host.example/android/andr_col_mem_balance.php");


                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();

                    // 70000 ms for both connecting and reading.
                    conn.setReadTimeout(70000);
                    conn.setConnectTimeout(70000);

                    conn.setRequestMethod("POST");
                    conn.setUseCaches(false);
                    conn.setDoInput(true);
                    conn.setDoOutput(true);

                    conn.setRequestProperty("Connection", "Keep-Alive");
                    conn.addRequestProperty("Content-length", reqEntity.getContentLength() + "");
                    conn.addRequestProperty(reqEntity.getContentType().getName(), reqEntity.getContentType().getValue());

                    OutputStream os = conn.getOutputStream();
                    reqEntity.writeTo(conn.getOutputStream());
                    os.close();
                    conn.connect();

                    // Only HTTP 200 yields a body; other statuses set "error", which is not JSON
                    // and ends in the toast.
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        response = convertInputStreamToString(conn.getInputStream());
                        System.out.println("the result is " + response);
                        System.out.println("Conn_ResponseCode:" + conn.getResponseCode());
                        System.out.println("Conn_response_Message:" + conn.getResponseMessage());
                    } else {
                        response = "error";
                        System.out.println("The result is " + response);
                    }

                } catch (SocketException e) {
                    e.printStackTrace();
                }

            } catch (Exception e) {
                e.printStackTrace();

            }

            // Always null; onPostExecute reads the response field instead.
            return null;
        }


        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // All four lists are recreated on each run, so results from an earlier member never
            // mix with the current one.
            updatearrayobject = new ArrayList<>();
            banlbalance = new ArrayList<>();
            bankbalancevalue = new ArrayList<>();
            bankbalancetring = new ArrayList<>();



            try {

                // Throws on "" or "error", which skips every Sessiondata store below except any
                // flags already written.
                JSONObject responsejson = new JSONObject(response);
                System.out.println("Response" + responsejson);

                JSONArray jarray = responsejson.getJSONArray("Response");

                for (int i = 0; i < jarray.length(); i++) {
                    JSONObject jobj = jarray.getJSONObject(i);

                    CollectionupdateObject updateobj = new CollectionupdateObject();
                    updateobj.setBalance(jobj.getString("balance"));
                    updateobj.setCategory(jobj.getString("category"));
                    updateobj.setOpeningbalance(jobj.getString("open_bal"));
                    updateobj.setPurchases(jobj.getString("purchase"));
                    updateobj.setReversals(jobj.getString("reversal"));
                    updateobj.setPayments(jobj.getString("payment"));
                    // These three session values are overwritten for every element, so the last
                    // row's values win. An empty "Response" array leaves the previous member's
                    // values in place.
                    Sessiondata.getInstance().setResetcollection(jobj.getString("breset"));
                    Sessiondata.getInstance().setReversalcollection(jobj.getString("stk_rever"));
                    Sessiondata.getInstance().setStocktrasnfercollection(jobj.getString("stk_trans"));

                    updatearrayobject.add(updateobj);


                }

                // A missing "Bank Balance" key throws here, after the flags above were already
                // stored but before any list is stored.
                JSONArray jarray1 = responsejson.getJSONArray("Bank Balance");

                for (int i = 0; i < jarray1.length(); i++) {
                    JSONObject jobj = jarray1.getJSONObject(i);

                    Collectionbankbalance bankbalance = new Collectionbankbalance();
                    // Every field is read with getString, so a single missing key in any element
                    // fails the whole reply.
                    bankbalance.setBankname(jobj.getString("bank"));
                    bankbalance.setBidvalue(jobj.getString("bid"));
                    bankbalance.setBalance(jobj.getString("balance"));

                    bankbalance.setCrdit(jobj.getString("credit"));
                    bankbalance.setDebit(jobj.getString("debit"));
                    bankbalance.setOpenbalance(jobj.getString("open_bal"));

                    banlbalance.add(bankbalance);


                    // Bank names are collected in the same order as banlbalance, so index i names
                    // the same bank in both lists.
                    bankbalancetring.add(jobj.getString("bank"));

                    // The same list object is passed on each iteration, so after the loop
                    // Sessiondata holds every name. With an empty array this call never runs and
                    // the previous value stays.
                    Sessiondata.getInstance().setBankbalstrvalue(bankbalancetring);


                }


                // Dismissed only after both arrays parsed; a failure instead reaches the dismiss
                // in the catch.
                pddialog.dismiss();

                // The category rows and bank rows are stored together, only once both loops have
                // finished without error.
                Sessiondata.getInstance().setUpdateobjectvalue(updatearrayobject);
                Sessiondata.getInstance().setBankbalance(banlbalance);

                // CollectionReportActivity is started after the Sessiondata stores above, so the
                // report screen can read this member's data from the singleton.
                Intent collectionupdate = new Intent(getActivity(), CollectionReportActivity.class);
                startActivity(collectionupdate);





            } catch (Exception e) {
                e.printStackTrace();
                // Covers failures raised before the dismiss in the try. A failure after it, such
                // as in startActivity, dismisses the same dialog a second time.
                pddialog.dismiss();

                // The same message covers network failures, non-200 replies and malformed JSON.
                Toast.makeText(getActivity(), "No Reports Found", Toast.LENGTH_SHORT).show();

            }

        }
    }

    /**
     * Reads the whole stream line by line and joins the lines with no separator, so "ab\ncd"
     * becomes "abcd". JSON still parses, since line breaks in it are only whitespace between
     * tokens.
     */
    private static String convertInputStreamToString(InputStream inputStream) throws IOException
    {
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        String line = "";
        String result = "";
        while ((line = bufferedReader.readLine()) != null)
            result += line;

        // Closes the underlying stream once the end is reached; an IOException from readLine
        // propagates to the caller before this close runs.
        inputStream.close();
        return result;
    }

    /**
     * Appends a six-column header row to tl: serial number, bank, opening balance, credit, debit
     * and balance. The column order matches the cells that addData adds for each bank, and tl must
     * be set before this is called.
     */
    public void addHeaders() {

        tr = new TableRow(getActivity());
        tr.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        tr.setBackgroundResource(R.drawable.tableborder);

        // Content Text View
        TextView slnoHeader = new TextView(getActivity());
        slnoHeader.setText("Sl.NO");
        slnoHeader.setTextColor(Color.RED);
        slnoHeader.setTextSize(10);
        slnoHeader.setBackgroundResource(R.drawable.tableborder);
        slnoHeader.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        slnoHeader.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.WRAP_CONTENT,
                TableRow.LayoutParams.WRAP_CONTENT));

        // Padding values are in pixels, as setPadding takes, so header spacing does not scale with
        // screen density.
        slnoHeader.setPadding(12, 7, 12, 7);
        tr.addView(slnoHeader); // Adding textView to row

        final LinearLayout dlinearLayout = new LinearLayout(getActivity());
        dlinearLayout.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.WRAP_CONTENT,
                TableRow.LayoutParams.WRAP_CONTENT));
        dlinearLayout.setBackgroundResource(R.drawable.tableborder);

        TextView date = new TextView(getActivity());
        date.setText("BANK");
        date.setTextColor(Color.RED);
        date.setTextSize(10);
        date.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.WRAP_CONTENT,
                TableRow.LayoutParams.WRAP_CONTENT));

        date.setPadding(12, 7, 15, 5);
        date.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        // The "BANK" header gets no tableborder background, unlike the other header cells.
        tr.addView(date);

        TextView CustomerName = new TextView(getActivity());
        CustomerName.setText("OPENING BALANCE");
        CustomerName.setTextColor(Color.RED);
        CustomerName.setTextSize(10);
        CustomerName.setBackgroundResource(R.drawable.tableborder);
        CustomerName.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        CustomerName.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.WRAP_CONTENT,
                TableRow.LayoutParams.WRAP_CONTENT));

        CustomerName.setPadding(12, 7, 15, 7);
        tr.addView(CustomerName);


        TextView Compdate = new TextView(getActivity());
        Compdate.setText("CREDIT");
        Compdate.setTextColor(Color.RED);
        Compdate.setTextSize(10);
        Compdate.setBackgroundResource(R.drawable.tableborder);
        Compdate.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.WRAP_CONTENT,
                TableRow.LayoutParams.WRAP_CONTENT));

        Compdate.setPadding(12, 7, 15, 7);
        Compdate.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        tr.addView(Compdate);


        TextView CompAttendDate = new TextView(getActivity());
        CompAttendDate.setText("DEBIT");
        CompAttendDate.setTextColor(Color.RED);
        CompAttendDate.setTextSize(10);
        CompAttendDate.setBackgroundResource(R.drawable.tableborder);
        CompAttendDate.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.WRAP_CONTENT,
                TableRow.LayoutParams.WRAP_CONTENT));

        CompAttendDate.setPadding(12, 7, 15, 7);
        CompAttendDate.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        tr.addView(CompAttendDate);


        TextView status = new TextView(getActivity());
        status.setText("BALANCE");
        status.setTextColor(Color.RED);
        status.setTextSize(10);
        status.setBackgroundResource(R.drawable.tableborder);
        status.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.WRAP_CONTENT,
                TableRow.LayoutParams.WRAP_CONTENT));

        status.setPadding(12, 7, 15, 7);
        status.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        tr.addView(status);

        // The row fills the table's width and wraps its height.
        tl.addView(tr, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));

    }

    /**
     * Appends one row per entry in banlbalance, in list order, with a 1-based serial number and
     * then bank name, opening balance, credit, debit and balance. banlbalance must already be
     * filled by collectionupdateheader, and tl must be set.
     */
    public void addData() {

        // Reading the size here needs banlbalance to be non-null.
        Log.d("parsdelist", "" + banlbalance.size());
        // With an empty list no rows are added, only whatever header row was already present.
        if (banlbalance.size() != 0) {

            for (int i = 0; i < banlbalance.size(); i++) {

                tr = new TableRow(getActivity());
                tr.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                tr.setBackgroundResource(R.drawable.tableborder);

                // Content Text View
                final int autoincre = i + 1;
                slno = new TextView(getActivity());
                // Serial numbers start at 1, so the first bank row shows "1" and the third shows
                // "3".
                slno.setText(Integer.toString(autoincre));
                slno.setTextColor(Color.BLACK);
                slno.setTextSize(12);
                slno.setBackgroundResource(R.drawable.tableborder);
                slno.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                slno.setLayoutParams(new TableRow.LayoutParams(
                        TableRow.LayoutParams.WRAP_CONTENT,
                        TableRow.LayoutParams.WRAP_CONTENT));

                slno.setPadding(15, 5, 15, 5);
                tr.addView(slno); // Adding textView to row

                Comp_closing_date = new TextView(getActivity());
                // Cell text comes straight from the strings stored when the reply was parsed, with
                // no number formatting.
                Comp_closing_date.setText(banlbalance.get(i).getBankname());
                Comp_closing_date.setTextColor(Color.BLACK);
                Comp_closing_date.setTextSize(12);
                Comp_closing_date.setBackgroundResource(R.drawable.tableborder);
                Comp_closing_date.setPadding(15, 5, 15, 5);
                Comp_closing_date.setLayoutParams(new TableRow.LayoutParams(
                        TableRow.LayoutParams.WRAP_CONTENT,
                        TableRow.LayoutParams.WRAP_CONTENT));
                Comp_closing_date.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                tr.addView(Comp_closing_date);

                Complaintno = new TextView(getActivity());
                Complaintno.setText(banlbalance.get(i).getOpenbalance());
                Complaintno.setTextSize(12);
                Complaintno.setBackgroundResource(R.drawable.tableborder);
                Complaintno.setPadding(15, 5, 15, 5);
                Complaintno.setTextColor(Color.BLACK);
                Complaintno.setLayoutParams(new TableRow.LayoutParams(
                        TableRow.LayoutParams.WRAP_CONTENT,
                        TableRow.LayoutParams.WRAP_CONTENT));
                Complaintno.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                tr.addView(Complaintno);

                customername = new TextView(getActivity());
                customername.setText(banlbalance.get(i).getCrdit());
                customername.setTextSize(12);
                customername.setBackgroundResource(R.drawable.tableborder);
                customername.setTextColor(Color.BLACK);
                customername.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                customername.setLayoutParams(new TableRow.LayoutParams(
                        TableRow.LayoutParams.WRAP_CONTENT,
                        TableRow.LayoutParams.WRAP_CONTENT));
                customername.setPadding(15, 5, 15, 5);
                tr.addView(customername);

                Complaintdate = new TextView(getActivity());
                Complaintdate.setText(banlbalance.get(i).getDebit());
                Complaintdate.setTextSize(12);
                Complaintdate.setBackgroundResource(R.drawable.tableborder);
                Complaintdate.setPadding(15, 5, 15, 5);
                Complaintdate.setTextColor(Color.BLACK);
                Complaintdate.setLayoutParams(new TableRow.LayoutParams(
                        TableRow.LayoutParams.WRAP_CONTENT,
                        TableRow.LayoutParams.WRAP_CONTENT));
                Complaintdate.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                tr.addView(Complaintdate);

                balancevalue = new TextView(getActivity());
                balancevalue.setText(banlbalance.get(i).getBalance());
                balancevalue.setTextSize(12);
                balancevalue.setBackgroundResource(R.drawable.tableborder);
                balancevalue.setPadding(15, 5, 15, 5);
                balancevalue.setTextColor(Color.BLACK);
                balancevalue.setLayoutParams(new TableRow.LayoutParams(
                        TableRow.LayoutParams.WRAP_CONTENT,
                        TableRow.LayoutParams.WRAP_CONTENT));
                balancevalue.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                tr.addView(balancevalue);

                ShapeDrawable border = new ShapeDrawable(new RectShape());
                border.getPaint().setStyle(Paint.Style.STROKE);
                border.getPaint().setColor(Color.LTGRAY);


                // Add row to TableLayout.
                tl.addView(tr, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
            }


        }
    }
}
