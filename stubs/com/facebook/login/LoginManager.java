// Plain stand-in for the Facebook SDK (sign-in / sharing), written for this app: never signed in, shares nothing.
package com.facebook.login;

import androidx.fragment.app.Fragment;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;

public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();
    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    /** Signs nobody in: the login is reported as cancelled. */
    public void logInWithPublishPermissions(Fragment fragment, Collection<String> permissions) {
        if (callback != null) callback.onCancel();
    }
}
