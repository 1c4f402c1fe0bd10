package com.sydalor;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Lists the beneficiaries kept in Sessiondata, with the money transfer balance in tt1, which
 * BeneficairyAdapter updates after a transfer.
 */
public class BeneficiaryActivity extends ActionBarActivity {

	public static TextView tt1;
	ListView beneficiarylist;
	TextView emptyview;
	BeneficairyAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.beneficiarylist);
		getSupportActionBar().setTitle("Beneficiaries");
		tt1 = (TextView) findViewById(R.id.beneficiarybalance);
		beneficiarylist = (ListView) findViewById(R.id.beneficiarylistview);
		emptyview = (TextView) findViewById(R.id.beneficiaryempty);
		tt1.setText(Sessiondata.getInstance().getBalanceformoneytransfer());
		ArrayList<BeneficiaryObject> beneficiaries = Sessiondata.getInstance().getSessionobject();
		if (beneficiaries == null) {
			beneficiaries = new ArrayList<BeneficiaryObject>();
		}
		if (beneficiaries.isEmpty()) {
			emptyview.setVisibility(View.VISIBLE);
		}
		adapter = new BeneficairyAdapter(this, beneficiaries);
		beneficiarylist.setAdapter(adapter);
	}
}
