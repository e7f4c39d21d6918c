/*
 * Koin module providing the MainApi service under qualifier "main", and one shared EventSource.
 */
package com.cyrafen.retrofm.locator

import com.cyrafen.retrofm.data.remote.EventSource
import com.cyrafen.retrofm.data.remote.HttpClient
import com.cyrafen.retrofm.data.remote.MainApi
import com.cyrafen.retrofm.data.repository_impl.MainRepositoryImpl
import org.koin.core.qualifier.named
import org.koin.dsl.module

val networkModule = module {

    single(named("main")) {
        HttpClient().createService(
            MainApi::class.java,
            System.getProperty(MainRepositoryImpl.BACKEND_PROPERTY) ?: "https://api.station.example"
        )
    }

    single { EventSource() }
}
