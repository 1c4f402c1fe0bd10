package com.sydalor;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The category CollectionupdateAdapter just refreshed, for the member chosen in
 * CollectionMemidActivity: its balances, and the CollectionMemberdetailsadapter row that posts one
 * payment for it. The row is the member's entry of the stored collection member list (id,
 * subtype) with the category set; the banks it can be paid at are the "Bank Balance" entries C1
 * stored in Sessiondata.
 */
public class CollectionUpdateFinalTransfer extends ActionBarActivity {

	TextView title, info;
	RecyclerView finallist;
	CollectionMemberdetailsadapter adapter;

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
		String figures = "Collection balance: " + session.getBalancecolllection();
		// Only StarEC and StarDMT also show a retailer balance. The test is case-sensitive and
		// does not throw on a null category.
		if ("StarEC".equals(category) || "StarDMT".equals(category)) {
			figures = figures + "\nRetailer balance: " + session.getBalanceratiler();
		}
		info.setText(figures);

		ArrayList<String> banks = new ArrayList<String>();
		ArrayList<String> bids = new ArrayList<String>();
		// Names and ids are added in the same order, so banks[i] and bids[i] always describe the
		// same bank. With no balances, both are empty.
		if (session.getBankbalance() != null) {
			for (Collectionbankbalance bank : session.getBankbalance()) {
				banks.add(bank.getBankname());
				bids.add(bank.getBidvalue());
			}
		}
		// The same two list objects go into both pairs of Sessiondata fields, so the pairs share
		// contents.
		session.setBidbank(banks);
		session.setBidarray(bids);
		session.setBidbank4(banks);
		session.setBiadarray4(bids);

		ArrayList<CollectionupdateObject> selected = new ArrayList<CollectionupdateObject>();
		// Gson returns null for a null string, which happens when the dashboard never stored the
		// member list. The loop below is then skipped.
		List<CollectionupdateObject> members = new Gson().fromJson(getSharedPreferences("yourPrefsKey", MODE_PRIVATE)
				.getString("yourKeyforcollection", null), new TypeToken<List<CollectionupdateObject>>() {
				}.getType());
		if (members != null) {
			for (CollectionupdateObject member : members) {
				// Exact id match. Every stored entry with that id is kept, so duplicate entries
				// give several rows. setCategory changes only these parsed copies, not the stored
				// text.
				if (member.getId().equals(session.getIdforcollectionupdate())) {
					member.setCategory(category);
					selected.add(member);
				}
			}
		}
		finallist.setLayoutManager(new LinearLayoutManager(this));
		adapter = new CollectionMemberdetailsadapter(this, selected);
		adapter.setOnItemClickListener(new CollectionMemberdetailsadapter.MyClickListener() {
			@Override
			public void onItemClick(int position, View v) {
			}
		});
		finallist.setAdapter(adapter);
	}
}
