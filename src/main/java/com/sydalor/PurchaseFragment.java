/*
 * Shows a purchase-report filter screen and passes the chosen date range on to a report activity.
 * onCreateView reads the logged-in user's fields from the "LOGIN" preferences and fills both date
 * buttons with today's date. It then uses the numeric user type to decide whether the sub-account
 * spinner or the date rows are shown first. The nested date picker dialogs write the picked date
 * straight into the static date buttons. Two list dialogs fill the auto-complete field from
 * Sessiondata lists. The report button stores the dates and user type in the "MYPAYMENTSMONEY"
 * preferences and then starts PurchaseFragmentReport. A nested AsyncTask posts parameters to a web
 * service and reacts to the status string it returns.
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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Set;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

public class PurchaseFragment extends Fragment {
    String returnString, typevalue, nameset, balanceset, mobileset, idset, typeset, parentset;
    int position;
    ArrayAdapter<String> subaclistdapat;
    SharedPreferences prefs, prefsloginsepearte;
    List<String> samplecateogry;
    Set<String> setcateogry;
    Spinner subaaclist;
    LinearLayout autocompletetextview, fromdate, todate;
    AutoCompleteTextView intakespinner;
    ImageView intakespinnerimage;
    /**
     * Static so that the static picker fragments, which hold no reference to this fragment, can
     * set the button text. Each onCreateView reassigns them, so they always point at the buttons
     * of the most recently created view.
     */
    static Button datepicker1, datepicker2;
    ProgressDialog progressDialog;
    JSONObject json_data;
    ArrayList<String> subacclistdata;
    ArrayAdapter<String> adapterfordialog;
    EditText inputSearch;
    ArrayAdapter<String> subdatalistvalues;
    ArrayAdapter<String> subothadapt;
    ArrayList<String> subdatavalues;
    AutoCompleteTextView subacctypeslistvalues;
    Calendar c;
    int year, month, day;
    String autoformattext, autoformat4;
    Button rechargereport;
    ReportlistAdapterforown owndataadpter;
    List<ReportListownData> mList;
    MyPayments.BackGroundTask mTask = null;
    ArrayList<String> suboth;

    /**
     * A first back press, with no repeat, sends the whole task to the background and consumes the
     * event. Any other key, or a repeated back event, is passed to the host activity's onKeyDown.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            getActivity().moveTaskToBack(true);

            return true;

        }
        return super.getActivity().onKeyDown(keyCode, event);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.purchasereportview, container, false);

        // Each value is null when its key was never stored. A null type then fails to parse below.
        prefsloginsepearte = getActivity().getSharedPreferences("LOGIN", 0);
        nameset = prefsloginsepearte.getString("name", null);
        balanceset = prefsloginsepearte.getString("balance", null);
        mobileset = prefsloginsepearte.getString("mobile", null);
        idset = prefsloginsepearte.getString("id", null);
        typeset = prefsloginsepearte.getString("type", null);
        parentset = prefsloginsepearte.getString("parent", null);
        datepicker1 = (Button) rootView.findViewById(R.id.mypurchasedatepick1);
        datepicker2 = (Button) rootView.findViewById(R.id.mypurchasedatepick2);
        fromdate = (LinearLayout) rootView.findViewById(R.id.fromdate);
        todate = (LinearLayout) rootView.findViewById(R.id.todate);
        intakespinnerimage = (ImageView) rootView.findViewById(R.id.intakespinnerimage);

        rechargereport = (Button) rootView.findViewById(R.id.moneypurchases);
        subaaclist = (Spinner) rootView.findViewById(R.id.subacctypes);
        intakespinner = (AutoCompleteTextView) rootView.findViewById(R.id.intakespinner);
        autocompletetextview = (LinearLayout) rootView.findViewById(R.id.autocompletetextview);


        prefs = getActivity().getSharedPreferences("yourPrefsKey", Context.MODE_PRIVATE);
        // Takes its data from the Sessiondata singleton, so it reflects whatever that session
        // holds when this view is created.
        mList = Sessiondata.getInstance().getDatasend();
        subacclistdata = new ArrayList<>();
        subdatavalues = new ArrayList<>();
        suboth = new ArrayList<String>();


        // Today's date is captured once per view creation. The same values are reused later to
        // reset the buttons after a report is launched.
        c = Calendar.getInstance();

        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);

        // Calendar months run from 0 to 11, hence the +1. The parts are not zero-padded, so month
        // index 2 and day 5 produce the text "-3-5" after the year.
        datepicker1.setText(year + "-" + (month + 1) + "-" + day);
        datepicker2.setText(year + "-" + (month + 1) + "-" + day);


        datepicker1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FromDatePickerDialog(v);
            }
        });
        try {
            // parseInt throws NumberFormatException for null or non-numeric text. The catch then
            // leaves every visibility as the layout sets it.
            int typeset1 = Integer.parseInt(typeset);

            // For example, type 4 skips the spinner and shows both date rows at once. Any type of
            // 3 or less, including 0 or a negative value, shows the spinner and waits for a
            // choice.
            if (typeset1 > 3) {
                subaaclist.setVisibility(View.GONE);
                fromdate.setVisibility(View.VISIBLE);
                todate.setVisibility(View.VISIBLE);

            } else {
                subaaclist.setVisibility(View.VISIBLE);
            }

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        subaaclist.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View arg1, int arg2, long arg3) {

                // Branches compare the selected label text, so these strings must match the
                // spinner entries exactly. "Select" hides both the search field and the dates, so
                // no range can be entered.
                if (parent.getSelectedItem().toString().equals("Select")) {
                    autocompletetextview.setVisibility(View.GONE);
                    fromdate.setVisibility(View.GONE);
                    todate.setVisibility(View.GONE);


                } else if (parent.getSelectedItem().toString().equals("My Report")) {

                    typevalue = parent.getSelectedItem().toString();


                    autocompletetextview.setVisibility(View.GONE);
                    fromdate.setVisibility(View.VISIBLE);
                    todate.setVisibility(View.VISIBLE);


                } else if (parent.getSelectedItem().toString().equals("Own Sub Acs")) {
                    // Suggestions appear only after three characters are typed. They come from
                    // owndataadpter.
                    intakespinner.setThreshold(3);
                    intakespinner.setAdapter(owndataadpter);

                    intakespinner.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        }
                    });


                    typevalue = parent.getSelectedItem().toString();

                    autocompletetextview.setVisibility(View.VISIBLE);
                    fromdate.setVisibility(View.VISIBLE);
                    todate.setVisibility(View.VISIBLE);
                    intakespinner.setText("");



                } else if (parent.getSelectedItem().toString().equals("Other's Sub Acs")) {
                    typevalue = parent.getSelectedItem().toString();
                    autocompletetextview.setVisibility(View.VISIBLE);
                    fromdate.setVisibility(View.VISIBLE);
                    todate.setVisibility(View.VISIBLE);
                } else {


                    autocompletetextview.setVisibility(View.GONE);
                    fromdate.setVisibility(View.VISIBLE);
                    todate.setVisibility(View.VISIBLE);

                }
                // Runs for every selection, so a sub-account picked under an earlier choice never
                // carries over to a new one.
                intakespinner.setText("");
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });


        intakespinnerimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Show the custom layout/view as a dialog
                if (subaaclist.getSelectedItem().toString().equals("Own Sub Acs")) {
                    showstatusliabilechange();
                } else if (subaaclist.getSelectedItem().toString().equals("Other's Sub Acs")) {
                    showstatusliabilechangeforother();
                }


            }
        });

        datepicker2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToDatePickerDialog(v);
            }
        });

        rechargereport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons are filled with today's date when the view is created, so these
                // messages show only if a button's text was cleared.
                if (datepicker1.getText().toString().equals("")) {
                    Toast.makeText(getActivity().getApplicationContext(), "Select From Date", Toast.LENGTH_SHORT).show();
                } else if (datepicker2.getText().toString().equals("")) {
                    Toast.makeText(getActivity().getApplicationContext(), "Select To Date", Toast.LENGTH_SHORT).show();
                } else {


                    // commit writes synchronously, so both dates are saved before the report
                    // activity starts. TYPE is the login user type from preferences, not the
                    // spinner choice.
                    SharedPreferences prefs = getActivity().getSharedPreferences("MYPAYMENTSMONEY", getActivity().MODE_PRIVATE);

                    SharedPreferences.Editor edit = prefs.edit();
                    edit.putString("FROMDATE", datepicker1.getText().toString());
                    edit.putString("TODATE", datepicker2.getText().toString());
                    edit.putString("TYPE", typeset);
                    edit.commit();

                    // Resets both buttons to the date captured in onCreateView, so coming back to
                    // this screen starts from that date again.
                    datepicker1.setText(year + "-" + (month + 1) + "-" + day);
                    datepicker2.setText(year + "-" + (month + 1) + "-" + day);


                    Intent report = new Intent(getActivity(), PurchaseFragmentReport.class);
                    startActivity(report);
                }


            }
        });

        return rootView;
    }

    public void FromDatePickerDialog(View v) {

        // Shown through the child fragment manager. The From and To pickers both use the tag
        // "datePicker".
        FromDatePickerFragment newFragment = new FromDatePickerFragment();
        newFragment.show(getChildFragmentManager(), "datePicker");
    }


    public void showstatusliabilechange() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.fragment_liability);
        dialog.setTitle("Pick your selection");
        dialog.setCancelable(true);
        // A new list and adapter are built on each call, so the dialog always shows the session's
        // current sub-accounts. addAll throws NullPointerException if getSubaccforno returns null.
        subdatavalues = new ArrayList<>();
        subdatavalues.addAll(Sessiondata.getInstance().getSubaccforno());
        adapterfordialog = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1);
        adapterfordialog.addAll(subdatavalues);
        final ListView liability = (ListView) dialog.findViewById(R.id.listviewliability);

        inputSearch = (EditText) dialog.findViewById(R.id.inputSearch);
        liability.setAdapter(adapterfordialog);
        liability.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // getItemAtPosition reads through the adapter. After filtering, the position
                // refers to the filtered rows, so the text copied is the one the user tapped.
                String selectedFromList = (liability.getItemAtPosition(arg2).toString());

                intakespinner.setText(selectedFromList);
                dialog.dismiss();

            }
        });
        inputSearch.addTextChangedListener(new TextWatcher() { // search textchange listener
            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                // ArrayAdapter's filter works in the background. It keeps items whose text, or a
                // space-separated word in it, starts with the typed text, ignoring case.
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

    public void showstatusliabilechangeforother() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.fragment_liability);
        dialog.setTitle("Pick your selection");
        dialog.setCancelable(true);
        // Same flow as showstatusliabilechange, but the entries come from getSubaccforothreport.
        subdatavalues = new ArrayList<>();
        subdatavalues.addAll(Sessiondata.getInstance().getSubaccforothreport());
        adapterfordialog = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1);
        adapterfordialog.addAll(subdatavalues);
        final ListView liability = (ListView) dialog.findViewById(R.id.listviewliability);

        inputSearch = (EditText) dialog.findViewById(R.id.inputSearch);
        liability.setAdapter(adapterfordialog);
        liability.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                String selectedFromList = (liability.getItemAtPosition(arg2).toString());

                intakespinner.setText(selectedFromList);
                dialog.dismiss();

            }
        });
        inputSearch.addTextChangedListener(new TextWatcher() { // search textchange listener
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
        ToDatePickerFragment newFragment = new ToDatePickerFragment();
        newFragment.show(getChildFragmentManager(), "datePicker");
    }

    /**
     * Always opens on today's date, not on the date currently shown on the button.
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
            // Uses the same unpadded year-month-day text as onCreateView, with the 0-based month
            // shifted by one.
            datepicker1.setText(year + "-" + (month + 1) + "-" + day);
        }
    }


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
            return new DatePickerDialog(getActivity(), this, year, month, day);
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {

            // Writes to the static To button, so it updates whichever fragment view was created
            // last.
            datepicker2.setText(year + "-" + (month + 1) + "-" + day);
        }
    }


    /**
     * An inner class, so it keeps a reference to this fragment and uses getActivity() when it
     * shows its success toast.
     */
    public class BackGroundTask extends AsyncTask<String, Context, String> {
        private Context mContext;
        List<NameValuePair> postparams = new ArrayList<NameValuePair>();
        String URL = null;

        public BackGroundTask(String url, Context context, List<NameValuePair> postParams) {
            this.URL = url;
            this.mContext = context;
            this.postparams = postParams;

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (URL.trim().equals("https://payments.example/android/andr_my_payments.php")) {


            }
        }

        @Override
        protected String doInBackground(String... params) {
            String aStatus;
            // A task cancelled before it runs skips the network call and returns "FAILURE1", which
            // onPostExecute ignores.
            if (isCancelled()) {
                aStatus = "FAILURE1";

            } else {

                ParentsWebService aWebService = new ParentsWebService(URL, postparams, mContext);
                // The whole request, with the URL and post parameters, is done by
                // ParentsWebService, and its status string becomes the task result.
                aStatus = aWebService.getOfferDetails();
            }
            return aStatus;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            System.out.println("result" + result);
            // Only "FAILURE" and "SUCCESS" produce a reaction. Any other text, after trimming, is
            // only printed.
            if (!(result.trim().equals("FAILURE1"))) {
                if (result.trim().equals("FAILURE")) {
                    final AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
                    alertDialog.setTitle("Failed!");
                    alertDialog.setMessage("Error occured");

                    alertDialog.setButton2("Retry", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            // Retry builds a new task with the same URL, context and parameters,
                            // because an AsyncTask instance can execute only once.
                            new BackGroundTask(URL, mContext, postparams).execute();

                            alertDialog.dismiss();
                        }
                    });
                    alertDialog.setButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            alertDialog.dismiss();
                        }
                    });

                    alertDialog.show();

                } else if (result.trim().equals("SUCCESS")) {
                    // A success shows the text held in ParentSession.report, but only for the
                    // payments URL. A success from any other URL shows nothing.
                    if (URL.trim().equals("https://payments.example/android/andr_my_payments.php")) {

                        Toast.makeText(getActivity().getApplicationContext(), ParentSession.report, Toast.LENGTH_LONG).show();

                    }
                }
            }

        }
    }


    }
