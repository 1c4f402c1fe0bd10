/*
 * Binds a list of CollectionupdateObject rows into the collectionmemberdetails layout using
 * CollectionupdateAdapter's holder type. Its only tap handling shows a short toast. It reads the
 * "LOGIN" preferences into fields whenever a holder is created, and it supports appending and
 * removing items with change notifications. No row data is written into the views.
 */
package com.sydalor;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class Collectionupdatefinal extends RecyclerView.Adapter<CollectionupdateAdapter.DataObjectHolder> {
    private static String LOG_TAG = "MyRecyclerViewAdapter";
    private ArrayList<CollectionupdateObject> mDataset;
    /**
     * Distinct from CollectionupdateAdapter's static listener. Holders built here are
     * CollectionupdateAdapter.DataObjectHolder, so their item clicks call that class's listener,
     * not this one.
     */
    private static CollectionupdateAdapter.MyClickListener myClickListener;
    private LayoutInflater lInflater;
    Activity act;
    SharedPreferences prefsmoneyseparate,prefsloginsepearte;
    ProgressDialog pDialog;
    Button submit, cancel;
    EditText pinvalue, amountvalue;
    String nameset, balanceset, mobileset, idset, useridvalue, timeStamp, paidat, categoryvalue, parentset, amountvaluee;
    ArrayAdapter<String> spinnervalue;
    String resposnevalue,rmemid;
    String typeset,versionset,balancemoney;
    AlertDialog dialog;
    /**
     * The adapter's generic type and onCreateViewHolder use
     * CollectionupdateAdapter.DataObjectHolder, not this nested class.
     */
    public static class DataObjectHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener {
        TextView balancevalue,categoryvalue,name,openingbalancevalue,paymentsvalue,purchasesvalue,reversalvalue;
        Spinner spinnervalue;
        Button updatepayment;
        TextView memberis,stareccollection,reliancevalue,bigvtcollection;
        RelativeLayout parentlayout;

        public DataObjectHolder(View itemView) {
            super(itemView);
            memberis = (TextView) itemView.findViewById(R.id.totalbalancecollectionvalue);
            stareccollection = (TextView) itemView.findViewById(R.id.stareccollection);
            reliancevalue = (TextView) itemView.findViewById(R.id.reliancevalue);
            bigvtcollection = (TextView) itemView.findViewById(R.id.bigvtcollection);
            parentlayout = (RelativeLayout) itemView.findViewById(R.id.parentlayout);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            myClickListener.onItemClick(getPosition(), v);
        }
    }

    public void setOnItemClickListener(CollectionupdateAdapter.MyClickListener myClickListener) {
        this.myClickListener = myClickListener;
    }

    public Collectionupdatefinal(Activity act, ArrayList<CollectionupdateObject> myDataset) {
        mDataset = myDataset;
        this.act = act;
        lInflater = (LayoutInflater) act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public CollectionupdateAdapter.DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.collectionmemberdetails, parent, false);

        // Same preference loading as in CollectionupdateAdapter, repeated for every new holder.
        prefsloginsepearte = act.getSharedPreferences("LOGIN", 0);
        timeStamp = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(Calendar.getInstance().getTime());
        nameset = prefsloginsepearte.getString("name", null);
        balanceset = prefsloginsepearte.getString("balance", null);
        mobileset = prefsloginsepearte.getString("mobile", null);
        idset = prefsloginsepearte.getString("id", null);
        // That holder also looks up ids such as viewcolor; any that collectionmemberdetails lacks
        // are left null by findViewById.
        CollectionupdateAdapter.DataObjectHolder dataObjectHolder = new CollectionupdateAdapter.DataObjectHolder(view);
        return dataObjectHolder;
    }

    @Override
    public void onBindViewHolder(CollectionupdateAdapter.DataObjectHolder holder, final int position) {
        try {

            // Only the click is set; no text or colour is bound, so each row shows the layout's
            // own content.
            holder.parentlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Toast.makeText(act, "cliec", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addItem(CollectionupdateObject dataObj, int index) {
        // Always appends at the end; index only drives the notification.
        mDataset.add(dataObj);
        notifyItemInserted(index);
    }

    @Override
    public int getItemCount() {
        // A null dataset counts as zero rows.
        return mDataset != null ? mDataset.size() : 0;
    }

    public void deleteItem(int index) {
        // Removes by position; an out-of-range index throws IndexOutOfBoundsException before the
        // notification.
        mDataset.remove(index);
        notifyItemRemoved(index);
    }

    public interface MyClickListener {
        public void onItemClick(int position, View v);

    }

    /**
     * Joins lines without their line breaks and returns "" for an empty stream; only the input
     * stream is closed.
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

}
