/*
 * Lists Stoackowndata entries as "name-number" rows, caching each row's TextView in a ViewHolder.
 * filter() narrows the rows with a case-insensitive substring match on name or number. listStorage
 * is the caller's own list and is cleared and refilled in place. allItems is a copy made at
 * construction, and every filter call searches it.
 */
package com.sydalor;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Stockownadapter extends BaseAdapter {
	private LayoutInflater lInflater;
	static class ViewHolder {
		TextView sino;
	}
	ViewHolder listViewHolder;
	String id,memberid,requestid,rmemid;
	private ProgressDialog pDialog;
	SubAccountAdapters.BackGroundTask mTask=null;
	Context con;
	private List<Stoackowndata> listStorage;
	// unfiltered copy used as the source for filter()
	private List<Stoackowndata> allItems;

	public Stockownadapter(Context con, List<Stoackowndata> parsedObject){
		this.lInflater = (LayoutInflater) con.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.con=con;
		listStorage=parsedObject;
		// The copy is taken once, so entries added to the caller's list later are not searched by
		// filter().
		allItems=new ArrayList<Stoackowndata>(parsedObject);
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
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if(convertView==null){
			listViewHolder = new ViewHolder();
			convertView= lInflater.inflate(R.layout.stockowndataresult, parent, false);
			listViewHolder.sino = (TextView) convertView.findViewById(R.id.stockowndata);
			// The tag keeps the looked-up TextView, so recycled rows skip findViewById.
			convertView.setTag(listViewHolder);
		}else{
			listViewHolder = (ViewHolder) convertView.getTag();

		}
		listViewHolder.sino.setText(listStorage.get(position).getName() + "-"+listStorage.get(position).getNumber());
		return convertView;
	}

	public void filter(String charText) {
		// charText must be non-null. Lower-casing both sides with the default locale lets "ab"
		// match "AB-7".
		charText = charText.toLowerCase(Locale.getDefault());
		listStorage.clear();
		// An empty query restores every entry from the snapshot.
		if (charText.length() == 0) {
			listStorage.addAll(allItems);
		} else {
			for (Stoackowndata wp : allItems) {
				if (wp.getName().toLowerCase(Locale.getDefault()).contains(charText)||wp.getNumber().toLowerCase(Locale.getDefault()).contains(charText)) {
					listStorage.add(wp);
				}
			}
		}
		notifyDataSetChanged();
	}
}
