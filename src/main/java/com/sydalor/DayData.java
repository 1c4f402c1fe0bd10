/*
 * Both date buttons start at today's date through DateButton.attach. Submit writes the two button
 * texts and the trimmed member id into the "DAYREPORT" preferences before starting DaySalesReport,
 * so that activity reads the latest values. The member id may be left blank, in which case an
 * empty string is saved.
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
import android.widget.EditText;

/**
 * Day sales form: a date range and an optional retailer member id, saved to the "DAYREPORT"
 * preferences that DaySalesReport reads, then DaySalesReport is opened.
 */
public class DayData extends Fragment {
    public static final String TAG = DayData.class.getSimpleName();

    Button fromdate, todate, submit;
    EditText memid;

    public static DayData newInstance() {
        return new DayData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.day_sales_form, container, false);
        fromdate = (Button) rootView.findViewById(R.id.daysales_fromdate);
        todate = (Button) rootView.findViewById(R.id.daysales_todate);
        memid = (EditText) rootView.findViewById(R.id.daysales_memid);
        submit = (Button) rootView.findViewById(R.id.daysales_submit);
        DateButton.attach(fromdate);
        DateButton.attach(todate);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor edit = getActivity().getSharedPreferences("DAYREPORT", Context.MODE_PRIVATE).edit();
                edit.putString("FROMDATE", fromdate.getText().toString());
                edit.putString("TODATE", todate.getText().toString());
                // Stored under the key "EDIT". Trimming removes surrounding spaces, and an empty
                // field saves an empty string rather than removing the key.
                edit.putString("EDIT", memid.getText().toString().trim());
                // commit finishes the write synchronously before startActivity, so the report
                // opened next finds these values rather than ones from an earlier search.
                edit.commit();
                startActivity(new Intent(getActivity(), DaySalesReport.class));
            }
        });
        return rootView;
    }
}
