/*
 * A started service that forwards its start intent to RootActivity, copying all extras and tagging
 * them with ID 999. It cannot be bound.
 */
package com.cyrafen.retrofm.managers.alarm;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.cyrafen.retrofm.presentation.root.RootActivity;

public class AlarmService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Intent activityIntent = new Intent (getBaseContext (), RootActivity.class);
        // NEW_TASK is required when starting an activity from a non-activity context. CLEAR_TOP
        // removes activities above an existing RootActivity.
        activityIntent.addFlags (Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        activityIntent.putExtra(AlarmManagerHelper.ID, 999);
        // Extras are copied after ID is put, so an ID extra in the incoming intent replaces 999.
        activityIntent.putExtras(intent);
        getApplication ().startActivity(activityIntent);
        // Not restarted after the system kills it, so it never gets a null intent.
        return START_NOT_STICKY;
    }


}
