/*
 * Binds a list of RetailerInfo records to RecyclerView rows built from the retaileradapter layout.
 * onCreateViewHolder inflates a row, MyViewHolder looks up its TextViews once, and
 * onBindViewHolder then copies one record's strings into those views for each position shown.
 */
package com.sydalor;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class RetailerAdapter extends RecyclerView.Adapter<RetailerAdapter.MyViewHolder> {

    private List<RetailerInfo> countryList;

    /**
     * Holds the row views found once at inflation, so rebinding a recycled row needs no further
     * view lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView countryText,purchase,openbal,reversal,payment,diname,category,balance;
        public TextView popText;

        public MyViewHolder(View view) {
            super(view);
            diname = (TextView) view.findViewById(R.id.totalbalancevalue);
            category = (TextView) view.findViewById(R.id.categoryvalues);
            openbal = (TextView) view.findViewById(R.id.openingbalancevalue);
            purchase = (TextView) view.findViewById(R.id.openingbalancevalue);
          popText = (TextView) view.findViewById(R.id.purchasevalue);
            reversal = (TextView) view.findViewById(R.id.reversalvalue);
            payment = (TextView) view.findViewById(R.id.payvalues);
            balance = (TextView) view.findViewById(R.id.balvalues);
        }
    }


    public RetailerAdapter(List<RetailerInfo> countryList) {
        // The list is kept by reference, so later changes to it appear once the adapter is
        // notified.
        this.countryList = countryList;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        RetailerInfo c = countryList.get(position);
        holder.diname.setText(c.getDisname());
        holder.balance.setText(c.getBalance());
        holder.payment.setText(c.getPayments());
        holder.openbal.setText(c.getOpeningbalance());
        holder.category.setText(c.getCategory());
        holder.reversal.setText(c.getReversal());

    }

    @Override
    public int getItemCount() {
        // The size is read on each call, so the row count follows the list's current length.
        return countryList.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself; the parent
        // still supplies the layout params.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.retaileradapter, parent, false);

        return new MyViewHolder(v);
    }
}
