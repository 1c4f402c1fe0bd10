/*
 * Builds the form that requests a money full statement and hands the request to a separate viewer
 * screen. onCreateView reads the login profile from the "LOGIN" preferences and decodes two Gson
 * lists from the default preferences: stored contacts under "MyObject" and report accounts under
 * "MyReport". From these it fills a category spinner trimmed by user type, plus autocomplete lists
 * of own sub accounts, distributors and a distributor's sub accounts. On the report click the
 * chosen dates, number and extracted member id are written to the statementprefs file before
 * statementview is started. The date buttons and number field are static, so the nested date
 * picker fragments and the contact picker write straight into whichever views onCreateView last
 * assigned.
 */
package com.sydalor;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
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
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

/**
 * Keeps the whole form's state in fields. onCreateView fills the lists and views once, and its
 * listeners, showchange and onResume read those same fields later, so none of them work before
 * onCreateView has run.
 */
public class MTFullStatementFragment extends Fragment {
    Date date;
    DateFormat dateFormat;
    /**
     * The *set strings come straight from the "LOGIN" preferences and stay null when a key is
     * absent. typevakue records the label last picked in the category spinner.
     */
    String mobileset, balanceset, nameset, idset, typeset, parentset, typevakue;
    private ProgressDialog pDialog;
    ListView listadata;
    SearchView search;
    Cursor phones, email;
    ContentResolver resolver;
    EditText inputSearch;
    SelectedUserAdapter adapter;
    AlertDialog alertDialog;
    Button rechargereport;
    /**
     * The date buttons and number field are static so the static picker fragments below can set
     * their text without holding a reference to this fragment.
     */
    static Button datepicker1;
    static Button datepicker2;
    static EditText numberEditText;
    /**
     * The preferences the form writes and the viewer that reads them; FullStatement, the Report
     * screen's tab, sets "FULLSTATEMENT" and FullStatementViewTable.
     */
    String statementprefs = "FULLSTATEMENTMONEY";
    /**
     * The activity the report button starts after the request keys have been committed to
     * statementprefs.
     */
    Class<?> statementview = MtFulstatementView.class;
    /**
     * Times of day formatted as HH:mm:ss from the Date taken when the view was created.
     */
    String datecheck, datecheck1;
    /**
     * Parsed from typeset. It keeps its default 0 when parsing fails, which sends the report
     * button down the category-based path for types below 4.
     */
    int typeid;
    LinearLayout number;
    Gson gson;
    Spinner subaaclist, intakespinner, fullstatedistributor;
    /**
     * Contacts decoded from the "MyObject" preference. They seed selectUsers, the list the contact
     * picker shows.
     */
    List<SelectedUser> carsList;
    Type type;
    LinearLayout fullstatementcategory;
    ArrayAdapter<String> othdatnew, distributorname, owndatnew, subdatalistvalues, subaclistdapat, subothadapt;
    ArrayList<String> owndatanew, othdatafilter, othdata, cateogrynew, owndata, suboth, subacclistdata, othdatanew, otherfilter;
    ArrayList<String> subdatavalues = new ArrayList<String>();
    List<String> sampleoth, samplecateogry;
    SharedPreferences prefsloginsepearte, prefs;
    SharedPreferences appSharedPrefs;
    String rmemid, rname, rparentvalue, rmemid1, rname1;
    ArrayAdapter<String> adapterfordialog;
    /**
     * mList holds the entries whose type is "Own", for the sub-account autocomplete. mListoth
     * holds the entries whose rtype is below 4, for the distributor autocomplete.
     */
    List<ReportOwnOth> mList, mListoth;
    /**
     * carslistfilter and carslistfilternew are two separate decodes of the same "MyReport" JSON.
     * mListothfilter holds the sub accounts of the distributor currently picked.
     */
    ArrayList<ReportOwnOth> carslistfilter, carslistfilternew, mListothfilter;
    ReportlistAdapterforown owndataadpter;
    ReportOwnOth othlistforfilter;
    ReportOwnOth othlistfor, ownlistfor;
    ReportlistAdapterforother otheradapter, otheradapterfilter;
    List<ReportListOtherdata> mlistother;
    Calendar c;
    String returnString, otherfiltername, otherfiltermemid;
    int position;
    /**
     * Backing list of the contact picker; its item click reads from it by the clicked position.
     */
    ArrayList<SelectedUser> selectUsers;
    String noval;
    SelectedUser obj;
    TextInputLayout fulldis, fullsubacclayoiut;
    LinearLayout autocompletetextview;
    LinearLayout fromdate, todate, fulldistributornew;
    List<SelectedUser> temp;
    Set<String> setcateogry;
    Set<String> set;
    Set<String> setoth;
    AutoCompleteTextView ldictriutor, subacctypeslistvalues;
    ImageView contacts, intakespinnerimage, btncleardis, btnclearfull;
    ImageButton id_search_button;
    AutoCompleteTextView lName;
    int year;
    int month;
    String autoforamtfinaldis, autoformat4, autoformattext, autoformattextfordistributpr;
    int day;
    TextView fullpayment;
    JSONObject json_data;
    String timeStamp;
    DateFormat df;
    Date dateobj;
    String format5;

    /**
     * Orders strings ignoring case, so "alpha" sorts before "Beta", which a plain compareTo would
     * put after it.
     */
    public static Comparator<String> StringAscComparator = new Comparator<String>() {

        public int compare(String app1, String app2) {
            String stringName1 = (String) app1;
            String stringName2 = (String) app2;

            return stringName1.compareToIgnoreCase(stringName2);
        }
    };


    /**
     * Same case-insensitive order, used to sort the distributor labels before they follow the
     * "Select" placeholder.
     */
    public static Comparator<String> StringAscComparatorforoth = new Comparator<String>() {

        public int compare(String app1, String app2) {
            String stringName1 = (String) app1;
            String stringName2 = (String) app2;

            return stringName1.compareToIgnoreCase(stringName2);
        }
    };


    /**
     * Same case-insensitive ordering as the two comparators above.
     */
    public static Comparator<String> StringsubComparatorforoth = new Comparator<String>() {

        public int compare(String app1, String app2) {
            String stringName1 = (String) app1;
            String stringName2 = (String) app2;


            return stringName1.compareToIgnoreCase(stringName2);

        }
    };


    ProgressDialog progressDialog;

    /**
     * Background Async Task to load the device contacts
     */
    class LoadContact extends AsyncTask<Void, Void, Void> {

        /**
         * Before starting background thread
         * Show Progress Dialog
         */
        @Override
        protected void onPreExecute() {
            // The dialog is cancelable, so the user can dismiss it while the cursor is still being
            // read; onPostExecute still dismisses it and opens the picker.
            super.onPreExecute();
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please wait while Loading contacts...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(true);
            pDialog.show();
        }

        /**
         * reading all contacts from the cursor
         */
        protected Void doInBackground(Void... arg0) {

            // Walks the phones cursor row by row, building one SelectedUser per phone row. A
            // contact with several numbers therefore appears once per number.
            if (phones != null) {
                Log.e("count", "" + phones.getCount());
                if (phones.getCount() == 0) {
                    Toast.makeText(getActivity(), "No contacts in your contact list.", Toast.LENGTH_LONG).show();
                }

                while (phones.moveToNext()) {
                    Bitmap bit_thumb = null;
                    // Column indexes are looked up again on every row. getColumnIndex returns -1
                    // for a column the cursor lacks.
                    String id = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
                    String name = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                    String phoneNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));

                    String phoneType = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE));
                    String image_thumb = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_THUMBNAIL_URI));

                    try {
                        if (image_thumb != null) {
                            // Loads the full thumbnail bitmap through the content resolver. An
                            // IOException is only logged, so the row is still added, with a null
                            // thumb.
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
                    // The contact id is stored in the email slot of SelectedUser; the phone slot
                    // holds the raw, unformatted number.
                    selectUser.setEmail(id);

                    // Appends to selectUsers, so loaded contacts follow the entries already copied
                    // from the "MyObject" preference.
                    selectUsers.add(selectUser);

                }

            } else {
                Log.e("Cursor close 1", "----------------");
            }
            return null;
        }

        /**
         * After completing background task
         * show the contact picker
         **/
        protected void onPostExecute(Void file_url) {
            super.onPostExecute(file_url);
            // closing progress dialog
            pDialog.dismiss();
            // showchange builds its own adapter over selectUsers, so the picker shows the list as
            // it stands after loading.
            adapter = new SelectedUserAdapter(selectUsers, getActivity());
            showchange();
        }
    }

    /**
     * Fragment has no key callback of its own, so this runs only when something calls it. A first
     * back press (repeat count 0) sends the whole task to the background instead of finishing, and
     * every other key is passed to the activity.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            getActivity().moveTaskToBack(true);
            return true;
        }
        return getActivity().onKeyDown(keyCode, event);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflated before the try, so the method returns this view even when setup fails partway.
        View rootView = inflater.inflate(R.layout.full_statement, container, false);

        // All setup runs in one try. An exception at any step skips every later step, including
        // the listener wiring, and the view is still returned.
        try {

            // Login profile fields. Each getString returns null when its key is missing.
            prefsloginsepearte = getActivity().getSharedPreferences("LOGIN", getActivity().MODE_PRIVATE);

            nameset = prefsloginsepearte.getString("name", null);
            balanceset = prefsloginsepearte.getString("balance", null);
            mobileset = prefsloginsepearte.getString("mobile", null);
            idset = prefsloginsepearte.getString("id", null);
            typeset = prefsloginsepearte.getString("type", null);


            fullstatementcategory = (LinearLayout) rootView.findViewById(R.id.fullstatementcategory);


            prefs = this.getActivity().getSharedPreferences("yourPrefsKey", getActivity().MODE_PRIVATE);
            fullsubacclayoiut = (TextInputLayout) rootView.findViewById(R.id.fullsubacclayoiut);

            // Created once here; the autocomplete item click clears and refills this same list in
            // place.
            mListothfilter = new ArrayList<ReportOwnOth>();

            lName = (AutoCompleteTextView) rootView.findViewById(R.id.lNamefull);
            ldictriutor = (AutoCompleteTextView) rootView.findViewById(R.id.ldistributor);
            btncleardis = (ImageView) rootView.findViewById(R.id.btn_cleardisfull);
            btnclearfull = (ImageView) rootView.findViewById(R.id.btn_clearfull);

            // The category labels are matched by exact text in the spinner listener and the report
            // click, so a label change must be made in all three places. Their order also matters
            // to the index-based removals below.
            otherfilter = new ArrayList<String>();
            subacclistdata = new ArrayList<String>();
            cateogrynew = new ArrayList<String>();
            cateogrynew.add("Own Report");
            cateogrynew.add("Sub Accounts");
            cateogrynew.add("Own SubAccount Report");
            cateogrynew.add("Other's SubAccount Report");

            fullpayment = (TextView) rootView.findViewById(R.id.fullpayment);
            // Integer.parseInt throws NumberFormatException for a null or non-numeric typeset,
            // which is caught here and leaves typeid at 0.
            if (String.valueOf(typeid) != null) {
                try {
                    typeid = Integer.parseInt(typeset);

                } catch (NumberFormatException nfe1) {
                    nfe1.printStackTrace();
                }
            }
            // "Select" is added first so it stays at index 0 when the sorted names are appended.
            owndata = new ArrayList<String>();
            owndata.add("Select");

            fulldistributornew = (LinearLayout) rootView.findViewById(R.id.fulldistributornew);

            // The default preferences hold the contact and report lists as Gson JSON strings.
            appSharedPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
            gson = new Gson();
            // The TypeToken subclass keeps the generic List<SelectedUser> type, which Gson needs
            // to build SelectedUser elements rather than maps.
            type = new TypeToken<List<SelectedUser>>() {
            }.getType();
            // A missing key yields "", which Gson decodes to null, hence the null check on
            // carsList before it is copied.
            String json = appSharedPrefs.getString("MyObject", "");

            if (json != null) {
                carsList = gson.fromJson(json, type);
            }
            othdatanew = new ArrayList<String>();

            mListoth = new ArrayList<ReportOwnOth>();
            mList = new ArrayList<ReportOwnOth>();
            owndatanew = new ArrayList<String>();

            // The shared type field is reassigned, so from here on it describes a
            // List<ReportOwnOth>.
            type = new TypeToken<List<ReportOwnOth>>() {
            }.getType();
            String jsoner = appSharedPrefs.getString("MyReport", "");

            if (jsoner != null) {
                // Decoding twice gives two independent lists. The two loops below scan them
                // separately.
                carslistfilter = gson.fromJson(jsoner, type);
                carslistfilternew = gson.fromJson(jsoner, type);
            }

            othdatafilter = new ArrayList<String>();

            // Seeded with the stored contacts; LoadContact appends to this same list.
            selectUsers = new ArrayList<SelectedUser>();

            if(carsList!=null)
            {
                selectUsers.addAll(carsList);
            }

            othdata = new ArrayList<String>();
            othdata.add("Select");
            try {
                // The account lists are built only for types below 4. A null or non-numeric
                // typeset throws here, is caught below, and leaves all of them empty.
                if (Integer.parseInt(typeset) < 4) {
                    if (carslistfilter != null) {

                        for (int i = 0; i < carslistfilter.size(); i++) {

                            // rtype must parse as an integer. A non-numeric rtype throws, ends
                            // this loop early and skips the "Own" scan that follows.
                            if(Integer.parseInt(carslistfilter.get(i).getRtype())<4) {
                                rmemid = carslistfilter.get(i).getRmemid();
                                rname = carslistfilter.get(i).getRname();
                                rparentvalue = carslistfilter.get(i).getRparent();
                                // For rname "Shop", memid "M12" and parent "P3", othdatanew gets
                                // "Shop(M12)P3" and othdatafilter gets "Shop(M12)".
                                othdatanew.add(rname + "(" + rmemid + ")" + rparentvalue);
                                othdatafilter.add(rname + "(" + rmemid + ")");
                                // Only the member id and name are filled; the last three fields
                                // are empty strings. mListoth feeds the distributor autocomplete.
                                othlistfor = new ReportOwnOth(rmemid, rname, "", "", "");
                                mListoth.add(othlistfor);
                            }
                        }

                        if (carslistfilternew != null) {
                            for (int i = 0; i < carslistfilternew.size(); i++) {

                                // The match ignores case, so "own" and "OWN" also qualify. A null
                                // type would throw from equalsIgnoreCase.
                                if (carslistfilternew.get(i).getType().equalsIgnoreCase("Own")) {
                                    rmemid1 = carslistfilternew.get(i).getRmemid();
                                    rname1 = carslistfilternew.get(i).getRname();

                                    // Every "Own" entry found is added to mList, which backs the
                                    // sub-account autocomplete.
                                    ownlistfor = new ReportOwnOth(rmemid1, rname1, "", "", "");
                                    mList.add(ownlistfor);
                                }


                            }
                        }

                    }


                }
            } catch (NumberFormatException nfe1) {
                nfe1.printStackTrace();
            }


            if (othdatafilter != null) {
                // Sorting happens before the lists are appended after their "Select" placeholders,
                // so the placeholder stays first.
                Collections.sort(othdatafilter, StringAscComparatorforoth);

            }
            if (owndatanew != null) {
               Collections.sort(owndatanew, StringAscComparator);
            }

            if (othdatafilter != null) {
                othdata.addAll(othdatafilter);
            }
            if (owndatanew != null) {
                owndata.addAll(owndatanew);
            }

            // Used by LoadContact to load contact thumbnails.
            resolver = getActivity().getContentResolver();

            suboth = new ArrayList<String>();

            df = new SimpleDateFormat("HH:mm:ss");

            dateobj = new Date();

            // init the date picker and time
            dateFormat = new SimpleDateFormat("HH:mm:ss");
            date = new Date();

            // Captures the creation time once; date is not refreshed later, so later formats of it
            // give this same time.
            datecheck = dateFormat.format(date);
            // These assignments overwrite the static fields, so the picker fragments write into
            // the views of the latest inflation.
            numberEditText = (EditText) rootView.findViewById(R.id.fullstatementmobilenum);
            datepicker1 = (Button) rootView.findViewById(R.id.fullstatementdatePick1);
            fromdate = (LinearLayout) rootView.findViewById(R.id.fromdate);
            todate = (LinearLayout) rootView.findViewById(R.id.todate);
            id_search_button = (ImageButton) rootView.findViewById(R.id.id_search_button);
            number = (LinearLayout) rootView.findViewById(R.id.number);


            intakespinnerimage = (ImageView) rootView.findViewById(R.id.intakespinnerimage);


            datepicker2 = (Button) rootView.findViewById(R.id.fullstatementdatePick2);
            contacts = (ImageView) rootView.findViewById(R.id.contacts);
            subaaclist = (Spinner) rootView.findViewById(R.id.subacctypes);
            autocompletetextview = (LinearLayout) rootView.findViewById(R.id.autocompletetextview);


            // Removes by index in descending order so the first removal does not shift the second.
            // Type "3" keeps ["Own Report", "Sub Accounts"], and types below 3 lose only "Sub
            // Accounts". Type "4" hides the category and name fields and shows the dates. Higher
            // types keep all four labels.
            if (typeset.equals("3")) {
                cateogrynew.remove(3);
                cateogrynew.remove(2);
            } else if (Integer.parseInt(typeset) < 3) {
                cateogrynew.remove(1);
            } else if (typeset.equals("4")) {
                autocompletetextview.setVisibility(View.GONE);
                fullstatementcategory.setVisibility(View.GONE);
                fromdate.setVisibility(View.VISIBLE);
                todate.setVisibility(View.VISIBLE);
            }

            // The spinner selects its first label by default, so a category is chosen as soon as
            // the list is shown.
            subaclistdapat = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_dropdown_item_1line, cateogrynew);
            subaaclist.setAdapter(subaclistdapat);

            // The date is captured once at view creation; onResume rebuilds the button text from
            // these same fields.
            c = Calendar.getInstance();
            year = c.get(Calendar.YEAR);
            month = c.get(Calendar.MONTH);
            day = c.get(Calendar.DAY_OF_MONTH);
            // Calendar.MONTH is zero-based, hence month+1. Numbers are not padded, so the fifth of
            // January shows as "Y-1-5".
            datepicker1.setText(new StringBuilder().append(year).append("-").append(month+1).append("-").append(day));
            datepicker2.setText(new StringBuilder().append(year).append("-").append(month+1).append("-").append(day));


            rechargereport = (Button) rootView.findViewById(R.id.fullstatementBtn);


            datepicker1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    FromDatePickerDialog(v);
                }
            });


            // Shows the clear button only when an edit starts past the first character. Typing
            // into an empty field gives start 0 and hides it, and the second digit gives start 1
            // and shows it.
            numberEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {


                    if (start > 0) {
                        id_search_button.setVisibility(View.VISIBLE);
                    } else {
                        id_search_button.setVisibility(View.GONE);
                    }

                }

                @Override
                public void afterTextChanged(Editable s) {


                }
            });


            // Emptying the field fires onTextChanged with start 0, which hides this button again.
            id_search_button.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    numberEditText.setText("");
                }

            });

            btnclearfull.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lName.setText("");
                }
            });


            btncleardis.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ldictriutor.setText("");
                }
            });


            // The selected label decides which fields show and which list backs lName; typevakue
            // is updated only for the three own and sub-account labels.
            subaaclist.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View arg1,
                                           int arg2, long arg3) {

                    // An own report needs no account name, so the autocomplete row is hidden and
                    // only the dates and number show.
                    if (parent.getSelectedItem().toString().equals("Own Report")) {

                        fulldistributornew.setVisibility(View.GONE);
                        typevakue = parent.getSelectedItem().toString();
                        autocompletetextview.setVisibility(View.GONE);
                        fromdate.setVisibility(View.VISIBLE);
                        todate.setVisibility(View.VISIBLE);
                        number.setVisibility(View.VISIBLE);

                    } else if (parent.getSelectedItem().toString().equals("Own SubAccount Report")) {
                        // The autocomplete suggests own sub accounts from mList, starting after
                        // one typed character.
                        fullpayment.setText("Sub Account List");
                        owndataadpter = new ReportlistAdapterforown(getContext(), R.layout.reportlistowndata, R.id.iddata, R.id.namedata, mList);
                        lName.setAdapter(owndataadpter);
                        lName.setText("");
                        fullsubacclayoiut.setHint("Enter Own Sub Account Name or MemID");
                        lName.setThreshold(1);
                        lName.setTextSize(15.0f);

                        fulldistributornew.setVisibility(View.GONE);
                        typevakue = parent.getSelectedItem().toString();
                        autocompletetextview.setVisibility(View.VISIBLE);
                        fromdate.setVisibility(View.VISIBLE);
                        todate.setVisibility(View.VISIBLE);
                        number.setVisibility(View.VISIBLE);
                    } else if (parent.getSelectedItem().toString().equals("Sub Accounts")) {
                        lName.setText("");
                        fullpayment.setText("Sub Account List");
                        fullsubacclayoiut.setHint("Enter Own Sub Account Name or MemID");
                        owndataadpter = new ReportlistAdapterforown(getContext(), R.layout.reportlistowndata, R.id.iddata, R.id.namedata, mList);
                        lName.setAdapter(owndataadpter);
                        lName.setThreshold(1);
                        lName.setText("");
                        lName.setTextSize(15.0f);

                        fulldistributornew.setVisibility(View.GONE);
                        typevakue = parent.getSelectedItem().toString();
                        autocompletetextview.setVisibility(View.VISIBLE);
                        fromdate.setVisibility(View.VISIBLE);
                        todate.setVisibility(View.VISIBLE);
                        number.setVisibility(View.VISIBLE);
                    } else if (parent.getSelectedItem().toString().equals("Other's SubAccount Report")) {
                        lName.setText("");
                        Log.d("mListoth", "" + mListoth.size());
                        fullpayment.setText("Select Distributor");
                        otheradapter = new ReportlistAdapterforother(getContext(), R.layout.reportlistotherdata, R.id.iddataother, R.id.namedataother, mListoth);
                        lName.setAdapter(otheradapter);
                        lName.setThreshold(1);
                        lName.setText("");
                        lName.setTextSize(15.0f);

                        fullsubacclayoiut.setHint("Enter Distributor Name or MemID");
                        fromdate.setVisibility(View.VISIBLE);
                        todate.setVisibility(View.VISIBLE);
                        number.setVisibility(View.VISIBLE);
                        autocompletetextview.setVisibility(View.VISIBLE);

                    } else {
                        autocompletetextview.setVisibility(View.GONE);
                        fromdate.setVisibility(View.GONE);
                        todate.setVisibility(View.GONE);
                        number.setVisibility(View.GONE);

                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {

                }
            });

            // The clear button's visibility follows the current text each time the field is
            // tapped.
            lName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (lName.getText().toString().length() > 0) {
                        btnclearfull.setVisibility(View.VISIBLE);
                    } else {
                        btnclearfull.setVisibility(View.GONE);
                    }

                }
            });

            // Same toggle for the distributor sub-account field's clear button.
            ldictriutor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ldictriutor.getText().toString().length() > 0) {
                        btncleardis.setVisibility(View.VISIBLE);
                    } else {
                        btncleardis.setVisibility(View.GONE);
                    }
                }
            });

            // Each pick discards the previous distributor's sub-account list and text, so
            // ldictriutor never offers accounts of an earlier choice.
            lName.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    otherfilter.clear();
                    mListothfilter.clear();

                    ldictriutor.setText("");

                    btnclearfull.setVisibility(View.VISIBLE);
                    // Sub-account picks need no second field. Every other case, including "Other's
                    // SubAccount Report", goes on to find the picked distributor's children.
                    if ((lName.getText().toString().length() > 0 && subaaclist.getSelectedItem().toString().equals("Sub Accounts")) || (subaaclist.getSelectedItem().toString().equals("Own SubAccount Report"))) {
                        fulldistributornew.setVisibility(View.GONE);
                    } else {
                        autoformattext = lName.getText().toString();


                        // Takes everything from the last "(" on. substring throws when the text
                        // has no "(", because lastIndexOf then returns -1.
                        Log.d("autofmat1", "" + autoformattext.substring(autoformattext.lastIndexOf("("))) ;

                        String autoformat2 = String.valueOf(autoformattext.substring(autoformattext.lastIndexOf("(")));

                        Log.d("autoframt", "" + autoformat2);
                        // Both replace calls remove every parenthesis, so "Shop(M12)" becomes
                        // "(M12)" and then "M12".
                        String autoforamt3 = autoformat2.replace("(", "");
                        Log.d("autoframt", "" + autoforamt3);
                        autoformat4 = autoforamt3.replace(")", "");

                        // The child lookup runs only for types up to 3, the same range in which
                        // carslistfilter was scanned at setup.
                        if (Integer.parseInt(typeset) <= 3) {

                            // collect the sub accounts whose parent is the selected distributor
                            for (int i = 0; i < carslistfilter.size(); i++) {

                                // Matches children whose parent equals the extracted member id
                                // exactly, case included; e.g. the picked id "M12" collects every
                                // entry whose parent is "M12".
                                if (carslistfilter.get(i).getRparent().equals(autoformat4)) {
                                    otherfiltermemid = carslistfilter.get(i).getRmemid();
                                    otherfiltername = carslistfilter.get(i).getRname();

                                    othlistforfilter = new ReportOwnOth(otherfiltermemid, otherfiltername, "", "", "");

                                    otherfilter.add(otherfiltername + "(" + otherfiltermemid + ")");

                                    mListothfilter.add(othlistforfilter);
                                }
                            }

                            // The second field appears only after a distributor pick, and onResume
                            // hides it again.
                            fulldistributornew.setVisibility(View.VISIBLE);
                            otheradapterfilter = new ReportlistAdapterforother(getContext(),R.layout.reportlistotherdata, R.id.iddataother, R.id.namedataother, mListothfilter);
                            ldictriutor.setAdapter(otheradapterfilter);

                        }
                    }
                }
            });


            // Opens the contact picker directly over the current selectUsers list.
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

            /**
             * when click report button
             * */
            rechargereport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    datecheck1 = dateFormat.format(date.getTime());

                    // The click time is written as TIME, so two requests with equal inputs still
                    // differ in their stored values.
                    timeStamp = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(Calendar.getInstance().getTime());
                    noval = numberEditText.getText().toString();

                    // Types below 4 go through the category checks. Types 4 and above skip them
                    // and request by date only.
                    if (typeid < 4) {
                        if (subaaclist.getSelectedItem().toString().equals("Select")) {
                            Toast.makeText(getActivity().getApplicationContext(), "Please Select the category", Toast.LENGTH_SHORT).show();
                        } else if (subaaclist.getSelectedItem().toString().equals("Own Report")) {
                            // The date buttons are filled at creation and on resume, so these
                            // checks fire only if their text has been emptied.
                            if (datepicker1.getText().toString().trim().equals("")) {
                                Toast.makeText(getActivity().getApplicationContext(), "Select From Date", Toast.LENGTH_SHORT).show();
                            } else if (datepicker2.getText().toString().trim().equals("")) {
                                Toast.makeText(getActivity().getApplicationContext(), "Select To Date", Toast.LENGTH_SHORT).show();
                            } else {
                                // Every branch writes the same six keys to statementprefs, and
                                // statementview reads them after it starts. A branch that
                                // leaves a key out would leave the previous request's value in
                                // place.
                                SharedPreferences prefs = getActivity().getSharedPreferences(statementprefs, getActivity().MODE_PRIVATE);
                                SharedPreferences.Editor edit = prefs.edit();

                                // NUMBER carries whatever is typed, possibly empty, and AUTOTEXT
                                // stays empty because an own report names no account.
                                edit.putString("NUMBER", numberEditText.getText().toString());
                                edit.putString("FROMDATE", datepicker1.getText().toString());
                                edit.putString("TODATE", datepicker2.getText().toString());
                                edit.putString("AUTOTEXT", "");
                                edit.putString("TYPE", typeset);
                                edit.putString("TIME", timeStamp);
                                edit.commit();
                                // The form is reset before the viewer starts, so coming back shows
                                // the first category and an empty number field.
                                numberEditText.setText("");
                                numberEditText.setText("");
                                subaaclist.setSelection(0);
                                Intent report = new Intent(getActivity(), statementview);
                                startActivity(report);
                            }
                        } else if (subaaclist.getSelectedItem().toString().equals("Own SubAccount Report") || subaaclist.getSelectedItem().toString().equals("Sub Accounts")) {
                            if (datepicker1.getText().toString().trim().equals("")) {
                                Toast.makeText(getActivity().getApplicationContext(), "Select From Date", Toast.LENGTH_SHORT).show();
                            } else if (datepicker2.getText().toString().trim().equals("")) {
                                Toast.makeText(getActivity().getApplicationContext(), "Select To Date", Toast.LENGTH_SHORT).show();
                            } else {
                                // The placeholder "Select" and empty text are both rejected before
                                // the id is parsed.
                                if (lName.getText().toString().equals("Select") || lName.getText().toString().equals("")) {
                                    Toast.makeText(getActivity().getApplicationContext(), "Please Enter SubAccount Name or MemID  ", Toast.LENGTH_SHORT).show();
                                } else {
                                    // Requires both parentheses, which also guarantees that the
                                    // lastIndexOf below finds a "(". For "A(B)(C)" only "(C)" is
                                    // kept, giving the id "C".
                                    if (lName.getText().toString().contains("(") && (lName.getText().toString().contains(")"))) {


                                        autoformattext = lName.getText().toString();


                                        Log.d("autofmat1", "" + autoformattext.substring(autoformattext.lastIndexOf("("))) ;

                                         String autoformat2 = String.valueOf(autoformattext.substring(autoformattext.lastIndexOf("(")));

                                        Log.d("autoframt", "" + autoformat2);
                                        String autoforamt3 = autoformat2.replace("(", "");
                                        Log.d("autoframt", "" + autoforamt3);
                                        autoformat4 = autoforamt3.replace(")", "");

                                        Log.d("auotformatstring", "" + autoformat4);
                                        SharedPreferences prefs = getActivity().getSharedPreferences(statementprefs, getActivity().MODE_PRIVATE);
                                        SharedPreferences.Editor edit = prefs.edit();
                                        edit.putString("NUMBER", numberEditText.getText().toString());
                                        edit.putString("FROMDATE", datepicker1.getText().toString());
                                        edit.putString("TODATE", datepicker2.getText().toString());
                                        edit.putString("AUTOTEXT", autoformat4);
                                        edit.putString("TYPE", typeset);
                                        edit.putString("TIME", timeStamp);
                                        edit.commit();
                                        numberEditText.setText("");
                                        numberEditText.setText("");
                                        subaaclist.setSelection(0);
                                        Intent report = new Intent(getActivity(), statementview);
                                        startActivity(report);
                                    } else {
                                        Toast.makeText(getActivity(),"Please Enter Valid Sub Account",Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }

                        } else if (subaaclist.getSelectedItem().toString().equals("Other's SubAccount Report")) {

                            if (datepicker1.getText().toString().trim().equals("")) {
                                Toast.makeText(getActivity().getApplicationContext(), "Select From Date", Toast.LENGTH_SHORT).show();
                            } else if (datepicker2.getText().toString().trim().equals("")) {
                                Toast.makeText(getActivity().getApplicationContext(), "Select To Date", Toast.LENGTH_SHORT).show();
                            } else {
                                if (lName.getText().toString().equals("") || lName.getText().toString().equals("Select")) {
                                    Toast.makeText(getActivity().getApplicationContext(), "Please Enter Distributor Name or MemID", Toast.LENGTH_SHORT).show();
                                } else {
                                    if (ldictriutor.getText().toString().equals("")) {
                                        Toast.makeText(getActivity().getApplicationContext(), "Please Enter Name or MemID", Toast.LENGTH_SHORT).show();
                                    } else {
                                        if (ldictriutor.getText().toString().contains("(") && (ldictriutor.getText().toString().contains(")"))) {

                                            autoformattextfordistributpr = ldictriutor.getText().toString();
                                            Log.d("autofmat1", "" + autoformattextfordistributpr.substring(autoformattextfordistributpr.lastIndexOf("("))) ;

                                            String autoformat2 = String.valueOf(autoformattextfordistributpr.substring(autoformattextfordistributpr.lastIndexOf("(")));

                                            Log.d("autoframt", "" + autoformat2);
                                            String autoforamt3 = autoformat2.replace("(", "");
                                            Log.d("autoframt", "" + autoforamt3);
                                            autoforamtfinaldis = autoforamt3.replace(")", "");
                                            Log.d("auotformatdisforfull", "" + autoforamtfinaldis);

                                            SharedPreferences prefs = getActivity().getSharedPreferences(statementprefs, getActivity().MODE_PRIVATE);
                                            SharedPreferences.Editor edit = prefs.edit();
                                            // NUMBER is written empty in this mode whatever the
                                            // number field holds.
                                            edit.putString("NUMBER", "");
                                            edit.putString("FROMDATE", datepicker1.getText().toString());
                                            edit.putString("TODATE", datepicker2.getText().toString());
                                            edit.putString("AUTOTEXT", autoforamtfinaldis);
                                            edit.putString("TYPE", typeset);
                                            edit.putString("TIME", timeStamp);
                                            edit.commit();
                                            numberEditText.setText("");
                                            subaaclist.setSelection(0);
                                            Intent report = new Intent(getActivity(), statementview);
                                            startActivity(report);

                                        } else {
                                            Toast.makeText(getActivity(),"Please Select Valid Sub Account",Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // Types 4 and above need only the two dates. NUMBER and AUTOTEXT are
                        // written empty.
                        if (datepicker1.getText().toString().trim().equals("")) {
                            Toast.makeText(getActivity().getApplicationContext(), "Select From Date", Toast.LENGTH_SHORT).show();
                        } else if (datepicker2.getText().toString().trim().equals("")) {
                            Toast.makeText(getActivity().getApplicationContext(), "Select To Date", Toast.LENGTH_SHORT).show();
                        } else {
                            SharedPreferences prefs = getActivity().getSharedPreferences(statementprefs, getActivity().MODE_PRIVATE);
                            SharedPreferences.Editor edit = prefs.edit();

                            edit.putString("NUMBER", "");
                            edit.putString("FROMDATE", datepicker1.getText().toString());
                            edit.putString("TODATE", datepicker2.getText().toString());
                            edit.putString("AUTOTEXT", "");
                            // TYPE comes from ParentSession.type here, not from the login typeset
                            // used by the other branches.
                            edit.putString("TYPE", ParentSession.type);
                            edit.putString("TIME", timeStamp);
                            edit.commit();
                            numberEditText.setText("");
                            subaaclist.setSelection(0);

                            Intent report = new Intent(getActivity(), statementview);
                            startActivity(report);

                        }
                    }


                }


            });
        } catch (Exception e) {
            // Setup failures are only printed, and the inflated view is still returned.
            e.printStackTrace();
        }

        return rootView;
    }

    /**
     * Shows a searchable list of Sessiondata's getSubaccforno values in a dialog. Picking an item
     * only closes the dialog.
     */
    public void showstatusliabilechange() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.fragment_liability);
        dialog.setTitle("Pick your selection");
        dialog.setCancelable(true);

        // A fresh list on every call, so entries from an earlier dialog do not pile up.
        subdatavalues = new ArrayList<String>();


        subdatavalues.addAll(Sessiondata.getInstance().getSubaccforno());
        // ArrayAdapter's built-in filter keeps items whose text, or a space-separated word in it,
        // starts with the typed prefix, ignoring case.
        adapterfordialog = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1);
        adapterfordialog.addAll(subdatavalues);

        final ListView liability = (ListView) dialog.findViewById(R.id.listviewliability);
        inputSearch = (EditText) dialog.findViewById(R.id.inputSearch);
        liability.setAdapter(adapterfordialog);

        liability.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                // The picked text is held only in this local variable; nothing else in the
                // fragment receives it.
                String textplan = liability.getItemAtPosition(arg2).toString();
                dialog.dismiss();
            }
        });
        inputSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2,
                                      int arg3) {
                adapterfordialog.getFilter().filter(cs);
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });
        dialog.show();
    }

    /**
     * Works the same as showstatusliabilechange, but lists Sessiondata's getSubaccforothreport
     * values.
     */
    public void showstatusliabilechangeforother() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.fragment_liability);
        dialog.setTitle("Pick your selection");
        dialog.setCancelable(true);

        subdatavalues = new ArrayList<String>();


        // Rebuilt from Sessiondata on each call, replacing whatever the previous dialog left in
        // subdatavalues.
        subdatavalues.addAll(Sessiondata.getInstance().getSubaccforothreport());
        adapterfordialog = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1);
        adapterfordialog.addAll(subdatavalues);

        final ListView liability = (ListView) dialog.findViewById(R.id.listviewliability);
        inputSearch = (EditText) dialog.findViewById(R.id.inputSearch);
        liability.setAdapter(adapterfordialog);

        liability.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                String textplan = liability.getItemAtPosition(arg2).toString();
                dialog.dismiss();
            }
        });
        inputSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2,
                                      int arg3) {
                adapterfordialog.getFilter().filter(cs);
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });
        dialog.show();
    }

    /**
     * The picker is shown through the child fragment manager under the tag "datePicker", and
     * FromDatePickerFragment writes the result into datepicker1.
     */
    public void FromDatePickerDialog(View v) {


        DialogFragment newFragment = new FromDatePickerFragment();
        newFragment.show(getChildFragmentManager(), "datePicker");

    }

    /**
     * Same as the from-date picker, but the result goes into datepicker2.
     */
    public void ToDatePickerDialog(View v) {
        DialogFragment newFragment = new ToDatePickerFragment();
        newFragment.show(getChildFragmentManager(), "datePicker");
    }

    /**
     * Builds and shows the contact picker dialog. Search text goes to the adapter's filter, and a
     * tap writes the cleaned-up number into numberEditText.
     */
    private void showchange() {
        adapter = new SelectedUserAdapter(selectUsers, getActivity());
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.listview, null);
        alertDialogBuilder.setView(dialogView);
        listadata = (ListView) dialogView.findViewById(R.id.contacts_list);
        search = (SearchView) dialogView.findViewById(R.id.searchView);
        listadata.setAdapter(adapter);


        search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String arg0) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String arg0) {
                // Returning false leaves the SearchView's default handling in place after the
                // adapter is filtered.
                adapter.filter(arg0);


                return false;
            }

        });
        listadata.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Log.e("search", "here---------------- listener");
                // Reads from selectUsers by the clicked position i.
                SelectedUser data = selectUsers.get(i);
                String format2, format4;
                Log.d("i values", "" + data.getPhone());

                 // Removes parentheses, dashes and spaces, so "+91 12345-67890" becomes
                 // "+911234567890".
                 format2 = data.getPhone().replace("(", "").replace(")", "");
                 format4 = format2.replace("-", "").replace(" ", "");

                // strip the country code prefix
                format5 = format4.replace("+91", "");
                // A "91" prefix without "+" is dropped only when more than 10 digits remain.
                // "911234567890" (12 characters) becomes "1234567890", while a 10-digit number
                // starting with "91" is kept whole.
                if (format4.startsWith("+91")) {
                    format5 = format4.replace("+91", "");
                } else if (format4.startsWith("91") && format4.length() > 10) {
                    format5 = format4.substring(2);
                }
                // Checks the text before it is replaced; the setText below also triggers the
                // field's TextWatcher.
                if (numberEditText.getText().toString().length() > 0) {
                    id_search_button.setVisibility(View.VISIBLE);
                }
                Log.d("formatfirst", "" + format5);
                numberEditText.setText(format5);
                // alertDialog is assigned in showchange before the dialog is shown, so it refers
                // to this picker.
                alertDialog.dismiss();
                numberEditText.setText(format5);
                Log.d("formatfirst", "" + format2);
                numberEditText.setText(format5);

                alertDialog.dismiss();

            }
        });
        listadata.setFastScrollEnabled(true);
        // Stored in a field so the item-click listener above can dismiss this dialog.
        alertDialog = alertDialogBuilder.create();
        alertDialog.setCancelable(true);
        alertDialog.show();

    }


    /**
     * Runs after onCreateView has assigned these views. Each resume resets both dates to the
     * creation date, so dates picked before opening the viewer are replaced on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        fulldistributornew.setVisibility(View.GONE);
        datepicker1.setText(new StringBuilder().append(year).append("-").append(month+1).append("-").append(day));
        datepicker2.setText(new StringBuilder().append(year).append("-").append(month+1).append("-").append(day));
    }

    /**
     * Static, so the framework can recreate it without an enclosing fragment; it reaches the form
     * only through the static datepicker2.
     */
    public static class ToDatePickerFragment extends DialogFragment
            implements DatePickerDialog.OnDateSetListener {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current date as the default date in the picker
            final Calendar c = Calendar.getInstance();
            // The picker opens on today's date each time, not on the date currently shown on the
            // button.
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            // Create a new instance of DatePickerDialog and return it
            return new DatePickerDialog(getActivity(), this, year, month, day);
        }

        public void onDateSet(DatePicker view, int year, int month, int day) {

            // Uses the same unpadded "year-month-day" text as onCreateView, e.g. month index 11 is
            // written as 12.
            datepicker2.setText(year + "-" + (month + 1) + "-" + day);
        }
    }

    /**
     * Same as ToDatePickerFragment, but it writes into the static datepicker1.
     */
    public static class FromDatePickerFragment extends DialogFragment
            implements DatePickerDialog.OnDateSetListener {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current date as the default date in the picker
            final Calendar c = Calendar.getInstance();
            // Defaults to today's date each time the dialog opens, regardless of the from-date
            // already on the button.
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            // Create a new instance of DatePickerDialog and return it
            return new DatePickerDialog(getActivity(), this, year, month, day);
        }

        public void onDateSet(DatePicker view, int year, int month, int day) {

            // Adds one to the zero-based month so the text matches the format set in onCreateView
            // and onResume.
            datepicker1.setText(year + "-" + (month + 1) + "-" + day);
        }
    }


}
