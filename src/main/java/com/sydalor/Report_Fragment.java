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
 * Report menu screen: tabs for the recharge report, my payments (stock received) and full statement
 * forms.
 */
public class Report_Fragment extends Fragment {
    public static final String TAG = Report_Fragment.class.getSimpleName();

    public static Report_Fragment newInstance() {
        return new Report_Fragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.host_tabs_pager, container, false);
        ViewPager pager = (ViewPager) rootView.findViewById(R.id.host_pager);
        pager.setAdapter(new ReportPagerAdapter(getChildFragmentManager()));
        ((TabLayout) rootView.findViewById(R.id.host_tabs)).setupWithViewPager(pager);
        return rootView;
    }

    /**
     * The report forms in tab order.
     */
    static class ReportPagerAdapter extends FragmentPagerAdapter {
        private String[] tabs = { "Recharge Report", "My Payments", "Full Statement" };

        ReportPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int index) {
            switch (index) {
            case 0:
                return new RechargeReport();
            case 1:
                return new MyPayments();
            default:
                return new FullStatement();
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
