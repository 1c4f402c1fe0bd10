/*
 * onCreateView wires the list to its empty label, shows any cached names through showBanks and
 * then starts loadBanks on every view creation. The reply and error handlers run later on the main
 * thread and check isAdded before touching views. showBanks is the only place an adapter is set,
 * and the error path uses that to tell whether anything is already on screen.
 */
package com.sydalor;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Bank details screen: the company's banks from bank_details.php ("Bank Details"[].bank_name, the
 * list Home and Payment_Request_Fragment load into Sessiondata.setBankdetails). A list already in
 * Sessiondata is shown at once and replaced when the fresh one arrives.
 */
public class Bank_fragment extends Fragment {
    public static final String TAG = Bank_fragment.class.getSimpleName();

    ListView banklist;
    TextView emptytext;

    public static Bank_fragment newInstance() {
        return new Bank_fragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.bank_details_list, container, false);
        banklist = (ListView) rootView.findViewById(R.id.bank_list);
        emptytext = (TextView) rootView.findViewById(R.id.bank_empty);
        // The label shows whenever the list has no adapter or an empty one, so it covers both the
        // wait for the first reply and an empty result.
        banklist.setEmptyView(emptytext);
        if (Sessiondata.getInstance().getBankdetails() != null) {
            showBanks(Sessiondata.getInstance().getBankdetails());
        }
        loadBanks();
        return rootView;
    }

    private void showBanks(ArrayList<String> banks) {
        banklist.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, banks));
        // Set only once an adapter exists, so this wording appears just for a loaded list with no
        // names.
        emptytext.setText("No bank details");
    }

    private void loadBanks() {
        CustomJsonObjRequest obj = new CustomJsonObjRequest(Request.Method.POST,
                getResources().getString(R.string.base_url) + "bank_details.php", new HashMap<String, String>(),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject json) {
                        // The reply can arrive after the fragment has left its activity;
                        // getActivity would then be null and the views stale.
                        if (!isAdded()) {
                            return;
                        }
                        ArrayList<String> banks = new ArrayList<String>();
                        JSONArray jsonArray = json.optJSONArray("Bank Details");
                        // A missing array gives zero passes, so the cache is replaced by an empty
                        // list; entries that are not objects or lack bank_name are skipped.
                        for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                            JSONObject bank = jsonArray.optJSONObject(i);
                            if (bank != null && bank.has("bank_name")) {
                                banks.add(bank.optString("bank_name"));
                            }
                        }
                        Sessiondata.getInstance().setBankdetails(banks);
                        showBanks(banks);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        VolleyLog.d("volley", "Error: " + error.getMessage());
                        // Keeps a cached list on screen after a failure; the message appears only
                        // when nothing was ever shown.
                        if (isAdded() && banklist.getAdapter() == null) {
                            emptytext.setText("Could not load bank details");
                        }
                    }
                });
        AppController.getInstance().addToRequestQueue(obj);
    }
}
