/*
 * Loads the signed-in member's payment report for a stored date range and shows it in a ListView
 * through MyPaymentAdapter. onCreate reads the member id and type from the "LOGIN" preferences,
 * reads the dates from "MYPAYMENTS" and records a timestamp, then starts the Recharge AsyncTask.
 * Recharge posts these values to url_balance on a worker thread and hands the JSON reply to
 * returnParsedJsonObject on the UI thread. pDialog is shared between the load methods and the
 * parser, which dismisses it when the reply holds no payment array.
 */
package com.sydalor;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyPaymentDupview extends Activity {
    ListView listdat;
    TextView tvgone;

    /**
     * fromdate and todate are sent as from_date and to_date. The request's type parameter is
     * typeset from the LOGIN preferences, not this type field.
     */
    String fromdate,todate,type;
    String session;
    private ProgressDialog pDialog;
    String idset,typeset,nameset,balanceset,mobileset,parentset;
    SharedPreferences prefsloginsepearte;
    String timeStamp;
    String toekn;
    /**
     * Set to an empty list in onCreate, so onPostExecute can call size() even when no reply
     * arrives.
     */
    List<MyPayment> parsedObject;
    /**
     * Written by doInBackground on the worker thread and read in onPostExecute; AsyncTask runs
     * these in that order.
     */
    JSONObject jsoner;
    JSONParser updatedata = new JSONParser();
    private static String url_balance =  "https://www.paymentsportal.example/android/andr_my_payments.php";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.mypaymentetails);

        listdat=(ListView)findViewById(R.id.listReport);
        tvgone=(TextView)findViewById(R.id.tvgone);
        // Missing keys give null, and those nulls are passed on unchanged as request parameter
        // values.
        prefsloginsepearte = getSharedPreferences("LOGIN", MODE_PRIVATE);
        nameset=prefsloginsepearte.getString("name", null);
        balanceset=prefsloginsepearte.getString("balance", null);
        mobileset=prefsloginsepearte.getString("mobile", null);
        idset=prefsloginsepearte.getString("id", null);
        typeset = prefsloginsepearte.getString("type", null);
        parentset=prefsloginsepearte.getString("parent", null);
        SharedPreferences myPrefs = this.getSharedPreferences("MYPAYMENTS", MODE_PRIVATE);
        fromdate = myPrefs.getString("FROMDATE", null);
        todate = myPrefs.getString("TODATE", null);
        type = myPrefs.getString("TYPE", null);
        session=idset;
        // Captured once, when the activity is created, and sent as the time parameter, so it
        // records creation time rather than request time.
        timeStamp =new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(Calendar.getInstance().getTime());
        parsedObject = new ArrayList<>();

        // Started last because doInBackground reads idset, typeset, the dates and timeStamp, all
        // set above.
        new Recharge().execute();
    }

    /**
     * Volley variant of the same request, with the URL built from the base_url string resource.
     * Its parameters shadow the fields of the same names. On success it parses the reply and
     * installs a new adapter. The error listener only logs, so the cancelable dialog stays up
     * until the user cancels it.
     */
    private void statususercomplaintlist(final String user, final String typeset,final String fromdate,final String todate,final String time) {
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading...");
        pDialog.setIndeterminate(false);
        pDialog.setCancelable(true);
        pDialog.show();


        // Creating volley request obj


        String url =getResources().getString(R.string.base_url)+"andr_my_payments.php";

        Map<String, String> params = new HashMap<String, String>();
        params.put("memid", user);
        params.put("type", typeset);
        params.put("from_date", fromdate);
        params.put("to_date", todate);
        params.put("deviceid", Sessiondata.getInstance().getDevicetoken());
        params.put("version",Sessiondata.getInstance().getVersioncode());
        params.put("time",time);

        CustomJsonObjRequest obj = new CustomJsonObjRequest(Request.Method.POST, url, params,
                new com.android.volley.Response.Listener<org.json.JSONObject>() {

                    @Override
                    public void onResponse(JSONObject json) {

                        Log.d("userreposeforfull", ""+json.toString());

                        // This local list shadows the parsedObject field, so this path leaves the
                        // field unchanged.
                        List<MyPayment> parsedObject=returnParsedJsonObject(json.toString());
                        MyPaymentAdapter jsonCustomAdapter = new MyPaymentAdapter(getApplicationContext() , parsedObject);
                        listdat.setAdapter(jsonCustomAdapter);
                        pDialog.dismiss();

                    }
                }, new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("volley", "Error: " + error.getMessage());
            }
        })
        {


        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(obj);

    }

    /**
     * Reads the array under the "My Payments" key and builds one MyPayment per element. Each
     * element needs all seven keys, or getString throws; that element is then skipped while the
     * loop continues. Because sino is i + 1, a bad element leaves a gap: with elements 0 to 2 and
     * element 1 failing, the rows get sino "1" and "3". Unparsable text or a missing array gives
     * an empty list and the "No Report to Show" message. An empty array gives an empty list
     * without the message.
     */
    private List<MyPayment> returnParsedJsonObject(String result) {

        List<MyPayment> jsonObject = new ArrayList<MyPayment>();
        JSONObject resultObject = null;
        JSONArray jsonArray = null;
        try {
            resultObject = new JSONObject(result);
            System.out.println("AdminList testing "+resultObject.toString());
            // optJSONArray returns null instead of throwing when the key is absent or not an
            // array, which leads into the no-report branch below.
            jsonArray = resultObject.optJSONArray("My Payments");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (jsonArray == null) {
            pDialog.dismiss();
            listdat.setVisibility(View.GONE);
            tvgone.setVisibility(View.VISIBLE);
            tvgone.setText("No Report to Show");
            tvgone.setGravity(Gravity.CENTER_HORIZONTAL);
        }else {
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    JSONObject jsonChildNode = jsonArray.getJSONObject(i);
                    String memberid = jsonChildNode.getString("Member_id");
                    String amount = jsonChildNode.getString("Amount");
                    String receivedamount = jsonChildNode.getString("Received_Amount");
                    String date = jsonChildNode.getString("Date");
                    String transfermemberid = jsonChildNode.getString("Transfer_Memid");
                    String remarks = jsonChildNode.getString("Remarks");
                    String revert = jsonChildNode.getString("Revert");
                    MyPayment newItemObject = new MyPayment(String.valueOf(i + 1),remarks,transfermemberid,amount,memberid,date,receivedamount,revert);
                    Log.d("response admin",""+newItemObject);
                    jsonObject.add(newItemObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return jsonObject;
    }

    /**
     * Runs the report request on a worker thread and fills the list on the UI thread. pDialog is
     * replaced with a non-cancelable dialog while it runs.
     */
    public  class Recharge extends AsyncTask<String, String, String> {

        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(MyPaymentDupview.this);
            pDialog.setMessage(" Processing ...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }


        /**
         * Only builds the form parameters and stores the reply in jsoner; it touches no views. It
         * returns null, so onPostExecute's argument carries nothing.
         */
        protected String doInBackground(String... args) {

                // Building Parameters
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("memid", idset));
                params.add(new BasicNameValuePair("type", typeset));
                params.add(new BasicNameValuePair("from_date", fromdate));
                params.add(new BasicNameValuePair("to_date", todate));
                params.add(new BasicNameValuePair("deviceid", Sessiondata.getInstance().getDevicetoken()));
                params.add(new BasicNameValuePair("version", Sessiondata.getInstance().getVersioncode()));
                params.add(new BasicNameValuePair("time", timeStamp));
                jsoner = updatedata.makeHttpRequest(
                        url_balance, "POST", params);

            return null;
        }

        /**
         * After completing background task Dismiss the progress dialog
         **/
        protected void onPostExecute(String file_url) {


            // When the request returns null, parsedObject keeps its earlier value, the empty list
            // from onCreate. The list then stays blank with no message.
            if (jsoner!=null){
                parsedObject = returnParsedJsonObject(jsoner.toString());

            }

                // An adapter is installed only when at least one row parsed. Both branches dismiss
                // the dialog.
                if (parsedObject.size() > 0) {
                    MyPaymentAdapter jsonCustomAdapter = new MyPaymentAdapter(getApplicationContext(), parsedObject);
                    listdat.setAdapter(jsonCustomAdapter);
                   // dismiss throws IllegalArgumentException if the dialog's window is no longer
                   // attached, for example after the activity has gone. It is caught here so
                   // onPostExecute still completes.
                   try {
                       pDialog.dismiss();
                   } catch (IllegalArgumentException e) {
                       e.printStackTrace();
                   }

                } else {

                    try {
                        pDialog.dismiss();
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }


        }
    }
}
