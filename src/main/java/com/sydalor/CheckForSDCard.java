package com.sydalor;

import android.os.Environment;

/**
 * Reports only whether external storage is mounted; a mounted card can still be read-only.
 */
public class CheckForSDCard {
	// Check if the external storage is writable
	public boolean isSDCardPresent()
    {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
        {
            return true;
        }
        return false;
    }
}
