package com.sydalor;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Pager with a single tab showing MTTransferReport.
 */
public class MTTrasnferPageAdapter extends FragmentPagerAdapter {

    Fragment fragment = null;


    public MTTrasnferPageAdapter(FragmentManager fm) {
        super(fm);

    }


    @Override
    public Fragment getItem(int index) { // returns the fragment for the tab at index
        Fragment page;

        switch (index) {
            case 0:
                page = new MTTransferReport();
                break;
            default:
                // Only index 0 is valid; getCount keeps the pager from asking for any other.
                page = null;
                break;

        }

        return page;
    }

    @Override
    public int getCount() {
        // get item count - equal to number of tabs
        return 1;
    }

}
