/*
 * Loads the signed-in member's sub-accounts from the server and shows them in a list whose
 * member-id and name headers sort it when tapped. onCreateView reads the login fields from the
 * "LOGIN" preferences and starts the Recharge task. That task POSTs the member id, device token,
 * version and a timestamp, then hands the reply to returnParsedJsonObject. The parsed rows go into
 * the shared jsonObject list, which backs a new SubAccountdetailsadapter. The header click
 * handlers sort that same list in place and notify the adapter. A Volley-based load, a header
 * refresh that repeats every two minutes, and a second adapter sit beside this path.
 */
package com.sydalor;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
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

public class SubAccountDetailsView extends Fragment {

    /**
     * Used only on Recharge's background thread for a blocking POST; its reply is kept in jsoner.
     */
    JSONParser updatedata = new JSONParser();
    /**
     * Arrow images beside the member-id and name headers; the click handlers swap them to show the
     * direction of the last sort.
     */
    ImageView ascendingarrowdateformemberid, descendingarrowdate;
    Spinner sortvalues;


    /**
     * Written by doInBackground on a worker thread and read by onPostExecute on the UI thread;
     * AsyncTask runs these in that order.
     */
    JSONObject jsoner;


    String version;
    String id;
    String token;
    /**
     * Set once in onCreateView in "yyyy/MM/dd HH:mm:ss" form and sent as the "time" parameter of
     * the load.
     */
    String timestamp;
    /**
     * Bound to the thread that builds the fragment, so mHandlerTask runs there.
     */
    Handler mHandler = new Handler();
    ArrayList<String> sortdata;
    /**
     * Per-header toggles: 1 means the next tap sorts descending, 0 means ascending. Both start at
     * 1.
     */
    int clicksort = 1, clicksortforname = 1;
    boolean selectedArrow;

    /**
     * Flipped by sortMemeberId so that successive calls alternate the sort direction.
     */
    boolean selectedId;
    ArrayList<Integer> balBalance;
    private ProgressDialog pDialog;

    int click = 1;
    ArrayList<String> memberid;
    /**
     * Replaced by the ItemsListAdapter constructor; that adapter's row methods read from it.
     */
    ArrayList<SubAccountDetailsViewClass> memberidarray;
    ArrayList<Integer> balMemberId;
    /**
     * Sorted in place by b_MemberId in sortMemberId and sortMemeberId.
     */
    List<FilterResponse> filterResponse;
    TextView TextView03;
    ItemsListAdapter adapt;

    TextView casenameText, duedateText;
    String nameset, balanceset, mobileset, idset, typeset, parentset, memid, types;


    ListView subaccountview;

    /**
     * Two minutes in milliseconds; mHandlerTask repeats this delay as a literal, so both must
     * change together.
     */
    private static final int INTERVAL = 120000; // 2 minutes in milisecond
    /**
     * Orders rows by member id in descending order, ignoring case. Example: "A10", "a2", "B1"
     * become "B1", "a2", "A10", because '2' sorts after '1'. Collections.sort is stable, so ids
     * that differ only in case keep their order.
     */
    public static Comparator<SubAccountDetailsViewClass> StringcasenameDseComparator = new Comparator<SubAccountDetailsViewClass>() {

        public int compare(SubAccountDetailsViewClass app1, SubAccountDetailsViewClass app2) {

            String stringName1 = app1.getMemberidd();
            String stringName2 = app2.getMemberidd();

            //descending order
            return stringName2.compareToIgnoreCase(stringName1);

        }

    };
    /**
     * Target of the Recharge POST. statususercomplaintlist builds its URL from the base_url string
     * resource instead.
     */
    private static String url_balance = "https://www.rechargeportal.example/android/andr_sub_acc_details.php";
    /**
     * Orders rows by member id in ascending order, ignoring case: "A10", "a2", "B1".
     */
    public static Comparator<SubAccountDetailsViewClass> StringcasenameAscComparator = new Comparator<SubAccountDetailsViewClass>() {

        public int compare(SubAccountDetailsViewClass app1, SubAccountDetailsViewClass app2) {

            String stringName1 = app1.getMemberidd();
            String stringName2 = app2.getMemberidd();

            //ascending order
            return stringName1.compareToIgnoreCase(stringName2);

        }

    };
    /**
     * Orders rows by name in descending order, ignoring case.
     */
    public static Comparator<SubAccountDetailsViewClass> StringnameDseComparator = new Comparator<SubAccountDetailsViewClass>() {

        public int compare(SubAccountDetailsViewClass app1, SubAccountDetailsViewClass app2) {

            String stringName1 = app1.getName();
            String stringName2 = app2.getName();

            return stringName2.compareToIgnoreCase(stringName1);

        }

    };
    /**
     * Orders rows by name in ascending order, ignoring case.
     */
    public static Comparator<SubAccountDetailsViewClass> StringnameAscComparator = new Comparator<SubAccountDetailsViewClass>() {
        @Override
        public int compare(SubAccountDetailsViewClass app1, SubAccountDetailsViewClass app2) {
            String stringName1 = app1.getName();
            String stringName2 = app2.getName();
            return stringName1.compareToIgnoreCase(stringName2);
        }

    };
    /**
     * Descending order of plain strings, ignoring case; "b" comes before "A".
     */
    public static Comparator<String> StringDescComparator = new Comparator<String>() {
        @Override
        public int compare(String app1, String app2) {
            String stringName1 = app1;
            String stringName2 = app2;

            return stringName2.compareToIgnoreCase(stringName1);
        }
    };
    /**
     * Shown with "No Report to Show" in place of the list when the reply holds no "Sub Account"
     * array.
     */
    TextView tgone;
    SubAccountdetailsadapter jsonCustomAdapter;
    /**
     * The rows currently displayed. Each parse replaces this list, so later sorts act on the
     * newest load. The click handlers sort it and then notify jsonCustomAdapter, which was built
     * from the same reference.
     */
    ArrayList<SubAccountDetailsViewClass> jsonObject = null;
    //---------------------- This snippet is for auto refresh of the page every 2 minutes-------
    Runnable mHandlerTask = new Runnable() {
        @Override
        public void run() {

            Log.d("calling", "call");

            // Each run posts one header request and then schedules itself again in 120000 ms. Once
            // started, it keeps repeating until its callbacks are removed from mHandler.
            attemptSignIn(memid, types);
            mHandler.postDelayed(mHandlerTask, 120000);
        }
    };
    SharedPreferences prefsloginsepearte;

    ArrayAdapter<String> sortadapter;

    /**
     * Wires the views and sort handlers and starts the load. Because the load is asynchronous, the
     * handlers are registered before any data exists.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.subaccountlistview, container, false);
        // Any key missing from "LOGIN" yields null, and that null is then sent as the memid or
        // type parameter.
        prefsloginsepearte = getActivity().getSharedPreferences(
                "LOGIN", getActivity().MODE_PRIVATE);
        nameset = prefsloginsepearte.getString("name", null);
        balanceset = prefsloginsepearte.getString("balance", null);
        mobileset = prefsloginsepearte.getString("mobile", null);
        idset = prefsloginsepearte.getString("id", null);
        typeset = prefsloginsepearte.getString("type", null);
        parentset = prefsloginsepearte.getString("parent", null);
        filterResponse = new ArrayList<FilterResponse>();
        ascendingarrowdateformemberid = (ImageView) rootView.findViewById(R.id.ascendingarrowdateformemberid);
        descendingarrowdate = (ImageView) rootView.findViewById(R.id.ascendingarrowcasename);
        balMemberId = new ArrayList<Integer>();
        subaccountview = (ListView) rootView.findViewById(R.id.subaccountdetails);
        memberidarray = new ArrayList<SubAccountDetailsViewClass>();
        duedateText = (TextView) rootView.findViewById(R.id.duedateText);
        casenameText = (TextView) rootView.findViewById(R.id.casenameText);
        // The header refresh sends these copies of the stored id and type.
        memid = idset;
        types = typeset;
        // On press, the parent is asked not to intercept touches, so the list can scroll inside an
        // outer scrolling container. On release, interception is allowed again. The event is still
        // forwarded to the list itself, and true marks it handled.
        subaccountview.setOnTouchListener(new android.view.View.OnTouchListener() {
            // Vertical scroll
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        // Disallow ScrollView to intercept touch events.
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        break;
                    case MotionEvent.ACTION_UP:
                        // Allow ScrollView to intercept touch events.
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                // Handle ListView touch events.
                v.onTouchEvent(event);
                return true;
            }
        });
        tgone = (TextView) rootView.findViewById(R.id.tvgone);
        // Read once here and sent with the load request.
        token = Sessiondata.getInstance().getDevicetoken();
        version = Sessiondata.getInstance().getVersioncode();
        id = idset;
        // Formatted with the device's default locale and time zone.
        timestamp = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(Calendar.getInstance().getTime());


        // Shows a non-cancelable dialog until the reply arrives, then fills the list.
        new Recharge().execute();

        // Until a load has succeeded, jsonObject and jsonCustomAdapter are null and a tap is ignored.
        // Each tap flips clicksort between 1 and 0 and swaps the arrow image to match.
        duedateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (jsonCustomAdapter == null) return;
                if (clicksort == 1) {

                    // clicksort starts at 1, so the first tap sorts descending and the next one
                    // ascending.
                    Collections.sort(jsonObject, StringcasenameDseComparator);
                    jsonCustomAdapter.notifyDataSetChanged();
                    clicksort = 0;
                    ascendingarrowdateformemberid.setImageResource(R.drawable.descendingarrow);
                } else if (clicksort == 0) {
                    Collections.sort(jsonObject, StringcasenameAscComparator);
                    jsonCustomAdapter.notifyDataSetChanged();
                    clicksort = 1;
                    ascendingarrowdateformemberid.setImageResource(R.drawable.ascendingarrow);

                }
            }
        });
        casenameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (jsonCustomAdapter == null) return;
                if (clicksortforname == 1) {

                    // Keeps its own toggle, so sorting by name leaves the member-id direction and
                    // arrow unchanged.
                    Collections.sort(jsonObject, StringnameDseComparator);
                    jsonCustomAdapter.notifyDataSetChanged();
                    clicksortforname = 0;
                    descendingarrowdate.setImageResource(R.drawable.descendingarrow);
                } else if (clicksortforname == 0) {
                    Collections.sort(jsonObject, StringnameAscComparator);
                    jsonCustomAdapter.notifyDataSetChanged();
                    clicksortforname = 1;
                    descendingarrowdate.setImageResource(R.drawable.ascendingarrow);

                }
            }
        });

        return rootView;
    }

    /**
     * Swapping lhs and rhs reverses b_MemberId's natural compareTo order, giving a descending
     * sort.
     */
    public void sortMemberId() {
        Collections.sort(filterResponse, new Comparator<FilterResponse>() {
            public int compare(FilterResponse lhs, FilterResponse rhs) {
                return rhs.b_MemberId.compareTo(lhs.b_MemberId);
            }
        });
    }

    /**
     * Alternates direction on each call: ascending first while selectedId is false, then
     * descending through sortMemberId.
     */
    public void sortMemeberId() {
        if (!selectedId) {
            selectedId = true;
            Collections.sort(filterResponse, new Comparator<FilterResponse>() {
                public int compare(FilterResponse lhs, FilterResponse rhs) {
                    return lhs.b_MemberId.compareTo(rhs.b_MemberId);
                }
            });
        } else {
            selectedId = false;
            sortMemberId();
        }
    }


    /**
     * A Volley-based load of the same list. It POSTs memid, deviceid and Version to base_url plus
     * "andr_sub_acc_details.php" and binds the parsed rows on success. On error it only logs,
     * leaving the list as it was.
     */
    private void statususercomplaintlist(String user) {
        pDialog = new ProgressDialog(getActivity());
        pDialog.setMessage("Loading...");
        pDialog.setIndeterminate(false);
        pDialog.setCancelable(true);
        pDialog.show();


        Map<String, String> params = new HashMap<String, String>();
        params.put("memid", user);
        params.put("deviceid", Sessiondata.getInstance().getDevicetoken());
        params.put("Version", Sessiondata.getInstance().getVersioncode());

        // The empty anonymous body overrides nothing; the request behaves as plain
        // CustomJsonObjRequest.
        CustomJsonObjRequest obj = new CustomJsonObjRequest(
                Request.Method.POST,
                getResources().getString(R.string.base_url) + "andr_sub_acc_details.php",
                params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject json) {

                // Converted back to text because returnParsedJsonObject parses from a string.
                ArrayList<SubAccountDetailsViewClass> parsedObject = returnParsedJsonObject(json.toString());

                jsonCustomAdapter = new SubAccountdetailsadapter(getActivity(), parsedObject);
                subaccountview.setAdapter(jsonCustomAdapter);
                pDialog.dismiss();
            }
        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError arg0) {
                        VolleyLog.d("volley", "Error: " + arg0.getMessage());
                    }
                }

        ) {
        };

        // Sent on the app-wide request queue; Volley delivers the callbacks on the main thread.
        AppController.getInstance().addToRequestQueue(obj);

    }

    /**
     * Rebuilds jsonObject from the reply text and returns it. A JSON syntax error, or a missing or
     * non-array "Sub Account" key, returns an empty list and puts the message in place of the
     * list. Each entry needs all seven keys. An entry missing one is skipped, but serial numbers
     * still come from the array index: if entry 2 lacks "Status", the rows are numbered 1 and 3.
     */
    private ArrayList<SubAccountDetailsViewClass> returnParsedJsonObject(String result) {

        JSONObject resultObject = null;
        JSONArray jsonArray = null;
        jsonObject = new ArrayList<SubAccountDetailsViewClass>();
        try {
            resultObject = new JSONObject(result);
            System.out.println("AdminList testing " + resultObject.toString());
            // optJSONArray gives null instead of throwing when the key is absent or not an array,
            // which routes to the empty-report branch.
            jsonArray = resultObject.optJSONArray("Sub Account");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (jsonArray == null) {
            subaccountview.setVisibility(View.GONE);
            tgone.setVisibility(View.VISIBLE);
            tgone.setText("No Report to Show");
            tgone.setGravity(Gravity.CENTER_HORIZONTAL);
        } else {

            for (int i = 0; i < jsonArray.length(); i++) {

                try {

                    JSONObject jsonChildNode = jsonArray.getJSONObject(i);

                    String name = jsonChildNode.getString("Name");
                    String memberid = jsonChildNode.getString("Memid");
                    String type = jsonChildNode.getString("Type");
                    String mobile = jsonChildNode.getString("Mobile");
                    String status = jsonChildNode.getString("Status");
                    String mobilealt = jsonChildNode.getString("AlternateMobile");
                    String regdate = jsonChildNode.getString("DateOfRegistration");

                    // The serial number is the one-based array position as text.
                    SubAccountDetailsViewClass newItemObject = new SubAccountDetailsViewClass(String.valueOf(i + 1), memberid, name, mobile, type, status, mobilealt, regdate);
                    Log.d("response admin", "" + newItemObject);
                    jsonObject.add(newItemObject);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }
        return jsonObject;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * POSTs memid and type to "header.php" and passes a successful reply to parseJsonforheader.
     * Errors are only logged.
     */
    private void attemptSignIn(String user, String phone) {

        Map<String, String> params = new HashMap<String, String>();
        params.put("memid", user);
        params.put("type", phone);

        CustomJsonObjRequest obj = new CustomJsonObjRequest(
                Request.Method.POST,
                getResources().getString(R.string.base_url) + "header.php",
                params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject json) {

                Log.d("userreposeforresponse", "" + json.toString());
                parseJsonforheader(json);
            }
        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        VolleyLog.d("volley", "Error: " + error.getMessage());


                    }
                }

        ) {
        };

        AppController.getInstance().addToRequestQueue(obj);
    }

    /**
     * Each entry of "Header" overwrites the session header value and the label, so the last entry
     * wins: with two entries, the second is shown. A missing "Header" array or a bad entry raises
     * JSONException, which stops the loop; entries already applied remain.
     */
    private void parseJsonforheader(JSONObject json) {
        try {
            JSONArray opParams = json.getJSONArray("Header");

            for (int i = 0; i < opParams.length(); i++) {
                JSONObject obj = opParams.getJSONObject(i);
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
     * Runs the first refresh at once on the calling thread; each run then reposts itself every two
     * minutes.
     */
    void startRepeatingTask() {
        mHandlerTask.run();
    }

    /**
     * Closes any open progress dialog before the view goes, so it is not left on a window that is
     * leaving.
     */
    @Override
    public void onDestroyView() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
        super.onDestroyView();
    }

    /**
     * The primary load. onPreExecute shows a blocking dialog, doInBackground makes the POST, and
     * onPostExecute binds the rows. The reply travels through the jsoner field rather than the
     * task's result, which is always null.
     */
    public class Recharge extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(
                    getActivity());
            pDialog.setMessage("Please wait while Processing ...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("memid", idset));
            params.add(new BasicNameValuePair("deviceid", token));
            params.add(new BasicNameValuePair("Version", version));
            params.add(new BasicNameValuePair("time", timestamp));

            // sending the request as POST
            jsoner = updatedata.makeHttpRequest(url_balance, "POST", params);

            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {

            // Dismissed first, so the dialog closes whether or not any data arrived.
            pDialog.dismiss();
            // A null result, or a fragment no longer shown, only closes the dialog and leaves the
            // list unchanged.
            if (jsoner != null && isAdded()) {

                ArrayList<SubAccountDetailsViewClass> parsedObject = returnParsedJsonObject(jsoner.toString());
                jsonCustomAdapter = new SubAccountdetailsadapter(getActivity(), parsedObject);
                subaccountview.setAdapter(jsonCustomAdapter);
            }
        }
    }

    /**
     * A view-holder list adapter. Its getView, getCount and getItem take rows from the fragment's
     * memberidarray, which the constructor sets to the list passed in.
     */
    private class ItemsListAdapter extends BaseAdapter {

        private ArrayList<SubAccountDetailsViewClass> shoppingList = new ArrayList<SubAccountDetailsViewClass>();
        /**
         * Obtained from getActivity() when the adapter is built, so the fragment must be attached
         * at that point.
         */
        private LayoutInflater vi = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        Context con;

        public ItemsListAdapter(Context con, ArrayList<SubAccountDetailsViewClass> parsedObject) {
            this.con = con;
            memberidarray = parsedObject;
        }

        /**
         * Appends to shoppingList and asks attached views to refresh.
         */
        public void addItem(SubAccountDetailsViewClass item) {
            shoppingList.add(item);
            notifyDataSetChanged();
        }
        /**
         * Sorts shoppingList by member id in ascending order, ignoring case, then refreshes.
         */
        public void sortByNameAsc() {
            //sort
            Comparator<SubAccountDetailsViewClass> comparator = new Comparator<SubAccountDetailsViewClass>() {
                @Override
                public int compare(SubAccountDetailsViewClass object1,
                                   SubAccountDetailsViewClass object2) {
                    String s1 = object1.getMemberidd();
                    String s2 = object2.getMemberidd();
                    return s1.compareToIgnoreCase(s2);
                }
            };

            Collections.sort(shoppingList, comparator);

            //refresh
            notifyDataSetChanged();



        }
        /**
         * Sorts shoppingList by name in descending order, ignoring case, then refreshes.
         */
        public void sortByNameDesc() {
            //sort
            Comparator<SubAccountDetailsViewClass> comparator = new Comparator<SubAccountDetailsViewClass>() {
                @Override
                public int compare(SubAccountDetailsViewClass object1,
                                   SubAccountDetailsViewClass object2) {
                    String s1 = object1.getName();
                    String s2 = object2.getName();
                    return s2.compareToIgnoreCase(s1);
                }
            };

            Collections.sort(shoppingList, comparator);

            //refresh
            notifyDataSetChanged();



        }

        /**
         * Inflates a row only when no recycled view is offered and caches its TextViews in the
         * tag; a recycled view reuses them. The balance column shows the mobile number.
         */
        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {
            //Ui object holder
            ViewHolder holder;

            if (convertView == null) {
                //init holder
                holder = new ViewHolder();

                convertView = vi.inflate(R.layout.subaccdetaillayout, null);
                holder.sino = (TextView) convertView.findViewById(R.id.sinovaluefordetails);
                holder.memberid = (TextView) convertView.findViewById(R.id.memberidvaluefordetails);
                holder.name = (TextView) convertView.findViewById(R.id.namevaluesfordetails);
                holder.balance = (TextView) convertView.findViewById(R.id.balancevaluesfordetails);
                holder.retailser = (TextView) convertView.findViewById(R.id.typevaluefordetails);
                holder.status = (TextView) convertView.findViewById(R.id.statusvaluefordetials);
                holder.reset = (TextView) convertView.findViewById(R.id.resetbtn);

                convertView.setTag(holder);
                // bind holder from tag
            } else {

                holder = (ViewHolder) convertView.getTag();
            }

            // position ranges over 0 to getCount() - 1, which is memberidarray.size(), so each get
            // stays in bounds.
            holder.sino.setText(memberidarray.get(position).getSino());
            holder.memberid.setText(memberidarray.get(position).getMemberidd());

            holder.name.setText(memberidarray.get(position).getName());

            holder.balance.setText(memberidarray.get(position).getMobile());
            holder.retailser.setText(memberidarray.get(position).getType());

            return convertView;


        }

        @Override
        public int getCount() {
            return memberidarray.size();
        }

        @Override
        public Object getItem(int position) {
            return memberidarray.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are just positions, so they change after a sort.
            return position;
        }

        /**
         * Holds a row's TextViews so that findViewById runs once per inflated row.
         */
        private class ViewHolder {

            TextView sino, memberid, name, retailser, balance, inactive, reset, status;

        }
    }

}
