/*
 * ArrayAdapter over Item objects that shows each item's bitmap in the item_image view of rows
 * built from the layout id given to the constructor.
 */
package com.sydalor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Image grid of DashboradnewActivity: each Item's bitmap in one cell of the given row layout.
 */
public class CustomGridViewAdapter extends ArrayAdapter<Item> {
	Context context;
	int layoutResourceId;
	ArrayList<Item> data = new ArrayList<Item>();

	public CustomGridViewAdapter(Context context, int layoutResourceId, ArrayList<Item> data) {
		super(context, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
		this.context = context;
		this.data = data;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		ImageView imageItem;
		// A recycled row is reused as it is, and only its image is replaced. The given layout must
		// contain an item_image view.
		if (row == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			row = inflater.inflate(layoutResourceId, parent, false);
		}
		imageItem = (ImageView) row.findViewById(R.id.item_image);
		imageItem.setImageBitmap(data.get(position).getImage());
		return row;
	}
}
