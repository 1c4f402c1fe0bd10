package com.sydalor;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Recharge menu screen: tabs Auto, MNP, Data Card and Special (TabsPagerAdapter).
 */
public class Recharge_Fragment extends Fragment {
    public static final String TAG = Recharge_Fragment.class.getSimpleName();

    public static Recharge_Fragment newInstance() {
        return new Recharge_Fragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.host_tabs_pager, container, false);
        ViewPager pager = (ViewPager) rootView.findViewById(R.id.host_pager);
        pager.setAdapter(new TabsPagerAdapter(getChildFragmentManager()));
        ((TabLayout) rootView.findViewById(R.id.host_tabs)).setupWithViewPager(pager);
        return rootView;
    }
}
