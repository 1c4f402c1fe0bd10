/*
 * Fetches a member's payments report for a saved date range and shows it as a list. onCreate reads
 * the member's details from the "LOGIN" preferences and the range from the "MYPAYMENTSMONEY"
 * preferences, fixes a request timestamp, then starts the Recharge task. That task posts the
 * values off the main thread and, back on the main thread, turns the "My Payments" array into
 * MyPayment rows for the ListView. When the array is absent, the parser itself hides the list and
 * shows a "No Report to Show" message. statususercomplaintlist sends the same fields through a
 * Volley queue to a second endpoint, and feeds the response to the same parser. The progress
 * dialog field is shared by all of these paths.
 */
package com.sydalor;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseFragmentReport extends Activity {

	ListView listdat;

	/**
	 * Starts as an empty list in onCreate, so onPostExecute can call size() on it even when no
	 * response arrived.
	 */
	List<MyPayment> parsedObject;

	TextView tvgone;
	TextView stocksatement;

	SharedPreferences prefsloginsepearte;
	String nameset;
	String balanceset;
	String mobileset;
	String idset;
	String typeset;

	String parentset;

	/**
	 * Written on the background thread by doInBackground and read only in onPostExecute. It stays
	 * null when the request returned no JSON.
	 */
	JSONObject jsoner;

	String fromdate;
	String todate;
	String session;
	String toekn;
	String type;


	// url of the payments report
	private static String url_balance = "https://www.payments.example/android/andr_mt_my_payments.php";
	/**
	 * Shared by the AsyncTask, the Volley request and returnParsedJsonObject, which dismisses it
	 * itself when no payments array is found.
	 */
	private ProgressDialog pDialog;

	JSONParser updatedata = new JSONParser();
	 /**
	  * Formatted once in onCreate with the pattern yyyy/MM/dd HH:mm:ss, so every request made by
	  * this activity instance sends the same time value.
	  */
	 String timeStamp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mypaymentetails);
		listdat = (ListView) findViewById(R.id.listReport);

		tvgone = (TextView) findViewById(R.id.tvgone);
		// Each value read here falls back to null when the key is missing, and a null is passed on
		// unchanged as a request parameter.
		prefsloginsepearte = getSharedPreferences("LOGIN",
				Context.MODE_PRIVATE);
		nameset = prefsloginsepearte.getString("name", null);
		balanceset = prefsloginsepearte.getString("balance", null);
		mobileset = prefsloginsepearte.getString("mobile", null);
		idset = prefsloginsepearte.getString("id", null);
		typeset = prefsloginsepearte.getString("type", null);
		parentset = prefsloginsepearte.getString("parent", null);


		SharedPreferences prefs = getSharedPreferences(
				"MYPAYMENTSMONEY", Context.MODE_PRIVATE);

		fromdate = prefs.getString("FROMDATE", null);
		todate = prefs.getString("TODATE", null);
		type = prefs.getString("TYPE", null);

		session = idset;
		SimpleDateFormat s = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
	    timeStamp = s.format(Calendar.getInstance().getTime());
		
		parsedObject = new ArrayList<MyPayment>();


		stocksatement = (TextView) findViewById(R.id.stocksatement);
		stocksatement.setText("Stock Statement");

		// Started last, because the task reads the fields and views assigned above.
		new Recharge().execute();
	}

	public class Recharge extends AsyncTask<String, String, String> {

		/**
		 * Before starting background thread Show Progress Dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(PurchaseFragmentReport.this);
			pDialog.setMessage(" Processing ...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();

		}

		/**
		 * Requests the payments report
		 * */
		protected String doInBackground(String... args) {

			// Building Parameters
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// The "type" parameter comes from typeset in the LOGIN preferences, not from the TYPE
			// value read into type.
			params.add(new BasicNameValuePair("memid", idset));
			params.add(new BasicNameValuePair("type", typeset));
			params.add(new BasicNameValuePair("from_date", fromdate));
			params.add(new BasicNameValuePair("to_date", todate));
			params.add(new BasicNameValuePair("deviceid", Sessiondata
					.getInstance().getDevicetoken()));
			params.add(new BasicNameValuePair("version", Sessiondata
					.getInstance().getVersioncode()));
			params.add(new BasicNameValuePair("time",
					timeStamp));
			
			// This blocking call runs on the worker thread. Only the result is stored here, and
			// all view updates wait for onPostExecute on the main thread.
			jsoner = updatedata.makeHttpRequest(url_balance, "POST", params);

			return null;
		}

		/**
		 * After completing background task Dismiss the progress dialog
		 * **/
		@Override
		protected void onPostExecute(String file_url) {

			// When jsoner is null, parsedObject keeps its earlier empty list, so no adapter is set
			// and only the dialog is dismissed.
			if (jsoner != null) {

				parsedObject = returnParsedJsonObject(jsoner.toString());
			}
			// Loading adapter with parsed JSON Object
			if (parsedObject.size() > 0) {
				// Reached only when at least one row parsed, so an empty result leaves any
				// previous adapter in place.
				MyPaymentAdapter jsonCustomAdapter = new MyPaymentAdapter(
						getApplicationContext(), parsedObject);
				listdat.setAdapter(jsonCustomAdapter);
			}
			pDialog.dismiss();
		}

	}

	/**
	 * Unlike the task, this path sets an adapter even for an empty list. Its error listener only
	 * logs the message.
	 */
	private void statususercomplaintlist(String user, String type,
			String fromdate, String todate, String time) {


		pDialog = new ProgressDialog(PurchaseFragmentReport.this);
		pDialog.setMessage("Loading...");
		pDialog.setIndeterminate(false);
		pDialog.setCancelable(true);
		pDialog.show();
		Map<String, String> params = new HashMap<String, String>();
		params.put("memid", user);
		params.put("type", type);
		params.put("from_date", fromdate);
		params.put("to_date", todate);
		params.put("deviceid", Sessiondata.getInstance()
				.getDevicetoken());
		params.put("version", Sessiondata.getInstance()
				.getVersioncode());	
		params.put("time",
				time);

		CustomJsonObjRequest obj = new CustomJsonObjRequest(Method.POST,
				getResources().getString(R.string.base_url)
						+ "andr_my_payments.php", params,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject json) {
						Log.d("userreposeforfull", "" + json.toString());

						List<MyPayment> parsedObject = returnParsedJsonObject(json
								.toString());
						MyPaymentAdapter jsonCustomAdapter = new MyPaymentAdapter(
								getApplicationContext(), parsedObject);
						listdat.setAdapter(jsonCustomAdapter);
						pDialog.dismiss();

					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError arg0) {

						VolleyLog.d("volley", "Error: " + arg0.getMessage());

						
					}
				}) {
		};

		AppController.getInstance().addToRequestQueue(obj);
	}

	private List<MyPayment> returnParsedJsonObject(String result) {

		List<MyPayment> jsonObject = new ArrayList<MyPayment>();
		JSONArray jsonArray = null;

		try {
			JSONObject resultObject = new JSONObject(result);
			System.out.println("AdminList testing " + resultObject.toString());

			// optJSONArray yields null when the key is absent or not an array. jsonArray also
			// stays null if the text above failed to parse as JSON.
			jsonArray = resultObject.optJSONArray("My Payments");

		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		// This branch changes views, so the method must be called on the main thread, as
		// onPostExecute and onResponse both are.
		if (jsonArray == null) {
			pDialog.dismiss();
			listdat.setVisibility(View.GONE);
			tvgone.setVisibility(View.VISIBLE);
			tvgone.setText("No Report to Show");
			tvgone.setGravity(Gravity.CENTER_HORIZONTAL);

		} else {
			int count = 0;
			while (count < jsonArray.length()) {
				try {
					JSONObject jsonChildNode = jsonArray.getJSONObject(count);

					// getString throws when any of these keys is missing, and the catch below then
					// drops the whole element.
					String memberid = jsonChildNode.getString("Member_id");
					String amount = jsonChildNode.getString("Amount");
					String receivedamount = jsonChildNode
							.getString("Received_Amount");
					String date = jsonChildNode.getString("Date");
					String transfermemberid = jsonChildNode
							.getString("Transfer_Memid");
					String remarks = jsonChildNode.getString("Remarks");
					String revert = jsonChildNode.getString("Revert");

					
					
					// The row number is the array position plus one. If element 1 fails to parse,
					// the kept rows are numbered "1" and "3".
					MyPayment newItemObject = new MyPayment(String.valueOf(count + 1), remarks, transfermemberid,
						amount,memberid, date, receivedamount,revert);

				Log.d("response admin", "" + newItemObject);
				
				jsonObject.add(newItemObject);
				count++;

			} catch (JSONException e) {

				e.printStackTrace();
				// The count advances on failure too, so one bad element cannot stall the loop.
				count++;
			}
		}
		}
		return jsonObject;
	}

	


}
