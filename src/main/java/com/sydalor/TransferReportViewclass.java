/*
 * Adapter that fills each list row with a transfer record and lets the user ask for that transfer
 * to be reversed. getView binds the record's fields into a recycled row through ViewHolder, and it
 * sets the row's reversal view to store the logged-in id from ParentSession and the row's member
 * and request ids in fields. The confirmation dialog's YES button then posts those three values
 * with Volley to the stock-reversal endpoint, and each message in the JSON "Response" array is
 * shown in its own dialog. Because the ids sit in shared fields, the dialog acts on whichever row
 * was tapped last.
 */
package com.sydalor;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TransferReportViewclass extends BaseAdapter {

    private LayoutInflater lInflater;
    private List<Tranferobjectclass> listStorage;
    SubAccountAdapters.BackGroundTask mTask = null;
    Context con;
    /**
     * Reassigned on every getView call, so it only refers to the row being bound during that call.
     */
    ViewHolder listViewHolder;
    /**
     * These three fields are set by a row click and read when YES is pressed.
     */
    String memberid;
    String rmemid;
    String requestid;
    String id;
    private ProgressDialog pDialog;

    public TransferReportViewclass(Context c, List<Tranferobjectclass> customizedListView) {
        lInflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        con = c;
        listStorage = customizedListView;

    }

    @Override
    public int getCount() {
        return listStorage.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Holds the row's looked-up views and is stored as the view's tag, so findViewById runs only
     * when a row is first inflated.
     */
    static class ViewHolder {
        TextView sino;
        TextView date;
        TextView memberid;
        TextView name;
        TextView amount;
        TextView remarks;
        TextView requestdetails;
        TextView revrsepayment;

    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        // A null convertView means no row is available for reuse, so a new one is inflated and its
        // views looked up. Otherwise the cached holder comes from the tag.
        if (convertView == null) {
            listViewHolder = new ViewHolder();
            convertView = lInflater.inflate(R.layout.rechargedupview, parent, false);

            listViewHolder.sino = (TextView) convertView.findViewById(R.id.sinovaluefordetails);
            listViewHolder.date = (TextView) convertView.findViewById(R.id.datedetails);
            listViewHolder.memberid = (TextView) convertView.findViewById(R.id.memneriddetails);
            listViewHolder.name = (TextView) convertView.findViewById(R.id.namedetails);
            listViewHolder.amount = (TextView) convertView.findViewById(R.id.amountdetails);
            listViewHolder.remarks = (TextView) convertView.findViewById(R.id.remarksdetails);
            listViewHolder.requestdetails = (TextView) convertView.findViewById(R.id.requestdetails);
            listViewHolder.revrsepayment = (TextView) convertView.findViewById(R.id.requestcomplaint);
            convertView.setTag(listViewHolder);
        } else {
            listViewHolder = (ViewHolder) convertView.getTag();
        }
        listViewHolder.sino.setText(listStorage.get(position).getSino());
        listViewHolder.date.setText(listStorage.get(position).getDate());
        listViewHolder.memberid.setText(listStorage.get(position).getMemberid());
        listViewHolder.name.setText(listStorage.get(position).getName());
        listViewHolder.amount.setText(listStorage.get(position).getAmount());
        listViewHolder.remarks.setText(listStorage.get(position).getRemarks());
        listViewHolder.requestdetails.setText(listStorage.get(position).getRequetsid());


        // The listener is replaced on every bind, so a recycled row acts on the position it
        // currently shows.
        listViewHolder.revrsepayment.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                memberid = ParentSession.id;
                rmemid = listStorage.get(position).getMemberid();
                requestid = listStorage.get(position).getRequetsid();
                alertdialogforinactive();
            }
        });

        return convertView;
    }

    /**
     * Asks for confirmation. YES passes the ids stored by the last row click, and NO only cancels
     * the dialog.
     */
    public void alertdialogforinactive() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(con);
        alertDialog.setTitle("Are you sure you want to reverse payment");
        alertDialog.setIcon(R.drawable.warning);
        alertDialog.setPositiveButton("YES",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        {
                            attemptoperators(memberid, rmemid, requestid);
                        }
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
     * The third argument is sent as request_id. The URL is the base_url string resource followed
     * by the script name.
     */
    private void attemptoperators(String memberid, String rememid, String type) {
        pDialog = new ProgressDialog(con);
        pDialog.setMessage("Please wait While Processing...");
        pDialog.setIndeterminate(false);
        // The progress dialog can be cancelled; it is dismissed when the request succeeds or fails.
        pDialog.setCancelable(true);
        pDialog.show();

        Log.d("1", "" + memberid);
        Log.d("2", "" + rememid);
        Log.d("3", "" + type);
        Map<String, String> params = new HashMap<String, String>();
        params.put("memid", memberid);
        params.put("rmemid", rememid);
        params.put("request_id", type);

        CustomJsonObjRequest obj = new CustomJsonObjRequest(Request.Method.POST,
                con.getResources().getString(R.string.base_url) +
                        "andr_stock_reversal.php", params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        parseJsonpp(response);
                        pDialog.dismiss();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("volley", "Error: " + error.getMessage());
                pDialog.dismiss();
                Toast.makeText(con, "unable to get response from server", Toast.LENGTH_SHORT).show();
            }
        }) {

        };
        // Volley delivers both callbacks on the main thread, so they can dismiss the dialog and
        // show UI directly.
        AppController.getInstance().addToRequestQueue(obj);
    }

    /**
     * Each element of the "Response" array sets id and opens a dialog at once, so two elements
     * give two stacked dialogs with their own titles. A missing key throws JSONException, which is
     * printed, and any dialogs opened before it stay open.
     */
    private void parseJsonpp(JSONObject response) {
        try {
            JSONArray faArray = response.getJSONArray("Response");
            for (int i = 0; i < faArray.length(); i++) {
                JSONObject obj = faArray.getJSONObject(i);
                Log.d("objvalue", "" + obj);

                id = obj.getString("message");
                alertdialogrespone();

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The title comes from id at the moment of the call. The OK listener is empty because clicking
     * a dialog button already dismisses the dialog.
     */
    public void alertdialogrespone() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(con);
        alertDialog.setTitle(id);
        alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        alertDialog.show();
    }

}
