/*
 * Binds account-statement rows from Collmemstatementobject entries into a RecyclerView and
 * supports removing a row by index. The constructor keeps the given list as the live dataset and
 * copies its contents into a second list. onCreateViewHolder inflates each row and refreshes a
 * timestamp and the login fields from the LOGIN preferences, and onBindViewHolder fills eight text
 * views from the entry at the bound position. deleteItem changes only the live list.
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

public class ColAccstatementAdapter extends RecyclerView.Adapter<ColAccstatementAdapter.DataObjectHolder> {
    String paidat, rmemid, useridvalue, nameset, idset, balanceset, mobileset, timeStamp, resposnevalue, typeset, amountvaluee, categoryvalue, balancemoney,versionset;
    private static String LOG_TAG = "MyRecyclerViewAdapter";
    private LayoutInflater lInflater;
    private ArrayList<Collmemstatementobject> mDataset;
    private ArrayList<Collmemstatementobject> arraylist;
    AlertDialog dialog;
    SharedPreferences prefsloginsepearte,prefsmoneyseparate;
    ArrayAdapter<String> spinnervalue;
    EditText amountvalue, pinvalue;
    Button submit, cancel;
    ProgressDialog pDialog;
    Activity act;


    /**
     * Looks up each child view of the row layout once, so binding only has to set text.
     */
    public static class DataObjectHolder extends RecyclerView.ViewHolder {
        TextView memberis, name, bankvalue, categoryvalue,
                openingbalancevalue, purchasesvalue, reversalvalue, paymentsvalue, descvalue, balancevalue;


        Spinner spinnervalue;
        Button updatepayment;

        public DataObjectHolder(View itemView) {
            super(itemView);

            memberis = (TextView) itemView.findViewById(R.id.memidvalue);
            name = (TextView) itemView.findViewById(R.id.namevalue);

            bankvalue = (TextView) itemView.findViewById(R.id.bankvalue);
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

    public ColAccstatementAdapter(Activity act, ArrayList<Collmemstatementobject> myDataset) {
        mDataset = myDataset;
        this.act = act;

        // Copy of the initial entries. Because deleteItem removes only from mDataset, this list
        // keeps rows that were deleted. myDataset must be non-null here, since addAll on null
        // throws NullPointerException.
        this.arraylist = new ArrayList<Collmemstatementobject>();
        this.arraylist.addAll(mDataset);
        lInflater = (LayoutInflater) act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public ColAccstatementAdapter.DataObjectHolder onCreateViewHolder(ViewGroup parent,
                                                                      int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.collaccstatementreport, parent, false);
        // Runs once per created holder, not once per bind, so timeStamp and the login fields
        // reflect the latest holder creation. Missing keys leave them null.
        prefsloginsepearte = act.getSharedPreferences("LOGIN", 0);
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        timeStamp = df.format(c.getTime());
        nameset = prefsloginsepearte.getString("name", null);
        balanceset = prefsloginsepearte.getString("balance", null);
        mobileset = prefsloginsepearte.getString("mobile", null);
        idset = prefsloginsepearte.getString("id", null);
        DataObjectHolder dataObjectHolder = new DataObjectHolder(view);
        return dataObjectHolder;
    }

    @Override
    public void onBindViewHolder(final DataObjectHolder holder, final int position) {
        try {
            // Labels and values do not match by name: the opening-balance view shows the date, the
            // reversal view shows the debit and the purchases view shows the credit.
            holder.memberis.setText(mDataset.get(position).getMemeid());
            holder.categoryvalue.setText(mDataset.get(position).getType());
            holder.bankvalue.setText(mDataset.get(position).getBank());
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
        // A null dataset counts as empty, so the list shows no rows.
        return mDataset != null ? mDataset.size() : 0;
    }

    public void deleteItem(int index) {
        // index must be in 0..size-1, otherwise ArrayList throws IndexOutOfBoundsException before
        // any notification. notifyItemRemoved lets the list animate the removal and shift later
        // positions down by one.
        mDataset.remove(index);
        notifyItemRemoved(index);
    }

}
