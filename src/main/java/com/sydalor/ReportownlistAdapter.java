/*
 * Shows Reportlistown records as id and name rows from the reportlist layout. The two TextViews
 * are cached in a ViewHoler tag on each newly inflated row.
 */
package com.sydalor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class ReportownlistAdapter extends BaseAdapter {
	private LayoutInflater lInflater;
	private List<Reportlistown> listStorage;
	ViewHoler listViewHolder;
	 Context con;
	public ReportownlistAdapter(Context con, List<Reportlistown> parsedObject) {
		lInflater = (LayoutInflater) con
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.con=con;
		listStorage = parsedObject;
	}

	@Override
	public int getCount() {
		return listStorage.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem returns null and getItemId returns 0 for every row, so callers must read records
		// from their own list by position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A new holder is made on every call but kept only when a row is inflated; a recycled row
		// replaces it with its stored tag.
		listViewHolder = new ViewHoler();

		if (convertView == null) {

			// inflate the layout
			convertView = lInflater.inflate(R.layout.reportlist, parent, false);
			listViewHolder.id = (TextView) convertView.findViewById(R.id.id);
			listViewHolder.name = (TextView) convertView
					.findViewById(R.id.name);
			convertView.setTag(listViewHolder);
		} else {
			listViewHolder = (ViewHoler) convertView.getTag();
		}

		// setting the text
		listViewHolder.id.setText(listStorage.get(position).getId());
		listViewHolder.name.setText(listStorage.get(position).getName());

		return convertView;
	}

	static class ViewHoler {
		TextView id, name;
	}
}
