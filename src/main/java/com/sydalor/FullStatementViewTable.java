/*
 * Shows a member's full account statement in a list. onCreate reads the statement filters saved
 * under the "FULLSTATEMENT" preferences and the login details saved under "LOGIN", then starts
 * fullstatemt. fullstatemt posts those values to url_balance on a worker thread and, back on the
 * UI thread, turns the reply into a FullStatementAdapter through returnParsedJsonObject. The
 * parsed rows live in the jsonObject field, which a tap on the date header sorts before telling
 * the adapter to redraw. pDialog is shared by the loaders and onPause, and onPause may null it
 * while a load is still running.
 */
package com.sydalor;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FullStatementViewTable extends Activity {
	ListView bankfragment;
	ImageView ascendingarrowdateformemberid;
	JSONParser updatedata = new JSONParser();
	List<FullstatementClass> jsonObject;
	/**
	 * Sorts by the date text while ignoring case, so the result is text order. It matches time
	 * order only when every date string uses fixed-width fields with the largest unit first.
	 */
	public static Comparator<FullstatementClass> StringnameAscdupComparator = new Comparator<FullstatementClass>() {

		public int compare(
				FullstatementClass stringName1,
				FullstatementClass stringName2) {
			return stringName1.getDate().compareToIgnoreCase(
					stringName2.getDate());
		}
	};
	/**
	 * Same comparison with the arguments swapped, which gives the reverse of the ascending
	 * comparator under the same text-order caveat.
	 */
	public static Comparator<FullstatementClass> StringNameDescComparator = new Comparator<FullstatementClass>() {

		public int compare(
				FullstatementClass stringName1,
				FullstatementClass stringName2) {
			return stringName2.getDate().compareToIgnoreCase(
					stringName1.getDate());
		}
	};
	/**
	 * Orders DaySalesObject items by stock, smallest first.
	 */
	public class DateComparatorfordaysalesforstock implements
			Comparator<DaySalesObject> {

		public int compare(DaySalesObject lhs,
				DaySalesObject rhs) {
			Integer distance = lhs.getStock();
			Integer distance1 = rhs.getStock();
			// The nested ternary reduces compareTo's result to exactly -1, 0 or 1. For stocks 3
			// and 7 it returns -1.
			return distance.compareTo(distance1) < 0 ? -1 : distance
					.compareTo(distance1) > 0 ? 1 : 0;

		}
	}

	JSONObject jsoner;
	String mobno, fromdate, todate, autotext;
	String nameset, balanceset, mobileset, idset, parentset;
	private static String url_balance = "https://www.statement-service.example/android/andr_full_statement_new.php";
	String type, typeset;
	/**
	 * A value of 1 means the next tap sorts ascending and 0 means it sorts descending. The arrow
	 * image always shows the order the next tap will apply.
	 */
	int clickfordate=1;
	private ProgressDialog pDialog;
	String time;
	FullStatementAdapter jsonCustomAdapter;
	TextView balance, dateforfullpayment, tvgone;
	String token;
	String version, session;
	SharedPreferences prefsloginsepearte;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fullpaylayout);

		bankfragment = (ListView) findViewById(R.id.bankdetails);
		dateforfullpayment = (TextView) findViewById(R.id.dateforfullpayment);
		tvgone = (TextView) findViewById(R.id.tvgone);
		ascendingarrowdateformemberid = (ImageView) findViewById(R.id.ascendingarrowdateformemberid);
		// Any key that was never saved comes back null and is posted to the server as it is.
		SharedPreferences prefs = getSharedPreferences("FULLSTATEMENT",
				Context.MODE_PRIVATE);
		mobno = prefs.getString("NUMBER", null);
		fromdate = prefs.getString("FROMDATE", null);
		todate = prefs.getString("TODATE", null);
		autotext = prefs.getString("AUTOTEXT", null);
		type = prefs.getString("TYPE", null);
		time = prefs.getString("TIME", null);

		prefsloginsepearte = getSharedPreferences("LOGIN", Context.MODE_PRIVATE);
		nameset = prefsloginsepearte.getString("name", null);
		balanceset = prefsloginsepearte.getString("balance", null);
		mobileset = prefsloginsepearte.getString("mobile", null);
		idset = prefsloginsepearte.getString("id", null);// idset-memberid
		typeset = prefsloginsepearte.getString("type", null);

		// The member id from the login preferences is what gets posted as the "memid" parameter.
		session = idset;
		token = Sessiondata.getInstance().getDevicetoken();
		version = Sessiondata.getInstance().getVersioncode();

		// toggles the list between ascending and descending date order
		dateforfullpayment.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// jsonObject and jsonCustomAdapter are filled only in fullstatemt.onPostExecute,
				// so a tap before the first load finishes is ignored.
				if (jsonObject == null || jsonCustomAdapter == null)
					return;
				if (clickfordate == 1) {

					// Sorts the list object that was handed to the current adapter, then asks the
					// adapter to redraw instead of building a new one.
					Collections.sort(jsonObject, StringnameAscdupComparator);
					jsonCustomAdapter.notifyDataSetChanged();

					clickfordate = 0;
					ascendingarrowdateformemberid
							.setImageResource(R.drawable.descendingarrow);
				} else if (clickfordate == 0) {

					Collections.sort(jsonObject, StringNameDescComparator);
					jsonCustomAdapter.notifyDataSetChanged();

					clickfordate = 1;
					ascendingarrowdateformemberid
							.setImageResource(R.drawable.ascendingarrow);
				}

			}
		});
		// Started once per onCreate, so a recreated activity sends the request again.
		new fullstatemt().execute();
	}

	/**
	 * Sends the same nine parameters as fullstatemt, but through AppController's Volley queue to
	 * the base_url string resource plus the endpoint name. It shows its own dialog, which the user
	 * can cancel.
	 */
	private void statususercomplaintlist(final String user, final String type,
			final String rmemid, final String mobilenumber,
			final String fromdate, final String todate, final String token,
			final String version, final String time) {
		pDialog = new ProgressDialog(FullStatementViewTable.this);
		pDialog.setMessage("Loading...");
		pDialog.setIndeterminate(false);
		pDialog.setCancelable(true);
		pDialog.show();
		Log.d("memid", "" + user);
		Log.d("type", "" + type);
		Log.d("rmemid", "" + rmemid);
		Log.d("mobnum", "" + mobilenumber);
		Log.d("fromdate", "" + fromdate);
		Log.d("todate", "" + todate);
		Log.d("deviceid", "" + token);
		Log.d("version", "" + version);
		Log.d("time", "" + time);

		Map<String, String> params = new HashMap<String, String>();
		params.put("memid", user);
		params.put("type", type);
		params.put("rmemid", rmemid);
		params.put("mob_number", mobilenumber);
		params.put("from_date", fromdate);
		params.put("to_date", todate);
		params.put("deviceid", token);
		params.put("version", version);
		params.put("time", time);

		// The response handler parses the reply, shows the rows and dismisses the dialog. The
		// error handler only logs.
		CustomJsonObjRequest obj = new CustomJsonObjRequest(
				com.android.volley.Request.Method.POST, getResources()
						.getString(R.string.base_url)
						+ "andr_full_statement_new.php", params,
				new Response.Listener<JSONObject>() {
					

					@Override
					public void onResponse(JSONObject response) {
						Log.d("userreposeforfullstatmenttable", ""
								+ response.toString());

						// returnParsedJsonObject also replaces the jsonObject field, so a later
						// date-header tap sorts these rows.
						List<FullstatementClass> parsedObject = returnParsedJsonObject(response
								.toString());

						FullStatementAdapter jsonCustomAdapter = new FullStatementAdapter(
								getApplicationContext(), parsedObject);
						bankfragment.setAdapter(jsonCustomAdapter);

						pDialog.dismiss();
						
					}
					
				},
				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						VolleyLog.d("volley", "Error: " + error.getMessage());
					
					}
				}) {

		};
		AppController.getInstance().addToRequestQueue(obj);

	}

	/**
	 * Always builds a fresh list and stores it in jsonObject, replacing whatever the header tap
	 * was sorting.
	 */
	private List<FullstatementClass> returnParsedJsonObject(String result) {

		jsonObject = new ArrayList<FullstatementClass>();
		JSONArray jsonArray = null;
		try {
			JSONObject resultObject = new JSONObject(result);
			System.out.println("AdminList testing " + resultObject.toString());
			jsonArray = resultObject.optJSONArray("Full Statement");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// A reply that is not JSON, or that lacks the "Full Statement" array, leaves jsonArray
		// null: the list is hidden, the message is shown and an empty list is returned. An array
		// that exists but is empty keeps the list visible and empty.
		if (jsonArray == null) {
			bankfragment.setVisibility(View.GONE);
			tvgone.setVisibility(View.VISIBLE);
			tvgone.setText("No Report to Show");
			tvgone.setGravity(1);
		} else {
			// Each child must carry all seven keys. One missing key throws, and the catch below
			// skips just that row while the loop continues.
			for (int i = 0; i < jsonArray.length(); i++) {
				try {
					JSONObject jsonChildNode = jsonArray.getJSONObject(i);
					String memberid = jsonChildNode.getString("Member_id");
					String desc = jsonChildNode.getString("Description");
					String transcation = jsonChildNode
							.getString("Tranaction_date");
					String credit = jsonChildNode.getString("Credit");
					String debit = jsonChildNode.getString("Debit");
					String balance = jsonChildNode.getString("Balance");
					String refid = jsonChildNode.getString("RefID");

					// The serial number is the item's position in the server array plus one, not
					// its position in the final list. A skipped row therefore leaves a gap: if the
					// second child fails, the rows are numbered "1" and "3".
					FullstatementClass newItemObject = new FullstatementClass(
							String.valueOf(i + 1), "", memberid, transcation,
							refid, desc, credit, debit, balance, "");

					Log.d("response admin", "" + newItemObject);

					jsonObject.add(newItemObject);

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		}

		return jsonObject;
	}

	@Override
	public void onPause() {
		super.onPause();
		// A dialog still showing when the activity goes away leaks its window, so it is closed
		// here. The field is then cleared for the next loader to replace.
		if (pDialog != null && pDialog.isShowing())
			pDialog.dismiss();
		pDialog = null;
	}

	/**
	 * Runs the statement request off the UI thread. onPreExecute shows a dialog the user cannot
	 * cancel, doInBackground leaves the reply in jsoner, and onPostExecute reads it back on the UI
	 * thread.
	 */
	public class fullstatemt extends AsyncTask<String, String, String> {
		/**
		 * Before starting background thread Show Progress Dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			pDialog = new ProgressDialog(FullStatementViewTable.this);
			pDialog.setMessage("Please wait While Processing ...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		protected String doInBackground(String... args) {
			// Building Parameters
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// The parameter names are the server's field names. "rmemid" carries the saved
			// AUTOTEXT value and "mob_number" carries the saved NUMBER.
			params.add(new BasicNameValuePair("memid", session));
			params.add(new BasicNameValuePair("type", type));
			params.add(new BasicNameValuePair("rmemid", autotext));
			params.add(new BasicNameValuePair("mob_number", mobno));
			params.add(new BasicNameValuePair("from_date", fromdate));
			params.add(new BasicNameValuePair("to_date", todate));
			params.add(new BasicNameValuePair("deviceid", token));
			params.add(new BasicNameValuePair("version", version));
			params.add(new BasicNameValuePair("time", time));

			// getting JSON Object
			jsoner = updatedata.makeHttpRequest(url_balance, "POST", params);
			Log.d("ALL : rechragrreport", jsoner.toString());

			return null;
		}

		/**
		 * After completing background task Dismiss the progress dialog
		 * **/
		protected void onPostExecute(String file_url) {

			List<FullstatementClass> parsedObject = returnParsedJsonObject(jsoner
					.toString());
			// Assigning the field rather than a local is what lets the date-header tap find an
			// adapter to refresh.
			jsonCustomAdapter = new FullStatementAdapter(getApplicationContext(),
					parsedObject);
			bankfragment.setAdapter(jsonCustomAdapter);

			// onPause may already have released the dialog
			if (pDialog != null)
				pDialog.dismiss();

		}

	}

}
