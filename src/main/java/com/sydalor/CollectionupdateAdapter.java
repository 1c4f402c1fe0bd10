/*
 * Displays one row per balance category in a RecyclerView and, when a row is tapped, fetches that
 * category's balance from a remote endpoint before opening CollectionUpdateFinalTransfer.
 * onBindViewHolder colours each row by category. On a tap it copies the row's figures into the
 * Sessiondata singleton, stores the category in a shared field and starts collectionupdatebalacne.
 * That task posts the logged-in id with the category and stores the returned balance. For StarEC
 * and StarDMT it then runs collectionupdatebalacneretailer, which repeats the request with another
 * member id. Both tasks share one progress dialog: the first creates it and whichever task ends
 * the chain dismisses it.
 */
package com.sydalor;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.StrictMode;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.StringBody;
import org.json.JSONArray;
import org.json.JSONObject;

public class CollectionupdateAdapter extends RecyclerView.Adapter<CollectionupdateAdapter.DataObjectHolder> {
    private static String LOG_TAG = "MyRecyclerViewAdapter";
    private ArrayList<CollectionupdateObject> mDataset;
    /**
     * Static, so the listener set through any instance is the one every holder of every instance
     * of this adapter calls.
     */
    private static MyClickListener myClickListener;
    private LayoutInflater lInflater;
    Activity act;
    SharedPreferences prefsmoneyseparate,prefsloginsepearte;
    ProgressDialog pDialog;
    Button submit, cancel;
    EditText pinvalue, amountvalue;
    /**
     * nameset, balanceset, mobileset and idset are filled from the "LOGIN" preferences in
     * onCreateViewHolder; idset is the memid that collectionupdatebalacne sends.
     */
    String nameset, balanceset, mobileset, idset, useridvalue, timeStamp, paidat, categoryvalue, parentset, amountvaluee;
    ArrayAdapter<String> spinnervalue;

    String resposnevalue,rmemid;
    AlertDialog dialog;
    /**
     * Assigned and shown in collectionupdatebalacne.onPreExecute, so it holds a dialog only after
     * the first tap; each tap replaces it with a new one.
     */
    ProgressDialog pddialog;
    /**
     * cateogorybalance holds the category of the last tapped row. Both tasks read it in the
     * background and when choosing whether to chain, so it must be set before execute().
     */
    String cateogorybalance,typeset,versionset,balancemoney;

    public static class DataObjectHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener {
        TextView balancevalue,categoryvalue,name,openingbalancevalue,paymentsvalue,purchasesvalue,reversalvalue;
        Spinner spinnervalue;
        Button updatepayment;
        TextView memberis,stareccollection,reliancevalue,bigvtcollection,balancevalueforcollection;
        RelativeLayout parentlayout;
        View viewcolor;


        /**
         * Only some of the declared views are looked up; the rest stay null. Any id missing from
         * the inflated layout also leaves its field null, since findViewById returns null for it.
         */
        public DataObjectHolder(View itemView) {
            super(itemView);
            memberis = (TextView) itemView.findViewById(R.id.totalbalancecollectionvalue);
            stareccollection = (TextView) itemView.findViewById(R.id.stareccollection);
            reliancevalue = (TextView) itemView.findViewById(R.id.reliancevalue);
            bigvtcollection = (TextView) itemView.findViewById(R.id.bigvtcollection);
            parentlayout = (RelativeLayout) itemView.findViewById(R.id.parentlayout);
            viewcolor=itemView.findViewById(R.id.viewcolor);
            balancevalueforcollection = (TextView) itemView.findViewById(R.id.balancevalueforcollection);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getPosition gives this holder's adapter position at the moment of the click.
            myClickListener.onItemClick(getPosition(), v);
        }
    }

    public void setOnItemClickListener(MyClickListener myClickListener) {
        this.myClickListener = myClickListener;
    }

    public CollectionupdateAdapter(Activity act, ArrayList<CollectionupdateObject> myDataset) {
        mDataset = myDataset;
        this.act = act;
        lInflater = (LayoutInflater) act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.colllectionupdate, parent, false);

        // Preferences are read again for each new holder, so idset reflects the login data at the
        // last holder creation, not at tap time.
        prefsloginsepearte = act.getSharedPreferences("LOGIN", 0);
        // Local time at holder creation, formatted with the pattern shown.
        timeStamp = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(Calendar.getInstance().getTime());
        nameset = prefsloginsepearte.getString("name", null);
        balanceset = prefsloginsepearte.getString("balance", null);
        mobileset = prefsloginsepearte.getString("mobile", null);
        idset = prefsloginsepearte.getString("id", null);

        DataObjectHolder dataObjectHolder = new DataObjectHolder(view);
        return dataObjectHolder;
    }

    @Override
    public void onBindViewHolder(DataObjectHolder holder, final int position) {
        try {

            // The checks are separate, exact and case-sensitive, so a category matches at most one
            // colour, and any other category sets none here.
            if (mDataset.get(position).getCategory().equals("Airtel")) {
                holder.viewcolor.setBackgroundResource(R.color.airtelcolor);

            }
            if (mDataset.get(position).getCategory().equals("Big TV")) {
                holder.viewcolor.setBackgroundResource(R.color.bigtv);

            }
            if (mDataset.get(position).getCategory().equals("Reliance")) {
                holder.viewcolor.setBackgroundResource(R.color.reliance);

            }
            if (mDataset.get(position).getCategory().equals("StarEC")) {
                holder.viewcolor.setBackgroundResource(R.color.greencolor);

            }
            if (mDataset.get(position).getCategory().equals("StarDMT")) {
                holder.viewcolor.setBackgroundResource(R.color.darkblue);

            }

            //for changing the color of the items as per the needs.

            holder.memberis.setText(mDataset.get(position).getBalance());
            holder.balancevalueforcollection.setText(mDataset.get(position).getCategory());
            // position is final and captured here, so the tap uses the position from this holder's
            // most recent bind.
            holder.parentlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Set before the task starts because both background requests read this field
                    // rather than a parameter.
                    cateogorybalance = mDataset.get(position).getCategory();
                    // Copies the row's figures into the Sessiondata singleton so they remain
                    // readable after this click handler returns.
                    Sessiondata.getInstance().setOpenbalance(mDataset.get(position).getOpeningbalance());
                    Sessiondata.getInstance().setPurchases(mDataset.get(position).getPurchases());
                    Sessiondata.getInstance().setPayments(mDataset.get(position).getPayments());
                    Sessiondata.getInstance().setReversal(mDataset.get(position).getReversals());
                    Sessiondata.getInstance().setBalance(mDataset.get(position).getBalance());
                    Sessiondata.getInstance().setCategoryspcl(mDataset.get(position).getCategory());
                    // Every tap starts a new task and a new dialog.
                    new collectionupdatebalacne().execute();

                }
            });
        } catch (Exception e) {
            // Any failure while binding, such as a null category making equals throw, leaves the
            // row partly bound and is only printed.
            e.printStackTrace();
        }
    }

    public void addItem(CollectionupdateObject dataObj, int index) {
        // The object is always appended at the end; index is used only for the change
        // notification.
        mDataset.add(dataObj);
        notifyItemInserted(index);
    }

    @Override
    public int getItemCount() {
        // A null dataset counts as zero rows instead of throwing.
        return mDataset != null ? mDataset.size() : 0;
    }

    public void deleteItem(int index) {
        // remove(int) removes by position; an index out of range throws IndexOutOfBoundsException
        // before any notification is sent.
        mDataset.remove(index);
        notifyItemRemoved(index);
    }

    public interface MyClickListener {
        public void onItemClick(int position, View v);

    }

    /**
     * Joins all lines with their line breaks dropped, so a body "a\nb" becomes "ab", and an empty
     * body gives "". Only the input stream is closed, not the reader.
     */
    private static String convertInputStreamToString(InputStream inputStream)
            throws IOException {
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(
                inputStream));
        String line = "";
        String result = "";
        while ((line = bufferedReader.readLine()) != null)
            result += line;

        inputStream.close();
        return result;

    }


    //this is used to get the balance of the particular category and then pass the ith it to next activity...


    class collectionupdatebalacneretailer extends AsyncTask<Void, String, String> {
        /**
         * response carries the body from doInBackground to onPostExecute, because doInBackground
         * returns null. It starts as "", so a failure before any reply leaves an empty string,
         * which the JSON parse rejects.
         */
        String response = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        protected String doInBackground(Void... vale) {
            try {
                System.out.println("In Background...");
                if (Build.VERSION.SDK_INT > 9) {
                    StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                    StrictMode.setThreadPolicy(policy);
                }
                try {
                    MultipartEntity reqEntity = new MultipartEntity();
                    // Uses the id from Sessiondata.getIdforcollectionupdate rather than the
                    // logged-in idset used by the first task.
                    reqEntity.addPart("memid", new StringBody(Sessiondata.getInstance().getIdforcollectionupdate()));
                    reqEntity.addPart("product", new StringBody(cateogorybalance));
                    URL url = new URL("https://www.service.example/android/andr_balance.php");
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    // Both timeouts are in milliseconds, so each is 70 seconds.
                    conn.setReadTimeout(70000);
                    conn.setConnectTimeout(70000);
                    conn.setRequestMethod("POST");
                    conn.setUseCaches(false);
                    conn.setDoInput(true);
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Connection", "Keep-Alive");
                    // Content length and content type (with its multipart boundary) are taken from
                    // the entity so the headers match the body that writeTo sends.
                    conn.addRequestProperty("Content-length", reqEntity.getContentLength() + "");
                    conn.addRequestProperty(reqEntity.getContentType().getName(), reqEntity.getContentType().getValue());
                    OutputStream os = conn.getOutputStream();
                    reqEntity.writeTo(conn.getOutputStream());
                    os.close();
                    conn.connect();
                    if (conn.getResponseCode() == 200) {
                        response = convertInputStreamToString(conn.getInputStream());
                        System.out.println("the result is " + response);
                        System.out.println("Conn_ResponseCode:" + conn.getResponseCode());
                        System.out.println("Conn_response_Message:" + conn.getResponseMessage());
                    } else {
                        // "error" is not valid JSON, so onPostExecute takes its catch path and
                        // shows the toast.
                        response = "error";
                        System.out.println("The result is " + response);
                    }
                } catch (SocketException e) {
                    // A socket failure leaves response as "", which also ends in the catch path of
                    // onPostExecute.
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
                // Parsing "" or "error" throws a JSONException, which goes to the catch below.
                JSONObject responsejson = new JSONObject(response);
                System.out.println("Response" + responsejson);

                JSONArray jarray = responsejson.getJSONArray("Client Balance Details");

                // Each pass stores the "Balance" of element 1, not element i. With three elements,
                // element 1's balance is stored three times. An array with fewer than two elements
                // throws a JSONException and goes to the catch.
                for (int i = 0; i < jarray.length(); i++) {
                    jarray.getJSONObject(i);
                    String rmembalance = jarray.getJSONObject(1).getString("Balance");
                    Sessiondata.getInstance().setBalanceratiler(rmembalance);
                }
                // Dismisses the dialog created by collectionupdatebalacne; on a parse error the
                // catch below dismisses it instead.
                pddialog.dismiss();
                // Reached only after a successful parse, so the next screen opens with the
                // retailer balance already in Sessiondata.
                Intent nextpg = new Intent(act, CollectionUpdateFinalTransfer.class);
                act.startActivity(nextpg);
            } catch (Exception e) {
                e.printStackTrace();
                pddialog.dismiss();
                Toast.makeText(act, "No Reports Found", Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * First task of the chain, started from a row tap; it owns the creation of the shared dialog.
     */
    class collectionupdatebalacne extends AsyncTask<Void, String, String> {
        String response = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pddialog = new ProgressDialog(act);
            pddialog.setTitle("Please Wait");
            pddialog.setMessage("While processing!!!!");
            // Not cancelable, so the dialog only goes away through the dismiss calls in
            // onPostExecute.
            pddialog.setCancelable(false);
            pddialog.show();

        }

        protected String doInBackground(Void... vale) {
            try {
                System.out.println("In Background...");
                if (Build.VERSION.SDK_INT > 9) {
                    StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                    StrictMode.setThreadPolicy(policy);
                }
                try {
                    MultipartEntity reqEntity = new MultipartEntity();
                    // memid is idset from the "LOGIN" preferences, as read when the last holder
                    // was created.
                    reqEntity.addPart("memid", new StringBody(idset));
                    reqEntity.addPart("product", new StringBody(cateogorybalance));
                    URL url = new URL("https://www.service.example/android/andr_balance.php");
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setReadTimeout(70000);
                    conn.setConnectTimeout(70000);
                    conn.setRequestMethod("POST");
                    conn.setUseCaches(false);
                    conn.setDoInput(true);
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Connection", "Keep-Alive");
                    conn.addRequestProperty("Content-length", reqEntity.getContentLength() + "");
                    conn.addRequestProperty(reqEntity.getContentType().getName(), reqEntity.getContentType().getValue());
                    OutputStream os = conn.getOutputStream();
                    reqEntity.writeTo(conn.getOutputStream());
                    os.close();
                    conn.connect();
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
                JSONObject responsejson = new JSONObject(response);
                System.out.println("Response" + responsejson);

                JSONArray jarray = responsejson.getJSONArray("Client Balance Details");

                for (int i = 0; i < jarray.length(); i++) {
                    jarray.getJSONObject(i);
                    String rmembalance = jarray.getJSONObject(1).getString("Balance");
                    // Same index-1 read as the retailer task; the value goes to the collection
                    // balance in Sessiondata.
                    Sessiondata.getInstance().setBalancecolllection(rmembalance);

                }
                // For example, tapping "Reliance" makes one request and opens the next screen
                // here. Tapping "StarEC" keeps the dialog up and makes a second request, and the
                // retailer task dismisses the dialog.
                if (cateogorybalance.equals("StarEC") || cateogorybalance.equals("StarDMT")) {
                    new collectionupdatebalacneretailer().execute();
                } else {
                    pddialog.dismiss();
                    Intent nextpg = new Intent(act, CollectionUpdateFinalTransfer.class);
                    act.startActivity(nextpg);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Parse or index failures dismiss the dialog and show a toast, so the next screen
                // is not opened.
                pddialog.dismiss();
                Toast.makeText(act, "No Reports Found", Toast.LENGTH_SHORT).show();
            }

        }


    }

}
