/*
 * Checks that the Analytics bound in Koin is AnalyticsImpl, and that one action reaches both log
 * tags. YandexMetrica logs the event name and parameters as given. FirebaseAnalytics lowercases
 * names and turns spaces into underscores, leaving values as they are.
 */
package com.cyrafen.retrofm.utils

import com.cyrafen.retrofm.utils.analytics.Analytics
import com.cyrafen.retrofm.utils.analytics.AnalyticsImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AnalyticsImplTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * Messages Robolectric captured under that log tag, in order.
     */
    private fun logs(tag: String) = ShadowLog.getLogsForTag(tag).map { it.msg }

    @Test
    fun firebaseGetsLowerCaseNamesWithUnderscoresAndYandexTheOriginals() {
        val analytics = GlobalContext.get().get<Analytics>()
        assertTrue(analytics is AnalyticsImpl)
        analytics.action(Analytics.ACTION_SOCIAL_NETWORKS, "Город Выбран" to "Москва")
        assertEquals(listOf("reportEvent Соц сети {Город Выбран=Москва}"), logs("YandexMetrica"))
        val firebase = logs("FirebaseAnalytics").single()
        assertTrue(firebase, firebase.startsWith("logEvent соц_сети") && firebase.contains("город_выбран=Москва"))
    }
}
