/*
 * Shows an account statement as a table with columns for serial number, date, description, credit,
 * debit and balance. onCreate reads the login values and the statement filter values from two
 * SharedPreferences files, then starts fullstatemt. That task posts the values to the server off
 * the main thread. Back on the UI thread, it parses the "Full Statement" array into
 * FullstatementClass rows and draws them through addHeaders and then addData. Tapping the date
 * header re-sorts the same list by date, alternating ascending and descending. A second path,
 * BackGroundTask, copies the parallel static lists of ParentSession into FilterResponse objects,
 * which the onClick sort buttons and sortDateInDec reorder; every re-sort clears the TableLayout
 * and adds the header row before the data rows.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FullStatementTable extends Activity implements View.OnClickListener {

	/**
	 * jsoner holds the raw server response written by fullstatemt.doInBackground and read by its
	 * onPostExecute; it stays null when the request yields nothing.
	 */
	JSONObject jsoner, json_data;
	TextView slno, Complaintno, customername, Complaintdate, Comp_attending_date, Comp_closing_date,dateforfullpayment;
	SharedPreferences prefsloginsepearte;
	String nameset, idset, mobileset, balanceset,typeset;
	TableRow tr;
	Button sortingButton, sortingDate;
	List<FilterResponse> filterResponse;
	String session;
	ProgressDialog pDialog;
	/**
	 * Endpoint that fullstatemt posts the statement filter to; BackGroundTask is given its URL by
	 * whoever constructs it instead.
	 */
	private static String url_balance = "https://www.gprs-portal.example/android/andr_full_statement_new.php";
	JSONParser updatedata = new JSONParser();
	String returnString;
	TableLayout tl;
	String mobno,fromdate,todate,autotext,type;
	/**
	 * Parallel lists filled from ParentSession on a BackGroundTask success; index i of each list
	 * describes the same transaction.
	 */
	ArrayList<String> S1No,cusname,ComplaintDate,Comp_Attend_date,Refid;
	ArrayList<String> complaintno;
	ArrayList<Integer> Comp_Closing_date;
	ArrayList<ParentSession> parentSession;
	/**
	 * List built by returnParsedJsonObject; parsedObject is assigned this same reference, so
	 * sorting jsonObject also reorders what addData draws.
	 */
	List<FullstatementClass> jsonObject;
	List<FullstatementClass> parsedObject;
	String[] Status, details;
	/**
	 * Direction flag for the date header: 1 means the next tap sorts ascending, 0 means the next
	 * tap sorts descending.
	 */
	int clickfordate=1;
	ProgressDialog progressDialog;
	String token,version,time;
	BackGroundTask mTask = null;
	TextView NoData,Details,status,refid;
	ImageView ascendingarrowdateformemberid;
	/**
	 * Toggle for the balance sort button: false means the next press sorts by ascending balance.
	 */
	boolean balanceSelect;
	/**
	 * Toggle for the date sort button: false means the next press sorts oldest first; it is reset
	 * to false after BackGroundTask sorts newest first.
	 */
	boolean selectedArrow;
	String parentset;

	/**
	 * Orders FullstatementClass rows by date string, newest first. The comparison is lexical and
	 * ignores case, so it matches chronological order only when every date shares one fixed-width,
	 * year-first layout.
	 */
	public static Comparator<FullstatementClass> StringNameDescComparator = new Comparator<FullstatementClass>() {
		@Override
		public int compare(FullstatementClass app1, FullstatementClass app2) {
			return app2.getDate().compareToIgnoreCase(app1.getDate());
		}
	};
	/**
	 * Same lexical date comparison as the comparator above with its arguments swapped, giving
	 * oldest first; for example "2020-01-05" sorts before "2020-03-01".
	 */
	public static Comparator<FullstatementClass> StringnameAscdupComparator = new Comparator<FullstatementClass>() {

		@Override
		public int compare(FullstatementClass app1, FullstatementClass app2) {
			return app1.getDate().compareToIgnoreCase(app2.getDate());
		}
	};

	/**
	 * Reads preferences, prepares empty lists and the table view, wires the date header toggle,
	 * then starts the network load. Any failure during setup is printed and swallowed, so the
	 * screen still opens.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fullstatement_table);
		try {
			// LOGIN preferences supply the member id (used as session), name, mobile, balance and
			// type; each is null when absent.
			prefsloginsepearte = getSharedPreferences("LOGIN", MODE_PRIVATE);
			nameset = prefsloginsepearte.getString("name", null);
			balanceset = prefsloginsepearte.getString("balance", null);
			mobileset = prefsloginsepearte.getString("mobile", null);
			idset = prefsloginsepearte.getString("id", null);
			typeset = prefsloginsepearte.getString("type", null);
			parentSession= new ArrayList<ParentSession>();
			filterResponse=new ArrayList<FilterResponse>();
			S1No = new ArrayList<String>();
			cusname = new ArrayList<String>();
			complaintno = new ArrayList<String>();
			ComplaintDate = new ArrayList<String>();
			Comp_Attend_date = new ArrayList<String>();
			Comp_Closing_date = new ArrayList<Integer>();
			Refid = new ArrayList<String>();
			parsedObject = new ArrayList<FullstatementClass>();
			tl = (TableLayout) findViewById(R.id.maintable1);
			ascendingarrowdateformemberid = (ImageView) findViewById(R.id.ascendingarrowdateformemberid);
			 // FULLSTATEMENT preferences carry the filter chosen on an earlier screen: mobile
			 // number, date range, the typed member text, type and time; all are sent with the
			 // request except type.
			 SharedPreferences prefs = getSharedPreferences("FULLSTATEMENT", MODE_PRIVATE);
			  mobno= prefs.getString("NUMBER", null);
			  fromdate = prefs.getString("FROMDATE", null);
			  todate = prefs.getString("TODATE", null);
			  autotext = prefs.getString("AUTOTEXT", null);
			  type = prefs.getString("TYPE", null);
			  time = prefs.getString("TIME", null);
			  dateforfullpayment = (TextView) findViewById(R.id.dateforfullpayment);
			 
				// The device token and version code come from the Sessiondata singleton and are
				// posted with the request.
				session = idset;
				token = Sessiondata.getInstance().getDevicetoken();
				version = Sessiondata.getInstance().getVersioncode();
			// Date header tap handler; it re-sorts jsonObject in place and rebuilds the whole
			// table, because TableLayout rows are not reordered by sorting the list.
			dateforfullpayment.setOnClickListener( new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try{
					// Worked example: clickfordate starts at 1, so the first tap sorts ascending,
					// shows the ascending arrow and sets 0; the second tap sorts descending, shows
					// the descending arrow and sets 1 again.
					if(clickfordate==1){
						Collections.sort(jsonObject,StringnameAscdupComparator);
						// Removing all views before addHeaders prevents a second header row and
						// duplicate data rows from stacking under the old ones.
						tl.removeAllViews();
						addHeaders();
						addData();
						clickfordate=0;
						ascendingarrowdateformemberid.setImageResource(R.drawable.ascendingarrow);
						
					} else if(clickfordate==0){
						Collections.sort(jsonObject,StringNameDescComparator);
						tl.removeAllViews();
						 addHeaders();//Add the table headers at run time..
					     addData(); //Add the data from the backgroundtask classes to stored it and display it
					      clickfordate=1;
					      ascendingarrowdateformemberid.setImageResource(R.drawable.descendingarrow);
						
					}
					}catch(Exception e){
						e.printStackTrace();
					}

				}
			});
			
				try{
					// Starts the asynchronous fetch; the table stays empty until its onPostExecute
					// runs on the UI thread.
					new fullstatemt().execute();
				}catch(Exception e){
					e.printStackTrace();
				}
		
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Builds one header row of six bold red cells in the same column order addData uses, and
	 * appends it to tl. Callers that rebuild the table must clear tl first.
	 */
	@SuppressLint("NewApi")
	public void addHeaders() {
		/** Create a TableRow dynamically **/
		tr = new TableRow(this);
		tr.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		tr.setBackgroundResource(R.drawable.tableborder);

		/** Creating a textview **/
		 TextView slNo= new TextView(this);
		 slNo.setText("Sl.NO");
		 slNo.setTextColor(Color.RED);
		 slNo.setTextSize(16);
		 slNo.setBackgroundResource(R.drawable.tableborder);
		 slNo.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		 slNo.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
		 slNo.setPadding(15,7, 15, 7);
		 tr.addView(slNo);
		 
		 // The DATE label sits inside its own bordered LinearLayout cell rather than directly in
		 // the row.
		 LinearLayout dlinearLayout = new LinearLayout(this);
			dlinearLayout.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
					TableRow.LayoutParams.WRAP_CONTENT));
			dlinearLayout.setBackgroundResource(R.drawable.tableborder);
			final TextView date = new TextView(this);
			date.setText("DATE");
			date.setTextColor(Color.RED);
			date.setTextSize(16);
			date.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
			date.setPadding(15, 7, 15, 5);
			date.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			
			dlinearLayout.addView(date);
			tr.addView(dlinearLayout);
		 
         TextView Compdate = new TextView(this);
       //Set some properties of the textview.
         Compdate.setText("DESCRIPTION");
         Compdate.setTextColor(Color.RED);
         Compdate.setTextSize(16);
         Compdate.setBackgroundResource(R.drawable.tableborder);
         Compdate.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
         Compdate.setPadding(15,7, 15, 7);
         Compdate.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
         tr.addView(Compdate);
		
		TextView CompAttendDate = new TextView(this);
        //Set some properties of the textview.
        CompAttendDate.setText("CREDIT");
        CompAttendDate.setTextColor(Color.RED);
        CompAttendDate.setTextSize(16);
        CompAttendDate.setBackgroundResource(R.drawable.tableborder);
        CompAttendDate.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
        CompAttendDate.setPadding(15,7, 15, 7);
        CompAttendDate.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        tr.addView(CompAttendDate);
		
		TextView remarks = new TextView(this);
        //Set some properties of the textview.
        remarks.setText("DEBIT");
        remarks.setTextColor(Color.RED);
        remarks.setTextSize(16);
        remarks.setBackgroundResource(R.drawable.tableborder);
        remarks.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
        remarks.setPadding(15,7, 15, 7);
        remarks.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        tr.addView(remarks);
        
        LinearLayout linearLayout = new LinearLayout(this);
		linearLayout.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
				TableRow.LayoutParams.WRAP_CONTENT));
		linearLayout.setBackgroundResource(R.drawable.tableborder);
		final TextView Balance = new TextView(this);
		Balance.setText("BALANCE");
		Balance.setTextColor(Color.RED);
		Balance.setTextSize(16);
		Balance.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
		Balance.setPadding(15, 7, 15, 5);
		Balance.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		
		linearLayout.addView(Balance);
		tr.addView(linearLayout);

		// The row is appended at the current end of tl, so it becomes the header only if tl was
		// empty when this was called.
		tl.addView(tr, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
	}

	/**
	 * Appends one row per parsedObject entry in list order, so it reflects whatever sort was last
	 * applied to that list. An empty list shows the "No Data Found" view instead and adds no rows.
	 */
	@SuppressLint("NewApi")
	public void addData() {

		// The NoData view comes from the layout and is only made visible here.
		if(parsedObject.size()==0){
			NoData= (TextView) findViewById(R.id.fnodataCoutput);
			NoData.setTextColor(Color.BLUE);
	         NoData.setVisibility(View.VISIBLE);
	         NoData.setBackgroundResource(R.drawable.tableborder);
	         NoData.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
	         NoData.setText("No Data Found");
	         
		}
		// The text views are created fresh for every row; the slno, Complaintno and similar fields
		// end up holding the cells of the last row drawn.
		for (int i = 0; i < parsedObject.size(); i++) {
			/** Create a TableRow dynamically **/
			tr = new TableRow(this);
			tr.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			tr.setBackgroundResource(R.drawable.tableborder);
			
			// Serial numbers come from position, not from the data: after a re-sort the first row
			// shown is always 1, whichever record it holds.
			int autoincre=i+1;
			 //Set some properties of the textview.
			slno = new TextView(this);
			slno.setText(Integer.toString(autoincre));
			slno.setTextColor(Color.BLACK);
			slno.setTextSize(12);
			slno.setBackgroundResource(R.drawable.tableborder);
			slno.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			slno.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
			slno.setPadding(15, 5, 15, 5);
		    tr.addView(slno);
		    
		 
			Complaintno = new TextView(this);
            // Column order matches addHeaders: date, description, credit, debit, then balance.
            Complaintno.setText(parsedObject.get(i).getDate());
            Complaintno.setTextSize(12);
			Complaintno.setBackgroundResource(R.drawable.tableborder);
            Complaintno.setPadding(15, 5, 15, 5);
            Complaintno.setTextColor(Color.BLACK);
            Complaintno.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
            Complaintno.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            tr.addView(Complaintno);
            

			customername = new TextView(this);
			customername.setText(parsedObject.get(i).getDesc());
			customername.setTextSize(12);
			customername.setBackgroundResource(R.drawable.tableborder);
			customername.setTextColor(Color.BLACK);
			customername.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            customername.setLayoutParams( new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
            customername.setPadding(15, 5, 15, 5);
            tr.addView(customername);
            

            Complaintdate = new TextView(this);
            Complaintdate.setText(parsedObject.get(i).getCredit());
            Complaintdate.setTextSize(12);
            Complaintdate.setBackgroundResource(R.drawable.tableborder);
            Complaintdate.setPadding(15, 5, 15, 5);
            Complaintdate.setTextColor(Color.BLACK);
            Complaintdate.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
            Complaintdate.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            tr.addView(Complaintdate);
            
            
            Comp_attending_date = new TextView(this);
            Comp_attending_date.setText(parsedObject.get(i).getDebit());
            Comp_attending_date.setTextColor(Color.BLACK);
            Comp_attending_date.setTextSize(12);
            Comp_attending_date.setBackgroundResource(R.drawable.tableborder);
            Comp_attending_date.setPadding(15, 5, 15, 5);
            Comp_attending_date.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
            Comp_attending_date.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            tr.addView(Comp_attending_date);

            Comp_closing_date = new TextView(this);
            // String.valueOf renders the balance as text whatever type getBalance returns.
            Comp_closing_date.setText(String.valueOf(parsedObject.get(i).getBalance()));
            Comp_closing_date.setTextColor(Color.BLACK);
            Comp_closing_date.setTextSize(12);
            Comp_closing_date.setBackgroundResource(R.drawable.tableborder);
            Comp_closing_date.setPadding(15, 5, 15, 5);
            Comp_closing_date.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
            Comp_closing_date.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            tr.addView(Comp_closing_date);
            
            ShapeDrawable border = new ShapeDrawable(new RectShape()); 
            border.getPaint().setStyle(Paint.Style.STROKE); 
            border.getPaint().setColor(Color.LTGRAY);  

			// Each row spans the table width and wraps its height to the tallest cell.
			tl.addView(tr, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
		}

	}
	/**
	 * Handles the two sort buttons for the FilterResponse list. Each press flips that button's
	 * toggle, re-sorts filterResponse, clears the table and redraws headers and data.
	 */
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.btn_sort:{
			// Balance order is by the values' compareTo; for balances 50, 200 and 75, ascending
			// gives 50, 75, 200 and the next press gives 200, 75, 50.
			if(!balanceSelect){
				balanceSelect=true;
				tl.removeAllViews();
				Collections.sort(filterResponse,new Comparator<FilterResponse>() {
					@Override
					public int compare(FilterResponse lhs, FilterResponse rhs) {
						
						return lhs.balance.compareTo(rhs.balance);
					}
				});
				addHeaders();
				addData();
			} else{
				balanceSelect=false;
				tl.removeAllViews();
				Collections.sort(filterResponse, new Comparator<FilterResponse>() {
					@Override
					public int compare(FilterResponse lhs, FilterResponse rhs) {
						return rhs.balance.compareTo(lhs.balance);
					}
				});
				addHeaders();
				addData();
			}
			break;
		}
		// Date order parses transcationDate as "yyyy-MM-dd HH:mm:ss" so it compares real instants
		// rather than text; the descending branch reuses sortDateInDec.
		case R.id.date_sort:{
			if(!selectedArrow){
				selectedArrow=true;
				tl.removeAllViews();
				Collections.sort(filterResponse,new Comparator<FilterResponse>() {
					@SuppressLint("SimpleDateFormat")
					SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					@Override
					public int compare(FilterResponse lhs, FilterResponse rhs) {
						try {
							// Each comparator gets its own SimpleDateFormat instance, so the
							// parser is not shared with the one in sortDateInDec.
							return f.parse(lhs.transcationDate).compareTo(f.parse(rhs.transcationDate));
						} catch (ParseException e) {
							// An unparsable date becomes an unchecked IllegalArgumentException,
							// which escapes Collections.sort and this click handler.
							throw new IllegalArgumentException(e);
						}
					}
						
				});
				addHeaders();
				addData();
			}else{
				selectedArrow=false;
				tl.removeAllViews();
				sortDateInDec();
				addHeaders();
				addData();
			} 
			
		}
		}
	}
	/**
	 * Sorts filterResponse newest first by parsing both dates and comparing rhs against lhs; it
	 * only reorders the list, and callers redraw afterwards.
	 */
	public void sortDateInDec() {
		Collections.sort(filterResponse,new Comparator<FilterResponse>() {
			@SuppressLint("SimpleDateFormat")
			SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			@Override
			public int compare(FilterResponse lhs, FilterResponse rhs) {
				try {
					return f.parse(rhs.transcationDate).compareTo(f.parse(lhs.transcationDate));
				} catch (ParseException e) {
					throw new IllegalArgumentException(e);
				}
			}
				
		});
	}
	/**
	 * Turns the response text into a fresh list of FullstatementClass rows and stores it in
	 * jsonObject as well as returning it. If the text is not JSON or lacks a "Full Statement"
	 * array, the result is an empty list.
	 */
	private List<FullstatementClass> returnParsedJsonObject(String result) {
		jsonObject = new ArrayList<FullstatementClass>();
		JSONArray jsonArray = null;
		try {
			JSONObject resultObject = new JSONObject(result);
			System.out.println("AdminList testing " + resultObject.toString());
			// optJSONArray returns null instead of throwing when the key is missing or not an
			// array, which the null check below relies on.
			jsonArray = resultObject.optJSONArray("Full Statement");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (jsonArray != null) {
			for (int i = 0; i < jsonArray.length(); i++) {

				try {
					// A child missing any of the seven keys throws inside this try, so only that
					// record is skipped and the rest are still added.
					JSONObject jsonChildNode = jsonArray.getJSONObject(i);
					String memberid = jsonChildNode.getString("Member_id");
					String desc = jsonChildNode.getString("Description");
					String transcation = jsonChildNode.getString("Tranaction_date");
					String credit = jsonChildNode.getString("Credit");
					String debit = jsonChildNode.getString("Debit");
					String balance = jsonChildNode.getString("Balance");
					String refid = jsonChildNode.getString("RefID");
					
					// The first argument is the 1-based position in the server array; the two
					// empty strings fill constructor slots the response does not supply.
					FullstatementClass newItemObject = new FullstatementClass(String
							.valueOf(i + 1),"",memberid, transcation,refid,
							desc,credit,debit,balance,"");
					Log.d("response admin", "" + newItemObject);
					jsonObject.add(newItemObject);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		// The returned list is the same object held in jsonObject.
		return jsonObject;
	}
	
	/**
	 * Posts the statement filter to url_balance on a background thread, keeping a modal progress
	 * dialog up meanwhile, then draws the parsed result.
	 */
	public class fullstatemt extends AsyncTask<String, String, String> {
		  
         /**
          * Before staring background thread Show Progress Dialog *
         */
        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before doInBackground, so the dialog appears before the
            // request starts.
            super.onPreExecute();    
            pDialog = new ProgressDialog(FullStatementTable.this);
            pDialog.setMessage("Please wait While Processing ...");
            pDialog.setIndeterminate(false);
            // Non-cancelable, so the user cannot dismiss the dialog with back while the request
            // runs; only onPostExecute closes it.
            pDialog.setCancelable(false);
            pDialog.show();
        }
 
        /**
         * posting the statement request to the server
         * */
        protected String doInBackground(String... args) {
            // Request body: member id from login, login type, the typed member text, mobile
            // number, date range, device token, version code and time, all as form pairs.
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("memid",session));
            params.add(new BasicNameValuePair("type", typeset));
            params.add(new BasicNameValuePair("rmemid",autotext));
            params.add(new BasicNameValuePair("mob_number",mobno));
            params.add(new BasicNameValuePair("from_date",fromdate));
            params.add(new BasicNameValuePair("to_date",todate));
            params.add(new BasicNameValuePair("deviceid", token));
			params.add(new BasicNameValuePair("version", version));
			params.add(new BasicNameValuePair("time",time));
			// The parsed response is kept in the jsoner field rather than returned, so the String
			// result of this task is always null.
			jsoner = updatedata.makeHttpRequest(url_balance,"POST", params);
            
            return null;
        }
 
        /**
         * After completing background task Dismiss the progress dialog **/
        protected void onPostExecute(String file_url) {
            // Dismissed first, so the dialog also closes when the response is null.
            pDialog.dismiss();
            
            // On a null response neither the headers nor the empty-data message are drawn.
            if (jsoner != null) {
            	// The JSONObject is turned back into text only because returnParsedJsonObject
            	// takes a String.
            	parsedObject = returnParsedJsonObject(jsoner.toString());
            	 addHeaders();
            	 addData();
	         }
        }
	}

	/**
	 * Generic request task: it calls ParentsWebService with the given URL and form pairs and
	 * interprets the returned status string. A cancel yields "FAILURE1", a failure offers Retry or
	 * Cancel, and a success for the statement URL builds and shows the FilterResponse list.
	 */
	public class BackGroundTask extends AsyncTask<String, Context, String> {
		String URL = null;
		private Context mContext;

		List<NameValuePair> postparams = new ArrayList<NameValuePair>();

		/**
		 * Keeps the URL, the Context used for dialogs, and the form pairs; Retry reuses all three
		 * for a new task.
		 */
		public BackGroundTask(String url, Context context,List<NameValuePair> params) {
			this.URL = url;
			this.mContext = context;
			this.postparams=params;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (URL.trim().equals("https://gprs-portal.example/android/andr_full_statement.php")) {
			}

		}

		/**
		 * Returns "FAILURE1" when cancelled before running; otherwise returns whatever status
		 * getOfferDetails produces.
		 */
		@Override
		protected String doInBackground(String... params) {
			String aStatus = null;
			if (isCancelled()) {
				aStatus = "FAILURE1";
			} else {
				ParentsWebService aWebService = new ParentsWebService(URL,postparams, null);			
				aStatus = aWebService.getOfferDetails();
			}
			return aStatus;
		}

		/**
		 * The status is compared after trim(), so surrounding whitespace from the service does not
		 * change which branch runs.
		 */
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			System.out.println("result" + result);
			// A cancelled run shows nothing.
			if (result.trim().equals("FAILURE1")) {
				// cancelled: nothing to show
			} else if (result.trim().equals("FAILURE") && !isFinishing()) {
				// The isFinishing check keeps the alert from being shown for an activity that is
				// closing.
				final AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
				// Setting Dialog Title
				alertDialog.setTitle("Failed!");
				// Setting Dialog Message
				alertDialog.setMessage("Error occured");
				// Setting Retry Button
				alertDialog.setButton2("Retry",	new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,	int which) {
								// Retry runs a new task with the same URL and parameters, because
								// an AsyncTask instance can execute only once.
								new BackGroundTask(URL, mContext,postparams).execute();
								alertDialog.dismiss();
								// Both buttons hand screen orientation back to the sensor.
								FullStatementTable.this.setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_SENSOR );
								
							}
						});
				alertDialog.setButton("Cancel",	new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,int which) {
								alertDialog.dismiss();
								FullStatementTable.this.setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_SENSOR );
								
							}
						});
				// Showing Alert Message
				alertDialog.show();

			} else if (result.trim().equals("SUCCESS")&& URL.trim().equals("https://gprs-portal.example/android/andr_full_statement.php")) {

				tl = (TableLayout) findViewById(R.id.maintable1);

				// Headers are drawn here and the data rows after the list is built; this branch
				// does not clear tl first.
				addHeaders();
				S1No = ParentSession.Member_ID;
				cusname = ParentSession.Description;
				complaintno = ParentSession.Transaction_Date;
				ComplaintDate = ParentSession.Credit;
				Comp_Attend_date = ParentSession.Debit;
				Comp_Closing_date = ParentSession.Balance;
				Refid = ParentSession.RefID;
				// S1No's size drives the loop, so every other ParentSession list must hold at
				// least as many entries or get(i) throws.
				for (int i = 0; i < S1No.size(); i++) {
					FilterResponse f = new FilterResponse(); 
					f.memberId = S1No.get(i);
					f.description = cusname.get(i);
					f.transcationDate = complaintno.get(i);
					f.credit = ComplaintDate.get(i);
					f.debit = Comp_Attend_date.get(i);
					f.balance = Comp_Closing_date.get(i);
					f.referencId = Refid.get(i);
					// Entries are appended, so a later success adds to whatever filterResponse
					// already holds.
					filterResponse.add(f);
				}
				// Resetting selectedArrow makes the next date-button press sort oldest first, the
				// opposite of the newest-first order applied next.
				selectedArrow=false;
				// The list is sorted newest first before addData runs.
				sortDateInDec();
				addData(); //Add the data from the backgroundtask classes to stored it and display it

				// Restores sensor-driven orientation once the table is drawn.
				FullStatementTable.this.setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_SENSOR );
			}

		}

	}
}
