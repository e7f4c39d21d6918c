// Plain stand-in for the Facebook SDK (sign-in / sharing), written for this app: never signed in, shares nothing.
package com.facebook;

public class AccessToken {
    /** Nobody is signed in. */
    public static AccessToken getCurrentAccessToken() {
        return null;
    }

    public static void setCurrentAccessToken(AccessToken token) {
    }

    public boolean isExpired() {
        return true;
    }
}
