/*
 * Builds the report pager from three titled pages and chooses which tab opens first. That choice
 * comes from Sessiondata's report page, which is read once and then reset to zero.
 */
package com.sydalor;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;

/**
 * Report menu screen: tabs for the recharge report, my payments (stock received) and full statement
 * forms.
 */
public class Report_Fragment extends PagerHostFragment {
    public static final String TAG = Report_Fragment.class.getSimpleName();

    public static Report_Fragment newInstance() {
        return new Report_Fragment();
    }

    @Override
    protected PagerAdapter pages(FragmentManager fm) {
        return new Pages(fm, "Recharge Report", "My Payments", "Full Statement") {
            @Override
            public Fragment getItem(int index) {
                // Index 2 and anything higher reach default, so the "Full Statement" tab gets a
                // FullStatement page.
                switch (index) {
                case 0:
                    return new RechargeReport();
                case 1:
                    return new MyPayments();
                default:
                    return new FullStatement();
                }
            }
        };
    }

    @Override
    protected int firstPage() {
        // Reads the requested page and resets it to 0 straight away. For example, a stored 2 opens
        // "Full Statement" this time, but the next open starts at "Recharge Report" unless the
        // value is set again. The value is not checked against the three tabs.
        int page = Sessiondata.getInstance().getReportnavi();
        Sessiondata.getInstance().setReportnavi(0);
        return page;
    }
}
