/*
 * Builds the sub account screen's tabbed pager on PagerHostFragment: pages() supplies the three
 * tabs and their fragments, and firstPage() picks the opening tab from one-shot flags held in the
 * Sessiondata singleton.
 */
package com.sydalor;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;

/**
 * Sub account menu screen: tabs for balances (with quick transfer), account details and a new member.
 */
public class SubAcc_Fragment extends PagerHostFragment {
    public static final String TAG = SubAcc_Fragment.class.getSimpleName();

    public static SubAcc_Fragment newInstance() {
        return new SubAcc_Fragment();
    }

    @Override
    protected PagerAdapter pages(FragmentManager fm) {
        return new Pages(fm, "Balance", "Details", "Add Member") {
            @Override
            public Fragment getItem(int index) {
                // Any index other than 0 or 1 falls to the default and gives the third page.
                switch (index) {
                case 0:
                    return new SubAccountView();
                case 1:
                    return new SubAccountDetailsView();
                default:
                    return new SubAccountNewUser();
                }
            }
        };
    }

    @Override
    protected int firstPage() {
        Sessiondata session = Sessiondata.getInstance();
        // The add-member flag wins: if it is 1, tab index 2 opens; otherwise the stored details
        // value is used directly as the index, so 0 opens Balance and 1 opens Details.
        int page = session.getAddmember() == 1 ? 2 : session.getMemberdetaisl();
        // Both flags are cleared after reading, so the choice applies to this opening only.
        session.setAddmember(0);
        session.setMemberdetaisl(0);
        return page;
    }
}
