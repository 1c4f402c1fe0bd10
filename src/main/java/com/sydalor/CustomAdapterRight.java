/*
 * Adapts a list of RightRowItem objects to list rows. It inflates the list_item layout only when
 * no recycled view is passed in, then sets the title text from the item at that position.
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
 * Right-drawer rows: one title per RightRowItem, in the list_item row the left drawer uses.
 */
public class CustomAdapterRight extends BaseAdapter {
	Context context;
	List<RightRowItem> rowItem;

	public CustomAdapterRight(Context context, List<RightRowItem> rowItem) {
		this.context = context;
		this.rowItem = rowItem;
	}

	@Override
	public int getCount() {
		return rowItem.size();
	}

	@Override
	public Object getItem(int position) {
		return rowItem.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the index of the item's first occurrence, so duplicate entries that are equal
		// by equals share the earliest one's id; for distinct items it equals the position.
		return rowItem.indexOf(getItem(position));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = mInflater.inflate(R.layout.list_item, parent, false);
		}
		TextView txtTitle = (TextView) convertView.findViewById(R.id.title);
		txtTitle.setText(rowItem.get(position).getTitle());
		return convertView;
	}
}
