package com.cyrafen.retrofm

import android.os.Looper
import backend.StubBackend
import com.cyrafen.retrofm.data.repository_impl.MainRepositoryImpl
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/**
 * One stub backend for the whole test run; the app's fixed hosts point at it.
 */
object TestBackend {
    val server: StubBackend by lazy {
        StubBackend.start(null, 0).also {
            System.setProperty(MainRepositoryImpl.BACKEND_PROPERTY, it.baseUrl)
        }
    }
}

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/**
 * Runs the main looper until the condition holds (work posted from other threads included).
 */
fun waitFor(timeoutMs: Long = 30_000, condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + timeoutMs
    while (true) {
        idle()
        if (condition()) return
        assertTrue("condition not met in $timeoutMs ms", System.currentTimeMillis() < deadline)
        Thread.sleep(10)
    }
}
