/*
 * Holds one bitmap, which CustomGridViewAdapter draws into a dashboard grid cell.
 */
package com.sydalor;

import android.graphics.Bitmap;

/**
 * One dashboard grid image.
 */
public class Item {
    private Bitmap image;

    public Item(Bitmap image) {
        this.image = image;
    }

    public Bitmap getImage() {
        return image;
    }
}
