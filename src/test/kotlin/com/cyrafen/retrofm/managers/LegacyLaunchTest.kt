/*
 * Starts the alarm and notification services and opens a push notification under Robolectric, then
 * checks the activity intent each one starts: its target, extras, action and exact flags.
 */
package com.cyrafen.retrofm.managers

import android.app.Service
import android.content.Intent
import com.cyrafen.retrofm.managers.alarm.AlarmService
import com.cyrafen.retrofm.notificationplayer.NotificationService
import com.cyrafen.retrofm.presentation.root.RootActivity
import com.onesignal.OSNotification
import com.onesignal.OSNotificationOpenResult
import com.onesignal.OSNotificationPayload
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The old handlers open RootActivity, the present main activity. */
@RunWith(RobolectricTestRunner::class)
class LegacyLaunchTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * Pops the next recorded activity start, so each call sees a later one, and fails unless it
     * targets RootActivity.
     */
    private fun nextStarted(): Intent {
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(RootActivity::class.java.name, intent.component!!.className)
        return intent
    }

    @Test
    fun alarmServiceOpensRootActivityWithItsExtras() {
        // Created and started once with only a tone extra, startId 1.
        val service = Robolectric.buildService(AlarmService::class.java, Intent().putExtra("tone", "3")).create().startCommand(0, 1)
        val opened = nextStarted()
        // With no id extra the started intent carries 999.
        assertEquals(999, opened.getIntExtra("id", 0))
        assertEquals("3", opened.getStringExtra("tone"))
        // assertEquals on flags allows no other flag bits.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK, opened.flags)
        // once killed, the system does not restart it with a null intent
        assertEquals(Service.START_NOT_STICKY, service.get().onStartCommand(Intent(), 0, 3))
        // That direct onStartCommand call also opened the activity; consuming that start keeps the
        // next check on the later service.
        nextStarted()

        // an incoming id replaces 999
        Robolectric.buildService(AlarmService::class.java, Intent().putExtra("id", 5)).create().startCommand(0, 2)
        assertEquals(5, nextStarted().getIntExtra("id", 0))
    }

    @Test
    fun notificationServiceForwardsItsAction() {
        // The service is started with an action string and no extras.
        Robolectric.buildService(NotificationService::class.java, Intent("PLAYER_MANAGER_PAUSE")).create().startCommand(0, 1)
        val opened = nextStarted()
        assertEquals("PLAYER_MANAGER_PAUSE", opened.action)
        // NEW_TASK is needed to start an activity from a service context; nothing else is set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, opened.flags)
    }

    @Test
    fun openedPushOpensRootActivityWithUrlAndAction() {
        val result = OSNotificationOpenResult().apply {
            notification = OSNotification().apply {
                payload = OSNotificationPayload().apply {
                    // The url and action travel in the payload's additional data.
                    additionalData = JSONObject().put("url", "https://news.example/1").put("action", "play")
                }
            }
        }
        PushReceiver(app).notificationOpened(result)
        val opened = nextStarted()
        assertEquals("https://news.example/1", opened.getStringExtra(PushReceiver.KEY_PUSH_URL))
        assertEquals("play", opened.getStringExtra(PushReceiver.KEY_PUSH_PLAY_STREAM))
        // Unlike the services' intents, this one also has BROUGHT_TO_FRONT.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT, opened.flags)
    }
}
