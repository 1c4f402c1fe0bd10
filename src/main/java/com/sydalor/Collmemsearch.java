/*
 * Feeds a ViewPager with one page: index 0 creates a new CollectionMemidActivity fragment on each
 * request, and other indexes return null, which a count of one never requests.
 */
package com.sydalor;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class Collmemsearch extends FragmentPagerAdapter {
    Fragment fragment = null;
    public Collmemsearch(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int index) {
        switch (index) {

            case 0:
                fragment = new CollectionMemidActivity();
                return fragment;


        }

        return null;
    }

    @Override
    public int getCount() {
        return 1;
    }
}
