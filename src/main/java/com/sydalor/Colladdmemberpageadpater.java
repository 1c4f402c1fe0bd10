/*
 * Pager adapter with a single page: index 0 creates a new CollAddmember, every other index returns
 * null, and getCount fixes the page count at 1.
 */
package com.sydalor;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class Colladdmemberpageadpater extends FragmentPagerAdapter {

	Fragment fragment = null;

	public Colladdmemberpageadpater(FragmentManager fm) {
		super(fm);

	}

	@Override
	public Fragment getItem(int index) {

		switch (index) {
		case 0:
			fragment = new CollAddmember();
			break;
		default:
			return null;
		}
		return fragment;
	}

	@Override
	public int getCount() {
		return 1;
	}

}
