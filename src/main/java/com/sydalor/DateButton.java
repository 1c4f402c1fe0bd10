package com.sydalor;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * Date buttons of the report forms: the text is the date as "yyyy-M-d" (the form the report pages
 * send), starting at today; a tap opens a date picker.
 */
final class DateButton {

    private DateButton() {
    }

    /**
     * Puts today's date on the button and makes a tap open a picker. The button text is the value
     * the forms read, so it must stay in "yyyy-M-d" form.
     */
    static void attach(final Button button) {
        Calendar c = Calendar.getInstance();
        // Calendar months run from 0 to 11, so 1 is added. Nothing is zero-padded: month index 2
        // and day 5 give "-3-5".
        button.setText(c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker always opens at the current date, not at the date already shown on
                // the button.
                Calendar c = Calendar.getInstance();
                new DatePickerDialog(v.getContext(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        // The picker also reports a 0-based month, so the same +1 keeps both texts
                        // in one form.
                        button.setText(year + "-" + (month + 1) + "-" + day);
                    }
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
    }
}
