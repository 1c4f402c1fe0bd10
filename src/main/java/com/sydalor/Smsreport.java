/*
 * Lets the user pick a start and end date for an SMS report and passes them on through
 * preferences. Each date button shows its value as year-month-day text; tapping it opens a date
 * picker dialog fragment, which writes the chosen date back into the button. The submit button
 * stores both button texts under FROMDATE and TODATE in the "SMSREPORT" preferences and then opens
 * SMSReportActivity. The date buttons are static, so the static fragment classes can reach them
 * without an activity reference.
 */
package com.sydalor;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Calendar;

public class Smsreport extends ActionBarActivity {
    int year;
    int month;
    int day;
    /**
     * Static, so the most recently created Smsreport instance owns these references and both
     * picker fragments write into its buttons.
     */
    static Button fromdatee,todatee;
    Button submitsmsreport;
    Calendar c;
    String[] smsdata = {"Your SMS", "Update SMS", "Response SMS"};
    Spinner smstypedata;
    ArrayAdapter<String> smsadapter;
    ActionBar actionBar;
    ImageView dashboard;
    TextView tt,distextview,tt1;
    String nameset,balanceset,mobileset,idset,typeset;
    SharedPreferences prefsloginsepearte;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reportsms);
        actionBar = getSupportActionBar();
        prefsloginsepearte = getSharedPreferences("LOGIN", 0);
        nameset = prefsloginsepearte.getString("name", null);
        balanceset = prefsloginsepearte.getString("balance", null);
        mobileset = prefsloginsepearte.getString("mobile", null);
        idset = prefsloginsepearte.getString("id", null);
        typeset = prefsloginsepearte.getString("type", null);

        distextview = (TextView) findViewById(R.id.distextviewforconatcts);
        distextview.setSelected(true);
        Log.d("header", "" + Sessiondata.getInstance().getHeadervalues());
        if(Sessiondata.getInstance().getHeadervalues()!=null && !Sessiondata.getInstance().getHeadervalues().equals("")){
            distextview.setVisibility(View.VISIBLE);
            distextview.setText(Sessiondata.getInstance().getHeadervalues());
            balanceset = prefsloginsepearte.getString("balance", null);
        }
        else{
            distextview.setVisibility(View.GONE);
        }
        getSupportActionBar().setHomeButtonEnabled(true);
        LayoutInflater mInflater = LayoutInflater.from(this);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        View mCustomView = mInflater.inflate(R.layout.notificationnewlayout, null);
        actionBar.setCustomView(mCustomView);
        dashboard = (ImageView) actionBar.getCustomView().findViewById(R.id.dashboardcustomnew);
        dashboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Sessiondata.getInstance().setSyncvalidation(0);

                Intent dash = new Intent(getApplicationContext(), DashboardActivity.class);
                startActivity(dash);
            }
        });
        tt = (TextView) actionBar.getCustomView().findViewById(R.id.searchfieldnew);
        tt.setGravity(Gravity.LEFT);
        tt.setText("SMS Report");
        tt1 = (TextView) actionBar.getCustomView().findViewById(R.id.searchfielddddddnew);
        tt1.setGravity(Gravity.LEFT);
        tt1.setText(balanceset);
        fromdatee = (Button) findViewById(R.id.smsreportfromdate);
        todatee = (Button) findViewById(R.id.smsreporttodate);
        submitsmsreport = (Button) findViewById(R.id.submitsmsreport);

        // Today's date, captured once in onCreate; onResume shows it in both buttons.
        c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);

        fromdatee.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
               FromDatePickerDialog(v);
            }

        });

        todatee.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
           ToDatePickerDialog(v);
            }

        });

        submitsmsreport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.d("fromdate",""+fromdatee.getText().toString());
                Log.d("todate",""+todatee.getText().toString());

                // The dates are passed as the exact button text through the "SMSREPORT"
                // preferences, not as intent extras, and commit completes before the next activity
                // starts.
                SharedPreferences prefs = Smsreport.this.getSharedPreferences("SMSREPORT", 0); // 0 - for private mode
                SharedPreferences.Editor edit = prefs.edit();
                edit.putString("FROMDATE", "" + fromdatee.getText().toString());
                edit.putString("TODATE", "" + todatee.getText().toString());
                edit.commit(); // commit changes
                Intent smsreport = new Intent(Smsreport.this, SMSReportActivity.class);
                startActivity(smsreport);


            }
        });
}

    /**
     * Both pickers use the same fragment tag and differ only in which static button their callback
     * updates.
     */
    public void FromDatePickerDialog(View v){
        DialogFragment newFragment = new FromDatePickerFragment();
        newFragment.show(getSupportFragmentManager(), "datePicker");}

    public void ToDatePickerDialog(View v){
        DialogFragment newFragment = new ToDatePickerFragment();
        newFragment.show(getSupportFragmentManager(), "datePicker");
    }


    /**
     * Runs on every resume, so coming back from the report screen resets both buttons to the date
     * captured in onCreate and discards earlier picks.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Calendar months start at 0, hence month+1; nothing is zero padded, so month 8 and day 7
        // give text ending in "-9-7".
        fromdatee.setText(new StringBuilder().append(year)
                .append("-").append(month+1)
                .append("-").append(day));

        todatee.setText(new StringBuilder().append(year)
                .append("-").append(month+1)
                .append("-").append(day));
    }

    public static class FromDatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog always opens on the current date, not on the date shown in the button.
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), this, year, month, day);
        return dialog;
    }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // Uses the same unpadded year-month-day format as onResume, so the button text looks
            // the same whichever path set it.
            fromdatee.setText(year + "-" + (month + 1) + "-" + day);
        }
    }

    public static class ToDatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);
            DatePickerDialog dialog = new DatePickerDialog(getActivity(), this, year, month, day);
            return dialog;
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            todatee.setText(year + "-" + (month + 1) + "-" + day);
        }
    }

    }
