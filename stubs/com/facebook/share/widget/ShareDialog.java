// Plain stand-in for the Facebook SDK (sign-in / sharing), written for this app: never signed in, shares nothing.
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;

public class ShareDialog {
    public enum Mode { AUTOMATIC }

    private FacebookCallback<Sharer.Result> callback;

    public ShareDialog(Activity activity) {
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
        this.callback = callback;
    }

    public boolean canShow(ShareLinkContent content, Mode mode) {
        return false;
    }

    /** Shows nothing and reports the share as cancelled. */
    public void show(ShareLinkContent content) {
        if (callback != null) callback.onCancel();
    }
}
