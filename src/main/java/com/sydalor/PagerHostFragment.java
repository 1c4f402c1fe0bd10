package com.sydalor;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A menu screen that shows one of the existing page adapters in a ViewPager; the menu Fragments
 * whose names end in Adapter or Tablistener extend it.
 */
public abstract class PagerHostFragment extends Fragment {

    protected abstract PagerAdapter pages(FragmentManager fm);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewPager pager = (ViewPager) inflater.inflate(R.layout.host_pager, container, false);
        pager.setAdapter(pages(getChildFragmentManager()));
        return pager;
    }
}
