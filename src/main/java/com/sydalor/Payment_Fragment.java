/*
 * Builds the bill payment pager from the shared Pages adapter. The four titles fix the page count
 * at four, and getItem turns each position into a new page Fragment.
 */
package com.sydalor;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;

/**
 * Bill payment menu screen: tabs for postpaid/landline, TNEB and KSEB electricity bills and new
 * connections.
 */
public class Payment_Fragment extends PagerHostFragment {
    public static final String TAG = Payment_Fragment.class.getSimpleName();

    public static Payment_Fragment newInstance() {
        return new Payment_Fragment();
    }

    @Override
    protected PagerAdapter pages(FragmentManager fm) {
        return new Pages(fm, "Postpaid", "TNEB", "KSEB", "New Connection") {
            @Override
            public Fragment getItem(int index) {
                // Positions 0 to 2 are matched explicitly. Position 3, the "New Connection" title,
                // and any higher index fall to default, so adding a title without adding a case
                // opens a NewConnRecharge page under it.
                switch (index) {
                case 0:
                    return new PostpaidRecharge();
                case 1:
                    return new EBRecharge();
                case 2:
                    return new KeralaEB();
                default:
                    return new NewConnRecharge();
                }
            }
        };
    }
}
