// Stand-in for com.google.firebase.messaging.RemoteMessage (firebase-messaging, not served by a
// Maven registry). Own code, not the library: only the members the app calls, plus a public
// constructor so a test or backend stand-in can deliver a message.
package com.google.firebase.messaging;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {

    private final Map<String, String> data;
    private final Notification notification;

    public RemoteMessage(Map<String, String> data, String title, String body, String clickAction) {
        this.data = data != null ? data : new HashMap<String, String>();
        // A data-only message (no notification fields) has no notification part, as in the library.
        this.notification = title == null && body == null && clickAction == null ? null
                : new Notification(title, body, clickAction);
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String title;
        private final String body;
        private final String clickAction;

        Notification(String title, String body, String clickAction) {
            this.title = title;
            this.body = body;
            this.clickAction = clickAction;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }

        public String getClickAction() {
            return clickAction;
        }
    }
}
