/*
 * Fakes call states through the Robolectric TelephonyManager shadow and records the listener's
 * callbacks; a second test checks how bracketed text is stripped.
 */
package com.cyrafen.retrofm.managers

import android.telephony.TelephonyManager
import com.cyrafen.retrofm.player.PhoneListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The old player's helpers: call events and the iTunes search text. */
@RunWith(RobolectricTestRunner::class)
class LegacyHelpersTest {
    /**
     * A getter, so each access reads the application of the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun aCallStopsPlaybackWhichResumesOnlyWhenTheCallEnds() {
        val calls = mutableListOf<String>()
        PhoneListener(app).apply {
            setOnPhoneListener(object : PhoneListener.OnPhoneListener {
                override fun onMustPlay() { calls += "play" }
                override fun onMustStop() { calls += "stop" }
            })
            start()
            // Marks playback as running, so the test expects a resume once the call ends.
            setPlayingBefore(true)
        }
        val telephony = shadowOf(app.getSystemService(TelephonyManager::class.java))
        telephony.setCallState(TelephonyManager.CALL_STATE_RINGING, "1")
        // Ringing then answering yields a single stop, not one per state.
        telephony.setCallState(TelephonyManager.CALL_STATE_OFFHOOK, "1")
        assertEquals(listOf("stop"), calls)
        telephony.setCallState(TelephonyManager.CALL_STATE_IDLE, "1")
        assertEquals(listOf("stop", "play"), calls)
    }

    @Test
    fun searchTextDropsTheBracketsEvenAfterAStrayClosingOne() {
        // Only the balanced "(Live)" goes: the stray ")" after A and the space before the bracket
        // stay.
        assertEquals("A) B ", ITunesManager.getEncoded("A) B (Live)"))
    }
}
