/*
 * Supplies the four recharge pages to a pager: the tabs array fixes both the page count and the
 * titles, and getItem builds a new fragment for each index in the same order.
 */
package com.sydalor;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * The four recharge pages in tab order, lifted from the hosts' inner TapFragmentManager.
 */
public class TabsPagerAdapter extends FragmentStatePagerAdapter {

	private String[] tabs = { "Auto", "MNP", "Data Card", "Special" };

	public TabsPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int index) {
		Fragment fragment = null;
		// Indices outside 0 to 3 match no case and return null; the pager asks only for indices
		// below getCount(), which is the array length.
		switch (index) {
		case 0:
			fragment = new AutoRecharge();
			break;
		case 1:
			fragment = new MNPrecharge();
			break;
		case 2:
			fragment = new DatacardRecharge();
			break;
		case 3:
			fragment = new SpecialRecharge();
			break;
		}
		return fragment;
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
