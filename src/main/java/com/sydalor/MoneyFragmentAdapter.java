/*
 * Checks only the length of a 10-character mobile number, then posts it as a Volley request with
 * the logged-in member id, device token and app version. showCustomer asks keepCustomer whether
 * the reply is a found customer. keepCustomer fills Sessiondata before BeneficiaryActivity starts,
 * so that activity relies on it having run first. Any other reply, or a network error, leaves
 * Sessiondata untouched and shows a dialog or toast. The progress dialog is created by
 * searchCustomer and dismissed by the reply, by the error or by onDestroyView.
 */
package com.sydalor;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Money "Customer Search" screen (a Fragment despite its name): looks up the remitter by mobile
 * number through andr_mt_customer.php, keeps the customer's limits and beneficiaries in
 * Sessiondata and opens BeneficiaryActivity.
 */
public class MoneyFragmentAdapter extends Fragment {
    public static final String TAG = MoneyFragmentAdapter.class.getSimpleName();

    EditText mobile;
    Button search;
    ProgressDialog pDialog;
    String idset;

    public static MoneyFragmentAdapter newInstance() {
        return new MoneyFragmentAdapter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.customer_search, container, false);
        SharedPreferences prefsloginsepearte = getActivity().getSharedPreferences("LOGIN", Context.MODE_PRIVATE);
        // The member id saved at login, sent as memid. It is read once when the view is built and
        // is null if the LOGIN preferences lack it.
        idset = prefsloginsepearte.getString("id", null);
        mobile = (EditText) rootView.findViewById(R.id.customer_mobile);
        search = (Button) rootView.findViewById(R.id.customer_search);
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String cmobile = mobile.getText().toString().trim();
                // Only the length is checked after trimming, so any 10 characters are sent, digits
                // or not. A 9-digit entry, for example, shows the toast.
                if (cmobile.length() != 10) {
                    Toast.makeText(getActivity(), "Enter the customer's 10 digit mobile number", Toast.LENGTH_SHORT).show();
                } else {
                    searchCustomer(cmobile);
                }
            }
        });
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Dismissing here keeps a showing dialog from outliving the view when the screen goes away
        // mid-search.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
        super.onDestroyView();
    }

    private void searchCustomer(final String cmobile) {
        pDialog = new ProgressDialog(getActivity());
        pDialog.setMessage("Searching...");
        pDialog.setCancelable(false);
        pDialog.show();
        Map<String, String> params = new HashMap<String, String>();
        // deviceid and version come from the values MainActivity stored in Sessiondata at launch.
        params.put("memid", idset);
        params.put("cmobile", cmobile);
        params.put("deviceid", Sessiondata.getInstance().getDevicetoken());
        params.put("version", Sessiondata.getInstance().getVersioncode());
        params.put("page", "customersearch");
        CustomJsonObjRequest obj = new CustomJsonObjRequest(Request.Method.POST,
                getResources().getString(R.string.base_url) + "andr_mt_customer.php", params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject json) {
                        // The reply can arrive after the fragment is detached. isAdded skips the
                        // dialog and UI work in that case, since there is no activity to show them
                        // in.
                        if (isAdded()) {
                            pDialog.dismiss();
                            showCustomer(cmobile, json);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        VolleyLog.d("volley", "Error: " + error.getMessage());
                        if (isAdded()) {
                            pDialog.dismiss();
                            Toast.makeText(getActivity(), "Could not reach the server, try again", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
        AppController.getInstance().addToRequestQueue(obj);
    }

    /**
     * A found customer ("Response"[0].Status "1") goes to BeneficiaryActivity with its
     * "Beneficiary Details" rows; any other reply shows its Remarks.
     */
    private void showCustomer(String cmobile, JSONObject json) {
        if (!keepCustomer(cmobile, json)) {
            JSONArray response = json.optJSONArray("Response");
            // Read again from the reply so the dialog can show a not-found customer's Remarks.
            // With no first row, a fixed message is shown instead.
            JSONObject customer = response == null ? null : response.optJSONObject(0);
            new AlertDialog.Builder(getActivity())
                    .setTitle("Customer Search")
                    .setMessage(customer == null ? "No reply for this number" : customer.optString("Remarks"))
                    .setPositiveButton("Ok", null)
                    .show();
            return;
        }
        startActivity(new Intent(getActivity(), BeneficiaryActivity.class));
    }

    /**
     * Keeps a found customer's limits, held balance (CBalance) and beneficiaries in Sessiondata;
     * false when the reply is not a found customer.
     */
    static boolean keepCustomer(String cmobile, JSONObject json) {
        JSONArray response = json.optJSONArray("Response");
        JSONObject customer = response == null ? null : response.optJSONObject(0);
        // Only a Status of exactly "1" counts as found. A missing Response array, an empty array
        // or Status "0" each return false before Sessiondata is touched.
        if (customer == null || !customer.optString("Status").equals("1")) {
            return false;
        }
        Sessiondata session = Sessiondata.getInstance();
        session.setMobnum(cmobile);
        session.setMobilenumberformoney(cmobile);
        session.setStatusofcustomer(customer.optString("Status"));
        session.setTransfer_Limit(customer.optString("Transfer_Limit"));
        session.setConsume_Limit(customer.optString("Consume_Limit"));
        session.setRemaining_Limit(customer.optString("Remaining_Limit"));
        // CBalance defaults to "0" when the key is absent, while the limit keys fall back to
        // optString's empty string.
        session.setCBalance(customer.optString("CBalance", "0"));
        JSONArray rows = json.optJSONArray("Beneficiary Details");
        ArrayList<BeneficiaryObject> beneficiaries = new ArrayList<BeneficiaryObject>();
        if (rows != null) {
            // Gson maps each row to a BeneficiaryObject by matching keys to field names. A missing
            // array leaves the list empty.
            beneficiaries = new Gson().fromJson(rows.toString(), new TypeToken<ArrayList<BeneficiaryObject>>() {
            }.getType());
        }
        // The list is replaced even when empty, so an earlier customer's beneficiaries never
        // remain.
        session.setSessionobject(beneficiaries);
        return true;
    }
}
