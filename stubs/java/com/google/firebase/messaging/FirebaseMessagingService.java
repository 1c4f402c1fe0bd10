// Stand-in for com.google.firebase.messaging.FirebaseMessagingService (firebase-messaging, not
// served by a Maven registry). Own code, not the library: only the members the app calls, and the
// delivery the library makes.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FirebaseMessagingService extends Service {
    private static final ExecutorService DELIVERY = Executors.newSingleThreadExecutor();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Delivers a "com.google.firebase.MESSAGING_EVENT" intent as the library does: the
     * gcm.notification.title/body/click_action extras make the notification part, the other extras
     * (not gcm.*, google.*, from, collapse_key) the data, and onMessageReceived runs off the main
     * thread.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        if (intent != null && "com.google.firebase.MESSAGING_EVENT".equals(intent.getAction()) && intent.getExtras() != null) {
            Bundle extras = intent.getExtras();
            Map<String, String> data = new HashMap<String, String>();
            for (String key : extras.keySet()) {
                if (!key.startsWith("gcm.") && !key.startsWith("google.") && !key.equals("from") && !key.equals("collapse_key")) {
                    data.put(key, String.valueOf(extras.get(key)));
                }
            }
            final RemoteMessage message = new RemoteMessage(data, extras.getString("gcm.notification.title"),
                    extras.getString("gcm.notification.body"), extras.getString("gcm.notification.click_action"));
            DELIVERY.execute(new Runnable() {
                public void run() {
                    onMessageReceived(message);
                    stopSelf(startId);
                }
            });
        }
        return START_NOT_STICKY;
    }

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }
}
