/*
 * The spinner is filled from Sessiondata's category list, and each tap on submit copies the three
 * inputs into fields and runs a new addmember task. The task posts them with the login id through
 * JSONParser off the main thread, keeps the first reply entry's message or a fallback text, and
 * shows it in a dialog once the progress dialog closes.
 */
package com.sydalor;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * The collection "add member" form: opens a category account with its opening balance for a
 * member below the collector (andr_col_add_member.php) and shows the server's message. The
 * categories are the ones CollectionDashboard loaded.
 */
public class CollAddmember extends Fragment {

	private static String url_addmember = "https://www.collections.example/android/andr_col_add_member.php";
	EditText memberid, openbalance;
	Spinner category;
	Button submit;
	ProgressDialog pDialog;
	String idset, rmemid, categoryvalue, openbal, message;
	JSONParser updatedata = new JSONParser();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.colladdmember, container, false);
		// Null when no login id was saved; it is sent as it is.
		idset = getActivity().getSharedPreferences("LOGIN", 0).getString("id", null);
		memberid = (EditText) rootView.findViewById(R.id.addmemberid);
		openbalance = (EditText) rootView.findViewById(R.id.addmemberopenbal);
		category = (Spinner) rootView.findViewById(R.id.addmembercategory);
		submit = (Button) rootView.findViewById(R.id.addmembersubmit);
		ArrayList<String> categories = Sessiondata.getInstance().getGetlistvalue();
		category.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item,
				categories != null ? categories : new ArrayList<String>()));
		submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				rmemid = memberid.getText().toString();
				// No selected item gives an empty string instead of a NullPointerException.
				categoryvalue = category.getSelectedItem() != null ? category.getSelectedItem().toString() : "";
				openbal = openbalance.getText().toString();
				// An AsyncTask instance runs only once, so each tap needs a new one; the inputs
				// are read here on the main thread and the task reads the fields.
				new addmember().execute();
			}
		});
		return rootView;
	}

	class addmember extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(getActivity());
			pDialog.setMessage("Please wait...");
			pDialog.setCancelable(false);
			pDialog.show();
		}

		@Override
		protected String doInBackground(String... args) {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("memid", idset));
			params.add(new BasicNameValuePair("rmemid", rmemid));
			params.add(new BasicNameValuePair("category", categoryvalue));
			params.add(new BasicNameValuePair("open_bal", openbal));
			JSONObject json = updatedata.makeHttpRequest(url_addmember, "POST", params);
			try {
				// Any failure here, a null reply, a missing Response array or a missing message,
				// ends in the constant error text.
				message = json.getJSONArray("Response").getJSONObject(0).getString("message");
			} catch (Exception e) {
				e.printStackTrace();
				message = "Error occured";
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			// The progress dialog closes first, then the message is shown whether the request
			// worked or not.
			pDialog.dismiss();
			new AlertDialog.Builder(getActivity()).setTitle("Add Member").setMessage(message)
					.setPositiveButton("Ok", null).show();
		}
	}
}
