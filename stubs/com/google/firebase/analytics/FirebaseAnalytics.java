// Stand-in for Firebase Analytics (FirebaseAnalytics), not the library: written for this app,
// with only what its code calls. It logs each event with android.util.Log and sends nothing.
package com.google.firebase.analytics;

import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {

    private static final String TAG = "FirebaseAnalytics";

    /** Made once, by the `Firebase.analytics` property. */
    public FirebaseAnalytics() {
    }

    public void logEvent(String name, Bundle params) {
        Log.i(TAG, "logEvent " + name + (params == null ? "" : " " + params));
    }

    public static final class Event {
        public static final String SCREEN_VIEW = "screen_view";

        private Event() {
        }
    }

    public static final class Param {
        public static final String SCREEN_NAME = "screen_name";

        private Param() {
        }
    }
}
