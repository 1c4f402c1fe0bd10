/*
 * Feeds a ViewPager with one page: index 0 creates a new Collememstatementfragment on each request
 * and stores it in the field; other indexes return null and are never requested.
 */
package com.sydalor;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class Collmemstatement extends FragmentPagerAdapter {
    Fragment fragment = null;


    public Collmemstatement(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int index) {
        switch (index) {
            case 0:
                fragment = new Collememstatementfragment();
                return fragment;

        }

        return null;
    }

    @Override
    public int getCount() {
        return 1;
    }
}
