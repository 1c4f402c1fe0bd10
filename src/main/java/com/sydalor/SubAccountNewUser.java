/*
 * Lets a logged-in member register a new sub-account of a lower tier. onCreateView reads the
 * member's id and tier from the LOGIN preferences, fills the type spinner with the tiers below it,
 * and wires the clear buttons, a contact picker and a submit button. On submit the form is
 * validated, then a worker thread builds POST parameters and starts BackGroundTask, whose result
 * string decides whether the form is reset with a success dialog or a retry dialog. The picker
 * runs LoadContact over a phone cursor opened when the view is created, then showchange lists the
 * contacts and copies a chosen number into the number field. A Handler loop, once started, polls a
 * header endpoint every two minutes and shows the reply in the header label.
 */
package com.sydalor;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;

import java.io.IOException;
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

public class SubAccountNewUser extends Fragment {

	Button submit, btnClrAmnt, btnClrNumb, btnClrAmntstock;
	/**
	 * Static, so every instance of this fragment shares the views bound by the most recent
	 * onCreateView; the listeners and BackGroundTask reach the form through these.
	 */
	static EditText nameEditText, numberEditText, stockEditText;
	static Spinner typespin;
	int i = 0;
	String[] types = { "Select", "State Distributor", "District Distributor",
			"Mandal Distributor", "Retailer" };
	BackGroundTask mTask = null;
	ProgressDialog progressDialog;
	Handler mHandler = new Handler();
	/**
	 * Delay between header polls in milliseconds: 1000 * 60 * 2 = 120000, two minutes.
	 */
	private static final int INTERVAL = 1000 * 60 * 2;
	String timestamp;
	String typesfor;
	TextView TextView03;

	private List<String> distributor;
	private ArrayAdapter<String> distributoradapt;
	ArrayList<String> Network = new ArrayList<String>();

	String[] type1 = { "District Distributor", "Mandal Distributor", "Retailer" };
	ArrayAdapter<String> type1data;
	ArrayList<String> type1match;

	final MyData[] items = new MyData[4];

	ImageView contacts;
	String nameset, balanceset, mobileset, idset, typeset, parentset, value,
			typevalue;
	SharedPreferences prefsloginsepearte;
	ArrayAdapter<String> adaptere;
	private ProgressDialog pDialog;
	ContentResolver resolver;
	/**
	 * Contacts gathered by LoadContact and shown by showchange; rows are only appended, never
	 * cleared.
	 */
	ArrayList<SelectedUser> selectUsers;
	SelectedUserAdapter adapter;
	ListView listadata;
	List<SelectedUser> temp;
	SearchView search;
	/**
	 * Phone cursor opened once in onCreateView and read by LoadContact; stays null if the query
	 * threw SecurityException.
	 */
	Cursor phones, email;
	int position;
	JSONObject json_data;
	SearchView inputSearch;
	String returnString, type;
	/**
	 * Contact picker dialog, kept in a field so the list's click listener can dismiss it.
	 */
	AlertDialog alertDialog;
	String memid;

	/**
	 * On the first press of back (getRepeatCount() == 0) the whole task is sent to the background
	 * rather than closing the screen; held-down repeats and other keys go to the hosting activity.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    if ((keyCode == KeyEvent.KEYCODE_BACK)  && event.getRepeatCount() == 0) {
	    	getActivity().moveTaskToBack(true);
	        return true;
	    }

	    return super.getActivity().onKeyDown(keyCode, event);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.newuser, container, false);

		// The stored "type" is the member's own tier and picks which tiers they may create below;
		// "id" becomes the memid sent on submit.
		prefsloginsepearte = this.getActivity().getSharedPreferences("LOGIN",
				Context.MODE_PRIVATE);
		nameset = prefsloginsepearte.getString("name", null);
		balanceset = prefsloginsepearte.getString("balance", null);
		mobileset = prefsloginsepearte.getString("mobile", null);
		idset = prefsloginsepearte.getString("id", null);
		typeset = prefsloginsepearte.getString("type", null);
		parentset = prefsloginsepearte.getString("parent", null);

		typespin = (Spinner) rootView.findViewById(R.id.newuserSpinner);
		nameEditText = (EditText) rootView.findViewById(R.id.newuserName);
		numberEditText = (EditText) rootView.findViewById(R.id.newuserMobileno);
		stockEditText = (EditText) rootView.findViewById(R.id.newuserStock);
		submit = (Button) rootView.findViewById(R.id.newuserBtn);

		TextView03 = (TextView) rootView.findViewById(R.id.TextView03);
		// Starts with the header text already held in the session; parseJsonforheader replaces it
		// when a poll answers.
		TextView03.setText(Sessiondata.getInstance().getHeadervalues());

		type1match = new ArrayList<String>();
		btnClrAmnt = (Button) rootView.findViewById(R.id.btnClrAmnt);
		btnClrNumb = (Button) rootView.findViewById(R.id.btnClrNumb);
		btnClrAmntstock = (Button) rootView.findViewById(R.id.btnClrAmntstock);
		nameEditText.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable arg0) {

			}

			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
			}

			public void onTextChanged(CharSequence cs, int arg1, int arg2,
					int arg3) {
				// The clear button is shown whenever the name holds at least one character and
				// hidden once it is empty.
				if (cs.toString().length() > 0)
					btnClrAmnt.setVisibility(View.VISIBLE);
				else {
					btnClrAmnt.setVisibility(View.GONE);
				}
			}
		});

		numberEditText.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable arg0) {

			}

			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
			}

			public void onTextChanged(CharSequence cs, int arg1, int arg2,
					int arg3) {
				// Visibility follows arg1, the offset at which the edit begins: typing the first
				// digit into an empty field (offset 0) keeps the button hidden, the next digit
				// (offset 1) shows it.
				if (arg1 > 0)
					btnClrNumb.setVisibility(View.VISIBLE);
				else {
					btnClrNumb.setVisibility(View.GONE);
				}
			}
		});
		stockEditText.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable arg0) {

			}

			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
			}

			public void onTextChanged(CharSequence cs, int arg1, int arg2,
					int arg3) {
				// Same offset rule as the number field: an edit starting at offset 0 hides the
				// button.
				if (arg1 > 0)
					btnClrAmntstock.setVisibility(View.VISIBLE);
				else {
					btnClrAmntstock.setVisibility(View.GONE);
				}
			}
		});
		btnClrAmntstock.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				stockEditText.setText("");
			}
		});
		btnClrNumb.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				numberEditText.setText("");
			}
		});
		btnClrAmnt.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				nameEditText.setText("");
			}
		});

		selectUsers = new ArrayList<SelectedUser>();

		resolver = getActivity().getContentResolver();
		distributor = new ArrayList<String>();
		try {
			// Tier "1" may add three child tiers, "2" two, "3" and "4" only Retailer; any other
			// value leaves the list empty. A missing stored type makes equals throw, the catch
			// swallows it, and the spinner gets no adapter.
			if (typeset.equals("1")) {
				distributor.add("Retailer");
				distributor.add("Mandal Distributor");
				distributor.add("District Distributor");
			} else if (typeset.equals("2")) {
				distributor.add("Retailer");
				distributor.add("Mandal Distributor");

			} else if (typeset.equals("3")) {
				distributor.add("Retailer");
			} else if (typeset.equals("4")) {
				distributor.add("Retailer");
			}

			adaptere = new ArrayAdapter<String>(getActivity(),
					android.R.layout.simple_spinner_dropdown_item, distributor);
			adaptere.notifyDataSetChanged();
			typespin.setAdapter(adaptere);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			// Queried once up front, sorted by display name; without contacts permission the
			// SecurityException is caught and phones stays null, so the picker later shows an
			// empty list.
			phones = getActivity()
					.getContentResolver()
					.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
							null,
							null,
							null,
							ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME
									+ " ASC");
		} catch (SecurityException e) {
			e.printStackTrace();
		}
		contacts = (ImageView) rootView.findViewById(R.id.contacts);
		typespin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View v,
					int pos, long id) {

				// Maps the shown label to the tier code posted as "rtype"; a label outside these
				// three leaves the previous typevalue in place.
				if (typespin.getSelectedItem().toString().equals("Retailer")) {
					typevalue = "4";
				} else if (typespin.getSelectedItem().toString()
						.equals("District Distributor")) {
					typevalue = "2";
				} else if (typespin.getSelectedItem().toString()
						.equals("Mandal Distributor")) {
					typevalue = "3";
				}
				if (position != 0) {

					type = parent.getItemAtPosition(pos).toString();
					Toast.makeText(getActivity().getApplicationContext(), type,
							Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		contacts.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				LoadContact loadContact = new LoadContact();
				// A fresh AsyncTask is built on every tap, because one instance can be executed
				// only once.
				loadContact.execute();

			}
		});
		submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Click time as hours:minutes:seconds, e.g. 14:05:09, captured here on the main
				// thread and posted as "time".
				SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
				Calendar cal = Calendar.getInstance();
				timestamp = dateFormat.format(cal.getTime());
				String phno = numberEditText.getText().toString();

				stockEditText.getText().toString();
				// Checks run in order and only the first failure is reported: empty name, empty
				// number, a number under six characters (e.g. "12345"), then the "Select" entry.
				if (nameEditText.getText().toString().trim().equals("")) {
					Toast.makeText(getActivity().getApplicationContext(),
							"Enter Name", Toast.LENGTH_SHORT).show();

				} else if (numberEditText.getText().toString().trim()
						.equals("")) {
					Toast.makeText(getActivity().getApplicationContext(),
							"Enter Mobile Number", Toast.LENGTH_SHORT).show();

				} else if (phno.length() < 6) {
					Toast.makeText(getActivity().getApplicationContext(),
							"Please Enter valid number", Toast.LENGTH_SHORT)
							.show();
				}
				else if (typespin.getSelectedItem().toString()
						.equals("Select")) {
					Toast.makeText(getActivity().getApplicationContext(),
							"Please select type", Toast.LENGTH_SHORT).show();

				}
				else {

					progressDialog = ProgressDialog.show(getActivity(), "",
							"Processing...");

					// The work runs off the main thread; after the 3000 ms pause it reads the form
					// fields and starts BackGroundTask, which does the network call itself.
					Thread thread = new Thread() {
						public void run() {
							try {
								sleep(3000);
								// Each pair holds the string read at this moment, so a retry from
								// BackGroundTask resends these values even after the form has been
								// cleared.
								List<NameValuePair> postParameters = new ArrayList<NameValuePair>();

								postParameters.add(new BasicNameValuePair(
										"memid", idset));
								postParameters.add(new BasicNameValuePair(
										"name", nameEditText.getText()
												.toString()));
								postParameters.add(new BasicNameValuePair(
										"rmobile", numberEditText.getText()
												.toString()));
								postParameters.add(new BasicNameValuePair(
										"rtype", typevalue));
								postParameters.add(new BasicNameValuePair(
										"stock", stockEditText.getText()
												.toString()));
								postParameters
										.add(new BasicNameValuePair(
												"deviceid",
												Sessiondata.getInstance()
														.getDevicetoken()));
								postParameters
										.add(new BasicNameValuePair(
												"versioncode",
												Sessiondata.getInstance()
														.getVersioncode()));
								postParameters.add(new BasicNameValuePair(
										"time", timestamp));
								System.out.println("result"
										+ numberEditText.getText().toString());
								System.out.println("result"
										+ stockEditText.getText().toString());
								// The activity is handed over as the context for the web call and
								// for the result dialogs.
								mTask = new BackGroundTask(
										"https://service.example/android/andr_sub_new_user.php",
										getActivity(), postParameters);
								mTask.execute();
							} catch (Exception e) {
								Log.e("tag", e.getMessage());
							}
							// Runs after the task is started or after an exception, so the dialog
							// closes before the server has replied.
							progressDialog.dismiss();
						}
					};
					thread.start();
				}
			}

		});

		return rootView;
	}

	/**
	 * Builds the contact picker from the adapter LoadContact created; typing in the search box
	 * passes each query to adapter.filter, and a tap copies that contact's number into the number
	 * field.
	 */
	private void showchange() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				getActivity());
		LayoutInflater inflater = getActivity().getLayoutInflater();
		View dialogView = inflater.inflate(R.layout.listview, null);
		alertDialogBuilder.setView(dialogView);
		listadata = (ListView) dialogView.findViewById(R.id.contacts_list);
		search = (SearchView) dialogView.findViewById(R.id.searchView);
		listadata.setAdapter(adapter);
		search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextSubmit(String s) {
				return false;
			}

			@Override
			public boolean onQueryTextChange(String s) {

				adapter.filter(s);

				return false;
			}
		});
		listadata.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapter, View v, int i,
					long id) {
				Log.e("search", "here---------------- listener");
				// Reads by position from the full selectUsers list.
				SelectedUser data = selectUsers.get(i);
				Log.d("i values", "" + data.getPhone());
				// Strip formatting characters and the country prefix
				String format = data.getPhone().replace("(", "");
				String format1 = format.replace(")", "");
				String format2 = format1.replace("-", "");
				String format3 = format2.replace(" ", "");
				String format4 = format3.replace("+91", "");
				Log.d("formatfirst", "" + format4);
				numberEditText.setText(format4);

				alertDialog.dismiss();

			}
		});
		listadata.setFastScrollEnabled(true);
		alertDialog = alertDialogBuilder.create();
		alertDialog.setCancelable(true);
		alertDialog.show();
	}

	/**
	 * Runs the first poll at once on the calling thread; each run schedules the next, so the loop
	 * continues until mHandlerTask is removed from mHandler.
	 */
	void startRepeatingTask() {
		mHandlerTask.run();
	}

	Runnable mHandlerTask = new Runnable() {
		@Override
		public void run() {
			Log.d("calling", "call");
			// Sends the memid and typesfor fields, which are read on every poll rather than
			// captured when the loop starts.
			attemptSignIn(memid, typesfor);

			mHandler.postDelayed(mHandlerTask, INTERVAL);
		}
	};

	/**
	 * Posts user as "memid" and phone as "type" to header.php under the base URL from resources; a
	 * reply goes to parseJsonforheader, while an error is only logged and the label is left as it
	 * was.
	 */
	private void attemptSignIn(String user, String phone) {
		Map<String, String> jsonParams = new HashMap<String, String>();
		jsonParams.put("memid", user);
		jsonParams.put("type", phone);
		CustomJsonObjRequest obj = new CustomJsonObjRequest(Request.Method.POST,
				getResources().getString(R.string.base_url) + "header.php",
				jsonParams, new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						Log.d("userreposeforresponse", "" + response.toString());
						parseJsonforheader(response);
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						VolleyLog.d("volley", "Error: " + error.getMessage());

					}
				}) {

		};

		// Adding request to request queue
		AppController.getInstance().addToRequestQueue(obj);

	}

	/**
	 * Every element's "header" overwrites the session value and the label, so the last one wins:
	 * with two entries the label ends with the second. A missing "Header" array or "header" key
	 * throws JSONException, which is printed and leaves the label as it was.
	 */
	private void parseJsonforheader(JSONObject response) {
		try {
			JSONArray opParams = response.getJSONArray("Header");
			for (int j = 0; j < opParams.length(); j++) {
				JSONObject obj = opParams.getJSONObject(j);
				Log.d("objvalue", "" + obj);

				String id = obj.getString("header");

				Sessiondata.getInstance().setHeadervalues(id);

				TextView03.setText(Sessiondata.getInstance().getHeadervalues());

			}

		} catch (JSONException e) {

			e.printStackTrace();
		}
	}

	/**
	 * Shows a progress dialog, reads every remaining row of the shared phones cursor into
	 * selectUsers off the main thread, then builds the adapter and opens the picker.
	 */
	class LoadContact extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(getActivity());
			pDialog.setMessage("Loading...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(true);
			pDialog.show();
		}

		@Override
		protected Void doInBackground(Void... arg0) {
			// The cursor is never moved back to its start, so rows read by an earlier run are not
			// read again, while selectUsers keeps what was added before.
			if (phones != null) {

				Log.e("count", "" + phones.getCount());
				if (phones.getCount() == 0) {
					// doInBackground runs off the main thread, so the toast is posted to the UI
					// thread; the loop below then adds nothing and the picker opens empty.
					getActivity().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(getActivity(),
									"No contacts in your contact list.",
									Toast.LENGTH_LONG).show();
						}
					});
				}

				while (phones.moveToNext()) {
					Bitmap bit_thumb = null;

					String id = phones
							.getString(phones
									.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
					String name = phones
							.getString(phones
									.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));

					String phoneNumber = phones
							.getString(phones
									.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
					phones.getString(phones
							.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE));
					String image_thumb = phones
							.getString(phones
									.getColumnIndex(ContactsContract.Contacts.PHOTO_THUMBNAIL_URI));

					try {
						if (image_thumb != null) {
							// Loads the thumbnail bitmap only when the row has a thumbnail URI; an
							// IOException is printed and the contact keeps a null thumbnail.
							bit_thumb = MediaStore.Images.Media.getBitmap(
									resolver, Uri.parse(image_thumb));
						} else {
							Log.e("No Image Thumb", "--------------");
						}
					} catch (IOException e) {
						e.printStackTrace();
					}

					SelectedUser selectUser = new SelectedUser();
					selectUser.setThumb(bit_thumb);
					selectUser.setName(name);
					selectUser.setPhone(phoneNumber);
					// The contact id is stored through setEmail.
					selectUser.setEmail(id);
					selectUsers.add(selectUser);

				}

			} else {
				Log.e("Cursor close 1", "----------------");
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			pDialog.dismiss();
			adapter = new SelectedUserAdapter(selectUsers, getActivity());
			showchange();
		}
	}

	/**
	 * Sends postparams to URL through ParentsWebService on a background thread and turns the
	 * returned status string into UI feedback on the main thread.
	 */
	public class BackGroundTask extends AsyncTask<String, Context, String> {
		private Context mContext;
		List<NameValuePair> postparams = new ArrayList<NameValuePair>();
		String URL = null;

		public BackGroundTask(String URL, Context context,
				List<NameValuePair> postparams) {

			this.URL = URL;
			this.mContext = context;
			this.postparams = postparams;

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			if (URL.trim().equals("https://service.example/android/andr_sub_new_user.php")) {
			}
		}

		@Override
		protected String doInBackground(String... aurl) {

			String aStatus = "";

			// A task cancelled before it runs returns "FAILURE1" without any request;
			// onPostExecute ignores that value.
			if (isCancelled())

			{
				aStatus = "FAILURE1";
				return aStatus;

			}

			else {

				ParentsWebService aWebService = new ParentsWebService(URL,
						postparams, mContext);

				// Send request to the given URL
				aStatus = aWebService.getOfferDetails();

			}
			return aStatus;

		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			System.out.println("result" + result);

			// Results are trimmed and compared exactly; any string other than FAILURE1, FAILURE or
			// SUCCESS (with the sub-account URL) produces no feedback.
			if (result.trim().equals("FAILURE1")) {

			}

			else if (result.trim().equals("FAILURE")) {

				// The form is cleared before the dialog appears; Retry still resends the earlier
				// values held in postparams.
				nameEditText.setText("");
				numberEditText.setText("");
				typespin.setSelection(0);
				stockEditText.setText("");
				final AlertDialog alertDialog = new AlertDialog.Builder(mContext)
						.create();
				alertDialog.setTitle("Failed!");
				alertDialog.setMessage("Error occured");

				alertDialog.setButton2("Retry",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								// A new task is needed here since an AsyncTask instance can run
								// only once.
								new BackGroundTask(URL, mContext, postparams)
										.execute();
								alertDialog.dismiss();
							}
						});
				alertDialog.setButton("Cancel",
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog,
									int which) {
								alertDialog.dismiss();

							}
						});
				alertDialog.show();

			}

			// if result from server is a success
			else if (result.trim().equals("SUCCESS")
					&& URL.trim().equals("https://service.example/android/andr_sub_new_user.php")) {
				nameEditText.setText("");
				numberEditText.setText("");
				typespin.setSelection(0);
				stockEditText.setText("");
				final AlertDialog alertDialog = new AlertDialog.Builder(mContext)
						.create();
				alertDialog.setTitle("SubAccount New User");
				// The dialog text comes from the session's stock response, not from the result
				// string.
				alertDialog.setMessage(Sessiondata.getInstance()
						.getStockreposne());

				alertDialog.setButton2("Ok",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								alertDialog.dismiss();
								nameEditText.setText("");
								numberEditText.setText("");
								stockEditText.setText("");
								typespin.setSelection(0);

							}
						});
				alertDialog.show();

			}

		}
	}

	/**
	 * Pairs a spinner label with a value; toString returns only the label, so an ArrayAdapter of
	 * these would display the label while getValue supplies the code.
	 */
	class MyData {
		String spinnerText;
		String value;

		public MyData(String spinnerText, String value) {
			this.spinnerText = spinnerText;
			this.value = value;
		}

		public String getSpinnerText() {
			return spinnerText;
		}

		public String getValue() {
			return value;
		}

		public String toString() {
			return spinnerText;
		}

	}
}
