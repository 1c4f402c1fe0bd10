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
 * Transfer menu screen: tabs for the stock transfer and the transfer report form.
 */
public class Transfer_Fragment extends Fragment {
    public static final String TAG = Transfer_Fragment.class.getSimpleName();

    public static Transfer_Fragment newInstance() {
        return new Transfer_Fragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.host_tabs_pager, container, false);
        ViewPager pager = (ViewPager) rootView.findViewById(R.id.host_pager);
        pager.setAdapter(new TransferPagerAdapter(getChildFragmentManager()));
        ((TabLayout) rootView.findViewById(R.id.host_tabs)).setupWithViewPager(pager);
        return rootView;
    }

    /**
     * The transfer pages in tab order.
     */
    static class TransferPagerAdapter extends FragmentPagerAdapter {
        private String[] tabs = { "Stock Transfer", "Transfer Report" };

        TransferPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int index) {
            switch (index) {
            case 0:
                return new Transfer();
            default:
                return new TransferReport();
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
