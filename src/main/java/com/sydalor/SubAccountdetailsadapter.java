/*
 * Binds a list of sub-account rows to a list view and lets the user act on each row: call either
 * of its two phone numbers, reset it, or deactivate it. Each row's click handlers copy that row's
 * data into shared fields and open a chain of dialogs. The last dialog copies its form input into
 * more shared fields and starts a background task that posts them along with the logged-in id read
 * from SharedPreferences. The server reply is read from a "Sub Account Alter" array, its "msg" is
 * kept in the id field, and it is shown in a final dialog. Because these fields are shared, each
 * action must run to its end before another row's action starts, or the later click overwrites the
 * earlier values.
 */
package com.sydalor;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request.Method;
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

/**
 * Each row is backed by one SubAccountDetailsViewClass from listStorage. The constructor keeps the
 * caller's list by reference, so addItem and the sort methods change that same list.
 */
public  class SubAccountdetailsadapter extends BaseAdapter {
    private ArrayList<SubAccountDetailsViewClass> listStorage = null;
    /**
     * One progress dialog field is shared by every request path, so each new request replaces the
     * reference and a callback dismisses whichever dialog is current when it runs.
     */
    private ProgressDialog pDialog;
    /**
     * Holds the last response parsed by an AsyncTask, written on the worker thread.
     */
    JSONObject jsoner;
    /**
     * Holds the server "msg" text that alertdialogrespone uses as its title, and keeps its old
     * value when a reply carries no entries.
     */
    String id;
    /**
     * Left/right name and number of the row whose call dialog is open, set by the click handlers
     * just before the dialog is built.
     */
    String  namevalueforleft,namevalueforight,smscall,callright;

    SubAccountAdapters.BackGroundTask mTask = null;
    /**
     * Used by both AsyncTasks, whereas the Volley helpers build their URL from the base_url string
     * resource plus the same script name.
     */
    private static String url_balance = "https://api.example/android/sub_ac_alter.php";
    /**
     * Filled from the "LOGIN" preferences only when getView inflates a new row; idset is later
     * sent as memid.
     */
    String typeset, parentset, idset, balanceset, nameset, mobileset;
    SharedPreferences prefsloginsepearte;
    /**
     * Form input copied in the SUBMIT handlers and the member id of the row being changed, read
     * later by the background tasks.
     */
    String naemvalue, numbervalue, valuetext,memberidforreset;
    /**
     * Sent as the "type" parameter by Recharge; typeforinactive plays the same role for
     * Rechargeinactive.
     */
    String typeforreset = "Reset";
    EditText name, number, value, reason;
    /**
     * A single parser instance shared by both background tasks.
     */
    JSONParser updatedata = new JSONParser();
    String typeforinactive = "Inactive";
    private LayoutInflater lInflater;
    Context con;
    int i;
    public SubAccountdetailsadapter(Context context,
                                 ArrayList<SubAccountDetailsViewClass> customizedListView) {

        lInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.con= context;
        listStorage = customizedListView;

    }

    /**
     * Appends to the shared list and refreshes the view so the new row appears at the end.
     */
    public void addItem(final SubAccountDetailsViewClass item) {
        listStorage.add(item);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return listStorage.size();
    }

    @Override
    public Object getItem(int position) {
        return listStorage.get(position);
    }

    /**
     * Row ids are just positions, so an id no longer matches the same item after a sort.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Caches the row's views in the row's tag so recycled rows skip findViewById.
     */
    static class ViewHolder {
        TextView memberid;
        TextView name;
        TextView balance;
        TextView retailser;
        TextView regdate;
        TextView altmobile;
        TextView status;
        TextView reset;
        TextView inactive;
    }

    /**
     * Shared by every getView call and only meaningful while one call is running; the listeners
     * capture position, not this holder.
     */
    ViewHolder listViewHolder;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A new row is inflated only when no recycled view is offered, and only then are the login
        // preferences read again.
        if (convertView == null) {

            /*******************GETING LOGIN DATA FROM SHARED PREFERENCE ***********************/
            prefsloginsepearte = con.getSharedPreferences(
                    "LOGIN", 0);
            nameset = prefsloginsepearte.getString("name", null);
            balanceset = prefsloginsepearte.getString("balance", null);
            mobileset = prefsloginsepearte.getString("mobile", null);
            idset = prefsloginsepearte.getString("id", null);
            typeset = prefsloginsepearte.getString("type", null);
            parentset = prefsloginsepearte.getString("parent", null);

            listViewHolder = new ViewHolder();
            convertView = lInflater.inflate(R.layout.subaccdetailsnew,parent, false);

            // The holder field names do not follow the view ids; for example, balance receives the
            // view that shows the row's mobile number and opens the left call dialog.
            listViewHolder.altmobile = (TextView) convertView.findViewById(R.id.subtype);
            listViewHolder.regdate = (TextView) convertView.findViewById(R.id.regdate);
            listViewHolder.memberid = (TextView) convertView.findViewById(R.id.submemid);
            listViewHolder.name = (TextView) convertView.findViewById(R.id.subaccname);
            listViewHolder.balance = (TextView) convertView.findViewById(R.id.subaccmobile);
            listViewHolder.retailser = (TextView) convertView.findViewById(R.id.subtypenew);
            listViewHolder.status=(TextView)convertView.findViewById(R.id.subaccstatus);
            listViewHolder.reset=(TextView)convertView.findViewById(R.id.subaccresetbtn);
            listViewHolder.inactive=(TextView)convertView.findViewById(R.id.subaccactivebtn);


            convertView.setTag(listViewHolder);
        } else {
            listViewHolder = (ViewHolder) convertView.getTag();
        }
        // Listeners are set on every bind, not only at inflation, so that a recycled row acts on
        // its current position rather than the one it was first built for.
        listViewHolder.altmobile.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                namevalueforight = listStorage.get(position).getName();
                callright = listStorage.get(position).getAltmobile();
                // The number is checked only for null here, because a length of zero or more holds
                // for any string.
                if (callright != null && callright.length() >= 0) {
                    alertdialogforcallright();
                } else {
                    Toast.makeText(con, "Invalid Number", Toast.LENGTH_SHORT).show();
                }
            }
        });


        listViewHolder.memberid.setText(listStorage.get(position).getMemberidd());
        listViewHolder.name.setText(listStorage.get(position).getName());
        listViewHolder.balance.setText(listStorage.get(position).getMobile());
        listViewHolder.retailser.setText(listStorage.get(position).getType());
        listViewHolder.regdate.setText(listStorage.get(position).getDate());
        listViewHolder.altmobile.setText(listStorage.get(position).getAltmobile());
        // Only "Inactive" and "Active" set a colour. Any other status keeps the colour a recycled
        // row last had, and the comparison runs on getStatus() with no null check.
        if(listStorage.get(position).getStatus().equals("Inactive")){
            listViewHolder.status.setTextColor(Color.RED);
        }
        else if(listStorage.get(position).getStatus().equals("Active")){

            listViewHolder.status.setTextColor(Color.parseColor("#006400"));

        }
        // An already inactive row hides its deactivate button; every other status shows it, which
        // undoes any hiding left from recycling.
        if(listStorage.get(position).getStatus().equals("Inactive")) {
            listViewHolder.inactive.setVisibility(View.GONE);
        }
        else{
            listViewHolder.inactive.setVisibility(View.VISIBLE);
        }
        listViewHolder.status.setText(listStorage.get(position).getStatus());
        // Stores the row's member id before the confirm dialog opens, because the dialogs and the
        // Recharge task read it from this field.
        listViewHolder.reset.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                memberidforreset = listStorage.get(position).getMemberidd();
                Log.d("memberid", "" + memberidforreset);
                alertdialog();

            }
        });
            listViewHolder.inactive.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Sets the same member id field that reset uses, so the deactivate flow also
                    // sends it as rmemid.
                    memberidforreset = listStorage.get(position).getMemberidd();
                     alertdialogforinactive();
                }
            });


            listViewHolder.balance.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    // The mobile number is kept in smscall, and the dialog's YES handler dials it
                    // later.
                    namevalueforleft = listStorage.get(position).getName();
                    smscall = listStorage.get(position).getMobile();

                    if (smscall != null && smscall.length() >= 0) {
                        alertdialogforcall();
                    } else {
                        Toast.makeText(con, "Invalid Number", Toast.LENGTH_SHORT).show();
                    }
                }
            });


            return convertView;
        }
        /**
         * First step of the reset flow. YES opens the form dialog from alertdialogcofirm, and NO
         * only cancels.
         */
        public void alertdialog () {
            final AlertDialog.Builder alertDialog = new AlertDialog.Builder(con);
            alertDialog.setTitle("Do you want to reset your Sub Account");
            alertDialog.setIcon(R.drawable.warning);
            alertDialog.setPositiveButton("YES",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            alertdialogcofirm();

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
         * First step of the deactivate flow. YES opens the inactive form from
         * alertdialogcofirmforinactivescreen.
         */
        public void alertdialogforinactive () {
            final AlertDialog.Builder alertDialog = new AlertDialog.Builder(con);
            alertDialog.setTitle("Do you want to Deactivate your Sub Account");
            alertDialog.setIcon(R.drawable.warning);
            alertDialog.setPositiveButton("YES",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            alertdialogcofirmforinactivescreen();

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
         * Dials through ACTION_CALL, which needs the CALL_PHONE permission. Without it
         * startActivity throws SecurityException, which is caught and printed, so nothing happens
         * on screen.
         */
        public void alertdialogforcall () {

            final AlertDialog.Builder alertDialog = new AlertDialog.Builder(con);

            // Builds the message from namevalueforleft, which must already hold the row's name;
            // toLowerCase would fail on null.
            alertDialog.setMessage("Are you sure want to call" + "\t\t" + namevalueforleft.toLowerCase() + "?");
            alertDialog.setIcon(R.drawable.warning);
            alertDialog.setPositiveButton("YES",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                Intent callIntent = new Intent(Intent.ACTION_CALL);
                                // The number goes straight into a tel: URI without reformatting.
                                callIntent.setData(Uri.parse("tel:" + smscall));
                                con.startActivity(callIntent);
                            } catch (SecurityException e) {
                                e.printStackTrace();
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
         * Same flow as alertdialogforcall, but uses the alternate number and name stored by the
         * altmobile click handler.
         */
        public void alertdialogforcallright () {

            final AlertDialog.Builder alertDialog = new AlertDialog.Builder(con);

            alertDialog.setMessage("Are you sure want to call" + "\t\t" + namevalueforight.toLowerCase() + "?");
            alertDialog.setIcon(R.drawable.warning);
            alertDialog.setPositiveButton("YES",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Like alertdialogforcall, a SecurityException is caught and only
                            // logged.
                            try {
                                Intent callIntent = new Intent(Intent.ACTION_CALL);
                                callIntent.setData(Uri.parse("tel:" + callright));
                                con.startActivity(callIntent);
                            } catch (SecurityException e) {
                                e.printStackTrace();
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


        //****************SORTING BY MEMBER ID*************************//
        public void sortByNameAsc() {
            // Orders rows by member id text, ignoring case. Ids are compared as strings, not
            // numbers, so "10" comes before "9" because '1' < '9'.
            Comparator comp = new Comparator<SubAccountDetailsViewClass>() {


                @Override
                public int compare(SubAccountDetailsViewClass object1, SubAccountDetailsViewClass object2) {
                    // Example: "a12" vs "A2" compares '1' with '2' after case folding and returns
                    // negative, so "a12" sorts first.
                    return object1.getMemberidd().compareToIgnoreCase(object2.getMemberidd());
                }
            };
            Collections.sort(listStorage, comp);
            notifyDataSetChanged();

        }

        /**
         * Reverses the comparison by swapping the arguments, giving descending member id order.
         */
        public void sortByNameDesc() {
            Comparator comp = new Comparator<SubAccountDetailsViewClass>() {
                @Override
                public int compare(SubAccountDetailsViewClass object1, SubAccountDetailsViewClass object2) {
                    return object2.getMemberidd().compareToIgnoreCase(object1.getMemberidd());
                }
            };
            Collections.sort(listStorage, comp);
            notifyDataSetChanged();

        }

        /**
         * Shows whatever the id field holds when this is called, so a caller must store the
         * message in id first.
         */
        public void alertdialogrespone () {
            final AlertDialog.Builder alertDialog = new AlertDialog.Builder(con);
            alertDialog.setTitle(id);

            alertDialog.setPositiveButton("OK",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });


            alertDialog.show();
        }

        /**
         * Form for the reset flow. Its EditTexts are kept in fields so that the SUBMIT handler can
         * read them after the dialog is shown.
         */
        public void alertdialogcofirm () {

            final View v;
            // Inflated with a null parent because the dialog, not a list row, hosts this view.
            v = lInflater.inflate(R.layout.confirmlayout, null);
            final AlertDialog.Builder alertDialog = new AlertDialog.Builder(con);
            name = (EditText) v.findViewById(R.id.nameinput);
            number = (EditText) v.findViewById(R.id.numberinput);
            value = (EditText)v.findViewById(R.id.editText2);

            Button button = (Button)v.findViewById(R.id.buttonsubmit);
            (alertDialog).setView(v);

            alertDialog.setPositiveButton("SUBMIT",
                    new DialogInterface.OnClickListener() {


                        public void onClick(DialogInterface dialog, int which) {

                            naemvalue = name.getText().toString();
                            numbervalue = number.getText().toString();
                            valuetext = value.getText().toString();

                            // Only the name and pin fields are required here; number may be empty.
                            // The builder's positive button closes the dialog even when a check
                            // fails, so after the toast the user must start the flow again.
                            if (name.getText().toString().equals("")) {
                                Toast.makeText(con, "Please enter name", Toast.LENGTH_SHORT).show();
                            } else if (value.getText().toString().equals("")) {
                                Toast.makeText(con, "Please enter pin number", Toast.LENGTH_SHORT).show();

                            } else {
                                // Starts the reset request; the member id comes from the field set
                                // when the row's reset button was clicked.
                                new Recharge().execute();
                                Log.d("memberid", "" + memberidforreset);
                            }
                        }
                    });
            alertDialog.show();
        }

        /**
         * Form for the deactivate flow. It reuses the name field for its first input and adds a
         * reason field.
         */
        public void alertdialogcofirmforinactivescreen () {

            final View v;
            v = lInflater.inflate(R.layout.inactive, null);
            final AlertDialog.Builder alertDialog = new AlertDialog.Builder(con);
            name = (EditText) v.findViewById(R.id.nameinputforinactive);
            reason = (EditText) v.findViewById(R.id.reasonforinactive);

            (alertDialog).setView(v);

            alertDialog.setPositiveButton("SUBMIT",
                    new DialogInterface.OnClickListener() {


                        public void onClick(DialogInterface dialog, int which) {

                            naemvalue = name.getText().toString();
                            // The reason text is kept in numbervalue, and Rechargeinactive sends
                            // it as "reason".
                            numbervalue = reason.getText().toString();

                            // Only the first field is checked; an empty reason is still sent.
                            if (name.getText().toString().equals("")) {
                                Toast.makeText(con, "Please enter pin number", Toast.LENGTH_SHORT).show();

                            } else {
                                new Rechargeinactive().execute();
                                Log.d("memberid", "" + memberidforreset);
                            }
                        }
                    });
            alertDialog.show();
        }

        /**
         * Same three fields as alertdialogcofirm, but it also requires number before starting the
         * reset task.
         */
        public void alertdialogcofirmforinactive () {

            final View v;
            v = lInflater.inflate(R.layout.confirmlayout, null);
            final AlertDialog.Builder alertDialog = new AlertDialog.Builder(con);
            value = (EditText)v.findViewById(R.id.editText2);

            Button button = (Button)v.findViewById(R.id.buttonsubmit);
            name = (EditText) v.findViewById(R.id.nameinput);
            number = (EditText) v.findViewById(R.id.numberinput);
            (alertDialog).setView(v);

            alertDialog.setPositiveButton("SUBMIT",
                    new DialogInterface.OnClickListener() {


                        public void onClick(DialogInterface dialog, int which) {

                            naemvalue = name.getText().toString();
                            numbervalue = number.getText().toString();
                            valuetext = value.getText().toString();
                            // Checks run in order name, number, pin, and stop at the first empty
                            // one. For example, a name with an empty number shows only the number
                            // toast.
                            if (name.getText().toString().equals("")) {
                                Toast.makeText(con, "Please enter name", Toast.LENGTH_SHORT).show();
                            } else if (number.getText().toString().equals("")) {
                                Toast.makeText(con, "Please enter number", Toast.LENGTH_SHORT).show();

                            } else if (value.getText().toString().equals("")) {
                                Toast.makeText(con, "Please enter pjn number", Toast.LENGTH_SHORT).show();

                            } else {
                                new Recharge().execute();
                                Log.d("memberid", "" + memberidforreset);
                            }
                        }
                    });
            alertDialog.show();
        }

        /**
         * Volley variant of the reset or deactivate request. It posts the four values as form
         * parameters and shows the reply through parseJsonpp.
         */
        private void attemptoperators (String memberid, String rememid, String type, String pin){
            pDialog = new ProgressDialog(con);
            pDialog.setMessage("Please wait While Processing...");
            pDialog.setIndeterminate(false);
            // Cancelable because the error listener below only logs and never dismisses this
            // dialog.
            pDialog.setCancelable(true);
            pDialog.show();
            Log.d("1", "" + memberid);
            Log.d("2", "" + rememid);
            Log.d("3", "" + type);


            Map<String, String> params = new HashMap<String, String>();
            params.put("memid", memberid);
            params.put("rmemid", rememid);
            params.put("type", type);
            params.put("pin", pin);

            // The URL is the base_url resource plus the script name, and the request is queued on
            // the app-wide Volley queue.
            CustomJsonObjRequest obj = new CustomJsonObjRequest(Method.POST, con.getResources().getString(R.string.base_url)+"sub_ac_alter.php", params,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject json) {
                            Log.d("userreposeforresponseforoperator", "" + json.toString());

                            // Parsing runs before dismiss, so reply dialogs open while the
                            // progress dialog is still up.
                            parseJsonpp(json);
                            pDialog.dismiss();
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    VolleyLog.d("volley", "Error: " + error.getMessage());
                }
            }) {

            };
            AppController.getInstance().addToRequestQueue(obj);
        }

        /**
         * Same request as attemptoperators, with the same parameters and handling.
         */
        private void attemptoperatorsforinactive (String memberid, String rememid, String type, String pin){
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
            params.put("type", type);
            params.put("pin", pin);

            CustomJsonObjRequest obj = new CustomJsonObjRequest(Method.POST, con.getResources().getString(R.string.base_url)+"sub_ac_alter.php", params,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject json) {
                            Log.d("userreposeforresponseforoperator", "" + json.toString());

                            parseJsonpp(json);
                            pDialog.dismiss();
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    VolleyLog.d("volley", "Error: " + error.getMessage());
                }
            }) {

            };
            AppController.getInstance().addToRequestQueue(obj);
        }

        /**
         * Shows one dialog per entry in the "Sub Account Alter" array. With two entries, id is set
         * to the first msg, a dialog opens with it, and then the second msg gets its own dialog.
         * An empty array shows none.
         */
        private void parseJsonpp (JSONObject json){

            try {

                // A missing key or an entry without "msg" throws JSONException. It is only
                // printed, and entries already handled keep their dialogs.
                JSONArray opParams = json.getJSONArray("Sub Account Alter");
                for (int i = 0; i < opParams.length(); i++) {
                    JSONObject obj = opParams.getJSONObject(i);
                    Log.d("objvalue", "" + obj);
                    id = obj.getString("msg");
                    alertdialogrespone();


                }


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }



        /**
         * Posts a deactivation using the shared fields set by the row click and the inactive form.
         * The progress dialog shows on the UI thread, the request runs on a worker thread, and the
         * result dialog opens afterwards.
         */
        public class Rechargeinactive extends AsyncTask<String, String, String> {
            /**
             * Before starting background thread Show Progress Dialog
             * */
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                pDialog = new ProgressDialog(con);
                pDialog.setMessage("Please wait while Processing ...");
                pDialog.setIndeterminate(false);
                // Not cancelable, so the user cannot leave until onPostExecute dismisses it.
                pDialog.setCancelable(false);
                pDialog.show();
            }

            /**
             * Sends the deactivation request and reads the server message
             * */
            protected String doInBackground(String... args) {
                // Building Parameters
                List<NameValuePair> params = new ArrayList<NameValuePair>();


                // idset comes from preferences read in getView, and memberidforreset from the row
                // whose deactivate button was pressed.
                params.add(new BasicNameValuePair("memid",idset));
                params.add(new BasicNameValuePair("rmemid",memberidforreset));
                params.add(new BasicNameValuePair("type",typeforinactive));
                // The text of the form's first field is sent as "pin", and the reason text as
                // "reason".
                params.add(new BasicNameValuePair("pin", naemvalue));
                params.add(new BasicNameValuePair("reason", numbervalue));
                // Blocking network call, which is why it sits in doInBackground rather than on the
                // UI thread.
                jsoner = updatedata.makeHttpRequest(url_balance, "POST", params);

                Log.d("ALL : rechragrreport", jsoner.toString());

                try {

                    // A missing array is caught below, leaving id at its previous value.
                    JSONArray opParams = jsoner.getJSONArray("Sub Account Alter");



                    for (int i = 0; i < opParams.length(); i++) {
                        try {

                            JSONObject obj = opParams.getJSONObject(i);

                            // Each entry overwrites id, so after the loop only the last msg
                            // remains to be shown.
                            id = obj.getString("msg");


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The result is carried in the id field, not in the return value.
                return null;
            }

            /**
             * After completing background task Dismiss the progress dialog
             * **/

            protected void onPostExecute(String file_url) {
                // dismiss the dialog and show the server message
                pDialog.dismiss();
                // Runs on the UI thread after doInBackground, so it sees the id written by the
                // worker.
                alertdialogrespone();

            }


        }

        /**
         * Posts a reset using the member id from the row click and the name, number and pin from
         * the reset form, then shows the server message.
         */
        public class Recharge extends AsyncTask<String, String, String> {
            /**
             * Before starting background thread Show Progress Dialog
             * */
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                pDialog = new ProgressDialog(con);
                pDialog.setMessage("Please wait while Processing ...");
                pDialog.setIndeterminate(false);
                pDialog.setCancelable(false);
                pDialog.show();
            }

            /**
             * Sends the reset request and reads the server message
             * */
            protected String doInBackground(String... args) {
                // Building Parameters
                List<NameValuePair> params = new ArrayList<NameValuePair>();


                // Parameter order matches the reset form: name, number, then the pin taken from
                // the third field.
                params.add(new BasicNameValuePair("memid",idset));
                params.add(new BasicNameValuePair("rmemid",memberidforreset));
                params.add(new BasicNameValuePair("type",typeforreset));
                params.add(new BasicNameValuePair("name", naemvalue));
                params.add(new BasicNameValuePair("number", numbervalue));
                params.add(new BasicNameValuePair("pin", valuetext));
                jsoner = updatedata.makeHttpRequest(url_balance, "POST", params);
                try {

                    // Parsed as in Rechargeinactive: a missing array leaves id unchanged and an
                    // empty one sets nothing.
                    JSONArray opParams = jsoner.getJSONArray("Sub Account Alter");



                    for (int i = 0; i < opParams.length(); i++) {
                        try {

                            JSONObject obj = opParams.getJSONObject(i);

                            // Later entries replace earlier ones, so with entries "A" then "B"
                            // only "B" is shown.
                            id = obj.getString("msg");


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }


                // Logged after parsing here, whereas Rechargeinactive logs before parsing.
                Log.d("ALL : rechragrreport", jsoner.toString());
                return null;
            }

            /**
             * After completing background task Dismiss the progress dialog
             * **/

            protected void onPostExecute(String file_url) {
                // dismiss the dialog and show the server message
                pDialog.dismiss();
                // Shows the last message stored in id, or the previous one if this reply had none.
                alertdialogrespone();

            }


        }
    }
