package com.cyrafen.retrofm

import android.app.Application
import com.cyrafen.retrofm.locator.dataModule
import com.cyrafen.retrofm.locator.networkModule
import com.cyrafen.retrofm.locator.repositoryModule
import com.cyrafen.retrofm.locator.viewModelModule
import com.cyrafen.retrofm.player.podcast.PodcastWrapper
import com.cyrafen.retrofm.player.podcast.PodcastWrapperImpl
import com.cyrafen.retrofm.player.radio.RadioWrapper
import com.cyrafen.retrofm.player.radio.RadioWrapperImpl
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class App : Application() {

    /**
     * One radio and one podcast wrapper for the whole process, shared by the view models and
     * PlayerService. They are built on first use, after Koin has started.
     */
    val radioWrapper: RadioWrapper by lazy { RadioWrapperImpl(this) }

    val podcastWrapper: PodcastWrapper by lazy { PodcastWrapperImpl(this) }

    override fun onCreate() {
        super.onCreate()
        startKoin {
            androidContext(this@App)
            modules(dataModule, networkModule, repositoryModule, viewModelModule)
        }
    }
}
