/*
 * Watches the phone call state through TelephonyManager. It tells an OnPhoneListener to stop
 * playback when a call rings, and to resume when the line is idle again if setPlayingBefore marked
 * playback as running. start and stop register and unregister the same listener object.
 */
package com.cyrafen.retrofm.player;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

public class PhoneListener {

    /**
     * Only setPlayingBefore writes this; the class never updates it itself, so callers must set it
     * before a call arrives.
     */
    private boolean isPlayingBefore = false;

    OnPhoneListener onPhoneListener;

    private final Context mContext;

    public PhoneListener(Context context) {
        mContext = context;
    }

    // Stops playback while the phone rings and resumes it afterwards if it was playing
    PhoneStateListener mPhoneListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            switch (state) {
                // Ringing stops playback unconditionally, even when nothing was playing.
                case TelephonyManager.CALL_STATE_RINGING:
                    if (onPhoneListener != null) {
                        onPhoneListener.onMustStop();
                    }
                    break;
                // Only the end of the call resumes playback; answering it (off-hook) does not.
                case TelephonyManager.CALL_STATE_IDLE:
                    // Android also reports the current state as soon as listen registers the
                    // listener. With the flag set, start() on an idle phone therefore triggers
                    // onMustPlay at once.
                    if (onPhoneListener != null && isPlayingBefore) {
                        onPhoneListener.onMustPlay();
                    }
                    break;
            }
        }
    };

    public void start() {
        TelephonyManager mgr = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        mgr.listen(mPhoneListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    public void stop() {
        TelephonyManager mgr = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        // LISTEN_NONE with the same instance unregisters it; a different PhoneStateListener object
        // would not.
        mgr.listen(mPhoneListener, PhoneStateListener.LISTEN_NONE);
    }

    public void setPlayingBefore(boolean isPlayingBefore) {
        this.isPlayingBefore = isPlayingBefore;
    }

    public void setOnPhoneListener(OnPhoneListener onPhoneListener) {
        this.onPhoneListener = onPhoneListener;
    }

    public interface OnPhoneListener {
        void onMustPlay();

        void onMustStop();
    }
}
