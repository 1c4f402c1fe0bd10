package com.sydalor;

import android.graphics.Bitmap;

/**
 * One app entry (name and logo) shown by ImageSelectorAdapter.
 */
public class Allimagepicker {
    /**
     * Nothing in this class assigns these fields, so both getters return null until they are set
     * from outside.
     */
    private String str_app_name;
    private Bitmap bitmap_app_logo;

    public String getStr_app_name() {
        return str_app_name;
    }

    public Bitmap getBitmap_app_logo() {
        return bitmap_app_logo;
    }
}
