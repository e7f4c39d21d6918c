// Stand-in for Yandex Metrica (YandexMetrica), not the library: written for this app, with only
// what its code calls. It logs each event with android.util.Log and sends nothing.
package com.yandex.metrica;

import android.util.Log;
import java.util.Map;

public final class YandexMetrica {

    private static final String TAG = "YandexMetrica";

    private YandexMetrica() {
    }

    public static void reportEvent(String eventName) {
        Log.i(TAG, "reportEvent " + eventName);
    }

    public static void reportEvent(String eventName, Map<String, ?> attributes) {
        Log.i(TAG, "reportEvent " + eventName + " " + attributes);
    }
}
