/*
 * Shows a table of new requests for a member. onCreate reads the mobile number and date range
 * saved under the NEWREQUEST preferences, waits on a worker thread, then posts them with the
 * member id and device token through BackGroundTask. When the task reports SUCCESS, the table is
 * cleared and rebuilt by addHeaders followed by addData, which reads the parallel lists in
 * ParentSession, and the orientation lock set in onCreate is released. A FAILURE result offers
 * Retry, which resends the same parameters, or Cancel. Tapping a reference id in a row posts that
 * id as request_id to the same endpoint, so a successful reply rebuilds the table again.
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
import android.view.ViewGroup.LayoutParams;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class NewRequestTable extends Activity {
	/**
	 * Table that receives the header row and one row per request; it is cleared before each
	 * rebuild.
	 */
	TableLayout tl;
	/**
	 * Row currently being built, reused by addHeaders and by each pass of addData, so it ends up
	 * pointing at the last row added.
	 */
	TableRow tr;
	ProgressDialog progressDialog;
	/**
	 * Column arrays filled by addData; S1No holds dates, cusname reference ids, complaintno
	 * numbers, ComplaintDate amounts and Comp_Attend_date the OPID values.
	 */
	String[] S1No, cusname, complaintno,ComplaintDate,Comp_Closing_date,Comp_Attend_date, Status,
			details;
	JSONObject json_data;
	TextView slno, customername, status, Complaintno, Complaintdate,
			Comp_attending_date, Comp_closing_date, Details, NoData;
	String returnString;
    String token;

	/**
	 * Latest task started, either by the worker thread in onCreate or by a reference-id click;
	 * each start replaces this reference.
	 */
	BackGroundTask mTask = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);setContentView(R.layout.transferreport_table);
		TextView title2empty = (TextView) findViewById(R.id.titlefunc);title2empty.setText("New Request Details");
		// Device token, sent as deviceid with the list request.
		token = Sessiondata.getInstance().getDevicetoken();

		tl = (TableLayout) findViewById(R.id.maintable);
        // A missing key gives null here, and that null is passed into the request parameters as
        // is.
        SharedPreferences preftranreport = getSharedPreferences(
                "NEWREQUEST", 0);
        String mobno = preftranreport.getString("NUMBER", null);
        String fromdate = preftranreport.getString("FROMDATE", null);
        String todate = preftranreport.getString("TODATE", null);
		// The worker thread dismisses this dialog right after starting the task, not when the
		// task's result arrives.
		progressDialog = ProgressDialog.show(NewRequestTable.this, "",
				"Processing...");

		// Locks the current orientation; SCREEN_ORIENTATION_SENSOR is set again
		// only after a result arrives, which limits rotation while the request runs.
		if(this.getResources().getConfiguration().orientation== Configuration.ORIENTATION_PORTRAIT)		{
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);}
		else{
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);}

		// Sleeps three seconds, then builds the request and starts the task; any exception,
		// including an interrupted sleep, is logged and the dialog is still dismissed afterwards.
		Thread t = new Thread() {
			@Override
			public void run() {
				try {
					// Short delay before the request is sent
					sleep(3000);
					ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
					nameValuePairs.add(new BasicNameValuePair("memid",ParentSession.id));
					nameValuePairs.add(new BasicNameValuePair("from_date", fromdate));
					nameValuePairs.add(new BasicNameValuePair("to_date", todate));
                    nameValuePairs.add(new BasicNameValuePair("mob_number", mobno));
					nameValuePairs.add(new BasicNameValuePair("deviceid", token));
					System.out.println("result"+mobno);
					// Same endpoint as the row click; onPostExecute rebuilds the table only when
					// the task's URL equals this one.
					mTask = new BackGroundTask("https://service-host.example/android/andr_new_request.php",
                            NewRequestTable.this, nameValuePairs);
					mTask.execute();
				} catch (Exception e) {
					Log.e("tag", e.getMessage());
				}
				progressDialog.dismiss();
			}
		};
		t.start();

	}
	/**
	 * Appends one header row of six bold red cells (serial, DATE, REF ID, NUMBER, AMOUNT, OPID) in
	 * the same order addData writes each request's cells; it does not clear the table, so callers
	 * clear tl first.
	 */
	@SuppressLint("NewApi")
	public void addHeaders() {tr = new TableRow(this);
		tr.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT));tr.setBackgroundResource(R.drawable.tableborder);final TextView slNo = new TextView(this);
		slNo.setText("Sl.NO");slNo.setTextColor(Color.RED);slNo.setTextSize(16);slNo.setBackgroundResource(R.drawable.tableborder);
		slNo.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		slNo.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT));
		slNo.setPadding(15,5 , 15, 5);tr.addView(slNo);
		final TextView compNo = new TextView(this);
		compNo.setText("DATE");
		compNo.setTextColor(Color.RED);compNo.setTextSize(16);compNo.setBackgroundResource(R.drawable.tableborder);
		compNo.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT));compNo.setPadding(15,5,15,5);
		compNo.setTypeface(Typeface.DEFAULT, Typeface.BOLD);tr.addView(compNo);
		final TextView customerName = new TextView(this);
		customerName.setText("REF ID");
		customerName.setTextColor(Color.RED);customerName.setTextSize(16);customerName.setBackgroundResource(R.drawable.tableborder);
		customerName.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		customerName.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT));customerName.setPadding(15,5,15,5);tr.addView(customerName);
		final TextView Compdate = new TextView(this);
		Compdate.setText("NUMBER");
		Compdate.setTextColor(Color.RED);Compdate.setTextSize(16);Compdate.setBackgroundResource(R.drawable.tableborder);
		Compdate.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT));Compdate.setPadding(15,5 ,15, 5);Compdate.setTypeface(Typeface.DEFAULT,
				Typeface.BOLD);tr.addView(Compdate);
		final TextView CompAttendDate = new TextView(this);
		CompAttendDate.setText("AMOUNT");
		CompAttendDate.setTextColor(Color.RED);CompAttendDate.setTextSize(16);CompAttendDate.setBackgroundResource(R.drawable.tableborder);
		CompAttendDate.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT));CompAttendDate.setPadding(15 ,5 ,15 , 5);CompAttendDate.setTypeface(Typeface.DEFAULT,
				Typeface.BOLD);
		tr.addView(CompAttendDate);final TextView OPID = new TextView(this);
		OPID.setText("OPID");
		OPID.setTextColor(Color.RED);OPID.setTextSize(16);OPID.setBackgroundResource(R.drawable.tableborder);
		OPID.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT));OPID.setPadding(15 ,5 ,15 , 5);OPID.setTypeface(Typeface.DEFAULT,
				Typeface.BOLD);
		tr.addView(OPID);tl.addView(tr, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT));}@SuppressLint("NewApi")
	public void addData() {S1No = ParentSession.NEWREQDate.toArray(new String[ParentSession.NEWREQDate
			.size()]);cusname = ParentSession.NEWREQReference_id.toArray(new String[ParentSession.NEWREQReference_id.size()]);
		// The loop below indexes every array with the same i, so each ParentSession list must hold
		// at least as many entries as NEWREQDate, or an ArrayIndexOutOfBoundsException is thrown.
		complaintno = ParentSession.NEWREQNumber.toArray(new String[ParentSession.NEWREQNumber.size()]);
		ComplaintDate = ParentSession.NEWREQAmount.toArray(new String[ParentSession.NEWREQAmount.size()]);
		Comp_Attend_date = ParentSession.NEWREQOpid.toArray(new String[ParentSession.NEWREQOpid.size()]);
		// With no dates the no-data label is shown and the loop adds no rows, leaving only the
		// header row.
		if (S1No.length == 0) {
			NoData = (TextView) findViewById(R.id.tranodataCoutput);NoData.setTextColor(Color.BLUE);NoData.setVisibility(View.VISIBLE);
			NoData.setBackgroundResource(R.drawable.tableborder);NoData.setTypeface(Typeface.DEFAULT,
					Typeface.BOLD);NoData.setText("No Data Found");
		}for (int i = 0; i < S1No.length; i++) {tr = new TableRow(this);
			tr.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
					LayoutParams.WRAP_CONTENT));tr.setBackgroundResource(R.drawable.tableborder);
			// Serial numbers start at 1: the third request, i = 2, shows 3.
			final int autoincre = i + 1;slno = new TextView(this);
			slno.setText(Integer.toString(autoincre));
			slno.setTextColor(Color.BLACK);slno.setTextSize(12);
			slno.setBackgroundResource(R.drawable.tableborder);
			slno.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			slno.setLayoutParams(new TableRow.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			slno.setPadding(15, 5, 15, 5);tr.addView(slno);
			status = new TextView(this);
			status.setText(S1No[i]);status.setTextColor(Color.BLACK);
			status.setTextSize(12);status.setBackgroundResource(R.drawable.tableborder);
			status.setPadding(15, 5, 15, 5);status.setLayoutParams(new TableRow.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));status.setTypeface(Typeface.DEFAULT,
					Typeface.BOLD);tr.addView(status);
			customername = new TextView(this);
			customername.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);customername.setPaintFlags(customername.getPaintFlags()
					| Paint.UNDERLINE_TEXT_FLAG);customername.setText(cusname[i]);
            // Captures this row's reference id so each click listener sends its own row's id
            // rather than a later loop value.
            final String value=cusname[i];
			customername.setTextSize(12);
			customername.setBackgroundResource(R.drawable.tableborder);customername.setTextColor(Color.BLUE);customername.setTypeface(Typeface.DEFAULT,
					Typeface.BOLD);customername.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT));customername.setPadding(15, 5, 15, 5);tr.addView(customername);customername.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Posts only memid and request_id to the list endpoint; because the URL
					// matches, a SUCCESS reply clears and rebuilds the whole table from
					// ParentSession.
					ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
					nameValuePairs.add(new BasicNameValuePair("memid",ParentSession.id));
					nameValuePairs.add(new BasicNameValuePair("request_id", value));
					mTask = new BackGroundTask("https://service-host.example/android/andr_new_request.php",
							NewRequestTable.this, nameValuePairs);
					mTask.execute();
					// The toast shows the clicked reference id immediately, before any reply
					// arrives.
					Toast.makeText(getApplicationContext(),value, Toast.LENGTH_LONG).show();
				}
			});
			Complaintno = new TextView(this);Complaintno.setText(complaintno[i]);
			Complaintno.setTextSize(12);Complaintno.setBackgroundResource(R.drawable.tableborder);
			Complaintno.setPadding(15, 5, 15, 5);Complaintno.setTextColor(Color.BLACK);
			Complaintno.setLayoutParams(new TableRow.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));Complaintno.setTypeface(Typeface.DEFAULT,
					Typeface.BOLD);tr.addView(Complaintno);
			Complaintdate = new TextView(this);
			Complaintdate.setText(ComplaintDate[i]);Complaintdate.setTextSize(12);
			Complaintdate.setBackgroundResource(R.drawable.tableborder);Complaintdate.setPadding(15, 5, 15, 5);
			Complaintdate.setTextColor(Color.BLACK);Complaintdate.setLayoutParams(new TableRow.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));Complaintdate.setTypeface(Typeface.DEFAULT,
					Typeface.BOLD);tr.addView(Complaintdate);
			Comp_attending_date = new TextView(this);Comp_attending_date.setText(Comp_Attend_date[i]);
			Comp_attending_date.setTextColor(Color.BLACK);Comp_attending_date.setTextSize(12);
			Comp_attending_date.setBackgroundResource(R.drawable.tableborder);
			Comp_attending_date.setPadding(15, 5,15, 5);Comp_attending_date.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT));Comp_attending_date.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			tr.addView(Comp_attending_date);ShapeDrawable border = new ShapeDrawable(new RectShape());
			Paint paint = border.getPaint();paint.setStyle(Paint.Style.STROKE);
			// Each finished row is appended at full width below the previous ones.
			paint.setColor(Color.LTGRAY);tl.addView(tr, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT,
					LayoutParams.WRAP_CONTENT));}}public class BackGroundTask extends AsyncTask<String, Context, String> {List<NameValuePair> postparams = new ArrayList<NameValuePair>();String URL = null;private Context mContext;
		/**
		 * Holds the endpoint, the context used for the failure dialog and the POST parameters; the
		 * same three values build a fresh task on Retry, since an AsyncTask instance can be
		 * executed only once.
		 */
		@SuppressLint("ShowToast")
		public BackGroundTask(String url, Context ctx,
							  List<NameValuePair> params) {URL = url;mContext = ctx;postparams = params;}
		@Override
		protected void onPreExecute() {super.onPreExecute();
			if (URL.trim().equals("https://service-host.example/android/andr_new_request.php")) {}}@SuppressLint("ShowToast")
		@Override
		protected String doInBackground(String... params) {String aStatus = "";
			if (!isCancelled()) {ParentsWebService aWebService = new ParentsWebService(URL, postparams,null);
				aStatus = aWebService.getOfferDetails();}else {aStatus = "FAILURE1";}
			return aStatus;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);System.out.println("result"+result);
			// Results are trimmed before matching, so a reply of "SUCCESS\n" counts as SUCCESS;
			// any string other than FAILURE1, FAILURE or SUCCESS leaves the screen and its
			// orientation lock unchanged. The FAILURE dialog is skipped while the activity is
			// finishing.
			if (result.trim().equals("FAILURE1")) {} else if (result.trim().equals("FAILURE") && !isFinishing()) {
				final AlertDialog alertDialog = new AlertDialog.Builder(
						mContext).create();alertDialog.setTitle("Failed!");alertDialog.setMessage("Error occured");
				alertDialog.setButton2("Retry", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Retry starts a new task with the same URL and parameters and releases
						// the orientation lock; the new task's result comes back through this same
						// method.
						new BackGroundTask(URL, mContext, postparams).execute();
						alertDialog.dismiss();
						setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);}});
				alertDialog.setButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						alertDialog.dismiss();setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);}});
				alertDialog.show();
			}
			else if (result.trim().equals("SUCCESS")) {
                if (URL.trim().equals("https://service-host.example/android/andr_new_request.php")) {
                    // The table is looked up again, cleared, then refilled header first; addData
                    // reads ParentSession at this moment, so the rows reflect whatever those lists
                    // hold after the request.
                    tl = (TableLayout) findViewById(R.id.maintable);tl.removeAllViews();addHeaders();addData();setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);}
			}
		}
	}}
