/*
 * Builds a filter screen for a collection account statement. It reads the logged-in member from
 * the "LOGIN" preferences, fills the category and FOS spinners from Sessiondata, and sets both
 * date buttons to today. Choosing a category starts addaccstatement, which posts the member id and
 * category in the background and then fills the account spinner from the server's sub-type list.
 * Submit checks that a category and an account are chosen, writes every choice to the
 * "COLLECTIONACCSTATEMENT" preferences and starts CollectionStatementActvity. The two date-picker
 * dialogs write their result straight into the static date buttons.
 */
package com.sydalor;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.regex.Pattern;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.StringBody;
import org.json.JSONArray;
import org.json.JSONObject;

public class CollAccstatement extends Fragment {
	Spinner ownreport, categorytype, acctypevalue;
	ProgressDialog pddialog;
	/**
	 * splitfovalue is the FOS id saved under "FOS" on submit; the ownreport listener sets it, and
	 * it stays empty until that listener runs.
	 */
	String mobileset, balanceset, nameset, idset, categorytypepass,
			splitfovalue;
	SharedPreferences prefs, prefsloginsepearte;
	/**
	 * These buttons are static so the static nested date-picker fragments can reach them; they
	 * point at the buttons of the most recently created view.
	 */
	static Button fromdateselect, todateselect;
	Calendar c;
	int year, month, day;
	EditText enterdescription;
	Button collmemstatementsubmit;
	ArrayList<CollectionupdateObject> specialdata;
	ArrayList<CollectionupdateObject> sample;
	String typeset;
	Gson gson;
	Type typetempval;
	String versionset, set, colset;
	String[] splitfos;
	ArrayAdapter<String> updateobje, cateadapt, subcateadapt;
	ArrayList<String> categoryvalue, typevalueforaccsts, subtypevalueforaccsts;
	String timeStamp, parentset;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.collaccstatement, container,
				false);
		try {

			categoryvalue = new ArrayList<String>();
			// Mode 0 is Context.MODE_PRIVATE; name, balance, mobile and id fall back to null when
			// they are missing.
			prefsloginsepearte = getActivity().getSharedPreferences("LOGIN", 0);
			Calendar calender = Calendar.getInstance();
			SimpleDateFormat simpleFormat = new SimpleDateFormat(
					"yyyy/MM/dd HH:mm:ss");
			// The timestamp is taken once, when the view is built, and saved as "Time" on submit,
			// so it records when the screen opened rather than when the user submitted.
			timeStamp = simpleFormat.format(calender.getTime());
			nameset = prefsloginsepearte.getString("name", null);
			balanceset = prefsloginsepearte.getString("balance", null);
			mobileset = prefsloginsepearte.getString("mobile", null);
			idset = prefsloginsepearte.getString("id", null);
			categorytypepass = new String();
			subtypevalueforaccsts = new ArrayList<String>();
			// Assign value to category spinner
			categoryvalue.add("Select");
			// "Select" at index 0 is a placeholder; the category listener and the submit check
			// both compare against this exact text.
			categoryvalue.addAll(Sessiondata.getInstance().getGetlistvalue());
			cateadapt = new ArrayAdapter<String>(getActivity(),
					android.R.layout.simple_spinner_dropdown_item,
					categoryvalue);

			splitfovalue = new String();
			fromdateselect = (Button) rootView
					.findViewById(R.id.fromdateselect);
			ownreport = (Spinner) rootView.findViewById(R.id.ownreport);
			enterdescription = (EditText) rootView
					.findViewById(R.id.enterdescription);
			todateselect = (Button) rootView.findViewById(R.id.todateselect);
			collmemstatementsubmit = (Button) rootView
					.findViewById(R.id.collmemstatementsubmit);
			acctypevalue = (Spinner) rootView.findViewById(R.id.acctypevalue);
			categorytype = (Spinner) rootView.findViewById(R.id.categorytype);
			// Initialize the spinner
			categorytype.setAdapter(cateadapt);
			specialdata = new ArrayList<CollectionupdateObject>();
			c = Calendar.getInstance();
			year = c.get(Calendar.YEAR);
			// Calendar.MONTH counts from zero, so it is shown as month + 1. There is no zero
			// padding, so 5 March appears as year-3-5, the same format that onDateSet uses.
			month = c.get(Calendar.MONTH);
			day = c.get(Calendar.DAY_OF_MONTH);
			fromdateselect.setText(new StringBuilder().append(year).append("-")
					.append(month + 1).append("-").append(day));
			todateselect.setText(new StringBuilder().append(year).append("-")
					.append(month + 1).append("-").append(day));
			updateobje = new ArrayAdapter<String>(getActivity(),
					android.R.layout.simple_spinner_dropdown_item, Sessiondata
							.getInstance().getFoslistvalue());
			ownreport.setAdapter(updateobje);
			ownreport
					.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

						@Override
						public void onItemSelected(AdapterView<?> parent,
								View view, int position, long id) {

							// An FOS entry such as "Name(123)" is split on a literal "("
							// (Pattern.quote, because split takes a regex), giving "123)";
							// removing ")" leaves "123". An entry with no "(" falls back to the
							// logged-in member's id.
							if (parent.getSelectedItem().toString()
									.contains("(")) {
								splitfos = parent
										.getSelectedItem()
										.toString()
										.split(Pattern
												.quote("("));
								Log.d("spltfos", "" + splitfos[1]);
								splitfovalue = splitfos[1].replace(")", "");
							} else {
								splitfovalue = idset;
							}

						}

						@Override
						public void onNothingSelected(AdapterView<?> parent) {

						}
					});
			// Category Spinner item selection listener
			categorytype
					.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

						@Override
						public void onItemSelected(AdapterView<?> parent,
								View view, int position, long id) {
							// The placeholder starts no request. Each real category choice starts
							// a new addaccstatement, so changing the category reloads the account
							// sub-types.
							if (!parent.getSelectedItem().toString()
									.equals("Select")) {

								// The background task sends this value as the "stype" field, so it
								// must be set before execute.
								categorytypepass = parent.getSelectedItem()
										.toString();
								// new task call
								new addaccstatement().execute();

							}

						}

						@Override
						public void onNothingSelected(AdapterView<?> parent) {

						}
					});
			collmemstatementsubmit.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// The category is checked first, then the account. The null check covers the
					// account spinner before any sub-type list has loaded.
					if (categorytype.getSelectedItem().toString()
							.equals("Select")) {
						Toast.makeText(getActivity(), "Please Select Category",
								Toast.LENGTH_SHORT).show();
					} else if (acctypevalue.getSelectedItem() == null
							|| acctypevalue.getSelectedItem().toString()
							.equals("Select Account")) {
						Toast.makeText(getActivity(),
								"Please Select Account type",
								Toast.LENGTH_SHORT).show();
					} else {
						// This local prefs hides the field of the same name; the keys written here
						// are what the next screen receives.
						SharedPreferences prefs = getActivity().getSharedPreferences(
								"COLLECTIONACCSTATEMENT", 0);
						SharedPreferences.Editor edit = prefs.edit();
						edit.putString("FOS", splitfovalue);
						edit.putString("CATE", categorytype.getSelectedItem()
								.toString());
						edit.putString("ACC", acctypevalue.getSelectedItem()
								.toString());
						edit.putString("DESC", enterdescription.getText()
								.toString());
						edit.putString("FROMDATE", fromdateselect.getText()
								.toString());
						edit.putString("TODATE", todateselect.getText()
								.toString());
						edit.putString("Time", timeStamp);
						// commit writes synchronously, so the values are stored before the next
						// activity is started.
						edit.commit();
						Intent searchresponse = new Intent(getActivity(),
								CollectionStatementActvity.class);
						startActivity(searchresponse);
					}

				}
			});
			fromdateselect.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					FromDatePickerDialog(v);

				}

			});
			todateselect.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					ToDatePickerDialog(v);
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
		return rootView;

	}

	// Conversion of input stream to string
	private static String convertInputStreamToString(InputStream inputStream)
			throws IOException {
		// readLine strips line endings, so the lines are joined with no separators; a JSON body
		// parses the same either way.
		BufferedReader bufferedReader = new BufferedReader(
				new InputStreamReader(inputStream));
		String line = "";
		String result = "";
		while ((line = bufferedReader.readLine()) != null)
			result += line;

		inputStream.close();
		return result;
	}

	// Date Picker
	public void FromDatePickerDialog(View v) {
		DialogFragment newFragment = new FromDatePickerFragment();
		// Both pickers use the tag "datePicker" in the child fragment manager.
		newFragment.show(getChildFragmentManager(), "datePicker");
	}

	// Date Picker
	public void ToDatePickerDialog(View v) {
		DialogFragment newFragment = new ToDatePickerFragment();
		newFragment.show(getChildFragmentManager(), "datePicker");
	}

	/**
	 * It must be static so the framework can recreate it, which is why it writes to the static
	 * todateselect. The dialog always opens on today's date, not on the date shown on the button.
	 */
	public static class ToDatePickerFragment extends DialogFragment implements
			DatePickerDialog.OnDateSetListener {

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			// Use the current date as the default date in the picker
			final Calendar c = Calendar.getInstance();
			int year = c.get(Calendar.YEAR);
			int month = c.get(Calendar.MONTH);
			int day = c.get(Calendar.DAY_OF_MONTH);

			// Create a new instance of DatePickerDialog and return it
			return new DatePickerDialog(getActivity(), this, year, month, day);
		}

		@Override
		public void onDateSet(DatePicker view, int year, int month, int day) {
			// Adds one to the zero-based month so the text matches the initial "year-month-day"
			// format.
			todateselect.setText(year + "-" + (month + 1) + "-" + day);
		}
	}

	/**
	 * Mirrors ToDatePickerFragment, but writes to fromdateselect.
	 */
	public static class FromDatePickerFragment extends DialogFragment implements
			DatePickerDialog.OnDateSetListener {

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			// use the current date as the default date in the picker
			final Calendar c = Calendar.getInstance();
			int year = c.get(Calendar.YEAR);
			int month = c.get(Calendar.MONTH);
			int day = c.get(Calendar.DAY_OF_MONTH);

			// create a new instance of DatePickerDialog and return it
			return new DatePickerDialog(getActivity(), this, year, month, day);
		}

		@Override
		public void onDateSet(DatePicker view, int year, int month, int day) {

			fromdateselect.setText(year + "-" + (month + 1) + "-" + day);
		}
	}

	// To get the account statement sub type value
	class addaccstatement extends AsyncTask<Void, String, String> {

		/**
		 * The result travels in this field instead of the return value. It stays "" if the request
		 * throws and becomes "error" on a non-200 status; either way the JSON parse in
		 * onPostExecute fails, the error is caught and the account spinner keeps its previous
		 * adapter.
		 */
		String response = "";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog cannot be cancelled, and it blocks the screen until onPostExecute
			// dismisses it.
			pddialog = new ProgressDialog(getActivity());
			pddialog.setTitle("Please Wait");
			pddialog.setMessage("While processing!!!!");
			pddialog.setCancelable(false);
			pddialog.show();
		}

		@Override
		protected String doInBackground(Void... params) {
			try {

				System.out.println("In Background...");
				// Relaxes StrictMode for this worker thread only, allowing every kind of operation
				// on it.
				if (Build.VERSION.SDK_INT > 9) {
					StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
							.permitAll().build();
					StrictMode.setThreadPolicy(policy);
				}
				try {

					MultipartEntity reqEntity = new MultipartEntity();
					// Sends three multipart text fields: memid (the logged-in id), type fixed to
					// "subtypes", and stype (the chosen category).
					reqEntity.addPart("memid",
							new StringBody(idset));
					reqEntity
							.addPart("type", new StringBody("subtypes"));
					reqEntity.addPart("stype", new StringBody(
							categorytypepass));
					URL url = new URL(
							"https://www.collections.example/android/andr_get_list.php");
					HttpURLConnection conn = (HttpURLConnection) url
							.openConnection();
					conn.setReadTimeout(60000);
					conn.setConnectTimeout(50000); // milliseconds
					conn.setRequestMethod("POST");
					conn.setUseCaches(false);
					conn.setDoInput(true);
					conn.setDoOutput(true);
					conn.setRequestProperty("Connection", "Keep-Alive");
					// The length and Content-Type, including the multipart boundary, come from the
					// entity itself, so the headers match the body written below.
					conn.addRequestProperty("Content-length",
							reqEntity.getContentLength() + "");
					conn.addRequestProperty(reqEntity.getContentType().getName(),
							reqEntity.getContentType().getValue());
					OutputStream os = conn.getOutputStream();
					reqEntity.writeTo(conn.getOutputStream());
					os.close();
					conn.connect();
					// The body is read only when the status is 200; any other status sets the
					// "error" marker.
					if (conn.getResponseCode() == 200) {
						this.response = CollAccstatement
								.convertInputStreamToString(conn
										.getInputStream());
						System.out.println("the result is " + this.response);
						System.out.println("Conn_ResponseCode:"
								+ conn.getResponseCode());
						System.out.println("Conn_response_Message:"
								+ conn.getResponseMessage());
					} else {
						this.response = "error";
						System.out.println("The result is " + this.response);

					}
				} catch (SocketException e) {
					e.printStackTrace();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Always returns null; onPostExecute reads this.response instead of its parameter.
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			pddialog.dismiss();
			// A new list is created on every run, so sub-types from an earlier category are not
			// carried over into Sessiondata.
			typevalueforaccsts = new ArrayList<String>();
			try {

				JSONObject responsejson = new JSONObject(response);
				System.out.println("Response" + responsejson);
				// The server is expected to send {"Response":[{"SubType":"..."}, ...]}; each
				// SubType string becomes one account option, in the order received.
				JSONArray jarray = responsejson.getJSONArray("Response");
				for (int i = 0; i < jarray.length(); i++) {
					String bid = jarray.getJSONObject(i).getString("SubType");
					
					typevalueforaccsts.add(bid);
				}

				// subtypevalueforaccsts is never cleared, so each run appends another "Select" and
				// another copy of the sub-types.
				subtypevalueforaccsts.add("Select");
				Sessiondata.getInstance().setSubtypevalueforacc(
						typevalueforaccsts);

				subtypevalueforaccsts
						.addAll(Sessiondata.getInstance()
								.getSubtypevalueforacc());
				// The adapter is built from the Sessiondata list rather than from
				// subtypevalueforaccsts, so the spinner shows only the server's sub-types with no
				// placeholder entry.
				subcateadapt = new ArrayAdapter<String>(getActivity(),
						android.R.layout.simple_spinner_dropdown_item,
						Sessiondata.getInstance().getSubtypevalueforacc());
				// Setting the subcategory spinner
				acctypevalue.setAdapter(subcateadapt);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

}
