/*
 * Builds a table at runtime from the bank balance list held in Sessiondata: a red header row, then
 * one black row per bank numbered from 1, or only the empty message when the list is missing or
 * empty.
 */
package com.sydalor;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The collector's bank balances that came with the last member lookup in CollectionMemidActivity
 * (the "Bank Balance" entries of andr_col_mem_balance.php, kept in Sessiondata), as a table.
 */
public class BankBalanceReport extends ActionBarActivity {

	TableLayout tl;
	TextView title, empty;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.colltableview);
		getSupportActionBar().setTitle("Bank Details");
		tl = (TableLayout) findViewById(R.id.colltable);
		title = (TextView) findViewById(R.id.colltabletitle);
		empty = (TextView) findViewById(R.id.colltableempty);

		title.setText("Bank Details");
		ArrayList<Collectionbankbalance> banlbalance = Sessiondata.getInstance().getBankbalance();
		// Returning here leaves the table without even a header row, so only the empty message
		// shows.
		if (banlbalance == null || banlbalance.isEmpty()) {
			empty.setText("No Reports Found");
			empty.setVisibility(View.VISIBLE);
			return;
		}
		addRow(true, "Sl.NO", "BANK", "OPENING BALANCE", "CREDIT", "DEBIT", "BALANCE");
		for (int i = 0; i < banlbalance.size(); i++) {
			Collectionbankbalance bank = banlbalance.get(i);
			// Cells follow the header order; with two banks the serials are "1" and "2", the
			// zero-based index plus one.
			addRow(false, Integer.toString(i + 1), bank.getBankname(), bank.getOpenbalance(), bank.getCrdit(),
					bank.getDebit(), bank.getBalance());
		}
	}

	/**
	 * Each string becomes one bordered, bold 12sp cell in the order given, red for the header and
	 * black otherwise, so every row must pass as many cells as the header has columns to stay
	 * aligned.
	 */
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
