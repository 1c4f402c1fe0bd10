package com.sydalor;

import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;

/**
 * Money "Customer Statement" screen: a Fragment despite its name, holding the CustomerPage pager.
 */
public class CustomerStatemtnPageAdapter extends PagerHostFragment {
    public static final String TAG = CustomerStatemtnPageAdapter.class.getSimpleName();

    public static CustomerStatemtnPageAdapter newInstance() {
        return new CustomerStatemtnPageAdapter();
    }

    /**
     * Returns a new CustomerPage on every call, built on the FragmentManager the caller passes.
     */
    @Override
    protected PagerAdapter pages(FragmentManager fm) {
        return new CustomerPage(fm);
    }
}
