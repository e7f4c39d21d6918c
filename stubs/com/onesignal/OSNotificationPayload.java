// Plain stand-in for the OneSignal SDK (push), written for this app: no push is ever received.
package com.onesignal;

import org.json.JSONObject;

public class OSNotificationPayload {
    public JSONObject additionalData;
}
