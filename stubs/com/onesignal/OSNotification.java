// Plain stand-in for the OneSignal SDK (push), written for this app: no push is ever received.
package com.onesignal;

public class OSNotification {
    public OSNotificationPayload payload;
}
