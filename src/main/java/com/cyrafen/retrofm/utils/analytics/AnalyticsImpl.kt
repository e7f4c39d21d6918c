/*
 * Sends each event to both YandexMetrica and Firebase Analytics, covering plain actions, actions
 * with parameters, and screen views. Firebase receives action names and parameter keys normalised
 * by toFirebaseName, while YandexMetrica gets them unchanged. Screen views are deduplicated in
 * memory, so a repeated name is dropped for the life of this instance.
 */
package com.cyrafen.retrofm.utils.analytics

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.yandex.metrica.YandexMetrica

class AnalyticsImpl : Analytics {
    private var firebaseAnalytics = Firebase.analytics
    private val sentScreens = HashSet<String>()

    override fun action(action: String) {
        YandexMetrica.reportEvent(action)
        firebaseAnalytics.logEvent(action.toFirebaseName(), null)
    }

    override fun action(action: String, vararg params: Pair<String, String>) {
        // toMap keeps the last value for a duplicated key, so both services receive the same
        // parameter set.
        val paramsMap = params.toMap()
        YandexMetrica.reportEvent(action, paramsMap)
        firebaseAnalytics.logEvent(action.toFirebaseName(), Bundle().apply {
            paramsMap.forEach {
                putString(it.key.toFirebaseName(), it.value)
            }
        })
    }

    override fun screen(value: String) {
        if (sentScreens.contains(value)) return
        sentScreens.add(value)

        YandexMetrica.reportEvent(FirebaseAnalytics.Event.SCREEN_VIEW, mapOf(FirebaseAnalytics.Param.SCREEN_NAME to value))
        firebaseAnalytics.logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW,
            Bundle().apply {
                putString(FirebaseAnalytics.Param.SCREEN_NAME, value)
            }
        )
    }

    // Firebase event and parameter names: spaces to underscores, lower case
    private fun String.toFirebaseName(): String {
        // For example, "Соц сети" becomes "соц_сети".
        return this.replace(" ", "_").lowercase()
    }
}
