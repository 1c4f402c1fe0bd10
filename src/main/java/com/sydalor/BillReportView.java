/*
 * Shows a billing report for the logged-in member as a sortable list. onCreate reads the member id
 * from the "LOGIN" preferences and a from/to date range from the "BILLREPORT" preferences, then
 * starts listforreportowndata. That task posts the id, the dates and the current clock time to the
 * report URL. returnParsedJsonObject turns the "Billing Report" array of the reply into
 * BillreportObject rows, which a BillAdapter shows in billlistview. Five header views sort the
 * shared parsedObject list in place with the nested comparators, and each tap reverses the
 * direction of the one before it.
 */
package com.sydalor;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BillReportView extends Activity {
    SharedPreferences prefsloginsepearte;
    ListView billlistview, daysalesreportlistview;
    TextView memidsearch, amountsearch, paidatsearch, statussearch, datesearch;
    ProgressDialog pDialog;
    String timeStamp, sessionid;
    String nameset, balanceset, mobileset, idset, typeset, parentset;
    private static String url_balance = "https://www.rechargeportal.example/android/andr_day_sales.php";
    JSONObject json;
    int click = 0, clickretailer = 0, amountretailer = 0;

    ArrayList<String> sino;
    ArrayList<String> retailerid;
    ArrayList<String> name;
    ArrayList<String> Amount;
    ArrayList<String> stock;
    ArrayList<String> gradntotal;
    String fromdate, todate, edittext, id, memid;
    JSONObject jsoner;
    TableLayout tl;
    TableRow tr;
    TextView Details, slno, status, retailersort, Complaintno, Complaintdate, customername, stockfor, RetailerIDfor, Namefor, Amountfor,
            namesort, amountsort, tvgone, Comp_closing_date, Comp_attending_date;
    Button sortingButton;
    TextView NoData;
    List<FilterResponse> filterResponse;
    ProgressDialog progressDialog;
    /**
     * Blocking HTTP helper, called only from the task's background thread.
     */
    JSONParser updatedata = new JSONParser();
    BillAdapter jsonCustomAdapter;
    /**
     * Shared by the task and the header handlers: the task replaces it on each load, and the
     * handlers sort it in place and then notify jsonCustomAdapter, which was built from it.
     */
    List<BillreportObject> parsedObject;
    List<ReportListObject> jsonObject;
    boolean selectedArrow;
    /**
     * Endpoint that listforreportowndata posts the report request to.
     */
    private static String reportown = "https://rechargeportal.example/android/andr_billing.php";
    // Each column header toggles between ascending (1) and descending (0) order
    int memidforstort = 1, amountforsotr = 1, paidatsotr = 1, statussort = 1, dateforsotr = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.billreportlistview);
        billlistview = (ListView) findViewById(R.id.billlistview);
        memidsearch = (TextView) findViewById(R.id.memidsearch);
        amountsearch = (TextView) findViewById(R.id.amountsearch);
        paidatsearch = (TextView) findViewById(R.id.paidatsearch);
        statussearch = (TextView) findViewById(R.id.statussearch);
        datesearch = (TextView) findViewById(R.id.datesearch);

        // Mode 0 is MODE_PRIVATE; any key that was never saved reads back as null and is sent to
        // the server as it is.
        prefsloginsepearte = getSharedPreferences("LOGIN", 0);
        nameset = prefsloginsepearte.getString("name", null);
        balanceset = prefsloginsepearte.getString("balance", null);
        mobileset = prefsloginsepearte.getString("mobile", null);
        idset = prefsloginsepearte.getString("id", null);
        typeset = prefsloginsepearte.getString("type", null);
        parentset = prefsloginsepearte.getString("parent", null);

        SharedPreferences prefs = getSharedPreferences("BILLREPORT", 0);

        // Taken once, on a 24-hour clock (for example "14:05:09"), and posted as the "time"
        // parameter. Reopening the activity takes a new value.
        timeStamp = new SimpleDateFormat("HH:mm:ss").format(Calendar.getInstance().getTime());

        // Both dates come from the "BILLREPORT" store and are posted without checks, so the server
        // alone decides what an empty or null range means.
        fromdate = prefs.getString("FROMDATE", null);
        todate = prefs.getString("TODATE", null);
        edittext = prefs.getString("EDIT", null);


        namesort = (TextView) findViewById(R.id.namesort);
        amountsort = (TextView) findViewById(R.id.amountsort);
        retailersort = (TextView) findViewById(R.id.retailersort);

        id = idset;
        // Member id header. With the flag at 1 it sorts smallest id first and sets the flag to 0;
        // the next tap sorts largest first and sets it back to 1.
        memidsearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // jsonCustomAdapter stays null until onPostExecute receives a reply, so taps made
                // before the load ends, or after a failed request, do nothing.
                if (jsonCustomAdapter == null) return;
                if (memidforstort == 1) {
                    Collections.sort(parsedObject, new DateComparatorfordaysales());
                    jsonCustomAdapter.notifyDataSetChanged();
                    memidforstort = 0;
                } else if (memidforstort == 0) {
                    Collections.sort(parsedObject, new DateComparator1());
                    jsonCustomAdapter.notifyDataSetChanged();
                    memidforstort = 1;
                }

            }
        });
        // The first tap uses DateComparatorforamountasc, which puts larger amounts first (50, 200,
        // 120 becomes 200, 120, 50). The second tap puts the smallest first.
        amountsearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (jsonCustomAdapter == null) return;
                if (amountforsotr == 1) {
                    Collections.sort(parsedObject, new DateComparatorforamountasc());
                    jsonCustomAdapter.notifyDataSetChanged();
                    amountforsotr = 0;
                } else if (amountforsotr == 0) {
                    Collections.sort(parsedObject, new DateComparatorforamoundesc());
                    jsonCustomAdapter.notifyDataSetChanged();
                    amountforsotr = 1;
                }

            }
        });
        // PaidAt values are compared as text, one character at a time, so their order depends on
        // the server's string format rather than on time.
        paidatsearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (jsonCustomAdapter == null) return;
                if (paidatsotr == 1) {
                    Collections.sort(parsedObject, new DateComparatorforpaidAtasc());
                    jsonCustomAdapter.notifyDataSetChanged();
                    paidatsotr = 0;
                } else if (paidatsotr == 0) {
                    Collections.sort(parsedObject, new DateComparatorforpaidtatdesc());
                    jsonCustomAdapter.notifyDataSetChanged();
                    paidatsotr = 1;
                }

            }
        });
        // Status strings sort alphabetically, and case matters: every uppercase letter sorts
        // before every lowercase one.
        statussearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (jsonCustomAdapter == null) return;
                if (statussort == 1) {
                    Collections.sort(parsedObject, new DateComparatorforsuccessasc());
                    jsonCustomAdapter.notifyDataSetChanged();
                    statussort = 0;
                } else if (statussort == 0) {
                    Collections.sort(parsedObject, new DateComparatorforstatusdesc());
                    jsonCustomAdapter.notifyDataSetChanged();
                    statussort = 1;
                }

            }
        });
        // Dates are compared as strings, so "10-01" sorts before "9-01". The result matches the
        // calendar only if the server's format sorts that way.
        datesearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (jsonCustomAdapter == null) return;
                if (dateforsotr == 1) {
                    Collections.sort(parsedObject, new DateComparatorfordatesasc());
                    jsonCustomAdapter.notifyDataSetChanged();
                    dateforsotr = 0;
                } else if (dateforsotr == 0) {
                    Collections.sort(parsedObject, new DateComparatorfordatedesc());
                    jsonCustomAdapter.notifyDataSetChanged();
                    dateforsotr = 1;
                }

            }
        });

        // Runs after every listener is in place. The guards above cover taps made while the
        // request is still running.
        new listforreportowndata().execute();


    }

    private void statususercomplaintlist(final String user, final String fromdate, final String todate, final String time) {

        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading...");
        pDialog.setIndeterminate(false);
        pDialog.setCancelable(true);
        pDialog.show();

        Map<String, String> params = new HashMap<String, String>();
        params.put("memid", user);
        params.put("from_date", fromdate);
        params.put("to_date", todate);
        params.put("time", time);


        CustomJsonObjRequest obj = new CustomJsonObjRequest(Request.Method.POST,
                getResources().getString(R.string.base_url) + "andr_billing.php", params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                Log.d("dayslesreponse", "" + response.toString());


                parsedObject = returnParsedJsonObject(response.toString());
                BillAdapter jsonCustomAdapter = new BillAdapter(getApplicationContext(), parsedObject);
                billlistview.setAdapter(jsonCustomAdapter);
                pDialog.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("volley", "Error: " + error.getMessage());
            }
        }) {
        };
        AppController.getInstance().addToRequestQueue(obj);


    }

    /**
     * Returns an empty list if the text is not JSON or has no "Billing Report" array. Each element
     * must carry all twelve keys: a missing key or a bad number throws JSONException, which is
     * caught for that element only, so just that row is left out and the others are kept.
     */
    private List<BillreportObject> returnParsedJsonObject(String result) {

        List<BillreportObject> jsonObject = new ArrayList<BillreportObject>();
        JSONObject resultObject = null;
        JSONArray jsonArray = null;

        try {
            resultObject = new JSONObject(result);
            System.out.println("AdminList testing " + resultObject.toString());
            // optJSONArray gives null, not an exception, when the key is absent or is not an
            // array. The null check below then skips the loop.
            jsonArray = resultObject.optJSONArray("Billing Report");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BillreportObject newItemObject = null;

        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {

                try {
                    JSONObject jsonChildNode = jsonArray.getJSONObject(i);
                    // org.json getInt also accepts a numeric string, so "250" becomes 250;
                    // non-numeric text throws and the row is dropped.
                    int memberid = jsonChildNode.getInt("MemberID");
                    String stockmemid = jsonChildNode.getString("StockMemid");
                    int Amount = jsonChildNode.getInt("Amount");
                    String PaymentType = jsonChildNode.getString("PaymentType");
                    String Date = jsonChildNode.getString("Date");
                    String PaidAt = jsonChildNode.getString("PaidAt");
                    String ProcessedTime = jsonChildNode.getString("ProcessedTime");
                    String Status = jsonChildNode.getString("Status");
                    String TxnID = jsonChildNode.getString("TxnID");
                    String RequestBy = jsonChildNode.getString("RequestBy");
                    String Remarks = jsonChildNode.getString("Remarks");
                    String stocktype = jsonChildNode.getString("StockType");
                    // The arguments are positional and must follow the constructor's order.
                    // Swapping two String values would compile and put the data in the wrong
                    // fields.
                    newItemObject = new BillreportObject(memberid, stockmemid, Amount, PaymentType, Date, PaidAt, ProcessedTime, Status, TxnID, RequestBy, Remarks, stocktype);

                    Log.d("response admin", "" + newItemObject);

                    jsonObject.add(newItemObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        }
        return jsonObject;
    }

    // Loads the billing report for the saved date range and fills the list
    public class listforreportowndata extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(BillReportView.this);
            pDialog.setMessage(" Processing ...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();

        }

        /**
         * Leaves its result in the json field instead of returning it; onPostExecute reads that
         * field after this method finishes.
         */
        protected String doInBackground(String... args) {

            List<NameValuePair> params = new ArrayList<NameValuePair>();
            // Uses idset from the login preferences directly, so a missing login sends a null
            // member id.
            params.add(new BasicNameValuePair("memid", idset));
            params.add(new BasicNameValuePair("from_date", fromdate));
            params.add(new BasicNameValuePair("to_date", todate));
            params.add(new BasicNameValuePair("time", timeStamp));

            json = updatedata.makeHttpRequest(
                    reportown, "POST", params);

            return null;
        }

        /**
         * If json is null the list keeps its previous adapter, or has none on the first load, and
         * the sort headers stay inactive.
         */
        protected void onPostExecute(String file_url) {
            if (json != null) {

                parsedObject = returnParsedJsonObject(json.toString());
                jsonCustomAdapter = new BillAdapter(getApplicationContext(), parsedObject);
                billlistview.setAdapter(jsonCustomAdapter);

            }
            // dismiss can throw IllegalArgumentException when the dialog's window is already gone,
            // for example when the activity finished while the request ran.
            try {
                pDialog.dismiss();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }


    }

    /**
     * Ascending by member id. The ternary reduces compareTo to -1, 0 or 1, so 7 against 12 gives
     * -1 and 7 comes first.
     */
    public class DateComparatorfordaysales implements Comparator<BillreportObject> {
        @Override
        public int compare(BillreportObject left, BillreportObject right) {
            Integer distance = left.getMemberid();
            Integer distance1 = right.getMemberid();
            return distance.compareTo(distance1) < 0 ? -1 : distance.compareTo(distance1) > 0 ? 1 : 0;
        }
    }

    /**
     * Same as the comparator above with the operands swapped, so higher member ids come first.
     */
    public class DateComparator1 implements Comparator<BillreportObject> {
        @Override
        public int compare(BillreportObject left, BillreportObject right) {
            Integer distance = left.getMemberid();
            Integer distance1 = right.getMemberid();
            return distance1.compareTo(distance) < 0 ? -1 : distance1.compareTo(distance) > 0 ? 1 : 0;
        }
    }

    /**
     * Compares right against left, so larger amounts come first.
     */
    public class DateComparatorforamountasc implements Comparator<BillreportObject> {
        @Override
        public int compare(BillreportObject left, BillreportObject right) {
            Integer distance = left.getAmount();
            Integer distance1 = right.getAmount();
            return distance1.compareTo(distance) < 0 ? -1 : distance1.compareTo(distance) > 0 ? 1 : 0;
        }
    }

    /**
     * Compares left against right, so smaller amounts come first.
     */
    public class DateComparatorforamoundesc implements Comparator<BillreportObject> {
        @Override
        public int compare(BillreportObject left, BillreportObject right) {
            Integer distance = left.getAmount();
            Integer distance1 = right.getAmount();
            return distance.compareTo(distance1) < 0 ? -1 : distance.compareTo(distance1) > 0 ? 1 : 0;
        }
    }

    /**
     * String.valueOf turns a null PaidAt into the text "null", so such rows sort as that word
     * instead of throwing. The operands are swapped, giving reverse alphabetical order.
     */
    public class DateComparatorforpaidtatdesc implements Comparator<BillreportObject> {
        @Override
        public int compare(BillreportObject left, BillreportObject right) {
            String distance = String.valueOf(left.getPaidat());
            String distance1 = String.valueOf(right.getPaidat());
            return distance1.compareTo(distance) < 0 ? -1 : distance1.compareTo(distance) > 0 ? 1 : 0;
        }
    }

    /**
     * Alphabetical by PaidAt text, with a null value treated as "null".
     */
    public class DateComparatorforpaidAtasc implements Comparator<BillreportObject> {
        @Override
        public int compare(BillreportObject left, BillreportObject right) {
            String distance = String.valueOf(left.getPaidat());
            String distance1 = String.valueOf(right.getPaidat());
            return distance.compareTo(distance1) < 0 ? -1 : distance.compareTo(distance1) > 0 ? 1 : 0;
        }
    }

    /**
     * Alphabetical by Status text; a null status sorts as "null".
     */
    public class DateComparatorforsuccessasc implements Comparator<BillreportObject> {
        @Override
        public int compare(BillreportObject left, BillreportObject right) {
            String distance = String.valueOf(left.getStatus());
            String distance1 = String.valueOf(right.getStatus());
            return distance.compareTo(distance1) < 0 ? -1 : distance.compareTo(distance1) > 0 ? 1 : 0;
        }
    }

    /**
     * Reverse alphabetical by Status text.
     */
    public class DateComparatorforstatusdesc implements Comparator<BillreportObject> {
        @Override
        public int compare(BillreportObject left, BillreportObject right) {
            String distance = String.valueOf(left.getStatus());
            String distance1 = String.valueOf(right.getStatus());
            return distance1.compareTo(distance) < 0 ? -1 : distance1.compareTo(distance) > 0 ? 1 : 0;
        }
    }

    /**
     * Ascending by the Date string as text.
     */
    public class DateComparatorfordatesasc implements Comparator<BillreportObject> {
        @Override
        public int compare(BillreportObject left, BillreportObject right) {
            String distance = String.valueOf(left.getDate());
            String distance1 = String.valueOf(right.getDate());
            return distance.compareTo(distance1) < 0 ? -1 : distance.compareTo(distance1) > 0 ? 1 : 0;
        }
    }

    /**
     * Descending by the Date string as text.
     */
    public class DateComparatorfordatedesc implements Comparator<BillreportObject> {
        @Override
        public int compare(BillreportObject left, BillreportObject right) {
            String distance = String.valueOf(left.getDate());
            String distance1 = String.valueOf(right.getDate());
            return distance1.compareTo(distance) < 0 ? -1 : distance1.compareTo(distance) > 0 ? 1 : 0;
        }
    }
}
