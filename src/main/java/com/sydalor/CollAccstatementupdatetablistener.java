package com.sydalor;

import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;

/**
 * Collection "Account Statement" screen: a Fragment despite its name, holding the CollAccSearch pager.
 */
public class CollAccstatementupdatetablistener extends PagerHostFragment {
    public static final String TAG = CollAccstatementupdatetablistener.class.getSimpleName();

    public static CollAccstatementupdatetablistener newInstance() {
        return new CollAccstatementupdatetablistener();
    }

    /**
     * Each call returns a new CollAccSearch adapter over the manager it is given; this screen adds
     * nothing else to PagerHostFragment.
     */
    @Override
    protected PagerAdapter pages(FragmentManager fm) {
        return new CollAccSearch(fm);
    }
}
