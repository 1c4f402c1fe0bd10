/*
 * Single-date form. DateButton.attach starts the button at today's date, and submit saves the
 * button text in the "DAYSALES" preferences before opening DayReportView.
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
 * Day report form: one date, saved to the "DAYSALES" preferences that DayReportView reads, then
 * DayReportView (one day's sales per operator) is opened.
 */
public class DayReportData extends Fragment {
    public static final String TAG = DayReportData.class.getSimpleName();

    Button date, submit;

    public static DayReportData newInstance() {
        return new DayReportData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.day_report_form, container, false);
        date = (Button) rootView.findViewById(R.id.dayreport_date);
        submit = (Button) rootView.findViewById(R.id.dayreport_submit);
        DateButton.attach(date);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor edit = getActivity().getSharedPreferences("DAYSALES", Context.MODE_PRIVATE).edit();
                // Only the FROMDATE key is written here. The value is the button's yyyy-M-d text
                // with unpadded month and day, and it stays at today if no date was picked.
                edit.putString("FROMDATE", date.getText().toString());
                // commit completes the write before DayReportView starts, so that activity reads
                // this date.
                edit.commit();
                startActivity(new Intent(getActivity(), DayReportView.class));
            }
        });
        return rootView;
    }
}
