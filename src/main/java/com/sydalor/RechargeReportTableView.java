/*
 * Fetches a recharge report from a server and shows it as a sortable list in portrait orientation
 * or as a bordered table in landscape. Request filters come from the "RECHARGEREPORT" preferences,
 * the member id from "LOGIN" preferences (or ParentSession), and the device token and version from
 * the Sessiondata singleton. An AsyncTask posts these through JSONParser and stores the reply in
 * jsoner. Its onPostExecute passes the reply to returnParsedJsonObject, which rebuilds the shared
 * jsonObject list. In portrait, Recharge hands that list to a CheckReportListAdapter, and four
 * header views sort it in place. In landscape, Rechargeland fills the table with addHeaders and
 * then addData.
 */
package com.sydalor;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RechargeReportTableView extends Activity {
    /**
     * Header views and table cells. addData reassigns the cell fields for every cell it creates,
     * so after a build they point only at the last row's views.
     */
    TextView NoData, slno, status, customername, Complaintno, Complaintdate, Comp_attending_date, duedateText, casenameText,tvgone,
            Comp_closing_date, Details,amountsearch,numbersearchasc;

    /**
     * Arrow icons beside the portrait sort headers; each click swaps the icon of the header that
     * was clicked.
     */
    ImageView daterecharge,networkcharge,numberrecharge,amountrecharge;
    /**
     * Endpoint posted to by both AsyncTasks. statususercomplaintlist instead builds its URL from
     * the base_url string resource plus the same script name.
     */
    private static String url_balance ="https://www.rechargeportal.example/android/andr_recharge_report_new.php";



    /**
     * Request inputs. The filters are reread from preferences before each fetch. sessionid is the
     * login id in onCreate but ParentSession.id in onConfigurationChanged.
     */
    String mobno,fromdate,todate,autotext,type,time,sessionid;
    /**
     * tl exists only in the landscape layout. tr is reused as the row currently being built by
     * addHeaders or addData.
     */
    TableLayout tl;
    TableRow tr;

    ListView lireposrt;
    SharedPreferences prefsloginsepearte;

    /**
     * Shared by both tasks. jsoner is written in doInBackground on the worker thread and read in
     * onPostExecute on the UI thread.
     */
    JSONParser updatedata = new JSONParser();
    /**
     * Always refers to the most recently created dialog. Each task also keeps its own reference,
     * so it dismisses the dialog it opened even if pDialog has since been reassigned.
     */
    private ProgressDialog pDialog;
    JSONObject jsoner;
    String nameset,balanceset,mobileset,idset,typeset,parentset,versioncode,devicetoekn;

    /**
     * Sort toggles: 1 means the next click sorts ascending and 0 means it sorts descending. Each
     * click flips the value, so the first click on any header sorts ascending.
     */
    int clickfordate = 1;
    int clicknetowrk = 1;
    int clickfornumber = 1;
    int clickformaount = 1;
    /**
     * Kept in fields so onConfigurationChanged can attach them to freshly inflated header views.
     * They are assigned only in the portrait branch of onCreate.
     */
    View.OnClickListener amountSortListener, numberSortListener, networkSortListener, dateSortListener;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The portrait branch sets this same layout again, and the landscape branch replaces it
        // with the table layout.
        setContentView(R.layout.listreport);

        try {
            // Orientation picks the path: list plus Recharge in portrait, or table plus
            // Rechargeland in landscape.
            Configuration config = getResources().getConfiguration();
            if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {

                setContentView(R.layout.listreport);
                // Mode 0 is MODE_PRIVATE. Any missing key reads as null, and the id read here
                // becomes the memid request parameter.
                prefsloginsepearte =  getSharedPreferences("LOGIN", 0);
                nameset=prefsloginsepearte.getString("name",null);
                balanceset=prefsloginsepearte.getString("balance",null);
                mobileset=prefsloginsepearte.getString("mobile",null);
                idset=prefsloginsepearte.getString("id",null);
                typeset=prefsloginsepearte.getString("type",null);
                parentset=prefsloginsepearte.getString("parent",null);

                lireposrt = (ListView) findViewById(R.id.listReport);
                tvgone = (TextView) findViewById(R.id.tvgone);
                daterecharge =(ImageView) findViewById(R.id.daterecharge);
                networkcharge =(ImageView) findViewById(R.id.networkcharge);
                numberrecharge =(ImageView) findViewById(R.id.numberrecharge);
                amountrecharge =(ImageView) findViewById(R.id.amountrecharge);

                duedateText = (TextView) findViewById(R.id.duedateText);
                casenameText =(TextView) findViewById(R.id.casenameText);

                amountsearch=(TextView) findViewById(R.id.amountsearch);
                numbersearchasc=(TextView) findViewById(R.id.numbersearchasc);

                // A missing filter key reads as null and is still added to the request as a
                // parameter.
                SharedPreferences prefs =  getSharedPreferences("RECHARGEREPORT", 0);
                mobno=prefs.getString("NUMBER",null);
                fromdate=prefs.getString("FROMDATE",null);
                todate=prefs.getString("TODATE",null);
                autotext=prefs.getString("AUTOTEXT",null);
                type=prefs.getString("TYPE",null);
                time=prefs.getString("TIME",null);
                sessionid = idset;
                devicetoekn = Sessiondata.getInstance().getDevicetoken();
                versioncode =Sessiondata.getInstance().getVersioncode();


                // Started only after every request field is set, because doInBackground reads
                // these fields directly.
                try {
                    new Recharge().execute();
                } catch (Exception e) {
                    e.printStackTrace();
                }


                // Sorts jsonObject in place. This works only because Recharge gave the adapter
                // that same list instance, so notifyDataSetChanged redraws it in the new order.
                // The handler needs Recharge to have finished first, so that jsonObject and
                // jsonCustomAdapter are set. Amounts compare as text: "100" sorts before "20"
                // because '1' comes before '2'.
                amountsearch.setOnClickListener(amountSortListener = new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        if(clickformaount == 1){
                            Collections.sort(jsonObject, StringamountAscdupComparator);
                            jsonCustomAdapter.notifyDataSetChanged();
                            clickformaount = 0;
                            amountrecharge.setImageResource(R.drawable.ascendingarrow);
                        } else if(clickformaount== 0){
                            Collections.sort(jsonObject, StringamountDescComparator);
                            jsonCustomAdapter.notifyDataSetChanged();
                            clickformaount = 1;
                            amountrecharge.setImageResource(R.drawable.descendingarrow);
                        }
                    }
                });

                // Number sort, which is text-based: "10" sorts before "9". The arrow icon is
                // swapped on each click.
                numbersearchasc.setOnClickListener(numberSortListener = new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        if(clickfornumber == 1){
                            Collections.sort(jsonObject, StringnumberAscdupComparator);
                            jsonCustomAdapter.notifyDataSetChanged();
                            clickfornumber = 0;
                            numberrecharge.setImageResource(R.drawable.descendingarrow);
                        } else if(clickfornumber== 0){
                            Collections.sort(jsonObject, StringnumberDescComparator);
                            jsonCustomAdapter.notifyDataSetChanged();
                            clickfornumber = 1;
                            numberrecharge.setImageResource(R.drawable.ascendingarrow);
                        }
                    }
                });

                // Network sort, case-insensitive text order. It uses the same in-place sort and
                // adapter refresh as the amount header.
                casenameText.setOnClickListener(networkSortListener = new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        if(clicknetowrk == 1){
                            Collections.sort(jsonObject, StringnetworkAscdupComparator);
                            jsonCustomAdapter.notifyDataSetChanged();
                            clicknetowrk = 0;
                            networkcharge.setImageResource(R.drawable.descendingarrow);
                        } else if(clicknetowrk== 0){
                          Collections.sort(jsonObject, StringNetowrkDescComparator);
                            jsonCustomAdapter.notifyDataSetChanged();
                            clicknetowrk = 1;
                            networkcharge.setImageResource(R.drawable.ascendingarrow);
                        }
                    }
                });

                // Date sort on the date strings as text, so the order is chronological only when
                // the server's format sorts that way as text.
                duedateText.setOnClickListener(dateSortListener = new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        if(clickfordate == 1){
                            Collections.sort(jsonObject, StringnameAscdupComparator);
                            jsonCustomAdapter.notifyDataSetChanged();
                            clickfordate = 0;
                            daterecharge.setImageResource(R.drawable.descendingarrow);
                        } else if(clickfordate == 0){
                            Collections.sort(jsonObject, StringNameDescComparator);
                            jsonCustomAdapter.notifyDataSetChanged();
                            clickfordate = 1;
                            daterecharge.setImageResource(R.drawable.ascendingarrow);
                        }
                    }
                });


            } else {

                // Landscape path. The table stays empty until Rechargeland's onPostExecute adds
                // the header and data rows.
                setContentView(R.layout.rechargereporttable);
                tl = (TableLayout) findViewById(R.id.maintable);

                prefsloginsepearte =  getSharedPreferences("LOGIN", 0);
                nameset=prefsloginsepearte.getString("name",null);
                balanceset=prefsloginsepearte.getString("balance",null);
                mobileset=prefsloginsepearte.getString("mobile",null);
                idset=prefsloginsepearte.getString("id",null);
                typeset=prefsloginsepearte.getString("type",null);
                parentset=prefsloginsepearte.getString("parent",null);

                SharedPreferences prefs = getSharedPreferences("RECHARGEREPORT", 0);
                mobno=prefs.getString("NUMBER",null);
                fromdate=prefs.getString("FROMDATE",null);
                todate=prefs.getString("TODATE",null);
                autotext=prefs.getString("AUTOTEXT",null);
                type=prefs.getString("TYPE",null);
                time=prefs.getString("TIME",null);
                sessionid = idset;
                devicetoekn = Sessiondata.getInstance().getDevicetoken();
                versioncode =Sessiondata.getInstance().getVersioncode();

                try {
                    new Rechargeland().execute();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }


    /**
     * Appends one TableRow per parsed item with seven cells: serial, date, network, number,
     * amount, status and opid. This order must match the header columns from addHeaders. It must
     * run after addHeaders so the header is the first row, and only in landscape, because tl comes
     * from the table layout.
     */
    public void addData() {

        // An empty list shows the message view, and the loop below then adds no rows. Only the
        // header row remains.
        if(parsedObject.size()==0) {

            NoData = (TextView) findViewById(R.id.tranodataCoutput);
            NoData.setTextColor(Color.BLUE);
            NoData.setVisibility(View.VISIBLE);
            NoData.setBackgroundResource(R.drawable.tableborder);
            NoData.setTypeface(Typeface.DEFAULT,Typeface.BOLD);

            NoData.setText("No Data Found");
        }

        for (int i = 0; i < parsedObject.size(); i++) {
            tr = new TableRow(this);
            tr.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
            tr.setBackgroundResource(R.drawable.tableborder);
            // The shown serial counts rows from 1 (i = 0 shows "1") regardless of the id stored in
            // each item.
            int autoincre =i+1;
            slno = new TextView(this);
            slno.setText(Integer.toString(autoincre));
            slno.setTextColor(Color.BLACK);
            slno.setTextSize(12);
            slno.setBackgroundResource(R.drawable.tableborder);
            slno.setTypeface(Typeface.DEFAULT,Typeface.BOLD);
            slno.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
            slno.setPadding(15, 5, 15, 5);
            tr.addView(slno);


            status = new TextView(this);
            status.setText(parsedObject.get(i).getDate());
            status.setTextColor(Color.BLACK);
            status.setTextSize(12);
            status.setBackgroundResource(R.drawable.tableborder);
            status.setPadding(15, 5, 15, 5);
            status.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
            status.setTypeface(Typeface.DEFAULT,Typeface.BOLD);
            tr.addView(status);

            customername = new TextView(this);
            customername.setText(parsedObject.get(i).getNewtork());
            customername.setTextSize(12);
            customername.setBackgroundResource(R.drawable.tableborder);
            customername.setTextColor(Color.BLACK);
            customername.setTypeface(Typeface.DEFAULT,Typeface.BOLD);
            customername.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
            customername.setPadding(15, 5, 15, 5);
            tr.addView(customername);

            Complaintno = new TextView(this);
            Complaintno.setText(parsedObject.get(i).getNumber());
            Complaintno.setTextSize(12);
            Complaintno.setBackgroundResource(R.drawable.tableborder);
            Complaintno.setPadding(15, 5, 15, 5);
            Complaintno.setTextColor(Color.BLACK);
            Complaintno.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
            Complaintno.setTypeface(Typeface.DEFAULT,Typeface.BOLD);

            tr.addView(Complaintno);

            Complaintdate = new TextView(this);
            Complaintdate.setText(String.valueOf(parsedObject.get(i).getAmount()));
            Complaintdate.setTextSize(12);
            Complaintdate.setBackgroundResource(R.drawable.tableborder);
            Complaintdate.setPadding(15, 5, 15, 5);
            Complaintdate.setTextColor(Color.BLACK);
            Complaintdate.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
            Complaintdate.setTypeface(Typeface.DEFAULT,Typeface.BOLD);
            tr.addView(Complaintdate);

            Comp_attending_date = new TextView(this);
            Comp_attending_date.setText(parsedObject.get(i).getStatus());
            Comp_attending_date.setTextColor(Color.BLACK);
            Comp_attending_date.setTextSize(12);
            Comp_attending_date.setBackgroundResource(R.drawable.tableborder);
            Comp_attending_date.setPadding(15, 5, 15, 5);
            Comp_attending_date.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
            Comp_attending_date.setTypeface(Typeface.DEFAULT,Typeface.BOLD);
            tr.addView(Comp_attending_date);

            Comp_closing_date = new TextView(this);
            Comp_closing_date.setText(parsedObject.get(i).getOpid());
            Comp_closing_date.setTextColor(Color.BLACK);
            Comp_closing_date.setTextSize(12);
            Comp_closing_date.setBackgroundResource(R.drawable.tableborder);
            Comp_closing_date.setPadding(15, 5, 15, 5);
            Comp_closing_date.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
            Comp_closing_date.setTypeface(Typeface.DEFAULT,Typeface.BOLD);
            tr.addView(Comp_closing_date);

            ShapeDrawable border = new ShapeDrawable(new RectShape());
            border.getPaint().setStyle(Paint.Style.STROKE);
            border.getPaint().setColor(Color.LTGRAY);

            // Each row spans the table width and wraps its height. Cells wrap their content, so
            // column widths follow the widest cell.
            tl.addView(tr, new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        }

    }

    /**
     * Landscape fetch. It posts the filters in the background, then builds the table on the UI
     * thread. Its result travels through the jsoner field, not the AsyncTask return value.
     */
    public class Rechargeland extends AsyncTask<String, String, String> {
        private ProgressDialog taskDialog;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is not cancelable, so it blocks the screen until onPostExecute dismisses
            // it.
            pDialog = taskDialog = new ProgressDialog(RechargeReportTableView.this);
            pDialog.setMessage(" Processing ...");

            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        protected String doInBackground(String... args) {

            // Recharge and statususercomplaintlist send the same nine fields under the same names.
            List<NameValuePair> params = new ArrayList<NameValuePair>();

            params.add(new BasicNameValuePair("memid",sessionid));
            params.add(new BasicNameValuePair("type",type));
            params.add(new BasicNameValuePair("rmemid",autotext));
            params.add(new BasicNameValuePair("from_date",fromdate));
            params.add(new BasicNameValuePair("to_date",todate));
            params.add(new BasicNameValuePair("mob_number",mobno));
            params.add(new BasicNameValuePair("deviceid", devicetoekn));
            params.add(new BasicNameValuePair("version", versioncode));
            params.add(new BasicNameValuePair("time", time));

            jsoner = updatedata.makeHttpRequest(url_balance,
                    "POST", params);

            // The return value is unused. onPostExecute reads jsoner instead.
            return null;
        }

        protected void onPostExecute(String file_url) {
            try {
                // If the request returned null, jsoner.toString() throws NullPointerException; the
                // catch swallows it, so taskDialog.dismiss() is skipped and the non-cancelable dialog
                // stays on screen.
                parsedObject = returnParsedJsonObject(jsoner.toString());
                // The header is added first so it stays the table's top row.
                addHeaders();
                addData();
                taskDialog.dismiss();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs when the activity handles a configuration change itself rather than being recreated. It
     * inflates the layout for the new orientation, reads the filters again and starts a new fetch,
     * so the report is always reloaded after rotation. Login preferences are not reread here; the
     * member id comes from ParentSession.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.d("callingfrommehotd","calling");
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            setContentView(R.layout.listreport);

            lireposrt = (ListView) findViewById(R.id.listReport);
            tvgone = (TextView) findViewById(R.id.tvgone);
            daterecharge =(ImageView) findViewById(R.id.daterecharge);
            networkcharge =(ImageView) findViewById(R.id.networkcharge);
            numberrecharge =(ImageView) findViewById(R.id.numberrecharge);
            amountrecharge =(ImageView) findViewById(R.id.amountrecharge);
            duedateText = (TextView) findViewById(R.id.duedateText);
            casenameText =(TextView) findViewById(R.id.casenameText);
            amountsearch=(TextView) findViewById(R.id.amountsearch);
            numbersearchasc=(TextView) findViewById(R.id.numbersearchasc);

            SharedPreferences prefs =  getSharedPreferences("RECHARGEREPORT", 0);
            mobno=prefs.getString("NUMBER",null);
            fromdate=prefs.getString("FROMDATE",null);
            todate=prefs.getString("TODATE",null);
            autotext=prefs.getString("AUTOTEXT",null);
            type=prefs.getString("TYPE",null);
            time=prefs.getString("TIME",null);

            Log.d("fromdate",""+fromdate);
            Log.d("todtae",""+todate);
            Log.d("autotext",""+autotext);


            // Unlike onCreate, the member id here comes from ParentSession rather than the "LOGIN"
            // preferences.
            sessionid = ParentSession.id;
            devicetoekn = Sessiondata.getInstance().getDevicetoken();
            versioncode =Sessiondata.getInstance().getVersioncode();
            // Re-attach the sort header listeners from onCreate to the re-inflated headers.
            amountsearch.setOnClickListener(amountSortListener);
            numbersearchasc.setOnClickListener(numberSortListener);
            casenameText.setOnClickListener(networkSortListener);
            duedateText.setOnClickListener(dateSortListener);
            // A new task instance is needed because an AsyncTask can be executed only once.
            new Recharge().execute();



        } else  {
            // The new table starts empty, and the refetch rebuilds its header and data rows from
            // scratch.
            setContentView(R.layout.rechargereporttable);
            tl = (TableLayout) findViewById(R.id.maintable);

            SharedPreferences prefs =  getSharedPreferences("RECHARGEREPORT", 0);
            mobno=prefs.getString("NUMBER",null);
            fromdate=prefs.getString("FROMDATE",null);
            todate=prefs.getString("TODATE",null);
            autotext=prefs.getString("AUTOTEXT",null);
            type=prefs.getString("TYPE",null);
            time=prefs.getString("TIME",null);

            Log.d("fromdate",""+fromdate);
            Log.d("todtae",""+todate);
            Log.d("autotext",""+autotext);


            sessionid = ParentSession.id;
            devicetoekn = Sessiondata.getInstance().getDevicetoken();
            versioncode =Sessiondata.getInstance().getVersioncode();



            new Rechargeland().execute();



        }
    }

    /**
     * Builds the seven-column header row in the same column order that addData uses. STATUS is
     * wrapped in a LinearLayout that carries the border, and AMOUNT has no border background.
     */
    public void addHeaders() {

        // Header row
        tr = new TableRow(this);
        tr.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
        tr.setBackgroundResource(R.drawable.tableborder);

        TextView slNo = new TextView(this);
        slNo.setText("Sl.NO");
        slNo.setTextColor(Color.RED);
        slNo.setTextSize(16);
        slNo.setBackgroundResource(R.drawable.tableborder);
        slNo.setTypeface(Typeface.DEFAULT,Typeface.BOLD);
        slNo.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
        slNo.setPadding(15, 7, 15, 7);
        tr.addView(slNo);

        TextView compNo = new TextView(this);
        compNo.setText("DATE");
        compNo.setTextColor(Color.RED);
        compNo.setTextSize(16);
        compNo.setBackgroundResource(R.drawable.tableborder);
        compNo.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
        compNo.setPadding(15, 7, 15, 7);
        compNo.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        tr.addView(compNo);

        TextView customerName = new TextView(this);
        customerName.setText("NETWORK");
        customerName.setTextColor(Color.RED);
        customerName.setTextSize(16);
        customerName.setBackgroundResource(R.drawable.tableborder);


        customerName.setTypeface(Typeface.DEFAULT,Typeface.BOLD);
        customerName.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
        customerName.setPadding(15, 7, 15, 7);
        tr.addView(customerName);

        TextView Compdate = new TextView(this);
        Compdate.setText("NUMBER");
        Compdate.setTextColor(Color.RED);
        Compdate.setTextSize(16);
        Compdate.setBackgroundResource(R.drawable.tableborder);
        Compdate.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
        Compdate.setPadding(15, 7, 15, 7);
        Compdate.setTypeface(Typeface.DEFAULT,Typeface.BOLD);

        tr.addView(Compdate);

        TextView Balance = new TextView(this);
        Balance.setText("AMOUNT");
        Balance.setTextColor(Color.RED);
        Balance.setTextSize(16);
        Balance.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
        Balance.setPadding(15, 7, 15, 7);
        Balance.setTypeface(Typeface.DEFAULT,Typeface.BOLD);
        tr.addView(Balance);


        // This wrapper holds the border for the STATUS column instead of the TextView itself.
        LinearLayout linearLayout=new LinearLayout(this);
        linearLayout.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
        linearLayout.setBackgroundResource(R.drawable.tableborder);

        TextView remarks = new TextView(this);
        remarks.setText("STATUS");
        remarks.setTextColor(Color.RED);
        remarks.setTextSize(16);
        remarks.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
        remarks.setPadding(15, 7, 15, 5);
        remarks.setTypeface(Typeface.DEFAULT,Typeface.BOLD);
        linearLayout.addView(remarks);
        tr.addView(linearLayout);


        TextView OPID = new TextView(this);
        OPID.setText("OPID");
        OPID.setTextColor(Color.RED);
        OPID.setTextSize(16);
        OPID.setBackgroundResource(R.drawable.tableborder);
        OPID.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
        OPID.setPadding(15, 7, 15, 7);
        OPID.setTypeface(Typeface.DEFAULT,Typeface.BOLD);
        tr.addView(OPID);
        tl.addView(tr, new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

    }

    /**
     * Volley alternative to Recharge. It sends the same nine fields as a map to base_url plus the
     * script name. The response callback parses the reply and installs a new list adapter. The
     * error callback only logs. Its dialog is cancelable, so the user can close it if no response
     * arrives.
     */
    private void statususercomplaintlist(final String user, final String type, final String autotext, final String fromdata,
                                         final String todate, final String mobilenumber, final String devicetoekn, final String version, final String time) {

        pDialog = new ProgressDialog(RechargeReportTableView.this);
        pDialog.setMessage("Loading...");
        pDialog.setIndeterminate(false);
        pDialog.setCancelable(true);

        pDialog.show();

        Map<String, String> params = new HashMap<String, String>();

        params.put("memid", user);
        params.put("type",type);
        params.put("rmemid", autotext);
        params.put("from_date",fromdata);
        params.put("to_date",todate);
        params.put("mob_number",mobilenumber);
        params.put("deviceid", devicetoekn);
        params.put("version", version);
        params.put("time", time);

        CustomJsonObjRequest obj = new CustomJsonObjRequest(Request.Method.POST,  getResources().getString(R.string.base_url)+"andr_recharge_report_new.php", params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject json) {
                        Log.d("userreposeforfullstatmenttable", ""+json.toString());
                        // This local name hides the field, but returnParsedJsonObject has already
                        // replaced jsonObject with this same list, so the sort headers act on it.
                        List<ReportListObject> parsedObject = returnParsedJsonObject(json.toString());
                        // Uses the application context, whereas Recharge builds its adapter with
                        // the activity.
                        jsonCustomAdapter = new CheckReportListAdapter(getApplicationContext(), parsedObject);
                        lireposrt.setAdapter(jsonCustomAdapter);
                        pDialog.dismiss();
                    }
                }, new Response.ErrorListener() {

            public void onErrorResponse(VolleyError arg0) {
                VolleyLog.d("volley", "Error: " + arg0.getMessage());

            }
        }) {

        } ;
        AppController.getInstance().addToRequestQueue(obj);
    }

    /**
     * Parses a reply into items. It first creates a new jsonObject list, so every parse replaces
     * the list the sort headers work on. The items are read from the "Recharge Report" array. If
     * the outer parse fails or the array is missing, the method returns the empty list. In
     * portrait it also shows a no-report message.
     */
    private List<ReportListObject> returnParsedJsonObject(String result){

        jsonObject = new ArrayList<ReportListObject>();
        JSONObject resultObject=null;
        JSONArray jsonArray = null;
        try {
            resultObject = new JSONObject(result);
            System.out.println("AdminList testing "+resultObject.toString());
            // optJSONArray returns null when the key is absent or its value is not an array, which
            // sends the code to the empty branch below.
            jsonArray = resultObject.optJSONArray("Recharge Report");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (jsonArray == null) {
            Configuration config = getResources().getConfiguration();
            if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {

                // The new portrait views replace the header views found in onCreate, and no click
                // listeners are attached to them here.
                setContentView(R.layout.listreport);
                // the layout was just re-inflated, so look up the views again
                lireposrt = (ListView) findViewById(R.id.listReport);
                tvgone = (TextView) findViewById(R.id.tvgone);
                lireposrt.setVisibility(View.GONE);
                tvgone.setVisibility(View.VISIBLE);
                tvgone.setText("No Report to Show");
                tvgone.setGravity(Gravity.CENTER_HORIZONTAL);
            }


        }else{

            // An item missing any of the seven keys throws JSONException and is skipped, and the
            // loop continues. Ids come from the array index, so if item index 1 fails, the stored
            // ids are 1 and 3.
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    JSONObject jsonChildNode = jsonArray.getJSONObject(i);

                    String    status			= jsonChildNode.getString("Status");
                    String    amount		= jsonChildNode.getString("Amount");
                    String    requestID 		= jsonChildNode.getString("RequestID");
                    String    networj 	= jsonChildNode.getString("Network");
                    String    date 	= jsonChildNode.getString("Date");
                    String    number 	= jsonChildNode.getString("Number");
                    String    opid 	= jsonChildNode.getString("Opid");


                    // Constructor argument order is id, status, amount, request id, network, date,
                    // number and opid.
                    ReportListObject newItemObject = new ReportListObject(String.valueOf(i+1), status, amount, requestID,
                            networj, date,number,opid);

                    Log.d("response admin",""+newItemObject);

                    jsonObject.add(newItemObject);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return  jsonObject;
    }


    /**
     * Descending order by date text, made by swapping the arguments of compareToIgnoreCase. Case
     * is ignored, so "abc" and "ABC" compare as equal.
     */
    public static Comparator<ReportListObject> StringNameDescComparator = new Comparator<ReportListObject>() {
        public int compare(ReportListObject app1, ReportListObject app2) {
            String stringName1 = app1.getDate();
            String stringName2 = app2.getDate();
            return stringName2.compareToIgnoreCase(stringName1);
        }
    };
    /**
     * Ascending order by date text, case-insensitive.
     */
    public static Comparator<ReportListObject> StringnameAscdupComparator = new Comparator<ReportListObject>() {
        public int compare(ReportListObject app1, ReportListObject app2) {
            String stringName1 = app1.getDate();
            String stringName2 = app2.getDate();
            return stringName1.compareToIgnoreCase(stringName2);
        }
    };
    /**
     * Ascending order by network name, case-insensitive.
     */
    public static Comparator<ReportListObject> StringnetworkAscdupComparator = new Comparator<ReportListObject>() {
        public int compare(ReportListObject app1, ReportListObject app2) {
            String stringName1 = app1.getNewtork();
            String stringName2 = app2.getNewtork();
            return stringName1.compareToIgnoreCase(stringName2);
        }
    };

    /**
     * Descending order by network name, made by swapping the argument order.
     */
    public static Comparator<ReportListObject> StringNetowrkDescComparator = new Comparator<ReportListObject>() {
        public int compare(ReportListObject app1, ReportListObject app2) {
            String stringName1 = app1.getNewtork();
            String stringName2 = app2.getNewtork();
            return stringName2.compareToIgnoreCase(stringName1);
        }
    };


    /**
     * Ascending order by number as text, so "10" comes before "9" because '1' is less than '9'.
     */
    public static Comparator<ReportListObject> StringnumberAscdupComparator = new Comparator<ReportListObject>() {
        public int compare(ReportListObject app1, ReportListObject app2) {
            String stringName1 = app1.getNumber();
            String stringName2 = app2.getNumber();
            return stringName1.compareToIgnoreCase(stringName2);
        }
    };

    /**
     * Descending order by number as text, the reverse of the ascending comparator.
     */
    public static Comparator<ReportListObject> StringnumberDescComparator = new Comparator<ReportListObject>() {
        public int compare(ReportListObject app1, ReportListObject app2) {
            String stringName1 = app1.getNumber();
            String stringName2 = app2.getNumber();
            return stringName2.compareToIgnoreCase(stringName1);
        }
    };

    /**
     * Ascending order by amount as text: "100" sorts before "20", and "5.00" sorts after "20".
     */
    public static Comparator<ReportListObject> StringamountAscdupComparator = new Comparator<ReportListObject>() {
        public int compare(ReportListObject app1, ReportListObject app2) {
            String stringName1 = app1.getAmount();
            String stringName2 = app2.getAmount();
            return stringName1.compareToIgnoreCase(stringName2);
        }
    };


    /**
     * Descending order by amount as text, made by swapping the argument order.
     */
    public static Comparator<ReportListObject> StringamountDescComparator = new Comparator<ReportListObject>() {
        public int compare(ReportListObject app1, ReportListObject app2) {
            String stringName1 = app1.getAmount();
            String stringName2 = app2.getAmount();
            return stringName2.compareToIgnoreCase(stringName1);
        }
    };

    /**
     * Portrait fetch. It posts the same parameters as Rechargeland, then parses the reply and
     * attaches a CheckReportListAdapter to the list view.
     */
    public class Recharge extends AsyncTask<String, String, String> {
        private ProgressDialog taskDialog;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = taskDialog = new ProgressDialog(RechargeReportTableView.this);
            pDialog.setMessage(" Processing ...");

            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        protected String doInBackground(String... args) {

            List<NameValuePair> params = new ArrayList<NameValuePair>();

            params.add(new BasicNameValuePair("memid",sessionid));
            params.add(new BasicNameValuePair("type",type));
            params.add(new BasicNameValuePair("rmemid",autotext));
            params.add(new BasicNameValuePair("from_date",fromdate));
            params.add(new BasicNameValuePair("to_date",todate));
            params.add(new BasicNameValuePair("mob_number",mobno));
            params.add(new BasicNameValuePair("deviceid", devicetoekn));
            params.add(new BasicNameValuePair("version", versioncode));
            params.add(new BasicNameValuePair("time", time));

            jsoner = updatedata.makeHttpRequest(url_balance,
                    "POST", params);

            return null;
        }

        protected void onPostExecute(String file_url) {
            try {
                parsedObject = returnParsedJsonObject(jsoner.toString());
               // The adapter receives the same list instance that the sort headers reorder, so a
               // sort followed by notifyDataSetChanged shows the new order.
               jsonCustomAdapter = new CheckReportListAdapter(RechargeReportTableView.this, parsedObject);
                lireposrt.setAdapter(jsonCustomAdapter);
                taskDialog.dismiss();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }



    /**
     * The list currently shown. returnParsedJsonObject replaces it with a new list on every parse,
     * and the sort handlers reorder it in place.
     */
    List<ReportListObject> jsonObject;


    /**
     * Set by the tasks from returnParsedJsonObject's return value, which is the same instance as
     * jsonObject.
     */
    List<ReportListObject> parsedObject;


    /**
     * The adapter currently attached to the portrait list. It is replaced each time a fetch
     * completes in portrait.
     */
    CheckReportListAdapter jsonCustomAdapter;


}
