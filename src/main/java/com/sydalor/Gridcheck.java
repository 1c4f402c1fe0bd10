/*
 * Shows a grid of twelve menu cells, each pairing a label with an icon, through
 * CustomGridActivity.
 */
package com.sydalor;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

public class Gridcheck extends Activity {
	GridView androidGridView;

	/**
	 * Labels and icons are parallel arrays: the label at index i is drawn with the icon at index
	 * i. An entry added to or removed from one array must be matched in the other.
	 */
	String[] gridViewString = { "Recharge", "Payment", "Complaints", "Transfer",
			"Sub Account", "Payment Request", "Bank Details", "Change Password",
			"Call Customer Care", "Notification", "Report", "Logout", };

	int[] gridViewImageId = { R.drawable.rechargewhite, R.drawable.paymentwhite,
			R.drawable.comimagenewfornadroid, R.drawable.transwhite,
			R.drawable.subsc, R.drawable.paymentrequestdash,
			R.drawable.bankwhite, R.drawable.pwdwhite,
			R.drawable.customerservice, R.drawable.notifywhite,
			R.drawable.reportehite, R.drawable.logoutwhite, };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.grid_test);
		CustomGridActivity adapterViewAndroid = new CustomGridActivity(
				this, gridViewString, gridViewImageId);
		androidGridView = (GridView) findViewById(R.id.grid_view_image_text);
		androidGridView.setAdapter(adapterViewAndroid);
		androidGridView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					// The handler receives the tapped cell's index as i, which matches the array
					// positions above.
					@Override
					public void onItemClick(AdapterView<?> parent,
							View view,
							int i, long id) {
					}
				});
	}
}
