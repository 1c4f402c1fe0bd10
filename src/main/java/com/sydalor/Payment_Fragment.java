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
 * Bill payment menu screen: tabs for postpaid/landline, TNEB and KSEB electricity bills and new
 * connections.
 */
public class Payment_Fragment extends Fragment {
    public static final String TAG = Payment_Fragment.class.getSimpleName();

    public static Payment_Fragment newInstance() {
        return new Payment_Fragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.host_tabs_pager, container, false);
        ViewPager pager = (ViewPager) rootView.findViewById(R.id.host_pager);
        pager.setAdapter(new PaymentPagerAdapter(getChildFragmentManager()));
        ((TabLayout) rootView.findViewById(R.id.host_tabs)).setupWithViewPager(pager);
        return rootView;
    }

    /**
     * The bill payment pages in tab order.
     */
    static class PaymentPagerAdapter extends FragmentPagerAdapter {
        private String[] tabs = { "Postpaid", "TNEB", "KSEB", "New Connection" };

        PaymentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int index) {
            switch (index) {
            case 0:
                return new PostpaidRecharge();
            case 1:
                return new EBRecharge();
            case 2:
                return new KeralaEB();
            default:
                return new NewConnRecharge();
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
