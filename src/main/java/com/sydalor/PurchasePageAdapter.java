/*
 * Feeds a pager with one page: index 0 builds a new PurchaseFragment, any other index returns
 * null, and getCount reports a single page.
 */
package com.sydalor;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class PurchasePageAdapter extends FragmentPagerAdapter {
	Fragment fragment = null;

	public PurchasePageAdapter(FragmentManager fm) {
		super(fm);

	}

	@Override
    public Fragment getItem(int index) 
 {
 switch(index) 
 {
 case 0:
	 	fragment = new PurchaseFragment();
         return fragment;

 }
return null;

 }

 @Override
 public int getCount() 
 {
 return 1;
 }


}
