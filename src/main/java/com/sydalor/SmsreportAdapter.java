/*
 * Binds a list of SmsReportObject entries to RecyclerView rows inflated from the smsreportadapter
 * layout. onBindViewHolder writes one entry's fields into a row, each prefixed with a label and a
 * tab; the message text is shown without a label.
 */
package com.sydalor;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

public class SmsreportAdapter  extends RecyclerView.Adapter<SmsreportAdapter.MyViewHolder> {

    ArrayList<SmsReportObject> arrayList_SmsReportObject;
    String str_course;
    private Context mContext;
    private Activity activity;
    private static LayoutInflater inflater = null;

    /**
     * Keeps the caller's list reference; later changes to that list appear in the rows only after
     * the RecyclerView is told that its data changed.
     */
    public SmsreportAdapter(Context context,ArrayList<SmsReportObject> arrayList_SmsReportObject) {
        this.arrayList_SmsReportObject = arrayList_SmsReportObject;
        mContext = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemview = LayoutInflater.from(parent.getContext()).inflate(R.layout.smsreportadapter, parent, false);
        return new MyViewHolder(itemview);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
    holder.name.setText("Name:\t"+arrayList_SmsReportObject.get(position).getName());
    holder.memid.setText("Memid:\t"+arrayList_SmsReportObject.get(position).getMemid());
    holder.balance.setText("Balance:\t"+arrayList_SmsReportObject.get(position).getBalance());
    holder.date.setText("Date:\t"+arrayList_SmsReportObject.get(position).getDate());
    holder.Credit.setText("Credit:\t"+arrayList_SmsReportObject.get(position).getCredit());
    holder.senderid.setText("SenderID:\t"+arrayList_SmsReportObject.get(position).getSenderid());
    holder.type.setText("Type:\t"+arrayList_SmsReportObject.get(position).getType());
    // The message goes into desc with no label prefix, unlike the other fields.
    holder.desc.setText(arrayList_SmsReportObject.get(position).getMessage());
    }

    @Override
    public int getItemCount() {
        return arrayList_SmsReportObject.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Message and desc are looked up with the same view id, so both refer to one view; only
         * desc is written during binding.
         */
        public TextView memid,date,balance,Credit,senderid,name,type,Message,desc;
        public MyViewHolder(View v) {
            super(v);
            memid = (TextView) v.findViewById(R.id.memid);
            name = (TextView) v.findViewById(R.id.name);
            type = (TextView) v.findViewById(R.id.typeid);
            senderid = (TextView) v.findViewById(R.id.senderid);
            Message = (TextView) v.findViewById(R.id.descrption);
            Credit = (TextView) v.findViewById(R.id.Credits);
            desc = (TextView) v.findViewById(R.id.descrption);
            balance = (TextView) v.findViewById(R.id.Balance);
            date = (TextView) v.findViewById(R.id.date);
        }
    }
}
