/*
 * Lets the member pick a date range and lists the transfers in it. Submit posts memid, both dates,
 * the device token, the version and a timestamp to andr_mt_remittance_report.php through the
 * Volley queue. A modal progress dialog stays up until the reply or error arrives. Each row of the
 * reply becomes two lines of a SimpleAdapter, and the list's empty view shows either the server
 * message or an error text when nothing is listed.
 */
package com.sydalor;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Money "Remmitance Report" screen (a Fragment despite its name): a date range and the list of
 * the customers' transfers in it, from andr_mt_remittance_report.php ("Remittance Report" rows).
 */
public class RemmitanceFragmentAdapter extends Fragment {
    public static final String TAG = RemmitanceFragmentAdapter.class.getSimpleName();

    Button fromdate, todate, submit;
    ListView list;
    TextView emptytext;
    ProgressDialog pDialog;
    String idset;

    public static RemmitanceFragmentAdapter newInstance() {
        return new RemmitanceFragmentAdapter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.remittance_report, container, false);
        SharedPreferences prefsloginsepearte = getActivity().getSharedPreferences("LOGIN", Context.MODE_PRIVATE);
        // idset is null if login stored no "id", and it is then sent as the memid parameter
        // without a check.
        idset = prefsloginsepearte.getString("id", null);
        fromdate = (Button) rootView.findViewById(R.id.remittance_fromdate);
        todate = (Button) rootView.findViewById(R.id.remittance_todate);
        submit = (Button) rootView.findViewById(R.id.remittance_submit);
        list = (ListView) rootView.findViewById(R.id.remittance_list);
        emptytext = (TextView) rootView.findViewById(R.id.remittance_empty);
        // With the empty view set, the list shows emptytext whenever its adapter has no rows or no
        // adapter is set, which both showRows and the error path rely on.
        list.setEmptyView(emptytext);
        DateButton.attach(fromdate);
        DateButton.attach(todate);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button labels themselves are sent as the dates, so whatever text a date
                // button shows, including a label that was never changed, goes to the server
                // unchecked.
                loadReport(fromdate.getText().toString(), todate.getText().toString());
            }
        });
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Dismisses a dialog that is still up when the view goes away, because a dialog left
        // showing after its window's owner is destroyed would leak that window.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
        super.onDestroyView();
    }

    private void loadReport(String from, String to) {
        // A new dialog is made for each load. Since it is modal and not cancelable, the submit
        // button cannot be tapped again until the reply or the error dismisses it.
        pDialog = new ProgressDialog(getActivity());
        pDialog.setMessage("Loading...");
        pDialog.setCancelable(false);
        pDialog.show();
        Map<String, String> params = new HashMap<String, String>();
        params.put("memid", idset);
        params.put("from_date", from);
        params.put("to_date", to);
        params.put("deviceid", Sessiondata.getInstance().getDevicetoken());
        params.put("version", Sessiondata.getInstance().getVersioncode());
        // The request time is formatted as year/month/day and then hours:minutes:seconds on a
        // 24-hour clock, in the device's default time zone.
        params.put("time", new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(Calendar.getInstance().getTime()));
        CustomJsonObjRequest obj = new CustomJsonObjRequest(Request.Method.POST,
                getResources().getString(R.string.base_url) + "andr_mt_remittance_report.php", params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject json) {
                        // Volley may answer after the fragment has been removed; isAdded skips the
                        // UI work then, because getActivity would be null and the views would no
                        // longer be shown.
                        if (isAdded()) {
                            pDialog.dismiss();
                            // optJSONArray returns null when the key is missing or is not an
                            // array, and showRows then lists nothing. The message falls back to
                            // the fixed text when the reply has no "message" key.
                            showRows(json.optJSONArray("Remittance Report"), json.optString("message", "No transfers in these dates"));
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        VolleyLog.d("volley", "Error: " + error.getMessage());
                        if (isAdded()) {
                            pDialog.dismiss();
                            // Clearing the adapter removes rows from an earlier search, so the
                            // empty view with the error text is shown instead of stale transfers.
                            list.setAdapter(null);
                            emptytext.setText("Could not load the report, try again");
                        }
                    }
                });
        AppController.getInstance().addToRequestQueue(obj);
    }

    /** Lists the rows; with none, says why (the server's message when it refused the dates). */
    private void showRows(JSONArray rows, String none) {
        List<Map<String, String>> data = new ArrayList<Map<String, String>>();
        // A null array gives zero passes through the loop, so the list is still replaced by an
        // empty one and the message is shown.
        for (int i = 0; rows != null && i < rows.length(); i++) {
            JSONObject row = rows.optJSONObject(i);
            // Entries that are not JSON objects are skipped, not shown as blank rows.
            if (row == null) {
                continue;
            }
            Map<String, String> item = new HashMap<String, String>();
            // optString gives an empty string for a missing key. For example, Amount "500" with
            // Status "Success" makes a line1 of the date, then "   Rs 500   Success"; with no
            // Status key the line ends in three spaces.
            item.put("line1", row.optString("Date") + "   Rs " + row.optString("Amount") + "   " + row.optString("Status"));
            item.put("line2", "Customer " + row.optString("Customer_Mobile") + " to " + row.optString("Beneficiary")
                    + "   Txn " + row.optString("TxnID"));
            data.add(item);
        }
        list.setAdapter(new SimpleAdapter(getActivity(), data, android.R.layout.simple_list_item_2,
                new String[] { "line1", "line2" }, new int[] { android.R.id.text1, android.R.id.text2 }));
        // The text is set on every load, but the list only shows it when data is empty, so with
        // rows present the message is unseen.
        emptytext.setText(none);
    }
}
