// Stand-in for Firebase's instance id (com.google.firebase:firebase-iid, not served here): only the
// members the app calls. The token is this install's push address, which the app sends as deviceid.
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    /**
     * A new random token each process start, unlike Firebase, whose token persists across
     * launches.
     */
    private final String token = UUID.randomUUID().toString();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return token;
    }
}
