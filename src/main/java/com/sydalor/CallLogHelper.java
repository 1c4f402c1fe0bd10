package com.sydalor;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.CallLog;

/**
 * Reads the device call log, newest call first.
 */
public class CallLogHelper {

    public static Cursor getAllCallLogs(ContentResolver cr) {
        // A null projection and selection return every column of every call; the caller must close
        // the cursor.
        return cr.query(CallLog.Calls.CONTENT_URI, null, null, null, CallLog.Calls.DATE + " DESC");
    }
}
