/*
 * onCreate puts the login id into params, then calls choice, which adds the form's values and sets
 * the title and dates; the statement task posts params to the address choice returns and builds
 * the list through rows. choice, dates and rows are overridable steps, so a subclass can change
 * the form, request and row type while this flow stays the same.
 */
package com.sydalor;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Collection account statement for the choice CollAccstatement saved in the
 * "COLLECTIONACCSTATEMENT" preferences, listed with ColAccstatementAdapter. collectionupdateActivity
 * (the member statement) is this screen with its own preferences, request and rows.
 */
public class CollectionStatementActvity extends ActionBarActivity {

	private static String url_accstatement = "https://www.collections.example/android/andr_col_acc_statement.php";
	TextView title, info;
	RecyclerView statementlist;
	RecyclerView.Adapter<?> adapter;
	ProgressDialog pDialog;
	SharedPreferences prefsloginsepearte;
	String idset, fromdate, todate, timeStamp;
	/**
	 * Filled in order by onCreate, choice and dates, and read on the background thread only after
	 * all of them have run.
	 */
	List<NameValuePair> params = new ArrayList<NameValuePair>();
	JSONParser updatedata = new JSONParser();
	JSONObject json;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.collectionlistview);
		title = (TextView) findViewById(R.id.colllisttitle);
		info = (TextView) findViewById(R.id.colllistinfo);
		statementlist = (RecyclerView) findViewById(R.id.colllistrecycler);
		statementlist.setLayoutManager(new LinearLayoutManager(this));

		prefsloginsepearte = getSharedPreferences("LOGIN", 0);
		idset = prefsloginsepearte.getString("id", null);
		params.add(new BasicNameValuePair("memid", idset));
		// Must run before the next line, which reads the dates that choice sets through dates.
		String url = choice();
		info.setText("From " + fromdate + " to " + todate);
		new statement(url).execute();
	}

	/**
	 * Reads the form's choice into the title, the dates and the request parameters; returns the
	 * statement's address.
	 */
	String choice() {
		getSupportActionBar().setTitle("Account Statement");
		SharedPreferences prefs = getSharedPreferences("COLLECTIONACCSTATEMENT", 0);
		// Values missing from the preferences stay null, go into the request as null and show as
		// "null" in the title.
		String category = prefs.getString("CATE", null);
		String acctype = prefs.getString("ACC", null);
		params.add(new BasicNameValuePair("fos", prefs.getString("FOS", null)));
		params.add(new BasicNameValuePair("category", category));
		params.add(new BasicNameValuePair("acctype", acctype));
		dates(prefs);
		title.setText(category + " - " + acctype);
		return url_accstatement;
	}

	/**
	 * Reads the date range, description and saved time from the given preferences into fields and
	 * params, for any choice implementation to call.
	 */
	void dates(SharedPreferences prefs) {
		fromdate = prefs.getString("FROMDATE", null);
		todate = prefs.getString("TODATE", null);
		timeStamp = prefs.getString("Time", null);
		params.add(new BasicNameValuePair("desc", prefs.getString("DESC", null)));
		params.add(new BasicNameValuePair("from_date", fromdate));
		params.add(new BasicNameValuePair("to_date", todate));
		params.add(new BasicNameValuePair("time", timeStamp));
	}

	RecyclerView.Adapter<?> rows(ArrayList<Collmemstatementobject> rows) {
		return new ColAccstatementAdapter(this, rows);
	}

	class statement extends AsyncTask<String, String, String> {
		String url;

		statement(String url) {
			this.url = url;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(CollectionStatementActvity.this);
			pDialog.setMessage("Loading...");
			pDialog.setCancelable(false);
			pDialog.show();
		}

		@Override
		protected String doInBackground(String... args) {
			// Stored in a field so onPostExecute, which runs on the main thread afterwards, can
			// read it.
			json = updatedata.makeHttpRequest(url, "POST", params);
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			pDialog.dismiss();
			ArrayList<Collmemstatementobject> rows = new ArrayList<Collmemstatementobject>();
			try {
				// A null reply or a missing Response array throws into the catch and leaves rows
				// empty; Gson maps each array element to a Collmemstatementobject by field name.
				Type listtype = new TypeToken<List<Collmemstatementobject>>() {
				}.getType();
				List<Collmemstatementobject> parsed = new Gson().fromJson(json.getJSONArray("Response").toString(), listtype);
				rows.addAll(parsed);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The adapter is set either way, so an empty result shows the notice above an empty
			// list.
			if (rows.isEmpty()) {
				info.setText("No Reports Found");
			}
			adapter = rows(rows);
			statementlist.setAdapter(adapter);
		}
	}
}
