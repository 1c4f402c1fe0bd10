/*
 * Binds a list of FullstatementClass rows to the fullstatementreportnew layout for a list view.
 * Row views are recycled, and each view's tag holds a ViewHolder so the text views are looked up
 * only once per inflated row.
 */
package com.sydalor;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class FullStatementAdapter extends BaseAdapter{
	private LayoutInflater  lInflater;
	private List<FullstatementClass> listStorage;
	SubAccountAdapters.BackGroundTask mTask=null;
	private ProgressDialog pDialog;
	Context con;
	ViewHolder listViewHolder;
	/**
	 * Keeps the caller's list object rather than a copy, so changes to it appear after
	 * notifyDataSetChanged.
	 */
	public FullStatementAdapter(Context context, List<FullstatementClass> customizedListView) {
		lInflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
		con=context;
		listStorage=customizedListView;
	}
	@Override
	public int getCount() {
		return listStorage.size();
	}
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
		// This local holder hides the field of the same name, so the field is never used by
		// getView.
		ViewHolder listViewHolder;
		if(convertView==null){
			listViewHolder = new ViewHolder();
			
			convertView = lInflater.inflate(R.layout.fullstatementreportnew, parent,false);
			listViewHolder.date=(TextView) convertView.findViewById(R.id.fulldate);
			listViewHolder.refid=(TextView) convertView.findViewById(R.id.fullrefid);
			listViewHolder.desc=(TextView) convertView.findViewById(R.id.fulldesc);
			listViewHolder.credit=(TextView) convertView.findViewById(R.id.creditamount);
			listViewHolder.debit=(TextView) convertView.findViewById(R.id.debitamountvalue);
			listViewHolder.balance=(TextView) convertView.findViewById(R.id.balance);
	
		
			convertView.setTag(listViewHolder);
		}else{

			listViewHolder= (ViewHolder)convertView.getTag();
		}

		listViewHolder.date.setText(listStorage.get(position).getDate());
		listViewHolder.refid.setText(listStorage.get(position).getRefid());
		listViewHolder.desc.setText(listStorage.get(position).getDesc());
		// Rows whose description starts with either failure prefix hide the reference id. The else
		// branch matters because a recycled view may still have it hidden from an earlier failed
		// row.
		if(listStorage.get(position).getDesc().toString().startsWith("Recharge Failed") || listStorage.get(position).getDesc().toString().startsWith("Recharge Failure")){
			listViewHolder.refid.setVisibility(View.GONE);
		}else{
			listViewHolder.refid.setVisibility(View.VISIBLE);
		}
		listViewHolder.credit.setText(listStorage.get(position).getCredit());
		listViewHolder.debit.setText(listStorage.get(position).getDebit());
		listViewHolder.balance.setText(listStorage.get(position).getBalance());
		return convertView;
	}
	/**
	 * Caches a row's text views, found once when the row is inflated.
	 */
	static class ViewHolder{
		TextView date,refid,desc,amount,credit,debit,creditordebit,balance;
	}
}
