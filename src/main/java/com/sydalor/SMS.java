/*
 * Collects an SMS request, checks it on the send button and posts it as a multipart form from a
 * background task. onCreate reads the "LOGIN" preferences and the Sessiondata singleton to fill
 * the action-bar header and balance, the three gateway labels, and the sender-ID and member-type
 * spinners, each headed by a placeholder item. The send button validates the fields in a fixed
 * order and starts a new sendsms task only when all of them pass. That task shows a blocking
 * dialog and stores the server's body in its response field. Back on the UI thread it resets the
 * form and parses the body as JSON.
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
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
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
import org.json.JSONObject;

public class SMS extends ActionBarActivity {
	ActionBar actionBar;
	ImageView dashboard;
	TextView tt, tt1, distextview;

	/**
	 * Values from the "LOGIN" preferences. Each is null when its key was never saved, and only
	 * balanceset reaches the screen, in the action bar.
	 */
	String balanceset, mobileset, typeset, nameset, idset;
	int i = 0;
	SharedPreferences prefsloginsepearte;
	Spinner smsgateway, members, senderid;
	Button addcedit, transferreportBtn;
	EditText mobnumvalues, meminput, messageinput;
	/**
	 * Sender ID sent as the "senderid" part. It holds the text last picked in the sender-ID
	 * spinner for the API gateway, or "" for the other gateways.
	 */
	String senderidvalues;
	TextView creditvalue, promotional, apivalue, wordcount;
	LinearLayout smsalertslay;
	/**
	 * Spinner lists whose index 0 is a placeholder ("Select Members" and "Select"). Validation
	 * rejects that text, and the post-send reset returns to it with setSelection(0).
	 */
	ArrayList<String> addsms, smsalerts;
	TextInputLayout text1;
	/**
	 * Gateway labels are matched by exact text in the gateway listener and in send validation, so
	 * changing one here means changing those comparisons too. The label itself is what gets posted
	 * as "smsgateway".
	 */
	String[] smsgateay = new String[] { "Select Gateway", "SMS API Gateway",
			"SIM Card Gateway", "Promotional" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sendsms);
		// All setup runs in one try. If any lookup or session call throws, the rest of onCreate is
		// skipped and the error is only printed, which leaves the later listeners unattached.
		try {
			actionBar = getSupportActionBar();

			prefsloginsepearte = getSharedPreferences("LOGIN", Context.MODE_PRIVATE);
			nameset = prefsloginsepearte.getString("name", null);
			balanceset = prefsloginsepearte.getString("balance", null);
			mobileset = prefsloginsepearte.getString("mobile", null);
			idset = prefsloginsepearte.getString("id", null);
			typeset = prefsloginsepearte.getString("type", null);
			distextview=(TextView)findViewById(R.id.distextviewforconatcts);
			text1=(TextInputLayout)findViewById(R.id.text1);
			distextview.setSelected(true);
			Log.d("header", "" + Sessiondata.getInstance().getHeadervalues());
			// The header line shows only for a non-null, non-empty session header; otherwise it is
			// GONE so it takes no space in the layout.
			if (Sessiondata.getInstance().getHeadervalues() != null
					&& !Sessiondata.getInstance().getHeadervalues().equals("")) {
				distextview.setVisibility(View.VISIBLE);
				distextview.setText(Sessiondata.getInstance().getHeadervalues());
				balanceset = prefsloginsepearte.getString("balance", null);
			} else {
				distextview.setVisibility(View.GONE);
			}
			// custom back button
			getSupportActionBar().setHomeButtonEnabled(true);
			LayoutInflater mInflater = LayoutInflater.from(this);

			actionBar.setDisplayShowCustomEnabled(true);
			actionBar.setDisplayShowHomeEnabled(true);

			 View mCustomView = mInflater.inflate(R.layout.notificationnewlayout, null);
			// The inflated view replaces the action-bar title. The dashboard icon and the two text
			// views below are found inside it, so those lookups need this call first.
			actionBar.setCustomView(mCustomView);
			dashboard = (ImageView) actionBar.getCustomView().findViewById(R.id.dashboardcustomnew);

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
			tt.setText("SMS");

			tt1 = (TextView) actionBar.getCustomView().findViewById(
					R.id.searchfielddddddnew);
			tt1.setGravity(Gravity.LEFT);
			tt1.setText(balanceset);

			smsgateway = (Spinner) findViewById(R.id.smsgateway);
			members = (Spinner) findViewById(R.id.members);
			meminput = (EditText) findViewById(R.id.meminput);
			mobnumvalues = (EditText) findViewById(R.id.mobnumvalues);
			senderid = (Spinner) findViewById(R.id.senderid);
			transferreportBtn = (Button) findViewById(R.id.transferreportBtn);
			apivalue = (TextView) findViewById(R.id.apivalue);
			messageinput = (EditText) findViewById(R.id.messageinput);
			creditvalue = (TextView) findViewById(R.id.simvalue);
			promotional = (TextView) findViewById(R.id.promotional);
			smsalertslay = (LinearLayout) findViewById(R.id.smsalerts);
			addcedit = (Button) findViewById(R.id.addcedit);
			wordcount = (TextView) findViewById(R.id.wordcount);

			addsms = new ArrayList<String>();
			addcedit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent addcredit = new Intent(getApplicationContext(),
							Addcredit.class);
					startActivity(addcredit);

				}
			});

			// spinner senderid

			senderid.setOnItemSelectedListener(new OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
						int position, long id) {
					// Stores the item text on every selection, the "Select" placeholder included;
					// send validation catches that case rather than this listener.
					senderidvalues = parent.getSelectedItem().toString();
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {

				}
			});

			// The placeholder is added before addAll so it stays at index 0 ahead of the session
			// member types.
			addsms.add("Select Members");
			smsalerts = new ArrayList<String>();
			smsalerts.add("Select");

			// Reads indices 0, 1 and 2, so the session list needs at least three entries. A
			// shorter list throws, and the outer catch then skips everything after this point.
			if (Sessiondata.getInstance().getApivalue() != null) {

				apivalue.setText(Sessiondata.getInstance().getApivalue().get(0));
				creditvalue.setText(Sessiondata.getInstance().getApivalue()
						.get(1));
				promotional
						.setText(Sessiondata.getInstance().getApivalue().get(2));
			}

			// SMS Alerts
			if (Sessiondata.getInstance().getSmsalerts() != null) {
				// Without session sender IDs the sender-ID spinner has no adapter and its selected
				// item is null, so an API-gateway send stops with "Please Select SenderID".
				smsalerts.addAll(Sessiondata.getInstance().getSmsalerts());
				ArrayAdapter<String> sms = new ArrayAdapter<String>(this,
						android.R.layout.simple_spinner_dropdown_item,
						smsalerts);
				senderid.setAdapter(sms);
			}

			ArrayAdapter<String> sms = new ArrayAdapter<String>(this,
					android.R.layout.simple_spinner_dropdown_item, smsgateay);
			smsgateway.setAdapter(sms);
			// Without type names the members spinner has no adapter, so nothing is selected and
			// send asks for a member type.
			if (Sessiondata.getInstance().getStockrespponse() != null) {
				addsms.addAll(Sessiondata.getInstance().getStockrespponse());
				ArrayAdapter<String> memberss = new ArrayAdapter<String>(this,
						android.R.layout.simple_spinner_dropdown_item, addsms);
				members.setAdapter(memberss);
			}

			// spinner smsgateway
			smsgateway.setOnItemSelectedListener(new OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
						int position, long id) {
					// The sender-ID section is shown only for "SMS API Gateway". Choosing any
					// other entry, the placeholder included, hides it.
					if (parent.getSelectedItem().toString()
							.equals("SMS API Gateway")) {
						smsalertslay.setVisibility(View.VISIBLE);
					} else {
						smsalertslay.setVisibility(View.GONE);
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {

				}
			});

			transferreportBtn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					// Checks run top to bottom, and the first failure shows a toast and stops. For
					// example, "SIM Card Gateway" with member type, number, member ID and message
					// all filled skips the sender-ID check and sends an empty sender ID. "SMS API
					// Gateway" also needs a sender ID other than "Select".
					if (smsgateway.getSelectedItem().toString()
							.equals("Select Gateway")) {
						Toast.makeText(SMS.this, "Please Select Gateway",
								Toast.LENGTH_SHORT).show();
					} else if (smsgateway.getSelectedItem().toString()
							.equals("SMS API Gateway")) {
						if (senderid.getSelectedItem() == null
								|| senderid.getSelectedItem().toString()
								.equals("Select")) {
							Toast.makeText(SMS.this, "Please Select SenderID",
									Toast.LENGTH_SHORT).show();
						} else if (members.getSelectedItem() == null
								|| members.getSelectedItem().toString()
								.equals("Select Members")) {
							Toast.makeText(SMS.this,
									"Please Select Member Type",
									Toast.LENGTH_SHORT).show();
						} else if (mobnumvalues.getText().toString().equals("")) {
							Toast.makeText(SMS.this,
									"Please Enter mobile Number",
									Toast.LENGTH_SHORT).show();
						} else if (meminput.getText().toString().equals("")) {
							Toast.makeText(SMS.this, "Please Enter Member ID",
									Toast.LENGTH_SHORT).show();
						}
						else if (messageinput.getText().toString().equals("")) {
							Toast.makeText(SMS.this, "Please Enter message",
									Toast.LENGTH_SHORT).show();
						} else {
							// Here senderidvalues keeps whatever the sender-ID listener last
							// stored.
							new sendsms().execute();
						}
					} else if (members.getSelectedItem() == null
							|| members.getSelectedItem().toString()
							.equals("Select Members")) {
						Toast.makeText(SMS.this, "Please Select Member Type",
								Toast.LENGTH_SHORT).show();
					} else if (mobnumvalues.getText().toString().equals("")) {
						Toast.makeText(SMS.this, "Please Enter mobile Number",
								Toast.LENGTH_SHORT).show();
					} else if (meminput.getText().toString().equals("")) {
						Toast.makeText(SMS.this, "Please Enter Member ID",
								Toast.LENGTH_SHORT).show();
					}
					else if (messageinput.getText().toString().equals("")) {
						Toast.makeText(SMS.this, "Please Enter message",
								Toast.LENGTH_SHORT).show();
					} else {
						// Clearing it keeps a sender ID picked earlier under the API gateway from
						// being posted with another gateway.
						senderidvalues = "";
						new sendsms().execute();
					}

				}
			});
		}

		catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * An AsyncTask instance can run only once, so the send button creates a new one per click.
	 */
	class sendsms extends AsyncTask<Void, String, String> {
		/**
		 * Filled on the worker thread and read in onPostExecute. It stays "" if the request threw,
		 * becomes "error" for any non-200 status, and otherwise holds the whole body.
		 */
		String response = "";
		ProgressDialog pddialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			pddialog = new ProgressDialog(SMS.this);
			pddialog.setTitle("Please Wait");
			pddialog.setMessage("While Trasnferring!!!!");
			// A non-cancelable dialog blocks input until onPostExecute dismisses it, so the form
			// can't be sent again while a request is running.
			pddialog.setCancelable(false);
			pddialog.show();

		}

		@Override
		protected String doInBackground(Void... arg0) {

			try {
				{
					System.out.println("In Background...");

					if (Build.VERSION.SDK_INT > 9) {
						// permitAll lifts StrictMode thread checks for the worker thread running
						// this task. The check is skipped on API level 9 and below.
						StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
								.permitAll().build();
						StrictMode.setThreadPolicy(policy);
					}

					try {
						try {

							Log.d("smsgateway",
									""
											+ smsgateway.getSelectedItem()
													.toString());
							Log.d("message",
									""
											+ members.getSelectedItem()
													.toString());
							Log.d("amount",
									""
											+ mobnumvalues.getText().toString());
							Log.d("status", "" + meminput.getText().toString());

							// Six text parts whose names are the server's field names.
							// "smsgateway" and "member" carry the spinner labels as shown, for
							// example "SIM Card Gateway".
							MultipartEntity reqEntity = new MultipartEntity();
							reqEntity
									.addPart(
											"smsgateway",
											new StringBody(smsgateway
													.getSelectedItem()
													.toString()));
							reqEntity.addPart("member", new StringBody(members
									.getSelectedItem().toString()));
							reqEntity.addPart(
									"mobnum",
									new StringBody(mobnumvalues.getText()
											.toString()));
							reqEntity.addPart(
									"memid",
									new StringBody(meminput.getText()
											.toString()));
							reqEntity.addPart(
									"message",
									new StringBody(messageinput.getText()
											.toString()));
							reqEntity
									.addPart("senderid", new StringBody(
											senderidvalues));

							URL url = new URL(
									"https://www.smsportal.example/android/send_sms.php");
							HttpURLConnection conn = (HttpURLConnection) url
									.openConnection();
							// Read timeout is 60 seconds and connect timeout 50 seconds; a slower
							// server ends in an exception and response stays "".
							conn.setReadTimeout(60000);
							conn.setConnectTimeout(50000);
							conn.setRequestMethod("POST");
							conn.setUseCaches(false);
							conn.setDoInput(true);
							conn.setDoOutput(true);

							conn.setRequestProperty("Connection", "Keep-Alive");
							// Length and content type come from the entity, so the multipart
							// boundary in the header matches the one in the body written below.
							conn.addRequestProperty("Content-length", ""
									+ reqEntity.getContentLength());
							conn.addRequestProperty(
									reqEntity.getContentType().getName(),
									reqEntity.getContentType().getValue());

							OutputStream os = conn.getOutputStream();
							// The body is written before getResponseCode, which then waits for the
							// server's reply.
							reqEntity.writeTo(conn.getOutputStream());
							os.close();
							conn.connect();

							// Only a 200 reply is read. Any other status yields "error", which
							// onPostExecute cannot parse as JSON.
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

			// onPostExecute reads the response field instead of this return value.
			return null;
		}

		@Override
		protected void onPostExecute(String result) {

			super.onPostExecute(result);
			pddialog.dismiss();
			// The form is reset right after the dialog closes, whatever the outcome: spinners go
			// back to their placeholders and text fields are emptied.
			smsgateway.setSelection(0);
			members.setSelection(0);
			senderid.setSelection(0);
			mobnumvalues.setText("");
			messageinput.setText("");
			meminput.setText("");
			try {
				// "error" or "" is not valid JSON and throws here, skipping the second reset
				// below; the user is told the request failed.
				JSONObject responsejson = new JSONObject(response);
				System.out.println("Response" + responsejson);
				smsgateway.setSelection(0);
				members.setSelection(0);
				mobnumvalues.setText("");
				meminput.setText("");
				messageinput.setText("");
				senderid.setSelection(0);
				if (!responsejson.equals("error")) {
					// Checks only that "success" exists and is numeric. A missing or non-numeric
					// value throws and shows the failure toast.
					responsejson.getInt("success");
				}
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(SMS.this, "Request failed, please try again", Toast.LENGTH_SHORT).show();

			}
		}

	}

	/**
	 * Joins lines with no separator, so a body of "{\"a\":\n1}" becomes "{\"a\":1}". Bytes are
	 * decoded with the platform default charset, and an empty body gives "".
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
