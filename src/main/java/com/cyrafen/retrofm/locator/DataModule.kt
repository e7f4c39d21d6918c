/*
 * Koin module registering one shared DataStore, with its argument resolved by get(), plus
 * AnalyticsImpl bound as Analytics.
 */
package com.cyrafen.retrofm.locator

import com.cyrafen.retrofm.data.local.DataStore
import com.cyrafen.retrofm.utils.analytics.Analytics
import com.cyrafen.retrofm.utils.analytics.AnalyticsImpl
import org.koin.dsl.module

val dataModule = module {
    single { DataStore(get()) }

    single<Analytics> { AnalyticsImpl() }
}
