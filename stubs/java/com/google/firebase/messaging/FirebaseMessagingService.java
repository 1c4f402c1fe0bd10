// Stand-in for com.google.firebase.messaging.FirebaseMessagingService (firebase-messaging, not
// served by a Maven registry). Own code, not the library: only the members the app calls.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }
}
