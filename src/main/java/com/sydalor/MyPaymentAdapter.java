/*
 * Binds a list of MyPayment rows to a ListView using the purchasereport layout. Each row keeps its
 * looked-up views in a ViewHolder stored as the row's tag, so a recycled row skips findViewById.
 * Every getView call rewrites all text fields, picks the reversal display from the revert flag and
 * hides the invoice button. Two further methods each build and show a new Dialog with the
 * receiptformforpayments layout.
 */
package com.sydalor;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class MyPaymentAdapter extends BaseAdapter {
    ViewHolder listViewHolder;
    Context con;
    Dialog  alertDialog;
    Dialog alertdialogfirst;
    AlertDialog.Builder dialog;
    SubAccountAdapters.BackGroundTask mTask = null;
    private List<MyPayment> listStorage;
    private LayoutInflater lInflater;
    private ProgressDialog pDialog;
    /**
     * The list is stored as given, not copied, and getCount and getView read it on each call.
     * Changes made to it by the caller therefore show up the next time the ListView queries the
     * adapter.
     */
    public MyPaymentAdapter(Context context, List<MyPayment> customizedListView) {
        lInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        con = context;
        listStorage = customizedListView;
        dialog = new AlertDialog.Builder(context.getApplicationContext());

    }

    @Override
    public int getCount() {
        return listStorage.size();
    }

    /**
     * Returns the position as an Integer rather than the MyPayment at that position, so a caller
     * needing the row object must take it from the list itself.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder listViewHolder;
        // Only a new row is inflated and searched for its views. A recycled convertView already
        // carries its ViewHolder as its tag.
        if (convertView == null) {
            listViewHolder = new ViewHolder();
            convertView = lInflater.inflate(R.layout.purchasereport, parent, false);

            listViewHolder.dateval=(TextView)convertView.findViewById(R.id.dateval);
            listViewHolder.reversalstatusvalue=(TextView) convertView.findViewById(R.id.reversalstatusvalue);
            listViewHolder.memberid=(TextView)convertView.findViewById(R.id.memidval);
            listViewHolder.reversallayout=(LinearLayout)convertView.findViewById(R.id.reversallayout);
            listViewHolder.amount = (TextView) convertView.findViewById(R.id.amountval);
            listViewHolder.transferid = (TextView) convertView.findViewById(R.id.trasnfermemidval);
            listViewHolder.invoiceclick = (Button) convertView.findViewById(R.id.invoiceclick);
            listViewHolder.receivedamount = (TextView)convertView.findViewById(R.id.receivedamoutn);
            listViewHolder.remarks = (TextView)convertView.findViewById(R.id.remarksval);
           convertView.setTag(listViewHolder);
        } else {
            listViewHolder = (ViewHolder) convertView.getTag();
        }
        Log.d("trace",""+listStorage.get(position).getSino());

        listViewHolder.dateval.setText(listStorage.get(position).getDate());
        listViewHolder.memberid.setText(listStorage.get(position).getMemid());
        listViewHolder.amount.setText(listStorage.get(position).getAmount());
        listViewHolder.transferid.setText(listStorage.get(position).getTransferid());
        // Both branches set visibility, text and colour, because a recycled row otherwise keeps
        // whatever the previous row at that view left behind.
        if(listStorage.get(position).getRevert().equals("1")){
            // recycled rows may have had the layout hidden
            listViewHolder.reversallayout.setVisibility(View.VISIBLE);
                        listViewHolder.reversalstatusvalue.setText("Payment Reversed");
           listViewHolder.reversalstatusvalue.setTextColor(Color.RED);
        }
        else {
            // For a row that is not reversed, the reversal section is set to GONE but its status
            // text and yellow colour are still written. That way a later reuse of the view starts
            // from this state.
            listViewHolder.reversallayout.setVisibility(View.GONE);
            listViewHolder.reversalstatusvalue.setText("Payment Not Reversed");
            listViewHolder.reversalstatusvalue.setTextColor(Color.parseColor("#e5e500"));

        }



        listViewHolder.receivedamount.setText(listStorage.get(position).getReceivedamount());
        listViewHolder.remarks.setText(listStorage.get(position).getRemarks());
        // The invoice button is hidden on every bind, whether the view is new or recycled.
        listViewHolder.invoiceclick.setVisibility(View.GONE);
        return convertView;
    }
    /**
     * Holds the row's child views after the first lookup. A static nested class, so it keeps no
     * reference to the adapter.
     */
    static class ViewHolder {
        TextView dateval;
        TextView memberid ;
        TextView amount ;
        TextView transferid;
        Button invoiceclick;
        LinearLayout reversallayout;
        TextView reversalstatusvalue;
        TextView receivedamount;
        TextView remarks;

    }
    /**
     * Each call creates a fresh Dialog on the application context and stores it in
     * alertdialogfirst, replacing the earlier reference without dismissing that dialog.
     */
    public void alertdialogcofirmforstocksubmit() {

        lInflater.inflate(R.layout.subalertcalc, null);
        alertdialogfirst = new Dialog(con.getApplicationContext());
        alertdialogfirst.setContentView(R.layout.receiptformforpayments);
        alertdialogfirst.show();

    }


        /**
         * Same as the method above, except that the Dialog is built on the adapter's own context
         * instead of the application context.
         */
        private void regenotp() {
      alertdialogfirst = new Dialog(con);
        alertdialogfirst.setContentView(R.layout.receiptformforpayments);
            alertdialogfirst.show();
    }


}
