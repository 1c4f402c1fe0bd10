/*
 * Supplies the fragments for a pager that holds a single statement page.
 */
package com.sydalor;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class MTFullstatementPageAdapter extends FragmentPagerAdapter {

    Fragment fragment = null;

    public MTFullstatementPageAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int index) {
        switch (index) {
            case 0:

                fragment = new MTFullStatementFragment();
                return fragment;
            default:
                break;
        }


        return null;
    }

    @Override
    public int getCount() {
        // Reporting a count of 1 means the pager only ever requests index 0.
        return 1;
    }

}
