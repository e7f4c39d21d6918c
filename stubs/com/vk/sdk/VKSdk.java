// Plain stand-in for the VK SDK (sign-in / sharing), written for this app: never signed in, shares nothing.
package com.vk.sdk;

import android.app.Activity;
import android.content.Context;

public class VKSdk {
    public static void initialize(Context context) {
    }

    public static boolean isLoggedIn() {
        return false;
    }

    /** Signs nobody in: no login screen, no result. */
    public static void login(Activity activity, String... scope) {
    }
}
