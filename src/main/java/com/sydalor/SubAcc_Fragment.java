package com.sydalor;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Sub account menu screen: tabs for balances (with quick transfer), account details and a new member.
 */
public class SubAcc_Fragment extends Fragment {
    public static final String TAG = SubAcc_Fragment.class.getSimpleName();

    public static SubAcc_Fragment newInstance() {
        return new SubAcc_Fragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.host_tabs_pager, container, false);
        ViewPager pager = (ViewPager) rootView.findViewById(R.id.host_pager);
        pager.setAdapter(new SubAccPagerAdapter(getChildFragmentManager()));
        ((TabLayout) rootView.findViewById(R.id.host_tabs)).setupWithViewPager(pager);
        return rootView;
    }

    /**
     * The sub account pages in tab order.
     */
    static class SubAccPagerAdapter extends FragmentPagerAdapter {
        private String[] tabs = { "Balance", "Details", "Add Member" };

        SubAccPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int index) {
            switch (index) {
            case 0:
                return new SubAccountView();
            case 1:
                return new SubAccountDetailsView();
            default:
                return new SubAccountNewUser();
            }
        }

        @Override
        public int getCount() {
            return tabs.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabs[position];
        }
    }
}
