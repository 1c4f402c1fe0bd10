/*
 * Hosts the collection add-member pages in a PagerHostFragment, passing the fragment manager it
 * receives to Colladdmemberpageadpater, which decides the tabs; firstPage() is not overridden
 * here.
 */
package com.sydalor;

import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;

/**
 * Collection "Add Member" screen: a Fragment despite its name, holding Colladdmemberpageadpater.
 */
public class colladdmembertablistenet extends PagerHostFragment {
    public static final String TAG = colladdmembertablistenet.class.getSimpleName();

    public static colladdmembertablistenet newInstance() {
        return new colladdmembertablistenet();
    }

    @Override
    protected PagerAdapter pages(FragmentManager fm) {
        return new Colladdmemberpageadpater(fm);
    }
}
