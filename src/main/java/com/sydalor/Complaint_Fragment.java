/*
 * Supplies ComplaintTabsPagerAdapter through its override of PagerHostFragment's pages method.
 * newInstance builds it with no arguments, and TAG holds the simple class name.
 */
package com.sydalor;

import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;

/**
 * Complaint menu screen: the complaint status page (ComplaintTabsPagerAdapter).
 */
public class Complaint_Fragment extends PagerHostFragment {
    public static final String TAG = Complaint_Fragment.class.getSimpleName();

    public static Complaint_Fragment newInstance() {
        return new Complaint_Fragment();
    }

    @Override
    protected PagerAdapter pages(FragmentManager fm) {
        return new ComplaintTabsPagerAdapter(fm);
    }
}
