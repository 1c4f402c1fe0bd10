package com.sydalor;

import android.content.Context;
import android.content.Intent;

/**
 * Ends the user's session: back to the login screen, with the screens opened since cleared.
 */
public class SessionCreator {

    private final Context context;

    public SessionCreator(Context context) {
        this.context = context;
    }

    public void logoutUser() {
        Intent i = new Intent(context, MainActivity.class);
        // NEW_TASK lets a non-Activity context start it. CLEAR_TOP removes the screens above an
        // existing MainActivity.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }
}
