package com.sydalor;

import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;

/**
 * Collection "Member Statement" screen: a Fragment despite its name, holding the Collmemstatement pager.
 */
public class CollectionMemberTablistener extends PagerHostFragment {
    public static final String TAG = CollectionMemberTablistener.class.getSimpleName();

    public static CollectionMemberTablistener newInstance() {
        return new CollectionMemberTablistener();
    }

    @Override
    protected PagerAdapter pages(FragmentManager fm) {
        // Each call returns a new Collmemstatement adapter over the manager it is given; this
        // screen adds nothing else to PagerHostFragment.
        return new Collmemstatement(fm);
    }
}
