package com.sydalor;

import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;

/**
 * Money "Stock Transfer" screen: a Fragment despite its name, holding MTTransferStockPageAdapter.
 */
public class MtTrasnferStockAdapter extends PagerHostFragment {
    public static final String TAG = MtTrasnferStockAdapter.class.getSimpleName();

    public static MtTrasnferStockAdapter newInstance() {
        return new MtTrasnferStockAdapter();
    }

    @Override
    protected PagerAdapter pages(FragmentManager fm) {
        // A new adapter for each onCreateView. No firstPage override, so it always opens on page
        // 0.
        return new MTTransferStockPageAdapter(fm);
    }
}
