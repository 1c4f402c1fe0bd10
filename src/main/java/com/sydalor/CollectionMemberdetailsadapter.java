/*
 * Shows one row per CollectionupdateObject with collection totals, a bank spinner, an amount field
 * and an update button, and posts a single payment update to a server when the button is tapped.
 * The data flows like this: onCreateViewHolder loads the member id from the "LOGIN" preferences,
 * and the button handler captures the row's id, category and amount. The spinner listener then
 * resolves the chosen bank name to an id, and get_recharge sends these as a multipart POST. The
 * adapter fields carry state from the UI thread to the background task, and onPostExecute parses
 * the JSON reply and shows each message in a dialog.
 */
package com.sydalor;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.StrictMode;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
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

public class CollectionMemberdetailsadapter extends RecyclerView.Adapter<CollectionMemberdetailsadapter.DataObjectHolder> {
    private static String LOG_TAG = "MyRecyclerViewAdapter";
    /**
     * This field is static, so the listener is shared by every instance of this adapter. It must
     * be set through setOnItemClickListener before a row is tapped, because
     * DataObjectHolder.onClick calls it without a check.
     */
    private static CollectionMemberdetailsadapter.MyClickListener myClickListener;
    /**
     * This is the caller's list, stored as given. addItem and deleteItem change it in place and
     * then notify the RecyclerView.
     */
    private ArrayList<CollectionupdateObject> mDataset;
    Activity act;
    private LayoutInflater lInflater;
    SharedPreferences prefsloginsepearte,prefsmoneyseparate;
    /**
     * These are filled from the "LOGIN" preferences each time a holder is created. Of them, only
     * idset is sent in the request, as "memid".
     */
    String nameset, mobileset, idset, versionset, useridvalue, parentset, typeset, balanceset;
    ArrayAdapter<String> spinnervalue;
    String resposnevalue;
    String balancemoney;
    /**
     * This is the bank id resolved by the spinner listener, and get_recharge later reads it as
     * "paidat". If the row's subtype is neither "3" nor "4", it keeps whatever value it had
     * before.
     */
    String paidat;
    String timeStamp;
    AlertDialog dialog;
    ProgressDialog pDialog;
    EditText pinvalue,amountvalue;
    Button submit,cancel;
    /**
     * These are set by the update button just before the task starts. The background task reads
     * these fields directly when it builds the request.
     */
    String categoryvalue,rmemid,amountvaluee;

    /**
     * Holds the views of one collectionmemberdetails row. A tap anywhere on the row is forwarded
     * to the shared MyClickListener.
     */
    public static class DataObjectHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        Spinner spinnervalue;
        TextView openbalanceresposne,purchasecollectionvalue,reversalvaluedetails,balancevalueformemvalue,paymentvalue;
        EditText amounvalue;
        Button updatepayment;

        public DataObjectHolder(View itemView) {
            super(itemView);
            openbalanceresposne = (TextView) itemView.findViewById(R.id.openbalanceresposne);
            purchasecollectionvalue = (TextView) itemView.findViewById(R.id.purchasecollectionvalue);
            reversalvaluedetails = (TextView) itemView.findViewById(R.id.reversalvaluedetails);
            balancevalueformemvalue = (TextView) itemView.findViewById(R.id.balancevalueformemvalue);
            paymentvalue = (TextView) itemView.findViewById(R.id.paymentvalue);
            amounvalue=(EditText)itemView.findViewById(R.id.amounvalue);
            spinnervalue=(Spinner)itemView.findViewById(R.id.spinvalue);
            updatepayment=(Button)itemView.findViewById(R.id.updatepayment);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            myClickListener.onItemClick(getPosition(), v);
        }
    }

    public void setOnItemClickListener(MyClickListener myClickListener) {
        this.myClickListener = myClickListener;
    }

    public CollectionMemberdetailsadapter(Activity act, ArrayList<CollectionupdateObject> myDataset) {
        mDataset = myDataset;
        this.act = act;
        // "layout_inflater" is the string value of Context.LAYOUT_INFLATER_SERVICE. This inflater
        // is used only to build the result dialog's layout.
        this.lInflater = (LayoutInflater) (this.act.getSystemService("layout_inflater"));
    }

    @Override
    public CollectionMemberdetailsadapter.DataObjectHolder onCreateViewHolder(ViewGroup parent,
                                                                              int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.collectionmemberdetails, parent, false);
        // The preferences are re-read for every new holder, so the values sent follow the latest
        // login data stored under "LOGIN".
        prefsloginsepearte = act.getSharedPreferences("LOGIN", 0);
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        timeStamp = df.format(c.getTime());
        nameset = prefsloginsepearte.getString("name", null);
        balanceset = prefsloginsepearte.getString("balance", null);
        mobileset = prefsloginsepearte.getString("mobile", null);
        idset = prefsloginsepearte.getString("id", null);
        CollectionMemberdetailsadapter.DataObjectHolder dataObjectHolder = new CollectionMemberdetailsadapter.DataObjectHolder(view);

        return dataObjectHolder;
    }

    @Override
    public void onBindViewHolder(CollectionMemberdetailsadapter.DataObjectHolder holder, final int position) {
        try {
            // Every row shows the same figures, which come from the Sessiondata singleton rather
            // than from the row's CollectionupdateObject.
            holder.openbalanceresposne.setText(Sessiondata.getInstance().getOpenbalance());
            holder.purchasecollectionvalue.setText(Sessiondata.getInstance().getPurchases());
            holder.reversalvaluedetails.setText(Sessiondata.getInstance().getReversal());
            holder.balancevalueformemvalue.setText(Sessiondata.getInstance().getBalance());
            holder.paymentvalue.setText(Sessiondata.getInstance().getPayments());
            // A new ArrayAdapter is built on each bind, over the session's list of bank names.
            spinnervalue = new ArrayAdapter<String>(act, android.R.layout.simple_spinner_dropdown_item, Sessiondata.getInstance().getBankbalstrvalue());
            holder.spinnervalue.setAdapter(spinnervalue);
            holder.spinnervalue.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // Map the selected bank name to its id for the member's subtype
                    if(mDataset.get(position).getSubtype().equals("4")){
                        // getBidbank4 and getBiadarray4 are parallel lists, so the name at index
                        // i1 pairs with the id at that same index. For example, if the selected
                        // name matches getBidbank4().get(2), then paidat becomes
                        // getBiadarray4().get(2). The loop does not stop early, so the last match
                        // wins.
                        for (int i1=0;i1<Sessiondata.getInstance().getBidbank4().size();i1++){
                            if (adapterView.getSelectedItem().toString().equals(Sessiondata.getInstance().getBidbank4().get(i1))){
                                Log.d("values",""+ Sessiondata.getInstance().getBiadarray4().get(i1));
                                paidat=Sessiondata.getInstance().getBiadarray4().get(i1);
                            }
                        }
                    }
                    else if(mDataset.get(position).getSubtype().equals("3")){
                        // This branch uses the same parallel-list lookup for subtype "3", but over
                        // getBidbank and getBidarray.
                        for (int i1=0;i1<Sessiondata.getInstance().getBidbank().size();i1++){
                            if (adapterView.getSelectedItem().toString().equals(Sessiondata.getInstance().getBidbank().get(i1))){
                                Log.d("values",""+ Sessiondata.getInstance().getBidarray().get(i1));
                                paidat=Sessiondata.getInstance().getBidarray().get(i1);
                            }
                        }
                    }
                }  @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
            holder.updatepayment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // position is the final value captured at bind time, so the handler reads the
                    // row that was bound here.
                    categoryvalue=mDataset.get(position).getCategory();
                    rmemid=mDataset.get(position).getId();
                    Log.d("fitercatroer",""+ categoryvalue);

                    Log.d("rmemid",""+ rmemid);
                    // An empty amount only shows a field error, and no request is sent.
                    if(holder.amounvalue.getText().toString().equals("")){
                        holder.amounvalue.setError("Enter Amount");
                    }
                   else {
                        amountvaluee = holder.amounvalue.getText().toString();
                        if (holder.spinnervalue.getSelectedItem() != null) {
                            // The listener is called by hand so that paidat matches the current
                            // selection even if no selection event has fired yet. The null view
                            // argument is fine because the listener never reads it.
                            holder.spinnervalue.getOnItemSelectedListener().onItemSelected(holder.spinnervalue, null, holder.spinnervalue.getSelectedItemPosition(), 0);
                        }
                        // A new task is created per tap, since an AsyncTask instance can run only
                        // once.
                        new CollectionMemberdetailsadapter.get_recharge().execute();
                    }
                    }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void addItem(CollectionupdateObject dataObj, int index) {
        mDataset.add(dataObj);
        notifyItemInserted(index);
    }

    @Override
    public int getItemCount() {
        return mDataset != null ? mDataset.size() : 0;
    }

    public interface MyClickListener {
        void onItemClick(int position, View v);

    }

    public void deleteItem(int index) {
        mDataset.remove(index);
        notifyItemRemoved(index);
    }

    /**
     * Runs the update request off the UI thread. The server reply is kept in the response field,
     * not in the task's return value.
     */
    class get_recharge extends AsyncTask<Void, String, String> {
        String response = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The dialog cannot be cancelled, so it stays up until onPostExecute dismisses it or
            // the SocketException handler does.
            pDialog = new ProgressDialog(act);
            pDialog.setTitle("Please wait");
            pDialog.setMessage("while Processing!!!!");
            pDialog.setCancelable(false);
            pDialog.show();

        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                System.out.println("In Background...");
                // On API levels above 9, this relaxes the StrictMode thread policy for the thread
                // running this task, allowing everything.
                if (Build.VERSION.SDK_INT > 9) {
                    StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                    StrictMode.setThreadPolicy(policy);
                }
                try {
                    // The form fields are act=update, rmemid, category, paidat, memid and pay,
                    // each as a plain string part.
                    MultipartEntity reqEntity = new MultipartEntity();
                    reqEntity.addPart("act", new StringBody("update"));
                    reqEntity.addPart("rmemid", new StringBody(rmemid));
                    reqEntity.addPart("category", new StringBody(categoryvalue));
                    reqEntity.addPart("paidat", new StringBody(paidat));
                    reqEntity.addPart("memid", new StringBody(idset));
                    reqEntity.addPart("pay", new StringBody(amountvaluee));
                    URL url = new URL("https://collections.example/android/andr_collection_update_onebyone.php");
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    // The read timeout is 40 seconds and the connect timeout is 45 seconds. Slow
                    // responses can end up in the SocketException branch.
                    conn.setReadTimeout(40000);
                    conn.setConnectTimeout(45000);
                    conn.setRequestMethod("POST");
                    conn.setUseCaches(false);
                    conn.setDoInput(true);
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Connection", "Keep-Alive");
                    // The Content-length and Content-Type headers, including the multipart
                    // boundary, are taken from the entity so that they match the body written
                    // next.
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
                        // A non-200 status stores "error", which is not JSON. The parse in
                        // onPostExecute then throws, and the catch there dismisses the progress
                        // dialog.
                        response = "error";
                        System.out.println("The result is " + response);
                    }
                }
                catch (SocketException e) {
                    pDialog.dismiss();

                    Toast.makeText(act, "TimeOut Due to Slow Connection", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // This always returns null, because onPostExecute reads the response field instead of
            // result.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);


            try {
                JSONObject responsejson = new JSONObject(response);
                System.out.println("Response" + responsejson);
                pDialog.dismiss();

                // The reply is expected to be shaped like
                // {"Response":[{"status":"1","message":"..."}]}. A missing "Response" key throws
                // and is handled in the catch below.
                JSONArray opParams = responsejson.getJSONArray("Response");
                if (opParams != null) {
                    for (int i = 0; i < opParams.length(); i++) {

                        JSONObject obj = opParams.getJSONObject(i);
                        // Both status branches do the same thing, so one dialog opens for each
                        // array element. With two elements, two dialogs stack up.
                        if (obj.getString("status").equals("1")) {
                            resposnevalue = obj.getString("message");
                            showLocationDialogforptpupdae();

                        } else {
                            resposnevalue = obj.getString("message");
                            showLocationDialogforptpupdae();

                        }

                    }
                    // The progress dialog was already dismissed after parsing. Calling dismiss
                    // again on a dialog that is not showing has no effect.
                    pDialog.dismiss();

                }

            } catch (Exception e) {
                // Any parse or key failure ends here, so the progress dialog is still closed.
                pDialog.dismiss();
                e.printStackTrace();
            }

        }

    }

    /**
     * Builds a cancelable dialog whose text is the last message stored in resposnevalue. The
     * dialog field is overwritten with each call.
     */
    private void showLocationDialogforptpupdae() {
        View alertLayout = lInflater.inflate(R.layout.responsecorrect, null);
        TextView sareplytxt = (TextView) alertLayout.findViewById(R.id.statuscollection);

        AlertDialog.Builder alert = new AlertDialog.Builder(act);
        sareplytxt.setText(resposnevalue);
        alert.setTitle("");
        alert.setMessage("");
        // this is set the view from XML inside AlertDialog
alert.setView(alertLayout);
        alert.setCancelable(true);
        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();
            }
        });

        dialog = alert.create();
        dialog.show();
    }

    /**
     * Lines are joined without separators, so a reply sent as "{\"a\":" and "1}" on two lines
     * becomes "{\"a\":1}". This is harmless for JSON but drops line breaks.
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
}
