/*
 * Shows a member's transfer report fetched from a server, as a sortable list in portrait and as a
 * hand-built table in landscape. On create, or when an orientation change reaches the activity, it
 * reads the logged-in member from the LOGIN preferences and the report filter from TRANSERREP. It
 * then starts Recharge (portrait) or Rechargeland (landscape); both POST those values, store the
 * reply in jsoner and parse it through returnParsedJsonObject. Portrait wraps the parsed list in a
 * TransferReportViewclass adapter, and header clicks re-sort that same list with the static
 * comparators before notifying the adapter. Landscape calls addHeaders and then addData to fill
 * the TableLayout row by row, with the sort toggles, the progress dialog and the parsed lists kept
 * in fields shared across these paths.
 */
package com.sydalor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

@SuppressWarnings("deprecation")
public class Transferdupview extends Activity {

    /**
     * Sort toggle for the member-id header: 1 means the next click sorts ascending, 0 means it
     * sorts descending, and each click flips it.
     */
    int memfortransfer = 1;
    /**
     * Sort toggle for the date header with the opposite convention: 1 makes the next click sort
     * descending, so the first tap puts the date text that sorts last at the top.
     */
    int datefortrasnfededr = 1;
    /**
     * Sort toggle for the name header, same convention as memfortransfer: 1 sorts ascending on the
     * next click.
     */
    int namefortrasnfersession = 1;
    ImageView ascendingarrowcasename;
    int dateforsession = 1;
    ListView lis;
    TextView NoData;
    /**
     * List built by the most recent returnParsedJsonObject call, which replaces it and returns it.
     * It is therefore the same instance stored in parsedObject and handed to the adapter, and the
     * header click handlers sort it in place.
     */
    List<Tranferobjectclass> jsonObject = new ArrayList<Tranferobjectclass>();
    /**
     * Rows for the current view: the portrait adapter's data and the source addData reads for the
     * landscape table.
     */
    List<Tranferobjectclass> parsedObject;
    TransferReportViewclass jsonCustomAdapter;
    String timestamp;
    String versioncode;
    String timeStamp;
    /**
     * Device token from Sessiondata, sent as the deviceid parameter by all three request paths.
     */
    String token;
    String devicetoekn;
    String id;
    // Progress Dialog
    private ProgressDialog pDialog;
    /**
     * Reply of the last blocking request, written in doInBackground and read in onPostExecute;
     * AsyncTask makes the worker-thread write visible there. Recharge checks it for null before
     * parsing.
     */
    JSONObject jsoner;
    /**
     * Helper whose makeHttpRequest performs the blocking POST; it is called only inside
     * doInBackground, off the UI thread.
     */
    JSONParser updatedata = new JSONParser();
    /**
     * Fixed endpoint for Recharge and Rechargeland. statususercomplaintlist builds its URL from
     * the base_url string resource plus the same script name instead.
     */
    private static String url_balance = "https://www.rechargeportal.example/android/andr_transfer_report_new.php";
    /**
     * addData reassigns the cell fields in this group to new TextViews for every row, so after the
     * loop they point at the last row's cells. The portrait header views and tvgone are instead
     * looked up from the layout.
     */
    TextView Details, customername, Complaintdate, Comp_closing_date,
            Comp_attending_date, Complaintno, status, slno, tvgone,
            memberidfortrasnfer, namefortrasnfer, datefortransfer;
    /**
     * LOGIN preferences supply idset and typeset, which the requests send as memid and type.
     */
    SharedPreferences prefsloginsepearte;
    String nameset, balanceset, mobileset, idset, typeset;
    /**
     * Report filter read from the TRANSERREP preferences: autotext is sent as rmemid and mobno as
     * mob_number, and any missing key leaves the value null.
     */
    String mobno, fromdate, todate, type, autotext;
    /**
     * tr is rebuilt for each header or data row. tl is the landscape table those rows are appended
     * to, and it is bound only when a landscape layout is set.
     */
    TableRow tr;
    TableLayout tl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Logged-in member data is read once per creation; id mirrors idset.
        prefsloginsepearte = getSharedPreferences("LOGIN",
                Context.MODE_PRIVATE);
        nameset = prefsloginsepearte.getString("name", null);
        balanceset = prefsloginsepearte.getString("balance", null);
        mobileset = prefsloginsepearte.getString("mobile", null);
        idset = prefsloginsepearte.getString("id", null);
        typeset = prefsloginsepearte.getString("type", null);
        id = idset;
        token = Sessiondata.getInstance().getDevicetoken();

        // Starts empty so Recharge still has a list to give its adapter if no reply comes back.
        parsedObject = new ArrayList<Tranferobjectclass>();
        timeStamp = new SimpleDateFormat("HH:mm:ss").format(Calendar
                .getInstance().getTime());
        // This date-and-time value is overwritten in both orientation branches below by a
        // time-only HH:mm:ss string, and that string is what the tasks send as time.
        timeStamp = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(Calendar
                .getInstance().getTime());

        // Orientation picks both the layout and the loader: the portrait list uses Recharge and
        // adapter sorting, landscape uses Rechargeland and the built table.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            setContentView(R.layout.transferlay);
            lis = (ListView) findViewById(R.id.listReport);
            tvgone = (TextView) findViewById(R.id.tvgone);
            memberidfortrasnfer = (TextView) findViewById(R.id.memberidfortrasnfer);
            namefortrasnfer = (TextView) findViewById(R.id.namefortrasnfer);
            datefortransfer = (TextView) findViewById(R.id.datefortransfer);
            timeStamp = new SimpleDateFormat("HH:mm:ss").format(Calendar
                    .getInstance().getTime());
            // Each filter key defaults to null when it is absent from the preferences.
            SharedPreferences prefs = getSharedPreferences("TRANSERREP",
                    MODE_PRIVATE);
            mobno = prefs.getString("NUMBER", null);
            fromdate = prefs.getString("FROMDATE", null);
            todate = prefs.getString("TODATE", null);
            type = prefs.getString("TYPE", null);

            autotext = prefs.getString("AUTOTEXT", null);
            Log.d("fromdatfortrasnfer", "" + fromdate);
            Log.d("todatfortrasnfer", "" + todate);
            devicetoekn = Sessiondata.getInstance().getDevicetoken();
            versioncode = Sessiondata.getInstance().getVersioncode();
            // Started only after every filter field is set, because doInBackground reads those
            // fields directly rather than taking arguments.
            new Recharge().execute();
        } else {
            Log.d("landcallingfromoncreate", "calling");
            setContentView(R.layout.transferlandnew);
            tl = (TableLayout) findViewById(R.id.maintable);
            timeStamp = new SimpleDateFormat("HH:mm:ss").format(Calendar
                    .getInstance().getTime());
            SharedPreferences prefs = getSharedPreferences("TRANSERREP",
                    MODE_PRIVATE);
            mobno = prefs.getString("NUMBER", null);
            fromdate = prefs.getString("FROMDATE", null);
            todate = prefs.getString("TODATE", null);
            type = prefs.getString("TYPE", null);

            autotext = prefs.getString("AUTOTEXT", null);
            Log.d("fromdatfortrasnfer", "" + fromdate);
            Log.d("todatfortrasnfer", "" + todate);
            devicetoekn = Sessiondata.getInstance().getDevicetoken();
            versioncode = Sessiondata.getInstance().getVersioncode();
            // Rechargeland fills tl once the reply arrives.
            new Rechargeland().execute();
            // Returns before the header wiring below, which needs the header and arrow views that
            // only the portrait layout binds.
            return;
        }

        // Arrow images beside the headers show the direction of the last sort.
        ascendingarrowdateformemberid = (ImageView) findViewById(R.id.ascendingarrowdateformemberid);
        namereport = (ImageView) findViewById(R.id.namereport);
        ascendingarrowcasename = (ImageView) findViewById(R.id.ascendingarrowcasename);
        // Member-id header handler. With memfortransfer at its initial 1, the first tap sorts
        // ascending and sets it to 0, so the second tap sorts descending and sets it back to 1.
        memberidfortrasnfer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {

                if (memfortransfer == 1) {
                    Collections.sort(jsonObject, StringMemidAscComparator);
                    jsonCustomAdapter.notifyDataSetChanged();
                    memfortransfer = 0;
                    ascendingarrowdateformemberid
                            .setImageResource(R.drawable.ascendingarrow);
                } else if (memfortransfer == 0) {
                    Collections.sort(jsonObject, StringMemidDescComparator);
                    jsonCustomAdapter.notifyDataSetChanged();
                    memfortransfer = 1;
                    ascendingarrowdateformemberid
                            .setImageResource(R.drawable.descendingarrow);
                }
            }
        });
        // The date header starts the other way: its first tap applies StringdateDescComparator and
        // flips datefortrasnfededr to 0, and the next tap sorts ascending.
        datefortransfer.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {

                if (datefortrasnfededr == 1) {
                    Collections.sort(jsonObject, StringdateDescComparator);
                    jsonCustomAdapter.notifyDataSetChanged();
                    datefortrasnfededr = 0;
                    ascendingarrowcasename
                            .setImageResource(R.drawable.descendingarrow);
                } else if (datefortrasnfededr == 0) {
                    Collections.sort(jsonObject, StringdateAscComparator);
                    jsonCustomAdapter.notifyDataSetChanged();
                    datefortrasnfededr = 1;
                    ascendingarrowcasename
                            .setImageResource(R.drawable.ascendingarrow);
                }
            }
        });
        // The name header toggles like the member-id one, ascending first, and its arrow shows the
        // order just applied.
        namefortrasnfer.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {

                if (namefortrasnfersession == 1) {
                    Collections.sort(jsonObject, StringNameAscComparator);
                    jsonCustomAdapter.notifyDataSetChanged();
                    namefortrasnfersession = 0;
                    namereport.setImageResource(R.drawable.ascendingarrow);
                } else if (namefortrasnfersession == 0) {
                    Collections.sort(jsonObject, StringNameDescComparator);
                    jsonCustomAdapter.notifyDataSetChanged();
                    namefortrasnfersession = 1;
                    namereport.setImageResource(R.drawable.descendingarrow);
                }

            }
        });

    }

    /**
     * Runs when an orientation change is delivered to the activity instead of recreating it. Each
     * branch sets a new layout, rebinds views, rereads the filter and fetches the report again.
     * The sort toggle fields keep their values, so the next header tap continues from the last
     * direction, while the arrows show whatever the new layout starts with.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.d("callingfrommehotd", "calling");
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // setContentView replaces every view, so each view field must be looked up again
            // before listeners are attached or Recharge sets an adapter on lis.
            setContentView(R.layout.transferlay);
            Log.d("callingfromoncreate", "calling");
            lis = (ListView) findViewById(R.id.listReport);
            tvgone = (TextView) findViewById(R.id.tvgone);
            memberidfortrasnfer = (TextView) findViewById(R.id.memberidfortrasnfer);
            namefortrasnfer = (TextView) findViewById(R.id.namefortrasnfer);
            datefortransfer = (TextView) findViewById(R.id.datefortransfer);
            ascendingarrowdateformemberid = (ImageView) findViewById(R.id.ascendingarrowdateformemberid);
            namereport = (ImageView) findViewById(R.id.namereport);
            ascendingarrowcasename = (ImageView) findViewById(R.id.ascendingarrowcasename);
            timeStamp = new SimpleDateFormat("HH:mm:ss").format(Calendar
                    .getInstance().getTime());
            SharedPreferences prefs = getSharedPreferences("TRANSERREP",
                    MODE_PRIVATE);
            mobno = prefs.getString("NUMBER", null);
            fromdate = prefs.getString("FROMDATE", null);
            todate = prefs.getString("TODATE", null);
            type = prefs.getString("TYPE", null);

            autotext = prefs.getString("AUTOTEXT", null);
            Log.d("fromdatfortrasnfer", "" + fromdate);
            Log.d("todatfortrasnfer", "" + todate);
            devicetoekn = Sessiondata.getInstance().getDevicetoken();
            versioncode = Sessiondata.getInstance().getVersioncode();
            // A fresh Recharge builds a new adapter for the new ListView once the reply arrives.
            new Recharge().execute();

            // Same toggle handlers as in onCreate, bound to the new header views and sharing the
            // toggle fields.
            memberidfortrasnfer.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View arg0) {

                    if (memfortransfer == 1) {
                        Collections.sort(jsonObject, StringMemidAscComparator);
                        jsonCustomAdapter.notifyDataSetChanged();
                        memfortransfer = 0;
                        ascendingarrowdateformemberid
                                .setImageResource(R.drawable.ascendingarrow);
                    } else if (memfortransfer == 0) {
                        Collections.sort(jsonObject, StringMemidDescComparator);
                        jsonCustomAdapter.notifyDataSetChanged();
                        memfortransfer = 1;
                        ascendingarrowdateformemberid
                                .setImageResource(R.drawable.descendingarrow);
                    }
                }
            });
            datefortransfer.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View arg0) {

                    if (datefortrasnfededr == 1) {
                        Collections.sort(jsonObject, StringdateDescComparator);
                        jsonCustomAdapter.notifyDataSetChanged();
                        datefortrasnfededr = 0;
                        ascendingarrowcasename
                                .setImageResource(R.drawable.descendingarrow);
                    } else if (datefortrasnfededr == 0) {
                        Collections.sort(jsonObject, StringdateAscComparator);
                        jsonCustomAdapter.notifyDataSetChanged();
                        datefortrasnfededr = 1;
                        ascendingarrowcasename
                                .setImageResource(R.drawable.ascendingarrow);
                    }
                }
            });
            namefortrasnfer.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View arg0) {

                    if (namefortrasnfersession == 1) {
                        Collections.sort(jsonObject, StringNameAscComparator);
                        jsonCustomAdapter.notifyDataSetChanged();
                        namefortrasnfersession = 0;
                        namereport.setImageResource(R.drawable.ascendingarrow);
                    } else if (namefortrasnfersession == 0) {
                        Collections.sort(jsonObject, StringNameDescComparator);
                        jsonCustomAdapter.notifyDataSetChanged();
                        namefortrasnfersession = 1;
                        namereport.setImageResource(R.drawable.descendingarrow);
                    }

                }
            });

        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Landscape gets a fresh TableLayout, so Rechargeland builds the header and data rows
            // from scratch.
            setContentView(R.layout.transferlandnew);
            Log.d("lanconfigmethod", "method");
            tl = (TableLayout) findViewById(R.id.maintable);
            timeStamp = new SimpleDateFormat("HH:mm:ss").format(Calendar
                    .getInstance().getTime());
            SharedPreferences prefs = getSharedPreferences("TRANSERREP",
                    MODE_PRIVATE);
            mobno = prefs.getString("NUMBER", null);
            fromdate = prefs.getString("FROMDATE", null);
            todate = prefs.getString("TODATE", null);
            type = prefs.getString("TYPE", null);

            autotext = prefs.getString("AUTOTEXT", null);
            Log.d("fromdatfortrasnfer", "" + fromdate);
            Log.d("todatfortrasnfer", "" + todate);
            devicetoekn = Sessiondata.getInstance().getDevicetoken();
            versioncode = Sessiondata.getInstance().getVersioncode();
            // Reset to an empty list before Rechargeland replaces it with the rows of the new
            // reply.
            parsedObject = new ArrayList<Tranferobjectclass>();
            new Rechargeland().execute();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Alternative loader that posts the same filter with Volley instead of an AsyncTask and fills
     * the portrait ListView from the callback. Its progress dialog is cancelable and is dismissed
     * in the success listener, while the error listener only logs. The adapter it creates is a
     * local variable, separate from the jsonCustomAdapter field that the sort handlers refresh.
     */
    private void statususercomplaintlist(String id, final String type,
                                         final String rmemid, final String user, String fromdate,
                                         String todate, String tokedndat) {
        pDialog = new ProgressDialog(Transferdupview.this);
        pDialog.setMessage("Loading...");
        pDialog.setIndeterminate(false);
        pDialog.setCancelable(true);
        pDialog.show();
        Log.d("memid", "" + id);
        Log.d("type", "" + type);
        Log.d("rmemid", "" + rmemid);
        Log.d("mob_number", "" + user);
        Log.d("from_date", "" + fromdate);
        Log.d("to_date", "" + todate);
        // The keys match those sent by the AsyncTask loaders, except that no time value is sent;
        // deviceid comes from the token field, and version comes directly from Sessiondata.
        Map<String, String> params = new HashMap<String, String>();
        params.put("memid", id);
        params.put("type", type);
        params.put("rmemid", rmemid);
        params.put("mob_number", user);
        params.put("from_date", fromdate);
        params.put("to_date", todate);
        params.put("deviceid", token);
        params.put("version", Sessiondata.getInstance().getVersioncode());
        // The URL joins the base_url string resource with the script name, so it follows whatever
        // host that resource names.
        CustomJsonObjRequest obj = new CustomJsonObjRequest(Request.Method.POST, getResources().getString(R.string.base_url)
                + "andr_transfer_report_new.php", params,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject json) {
                        Log.d("transferreport", "" + json.toString());
                        // Parsing also replaces jsonObject with the list returned here.
                        List<Tranferobjectclass> parsedObject = returnParsedJsonObject(json
                                .toString());
                        TransferReportViewclass jsonCustomAdapter = new TransferReportViewclass(
                                Transferdupview.this, parsedObject);
                        lis.setAdapter(jsonCustomAdapter);
                        pDialog.dismiss();
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("volley", "Error: " + error.getMessage());
            }
        }) {

        };
        // Volley delivers responses on the main thread, which lets the listener touch lis and
        // pDialog directly.
        AppController.getInstance().addToRequestQueue(obj);
    }

    /**
     * Turns the server's JSON text into report rows. Every call first replaces jsonObject with a
     * new list and returns that list, so callers that store the result share the instance the sort
     * handlers reorder. A reply that is not valid JSON, or that lacks a Transfer Report array,
     * yields an empty list and, in portrait, shows the tvgone message.
     */
    private List<Tranferobjectclass> returnParsedJsonObject(String result) {
        jsonObject = new ArrayList<Tranferobjectclass>();
        JSONObject resultObject = null;
        JSONArray jsonArray = null;
        try {
            resultObject = new JSONObject(result);
            System.out.println("AdminList testing " + resultObject.toString());
            // optJSONArray returns null when the key is missing or is not an array, which sends
            // control to the no-report branch instead of throwing.
            jsonArray = resultObject.optJSONArray("Transfer Report");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (jsonArray == null) {
            // tvgone is bound only in portrait, so the message is shown only there; in landscape,
            // addData's No Data Found view covers the empty case.
            if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                tvgone.setVisibility(View.VISIBLE);
                tvgone.setText("No Report to Show");
                tvgone.setGravity(Gravity.CENTER_HORIZONTAL);
            }
        } else
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    // getString throws when a key is missing, so an incomplete entry is skipped
                    // while the remaining entries still load.
                    JSONObject jsonChildNode = jsonArray.getJSONObject(i);
                    String name = jsonChildNode.getString("Name");
                    String memberid = jsonChildNode.getString("Member_id");
                    String type = jsonChildNode.getString("Date");
                    String mobile = jsonChildNode.getString("Amount");
                    String status = jsonChildNode.getString("Remarks");
                    String requestid = jsonChildNode.getString("Request_id");
                    String Transfer_Memid = jsonChildNode.getString("Transfer_Memid");
                    String revert = jsonChildNode.getString("Revert");
                    // The serial is i+1 from the array position, so skipped entries leave gaps: if
                    // index 1 of indices 0 to 2 fails, the rows are numbered 1 and 3. The Date,
                    // Amount and Remarks values travel in the locals named type, mobile and
                    // status.
                    Tranferobjectclass newItemObject = new Tranferobjectclass(
                            String.valueOf(i + 1), type, memberid, name, mobile,
                            status, requestid, Transfer_Memid, revert);
                    Log.d("response admin", "" + newItemObject);
                    jsonObject.add(newItemObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        return jsonObject;
    }

    /**
     * The comparators compare raw strings ignoring case, so member ids order lexicographically:
     * M10 sorts before M9. The descending versions swap the operands.
     */
    public static Comparator<Tranferobjectclass> StringMemidDescComparator = new Comparator<Tranferobjectclass>() {
        public int compare(Tranferobjectclass app1, Tranferobjectclass app2) {
            String stringName1 = app1.getMemberid();
            String stringName2 = app2.getMemberid();
            return stringName2.compareToIgnoreCase(stringName1);
        }
    };
    /**
     * Ascending counterpart, with the operands in natural order.
     */
    public static Comparator<Tranferobjectclass> StringMemidAscComparator = new Comparator<Tranferobjectclass>() {
        public int compare(Tranferobjectclass app1, Tranferobjectclass app2) {
            String stringName1 = app1.getMemberid();

            String stringName2 = app2.getMemberid();
            return stringName1.compareToIgnoreCase(stringName2);
        }
    };
    /**
     * Arrow images for the member-id and name headers, bound only in portrait.
     */
    ImageView ascendingarrowdateformemberid, namereport;

    /**
     * Descending name order, made by swapping the operands of compareToIgnoreCase.
     */
    public static Comparator<Tranferobjectclass> StringNameDescComparator = new Comparator<Tranferobjectclass>() {
        public int compare(Tranferobjectclass app1, Tranferobjectclass app2) {
            String stringName1 = app1.getName();
            String stringName2 = app2.getName();
            return stringName2.compareToIgnoreCase(stringName1);
        }
    };
    public static Comparator<Tranferobjectclass> StringNameAscComparator = new Comparator<Tranferobjectclass>() {
        public int compare(Tranferobjectclass app1, Tranferobjectclass app2) {
            String stringName1 = app1.getName();

            String stringName2 = app2.getName();
            return stringName1.compareToIgnoreCase(stringName2);
        }
    };
    /**
     * Dates are compared as text, so the order is chronological only if the server writes them
     * fixed-width with the largest unit first; if the text starts with the day, the day decides
     * before the month or year.
     */
    public static Comparator<Tranferobjectclass> StringdateAscComparator = new Comparator<Tranferobjectclass>() {
        public int compare(Tranferobjectclass app1, Tranferobjectclass app2) {
            String stringName1 = app1.getDate();

            String stringName2 = app2.getDate();
            return stringName1.compareToIgnoreCase(stringName2);
        }
    };
    /**
     * Descending date order, applied by the date header on its first tap.
     */
    public static Comparator<Tranferobjectclass> StringdateDescComparator = new Comparator<Tranferobjectclass>() {
        public int compare(Tranferobjectclass app1, Tranferobjectclass app2) {
            String stringName1 = app1.getDate();
            String stringName2 = app2.getDate();
            return stringName2.compareToIgnoreCase(stringName1);
        }
    };

    @SuppressLint("NewApi")
    public void addData() {
        Log.d("parsdelist", "" + parsedObject.size());
        if (parsedObject.size() == 0) {
            NoData = (TextView) findViewById(R.id.tranodataCoutput);
            NoData.setTextColor(Color.BLUE);
            NoData.setVisibility(View.VISIBLE);
            NoData.setBackgroundResource(R.drawable.tableborder);
            NoData.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            NoData.setText("No Data Found");
        } else {
            NoData = (TextView) findViewById(R.id.tranodataCoutput);
            // The placeholder is hidden whenever there are rows to show.
            NoData.setVisibility(View.GONE);
            for (int i = 0; i < parsedObject.size(); i++) {
                Log.e("values", "-->date : " + parsedObject.get(i).getDate());

                Log.e("values1", "-->name : " + parsedObject.get(i).getName());

                Log.e("values2",
                        "-->amount : " + parsedObject.get(i).getAmount());
                Log.e("values3", "-->refid : "
                        + parsedObject.get(i).getRequetsid());

                Log.e("values3", "-->remark : "
                        + parsedObject.get(i).getRemarks());

                // A new TableRow per entry, because a view that already has a parent cannot be
                // added to tl a second time.
                tr = new TableRow(this);
                tr.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.FILL_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                tr.setBackgroundResource(R.drawable.tableborder);
                // The serial is counted here from the loop index, independent of the serial stored
                // in each parsed item.
                int autoincre = i + 1;

                slno = new TextView(this);
                slno.setText(Integer.toString(autoincre));
                slno.setTextColor(Color.BLACK);
                slno.setTextSize(12);
                slno.setBackgroundResource(R.drawable.tableborder);
                slno.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                slno.setLayoutParams(new TableRow.LayoutParams(
                        TableRow.LayoutParams.WRAP_CONTENT,
                        TableRow.LayoutParams.WRAP_CONTENT));
                slno.setPadding(15, 5, 15, 5);
                tr.addView(slno);

                Comp_closing_date = new TextView(this);
                Comp_closing_date.setText(parsedObject.get(i).getDate());
                Comp_closing_date.setTextColor(Color.BLACK);
                Comp_closing_date.setTextSize(12);
                Comp_closing_date.setBackgroundResource(R.drawable.tableborder);
                Comp_closing_date.setPadding(15, 5, 15, 5);
                Comp_closing_date.setLayoutParams(new TableRow.LayoutParams(
                        TableRow.LayoutParams.WRAP_CONTENT,
                        TableRow.LayoutParams.WRAP_CONTENT));
                Comp_closing_date.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                tr.addView(Comp_closing_date);

                Complaintno = new TextView(this);
                Complaintno.setText(parsedObject.get(i).getName());
                Complaintno.setTextSize(12);
                Complaintno.setBackgroundResource(R.drawable.tableborder);
                Complaintno.setPadding(15, 5, 15, 5);
                Complaintno.setTextColor(Color.BLACK);
                Complaintno.setLayoutParams(new TableRow.LayoutParams(
                        TableRow.LayoutParams.WRAP_CONTENT,
                        TableRow.LayoutParams.WRAP_CONTENT));
                Complaintno.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                tr.addView(Complaintno);

                customername = new TextView(this);

                customername.setText(parsedObject.get(i).getMemberid());

                customername.setTextSize(12);

                customername.setBackgroundResource(R.drawable.tableborder);
                customername.setTextColor(Color.BLACK);
                customername.setTypeface(Typeface.DEFAULT, Typeface.BOLD);

                customername.setLayoutParams(new TableRow.LayoutParams(
                        TableRow.LayoutParams.WRAP_CONTENT,
                        TableRow.LayoutParams.WRAP_CONTENT));
                customername.setPadding(15, 5, 15, 5);

                tr.addView(customername);

                Complaintdate = new TextView(this);

                Complaintdate.setText(parsedObject.get(i).getAmount());
                Complaintdate.setTextSize(12);

                Complaintdate.setBackgroundResource(R.drawable.tableborder);
                Complaintdate.setPadding(15, 5, 15, 5);
                Complaintdate.setTextColor(Color.BLACK);
                Complaintdate.setLayoutParams(new TableRow.LayoutParams(
                        TableRow.LayoutParams.WRAP_CONTENT,
                        TableRow.LayoutParams.WRAP_CONTENT));
                Complaintdate.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                tr.addView(Complaintdate);

                Comp_attending_date = new TextView(this);
                Comp_attending_date.setText(parsedObject.get(i).getRequetsid());
                Comp_attending_date.setTextColor(Color.BLACK);
                Comp_attending_date.setTextSize(12);

                Comp_attending_date.setBackgroundResource(R.drawable.tableborder);
                Comp_attending_date.setPadding(15, 5, 15, 5);
                Comp_attending_date.setLayoutParams(new TableRow.LayoutParams(
                        TableRow.LayoutParams.WRAP_CONTENT,
                        TableRow.LayoutParams.WRAP_CONTENT));
                Comp_attending_date.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                tr.addView(Comp_attending_date);

                ShapeDrawable border = new ShapeDrawable(new RectShape());
                border.getPaint().setStyle(Paint.Style.STROKE);
                border.getPaint().setColor(0xffcccccc);
                // Each row is appended at the end of tl, after the header row and any earlier
                // rows.
                tl.addView(tr, new TableLayout.LayoutParams(
                        TableLayout.LayoutParams.FILL_PARENT,
                        TableLayout.LayoutParams.WRAP_CONTENT));
            }
        }
    }

    /**
     * Builds the header row and adds it to tl, and must run before addData so the labels sit above
     * the data. The labels read Sl.NO, DATE, NAME, MEM ID, AMOUNT, then the remarks view, which is
     * relabeled further down.
     */
    public void addHeaders() {
        /** Create a TableRow dynamically **/
        tr = new TableRow(this);
        tr.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        tr.setBackgroundResource(R.drawable.tableborder);

        TextView slNo = new TextView(this);
        slNo.setText("Sl.NO");
        slNo.setTextColor(Color.RED);
        slNo.setTextSize(16);
        slNo.setBackgroundResource(R.drawable.tableborder);
        slNo.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        slNo.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.WRAP_CONTENT,
                TableRow.LayoutParams.WRAP_CONTENT));
        slNo.setPadding(15, 7, 15, 7);

        tr.addView(slNo);

        LinearLayout dlinearLayout = new LinearLayout(this);
        dlinearLayout.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.WRAP_CONTENT,
                TableRow.LayoutParams.WRAP_CONTENT));
        dlinearLayout.setBackgroundResource(R.drawable.tableborder);
        TextView date = new TextView(this);
        date.setText("DATE");
        date.setTextColor(Color.RED);

        date.setTextSize(16);
        date.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.WRAP_CONTENT,
                TableRow.LayoutParams.WRAP_CONTENT));
        date.setPadding(15, 7, 15, 5);
        date.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        tr.addView(date);

        TextView customerName = new TextView(this);
        customerName.setText("NAME");
        customerName.setTextColor(Color.RED);
        customerName.setTextSize(16);
        customerName.setBackgroundResource(R.drawable.tableborder);
        customerName.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        customerName.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.WRAP_CONTENT,
                TableRow.LayoutParams.WRAP_CONTENT));
        customerName.setPadding(15, 7, 15, 7);

        tr.addView(customerName);

        TextView Compdate = new TextView(this);
        Compdate.setText("MEM ID");
        Compdate.setTextColor(Color.RED);
        Compdate.setTextSize(16);
        Compdate.setBackgroundResource(R.drawable.tableborder);
        Compdate.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.WRAP_CONTENT,
                TableRow.LayoutParams.WRAP_CONTENT));
        Compdate.setPadding(15, 7, 15, 7);
        Compdate.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        tr.addView(Compdate);

        TextView CompAttendDate = new TextView(this);
        CompAttendDate.setText("AMOUNT");
        CompAttendDate.setTextColor(Color.RED);
        CompAttendDate.setTextSize(16);
        CompAttendDate.setBackgroundResource(R.drawable.tableborder);
        CompAttendDate.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.WRAP_CONTENT,
                TableRow.LayoutParams.WRAP_CONTENT));
        CompAttendDate.setPadding(15, 7, 15, 7);
        CompAttendDate.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        tr.addView(CompAttendDate);

        TextView remarks = new TextView(this);
        remarks.setText("REMARKS");
        remarks.setTextColor(Color.RED);
        remarks.setTextSize(16);
        remarks.setBackgroundResource(R.drawable.tableborder);
        remarks.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.WRAP_CONTENT,
                TableRow.LayoutParams.WRAP_CONTENT));
        remarks.setPadding(15, 7, 15, 7);
        remarks.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        tr.addView(remarks);

        TextView requestdetails = new TextView(this);
        // The remarks view is relabeled here, so the sixth header cell reads REQUEST_ID, lining up
        // with the request-id cell addData puts sixth in each row; requestdetails is added as a
        // blank seventh cell.
        remarks.setText("REQUEST_ID");
        remarks.setTextColor(Color.RED);
        remarks.setTextSize(16);
        remarks.setBackgroundResource(R.drawable.tableborder);
        remarks.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.WRAP_CONTENT,
                TableRow.LayoutParams.WRAP_CONTENT));
        remarks.setPadding(15, 7, 15, 7);
        remarks.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        tr.addView(requestdetails);
        // Each call appends a header row, and the table shows just one because this runs once for
        // each freshly set landscape layout.
        tl.addView(tr, new TableLayout.LayoutParams(
                TableLayout.LayoutParams.FILL_PARENT,
                TableLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Landscape loader: it posts the filter on a worker thread, then parses the reply and builds
     * the table on the UI thread. Any exception during parsing or drawing is caught and printed,
     * including one from a null jsoner, which leaves the table without rows.
     */
    public class Rechargeland extends AsyncTask<String, String, String> {
        /**
         * Holds this task's own dialog, because pDialog may be replaced by a later task before
         * this one finishes.
         */
        private ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(Transferdupview.this);
            pDialog.setMessage(" Processing ...");
            pDialog.setIndeterminate(false);
            // Not cancelable, so the dialog stays up until onPostExecute dismisses it.
            pDialog.setCancelable(false);
            pDialog.show();
            dialog = pDialog;

        }

        @Override
        protected String doInBackground(String... args) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("memid", idset));
            params.add(new BasicNameValuePair("type", typeset));
            params.add(new BasicNameValuePair("rmemid", autotext));
            params.add(new BasicNameValuePair("from_date", fromdate));
            params.add(new BasicNameValuePair("to_date", todate));
            params.add(new BasicNameValuePair("mob_number", mobno));
            params.add(new BasicNameValuePair("deviceid", token));
            params.add(new BasicNameValuePair("version", versioncode));
            // time carries the HH:mm:ss string set before the task started.
            params.add(new BasicNameValuePair("time", timeStamp));

            jsoner = updatedata.makeHttpRequest(url_balance, "POST", params);
            return null;

        }

        protected void onPostExecute(String file_url) {
            // Dismissing a dialog whose window is gone throws IllegalArgumentException; catching
            // it lets the table still be built.
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            try {
                // A null jsoner throws here, which skips both table calls.
                parsedObject = returnParsedJsonObject(jsoner.toString());
                // Headers before data, so the label row is first in tl.
                addHeaders();
                addData();
                Log.d("pasredobjresposne1", "" + parsedObject.size());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Portrait loader: it sends the same request as Rechargeland, then wraps parsedObject in a new
     * TransferReportViewclass and sets it on lis.
     */
    public class Recharge extends AsyncTask<String, String, String> {
        private ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(Transferdupview.this);
            pDialog.setMessage(" Processing ...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
            dialog = pDialog;
        }

        @Override
        protected String doInBackground(String... args) {

            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("memid", idset));
            params.add(new BasicNameValuePair("type", typeset));
            params.add(new BasicNameValuePair("rmemid", autotext));
            params.add(new BasicNameValuePair("from_date", fromdate));
            params.add(new BasicNameValuePair("to_date", todate));
            params.add(new BasicNameValuePair("mob_number", mobno));
            params.add(new BasicNameValuePair("deviceid", token));
            params.add(new BasicNameValuePair("version", versioncode));
            params.add(new BasicNameValuePair("time", timeStamp));

            jsoner = updatedata.makeHttpRequest(url_balance, "POST", params);

            return null;

        }

        protected void onPostExecute(String file_url) {

            // With no reply, parsedObject keeps its previous value, which on first load is the
            // empty list from onCreate, so the adapter still gets a non-null list.
            if (jsoner != null) {

                parsedObject = returnParsedJsonObject(jsoner.toString());
            }
            // Stored in the field so the header handlers can call notifyDataSetChanged after
            // sorting jsonObject, which is the same list instance passed here whenever a reply was
            // parsed.
            jsonCustomAdapter = new TransferReportViewclass(Transferdupview.this,
                    parsedObject);
            lis.setAdapter(jsonCustomAdapter);
            try {
                // Dismissed after the adapter is set, with the same IllegalArgumentException guard
                // as in Rechargeland.
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

}
