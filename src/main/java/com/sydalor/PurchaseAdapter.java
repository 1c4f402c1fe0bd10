package com.sydalor;

import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;

/**
 * Money "Purchase report" screen: a Fragment despite its name, holding PurchasePageAdapter.
 */
public class PurchaseAdapter extends PagerHostFragment {
    public static final String TAG = PurchaseAdapter.class.getSimpleName();

    public static PurchaseAdapter newInstance() {
        return new PurchaseAdapter();
    }

    @Override
    protected PagerAdapter pages(FragmentManager fm) {
        // A new adapter on each call, built on the FragmentManager passed in, so the pages belong
        // to that manager.
        return new PurchasePageAdapter(fm);
    }
}
