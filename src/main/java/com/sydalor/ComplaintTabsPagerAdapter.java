/*
 * Feeds a ViewPager with one tab: index 0 creates a new ComplaintNewFragment on each request, and
 * other indexes return null, which a count of one never requests.
 */
package com.sydalor;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class ComplaintTabsPagerAdapter extends FragmentPagerAdapter {

	public ComplaintTabsPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int index) {
        ComplaintNewFragment fragment = null;
		switch (index) {
		case 0:
			 fragment = new ComplaintNewFragment();
			return fragment;

		}

		return null;
	}

	@Override
	public int getCount() {
		// get item count - equal to number of tabs
		return 1;
	}

}
