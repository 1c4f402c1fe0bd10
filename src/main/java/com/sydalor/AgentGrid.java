/*
 * Adapts two parallel arrays to a grid: getCount follows the label array, and getView puts the
 * label and the image resource at the same index into one inflated cell, so the image array must
 * be at least as long as the label array.
 */
package com.sydalor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Dashboard grid adapter: one icon with its label per cell, paired by position.
 */
public class AgentGrid extends BaseAdapter {
	private Context mContext;
	private final String[] gridViewString;
	private final int[] gridViewImageId;

	public AgentGrid(Context context, String[] gridViewString, int[] gridViewImageId) {
		mContext = context;
		this.gridViewImageId = gridViewImageId;
		this.gridViewString = gridViewString;
	}

	@Override
	public int getCount() {
		return gridViewString.length;
	}

	@Override
	public Object getItem(int i) {
		return gridViewString[i];
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View convertView, ViewGroup parent) {
		View gridViewAndroid = convertView;
		// A recycled cell is reused as it is; only a new one is inflated, and its text and image
		// are overwritten below in both cases.
		if (gridViewAndroid == null) {
			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			gridViewAndroid = inflater.inflate(R.layout.dashgridcell, parent, false);
		}
		TextView textViewAndroid = (TextView) gridViewAndroid.findViewById(R.id.gridcelltext);
		ImageView imageViewAndroid = (ImageView) gridViewAndroid.findViewById(R.id.gridcellimage);
		textViewAndroid.setText(gridViewString[i]);
		imageViewAndroid.setImageResource(gridViewImageId[i]);
		return gridViewAndroid;
	}
}
