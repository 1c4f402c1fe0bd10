/*
 * Builds the category table at runtime from Sessiondata's update list: the title becomes the
 * member's name and id, then a red header and one numbered black row per category, seven columns
 * each.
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
 * Category balances of the member last looked up in CollectionMemidActivity (Sessiondata's update
 * list), one table row per category.
 */
public class CategoryTableView extends ActionBarActivity {

	TableLayout tl;
	TextView title, empty;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.colltableview);
		getSupportActionBar().setTitle("Category Details");
		tl = (TableLayout) findViewById(R.id.colltable);
		title = (TextView) findViewById(R.id.colltabletitle);
		empty = (TextView) findViewById(R.id.colltableempty);

		ArrayList<CollectionupdateObject> categories = Sessiondata.getInstance().getUpdateobjectvalue();
		if (categories == null || categories.isEmpty()) {
			// Without categories the title stays generic and no header row is added.
			title.setText("Category Details");
			empty.setText("No Reports Found");
			empty.setVisibility(View.VISIBLE);
			return;
		}
		// A member with name X and id 1042 gives the title "X (1042)".
		title.setText(Sessiondata.getInstance().getNameforcollectionupdate() + " (" + Sessiondata.getInstance().getIdforcollectionupdate() + ")");
		addRow(true, "Sl.NO", "CATEGORY", "OPENING BALANCE", "PURCHASES", "REVERSALS", "PAYMENTS", "BALANCE");
		for (int i = 0; i < categories.size(); i++) {
			CollectionupdateObject obj = categories.get(i);
			// Seven values in header order; the serial is the zero-based index plus one.
			addRow(false, Integer.toString(i + 1), obj.getCategory(), obj.getOpeningbalance(), obj.getPurchases(),
					obj.getReversals(), obj.getPayments(), obj.getBalance());
		}
	}

	/**
	 * Same cell styling as BankBalanceReport's addRow: one bordered bold 12sp TextView per string,
	 * red for the header, so each row must pass as many cells as the header to keep columns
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
