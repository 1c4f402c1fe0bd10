package com.sydalor;

import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;

/**
 * Money "Stock Statement" screen: a Fragment despite its name, holding MTFullstatementPageAdapter.
 */
public class MTFullStatementAdapter extends PagerHostFragment {
    public static final String TAG = MTFullStatementAdapter.class.getSimpleName();

    public static MTFullStatementAdapter newInstance() {
        return new MTFullStatementAdapter();
    }

    /**
     * The host fragment asks for its pages here. They are built on the fragment manager it passes
     * in.
     */
    @Override
    protected PagerAdapter pages(FragmentManager fm) {
        return new MTFullstatementPageAdapter(fm);
    }
}
