/*
 * Shows member-statement entries as RecyclerView rows inflated from the collectionreport layout,
 * one Collmemstatementobject per row. The constructor keeps the caller's list by reference for
 * display and also takes a separate snapshot copy. onCreateViewHolder reloads login details from
 * the "LOGIN" preferences and a timestamp into adapter fields, and onBindViewHolder copies each
 * entry's fields into the row's text views. deleteItem removes an entry from the displayed list
 * and tells RecyclerView so the row disappears.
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
import android.widget.Spinner;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class CollmemstatementAdapter extends RecyclerView.Adapter<CollmemstatementAdapter.DataObjectHolder> {
    private static String LOG_TAG = "MyRecyclerViewAdapter";
    /**
     * mDataset is the caller's list itself, so removals here change the caller's list too;
     * arraylist is a copy taken at construction that deleteItem does not touch.
     */
    private ArrayList<Collmemstatementobject> mDataset,arraylist;
    EditText amountvalue,pinvalue;
    Button submit,cancel;
    Activity act;
    private LayoutInflater lInflater;
    ProgressDialog pDialog;
    AlertDialog dialog;
    ArrayAdapter<String> spinnervalue;
    String categoryvalue,useridvalue;
    String balancemoney,paidat,rmemid,resposnevalue,amountvaluee;
    String nameset,balanceset,mobileset,versionset,idset,parentset,typeset;
    SharedPreferences prefsmoneyseparate, prefsloginsepearte;
    String timeStamp;

    /**
     * Looks up the row's views once per inflated row so binding can reuse them; the spinner and
     * update button are looked up here as well.
     */
    public static class DataObjectHolder extends RecyclerView.ViewHolder  {
        TextView memberis,name,openingbalancevalue,purchasesvalue,paymentsvalue,reversalvalue, balancevalue,descvalue,categoryvalue;
        Spinner spinnervalue;
        Button updatepayment;

        public DataObjectHolder(View itemView) {
            super(itemView);

            memberis = (TextView) itemView.findViewById(R.id.memidvalue);
            name = (TextView) itemView.findViewById(R.id.namevalue);
            categoryvalue = (TextView) itemView.findViewById(R.id.categoryvalue);
            spinnervalue = (Spinner) itemView.findViewById(R.id.spinnervalue);
            updatepayment = (Button) itemView.findViewById(R.id.updatepayment);
            openingbalancevalue = (TextView) itemView.findViewById(R.id.openingbalancevalue);
            purchasesvalue = (TextView) itemView.findViewById(R.id.purchasesvalue);
            reversalvalue = (TextView) itemView.findViewById(R.id.reversalvalue);
            paymentsvalue = (TextView) itemView.findViewById(R.id.paymentsvalue);
            descvalue = (TextView) itemView.findViewById(R.id.descvalue);
            balancevalue = (TextView) itemView.findViewById(R.id.balancevalue);

        }


    }

    public CollmemstatementAdapter(Activity act, ArrayList<Collmemstatementobject> myDataset) {
        mDataset = myDataset;
        this.act = act;
        arraylist = new ArrayList<Collmemstatementobject>();
        arraylist.addAll(mDataset);
        lInflater = (LayoutInflater) act.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);

    }


    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.collectionreport, parent, false);
        // Runs for every new row view, so these fields hold the preferences as read when the
        // latest row was created; keys that were never written give null.
        prefsloginsepearte = act.getSharedPreferences("LOGIN", Context.MODE_PRIVATE );
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        timeStamp = dateFormat.format(Calendar.getInstance().getTime());
        nameset  =  prefsloginsepearte.getString("name", null);
        balanceset =  prefsloginsepearte.getString("balance",null);
        mobileset =  prefsloginsepearte.getString("mobile", null);
        idset =  prefsloginsepearte.getString("id", null);
        DataObjectHolder Holder = new DataObjectHolder(view);

        return Holder;
    }
    @Override
    public void onBindViewHolder(DataObjectHolder holder, final int position) {
        try {

            // The date fills openingbalancevalue, debit fills reversalvalue and credit fills
            // purchasesvalue; name and paymentsvalue are not set here.
            holder.memberis.setText(mDataset.get(position).getMemeid());
            holder.categoryvalue.setText(mDataset.get(position).getCategory());
            holder.openingbalancevalue.setText(mDataset.get(position).getDate());
            holder.descvalue.setText(mDataset.get(position).getDescription());
            holder.balancevalue.setText(mDataset.get(position).getBalance());
            holder.reversalvalue.setText(mDataset.get(position).getDebit());
            holder.purchasesvalue.setText(mDataset.get(position).getCredit());

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public int getItemCount() {
        // A null dataset shows as zero rows.
        return (mDataset != null ? mDataset.size() : 0);
    }
    /**
     * index must be within the list or remove throws; notifying after the removal lets
     * RecyclerView animate and shift later rows, e.g. removing index 2 of 5 moves rows 3 and 4 to
     * 2 and 3.
     */
    public void deleteItem(int index){
        mDataset.remove(index);
        notifyItemRemoved(index);
    }
}
