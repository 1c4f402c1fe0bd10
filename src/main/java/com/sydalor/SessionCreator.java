package com.sydalor;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

/**
 * Ends the user's session and returns to the login screen.
 */
public class SessionCreator {

    private static final String PREF_NAME = "UserSession";

    private final Context context;
    private final SharedPreferences pref;

    public SessionCreator(Context context) {
        this.context = context;
        this.pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public void logoutUser() {
        pref.edit().clear().commit();

        Intent i = new Intent(context, MainActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }
}
