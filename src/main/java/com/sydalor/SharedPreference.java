/*
 * Clears login state: clear() blanks the login check flag in one preference file and the stored
 * user fields in the "LOGIN" file that the screens read at startup.
 */
package com.sydalor;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreference {
    SharedPreferences sharedpreferencesbiglogin;
    SharedPreferences.Editor editor;
    public static final String MyPREFERENCESBIGLOGIN = "MyPrefsbiglogin";
    SharedPreferences prefs;
    SharedPreferences.Editor edit;

    Context mcon;

    public SharedPreference(Context con) {
        this.mcon = con;
    }

    /**
     * Writes empty strings rather than removing keys, so later reads with a null default return
     * "", not null; each commit finishes synchronously before the next file is opened.
     */
    public void clear() {

        sharedpreferencesbiglogin = mcon.getSharedPreferences(
                MyPREFERENCESBIGLOGIN, Context.MODE_PRIVATE);
        editor = sharedpreferencesbiglogin.edit();

        editor.putString("logincheck", "");
        editor.commit(); // commit changes


        prefs = mcon.getApplicationContext().getSharedPreferences("LOGIN", 0); // 0 - for private mode
        edit = prefs.edit();
        edit.putString("balance", "");
        edit.putString("name", "");
        edit.putString("mobile", "");
        edit.putString("type", "");
        edit.putString("parent", "");
        edit.putString("status", "");
        edit.putString("id", "");
        edit.commit(); // commit changes

    }


}
