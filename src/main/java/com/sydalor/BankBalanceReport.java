package com.sydalor;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Bank balances of the member chosen in CollectionMemidActivity: asks andr_col_mem_balance.php
 * again and shows its "Bank Balance" entries as a table.
 */
public class BankBalanceReport extends ActionBarActivity {

	private static String url_bankbalance = "https://www.collection-host.example/android/andr_col_mem_balance.php";
	TableLayout tl;
	TextView title, empty;
	ProgressDialog pDialog;
	SharedPreferences prefsloginsepearte;
	String idset, rmemid;
	JSONParser updatedata = new JSONParser();
	JSONObject json;
	ArrayList<Collectionbankbalance> banlbalance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.colltableview);
		getSupportActionBar().setTitle("Bank Details");
		tl = (TableLayout) findViewById(R.id.colltable);
		title = (TextView) findViewById(R.id.colltabletitle);
		empty = (TextView) findViewById(R.id.colltableempty);
		prefsloginsepearte = getSharedPreferences("LOGIN", 0);
		idset = prefsloginsepearte.getString("id", null);
		rmemid = Sessiondata.getInstance().getIdforcollectionupdate();
		if (rmemid == null) {
			title.setText("Bank Details");
			empty.setText("Select a member first");
			empty.setVisibility(View.VISIBLE);
			return;
		}
		title.setText(Sessiondata.getInstance().getNameforcollectionupdate() + " (" + rmemid + ")");
		new bankbalancereport().execute();
	}

	class bankbalancereport extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(BankBalanceReport.this);
			pDialog.setMessage("Loading...");
			pDialog.setCancelable(false);
			pDialog.show();
		}

		@Override
		protected String doInBackground(String... args) {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("memid", idset));
			params.add(new BasicNameValuePair("rmemid", rmemid));
			json = updatedata.makeHttpRequest(url_bankbalance, "POST", params);
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			pDialog.dismiss();
			banlbalance = new ArrayList<Collectionbankbalance>();
			try {
				JSONArray jarray1 = json.getJSONArray("Bank Balance");
				for (int i = 0; i < jarray1.length(); i++) {
					JSONObject jobj = jarray1.getJSONObject(i);
					Collectionbankbalance bankbalance = new Collectionbankbalance();
					bankbalance.setBankname(jobj.getString("bank"));
					bankbalance.setBidvalue(jobj.getString("bid"));
					bankbalance.setBalance(jobj.getString("balance"));
					bankbalance.setCrdit(jobj.getString("credit"));
					bankbalance.setDebit(jobj.getString("debit"));
					bankbalance.setOpenbalance(jobj.getString("open_bal"));
					banlbalance.add(bankbalance);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (banlbalance.isEmpty()) {
				empty.setText("No Reports Found");
				empty.setVisibility(View.VISIBLE);
				return;
			}
			addRow(true, "Sl.NO", "BANK", "OPENING BALANCE", "CREDIT", "DEBIT", "BALANCE");
			for (int i = 0; i < banlbalance.size(); i++) {
				Collectionbankbalance bank = banlbalance.get(i);
				addRow(false, Integer.toString(i + 1), bank.getBankname(), bank.getOpenbalance(), bank.getCrdit(),
						bank.getDebit(), bank.getBalance());
			}
		}
	}

	private void addRow(boolean header, String... cells) {
		TableRow tr = new TableRow(this);
		tr.setBackgroundResource(R.drawable.tableborder);
		for (String cell : cells) {
			TextView text = new TextView(this);
			text.setText(cell);
			text.setTextColor(header ? Color.RED : Color.BLACK);
			text.setTextSize(12);
			text.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			text.setBackgroundResource(R.drawable.tableborder);
			text.setPadding(15, 5, 15, 5);
			tr.addView(text);
		}
		tl.addView(tr, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
	}
}
