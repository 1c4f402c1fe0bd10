/*
 * Collects the filters for a transfer report (category, account, mobile number and a from/to date
 * range), writes them to the SharedPreferences named by reportprefs and starts the reportview
 * activity. onCreateView reads the logged-in user from the "LOGIN" preferences and loads the
 * contact list and the report account list, both stored as Gson JSON in the default preferences.
 * It then trims the category list by user type and wires the listeners. The category spinner
 * decides which rows are visible and which account list feeds the autocomplete fields; picking a
 * distributor narrows the second field to accounts whose parent is that distributor. Two static
 * nested date picker fragments write into the static date buttons, onResume resets both dates to
 * today, and the contacts icon opens a searchable list whose pick fills the mobile number.
 */
package com.sydalor;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

public class MTTransferReport extends Fragment {

    View rootView;
    EditText transferreportmobnum;
    /**
     * Static so the submit handler can reach it as MTTransferReport.numberEditText. It is found by
     * the same id as transferreportmobnum, so both fields point at the one mobile number view.
     */
    static EditText numberEditText;
    LinearLayout fromdate, todate, number;
    /**
     * Static because the static nested date picker fragments have no reference to this fragment
     * and write the chosen date straight into these buttons; being static, they hold the views of
     * the most recently created instance.
     */
    static Button datepicker1, datepicker2;
    Calendar c;
    List<SelectedUser> temp;
    /**
     * Phone number left after the contact picker strips brackets, dashes, spaces and the country
     * code; it is copied into the mobile number field.
     */
    String format5;
    TextView paymentview, status, Complaintdate, Comp_closing_date, Comp_attending_date, customername, slno, Complaintno, Details, NoData;
    Spinner intakespinner, trasnferreportselect, stockfunction;
    /**
     * Today's date, captured once in onCreateView. month is Calendar's zero-based value, so every
     * place that prints it adds one.
     */
    int year, month, day;
    AutoCompleteTextView comp;
    ImageView intakespinnerimage;
    /**
     * Logged-in user fields read from the "LOGIN" preferences; each is null when its key is
     * missing. typeset is the user type as text and drives which categories and account lists
     * appear.
     */
    String balanceset, nameset, mobileset, idset, typeset, parentset;
    ProgressDialog progressDialog;
    SelectedUserAdapter adapter;
    ListView listadata;
    EditText inputSearch;
    SearchView search;
    String returnString;
    SelectedUser obj;
    List<StockListowndatalist> mList;
    SharedPreferences prefs, prefsloginsepearte;
    Set<String> set, setoth, setpaymentstock;
    ArrayList<String> cateogrynewone;
    Stocklistotheradapter othadapt;
    List<Stockotherdata> mlistother;
    StocklistAdapterown ownadapt;
    Button transferreport;
    String[] cusname, complaintno, S1No, details, ComplaintDate, Comp_Closing_date, Comp_Attend_date, Status;
    int position;
    String typeselect;
    String timeStamp;
    /**
     * typeset parsed to an int. It stays 0 when the parse fails, and 0 still passes the typeid < 4
     * check on submit.
     */
    int typeid;
    ContentResolver resolver;
    Cursor phones, email;
    String rmemid, rname, rparentvalue;
    ArrayList<String> sublist;
    ArrayAdapter<String> myAutoCompleteAdapter;
    /**
     * Contacts deserialized from the "MyObject" JSON; null when that key is absent, because Gson
     * returns null for an empty string.
     */
    List<SelectedUser> carsList;
    Gson gson;
    Type type;
    ArrayAdapter<String> adapterfordialog, adanewother;
    AlertDialog alertDialog;
    ArrayList<String> othdata;
    private ProgressDialog pDialog;
    /**
     * Rows shown by the contact picker: the entries from carsList, followed by any rows
     * LoadContact adds.
     */
    ArrayList<SelectedUser> selectUsers;
    SharedPreferences appSharedPrefs;
    ArrayList<String> fuldataget;
    ArrayList<String> othdatanew;
    ImageView contacts, clearfortransfer, btncleardistrans, btn_clearfullfortrans;
    String autoformat4, autoformattext;
    String rmemid1, rname1;
    ReportOwnOth ownlistfor, othlistfor, othlistforfilter;
    ArrayList<String> owndatanew;
    LinearLayout trasnferdistributor, tranfercategory, subaccountdetails;
    ArrayAdapter<String> distributorname;
    TextInputLayout fullsubacclayoiut;
    /**
     * Own sub accounts (type "Own", rtype at most 3), offered in trasnferownata for the "Own
     * SubAccount Report" and "Sub Accounts" categories.
     */
    List<ReportOwnOth> mListforown;
    ArrayAdapter<String> othdatnew;
    ArrayAdapter<String> payadapte;
    ArrayList<String> mainreposne;
    ArrayList<String> owndata, otherfilter;
    /**
     * Distributors (type "Oth", rtype below 4), offered in trasnferownata for "Other's SubAccount
     * Report".
     */
    ArrayList<ReportOwnOth> mListoth;
    ArrayAdapter<String> owndatnew;
    AutoCompleteTextView trasnferdisdata, trasnferownata;
    ReportlistAdapterforother otheradapter, otheradapterfilter;
    ReportlistAdapterforown owndataadpter;
    ArrayList<String> paystyperesonse;
    /**
     * Two separately parsed copies of the "MyReport" JSON. The first is scanned for "Oth" entries
     * and later for parent matches; the second is scanned for "Own" entries.
     */
    ArrayList<ReportOwnOth> carslistfilterowndata, carslistfilter;
    /**
     * The preferences the filters are saved to and the report that reads them; TransferReport, the
     * stock transfer report form, sets its own.
     */
    String reportprefs = "MYPAYMENTSTRANSFERREPORT";
    /**
     * Activity started on submit; it reads the keys written to reportprefs.
     */
    Class<?> reportview = MTransferReportView.class;
    TableLayout tl;
    TableRow tr;
    JSONObject json_data;
    /**
     * Orders labels without regard to case, so "alpha(M2)" sorts before "Beta(M1)".
     */
    public static Comparator<String> StringAscComparator =
            new Comparator<String>() {
                @Override
                public int compare(String app1, String app2) {
                    String stringName1 = app1;
                    String stringName2 = app2;
                    return stringName1.compareToIgnoreCase(stringName2);
                }
            };

    /**
     * Same case-insensitive ordering, used for the distributor labels.
     */
    public static Comparator<String> StringAscComparatorforoth =
            new Comparator<String>() {
                @Override
                public int compare(String app1, String app2) {
                    String stringName1 = app1;
                    String stringName2 = app2;
                    return stringName1.compareToIgnoreCase(stringName2);
                }
            };
    ArrayAdapter<String> automtext;
    ArrayList<String> othdatafilter, owndataonly;
    /**
     * Sub accounts whose parent is the distributor picked in trasnferownata; cleared and rebuilt
     * on each pick, and fed to trasnferdisdata.
     */
    ArrayList<ReportOwnOth>  mListothfilter;
    ArrayList<String> subdatavalues, subothervalue, autoresponse;
    String otherfiltername, otherfiltermemid;
    /**
     * The full text of the second account field and the memid taken from it, which is saved as
     * AUTOTEXT for the other's report.
     */
    String trasnferdisfinal1, trasnferdisfinal2;

    /**
     * Builds the form in a fixed order: inflate, load stored data, build the account lists, trim
     * the categories, then attach listeners. The clear icons get listeners twice; the second pair,
     * set near the end, is the one that takes effect.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.transfer_report, container, false);
        // getString with a null default gives null for a missing key. Integer.parseInt(null) then
        // throws NumberFormatException, which each parse below catches.
        prefsloginsepearte = getActivity().getSharedPreferences(
                "LOGIN", 0);
        nameset = prefsloginsepearte.getString("name", null);
        balanceset = prefsloginsepearte.getString("balance", null);
        mobileset = prefsloginsepearte.getString("mobile", null);
        idset = prefsloginsepearte.getString("id", null);
        typeset = prefsloginsepearte.getString("type", null);
        parentset = prefsloginsepearte.getString("parent", null);
        selectUsers = new ArrayList<SelectedUser>();
        othdatanew = new ArrayList<String>();

        prefs = getActivity().getSharedPreferences("yourPrefsKey",
                Context.MODE_PRIVATE);

        tranfercategory = (LinearLayout) rootView.findViewById(R.id.tranfercategory);
        owndataonly = new ArrayList<String>();
        trasnferdisdata = (AutoCompleteTextView) rootView.findViewById(R.id.trasnferdisdata);
        btn_clearfullfortrans = (ImageView) rootView.findViewById(R.id.btn_clearfullfortrans);
        btncleardistrans = (ImageView) rootView.findViewById(R.id.btn_clearfullfordistrans);
        trasnferownata = (AutoCompleteTextView) rootView.findViewById(R.id.trasnferownata);
        fullsubacclayoiut = (TextInputLayout) rootView.findViewById(R.id.fullsubacclayoiut);
        owndata = new ArrayList<String>();
        trasnferdistributor = (LinearLayout) rootView.findViewById(R.id.trasnferdistributor);
        paymentview = (TextView) rootView.findViewById(R.id.paymentview);
        appSharedPrefs = PreferenceManager
                .getDefaultSharedPreferences(getActivity());
        gson = new Gson();

        otherfilter = new ArrayList<String>();
        mListothfilter = new ArrayList<ReportOwnOth>();
        sublist = new ArrayList<String>();
        // A TypeToken keeps the generic element type, so Gson builds SelectedUser objects instead
        // of generic maps.
        type = new TypeToken<List<SelectedUser>>() {
        }.getType();
        // An empty default makes fromJson return null when nothing was saved; the null check below
        // keeps selectUsers empty in that case.
        String json = appSharedPrefs.getString("MyObject", "");
        carsList = gson.fromJson(json, type);
        othdatafilter = new ArrayList<String>();
        carslistfilterowndata = new ArrayList<ReportOwnOth>();

        // Replaces the list created above, so only this instance is used from here on.
        selectUsers = new ArrayList<>();
        if (carsList != null) {
            selectUsers.addAll(carsList);
        }


        mListforown = new ArrayList<ReportOwnOth>();
        othdata = new ArrayList<>();
        // The type field is reused to parse the report account list as ReportOwnOth objects.
        type = new TypeToken<List<ReportOwnOth>>() {
        }.getType();
        String jsoner = appSharedPrefs.getString("MyReport", "");
        // Each fromJson call builds new objects, so the two lists are independent even though they
        // come from the same string.
        carslistfilter = gson.fromJson(jsoner, type);
        carslistfilterowndata = gson.fromJson(jsoner, type);
        if (String.valueOf(typeid) != null) {
            // On a null or non-numeric typeset the exception is printed and typeid keeps its
            // default of 0.
            try {
                typeid = Integer.parseInt(typeset);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        // The full category list. Indexes matter, because the type-based trimming below removes
        // entries by position.
        cateogrynewone = new ArrayList<String>();
        cateogrynewone.add("Own Report");
        cateogrynewone.add("Sub Accounts");
        cateogrynewone.add("Own SubAccount Report");
        cateogrynewone.add("Other's SubAccount Report");
        owndatanew = new ArrayList<String>();
        mListoth = new ArrayList<ReportOwnOth>();
        resolver = getActivity().getContentResolver();
        numberEditText = (EditText) rootView.findViewById(R.id.transferreportmobnum);
        datepicker1 = (Button) rootView.findViewById(R.id.transferReportdatePick1);
        fromdate = (LinearLayout) rootView.findViewById(R.id.fromdate);
        stockfunction = (Spinner) rootView.findViewById(R.id.stockcategory);
        clearfortransfer = (ImageView) rootView.findViewById(R.id.clearfortransfer);
        transferreportmobnum = (EditText) rootView.findViewById(R.id.transferreportmobnum);
        todate = (LinearLayout) rootView.findViewById(R.id.todate);
        intakespinnerimage = (ImageView) rootView.findViewById(R.id.intakespinnerimage);
        subaccountdetails = (LinearLayout) rootView.findViewById(R.id.subaccdetails);
        number = (LinearLayout) rootView.findViewById(R.id.contactsnumber);
        datepicker2 = (Button) rootView.findViewById(R.id.transferReportdatePick2);
        contacts = (ImageView) rootView.findViewById(R.id.contacts);
        transferreport = (Button) rootView.findViewById(R.id.transferreportBtn);
        stockfunction = (Spinner) rootView.findViewById(R.id.stockcategory);
        // Timestamp in "yyyy/MM/dd HH:mm:ss" form; it is refreshed on every submit.
        timeStamp = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(Calendar.getInstance().getTime());

        // Account lists are built only for user types below 4. Type 4, or a type that cannot be
        // parsed, leaves mListoth and mListforown empty.
        try {
            if (Integer.parseInt(typeset) < 4) {
                if (carslistfilter != null) {
                    for (int i = 0; i < carslistfilter.size(); i++) {
                        // An rtype that is not a number throws here. The catch below ends both
                        // loops, and the lists keep what was added before that entry.
                        if (Integer.parseInt(carslistfilter.get(i).getRtype()) < 4) {
                            if (carslistfilter.get(i).getType().equalsIgnoreCase("Oth")) {
                                rmemid = carslistfilter.get(i).getRmemid();
                                rname = carslistfilter.get(i).getRname();
                                rparentvalue = carslistfilter.get(i).getRparent();
                                // Worked example: rname "Alpha", rmemid "M12" and rparent "M1"
                                // give "Alpha(M12)M1" in othdatanew and "Alpha(M12)" in
                                // othdatafilter. Only the memid and the name go into the
                                // ReportOwnOth; its other three fields are empty.
                                othdatanew.add(rname + "(" + rmemid + ")" + rparentvalue);
                                othdatafilter.add(rname + "(" + rmemid + ")");
                                othlistfor = new ReportOwnOth(rmemid, rname, "", "", "");
                                mListoth.add(othlistfor);
                            }
                        }

                    }
                    // Nested inside the check on carslistfilter, so own accounts are collected
                    // only when the report JSON was found.
                    if (carslistfilterowndata != null) {
                        for (int i = 0; i < carslistfilterowndata.size(); i++) {
                            if (carslistfilterowndata.get(i).getType().equalsIgnoreCase("Own")) {
                                if (Integer.parseInt(carslistfilterowndata.get(i).getRtype()) <= 3) {
                                    rmemid1 = carslistfilterowndata.get(i).getRmemid();
                                    rname1 = carslistfilterowndata.get(i).getRname();
                                    ownlistfor = new ReportOwnOth(rmemid1, rname1, "", "", "");
                                    mListforown.add(ownlistfor);
                                }
                            }
                        }
                    }
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // Distributor labels are sorted before being copied into othdata, so that list is
        // alphabetical.
        if (othdatafilter != null) {
            Collections.sort(othdatafilter, StringAscComparatorforoth);
        }
        if (owndataonly != null) {
            Collections.sort(owndataonly, StringAscComparator);
        }
        if (othdatafilter != null) {
            othdata.addAll(othdatafilter);
        }

        // owndata starts with a "Select" placeholder, followed by the sorted owndataonly entries.
        if (owndataonly != null) {
            owndata.add("Select");
            owndata.addAll(owndataonly);
        }


        subothervalue = new ArrayList<>();
        mainreposne = new ArrayList<>();
        paystyperesonse = new ArrayList<>();
        paystyperesonse.addAll(sublist);

        // Trims categories by user type. Type 2 keeps ["Own Report", "Sub Accounts"]. Type 1 keeps
        // ["Own Report", "Own SubAccount Report", "Other's SubAccount Report"]. Types 3 and 4 keep
        // all four but hide the category and account rows. A null or non-numeric typeset throws at
        // parseInt and leaves the list whole.
        try {
            if (Integer.parseInt(typeset) == 2) {
                // Index 3 is removed before index 2. Removing 2 first would shift "Other's
                // SubAccount Report" down to index 2 and then remove "Own SubAccount Report"'s
                // neighbour instead.
                cateogrynewone.remove(3);
                cateogrynewone.remove(2);

            } else if (typeset.equals("1")) {
                cateogrynewone.remove(1);
            } else if (typeset.equals("3")) {
                // The spinner is hidden but still has "Own Report" first and selected, so a submit
                // from a type 3 user takes the own-report path.
                subaccountdetails.setVisibility(View.GONE);
                tranfercategory.setVisibility(View.GONE);
                fromdate.setVisibility(View.VISIBLE);
                todate.setVisibility(View.VISIBLE);
            } else if (typeset.equals("4")) {
                subaccountdetails.setVisibility(View.GONE);
                tranfercategory.setVisibility(View.GONE);
                fromdate.setVisibility(View.VISIBLE);
                todate.setVisibility(View.VISIBLE);

            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }


        // First pair of clear listeners: this icon clears trasnferownata and the next clears
        // trasnferdisdata. Both are replaced near the end of this method.
        btncleardistrans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trasnferownata.setText("");
            }
        });

        btn_clearfullfortrans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trasnferdisdata.setText("");
            }
        });

        clearfortransfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                numberEditText.setText("");

            }
        });
        // The clear icon is shown only while its field has text, and is hidden again when the
        // field is emptied.
        trasnferownata.addTextChangedListener(new TextWatcher() {
                                                  @Override
                                                  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                                  }

                                                  @Override
                                                  public void onTextChanged(CharSequence s, int start, int before, int count) {
                                                      if (s.length() > 0) {
                                                          btn_clearfullfortrans.setVisibility(View.VISIBLE);
                                                      } else {
                                                          btn_clearfullfortrans.setVisibility(View.GONE);
                                                      }
                                                  }

                                                  @Override
                                                  public void afterTextChanged(Editable s) {

                                                  }
                                              }
        );

        trasnferdisdata.addTextChangedListener(new TextWatcher() {
                                                   @Override
                                                   public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                                   }

                                                   @Override
                                                   public void onTextChanged(CharSequence s, int start, int before, int count) {
                                                       if (s.length() > 0) {
                                                           btncleardistrans.setVisibility(View.VISIBLE);
                                                       } else {
                                                           btncleardistrans.setVisibility(View.GONE);
                                                       }
                                                   }

                                                   @Override
                                                   public void afterTextChanged(Editable s) {

                                                   }
                                               }
        );

        // Setting the adapter selects the first entry ("Own Report" in every trimmed list), which
        // fires onItemSelected once with that entry.
        payadapte = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_dropdown_item, cateogrynewone);
        stockfunction.setAdapter(payadapte);

        stockfunction.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View arg1, int arg2, long arg3) {
                if (parent.getSelectedItem().toString().equals("Select")) {
                    subaccountdetails.setVisibility(View.GONE);
                    fromdate.setVisibility(View.GONE);
                    todate.setVisibility(View.GONE);
                    number.setVisibility(View.GONE);
                    trasnferdistributor.setVisibility(View.GONE);
                } else if (parent.getSelectedItem().toString().equals("Own Report")) {
                    fromdate.setVisibility(View.VISIBLE);
                    todate.setVisibility(View.VISIBLE);
                    number.setVisibility(View.VISIBLE);
                    subaccountdetails.setVisibility(View.GONE);
                    trasnferdistributor.setVisibility(View.GONE);

                } else if (parent.getSelectedItem().toString().equals("Own SubAccount Report")) {
                    paymentview.setText("Sub Account List");
                    fullsubacclayoiut.setHint("Enter Own Sub Account Name or MemID");
                    trasnferdistributor.setVisibility(View.GONE);

                    owndataadpter = new ReportlistAdapterforown(getContext(), R.layout.reportlistowndata, R.id.iddata, R.id.namedata, mListforown);
                    trasnferownata.setText("");
                    trasnferownata.setAdapter(owndataadpter);
                    trasnferownata.setThreshold(1);

                    subaccountdetails.setVisibility(View.VISIBLE);
                    fromdate.setVisibility(View.VISIBLE);
                    todate.setVisibility(View.VISIBLE);


                } else if (parent.getSelectedItem().toString().equals("Sub Accounts")) {
                    paymentview.setText("Sub Account List");
                    trasnferdistributor.setVisibility(View.GONE);
                    owndataadpter = new ReportlistAdapterforown(getContext(), R.layout.reportlistowndata, R.id.iddata, R.id.namedata, mListforown);
                    trasnferownata.setText("");
                    trasnferownata.setAdapter(owndataadpter);
                    trasnferownata.setThreshold(1);

                    subaccountdetails.setVisibility(View.VISIBLE);
                    fromdate.setVisibility(View.VISIBLE);
                    todate.setVisibility(View.VISIBLE);
                } else if (parent.getSelectedItem().toString().equals("Other's SubAccount Report")) {
                    paymentview.setText("Select Distributor");
                    otheradapter = new ReportlistAdapterforother(getContext(), R.layout.reportlistotherdata, R.id.iddataother, R.id.namedataother, mListoth);
                    trasnferownata.setAdapter(otheradapter);
                    trasnferownata.setText("");
                    trasnferdisdata.setText("");
                    fullsubacclayoiut.setHint("Enter Distributor Name or MemID");
                    trasnferownata.setThreshold(1);

                    subaccountdetails.setVisibility(View.VISIBLE);
                    fromdate.setVisibility(View.VISIBLE);
                    todate.setVisibility(View.VISIBLE);
                    number.setVisibility(View.VISIBLE);


                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        // Runs when a suggestion is picked. For the own categories it only hides the distributor
        // row; otherwise it reads the distributor memid from the picked text and lists that
        // distributor's accounts in the second field.
        trasnferownata.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (trasnferownata.getText().toString().equals("Select")) {
                    autoformattext = "";
                } else if (trasnferownata.getText().toString().length() > 0 && stockfunction.getSelectedItem().toString().equals("Own SubAccount Report") || stockfunction.getSelectedItem().toString().equals(
                        "Sub Accounts")) {
                    trasnferdistributor.setVisibility(View.GONE);
                } else {

                    // Both filter lists are cleared, so each pick replaces the previous
                    // distributor's accounts rather than adding to them.
                    otherfilter.clear();
                    mListothfilter.clear();
                    autoformattext = trasnferownata.getText().toString();
                    Log.d("autofmat1", "" + autoformattext.substring(autoformattext.lastIndexOf("(")));
                    // The memid is the text after the last "(" with the brackets removed:
                    // "Alpha(M12)" becomes "(M12)", then "M12)", then "M12". Text with no "("
                    // makes lastIndexOf return -1, and substring(-1) throws
                    // StringIndexOutOfBoundsException.
                    String autoformat2 = autoformattext.substring(autoformattext.lastIndexOf("("));
                    Log.d("autoframt", "" + autoformat2);
                    String autoforamt3 = autoformat2.replace("(", "");
                    Log.d("autoframt", "" + autoforamt3);
                    autoformat4 = autoforamt3.replace(")", "");


                    // Only the label list gets the "Select" placeholder; mListothfilter, which
                    // feeds the adapter, does not.
                    otherfilter.add("Select");

                    if (Integer.parseInt(typeset) < 4) {

                        for (int i = 0; i < carslistfilter.size(); i++) {
                            // Matches on the parent field alone, across every entry in the report
                            // list and regardless of its "Own" or "Oth" type. For example, each
                            // entry whose rparent is "M12" is listed after "Alpha(M12)" is picked.
                            if ((carslistfilter.get(i).getRparent()).equals(autoformat4)) {
                                otherfiltermemid = carslistfilter.get(i).getRmemid();
                                otherfiltername = carslistfilter.get(i).getRname();
                                othlistforfilter = new ReportOwnOth(otherfiltermemid, otherfiltername, "", "", "");
                                otherfilter.add(otherfiltername + "(" + otherfiltermemid + ")");
                                mListothfilter.add(othlistforfilter);
                                Log.d("otheriflter", "" + otherfilter);
                            }
                        }

                        trasnferdistributor.setVisibility(View.VISIBLE);

                        otheradapterfilter = new ReportlistAdapterforother(getContext(), R.layout.reportlistotherdata, R.id.iddataother, R.id.namedataother, mListothfilter);
                        trasnferdisdata.setAdapter(otheradapterfilter);
                        // The second field needs two typed characters before it shows suggestions.
                        trasnferdisdata.setThreshold(2);
                    }

                }

            }
        });

        numberEditText.addTextChangedListener(new TextWatcher() {
                                                  @Override
                                                  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                                  }

                                                  @Override
                                                  public void onTextChanged(CharSequence s, int start, int before, int count) {
                                                      if (s.length() > 0) {
                                                          clearfortransfer.setVisibility(View.VISIBLE);
                                                      } else {
                                                          clearfortransfer.setVisibility(View.GONE);
                                                      }
                                                  }

                                                  @Override
                                                  public void afterTextChanged(Editable s) {

                                                  }
                                              }
        );

        // Captured once here; onResume and the submit handler reuse these values to reset the date
        // buttons.
        c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);
        // adding button click events
        datepicker1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                FromDatePickerDialog(v);

            }
        });

        // The contacts icon opens the searchable contact list; a pick fills the mobile number
        // field.
        contacts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                showchange();
            }
        });

        datepicker2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ToDatePickerDialog(v);

            }
        });

        // Validates the inputs for the selected category, saves them to reportprefs and starts
        // reportview. The validation messages are toasts, and nothing is saved until every check
        // passes.
        transferreport.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Refreshed so the saved time reflects the moment of submission rather than when
                // the form was created.
                timeStamp = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(Calendar.getInstance().getTime());

                // A user whose parsed type is 4 or more gets no branch here, so the button does
                // nothing for them.
                if (typeid < 4) {
                    if (stockfunction.getSelectedItem().toString().equals("Select")) {
                        Toast.makeText(getActivity().getApplicationContext(), "Select Category", Toast.LENGTH_SHORT).show();

                    } else if (stockfunction.getSelectedItem().toString().equals("Own Report")) {
                        // The date buttons are filled with today's date in onResume, so these
                        // checks fail only if a button's text was cleared.
                        if (datepicker1.getText().toString().trim().equals("")) {
                            Toast.makeText(getActivity().getApplicationContext(), "Select From Date", Toast.LENGTH_SHORT).show();

                        } else if (datepicker2.getText().toString().trim().equals("")) {
                            Toast.makeText(getActivity().getApplicationContext(), "Select To Date", Toast.LENGTH_SHORT).show();

                        } else {
                            // Writes the keys the report reads. AUTOTEXT is written empty because
                            // this category has no account selection.
                            SharedPreferences prefs = getActivity().getSharedPreferences(reportprefs, Context.MODE_PRIVATE);
                            SharedPreferences.Editor edit = prefs.edit();
                            edit.putString("NUMBER", MTTransferReport.numberEditText.getText().toString());
                            edit.putString("FROMDATE", MTTransferReport.datepicker1.getText().toString());
                            edit.putString("TODATE", MTTransferReport.datepicker2.getText().toString());
                            edit.putString("AUTOTEXT", "");
                            edit.putString("TYPE", typeselect);
                            edit.putString("Time", timeStamp);
                            // commit writes synchronously, so the values are saved before the
                            // report activity is started.
                            edit.commit();
                            // Resets the number and both dates to today's date, so the form is
                            // ready when the user returns.
                            MTTransferReport.numberEditText.setText("");
                            MTTransferReport.datepicker1.setText(year + "-" + (month + 1) + "-" + day);
                            MTTransferReport.datepicker2.setText(year + "-" + (month + 1) + "-" + day);

                            Intent report = new Intent(getActivity(), reportview);
                            startActivity(report);
                        }
                    } else if (stockfunction.getSelectedItem().toString().equals("Own SubAccount Report") || stockfunction.getSelectedItem().toString().equals(
                            "Sub Accounts")) {

                        if (datepicker1.getText().toString().trim().equals("")) {
                            Toast.makeText(getActivity().getApplicationContext(), "Select From Date", Toast.LENGTH_SHORT).show();

                        } else if (datepicker2.getText().toString().trim().equals("")) {
                            Toast.makeText(getActivity().getApplicationContext(), "Select To Date", Toast.LENGTH_SHORT).show();

                        } else {


                            // An empty field, or the "Select" placeholder, counts as no account
                            // chosen.
                            if (trasnferownata.getText().toString().equals("Select") || trasnferownata.getText().toString().equals("")) {
                                Toast.makeText(getActivity().getApplicationContext(), "Please Enter OwnSubAccount Name or MemID ", Toast.LENGTH_SHORT).show();

                            } else {
                                // Text without both brackets, such as a partly typed name, is
                                // rejected with a toast. This check also keeps the substring below
                                // from failing.
                                if (trasnferownata.getText().toString().contains("(") && trasnferownata.getText().toString().contains(")")) {

                                    autoformattext = trasnferownata.getText().toString();
                                    Log.d("autofmat1", "" + autoformattext.substring(autoformattext.lastIndexOf("(")));
                                    String autoformat2 = autoformattext.substring(autoformattext.lastIndexOf("("));
                                    Log.d("autoframt", "" + autoformat2);
                                    String autoforamt3 = autoformat2.replace("(", "");
                                    Log.d("autoframt", "" + autoforamt3);
                                    autoformat4 = autoforamt3.replace(")", "");
                                    Log.d("auotformatstring", "" + autoformat4);

                                    SharedPreferences prefs = getActivity().getSharedPreferences(reportprefs, Context.MODE_PRIVATE);
                                    SharedPreferences.Editor edit = prefs.edit();
                                    edit.putString("NUMBER", MTTransferReport.numberEditText.getText().toString());
                                    edit.putString("FROMDATE", MTTransferReport.datepicker1.getText().toString());
                                    edit.putString("TODATE", MTTransferReport.datepicker2.getText().toString());
                                    // Only the memid is saved, for example "M12" from
                                    // "Alpha(M12)".
                                    edit.putString("AUTOTEXT", autoformat4);
                                    edit.putString("TYPE", typeselect);
                                    edit.commit();
                                    MTTransferReport.numberEditText.setText("");
                                    MTTransferReport.datepicker1.setText(year + "-" + (month + 1) + "-" + day);
                                    MTTransferReport.datepicker2.setText(year + "-" + (month + 1) + "-" + day);

                                    // The fields are cleared after the report starts. Returning to
                                    // this fragment runs onResume, which puts today's date back
                                    // into both date buttons.
                                    Intent report = new Intent(getActivity(), reportview);
                                    startActivity(report);
                                    MTTransferReport.numberEditText.setText("");
                                    MTTransferReport.datepicker1.setText("");
                                    MTTransferReport.datepicker2.setText("");
                                    // Index 0 is "Own Report" in every trimmed category list.
                                    stockfunction.setSelection(0);

                                } else {
                                    Toast.makeText(getActivity(), "Please Select Valid Sub Account", Toast.LENGTH_SHORT).show();

                                }

                            }
                        }
                    } else if (stockfunction.getSelectedItem().toString().equals("Other's SubAccount Report")) {


                        // Needs a distributor in the first field and a sub account in the second.
                        // Only the memid from the second field is saved.
                        if (datepicker1.getText().toString().trim().equals("")) {
                            Toast.makeText(getActivity().getApplicationContext(), "Select From Date", Toast.LENGTH_SHORT).show();

                        } else if (datepicker2.getText().toString().trim().equals("")) {
                            Toast.makeText(getActivity().getApplicationContext(), "Select To Date", Toast.LENGTH_SHORT).show();

                        } else {


                            if (trasnferownata.getText().toString().equals("Select") || trasnferownata.getText().toString().equals("")) {
                                Toast.makeText(getActivity().getApplicationContext(), "Please Select Distributor Name or MemID  ", Toast.LENGTH_SHORT).show();

                            } else {
                                if (trasnferdisdata.getText().toString().equals("Select") || trasnferdisdata.getText().toString().equals("")) {
                                    Toast.makeText(getActivity().getApplicationContext(), "Please Enter Name or MemID ", Toast.LENGTH_SHORT).show();

                                } else {

                                    if (trasnferdisdata.getText().toString().contains("(") && trasnferdisdata.getText().toString().contains(")")) {

                                        trasnferdisfinal1 = trasnferdisdata.getText().toString();
                                        Log.d("autofmat1", "" + trasnferdisfinal1.substring(trasnferdisfinal1.lastIndexOf("(")));
                                        String autoformat2 = trasnferdisfinal1.substring(trasnferdisfinal1.lastIndexOf("("));
                                        Log.d("autoframt", "" + autoformat2);
                                        String autoforamt3 = autoformat2.replace("(", "");
                                        Log.d("autoframt", "" + autoforamt3);
                                        trasnferdisfinal2 = autoforamt3.replace(")", "");
                                        Log.d("textdata", "" + trasnferdisfinal2);


                                        SharedPreferences prefs = getActivity().getSharedPreferences(reportprefs, Context.MODE_PRIVATE);
                                        SharedPreferences.Editor edit = prefs.edit();
                                        edit.putString("NUMBER", MTTransferReport.numberEditText.getText().toString());
                                        edit.putString("FROMDATE", MTTransferReport.datepicker1.getText().toString());
                                        edit.putString("TODATE", MTTransferReport.datepicker2.getText().toString());
                                        edit.putString("AUTOTEXT", trasnferdisfinal2);
                                        // Here TYPE holds the user type from the login
                                        // preferences.
                                        edit.putString("TYPE", typeset);
                                        edit.putString("TIME", timeStamp);
                                        edit.commit();
                                        // Only the number is cleared; the dates, the category and
                                        // both account fields keep their values.
                                        MTTransferReport.numberEditText.setText("");

                                        Intent report = new Intent(getActivity(),reportview);
                                        startActivity(report);

                                    } else {
                                        Toast.makeText(getActivity(), "Please Select Valid Sub Account", Toast.LENGTH_SHORT).show();

                                    }
                                }


                            }
                        }
                    }
                }

            }
        });

        // Tapping a field also refreshes its clear icon, in case the text changed without the
        // watcher reacting.
        trasnferownata.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (trasnferownata.getText().toString().length() > 0) {
                        btn_clearfullfortrans.setVisibility(View.VISIBLE);
                    }else{
                        btn_clearfullfortrans.setVisibility(View.GONE);
                    }
                }
            });

        trasnferdisdata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (trasnferdisdata.getText().toString().length() > 0) {
                    btncleardistrans.setVisibility(View.VISIBLE);
                }else{
                    btncleardistrans.setVisibility(View.GONE);
                }
            }
        });


        // A view keeps only one click listener, so these replace the pair set earlier. From here
        // on, each clear icon empties the field whose text controls its visibility.
        btn_clearfullfortrans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trasnferownata.setText("");
            }
        });

        btncleardistrans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trasnferdisdata.setText("");
            }
        });

        return rootView;
    }

    /**
     * Shows a dialog listing the entries from Sessiondata.getSubaccforno(). Typing in the search
     * box filters the list through ArrayAdapter's filter, and picking a row closes the dialog.
     */
    public void showstatusliabilechange() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.fragment_liability);

        dialog.setTitle("Pick your selection");
        dialog.setCancelable(true);
        // A new list is built on each call, so entries from an earlier call are not carried over.
        subdatavalues = new ArrayList<>();
        subdatavalues.addAll(Sessiondata.getInstance().getSubaccforno());
        // The adapter is created without data, and addAll fills it from the copied list.
        adapterfordialog = new ArrayAdapter(getActivity(), android.R.layout.simple_list_item_1);
        adapterfordialog.addAll(subdatavalues);

        final ListView liability = (ListView) dialog.findViewById(R.id.listviewliability);
        inputSearch = (EditText) dialog.findViewById(R.id.inputSearch);
        liability.setAdapter(adapterfordialog);
        liability.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                String dataitemlist = liability.getItemAtPosition(arg2).toString();
                dialog.dismiss();

            }
        });

        inputSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2,
                                      int arg3) {
                // When user changed the Text
                adapterfordialog.getFilter().filter(cs);
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });

        dialog.show();
    }

    /**
     * Same dialog as above, listing the entries from Sessiondata.getSubaacforname11(). Those
     * entries are added to subothervalue, a field created in onCreateView.
     */
    public void showstatusliabilechangeforother() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.fragment_liability);

        dialog.setTitle("Pick your selection");
        dialog.setCancelable(true);
        subothervalue.addAll(Sessiondata.getInstance().getSubaacforname11());
        adanewother = new ArrayAdapter(getActivity(), android.R.layout.simple_list_item_1);
        adanewother.addAll(subothervalue);

        final ListView liability = (ListView) dialog.findViewById(R.id.listviewliability);
        inputSearch = (EditText) dialog.findViewById(R.id.inputSearch);
        liability.setAdapter(adanewother);
        liability.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                String dataitemlist = liability.getItemAtPosition(arg2).toString();
                dialog.dismiss();

            }
        });

        inputSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2,
                                      int arg3) {
                // When user changed the Text
                adanewother.getFilter().filter(cs);
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });

        dialog.show();
    }


    /**
     * Shown through the child fragment manager; the From and To pickers both use the tag
     * "datePicker".
     */
    public void FromDatePickerDialog(View v) {
        DialogFragment newFragment = new FromDatePickerFragment();
        newFragment.show(getChildFragmentManager(), "datePicker");
    }

    public void ToDatePickerDialog(View v) {
        DialogFragment newFragment = new ToDatePickerFragment();
        newFragment.show(getChildFragmentManager(), "datePicker");
    }


    /**
     * Static nested class with no outer reference, so the framework can recreate it. It reaches
     * the form only through the static datepicker1 button.
     */
    public static class FromDatePickerFragment extends DialogFragment
            implements DatePickerDialog.OnDateSetListener {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current date as the default date in the picker
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            // Create a new instance of DatePickerDialog and return it
            DatePickerDialog dialog = new DatePickerDialog(getActivity(), this, year, month, day);
            return dialog;
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // The text is not zero-padded, so single-digit months and days are written with one
            // digit. One is added to the zero-based month.
            datepicker1.setText(year + "-" + (month + 1) + "-" + day);
        }
    }

    /**
     * Same as the From picker, except that the chosen date goes into datepicker2.
     */
    public static class ToDatePickerFragment extends DialogFragment
            implements DatePickerDialog.OnDateSetListener {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current date as the default date in the picker
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);


            // Create a new instance of DatePickerDialog and return it
            DatePickerDialog dialog = new DatePickerDialog(getActivity(), this, year, month, day);
            return dialog;
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // Same unpadded year-month-day text as the From picker.
            datepicker2.setText(year + "-" + (month + 1) + "-" + day);
        }
    }


    /**
     * Builds and shows an AlertDialog holding the contact list and a SearchView; selectUsers
     * supplies the rows.
     */
    private void showchange() {

      // A new adapter is built on each call, so rows LoadContact has added to selectUsers appear.
      adapter = new SelectedUserAdapter(selectUsers,getActivity());


           AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                    // Inflated with a null root because the dialog supplies the parent view.
                    View dialogView = getActivity().getLayoutInflater().inflate(R.layout.listview, null);
                    alertDialogBuilder.setView(dialogView);
                     listadata = (ListView) dialogView.findViewById(R.id.contacts_list);
                      search = (SearchView)dialogView.findViewById(R.id.searchView);
                    listadata.setAdapter(adapter);

                     search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                       @Override
                         public boolean onQueryTextSubmit(String arg0) {
                            // Returning false leaves the submit action to the SearchView's default
                            // handling.
                            return false;
                         }
                          @Override
                        public boolean onQueryTextChange(String arg0) {

                            // Each text change filters the list in place through the adapter.
                            adapter.filter(arg0);
                            return false;
                          }
                         });
                    listadata.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            Log.e("search", "here---------------- listener");
                            // The row is read from selectUsers by the clicked position.
                            SelectedUser data = selectUsers.get(i);
                            Log.d("i values", "" + data.getPhone());
                            String temp_num_format = data.getPhone();
                            // Removes brackets, dashes and spaces, so "+91 (98) 765-43210" becomes
                            // "+919876543210" and then "9876543210". A ten-digit local number that
                            // begins with 91 is kept whole.
                            String format4 = temp_num_format.replace("(", "").replace(")", "").replace("-", "").replace(" ", "");

                            // strip the country code prefix only
                            if (format4.startsWith("+91")) {
                                format5 = format4.substring(3);
                            } else if (format4.startsWith("91") && format4.length() > 10) {
                                format5 = format4.substring(2);
                            } else {
                                // Numbers with any other prefix, such as a leading 0, are kept
                                // unchanged.
                                format5 = format4;
                            }

                            Log.d("formatfirst", "" + format5);
                            // The cleaned number goes into the mobile number field, which the
                            // submit handler saves as NUMBER.
                            numberEditText.setText(format5);
                            // alertDialog is assigned further down, before show(), so it is set by
                            // the time any row can be clicked.
                            alertDialog.dismiss();
                        }
                    });

            listadata.setFastScrollEnabled(true);

            // Kept in a field so the row click listener above can dismiss it.
            alertDialog = alertDialogBuilder.create();
            alertDialog.setCancelable(true);
            alertDialog.show();
        }





    /**
     * Runs on first display and after returning from the report. It resets both dates to today's
     * date and hides the second account row.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Hidden so the second account field reappears only after a distributor is picked again.
        trasnferdistributor.setVisibility(View.GONE);
        // The year, month and day are the values captured in onCreateView; they are not read again
        // here.
        datepicker1.setText(year + "-"
                + (month + 1) + "-" + day);
        datepicker2.setText(year + "-"
                + (month + 1) + "-" + day);

    }


    /**
     * Reads each row of the phones cursor into a SelectedUser on a background thread, appends it
     * to selectUsers, then reopens the contact picker on the UI thread.
     */
    class LoadContact extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Cancelable, so the user can dismiss the wait message.
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please wait while Loading contacts...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(true);
            pDialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // When the cursor is null nothing is added and only a log line is written.
            if (phones != null) {
                Log.e("count", "" + phones.getCount());
                if (phones.getCount() == 0) {
                    Toast.makeText(getActivity(), "No contacts in your contact list.", Toast.LENGTH_LONG).show();
                }
                // moveToNext starts before the first row and returns false after the last, so each
                // row is visited once.
                while (phones.moveToNext()) {
                    // Stays null when the contact has no thumbnail URI or the bitmap cannot be
                    // read.
                    Bitmap bit_thumb = null;
                    String id = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
                    String name = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                    String phoneNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    String EmailAddr = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE));
                    String image_thumb = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_THUMBNAIL_URI));

                    try {
                        if (image_thumb != null) {
                            // A failed read is printed and the contact is still added, without a
                            // thumbnail.
                            bit_thumb = MediaStore.Images.Media.getBitmap(resolver, Uri.parse(image_thumb));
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
                    // Added after the rows loaded from the "MyObject" JSON.
                    selectUsers.add(selectUser);

                }

            } else {
                Log.e("Cursor close 1", "----------------");
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The progress dialog is closed before the picker opens.
            pDialog.dismiss();

            adapter = new SelectedUserAdapter(selectUsers, getActivity());
            // showchange builds its own adapter from selectUsers, so the list it shows includes
            // the rows just added.
            showchange();

        }

    }

}
