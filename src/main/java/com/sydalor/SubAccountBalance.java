/*
 * Shows a table of sub-account member IDs, names and balances for the logged-in member, whose
 * details come from the LOGIN preferences. onCreateView shows a progress dialog and locks the
 * orientation. After a three-second pause on a worker thread, it starts BackGroundTask, which
 * posts the member id to the backend. On a SUCCESS reply, onPostExecute copies the parallel static
 * lists in ParentSession into filterResponse, sorts them by member id descending, and draws the
 * header and rows; a FAILURE reply offers Retry or Cancel. The two header arrow buttons re-sort
 * filterResponse in place and redraw the whole table, with selectedArrow and selectedId
 * remembering each column's direction.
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
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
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

public class SubAccountBalance extends Fragment {

	
	// info variable
		SharedPreferences prefsloginsepearte;
		/**
		 * Sort direction flags for the balance and member-id columns. True means the column was
		 * last sorted ascending, and addHeaders then shows the up arrow; false, the default, shows
		 * the down arrow.
		 */
		boolean selectedArrow,selectedId;
		Button sortingButton,sortById;	
		/**
		 * Rows currently shown in the table. The sort methods reorder it in place and addData
		 * reads it, so any reorder must be followed by a full redraw.
		 */
		List<FilterResponse> filterResponse;
		/**
		 * Session values read from the LOGIN preferences in onCreateView; of these, only idset is
		 * sent to the server, as the memid parameter.
		 */
		String nameset,mobileset,balanceset, idset,typeset;
		String parentset;
		

		/**
		 * Holds the header row followed by one row per entry; it is cleared with removeAllViews
		 * before each redraw.
		 */
		TableLayout tl;
		TableRow tr;
		TextView slno;
		TextView customername;
		TextView Complaintdate;
		TextView Details;
		TextView status;
		TextView Complaintno;
		TextView NoData;
		String[] ComplaintDate;
		String[] details;
		String[] Status;
		String[] Comp_Closing_date;
		String[] Comp_Attend_date;
		TextView Comp_attending_date;
		TextView Comp_closing_date;
		String returnString;
		ProgressDialog progressDialog;
		/**
		 * Task started by the worker thread in onCreateView; the Retry button starts a fresh task
		 * rather than reusing this one.
		 */
		BackGroundTask mTask = null;
		JSONObject json_data;
		/**
		 * Parallel lists taken from ParentSession on success, where entry i of each list describes
		 * the same member. The loop over balMemberId needs the other two lists to be at least as
		 * long.
		 */
		ArrayList<Integer> balMemberId;
		 ArrayList<String> balName ;
		ArrayList<Integer> balBalance ;
		ArrayList<ParentSession> parentSession;
		
		 // back key moves the task to the background instead of leaving
	    public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			getActivity().moveTaskToBack(true);

		}else{
			// Any other key, or a repeated back press, is passed on to the hosting activity's
			// onKeyDown.
			result = super.getActivity().onKeyDown(keyCode, event);
		}
		return result;
	}

		 
		 @Override
		 public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
				 final Bundle savedInstanceState){
			 View rootView = inflater.inflate(R.layout.sub_acc_balance, container,false);
			 tl=(TableLayout) rootView.findViewById(R.id.maintablebalance);
			 // Reads the logged-in member's details; any missing key yields null.
			 prefsloginsepearte =getActivity().getSharedPreferences("LOGIN", getActivity().MODE_PRIVATE);
				nameset = prefsloginsepearte.getString("name", null);
				balanceset=prefsloginsepearte.getString("balance", null);
				mobileset=prefsloginsepearte.getString("mobile", null);
				idset=prefsloginsepearte.getString("id", null);
				typeset=prefsloginsepearte.getString("type", null);
				parentset=prefsloginsepearte.getString("parent", null);
				 // All lists start empty each time the view is created, so rows from an earlier
				 // view are not carried over.
				 filterResponse =new ArrayList<FilterResponse>();
				 parentSession = new ArrayList<ParentSession>();
				 balMemberId=new ArrayList<Integer>();
				 balName= new ArrayList<String>();
				 balBalance = new ArrayList<Integer>();
				 // The dialog is dismissed once the worker thread has paused and started the task,
				 // not when the request completes.
				 progressDialog =  ProgressDialog.show(getActivity(), "","Processing...");
				 
				 // Locks the current orientation while loading. The success
				 // and dialog paths later restore the sensor orientation.
				 if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
					 getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
					}
					else{
						getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
					}
				 // The worker thread waits three seconds, then builds the memid post parameter and
				 // starts BackGroundTask. Any exception is only logged, and the progress dialog is
				 // dismissed either way.
				 Thread background = new Thread() {
					 public void run() {
						 try {
							// Thread will sleep for 3 seconds
							 sleep(3000);
							

							 ArrayList<NameValuePair> postParameters = new ArrayList<NameValuePair>();
							 postParameters.add(new BasicNameValuePair("memid",idset));
							 Log.e("oncrate","-->");
		
							 mTask = new BackGroundTask("https://backend.example/android/andr_sub_acc_balance.php",getActivity(),postParameters);
							 mTask.execute();
							 
						 } catch (Exception e) {
							 Log.e("tag", e.getMessage());
						 }
						 // dismiss the progressbar after 3 seconds
						 progressDialog.dismiss();

					 }
				 };
				 // start thread
				 background.start();
			return rootView;
		 }

		 /**
		  * Builds the header row of four cells: serial number, member id with its sort button,
		  * name, and balance with its sort button. The arrow image on each button is picked from
		  * selectedId and selectedArrow, so callers flip the flag before calling this to show the
		  * new direction. The row is appended to tl, so the table must be empty first for the
		  * header to appear on top.
		  */
		 @SuppressLint("NewApi")
			public void addHeaders(){
				tr = new TableRow(getActivity());
				tr.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
				tr.setBackgroundResource(R.drawable.tableborder);


				TextView slNo = new TextView(getActivity());
				slNo.setText("Sl.NO");				
				slNo.setTextColor(-65536);
				slNo.setTextSize(16);
				slNo.setBackgroundResource(R.drawable.tableborder);
				slNo.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
				slNo.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				slNo.setPadding(15, 7, 15, 7);
				tr.addView(slNo);
				 
				LinearLayout CompcloseCoreLayout = new LinearLayout(getActivity());
				CompcloseCoreLayout.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				CompcloseCoreLayout.setBackgroundResource(R.drawable.tableborder);
				


				
				TextView Comp_closing_dateTV = new TextView(getActivity());
				Comp_closing_dateTV.setText("MEMBER ID");
				Comp_closing_dateTV.setTextColor(-65536);
				Comp_closing_dateTV.setTextSize(16);
				Comp_closing_dateTV.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				Comp_closing_dateTV.setPadding(15, 7, 15, 5);
                Comp_closing_dateTV.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
				CompcloseCoreLayout.addView(Comp_closing_dateTV);
				
				 // A new button is made on every redraw; clicking it sorts by member id and
				 // rebuilds the table.
				 sortById = new Button(getActivity());
				sortById.setId(R.id.mem_id_sort);
				if(selectedId){
				  sortById.setBackgroundResource(R.drawable.uptriangle1);
				}else{
					sortById.setBackgroundResource(R.drawable.downtriangle1);
				}
				// Fixed 35-pixel square sized for the arrow image.
				sortById.setLayoutParams(new LayoutParams(35, 35));
				sortById.setOnClickListener(new OnClickListener() {

				   @Override
				   public void onClick(View v) {
				   sortMemeberId();
				   }
				});
				sortById.setPadding(15, 7, 15, 5);

				CompcloseCoreLayout.addView(sortById);

				tr.addView(CompcloseCoreLayout);
				TextView customername = new TextView(getActivity());
				customername.setText("NAME");	
				customername.setTextColor(-65536);
				customername.setTextSize(16);
				customername.setBackgroundResource(R.drawable.tableborder);
				customername.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
				customername.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				customername.setPadding(15, 7, 15, 7);
				tr.addView(customername);
				
				LinearLayout CompAttendCoreLayout = new LinearLayout(getActivity());
				CompAttendCoreLayout.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				CompAttendCoreLayout.setBackgroundResource(R.drawable.tableborder);

				TextView Compdate = new TextView(getActivity());
				Compdate.setText("BALANCE");	
				Compdate.setTextColor(-65536);
				Compdate.setTextSize(16);
				Compdate.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				Compdate.setPadding(15, 7, 15, 5);
				Compdate.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
				CompAttendCoreLayout.addView(Compdate);
				// Kept in a field so addData can hide this balance button when there are no rows.
				sortingButton = new Button(getActivity());
				sortingButton.setId(R.id.btn_sort);
				if(selectedArrow){
				  sortingButton.setBackgroundResource(R.drawable.uptriangle1);
				}else{
					sortingButton.setBackgroundResource(R.drawable.downtriangle1);
				}
				sortingButton.setLayoutParams(new LayoutParams(35, 35));
				sortingButton.setOnClickListener(new OnClickListener() {

				   @Override
				   public void onClick(View v) {
					   sortBalance();
				   }
				});
				sortingButton.setPadding(15, 7, 15, 5);

				CompAttendCoreLayout.addView(sortingButton);

				tr.addView(CompAttendCoreLayout);
				tl.addView(tr, new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

			}

			/**
			 * Appends one row per entry of filterResponse, numbering the rows from 1 in list
			 * order, so serial numbers follow the current sort rather than staying with a member.
			 * With an empty list, it hides the balance sort button and shows the activity's
			 * no-data text instead. It must run after addHeaders, which creates the sortingButton
			 * it may hide.
			 */
			@SuppressLint("NewApi")
			public void addData(){
				if(filterResponse.size()==0){
					sortingButton.setVisibility(View.INVISIBLE);
					NoData = (TextView) getActivity().findViewById(R.id.bnodataCoutput);  
					NoData.setVisibility(View.VISIBLE);
					NoData.setTextColor(Color.BLUE);
					NoData.setBackgroundResource(R.drawable.tableborder); 
					NoData.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
					NoData.setText("No Data Found");
				}
				for(int i=0;i<filterResponse.size();i++){


				tr = new TableRow(getActivity());
				tr.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
				tr.setBackgroundResource(R.drawable.tableborder);
				// Example: the third entry (i = 2) gets serial number 3.
				int autoincre=i+1;
				slno = new TextView(getActivity());
				slno.setText(Integer.toString(autoincre));				
				slno.setTextColor(Color.BLACK);
				slno.setTextSize(12);
				slno.setBackgroundResource(R.drawable.tableborder);
				slno.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
				slno.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				slno.setPadding(15, 5, 15, 5);
				tr.addView(slno);

				
				Comp_closing_date = new TextView(getActivity());
				// Member id and balance are shown with String.valueOf, so a null field would
				// appear as the text null.
				Comp_closing_date.setText( String.valueOf(filterResponse.get(i).b_MemberId) );
				Comp_closing_date.setTextColor(Color.BLACK);
				Comp_closing_date.setTextSize(12);
				Comp_closing_date.setBackgroundResource(R.drawable.tableborder);
				Comp_closing_date.setPadding(15, 5, 15, 5);
				Comp_closing_date.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				Comp_closing_date.setTypeface(Typeface.DEFAULT, Typeface.BOLD);

				tr.addView(Comp_closing_date);

				 customername = new TextView(getActivity());
				customername.setText( filterResponse.get(i).b_name );
				customername.setTextSize(12);
				customername.setBackgroundResource(R.drawable.tableborder); 
				customername.setTextColor(Color.BLACK);
				customername.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
				customername.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				customername.setPadding(15, 5, 15, 5);

				tr.addView(customername);

				
				 Complaintno = new TextView(getActivity());
				Complaintno.setText( String.valueOf( filterResponse.get(i).b_balance ));
				Complaintno.setTextSize(12);
				Complaintno.setBackgroundResource(R.drawable.tableborder); 
				Complaintno.setPadding(15, 5, 15, 5);
				Complaintno.setTextColor(Color.BLACK);
				Complaintno.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				Complaintno.setTypeface(Typeface.DEFAULT, Typeface.BOLD);

				tr.addView(Complaintno);

				
				ShapeDrawable border = new ShapeDrawable (new RectShape());

				border.getPaint().setStyle(Paint.Style.STROKE);
				border.getPaint().setColor(Color.LTGRAY);

				tl.addView(tr, new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
				}

			}
			 
			/**
			 * Toggles the balance column. The first click (selectedArrow false) sorts ascending
			 * and sets the flag; the next sorts descending through sortBalanceInDec and clears it.
			 * The flag changes before addHeaders, so the rebuilt button shows the matching arrow.
			 * Example: balances 50, 10, 30 become 10, 30, 50, then 50, 30, 10 on the next click.
			 */
			public void sortBalance(){
				if (!selectedArrow) {
					selectedArrow=true;
					// The table is emptied before redrawing, since addHeaders and addData only
					// append.
					tl.removeAllViews();
					Collections.sort(filterResponse ,new Comparator<FilterResponse>()
					{
						@Override
						public int compare(FilterResponse lhs, FilterResponse rhs) {
							return lhs.b_balance.compareTo(rhs.b_balance);
						}
					});
					addHeaders();
					addData();
				} else {
					selectedArrow=false;
					tl.removeAllViews();
					sortBalanceInDec();
                 addHeaders();
					addData();
				}
			
			}
			
			/**
			 * Same toggle for member ids, driven by selectedId. Loading leaves the list descending
			 * by id with selectedId false, so the first click gives ascending order.
			 */
			public void sortMemeberId(){
				if (!selectedId) {
					selectedId=true;
					tl.removeAllViews();
					Collections.sort(filterResponse ,new Comparator<FilterResponse>()
					{
						@Override
						public int compare(FilterResponse lhs, FilterResponse rhs) {
							return lhs.b_MemberId.compareTo(rhs.b_MemberId);
						}
					});
					addHeaders();
					addData();
				} else {

					selectedId=false;
					tl.removeAllViews();
					sortMemberId();
					addHeaders();
					addData();
				}
			
			}
			
			/**
			 * Sorts filterResponse by balance, largest first, by swapping the arguments to
			 * compareTo; it does not redraw the table.
			 */
			public void sortBalanceInDec(){
				Collections.sort(filterResponse ,new Comparator<FilterResponse>()
				{
					@Override
					public int compare(FilterResponse lhs, FilterResponse rhs) {
						return rhs.b_balance.compareTo(lhs.b_balance);
					}
				});
			
			}
			
			/**
			 * Sorts filterResponse by member id, largest first, without redrawing; onPostExecute
			 * uses it for the initial order.
			 */
			public void sortMemberId(){
				Collections.sort(filterResponse ,new Comparator<FilterResponse>()
				{
					@Override
					public int compare(FilterResponse lhs, FilterResponse rhs) {
						return rhs.b_MemberId.compareTo(lhs.b_MemberId);
					}
				});
				
			}
		
		
			/**
			 * Posts the parameters to the given URL off the UI thread through ParentsWebService
			 * and acts on the status string it returns. On SUCCESS, the row data is read from
			 * ParentSession's static lists rather than from the returned string.
			 */
			public class BackGroundTask extends AsyncTask<String, Context, String> {
				private Context mContext;
				String URL = null;
				List<NameValuePair> postparams = new ArrayList<NameValuePair>();

				public BackGroundTask(final String url, final Context context,
						List<NameValuePair> postParameters) {
					URL=url;
					mContext=context;
					postparams=postParameters;
				}

				@Override
				protected void onPreExecute() {
					super.onPreExecute();
					if (URL.trim().equals("https://backend.example/android/andr_sub_acc_balance.php")) {
						
					}
				}
		
				@Override
				protected String doInBackground(final String... params) {
					String aStatus;
					// A cancelled task skips the request. Android calls onCancelled rather than
					// onPostExecute for a cancelled task, and onPostExecute ignores FAILURE1 in
					// any case.
					if (isCancelled()) {
						aStatus = "FAILURE1";
					}
			
					else {
						Log.e("bg","url-->"+URL+postparams);
						final ParentsWebService aWebService = new ParentsWebService(URL, postparams,null);

						// Blocks on the network call; onPostExecute matches the returned string
						// against FAILURE and SUCCESS.
						aStatus = aWebService.getOfferDetails();
					}

					return aStatus;
				}

				@Override
				protected void onPostExecute(final String result) {
					super.onPostExecute(result);
					// If the fragment is no longer attached, nothing is drawn. Only the
					// orientation lock is released, and only when the saved context is an
					// activity.
					if (getActivity() == null || mContext == null) {
						if (mContext instanceof Activity) {
							((Activity) mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
						}
						return;
					}
						Log.e("post","result"+result);
					System.out.println("post execute result"+result);
					final AlertDialog alertDialog;
					Log.e("success result balance","--->"+ParentSession.subaccName+ParentSession.subaccBalance+ParentSession.subaccName);
					// Statuses other than FAILURE and SUCCESS fall through with no dialog and no
					// table.
					if (!result.trim().equals("FAILURE1")) {
						if (result.trim().equals("FAILURE")) {

							alertDialog = new AlertDialog.Builder(mContext)
									.create();
							alertDialog.setTitle("Failed!");
							alertDialog.setMessage("Error occured");
							alertDialog.setButton2("Retry",
									new DialogInterface.OnClickListener() {

									

										@Override
										public void onClick(
												final DialogInterface dialog,
												final int which) {
													
											// Retry runs a fresh task with the same URL, context
											// and parameters, because an AsyncTask can execute
											// only once.
											new BackGroundTask(
													URL, mContext,postparams)
													.execute();
											alertDialog.dismiss();
											getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
										}

									});
							alertDialog.setButton("Cancel",
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(
												final DialogInterface dialog,
												final int which) {
											alertDialog.dismiss();
											getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
										}
									});
							alertDialog.show();
						}
						else if (result.trim().equals("SUCCESS")) {
							if (URL.trim().equals("https://backend.example/android/andr_sub_acc_balance.php")) {
								 // The table is looked up again from the activity because this
								 // callback can run after onCreateView; the check at the top has
								 // already returned if the fragment is detached.
								 tl=(TableLayout) getActivity().findViewById(R.id.maintablebalance);
						
								addHeaders();
						    	Log.e("success result","--->"+ParentSession.subaccName+ParentSession.subaccBalance+ParentSession.subaccName);
								 // These lists are shared static state filled by the web service
								 // call; the loop below pairs their entries by index.
								 balMemberId = ParentSession.Memberid;
								  balName = ParentSession.subaccName;
								 balBalance = ParentSession.subaccBalance;
								 for (int i = 0; i < balMemberId.size(); i++) {
										FilterResponse f = new FilterResponse();
										f.b_MemberId = balMemberId.get(i);
										f.b_name=balName.get(i);
										f.b_balance=balBalance.get(i);
										// Entries are appended, so filterResponse must be empty
										// beforehand or rows would repeat.
										filterResponse.add(f);
									}
								 // The initial order is member id descending. selectedArrow is
								 // reset so the balance button's first click sorts ascending.
								 selectedArrow=false;
								 sortMemberId();
								 addData();
								 getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
							}
					
						}
				
					}
					
				}
			}


}
