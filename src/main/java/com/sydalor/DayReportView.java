/*
 * Shows one day's per-operator sales report as a table that the user can re-sort by tapping column
 * headers. onCreate reads the member id and report date from two SharedPreferences files, wires
 * the OPERATOR and SALES headers as sort toggles, and starts addcustomer, which posts the id, date
 * and a timestamp and keeps the raw response body. Back on the UI thread, returnParsedJsonObject
 * turns the "Day Report" array into DayReportViewObject rows and writes the "Total Sales" value
 * into a label. addHeaders and then addData redraw the TableLayout from parsedObject. Each re-sort
 * clears the table, sorts parsedObject in place and redraws headers before rows, so the table
 * follows parsedObject's current order.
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
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DayReportView extends Activity implements View.OnClickListener{
	
	/**
	 * Cell views that addData reassigns for every row, so after a redraw sno, operaotr and sales
	 * hold the cells of the last row drawn.
	 */
	TextView sno,tvgone,status,customername,operaotr,slno,Complaintno,Complaintdate,
	Details,NoData,sales,salessort,operatorreport,totalamountreport,totalstockreport,Comp_attending_date,Comp_closing_date;
	TableLayout tl;
	TableRow tr;
	/**
	 * Parallel lists that BackGroundTask copies from ParentSession; index i in each list belongs
	 * to the same record.
	 */
	ArrayList<String> sino,retailerid,name,Amount,stock,gradntotal;
	Button sortingButton;
	/**
	 * State of the btn_sort toggle: false means the next tap sorts filterResponse by amount, true
	 * means it sorts by sino.
	 */
	boolean selectedArrow;
	/**
	 * Built by BackGroundTask and reordered only by onClick and the sortBalancein methods; addData
	 * never reads it.
	 */
	List<FilterResponse> filterResponse;
	LinearLayout disptotalforreport;
	ListView daysalesreportlistview;
	String nameset,sessionid,balanceset,mobileset,id,idset,memid,timeStamp,typeset,fromdate,edittext,todate;
	SharedPreferences prefsloginsepearte;
	private static String url_balance = "https://www.reports-portal.example/android/andr_day_report.php";
    BackGroundTask mTask = null;
    /**
     * Rows that addData draws and the header taps sort in place; it stays null until a loader
     * assigns it, so both header taps need it set first.
     */
    List<DayReportViewObject> parsedObject;
    ProgressDialog progressDialog,pDialog;
    int click=0;
    /**
     * Toggle for the SALES header: 0 means the next tap sorts high to low.
     */
    int clickretailer=0;
    List<ReportListObject> jsonObject;
    JSONParser updatedatadup = new JSONParser();
	/**
	 * Toggle for the OPERATOR header: 0 means the next tap sorts A to Z.
	 */
	int amountretailer=0;
    JSONParser updatedata = new JSONParser();
    JSONObject jsoner;
    JSONArray Amountdup = null;
	
	
	/**
	 * Operator names A to Z with case ignored, so "alpha" and "Alpha" compare equal and "bravo"
	 * follows "Alpha".
	 */
	public static Comparator<DayReportViewObject> StringoperatorAscComparator = new Comparator<DayReportViewObject>() {
		@Override
		public int compare(DayReportViewObject firstItem,
				DayReportViewObject secondItem) {
			return firstItem.getOperator().compareToIgnoreCase(secondItem.getOperator());
		}
	};

	/**
	 * Same comparison with the arguments swapped, which gives Z to A.
	 */
	public static Comparator<DayReportViewObject> StringoperatorDseComparator = new Comparator<DayReportViewObject>() {
		@Override
		public int compare(DayReportViewObject firstItem,
				DayReportViewObject secondItem) {
			return secondItem.getOperator().compareToIgnoreCase(firstItem.getOperator());
		}
	};

	
	/**
	 * Parses both sales strings as doubles and compares right against left, so larger values come
	 * first: "10" sorts before "9". The ternary reduces compareTo to -1, 0 or 1.
	 */
	public class DateComparator1 implements Comparator<DayReportViewObject> {

		@Override
		public int compare(DayReportViewObject lhs, DayReportViewObject rhs) {
			
			Double distance = Double.valueOf(lhs.getSales());
			Double distance1 = Double.valueOf(rhs.getSales());
			return distance1.compareTo(distance) < 0 ? -1 : distance1.compareTo(distance) > 0 ? 1 : 0;
		
		}
		
	}
	
	/**
	 * Compares sales as text, not numbers, so "10" sorts before "9" because '1' comes before '9'.
	 */
	public static Comparator<DayReportViewObject> StringcasesalesAscComparator = new Comparator<DayReportViewObject>() {
		@Override
		public int compare(DayReportViewObject firstItem,
				DayReportViewObject secondItem) {
			return firstItem.getSales().compareToIgnoreCase(secondItem.getSales());
		}
	};

	/**
	 * Text order reversed, so "9" comes before "10".
	 */
	public static Comparator<DayReportViewObject> StringcasesalesDseComparator = new Comparator<DayReportViewObject>() {
		@Override
		public int compare(DayReportViewObject firstItem,
				DayReportViewObject secondItem) {
			return secondItem.getSales().compareToIgnoreCase(firstItem.getSales());
		}
	};


	
/**
 * Numeric ascending: "9" comes before "10.5" because both are parsed as doubles.
 */
public class DateComparator implements Comparator<DayReportViewObject> {
		
		@Override
		public int compare(DayReportViewObject lhs, DayReportViewObject rhs) {
			Double distance = Double.valueOf(lhs.getSales());
			Double distance1 = Double.valueOf(rhs.getSales());
			return distance.compareTo(distance1) < 0 ? -1 : distance.compareTo(distance1) > 0 ? 1 : 0;
			
		}
		
	}

/**
 * Numeric low-to-high order used by the second SALES tap; "2.5", "10" and "7" come out as 2.5, 7,
 * 10.
 */
public class DateComparator1salesforstockasc implements Comparator<DayReportViewObject> {

	@Override
	public int compare(DayReportViewObject lhs, DayReportViewObject rhs) {
		// Double.valueOf accepts whole and decimal numbers. A sales value like "" throws
		// NumberFormatException out of Collections.sort.
		Double distance = Double.valueOf(lhs.getSales());
		Double distance1 = Double.valueOf(rhs.getSales());
		return distance.compareTo(distance1) < 0 ? -1 : distance.compareTo(distance1) > 0 ? 1 : 0;
	
	}
	
}	


	/**
	 * Numeric high-to-low order used by the first SALES tap; "2.5", "10" and "7" come out as 10,
	 * 7, 2.5.
	 */
	public class DateComparator1salesforstock implements Comparator<DayReportViewObject> {

		@Override
		public int compare(DayReportViewObject lhs, DayReportViewObject rhs) {
			Double distance = Double.valueOf(lhs.getSales());
			Double distance1 = Double.valueOf(rhs.getSales());
			return distance1.compareTo(distance) < 0 ? -1 : distance1.compareTo(distance) > 0 ? 1 : 0;
		
		}
		
	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dayreportview);
		// Each getString returns null when its key was never saved; idset is later sent as the
		// member id.
		prefsloginsepearte = getSharedPreferences("LOGIN", Context.MODE_PRIVATE);
		nameset= prefsloginsepearte.getString("name", null);
		balanceset = prefsloginsepearte.getString("balance", null);
		mobileset = prefsloginsepearte.getString("mobile", null);
		idset = prefsloginsepearte.getString("id", null);
		typeset = prefsloginsepearte.getString("type", null);
		// FROMDATE is the report date sent as "rdate"; it is null if nothing stored it under that
		// key.
		SharedPreferences prefs = getSharedPreferences("DAYSALES", Context.MODE_PRIVATE);
		id=idset;
		// Captured once per activity creation in year/month/day 24-hour form and sent as "time"
		// with the request.
		timeStamp = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(Calendar.getInstance().getTime());
		fromdate= prefs.getString("FROMDATE", null);
		operatorreport=(TextView)findViewById(R.id.operatorreport);
		totalamountreport=(TextView)findViewById(R.id.totalamountreport);
		disptotalforreport=(LinearLayout)findViewById(R.id.disptotalforreport);
		salessort=(TextView)findViewById(R.id.salessort);
		
		// OPERATOR header: the first tap sorts A to Z, the next Z to A, and taps keep alternating.
		operatorreport.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				if(amountretailer==0){
					// Without clearing, addHeaders and addData would append a second header and a
					// second copy of every row below the old ones.
					tl.removeAllViews();	
					Collections.sort(parsedObject, StringoperatorAscComparator);
					DayReportView.this.addHeaders();
					DayReportView.this.addData();
					amountretailer=1;
				}else if(amountretailer==1){
					tl.removeAllViews();	
					Collections.sort(parsedObject, StringoperatorDseComparator);
					DayReportView.this.addHeaders();
					DayReportView.this.addData();
					amountretailer=0;
				}
				
				
				
			}
		});
		
		salessort.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// The first tap sorts sales high to low as numbers, and the next tap sorts
				// them low to high. The toggle then alternates between 0 and 1.
				if(clickretailer==0) {
					tl.removeAllViews();
					Collections.sort(parsedObject, new DateComparator1salesforstock());	
					DayReportView.this.addHeaders();
					DayReportView.this.addData();
					clickretailer=1;
				} else if(clickretailer==1) {
					tl.removeAllViews();
					Collections.sort(parsedObject,new DateComparator1salesforstockasc());	
					DayReportView.this.addHeaders();
					DayReportView.this.addData();
					clickretailer=0;
				}
			}
		});
		
		// The listeners above use tl only when tapped, which can happen only after onCreate has
		// assigned it here.
		tl = (TableLayout) findViewById(R.id.daysalestable);
		tl.setStretchAllColumns(true);
		sessionid = ParentSession.id;
		tl.setGravity(Gravity.CENTER);
	
		sino = new ArrayList<String>();
		retailerid = new ArrayList<String>();
		name = new ArrayList<String>();
		Amount = new ArrayList<String>();
		stock = new ArrayList<String>();
		gradntotal = new ArrayList<String>();
		// Starts empty so that btn_sort can sort it before BackGroundTask has filled it.
		filterResponse = new ArrayList<FilterResponse>();
			
		// The catch covers only errors raised while starting the task; network and parse failures
		// are handled inside addcustomer.
		try {
			new addcustomer().execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@SuppressLint("NewApi")
	public void addHeaders() {

		// Reuses the shared tr field, which addData also overwrites for each row.
		tr = new TableRow(getApplicationContext());
		tr.setGravity(Gravity.CENTER);
		tr.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
		tr.setBackgroundResource(R.drawable.tableborder);
		TextView slNo = new TextView(getApplicationContext());
		slNo.setText("Sl.NO");
		slNo.setTextColor(Color.RED);
		slNo.setTextSize(16);
		slNo.setGravity(Gravity.LEFT);
		slNo.setBackgroundResource(R.drawable.tableborder);
		slNo.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		slNo.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT));
		slNo.setPadding(30, 10, 25, 15);
		tr.addView(slNo);

		TextView compNo = new TextView(getApplicationContext());
		compNo.setText("OPERATOR");
		compNo.setTextColor(Color.RED);
		compNo.setTextSize(16);
		compNo.setGravity(Gravity.LEFT);
		compNo.setBackgroundResource(R.drawable.tableborder);
		compNo.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT));
		compNo.setPadding(30, 10, 25, 15);
		compNo.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		tr.addView(compNo);

		TextView customerName = new TextView(getApplicationContext());
		customerName.setText("SALES");
		customerName.setTextColor(Color.RED);
		customerName.setTextSize(16);
		customerName.setGravity(Gravity.LEFT);
		customerName.setBackgroundResource(R.drawable.tableborder);
		customerName.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		customerName.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT));
		customerName.setPadding(30, 10, 50, 15);
		tr.addView(customerName);

			// Empty cell that gives the header a fourth bordered column.
			LinearLayout dlinearLayout = new LinearLayout(
				getApplicationContext());
		dlinearLayout.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT));
		dlinearLayout.setBackgroundResource(R.drawable.tableborder);
		tr.addView(dlinearLayout);
		tl.addView(tr, new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_sort:

			if (!selectedArrow) {

				selectedArrow = true;
				tl.removeAllViews();
				Collections.sort(filterResponse, new Comparator<FilterResponse>() {

					@Override
					public int compare(FilterResponse lhs, FilterResponse rhs) {

						// Amounts are compared as text, so "100" sorts before "20".
						return lhs.amount.compareTo(rhs.amount);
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
	 * Sends the same three report fields as a form POST through Volley's shared queue to the base
	 * URL resource plus the script name. On success it parses the body, draws the table and
	 * dismisses the dialog. On error it only logs, and the dialog stays until the user cancels it.
	 */
	private void statususercomplaintlist(String user,String fromdated,String time) {
		pDialog = new ProgressDialog(this);
		pDialog.setMessage("Loading...");
		pDialog.setIndeterminate(false);
		pDialog.setCancelable(true);
		pDialog.show();
		Map<String, String> params = new HashMap<String, String>();

		params.put("memid", user);
		params.put("rdate", fromdated);
		params.put("time",time);
		CustomJsonObjRequest obj = new CustomJsonObjRequest(Method.POST,
				getResources().getString(R.string.base_url)+"andr_day_report.php", params,
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject json) {
						Log.d("dayslesreponse", ""+ json.toString());
						parsedObject= returnParsedJsonObject(json.toString());
						DayReportView.this.addHeaders();
						DayReportView.this.addData();
						pDialog.dismiss();

					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				VolleyLog.d("volley", "Error: " + error.getMessage());

			}
		}) {
		};






		AppController.getInstance().addToRequestQueue(obj);
	}
	
	
	
	/**
	 * Joins the lines without separators, so a body split as "{\"a\":" and "1}" becomes
	 * "{\"a\":1}". It closes the stream once the end is reached.
	 */
	private static String convertInputStreamToString(InputStream inputStream) throws IOException {
		BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(
				inputStream));
		String line = "";
		String result = "";
		while ((line = bufferedReader.readLine()) != null)
			result += line;
		inputStream.close();
		return result;

	}

	/**
	 * Never returns null: if the top-level parse fails, both arrays stay null and an empty list
	 * comes back. A malformed row is skipped by its own catch while the other rows are still
	 * added.
	 */
	private List<DayReportViewObject> returnParsedJsonObject(String result) {
		JSONObject resultObject = null;
		List<DayReportViewObject> jsonObject = new ArrayList<DayReportViewObject>();
		JSONArray jsonArray = null;
		JSONArray jsob = null;


		try {
			resultObject = new JSONObject(result);

			System.out.println("AdminList testing " + resultObject.toString());
			// optJSONArray yields null when the key is missing or is not an array, and the null
			// checks below then skip that section.
			jsonArray = resultObject.optJSONArray("Day Report");
			jsob=resultObject.optJSONArray("Total Sales");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if(jsob!=null){
			// Each entry overwrites the label, so with several entries the last "Total" is the one
			// shown.
			for (int i = 0; i < jsob.length(); i++) {
				try {
					JSONObject jsonchildnode = jsob.getJSONObject(i);
					String amountvalue = jsonchildnode.getString("Total");
					Log.d("amount1", "" +amountvalue);
					totalamountreport.setText("Total Sales:"+amountvalue);
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		if (jsonArray != null) {
			for (int i = 0; i < jsonArray.length(); i++) {
				try {
					JSONObject jsonChildNode = jsonArray.getJSONObject(i);
					// getString throws when a key is absent, and the catch below drops only that
					// row.
					String sno = jsonChildNode.getString("Sno");
					String operaotr = jsonChildNode.getString("Operator");
					String sales = jsonChildNode.getString("Sales");
					
					DayReportViewObject newItemObject = new DayReportViewObject(sno, operaotr, sales);
					Log.d("response admin", "" + newItemObject);
					jsonObject.add(newItemObject);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

		return jsonObject;
	}
	
	
	
	@SuppressLint("NewApi")
	public void addData() {

		if(parsedObject.size()==0){
			if (sortingButton != null) {
				sortingButton.setVisibility(View.INVISIBLE);
			}
			NoData = (TextView) findViewById(R.id.RequestnodataCoutput);
			NoData.setTextColor(Color.BLUE);
			NoData.setVisibility(View.VISIBLE);
			NoData.setBackgroundResource(R.drawable.tableborder);
			NoData.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			NoData.setText("No Data Found");
		}
		
		
		if (parsedObject != null) {
			for (int i = 0; i < parsedObject.size(); i++) {
				tr = new TableRow(getApplicationContext());
				tr.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT));
				tr.setBackgroundResource(R.drawable.tableborder);

				int i1 = i + 1;
				sno = new TextView(this);
				// The serial comes from the server's "Sno" field, not the row position, so after a
				// sort each serial stays with its row.
				sno.setText(parsedObject.get(i).getSno());
				sno.setTextColor(Color.BLACK);
				sno.setTextSize(12);
				sno.setBackgroundResource(R.drawable.tableborder);
				sno.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
				sno.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT));
				sno.setPadding(15, 5, 15, 5);
				tr.addView(sno);

				
				operaotr = new TextView(this);
				operaotr.setText(parsedObject.get(i).getOperator());
				operaotr.setTextColor(Color.BLACK);
				operaotr.setTextSize(12);
				operaotr.setBackgroundResource(R.drawable.tableborder);
				operaotr.setPadding(15,5,15,5);
				operaotr.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT));
				operaotr.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
				tr.addView(operaotr);

				
				sales = new TextView(this);
				sales.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
				sales.setText(parsedObject.get(i).getSales());
				sales.setTextSize(12);
				sales.setBackgroundResource(R.drawable.tableborder);
				sales.setTextColor(Color.BLUE);
				sales.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
				sales.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT));
				sales.setPadding(15,5,15,5);
				tr.addView(sales);
				
				 // The totals bar appears once the last row is built, so an empty list leaves it
				 // as the layout defines it.
				 if(parsedObject.size()-1==i){
					disptotalforreport.setVisibility(View.VISIBLE);
				}
				
				
				ShapeDrawable border = new ShapeDrawable(new RectShape());
				border.getPaint().setStyle(Paint.Style.STROKE);
				border.getPaint().setColor(Color.LTGRAY);
				tl.addView(tr, new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT));
			}
		}
	}
	/**
	 * Despite the parameter names, the first argument is compared with the second, so
	 * filterResponse ends up in ascending text order of sino: "10" before "9".
	 */
	private void sortBalanceinDec() {
		Collections.sort(filterResponse, new Comparator<FilterResponse>() {

			@Override
			public int compare(FilterResponse rhs, FilterResponse lhs) {

				return rhs.sino.compareTo(lhs.sino);
			}
		});
	}

	/**
	 * Same ascending text order of sino as sortBalanceinDec.
	 */
	private void sortBalanceinDASC() {
		Collections.sort(filterResponse, new Comparator<FilterResponse>() {

			@Override
			public int compare(FilterResponse lhs, FilterResponse rhs) {
				return lhs.sino.compareTo(rhs.sino);
			}
		});
	}
	
	
	
	
	/**
	 * Runs ParentsWebService in the background and returns its status string. FAILURE shows a
	 * Retry/Cancel dialog. SUCCESS for the day-sales address copies ParentSession's lists into
	 * filterResponse, then redraws the table.
	 */
	public class BackGroundTask extends AsyncTask<String, Context, String> {
		private static final String STATUS_ERROR = "FAILURE1";
		private static final String STATUS_FAILED = "FAILURE";
		private static final String STATUS_SUCCESS = "SUCCESS";
		private Context mContext;
		List<NameValuePair> postparams = new ArrayList<NameValuePair>();
		String URL = null;

		public BackGroundTask(String url, Context aContext, List<NameValuePair> params) {
			URL = url;
			mContext = aContext;
			postparams = params;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (URL.trim().equals("https://reports-portal.example/android/andr_day_sales.php")) {
			}

		}

		@Override
		protected String doInBackground(String... params) {
			String aStatus = null;
			// Gives the error status, which onPostExecute ignores without showing anything.
			if (isCancelled()) {
				aStatus = STATUS_ERROR;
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
			if (result.trim().equals(STATUS_ERROR)) {

			} 
				else if (result.trim().equals(STATUS_FAILED)) {
					final AlertDialog alertDialog = new AlertDialog.Builder(
							DayReportView.this).create();
					alertDialog.setTitle("Failed!");
					alertDialog.setMessage("Error occured");
					alertDialog.setButton2("Retry",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// Retry starts a fresh task with the same address, context and
									// parameters, because an AsyncTask can run only once.
									new BackGroundTask(URL, mContext,
											postparams)
											.execute();
									alertDialog.dismiss();
									// Hands screen orientation back to the sensor after the dialog
									// closes.
									setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
								}
							});
					alertDialog.setButton("Cancel",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									
									alertDialog.dismiss();
									setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
								}
							});
					alertDialog.show();

				}  
			
			
			else if (result.trim().equals(STATUS_SUCCESS)
					&& URL.trim().equals(
							"https://reports-portal.example/android/andr_day_sales.php")) {

				tl = (TableLayout) findViewById(R.id.daysalestable);
				addHeaders();
				
				// These lists are taken from ParentSession directly. The loop runs to
				// Amount.size(), so each other list must be at least that long or get(i) throws.
				sino = ParentSession.sno;
				retailerid = ParentSession.retailerid;
				name = ParentSession.namefor;
				Amount = ParentSession.recamount;
				stock = ParentSession.stock;
				
				
				for (int i = 0; i < Amount.size(); i++) {
					FilterResponse f;
					f = new FilterResponse();
					f.sino = sino.get(i);
					f.name = name.get(i);
					f.retailerid = retailerid.get(i);
					f.amount = Amount.get(i);
					f.req_amount = stock.get(i);
					
					
					
					
					filterResponse.add(f);

				}
				// Resets the toggle so the next btn_sort tap sorts by amount.
				selectedArrow = false;
				sortBalanceinDec();
				addData();
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
			}
		}

	}
	
	
	
	
	/**
	 * Loader started by onCreate. doInBackground posts a multipart form and keeps the body in the
	 * response field, and onPostExecute parses that body and draws the table.
	 */
	class addcustomer extends AsyncTask<Void, String, String> {
		ProgressDialog pddialog;
		String response = "";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pddialog = new ProgressDialog(DayReportView.this);
			pddialog.setTitle("Please Wait");
			pddialog.setMessage("While processing!!!!");
			pddialog.setCancelable(false);
			pddialog.show();
		}

		@Override
		protected String doInBackground(Void... params) {

			try {
				System.out.println("In Background...");
				// Relaxes StrictMode for this worker thread, which does the network I/O.
				if (android.os.Build.VERSION.SDK_INT > 9) {
					StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
							.permitAll().build();
					StrictMode.setThreadPolicy(policy);
				}

				try {
					MultipartEntity reqEntity = new MultipartEntity();
					reqEntity.addPart("memid", new StringBody(idset));
					reqEntity.addPart("rdate", new StringBody(fromdate));
					reqEntity.addPart("time", new StringBody(timeStamp));
					
					
					URL url = new URL("https://www.reports-portal.example/android/andr_day_report.php");
					HttpURLConnection conn = (HttpURLConnection) url
							.openConnection();
					// Both the read and connect timeouts are 70 seconds.
					conn.setReadTimeout(70000);
					conn.setConnectTimeout(70000);
					conn.setRequestMethod("POST");
					conn.setUseCaches(false);
					conn.setDoInput(true);
					conn.setDoOutput(true);
					conn.setRequestProperty("Connection", "Keep-Alive");
					conn.addRequestProperty("Content-length",
							reqEntity.getContentLength() + "");
					conn.addRequestProperty(reqEntity.getContentType().getName(),
							reqEntity.getContentType().getValue());
					OutputStream os = conn.getOutputStream();
					reqEntity.writeTo(conn.getOutputStream());
					os.close();
					conn.connect();
					// A non-200 reply stores "error", which is not JSON, so onPostExecute's parse
					// throws and shows the toast. An exception leaves response as "" and ends the
					// same way.
					if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
						response = convertInputStreamToString(conn
								.getInputStream());
						System.out.println("the result is " + response);
						System.out.println("Conn_ResponseCode:"
								+ conn.getResponseCode());
						System.out.println("Conn_response_Message:"
								+ conn.getResponseMessage());
					} else {
						response = "error";
						System.out.println("The result is " + response);
					}
				} catch (SocketException e) {
					e.printStackTrace();
				}
			} catch (Exception e) {

				e.printStackTrace();
			}

			// The result is unused; the body reaches onPostExecute through the response field.
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			pddialog.dismiss();
			// An empty list is assigned before parsing, so the header taps and addData still have
			// a list if parsing fails.
			parsedObject = new ArrayList<DayReportViewObject>();
			
			
			
			
			try {

				JSONObject responsejson = new JSONObject(response);

				System.out.println("Response" + responsejson);
				// getJSONArray throws when "Day Report" is missing, and the outer catch then shows
				// the "No Reports Found" toast.
				JSONArray jarray = responsejson.getJSONArray("Day Report");
				if (jarray!= null) {
					parsedObject = returnParsedJsonObject(responsejson.toString());
					
					
					if (parsedObject != null) {
					addHeaders();
					addData();
					
					}
				} else {
					
					Toast.makeText(DayReportView.this, "No Reports Found", Toast.LENGTH_SHORT).show();

				}

			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(DayReportView.this, "No Reports Found", Toast.LENGTH_SHORT).show();

			}

		}
	}
	
	/**
	 * Another loader for the same report. It posts memid, rdate and time through JSONParser to
	 * url_balance, parses the reply into parsedObject in the background, then draws the table once
	 * the dialog is dismissed.
	 */
	public class vendetails extends AsyncTask<String, String, String> {
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(DayReportView.this);
			pDialog.setMessage("Loading");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		@Override
		protected String doInBackground(String... args) {
			
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("memid", idset));
			params.add(new BasicNameValuePair("rdate", fromdate));
			params.add(new BasicNameValuePair("time", timeStamp));
			
			JSONObject json = updatedata.makeHttpRequest(url_balance, "POST",params);
			try {
				// getJSONArray throws when the key is missing, and the catch then leaves
				// parsedObject unchanged.
				Amountdup = json.getJSONArray("Day Report");
				if (json != null) {

					parsedObject = returnParsedJsonObject(json.toString());
					
				}

				if (Amountdup != null) {
					for (int i = 0; i < Amountdup.length(); i++) {
						JSONObject jsonchildnode = Amountdup.getJSONObject(i);
						
						
					}
				}
				
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(String file_url) {

			pDialog.dismiss();

			try {
				
				// Draws only if a list was assigned; any RuntimeException from drawing is logged
				// and does not reach the activity.
				if (parsedObject != null) {
					DayReportView.this.addHeaders();
					addData();
				} 
				
			} catch (RuntimeException e) {
				
				e.printStackTrace();
			}

		}

	}
	
	
	
	
	
}
