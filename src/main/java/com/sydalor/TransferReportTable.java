/*
 * Shows a transfer report as a table, using a mobile number and date range read from shared
 * preferences plus the session member id. A worker thread posts these values through
 * BackGroundTask, and on "SUCCESS" the parallel lists in ParentSession are zipped into
 * FilterResponse entries. Those entries are sorted newest-first and drawn under a header row whose
 * arrow button toggles the date order. Each toggle re-sorts the same list in place, clears the
 * table and rebuilds the header and then the rows. The orientation is set back to sensor-driven on
 * the success path and in both error-dialog buttons.
 */
package com.sydalor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TableRow.LayoutParams;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class TransferReportTable extends Activity implements
		android.view.View.OnClickListener {

	/**
	 * Assigned from the worker thread started in onCreate, not from the UI thread.
	 */
	BackGroundTask mTask = null;

	JSONObject json_data;
	/**
	 * These parallel lists are swapped for the ParentSession lists on success and read by index
	 * together, so position i in each one describes the same transfer.
	 */
	ArrayList<String> dateArray;
	ArrayList<String> RefidArray;
	ArrayList<String> amountArray;
	ArrayList<String> remarkArray;
	ArrayList<String> nameArray;

	TableLayout tl;

	TextView customername, Complaintno, slno, Complaintdate,
			Comp_closing_date, status, Details, Comp_attending_date;

	ProgressDialog progressDialog;
	String returnString;
	TableRow tr;
	/**
	 * Holds the rows that addData draws, in the order they are drawn; both sort paths reorder this
	 * list in place.
	 */
	List<FilterResponse> filterResponse;
	/**
	 * False means newest-first with a down arrow, and true means oldest-first with an up arrow;
	 * onClick flips it before re-sorting.
	 */
	boolean selectedArrow;
	/**
	 * A new button is created on every addHeaders call, and addData reads it when the list is
	 * empty, so addHeaders must run before addData.
	 */
	Button sortingDate;
	TextView NoData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.transferreport_table);

		tl = (TableLayout) findViewById(R.id.maintable);

		filterResponse = new ArrayList<FilterResponse>();
		dateArray = new ArrayList<String>();
		nameArray = new ArrayList<String>();
		amountArray = new ArrayList<String>();
		remarkArray = new ArrayList<String>();
		RefidArray = new ArrayList<String>();
		// Mode 0 is MODE_PRIVATE. A missing key yields null, and that null is sent as the matching
		// post value.
		SharedPreferences prefs = getSharedPreferences("TRANSERREP", 0);

		final String mobno = prefs.getString("NUMBER", null);

		final String fromdate = prefs.getString("FROMDATE", null);

		final String todate = prefs.getString("TODATE", null);

		// The worker thread dismisses this once the task has been started, not when the response
		// arrives.
		progressDialog = ProgressDialog.show(this, "", "Processing...");

		// The current orientation is locked while loading. Both
		// later turn into SCREEN_ORIENTATION_SENSOR after the result is handled.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}

		// Started new Thread to perform the work
		new Thread() {
			public void run() {

				try {

					// Waits 3000 ms before building the request; an interrupt or any other
					// exception in this block is only logged.
					sleep(3000);
					ArrayList<NameValuePair> postParameters = new ArrayList<NameValuePair>();
					postParameters.add(new BasicNameValuePair("memid",
							ParentSession.id));
					postParameters.add(new BasicNameValuePair("mob_number",
							mobno));
					postParameters.add(new BasicNameValuePair("from_date",
							fromdate));
					postParameters.add(new BasicNameValuePair("to_date", todate));

					System.out.println("result" + mobno);

					// The activity is passed as the context so the result handler can build its
					// dialog.
					mTask = new BackGroundTask(
							"https://recharge-portal.example/android/andr_transfer_report.php",
							TransferReportTable.this, postParameters);
					mTask.execute();

				} catch (Exception e) {
					Log.e("tag", e.getMessage());
				}
				progressDialog.dismiss();
			}
		}.start();
	}

	/**
	 * Builds the single header row with six columns: serial number, date with sort button, name,
	 * member id, amount and remarks. This column order must match the cell order in addData.
	 */
	@SuppressLint("NewApi")
	public void addHeaders() {

		tr = new TableRow(this);
		tr.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
		tr.setBackgroundResource(R.drawable.tableborder);

		TextView slNo = new TextView(this);
		slNo.setText("Sl.NO");
		slNo.setTextColor(Color.RED);
		slNo.setTextSize(16);
		slNo.setBackgroundResource(R.drawable.tableborder);
		slNo.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		slNo.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT));
		slNo.setPadding(15, 7, 15, 7);
		tr.addView(slNo);

		LinearLayout dlinearLayout = new LinearLayout(this);
		dlinearLayout.setLayoutParams(new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		dlinearLayout.setBackgroundResource(R.drawable.tableborder);

		TextView date = new TextView(this);
		date.setText("DATE");
		date.setTextColor(Color.RED);
		date.setTextSize(16);
		date.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT));

		date.setPadding(15, 7, 15, 5);
		date.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		dlinearLayout.addView(date);

		sortingDate = new Button(this);
		// Reusing R.id.date_sort is what lets onClick recognise the new button after each rebuild.
		sortingDate.setId(R.id.date_sort);

		// The arrow shows the current order, so selectedArrow must already hold the new state when
		// this runs.
		if (selectedArrow) {
			sortingDate.setBackgroundResource(R.drawable.uptriangle1);
		} else {
			sortingDate.setBackgroundResource(R.drawable.downtriangle1);
		}
		// These LayoutParams values are in pixels, so the button is 25 by 25 pixels whatever the
		// screen density.
		sortingDate.setLayoutParams(new LayoutParams(25, 25));
		sortingDate.setOnClickListener(this);
		sortingDate.setPadding(15, 7, 15, 5);
		dlinearLayout.addView(sortingDate);

		tr.addView(dlinearLayout);

		TextView customerName = new TextView(this);
		customerName.setText("NAME");
		customerName.setTextColor(Color.RED);
		customerName.setTextSize(16);
		customerName.setBackgroundResource(R.drawable.tableborder);
		customerName.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		customerName.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT));
		customerName.setPadding(15, 7, 15, 7);

		tr.addView(customerName);

		TextView Compdate = new TextView(this);
		Compdate.setText("MEM ID");
		Compdate.setTextColor(Color.RED);
		Compdate.setTextSize(16);
		Compdate.setBackgroundResource(R.drawable.tableborder);
		Compdate.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT));
		Compdate.setPadding(15, 7, 15, 7);
		Compdate.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		tr.addView(Compdate);

		TextView CompAttendDate = new TextView(this);
		CompAttendDate.setText("AMOUNT");
		CompAttendDate.setTextColor(Color.RED);
		CompAttendDate.setTextSize(16);
		CompAttendDate.setBackgroundResource(R.drawable.tableborder);
		CompAttendDate.setLayoutParams(new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		CompAttendDate.setPadding(15, 7, 15, 7);
		CompAttendDate.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		tr.addView(CompAttendDate);

		TextView remarks = new TextView(this);
		remarks.setText("REMARKS");
		remarks.setTextColor(Color.RED);
		remarks.setTextSize(16);
		remarks.setBackgroundResource(R.drawable.tableborder);
		remarks.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT));
		remarks.setPadding(15, 7, 15, 7);
		remarks.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		tr.addView(remarks);

		// The header is always the first child, because callers clear the table or start with an
		// empty one before calling this.
		tl.addView(tr, new TableLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
	}

	/**
	 * Appends one row per filterResponse entry in the list's current order. Serial numbers come
	 * from the position, so they count from 1 again after every sort.
	 */
	@SuppressLint("NewApi")
	public void addData() {

		// With no entries the sort button is hidden and the layout's own text view shows the
		// message; the loop below then adds no rows.
		if (filterResponse.size() == 0) {
			sortingDate.setVisibility(View.INVISIBLE);
			NoData = (TextView) findViewById(R.id.tranodataCoutput);
			NoData.setTextColor(Color.BLUE);
			NoData.setVisibility(View.VISIBLE);
			NoData.setBackgroundResource(R.drawable.tableborder);
			NoData.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			NoData.setText("No Data Found");
		}

		for (int i = 0; i < filterResponse.size(); i++) {

			Log.e("values", "-->date : " + filterResponse.get(i).trans_date);
			Log.e("values1", "-->name : " + filterResponse.get(i).trans_name);
			Log.e("values2", "-->amount : "
					+ filterResponse.get(i).trans_amount);
			Log.e("values3", "-->refid : " + filterResponse.get(i).trans_refid);
			Log.e("values3", "-->remark : "
					+ filterResponse.get(i).trans_remark);

			tr = new TableRow(this);
			tr.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT));
			tr.setBackgroundResource(R.drawable.tableborder);

			// Position 0 shows as "1", and the fourth entry shows as "4".
			int autoincre = i + 1;

			slno = new TextView(this);
			slno.setText(Integer.toString(autoincre));
			slno.setTextColor(Color.BLACK);
			slno.setTextSize(12);
			slno.setBackgroundResource(R.drawable.tableborder);
			slno.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			slno.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT));
			slno.setPadding(15, 5, 15, 5);
			tr.addView(slno);

			// This cell holds the date; the next ones hold name, refid, amount and remark,
			// matching the header's NAME, MEM ID, AMOUNT and REMARKS columns.
			Comp_closing_date = new TextView(this);
			Comp_closing_date.setText(filterResponse.get(i).trans_date);
			Comp_closing_date.setTextColor(Color.BLACK);
			Comp_closing_date.setTextSize(12);
			Comp_closing_date.setBackgroundResource(R.drawable.tableborder);
			Comp_closing_date.setPadding(15, 5, 15, 5);
			Comp_closing_date.setLayoutParams(new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			Comp_closing_date.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			tr.addView(Comp_closing_date);

			Complaintno = new TextView(this);
			Complaintno.setText(filterResponse.get(i).trans_name);
			Complaintno.setTextSize(12);
			Complaintno.setBackgroundResource(R.drawable.tableborder);
			Complaintno.setPadding(15, 5, 15, 5);
			Complaintno.setTextColor(Color.BLACK);

			Complaintno.setLayoutParams(new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			Complaintno.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			tr.addView(Complaintno);

			customername = new TextView(this);
			customername.setText(filterResponse.get(i).trans_refid);
			customername.setTextSize(12);
			customername.setBackgroundResource(R.drawable.tableborder);
			customername.setTextColor(Color.BLACK);
			customername.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			customername.setLayoutParams(new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			customername.setPadding(15, 5, 15, 5);
			tr.addView(customername);

			Complaintdate = new TextView(this);
			Complaintdate.setText(filterResponse.get(i).trans_amount);
			Complaintdate.setTextSize(12);
			Complaintdate.setBackgroundResource(R.drawable.tableborder);
			Complaintdate.setPadding(15, 5, 15, 5);
			Complaintdate.setTextColor(Color.BLACK);
			Complaintdate.setLayoutParams(new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

			Complaintdate.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			tr.addView(Complaintdate);

			Comp_attending_date = new TextView(this);
			Comp_attending_date.setText(filterResponse.get(i).trans_remark);
			Comp_attending_date.setTextColor(Color.BLACK);
			Comp_attending_date.setTextSize(12);
			Comp_attending_date.setBackgroundResource(R.drawable.tableborder);
			Comp_attending_date.setPadding(15, 5, 15, 5);
			Comp_attending_date.setLayoutParams(new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			Comp_attending_date.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			tr.addView(Comp_attending_date);

			ShapeDrawable border = new ShapeDrawable(new RectShape());
			border.getPaint().setStyle(Paint.Style.STROKE);
			border.getPaint().setColor(Color.LTGRAY);

			tl.addView(tr, new TableLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		}
	}

	/**
	 * Sorts filterResponse newest-first by parsing each trans_date as "yyyy-MM-dd HH:mm:ss" and
	 * comparing rhs to lhs, which reverses the natural order. For two entries an hour apart, the
	 * later one comes first. A date that does not match the pattern aborts the sort with an
	 * IllegalArgumentException.
	 */
	public void sortDateInDec() {
		Collections.sort(filterResponse, new Comparator<FilterResponse>() {
			@SuppressLint("SimpleDateFormat")
			SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

			public int compare(FilterResponse lhs, FilterResponse rhs) {
				try {
					return f.parse(rhs.trans_date).compareTo(
							f.parse(lhs.trans_date));
				} catch (ParseException e) {
					throw new IllegalArgumentException(e);
				}
			}
		});
	}

	/**
	 * Only the sort button is handled. Each press clears every row, re-sorts the same list and
	 * redraws the header and then the rows.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.date_sort:
			// Switching to oldest-first: the flag is set before addHeaders so that it draws the up
			// arrow.
			if (!selectedArrow) {
				selectedArrow = true;
				tl.removeAllViews();

				Collections.sort(filterResponse,
						new Comparator<FilterResponse>() {
							@SuppressLint("SimpleDateFormat")
							SimpleDateFormat f = new SimpleDateFormat(
									"yyyy-MM-dd HH:mm:ss");

							public int compare(FilterResponse lhs,
									FilterResponse rhs) {
								try {
									// Compares lhs to rhs, the reverse of sortDateInDec, so
									// earlier dates come first.
									return f.parse(lhs.trans_date).compareTo(
											f.parse(rhs.trans_date));
								} catch (ParseException e) {
									throw new IllegalArgumentException(e);
								}
							}
						});

				addHeaders();
				addData();

			} else {
				// Switching back to newest-first with the down arrow.
				selectedArrow = false;
				tl.removeAllViews();
				sortDateInDec();
				addHeaders();
				addData();
			}

			break;
		default:
			break;
		}

	}

	/**
	 * Sends postparams to URL in the background through ParentsWebService.getOfferDetails and
	 * handles the returned status string on the UI thread. "FAILURE" opens a retry dialog and
	 * "SUCCESS" fills and draws the table; any other string, including "FAILURE1", changes
	 * nothing.
	 */
	public class BackGroundTask extends AsyncTask<String, Context, String> {

		String URL = null;
		private Context mContext = null;
		List<NameValuePair> postparams = new ArrayList<NameValuePair>();

		public BackGroundTask(String aUrl, Context aContext,
				List<NameValuePair> aparams) {
			URL = aUrl;
			mContext = aContext;
			// This replaces the empty list set in the field's initialiser.
			postparams = aparams;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			if (URL
					.trim()
					.equals("https://recharge-portal.example/android/andr_transfer_report.php")) {

			}

		}

		/**
		 * A cancelled task skips the network call and returns "FAILURE1", which onPostExecute then
		 * ignores.
		 */
		@Override
		protected String doInBackground(String... params) {
			String aStatus = null;

			if (isCancelled()) {
				aStatus = "FAILURE1";

			} else {
				ParentsWebService aWebService = new ParentsWebService(URL,
						postparams, null);
				aStatus = aWebService.getOfferDetails();
			}
			return aStatus;
		}

		@Override
		protected void onPostExecute(String result) {

			super.onPostExecute(result);
			System.out.println("result" + result);
			// With "FAILURE1" nothing is shown and the orientation stays locked.
			if (!result.trim().equals("FAILURE1")) {

				// isFinishing keeps the dialog from being shown on an activity that is closing,
				// which Android rejects.
				if (result.trim().equals("FAILURE") && !isFinishing()) {
					final AlertDialog alertDialog = new AlertDialog.Builder(
							mContext).create();
					alertDialog.setTitle("Failed!");
					alertDialog.setMessage("Error occured");

					// Retry builds a new task with the same URL, context and parameters, because
					// an AsyncTask instance can be executed only once. It also unlocks the
					// orientation while that request is still running.
					alertDialog.setButton2("Retry",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {

									new BackGroundTask(URL, mContext,
											postparams).execute();
									alertDialog.dismiss();
									setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
								}
							});
					// Cancel only closes the dialog and unlocks the orientation, and the table
					// stays empty.
					alertDialog.setButton("Cancel",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {

									alertDialog.dismiss();
									setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
								}
							});

					alertDialog.show();

				} else if (result.trim().equals("SUCCESS")) {

					if (URL
							.trim()
							.equals("https://recharge-portal.example/android/andr_transfer_report.php")) {

						tl = (TableLayout) findViewById(R.id.maintable);

						// The header is added before the rows, and before addData reads
						// sortingDate.
						addHeaders();

						// These are reference assignments, so the activity's lists become the
						// ParentSession lists themselves, not copies.
						dateArray = ParentSession.Date;
						RefidArray = ParentSession.Member_id;
						nameArray = ParentSession.Name;
						amountArray = ParentSession.Amount;
						remarkArray = ParentSession.Remarks;

						// The loop runs to the size of the Member_id list, and the other four
						// lists are read at the same index, so each must be at least that long.
						for (int i = 0; i < RefidArray.size(); i++) {

							FilterResponse f = new FilterResponse();
							f.trans_refid = RefidArray.get(i);
							f.trans_date = dateArray.get(i);
							f.trans_name = nameArray.get(i);
							f.trans_amount = amountArray.get(i);
							f.trans_remark = remarkArray.get(i);
							filterResponse.add(f);
						}

						// Resets to newest-first to match the down arrow drawn by the default
						// state, then sorts before the rows are drawn.
						selectedArrow = false;
						sortDateInDec();
						addData();

						// Orientation returns to sensor-driven only after the table has been
						// drawn.
						setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);

					}
				}
			}

		}

	}

}
