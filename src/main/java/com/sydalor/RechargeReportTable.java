/*
 * Shows a table of recharge transactions for the logged-in member, filtered by a date range and a
 * number read from preferences. onCreate reads the LOGIN and RECHARGEREPORT preferences, pins the
 * screen orientation, and on a worker thread waits three seconds before starting BackGroundTask,
 * which posts the member id, dates and number to the report endpoint. On SUCCESS the task copies
 * the parallel lists held in ParentSession into filterResponse, sorts them by status in descending
 * order, and draws the header row and then the data rows. On FAILURE it offers a Retry dialog.
 * Tapping the arrow in the STATUS header flips selectedArrow, clears the table and redraws it
 * sorted the other way.
 */
package com.sydalor;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener so the sort button created in addHeaders can use the activity
 * itself as its click handler.
 */
public class RechargeReportTable extends Activity implements View.OnClickListener {

    /**
     * Shown in onCreate and dismissed by the worker thread once that thread has started the task.
     */
    ProgressDialog progressDialog;
    SharedPreferences prefsloginsepearte;
    TableLayout tl;
    TableRow tr;
    TextView slno;
    TextView customername;
    TextView Details;
    TextView Complaintno;
    TextView Complaintdate;
    JSONObject json_data;
    TextView Comp_attending_date;
    TextView Comp_closing_date;
    TextView NoData;
    String returnString;
    String details[];
    String Status[];
    Button sortingButton;
    /**
     * Read from the LOGIN preferences in onCreate, each null when its key is absent; idset is the
     * value posted as memid.
     */
    String nameset, balanceset, mobileset, idset, typeset, parentset;
    ArrayList<ParentSession> parentSession;
    TextView status;
    ArrayList<String> rechargeDate;
    ArrayList<String> rechargenetwork;
    ArrayList<String> rechargeNo;
    ArrayList<Integer> rechargeAmount;
    ArrayList<String> rechargestatus;
    ArrayList<String> rechargeOpid;
    /**
     * False means rows are in descending status order with a down arrow, and true means ascending
     * order with an up arrow. addHeaders reads it to choose the arrow image, so it must be set
     * before the header is rebuilt.
     */
    boolean selectedArrow;
    BackGroundTask mTask = null;
    /**
     * The rows the table shows, in display order; the success branch appends them, and both sorts
     * reorder them in place.
     */
    List<FilterResponse> filterResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.transferreport_table);
        parentSession = new ArrayList<ParentSession>();
        filterResponse = new ArrayList<FilterResponse>();
        rechargeDate = new ArrayList<String>();
        rechargenetwork = new ArrayList<String>();
        rechargeNo = new ArrayList<String>();
        rechargeAmount = new ArrayList<Integer>();
        rechargestatus = new ArrayList<String>();
        rechargeOpid = new ArrayList<String>();
        // Mode 0 is Context.MODE_PRIVATE.
        prefsloginsepearte = getSharedPreferences("LOGIN", 0);
        nameset = prefsloginsepearte.getString("name", null);
        balanceset = prefsloginsepearte.getString("balance", null);
        mobileset = prefsloginsepearte.getString("mobile", null);
        idset = prefsloginsepearte.getString("id", null);
        typeset = prefsloginsepearte.getString("type", null);
        parentset = prefsloginsepearte.getString("parent", null);

        TextView title = (TextView) findViewById(R.id.titlefunc);
        title.setText("Recharge Report Details");
        tl = (TableLayout) findViewById(R.id.maintable);
        // Filter values for the request; each missing key yields null, and that null is passed on
        // to the request parameters unchanged.
        SharedPreferences prefs = getSharedPreferences
                ("RECHARGEREPORT", 0);
        final String mobno = prefs.getString("NUMBER",null);
        final String fromdate = prefs.getString("FROMDATE", null);
        final String todate = prefs.getString("TODATE", null);

        Log.d("fromdate", "" + fromdate);
        Log.d("todate", "" + todate);
        Log.d("mobno", "" + mobno);
        progressDialog = ProgressDialog.show(RechargeReportTable.this, "", "Processing...");
        // Pins the current orientation so a rotation does not recreate the activity
        // while the request runs; the orientation is released to the sensor once a result has been
        // handled.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        // The worker thread sleeps 3000 ms before it builds the request. Any exception is only
        // logged, and the progress dialog is dismissed in every case.
        Thread splashTread = new Thread() {

            @Override
            public void run() {
                try {
                    sleep(3000);
                    List<NameValuePair> postParameters = new ArrayList<NameValuePair>();
                    postParameters.add(new BasicNameValuePair("memid", idset));
                    postParameters.add(new BasicNameValuePair("from_date", fromdate));
                    postParameters.add(new BasicNameValuePair("to_date", todate));
                    postParameters.add(new BasicNameValuePair("mob_number", mobno));
                    System.out.println("result" + mobno);
                    // The same URL string is compared with the task's URL in onPreExecute and
                    // onPostExecute, and the SUCCESS branch only runs when the trimmed URL equals
                    // it exactly, so all three strings must change together.
                    mTask = new BackGroundTask("https://rechargehost.example/android/andr_recharge_report.php", RechargeReportTable.this, postParameters);
                    mTask.execute();

                } catch (Exception e) {
                    Log.e("tag", e.getMessage());
                }
                progressDialog.dismiss();
            }
        };
        splashTread.start();

    }

    /**
     * Builds a single header row with seven cells: Sl.NO, DATE, NETWORK, NUMBER, AMOUNT, a STATUS
     * cell that holds the label and the sort button, and OPID. addData must add its cells in the
     * same order. Each call creates a new sortingButton, so after the table is cleared and rebuilt
     * the field points to the button on screen.
     */
    public void addHeaders() {
        tr = new TableRow(this);
        tr.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        tr.setBackgroundResource(R.drawable.tableborder);

        TextView slNo = new TextView(this);
        slNo.setText("Sl.NO");
        slNo.setTextColor(Color.RED);
        slNo.setTextSize(16);
        slNo.setBackgroundResource(R.drawable.tableborder);
        slNo.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        slNo.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.WRAP_CONTENT,
                TableRow.LayoutParams.WRAP_CONTENT));
        slNo.setPadding(15, 7, 15, 7);
        tr.addView(slNo);

        TextView compNo = new TextView(this);
        compNo.setText("DATE");
        compNo.setTextColor(Color.RED);
        compNo.setTextSize(16);
        compNo.setBackgroundResource(R.drawable.tableborder);
        compNo.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.WRAP_CONTENT,
                TableRow.LayoutParams.WRAP_CONTENT));
        compNo.setPadding(15, 7, 15, 7);
        compNo.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        tr.addView(compNo);

        TextView customerName = new TextView(this);
        customerName.setText("NETWORK");
        customerName.setTextColor(Color.RED);
        customerName.setTextSize(16);
        customerName.setBackgroundResource(R.drawable.tableborder);
        customerName.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        customerName.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.WRAP_CONTENT,
                TableRow.LayoutParams.WRAP_CONTENT));
        customerName.setPadding(15, 7, 15, 7);
        tr.addView(customerName);

        TextView Compdate = new TextView(this);
        Compdate.setText("NUMBER");
        Compdate.setTextColor(Color.RED);
        Compdate.setTextSize(16);
        Compdate.setBackgroundResource(R.drawable.tableborder);
        Compdate.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.WRAP_CONTENT,
                TableRow.LayoutParams.WRAP_CONTENT));
        Compdate.setPadding(15, 7, 15, 7);
        Compdate.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        tr.addView(Compdate);

        TextView Balance = new TextView(this);
        Balance.setText("AMOUNT");
        Balance.setTextColor(Color.RED);
        Balance.setTextSize(16);
        Balance.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.WRAP_CONTENT,
                TableRow.LayoutParams.WRAP_CONTENT));
        Balance.setPadding(15, 7, 15, 7);
        Balance.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        tr.addView(Balance);

        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.WRAP_CONTENT,
                TableRow.LayoutParams.WRAP_CONTENT));
        linearLayout.setBackgroundResource(R.drawable.tableborder);

        TextView remarks = new TextView(this);
        remarks.setText("STATUS");
        remarks.setTextColor(Color.RED);
        remarks.setTextSize(16);
        remarks.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.WRAP_CONTENT,
                TableRow.LayoutParams.WRAP_CONTENT));
        remarks.setPadding(15, 7, 15, 5);
        remarks.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        linearLayout.addView(remarks);

        // The fixed id R.id.btn_sort is how onClick recognises this button.
        sortingButton = new Button(this);
        sortingButton.setId(R.id.btn_sort);
        if (selectedArrow) {
            sortingButton
                    .setBackgroundResource(R.drawable.uptriangle1);
        } else {
            sortingButton.setBackgroundResource(R.drawable.downtriangle1);
        }
        // The int constructor sets the width and height in pixels, which makes a 25×25 arrow.
        sortingButton.setLayoutParams(new TableRow.LayoutParams(25, 25));
        sortingButton.setOnClickListener(this);
        sortingButton.setPadding(15, 7, 15, 5);
        linearLayout.addView(sortingButton);

        tr.addView(linearLayout);

        TextView OPID = new TextView(this);
        OPID.setText("OPID");
        OPID.setTextColor(Color.RED);
        OPID.setTextSize(16);
        OPID.setBackgroundResource(R.drawable.tableborder);
        OPID.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.WRAP_CONTENT,
                TableRow.LayoutParams.WRAP_CONTENT));
        OPID.setPadding(15, 7, 15, 7);
        OPID.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        tr.addView(OPID);


        tl.addView(tr, new TableLayout.LayoutParams(
                TableRow.LayoutParams.FILL_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));


    }

    /**
     * Appends one row per filterResponse entry in its current order. The serial number is the
     * index plus one, so it is renumbered after every sort; the third entry always shows 3. It
     * uses sortingButton, so addHeaders must have run first.
     */
    public void addData() {
        // When the list is empty the sort button is hidden and the "No Data Found" view from the
        // layout is shown; the loop below then adds no rows.
        if (filterResponse.size() == 0) {
            sortingButton.setVisibility(4);
            NoData = (TextView) findViewById(R.id.tranodataCoutput);
            NoData.setTextColor(Color.BLUE);
            NoData.setVisibility(View.VISIBLE);
            NoData.setBackgroundResource(R.drawable.tableborder);
            NoData.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            NoData.setText("No Data Found");
        }
        for (int i = 0; i < filterResponse.size(); i++) {
            tr = new TableRow(this);
            tr.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            tr.setBackgroundResource(R.drawable.tableborder);
            int autoincre = i + 1;
            slno = new TextView(this);
            slno.setText(Integer.toString(autoincre));
            slno.setTextColor(Color.BLACK);
            slno.setTextSize(12);
            slno.setBackgroundResource(R.drawable.tableborder);
            slno.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            slno.setLayoutParams(new TableRow.LayoutParams(
                    TableRow.LayoutParams.WRAP_CONTENT,
                    TableRow.LayoutParams.WRAP_CONTENT));
            slno.setPadding(15, 5, 15, 5);
            tr.addView(slno);

            // The cells follow the header order, and the view fields hold other data than their
            // names: status holds the date, customername the network, Complaintno the number,
            // Complaintdate the amount, Comp_attending_date the status, and Comp_closing_date the
            // OPID.
            status = new TextView(this);
            status.setText(filterResponse.get(i).recharge_Date);
            status.setTextColor(Color.BLACK);
            status.setTextSize(12);
            status.setBackgroundResource(R.drawable.tableborder);
            status.setPadding(15, 5, 15, 5);
            status.setLayoutParams(new TableRow.LayoutParams(
                    TableRow.LayoutParams.WRAP_CONTENT,
                    TableRow.LayoutParams.WRAP_CONTENT));
            status.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            tr.addView(status);

            customername = new TextView(this);
            customername.setText(filterResponse.get(i).recharge_Network);
            customername.setTextSize(12);
            customername.setBackgroundResource(R.drawable.tableborder);
            customername.setTextColor(Color.BLACK);
            customername.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            customername.setLayoutParams(new TableRow.LayoutParams(
                    TableRow.LayoutParams.WRAP_CONTENT,
                    TableRow.LayoutParams.WRAP_CONTENT));
            customername.setPadding(15, 5, 15, 5);
            tr.addView(customername);

            Complaintno = new TextView(this);
            Complaintno.setText(filterResponse.get(i).recharge_No);
            Complaintno.setTextSize(12);
            Complaintno.setBackgroundResource(R.drawable.tableborder);
            Complaintno.setPadding(15, 5, 15, 5);
            Complaintno.setTextColor(Color.BLACK);
            Complaintno.setLayoutParams(new TableRow.LayoutParams(
                    TableRow.LayoutParams.WRAP_CONTENT,
                    TableRow.LayoutParams.WRAP_CONTENT));
            Complaintno.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            tr.addView(Complaintno);

            Complaintdate = new TextView(this);
            // The amount is an Integer, so it is turned into a String first; setText with an int
            // would be read as a string resource id.
            Complaintdate.setText(String.valueOf(filterResponse.get(i).recharge_Amount));
            Complaintdate.setTextSize(12);
            Complaintdate.setBackgroundResource(R.drawable.tableborder);
            Complaintdate.setPadding(15, 5, 15, 5);
            Complaintdate.setTextColor(Color.BLACK);
            Complaintdate.setLayoutParams(new TableRow.LayoutParams(
                    TableRow.LayoutParams.WRAP_CONTENT,
                    TableRow.LayoutParams.WRAP_CONTENT));
            Complaintdate.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            tr.addView(Complaintdate);

            Comp_attending_date = new TextView(this);
            Comp_attending_date.setText(filterResponse.get(i).recharge_Status);
            Comp_attending_date.setTextColor(Color.BLACK);
            Comp_attending_date.setTextSize(12);
            Comp_attending_date.setBackgroundResource(R.drawable.tableborder);
            Comp_attending_date.setPadding(15, 5, 15, 5);
            Comp_attending_date.setLayoutParams(new TableRow.LayoutParams(
                    TableRow.LayoutParams.WRAP_CONTENT,
                    TableRow.LayoutParams.WRAP_CONTENT));
            Comp_attending_date.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            tr.addView(Comp_attending_date);

            Comp_closing_date = new TextView(this);
            Comp_closing_date.setText(filterResponse.get(i).recharge_Opid);
            Comp_closing_date.setTextColor(Color.BLACK);
            Comp_closing_date.setTextSize(12);
            Comp_closing_date.setBackgroundResource(R.drawable.tableborder);
            Comp_closing_date.setPadding(15, 5, 15, 5);
            Comp_closing_date.setLayoutParams(new TableRow.LayoutParams(
                    TableRow.LayoutParams.WRAP_CONTENT,
                    TableRow.LayoutParams.WRAP_CONTENT));
            Comp_closing_date.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            tr.addView(Comp_closing_date);

            ShapeDrawable border = new ShapeDrawable(new RectShape());
            border.getPaint().setStyle(Paint.Style.STROKE);
            border.getPaint().setColor(Color.LTGRAY);
            tl.addView(tr, new TableLayout.LayoutParams(
                    TableRow.LayoutParams.FILL_PARENT,
                    TableRow.LayoutParams.WRAP_CONTENT));


        }

    }

    /**
     * Only the sort button is handled. Each click flips selectedArrow, sorts the list, and
     * rebuilds the whole table so that the header arrow matches the new order.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.btn_sort:
                if (!selectedArrow) {
                    selectedArrow = true;
                    // removeAllViews also removes the header row, so addHeaders has to run before
                    // addData.
                    tl.removeAllViews();
                    Collections.sort(filterResponse, new Comparator<FilterResponse>() {
                        public int compare(FilterResponse v1,
                                           FilterResponse v2) {
                            // Compares the status strings lexicographically and case-sensitively,
                            // so in ascending order "FAILED" comes before "SUCCESS". A null status
                            // throws a NullPointerException here.
                            return (v1.recharge_Status).compareTo(v2.recharge_Status);
                        }
                    });
                    addHeaders();
                    addData();
                    break;

                } else {
                    selectedArrow = false;
                    tl.removeAllViews();
                    sortStatusInDec();
                    addHeaders();
                    addData();
                    break;
                }
            default:
                break;

        }
    }

    /**
     * Reverses the operands to give descending order, so "SUCCESS" comes before "FAILED".
     * Collections.sort is stable, which keeps rows with equal status in their relative order.
     */
    public void sortStatusInDec() {
        Collections.sort(filterResponse, new Comparator<FilterResponse>() {
            public int compare(FilterResponse v1, FilterResponse v2) {
                return (v2.recharge_Status).compareTo(v1.recharge_Status);
            }
        });
    }

    /**
     * Posts the report parameters on a background thread through ParentsWebService.getOfferDetails
     * and acts on the status string it returns. On success the rows themselves are read from the
     * static lists in ParentSession.
     */
    public class BackGroundTask extends AsyncTask<String, Context, String> {
        String URL = null;
        private Context mContext;
        /**
         * The empty list is only a default; the constructor replaces it with the caller's list.
         */
        List<NameValuePair> postparams = new ArrayList<NameValuePair>();

        public BackGroundTask(String aUrl, Context aContext, List<NameValuePair> postparameters) {
            URL = aUrl;
            mContext = aContext;
            postparams = postparameters;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if ((URL.trim()).equals("https://rechargehost.example/android/andr_recharge_report.php")) {
            }
        }

        @Override
        protected String doInBackground(String... params) {
            String aStatus = null;

            // A task cancelled before it runs returns FAILURE1, and onPostExecute then does
            // nothing.
            if (isCancelled()) {
                aStatus = "FAILURE1";
            } else {
                ParentsWebService aWebService = new ParentsWebService(URL, postparams, null);
                aStatus = aWebService.getOfferDetails();
            }

            return aStatus;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            System.out.println("result" + result);
            // The result is trimmed before each comparison, so getOfferDetails must not return
            // null.
            if (!(result.trim()).equals("FAILURE1")) {
                // The isFinishing check skips the dialog when the activity is closing, because
                // showing a dialog on a finishing activity fails.
                if ((result.trim()).equals("FAILURE") && !isFinishing()) {
                    final AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
                    alertDialog.setTitle("Failed!");
                    alertDialog.setMessage("Error occured");
                    // setButton2 fills the negative-button slot. Retry starts a new task with the
                    // same URL and parameters, because an AsyncTask instance can run only once.
                    alertDialog.setButton2("Retry", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            new BackGroundTask(URL, mContext, postparams).execute();
                            alertDialog.dismiss();
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                        }
                    });
                    alertDialog.setButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            alertDialog.dismiss();
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                        }
                    });
                    alertDialog.show();
                } else if (((result.trim()).equals("SUCCESS")) && ((URL.trim()).equals("https://rechargehost.example/android/andr_recharge_report.php"))) {
                    // The table is looked up again before the header is drawn.
                    tl = (TableLayout) findViewById(R.id.maintable);
                    addHeaders();
                    rechargeDate = ParentSession.RechargeDate;
                    rechargenetwork = ParentSession.Rechargenetwork;
                    rechargeNo = ParentSession.RechargeNo;
                    rechargeAmount = ParentSession.RechargeAmount;
                    rechargestatus = ParentSession.Rechargestatus;
                    rechargeOpid = ParentSession.RechargeOpid;
                    // The six lists are indexed together, so each one needs at least
                    // rechargeDate.size() entries or get throws IndexOutOfBoundsException.
                    for (int i = 0; i < rechargeDate.size(); i++) {

                        FilterResponse f = new FilterResponse();
                        f.recharge_Date = rechargeDate.get(i);
                        f.recharge_Network = rechargenetwork.get(i);
                        f.recharge_No = rechargeNo.get(i);
                        f.recharge_Amount = rechargeAmount.get(i);
                        f.recharge_Status = rechargestatus.get(i);
                        f.recharge_Opid = rechargeOpid.get(i);
                        filterResponse.add(f);
                    }
                    // Sets the state to descending to match the down arrow that addHeaders drew
                    // above while selectedArrow was still false.
                    selectedArrow = false;
                    sortStatusInDec();
                    addData();
                    // Releases the orientation pinned in onCreate now that the table is drawn.
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                }
            }
        }
    }

}
