/*
 * Shows the cached beneficiaries and balance first, then requests the customer again with the
 * stored login id, mobile number, device token and version. A reply goes through
 * MoneyFragmentAdapter.keepCustomer and, only when that returns true, showBeneficiaries rebuilds
 * the list from Sessiondata; errors are only logged, so the cached list stays.
 */
package com.sydalor;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Lists the beneficiaries kept in Sessiondata, with the money transfer balance in tt1, which
 * BeneficairyAdapter updates after a transfer. The adapter starts this screen again after a
 * verify, transfer, re-initiate or delete, so it also reads the customer again from
 * andr_mt_customer.php and shows the list as it is now.
 */
public class BeneficiaryActivity extends ActionBarActivity {

	/**
	 * Static so BeneficairyAdapter can reach it; it holds the view of the most recently created
	 * instance of this screen.
	 */
	public static TextView tt1;
	ListView beneficiarylist;
	TextView emptyview;
	BeneficairyAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.beneficiarylist);
		getSupportActionBar().setTitle("Beneficiaries");
		tt1 = (TextView) findViewById(R.id.beneficiarybalance);
		beneficiarylist = (ListView) findViewById(R.id.beneficiarylistview);
		emptyview = (TextView) findViewById(R.id.beneficiaryempty);
		tt1.setText(Sessiondata.getInstance().getBalanceformoneytransfer());
		showBeneficiaries();
		reload();
	}

	private void showBeneficiaries() {
		ArrayList<BeneficiaryObject> beneficiaries = Sessiondata.getInstance().getSessionobject();
		// A missing list is treated as empty, so the adapter never gets null and the empty label
		// shows.
		if (beneficiaries == null) {
			beneficiaries = new ArrayList<BeneficiaryObject>();
		}
		emptyview.setVisibility(beneficiaries.isEmpty() ? View.VISIBLE : View.GONE);
		// A new adapter on every call, so each reload shows the list Sessiondata holds at that
		// moment.
		adapter = new BeneficairyAdapter(this, beneficiaries);
		beneficiarylist.setAdapter(adapter);
	}

	private void reload() {
		// Read once and kept final so the same number that was sent is passed to keepCustomer with
		// the reply, even if the session value changes meanwhile.
		final String cmobile = Sessiondata.getInstance().getMobilenumberformoney();
		Map<String, String> params = new HashMap<String, String>();
		params.put("memid", getSharedPreferences("LOGIN", 0).getString("id", ""));
		params.put("cmobile", cmobile);
		params.put("deviceid", Sessiondata.getInstance().getDevicetoken());
		params.put("version", Sessiondata.getInstance().getVersioncode());
		params.put("page", "customersearch");
		CustomJsonObjRequest obj = new CustomJsonObjRequest(Request.Method.POST,
				getResources().getString(R.string.base_url) + "andr_mt_customer.php", params,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject json) {
						// isFinishing stops a late reply from rebuilding the list of a screen that
						// is closing.
						if (!isFinishing() && MoneyFragmentAdapter.keepCustomer(cmobile, json)) {
							showBeneficiaries();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						VolleyLog.d("volley", "Error: " + error.getMessage());
					}
				});
		AppController.getInstance().addToRequestQueue(obj);
	}
}
