/*
 * Shows a list of requests fetched from a server for the logged-in member, with column headers
 * that sort the list when tapped. onCreate reads the member id and type from the LOGIN preferences
 * and the number and date range from COMPLAINTREPORT. It then wires five header TextViews to sort
 * handlers, stamps the current time and starts the listforreportowndata task. That task posts the
 * filters, then on the UI thread parses the reply into parsedObject and binds it through a new
 * RequestAdapterNew. The header handlers reorder parsedObject in place with the comparator classes
 * at the end, so they rely on the task having finished first.
 */
package com.sydalor;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestStatusViewNew extends Activity {
    ListView requestdetails;
    /**
     * nameset through parentset are filled from the LOGIN preferences in onCreate; idset and
     * typeset go into the request as memid and type.
     */
    String parentset, typeset,nameset,balanceset,mobileset,parentmoble,idset,parentsession;
    JSONParser updatedata = new JSONParser();
    /**
     * Reply from the POST, written on the worker thread in doInBackground and read on the UI
     * thread in onPostExecute.
     */
    JSONObject json;
    SharedPreferences prefsloginsepearte;
    RequestAdapterNew jsonCustomAdapter;
    private ProgressDialog pDialog;
    /**
     * Rows currently shown, replaced on each load and handed to the adapter built in
     * onPostExecute; the header handlers reorder this list in place.
     */
    List<RequestObjectdata> parsedObject;
    private static String reportown = "https://recharge-portal.example/android/andr_request_status.php";
    TextView tvgone,statustearch,reqidsearch,datesearch,numbersearch,amountsearch;
    int day,month,year;
    Calendar c;
    /**
     * timeStamp is the local time captured once in onCreate as yyyy/MM/dd HH:mm:ss and sent as
     * time; token is the device token read from Sessiondata.
     */
    String timeStamp,token;
    /**
     * Report filters from the COMPLAINTREPORT preferences; each is null if its key was never
     * saved.
     */
    String mobno,fromdate,todate;
    // 1 = next click sorts ascending, 0 = next click sorts descending
    int reqidforsotr=1,numsort=1,amountforsotr=1,datesort=1,satussort=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.requestnewdata);
        try {
            prefsloginsepearte = getSharedPreferences("LOGIN", 0);

            nameset = prefsloginsepearte.getString("name", null);
            balanceset = prefsloginsepearte.getString("balance", null);
            mobileset = prefsloginsepearte.getString("mobile", null);
            idset = prefsloginsepearte.getString("id", null);
            typeset = prefsloginsepearte.getString("type", null);
            parentset = prefsloginsepearte.getString("parent", null);


            requestdetails = (ListView) findViewById(R.id.requestdetails);
            tvgone = (TextView) findViewById(R.id.tvgone);
            reqidsearch =(TextView) findViewById(R.id.reqidsearch);
            numbersearch =(TextView) findViewById(R.id.numbersearch);
            amountsearch =(TextView) findViewById(R.id.amoutsearch);
            statustearch =(TextView) findViewById(R.id.statsearch);
            datesearch =(TextView) findViewById(R.id.datereqsearch);


            // Filters are read only here, so new values saved while this activity is open have no
            // effect until onCreate runs again.
            SharedPreferences prefs = getSharedPreferences("COMPLAINTREPORT", 0);
            mobno = prefs.getString("NUMBER", null);
            fromdate = prefs.getString("FROMDATE", null);
            todate = prefs.getString("TODATE", null);



            // Each header keeps its own flag, so tapping one column does not reset another: the
            // first tap on a header sorts ascending, the next descending, and so on.
            reqidsearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Collections.sort is stable, so rows with equal keys keep the order left by
                    // the previous sort.
                    if (reqidforsotr==1)
                    {
                        // sort the list and refresh the adapter
                        Collections.sort(parsedObject, new reqidsearchforasc());
                        jsonCustomAdapter.notifyDataSetChanged();
                        reqidforsotr = 0;
                    }
                    else if (reqidforsotr==0)
                    {
                        Collections.sort(parsedObject, new reqidsearchfordescsc());
                        jsonCustomAdapter.notifyDataSetChanged();
                        reqidforsotr = 1;


                    }

                }
            });
            numbersearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (numsort==1)
                    {
                        // sort the list and refresh the adapter
                        Collections.sort(parsedObject, new reqidsearchfornumasc());
                        jsonCustomAdapter.notifyDataSetChanged();
                        numsort = 0;
                    }
                    else if (numsort==0)
                    {
                        Collections.sort(parsedObject, new reqidsearchfornumdesc());
                        jsonCustomAdapter.notifyDataSetChanged();
                        numsort = 1;


                    }

                }
            });
            // Amount is the only header whose comparators compare numbers; the other four compare
            // text.
            amountsearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (amountforsotr==1)
                    {
                        // sort the list and refresh the adapter
                        Collections.sort(parsedObject, new reqidsearchforamountasc());
                        jsonCustomAdapter.notifyDataSetChanged();
                        amountforsotr = 0;
                    }
                    else if (amountforsotr==0)
                    {
                        Collections.sort(parsedObject, new reqidsearchforamountdesc());
                        jsonCustomAdapter.notifyDataSetChanged();
                        amountforsotr = 1;


                    }

                }
            });
            statustearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (satussort==1)
                    {
                        // sort the list and refresh the adapter
                        Collections.sort(parsedObject, new reqidsearchforstatusasc());
                        jsonCustomAdapter.notifyDataSetChanged();
                        satussort = 0;
                    }
                    else if (satussort==0)
                    {
                        Collections.sort(parsedObject, new reqidsearchforstatusdesc());
                        jsonCustomAdapter.notifyDataSetChanged();
                        satussort = 1;


                    }

                }
            });
            datesearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (datesort==1)
                    {
                        // sort the list and refresh the adapter
                        Collections.sort(parsedObject, new reqidsearchforateasc());
                        jsonCustomAdapter.notifyDataSetChanged();
                        datesort = 0;
                    }
                    else if (datesort==0)
                    {
                        Collections.sort(parsedObject, new reqidsearchfordatedesc());
                        jsonCustomAdapter.notifyDataSetChanged();
                        datesort = 1;


                    }

                }
            });
            // The timestamp is taken here at creation, not when the request is sent, and the
            // background request uses this value.
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            timeStamp = simpleDateFormat.format(calendar.getTime());



            // If reading the session token throws, the error is logged and no request is started,
            // so no dialog appears and the list stays unset.
            try {
                Sessiondata sessiondata = Sessiondata.getInstance();
                token = sessiondata.getDevicetoken();
                new listforreportowndata().execute();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Loads the report. onPreExecute and onPostExecute run on the UI thread and doInBackground
     * runs on a worker thread. AsyncTask makes the json field written in the background visible to
     * onPostExecute.
     */
    public class listforreportowndata extends AsyncTask<String, String, String> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog cannot be cancelled, so the screen stays blocked until onPostExecute
            // dismisses it.
            pDialog = new ProgressDialog(RequestStatusViewNew.this);
            pDialog.setMessage(" Processing ...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            List<NameValuePair> params1 = new ArrayList<NameValuePair>();
            params1.add(new BasicNameValuePair("memid", idset));
            params1.add(new BasicNameValuePair("fromdate", fromdate));
            params1.add(new BasicNameValuePair("todate", todate));
            params1.add(new BasicNameValuePair("ref_id",""));
            params1.add(new BasicNameValuePair("mob_number", mobno));
            params1.add(new BasicNameValuePair("type", typeset));
            params1.add(new BasicNameValuePair("deviceid", token));
            params1.add(new BasicNameValuePair("version", Sessiondata.getInstance().getVersioncode()));
            params1.add(new BasicNameValuePair("time", timeStamp));
            // This network call blocks the worker thread. The reply is kept in the json field and
            // the method returns null, because onPostExecute reads json rather than its argument.
            json = updatedata.makeHttpRequest(reportown, "POST", params1);
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            // The reply is turned back into text and parsed again by returnParsedJsonObject, which
            // also switches to the empty-state view when there is nothing to show.
            parsedObject = returnParsedJsonObject(json.toString());
            // A new adapter is built on each load, and the sort handlers use this field, so they
            // act on the latest list.
            jsonCustomAdapter = new RequestAdapterNew(RequestStatusViewNew.this, parsedObject);
            requestdetails.setAdapter(jsonCustomAdapter);

            pDialog.dismiss();

        }
    }


    /**
     * Turns the reply text into row objects. A parse error, a missing key or a non-array value
     * under "Request Status" leaves jsonArray null. In that case the list is hidden, the no-report
     * text is shown and an empty list is returned. An array with no elements instead leaves the
     * list visible with no rows.
     */
    private List<RequestObjectdata> returnParsedJsonObject(String result) {
        List<RequestObjectdata> jsonObject = new ArrayList<RequestObjectdata>();
        JSONObject resultObject = null;
        JSONArray jsonArray = null;
        try {
            resultObject = new JSONObject(result);
            System.out.println("AdminList testing "+resultObject.toString());
            // optJSONArray returns null rather than throwing when the key is absent or holds
            // something other than an array.
            jsonArray = resultObject.optJSONArray("Request Status");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (jsonArray == null) {
            requestdetails.setVisibility(View.GONE);
            tvgone.setVisibility(View.VISIBLE);
            tvgone.setText("No Report to Show");
            tvgone.setGravity(1);
        }
        else {
            // A row missing any of the six keys throws, and only that row is skipped; the loop
            // goes on.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonChildNode;
                try {
                    jsonChildNode = jsonArray.getJSONObject(i);
                    String date = jsonChildNode.getString("Date");
                    String refid = jsonChildNode.getString("Reference_id");
                    String number = jsonChildNode.getString("Number");
                    // getInt also converts numeric strings and truncates decimals: "150" gives 150
                    // and 99.5 gives 99, while other text throws and drops the row.
                    int amount = jsonChildNode.getInt("Amount");
                    String status = jsonChildNode.getString("Status");
                    String remarks = jsonChildNode.getString("Remarks");


                    // The serial is the 1-based index in the server array, counted before any
                    // skipping, so if the third row fails the serials shown are 1, 2, 4.
                    RequestObjectdata newItemObject = new RequestObjectdata(String.valueOf(i+1), date, refid, number,amount,status,remarks);
                    Log.d("response admin", newItemObject + "");

                    jsonObject.add(newItemObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return jsonObject;
    }


    /**
     * The text comparators use String.compareTo, character by character, so "100" sorts before
     * "99". The ternary only reduces the result to -1, 0 or 1.
     */
    public class reqidsearchforasc implements Comparator<RequestObjectdata> {
        @Override
        public int compare(RequestObjectdata lhs, RequestObjectdata rhs) {
            String dis1=String.valueOf(lhs.getRefid());
            String dis2=String.valueOf(rhs.getRefid());
            return dis1.compareTo(dis2) < 0 ? -1 : dis1.compareTo(dis2) > 0 ? 1 : 0 ;
        }
    }   public class reqidsearchfordescsc implements Comparator<RequestObjectdata> {
        @Override
        public int compare(RequestObjectdata lhs, RequestObjectdata rhs) {
            String dis1=String.valueOf(lhs.getRefid());
            String dis2=String.valueOf(rhs.getRefid());
            // The descending variants swap the operands to reverse the ascending order; equal keys
            // still give 0.
            return dis2.compareTo(dis1) < 0 ? -1 : dis2.compareTo(dis1) > 0 ? 1 : 0 ;
        }
    } public class reqidsearchforateasc implements Comparator<RequestObjectdata> {
        @Override
        public int compare(RequestObjectdata lhs, RequestObjectdata rhs) {
            String dis1=String.valueOf(lhs.getDate());
            String dis2=String.valueOf(rhs.getDate());
            // Dates are ordered as text, so the result follows time order only when every date
            // string has the same fixed-width layout with the largest unit first.
            return dis1.compareTo(dis2) < 0 ? -1 : dis1.compareTo(dis2) > 0 ? 1 : 0 ;
        }
    } public class reqidsearchfordatedesc implements Comparator<RequestObjectdata> {
        @Override
        public int compare(RequestObjectdata lhs, RequestObjectdata rhs) {
            String dis1=String.valueOf(lhs.getDate());
            String dis2=String.valueOf(rhs.getDate());
            return dis2.compareTo(dis1) < 0 ? -1 : dis2.compareTo(dis1) > 0 ? 1 : 0 ;
        }
    } public class reqidsearchforstatusasc implements Comparator<RequestObjectdata> {
        @Override
        public int compare(RequestObjectdata lhs, RequestObjectdata rhs) {
            String dis1=String.valueOf(lhs.getStatus());
            String dis2=String.valueOf(rhs.getStatus());
            return dis1.compareTo(dis2) < 0 ? -1 : dis1.compareTo(dis2) > 0 ? 1 : 0 ;
        }
    } public class reqidsearchforstatusdesc implements Comparator<RequestObjectdata> {
        @Override
        public int compare(RequestObjectdata lhs, RequestObjectdata rhs) {
            String dis1=String.valueOf(lhs.getStatus());
            String dis2=String.valueOf(rhs.getStatus());
            return dis2.compareTo(dis1) < 0 ? -1 : dis2.compareTo(dis1) > 0 ? 1 : 0 ;
        }
    }public class reqidsearchforamountasc implements Comparator<RequestObjectdata> {
        @Override
        public int compare(RequestObjectdata lhs, RequestObjectdata rhs) {
            // Amounts are boxed to Integer so compareTo orders them by value, for example 50
            // before 100.
            Integer dis1=lhs.getAmount();
            Integer dis2=rhs.getAmount();
            return dis1.compareTo(dis2) < 0 ? -1 : dis1.compareTo(dis2) > 0 ? 1 : 0 ;
        }
    }public class reqidsearchforamountdesc implements Comparator<RequestObjectdata> {
        @Override
        public int compare(RequestObjectdata lhs, RequestObjectdata rhs) {
            Integer dis1=lhs.getAmount();
            Integer dis2=rhs.getAmount();
            return dis2.compareTo(dis1) < 0 ? -1 : dis2.compareTo(dis1) > 0 ? 1 : 0 ;
        }
    }public class reqidsearchfornumasc implements Comparator<RequestObjectdata> {
        @Override
        public int compare(RequestObjectdata lhs, RequestObjectdata rhs) {
            // Numbers compare as text, so the length of each string and any leading zeros affect
            // where it lands.
            String dis1=String.valueOf(lhs.getNumber());
            String dis2=String.valueOf(rhs.getNumber());
            return dis1.compareTo(dis2) < 0 ? -1 : dis1.compareTo(dis2) > 0 ? 1 : 0 ;
        }
    }public class reqidsearchfornumdesc implements Comparator<RequestObjectdata> {
        @Override
        public int compare(RequestObjectdata lhs, RequestObjectdata rhs) {
            String dis1=String.valueOf(lhs.getNumber());
            String dis2=String.valueOf(rhs.getNumber());
            return dis2.compareTo(dis1) < 0 ? -1 : dis2.compareTo(dis1) > 0 ? 1 : 0 ;
        }
    }
}
