/*
 * Shows a member's full statement as a table of serial number, date, description, credit, debit
 * and balance. onCreate reads login details and the saved query (number, date range, selected
 * member, time) from two SharedPreferences files, then starts fullstatemt. That task POSTs the
 * query with the device token and version, and back on the UI thread parses the response into
 * FullstatementClass rows that addHeaders and addData draw into the TableLayout. Tapping the date
 * header re-sorts those rows by their date text and redraws them. BackGroundTask and the sort
 * buttons handled by onClick work on a separate list of FilterResponse rows built from
 * ParentSession's lists.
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
import android.view.ViewGroup.LayoutParams;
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

public class MtFulstatementView extends Activity implements
		View.OnClickListener {
	
	/**
	 * Parser used for the single POST made in fullstatemt; its response object is stored in
	 * jsoner.
	 */
	JSONParser updatedata = new JSONParser();
	String session,nameset,mobileset,balanceset,idset,typeset,mobno,fromdate,todate;
	SharedPreferences prefsloginsepearte;

	/**
	 * Endpoint that fullstatemt.doInBackground posts the statement query to.
	 */
	private static String url_balance = "https://www.portal.example/android//andr_mt_full_statement.php";
	ProgressDialog pDialog, progressDialog;
	TableRow tr;
    /**
     * jsoner is written on the background thread and read in onPostExecute after the task
     * finishes; null there means no response object, and then nothing is drawn.
     */
    JSONObject jsoner, json_data;
    ArrayList<ParentSession> parentSession;
    /**
     * FilterResponse rows, filled only by BackGroundTask's success path and reordered by onClick
     * and sortDateInDec.
     */
    List<FilterResponse> filterResponse ;
    ArrayList<String> S1No, cusname, complaintno, ComplaintDate, Comp_Attend_date,
			Refid;
    ArrayList<Integer> Comp_Closing_date;

	TextView customername,refid, Details, Complaintno, Complaintdate,
			Comp_attending_date, Comp_closing_date, NoData,slno, status;
	ImageView ascendingarrowdateformemberid;
	TableLayout tl;
	String[] Status;
	String[] details;
	String autotext,type,parentset;
	Button sortingButton, sortingDate;
	FullStatementTable.BackGroundTask mTask = null;
    String returnString=null;
    /**
     * jsonObject is replaced on each call to returnParsedJsonObject; parsedObject is what addData
     * draws, created empty in onCreate so addData works before any response arrives.
     */
    List<FullstatementClass> jsonObject;
    List<FullstatementClass> parsedObject;
	
	/**
	 * Toggle flags for onClick: each tap on a sort button flips its flag and picks the order
	 * opposite to the previous tap.
	 */
	boolean selectedArrow, balanceSelect;
	String time, token, version;
	
	TextView dateforfullpayment;
	/**
	 * 1 means the next tap on the date header sorts ascending, 0 means descending; it starts at 1.
	 */
	int clickfordate=1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.fullstatement_table);
		try {
			// Login values stored under "LOGIN"; a missing key yields null for that field.
			prefsloginsepearte = getSharedPreferences("LOGIN",
					Context.MODE_PRIVATE);
			nameset = prefsloginsepearte.getString("name", null);
			balanceset = prefsloginsepearte.getString("balance", null);
			mobileset = prefsloginsepearte.getString("mobile", null);
			idset = prefsloginsepearte.getString("id", null);
			typeset = prefsloginsepearte.getString("type", null);

			
			parentSession = new ArrayList<>();
			filterResponse = new ArrayList<>();
			S1No = new ArrayList<>();
			cusname = new ArrayList<>();
			complaintno = new ArrayList<>();
			ComplaintDate = new ArrayList<>();
			Comp_Attend_date = new ArrayList<>();
			Comp_Closing_date = new ArrayList<>();
			Refid = new ArrayList<>();
			parsedObject= new ArrayList<>();

			tl = (TableLayout) findViewById(R.id.maintable1);
			

			ascendingarrowdateformemberid = (ImageView) findViewById(R.id.ascendingarrowdateformemberid);
			// Query values read from "FULLSTATEMENTMONEY"; they become the mob_number, from_date,
			// to_date, rmemid, type-independent time parameters of the request.
			SharedPreferences prefs = getSharedPreferences(
					"FULLSTATEMENTMONEY", MODE_PRIVATE);
			mobno = prefs.getString("NUMBER", null);
			fromdate = prefs.getString("FROMDATE", null);
			todate = prefs.getString("TODATE", null);
			autotext = prefs.getString("AUTOTEXT", null);
			type = prefs.getString("TYPE", null);
			time = prefs.getString("TIME", null);
			
			dateforfullpayment = (TextView) findViewById(R.id.dateforfullpayment);
			
			// The login id doubles as the memid parameter of the request.
			session = idset;
			token = Sessiondata.getInstance().getDevicetoken();
			version = Sessiondata.getInstance().getVersioncode();

			dateforfullpayment.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if (jsonObject == null) {
						return;
					}
					if (clickfordate == 1) {
						// Sorts jsonObject, the list returned by the last parse, which is the same
						// object as parsedObject, so addData shows the new order. Before the
						// statement has been parsed, jsonObject is still null and the tap does
						// nothing.
						Collections.sort(jsonObject,
								StringnameAscdupComparator);
						tl.removeAllViews();
						addHeaders();
						addData();
						clickfordate = 0;
						ascendingarrowdateformemberid
								.setImageResource(R.drawable.ascendingarrow);
					} else if (clickfordate == 0) {
						// Second tap: descending by the same date text, then the flag goes back to
						// 1 so taps alternate between the two orders.
						Collections.sort(jsonObject,
								StringNameDescComparator);
						tl.removeAllViews();
						addHeaders();
						addData();
						clickfordate = 1;
						ascendingarrowdateformemberid
								.setImageResource(R.drawable.descendingarrow);
					}
				}
			});

			
			// Started last so every view and field the task reads is already set; if anything
			// above throws, the exception is only printed and the request is never sent.
			new fullstatemt().execute();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Builds the one header row of six cells. It only appends, so a redraw has to clear the table
	 * first or a second header row appears.
	 */
	@SuppressLint("NewApi")
	public void addHeaders() {

		/** Create a TableRow dynamically **/

		tr = new TableRow(this);
		// FILL_PARENT width lets the row span the whole table.
		tr.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT));
		tr.setBackgroundResource(R.drawable.tableborder);
		TextView slNo = new TextView(this);
		slNo.setText("Sl.NO");
		slNo.setTextColor(Color.RED);
		slNo.setTextSize(16);
		slNo.setBackgroundResource(R.drawable.tableborder);
		slNo.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		slNo.setLayoutParams(new TableRow.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		slNo.setPadding(15, 7, 15, 7);

		tr.addView(slNo);

		// DATE and BALANCE labels sit inside a bordered LinearLayout that carries the border,
		// whereas the other four header cells carry their own border.
		LinearLayout dlinearLayout = new LinearLayout(this);
		dlinearLayout.setLayoutParams(new TableRow.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		dlinearLayout.setBackgroundResource(R.drawable.tableborder);

		TextView date = new TextView(this);
		date.setText("DATE");
		date.setTextColor(Color.RED);
		date.setTextSize(16);
		date.setLayoutParams(new TableRow.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		date.setPadding(15, 7, 15, 5);
		date.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		dlinearLayout.addView(date);

		tr.addView(dlinearLayout);

		TextView Compdate = new TextView(this);
		Compdate.setText("DESCRIPTION");
		Compdate.setTextColor(Color.RED);
		Compdate.setTextSize(16);
		Compdate.setBackgroundResource(R.drawable.tableborder);
		Compdate.setLayoutParams(new TableRow.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		Compdate.setPadding(15, 7, 15, 7);
		Compdate.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		tr.addView(Compdate);

		TextView CompAttendDate = new TextView(this);
		CompAttendDate.setText("CREDIT");
		CompAttendDate.setTextColor(Color.RED);
		CompAttendDate.setTextSize(16);
		CompAttendDate.setBackgroundResource(R.drawable.tableborder);
		CompAttendDate.setLayoutParams(new TableRow.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		CompAttendDate.setPadding(15, 7, 15, 7);
		CompAttendDate.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		tr.addView(CompAttendDate);

		TextView remarks = new TextView(this);
		remarks.setText("DEBIT");
		remarks.setTextColor(Color.RED);
		remarks.setTextSize(16);
		remarks.setBackgroundResource(R.drawable.tableborder);
		remarks.setLayoutParams(new TableRow.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		remarks.setPadding(15, 7, 15, 7);
		remarks.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		tr.addView(remarks);

		LinearLayout linearLayout = new LinearLayout(this);
		linearLayout.setLayoutParams(new TableRow.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		linearLayout.setBackgroundResource(R.drawable.tableborder);

		TextView Balance = new TextView(this);
		Balance.setText("BALANCE");
		Balance.setTextColor(Color.RED);
		Balance.setTextSize(16);
		Balance.setLayoutParams(new TableRow.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		Balance.setPadding(15, 7, 15, 5);
		Balance.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		linearLayout.addView(Balance);

		tr.addView(linearLayout);

		// The header is an ordinary row of the table, so it is lost on removeAllViews and each
		// redraw calls this method again.
		tl.addView(tr, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT));
	}

	/**
	 * Appends one row per parsedObject entry in list order without clearing the table, so callers
	 * remove old rows and add the header first; an empty list reveals the layout's "No Data Found"
	 * label instead.
	 */
	@SuppressLint("NewApi")
	public void addData() {
        if (parsedObject.size()==0) {
			NoData = (TextView) findViewById(R.id.fnodataCoutput);
			NoData.setTextColor(Color.BLUE);
			NoData.setVisibility(View.VISIBLE);
			NoData.setBackgroundResource(R.drawable.tableborder);
			NoData.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			NoData.setText("No Data Found");
		}

		for (int i = 0; i < parsedObject.size(); i++) {
			tr = new TableRow(this);
			tr.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
					LayoutParams.WRAP_CONTENT));
			tr.setBackgroundResource(R.drawable.tableborder);

			
			// Serial numbers come from the position, not the data, so after a sort the rows are
			// renumbered 1 to n from the top.
			int autoincre= i+1;
			slno = new TextView(this);
			slno.setText(Integer.toString(autoincre));
			slno.setTextColor(Color.BLACK);
			slno.setTextSize(12);
			slno.setBackgroundResource(R.drawable.tableborder);
			slno.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			slno.setLayoutParams(new TableRow.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			slno.setPadding(15, 5, 15, 5);

			tr.addView(slno);

			Complaintno = new TextView(this);
			// Cell order follows addHeaders: date, description, credit, debit, then balance.
			Complaintno.setText(parsedObject.get(i).getDate());
			Complaintno.setTextSize(12);
			Complaintno.setBackgroundResource(R.drawable.tableborder);
			Complaintno.setPadding(15, 5, 15, 5);
			Complaintno.setTextColor(Color.BLACK); // set the color
			Complaintno.setLayoutParams(new TableRow.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			Complaintno.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			tr.addView(Complaintno);

			customername = new TextView(this);
			customername.setText(parsedObject.get(i).getDesc());
			customername.setTextSize(12);
			customername.setBackgroundResource(R.drawable.tableborder);
			customername.setTextColor(Color.BLACK); // set the color
			customername.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			customername.setLayoutParams(new TableRow.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			customername.setPadding(15, 5, 15, 5);

			tr.addView(customername);

			Complaintdate = new TextView(this);
			Complaintdate.setText(parsedObject.get(i).getCredit());
			Complaintdate.setTextSize(12);
			Complaintdate.setBackgroundResource(R.drawable.tableborder);
			Complaintdate.setPadding(15, 5, 15, 5);
			Complaintdate.setTextColor(Color.BLACK); // set the color
			Complaintdate.setLayoutParams(new TableRow.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			Complaintdate.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			tr.addView(Complaintdate);

			Comp_attending_date = new TextView(this);
			Comp_attending_date.setText(parsedObject.get(i).getDebit());
			Comp_attending_date.setTextColor(Color.BLACK); // set the color
			Comp_attending_date.setTextSize(12);
			Comp_attending_date.setBackgroundResource(R.drawable.tableborder);
			Comp_attending_date.setPadding(15, 5, 15, 5);
			Comp_attending_date.setLayoutParams(new TableRow.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			Comp_attending_date.setTypeface(Typeface.DEFAULT, Typeface.BOLD);

			tr.addView(Comp_attending_date);

			Comp_closing_date = new TextView(this);
			Comp_closing_date.setText(String.valueOf(parsedObject.get(i).getBalance()));
			Comp_closing_date.setTextColor(Color.BLACK); // set the color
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
			tl.addView(tr, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT,
					LayoutParams.WRAP_CONTENT));
		}
	}
	
	/**
	 * Compares the date text, not parsed dates, ignoring case, so order is lexical: "10" sorts
	 * before "9" because '1' is less than '9'. It matches time order only when every date uses one
	 * fixed-width, largest-unit-first layout. A null date throws NullPointerException.
	 */
	public static Comparator<FullstatementClass> StringNameDescComparator = new Comparator<FullstatementClass>() {
		public int compare(FullstatementClass stringName1, FullstatementClass stringName2) {
			String StringName11 = stringName1.getDate();
			String StringName21 = stringName2.getDate();
			// descending order
			return StringName21.compareToIgnoreCase(StringName11);
		}

	};
	
	/**
	 * Same comparison with the arguments swapped, giving ascending text order; used on the first
	 * tap of the date header.
	 */
	public static Comparator<FullstatementClass> StringnameAscdupComparator = new Comparator<FullstatementClass>() {
		public int compare(FullstatementClass stringName1, FullstatementClass stringName2) {
			String StringName11 = stringName1.getDate();
			String StringName21 = stringName2.getDate();
			// ascending order
			return StringName11.compareToIgnoreCase(StringName21);
		}

	};

	/**
	 * Handles the btn_sort and date_sort ids; any other id does nothing. Each branch clears the
	 * table, reorders filterResponse, then redraws the header and rows.
	 */
	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.btn_sort:
			if (!balanceSelect) {
				balanceSelect = true;
				tl.removeAllViews();
				// First tap orders balances ascending by their compareTo, so 50 comes before 200;
				// the next tap reverses it.
				Collections.sort(filterResponse, new Comparator<FilterResponse>() {
								
					@Override
					public int compare(FilterResponse one, FilterResponse other) {
						return one.balance.compareTo(other.balance);
					}
				});
				addHeaders();
				addData();
			} else {

				balanceSelect = false;
				tl.removeAllViews();
				Collections.sort(filterResponse, new Comparator<FilterResponse>() {
									
					@Override
					public int compare(FilterResponse one, FilterResponse other) {
						return other.balance.compareTo(one.balance);
						
					}

				});
				addHeaders();
				addData();

			}
			break;
		// ////////// date sort
		case R.id.date_sort:
			if (!selectedArrow) {
				selectedArrow = true;
				tl.removeAllViews();
				Collections.sort(filterResponse, new Comparator<FilterResponse>() {
					// Each comparator builds its own SimpleDateFormat and uses it only during this
					// sort, on the UI thread.
					@SuppressLint("SimpleDateFormat")
					SimpleDateFormat f = new SimpleDateFormat(
							"yyyy-MM-dd HH:mm:ss");

					@Override
					public int compare(FilterResponse o1, FilterResponse o2) {
						try {
							// Text must match "yyyy-MM-dd HH:mm:ss"; one value that fails to parse
							// aborts the whole sort with IllegalArgumentException thrown out of
							// onClick.
							return f.parse(o1.transcationDate).compareTo(f.parse(o2.transcationDate));
						} catch (ParseException e) {
							throw new IllegalArgumentException(e);
						}
					}
				});
				addHeaders();
				addData();
			} else {
				selectedArrow = false;
				tl.removeAllViews();
				// Second tap uses the newest-first order that BackGroundTask also applies.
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
	 * Orders filterResponse newest first by parsing each transcationDate with the same pattern as
	 * the ascending sort, so on the same day 10:00:00 comes before 09:30:00; a value that fails to
	 * parse aborts with IllegalArgumentException.
	 */
	public void sortDateInDec() {
		Collections.sort(filterResponse, new Comparator<FilterResponse>() {
			@SuppressLint("SimpleDateFormat")
			SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

			@Override
			public int compare(FilterResponse o1, FilterResponse o2) {
				try {
					return f.parse(o2.transcationDate).compareTo(
							f.parse(o1.transcationDate));
				} catch (ParseException e) {
					throw new IllegalArgumentException(e);
				}
			}
		});
	}
	/**
	 * Turns the response text into statement rows, reading the "Full Statement" array entry by
	 * entry; it also stores the new list in jsonObject.
	 */
	private List<FullstatementClass> returnParsedJsonObject(String result){

        JSONObject resultObject = null;
        // Assigning the field means the returned list is also the one the date-header listener
        // sorts.
        jsonObject = new ArrayList<FullstatementClass>();
        JSONArray jsonArray = null;
        try {
            resultObject = new JSONObject(result);
            System.out.println("AdminList testing "+resultObject.toString());
            // optJSONArray gives null when the key is missing or not an array. Malformed text ends
            // the same way because the JSONException is caught and jsonArray stays null; the
            // caller then gets an empty list and addData shows the no-data label.
            jsonArray = resultObject.optJSONArray("Full Statement");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (jsonArray == null)
            return jsonObject;
        for (int i=0; i<jsonArray.length(); i++) {
            JSONObject jsonChildNode = null;
            try {
                // getString throws when any of the seven keys is absent; that entry is skipped and
                // the loop carries on, so the other entries still load.
                jsonChildNode = jsonArray.getJSONObject(i);
                String slno = jsonChildNode.getString("Member_id");
                String outLetName = jsonChildNode.getString("Description");
                String outMessage = jsonChildNode.getString("Tranaction_date");
                String Credit = jsonChildNode.getString("Credit");
                String Debit = jsonChildNode.getString("Debit");
                String Balance = jsonChildNode.getString("Balance");
                String Refid = jsonChildNode.getString("RefID");


                // The first argument is the entry's position i+1 in the array, so a skipped entry
                // leaves a gap in that number; the two "" arguments are empty text.
                FullstatementClass newItemObject = new FullstatementClass(
                        String.valueOf(i + 1), "", slno, outMessage, Refid, outLetName, Credit, Debit, Balance, "");

                Log.d("response admin", "" + newItemObject);

                jsonObject.add(newItemObject);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonObject;
    }

	/**
	 * Runs the statement request in order: show dialog, POST the query, then parse and draw on the
	 * UI thread.
	 */
	public class fullstatemt extends AsyncTask<String, String, String> {

		/**
		 * Before starting background thread Show Progress Dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(MtFulstatementView.this);
			pDialog.setMessage("Please wait While Processing ...");
			pDialog.setIndeterminate(false);
			// Not cancellable, so the screen is blocked until onPostExecute dismisses the dialog.
			pDialog.setCancelable(false);
			pDialog.show();
		}

		/**
		 * Posts the statement request to the server
		 * */
		protected String doInBackground(String... args) {
			// Building Parameters
			List<NameValuePair> params = new ArrayList<NameValuePair>();

			params.add(new BasicNameValuePair("memid", session));
			params.add(new BasicNameValuePair("type", typeset));
			params.add(new BasicNameValuePair("rmemid", autotext));
			params.add(new BasicNameValuePair("mob_number", mobno));
			params.add(new BasicNameValuePair("from_date", fromdate));
			params.add(new BasicNameValuePair("to_date", todate));
			params.add(new BasicNameValuePair("deviceid", token));
			params.add(new BasicNameValuePair("version", version));
			params.add(new BasicNameValuePair("time", time));
			// getting JSON string from URL

			jsoner = updatedata.makeHttpRequest(url_balance,"POST", params);
			// The response travels through the jsoner field, so the null returned here is never
			// used by onPostExecute.
			return null;

		}

		/**
		 * After completing background task Dismiss the progress dialog
		 * **/
		protected void onPostExecute(String file_url) {
			// dismiss the dialog once done

			pDialog.dismiss();

			if (jsoner != null) {

				// Only the response's string form is passed on; the parser builds a fresh
				// JSONObject from it.
				parsedObject = returnParsedJsonObject(jsoner.toString());

				// Header before rows; this is the first draw, so the table is still empty and
				// needs no clearing.
				addHeaders();
				addData();
				}
		}
	}

	/**
	 * Generic request task that fetches through ParentsWebService and reacts to its status text:
	 * "FAILURE1" marks a cancelled run and is ignored, "FAILURE" opens a Retry/Cancel dialog, and
	 * "SUCCESS" for the statement endpoint builds and draws filterResponse.
	 */
	public class BackGroundTask extends AsyncTask<String, Context, String> {
		private Context mContext;
		List<NameValuePair> postparams = new ArrayList<NameValuePair>();
		String URL = null;

		public BackGroundTask(String url, Context mContext,List<NameValuePair> argPostparams) {
			super();
			this.URL = url;
			this.mContext = mContext;
			this.postparams = argPostparams;
		}

		protected void onPreExecute() {
			super.onPreExecute();
			if (URL.trim().equals("https://portal.example/android/andr_full_statement.php")) {
			}
		}

		@Override
		protected String doInBackground(String... params) {
			String aStatus = null;
			if (isCancelled()) {
				// A cancelled task skips the network call and returns the status that
				// onPostExecute ignores.
				aStatus = "FAILURE1";
			} else {
				ParentsWebService aWebService = new ParentsWebService(URL,
						postparams, null);
				// getOfferDetails supplies the status string that onPostExecute compares after
				// trimming.
				aStatus = aWebService.getOfferDetails();
			}
			return aStatus;
		}

		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			System.out.println("result" + result);
			if (!result.trim().equals("FAILURE1")) {

				if (result.trim().equals("FAILURE")) {
					final AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
					alertDialog.setTitle("Failed!");
					alertDialog.setMessage("Error occured");
					// Retry builds a new task because an AsyncTask instance can be executed only
					// once; it reuses the same URL, context and parameters.
					alertDialog.setButton2("Retry",new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									BackGroundTask mTask = new BackGroundTask(URL, mContext,postparams);
									mTask.execute();
									alertDialog.dismiss();
									// Both dialog buttons hand orientation back to the sensor.
									setRequestedOrientation
									(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
								}
							});
					alertDialog.setButton("Cancel", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									alertDialog.dismiss();
									setRequestedOrientation
									(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
								}
							});
					alertDialog.show();
				} else if (result.trim().equals("SUCCESS") && URL.trim().equals("https://portal.example/android/andr_full_statement.php")) {
					tl = (TableLayout) findViewById(R.id.maintable1);
					addHeaders();
					// The seven ParentSession lists are read as parallel columns: index i across
					// all of them forms one row, so each must hold at least S1No.size() entries or
					// get(i) throws.
					S1No = ParentSession.Member_ID;
					cusname = ParentSession.Description;
					complaintno = ParentSession.Transaction_Date;
					ComplaintDate = ParentSession.Credit;
					Comp_Attend_date = ParentSession.Debit;
					Comp_Closing_date = ParentSession.Balance;
					Refid = ParentSession.RefID;
					for (int i = 0; i < S1No.size(); i++) {
						FilterResponse f = new FilterResponse();
						f.memberId = S1No.get(i);
						f.description = cusname.get(i);
						f.transcationDate = complaintno.get(i);
						f.credit = ComplaintDate.get(i);
						f.debit = Comp_Attend_date.get(i);
						f.balance = Comp_Closing_date.get(i);
						f.referencId = Refid.get(i);
						filterResponse.add(f);
					}

					// Reset so the next date_sort tap sorts oldest first, the opposite of the
					// newest-first order applied here.
					selectedArrow = false;
					sortDateInDec();
					addData();
					setRequestedOrientation
					(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
				}
			}
		
		}
	}
}
