/*
 * Supplies one row per RequestObjectdata element to a list widget. getView inflates the row layout
 * only when no recycled view is passed in, and it keeps the row's seven TextViews in a ViewHolder
 * stored as the view's tag. It then fills those views from the element at that position and
 * colours the status text according to the status value.
 */
package com.sydalor;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class RequestAdapterNew extends BaseAdapter {
	Context con;
	private LayoutInflater lInflater;
	/**
	 * The caller's list is held by reference, not copied, so getCount and getView always read its
	 * current contents.
	 */
	private List<RequestObjectdata> listStorage;
/**
 * Shared field that is overwritten on every getView call, so it only ever refers to the holder of
 * the row currently being bound.
 */
ViewHolder listViewHolder;
String id,requstid;
private ProgressDialog pDialog;
	public RequestAdapterNew(Context con,List<RequestObjectdata> parsedObject) {
		this.lInflater =(LayoutInflater)con.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.con=con;
		listStorage = parsedObject;
		}
	
	@Override
	public int getCount() {
		return listStorage.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position boxed as an Integer, not the RequestObjectdata element at that
		// position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	   @Override
	    public View getView(int position, View convertView, ViewGroup parent) {
	        // A null convertView means no row is available for reuse, so the layout is inflated
	        // and its views are looked up once; a reused row gets its holder back from the tag
	        // instead.
	        if (convertView == null) {
	        	listViewHolder =new ViewHolder();
	            convertView = lInflater.inflate(R.layout.requestnewdataforcomplaint, parent, false);
	            listViewHolder.sino = (TextView) convertView.findViewById(R.id.requestsinodetails);
	            listViewHolder.date = (TextView) convertView.findViewById(R.id.requestdatedetails);
	            listViewHolder.refid = (TextView) convertView.findViewById(R.id.requestrefid);
	            listViewHolder.number = (TextView) convertView.findViewById(R.id.requestnumber);
	            listViewHolder.amount = (TextView) convertView.findViewById(R.id.requestamount);
	            listViewHolder.status = (TextView) convertView.findViewById(R.id.requestsatus);
	            listViewHolder.remarks = (TextView) convertView.findViewById(R.id.requestremarks);
	            convertView.setTag(listViewHolder);
	        } else {
	        	listViewHolder = (ViewHolder) convertView.getTag();
	        }
	        
	        // The comparison ignores case, and getStatus must not return null here. Any status
	        // other than these three sets no colour, so the text keeps the colour it already had,
	        // even one set when this view showed another position.
	        if(listStorage.get(position).getStatus().equalsIgnoreCase("SUCCESS"))
			{
	        	listViewHolder.status.setTextColor(Color.RED);
			}
			else if(listStorage.get(position).getStatus().equalsIgnoreCase("REFUNDED"))
			{
				listViewHolder.status.setTextColor(Color.parseColor("#006400"));
			}
			else if(listStorage.get(position).getStatus().equalsIgnoreCase("PENDING"))
			{
				listViewHolder.status.setTextColor(Color.parseColor("#FFFF00"));
			}
	        listViewHolder.sino.setText(listStorage.get(position).getSino());
	        listViewHolder.date.setText(listStorage.get(position).getDate());
	        listViewHolder.refid.setText(listStorage.get(position).getRefid());
	        // String.valueOf turns the value into text so that the CharSequence overload of
	        // setText is used.
	        listViewHolder.number.setText(String.valueOf(listStorage.get(position).getNumber()));
	        listViewHolder.amount.setText(String.valueOf(listStorage.get(position).getAmount()));
	        listViewHolder.status.setText(listStorage.get(position).getStatus());
	        listViewHolder.remarks.setText(listStorage.get(position).getRemarks());
	        
	        return convertView;  
	    }
	    static class ViewHolder {
	    	TextView status,sino,date,refid,number,amount,remarks;
	    }
		
}
