package com.sydalor;

import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;

/**
 * Recharge menu screen: tabs Auto, MNP, Data Card and Special (TabsPagerAdapter).
 */
public class Recharge_Fragment extends PagerHostFragment {
    public static final String TAG = Recharge_Fragment.class.getSimpleName();

    public static Recharge_Fragment newInstance() {
        return new Recharge_Fragment();
    }

    @Override
    protected PagerAdapter pages(FragmentManager fm) {
        // A new adapter on each call, built on the FragmentManager passed in, so the tabs belong
        // to that manager.
        return new TabsPagerAdapter(fm);
    }
}
