/*
 * Sets the title from the member's name and id in Sessiondata and lists that member's categories
 * through CollectionupdateAdapter in a vertical RecyclerView, with a hint line above it.
 */
package com.sydalor;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Category balances of the member CollectionMemidActivity looked up (Sessiondata's update list).
 * Tapping a category in CollectionupdateAdapter fetches its balances and opens
 * CollectionUpdateFinalTransfer.
 */
public class CollectionReportActivity extends ActionBarActivity {

	TextView title, info;
	RecyclerView categorylist;
	CollectionupdateAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.collectionlistview);
		getSupportActionBar().setTitle("Collection Report");
		title = (TextView) findViewById(R.id.colllisttitle);
		info = (TextView) findViewById(R.id.colllistinfo);
		categorylist = (RecyclerView) findViewById(R.id.colllistrecycler);

		title.setText(Sessiondata.getInstance().getNameforcollectionupdate() + " (" + Sessiondata.getInstance().getIdforcollectionupdate() + ")");
		ArrayList<CollectionupdateObject> categories = Sessiondata.getInstance().getUpdateobjectvalue();
		// A missing or empty list only changes the hint; the adapter is still created with the
		// same list.
		if (categories == null || categories.isEmpty()) {
			info.setText("No Reports Found");
		} else {
			info.setText("Tap a category to collect");
		}

		// A RecyclerView lays out nothing without a layout manager, so one is set before the
		// adapter.
		categorylist.setLayoutManager(new LinearLayoutManager(this));
		adapter = new CollectionupdateAdapter(this, categories);
		adapter.setOnItemClickListener(new CollectionupdateAdapter.MyClickListener() {
			@Override
			public void onItemClick(int position, View v) {
			}
		});
		categorylist.setAdapter(adapter);
	}
}
