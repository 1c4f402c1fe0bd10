/*
 * Sets up the collection member statement on CollectionStatementActvity: choice() reads the saved
 * member id and category, adds them to the request parameters and returns the statement script
 * address, and rows() wraps the returned rows in CollmemstatementAdapter.
 */
package com.sydalor;

import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

/**
 * Collection member statement for the choice Collememstatementfragment saved in the
 * "COLLECTIONUPDATE" preferences, listed with CollmemstatementAdapter.
 */
public class collectionupdateActivity extends CollectionStatementActvity {

	private static String url_memstatement = "https://www.collections.example/android/andr_col_mem_statement.php";

	@Override
	String choice() {
		getSupportActionBar().setTitle("Member Statement");
		SharedPreferences prefs = getSharedPreferences("COLLECTIONUPDATE", 0);
		// Missing keys give null, which is added to params as it is and appears as "null" in the
		// title text.
		String rmemid = prefs.getString("NUMBER", null);
		String category = prefs.getString("CATEGORY", null);
		params.add(new BasicNameValuePair("rmemid", rmemid));
		params.add(new BasicNameValuePair("category", category));
		dates(prefs);
		title.setText(rmemid + " - " + category);
		return url_memstatement;
	}

	@Override
	RecyclerView.Adapter<?> rows(ArrayList<Collmemstatementobject> rows) {
		return new CollmemstatementAdapter(this, rows);
	}
}
