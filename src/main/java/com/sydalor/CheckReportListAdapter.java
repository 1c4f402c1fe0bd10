/*
 * Fills a list of recharge-report rows from ReportListObject entries and lets the user file a
 * complaint about one of them. getView inflates or recycles a row, colors it by status and wires
 * the complaint view. A tap on that view stores the row's request ID and a click-time stamp in
 * adapter fields, then alertdialogforinactive asks the user to confirm. On YES,
 * statususercomplaintlist posts these values with the login id and parent read from the LOGIN
 * preferences, and parseJsonpp shows each returned message in its own dialog. The steps share
 * instance fields, so the confirm dialog sends whatever those fields hold when YES is pressed.
 */
package com.sydalor;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckReportListAdapter extends BaseAdapter {

    private LayoutInflater infalte;
    private List<ReportListObject> parseobj;
    Context con;
    /**
     * Shared state between getView, the click handler and the dialogs. idset, parentset and the
     * other login values come from the LOGIN preferences, requstid and timestamp are set on each
     * complaint tap, and id holds the latest server message.
     */
    String requstid, id, idset, nameset, mobileset, balanceset, timestamp, parentset, typeset;
    SharedPreferences prefsloginsepearte;
    String dateformat, dateformat1;


    /**
     * Holder of the row most recently bound; getView reassigns it on every call, so it only
     * describes the row being bound during that call.
     */
    ViewHolder holder;

    LinearLayout layoutgone;
    /**
     * Progress dialog for the complaint request being sent; each new request replaces this
     * reference.
     */
    private ProgressDialog dialog;
    /**
     * Caches a row's child views so recycled rows skip findViewById; it is attached to the row
     * with setTag.
     */
    static class ViewHolder {


        TextView time;
        TextView amount;
        TextView date;
        LinearLayout layoutvisible;
        LinearLayout layoutgone;
        TextView status;

        TextView requestid;
        TextView newtork;
        TextView opidchanges;
        TextView number;

        TextView opid;
        TextView requestcomplaint;

    }

    public CheckReportListAdapter(Context con, List<ReportListObject> parsedObject) {
        infalte = (LayoutInflater) con.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.con = con;
        this.parseobj = parsedObject;


    }

    @Override
    public int getCount() {
        return parseobj.size();
    }

    /**
     * Hands back the position itself, not the list entry; callers needing the ReportListObject
     * must index parseobj.
     */
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertview, ViewGroup parent) {
        if (convertview == null) {
            holder = new ViewHolder();
            convertview = infalte.inflate(R.layout.rechargereportlistnew, parent, false);
            holder.status = (TextView) convertview.findViewById(R.id.showstatus);
            holder.time = (TextView) convertview.findViewById(R.id.showtime);
            holder.requestid = (TextView) convertview.findViewById(R.id.showrequestid);
            holder.newtork = (TextView) convertview.findViewById(R.id.shownetwork);
            holder.date = (TextView) convertview.findViewById(R.id.showdtae);

            holder.opidchanges = (TextView) convertview.findViewById(R.id.opidchanges);
            holder.requestcomplaint = (TextView) convertview.findViewById(R.id.showrequestcomplaint);


            holder.opid = (TextView) convertview.findViewById(R.id.showopid);
            holder.number = (TextView) convertview.findViewById(R.id.shownumber);

            holder.layoutvisible = (LinearLayout) convertview.findViewById(R.id.layoutvisible);
            holder.layoutgone = (LinearLayout) convertview.findViewById(R.id.layoutgone);


            convertview.setTag(holder);

            // Preferences are read only when a new row is inflated, and recycled rows keep the
            // values already stored in the fields. Missing keys leave the fields null, and idset
            // and parentset go into the complaint request as they are.
            prefsloginsepearte = con.getSharedPreferences("LOGIN", 0);
            nameset = prefsloginsepearte.getString("name", null);
            balanceset = prefsloginsepearte.getString("balance", null);

            mobileset = prefsloginsepearte.getString("mobile", null);
            idset = prefsloginsepearte.getString("id", null);
            typeset=  prefsloginsepearte.getString("type", null);
            parentset = prefsloginsepearte.getString("parent", null);
        } else {
            holder = (ViewHolder) convertview.getTag();
        }


        // Splits the date string by position: indexes 0–9 become the date text and 11–18 the time,
        // skipping index 10. A string shorter than 19 characters makes substring throw
        // StringIndexOutOfBoundsException.
        dateformat = parseobj.get(position).getDate().substring(0, 10);
        dateformat1 = parseobj.get(position).getDate().substring(11, 19);


        // Only SUCCESS rows show the complaint view. For a status outside these three, and for the
        // opid color of PENDING rows, nothing here resets the view, so it keeps what the recycled
        // row last had.
        if (parseobj.get(position).getStatus().equals("FAILED")) {
            holder.status.setTextColor(Color.parseColor("#ff0000"));
            holder.opid.setTextColor(Color.parseColor("#ff0000"));
            holder.requestcomplaint.setVisibility(View.GONE);
        } else if (parseobj.get(position).getStatus().equals("PENDING")) {
            holder.status.setTextColor(Color.parseColor("#FFFF00"));//yellow
            holder.requestcomplaint.setVisibility(View.GONE);
        } else if (parseobj.get(position).getStatus().equals("SUCCESS")) {
            holder.status.setTextColor(Color.parseColor("#006400"));
            holder.opid.setTextColor(Color.parseColor("#006400"));
            holder.requestcomplaint.setVisibility(View.VISIBLE);
        }

        holder.status.setText(parseobj.get(position).getStatus());
        holder.time.setText(dateformat1);
        holder.requestid.setText(parseobj.get(position).getRequestID());
        holder.newtork.setText(parseobj.get(position).getNewtork());
        holder.date.setText(dateformat);
        holder.opid.setText(parseobj.get(position).getOpid());
        // Number and amount share one line; number 9 and amount 10 give "9/Rs:10".
        holder.number.setText(parseobj.get(position).getNumber() + "/" + "Rs:" + parseobj.get(position).getAmount());


        // A new listener is attached on every bind, so a recycled row's complaint view refers to
        // the position it currently shows.
        holder.requestcomplaint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The stamp is taken when the row is tapped, not when YES is pressed, and it is
                // sent as the complaint time.
                Calendar c = Calendar.getInstance();
                SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                timestamp = df.format(c.getTime());


                requstid = parseobj.get(position).getRequestID();

                // requstid and timestamp must be set before this call, because the YES handler
                // reads them from the fields instead of receiving them as arguments.
                alertdialogforinactive();
            }
        });





        return convertview;
    }

    /**
     * Sends the complaint as request_id, memid, rmemid and time. The progress dialog is dismissed
     * in the success listener, after parsing, and in the error listener.
     */
    private void statususercomplaintlist(final String user, final String memid, final String rmemid, final String time) {
        dialog = new ProgressDialog(con);
        dialog.setMessage("Procesing...");
        dialog.setIndeterminate(false);
        dialog.setCancelable(true);
        dialog.show();
        // Keys under which the row's request ID, the member id, the parent id and the tap time are
        // posted.
        Map<String, String> params = new HashMap<>();
        params.put("request_id", user);
        params.put("memid", memid);
        params.put("rmemid", rmemid);
        params.put("time", time);



        CustomJsonObjRequest obj = new CustomJsonObjRequest(Request.Method.POST, con.getResources().getString(R.string.base_url) + "andr_new_request.php", params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject json) {
                // Parsing runs before the dismiss, so a response dialog can open while the
                // progress dialog is still showing. A parse failure still reaches the dismiss,
                // because parseJsonpp catches JSONException.
                parseJsonpp(json);

                dialog.dismiss();

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failure only logs and shows a toast; the user must tap the complaint view
                // again to retry.
                VolleyLog.d("volley", "Error: " + error.getMessage());
                dialog.dismiss();
                Toast.makeText(con, "Complaint could not be sent. Please try again.", Toast.LENGTH_LONG).show();

            }
        }) {

        };

        // Adding request to volley request queue
        AppController.getInstance().addToRequestQueue(obj);
    }

    private void parseJsonpp(JSONObject json) {
        JSONArray opParams = null;
        try {
            // Reads a "Response" array of objects that each carry "msg". Each element opens its
            // own dialog, so two elements stack two dialogs and an empty array opens none. A
            // missing key ends the loop at that element and prints a stack trace.
            opParams = json.getJSONArray("Response");
            for (int i = 0; i < opParams.length(); i++) {
                JSONObject obj = opParams.getJSONObject(i);
                Log.d("objvalue", obj + "");
                id = obj.getString("msg");

                alertdialogrespone();


            }

        } catch (JSONException e) {

            e.printStackTrace();
        }

    }


    /**
     * Uses id as the title. It is read when the builder is created, so each dialog keeps the
     * message that was set just before the call.
     */
    public void alertdialogrespone() {


        AlertDialog.Builder alertDialog = new AlertDialog.Builder(con);

        // Setting Dialog Title
        alertDialog.setTitle(id);


        // On pressing OK button
        alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();


            }
        });

        // Showing Alert Message
        alertDialog.show();
    }


    public void alertdialogforinactive() {


        AlertDialog.Builder alertDialog = new AlertDialog.Builder(con);

        // Setting Dialog Title
        alertDialog.setTitle("Are you sure you want to complaint?");

        // Setting Icon to Dialog
        alertDialog.setIcon(R.drawable.warning);

        // On pressing YES button
        alertDialog.setPositiveButton("YES",

                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        // Sends the field values that are current at the moment YES is pressed.
                        statususercomplaintlist(requstid, idset, parentset, timestamp);

                    }
                });

        // on pressing cancel button
        alertDialog.setNegativeButton("NO",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();

                    }
                });

        // Showing Alert Message
        alertDialog.show();
    }

}
