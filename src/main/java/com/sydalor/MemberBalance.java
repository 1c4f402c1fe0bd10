package com.sydalor;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment whose views, login values and fetched rows live in fields shared by the click
 * listeners, the background tasks and the inner adapter; newInstance returns a fresh instance with
 * no arguments.
 */
public class MemberBalance extends Fragment{
    public static final String TAG = MemberBalance.class.getSimpleName();
    public static MemberBalance newInstance() { return new MemberBalance(); }


    /**
     * Delay between header refreshes in milliseconds: 2 × 60 × 1000 = 120000, that is two minutes.
     */
    private static final int INTERVAL = 2*60*1000;
    /**
     * Login preferences, opened again by the adapter's getView, which rewrites the fields below
     * each time it inflates a new row view.
     */
    SharedPreferences prefsloginsepearte;
    /**
     * Values read from the login preferences; version comes from Sessiondata and is sent with the
     * balance request.
     */
    String nameset,balanceset,mobileset,idset,typeset,parentset,version;
    ImageView Balance;
    ImageView ascendingarrowcasename;
    ImageView ascendingarrowdateformemberid;
    ArrayList<Double> stockamount;
    /**
     * Set to false by parseJsonpp after each item of a transfer response.
     */
    boolean update = true;
    String id;
    ListView ListView;
    /**
     * Rows of the latest balance load; onCreateView starts it as an empty list, so
     * Recharge.onPostExecute still has a list when no response arrived.
     */
    ArrayList<Subaccountclassholder> parsedObject;
    /**
     * positionsubmit is read from the tag of the tapped submit link.
     */
    int positionsubmit,positionval;
    ArrayList<Integer> stockvaluexchange;
    /**
     * Each header flips its flag between 1 and 0 on every tap. With 1, the balance header sorts
     * ascending while the member id and name headers sort descending; 0 gives the opposite order
     * on the next tap.
     */
    int clickformemberid=1,clickforname=1,clickforbalance=1;
    int listPosition;
    ListView subaccountview;
    String memid;
    TextView refreshbalance,TextView03;
    TextView balbalance;
    TextView tvgone,balmemid,balname;
    /**
     * Last row built by returnParsedJsonObject.
     */
    Subaccountclassholder newItemObject = null;
    /**
     * Reply of the balance request, written on the worker thread in doInBackground and checked for
     * null in onPostExecute before parsing.
     */
    JSONObject jsoner;
    /**
     * List the adapter shows after a load; returnParsedJsonObject replaces it on every parse, and
     * the header listeners reorder it in place.
     */
    ArrayList<Subaccountclassholder> jsonObject = new ArrayList<Subaccountclassholder>();
    SubAccountAdapter jsonCustomAdapter;
    /**
     * types holds the stored account type sent to header.php; timestamp is taken once in
     * onCreateView and sent as "time" with the balance request.
     */
    String types,timestamp;
    String devicetoen;
    // Progress Dialog
    private ProgressDialog pDialog;
    /**
     * Parser used by the Recharge task for its blocking POST.
     */
    JSONParser updatedata=new JSONParser();
    private static String url_balance = "https://www.recharge-host.example/android/andr_mt_sub_acc_balance.php";
    /**
     * A Handler made with no arguments is bound to the looper of the thread that creates the
     * fragment, and mHandlerTask runs on that thread.
     */
    Handler mHandler = new Handler();

    // Refreshes the header and reschedules itself
    Runnable mHandlerTask = new Runnable()
    {
        // Queues a header request for memid and types, then posts itself again after INTERVAL, so
        // once started it keeps repeating until it is removed from mHandler.
        @Override
        public void run()
        {
            Log.d("calling","call");
            attemptSignIn(memid,types);
            mHandler.postDelayed(mHandlerTask, INTERVAL);
        }
    };
    /**
     * Inflates subaccbalance, reads the login values, binds the views and sort listeners, and
     * starts the balance load. The rows arrive later through Recharge.onPostExecute, so the list
     * is still empty when the view is returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.subaccbalance, container, false);

        // Private preferences named LOGIN; each getString below returns null when its key is
        // missing.
        prefsloginsepearte = getActivity().getSharedPreferences(
                "LOGIN", Context.MODE_PRIVATE);


        nameset=prefsloginsepearte.getString("name", null);
        balanceset=prefsloginsepearte.getString("balance", null);
        mobileset=prefsloginsepearte.getString("mobile", null);
        idset=prefsloginsepearte.getString("id", null);
        typeset=prefsloginsepearte.getString("type", null);
        parentset=prefsloginsepearte.getString("parent", null);
        // Arrow icons next to the three sortable headers; each header tap swaps its icon between
        // ascending and descending.
        Balance=(ImageView)rootView.findViewById(R.id.Balance);
        ascendingarrowcasename=(ImageView)rootView.findViewById(R.id.ascendingarrowcasename);
        ascendingarrowdateformemberid=(ImageView)rootView.findViewById(R.id.ascendingarrowdateformemberid);
        subaccountview=(ListView)rootView.findViewById(R.id.subaccountdetails);

        // Shown instead of the list when a balance response has no usable sub-account array.
        tvgone=(TextView)rootView.findViewById(R.id.tvgone);

        stockvaluexchange	=new ArrayList<Integer>();
        stockamount	= new ArrayList<Double>();
        balmemid=(TextView)rootView.findViewById(R.id.balmemid);

        TextView03=(TextView)rootView.findViewById(R.id.TextView03);
        // Empty start value, replaced once the balance response has been parsed.
        parsedObject = new ArrayList<Subaccountclassholder>();
        subaccountview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Only the tapped index is stored in the session singleton; the list and its rows
                // are left unchanged.
                Sessiondata.getInstance().setSubacc(position);


            }
        });
        balbalance=(TextView)rootView.findViewById(R.id.balbalance);
        balname=(TextView)rootView.findViewById(R.id.balname);
        // id, memid and idset all hold the stored login id; memid and types are the inputs of the
        // header request.
        id=idset;
        // Version code and device token come from the session singleton and are sent with the
        // balance request.
        version = Sessiondata.getInstance().getVersioncode();
        devicetoen = Sessiondata.getInstance().getDevicetoken();
        memid=idset;

        types=typeset;

        // The pattern gives year/month/day followed by a 24-hour time with seconds, in the
        // device's default time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyy/MM/dd HH:mm:ss");
        Calendar cal=Calendar.getInstance();

        timestamp=dateFormat.format(cal.getTime());

        // Shows the cached header text at once; parseJsonforheader replaces it when a header
        // response arrives.
        TextView03.setText(Sessiondata.getInstance().getHeadervalues());
        // The balance header toggles between ascending and descending numeric order of the
        // balances.
        balbalance.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if(clickforbalance==1)
                {
                    // The sort listeners use jsonObject and jsonCustomAdapter. The adapter is set
                    // only after the balance task has finished, so a header tapped earlier throws a
                    // NullPointerException.
                    Collections.sort(jsonObject, new DateComparator());
                    jsonCustomAdapter.notifyDataSetChanged();
                    // The next tap sorts descending.
                    clickforbalance=0;
                    Balance.setImageResource(R.drawable.descendingarrow);

                }
                else if(clickforbalance==0)
                {
                    // DateComparator1 compares rhs with lhs, so the highest balance comes first.
                    Collections.sort(jsonObject, new DateComparator1());
                    jsonCustomAdapter.notifyDataSetChanged();
                    clickforbalance=1;
                    Balance.setImageResource(R.drawable.ascendingarrow);
                }
            }
        });
        // The member id header toggles between descending and ascending text order of the ids,
        // ignoring case.
        balmemid.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(clickformemberid==1)
                {
                    // Member ids compare as text: in ascending order "M10" comes before "M9",
                    // because '1' is less than '9'.
                    Collections.sort(jsonObject, StringcasenameDseComparator);
                    jsonCustomAdapter.notifyDataSetChanged();
                    clickformemberid=0;
                    ascendingarrowdateformemberid.setImageResource(R.drawable.descendingarrow);

                }
                else if(clickformemberid==0)
                {
                    Collections.sort(jsonObject, StringnameAscComparator);
                    jsonCustomAdapter.notifyDataSetChanged();
                    clickformemberid=1;
                    ascendingarrowdateformemberid.setImageResource(R.drawable.ascendingarrow);
                }
            }
        });
        // The name header toggles between descending and ascending name order, ignoring case.
        balname.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(clickforname==1)
                {
                    Collections.sort(jsonObject, StringNameDescComparator);
                    jsonCustomAdapter.notifyDataSetChanged();
                    clickforname=0;
                    ascendingarrowcasename.setImageResource(R.drawable.descendingarrow);

                }
                else if(clickforname==0)
                {
                    Collections.sort(jsonObject, StringnameAscdupComparator);
                    jsonCustomAdapter.notifyDataSetChanged();
                    clickforname=1;
                    ascendingarrowcasename.setImageResource(R.drawable.ascendingarrow);
                }
            }
        });


        // Starts the load that fills jsonObject and creates jsonCustomAdapter, both of which the
        // sort listeners use.
        new Recharge().execute();
        return rootView;

    }
    /**
     * Asks the adapter to rebind the row at position into its on-screen child view and discards
     * the result. getChildAt returns null when the row is off screen, and getView then inflates a
     * new view that is never attached to the list.
     */
    private void updateItemAtPosition(int position) {
        int visiblePosition = subaccountview.getFirstVisiblePosition();
        View view = subaccountview.getChildAt(position - visiblePosition);

        subaccountview.getAdapter().getView(position, view, subaccountview);
    }
    /**
     * Adds nothing to the base behaviour; the header refresh is not started here.
     */
    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Reloads the balances through Volley, using the id held in ParentSession instead of the
     * stored login id.
     */
    public void callback() {
        statususercomplaintlist(ParentSession.id);

    }



    /**
     * Posts memid, the device token and the version code to andr_sub_acc_balance.php under the
     * base_url string resource, with a cancelable progress dialog shown meanwhile. Volley delivers
     * the reply on the main thread, where the rows are parsed and shown in a new adapter.
     */
    private void statususercomplaintlist(String user) {

        pDialog = new ProgressDialog(getActivity());
        pDialog.setMessage("Loading...");
        pDialog.setIndeterminate(false);
        pDialog.setCancelable(true);
        pDialog.show();

        // Post params to be sent to the server
        Map<String, String> params = new HashMap<String, String>();
        params.put("memid", user);
        params.put("deviceid",Sessiondata.getInstance().getDevicetoken());
        params.put("version",Sessiondata.getInstance().getVersioncode());
        CustomJsonObjRequest	obj = new CustomJsonObjRequest(
                Request.Method.POST, getResources().getString(R.string.base_url)+"andr_sub_acc_balance.php", params,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject json) {

                        // The local parsedObject and jsonCustomAdapter hide the fields of the same
                        // names. returnParsedJsonObject still replaces the field jsonObject, which
                        // is the same list this adapter shows.
                        ArrayList<Subaccountclassholder> parsedObject = returnParsedJsonObject(json.toString());

                        SubAccountAdapter jsonCustomAdapter=new SubAccountAdapter(getActivity(),parsedObject);


                        subaccountview.setAdapter(jsonCustomAdapter);
                        // The dialog is dismissed only on success; on error the listener below
                        // only logs, and the user can still cancel the dialog because it was made
                        // cancelable.
                        pDialog.dismiss();
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError arg0) {


                VolleyLog.d("volley", "Error: " + arg0.getMessage());

            }
        }) {

        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(obj);
    }





    /**
     * Takes only a Menu, so it does not match the fragment's menu callback, which also takes a
     * MenuInflater. It inflates R.menu.main through the activity's inflater and returns true.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getActivity().getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }
    /**
     * Ascending by balance: both balance strings are parsed with Double.valueOf, so "9.5" sorts
     * before "10" even though text order puts "10" first. A balance that does not parse throws
     * NumberFormatException out of Collections.sort.
     */
    public class DateComparator implements Comparator<Subaccountclassholder>
    {

        @Override
        public int compare(Subaccountclassholder lhs, Subaccountclassholder rhs) {
            Double distance = Double.valueOf(lhs.getBalance());
            Double distance1 = Double.valueOf(rhs.getBalance());
            // The nested conditional reduces compareTo to exactly -1, 0 or 1.
            return distance.compareTo(distance1) < 0 ? -1 : distance.compareTo(distance1) > 0 ? 1 : 0;

        }
    }
    /**
     * Descending by balance: it compares rhs with lhs, so of 10 and 9.5 the 10 comes first.
     */
    public class DateComparator1 implements Comparator<Subaccountclassholder>
    {

        @Override
        public int compare(Subaccountclassholder lhs, Subaccountclassholder rhs) {
            Double distance = Double.valueOf(lhs.getBalance());
            Double distance1 = Double.valueOf(rhs.getBalance());

            return distance1.compareTo(distance) < 0 ? -1 : distance1.compareTo(distance) > 0 ? 1 : 0;

        }
    }
    /**
     * Descending member id order, ignoring case, made by comparing the second id with the first.
     */
    public static Comparator<Subaccountclassholder> StringcasenameDseComparator
            = new Comparator<Subaccountclassholder>() {

        public int compare(Subaccountclassholder app1, Subaccountclassholder app2) {

            String stringName1 = app1.getMemberid();
            String stringName2 = app2.getMemberid();

            return stringName2.compareToIgnoreCase(stringName1);
        }
    };




    /**
     * Descending name order, ignoring case, made by swapping the operands.
     */
    public static Comparator<Subaccountclassholder> StringNameDescComparator
            = new Comparator<Subaccountclassholder>() {

        public int compare(Subaccountclassholder app1, Subaccountclassholder app2) {

            String stringName1 = app1.getName();
            String stringName2 = app2.getName();

            //descending order
            return stringName2.compareToIgnoreCase(stringName1);

        }};

    //for ascending amount
    public class EmployeeAgeComparator implements Comparator<Subaccountclassholder> {

        /**
         * Compares the balances as strings rather than numbers, so "10" sorts before "9.5" here,
         * unlike DateComparator.
         */
        @Override
        public int compare(Subaccountclassholder emp1, Subaccountclassholder emp2) {
            return emp1.getBalance().compareTo(emp2.getBalance());
        }
    }
    /**
     * Ascending name order, ignoring case; the name header uses it on every second tap.
     */
    public static Comparator<Subaccountclassholder> StringnameAscdupComparator
            = new Comparator<Subaccountclassholder>() {

        public int compare(Subaccountclassholder app1, Subaccountclassholder app2) {

            String stringName1 = app1.getName();
            String stringName2 = app2.getName();

            //ascending order
            return stringName1.compareToIgnoreCase(stringName2);

        }};
    /**
     * Ascending member id order as text, ignoring case; "m10" and "M10" compare equal.
     */
    public static Comparator<Subaccountclassholder> StringnameAscComparator
            = new Comparator<Subaccountclassholder>() {

        public int compare(Subaccountclassholder app1, Subaccountclassholder app2) {

            String stringName1 = app1.getMemberid();
            String stringName2 = app2.getMemberid();

            //ascending order
            return stringName1.compareToIgnoreCase(stringName2);

        }};




    /**
     * Reads the stream line by line using the platform default charset and concatenates the lines.
     * readLine drops line breaks, which JSON parsing tolerates. On an IOException it stops and
     * returns what was read so far.
     */
    private StringBuilder inputStreamToString(InputStream is) {
        String rLine = "";
        StringBuilder answer = new StringBuilder();
        BufferedReader br = new BufferedReader(new InputStreamReader(is));

        try {
            while ((rLine = br.readLine()) != null) {
                answer.append(rLine);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return answer;
    }

    /**
     * Builds rows from the "Sub Account Balance" array, stores the new list in jsonObject and
     * returns it. On text that is not JSON, or that lacks the array, it hides the list, shows
     * tvgone with a message and returns an empty list. A child missing any of the six keys throws
     * JSONException; that row is skipped and the rest are kept.
     */
    private ArrayList<Subaccountclassholder> returnParsedJsonObject(String result){

        // A fresh list on every call, so an adapter built earlier keeps its old list.
        jsonObject = new ArrayList<Subaccountclassholder>();
        JSONObject resultObject = null;
        JSONArray jsonArray = null;
        try {
            resultObject = new JSONObject(result);

            System.out.println("AdminList testing "+resultObject.toString());

            // optJSONArray returns null instead of throwing when the key is missing or is not an
            // array.
            jsonArray = resultObject.optJSONArray("Sub Account Balance");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        // jsonArray is still null both after a parse failure and when the array is missing, so
        // this branch covers both cases.
        if(jsonArray == null) {
            subaccountview.setVisibility(View.GONE);
            tvgone.setVisibility(View.VISIBLE);
            tvgone.setText("No Report to Show");
            tvgone.setGravity(Gravity.CENTER_HORIZONTAL);
        }else{
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonChildNode;
                try {
                    jsonChildNode = jsonArray.getJSONObject(i);
                    String name = jsonChildNode.getString("Name");
                    String balance = jsonChildNode.getString("Balance");
                    String memberid = jsonChildNode.getString("Member_id");
                    String mobilenum = jsonChildNode.getString("Mobile");
                    String alternativemob = jsonChildNode.getString("AltMobile");
                    String status = jsonChildNode.getString("Status");
                    Log.d("balancevalue",""+balance);
                    // The first value is the row's index in the response as text, recorded before
                    // any sort reorders the list.
                    newItemObject=new Subaccountclassholder(String.valueOf(i),memberid,name,balance,mobilenum,alternativemob,status);
                    Log.d("response admin",""+newItemObject);
                    jsonObject.add(newItemObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }return jsonObject;}
    //for parent header attempt sigin.
    private void attemptSignIn(String user,String phone) {

        // Post params to be sent to the server
        Map<String, String> params = new HashMap<String, String>();
        // The phone parameter carries the account type, which is sent as "type"; the reply is
        // handled by parseJsonforheader on the main thread.
        params.put("memid", user);
        params.put("type", phone);
        CustomJsonObjRequest	obj = new CustomJsonObjRequest(
                Request.Method.POST, getResources().getString(R.string.base_url)+"header.php", params,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject json) {
                        Log.d("userreposeforresponse", ""+json.toString());

                        parseJsonforheader(json);

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                // On failure the header keeps its previous text.
                VolleyLog.d("volley", "Error: " + error.getMessage());

            }
        }) {

        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(obj);
    }
    /**
     * Reads the "Header" array and, for each element, stores its "header" text in Sessiondata and
     * shows it, so with several elements the last one stays visible. A missing array or key throws
     * JSONException, which is printed and leaves the earlier text in place.
     */
    private void parseJsonforheader(JSONObject json) {
        try {

            JSONArray opParams = json.getJSONArray("Header");
            for (int i = 0; i < opParams.length(); i++) {

                JSONObject obj = opParams.getJSONObject(i);
                Log.d("objvalue", "" + obj);
                String id = obj.getString("header");

                Sessiondata.getInstance().setHeadervalues(id);
                TextView03.setText(Sessiondata.getInstance().getHeadervalues());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Runs the first refresh at once on the caller's thread; the task then reposts itself on
     * mHandler every INTERVAL.
     */
    void startRepeatingTask()
    {
        mHandlerTask.run();
    }

    /**
     * The child index subtracts one more than the first visible position: index 5 with first
     * visible 2 reads child 2. When that child is missing nothing happens. Otherwise
     * notifyDataSetChanged makes the list rebind its rows from the adapter's list.
     */
    private void updateView(int index) {

        View v = subaccountview.getChildAt(index - subaccountview.getFirstVisiblePosition()-1);
        if(v == null){


        }else {
            TextView someText=(TextView)v.findViewById(R.id.balancenamenew);
            someText.setText(Sessiondata.getInstance().getRbalvalue());
            jsonCustomAdapter.notifyDataSetChanged();
        }

    }
    /**
     * Writes the session's RBal value into the balance text of every visible child, whatever id
     * is, and notifies the adapter on each pass of the loop.
     */
    private void update(int id) {
        int c = subaccountview.getChildCount();

        for (int i = 0; i < c; i++) {
            View view = subaccountview.getChildAt(i);

            TextView someText=(TextView)view.findViewById(R.id.balancenamenew);
            someText.setText(Sessiondata.getInstance().getRbalvalue());
            jsonCustomAdapter.notifyDataSetChanged();

        }

    }
    /**
     * Loads the balances with JSONParser on a worker thread and builds the adapter on the main
     * thread; the non-cancelable progress dialog stays up until onPostExecute dismisses it.
     */
    public class Recharge extends AsyncTask<String, String, String> {
        /**
         * Before starting background thread Show Progress Dialog
         * */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please wait while Processing ...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }
        /**
         * Requests the sub account balances
         * */
        protected String doInBackground(String... args) {
            // Building Parameters
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            // The parameter names differ from the Volley request in statususercomplaintlist: here
            // "Version" is capitalised and an extra "time" is sent.
            params.add(new BasicNameValuePair("memid",idset));
            params.add(new BasicNameValuePair("deviceid",devicetoen));
            params.add(new BasicNameValuePair("Version",version));
            params.add(new BasicNameValuePair("time",timestamp));
            // Kept in a field because doInBackground returns null; onPostExecute reads jsoner
            // after this worker step has finished.
            jsoner = updatedata.makeHttpRequest(url_balance, "POST", params);

            return null;
        }
        /**
         * After completing background task Dismiss the progress dialog
         * **/
        protected void onPostExecute(String file_url) {
            // With no reply, parsedObject keeps the empty list from onCreateView, so an empty
            // adapter is still set and the dialog is dismissed.
            if(jsoner!=null){
                parsedObject = returnParsedJsonObject(jsoner.toString());
            }



            if(parsedObject.size()>0 || parsedObject!=null)
            {
                // The adapter and jsonObject share one list, so sorting jsonObject reorders what
                // the list shows.
                jsonCustomAdapter=new SubAccountAdapter(getActivity(),parsedObject);
                subaccountview.setAdapter(jsonCustomAdapter);
                pDialog.dismiss();
            }
        }

    }

    /**
     * Binds moneysubacc rows and runs the per-row actions: calling either number after a
     * confirmation, and the stock transfer dialog with its calculator. Many fields hold the state
     * of the last dialog opened, and the tasks and listeners read them later.
     */
    public class SubAccountAdapter extends ArrayAdapter<Subaccountclassholder>{

        final Context con;
        /**
         * getCount and getView read this list; updateAdapter swaps it.
         */
        private ArrayList<Subaccountclassholder> listStorage;
        private LayoutInflater lInflater;
        String memidvalueset,memidvaluesforfinal,nameidvaluesset,balset,getmemid;
        String balance;
        TextView namevalue,balvalues,memidvalue;
        EditText stockvalue;
        String memid,timeStamp,id,rbal,remakrsvalue;
        String smscall,callright,remarksfinal,editvalue;
        JSONObject json;

        Subaccountclassholder holderdata;
        Button cancelcalc,cancelstockchanges, submtstockchange;
        Button submtcalc;
        /**
         * Calculator result: the amount plus the amount times the interest divided by 100.
         */
        float totalpercentage;
        EditText amountvaluenew;
        EditText remarkschanges;
        LinearLayout amountforsubass;
        Dialog alertDialog,alertdialogfirst;
        EditText stockvaluechanges;
        EditText percentage;
        EditText amt;
        int percetnage;
        String stockvaluee,caption,stockvaluefinal;
        ImageView calcbutton;
        private ProgressDialog pDialog;
        String namevalueforleft; String namevalueforright;
        private String url_bankven = "https://www.recharge-host.example/android/andr_mt_stock_transfer.php";
        SubAccountView.SubAccountAdapter.BackGroundTask mTask = null;
        JSONParser updatedata = new JSONParser();

        /**
         * Holder of the row being bound; it is a field, so every getView call overwrites it.
         */
        ViewHolder holder;
        ViewHolder listViewHolder;
        /**
         * Position of the row bound most recently.
         */
        int i;



        /**
         * Caches one row's views in the row view's tag so that a recycled view skips findViewById;
         * only the fields assigned in getView are filled.
         */
        private class ViewHolder {


            public TextView memberid;
            public TextView alternativemob;
            public TextView mobnum;
            public EditText remakrs;
            public TextView statusvalue;


            public EditText stockvalue;

            int ref;
            public TextView balance;
            public TextView name;

            public TextView submit;
            public ImageView calcbutton;



        }



        /**
         * Passes the same list to ArrayAdapter and keeps it as listStorage, so the caller's list
         * object is shared, not copied.
         */
        public SubAccountAdapter(Context c,ArrayList<Subaccountclassholder> parsedObject) {
            super(c, 0, parsedObject);
            this.con = c;
            listStorage = parsedObject;

        }

        @Override
        public int getCount() {
            return listStorage.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Returns the position itself as the view type of each row.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        /**
         * Inflates a row only when convertView is null and caches its views in a ViewHolder tag.
         * It then binds the member id, balance, status, name and both numbers from listStorage and
         * attaches click listeners for this position.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            i=position;
            LayoutInflater li = (LayoutInflater) con.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            if (convertView == null) {
                convertView = li.inflate(R.layout.moneysubacc, parent, false);
                holder = new ViewHolder();
                // Each newly inflated row also reloads the fragment's login fields from the
                // preferences.
                prefsloginsepearte = getActivity().getSharedPreferences(
                        "LOGIN", Context.MODE_PRIVATE);


                nameset=prefsloginsepearte.getString("name", null);
                balanceset=prefsloginsepearte.getString("balance", null);
                mobileset=prefsloginsepearte.getString("mobile", null);
                idset=prefsloginsepearte.getString("id", null);
                typeset=prefsloginsepearte.getString("type", null);
                parentset=prefsloginsepearte.getString("parent", null);

                holder.memberid=(TextView)convertView.findViewById(R.id.balancememid);
                holder.statusvalue=(TextView)convertView.findViewById(R.id.statusvalue);
                holder.alternativemob=(TextView)convertView.findViewById(R.id.subaltmobile);
                holder.mobnum=(TextView)convertView.findViewById(R.id.submobile);
                holder.name=(TextView)convertView.findViewById(R.id.balancename);
                holder.balance=(TextView)convertView.findViewById(R.id.balancenamenew);
                holder.submit=(TextView)convertView.findViewById(R.id.submitbalance);

                // The tag is set only when the row is inflated, so a recycled row keeps the
                // position it was first built for; the submit listener reads it back as
                // positionsubmit.
                holder.submit.setTag(position);
                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final Subaccountclassholder holderdata= listStorage.get(position);

            holder.memberid.setText(holderdata.getMemberid());
            holder.balance.setText(holderdata.getBalance());

            // The status is matched exactly, case included. "Registered" rows show green text and
            // the submit link; any other status shows red text and hides it.
            if(holderdata.getStatus().equals("Registered"))
            {
                Log.d("statuvalue",""+holderdata.getStatus());
                holder.statusvalue.setText(holderdata.getStatus());
                holder.statusvalue.setTextColor(Color.parseColor("#008000"));
                holder.submit.setVisibility(View.VISIBLE);
            }
            else {
                holder.statusvalue.setText(holderdata.getStatus());
                holder.statusvalue.setTextColor(Color.parseColor("#FF0000"));
                holder.submit.setVisibility(View.GONE);

            }

            holder.name.setText(holderdata.getName());

            // String.valueOf turns a null value into the text "null" instead of throwing.
            holder.alternativemob.setText(String.valueOf(holderdata.getAlternative()));

            holder.mobnum.setText(String.valueOf(holderdata.getMobnum()));

            // The listeners are created again on every bind, so each one captures the row's
            // current position.
            holder.mobnum.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    namevalueforleft=listStorage.get(position).getName();
                    smscall=listStorage.get(position).getMobnum();
                    if(smscall.length()<0 || smscall==null)
                    {
                        Toast.makeText(con, "Invalid Number", Toast.LENGTH_SHORT).show();
                    }
                    else {
                        // The name and number are kept in fields, which the confirmation dialog
                        // reads when it is shown and again when the user confirms.
                        alertdialogforcall();
                    }
                }
            });
            holder.alternativemob.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    namevalueforright=listStorage.get(position).getName();
                    callright=listStorage.get(position).getAlternative();
                    if(callright.length()<0 || callright==null)
                    {
                        Toast.makeText(con, "Invalid Number", Toast.LENGTH_SHORT).show();
                    }
                    else {
                        alertdialogforcallright();
                    }
                }
            });

            // Opens the transfer dialog for this row after saving the row's details in fields.
            holder.submit.setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(View arg0) {
                    positionsubmit = (Integer)arg0.getTag();
                    Log.d("idposition",""+positionsubmit);

                    Log.d("positionvalueonclick", "" +position);
                    // The bound position is also stored in the session singleton.
                    Sessiondata.getInstance().setListposition(position);

                    // timeStamp is taken when the submit link is tapped and is later sent as
                    // "time" with the transfer.
                    SimpleDateFormat dateFormat = new SimpleDateFormat(
                            "yyyy/MM/dd HH:mm:ss");
                    Calendar cal = Calendar.getInstance();

                    timeStamp=dateFormat.format(cal.getTime());


                    // The name, member id and balance are copied into fields for the header texts
                    // of the transfer dialog.
                    nameidvaluesset	=listStorage.get(position).getName();
                    memidvalueset	=listStorage.get(position).getMemberid();

                    balset	=listStorage.get(position).getBalance();

                    alertdialogcofirmforstocksubmit();


                }
            });

            return convertView;
        }

        /**
         * Rebinds the on-screen row, then writes the session's Balance into its balance text and
         * notifies the adapter. It expects the row to be visible, since getChildAt returns null
         * otherwise.
         */
        private void updateItemAtPosition(int position) {
            int visiblePosition = MemberBalance.this.subaccountview.getFirstVisiblePosition();
            View view = MemberBalance.this.subaccountview.getChildAt(position - visiblePosition);

            MemberBalance.this.subaccountview.getAdapter().getView(position, view, MemberBalance.this.subaccountview);

                Log.d("balance",""+Sessiondata.getInstance().getRbalvalue());

            TextView someTextt=(TextView)view.findViewById(R.id.balancenamenew);
            someTextt.setText(Sessiondata.getInstance().getBalance());

            jsonCustomAdapter.notifyDataSetChanged();

        }

        /**
         * Asks for confirmation before calling smscall with ACTION_CALL; the name is shown in
         * lower case. Without call permission, startActivity throws SecurityException, which is
         * printed, and no call is placed.
         */
        public void alertdialogforcall(){

            AlertDialog.Builder alertDialog = new AlertDialog.Builder(con);

            // Setting Dialog Message
            alertDialog.setMessage("Are you sure want to call\t\t"+namevalueforleft.toLowerCase()+"?");
            alertDialog.setIcon(R.drawable.warning);

            // Setting Positive "Yes" Btn
            alertDialog.setPositiveButton("YES",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                Intent callIntent = new Intent(Intent.ACTION_CALL);

                                // The tel: URI is built from the raw number text.
                                callIntent.setData(Uri.parse("tel:" + smscall));
                                con.startActivity(callIntent);
                            } catch (SecurityException e) {
                                e.printStackTrace();
                            }


                        }
                    });
            // Setting Negative "NO" Btn
            alertDialog.setNegativeButton("NO",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();

                        }
                    });

            // Showing Alert Dialog
            alertDialog.show();

        }

        /**
         * Same confirmation flow as alertdialogforcall, but for the alternate number and name
         * stored by the alternate number listener.
         */
        public void alertdialogforcallright(){

            AlertDialog.Builder alertDialog = new AlertDialog.Builder(con);

            // Setting Dialog Message
            alertDialog.setMessage("Are you sure want to call\t\t"+namevalueforright.toLowerCase()+"?");
            alertDialog.setIcon(R.drawable.warning);

            // Setting Positive "Yes" Btn
            alertDialog.setPositiveButton("YES",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                Intent callIntent = new Intent(Intent.ACTION_CALL);

                                callIntent.setData(Uri.parse("tel:" + callright));
                                con.startActivity(callIntent);
                            } catch (SecurityException e) {
                                e.printStackTrace();
                            }
                        }
                    });
            // Setting Negative "NO" Btn
            alertDialog.setNegativeButton("NO",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();

                        }
                    });

            // Showing Alert Dialog
            alertDialog.show();

        }
        /**
         * Writes the session's Balance into the visible row whose view tag equals id. It also
         * replaces the fragment's ListView field with a new ListView that is not attached to any
         * layout.
         */
        public void update(int id) {
            Log.d("going","go");
            ListView=new ListView (con);
            int c = subaccountview.getChildCount();

            for (int i = 0; i < c; i++) {
                View view = subaccountview.getChildAt(i);
                if (((Integer)view.getTag()) == id) {
                    Log.d("goingins","go");

                    TextView someText=(TextView)view.findViewById(R.id.balancenamenew);
                    someText.setText(Sessiondata.getInstance().getBalance());

                }

            }

        }

        /**
         * Like the fragment's updateView, but without the extra minus one: index 5 with first
         * visible 2 reads child 3.
         */
        public void updateView(int index) {

            View v = subaccountview.getChildAt(index - subaccountview.getFirstVisiblePosition());
            Log.d("ins","iss");
            if(v == null){

            }else {
                Log.d("ins","iss");
                TextView someText=(TextView)v.findViewById(R.id.balancenamenew);
                someText.setText(Sessiondata.getInstance().getRbalvalue());
                jsonCustomAdapter.notifyDataSetChanged();
            }

        }



        /**
         * Posts a stock transfer through Volley to andr_stock_transfer.php under base_url, sending
         * the member id, mobile number, amount, remarks and time. On success the dialog is
         * dismissed and parseJsonpp handles the reply; on error only a log line is written.
         */
        private void statususercomplaintlist(String memid,String mobnum,String amount,String remarks,String time) {

            pDialog = new ProgressDialog(con);
            pDialog.setMessage("Please wait While Processing...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(true);
            pDialog.show();
            Log.d("remarks", ""+amount);
            // Post params to be sent to the server
            Map<String, String> params = new HashMap<String, String>();
            params.put("memid",memid );
            params.put("mob_number", mobnum);
            params.put("amount", amount);
            params.put("remarks", remarks);
            params.put("time", time);


            CustomJsonObjRequest obj = new CustomJsonObjRequest(
                    Request.Method.POST, con.getResources().getString(R.string.base_url)+"andr_stock_transfer.php", params,
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject json) {
                            pDialog.dismiss();
                            parseJsonpp(json);

                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError arg0) {

                    VolleyLog.d("volley", "Error: " + arg0.getMessage());

                }
            }) {

            };

            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(obj);
        }

        /**
         * Reads the "Response" array and, for each item, keeps the message in id, saves RBal to
         * Sessiondata and reads Balance. RBal is also added to stockamount when it parses as a
         * number. A Balance of the text "null" gets the plain message dialog; otherwise the
         * balance is first written into SubAccountBalanceForMOney.tt1.
         */
        private void parseJsonpp(JSONObject json) {
            try {

                JSONArray opParams = json.getJSONArray("Response");
                for (int i = 0; i < opParams.length(); i++) {

                    JSONObject obj = opParams.getJSONObject(i);
                    id = obj.getString("message");
                    rbal=obj.getString("RBal");
                    balance=obj.getString("Balance");
                    Sessiondata.getInstance().setRbalvalue(rbal);

                    try {
                        // An RBal that is not numeric only skips this append; the rest of the item
                        // is still handled.
                        stockamount.add(Double.parseDouble(Sessiondata.getInstance().getRbalvalue()));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    // getString turns a JSON null into the text "null", and that text is what is
                    // checked here.
                    if(balance.equals("null")){
                        alertdialogresponesec();

                    }
                    else   {
                        SubAccountBalanceForMOney.tt1.setText(balance);

                        alertdialogrespone();
                    }


                    update = false;

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * Shows the server message held in id as the dialog title, with one OK button that closes
         * it.
         */
        public void alertdialogrespone() {

            AlertDialog.Builder alertDialog = new AlertDialog.Builder(con);
            alertDialog.setTitle(id);

            alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(final DialogInterface dialog, int id) {
                    dialog.cancel();

                }
            });

            alertDialog.show();
        }

        /**
         * Same dialog as alertdialogrespone; parseJsonpp uses it when Balance came back as null.
         */
        public void alertdialogresponesec() {

            AlertDialog.Builder alertDialog = new AlertDialog.Builder(con);
            alertDialog.setTitle(id);

            alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(final DialogInterface dialog, int id) {
                    dialog.cancel();


                }
            });

            alertDialog.show();
        }

        /**
         * Calculator dialog: from an amount and an interest of at most 5, it writes the amount
         * plus the interest into the transfer dialog's stock field and the entered amount into its
         * amount field. It needs alertdialogcofirmforstocksubmit to have assigned those fields
         * first.
         */
        public void alertdialogcofirmforcalc(){

            alertDialog = new Dialog(con);
            alertDialog.setContentView(R.layout.subalertcalc);

            amt=(EditText)alertDialog.findViewById(R.id.amt);
            percentage=(EditText)alertDialog.findViewById(R.id.percentage);
            submtcalc=(Button)alertDialog.findViewById(R.id.submtcalc);
            cancelcalc=(Button)alertDialog.findViewById(R.id.cancelcalc);
            submtcalc.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                    if((amt.getText().toString().length()==0))
                    {

                        Toast.makeText(con.getApplicationContext(),
                                "Please Enter Amount", Toast.LENGTH_SHORT)
                                .show();
                    }
                    else if((percentage.getText().toString().length()==0))
                    {

                        Toast.makeText(con.getApplicationContext(),
                                "Please Enter Interest", Toast.LENGTH_SHORT)
                                .show();
                    }
                    else
                    {
                        // The interest is capped at 5. Text that does not parse throws
                        // NumberFormatException, which the catch below ignores.
                        if(Double.valueOf(percentage.getText().toString())>5){
                            Toast.makeText(con.getApplicationContext(),
                                    "You Exceeded the Maximum limit value", Toast.LENGTH_SHORT)
                                    .show();

                        }
                        else {
                            // The flag is set before the stock text is written, so the watcher
                            // sees "cal" with start 0 and keeps the amount row visible for the
                            // calculated value.
                            Sessiondata.getInstance().setChkforsubacc("cal");
                            // Example: amount 1000 and interest 2 give 1000 + (1000 × 2) × 1 / 100
                            // = 1020. The amount must be a whole number; "1000.5" throws
                            // NumberFormatException, which is caught below, and the dialog stays
                            // open.
                            totalpercentage=(Integer.parseInt(amt.getText().toString())+(Integer.parseInt(amt.getText().toString())*Float.valueOf(percentage.getText().toString()))*1/100);


                            float y = totalpercentage;
                            DecimalFormat format = new DecimalFormat();
                            // US symbols make the decimal separator a dot, and any grouping commas
                            // are removed next, so the stock field gets plain digits such as 1020.
                            format.setDecimalFormatSymbols(new DecimalFormatSymbols(Locale.US));
                            format.setDecimalSeparatorAlwaysShown(false);
                            stockvaluechanges.setText(format.format(y).replace(",",""));
                            // This must run after the stock text is set, because the watcher
                            // clears amountvaluenew on every change of the stock text.
                            amountvaluenew.setText(amt.getText().toString());

                            alertDialog.dismiss();
                        }


                    }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    Log.d("totalpercetn",""+totalpercentage);

                }
            });
            cancelcalc.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });

            alertDialog.show();

        }

        /**
         * Transfer dialog for the row chosen in getView's submit listener. It shows the row's
         * name, id and balance, watches the stock value to decide whether the amount row is
         * needed, and on submit copies the inputs to fields and runs vendetails.
         */
        public void alertdialogcofirmforstocksubmit(){

           alertdialogfirst = new Dialog(con);
            alertdialogfirst.setContentView(R.layout.stockvaluechange);

            stockvaluechanges=(EditText)alertdialogfirst.findViewById(R.id.stockvaluechangesed);
            calcbutton=(ImageView)alertdialogfirst.findViewById(R.id.calcbutton);
            namevalue=(TextView)alertdialogfirst.findViewById(R.id.namevalue);


            memidvalue=(TextView)alertdialogfirst.findViewById(R.id.memidvalue);
            balvalues=(TextView)alertdialogfirst.findViewById(R.id.balvalues);
            amountvaluenew=(EditText)alertdialogfirst.findViewById(R.id.amountvaluenew);
            remarkschanges=(EditText)alertdialogfirst.findViewById(R.id.remarkschanges);
            submtstockchange=(Button)alertdialogfirst.findViewById(R.id.submtstockchange);
            cancelstockchanges=(Button)alertdialogfirst.findViewById(R.id.cancelstockchanges);
            amountforsubass=(LinearLayout) alertdialogfirst.findViewById(R.id.amountforsubass);

            namevalue.setText(nameidvaluesset);
            memidvalue.setText(memidvalueset);
            balvalues.setText(balset);


            stockvaluechanges.addTextChangedListener(new TextWatcher(){

                @Override
                public void afterTextChanged(Editable s) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start,int before, int count) {
                    try{

                        // Every edit of the stock value clears the amount, so an amount entered
                        // earlier has to be entered again.
                        amountvaluenew.setText("");
                        // Values of 11000 or more need an amount unless the value just came from the
                        // calculator; the "cal" flag is cleared here.
                        if(start > 0 || !"cal".equals(Sessiondata.getInstance().getChkforsubacc())){
                            // Typing 11000 shows the amount row and 10999 hides it. Text that is
                            // not a whole number, such as an empty field or "1020.5", throws
                            // NumberFormatException, and the row keeps its previous visibility.
                            if(Integer.parseInt(s.toString()) >= 11000){
                                amountforsubass.setVisibility(View.VISIBLE);

                            } else {
                                amountforsubass.setVisibility(View.GONE);


                            }
                            // The calculator flag is cleared once a typed value has been checked.
                            Sessiondata.getInstance().setChkforsubacc(null);
                        }else {
                            if(Sessiondata.getInstance().getChkforsubacc() != null && Sessiondata.getInstance().getChkforsubacc().equals("cal")){
                                amountforsubass.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            });




            submtstockchange.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Checks run in order: the stock must be present, then, while the amount row
                    // is visible, an amount not above the stock is required. With stock 1020, an
                    // amount of 1000 passes and 1100 is refused.
                    if (stockvaluechanges.getText().toString().equals("")) {
                        Toast.makeText(con.getApplicationContext(),
                                "Please Enter stock", Toast.LENGTH_SHORT)
                                .show();

                    }else if(amountforsubass.getVisibility()== View.VISIBLE){
                        if(amountvaluenew.getText().toString().equals("")){
                            Toast.makeText(getActivity(), "Enter Amount", Toast.LENGTH_SHORT).show();
                        }else if(Float.parseFloat(stockvaluechanges.getText().toString()) <Float.parseFloat(amountvaluenew.getText().toString())){
                            Toast.makeText(getActivity(), "Stock should be higher than Amount", Toast.LENGTH_SHORT).show();
                        }else{
                            // The inputs are copied to fields before the dialog is dismissed,
                            // because vendetails reads them on its worker thread.
                            stockvaluefinal=stockvaluechanges.getText().toString();
                            memidvaluesforfinal=memidvalue.getText().toString();
                            remarksfinal=remarkschanges.getText().toString();

                            alertdialogfirst.dismiss();

                            new vendetails().execute();
                        }
                    }else{
                        stockvaluefinal=stockvaluechanges.getText().toString();
                        memidvaluesforfinal=memidvalue.getText().toString();
                        remarksfinal=remarkschanges.getText().toString();

                        alertdialogfirst.dismiss();

                        new vendetails().execute();
                    }


                }
            });

            cancelstockchanges.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    alertdialogfirst.dismiss();
                }
            });

            // Opens the calculator on top of this dialog; its result is written back into this
            // dialog's fields.
            calcbutton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    alertdialogcofirmforcalc();
                }
            });

            // setOnClickListener replaces the cancel listener set above with one that does the
            // same thing.
            cancelstockchanges.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    alertdialogfirst.dismiss();
                }
            });


            alertdialogfirst.show();
        }

        /**
         * Swaps only listStorage; ArrayAdapter's own list stays the one passed to the constructor,
         * while getCount and getView use the new one.
         */
        public void updateAdapter(ArrayList<Subaccountclassholder> arrylst){
            this.listStorage = arrylst;
            notifyDataSetChanged();
        }

        /**
         * Posts postparams to URL through ParentsWebService and reacts to the returned status
         * text. "FAILURE1", which is returned when the task was cancelled, does nothing; "FAILURE"
         * offers a retry with a fresh task; "SUCCESS" clears a stock field and, for the stock
         * transfer URL, shows ParentSession.responsestatus.
         */
        public class BackGroundTask extends AsyncTask<String, Context, String> {
            String URL = null;
            List<NameValuePair> postparams = new ArrayList<NameValuePair>();
            private Context mContext;

            public BackGroundTask(String URL, Context context, List<NameValuePair> jsonArray) {
                super();
                this.URL = URL;
                this.mContext = context;
                postparams = jsonArray;
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                if (URL.trim().equals("https://recharge-host.example/android/andr_stock_transfer.php")) {


                }

            }

            @Override
            protected String doInBackground(String... params) {
                String aStatus = "";
                // isCancelled is checked once, before the request, so cancelling after that point
                // does not stop the request.
                if (isCancelled()) {
                    aStatus = "FAILURE1";
                } else {
                    ParentsWebService aWebService = new ParentsWebService(URL, postparams, null);
                    aStatus = aWebService.getOfferDetails();
                }
                return aStatus;
            }

            @Override
            protected void onPostExecute(final String result) {
                super.onPostExecute(result);
                System.out.println("result" +result);

                if (result.trim().equals("FAILURE1")) {
                } else if (result.trim().equals("FAILURE")) {
                    final AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
                    alertDialog.setTitle("Failed!");
                    alertDialog.setMessage("Error occured");
                    alertDialog.setButton2("Retry", new DialogInterface.OnClickListener() {
                        @SuppressWarnings("deprecation")
                        public void onClick(final DialogInterface dialog, final int which) {
                            // An AsyncTask can run only once, so Retry builds a new task with the
                            // same URL, context and parameters.
                            new BackGroundTask(URL, mContext, postparams).execute();
                            alertDialog.dismiss();
                        }
                    });
                    alertDialog.setButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, final int which) {
                            alertDialog.dismiss();
                        }
                    });
                    alertDialog.show();
                } else if (result.trim().equals("SUCCESS")) {

                    listViewHolder.stockvalue.getText().clear();

                    if (URL.trim().equals("https://recharge-host.example/android/andr_stock_transfer.php")) {


                        final AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
                        alertDialog.setTitle(ParentSession.responsestatus);
                        alertDialog.setMessage(ParentSession.responsestatus);
                        editvalue = "";


                        alertDialog.setButton2("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                listViewHolder.stockvalue.getText().clear();
                                Log.d("sss",""+listViewHolder.stockvalue.getText().toString());
                                alertDialog.dismiss();
                            }
                        });

                        alertDialog.show();


                    }

                }
            }
        }

        /**
         * Posts the transfer with JSONParser, sending the login id as memid, the chosen row's id
         * as rmemid, the stock as amount, the amount field as ramount, the remarks and the
         * timestamp taken at submit. It keeps the reply in json and parses it on the main thread.
         */
        public class vendetails extends AsyncTask<String, String, String>
        {
            /**
             * Before starting background thread Show Progress Dialog
             * */
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                pDialog = new ProgressDialog(con);
                pDialog.setMessage("Please wait While Processing ...");
                pDialog.setIndeterminate(false);
                pDialog.setCancelable(false);
                pDialog.show();
            }

            /**
             * Posts the stock transfer
             * */
            protected String doInBackground(String... args) {
                // Building Parameters
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("memid",idset));
                params.add(new BasicNameValuePair("rmemid",memidvaluesforfinal));
                params.add(new BasicNameValuePair("amount",stockvaluefinal));
                // Unlike the other values, which were copied at submit, this one is read from the
                // EditText on the worker thread.
                params.add(new BasicNameValuePair("ramount",amountvaluenew.getText().toString()));
                params.add(new BasicNameValuePair("remarks",remarksfinal));
                params.add(new BasicNameValuePair("time",timeStamp));
                json = updatedata.makeHttpRequest(url_bankven, "POST", params);

                return null;
            }

            /**
             * After completing background task Dismiss the progress dialog
             * **/
            protected void onPostExecute(String file_url) {
                // The dialog is dismissed whether or not a reply came; when there is no reply,
                // nothing else is shown.
                pDialog.dismiss();


                if (json != null) {
                    parseJsonpp(json);
                }
            }

        }



    }
    /**
     * Descending by balance compared as text, so "9.5" comes before "10".
     */
    public class EmployeeAgeComparatorbreat implements Comparator<Subaccountclassholder> {

        @Override
        public int compare(Subaccountclassholder emp1, Subaccountclassholder emp2) {
            return emp2.getBalance().compareTo(emp1.getBalance());
        }
    }
    /**
     * Sends a POST with no body to bank_details.php using Apache HttpClient, reads the reply as
     * text and only prints it; the result is not kept anywhere.
     */
    private class AsynDataClass extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Loading...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(true);
            pDialog.show();
            super.onPreExecute();
        }
        @Override
        protected String doInBackground(String... params) {
            String jsonResult = "";
            HttpClient httpClient = new DefaultHttpClient(new BasicHttpParams());
            HttpPost httpPost = new HttpPost("https://www.recharge-host.example/android/bank_details.php");
            try {
                HttpResponse response = httpClient.execute(httpPost);
                jsonResult = inputStreamToString(
                        response.getEntity().getContent()).toString();
                System.out.println("Returned Json object "+jsonResult.toString());
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Returns an empty string when the request fails, because both exceptions are printed
            // and not rethrown.
            return jsonResult;
        }
        // onPostExecute displays the results of the AsyncTask.
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            pDialog.dismiss();
            System.out.println("Resulted Value: " + result);
        }
    }
}
