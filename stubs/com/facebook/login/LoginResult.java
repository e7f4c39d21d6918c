// Plain stand-in for the Facebook SDK (sign-in / sharing), written for this app: never signed in, shares nothing.
package com.facebook.login;

import com.facebook.AccessToken;

public class LoginResult {
    public AccessToken getAccessToken() {
        return null;
    }
}
