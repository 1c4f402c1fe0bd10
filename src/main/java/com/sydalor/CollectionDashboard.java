package com.sydalor;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

/**
 * Collection menu: one tile for each of the four collection screens, in the grid pattern of
 * AgentDashboardActivity.
 */
public class CollectionDashboard extends ActionBarActivity {

	String[] collectionmenu = {"Collection Update", "Add Member", "Account Statement", "Member Statement"};
	int collectionimages[] = {R.drawable.memberbalance, R.drawable.addmember, R.drawable.fullstatementstar, R.drawable.mem_report};
	AgentGrid adapterViewAndroid;
	GridView androidGridView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.collectiondashboard);
		getSupportActionBar().setTitle("Collection Home");
		adapterViewAndroid = new AgentGrid(CollectionDashboard.this, collectionmenu, collectionimages);
		androidGridView = (GridView) findViewById(R.id.collectiongridview);
		androidGridView.setAdapter(adapterViewAndroid);
		androidGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (position == 0) {
					Intent collection = new Intent(CollectionDashboard.this, CollectionUpdateActionBar.class);
					startActivity(collection);
				} else if (position == 1) {
					Intent collection = new Intent(CollectionDashboard.this, CollAddactionbar.class);
					startActivity(collection);
				} else if (position == 2) {
					Intent collection = new Intent(CollectionDashboard.this, CollAccstatememt.class);
					startActivity(collection);
				} else if (position == 3) {
					Intent collection = new Intent(CollectionDashboard.this, CollectionMemberStatement.class);
					startActivity(collection);
				}
			}
		});
	}
}
