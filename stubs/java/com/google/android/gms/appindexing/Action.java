// Stand-in for com.google.android.gms.appindexing.Action (play-services-appindexing, not served
// by a Maven registry). Own code, not the library: only the members the app calls.
package com.google.android.gms.appindexing;

import android.net.Uri;

public class Action {

    public static final String TYPE_VIEW = "http://schema.org/ViewAction";

    private Action() {
    }

    /**
     * All four arguments are ignored here, unlike the library, which builds the action from them.
     */
    public static Action newAction(String type, String title, Uri webUrl, Uri appUri) {
        return new Action();
    }
}
