/*
 * Pager adapter with a single page, a new CustomerPageFragment.
 */
package com.sydalor;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class CustomerPage extends FragmentPagerAdapter {

    Fragment fragment           = null;

    public CustomerPage(FragmentManager fm) {
        super(fm);
    }
    @Override
    public Fragment getItem(int position) {
        // Only position 0 yields a fragment; getCount of 1 stops the pager from asking for other
        // positions, which would get null.
        switch (position)
        {
            case 0 :
            {
                fragment = new CustomerPageFragment();
                return fragment;
            }

        }
        return null;
    }
    @Override
    public int getCount() {
        return 1;
    }
}
