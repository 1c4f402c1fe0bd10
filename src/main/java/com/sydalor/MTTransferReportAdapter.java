/*
 * Binds a list of transfer records to rows that show date, time, member, name, amount, remarks and
 * request id, plus a reverse-payment button for the logged-in member's own transfers. Row binding
 * reads the member id and profile values from the "LOGIN" shared preferences into adapter fields.
 * A button tap stores the row's request id in a field and asks for confirmation. Confirming runs
 * the Recharge task, which posts the stored member id and request id in the background. The JSON
 * reply goes to parseJsonpp, which shows each returned message in a dialog.
 */
package com.sydalor;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MTTransferReportAdapter extends BaseAdapter {

    /**
     * Endpoint that Recharge posts the reversal request to.
     */
    private static String url_balance = "https://www.recharge-portal.example/android/andr_mt_stock_reversal.php";
    /**
     * Shared parser that Recharge uses on its background thread to send the POST and parse the
     * reply.
     */
    JSONParser updatedata = new JSONParser();
    private LayoutInflater lInflater;
    Context con;
    private List<Tranferobjectclass> listStorage;
    private ProgressDialog pDialog;
    /**
     * Reassigned on every getView call, so it only ever refers to the holder of the row being
     * bound at that moment.
     */
    ViewHolder listViewHolder;
    SharedPreferences prefsloginsepearte;
    /**
     * Written by the row click handler and read later by Recharge.doInBackground, so a reversal
     * always uses the most recently tapped row.
     */
    String requestid;
    /**
     * Profile values copied from the "LOGIN" preferences; idset is compared against each row's
     * transfer member id and is also sent as "memid".
     */
    String nameset, memberid, balanceset, mobileset, idset, typeset, parentset,dateformat1,
            id,rmemid,dateforamt;
    /**
     * Written by doInBackground and read by onPostExecute; it stays null when makeHttpRequest
     * returns nothing.
     */
    JSONObject jsoner;


    /**
     * Keeps the caller's list reference as it is, so getCount and getView read whatever that list
     * holds at the time they run.
     */
    public MTTransferReportAdapter(Context con, List<Tranferobjectclass> parsedObject) {
        lInflater = (LayoutInflater) con
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.con = con;
        this.listStorage = parsedObject;

    }

    @Override
    public int getCount() {
        return listStorage.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the row index itself, not the transfer object.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflation, the preference read and the findViewById lookups happen only for new rows;
        // recycled rows get their holder back from the view tag.
        if (convertView == null) {
            listViewHolder = new ViewHolder();
            convertView = lInflater.inflate(R.layout.mttrasnferlist, parent, false);

            prefsloginsepearte = con.getSharedPreferences("LOGIN", con.MODE_PRIVATE);
            nameset = prefsloginsepearte.getString("name", null);
            balanceset = prefsloginsepearte.getString("balance", null);
            mobileset = prefsloginsepearte.getString("mobile", null);
            idset = prefsloginsepearte.getString("id", null);
            typeset = prefsloginsepearte.getString("type", null);
            parentset = prefsloginsepearte.getString("parent", null);


            listViewHolder.date = (TextView) convertView.findViewById(R.id.transdate);
            listViewHolder.time = (TextView) convertView.findViewById(R.id.transtime);
            listViewHolder.memberid = (TextView) convertView.findViewById(R.id.transmemid);
            listViewHolder.name = (TextView) convertView.findViewById(R.id.transname);
            listViewHolder.amount = (TextView) convertView.findViewById(R.id.transamount);
            listViewHolder.remarks = (TextView) convertView.findViewById(R.id.transremakrs);
            listViewHolder.requestdetails=(TextView)convertView.findViewById(R.id.trasnreqid);
            listViewHolder.revrsepayment=(TextView)convertView.findViewById(R.id.transreversepayment);


            convertView.setTag(listViewHolder);
        } else {
            listViewHolder = (ViewHolder) convertView.getTag();
        }
            // Only the member who made the transfer may reverse it
            if (listStorage.get(position).getTransfer_memid().equals(String.valueOf(idset))&&listStorage.get(position).getRevert().equals("0")) {
                listViewHolder.revrsepayment.setText("Reverse Payment");
                listViewHolder.revrsepayment.setVisibility(View.VISIBLE);
                listViewHolder.revrsepayment.setEnabled(true);
                listViewHolder.revrsepayment.setBackgroundResource(R.drawable.btn_blue);
            } else if(listStorage.get(position).getTransfer_memid().equals(String.valueOf(idset))&&listStorage.get(position).getRevert().equals("1")) {
                listViewHolder.revrsepayment.setText("Already Reversed");
                listViewHolder.revrsepayment.setVisibility(View.VISIBLE);
                listViewHolder.revrsepayment.setEnabled(false);
                listViewHolder.revrsepayment.setBackgroundResource(R.drawable.btn_red);
            }else{
                listViewHolder.revrsepayment.setVisibility(View.GONE);
            }

        Log.d("datefortrans", ""+listStorage.get(position).getDate());
        // Expects a timestamp with the date in characters 0 to 9 and the time in characters 11 to
        // 18, skipping the separator at index 10; a date string shorter than 19 characters throws
        // StringIndexOutOfBoundsException here.
        dateforamt =listStorage.get(position).getDate().substring(0, 10);
        Log.d("dateformatstring", ""+dateforamt);
        dateformat1=listStorage.get(position).getDate().substring(11,19);
        Log.d("dateformatstrintime", ""+dateformat1);

        listViewHolder.date.setText(dateforamt);
        listViewHolder.memberid.setText(listStorage.get(position).getMemberid());
        listViewHolder.name.setText(listStorage.get(position).getName());
        listViewHolder.amount.setText(listStorage.get(position).getAmount());
        listViewHolder.remarks.setText(listStorage.get(position).getRemarks());
        listViewHolder.time.setText(dateformat1);
        listViewHolder.requestdetails.setText(listStorage.get(position).getRequetsid());

        // A new listener is set on every bind, so a recycled button always acts on the position
        // currently shown rather than the one it was first inflated for.
        listViewHolder.revrsepayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the preferences again at tap time so the id sent with the request matches
                // the current login, even for rows bound earlier.
                prefsloginsepearte = con.getSharedPreferences("LOGIN", con.MODE_PRIVATE);
                nameset = prefsloginsepearte.getString("name", null);
                balanceset = prefsloginsepearte.getString("balance", null);
                mobileset = prefsloginsepearte.getString("mobile", null);
                idset = prefsloginsepearte.getString("id", null);
                typeset = prefsloginsepearte.getString("type", null);
                memberid = idset;

                rmemid=(listStorage.get(position).getMemberid());
                // This is the only row value the request uses besides idset; the other fields set
                // here are not sent by Recharge.
                requestid=(listStorage.get(position).getRequetsid());
                Log.d("reqid",""+listStorage.get(position).getRequetsid());
                Log.d("remid",""+listStorage.get(position).getMemberid());
                alertdialogforinactive();
            }
        });


        return convertView;
    }

    /**
     * Asks for confirmation before any network call. YES starts a new Recharge instance each time,
     * because an AsyncTask instance can only be executed once; NO just closes the dialog.
     */
    public void alertdialogforinactive() {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(con);
        alertDialog.setTitle("Are you sure you want to reverse payment");
        alertDialog.setIcon(R.drawable.warning);
        alertDialog.setPositiveButton("YES",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        new Recharge().execute();

                    }
                });

        alertDialog.setNegativeButton("NO",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        alertDialog.show();
    }

    /**
     * Caches the row's TextViews in the view tag so recycled rows skip findViewById.
     */
    static class ViewHolder {
        TextView date, time, memberid, name, amount,requestdetails, remarks,revrsepayment;
    }


    private void attemptoperators(String memberid, String rememid, String type) {
        pDialog = new ProgressDialog(con);
        pDialog.setMessage("Please wait While Processing...");

        pDialog.setIndeterminate(false);
        pDialog.setCancelable(true);
        pDialog.show();
        Log.d("1", "" + memberid);
        Log.d("2", "" + rememid);
        Log.d("3", "" + type);


        Map<String, String> params = new HashMap<String, String>();
        params.put("memid", memberid);
        params.put("rmemid", rememid);
        params.put("request_id", type);

        CustomJsonObjRequest obj = new CustomJsonObjRequest(com.android.volley.Request.Method.POST,
                con.getResources().getString(R.string.base_url) + "andr_stock_reversal.php", params, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                parseJsonpp(response);
                pDialog.dismiss();

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("volley", "Error: " + error.getMessage());
            }
        });

        AppController.getInstance().addToRequestQueue(obj);
    }

    /**
     * Reads the "Response" array and opens one dialog per element, titled with that element's
     * "message". For example, a two-element array stacks two dialogs. A missing key or wrong type
     * throws JSONException, which is only printed, so no dialog appears.
     */
    private void parseJsonpp(JSONObject response) {

        try {
            JSONArray opParams = response.getJSONArray("Response");
            for (int i = 0; i < opParams.length(); i++) {
                JSONObject obj = opParams.getJSONObject(i);
                Log.d("objvalue", "" + obj);

                id = obj.getString("message");
                alertdialogrespone();


            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



    /**
     * Shows the message last stored in id as the dialog title; OK has no action of its own and
     * only closes the dialog.
     */
    public void alertdialogrespone() {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(con);
        alertDialog.setTitle(id);
        alertDialog.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        alertDialog.show();
    }

    /**
     * Runs the reversal POST off the UI thread and reports the result on it; it reads idset and
     * requestid as they stand when doInBackground runs.
     */
    public class Recharge extends AsyncTask<String, String, String> {

        /**
         * Before starting background thread Show Progress Dialog
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Not cancelable, so the user cannot dismiss it while the request runs; it is
            // dismissed in onPostExecute.
            pDialog = new ProgressDialog(con);
            pDialog.setMessage("Please wait while Processing ...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        /**
         * Sends the reversal request for the selected transfer
         */
        protected String doInBackground(String... args) {

            // Sends form fields "memid" and "request_id" only.
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("memid", idset));
            params.add(new BasicNameValuePair("request_id", requestid));

            // Blocking call, which is why it runs in doInBackground; the result is handed over
            // through the jsoner field rather than the return value.
            jsoner = updatedata.makeHttpRequest(url_balance, "POST", params);
            return null;
        }

        /**
         * After completing background task show the response and dismiss the progress dialog
         **/
        protected void onPostExecute(String file_url) {
            // The dialog is dismissed first so it closes even when there is no reply to show.
            pDialog.dismiss();
            // A null reply means the request gave nothing usable, so a toast is shown instead of a
            // parse attempt.
            if (jsoner == null) {
                Toast.makeText(con, "unable to get response from server", Toast.LENGTH_SHORT).show();
                return;
            }
            parseJsonpp(jsoner);
        }

    }

}
