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
 * "COLLECTIONACCSTATEMENT" preferences, listed with ColAccstatementAdapter.
 */
public class CollectionStatementActvity extends ActionBarActivity {

	private static String url_accstatement = "https://www.collections.example/android/andr_col_acc_statement.php";
	TextView title, info;
	RecyclerView statementlist;
	ColAccstatementAdapter adapter;
	ProgressDialog pDialog;
	SharedPreferences prefsloginsepearte;
	String idset, fos, category, acctype, desc, fromdate, todate, timeStamp;
	JSONParser updatedata = new JSONParser();
	JSONObject json;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.collectionlistview);
		getSupportActionBar().setTitle("Account Statement");
		title = (TextView) findViewById(R.id.colllisttitle);
		info = (TextView) findViewById(R.id.colllistinfo);
		statementlist = (RecyclerView) findViewById(R.id.colllistrecycler);
		statementlist.setLayoutManager(new LinearLayoutManager(this));

		prefsloginsepearte = getSharedPreferences("LOGIN", 0);
		idset = prefsloginsepearte.getString("id", null);
		SharedPreferences prefs = getSharedPreferences("COLLECTIONACCSTATEMENT", 0);
		fos = prefs.getString("FOS", null);
		category = prefs.getString("CATE", null);
		acctype = prefs.getString("ACC", null);
		desc = prefs.getString("DESC", null);
		fromdate = prefs.getString("FROMDATE", null);
		todate = prefs.getString("TODATE", null);
		timeStamp = prefs.getString("Time", null);

		title.setText(category + " - " + acctype);
		info.setText("From " + fromdate + " to " + todate);
		new accstatement().execute();
	}

	class accstatement extends AsyncTask<String, String, String> {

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
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("memid", idset));
			params.add(new BasicNameValuePair("fos", fos));
			params.add(new BasicNameValuePair("category", category));
			params.add(new BasicNameValuePair("acctype", acctype));
			params.add(new BasicNameValuePair("desc", desc));
			params.add(new BasicNameValuePair("from_date", fromdate));
			params.add(new BasicNameValuePair("to_date", todate));
			params.add(new BasicNameValuePair("time", timeStamp));
			json = updatedata.makeHttpRequest(url_accstatement, "POST", params);
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			pDialog.dismiss();
			ArrayList<Collmemstatementobject> rows = new ArrayList<Collmemstatementobject>();
			try {
				Type listtype = new TypeToken<List<Collmemstatementobject>>() {
				}.getType();
				List<Collmemstatementobject> parsed = new Gson().fromJson(json.getJSONArray("Response").toString(), listtype);
				rows.addAll(parsed);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (rows.isEmpty()) {
				info.setText("No Reports Found");
			}
			adapter = new ColAccstatementAdapter(CollectionStatementActvity.this, rows);
			statementlist.setAdapter(adapter);
		}
	}
}
