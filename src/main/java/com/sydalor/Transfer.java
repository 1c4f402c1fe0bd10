/*
 * Drives a stock-transfer screen: the logged-in member moves stock to one of their own sub
 * accounts, to a sub account under another distributor, or with an empty target id. onCreateView
 * reads the login values from the "LOGIN" preferences and a cached report list stored as JSON
 * under "MyReport". It splits that list into own sub accounts and distributor entries and wires a
 * category spinner, two autocomplete fields and the stock, amount and remarks inputs. Picking an
 * entry starts a balance task whose reply is shown in the distributor text. Submit validates the
 * inputs and starts one of three transfer tasks, which clear the inputs and show the server
 * message in a dialog. The listeners and tasks share fields: the id pulled out of a "name(memid)"
 * label, and the amount, remarks and timeStamp captured on submit, must be set before the matching
 * task runs.
 */
package com.sydalor;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.TextInputLayout;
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
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Transfer extends Fragment {
    public static final String TAG = Transfer.class.getSimpleName();
    /**
     * Returns a fragment with no arguments; every field it needs is filled later in onCreateView.
     */
    public static Transfer newInstance() { return new Transfer(); }
    EditText amountEditText;
    EditText numberEditText;
    EditText remarksEditText;
    EditText stocktransremarks;

    Button submit;
    SharedPreferences appSharedPrefs;
    Gson gson;
    com.sydalor.StocklistAdapterown  ownadapt;
    Stocklistotheradapter othadapt;

    /**
     * Holds the "Response" array from the most recent transfer reply; each transfer task
     * overwrites it.
     */
    JSONArray Amount = null;
    /**
     * Set in the submit handler as the time of day (HH:mm:ss) and sent as the "time" parameter by
     * every transfer task.
     */
    String timeStamp;
    String timestamp;

    ListView liability;
    ArrayList<String> Network = new ArrayList<>();

    ProgressDialog progressDialog;
    String amount;
    String remarks;
    Type type;
    String returnString;
    com.sydalor.ReportOwnOth ownlistfor;
    com.sydalor.ReportOwnOth othlistfor;
    com.sydalor.ReportOwnOth othlistforfilter;
    ArrayList<String> owndata ;
    ArrayList<String> owndataforownonly ;
    ArrayList<String> owndataonly ;
    ArrayList<String> extraowndataownonly ;
    ArrayList<String> owndatanew ;
    ArrayList<com.sydalor.ReportOwnOth> carslistfilter ;
    ArrayList<String> mainreposne;
    ArrayList<String> othdata ;
    ArrayList<String> sublist ;
    ArrayList<String> cateogrynew ;
    ArrayList<String> paymentstock ;
    ArrayList<String> paystyperesonse ;
    ArrayList<String> subdatavalues ;
    ArrayAdapter<String> owndatnew;
    ArrayAdapter<String> myAutoCompleteAdapter;
    ArrayAdapter<String> payadapte;
    ArrayAdapter<String> automtext;
    ArrayAdapter<String> distributorname;
    ArrayAdapter<String> autoresforotheradapt;
    List<String> autoresponse;
    List<String> autoresforother;

    ArrayAdapter<String> othdatnew;

    ArrayList<String> othdatanew ;
    JSONObject json_data;
    JSONObject jsoner;
    SharedPreferences prefs;
    /**
     * Endpoint that all three transfer tasks post to; BackGroundTask also compares its URL against
     * this same address to choose its success dialog.
     */
    private static String url_balance = "https://stock.example/android/andr_stock_transfer_new.php";
    /**
     * Balance lookup endpoint posted to by Rechargepass, Rechargepassdid and Rechargepassownsub
     * with the chosen sub account id as "rmemid".
     */
    private static String url_pass = "https://www.stock.example/android/get_rbalance.php";

    int position;
    int types;

    TextView distributor;

    ArrayList<String> fuldataget;
    String udisbalance;
    String upwd;
    String rcnumber;
    /**
     * Balance read from the last element of a transfer reply; reset to null before each request so
     * a missing reply leads to the message-only dialog.
     */
    String abalnceupdate;

    ArrayList<String> othdatafilter;
    List<Stockotherdata> mlistother;
    List<StockListowndatalist> mList;
    LinearLayout stockcategoryfor, subaccdetails;
    LinearLayout stocklayout;
    LinearLayout amountid;
    ImageView intakespinnerimage;
    Spinner comp;
    LinearLayout remakrs;

    ImageView btncleardisstock,btn_clearfullstock;
    TextInputLayout stockdis,fullsubacclayoiut;

    AutoCompleteTextView stockdislist,stockowndata;

    TextView tvgone;
    BackGroundTask mTask = null;
    LinearLayout amountcode;
    /**
     * One JSONParser instance shared by every balance and transfer task in this fragment.
     */
    JSONParser updatedata = new JSONParser();
    JSONParser updatedatadup = new JSONParser();
    Set<String> set,setoth,setpaymentstock;

    EditText stockvalue;
    /**
     * Orders labels without regard to case, so "kiosk(12)" sorts before "Market(3)" because 'k'
     * comes before 'm'.
     */
    public static Comparator<String> StringAscComparator = new Comparator<String>() {
        @Override
        public int compare(String app1, String app2)
        {
            String stringName1 = app1;
            String stringName2 = app2;
            return stringName1.compareToIgnoreCase(stringName2);
        }
    } ;
    /**
     * Same case-insensitive ordering, applied to the own sub-account labels before "Select" is put
     * in front of them.
     */
    public static Comparator<String> StringAscComparatorforown = new Comparator<String>() {
        @Override
        public int compare(String app1, String app2)
        {
            String stringName1 = app1;
            String stringName2 = app2;
            return stringName1.compareToIgnoreCase(stringName2);
        }
    } ;

    /**
     * Same case-insensitive ordering, applied to the distributor labels before they are appended
     * after "Select".
     */
    public static Comparator<String> StringAscComparatorforoth = new Comparator<String>() {
        @Override
        public int compare(String app1, String app2)
        {
            String stringName1 = app1;
            String stringName2 = app2;
            return stringName1.compareToIgnoreCase(stringName2);
        }
    } ;

    SharedPreferences prefsloginsepearte;
    /**
     * Filled from the "LOGIN" preferences in onCreateView, and any of them may be null when a key
     * was never stored; nameset is later reused for the stored click action.
     */
    String nameset, balanceset, mobileset, idset, typeset, parentset, passwordset, namepassset,memid, mnp,balancelow;
    /**
     * Parsed from typeset; it stays 0 when typeset is null or not a number, and 0 still passes the
     * typeid < 4 check in the submit handler.
     */
    int typeid;
    TextView stocktextchange;
    String value;
    EditText inputSearch;
    Spinner stockfunction,stockspinner,mnpspin;
    ArrayAdapter<String> adapterfordialog;
    ReportlistAdapterforother otheradapter,otheradapterfilter;
    /**
     * Member id taken from the sub-account field (stockdislist); read by Rechargepassdid and
     * scrollingnotificationfordis.
     */
    String formatstringforfinaldis;
    List<com.sydalor.ReportOwnOth> mListforowsn;
    List<com.sydalor.ReportOwnOth> mListoth;
    ArrayList<com.sydalor.ReportOwnOth> mListothfilter;

    ArrayList<String> otherfilter;

    /**
     * Scratch values copied from each cached entry while the distributor list is built.
     */
    String rmemid, rname, rtypevalue, rparentvalue;
    String rmemid1, rname1, rtype1;
    String otherfiltermemid, otherfiltername, othfilterrtype;
    String mownlistfilter;

    /**
     * autofilterforfinaldis holds the id taken from the main autocomplete field and is what
     * Rechargepass sends as "rmemid".
     */
    String autofilterforotherdis,autofilterforfinaldis;
    String autoformattext;
    /**
     * Member id taken from the own sub-account label on submit; scrollingnotification sends it as
     * "rmemid".
     */
    String autoformat4;
    ReportlistAdapterforown owndataadpter;

    /**
     * Fragment has no key callback of its own, so this runs only when something calls it. Back
     * without repeat sends the whole task to the background instead of closing it, and every other
     * key goes to the activity's onKeyDown.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            getActivity().moveTaskToBack(true);
            return true;
        }
        else
        {
            return super.getActivity().onKeyDown(keyCode, event);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The rest of setup sits in one try block, so an exception at any step is printed and the
        // partly wired view is still returned.
        View rootView = inflater.inflate(R.layout.stock_transfer, container, false);
        try {
            prefsloginsepearte = getActivity().getSharedPreferences("LOGIN", Context.MODE_PRIVATE);
            nameset = prefsloginsepearte.getString("name", null);
            balanceset = prefsloginsepearte.getString("balance", null);
            mobileset = prefsloginsepearte.getString("mobile", null);
            idset = prefsloginsepearte.getString("id", null);
            typeset = prefsloginsepearte.getString("type", null);
            parentset = prefsloginsepearte.getString("parent", null);
            passwordset = prefsloginsepearte.getString("pass", null);
            namepassset = prefsloginsepearte.getString("namepass", null);
            // memid mirrors the logged-in id read from the "LOGIN" preferences.
            memid=idset;
            stocklayout = (LinearLayout) rootView.findViewById(R.id.stocklayout);
            prefs = getActivity().getSharedPreferences(
                    "yourPrefsKey", Context.MODE_PRIVATE
            );
            stockdislist = (AutoCompleteTextView) rootView.findViewById(R.id.stockdislist);
            stockdis = (TextInputLayout) rootView.findViewById(R.id.stockdis);
            stockowndata = (AutoCompleteTextView) rootView.findViewById(R.id.stockowndata);

            btn_clearfullstock = (ImageView) rootView.findViewById(R.id.btn_clearfullstock);

            fullsubacclayoiut = (TextInputLayout) rootView.findViewById(R.id.fullsubacclayoiut);

            btncleardisstock = (ImageView) rootView.findViewById(R.id.btn_cleardisstoock);

            distributor = (TextView)rootView.findViewById(R.id.distributor);
            stockvalue =(EditText)rootView.findViewById(R.id.stockvalue);
            mListothfilter = new ArrayList<>();
            othdatanew = new ArrayList<>();
            otherfilter= new ArrayList<>();

            stocktextchange =(TextView) rootView.findViewById(R.id.stocktextchange);


            sublist = new ArrayList<>();
            owndataforownonly = new ArrayList<>();

            // String.valueOf on an int never yields null, so the parse is always attempted; a null
            // or non-numeric typeset throws NumberFormatException and leaves typeid unchanged.
            if(String.valueOf(typeid)!=null){
                try {
                    typeid= Integer.parseInt(typeset);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

            }
            owndataforownonly = new ArrayList<>();
            extraowndataownonly = new ArrayList<>();

            mListforowsn = new ArrayList<>();

            owndata = new ArrayList<>();

            appSharedPrefs = PreferenceManager
                    .getDefaultSharedPreferences(getActivity());
            othdata = new ArrayList<>();

            gson = new Gson();
            cateogrynew = new ArrayList<>();

            mListoth = new ArrayList<>();

            // Three category labels shown in the spinner; for members whose type is below 3, "Sub
            // Accounts" is removed further down, which leaves only the own and other choices.
            cateogrynew.add("Sub Accounts");
            cateogrynew.add("Own SubAccount");
            cateogrynew.add("Other's SubAccount");

            paymentstock = new ArrayList<>();


            paymentstock.addAll(sublist);
            // "Select" is put first so the lists have a placeholder at index 0 ahead of the sorted
            // names.
            owndata.add("Select");
            othdata.add("Select");

            othdatafilter = new ArrayList<>();

            // A TypeToken keeps the generic element type, so Gson builds ReportOwnOth objects
            // rather than plain maps.
            type = new TypeToken<List<ReportOwnOth>>() {
            }.getType();

            // Defaults to an empty string; Gson returns null for empty input, which leaves
            // carslistfilter null and skips the list building below.
            String jsoner = appSharedPrefs.getString("MyReport", "");
            carslistfilter = gson.fromJson(jsoner, type);

            mList = ((Sessiondata)Sessiondata
                    .getInstance()).getStockowndatalist();
            mlistother= ((Sessiondata)Sessiondata
                    .getInstance()).getStockotherdata();


            numberEditText = (EditText) rootView
                    .findViewById(R.id.stocktransMobile);
            stockcategoryfor =(LinearLayout)rootView.findViewById(R.id.stockcategoryfor);
            subaccdetails  =(LinearLayout)rootView.findViewById(R.id.subaccdetails);
            // btnClrAmnt opens the calculator dialog, which fills the stock and amount fields.
            btnClrAmnt = (Button) rootView.findViewById(R.id.btnClrAmnt);
            amountid = (LinearLayout) rootView.findViewById(R.id.amountcode);
            remakrs = (LinearLayout)rootView.findViewById(R.id.remakrs);
            owndatanew = new ArrayList<>();

            subaccdetails  =(LinearLayout)rootView.findViewById(R.id.subaccdetails);
            intakespinnerimage = (ImageView) rootView.findViewById(R.id.intakespinnerimage);
            amountEditText = (EditText) rootView
                    .findViewById(R.id.stocktransamt);
            remarksEditText = (EditText) rootView
                    .findViewById(R.id.stocktransremarks);

            remarksbtn =(Button)rootView.findViewById(R.id.remarksbtn);
            submit = (Button) rootView.findViewById(R.id.stocktransBtn);
            stockfunction = (Spinner) rootView.findViewById(R.id.stockcategory);
            // The spinner adapter wraps cateogrynew itself, so the later removal from that list
            // changes which choices the spinner offers.
            payadapte = new ArrayAdapter<String>(getActivity(),
                    android.R.layout.simple_spinner_dropdown_item, cateogrynew);
            stockfunction.setAdapter(payadapte);
            mainreposne = new ArrayList<>();

            try {
                // Lists are built only for members whose type is below 4. A non-numeric typeset or
                // rtype throws NumberFormatException, which the catch below prints, ending the
                // loop at that entry.
                if((Integer.parseInt(typeset)<4)&&carslistfilter!=null) {
                    for (int i = 0; i < carslistfilter.size(); i++) {
                        // Entries with rtype below 4 become distributors: with rname "Kiosk",
                        // rmemid "105" and rparent "100", othdatanew gets "Kiosk(105)100",
                        // othdatafilter gets "Kiosk(105)" and mListoth gets the entry for the
                        // adapter.
                        if ((Integer.parseInt(carslistfilter.get(i).getRtype()) < 4)) {
                            rmemid = carslistfilter.get(i).getRmemid();
                            rname = carslistfilter.get(i).getRname();
                            rtypevalue = carslistfilter.get(i).getRtype();
                            rparentvalue = carslistfilter.get(i).getRparent();
                            othdatanew.add(rname + "(" + rmemid + ")"+rparentvalue);
                            othdatafilter.add(rname + "(" + rmemid + ")");

                            othlistfor = new com.sydalor.ReportOwnOth(rmemid,rname,rtypevalue,"","");
                            mListoth.add(othlistfor);



                        }

                        // Entries whose type is "Own" (any case) become own sub accounts; one
                        // entry can match both tests and land in both lists.
                        if (carslistfilter.get(i).getType().equalsIgnoreCase("Own")) {
                            rmemid1 = carslistfilter.get(i).getRmemid();
                            rname1 = carslistfilter.get(i).getRname();
                            rtype1 =carslistfilter.get(i).getRtype();


                            owndataforownonly.add(rname1 + "(" + rmemid1 + ")");
                            Log.d("onwdatasize",owndataforownonly.size()+"");

                            ownlistfor =new com.sydalor.ReportOwnOth(rmemid1,rname1,rtype1,"","");
                            mListforowsn.add(ownlistfor);

                        }
                    }


                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            if(othdatafilter!=null)
            {
                // Sorting happens before the copies below, so both "Select"-headed lists come out
                // in case-insensitive name order.
                Collections.sort(othdatafilter, StringAscComparatorforoth);
            }
            if(owndataforownonly!=null)
            {
                Collections.sort(owndataforownonly, StringAscComparator);
            }

            if(othdatafilter!=null) {
                othdata.addAll(othdatafilter);
            }

            if(owndataforownonly!=null) {
                Collections.sort(owndataforownonly, StringAscComparatorforown);
                // extraowndataownonly is "Select" followed by the sorted own labels.
                extraowndataownonly.add("Select");
                extraowndataownonly.addAll(owndataforownonly);


            }






            // Switches to the "BALANCE" preferences; nameset now holds the stored click action in
            // place of the login name.
            prefsloginsepearte = getActivity().getSharedPreferences("BALANCE", Context.MODE_PRIVATE);

            nameset = prefsloginsepearte.getString("clickaction", null);
            Log.d("clicaciton",Sessiondata.getInstance()
                    .getClickaction()+"");

            // The session's click action decides whether the screen was opened from a
            // notification: "OPEN_ACTIVITY_2" shows the notification text and tries to preselect
            // the matching account, "OPEN_ACTIVITY_3" only shows the text, and no action hides the
            // balance text.
            if(Sessiondata.getInstance()
                    .getClickaction()!=null) {

                if (Sessiondata.getInstance()
                        .getClickaction().equals("OPEN_ACTIVITY_2")) {
                    Log.d("clienaction", "");
                    try{
                        distributor.setVisibility(View.VISIBLE);
                        distributor.setText(Sessiondata.getInstance()
                                .getNotifydata());
                        Log.d("notify", "" + Sessiondata.getInstance()
                                .getNotifydata());
                        balancelow = Sessiondata.getInstance()
                                .getNotifydata();
                        // the notification text starts with "name(memid)"
                        String[] ballowfilter = balancelow.split("\\)");
                        // Splitting on ")" drops the bracket, so it is added back to match the
                        // list labels: "Kiosk(105) low balance" splits to "Kiosk(105" and " low
                        // balance", giving "Kiosk(105)".
                        String ballow1 =ballowfilter[0].concat(")");
                        Log.d("strarr1", "" + ballowfilter[0].concat(")"));
                        Log.d("strarr1", "" + ballowfilter[1]);
                        // The own list is searched when an own category is showing or the member's
                        // type is "3", the distributor list when "Other's SubAccount" is showing;
                        // only an exact label match fills the autocomplete field.
                        if(stockfunction.getSelectedItem().toString().equals("Own SubAccount")||stockfunction.getSelectedItem().toString().equals("Sub Accounts")||typeset.equals("3")) {
                            for (int i = 0;i<owndataforownonly.size();i++)
                            {
                                Log.d("mlistequals",""+owndataforownonly.get(i));
                                if (owndataforownonly.get(i).equals(ballow1))
                                {
                                    Log.d("mlistequals",""+owndataforownonly.get(i));
                                    Log.d("ballow",""+ballow1);

                                    stockowndata.setText(ballow1);
                                }
                            }

                        }
                       else if(stockfunction.getSelectedItem().toString().equals("Other's SubAccount")){
                            for (int i = 0;i<othdatafilter.size();i++)
                            {
                                Log.d("mlistequals",""+othdatafilter.get(i));
                                if (othdatafilter.get(i).equals(ballow1))
                                {
                                    Log.d("mlistequals",""+othdatafilter.get(i));
                                    Log.d("ballow",""+ballow1);

                                    stockowndata.setText(ballow1);
                                }
                            }

                        }



                    }

                    catch (Exception e)
                    {e.printStackTrace();}


                }



                else if (Sessiondata.getInstance()
                        .getClickaction().equals("OPEN_ACTIVITY_3")) {
                    distributor.setVisibility(View.VISIBLE);
                    distributor.setText(Sessiondata.getInstance()
                            .getNotifydata());
                }

            }else
            {
                // Without a click action there is no balance or notification to show, so the text
                // is hidden.
                distributor.setVisibility(View.GONE);
            }




            // The remarks clear button is visible only while the remarks field has at least one
            // character.
            remarksEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    if(charSequence.length()>0)
                    {
                        remarksbtn.setVisibility(View.VISIBLE);

                    }
                    else
                    {
                        remarksbtn.setVisibility(View.GONE);
                    }

                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            // Opens the calculator dialog; any exception while building it is printed and the
            // screen carries on.
            btnClrAmnt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        alertdialogcofirmforcalc();
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });


                remarksbtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {


                        remarksEditText.setText("");

                    }
                });


                btncleardisstock.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {


                        stockdislist.setText("");

                    }
                });


            paystyperesonse = new ArrayList<>();


            paystyperesonse.addAll(paymentstock);


            try {
                // Type "3" members get no category spinner and go straight to own sub-account
                // search. The adapter is built over mListforowsn with a threshold of 1, so
                // suggestions appear after the first character. Type "4" only hides the spinner.
                if ((Integer.parseInt(typeset) == 3)) {
                    stockcategoryfor.setVisibility(View.GONE);
                    subaccdetails.setVisibility(View.VISIBLE);

                    fullsubacclayoiut.setHint("Enter Own Sub Account Name or MemID");

                    owndataadpter = new ReportlistAdapterforown(getContext(), R.layout.reportlistowndata, R.id.iddata, R.id.namedata, mListforowsn);
                    stockowndata.setAdapter(owndataadpter);
                    stockowndata.setThreshold(1);
                    stocklayout.setVisibility(View.GONE);
                } else if ((Integer.parseInt(typeset) < 3)) {
                    // Index 0 is "Sub Accounts", so members below type 3 choose only between own
                    // and other sub accounts.
                    cateogrynew.remove(0);

                } else if (typeset.equals("4")) {
                    stockcategoryfor.setVisibility(View.GONE);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }



            // The chosen category decides which adapter the main autocomplete field uses; for a
            // type "3" member the own branch runs whatever label is chosen.
            stockfunction.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View arg1, int arg2, long arg3) {
                    if(parent.getSelectedItem().toString().equals("Select"))
                    {
                        subaccdetails.setVisibility(View.GONE);
                        amountid.setVisibility(View.GONE);
                        remakrs.setVisibility(View.GONE);
                        subaccdetails.setVisibility(View.GONE);
                        distributor.setVisibility(View.GONE);
                    }

                    else if(parent.getSelectedItem().toString().equals("My Report"))
                    {

                        distributor.setVisibility(View.GONE);
                        remakrs.setVisibility(View.VISIBLE);
                        subaccdetails.setVisibility(View.GONE);
                    }
                    else if(parent.getSelectedItem().toString().equals("Own SubAccount")||parent.getSelectedItem().toString().equals("Sub Accounts")||typeset.equals("3")){

                        // Own branch: points the field at the own sub-account adapter and clears
                        // its text, so a label from the other list can't be carried over.
                        fullsubacclayoiut.setHint("Enter Own Sub Account Name or MemID");
                        stocktextchange.setText("Sub Account List");
                        stockowndata.bringToFront();
                        owndataadpter = new ReportlistAdapterforown(getContext(),R.layout.reportlistowndata,R.id.iddata,R.id.namedata,mListforowsn);
                        stockowndata.setAdapter(owndataadpter);
                        stockowndata.setThreshold(1);
                        stocklayout.setVisibility(View.GONE);
                        stockowndata.setText("");
                        subaccdetails.setVisibility(View.VISIBLE);
                        remakrs.setVisibility(View.VISIBLE);
                    }
                    else  if(parent.getSelectedItem().toString().equals("Other's SubAccount"))
                    {
                        // Other branch: clears both fields and hides the old balance, then points
                        // the main field at the distributor adapter; the sub-account field gets
                        // its list only after a distributor is picked.
                        distributor.setVisibility(View.GONE);
                        stockowndata.setText("");
                        stockdislist.setText("");

                        fullsubacclayoiut.setHint("Enter Distributor Name or MemID");
                        stocktextchange.setText("Select Distributor");

                        otheradapter = new ReportlistAdapterforother(getContext(),R.layout.reportlistotherdata,R.id.iddataother,R.id.namedataother,mListoth);
                        stockowndata.setHint("");

                        stockowndata.setAdapter(otheradapter);
                        stockowndata.setThreshold(1);
                        subaccdetails.setVisibility(View.VISIBLE);
                        remakrs.setVisibility(View.VISIBLE);

                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });


            stockdislist.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try{
                                // Tapping the field shows its clear button only when it already
                                // has text.
                                if(stockdislist.getText().toString().length()>0){
                                    btncleardisstock.setVisibility(View.VISIBLE);

                                }
                                else
                                {
                                    btncleardisstock.setVisibility(View.GONE);
                                }
                            }
                                catch (Exception e){e.printStackTrace();}

                            }
                        });


                stockdislist.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        // i is the start index of the change, not the text length: typing a second
                        // character (start 1) shows the clear button, while clearing the field or
                        // typing the first character (start 0) hides it.
                        if(i>0){

                            btncleardisstock.setVisibility(View.VISIBLE);
                        }
                        else
                        {
                            btncleardisstock.setVisibility(View.GONE);

                        }
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {


                    }
                });

            // Picking a suggestion either fetches an own sub account's balance or loads the sub
            // accounts of the chosen distributor.
            stockowndata.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    try
                    {
                        // Any non-empty text shows the clear button before the branches below run.
                        if(stockowndata.getText().toString().length()>0){

                            btn_clearfullstock.setVisibility(View.VISIBLE);
                        }
                        if(stockowndata.getText().toString().equals("Select"))
                        {
                            autofilterforotherdis="";
                        }

                    else if(stockowndata.getText().toString().length()>0&&stockfunction.getSelectedItem().toString().equals("Own SubAccount")||stockfunction.getSelectedItem().toString().equals("Sub Accounts")){

                        stocklayout.setVisibility(View.GONE);
                        autofilterforotherdis =stockowndata.getText().toString();
                        // take the memid out of "name(memid)"
                        String autoforamt3 = autofilterforotherdis.substring(autofilterforotherdis.lastIndexOf("("));

                        String autofilterforfinal = autoforamt3.replace("(","");


                    autofilterforfinaldis = autofilterforfinal.replace(")","");

                        try {
                            // Rechargepass reads autofilterforfinaldis on its background thread,
                            // so the id must be stored before execute.
                            Rechargepass rechargepass = new Rechargepass();
                            rechargepass.execute();
                        }catch (Exception e){e.printStackTrace();}

                    }


                    else if(typeset.equals("3"))
                    {
                        stocklayout.setVisibility(View.GONE);


                    }
                    else
                        {

                            // Both lists are emptied first so picking another distributor replaces
                            // the previous distributor's sub accounts instead of adding to them.
                            otherfilter.clear();
                            mListothfilter.clear();
                        autofilterforotherdis =stockowndata.getText().toString();
                        String autoforamt3 = autofilterforotherdis.substring(autofilterforotherdis.lastIndexOf("("));

                        String autofilterforfinal = autoforamt3.replace("(","");


                        autofilterforfinaldis = autofilterforfinal.replace(")","");

                        otherfilter.add("Select");

                        try
                        {
                            if ((Integer.parseInt(typeset) < 4)) {
                                // collect the sub accounts whose parent is the chosen distributor
                                for (int i = 0; i < carslistfilter.size(); i++) {
                                    // Keeps only cached entries whose rparent equals the chosen
                                    // distributor's id, e.g. every entry with rparent "100" after
                                    // "Dist(100)" is picked.
                                    if ((carslistfilter.get(i).getRparent().equals(autofilterforfinaldis))) {
                                        otherfiltermemid = carslistfilter.get(i).getRmemid();
                                        otherfiltername = carslistfilter.get(i).getRname();
                                        othfilterrtype = carslistfilter.get(i).getRtype();
                                        othlistforfilter = new com.sydalor.ReportOwnOth(otherfiltermemid, otherfiltername, othfilterrtype, "", "");
                                        otherfilter.add(otherfiltername+"("+otherfiltermemid+")");
                                        mListothfilter.add(othlistforfilter);



                                    }
                                }
                                // The sub-account row is shown only after its adapter list has
                                // been rebuilt for this distributor.
                                stocklayout.setVisibility(View.VISIBLE);

                                otheradapterfilter = new ReportlistAdapterforother(getContext(), R.layout.reportlistotherdata, R.id.iddataother, R.id.namedataother, mListothfilter);


                               stockdislist.setAdapter(otheradapterfilter);
                               stockdislist.setThreshold(1);

                            }
                        }catch (NumberFormatException e)
                        {e.printStackTrace();}
                    }

                    }catch (Exception e){e.printStackTrace();}

                }
            });

            // Picking a sub account stores its id in formatstringforfinaldis, the value
            // Rechargepassdid and the later transfer read, then starts the balance lookup.
            stockdislist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    try
                    {
                        if(stockdislist.getText().toString().length()>0){

                            btncleardisstock.setVisibility(View.VISIBLE);

                        }

                        autofilterforotherdis =stockdislist.getText().toString();
                        // Same extraction as the main field: the text after the last "(" with both
                        // brackets stripped, so "Kiosk(105)" gives "105".
                        String  autoforamt3 = autofilterforotherdis.substring(autofilterforotherdis.lastIndexOf("("));


                        String  ff = autoforamt3.replace("(","");
                        formatstringforfinaldis  = ff.replace(")","");

                    Rechargepassdid rechargepass=    new Rechargepassdid();
                        rechargepass.execute();

                    }catch (Exception e){e.printStackTrace();}

                }
            });



            stockowndata.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try{
                    // Like the sub-account field, tapping shows the clear button only when text is
                    // present.
                    if(stockowndata.getText().toString().length()>0){

                        btn_clearfullstock.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        btn_clearfullstock.setVisibility(View.GONE);
                    }

                }
                    catch (Exception e)
                    {e.printStackTrace();}

            }
            });


            btn_clearfullstock.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {

                try{
                    // Clearing the text also fires the watcher below, which clears the sub-account
                    // field and hides this button.
                    stockowndata.setText("");
                }
                catch (Exception e)
                {e.printStackTrace();}

                }
            });


            stockowndata.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Same start-index test as the sub-account field; when the change starts at
                    // index 0, the dependent sub-account text is cleared too, so it can't outlive
                    // the distributor it belongs to.
                    if(i>0){

                        btn_clearfullstock.setVisibility(View.VISIBLE);

                    }
                   else
                    {
                        stockdislist.setText("");
                        btn_clearfullstock.setVisibility(View.GONE);

                    }

                }

                @Override
                public void afterTextChanged(Editable editable) {


                }
            });

            // Every edit of the stock value first clears the amount; the calculator writes the
            // amount after the stock for that reason.
            stockvalue.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    try{

                        amountEditText.setText("");
                    // Outside calculator mode, a whole number of 11000 or more shows the amount
                    // row, and a smaller one hides it: "12000" shows it, "500" hides it. Text such
                    // as "12.5" fails parseInt, so the row keeps its current visibility.
                    if(charSequence.length()>0 && !"cal".equals(Sessiondata.getInstance().getChkcalc())){

                        // large stock values also need an amount
                        if(Integer.parseInt(charSequence.toString())>=11000)
                        {
                            amountid.setVisibility(View.VISIBLE);

                        }
                        else {
                            amountid.setVisibility(View.GONE);

                        }

                    }

                    else if((Sessiondata.getInstance()
                            .getChkcalc()!=null)&&Sessiondata.getInstance()
                            .getChkcalc().equals("cal"))
                    {
                        amountid.setVisibility(View.VISIBLE);
                        Sessiondata.getInstance()
                                .setChkcalc(null);
                    }

                }
                catch (NumberFormatException e){e.printStackTrace();}

                }

                @Override
                public void afterTextChanged(Editable editable) {


                }
            });


            // The amount, remarks and time are captured into fields before any task starts,
            // because the tasks read these fields on their background thread.
            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   try {
                       amount = amountEditText.getText().toString();
                       remarks = remarksEditText.getText().toString();
                       // Only the time of day is sent; SimpleDateFormat here uses the device's
                       // default locale.
                       timeStamp = new SimpleDateFormat("HH:mm:ss")
                               .format(Calendar.getInstance().getTime());

                       String mobileno = numberEditText.getText().toString();
                       String issueEditText = amountEditText.getText().toString();

                       // Members whose parsed type is 4 or more get no action from this button.
                       if (typeid < 4) {

                           if (stockfunction.getSelectedItem().toString()
                                   .equals("Select")) {


                               final Toast toast = Toast.makeText(getActivity(), "Please Select the Category", Toast.LENGTH_SHORT);
                               toast.show();


                           }


                           // "My Report"

                           else if (stockfunction.getSelectedItem().toString()
                                   .equals("My Report")) {

                               // Stock must be non-empty. When the amount row is visible the
                               // amount must be non-empty and not above the stock: stock "12000"
                               // with amount "12500" is rejected with a toast.
                               if (stockvalue.getText().toString().trim().equals("")) {
                                   Toast.makeText(getActivity(), "Enter Stock", Toast.LENGTH_SHORT).show();

                               } else {

                                   // The amount checks apply only while the amount row is visible;
                                   // with it hidden the request goes out with whatever the amount
                                   // field holds.
                                   if(amountid.getVisibility()==View.VISIBLE)
                                   {      if(amountEditText.getText().toString().equals("")){
                                       Toast.makeText(getActivity(), "Enter Amount", Toast.LENGTH_SHORT).show();
                                   }
                                   else if(Float.parseFloat(stockvalue.getText().toString())<Float.parseFloat(amountEditText.getText().toString()))
                                   {
                                       Toast.makeText(getActivity(), "Stock should be higher than Amount", Toast.LENGTH_SHORT).show();
                                   }
                                   else {
                                        scrollingnotificationwithout scrollingnotificationwithout = new scrollingnotificationwithout();
                                        scrollingnotificationwithout.execute();

                                   }
                                   }

                                   else
                                   {
                                       scrollingnotificationwithout scrollingnotificationwithout = new scrollingnotificationwithout();
                                       scrollingnotificationwithout.execute();
                                   }



                               }


                           }


                           // "Own SubAccount" "Sub Accounts"

                           else if (stockfunction.getSelectedItem().toString()
                                   .equals("Own SubAccount") || stockfunction.getSelectedItem().toString()
                                   .equals("Sub Accounts")) {
                                   // Own branch: the same stock and amount checks, then the
                                   // account label must be present and contain both brackets
                                   // before its id is extracted.
                                   Log.d("rtypecheckin", "" + Sessiondata.getInstance().getRtypeown());


                                   if (stockvalue.getText().toString().trim().equals("")) {
                                       Toast.makeText(getActivity(), "Enter Stock", Toast.LENGTH_SHORT).show();

                                   } else {

                                       if(amountid.getVisibility()==View.VISIBLE)
                                       {
                                           if(amountEditText.getText().toString().equals("")){
                                               Toast.makeText(getActivity(), "Enter Amount", Toast.LENGTH_SHORT).show();
                                           }
                                           else if(Float.parseFloat(stockvalue.getText().toString())<Float.parseFloat(amountEditText.getText().toString()))
                                           {
                                               Toast.makeText(getActivity(), "Stock should be higher than Amount", Toast.LENGTH_SHORT).show();
                                           }
                                           else {
                                               // "Select" or an empty label is rejected before the
                                               // bracket test, so the placeholder never reaches the
                                               // id extraction.
                                               if (stockowndata.getText().toString().equals("Select")||stockowndata.getText().toString().equals("")) {

                                                   Toast.makeText(getActivity(), "Please Enter Sub Account or MemiD", Toast.LENGTH_SHORT).show();

                                               }

                                               else
                                               {
                                                   if(!(stockowndata.getText().toString().contains("(")&&stockowndata.getText().toString().contains(")")))
                                                   {
                                                       Toast.makeText(getActivity(), "Please Select Valid Sub Account", Toast.LENGTH_SHORT).show();

                                                   }
                                                   else {



                                                       autoformattext =stockowndata.getText().toString();
                                                       Log.d("autofmat1",""+autoformattext.substring(autoformattext.lastIndexOf("(")));
                                                       // lastIndexOf handles names that contain brackets
                                                       // themselves: "Shop (A)(105)" still yields "105".
                                                       String autoformat2 = autoformattext.substring(autoformattext.lastIndexOf("("));

                                                       Log.d("autoframt",""+autoformat2);

                                                       String autofilterforfinal = autoformat2.replace("(","");
                                                       Log.d("autoframt",""+autofilterforfinal);

                                                       autoformat4= autofilterforfinal.replace(")","");
                                                       Log.d("auotoframt",""+autoformat4);

                                                       try {
                                                           scrollingnotification scrollingnotification = new scrollingnotification();
                                                           scrollingnotification.execute();
                                                       }catch (Exception e){e.printStackTrace();}







                                                   }
                                               }
                                           }
                                       }

                                       else {

                                                   // With the amount row hidden only the bracket test
                                                   // runs, which an empty label also fails; the return
                                                   // ends the click handler without starting a task.
                                                   if(!(stockowndata.getText().toString().contains("(")&&stockowndata.getText().toString().contains(")")))
                                                   {
                                                       Toast.makeText(getActivity(), "Please Select Valid Sub Account", Toast.LENGTH_SHORT).show();
                                                       return;
                                                   }

                                                   autoformattext =stockowndata.getText().toString();
                                                   Log.d("autofmat1",""+autoformattext.substring(autoformattext.lastIndexOf("(")));
                                                   String autoformat2 = autoformattext.substring(autoformattext.lastIndexOf("("));

                                                   Log.d("autoframt",""+autoformat2);

                                                   String autofilterforfinal = autoformat2.replace("(","");
                                                   Log.d("autoframt",""+autofilterforfinal);

                                                   autoformat4= autofilterforfinal.replace(")","");
                                                   Log.d("auotoframt",""+autoformat4);

                                                   try {
                                                       scrollingnotification scrollingnotification = new scrollingnotification();
                                                       scrollingnotification.execute();
                                                   }catch (Exception e){e.printStackTrace();}



                                       }
                                   }


                                   }


                           // "Other's SubAccount"
                           else if (stockfunction.getSelectedItem().toString()
                                   .equals("Other's SubAccount")) {
                                // Other branch: the distributor field is checked first, then the
                                // sub-account field, then stock and amount, and the id is taken
                                // from the sub-account label rather than the distributor.
                                if(stockowndata.getText().toString().equals("Select")||stockowndata.getText().toString().equals(""))
                                {
                                    Toast.makeText(getActivity(), "Please enter Distributor Name or MemID ", Toast.LENGTH_SHORT).show();

                                }
                                else
                                {

                                    if(stockdislist.getText().toString().equals("Select")||stockdislist.getText().toString().equals("")){

                                        Toast.makeText(getActivity(), "Please enter Name or MemID ", Toast.LENGTH_SHORT).show();

                                    }
                                    else {
                                        if (stockvalue.getText().toString().trim().equals("")) {
                                            Toast.makeText(getActivity(), "Enter Stock", Toast.LENGTH_SHORT).show();

                                        } else {

                                            if(amountid.getVisibility()==View.VISIBLE)
                                            {
                                                if(amountEditText.getText().toString().equals("")){
                                                    Toast.makeText(getActivity(), "Enter Amount", Toast.LENGTH_SHORT).show();
                                                }
                                                else if(Float.parseFloat(stockvalue.getText().toString())<Float.parseFloat(amountEditText.getText().toString()))
                                                {
                                                    Toast.makeText(getActivity(), "Stock should be higher than Amount", Toast.LENGTH_SHORT).show();
                                                }
                                                else {



                                                    if(!(stockdislist.getText().toString().contains("(")&&stockdislist.getText().toString().contains(")")))
                                                    {
                                                        Toast.makeText(getActivity(), "Please Enter Valid Sub Account", Toast.LENGTH_SHORT).show();

                                                    }
                                                    else
                                                    {

                                                    autofilterforotherdis = stockdislist.getText().toString();

                                                    Log.d("autofmat1",""+autofilterforotherdis.substring(autofilterforotherdis.lastIndexOf("(")));
                                                    String autoformat2 = autofilterforotherdis.substring(autofilterforotherdis.lastIndexOf("("));

                                                    Log.d("autoframt",""+autoformat2);

                                                    String autofilterforfinal = autoformat2.replace("(","");
                                                    Log.d("autoframt",""+autofilterforfinal);

                                                    // formatstringforfinaldis is overwritten here, so
                                                    // the transfer uses the sub-account label as it
                                                    // reads at submit time rather than the id stored
                                                    // when it was picked.
                                                    formatstringforfinaldis = autofilterforfinal.replace(")","");
                                                    Log.d("auotoframt",""+formatstringforfinaldis);

                                                        try {
                                                            scrollingnotificationfordis scrollingnotification = new scrollingnotificationfordis();
                                                            scrollingnotification.execute();
                                                        }catch (Exception e){e.printStackTrace();}




                                                    }
                                                }
                                            }

                                            else {





                                                // The amount checks are skipped while the row is
                                                // hidden, but the bracket test still returns early
                                                // on an invalid label.
                                                if(!(stockdislist.getText().toString().contains("(")&&stockdislist.getText().toString().contains(")")))
                                                {
                                                    Toast.makeText(getActivity(), "Please Enter Valid Sub Account", Toast.LENGTH_SHORT).show();
                                                    return;
                                                }
                                                autofilterforotherdis = stockdislist.getText().toString();

                                                Log.d("autofmat1",""+autofilterforotherdis.substring(autofilterforotherdis.lastIndexOf("(")));
                                                String autoformat2 = autofilterforotherdis.substring(autofilterforotherdis.lastIndexOf("("));

                                                Log.d("autoframt",""+autoformat2);

                                                String autofilterforfinal = autoformat2.replace("(","");
                                                Log.d("autoframt",""+autofilterforfinal);

                                                formatstringforfinaldis = autofilterforfinal.replace(")","");

                                                try {
                                                    scrollingnotificationfordis scrollingnotification = new scrollingnotificationfordis();
                                                    scrollingnotification.execute();
                                                }catch (Exception e){e.printStackTrace();}




                                            }

                                        }









                                    }








                                }



                           }


                        }
                        } catch (Exception e) {
                            // A non-numeric stock or amount makes Float.parseFloat throw; it is
                            // printed here and no toast or request follows.
                            e.printStackTrace();
                        }
                }

            });


        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }

    public void getlist()
    {
        for (int i = 0 ;i<fuldataget.size();i++) {


        }

    }
    /**
     * Calculator dialog and its inputs; they are assigned each time alertdialogcofirmforcalc runs.
     */
    Dialog alertDialog;
    EditText amt, percentage;
    Button submtcalc, cancelcalc,btnClrAmnt,remarksbtn;
    /**
     * Stock computed by the calculator: the amount plus the given percentage of it.
     */
    float totalpercentage;
    /**
     * Posts the user id through the app's request queue. A success of 0 reads the notification
     * text, and any other success value hands the whole reply to returnParsedJsonObject; errors
     * are only logged.
     */
    private void statususercomplaintlist(final String user) {

        Map<String, String> params = new HashMap<String, String>();
        params.put("Userid",user);
        CustomJsonObjRequest obj = new CustomJsonObjRequest(
                Method.POST, getResources().getString(
                R.string.base_url)
                + "usercomplaintlist.php", params,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject json) {

                        try {

                            // getInt throws JSONException when "success" is missing, which is
                            // printed and ends the handling.
                            int sucess = json.getInt("success");
                            if (sucess == 0) {
                               String notify =json.getString("notification");




                            } else {
                                Log.d("userrepose", "" + json.toString());
                                returnParsedJsonObject(json.toString());
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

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
     * Turns the "Sub Account List" array into Reportlistown items from each element's "rmemid" and
     * "rname"; an element missing either key is printed and skipped, so the result can be shorter
     * than the array.
     */
    private List<Reportlistown> returnParsedJsonObject(String result) {

        JSONObject resultObject = null;
        List<Reportlistown> jsonObject = new ArrayList<Reportlistown>();
        JSONArray jsonArray = null;
        try {
            resultObject = new JSONObject(result);
            System.out.println("AdminList testing " + resultObject.toString());
            // optJSONArray returns null rather than throwing when the key is absent or not an
            // array.
            jsonArray = resultObject.optJSONArray("Sub Account List");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (jsonArray.length() != 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    JSONObject jsonChildNode = jsonArray.getJSONObject(i);

                    String id = jsonChildNode.getString("rmemid");

                    String name = jsonChildNode.getString("rname");
                    Reportlistown newItemObject = new Reportlistown(id,name);
                    Log.d("response admin",""+newItemObject);



                    jsonObject.add(newItemObject);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return jsonObject;
    }


    /**
     * Joins every line of the stream without line separators, so "a\nb" comes back as "ab"; an
     * IOException stops reading and what was read so far is returned. The reader decodes with the
     * platform default charset.
     */
    private StringBuilder inputStreamToString(InputStream is) {
        String rLine = "";
        StringBuilder answer = new StringBuilder();
        BufferedReader br = new BufferedReader(new InputStreamReader(is));
        try {

            while ((rLine = br.readLine()) != null) {
                answer.append(rLine);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return answer;

    }

    /**
     * Posts postparams to URL on a worker thread and reacts to a status string. "FAILURE1" means
     * cancelled before the request, "FAILURE" offers a retry, and "SUCCESS" for the transfer URL
     * shows the session's response text.
     */
    public class BackGroundTask extends AsyncTask<String, Context, String> {

        List<NameValuePair> postparams = new ArrayList<NameValuePair>();

        String URL = null;
        private Context mContext;

        public BackGroundTask(String url, Context context,
                              List<NameValuePair> params) {
            this.URL = url;
            this.mContext = context;
            this.postparams = params;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();


            if (URL.trim().equals("https://stock.example/android/andr_stock_transfer_new.php")){
            }


        }

        @Override
        protected String doInBackground(String... params) {

            String aStatus = "";
            // A cancelled task never contacts the server and reports "FAILURE1", which
            // onPostExecute ignores.
            if (isCancelled()) {
                aStatus = "FAILURE1";
            } else {
                ParentsWebService aWebService = new ParentsWebService(URL,
                        postparams, null);
                aStatus = aWebService.getOfferDetails();
            }
            return aStatus;

        }

        @Override
        protected void onPostExecute(final String result) {
            super.onPostExecute(result);
            System.out.println("result" + result);



            if (result.trim().equals("FAILURE1")) {
                // cancelled: nothing to show

            }
            else if (result.trim().equals("FAILURE")) {
                final AlertDialog
                        alertDialog = new AlertDialog.Builder(
                        mContext).create();

                alertDialog.setTitle("Failed!");
                alertDialog.setMessage("Error occured");

                alertDialog.setButton2("Retry",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface arg0,
                                                int arg1) {
                                // An AsyncTask can run only once, so Retry starts a new task with
                                // the same URL, context and parameters.
                                new BackGroundTask(URL, mContext,
                                        postparams).execute();
                                alertDialog.dismiss();

                                // Both dialog buttons set the activity's requested orientation
                                // back to following the sensor.
                                getActivity().setRequestedOrientation(
                                        ActivityInfo.SCREEN_ORIENTATION_SENSOR);

                            }
                        });

                alertDialog.setButton(
                        "Cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface arg0,
                                                int arg1) {

                                alertDialog.dismiss();

                                getActivity()
                                        .setRequestedOrientation(
                                                ActivityInfo.SCREEN_ORIENTATION_SENSOR);

                            }
                        });

                alertDialog.show();

            } else if (result.trim().equals("SUCCESS"))
            {
                // Success is shown only for the transfer endpoint; a success from any other URL
                // produces no dialog.
                if (URL.trim().equals("https://stock.example/android/andr_stock_transfer_new.php")){




                    final AlertDialog
                            alertDialog = new AlertDialog.Builder(
                            mContext).create();

                    alertDialog.setTitle("Transfer Stock");
                    alertDialog.setMessage(ParentSession.responsestatus);
                    alertDialog.setButton2("Ok",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface arg0,
                                                    int arg1) {

                                    // After a successful transfer the mobile, amount and remarks
                                    // fields are cleared and the spinner goes back to its first
                                    // item.
                                    numberEditText.setText("");
                                    amountEditText.setText("");
                                    remarksEditText.setText("");
                                    stockfunction.setSelection(0);

                                }
                            });
                    alertDialog.show();
                }
            }
        }
    }


    /**
     * Progress dialog shared by the transfer tasks: each creates a new one in onPreExecute and
     * dismisses it in onPostExecute.
     */
    ProgressDialog pDialog;

    /**
     * Balance lookup that takes the member id and type from ParentSession rather than the login
     * preferences; its result goes to upwd.
     */
    public class Rechargepassownsub extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();};



        protected String doInBackground(String... args) {

            // Building Parameters
            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("memid", ParentSession.id));
            params.add(new BasicNameValuePair("rmemid", autofilterforfinaldis));
            params.add(new BasicNameValuePair("type",  ParentSession.type));
            jsoner=  updatedata.makeHttpRequest(url_pass,
                    "POST", params);

            try {
                JSONArray opParams =  jsoner.getJSONArray("Sub Account Balance");
                // The loop overwrites upwd for every element, so the last element's "Balance" is
                // what gets shown.
                for (int i = 0; i < opParams.length(); i++) {
                    try {

                        JSONObject obj = opParams.getJSONObject(i);
                        upwd = obj.getString("Balance");




                    }

                    catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.d("ALL : rechragrreport", jsoner.toString());
            return null;
        }

        protected void onPostExecute(String file_url) {

            distributor.setVisibility(android.view.View.VISIBLE);
            distributor.setText(upwd);
        }
    }

    /**
     * Fetches the balance of the sub account picked in the sub-account field, using
     * formatstringforfinaldis as "rmemid".
     */
    public class Rechargepassdid extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        };



        protected String doInBackground(String... args) {

            // Building Parameters
            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("memid", idset));
            params.add(new BasicNameValuePair("rmemid", formatstringforfinaldis));
            params.add(new BasicNameValuePair("type",  typeset));
            jsoner=  updatedata.makeHttpRequest(url_pass,
                    "POST", params);
            // With no parsed reply the task stops, and udisbalance keeps whatever it held before.
            if (jsoner == null) return null;

            try {
                JSONArray opParams =  jsoner.getJSONArray("Sub Account Balance");
                for (int i = 0; i < opParams.length(); i++) {
                    try {

                        JSONObject obj = opParams.getJSONObject(i);
                        udisbalance = obj.getString("Balance");




                    }

                    catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return null;
        }

        protected void onPostExecute(String file_url) {

            distributor.setVisibility(android.view.View.VISIBLE);

            // With no balance, or the server's "Invalid Request2" text, the balance line is
            // hidden; otherwise it shows the last "Balance" read.
            if(udisbalance == null || udisbalance.equals("Invalid Request2"))
            {
                distributor.setVisibility(View.GONE);

            }
            else
            {
                distributor.setVisibility(android.view.View.VISIBLE);

                distributor.setText(udisbalance);
            }

        }
    }

    /**
     * Fetches the balance of the own sub account picked in the main field, using
     * autofilterforfinaldis as "rmemid"; the result lands in upwd.
     */
    public class Rechargepass extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        };



       protected String doInBackground(String... args) {

           // Building Parameters
           List<NameValuePair> params = new ArrayList<>();
           params.add(new BasicNameValuePair("memid", idset));
           params.add(new BasicNameValuePair("rmemid", autofilterforfinaldis));
           params.add(new BasicNameValuePair("type",  typeset));
           jsoner=  updatedata.makeHttpRequest(url_pass,
                        "POST", params);
           if (jsoner == null) return null;

               try {
                   JSONArray opParams =  jsoner.getJSONArray("Sub Account Balance");
                   for (int i = 0; i < opParams.length(); i++) {
                       try {

                           JSONObject obj = opParams.getJSONObject(i);
                           upwd = obj.getString("Balance");




                       }

                       catch (JSONException e) {
                           e.printStackTrace();
                       }

                   }
               } catch (JSONException e) {
                   e.printStackTrace();
               }

               return null;
           }

        protected void onPostExecute(String file_url) {
            try{

            // If upwd was never set it is null, equals throws, and the catch leaves the balance
            // text as it was.
            if(upwd.equals("Invalid Request2"))
            {
                distributor.setVisibility(View.GONE);

            }
            else
            {
                distributor.setVisibility(android.view.View.VISIBLE);

                distributor.setText(upwd);
            }
        }
        catch (Exception e)
        {e.printStackTrace();}

        }
    }



    /**
     * Transfer posted with an empty "rmemid"; the reply is not read, so no message or new balance
     * is shown.
     */
    public class scrollingnotificationwithout extends AsyncTask<String, String, String> {

        /**
         * Before starting background thread Show Progress Dialog
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please wait While Processing");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        };



        protected String doInBackground(String... args) {

            // Building Parameters
            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("memid", idset));
            params.add(new BasicNameValuePair("type", typeset));
            params.add(new BasicNameValuePair("rmemid", ""));
            params.add(new BasicNameValuePair("username", namepassset));
            params.add(new BasicNameValuePair("password", passwordset));
            // "ramount" carries the amount field and "amount" carries the stock value; the server
            // names are crossed relative to the field names.
            params.add(new BasicNameValuePair("ramount", amount));
            params.add(new BasicNameValuePair("amount", stockvalue.getText().toString()));
            params.add(new BasicNameValuePair("remarks", remarks));
            params.add(new BasicNameValuePair("deviceid", Sessiondata.getInstance()
                    .getDevicetoken()));
            params.add(new BasicNameValuePair("version", Sessiondata.getInstance()
                    .getVersioncode()));
            params.add(new BasicNameValuePair("time", timeStamp));

            updatedata.makeHttpRequest(url_balance,
                    "POST", params);
            return null;
        }




        /**
         * After completing background task Dismiss the progress dialog
         */
        protected void onPostExecute(String file_url) {

            pDialog.dismiss();
            comp.setSelection(0);



            amountEditText.setText("");

            remarksEditText.setText("");

        }
    }

    /**
     * Transfer to a sub account under another distributor, targeting formatstringforfinaldis; the
     * reply's message and balance pick the closing dialog.
     */
    public class scrollingnotificationfordis extends AsyncTask<String, String, String> {

        /**
         * Before starting background thread Show Progress Dialog
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please wait While Processing");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        };



        protected String doInBackground(String... args) {

            // Building Parameters
            List<NameValuePair> params = new ArrayList<>();
            // Both results are reset before the request, so a null or unreadable reply leaves the
            // title "Error occured" and selects the message-only dialog.
            abalnceupdate = null;
            rcnumber = "Error occured";
            params.add(new BasicNameValuePair("memid", idset));
            params.add(new BasicNameValuePair("type", typeset));
            params.add(new BasicNameValuePair("rmemid", formatstringforfinaldis));
            params.add(new BasicNameValuePair("ramount", amount));
            params.add(new BasicNameValuePair("amount", stockvalue.getText().toString()));
            params.add(new BasicNameValuePair("username", namepassset));
            params.add(new BasicNameValuePair("password", passwordset));
            params.add(new BasicNameValuePair("remarks", remarks));
            params.add(new BasicNameValuePair("deviceid", Sessiondata.getInstance()
                    .getDevicetoken()));
            params.add(new BasicNameValuePair("version", Sessiondata.getInstance()
                    .getVersioncode()));
            params.add(new BasicNameValuePair("time", timeStamp));

            JSONObject jsoner= updatedata.makeHttpRequest(url_balance,
                    "POST", params);
            if (jsoner == null) return null;
            try {
                Amount =  jsoner.getJSONArray("Response");
                // Each element overwrites the message and balance, so the last element of
                // "Response" decides what is shown.
                for (int i = 0; i < Amount.length(); i++) {
                    JSONObject obj = Amount.getJSONObject(i);
                    rcnumber = obj.getString("message");
                    abalnceupdate = obj.getString("Balance");
                    Log.d("messgaevalue", "" + rcnumber);
                    Log.d("balance", "" + abalnceupdate);
                }
            } catch (JSONException e1) {
                e1.printStackTrace();

            }


            return null;
        }



        /**
         * After completing background task Dismiss the progress dialog
         */
        protected void onPostExecute(String file_url) {

            pDialog.dismiss();

            amountEditText.setText("");

            remarksEditText.setText("");

            // A Balance sent as JSON null reads back from getString as the text "null", so both
            // cases get the dialog that updates no balance.
            if(abalnceupdate == null || abalnceupdate.equals("null"))
            {
                alertdialogresponesec();
            }
            else
            {
                alertdialogrespone();
            }


        }
    }
    /**
     * Transfer to an own sub account, targeting autoformat4; it also stores every returned balance
     * in Sessiondata, so the last one is kept there.
     */
    public class scrollingnotification extends AsyncTask<String, String, String> {

        /**
         * Before starting background thread Show Progress Dialog
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please wait While Processing");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        };



        protected String doInBackground(String... args) {

            // Building Parameters
            List<NameValuePair> params = new ArrayList<>();
            abalnceupdate = null;
            rcnumber = "Error occured";
            params.add(new BasicNameValuePair("memid", idset));
            params.add(new BasicNameValuePair("type", typeset));
            params.add(new BasicNameValuePair("rmemid", autoformat4));
            params.add(new BasicNameValuePair("username", namepassset));
            params.add(new BasicNameValuePair("password", passwordset));
            params.add(new BasicNameValuePair("ramount", amount));
            params.add(new BasicNameValuePair("amount", stockvalue.getText().toString()));
            params.add(new BasicNameValuePair("remarks", remarks));
            params.add(new BasicNameValuePair("deviceid", Sessiondata.getInstance()
                    .getDevicetoken()));
            params.add(new BasicNameValuePair("version", Sessiondata.getInstance()
                    .getVersioncode()));
            params.add(new BasicNameValuePair("time", timeStamp));

            JSONObject jsoner= updatedata.makeHttpRequest(url_balance,
                    "POST", params);
            if (jsoner == null) return null;
            try {
                Amount =  jsoner.getJSONArray("Response");
                for (int i = 0; i < Amount.length(); i++) {
                    JSONObject obj = Amount.getJSONObject(i);
                    rcnumber = obj.getString("message");
                    abalnceupdate = obj.getString("Balance");
                    Sessiondata.getInstance()
                            .setBalance(abalnceupdate);
                }
            } catch (JSONException e1) {
                e1.printStackTrace();

            }


            return null;
        }



        /**
         * After completing background task Dismiss the progress dialog
         */
        protected void onPostExecute(String file_url) {

            pDialog.dismiss();

            amountEditText.setText("");

            remarksEditText.setText("");

            // Clearing the stock triggers its watcher, which clears the amount again. Clearing the
            // account field triggers its watcher, which also clears the sub-account field.
            stockvalue.setText("");
            stockowndata.setText("");
            try{

            if(abalnceupdate == null || abalnceupdate.equals("null"))
            {
                alertdialogresponesec();
            }
            else
            {
                alertdialogrespone();
            }
        }
        catch (Exception e)
        {e.printStackTrace();}

        }
    }



    /**
     * Shows the server message as the title; OK writes the new balance into
     * Transfernavigation.tt1, and any exception from that update is printed.
     */
    public void alertdialogrespone() {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(
                getActivity());


        // Setting Dialog Title

        alertDialog.setTitle(rcnumber);

        alertDialog.setPositiveButton("OK",new DialogInterface.OnClickListener(){
                    public void onClick(DialogInterface dialog,int which)
                    {

                        try {


                        Transfernavigation.tt1.setText(abalnceupdate);
                    }
                        catch ( Exception e)
                        {e.printStackTrace();}



                    }});

        // Showing Alert Message
        alertDialog.show();

    }

    /**
     * Same message dialog for replies without a usable balance; OK only closes it.
     */
    public void alertdialogresponesec() {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(
                getActivity());


        // Setting Dialog Title

        alertDialog.setTitle(rcnumber);

        alertDialog.setPositiveButton("OK",new DialogInterface.OnClickListener(){
                    public void onClick(DialogInterface dialog,int which)
                    {


                    }});

        // Showing Alert Message
        alertDialog.show();

    }
    /**
     * Builds a new calculator dialog each time. Both fields must be non-empty, the result is
     * written to the stock field and the entered amount to the amount field.
     */
    public void alertdialogcofirmforcalc() {

        alertDialog = new Dialog(getActivity());

        alertDialog.setContentView(R.layout.subalertcalc);
        amt = (EditText) alertDialog.findViewById(R.id.amt);
        percentage = (EditText) alertDialog.findViewById(R.id.percentage);

        submtcalc = (Button) alertDialog.findViewById(R.id.submtcalc);
        cancelcalc = (Button) alertDialog.findViewById(R.id.cancelcalc);

        submtcalc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(amt.getText().toString().length()==0)
                {
                    Toast.makeText(getActivity(),"Please Enter Amount",Toast.LENGTH_SHORT).show();
                }
                else if(percentage.getText().toString().length()==0)
                {
                    Toast.makeText(getActivity(),"Please Enter Interest",Toast.LENGTH_SHORT).show();
                }
                else {
                    try {
                            // The "cal" flag must be set before the stock is written, so the stock
                            // watcher takes its calculator branch and shows the amount row.
                            Sessiondata.getInstance()
                            .setChkcalc("cal");

                            // stock = amount plus the entered interest percentage
                            totalpercentage = Integer.parseInt(amt.getText().toString())+Integer.parseInt(amt.getText().toString()) * Float.valueOf(percentage.getText().toString()) * 1 / 100;
                            float y = totalpercentage;
                            DecimalFormat format = new DecimalFormat();
                            // US symbols force "." as the decimal point, and dropping "," removes
                            // grouping, so 1025 formats as "1,025" and is written as "1025".
                            format.setDecimalFormatSymbols(new DecimalFormatSymbols(Locale.US));
                            format.setDecimalSeparatorAlwaysShown(false);
                            stockvalue.setText(format.format(y).replace(",", ""));
                            // The amount is written after the stock because the stock watcher
                            // clears the amount on every change.
                            amountEditText.setText(amt.getText().toString());
                            alertDialog.dismiss();
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    }
            }
        });
        cancelcalc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                alertDialog.dismiss();
            }
        });


        alertDialog.show();

    }



}
