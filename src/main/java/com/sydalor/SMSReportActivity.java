/*
 * Fetches the member's SMS report for a saved date range and lists it. onCreate reads the member
 * id and balance from the "LOGIN" preferences and FROMDATE and TODATE from "SMSREPORT". It then
 * sets up the action bar and a linear RecyclerView and starts the login task. That task sends
 * memid, fromdate and todate as a multipart body and keeps the reply in its response field.
 * onPostExecute turns each entry of the "SMS Report" array into an SmsReportObject shown through
 * SmsreportAdapter.
 */
package com.sydalor;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.URL;
import java.util.ArrayList;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.StringBody;
import org.json.JSONArray;
import org.json.JSONObject;

public class SMSReportActivity extends ActionBarActivity {
	ActionBar actionBar;
	ImageView dashboard;
	TextView tt, tt1,distextview;
	SharedPreferences prefsloginsepearte;
	String balanceset, mobileset, typeset, nameset, idset;
	RecyclerView recyclerview;
	/**
	 * Read from the "SMSREPORT" preferences and sent unchanged; this screen only reads them and
	 * never writes them.
	 */
	String fromdate, todate;

	/**
	 * Rows parsed from the reply. The list is created in onCreate, so each new activity starts
	 * with an empty list.
	 */
	ArrayList<SmsReportObject> smsreport;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.smsreportview);

		actionBar = getSupportActionBar();
		prefsloginsepearte = getSharedPreferences("LOGIN", Context.MODE_PRIVATE);
		nameset = prefsloginsepearte.getString("name", null);
		balanceset = prefsloginsepearte.getString("balance", null);
		mobileset = prefsloginsepearte.getString("mobile", null);
		idset = prefsloginsepearte.getString("id", null);
		typeset = prefsloginsepearte.getString("type", null);
		distextview=(TextView)findViewById(R.id.distextviewforconatcts);
		distextview.setSelected(true);
		// The header line shows only for a non-null, non-empty session header; otherwise it is
		// GONE and takes no space.
		if (Sessiondata.getInstance().getHeadervalues() != null && !Sessiondata.getInstance().getHeadervalues().equals("")) {
			distextview.setVisibility(View.VISIBLE);
			distextview.setText(Sessiondata.getInstance().getHeadervalues());
			balanceset = prefsloginsepearte.getString("balance", null);
		} else {
			distextview.setVisibility(View.GONE);
		}
		
		getSupportActionBar().setHomeButtonEnabled(true);
		// custom back button
		LayoutInflater mInflater = LayoutInflater.from(this);

		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayShowHomeEnabled(true);

		 View mCustomView = mInflater.inflate(R.layout.notificationnewlayout, null);
		actionBar.setCustomView(mCustomView);

		dashboard = (ImageView) actionBar.getCustomView().findViewById(
				R.id.dashboardcustomnew);

		dashboard.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Sessiondata.getInstance().setSyncvalidation(0);
				Intent dash = new Intent(getApplicationContext(),
						DashboardActivity.class);
				startActivity(dash);

			}
		});
		tt = (TextView) actionBar.getCustomView().findViewById(
				R.id.searchfieldnew);
		tt.setGravity(Gravity.LEFT);
		tt.setText("SMS Report");
		tt1 = (TextView) actionBar.getCustomView().findViewById(
				R.id.searchfielddddddnew);
		tt1.setGravity(Gravity.LEFT);
		tt1.setText(balanceset);

		recyclerview = (RecyclerView) findViewById(R.id.recyclerview);

		SharedPreferences prefs = getSharedPreferences("SMSREPORT",
				Context.MODE_PRIVATE);

		fromdate = prefs.getString("FROMDATE", null);
		todate = prefs.getString("TODATE", null);
		smsreport = new ArrayList<SmsReportObject>();
		// recyclerview
		try {
			recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
			// Tells RecyclerView that content changes don't alter its own dimensions, so it can
			// skip a relayout when the adapter changes.
			recyclerview.setHasFixedSize(true);
			RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(
					this);
			recyclerview.setLayoutManager(layoutManager);

		} catch (Exception e) {
			e.printStackTrace();
		}

		// Started last, once the list and the dates are ready, because the task and its callbacks
		// use recyclerview, fromdate and todate.
		new login().execute();
	}

	class login extends AsyncTask<String, String, String> {
		/**
		 * Stays "" if the request threw, becomes "error" for a non-200 status, and otherwise holds
		 * the full body.
		 */
		String response = "";
		ProgressDialog pddialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			pddialog = new ProgressDialog(SMSReportActivity.this);
			pddialog.setTitle("Fetching Data");
			pddialog.setMessage("Please wait!!!!");
			pddialog.setCancelable(false);
			pddialog.show();

		}

		@Override
		protected String doInBackground(String... args) {

			try {
				{

					if (Build.VERSION.SDK_INT > 9) {
						StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
								.permitAll().build();
						StrictMode.setThreadPolicy(policy);
					}

					try {
						try {

							Log.d("memids",
									"" + ParentSession.id);
							Log.d("fromdate", "" + fromdate);
							Log.d("tote", "" + todate);

							MultipartEntity reqEntity = new MultipartEntity();
							// The member id comes from the "id" key of the LOGIN preferences.
							reqEntity.addPart("memid", new StringBody(idset));
							reqEntity.addPart("fromdate", new StringBody(
									fromdate));
							reqEntity
									.addPart("todate", new StringBody(todate));

							URL url = new URL(
									"https://www.smsportal.example/android/andr_sms_report.php");
							HttpURLConnection conn = (HttpURLConnection) url
									.openConnection();
							// Read timeout is 60 seconds and connect timeout 50 seconds; a slower
							// server leaves response as "".
							conn.setReadTimeout(60000);
							conn.setConnectTimeout(50000);
							conn.setRequestMethod("GET");
							conn.setUseCaches(false);
							conn.setDoInput(true);
							conn.setDoOutput(true);

							conn.setRequestProperty("Connection", "Keep-Alive");
							conn.addRequestProperty("Content-length", ""
									+ reqEntity.getContentLength());
							conn.addRequestProperty(
									reqEntity.getContentType().getName(),
									reqEntity.getContentType().getValue());

							OutputStream os = conn.getOutputStream();
							reqEntity.writeTo(conn.getOutputStream());
							os.close();
							conn.connect();

							// Only a 200 reply is read. Other statuses set "error", which
							// onPostExecute reports with its own toast.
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

				}

			} catch (Exception e) {
				e.printStackTrace();
			}

			// onPostExecute reads response, not this return value.
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			try {
				// dismiss throws IllegalArgumentException when the dialog's window is no longer
				// attached, such as after the activity has gone. Catching it lets result handling
				// continue.
				pddialog.dismiss();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}

			try {
				// "error" gets its own message. A "" left by a failed request reaches the JSON
				// parse, throws, and shows "Unable to get response from server".
				if (response.equals("error")) {
					Toast.makeText(SMSReportActivity.this,
							"Error in getting response", Toast.LENGTH_SHORT)
							.show();
				} else {

					JSONObject responsejson = new JSONObject(response);
					System.out.println("Response" + responsejson);
					// A missing "SMS Report" key, or a row lacking any of the eight keys, throws
					// here. Rows already added stay listed and no toast is shown.
					try {
						JSONArray jarray = responsejson
								.getJSONArray("SMS Report");

						// Each array entry becomes one row, so three entries give three rows. An
						// empty array sets no adapter and the list stays blank.
						for (int i = 0; i < jarray.length(); i++) {
							JSONObject jobj = jarray.getJSONObject(i);

							SmsReportObject reportobj = new SmsReportObject();
							reportobj.setMemid(jobj.getString("MemberID"));
							reportobj.setBalance(jobj.getString("Balance"));
							reportobj.setCredit(jobj.getString("Credits"));
							reportobj.setDate(jobj.getString("Date"));
							reportobj.setName(jobj.getString("Name"));
							reportobj.setType(jobj.getString("Type"));
							reportobj.setMessage(jobj.getString("Message"));
							reportobj.setSenderid(jobj.getString("SenderID"));

							smsreport.add(reportobj);
							// Setting the adapter inside the loop means rows parsed before a
							// failing entry are already on screen.
							SmsreportAdapter adapt = new SmsreportAdapter(
									SMSReportActivity.this, smsreport);
							recyclerview.setAdapter(adapt);

						}

					} catch (Exception e) {
						e.printStackTrace();

					}

				}
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(SMSReportActivity.this,
						"Unable to get response from server", Toast.LENGTH_SHORT)
						.show();

			}

		}
	}

	/**
	 * Same reader as in SMS: lines joined with no separator, decoded with the default charset, and
	 * "" for an empty body.
	 */
	static private String convertInputStreamToString(InputStream inputStream)
			throws IOException {
		BufferedReader bufferedReader = new BufferedReader(
				new InputStreamReader(inputStream));
		String line = "";
		String result = "";
		while ((line = bufferedReader.readLine()) != null)
			result += line;

		inputStream.close();
		return result;

	}
}
