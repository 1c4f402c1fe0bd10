/*
 * Inflates one billreportrow per visible position and caches its five TextViews in a ViewHolder
 * stored as the view's tag, so a recycled row is refilled without new findViewById lookups.
 */
package com.sydalor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Billing report rows for BillReportView, in its header order: member, amount, paid at, status,
 * date. The list is read live, so sorting it and calling notifyDataSetChanged reorders the rows.
 */
public class BillAdapter extends BaseAdapter {
    private LayoutInflater lInflater;
    private List<BillreportObject> listStorage;

    public BillAdapter(Context context, List<BillreportObject> customizedListView) {
        lInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        listStorage = customizedListView;
    }

    @Override
    public int getCount() {
        return listStorage.size();
    }

    @Override
    public Object getItem(int position) {
        return listStorage.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder listViewHolder;
        // A null convertView means a new row: inflate it and find the views once; otherwise the
        // holder saved in the tag already points at this row's views.
        if (convertView == null) {
            listViewHolder = new ViewHolder();
            convertView = lInflater.inflate(R.layout.billreportrow, parent, false);
            listViewHolder.memberid = (TextView) convertView.findViewById(R.id.billmemid);
            listViewHolder.amount = (TextView) convertView.findViewById(R.id.billamount);
            listViewHolder.paidat = (TextView) convertView.findViewById(R.id.billpaidat);
            listViewHolder.status = (TextView) convertView.findViewById(R.id.billstatus);
            listViewHolder.date = (TextView) convertView.findViewById(R.id.billdate);
            convertView.setTag(listViewHolder);
        } else {
            listViewHolder = (ViewHolder) convertView.getTag();
        }
        BillreportObject bill = listStorage.get(position);
        // String.valueOf turns the member id and amount into text whatever their type, since
        // setText with an int argument would be taken as a string resource id.
        listViewHolder.memberid.setText(String.valueOf(bill.getMemberid()));
        listViewHolder.amount.setText(String.valueOf(bill.getAmount()));
        listViewHolder.paidat.setText(bill.getPaidat());
        listViewHolder.status.setText(bill.getStatus());
        listViewHolder.date.setText(bill.getDate());
        return convertView;
    }

    static class ViewHolder {
        TextView memberid, amount, paidat, status, date;
    }
}
