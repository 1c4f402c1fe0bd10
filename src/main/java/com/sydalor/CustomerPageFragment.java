/*
 * Lets the user set up a statement report and hands the choices on to the next screen. The user
 * picks a wallet, a description, an account scope and from/to dates, and login details come from
 * the LOGIN preferences. The login type and the sub-account spinner decide which inputs are
 * visible. Two list dialogs fill the account field from Sessiondata, and two static
 * DialogFragments write picked dates into the static date buttons. On submit the choices are saved
 * to the MYCUSTOMERREPORT preferences and CustomerReportFragment is started. BackGroundTask wraps
 * a ParentsWebService call, offers a retry dialog on FAILURE and shows a toast on SUCCESS.
 */
package com.sydalor;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Set;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

public class CustomerPageFragment extends Fragment {

    ProgressDialog progressDialog;

    SharedPreferences prefs, prefsloginsepearte;
    AutoCompleteTextView intakespinner, subacctypeslistvalues;
    LinearLayout autocompletetextview,fromdate,todate;
    EditText descvalue;
    ImageView intakespinnerimage;
    Set<String> setcateogry;
    ArrayList<String> subdatavalues,subacclistdata,suboth,walletvalue;
    Spinner subaaclist, wallettype;
    ArrayAdapter<String> subdatalistvalues,subothadapt,subaclistdapat,adapterfordialog,walletadapter;
    ReportlistAdapterforown owndataadpter;
    List<ReportListownData> mList;
    /**
     * Login details read from the LOGIN preferences; typeset is parsed as a number to choose the
     * layout and is also saved as TYPE with the report request.
     */
    String nameset, balanceset,mobileset,idset,typeset,parentset,autoformattext,autoformat4,typevalue;
    EditText inputSearch;
    /**
     * Static so the static date picker fragments can write into them; they refer to the buttons of
     * the most recently created view.
     */
    static Button datepicker1,datepicker2;
    Button rechargereport;
    Calendar c;
    JSONObject json_data;
    String returnString;
    int day,year,month,position;
    List<String> samplecateogry;
    MyPayments.BackGroundTask mTask = null;

    /**
     * Fragment has no key callback, so this runs only when something calls it. A first Back press
     * (repeat count 0) sends the whole task to the background instead of closing it. Other keys go
     * to the activity's own onKeyDown, whose result is returned.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = true;
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            this.getActivity().moveTaskToBack(true);
        } else {
            flag = super.getActivity().onKeyDown(keyCode, event);
        }
        return flag;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState){

        View rootView = inflater.inflate(R.layout.customerstatementview, container, false);

        // Each missing key reads as null; a null typeset is handled further down by the
        // NumberFormatException catch.
        prefsloginsepearte                  = getActivity().getSharedPreferences("LOGIN",Context.MODE_PRIVATE);
        nameset                             = prefsloginsepearte.getString("name", null);
        balanceset                          = prefsloginsepearte.getString("balance", null);
        mobileset                           = prefsloginsepearte.getString("mobile", null);
        idset                               = prefsloginsepearte.getString("id", null);
        typeset                             = prefsloginsepearte.getString("type", null);
        parentset                           = prefsloginsepearte.getString("parent", null);

        walletvalue                         = new ArrayList<>();
        walletvalue.add("Select");
        walletvalue.add("Wallet1");
        walletvalue.add("Wallet2");
        walletvalue.add("Wallet3");
        // The first entry, "Select", is a real choice, so the WALLET value saved on submit can be
        // the text "Select".
        walletadapter                       = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, walletvalue);
        datepicker1                         = (Button)rootView.findViewById(R.id.mypurchasedatepick1);
        wallettype                          = (Spinner)rootView.findViewById(R.id.wallettype);
        datepicker2                         = (Button)rootView.findViewById(R.id.mypurchasedatepick2);
        fromdate                            = (LinearLayout)rootView.findViewById(R.id.fromdate);
        todate                              = (LinearLayout)rootView.findViewById(R.id.todate);
        intakespinnerimage                  = (ImageView) rootView.findViewById(R.id.intakespinnerimage);
        rechargereport                      = (Button)rootView.findViewById(R.id.moneypurchases);
        subaaclist                          = (Spinner) rootView.findViewById(R.id.subacctypes);
        descvalue                           = (EditText) rootView.findViewById(R.id.descvalue);
        intakespinner                       = (AutoCompleteTextView) rootView.findViewById(R.id.intakespinner);
        autocompletetextview                = (LinearLayout) rootView.findViewById(R.id.autocompletetextview);
        prefs                               = getActivity().getSharedPreferences("yourPrefsKey",Context.MODE_PRIVATE);
        mList                               = Sessiondata.getInstance().getDatasend();
        subacclistdata                      = new ArrayList<>();
        subdatavalues                       = new ArrayList<>();
        suboth                              = new ArrayList<>();
        wallettype.setAdapter(walletadapter);
        // These labels are matched literally by the listener below.
        subacclistdata.add("Select");
        subacclistdata.add("My Report");
        subacclistdata.add("Own Sub Acs");
        subacclistdata.add("Other's Sub Acs");
        subaclistdapat                      = new ArrayAdapter<>(getActivity(), android.R.layout.simple_dropdown_item_1line, subacclistdata);
        subaaclist.setAdapter(subaclistdapat);
        // Today's date is cached in year, month and day; these fill the date buttons here and
        // again after each submit.
        c                                   = Calendar.getInstance();
        year                                = c.get(Calendar.YEAR);
        month                               = c.get(Calendar.MONTH);
        day                                 = c.get(Calendar.DAY_OF_MONTH);

        // Calendar.MONTH counts from 0, hence month + 1. No zero padding is added, so month index
        // 2 and day 5 end the text as -3-5.
        datepicker1.setText(new StringBuilder().append(year).append("-")
                .append(month + 1).append("-").append(day));
        datepicker2.setText(new StringBuilder().append(year).append("-")
                .append(month + 1).append("-").append(day));

        // Opens the from-date picker; FromDatePickerFragment writes the chosen date back into this
        // button.
        datepicker1.setOnClickListener(new View.OnClickListener()

                                       {
                                           @Override
                                           public void onClick(View v) {
                                               FromDatePickerDialog(v);
                                           }
                                       }

        );

       try{
           // Login types above 3 get no scope choice and see the date fields at once; types 3 and
           // below choose a report scope first. A null or non-numeric type throws here, is caught,
           // and leaves the layout's own visibility unchanged.
           if (Integer.parseInt(typeset) > 3)
           {
               subaaclist.setVisibility(View.GONE);
               fromdate.setVisibility(View.VISIBLE);
               todate.setVisibility(View.VISIBLE);
           }
           else
           {
               subaaclist.setVisibility(View.VISIBLE);
           }
       }
       catch (NumberFormatException nfe)
       {
           nfe.printStackTrace();
       }
        // Each scope label decides which inputs show. typevalue keeps the last chosen scope label,
        // but "Select" leaves it unchanged.
        subaaclist.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View arg1, int arg2, long arg3) {
                if (parent.getSelectedItem().toString().equals("Select")) {
                    autocompletetextview.setVisibility(View.GONE);
                    fromdate.setVisibility(View.GONE);
                    todate.setVisibility(View.GONE);

                }
                else if (parent.getSelectedItem().toString().equals("My Report")) {
                    typevalue = parent.getSelectedItem().toString();
                    autocompletetextview.setVisibility(View.GONE);
                    fromdate.setVisibility(View.VISIBLE);
                    todate.setVisibility(View.VISIBLE);

                }
                else if (parent.getSelectedItem().toString().equals("Own Sub Acs")) {
                    // Suggestions appear only after three characters are typed.
                    intakespinner.setThreshold(3);
                    intakespinner.setAdapter(owndataadpter);
                    intakespinner.setOnItemClickListener(new AdapterView.OnItemClickListener()
                    {
                        @Override
                        public void onItemClick(AdapterView<?> adapter, final View arg1, int pos, long id)
                        {


                        }
                    });
                    typevalue = parent.getSelectedItem().toString();
                    autocompletetextview.setVisibility(View.VISIBLE);
                    fromdate.setVisibility(View.VISIBLE);
                    todate.setVisibility(View.VISIBLE);
                    intakespinner.setText("");
                }
                else if (parent.getSelectedItem().toString().equals("Other's Sub Acs")) {
                    typevalue = parent.getSelectedItem().toString();
                    autocompletetextview.setVisibility(View.VISIBLE);
                    fromdate.setVisibility(View.VISIBLE);
                    todate.setVisibility(View.VISIBLE);
                }
                else
                {
                    autocompletetextview.setVisibility(View.GONE);
                    fromdate.setVisibility(View.VISIBLE);
                    todate.setVisibility(View.VISIBLE);
                }
                // Clearing the account text on every selection stops a name picked under one scope
                // from being submitted under another.
                intakespinner.setText("");
            }


            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }

        });

        // Opens the sub-account list dialog for the current scope; with "Select" or "My Report"
        // chosen, a tap does nothing.
        intakespinnerimage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                if (subaaclist.getSelectedItem().toString().equals("Own Sub Acs")) {
                    showstatusliabilechange();
                } else if (subaaclist.getSelectedItem().toString().equals("Other's Sub Acs")) {
                    showstatusliabilechangeforother();
                }
            }
        });

        datepicker2.setOnClickListener(new View.OnClickListener()

                                       {
                                           @Override
                                           public void onClick(View v) {
                                               ToDatePickerDialog(v);
                                           }
                                       }

        );

        rechargereport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // The date buttons start with today's text, so these checks trip only if that text
                // is later emptied.
                if (datepicker1.getText().toString().equals("")) {
                    Toast.makeText(getActivity().getApplicationContext(), "Select From Date", Toast.LENGTH_SHORT).show();
                } else if (datepicker2.getText().toString().equals("")) {
                    Toast.makeText(getActivity().getApplicationContext(), "Select To Date", Toast.LENGTH_SHORT).show();

                } else {
                    // The report request travels through the MYCUSTOMERREPORT preferences; the
                    // intent below carries no extras.
                    SharedPreferences
                            preferences = getActivity().getSharedPreferences("MYCUSTOMERREPORT", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("FROMDATE", datepicker1.getText().toString());
                    editor.putString("WALLET", wallettype.getSelectedItem().toString());
                    editor.putString("DESC", descvalue.getText().toString());
                    editor.putString("TODATE", datepicker2.getText().toString());
                    // The login type is stored as TYPE; the picked account goes as AUTOTEXT, only
                    // the memid when it is written name(memid), and empty for the own report.
                    editor.putString("TYPE", typeset);
                    autoformattext                  = intakespinner.getText().toString();
                    // Text after the last "(" is kept and every ")" is removed, so "Name (1042)"
                    // gives "1042" and "A (B) (7)" gives "7". Text with no "(" is saved as typed.
                    editor.putString("AUTOTEXT", autoformattext.contains("(") ? autoformattext.substring(autoformattext.lastIndexOf("(") + 1).replace(")", "") : autoformattext);
                    // Submission time, formatted in the device's default time zone.
                    editor.putString("TIME", new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(Calendar.getInstance().getTime()));
                    // commit writes synchronously, so the saved values are in place before the
                    // next screen starts.
                    editor.commit();

                    // Both buttons return to today's date, so coming back to this screen shows
                    // fresh defaults rather than the last request.
                    datepicker1.setText(new StringBuilder().append(year)
                            .append("-").append(month + 1).append("-")
                            .append(day));
                    datepicker2.setText(new StringBuilder().append(year)
                            .append("-").append(month + 1).append("-")
                            .append(day));
                    Intent recreport = new Intent(getActivity(), CustomerReportFragment.class);
                    startActivity(recreport);
                }
            }
        });
    return  rootView;
}

    /**
     * Uses the child fragment manager; both pickers share the tag "datePicker".
     */
    public void FromDatePickerDialog(View v) {
        DialogFragment newFragment = new CustomerPageFragment.FromDatePickerFragment();
        newFragment.show(getChildFragmentManager(), "datePicker");

    }

    /**
     * Shows a filterable list of the own sub-accounts held in Sessiondata; tapping an entry copies
     * its text into the account field and closes the dialog. Each call builds a new list and
     * adapter, replacing subdatavalues and adapterfordialog.
     */
    public void showstatusliabilechange()
    {
        final Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.fragment_liability);
        dialog.setTitle("Pick your selection");
        dialog.setCancelable(true);
        subdatavalues =   new ArrayList<>();
        // addAll copies the entries, so the filtering below never changes the Sessiondata list.
        subdatavalues.addAll(Sessiondata.getInstance().getSubaccforno());
        adapterfordialog = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_list_item_1);
        adapterfordialog.addAll(subdatavalues);

        final ListView liability = (ListView) dialog.findViewById(R.id.listviewliability);
        inputSearch   = (EditText) dialog.findViewById(R.id.inputSearch);
        liability.setAdapter(adapterfordialog);
        liability.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
                // getItemAtPosition reads the filtered data, so the position matches the row the
                // user actually sees.
                String selectedFromList =(liability.getItemAtPosition(arg2).toString());
                intakespinner.setText(selectedFromList);
                dialog.dismiss();
            }
        });
        inputSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                // ArrayAdapter's default filter keeps items whose text, or any space-separated
                // word of it, starts with the typed text, ignoring case.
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
     * Same dialog as showstatusliabilechange, but it lists Sessiondata's other-report
     * sub-accounts.
     */
    public void showstatusliabilechangeforother()
    {
        final Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.fragment_liability);
        dialog.setTitle("Pick your selection");
        dialog.setCancelable(true);
        subdatavalues =   new ArrayList<>();
        subdatavalues.addAll(Sessiondata.getInstance().getSubaccforothreport());
        adapterfordialog = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_list_item_1);
        adapterfordialog.addAll(subdatavalues);

        final ListView liability = (ListView) dialog.findViewById(R.id.listviewliability);
        inputSearch   = (EditText) dialog.findViewById(R.id.inputSearch);
        liability.setAdapter(adapterfordialog);
        liability.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
                String selectedFromList =(liability.getItemAtPosition(arg2).toString());
                intakespinner.setText(selectedFromList);
                dialog.dismiss();
            }
        });
        inputSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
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

    public void ToDatePickerDialog(View v) {
        DialogFragment newFragment = new CustomerPageFragment.ToDatePickerFragment();
        newFragment.show(getChildFragmentManager(), "datePicker");

    }

    /**
     * Static nested so the framework can recreate it by class; it reaches the screen only through
     * the static datepicker2 button.
     */
    public static class ToDatePickerFragment extends DialogFragment
            implements DatePickerDialog.OnDateSetListener {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current date as the default date in the picker
            final Calendar c = Calendar.getInstance();
            // The picker opens on today's date, not on the date already shown in the button.
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);


            // Create a new instance of DatePickerDialog and return it
            return new DatePickerDialog(getActivity(), this, year, month, day);
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // DatePicker months start at 0, so month + 1 gives the calendar month, in the same
            // unpadded format used in onCreateView.
            datepicker2.setText(year+"-"+(month+1)+"-"+day);
        }
    }


    /**
     * Same as ToDatePickerFragment, except that it writes into datepicker1.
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
            return new DatePickerDialog(getActivity(), this, year, month, day);
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            datepicker1.setText(year+"-"+(month+1)+"-"+day);
        }
    }

    /**
     * Runs one ParentsWebService call off the main thread and reacts to the status string it
     * returns. It is non-static so onPostExecute can reach getActivity().
     */
    public class BackGroundTask extends AsyncTask<String, Context, String> {

        List<NameValuePair> postparams = new ArrayList<>();
        String URL                     = null;
        private Context mContext;

        public BackGroundTask(String url, Context context,
                               List<NameValuePair> params) {
            URL             = url;
            mContext        = context;
            postparams      = params;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if ((URL.trim().equals("https://app-portal.example/android/andr_my_payments.php"))) {
            }
        }

        @Override
        protected String doInBackground(String... values) {
            String aStatus              = null;

            // A cancelled task skips the call and reports FAILURE1, which onPostExecute ignores
            // without showing any message.
            if (this.isCancelled()) {
                aStatus                 = "FAILURE1";
            } else {
                ParentsWebService aWebService = new ParentsWebService(URL,
                        postparams, mContext);
                // The status string returned here is compared in onPostExecute against FAILURE1,
                // FAILURE and SUCCESS; any other value leads to no action.
                aStatus                 = aWebService.getOfferDetails();
            }

            return aStatus;
        }


        @Override
        protected void onPostExecute(String result) {

            super.onPostExecute(result);
            System.out.println("result" + result);
            if (result.trim().equals("FAILURE1")) {
            } else if (result.trim().equals("FAILURE")) {
                final AlertDialog alertDialog = new AlertDialog.Builder(mContext)
                        .create();

                alertDialog.setTitle("Failed!");
                alertDialog.setMessage("Error occured");
                // setButton2 fills the dialog's negative button slot and setButton the positive
                // one, which places Retry and Cancel.
                alertDialog.setButton2("Retry",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // An AsyncTask can run only once, so Retry builds a fresh task
                                // with the same URL, context and parameters.
                                BackGroundTask myTask   = new BackGroundTask (
                                        URL, mContext, postparams);
                                myTask.execute();
                                alertDialog.dismiss();
                            }
                        });

                alertDialog.setButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                alertDialog.dismiss();
                            }
                        });

                alertDialog.show();
            } else if (result.trim().equals("SUCCESS")) {

                // The ParentSession.report toast appears only when the task was started with the
                // one endpoint URL compared here; a SUCCESS from any other URL shows nothing.
                if ((URL.trim().equals("https://app-portal.example/android/andr_my_payments.php"))) {
                    Toast.makeText(getActivity().getApplicationContext(), ParentSession.report, Toast.LENGTH_LONG).show();
                }

            }
        }
    }
}
