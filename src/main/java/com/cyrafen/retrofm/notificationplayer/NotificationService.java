package com.cyrafen.retrofm.notificationplayer;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.cyrafen.retrofm.presentation.root.RootActivity;

public class NotificationService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Forward the notification button action to the main activity
        Intent mainActivityIntent = new Intent(this, RootActivity.class);

        // The action passes through unchanged, so RootActivity must handle every PLAYER_MANAGER_*
        // action.
        mainActivityIntent.setAction(intent.getAction());
        // A Service context can start an activity only with NEW_TASK.
        mainActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.startActivity(mainActivityIntent);

        // If killed, the service is not restarted and the button press is not redelivered.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
