/*
 * Shows a member's sub-accounts as a table that is built row by row in code after a server call.
 * onCreateView shows a progress dialog, locks the orientation and starts a thread that waits three
 * seconds, then runs BackGroundTask with the session's member id as the memid post parameter. The
 * task fetches through ParentsWebService on a worker thread and reads the returned status string
 * on the main thread. SUCCESS makes addHeaders and then addData fill the table from lists held in
 * ParentSession, and FAILURE opens a dialog offering a retry.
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
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TableRow.LayoutParams;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class SubAccountDetails extends Fragment{
	
	/**
	 * Per-column arrays filled by addData, and their names do not match their content: S1No holds
	 * Mem_id, cusname accname, complaintno accmobile, ComplaintDate acctype and Comp_Attend_date
	 * accstatus.
	 */
	String[] S1No,cusname,complaintno,ComplaintDate, Status, Comp_Attend_date, Comp_Closing_date, details;
	String returnString;
	/**
	 * Reused for every row that is built, so after addHeaders or addData it points at the last row
	 * added.
	 */
	TableRow tr;
	/**
	 * Cell views are overwritten for every data row, so only the last row's cells stay referenced
	 * here.
	 */
	TextView slno,customername,Complaintno, Complaintdate, Comp_attending_date, status, Details, Comp_closing_date, NoData;
	/**
	 * Table that receives the rows; it is set from the inflated layout and set again from the
	 * activity's view tree just before rows are added.
	 */
	TableLayout tl;
	ProgressDialog progressDialog;
	JSONObject json_data;
	/**
	 * Task started by the loader thread; a retry from the failure dialog starts its own task and
	 * leaves this field unchanged.
	 */
	BackGroundTask mTask = null;
	
	
	/**
	 * A single back press (repeat count 0) sends the whole task to the background instead of
	 * leaving the screen and returns true to mark the key handled. Every other key, including a
	 * held back key, goes to the activity's onKeyDown, and its answer is returned.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean channelUp = true;
		if ((keyCode==KeyEvent.KEYCODE_BACK) &&(event.getRepeatCount() == 0)) {
			getActivity().moveTaskToBack(true);
		}
		else{
			channelUp = super.getActivity().onKeyDown(keyCode, event);
		} 
		    return channelUp;
		}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// attachToRoot is false because the fragment's container adds the returned view itself.
		View rootView = inflater.inflate(R.layout.sub_acc_details, container,false); 		
		tl = (TableLayout) rootView.findViewById(R.id.maintableacc);
		// Shown here on the main thread and dismissed from the loader thread as soon as the task
		// is started, so it covers the three-second wait, not the network request.
		progressDialog  = ProgressDialog.show(getActivity(), "", "Processing...");
	
		 // Pins the current orientation, so a rotation during loading does not
		 // rebuild the fragment; the lock is lifted to SENSOR only after SUCCESS or after a button
		 // on the failure dialog.
		 if (getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT)
		    { getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		    } else 
		    {
		    	 getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		    }
			
			// Read here on the main thread: after the wait the fragment may be detached.
			final Activity activity = getActivity();
			// Runs off the main thread so the three-second wait does not block the UI.
			Thread gpsthread = new Thread() {

				@Override
				public void run() {

					try {

						// Waits 3000 ms before the request. An interrupt jumps to the catch, skips
						// the request, and still reaches the dismiss below.
						sleep(3000);

						List<NameValuePair> postparams = new ArrayList<NameValuePair>();
						// The member id comes from the shared session, and the server receives it
						// under the key memid.
						postparams.add(new BasicNameValuePair("memid",ParentSession.id));

						System.out.println("resultsuccess");
						mTask = new BackGroundTask("https://portal.example/android/andr_sub_acc_details.php", activity,postparams);
						// doInBackground then runs on a worker thread and onPostExecute on the
						// main thread.
						mTask.execute();

					} catch (Exception e) {
						Log.e("tag", e.getMessage());
					}

					// Reached whether or not the task was started, so the progress dialog never
					// stays open after the wait.
					progressDialog.dismiss();

				}

			};

			gpsthread.start();

			
			return rootView;	
}
	
	/**
	 * Appends one header row of six bold red cells in the same order as the cells addData puts in
	 * each row: serial number, member id, name, mobile, type, status. Nothing clears the table
	 * first, so each call adds a further header row.
	 */
	@SuppressLint("NewApi") 
	public void addHeaders(){
		
		
		/** Create a TableRow dynamically **/
		tr = new TableRow(getActivity());
		tr.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
		tr.setBackgroundResource(R.drawable.tableborder);


		/** Creating a TextView to add to the row **/
		TextView slNo = new TextView(getActivity());
		slNo.setText("Sl.NO");
		slNo.setTextColor(Color.RED);
		slNo.setTextSize(16);
		slNo.setBackgroundResource(R.drawable.tableborder);
		slNo.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		slNo.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
		slNo.setPadding(15, 5, 15, 5);
		tr.addView(slNo);  // Adding textView to tablerow.

		TextView compNo = new TextView(getActivity());
		compNo.setText("MEMBER ID");
		compNo.setTextColor(Color.RED);
		compNo.setTextSize(16);
		compNo.setBackgroundResource(R.drawable.tableborder);
		compNo.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,	LayoutParams.WRAP_CONTENT));
		compNo.setPadding(15, 5, 15, 5);
		compNo.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		tr.addView(compNo); // Adding textView to tablerow.

		TextView customerName = new TextView(getActivity());
		customerName.setText("NAME");
		customerName.setTextColor(Color.RED);
		customerName.setTextSize(16);
		customerName.setBackgroundResource(R.drawable.tableborder);
		customerName.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		customerName.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
		customerName.setPadding(15, 5, 15, 5);
		tr.addView(customerName);		

		TextView Compdate = new TextView(getActivity());
		Compdate.setText("MOBILE");
		Compdate.setTextColor(Color.RED);
		Compdate.setTextSize(16);
		Compdate.setBackgroundResource(R.drawable.tableborder);		
		Compdate.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
		Compdate.setPadding(15, 5, 15, 5);
		Compdate.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		tr.addView(Compdate);  // Adding textView to tablerow.
		
		TextView CompAttendDate = new TextView(getActivity());
		CompAttendDate.setText("TYPE");
		CompAttendDate.setTextColor(Color.RED);
		CompAttendDate.setTextSize(16);
		CompAttendDate.setBackgroundResource(R.drawable.tableborder);
		CompAttendDate.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
		CompAttendDate.setPadding(15, 5, 15, 5);
		CompAttendDate.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		tr.addView(CompAttendDate);  // Adding textView to tablerow.		
		
		TextView remarks = new TextView(getActivity());
		remarks.setText("STATUS");
		remarks.setTextColor(Color.RED);
		remarks.setTextSize(16);		
		remarks.setBackgroundResource(R.drawable.tableborder);
		remarks.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
		remarks.setPadding(15, 5, 15, 5);
		remarks.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		tr.addView(remarks);  // Adding textView to tablerow.		
		
		// The row appears only once it is added to tl, so tl must be set before this method runs.
		tl.addView(tr, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
		
		
		
	}
	
	/**
	 * Copies the five session lists into arrays and adds one row per entry of Mem_id. The loop
	 * indexes the other four arrays with the same i, so each must be at least as long as Mem_id,
	 * or an ArrayIndexOutOfBoundsException stops the loop part way.
	 */
	@SuppressLint("NewApi") 
	public void addData(){

		S1No=ParentSession.Mem_id.toArray(new String[ParentSession.Mem_id.size()]);
		cusname = ParentSession.accname.toArray(new String[ParentSession.accname.size()]);
		complaintno=ParentSession.accmobile.toArray(new String[ParentSession.accmobile.size()]);
		ComplaintDate=ParentSession.acctype.toArray(new String[ParentSession.acctype.size()]);
		Comp_Attend_date=ParentSession.accstatus.toArray(new String[ParentSession.accstatus.size()]);
		
		// With no member ids, the message view is looked up in the activity rather than the
		// fragment's root view and made visible. The loop then adds no rows, which leaves only the
		// header.
		if (S1No.length==0)
		{
			NoData=(TextView)getActivity().findViewById(R.id.nodataCoutput);
			NoData.setTextColor(Color.BLUE);
			NoData.setVisibility(View.VISIBLE);
			NoData.setBackgroundResource(R.drawable.tableborder);
			NoData.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			NoData.setText("No Data Found");
			
		}
		
		for (int i= 0; i< S1No.length; i++) {
			
			/** Create a TableRow dynamically **/
			tr = new TableRow(getActivity());
			tr.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
			tr.setBackgroundResource(R.drawable.tableborder);

			// Serial numbers start at 1: the entry at index 0 shows 1, and index 4 shows 5.
			int autoincre = i + 1;			

			/** Creating a TextView to add to the row **/
			slno = new TextView(getActivity());
			slno.setText(Integer.toString(autoincre));
			slno.setTextColor(Color.BLACK);
			slno.setTextSize(12);
			slno.setBackgroundResource(R.drawable.tableborder);			
			slno.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			slno.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
			slno.setPadding(15, 5, 15, 5);
			tr.addView(slno);  // Adding textView to tablerow.

			Comp_closing_date = new TextView(getActivity());
			// Second cell shows the member id, matching the MEMBER ID header.
			Comp_closing_date.setText(S1No[i]);
			Comp_closing_date.setTextColor(Color.BLACK);
			Comp_closing_date.setTextSize(12);
			Comp_closing_date.setBackgroundResource(R.drawable.tableborder);			
			Comp_closing_date.setPadding(15, 5, 15, 5);			
			Comp_closing_date.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
			Comp_closing_date.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			tr.addView(Comp_closing_date);  // Adding textView to tablerow.			

			customername = new TextView(getActivity());
			customername.setText(cusname[i]);
			customername.setTextSize(12);
			customername.setBackgroundResource(R.drawable.tableborder);
			customername.setTextColor(Color.BLACK);			
			customername.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			customername.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
			customername.setPadding(15, 5, 15, 5);
			tr.addView(customername);
			
			
			Complaintno = new TextView(getActivity());
			Complaintno.setText(complaintno[i]);
			Complaintno.setTextSize(12);
			Complaintno.setBackgroundResource(R.drawable.tableborder);	
			Complaintno.setPadding(15, 5, 15, 5);
			Complaintno.setTextColor(Color.BLACK);
			Complaintno.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
			Complaintno.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			tr.addView(Complaintno);
			
			
			Complaintdate = new TextView(getActivity());
			Complaintdate.setText(ComplaintDate[i]);
			Complaintdate.setTextSize(12);
			Complaintdate.setBackgroundResource(R.drawable.tableborder);
			Complaintdate.setPadding(15, 5, 15, 5);			
			Complaintdate.setTextColor(Color.BLACK);
			Complaintdate.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
			Complaintdate.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			tr.addView(Complaintdate);  // Adding textView to tablerow.
			
			
			Comp_attending_date = new TextView(getActivity());
			Comp_attending_date.setText(Comp_Attend_date[i]);
			// Only the exact, case-sensitive text Active is green; any other status, such as
			// active or Inactive, is red. A null status throws here.
			if(Comp_Attend_date[i].equals("Active")){
				Comp_attending_date.setTextColor(Color.GREEN);}
			else{
				Comp_attending_date.setTextColor(Color.RED);
			}
			Comp_attending_date.setTextSize(12);
			Comp_attending_date.setBackgroundResource(R.drawable.tableborder);
			Comp_attending_date.setPadding(15, 5, 15, 5);			
			Comp_attending_date.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
			Comp_attending_date.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			tr.addView(Comp_attending_date);  // Adding textView to tablerow.	
			
			
			
			ShapeDrawable border = new ShapeDrawable(new RectShape());
			border.getPaint().setStyle(Paint.Style.STROKE);
			border.getPaint().setColor(Color.LTGRAY);
			// Each row is added only after all six cells are in it, so the columns line up under
			// the header.
			tl.addView(tr, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
		}


	}

	/**
	 * Runs the request on a worker thread and turns the returned status string into UI on the main
	 * thread. It keeps the URL, context and post parameters so that Retry can build an identical
	 * task, because one AsyncTask instance can execute only once.
	 */
	public class BackGroundTask extends AsyncTask<String, Context, String> {

		/**
		 * The activity captured in onCreateView; it is used for the failure dialog and for
		 * releasing the orientation when the fragment is detached.
		 */
		private Context mContext;
		String URL = null;
		List<NameValuePair> postparams = new ArrayList<NameValuePair>();

		public BackGroundTask(String webaddr_Url, Context context,
				List<NameValuePair> params) {
			URL = webaddr_Url;
			mContext = context;
			this.postparams = params;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (URL.trim().equals("https://portal.example/android/andr_sub_acc_details.php")) {}
		}

		@Override
		protected String doInBackground(String... params) {
			String aStatus = "";
			// A task cancelled before the request returns FAILURE1, which onPostExecute ignores,
			// so no dialog or table appears.
			if (isCancelled()) {
				aStatus = "FAILURE1";
			} else {
				ParentsWebService aWebService = new ParentsWebService(URL,postparams, null);
				// The service answers with a status string; onPostExecute acts only on FAILURE and
				// SUCCESS, compared after trimming.
				aStatus = aWebService.getOfferDetails();
			}
			return aStatus;
		}

		@Override
		protected void onPostExecute(final String result) {
			super.onPostExecute(result);
			System.out.println("result" + result);
			Log.e("result  ", "---> " + result);
			// A fragment no longer shown gets neither the failure dialog nor the table; only the
			// orientation lock is released.
			if (getActivity() == null) {
				if (mContext instanceof Activity) {
					((Activity) mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
				}
				return;
			}
			
			// Results other than FAILURE and SUCCESS, including FAILURE1, change nothing on
			// screen.
			if (!result.trim().equals("FAILURE1")) {
				if (result.trim().equals("FAILURE")) {
					// Built on the stored context rather than getActivity.
					final AlertDialog alertDialog = new AlertDialog.Builder(
							mContext).create();

					alertDialog.setTitle("Failed!");
					alertDialog.setMessage("Error occured");

					alertDialog.setButton2("Retry",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {

									// A new task with the same URL, context and parameters,
									// because this one cannot execute again. The orientation is
									// unlocked right after, so the retried request runs without
									// the lock.
									BackGroundTask mTask = new BackGroundTask(
											URL, mContext, postparams);
									mTask.execute();
									alertDialog.dismiss();
									getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);

								}
							});
					// Alert Dialog Button
					alertDialog.setButton("Cancel",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									alertDialog.dismiss();
									getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);

								}
							});
					alertDialog.show(); // Showing Alert Dialog
				} else if (result.trim().equals("SUCCESS")) {
					
					// Only this endpoint builds the table, and it is the only URL the fragment
					// passes to the task.
					if (URL.trim().equals("https://portal.example/android/andr_sub_acc_details.php")) {
			
						// Looked up again through the activity, so the rows go into the table that
						// is currently on screen.
						tl = (TableLayout) getActivity().findViewById(R.id.maintableacc);
						// The header row is added first and the data rows after it, so the header
						// stays at the top.
						addHeaders();
						addData();
						
						getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
						
					}
				}
			}

			
		}

	}	
}
