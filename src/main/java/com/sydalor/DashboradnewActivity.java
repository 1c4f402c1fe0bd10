/*
 * Shows a grid of twelve icon tiles. It decodes each drawable into a Bitmap, wraps each in an
 * Item, and hands the list to CustomGridViewAdapter with the row_grid layout for the gridview in
 * the dashboard layout. No click listener is set, so the tiles only display.
 */
package com.sydalor;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.GridView;

import java.util.ArrayList;

public class DashboradnewActivity extends Activity {

	GridView gridView;
	ArrayList<Item> gridArray = new ArrayList<Item>();
	CustomGridViewAdapter customGridAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dashboard);
		// All twelve decodes run in onCreate, before the grid gets its adapter.
		Bitmap rechrage = BitmapFactory.decodeResource(getResources(), R.drawable.rechargenew);
		Bitmap payment = BitmapFactory.decodeResource(getResources(), R.drawable.paymentnew);
		Bitmap report = BitmapFactory.decodeResource(getResources(), R.drawable.reportnew);
		Bitmap Complaint = BitmapFactory.decodeResource(getResources(), R.drawable.complaintsnew);
		Bitmap trasnfer = BitmapFactory.decodeResource(getResources(), R.drawable.transnew);
		Bitmap subacc = BitmapFactory.decodeResource(getResources(), R.drawable.subaccnew);
		Bitmap PaymentRequest = BitmapFactory.decodeResource(getResources(), R.drawable.payreqnew);
		Bitmap Bankdetails = BitmapFactory.decodeResource(getResources(), R.drawable.banknew);
		Bitmap ChangePassword = BitmapFactory.decodeResource(getResources(), R.drawable.changenew);
		Bitmap CallCustomerCare = BitmapFactory.decodeResource(getResources(), R.drawable.calldash);
		Bitmap Notification = BitmapFactory.decodeResource(getResources(), R.drawable.notificationnew);
		Bitmap Logout = BitmapFactory.decodeResource(getResources(), R.drawable.logoutnew);

		// The order of these adds is the order of the tiles in the grid; each Item is built from
		// its bitmap alone.
		gridArray.add(new Item(rechrage));
		gridArray.add(new Item(payment));
		gridArray.add(new Item(report));
		gridArray.add(new Item(Complaint));
		gridArray.add(new Item(trasnfer));
		gridArray.add(new Item(subacc));
		gridArray.add(new Item(PaymentRequest));
		gridArray.add(new Item(Bankdetails));
		gridArray.add(new Item(ChangePassword));
		gridArray.add(new Item(CallCustomerCare));
		gridArray.add(new Item(Notification));
		gridArray.add(new Item(Logout));

		gridView = (GridView) findViewById(R.id.gridview);
		// The adapter receives the filled list, so all twelve tiles are present when the grid
		// first draws.
		customGridAdapter = new CustomGridViewAdapter(this, R.layout.row_grid, gridArray);
		gridView.setAdapter(customGridAdapter);

	}

}
