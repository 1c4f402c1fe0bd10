/*
 * Shows a customer's transaction statement as a table. onCreate reads login and report-filter
 * values from two SharedPreferences files, wires tap handlers on the layout's date, credit and
 * debit views, and starts fullstatemt, which posts those values to the statement endpoint off the
 * UI thread. When the JSON reply arrives, returnParsedJsonObject turns its "Full Statement" array
 * into FullstatementClass rows, and addHeaders plus addData draw them into the TableLayout. Each
 * tap sorts that same row list with one of the static comparators and redraws the whole table. A
 * second path, BackGroundTask and onClick, builds FilterResponse entries from ParentSession lists
 * and sorts them by balance or by parsed date.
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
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
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomerReportFragment extends Activity implements OnClickListener {
	/**
	 * Endpoint that fullstatemt posts the report parameters to.
	 */
	private static String url_balance = "https://www.mobile-wallet.example/android/andr_mt_cust_statement.php";
	JSONParser updatedata = new JSONParser();
	TableLayout tl;
	TableRow tr;
	TextView slno, walletno, txnid, customername, dateforfullpayment,
			creditpayment, debitpayment, customerstatement, refid;
	TextView Complaintno, Complaintdate, Comp_attending_date, status,
			Comp_closing_date, NoData;
	TextView Details;
	/**
	 * Reply from the background request; written in fullstatemt.doInBackground and read in its
	 * onPostExecute, where null means nothing is drawn.
	 */
	JSONObject jsoner;
	String returnString, mobno, fromdate, todate, autotext, walletvalue,
			descbvalue, type, time;
	ProgressDialog pDialog;
	/**
	 * Dates are compared as raw strings case-insensitively, so they order correctly only if the
	 * server sends a fixed-width, most-significant-first format; credit and debit are compared as
	 * numbers. A null field throws.
	 */
	public static Comparator<FullstatementClass> StringNameDescComparator = new Comparator<FullstatementClass>() {
		public int compare(FullstatementClass app1, FullstatementClass app2) {
			String stringName1 = app1.getDate();
			String stringName2 = app2.getDate();
			return stringName2.compareToIgnoreCase(stringName1);
		}
	};
	/**
	 * Descending by debit: the second argument is compared against the first, so larger amounts
	 * come first. Parsing matters here: debits "5" and "40" give 40 before 5, while a string
	 * comparison would put "5" first. A non-numeric value makes Double.valueOf throw
	 * NumberFormatException, which aborts the sort.
	 */
	public static Comparator<FullstatementClass> StringdebitDescComparator = new Comparator<FullstatementClass>() {
		public int compare(FullstatementClass app1, FullstatementClass app2) {
			Double stringName1 = Double.valueOf(app1.getDebit());
			Double stringName2 = Double.valueOf(app2.getDebit());
			return stringName2.compareTo(stringName1);
		}
	};
	/**
	 * Descending by credit, with the same numeric parsing and the same failure on non-numeric text
	 * as the debit comparator.
	 */
	public static Comparator<FullstatementClass> StringcreitDescComparator = new Comparator<FullstatementClass>() {
		public int compare(FullstatementClass app1, FullstatementClass app2) {
			Double stringName1 = Double.valueOf(app1.getCredit());
			Double stringName2 = Double.valueOf(app2.getCredit());
			return stringName2.compareTo(stringName1);
		}
	};
	/**
	 * Ascending by date string: arguments are compared in natural order, the reverse of
	 * StringNameDescComparator.
	 */
	public static Comparator<FullstatementClass> StringnameAscdupComparator = new Comparator<FullstatementClass>() {
		public int compare(FullstatementClass app1, FullstatementClass app2) {
			String stringName1 = app1.getDate();
			String stringName2 = app2.getDate();
			return stringName1.compareToIgnoreCase(stringName2);
		}
	};
	/**
	 * Ascending by debit; for "5" and "40" this gives 5 then 40.
	 */
	public static Comparator<FullstatementClass> StringdebitAscdupComparator = new Comparator<FullstatementClass>() {
		public int compare(FullstatementClass app1, FullstatementClass app2) {
			Double stringName1 = Double.valueOf(app1.getDebit());
			Double stringName2 = Double.valueOf(app2.getDebit());
			return stringName1.compareTo(stringName2);
		}
	};
	/**
	 * Ascending by credit, parsed as Double like the descending variant.
	 */
	public static Comparator<FullstatementClass> StringcreditAscdupComparator = new Comparator<FullstatementClass>() {
		public int compare(FullstatementClass app1, FullstatementClass app2) {
			Double stringName1 = Double.valueOf(app1.getCredit());
			Double stringName2 = Double.valueOf(app2.getCredit());
			return stringName1.compareTo(stringName2);
		}
	};
	String[] Status, details;
	SharedPreferences prefsloginsepearte;
	String nameset, mobileset, balanceset, idset, parentset, typeset;

	JSONObject json_data;
	ProgressDialog progressDialog;
	ArrayList<ParentSession> parentSession;
	List<FilterResponse> filterResponse;
	ArrayList<String> S1No, cusname, complaintno, ComplaintDate,
			Comp_Attend_date, Refid;
	ArrayList<Integer> Comp_Closing_date;
	boolean selectedArrow;
	ImageView ascendingarrowdateformemberid;
	Button sortingButton;
	Button sortingDate;
	boolean balanceSelect;
	String session, token, version;
	FullStatementTable.BackGroundTask mTask = null;

	/**
	 * List that addData renders. Until the fetch completes it is an empty list separate from
	 * jsonObject. After the fetch it is the very list jsonObject points to.
	 */
	List<FullstatementClass> parsedObject;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fullstatement_table);
		try {
			// Login values. A missing key leaves its field null, and that null is later passed as
			// a request parameter value.
			prefsloginsepearte = getSharedPreferences("LOGIN", MODE_PRIVATE);
			nameset = prefsloginsepearte.getString("name", null);
			balanceset = prefsloginsepearte.getString("balance", null);

			mobileset = prefsloginsepearte.getString("mobile", null);

			idset = prefsloginsepearte.getString("id", null);

			typeset = prefsloginsepearte.getString("type", null);

			parentSession = new ArrayList<ParentSession>();

			filterResponse = new ArrayList<FilterResponse>();

			S1No = new ArrayList<String>();
			cusname = new ArrayList<String>();
			complaintno = new ArrayList<String>();
			ComplaintDate = new ArrayList<String>();
			Comp_Attend_date = new ArrayList<String>();
			Comp_Closing_date = new ArrayList<Integer>();
			Refid = new ArrayList<String>();
			// Starts empty, so an addData call before the fetch finishes shows the "No Data Found"
			// message.
			parsedObject = new ArrayList();
			tl = (TableLayout) findViewById(R.id.maintable1);

			customerstatement = (TextView) findViewById(R.id.customerstatement);

			customerstatement.setText("Customer Statement");
			ascendingarrowdateformemberid = (ImageView) findViewById(R.id.ascendingarrowdateformemberid);

			// Report filters under MYCUSTOMERREPORT. Each is read as a string with a null default
			// and sent unchanged in the request built by fullstatemt.
			SharedPreferences prefs = getSharedPreferences("MYCUSTOMERREPORT",
					MODE_PRIVATE);
			mobno = prefs.getString("NUMBER", null);
			fromdate = prefs.getString("FROMDATE", null);
			todate = prefs.getString("TODATE", null);
			autotext = prefs.getString("AUTOTEXT", null);
			walletvalue = prefs.getString("WALLET", null);
			descbvalue = prefs.getString("DESC", null);
			type = prefs.getString("TYPE", null);
			time = prefs.getString("TIME", null);
			dateforfullpayment = (TextView) findViewById(R.id.dateforfullpayment);
			debitpayment = (TextView) findViewById(R.id.debitpayment);
			creditpayment = (TextView) findViewById(R.id.creditpayment);

			// The logged-in id doubles as the memid request parameter.
			session = idset;
			token = Sessiondata.getInstance().getDevicetoken();
			version = Sessiondata.getInstance().getVersioncode();

			// Sorts jsonObject in place and rebuilds the whole table. The toggle starts at 1, so
			// the first tap sorts ascending and shows the ascending arrow. If tapped before the
			// fetch completes, jsonObject is still empty and the sort changes nothing.
			creditpayment.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (clickforcredit == 1) {
						Collections.sort(jsonObject,
								StringcreditAscdupComparator);
						tl.removeAllViews();
						addHeaders();
						addData();
						clickforcredit = 0;
						ascendingarrowdateformemberid
								.setImageResource(R.drawable.ascendingarrow);

					} else if (clickforcredit == 0) {
						Collections.sort(jsonObject,
								StringcreitDescComparator);
						tl.removeAllViews();
						addHeaders();
						addData();
						clickforcredit = 1;
						ascendingarrowdateformemberid
								.setImageResource(R.drawable.descendingarrow);

					}
				}
			});

			// Same toggle scheme as the credit handler, but with the debit comparators and
			// clickfordebit.
			debitpayment.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (clickfordebit == 1) {
						Collections
								.sort(jsonObject, StringdebitAscdupComparator);
						tl.removeAllViews();
						addHeaders();
						addData();
						clickfordebit = 0;
						ascendingarrowdateformemberid
								.setImageResource(R.drawable.ascendingarrow);

					} else if (clickfordebit == 0) {
						Collections.sort(jsonObject, StringdebitDescComparator);
						tl.removeAllViews();
						addHeaders();
						addData();
						clickfordebit = 1;
						ascendingarrowdateformemberid
								.setImageResource(R.drawable.descendingarrow);

					}
				}
			});
			// Sorts by the raw date strings through the static comparators, unlike onClick, which
			// parses dates with SimpleDateFormat.
			dateforfullpayment.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (clickfordate == 1) {
						Collections.sort(jsonObject, StringnameAscdupComparator);
						tl.removeAllViews();
						addHeaders();
						addData();
						clickfordate = 0;
						ascendingarrowdateformemberid
								.setImageResource(R.drawable.ascendingarrow);

					} else if (clickfordate == 0) {
						Collections.sort(jsonObject, StringNameDescComparator);
						tl.removeAllViews();
						addHeaders();
						addData();
						clickfordate = 1;
						ascendingarrowdateformemberid
								.setImageResource(R.drawable.descendingarrow);

					}
				}
			});

			// Launched last, after the listeners exist, so the table first appears only once the
			// request completes.
			new fullstatemt().execute();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Per-column sort toggles: 1 means the next tap sorts ascending and 0 means descending. Each
	 * column keeps its own toggle, but all three set the one shared arrow image, so the arrow
	 * reflects only the last column tapped.
	 */
	int clickfordate = 1;
	int clickfordebit = 1;
	int clickforcredit = 1;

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

		TextView wallet = new TextView(this);
		wallet.setText("WALLET");
		wallet.setTextColor(Color.RED);
		wallet.setTextSize(16);
		wallet.setBackgroundResource(R.drawable.tableborder);
		wallet.setTypeface(Typeface.DEFAULT, Typeface.BOLD);

		wallet.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT));
		wallet.setPadding(15, 7, 15, 7);
		tr.addView(wallet);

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
		tr.addView(dlinearLayout);

		TextView Compdate = new TextView(this);
		Compdate.setText("DESCRIPTION");
		Compdate.setTextColor(Color.RED);
		Compdate.setTextSize(16);
		Compdate.setBackgroundResource(R.drawable.tableborder);
		Compdate.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT));
		Compdate.setPadding(15, 7, 15, 7);
		Compdate.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		tr.addView(Compdate);

		TextView txnid = new TextView(this);
		txnid.setText("TXNID");
		txnid.setTextColor(Color.RED);
		txnid.setTextSize(16);
		txnid.setBackgroundResource(R.drawable.tableborder);
		txnid.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT));
		txnid.setPadding(15, 7, 15, 7);
		txnid.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		tr.addView(txnid);

		TextView CompAttendDate = new TextView(this);
		CompAttendDate.setText("CREDIT");
		CompAttendDate.setTextColor(Color.RED);
		CompAttendDate.setTextSize(16);
		CompAttendDate.setBackgroundResource(R.drawable.tableborder);
		CompAttendDate.setLayoutParams(new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		CompAttendDate.setPadding(15, 7, 15, 7);
		CompAttendDate.setTypeface(Typeface.DEFAULT, Typeface.BOLD);

		tr.addView(CompAttendDate);
		TextView remarks = new TextView(this);
		remarks.setText("DEBIT");
		remarks.setTextColor(Color.RED);
		remarks.setTextSize(16);
		remarks.setBackgroundResource(R.drawable.tableborder);
		remarks.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT));
		remarks.setPadding(15, 7, 15, 7);
		remarks.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		tr.addView(remarks);
		LinearLayout linearLayout = new LinearLayout(this);
		linearLayout.setLayoutParams(new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		linearLayout.setBackgroundResource(R.drawable.tableborder);
		TextView Balance = new TextView(this);
		Balance.setText("BALANCE");
		Balance.setTextColor(Color.RED);
		Balance.setTextSize(16);
		Balance.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT));
		Balance.setPadding(15, 7, 15, 5);

		Balance.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		linearLayout.addView(Balance);
		tr.addView(linearLayout);

		tl.addView(tr, new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));

	}

	@SuppressLint("NewApi")
	public void addData() {
		// An empty list shows the layout's no-data text view instead of rows.
		if (parsedObject.size() == 0) {
			NoData = (TextView) findViewById(R.id.fnodataCoutput);
			NoData.setTextColor(Color.BLUE);
			NoData.setVisibility(View.VISIBLE);
			NoData.setBackgroundResource(R.drawable.tableborder);
			NoData.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			NoData.setText("No Data Found");

		}

		for (int i = 0; i < parsedObject.size(); i++) {

			tr = new TableRow(this);
			tr.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT));

			tr.setBackgroundResource(R.drawable.tableborder);
			// Position-based serial: i = 0 displays "1", i = 4 displays "5".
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

			walletno = new TextView(this);
			walletno.setText(parsedObject.get(i).getWallet());
			walletno.setTextColor(Color.BLACK);
			walletno.setTextSize(12);
			walletno.setBackgroundResource(R.drawable.tableborder);
			walletno.setTypeface(Typeface.DEFAULT, Typeface.BOLD);

			walletno.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT));
			walletno.setPadding(15, 5, 15, 5);

			tr.addView(walletno);

			Complaintno = new TextView(this);
			Complaintno.setText(parsedObject.get(i).getDate());
			Complaintno.setTextSize(12);
			Complaintno.setBackgroundResource(R.drawable.tableborder);
			Complaintno.setPadding(15, 5, 15, 5);
			Complaintno.setTextColor(Color.BLACK);
			Complaintno.setLayoutParams(new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			Complaintno.setTypeface(Typeface.DEFAULT, Typeface.BOLD);

			tr.addView(Complaintno);

			customername = new TextView(this);
			customername.setText(parsedObject.get(i).getDesc());
			customername.setTextSize(12);
			customername.setBackgroundResource(R.drawable.tableborder);
			customername.setTextColor(Color.BLACK);
			customername.setTypeface(Typeface.DEFAULT, Typeface.BOLD);

			customername.setLayoutParams(new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

			customername.setPadding(15, 5, 15, 5);

			tr.addView(customername);

			txnid = new TextView(this);
			txnid.setText(parsedObject.get(i).getTxnID());

			txnid.setTextSize(12);
			txnid.setBackgroundResource(R.drawable.tableborder);
			txnid.setTextColor(Color.BLACK);
			txnid.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			txnid.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT));
			txnid.setPadding(15, 5, 15, 5);

			tr.addView(txnid);

			Complaintdate = new TextView(this);
			Complaintdate.setText(parsedObject.get(i).getCredit());
			Complaintdate.setTextSize(12);
			Complaintdate.setBackgroundResource(R.drawable.tableborder);
			Complaintdate.setPadding(15, 5, 15, 5);
			Complaintdate.setTextColor(Color.BLACK);
			Complaintdate.setLayoutParams(new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			Complaintdate.setTypeface(Typeface.DEFAULT, Typeface.BOLD);

			tr.addView(Complaintdate);
			Comp_attending_date = new TextView(this);

			Comp_attending_date.setText(parsedObject.get(i).getDebit());

			Comp_attending_date.setTextColor(Color.BLACK);
			Comp_attending_date.setTextSize(12);
			Comp_attending_date.setBackgroundResource(R.drawable.tableborder);
			Comp_attending_date.setPadding(15, 5, 15, 5);
			Comp_attending_date.setLayoutParams(new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			Comp_attending_date.setTypeface(Typeface.DEFAULT, Typeface.BOLD);

			tr.addView(Comp_attending_date);
			Comp_closing_date = new TextView(this);
			// String.valueOf converts the balance for display whatever type getBalance returns.
			Comp_closing_date.setText(String.valueOf(parsedObject.get(i)
					.getBalance()));

			Comp_closing_date.setTextColor(Color.BLACK);
			Comp_closing_date.setTextSize(12);

			Comp_closing_date.setBackgroundResource(R.drawable.tableborder);
			Comp_closing_date.setPadding(15, 5, 15, 5);
			Comp_closing_date.setLayoutParams(new LayoutParams(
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

	/**
	 * Handles the btn_sort and date_sort ids. Both reorder filterResponse, not parsedObject, and
	 * then rebuild the table from parsedObject via addHeaders and addData.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_sort:
			// balanceSelect false means this tap sorts by balance ascending; true means
			// descending. The flag is flipped before sorting.
			if (!balanceSelect) {
				balanceSelect = true;
				tl.removeAllViews();
				Collections.sort(filterResponse,
						new Comparator<FilterResponse>() {

							@Override
							public int compare(FilterResponse lhs,
									FilterResponse rhs) {

								// Balances are compared with compareTo, so smaller balances come
								// first.
								return lhs.balance.compareTo(rhs.balance);
							}
						});
				addHeaders();
				addData();
			} else {
				balanceSelect = false;
				tl.removeAllViews();
				Collections.sort(filterResponse,
						new Comparator<FilterResponse>() {

							@Override
							public int compare(FilterResponse lhs,
									FilterResponse rhs) {

								return rhs.balance.compareTo(lhs.balance);
							}
						});
				addHeaders();
				addData();
			}
			// falls through: the date sort toggle runs as well
		case R.id.date_sort:
			// selectedArrow false sorts oldest first, true sorts newest first through
			// sortDateInDec.
			if (!selectedArrow) {
			selectedArrow = true;
			// The table is cleared before sorting, so a date that fails to parse leaves it empty
			// when the exception propagates.
			tl.removeAllViews();
			Collections.sort(filterResponse, new Comparator<FilterResponse>() {

				@SuppressLint("SimpleDateFormat")
				SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

				@Override
				public int compare(FilterResponse lhs, FilterResponse rhs) {
					try {
						return f.parse(lhs.transcationDate).compareTo(
								f.parse(rhs.transcationDate));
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
	 * Sorts filterResponse newest first by swapping the arguments to the parsed-date comparison.
	 * The same parse failure rule applies as in the ascending sort.
	 */
	public void sortDateInDec() {
		Collections.sort(filterResponse, new Comparator<FilterResponse>() {

			@SuppressLint("SimpleDateFormat")
			SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

			@Override
			public int compare(FilterResponse lhs, FilterResponse rhs) {
				try {
					return f.parse(rhs.transcationDate).compareTo(
							f.parse(lhs.transcationDate));
				} catch (ParseException e) {
					throw new IllegalArgumentException(e);
				}
			}
		});
	}

	/**
	 * Holds the parsed rows. returnParsedJsonObject replaces this list and returns it, so after a
	 * fetch parsedObject and jsonObject are the same list, which is why the header taps reorder
	 * what addData draws.
	 */
	List<FullstatementClass> jsonObject = new ArrayList<FullstatementClass>();

	/**
	 * Builds rows from the "Full Statement" array of the reply. If the reply is not a JSON object,
	 * or the key is absent or not an array, jsonArray stays null and an empty list is returned.
	 */
	private List<FullstatementClass> returnParsedJsonObject(String result) {
		jsonObject = new ArrayList<FullstatementClass>();
		JSONObject resultObject = null;
		JSONArray jsonArray = null;
		try {
			resultObject = new JSONObject(result);
			System.out.println("AdminList testing "
					+ resultObject.toString());
			jsonArray = resultObject.optJSONArray("Full Statement");

		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		if (jsonArray != null) {
			for (int i = 0; i < jsonArray.length(); i++) {
				try {
					// Every listed key is read with getString, which throws if the key is missing.
					// That row is then skipped and logged, and the loop continues with the next
					// one.
					JSONObject jsonChildNode = jsonArray.getJSONObject(i);
					String memberid = jsonChildNode.getString("Member_id");
					String desc = jsonChildNode.getString("Description");
					String wallet = jsonChildNode.getString("Wallet");
					String transcation = jsonChildNode
							.getString("Tranaction_date");
					String credit = jsonChildNode.getString("Credit");
					String debit = jsonChildNode.getString("Debit");
					String balance = jsonChildNode.getString("Balance");
					String refid = jsonChildNode.getString("RefID");
					String TxnID = jsonChildNode.getString("TxnID");

					// The index stored is the array position plus one, so a skipped row leaves a
					// gap in these stored numbers.
					FullstatementClass newItemObject = new FullstatementClass(
							String.valueOf(i + 1), wallet, memberid,
							transcation, refid, desc, credit, debit, balance,
							TxnID);

					Log.d("response admin", "" + newItemObject);
					jsonObject.add(newItemObject);

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

		return jsonObject;
	}

	/**
	 * Fetches the statement: a non-cancelable progress dialog is shown on the UI thread, the POST
	 * runs in the background, and the rows are parsed and drawn on the UI thread.
	 */
	public class fullstatemt extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(CustomerReportFragment.this);
			pDialog.setMessage("Please wait While Processing ...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		@Override
		protected String doInBackground(String... args) {

			// Eleven form fields, all taken from values loaded in onCreate, so this task must run
			// after onCreate has read them.
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("memid", session));
			params.add(new BasicNameValuePair("type", typeset));
			params.add(new BasicNameValuePair("rmemid", autotext));
			params.add(new BasicNameValuePair("mob_number", mobno));
			params.add(new BasicNameValuePair("from_date", fromdate));
			params.add(new BasicNameValuePair("to_date", todate));
			params.add(new BasicNameValuePair("deviceid", token));
			params.add(new BasicNameValuePair("version",
					version));
			params.add(new BasicNameValuePair("time", time));
			params.add(new BasicNameValuePair("wallet", walletvalue));
			params.add(new BasicNameValuePair("desc", descbvalue));

			// The result is kept in the jsoner field rather than returned; onPostExecute reads it
			// from there.
			jsoner = updatedata.makeHttpRequest(url_balance, "POST", params);
			return null;

		}

		@Override
		protected void onPostExecute(String file_url) {
			// The dialog is dismissed whether or not a reply arrived. With a null reply no table,
			// header or no-data message is drawn.
			pDialog.dismiss();
			if (jsoner != null) {
				// Assigning parsedObject here also replaces jsonObject, linking the two lists for
				// later sorts.
				parsedObject = returnParsedJsonObject(jsoner
						.toString());
				addHeaders();
				addData();
			}

		}

	}

	/**
	 * Posts postparams to URL through ParentsWebService and reacts to its status string: FAILURE
	 * offers a retry dialog, and SUCCESS for the full-statement URL loads the ParentSession lists
	 * into filterResponse and draws the table.
	 */
	public class BackGroundTask extends AsyncTask<String, Context, String> {
		private Context mContext;
		List<NameValuePair> postparams = new ArrayList<NameValuePair>();
		String URL = null;

		public BackGroundTask(String url, Context context,
				List<NameValuePair> params) {
			URL = url;
			mContext = context;
			this.postparams = params;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			if (URL.trim().equals(
					"https://mobile-wallet.example/android/andr_full_statement.php")) {

			}

		}

		@Override
		protected String doInBackground(String... params) {

			String aStatus = null;

			// A cancelled task returns the marker FAILURE1 instead of calling the service.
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

			// onPostExecute expects a non-null status. FAILURE1 produces no UI at all, and an
			// unrecognised status is also ignored.
			if (!result.trim().equals("FAILURE1")) {
				if (result.trim().equals("FAILURE")) {
					final AlertDialog alertDialog = new AlertDialog.Builder(
							mContext).create();

					alertDialog.setTitle("Failed!");
					alertDialog.setMessage("Error occured");
					alertDialog.setButton2("Retry",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {

									// A fresh task is created because an AsyncTask instance can
									// execute only once. It reuses the same URL, context and
									// parameters.
									new BackGroundTask(URL, mContext,
											postparams).execute();

									alertDialog.dismiss();
									// Both dialog buttons set the orientation to follow the
									// sensor.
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
				} else if (result.trim().equals("SUCCESS")) {
					if (URL
							.trim()
							.equals("https://mobile-wallet.example/android/andr_full_statement.php")) {

						// Looks the table up again before drawing the header row.
						tl = (TableLayout) findViewById(R.id.maintable1);
						addHeaders();

						// The ParentSession lists are parallel columns indexed together. The row
						// count comes from Member_ID, so every other list must be at least that
						// long or get(i) throws.
						S1No = ParentSession.Member_ID;
						cusname = ParentSession.Description;
						complaintno = ParentSession.Transaction_Date;

						ComplaintDate = ParentSession.Credit;
						Comp_Attend_date = ParentSession.Debit;

						Comp_Closing_date = ParentSession.Balance;
						Refid = ParentSession.RefID;

						// New entries are appended to whatever filterResponse already holds.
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
						// Resetting the toggle matches the newest-first order applied next, so the
						// following date_sort tap sorts ascending.
						selectedArrow = false;
						sortDateInDec();
						// Draws from parsedObject under the header added above.
						addData();
						setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
					}

				}
			}
		}
	}

}
