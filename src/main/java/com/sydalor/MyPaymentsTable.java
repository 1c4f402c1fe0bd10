/*
 * Shows a member's payments between two dates as a table whose amount column can be sorted.
 * onCreate reads the date range from the "MYPAYMENTS" preferences, shows a progress dialog and
 * fixes the screen orientation. It then starts a worker thread that, after a 3-second pause,
 * launches BackGroundTask with the member id and dates. On SUCCESS, onPostExecute draws the header
 * row and joins six parallel ParentSession lists into FilterResponse records. It sorts them by
 * amount, largest first, and renders them through addData. The sort button in the header toggles
 * selectedArrow and rebuilds the whole table in the other order.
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class MyPaymentsTable extends Activity implements View.OnClickListener {
	JSONObject json_data;
	Button sortingButton;
	/**
	 * Records that addData renders, in list order; sorting reorders this list in place and
	 * onPostExecute appends to it.
	 */
	List<FilterResponse> filterResponse;
	TableLayout tl;
	/**
	 * Parallel lists replaced by the ParentSession lists on success; index i in each list belongs
	 * to the same payment.
	 */
	ArrayList<String> memberId, receivedAmount, date, transferMemberId, remarks;
	ArrayList<Integer> amount;
	TableRow tr;
      TextView slno,Complaintno;
	TextView status;
	TextView Complaintdate,Comp_attending_date,Comp_closing_date,Details,NoData,customername;
      String[] S1No,complaintno,Status,cusname,ComplaintDate,Comp_Attend_date,Comp_Closing_date,details;
	BackGroundTask mTask = null;
	/**
	 * True means ascending order with the up arrow, false means descending order with the down
	 * arrow.
	 */
	boolean selectedArrow;
	String returnString;
	ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.transferreport_table);
		filterResponse = new ArrayList<FilterResponse>();

		TextView Tv = (TextView) findViewById(R.id.titlefunc);
		
		Tv.setText("My Payments Detail");

		memberId = new ArrayList<String>();
		amount = new ArrayList<Integer>();
		receivedAmount = new ArrayList<String>();
		date = new ArrayList<String>();
		transferMemberId = new ArrayList<String>();
		remarks = new ArrayList<String>();
		tl = (TableLayout) findViewById(R.id.maintable);

		// Preferences file "MYPAYMENTS" in private mode (0); a date that was never stored comes
		// back null and is posted as it is.
		SharedPreferences prefs = getSharedPreferences("MYPAYMENTS", 0);
		final String fromdate = prefs.getString("FROMDATE", null);
		final String todate = prefs.getString("TODATE", null);
		
        // Dismissed by the worker thread right after the task is started, since execute only
        // schedules the AsyncTask and returns.
        progressDialog = ProgressDialog.show(MyPaymentsTable.this, "", "Processing...");
		
		// Fixes the current orientation while the data loads; onPostExecute and both dialog
		// buttons later switch back to sensor mode.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else {

			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		

	
             // Waits 3000 ms, then builds the POST parameters and starts the task; any exception
             // in that block is logged under the tag "tag".
             Thread splashTread = new Thread() {	
 			@Override
 			public void run() {
 				try {
 					sleep(3000);

 					
 					List<NameValuePair> postParameters = new ArrayList<NameValuePair>();
 		             // Member id comes from the static ParentSession.id; the dates are the
 		             // preference values read above.
 		             postParameters.add(new BasicNameValuePair("memid",ParentSession.id));
 		             postParameters.add(new BasicNameValuePair("from_date", fromdate));
 		             postParameters.add(new BasicNameValuePair("to_date",todate));

 		            		  
 		            	 System.out.println("resultsuccess");
 				     	
 						// This activity is passed as the context the task uses to build its
 						// failure dialog.
 						mTask = new BackGroundTask("https://www.recharge-portal.example/android/andr_my_payments.php",MyPaymentsTable.this,postParameters);
 						mTask.execute();
 					} catch (Exception e) {
 					
 						Log.e("tag", e.getMessage());
 					}

 	            // Runs whether or not the try block threw, so the progress dialog is always
 	            // closed.
 	            progressDialog.dismiss();
 				
 		}
 		};
 		splashTread.start();
 		
		
	}

	/** method for adding headers **/

	@SuppressLint("NewApi")
	public void addHeaders() {

		/** Create a TableRow dynamicaly **/
		tr = new TableRow(this);
		// Builds one header row of seven cells whose order matches the seven cells addData puts in
		// each row. It also replaces the tr and sortingButton fields, so it must run before
		// addData, which hides sortingButton when there is no data.
		tr.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		tr.setBackgroundResource(R.drawable.tableborder);
         
		/** Creating a TextView to add to the row **/
		TextView slNo = new TextView(this);
		slNo.setText("Sl.NO");
		slNo.setTextColor(Color.RED);
		slNo.setTextSize(16);
		slNo.setBackgroundResource(R.drawable.tableborder);
		slNo.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		slNo.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		slNo.setPadding(15, 7, 15, 7);
		tr.addView(slNo);// Adding textView to tablerow.

		/** Creating another textview **/
		TextView compNo = new TextView(this);
		compNo.setText("MEMBER ID");
		compNo.setTextColor(Color.RED);
		compNo.setTextSize(16);
		compNo.setBackgroundResource(R.drawable.tableborder);
		compNo.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		compNo.setPadding(15, 7, 15, 7);
		compNo.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		tr.addView(compNo); // Adding textView to tablerow.
          
		// The AMOUNT cell is a LinearLayout holding both the label and the sort button, so the
		// button sits inside that table column.
		LinearLayout linearLayout = new LinearLayout(this);
		linearLayout.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		linearLayout.setBackgroundResource(R.drawable.tableborder);
		
		TextView  customerName= new TextView(this);
		customerName.setText("AMOUNT");
		customerName.setTextColor(Color.RED);
		customerName.setTextSize(16);
		customerName.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		customerName.setPadding(15, 7, 15, 5);
		linearLayout.addView(customerName);

		// Sort toggle next to the amount header
		sortingButton = new Button(this);
		// onClick recognises the sort button by this id.
		sortingButton.setId(R.id.btn_sort);
		customerName.setPadding(15, 7, 15, 5);
		// The arrow shows the current order: up when selectedArrow is true (ascending), down when
		// it is false (descending).
		if (selectedArrow) {
			sortingButton.setBackgroundResource(R.drawable.uptriangle1);
		} else {
			sortingButton.setBackgroundResource(R.drawable.downtriangle1);
		}

		// A fixed 25 by 25 pixel size for the arrow button.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(25, 25);

		sortingButton.setLayoutParams(params);
		sortingButton.setOnClickListener(this);

		linearLayout.addView(sortingButton);
		tr.addView(linearLayout);
		
		TextView Compdate = new TextView(this);
		Compdate.setText("RECEIVED AMOUNT");
		Compdate.setTextColor(Color.RED);
		Compdate.setTextSize(16);
		Compdate.setBackgroundResource(R.drawable.tableborder);
		Compdate.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		Compdate.setPadding(15, 7, 15, 7);
		Compdate.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		tr.addView(Compdate); // Adding textView to tablerow.

		TextView CompAttendDate = new TextView(this);
		CompAttendDate.setText("DATE");
		CompAttendDate.setTextColor(Color.RED);
		CompAttendDate.setTextSize(16);
		CompAttendDate.setBackgroundResource(R.drawable.tableborder);
		CompAttendDate.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		CompAttendDate.setPadding(15, 7, 15, 7);
		CompAttendDate.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		tr.addView(CompAttendDate); // Adding textView to tablerow.

		TextView TRANSFER = new TextView(this);
		TRANSFER.setText("TRANSFER MEMBER_ID");
		TRANSFER.setTextColor(Color.RED);
		TRANSFER.setTextSize(16);
		TRANSFER.setBackgroundResource(R.drawable.tableborder);
		TRANSFER.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		TRANSFER.setPadding(15, 7, 15, 7);
		TRANSFER.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		tr.addView(TRANSFER); // Adding textView to tablerow.

		TextView remarks = new TextView(this);
		remarks.setText("REMARKS");
		remarks.setTextColor(Color.RED);
		remarks.setTextSize(16);
		remarks.setBackgroundResource(R.drawable.tableborder);
		remarks.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		remarks.setPadding(15, 7, 15, 7);
		remarks.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		tr.addView(remarks);//Adding textView to tablerow.
			
	  /** Adding the TableRow to the TableLayout **/
		tl.addView(tr, new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	/**
	 * Appends one row per FilterResponse. The TextView field names don't match their columns, so
	 * go by each setText argument: serial number, member id, amount, received amount, date,
	 * transfer member id, remarks.
	 */
	@SuppressLint("NewApi")
	public void addData() {

		// With an empty list, only the header row stays visible: the sort button is hidden, the
		// layout's tranodataCoutput view shows "No Data Found", and the loop below adds nothing.
		if (filterResponse.size() == 0) {

			sortingButton.setVisibility(View.INVISIBLE);
			NoData = (TextView) findViewById(R.id.tranodataCoutput);
			NoData.setTextColor(Color.BLUE);
			NoData.setVisibility(View.VISIBLE);
			NoData.setBackgroundResource(R.drawable.tableborder);
			NoData.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			NoData.setText("No Data Found");

		}

		for (int i = 0; i < filterResponse.size(); i++) {
			tr = new TableRow(this);
			tr.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			tr.setBackgroundResource(R.drawable.tableborder);
			
			// The serial number is 1-based and recomputed on every rebuild, so after a sort the
			// rows still read 1, 2, 3 in display order.
			int autoincre = i + 1;
			slno = new TextView(this);
			slno.setText(Integer.toString(autoincre));
			slno.setTextColor(Color.BLACK);
			slno.setTextSize(12);
			slno.setBackgroundResource(R.drawable.tableborder);
			slno.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			slno.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			slno.setPadding(15, 5, 15, 5);
			tr.addView(slno); // add table row

			status = new TextView(this);
			status.setText("teast");
			// Member-id column, held in the status field.
			status.setText(filterResponse.get(i).paymentMemberId);
			status.setTextColor(Color.BLACK);
			status.setTextSize(12);
			status.setBackgroundResource(R.drawable.tableborder);
			status.setPadding(15, 5, 15, 5);
			status.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			status.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			tr.addView(status); // add table row

			
			customername = new TextView(this);
			// Amount column; the numeric amount is turned into text with String.valueOf.
			customername.setText(String.valueOf(filterResponse.get(i).paymentAmount));
			customername.setTextSize(12);
			customername.setBackgroundResource(R.drawable.tableborder);
			customername.setTextColor(Color.BLACK);
			customername.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			customername.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			customername.setPadding(15, 5, 15, 5);
			tr.addView(customername);

			Complaintno = new TextView(this);
			// Received-amount column, held in the Complaintno field.
			Complaintno.setText(filterResponse.get(i).receivedAmount);
			Complaintno.setTextSize(12);
			Complaintno.setBackgroundResource(R.drawable.tableborder);
			Complaintno.setPadding(15, 5, 15, 5);
			Complaintno.setTextColor(Color.BLACK);
			Complaintno.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			Complaintno.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			tr.addView(Complaintno);

			Complaintdate = new TextView(this);
			// Date column, held in the Complaintdate field.
			Complaintdate.setText(filterResponse.get(i).paymentDate);
			Complaintdate.setTextSize(12);
			Complaintdate.setBackgroundResource(R.drawable.tableborder);
			Complaintdate.setPadding(15, 5, 15, 5);
			Complaintdate.setTextColor(Color.BLACK);
			Complaintdate.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			Complaintdate.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			tr.addView(Complaintdate);

			Comp_attending_date = new TextView(this);
			// Transfer-member-id column, held in the Comp_attending_date field.
			Comp_attending_date.setText(filterResponse.get(i).transferMemberId);
			Comp_attending_date.setTextColor(Color.BLACK);
			Comp_attending_date.setTextSize(12);
			Comp_attending_date.setBackgroundResource(R.drawable.tableborder);
			Comp_attending_date.setPadding(15, 5, 15, 5);
			Comp_attending_date.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			Comp_attending_date.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			tr.addView(Comp_attending_date); // add table row

			Comp_closing_date = new TextView(this);
			// Remarks column, held in the Comp_closing_date field.
			Comp_closing_date.setText(filterResponse.get(i).paymentRemarks);
			Comp_closing_date.setTextColor(Color.BLACK);
			Comp_closing_date.setTextSize(12);
			Comp_closing_date.setBackgroundResource(R.drawable.tableborder);
			Comp_closing_date.setPadding(15, 5, 15, 5);
			Comp_closing_date.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			Comp_closing_date.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			tr.addView(Comp_closing_date); // add table row
			
			ShapeDrawable border= new ShapeDrawable(new RectShape());
			border.getPaint().setStyle(Paint.Style.STROKE);
			border.getPaint().setColor(Color.LTGRAY);

			/** Add row to TableLayout. **/

			tl.addView(tr, new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.btn_sort:
			// The first tap after loading sorts ascending and the next sorts descending again.
			// Both branches clear the table and redraw header and data, because addHeaders creates
			// a new button showing the new arrow. Example: amounts 500, 300, 100 become 100, 300,
			// 500 with an up arrow, and a second tap restores 500, 300, 100.
			if (selectedArrow == false) {
				selectedArrow = true;
				tl.removeAllViews();
				Collections.sort(filterResponse, new Comparator<FilterResponse>() {

					@Override
					public int compare(FilterResponse co, FilterResponse cu) {
						// Ascending by paymentAmount, using the natural order of the amounts.
						return co.paymentAmount.compareTo(cu.paymentAmount);
					}
				});
				addHeaders();
				addData();
			} else {
				selectedArrow = false;
				tl.removeAllViews();
				sortBalanceinDec();
				addHeaders();
				addData();
			}

			break;

		default:
			break;
		}

	}

	/**
	 * Sorts filterResponse in place, largest amount first, by swapping the comparison operands.
	 * Collections.sort is stable, so equal amounts keep their relative order.
	 */
	public void sortBalanceinDec() {

		Collections.sort(filterResponse, new Comparator<FilterResponse>() {

			@Override
			public int compare(FilterResponse co, FilterResponse cu) {
				return cu.paymentAmount.compareTo(co.paymentAmount);
			}
		});
	}

	/**
	 * On the AsyncTask worker thread it posts the parameters through ParentsWebService and returns
	 * its status string. onPostExecute runs on the UI thread and branches on that string. As an
	 * inner class it calls the activity's addHeaders and addData and writes its fields.
	 */
	public class BackGroundTask extends AsyncTask<String, Context, String> {

		String URL = null;
		List<NameValuePair> postparams = new ArrayList<NameValuePair>();
		private Context mContext;

		public BackGroundTask(String aURL, Context acontext,
				List<NameValuePair> apostparams) {
			URL = aURL;
			mContext = acontext;
			postparams = apostparams;				
		}
         
      
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (URL.trim().equals("https://www.recharge-portal.example/android/andr_my_payments.php"))
			{
				
			}
		}

		@Override
		protected String doInBackground(String... params) {

			String aStatus;

			// "FAILURE1" is a status that onPostExecute deliberately ignores.
			if (isCancelled()) {
				aStatus = "FAILURE1";
			} else {

				
				ParentsWebService aWebService = new ParentsWebService(URL,postparams, null);
				// The returned string is trimmed and matched against "FAILURE1", "FAILURE" and
				// "SUCCESS"; any other value leaves the screen unchanged.
				aStatus = aWebService.getOfferDetails();

		

			}

			return aStatus;

		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			System.out.println("result" +result);
			if (result.trim().equals("FAILURE1")) {
				// Do nothing
			} else if (result.trim().equals("FAILURE") && !isFinishing()) {

				// Shown only while the activity is not finishing. Retry starts a new task with the
				// same URL and parameters, because an AsyncTask instance can be executed only
				// once. Both buttons switch orientation back to sensor mode.
				final AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();

				alertDialog.setTitle("Failed!");
				alertDialog.setMessage("Error occured");
				alertDialog.setButton2("Retry", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						new BackGroundTask(URL, mContext,postparams).execute();

						alertDialog.dismiss();
						//Set orientation to sensor mode
						setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
						
					}
				});
				alertDialog.setButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						alertDialog.dismiss();
						//Set orientation to sensor mode
						setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
						
					}
				});
				alertDialog.show();
			}

			else if (result.trim().equals("SUCCESS") && URL.trim().equals("https://www.recharge-portal.example/android/andr_my_payments.php"))
			{
				// Success path: the header is drawn before the records are built, so the sort
				// button exists when addData runs.
				tl = (TableLayout) findViewById(R.id.maintable);
				addHeaders();
						
				// Takes the ParentSession lists themselves rather than copies.
				memberId = ParentSession.PayMember_id;
				amount = ParentSession.PayAmount;
				receivedAmount = ParentSession.Received_Amount;
				date = ParentSession.payDate;
				transferMemberId = ParentSession.Transfer_Memid;
				remarks = ParentSession.payRemarks;
				

					// The loop runs over memberId's size and indexes all six lists, so every other
					// list needs at least that many entries. Example: with three member ids, index
					// 0 of each list forms row 1, index 1 forms row 2, and so on.
					for (int i = 0; i < memberId.size(); i++) {
						FilterResponse f = new FilterResponse();
						f.paymentMemberId = memberId.get(i);
						f.paymentAmount = amount.get(i);
						f.receivedAmount = receivedAmount.get(i);
						f.paymentDate = date.get(i);
						f.transferMemberId = transferMemberId.get(i);
						f.paymentRemarks = remarks.get(i);
						filterResponse.add(f);
					
				}
				// The first load is shown largest amount first, matching selectedArrow false, so
				// the first tap switches to ascending.
				selectedArrow = false;
				sortBalanceinDec();
				addData();
				
				//Set orientation to sensor mode
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);

				}
			  
			

			}
		}
		
}
