/*
 * Supplies MTTrasnferPageAdapter through its override of PagerHostFragment's pages method.
 * newInstance creates it with no arguments, and TAG holds the simple class name.
 */
package com.sydalor;

import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;

/**
 * Money "Transfers" screen: a Fragment despite its name, holding MTTrasnferPageAdapter.
 */
public class MTTransferAdapter extends PagerHostFragment {
    public static final String TAG = MTTransferAdapter.class.getSimpleName();

    public static MTTransferAdapter newInstance() {
        return new MTTransferAdapter();
    }

    @Override
    protected PagerAdapter pages(FragmentManager fm) {
        return new MTTrasnferPageAdapter(fm);
    }
}
