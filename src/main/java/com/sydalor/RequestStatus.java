/*
 * Shows a member's request history as a TableLayout built in code. onCreateView pins the screen
 * orientation, shows a progress dialog and starts a thread that waits 3 seconds and then launches
 * BackGroundTask with the member id and mobile number from ParentSession. When the task's result
 * is "SUCCESS", onPostExecute turns the parallel ParentSession report lists into FilterResponse
 * objects, sorts them by status in descending order and draws a header row followed by the data
 * rows. A "FAILURE" result opens a dialog that offers a retry. The sort button in the header
 * switches between ascending and descending status order and rebuilds the whole table each time.
 */
package com.sydalor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class RequestStatus extends Fragment implements View.OnClickListener {
	JSONObject json_data;
	TableRow tr;
	TextView Complaintno, Complaintdate, Details, status, slno, customername,
			Comp_attending_date, Comp_closing_date,NoData;
	/**
	 * False means descending status order with the down-triangle button; true means ascending
	 * order with the up-triangle button. It starts false after each successful load.
	 */
	boolean selectedArrow;
	Button sortingButton;
	BackGroundTask mTask = null;
	TableLayout tl;
	String returnString;
	ProgressDialog progressDialog;
	/**
	 * Replaced in onPostExecute by the ParentSession lists. They are read in parallel by index, so
	 * each must have at least as many elements as report_RefId.
	 */
	ArrayList<String> report_Date,report_RefId,report_Number,report_Amount,report_Status,report_Remark;
	
	
	String[] S1No;
	String[] ComplaintDate;
	String[] Comp_Attend_date;
	String[] Comp_Closing_date;
	String[] complaintno;
	String[] Status;
	String[] details;
	String[] cusname;
	
	/**
	 * A first press of Back (repeat count 0) moves the whole task to the background instead of
	 * closing the screen, and the method returns true. Other keys, and held-down repeats of Back,
	 * are passed to the activity's onKeyDown, and its result is returned.
	 */
	public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
		boolean bool = true;
		if ((paramInt == KeyEvent.KEYCODE_BACK)
				&& (paramKeyEvent.getRepeatCount() == 0))
			getActivity().moveTaskToBack(true);
		else
			bool = super.getActivity().onKeyDown(paramInt, paramKeyEvent);
		return bool;
	}
	/**
	 * The rows the table is drawn from. onClick and sortBalanceinDec sort it in place, and addData
	 * reads it in its current order.
	 */
	List<FilterResponse> filterResponse;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.complaint_req_status,
				container, false);
		tl = (TableLayout) rootView.findViewById(R.id.maintable_reqstatus);
		 // All lists are created anew on each onCreateView, so rows from an earlier view are not
		 // carried over.
		 filterResponse=new ArrayList<FilterResponse>();
		 report_Date = new ArrayList<String>();
		 report_RefId = new ArrayList<String>();
		 report_Number = new ArrayList<String>();
		 report_Amount = new ArrayList<String>();
		 report_Status = new ArrayList<String>();
		 report_Remark = new ArrayList<String>();
			
		// Shown here on the main thread and dismissed by the worker thread once the task has been
		// started or the try block has failed. That happens before the server replies.
		progressDialog = ProgressDialog.show(getActivity(), "", "Processing...");

		// Pins whichever orientation the screen has now. It is set back to SENSOR when the success
		// path finishes, when a failure-dialog button is pressed, or when the result arrives after
		// the fragment has lost its activity.
		Configuration ScreenConfig = getResources().getConfiguration();
		if (ScreenConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
			getActivity().setRequestedOrientation(
					ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		else
			getActivity().setRequestedOrientation(
					ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		// Read here on the main thread: after the wait the fragment may be detached.
		final Activity activity = getActivity();
		// Waits briefly, then starts loading the request status list
		Thread splashTread = new Thread() {
			public void run() {
				try {
					// Pauses the worker thread for 3000 ms before the request parameters are
					// built.
					sleep(3000);
					ArrayList<NameValuePair> postParameters = new ArrayList<NameValuePair>();
					postParameters.add(new BasicNameValuePair("memid",
							ParentSession.id));
					postParameters.add(new BasicNameValuePair("ref_id",""));
					postParameters.add(new BasicNameValuePair("mob_number",
							ParentSession.mobile));
					System.out.println("resultsuccess");
					mTask = new BackGroundTask(
							"https://starec.example/android/andr_request_status.php",
							activity, postParameters);
					mTask.execute();
				} catch (Exception e) {
					Log.e("tag", e.getMessage());
				}
				// Runs whether or not the try block threw, so the dialog never stays up once the
				// thread ends.
				progressDialog.dismiss();
			}
		};

		splashTread.start();
		return rootView;
	}

	@SuppressLint("NewApi")
	public void addHeaders() {
		tr = new TableRow(getActivity());
		tr.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
		tr.setBackgroundResource(R.drawable.tableborder);

		TextView slNo = new TextView(getActivity());
		slNo.setText("Sl.NO");
		slNo.setTextColor(Color.RED);
		slNo.setTextSize(16);
		slNo.setBackgroundResource(R.drawable.tableborder);
		slNo.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		slNo.setLayoutParams(new TableRow.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		slNo.setPadding(15, 7, 15, 5);
		tr.addView(slNo);

		TextView compNo = new TextView(getActivity());
		compNo.setText("DATE");
		compNo.setTextColor(Color.RED);
		compNo.setTextSize(16);
		compNo.setBackgroundResource(R.drawable.tableborder);
		compNo.setLayoutParams(new TableRow.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		compNo.setPadding(15, 7, 15, 5);
		compNo.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		tr.addView(compNo);

		TextView customerName = new TextView(getActivity());
		customerName.setText("REF ID");
		customerName.setTextColor(Color.RED);
		customerName.setTextSize(16);
		customerName.setBackgroundResource(R.drawable.tableborder);
		customerName.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		customerName.setLayoutParams(new TableRow.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		customerName.setPadding(15, 7, 15, 5);
		
		tr.addView(customerName);

		TextView Compdate = new TextView(getActivity());
		Compdate.setText("NUMBER");
		Compdate.setTextColor(Color.RED);
		Compdate.setTextSize(16);
		Compdate.setBackgroundResource(R.drawable.tableborder);
		Compdate.setLayoutParams(new TableRow.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		Compdate.setPadding(15, 7, 15, 5);
		Compdate.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		tr.addView(Compdate);

		TextView CompAttendDate = new TextView(getActivity());
		CompAttendDate.setText("AMOUNT");
		CompAttendDate.setTextColor(Color.RED);
		CompAttendDate.setTextSize(16);
		CompAttendDate.setBackgroundResource(R.drawable.tableborder);
		CompAttendDate.setLayoutParams(new TableRow.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		CompAttendDate.setPadding(15, 7, 15, 5);
		CompAttendDate.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		tr.addView(CompAttendDate);
		
        LinearLayout dlinearLayout = new LinearLayout(getActivity());
		dlinearLayout.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		dlinearLayout.setBackgroundResource(R.drawable.tableborder);

        TextView STATUS = new TextView(getActivity());
		STATUS.setText("STATUS");
		STATUS.setTextColor(Color.RED);
		STATUS.setTextSize(16);
		STATUS.setLayoutParams(new TableRow.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		STATUS.setPadding(15, 7, 15, 5);
		STATUS.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		
		dlinearLayout.addView(STATUS);
		
		sortingButton = new Button(getActivity());
		// Gives the button the id that onClick switches on; without it, clicks would match no
		// case.
		sortingButton.setId(R.id.date_sort);
		if (selectedArrow)
			sortingButton.setBackgroundResource(R.drawable.uptriangle1);
		else
			sortingButton.setBackgroundResource(R.drawable.downtriangle1);
		// A fixed 25 by 25 size, given in pixels because TableRow.LayoutParams takes raw values.
		sortingButton.setLayoutParams(new TableRow.LayoutParams(25,25));
		sortingButton.setOnClickListener(this);
		sortingButton.setPadding(15, 7, 15, 5);
		
		dlinearLayout.addView(sortingButton);
		
		
        tr.addView(dlinearLayout);
        
        
        TextView Details1 = new TextView(getActivity());
		Details1.setText("REMARKS");
		Details1.setTextColor(Color.RED);
		Details1.setTextSize(16);
		Details1.setBackgroundResource(R.drawable.tableborder);
		Details1.setLayoutParams(new TableRow.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		Details1.setPadding(15, 5, 15, 5);
		Details1.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		tr.addView(Details1);
		tl.addView(tr, new TableLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	@SuppressLint("NewApi")
	public void addData() {
		if(filterResponse.size()==0)
		{
		
			sortingButton.setVisibility(View.INVISIBLE);
			 NoData = (TextView) getActivity().findViewById(R.id.RequestnodataCoutput);
				NoData.setTextColor(Color.BLUE);
				NoData.setVisibility(View.VISIBLE);
				NoData.setBackgroundResource(R.drawable.tableborder);
				NoData.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
				NoData.setText("No Data Found");
        }
		for (int i = 0; i < filterResponse.size(); i++) {
			tr = new TableRow(getActivity());
			tr.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT));
			tr.setBackgroundResource(R.drawable.tableborder);
			// The serial number counts from 1 in the current sorted order, so the third element is
			// shown as 3 and the numbers are reassigned after every sort.
			int autoincre = i + 1;
			slno = new TextView(getActivity());
			slno.setText(Integer.toString(autoincre));
			slno.setTextColor(Color.BLACK);
			slno.setTextSize(12);
			slno.setBackgroundResource(R.drawable.tableborder);
			slno.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			slno.setLayoutParams(new TableRow.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			slno.setPadding(15, 5, 15, 5);
			tr.addView(slno);

			status = new TextView(getActivity());
			// Cells are added in header order: date, ref id, number, amount, status, remarks. Each
			// is stored in whichever field is named here, whatever that field's name says.
			status.setText(filterResponse.get(i).req_date);
			status.setTextColor(Color.BLACK);
			status.setTextSize(12);
			status.setBackgroundResource(R.drawable.tableborder);
			status.setPadding(15, 5, 15, 5);
			status.setLayoutParams(new TableRow.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			status.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			tr.addView(status);

			customername = new TextView(getActivity());
			customername.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
			customername.setPaintFlags(customername.getPaintFlags()
					| Paint.UNDERLINE_TEXT_FLAG);
			// req_member_id is filled from ParentSession.Reportref_id, so this underlined blue
			// cell sits under the REF ID header.
			customername.setText(filterResponse.get(i).req_member_id);
			customername.setTextSize(12);

			customername.setBackgroundResource(R.drawable.tableborder);
			customername.setTextColor(Color.BLUE);
			customername.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			customername.setLayoutParams(new TableRow.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			customername.setPadding(15, 5, 15, 5);
			tr.addView(customername);

			Complaintno = new TextView(getActivity());
			Complaintno.setText(filterResponse.get(i).req_number);
			Complaintno.setTextSize(12);
			Complaintno.setBackgroundResource(R.drawable.tableborder);
			Complaintno.setPadding(15, 5, 15, 5);
			Complaintno.setTextColor(Color.BLACK);
			Complaintno.setLayoutParams(new TableRow.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			Complaintno.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			tr.addView(Complaintno);

			Complaintdate = new TextView(getActivity());
			Complaintdate.setText(filterResponse.get(i).req_amount);
			Complaintdate.setTextSize(12);
			Complaintdate.setBackgroundResource(R.drawable.tableborder);
			Complaintdate.setPadding(15, 5, 15, 5);
			Complaintdate.setTextColor(Color.BLACK);
			Complaintdate.setLayoutParams(new TableRow.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			Complaintdate.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			tr.addView(Complaintdate);

			Comp_attending_date = new TextView(getActivity());
			Comp_attending_date.setText(filterResponse.get(i).req_status);
			Comp_attending_date.setTextColor(Color.BLACK);
			Comp_attending_date.setTextSize(12);
			Comp_attending_date.setBackgroundResource(R.drawable.tableborder);
			Comp_attending_date.setPadding(15, 5, 15, 5);
			Comp_attending_date.setLayoutParams(new TableRow.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			Comp_attending_date.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			tr.addView(Comp_attending_date);

			Comp_closing_date = new TextView(getActivity());
			Comp_closing_date.setText(filterResponse.get(i).req_remark);
			Comp_closing_date.setTextColor(Color.BLACK);
			Comp_closing_date.setTextSize(12);
			Comp_closing_date.setBackgroundResource(R.drawable.tableborder);
			Comp_closing_date.setPadding(15, 5, 15, 5);
			Comp_closing_date.setLayoutParams(new TableRow.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			Comp_closing_date.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			tr.addView(Comp_closing_date);

			ShapeDrawable border = new ShapeDrawable(new RectShape());
			border.getPaint().setStyle(Paint.Style.STROKE);
			border.getPaint().setColor(Color.LTGRAY);
			tl.addView(tr, new TableLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.date_sort:
			if (!selectedArrow) {
				selectedArrow = true;
				tl.removeAllViews();
				Collections.sort(filterResponse, new Comparator<FilterResponse>() {
					public int compare(FilterResponse obj1,
							FilterResponse obj2) {
						// String.compareTo orders by character code and is case-sensitive, so
						// "PENDING" comes before "REFUNDED", which comes before "SUCCESS". A null
						// req_status throws here.
						return obj1.req_status.compareTo(obj2.req_status);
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
		}
	}

	/**
	 * Swapping the arguments reverses the comparison, giving "SUCCESS", then "REFUNDED", then
	 * "PENDING".
	 */
	private void sortBalanceinDec() {
		Collections.sort(filterResponse, new Comparator<FilterResponse>() {
			public int compare(FilterResponse obj1,
					FilterResponse obj2) {
				return obj2.req_status.compareTo(obj1.req_status);
			}
		});
	}

	/**
	 * Runs the web request off the main thread, then acts on the result string back on the main
	 * thread. URL, context and parameters are kept so that Retry can build an identical task,
	 * because one AsyncTask instance can be executed only once.
	 */
	public class BackGroundTask extends AsyncTask<String, Context, String> {
		List<NameValuePair> postparams = new ArrayList<NameValuePair>();
		String URL = null;
		private Context mContext;

		public BackGroundTask(String url, Context context,
				List<NameValuePair> params) {
			this.URL = url;
			mContext = context;
			postparams = params;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (URL
					.trim()
					.equals("https://starec.example/android/andr_request_status.php")) {
			}
		}

		@Override
		protected String doInBackground(String... params) {
			// "FAILURE" is only the starting value. The method returns "FAILURE1" when the task
			// was cancelled before it ran, otherwise whatever getOfferDetails returns.
			String Str = "FAILURE";
			if (isCancelled())
				Str = "FAILURE1";
			else {
				ParentsWebService aWebService = new ParentsWebService(URL,
						postparams, null);
				Str = aWebService.getOfferDetails();
			}
			return Str;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			System.out.println("result" + result);
			// A fragment no longer shown gets neither the failure dialog nor the table; only the
			// orientation lock is released.
			if (getActivity() == null) {
				if (mContext instanceof Activity) {
					((Activity) mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
				}
				return;
			}
			// "FAILURE1" leaves the screen as it is. So does any value other than the three
			// checked here, and in that case the orientation also stays pinned.
			if (result.trim().equals("FAILURE1")) {
			} else if (result.trim().equals("FAILURE")) {
				final AlertDialog alertDialog = new AlertDialog.Builder(
						mContext).create();
				alertDialog.setTitle("Failed!");
				alertDialog.setMessage("Error occured");
				alertDialog.setButton2("Retry",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								// Starts a new task rather than re-running this one, with the same
								// URL, context and parameters.
								new BackGroundTask(URL, mContext, postparams)
										.execute();
								alertDialog.dismiss();
								getActivity().setRequestedOrientation(
										ActivityInfo.SCREEN_ORIENTATION_SENSOR);
							}
						});
				alertDialog.setButton("Cancel",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								alertDialog.dismiss();
								getActivity().setRequestedOrientation(
										ActivityInfo.SCREEN_ORIENTATION_SENSOR);
							}
						});
				alertDialog.show();
			} else if ((result.trim().equals("SUCCESS"))
					&& (URL.trim()
							.equals("https://starec.example/android/andr_request_status.php"))) {
				// The table is looked up again in the activity's view tree, which holds the
				// fragment's inflated layout.
				tl = (TableLayout) getActivity().findViewById(
						R.id.maintable_reqstatus);
				
				addHeaders();
				 report_Date = ParentSession.ReportDate;
				 report_RefId = ParentSession.Reportref_id;
				 report_Number = ParentSession.Reportnumber;
				 report_Amount = ParentSession.ReportAmount;
				 report_Status = ParentSession.ReportStatus;
				 report_Remark = ParentSession.ReportRemarks;
				// The loop runs report_RefId.size() times and reads the other five lists at the
				// same index. Each element is added to filterResponse without clearing it first.
				for(int i=0;i<report_RefId.size();i++)
				 {
					 FilterResponse f=new FilterResponse();
					
					
					 f.req_date=report_Date.get(i);
					 f.req_member_id=report_RefId.get(i);
					 f.req_number=report_Number.get(i);
					 f.req_amount=report_Amount.get(i);
					 f.req_status=report_Status.get(i);
					 f.req_remark=report_Remark.get(i);
					 filterResponse.add(f);
				 }
				// Sets the initial state to descending status order, which matches selectedArrow
				// being false and the down-triangle button.
				selectedArrow=false;
				sortBalanceinDec();
				addData();
				
				// Releases the orientation pinned in onCreateView once the table has been drawn.
				getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
			}
		}
	}
}
