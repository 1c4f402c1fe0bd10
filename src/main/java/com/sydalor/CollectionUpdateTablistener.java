package com.sydalor;

import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;

/**
 * Collection "Collection Update" screen: a Fragment despite its name, holding the Collmemsearch pager.
 */
public class CollectionUpdateTablistener extends PagerHostFragment {
    public static final String TAG = CollectionUpdateTablistener.class.getSimpleName();

    public static CollectionUpdateTablistener newInstance() {
        return new CollectionUpdateTablistener();
    }

    @Override
    protected PagerAdapter pages(FragmentManager fm) {
        return new Collmemsearch(fm);
    }
}
