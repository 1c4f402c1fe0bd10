// Stand-in for com.google.android.gms.common.api.GoogleApiClient (play-services-base, not served
// by a Maven registry). Own code, not the library: only the members the app calls; it connects
// to nothing.
package com.google.android.gms.common.api;

import android.content.Context;

public class GoogleApiClient {

    /**
     * Connects to nothing here, unlike the library, which connects to Google Play services.
     */
    public void connect() {
    }

    public void disconnect() {
    }

    public static class Builder {

        public Builder(Context context) {
        }

        public Builder addApi(Object api) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient();
        }
    }
}
