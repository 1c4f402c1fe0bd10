/*
 * Shows a table of money-transfer charge bands that it loads from a remote endpoint. onCreate
 * reads the logged-in member's details from the "LOGIN" preferences, records a timestamp, sets up
 * a custom action bar with a title and the current balance, then starts the addcustomerrefresh
 * task. That task posts a multipart form off the main thread and keeps the raw reply in its
 * response field. On the main thread it parses the reply into MTChargesObject entries in objdec.
 * If any entries were parsed, addHeaders and then addData append rows to the shared TableLayout,
 * so the header row always comes first.
 */
package com.sydalor;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TableRow.LayoutParams;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.StringBody;
import org.json.JSONArray;
import org.json.JSONObject;

public class MTChargesActivity extends AppCompatActivity {

    private static final String TAG = "DisplayActivity";
    RecyclerView.LayoutManager recyclerViewLayoutManager;
    private ArrayList<String> user_id = new ArrayList<String>();
    private ArrayList<String> user_fName = new ArrayList<String>();
    private DbHelper mHelper;
    private SQLiteDatabase dataBase;
    private boolean isUpdate;
    private String id;
    private AlertDialog.Builder build;
    private ListView userList;
    SharedPreferences prefsloginsepearte;
    /**
     * Values read from the "LOGIN" preferences in onCreate, plus the request timestamp; the
     * background task reads idset and timeStamp when it builds the form.
     */
    String nameset, balanceset, mobileset, timeStamp, idset, typeset;
    NewMTCharges recyclerView_Adapter;
    ImageView dashboard;
    DisplayActivity.DisplayAdapter disadpt;
    ActionBar actionBar;
    TextView Comp_closing_date, slno, status, Complaintno, customername, Complaintdate, Details, Comp_attending_date, NoData, distextview, tt, tt1;
    /**
     * The table that addHeaders and addData both append rows to; it is looked up once in onCreate,
     * before either can run.
     */
    TableLayout tl;
    /**
     * Reused for whichever row is being built; each helper assigns a fresh TableRow before filling
     * it, so no earlier row is altered.
     */
    TableRow tr;
    Button btnCheckout;
    /**
     * Charge bands parsed by onPostExecute, in the order of the JSON array; addData reads it by
     * index to number and fill the rows.
     */
    ArrayList<MTChargesObject> objdec;
    Bundle b;
    String s;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mtcharges);

        tl = (TableLayout) findViewById(R.id.maintable);
        // Any key missing from these preferences yields null rather than throwing.
        prefsloginsepearte = getSharedPreferences("LOGIN", MODE_PRIVATE);
        nameset = prefsloginsepearte.getString("name", null);
        balanceset = prefsloginsepearte.getString("balance", null);
        mobileset = prefsloginsepearte.getString("mobile", null);

        // Formatted once per screen creation with a 24-hour clock, for example year/month/day then
        // hours:minutes:seconds, and sent as the "time" form part.
        timeStamp = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(Calendar.getInstance().getTime());
        idset = prefsloginsepearte.getString("id", null);
        typeset = prefsloginsepearte.getString("type", null);

        objdec = new ArrayList<MTChargesObject>();

        actionBar = getSupportActionBar();
        distextview = (TextView) findViewById(R.id.distextviewforconatcts);
        distextview.setSelected(true);
        Log.d("header", "" + Sessiondata.getInstance().getHeadervalues());
        // The header strip is shown only when the session holds a non-null, non-empty value;
        // otherwise it is removed from layout with GONE so it takes no space.
        if (Sessiondata.getInstance().getHeadervalues() != null && !(Sessiondata.getInstance().getHeadervalues().equals(""))) {
            distextview.setVisibility(View.VISIBLE);
            distextview.setText(Sessiondata.getInstance().getHeadervalues());
        } else {
            distextview.setVisibility(View.GONE);
        }
        this.getSupportActionBar().setHomeButtonEnabled(true);
        LayoutInflater mInflater;
        mInflater = LayoutInflater.from(this);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        // The inflated view replaces the action bar content, so the dashboard icon and both text
        // fields below must be found through getCustomView rather than the activity layout.
        View mCustomView = mInflater.inflate(R.layout.notificationnewlayout, null);
        actionBar.setCustomView(mCustomView);
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        dashboard = (ImageView) actionBar.getCustomView().findViewById(R.id.dashboardcustomnew);

        dashboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Resets the session's sync flag to 0 before going to the dashboard.
                Sessiondata.getInstance().setSyncvalidation(0);
                Intent dash = new Intent(MTChargesActivity.this.getApplicationContext(), AgentDashboardActivity.class);

                startActivity(dash);
            }
        });
        tt = (TextView) actionBar.getCustomView().findViewById(R.id.searchfieldnew);
        tt.setGravity(Gravity.LEFT);
        tt.setText("MT Charges");

        tt1 = (TextView) actionBar.getCustomView().findViewById(R.id.searchfielddddddnew);
        tt1.setGravity(Gravity.LEFT);
        // The balance comes from the shared session; any exception is only logged so the screen
        // still opens.
        try {
            tt1.setText(Sessiondata.getInstance().getBalanceformoneytransfer());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Starts the fetch; the progress dialog it shows blocks input until the reply is handled.
        try {
            new MTChargesActivity.addcustomerrefresh().execute();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        // Re-reads the balance on every resume so the header reflects changes made on other
        // screens.
        super.onResume();
        try {
            tt1.setText(Sessiondata.getInstance().getBalanceformoneytransfer());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    /**
     * Reads the stream to its end and joins the lines with no separator, so a body of "{\"a\":1}"
     * split over two lines comes back as one unbroken string; fine for JSON but line breaks are
     * lost. The caller's stream is closed here.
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
     * Builds the header row with five bold red labels (serial number, amount from, amount to,
     * fixed charges, percentage) in the same column order addData uses for values.
     */
    public void addHeaders() {


        tr = new TableRow(this);
        tr.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tr.setBackgroundResource(R.drawable.tableborder);
        /** Creating a TextView to add to the row **/
        TextView slNo = new TextView(this);
        slNo.setText("Sl.NO");
        slNo.setTextColor(Color.RED);
        slNo.setTextSize(10);
        slNo.setBackgroundResource(R.drawable.tableborder);
        slNo.setTypeface(Typeface.DEFAULT, 1);
        slNo.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        slNo.setPadding(12, 7, 12, 7);
        tr.addView(slNo); // Adding textView to tablerow.

        LinearLayout dlinearLayout = new LinearLayout(this);
        dlinearLayout.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        dlinearLayout.setBackgroundResource(R.drawable.tableborder);
        // Creating a TextView to add to the row
        TextView date = new TextView(this);
        date.setText("AMOUNT FROM");
        date.setTextColor(Color.RED);
        date.setTextSize(10);
        date.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        date.setPadding(12, 7, 15, 5);
        date.setTypeface(Typeface.DEFAULT, 1);
        tr.addView(date);

        TextView customerName = new TextView(this);

        customerName.setText("AMOUNT TO");
        customerName.setTextColor(Color.RED);
        customerName.setTextSize(10);
        customerName.setBackgroundResource(R.drawable.tableborder);
        customerName.setTypeface(Typeface.DEFAULT, 1);
        customerName.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        customerName.setPadding(12, 7, 15, 7);
        tr.addView(customerName); // Adding textView to tablerow.

        TextView Compdate = new TextView(this);
        Compdate.setText("FIXED CHARGES");
        Compdate.setTextColor(Color.RED);
        Compdate.setTextSize(10);
        Compdate.setBackgroundResource(R.drawable.tableborder);
        Compdate.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        Compdate.setPadding(12, 7, 15, 7);
        Compdate.setTypeface(Typeface.DEFAULT, 1);
        tr.addView(Compdate);

        TextView CompAttendDate = new TextView(this);
        CompAttendDate.setText("PERCENTAGE");
        CompAttendDate.setTextColor(Color.RED);
        CompAttendDate.setTextSize(10);
        CompAttendDate.setBackgroundResource(R.drawable.tableborder);
        CompAttendDate.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        CompAttendDate.setPadding(12, 7, 15, 7);
        CompAttendDate.setTypeface(Typeface.DEFAULT, 1);
        tr.addView(CompAttendDate);


        // The row fills the table width and wraps its height.
        tl.addView(tr, new TableLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }


    /**
     * Either shows the "No Data Found" label or hides it and appends one row per entry in objdec.
     */
    public void addData() {
        Log.d("parsdelist", "" + objdec.size());
        // An empty list turns the placeholder label visible and adds no rows.
        if (objdec.size() == 0) {

            NoData = (TextView) findViewById(R.id.tranodataCoutput);
            NoData.setTextColor(Color.BLUE);
            NoData.setVisibility(View.VISIBLE);
            NoData.setBackgroundResource(R.drawable.tableborder);
            NoData.setTypeface(Typeface.DEFAULT, 1);
            NoData.setText("No Data Found");
        } else {
            // Hiding the placeholder with GONE keeps it from taking space above the table.
            NoData = (TextView) findViewById(R.id.tranodataCoutput);
            NoData.setVisibility(View.GONE);


            // Each pass builds a five-cell row: a running number, then Amount From, Amount To,
            // Fixed Charges and Percentage from the entry at that index.
            for (int i = 0; i < objdec.size(); i++) {
                Log.e("values", "-->date : " + objdec.get(i).getAmount_To());
                Log.e("values1", "-->name : " + objdec.get(i).getAmountfrom());
                Log.e("values2", "-->amount : " + objdec.get(i).getFixedcharges());
                Log.e("values3", "-->refid : " + objdec.get(i).getPrecentage());


                tr = new TableRow(this);
                tr.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                tr.setBackgroundResource(R.drawable.tableborder);
                // Serial numbers start at 1, so the entry at index 0 is shown as "1" and the third
                // as "3".
                int autoincre = i + 1;
                slno = new TextView(this);
                slno.setText(Integer.toString(autoincre));
                slno.setTextColor(Color.BLACK);
                slno.setTextSize(12);
                slno.setBackgroundResource(R.drawable.tableborder);
                slno.setTypeface(Typeface.DEFAULT, 1);
                slno.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                slno.setPadding(15, 5, 15, 5);
                tr.addView(slno);

                // Despite its name, this cell holds the entry's Amount From value.
                Comp_closing_date = new TextView(this);
                Comp_closing_date.setText(objdec.get(i).getAmountfrom());
                Comp_closing_date.setTextColor(Color.BLACK);
                Comp_closing_date.setTextSize(12);
                Comp_closing_date.setBackgroundResource(R.drawable.tableborder);
                Comp_closing_date.setPadding(15, 5, 15, 5);
                Comp_closing_date.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                Comp_closing_date.setTypeface(Typeface.DEFAULT, 1);
                tr.addView(Comp_closing_date);

                // This cell holds Amount To, the second value column.
                Complaintno = new TextView(this);
                Complaintno.setText(objdec.get(i).getAmount_To());
                Complaintno.setTextSize(12);
                Complaintno.setBackgroundResource(R.drawable.tableborder);
                Complaintno.setPadding(15, 5, 15, 5);
                Complaintno.setTextColor(Color.BLACK);
                Complaintno.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                Complaintno.setTypeface(Typeface.DEFAULT, 1);
                tr.addView(Complaintno);

                // This cell holds the fixed charge.
                customername = new TextView(this);
                customername.setText(objdec.get(i).getFixedcharges());
                customername.setTextSize(12);
                customername.setBackgroundResource(R.drawable.tableborder);
                customername.setTextColor(Color.BLACK);
                customername.setTypeface(Typeface.DEFAULT, 1);
                customername.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                customername.setPadding(15, 5, 15, 5);
                tr.addView(customername);

                // This cell holds the percentage.
                Complaintdate = new TextView(this);
                Complaintdate.setText(objdec.get(i).getPrecentage());
                Complaintdate.setTextSize(12);
                Complaintdate.setBackgroundResource(R.drawable.tableborder);
                Complaintdate.setPadding(15, 5, 15, 5);
                Complaintdate.setTextColor(Color.BLACK);
                Complaintdate.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                Complaintdate.setTypeface(Typeface.DEFAULT, 1);
                tr.addView(Complaintdate);

                ShapeDrawable border = new ShapeDrawable(new RectShape());
                border.getPaint().setStyle(Paint.Style.STROKE);
                border.getPaint().setColor(Color.LTGRAY);

                // Rows are appended after the header, so display order matches the JSON array
                // order.
                tl.addView(tr, new TableLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }


        }


    }


    /**
     * Runs the charges request: onPreExecute shows a blocking dialog on the main thread,
     * doInBackground posts the form and stores the body in response, and onPostExecute parses it
     * and fills the table.
     */
    class addcustomerrefresh extends AsyncTask<Void, String, String> {
        String response = "";
        ProgressDialog pddialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pddialog = new ProgressDialog(MTChargesActivity.this);
            pddialog.setTitle("Please Wait");
            pddialog.setMessage("While processing!!!!");
            // Not cancelable, so the user cannot dismiss it before onPostExecute does.
            pddialog.setCancelable(false);
            pddialog.show();
        }


        @Override
        protected String doInBackground(Void... arg0) {

            try {
                System.out.println("In Background...");
                // Relaxes the thread policy for this worker thread on API levels above 9.
                if (Build.VERSION.SDK_INT > 9) {
                    StrictMode.ThreadPolicy policy1 = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                    StrictMode.setThreadPolicy(policy1);
                }

                try {
                    // Five text parts: member id, request time, device token, app version and the
                    // fixed page name "mtcharges".
                    MultipartEntity reqEntity = new MultipartEntity();


                    reqEntity.addPart("memid", new StringBody(idset)); reqEntity.addPart("time", new StringBody(timeStamp));reqEntity.addPart("deviceid", new StringBody(Sessiondata.getInstance().getDevicetoken()));
                    reqEntity.addPart("version", new StringBody(Sessiondata.getInstance().getVersioncode()));reqEntity.addPart("page", new StringBody("mtcharges"));
                    URL url = new URL("https://www.charges-service.example/android/andr_mt_charges.php");
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();

                    // Waits up to 60 seconds for data and 50 seconds to connect; a timeout lands
                    // in the catch blocks and leaves response as "".
                    conn.setReadTimeout(60000);
                    conn.setConnectTimeout(50000);
                    conn.setRequestMethod("POST");
                    conn.setUseCaches(false);
                    conn.setDoInput(true);
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Connection", "Keep-Alive");
                    // Length and multipart content type come from the entity so the server can
                    // split the parts by boundary.
                    conn.addRequestProperty("Content-length", reqEntity.getContentLength() + "");
                    conn.addRequestProperty(reqEntity.getContentType().getName(), reqEntity.getContentType().getValue());
                    OutputStream os = conn.getOutputStream();
                    reqEntity.writeTo(conn.getOutputStream());
                    os.close();
                    conn.connect();

                    // Only HTTP 200 stores the body; any other status sets "error", which is not
                    // valid JSON, so parsing later throws and no rows are added.
                    if (conn.getResponseCode() == 200) {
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

            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);


            try {
                // Dismissing can throw IllegalArgumentException if the dialog's window is already
                // gone, for example after the activity closes; that is caught so parsing still
                // runs.
                pddialog.dismiss();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            try {
                // An empty string or "error" makes this throw, and the outer catch leaves the
                // table empty.
                JSONObject responsejson = new JSONObject(response);

                System.out.println("Response" + responsejson);


                // The reply must hold an array under the key "DMT Charges"; a missing key throws
                // and skips every row.
                JSONArray jsonArray = responsejson.getJSONArray("DMT Charges");
                for (int i = 0; i < jsonArray.length(); i++) {


                    JSONObject jobj = jsonArray.getJSONObject(i);

                    MTChargesObject sid = new MTChargesObject();

                    // Each element must carry all four keys; getString throws on a missing one,
                    // ending the loop with the entries added so far kept in objdec but not drawn.
                    sid.setAmount_To(jobj.getString("Amount_To"));
                    sid.setAmountfrom(jobj.getString("Amount_From"));
                    sid.setFixedcharges(jobj.getString("Fixed_Charges"));
                    sid.setPrecentage(jobj.getString("Percentage"));

                    objdec.add(sid);

                }
                // Headers are added only when at least one band parsed, then addData appends the
                // rows beneath them.
                if (objdec.size() > 0) {
                    addHeaders();
                    addData();
                }
            } catch (Exception e) {
                e.printStackTrace();

            }


        }
    }

}
