package com.sydalor;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The category CollectionupdateAdapter just refreshed: its figures and balances from Sessiondata,
 * above the Collectionupdatefinal rows for that category.
 */
public class CollectionUpdateFinalTransfer extends ActionBarActivity {

	TextView title, info;
	RecyclerView finallist;
	Collectionupdatefinal adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.collectionlistview);
		getSupportActionBar().setTitle("Collection Update");
		title = (TextView) findViewById(R.id.colllisttitle);
		info = (TextView) findViewById(R.id.colllistinfo);
		finallist = (RecyclerView) findViewById(R.id.colllistrecycler);

		Sessiondata session = Sessiondata.getInstance();
		String category = session.getCategoryspcl();
		title.setText(session.getNameforcollectionupdate() + " (" + session.getIdforcollectionupdate() + ") - " + category);
		String figures = "Opening balance: " + session.getOpenbalance()
				+ "\nPurchases: " + session.getPurchases()
				+ "\nReversals: " + session.getReversal()
				+ "\nPayments: " + session.getPayments()
				+ "\nBalance: " + session.getBalance()
				+ "\nCollection balance: " + session.getBalancecolllection();
		if ("StarEC".equals(category) || "StarDMT".equals(category)) {
			figures = figures + "\nRetailer balance: " + session.getBalanceratiler();
		}
		info.setText(figures);

		ArrayList<CollectionupdateObject> selected = new ArrayList<CollectionupdateObject>();
		if (session.getUpdateobjectvalue() != null) {
			for (CollectionupdateObject obj : session.getUpdateobjectvalue()) {
				if (obj.getCategory() != null && obj.getCategory().equals(category)) {
					selected.add(obj);
				}
			}
		}
		finallist.setLayoutManager(new LinearLayoutManager(this));
		adapter = new Collectionupdatefinal(this, selected);
		adapter.setOnItemClickListener(new CollectionupdateAdapter.MyClickListener() {
			@Override
			public void onItemClick(int position, View v) {
			}
		});
		finallist.setAdapter(adapter);
	}
}
