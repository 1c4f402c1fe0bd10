package com.sydalor;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A menu screen that shows its pages in a ViewPager, with a tab for each where there are several;
 * the menu Fragments the drawer activities open extend it.
 */
public abstract class PagerHostFragment extends Fragment {

    protected abstract PagerAdapter pages(FragmentManager fm);

    /** The page shown first; the dashboard's tiles name it through Sessiondata. */
    protected int firstPage() {
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Subclasses supply only the adapter and, optionally, the first page; the layout is
        // shared.
        View rootView = inflater.inflate(R.layout.host_tabs_pager, container, false);
        ViewPager pager = (ViewPager) rootView.findViewById(R.id.host_pager);
        // The child fragment manager is used because the pages live inside this fragment's view.
        pager.setAdapter(pages(getChildFragmentManager()));
        // Must come after setAdapter; with no adapter there is no page to select.
        pager.setCurrentItem(firstPage());
        TabLayout tabs = (TabLayout) rootView.findViewById(R.id.host_tabs);
        // A single page shows no tab strip; with several, the tab labels come from getPageTitle.
        if (pager.getAdapter().getCount() > 1) {
            tabs.setupWithViewPager(pager);
        } else {
            tabs.setVisibility(View.GONE);
        }
        return rootView;
    }

    /**
     * Pages under these tab titles, in order; getItem makes the page of a position.
     */
    static abstract class Pages extends FragmentPagerAdapter {
        private final String[] tabs;

        /**
         * The number of titles fixes getCount, so getItem must handle every position from 0 to
         * tabs.length - 1.
         */
        Pages(FragmentManager fm, String... tabs) {
            super(fm);
            this.tabs = tabs;
        }

        @Override
        public int getCount() {
            return tabs.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // A position outside the titles throws ArrayIndexOutOfBoundsException.
            return tabs[position];
        }
    }
}
