/*
 * Lets the user choose an SMS gateway, sender ID, message, amount and status, checks the form, and
 * posts it as a multipart HTTP request from a background task. onCreate reads the login
 * preferences and the shared Sessiondata values, fills three spinners, sets up a custom action bar
 * and attaches the listeners. The submit button validates the fields and only then starts
 * sendsmssettins. That task shows a blocking progress dialog, sends the values from the background
 * thread and keeps the body in its response field. onPostExecute parses that body and either
 * resets the form or keeps it.
 */
package com.sydalor;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.URL;
import java.util.ArrayList;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.StringBody;
import org.json.JSONObject;

/**
 * Single-screen activity; every view reference is a field so the anonymous listeners and the inner
 * task can read the current widget values when they run.
 */
public class SMsettings extends ActionBarActivity {
    ArrayList<String> addsms;
    /**
     * Backing list for the sender spinner: a "Select" placeholder at index 0, followed by the
     * sender IDs held in Sessiondata; submit rejects the placeholder by comparing its text.
     */
    ArrayList<String> smsalerts;
    Spinner gateway,statutsvalue,senderspinner;
    ArrayAdapter<String> gatevalue,statusadapter,smsadapter;
    /**
     * Last text reported by the sender spinner, sent as the senderid part; the SIM branch of
     * submit overwrites it with "" before posting.
     */
    String senderspinnervalue;
    /**
     * Index 0 is a placeholder; submit and the gateway listener match these entries by exact text,
     * so renaming an entry means changing those equals checks too.
     */
    String[] gatewayvalue = {"Select Gateway","SMS API Gateway", "SIM Card Gateway"};
    String[] statusvalue = {"Active", "InActive"};
    LinearLayout gatewaysettings,sendersettinglayout,messagesettings,amountmessage;
    EditText messageinput,amountnvalue;
    Button settingsubmit;
    TextView wordcount,tt,tt1,simvaluesettings,promotionalsettings,apivaluesettgins;
    ActionBar actionBar;
    ImageView dashboard;
    TextView  distextview;
    String nameset,balanceset,mobileset,idset,typeset;
    SharedPreferences prefsloginsepearte;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.smssetings);
        // One try wraps the whole setup, so an exception at any step (for example a missing view
        // id) skips every later step, including the listeners, while the screen still shows.
        try {
            actionBar = getSupportActionBar();
            prefsloginsepearte = getSharedPreferences("LOGIN", 0);
            nameset = prefsloginsepearte.getString("name", null);
            balanceset = prefsloginsepearte.getString("balance", null);
            mobileset = prefsloginsepearte.getString("mobile", null);
            idset = prefsloginsepearte.getString("id", null);
            typeset = prefsloginsepearte.getString("type", null);

            distextview = (TextView) findViewById(R.id.distextviewforconatcts);
            distextview.setSelected(true);
            Log.d("header", "" + Sessiondata.getInstance().getHeadervalues());
             // The header strip is shown only when Sessiondata holds a non-null, non-empty value;
             // otherwise it is removed from layout with GONE.
             if(Sessiondata.getInstance().getHeadervalues()!=null && !Sessiondata.getInstance().getHeadervalues().equals("")){
                 distextview.setVisibility(View.VISIBLE);
                 distextview.setText(Sessiondata.getInstance().getHeadervalues());
                 balanceset = prefsloginsepearte.getString("balance", null);
             }
            else{
                 distextview.setVisibility(View.GONE);
                }
            getSupportActionBar().setHomeButtonEnabled(true);
            LayoutInflater mInflater = LayoutInflater.from(this);
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            View mCustomView = mInflater.inflate(R.layout.notificationnewlayout, null);
            actionBar.setCustomView(mCustomView);
            dashboard = (ImageView) actionBar.getCustomView().findViewById(R.id.dashboardcustomnew);
            // Resets the shared sync flag to 0 before opening the dashboard, so that screen starts
            // from that value.
            dashboard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Sessiondata.getInstance().setSyncvalidation(0);

                    Intent dash = new Intent(getApplicationContext(), DashboardActivity.class);
                    startActivity(dash);
                }
            });
            tt = (TextView) actionBar.getCustomView().findViewById(R.id.searchfieldnew);
            tt.setGravity(Gravity.LEFT);
            tt.setText("SMS Settings");
            tt1 = (TextView) actionBar.getCustomView().findViewById(R.id.searchfielddddddnew);
            tt1.setGravity(Gravity.LEFT);
            // Shows the stored balance next to the title; it stays whatever the LOGIN preferences
            // held when the screen opened.
            tt1.setText(balanceset);
            gateway  = (Spinner)findViewById(R.id.smsgatewaysettings);
            statutsvalue  = (Spinner)findViewById(R.id.statutsvalue);
            settingsubmit  = (Button)findViewById(R.id.settingsubmit);
            messageinput  = (EditText)findViewById(R.id.messageinput);
            amountnvalue  = (EditText)findViewById(R.id.amountnvalue);
            gatewaysettings =(LinearLayout)findViewById(R.id.gatewaysettings);
            sendersettinglayout  = (LinearLayout)findViewById(R.id.sendersettinglayout);
            messagesettings  = (LinearLayout)findViewById(R.id.messagesettings);
            amountmessage  = (LinearLayout)findViewById(R.id.amountmessage);
            smsalerts = new ArrayList<>();
            simvaluesettings  = (TextView)findViewById(R.id.simvaluesettings);
            promotionalsettings  = (TextView)findViewById(R.id.promotionalsettings);
            apivaluesettgins  = (TextView)findViewById(R.id.apivaluesettgins);

            smsalerts.add("Select");
            // The placeholder is added first so the real sender IDs start at spinner position 1.
            smsalerts.addAll(Sessiondata.getInstance().getSmsalerts());
            senderspinner = (Spinner)findViewById(R.id.senderspinner);

            // Reads positions 0, 1 and 2, so the list needs at least three entries; a shorter one
            // throws, and the outer catch then skips the remaining setup.
            if(Sessiondata.getInstance().getApivalue()!=null){
                simvaluesettings.setText(Sessiondata.getInstance().getApivalue().get(1));
                apivaluesettgins.setText(Sessiondata.getInstance().getApivalue().get(0));
                promotionalsettings.setText(Sessiondata.getInstance().getApivalue().get(2));
            }

            gatevalue  = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, gatewayvalue);
            gateway.setAdapter(gatevalue);

            statusadapter  = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, statusvalue);
            statutsvalue.setAdapter(statusadapter);
            smsadapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, smsalerts);
            senderspinner.setAdapter(smsadapter);

            // Only the "SMS API Gateway" entry needs a sender ID, so the sender section is visible
            // for that choice and hidden for the placeholder and for the SIM card gateway.
            gateway.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (parent.getSelectedItem().toString().equals("SMS API Gateway")) {
                        sendersettinglayout.setVisibility(View.VISIBLE);
                    }else{
                        sendersettinglayout.setVisibility(View.GONE);
                    }
                }
                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

        messageinput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        senderspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Records the text rather than the position, because the text itself is what gets
                // posted as senderid.
                senderspinnervalue = parent.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    // Validation runs top to bottom and stops at the first failure with a toast, so at most one
    // message is shown per tap and the task starts only when every check for the chosen gateway
    // passes.
    settingsubmit.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {


           if(gateway.getSelectedItem().toString().equals("Select Gateway")){
                Toast.makeText(SMsettings.this, "Please Select Gateway", Toast.LENGTH_SHORT).show();
            }else if(gateway.getSelectedItem().toString().equals("SMS API Gateway")){

                // The API gateway branch also requires a real sender ID, which the SIM branch does
                // not ask for.
                if(senderspinner.getSelectedItem().toString().equals("Select")){
                    Toast.makeText(SMsettings.this, "Please Select Sender ID", Toast.LENGTH_SHORT).show();
                }else if(messageinput.getText().toString().equals("")){
                    Toast.makeText(SMsettings.this, "Please enter message", Toast.LENGTH_SHORT).show();
                }else if(amountnvalue.getText().toString().equals("")){
                    Toast.makeText(SMsettings.this, "Please enter Amount Gateway", Toast.LENGTH_SHORT).show();
                }else if(statutsvalue.getSelectedItem().toString().equals("Select")){
                    Toast.makeText(SMsettings.this, "Please Select Status", Toast.LENGTH_SHORT).show();
                }else{
                    new sendsmssettins().execute();
                }

            }else {

               if(messageinput.getText().toString().equals("")){
                    Toast.makeText(SMsettings.this, "Please enter message", Toast.LENGTH_SHORT).show();
                }else if(amountnvalue.getText().toString().equals("")){
                    Toast.makeText(SMsettings.this, "Please enter Amount Gateway", Toast.LENGTH_SHORT).show();
                }else if(statutsvalue.getSelectedItem().toString().equals("Select")){
                    Toast.makeText(SMsettings.this, "Please Select Status", Toast.LENGTH_SHORT).show();
                }else{
                    // Cleared so the SIM card request sends an empty senderid instead of whatever
                    // the hidden sender spinner last reported.
                    senderspinnervalue = "";
                    new sendsmssettins().execute();
                }
            }
        }
    });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads line by line and joins the lines with no separator, so a body of "a\nb" becomes "ab";
     * an empty stream gives "".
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
     * Posts the form in doInBackground and reports the outcome in onPostExecute. The two steps
     * share the response field, which starts as "" and is written only on a completed request. A
     * new instance is created for every submit, so no earlier response carries over.
     */
    class sendsmssettins extends AsyncTask<Void, String, String> {
        ProgressDialog pddialog;
        String response = "";
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pddialog = new ProgressDialog(SMsettings.this);
            pddialog.setTitle("Please Wait");
            pddialog.setMessage("While processing!!!!");
            // Not cancelable, so the user cannot tap submit again while a request is in progress;
            // it is dismissed only in onPostExecute.
            pddialog.setCancelable(false);
            pddialog.show();

        }

        @Override
        protected String doInBackground(Void... params) {

            try {
                System.out.println("In Background...");
                // Relaxes the thread policy on API levels above 9 only for the thread running this
                // task.
                if (Build.VERSION.SDK_INT > 9)
                {
                    StrictMode.ThreadPolicy policy1 = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                    StrictMode.setThreadPolicy(policy1);
                }
                try {

                    // Widget values are read here on the worker thread while the progress dialog
                    // blocks further input.
                    Log.d("smsgateway",""+gateway.getSelectedItem().toString());
                    Log.d("message",""+messageinput.getText().toString());
                    Log.d("amount",""+amountnvalue.getText().toString());
                    Log.d("status",""+statutsvalue.getSelectedItem().toString());
                    Log.d("senderud",""+senderspinnervalue);

                    // Five text parts are sent: gateway, message, amount and status as shown in
                    // the widgets, and the sender ID.
                    MultipartEntity reqEntity = new MultipartEntity();

                    reqEntity.addPart("smsgateway", new StringBody(gateway.getSelectedItem().toString()));
                    reqEntity.addPart("message", new StringBody(messageinput.getText().toString()));
                    reqEntity.addPart("amount", new StringBody(amountnvalue.getText().toString()));
                    reqEntity.addPart("status",new StringBody(statutsvalue.getSelectedItem().toString()));
                    reqEntity.addPart("senderid",new StringBody(senderspinnervalue));

                    URL url = new URL("https://www.app-server.example/android/sms_settings.php");
                    HttpURLConnection conn =(HttpURLConnection) url.openConnection();
                    // Timeouts are in milliseconds: 50 s to connect and 60 s per read, so a slower
                    // server ends in an exception and the response is not updated.
                    conn.setReadTimeout(60000);
                    conn.setConnectTimeout(50000);
                    conn.setRequestMethod("POST");
                    conn.setUseCaches(false);
                    conn.setDoInput(true);
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Connection", "Keep-Alive");
                    // The length and the multipart content type with its boundary are taken from
                    // the entity, so the headers match the body it writes.
                    conn.addRequestProperty("Content-length", reqEntity.getContentLength() + "");
                    conn.addRequestProperty(reqEntity.getContentType().getName(), reqEntity.getContentType().getValue());
                    OutputStream os = conn.getOutputStream();
                    reqEntity.writeTo(conn.getOutputStream());
                    os.close();
                    conn.connect();
                    // Only HTTP 200 keeps the body; any other status stores "error", which
                    // onPostExecute treats as a failed save.
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {

                        response = convertInputStreamToString(conn.getInputStream());
                        System.out.println("the result is " + response);
                        System.out.println("Conn_ResponseCode:" + conn.getResponseCode());
                        System.out.println("Conn_response_Message:" + conn.getResponseMessage());
                    } else {
                        response = "error";
                        System.out.println("The result is "+response);
                    }
                } catch (SocketException e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
// The outcome is passed through the response field; onPostExecute reads that field and ignores its
// result argument.
return null;
    }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // Dismissed first so the dialog closes whether parsing succeeds or not.
            pddialog.dismiss();

            JSONObject responsejson;
            boolean saved = false;
            try {
                // Parsing "" or "error" throws, and the save is then reported as failed.
                responsejson = new JSONObject(response);
                System.out.println("Response"+responsejson);
                // A non-zero "success" value means the server accepted the settings.
                if (!response.equals("error")) {
                    // A body such as {"status":1} parses but has no "success" key, so getInt
                    // throws, saved stays false and the failure toast is shown.
                    saved = responsejson.getInt("success") != 0;
                }

            } catch (Exception e1) {
                e1.printStackTrace();
            }

            // The form is reset only when the request succeeded, so the input is kept otherwise.
            if (saved) {
                // Position 0 of each spinner is its first entry, which is the placeholder for the
                // sender and gateway spinners.
                senderspinner.setSelection(0);
                gateway.setSelection(0);
                messageinput.setText("");
                amountnvalue.setText("");
                statutsvalue.setSelection(0);
                Toast.makeText(SMsettings.this, "Settings saved", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(SMsettings.this, "Settings could not be saved", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
