/*
 * Collects a free-text message and delivers it by one of three routes, chosen by flags in the
 * Sessiondata singleton: a direct SMS to the number Sessiondata holds, or a POST to the contact
 * script through one of two AsyncTasks. The two tasks differ in the extra id they send. onCreate
 * reads login values from the LOGIN preferences, and the submit handler sets the timestamp,
 * message and type. All of these live in activity fields that the tasks read on their background
 * thread. Each task stores the server's Response text in dismobile, and its onPostExecute shows
 * that text through openDialog, whose OK button clears the input and opens Discontacts.
 */
package com.sydalor;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Filldetails extends Activity{
	EditText ed1;
	Button submitbtn,cancel;
	/**
	 * Both posting tasks send to this endpoint; the SMS route does not use it.
	 */
	private static String url_smscall = "https://www.rechargeportal.example/android/andr_contactdis.php";
	SharedPreferences prefsloginsepearte;
	/**
	 * Each field is filled from preferences in onCreate (null when a key is missing) or by the
	 * submit handler, and read later by the tasks; dismobile receives the server's reply and
	 * becomes the dialog title.
	 */
	String nameset,balanceset,mobileset,idset,typeset,parentset,dismobile,timeStamp,msgvalue,datatype;
	JSONParser updatedata = new JSONParser();
	JSONArray Amount = null;
	ProgressDialog pDialog;
	String callsms;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notifcationfill);
		// Mode 0 is private mode. Of the values read here, parent, id and name are the ones sent
		// as memid, rmemid and rname.
		prefsloginsepearte=getSharedPreferences("LOGIN", 0);
		nameset = prefsloginsepearte.getString("name", null);
		balanceset = prefsloginsepearte.getString("balance", null);
		mobileset = prefsloginsepearte.getString("mobile", null);
		idset = prefsloginsepearte.getString("id", null);
		typeset=prefsloginsepearte.getString("type", null);
		parentset=prefsloginsepearte.getString("parent", null);

		ed1=(EditText) findViewById(R.id.editText1);
		submitbtn=(Button) findViewById(R.id.submitbtn);
		cancel=(Button) findViewById(R.id.cancel);
		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		submitbtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				try{
					// The timestamp is taken at click time in year/month/day hours:minutes:seconds
					// form with a 24-hour clock, and is sent as the time parameter.
					SimpleDateFormat sdf=new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
					Calendar cal=Calendar.getInstance();
					timeStamp=sdf.format(cal.getTime());

					callsms=Sessiondata.getInstance().getDismbile();
					// The flags are checked in a fixed order, SMS first, so if several are 1 only
					// the first runs; if none is 1 the click only sets the timestamp.
					if(Sessiondata.getInstance().getSmsnotify()==1){
						// An empty message is rejected only on the SMS route; the two online
						// routes post whatever text is present, empty included.
						if(ed1.getText().toString().equals("")){
							Toast.makeText(getApplicationContext(), "Please Enter Message", Toast.LENGTH_SHORT).show();
						}else{
							SmsManager smsManager = SmsManager.getDefault();
							// No sent or delivery intents are passed, so the toast below only
							// confirms that the call returned.
							smsManager.sendTextMessage(callsms, null, ed1.getText().toString(), null, null);
							Toast.makeText(getApplicationContext(), "SMS Sent!",
									Toast.LENGTH_LONG).show();
							// The flag is cleared only after a send, so an empty-message attempt
							// leaves SMS mode set for the next click.
							Sessiondata.getInstance().setSmsnotify(0);
						}
					}else if(Sessiondata.getInstance().getAndroidnotify()==1){
						datatype="Android";
						// msgvalue and datatype must be set before execute, because doInBackground
						// reads them from these shared fields.
						msgvalue=ed1.getText().toString();
						new callnotifyandroid().execute();
						// The flag is cleared as soon as the task starts, not when it finishes.
						Sessiondata.getInstance().setAndroidnotify(0);
					}else if(Sessiondata.getInstance().getGtalknotify()==1){
						datatype="Gtalk";
						msgvalue=ed1.getText().toString();
						new callnotify().execute();
						Sessiondata.getInstance().setGtalknotify(0);
					}

				}catch (Exception e) {
					e.printStackTrace();
				}

			}
		});
	}
	/**
	 * Shows a dialog titled with the reply text. OK clears the input and starts Discontacts
	 * without finishing this activity, so back returns here.
	 */
	private void openDialog() {
		LayoutInflater.from(this);
		AlertDialog.Builder builder = new AlertDialog.Builder(this); 
		builder.setTitle(dismobile);
		builder.create();
		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				ed1.setText("");
				Intent dismobile=new Intent(Filldetails.this, Discontacts.class);
				startActivity(dismobile);
			}
		});

		builder.show();
	}



	//online notification for android
	public class callnotifyandroid extends AsyncTask<String, String, String>{
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// pDialog is shared by both tasks. It is not cancellable, so it blocks the screen
			// until onPostExecute dismisses it.
			pDialog = new ProgressDialog(Filldetails.this);
			pDialog.setMessage("Please wait while Processing ...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		@Override
		protected String doInBackground(String... arg0) {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// The parameter names match the other task except the last one, which is deviceid here
			// and disgtalkid there.
			params.add(new BasicNameValuePair("memid",parentset));
			params.add(new BasicNameValuePair("time",timeStamp));
			params.add(new BasicNameValuePair("type",datatype));
			params.add(new BasicNameValuePair("rmemid",idset));
			params.add(new BasicNameValuePair("rname",nameset));
			params.add(new BasicNameValuePair("message",msgvalue));
			params.add(new BasicNameValuePair("deviceid",Sessiondata.getInstance().getDevcontacts()));
			//Posting user data to script 
			JSONObject json = updatedata.makeHttpRequest(url_smscall,"POST", params);
			Log.d("ALL : notficaiondetails", json.toString());
			try {

				// Every element's Response is read in turn, so dismobile ends with the last
				// element's value. If the array or key is missing, the JSONException is logged and
				// dismobile keeps its earlier value, which is null on first use.
				Amount = json.getJSONArray("Distributor Contact Details");		
				for (int i = 0; i < Amount.length(); i++) {
					JSONObject c = Amount.getJSONObject(i);
					dismobile=c.getString("Response");

				}
			} catch (JSONException e) {
				e.printStackTrace();
			}		
			Log.d("ALL : notficaiondetails", json.toString());
			return null;
		}

		@Override
		protected void onPostExecute(String file_url) {
			// This runs on the UI thread, and the dialog opens even when parsing failed, titled
			// with whatever dismobile holds.
			pDialog.dismiss();
			openDialog();
		}

	}

	//online notification for gtalk
	public class callnotify extends AsyncTask<String, String, String>{
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(Filldetails.this);
			pDialog.setMessage("Please wait while Processing ...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		@Override
		protected String doInBackground(String... arg0) {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("memid",parentset));
			params.add(new BasicNameValuePair("time",timeStamp));
			params.add(new BasicNameValuePair("rmemid",idset));
			params.add(new BasicNameValuePair("rname",nameset));
			params.add(new BasicNameValuePair("message",msgvalue));
			params.add(new BasicNameValuePair("type",datatype));
			// This is the same request as the other task, but it sends the chat id from
			// Sessiondata under disgtalkid and writes no log lines.
			params.add(new BasicNameValuePair("disgtalkid",Sessiondata.getInstance().getGtalkid()));
			//Posting user data to script 
			JSONObject json = updatedata.makeHttpRequest(url_smscall,
					"POST", params);
			try {
				Amount = json.getJSONArray("Distributor Contact Details");		
				for (int i = 0; i < Amount.length(); i++) {
					JSONObject c = Amount.getJSONObject(i);
					dismobile=c.getString("Response");

				}
			} catch (JSONException e) {
				e.printStackTrace();
			}		
			return null;
		}

		@Override
		protected void onPostExecute(String file_url) {
			pDialog.dismiss();
			openDialog();
		}
	}
}
