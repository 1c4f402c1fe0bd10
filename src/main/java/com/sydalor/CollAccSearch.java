/*
 * Supplies a view pager with a single page, a new CollAccstatement fragment built for position 0.
 */
package com.sydalor;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class CollAccSearch extends FragmentPagerAdapter {
    public CollAccSearch(FragmentManager fm) {
        super(fm);
    }

    Fragment fragment = null;

    @Override
    public Fragment getItem(int i) {

        switch (i) {
            case 0:
                fragment = new CollAccstatement();
                break;
            // getCount reports one page, so the pager only asks for position 0; any other index
            // returns null.
            default:
                return null;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 1;
    }
}
