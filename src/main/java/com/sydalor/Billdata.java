/*
 * Both date buttons are set up through DateButton.attach; on submit their current texts are saved
 * as FROMDATE and TODATE and the report screen is opened, which reads them back.
 */
package com.sydalor;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

/**
 * Billing report form: a date range, saved to the "BILLREPORT" preferences that BillReportView
 * reads, then BillReportView is opened.
 */
public class Billdata extends Fragment {
    public static final String TAG = Billdata.class.getSimpleName();

    Button fromdate, todate, submit;

    public static Billdata newInstance() {
        return new Billdata();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.bill_report_form, container, false);
        fromdate = (Button) rootView.findViewById(R.id.bill_fromdate);
        todate = (Button) rootView.findViewById(R.id.bill_todate);
        submit = (Button) rootView.findViewById(R.id.bill_submit);
        DateButton.attach(fromdate);
        DateButton.attach(todate);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button labels are stored as they are, so whatever text a button shows,
                // picked or not, becomes the date.
                SharedPreferences.Editor edit = getActivity().getSharedPreferences("BILLREPORT", Context.MODE_PRIVATE).edit();
                edit.putString("FROMDATE", fromdate.getText().toString());
                edit.putString("TODATE", todate.getText().toString());
                // commit writes synchronously, so the values are stored before the report screen
                // starts and reads them.
                edit.commit();
                startActivity(new Intent(getActivity(), BillReportView.class));
            }
        });
        return rootView;
    }
}
