/*
 * Builds the transfer screen's two-tab pager on PagerHostFragment: pages() gives the tabs, and
 * firstPage() chooses the opening tab from a flag in the Sessiondata singleton.
 */
package com.sydalor;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;

/**
 * Transfer menu screen: tabs for the stock transfer and the transfer report form.
 */
public class Transfer_Fragment extends PagerHostFragment {
    public static final String TAG = Transfer_Fragment.class.getSimpleName();

    public static Transfer_Fragment newInstance() {
        return new Transfer_Fragment();
    }

    @Override
    protected PagerAdapter pages(FragmentManager fm) {
        return new Pages(fm, "Stock Transfer", "Transfer Report") {
            @Override
            public Fragment getItem(int index) {
                // Only index 0 gives the transfer form; every other index gives the report form.
                switch (index) {
                case 0:
                    return new Transfer();
                default:
                    return new TransferReport();
                }
            }
        };
    }

    @Override
    protected int firstPage() {
        int page = Sessiondata.getInstance().getTrasnfercheck();
        // The flag is reset to 0 after it is read, so the stored tab is used for one opening only.
        Sessiondata.getInstance().setTrasnfercheck(0);
        return page;
    }
}
