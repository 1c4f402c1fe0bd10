/*
 * Sends a new-connection recharge request for the session's member and mobile number, using the
 * operator picked in a spinner. Choosing a spinner item stores its text in mnp and its index in
 * position; index 0 counts as no operator chosen. The recharge button checks position, shows a
 * progress dialog and fixes the orientation. A worker thread then waits 3 seconds and starts
 * BackGroundTask with the send, number, amount and network parameters. The task's result opens
 * either a retry/cancel dialog or a dialog showing ParentSession.recharge.
 */
package com.sydalor;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class NewConnRecharge extends Fragment {

	JSONObject json_data;
	Spinner mnpspin;
	static EditText numberEditText, amountEditText;
	BackGroundTask mTask = null;
	String mnp;
	Button recharge;
	String returnString;
	ProgressDialog progressDialog;
	/**
	 * Index of the selected spinner item; it stays 0 until a selection is made, and 0 blocks the
	 * recharge.
	 */
	int position;

	/**
	 * Back without key repeat moves the whole task to the background and reports the key as
	 * handled. Every other key is passed to the activity's onKeyDown and its result is returned.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

			getActivity().moveTaskToBack(true);
		} else {
			return super.getActivity().onKeyDown(keyCode, event);
		}
		return true;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.newconn_recharge, container, false);
		mnpspin = (Spinner) rootView.findViewById(R.id.newconnspinner);
		recharge = (Button) rootView.findViewById(R.id.newconnrechargeBtn);
		
		mnpspin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> paramAdapterView, View paramView, int pos, long paramLong) {
				// mnp is set on every selection, including index 0; the button check keeps that
				// first item from being sent.
				mnp = paramAdapterView.getItemAtPosition(pos).toString();

				position = mnpspin.getSelectedItemPosition();

				// A toast naming the operator appears only for a real choice, not the first item.
				if (position != 0) {
					mnp = paramAdapterView.getItemAtPosition(pos).toString();
					Toast.makeText(getActivity().getApplicationContext(), mnp, Toast.LENGTH_SHORT).show();

				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}

		});
         
		recharge.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View paramView) {
				// With no operator chosen, a toast is shown and no request is sent.
				if (position == 0) {
					Toast.makeText(getActivity().getApplicationContext(), "Please select operator", Toast.LENGTH_SHORT).show();
				} else {

					progressDialog = ProgressDialog.show(getActivity(), "", "Processing...");

					// Fixes the current orientation; every dialog button in the task switches back
					// to sensor mode.
					if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
						getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
					} else {

						getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
					}

					Thread splashTread = new Thread() {
						@Override
						public void run() {
							try {
								// 3000 ms pause before the request is built.
								sleep(3000);

								List<NameValuePair> postParameters = new ArrayList<NameValuePair>();

								// Sender and number come from ParentSession, not from the
								// fragment's views; amount is posted as an empty string.
								postParameters.add(new BasicNameValuePair("send", ParentSession.id));
								postParameters.add(new BasicNameValuePair("number", ParentSession.mobile));
								postParameters.add(new BasicNameValuePair("amount", ""));
								postParameters.add(new BasicNameValuePair("network", mnp));

								mTask = new BackGroundTask("https://www.recharge-portal.example/keyw_and_app.php", getActivity(), postParameters);
								mTask.execute();
							} catch (Exception e) {

								Log.e("tag", e.getMessage());
							}

							// Runs right after the task is started, so the progress dialog closes
							// before the response arrives.
							progressDialog.dismiss();

						}
					};
					splashTread.start();
				}

			}
		});

		return rootView;

	}

	/**
	 * Same pattern as the payments screen: posts through ParentsWebService on the worker thread
	 * and branches on the returned status on the UI thread.
	 */
	public class BackGroundTask extends AsyncTask<String, Context, String> {
		String URL = null;
		List<NameValuePair> postparams = new ArrayList<NameValuePair>();
		private Context mContext;

		public BackGroundTask(String aURL, Context acontext, List<NameValuePair> apostparams) {
			URL = aURL;
			mContext = acontext;
			postparams = apostparams;

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (URL.trim().equals("https://www.recharge-portal.example/keyw_and_app.php")) {

			}
		}

		@Override
		protected String doInBackground(String... params) {

			String aStatus;

			if (isCancelled()) {
				// "FAILURE1" is ignored by onPostExecute.
				aStatus = "FAILURE1";
			} else {

				ParentsWebService aWebService = new ParentsWebService(URL, postparams, null);
				aStatus = aWebService.getOfferDetails();
			}

			return aStatus;

		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			System.out.println("result" + result);
			if (result.trim().equals("FAILURE1")) {
				// Do nothing
			} else if (result.trim().equals("FAILURE")) {

				// Retry builds a new task from the same URL and parameters, since an AsyncTask
				// runs only once; both buttons restore sensor orientation.
				final AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();

				alertDialog.setTitle("Failed!");
				alertDialog.setMessage("Error occured");
				alertDialog.setButton2("Retry", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						new BackGroundTask(URL, mContext, postparams).execute();

						alertDialog.dismiss();
						// Set orientation to sensor mode
						getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);

					}
				});
				alertDialog.setButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						alertDialog.dismiss();
						// Set orientation to sensor mode
						getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);

					}
				});
				alertDialog.show();
			}

			else if (result.trim().equals("SUCCESS") && URL.trim().equals("https://www.recharge-portal.example/keyw_and_app.php")) {

				// On success, the message text is read from ParentSession.recharge; Ok closes the
				// dialog and restores sensor orientation.
				final AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
				alertDialog.setTitle("NewConnection Recharge");
				alertDialog.setMessage(ParentSession.recharge);
				alertDialog.setButton2("Ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						alertDialog.dismiss();
						// Set orientation to sensor mode
						getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);

					}
				});
				alertDialog.show();

			}

		}
	}
}
