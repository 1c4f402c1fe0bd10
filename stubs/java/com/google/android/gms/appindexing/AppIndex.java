// Stand-in for com.google.android.gms.appindexing.AppIndex (play-services-appindexing, not served
// by a Maven registry). Own code, not the library: only the members the app calls; it reports
// nothing.
package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.GoogleApiClient;

public final class AppIndex {

    public static final Object API = new Object();

    private AppIndex() {
    }

    public static final class AppIndexApi {

        private AppIndexApi() {
        }

        /**
         * Reports nothing here, unlike the library, which records the action with the index.
         */
        public static void start(GoogleApiClient client, Action action) {
        }

        public static void end(GoogleApiClient client, Action action) {
        }
    }
}
