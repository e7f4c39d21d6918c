/*
 * Serves as the OneSignal handler for opened notifications. It keeps only the context given at
 * construction and uses it to start the activity. The payload keys url and action are copied under
 * the two public extra keys, and the receiving activity has to read those same names.
 */
package com.cyrafen.retrofm.managers;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.cyrafen.retrofm.presentation.root.RootActivity;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import org.json.JSONObject;

/**
 * Opens RootActivity when a push notification is tapped, and passes any url and action from the
 * payload as extras.
 */
public class PushReceiver implements OneSignal.NotificationOpenedHandler {

    public final static String KEY_PUSH_URL = "PUSH_URL";
    public final static String KEY_PUSH_PLAY_STREAM = "PUSH_PLAY_STREAM";

    private Context context;

    public PushReceiver(Context context) {
        this.context = context;
    }

    @Override
    public void notificationOpened(OSNotificationOpenResult result) {
        OSNotification notification = result.notification;
        JSONObject data = notification.payload.additionalData;

        Intent intent = new Intent(context, RootActivity.class);
        if (data != null) {
            // With a null fallback, a missing url gives null, and isEmpty rejects both null and an
            // empty string.
            String url = data.optString("url", null);
            if (!TextUtils.isEmpty(url)) {
                intent.putExtra(KEY_PUSH_URL, url);
            }

            // Without a fallback, optString returns an empty string for a missing action, so no
            // extra is added.
            String action = data.optString("action");
            if (!TextUtils.isEmpty(action)) {
                Log.d("ACTION_PLAY=", "PUSHHH" + action);
                intent.putExtra(KEY_PUSH_PLAY_STREAM, action);
            }
        }
        // FLAG_ACTIVITY_NEW_TASK is needed because the stored context may not be an activity; the
        // flags are set whether or not the payload had data.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        context.startActivity(intent);
    }
}
