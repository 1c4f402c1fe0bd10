/*
 * Builds an electricity-bill recharge form inside a support Fragment. It loads the signed-in
 * member's details from the LOGIN preferences, checks the entered bill number and amount, and
 * posts them with those details on a background task. scrollingnotification sends that request,
 * leaves the server's reply text in requestok, and then openDialog shows it. BackGroundTask is a
 * second AsyncTask that calls ParentsWebService. On failure it offers a retry with the same
 * inputs; on success for one endpoint it shows the ParentSession transaction fields, then opens
 * PaymnetRequestNavigation. Each small image button empties its own input field.
 */
package com.sydalor;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Set;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EBRecharge extends Fragment {
	/**
	 * The three inputs are copied here on the recharge click, and scrollingnotification reads
	 * these copies rather than the EditTexts, so the form can be cleared right after the task
	 * starts without changing what is sent. requestok carries the reply text from the worker
	 * thread to openDialog.
	 */
	String  numberstring, amountstring, modilenumber,requestok;
	/**
	 * Member profile loaded from the LOGIN preferences in onCreateView. Any key not stored there
	 * leaves its field null.
	 */
	String nameset,balanceset,mobileset,idset,typeset,parentset,passwordset,namepassset;
	EditText numberEditText,amountEditText,cmobileEditText;
	/**
	 * Set once when the view is created, so every request made from this view carries that same
	 * time, not the moment of the click.
	 */
	String timestamp;
	Button recharge;
	ProgressDialog progressDialog;
	BackGroundTask mTask = null;
	String returnString;
	SharedPreferences prefs,prefsloginsepearte;
	JSONParser updatedata = new JSONParser();
	JSONObject json_data;
	/**
	 * Progress dialog shown by scrollingnotification while its request runs and dismissed in its
	 * onPostExecute.
	 */
	ProgressDialog pDialog;
	Set<String> set;
	/**
	 * Holds the "EB Process" array from the last reply. Only each entry's Response value is used.
	 */
	JSONArray Amount = null;
	
	private static String url_header = "https://www.rechargeportal.example/android/andr_eb_process.php";
	
	ImageButton id_search_buttonforebnummber,id_search_buttonforebamount,id_search_buttonformobile;
	
	/**
	 * The first press of Back (repeat count 0) sends the whole task to the background instead of
	 * closing it and reports the key as handled. Every other key goes to the activity's own
	 * handler.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            getActivity().moveTaskToBack(true);
        } else {
            return super.getActivity().onKeyDown(keyCode, event);
        }
        return true;
    }

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.ebrecharge, container,
				false);
		// The null defaults make an absent login key come back as null instead of failing.
		prefsloginsepearte=this.getActivity().getSharedPreferences("LOGIN",Context.MODE_PRIVATE);
		nameset=prefsloginsepearte.getString("name", null);
		balanceset=prefsloginsepearte .getString("balance", null);
		mobileset=prefsloginsepearte .getString("mobile", null);
		idset=prefsloginsepearte .getString("id", null);
		typeset=prefsloginsepearte .getString("type", null);
		parentset=prefsloginsepearte .getString("parent", null);
		passwordset = prefsloginsepearte.getString("pass", null);
		namepassset = prefsloginsepearte.getString("namepass", null);
		// Formats the current moment as year/month/day and 24-hour time, using the default time
		// zone.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		timestamp=sdf.format(Calendar.getInstance().getTime());
		numberEditText=(EditText) rootView.findViewById(R.id.EBtext);
		amountEditText=(EditText) rootView.findViewById(R.id.EBamttext);
		cmobileEditText=(EditText) rootView.findViewById(R.id.EBcustMobiletext);
		recharge=(Button) rootView.findViewById(R.id.ebrechargeBtn);
		
		
		id_search_buttonforebnummber=(ImageButton) rootView.findViewById(R.id.id_search_buttonforebnummber);
		id_search_buttonforebamount=(ImageButton) rootView.findViewById(R.id.id_search_buttonforebamount);
		id_search_buttonformobile=(ImageButton) rootView.findViewById(R.id.id_search_buttonformobile);
		
		// Each of the three watchers shows its clear button only when a change starts past the
		// first character. Typing "12" into an empty field gives start 0 (hidden), then start 1
		// (shown). Emptying the field, or pasting into an empty one, gives start 0 and hides the
		// button.
		numberEditText.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				 if(start>0){
					 id_search_buttonforebnummber.setVisibility(View.VISIBLE);
					    	}else{
					    		id_search_buttonforebnummber.setVisibility(View.GONE);
					    	}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
		}});
		
		amountEditText.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				 if(start>0){
					 id_search_buttonforebamount.setVisibility(View.VISIBLE);
					    	}else{
					    		id_search_buttonforebamount.setVisibility(View.GONE);
					    	}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
		}});
		
		cmobileEditText.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				 if(start>0){
					 id_search_buttonformobile.setVisibility(View.VISIBLE);
					    	}else{
					    		id_search_buttonformobile.setVisibility(View.GONE);
					    	}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
		}});
		
		// Emptying the field makes a change that starts at 0, so the watcher above hides this
		// button again.
		id_search_buttonforebnummber.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				  numberEditText.setText("");
				
			}
		});
		
		id_search_buttonforebamount.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				  amountEditText.setText("");
				
			}
		});
		
		id_search_buttonformobile.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				  cmobileEditText.setText("");
				
			}
		});
		
		recharge.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// The inputs are copied into fields before the form is cleared below, because the
				// background task reads them later.
				numberstring = numberEditText.getText().toString();
				amountstring = amountEditText.getText().toString();
				modilenumber = cmobileEditText.getText().toString();
				String noval = numberEditText.getText().toString();
				// The number is echoed before any check, so it shows even when validation then
				// fails.
				Toast.makeText(getActivity().getApplicationContext(), " EB Number :" + numberEditText.getText().toString(), Toast.LENGTH_SHORT).show();
				final String amountval = amountEditText.getText().toString();
				// The checks run in this order and only the first failing one is reported: blank
				// number, number shorter than 6 characters, blank amount, then amount below 10.
				if(numberEditText.getText().toString().trim().equals("")) {
					Toast.makeText(getActivity().getApplicationContext(), "Enter EB Number", Toast.LENGTH_SHORT).show();
				} else if(noval.length()<6) {
					Toast.makeText(getActivity().getApplicationContext(), "Please Enter valid number",
							Toast.LENGTH_SHORT).show();
				}
				else if (amountEditText.getText().toString().trim().equals("")) {
					Toast.makeText(getActivity().getApplicationContext(), "Enter Amount", Toast.LENGTH_SHORT).show();
				} else if(amountval.trim().equals(".") || Double.parseDouble(amountval.trim())<10) {
					Toast.makeText(getActivity().getApplicationContext(), "Amount must be greater than or equal to 10", Toast.LENGTH_SHORT).show();
				} else {
					// Only this branch sends a request.
					new scrollingnotification().execute();
				}
				// All three inputs are cleared whether or not a request was started, so a failed
				// check also discards what the user typed.
				numberEditText.setText("");
				amountEditText.setText("");
				cmobileEditText.setText("");

			}
		});
		return rootView;
	}

	/**
	 * Shows requestok as the title of an alert whose OK button only closes it. requestok must
	 * already be set; scrollingnotification's doInBackground sets it before onPostExecute calls
	 * this.
	 */
	private void openDialog() {
		LayoutInflater factory = LayoutInflater.from(getActivity());

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				getActivity());
		// set title
		alertDialogBuilder.setTitle(requestok);
		alertDialogBuilder.create();
		alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		// show it
		alertDialogBuilder.show();
	}

	/**
	 * Posts postparams to URL through ParentsWebService and reacts to the status string it
	 * returns. The Retry path reuses the same URL, context and parameters.
	 */
	public class BackGroundTask extends AsyncTask<String, Context, String> {
		public BackGroundTask(String url, Context context, List<NameValuePair> postParams) {
			URL = url;
			mContext = context;
			postparams = postParams;
		}
		private Context mContext;
		List<NameValuePair> postparams = new ArrayList<NameValuePair>();
		String URL = null;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (URL.trim().equals("https://www.rechargeportal.example/keyw_and_app.php")) {
			}
		}

		@Override
		protected String doInBackground(String... params) {
			String aStatus;
			// A cancelled task skips the network call and returns FAILURE1, which onPostExecute
			// ignores.
			if (isCancelled()) {
				aStatus = "FAILURE1";
			} else {
				ParentsWebService aWebService = new ParentsWebService(URL,
						postparams, null);
				aStatus = aWebService.getOfferDetails();
			}
			return aStatus;
		}

		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			System.out.println("result" + result);
			// FAILURE1 does nothing. FAILURE offers Retry or Cancel. SUCCESS shows details only
			// for the keyw_and_app endpoint. Any other string leaves the screen as it is.
			if (result.trim().equals("FAILURE1")) {

			} else {

				if (result.trim().equals("FAILURE")) {
					final AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
					alertDialog.setTitle("Failed!");
					alertDialog.setMessage("Error occured");

					// Retry starts a fresh task because an AsyncTask instance can run only once.
					// Both buttons then let the screen follow the sensor's orientation.
					alertDialog.setButton2("Retry", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							new BackGroundTask(URL, mContext, postparams).execute();
							alertDialog.dismiss();
							getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
						}
					});
					alertDialog.setButton("Cancel", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							alertDialog.dismiss();
							getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
						}
					});
					alertDialog.show();
				} else {
					if (result.trim().equals("SUCCESS")) {
						if (URL
								.trim()
								.equals("https://www.rechargeportal.example/keyw_and_app.php")) {
							// responsestatus must hold at least one comma, since the second part
							// is read.
							String[] separated = ParentSession.responsestatus.split(",");
							String s= separated[0];
							String s1= separated[1];
							
							String status = ParentSession.responsestatus;
							String number=ParentSession.responsenumber;
							String amount=ParentSession.responseamt;
							String txid=ParentSession.responsetxid;

							// Fills the alert_auto layout from the values ParentSession holds for
							// the completed transaction.
							final Dialog dialog = new Dialog(getActivity());
							dialog.setContentView(R.layout.alert_auto);
							dialog.setTitle("EB Recharge");
						   
							TextView statusText = (TextView) dialog.findViewById(R.id.statusText);
							statusText.setText(status.toString());
							
								   
								    TextView numberText = (TextView) dialog.findViewById(R.id.numberText);
								    numberText.setText(String.valueOf(number));
								    
								   
								    TextView amountText = (TextView) dialog.findViewById(R.id.amountText);
								    amountText.setText(String.valueOf(amount));
								    
								    TextView transcationText = (TextView) dialog.findViewById(R.id.transcationText);
								    transcationText.setText(String.valueOf(txid));
								    

						   Button dialogButton = (Button) dialog.findViewById(R.id.ok);
							 
						        // OK closes the dialog, empties the form and opens
						        // PaymnetRequestNavigation.
						        dialogButton.setOnClickListener(new View.OnClickListener() {
						            @Override
						            public void onClick(View v) {
						                dialog.dismiss();
						                
						                numberEditText.setText("");
						                cmobileEditText.setText("");
						                amountEditText.setText("");
						                
						                Intent in=new Intent(getActivity(), PaymnetRequestNavigation.class);
										startActivity(in);
						                
						            }
						        });
						        dialog.show();

						}
					}

				}

			}
		}

	}


	/**
	 * Sends the recharge request and reports the reply. numberstring, amountstring, modilenumber,
	 * timestamp and the login fields must be set before execute() is called.
	 */
	public class scrollingnotification extends AsyncTask<String, String, String> {

		/**
		 * Before starting background thread Show Progress Dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog is not cancelable, so the user cannot dismiss it until onPostExecute
			// closes it.
			pDialog = new ProgressDialog(getActivity());
			pDialog.setMessage("Processing...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}
		@Override
		protected String doInBackground(String... args) {
			// Building Parameters
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			Log.d("ebname",namepassset+"");
			// The service receives the member id, bill number, amount, the fixed type TNEB, the
			// customer mobile, the stored username and password, the device token, the version
			// code and the view's creation time.
			params.add(new BasicNameValuePair("memid",idset));
			params.add(new BasicNameValuePair("number", numberstring));
			params.add(new BasicNameValuePair("amount", amountstring));
			params.add(new BasicNameValuePair("type","TNEB"));
			params.add(new BasicNameValuePair("cust_mobile", modilenumber));
			params.add(new BasicNameValuePair("username",namepassset));
			params.add(new BasicNameValuePair("password",passwordset));
			params.add(new BasicNameValuePair("deviceid", Sessiondata.getInstance().getDevicetoken()));
			params.add(new BasicNameValuePair("version", Sessiondata.getInstance().getVersioncode()));
			params.add(new BasicNameValuePair("time", timestamp));

			// getting the EB process JSON from URL
			JSONObject jsoner = updatedata.makeHttpRequest(url_header, "POST", params);
			// Default reply text, kept if the reply holds no entries.
			requestok = "Error occured";
			try {
				// Getting JSON Array of the EB process response
				Amount = jsoner.getJSONArray("EB Process");
				// When the array holds several entries, each one overwrites requestok, so the last
				// Response wins. A null reply or a missing key throws, lands in the catch and
				// restores the default message.
				for (int i = 0; i < Amount.length(); i++) {
					JSONObject obj = Amount.getJSONObject(i);
					requestok = obj.getString("Response");
				}
			} catch (Exception e) {
				e.printStackTrace();
				requestok = "Error occured";
			}
			return null;
		}
		/**
		 * Runs on the UI thread after doInBackground, so requestok is already set when openDialog
		 * reads it.
		 */
		protected void onPostExecute(String file_url) {
			openDialog();
			pDialog.dismiss();
		}
	}




}
