/*
 * Feeds a RecyclerView from a list of Allimagepicker items, one row per item showing its name and
 * bitmap. onCreateViewHolder inflates custom_register_displayimages and wraps it in MyViewHolder,
 * which looks up its two views once. onBindViewHolder then only copies the item at the given
 * position into those cached views. The constructor stores the list reference itself, so
 * getItemCount follows later changes to that list.
 */
package com.sydalor;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class ImageSelectorAdapter extends
		RecyclerView.Adapter<ImageSelectorAdapter.MyViewHolder> {
	Activity activity;
	ArrayList<Allimagepicker> arraylist_imagepicker_list;
	private static LayoutInflater inflater = null;
	Context context;

	public class MyViewHolder extends RecyclerView.ViewHolder {
		public ImageView bitmap_app_logo;
		public TextView tv_app_name;

		public MyViewHolder(View v) {

			super(v);

			bitmap_app_logo = (ImageView) v.findViewById(R.id.imageview_app_logo);
			tv_app_name = (TextView) v.findViewById(R.id.tv_appname);

		}
	}

	public ImageSelectorAdapter(Activity act_image_picker,
			ArrayList<Allimagepicker> imagepicker_list) {
		this.activity = act_image_picker;
		this.arraylist_imagepicker_list = imagepicker_list;
		// This static inflater is overwritten by each new adapter, while onCreateViewHolder takes
		// its inflater from the parent's context instead.
		inflater = (LayoutInflater) act_image_picker
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemview = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.custom_register_displayimages, parent, false);
		return new MyViewHolder(itemview);
	}

	@Override
	public void onBindViewHolder(MyViewHolder holder, int position) {

		Allimagepicker list = arraylist_imagepicker_list.get(position);
		// RecyclerView supplies the position, which lies between 0 and getItemCount() minus one.
		holder.tv_app_name.setText((arraylist_imagepicker_list.get(position)
				.getStr_app_name()));

		holder.bitmap_app_logo.setImageBitmap((arraylist_imagepicker_list
				.get(position).getBitmap_app_logo()));

	}

	@Override
	public int getItemCount() {
		return arraylist_imagepicker_list.size();
	}
}
