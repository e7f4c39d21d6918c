/*
 * Registers Koin factories for the app's view models, building each one with the repository or
 * data store that Koin resolves when it is requested.
 */
package com.cyrafen.retrofm.locator

import com.cyrafen.retrofm.presentation.dialog.news_detail.NewsDetailViewModel
import com.cyrafen.retrofm.presentation.dialog.playlist.PlaylistViewModel
import com.cyrafen.retrofm.presentation.root.RootViewModel
import com.cyrafen.retrofm.presentation.screen.news.NewsViewModel
import com.cyrafen.retrofm.presentation.screen.pager.PagerViewModel
import com.cyrafen.retrofm.presentation.screen.player.PlayerViewModel
import com.cyrafen.retrofm.presentation.screen.podcast.PodcastViewModel
import com.cyrafen.retrofm.presentation.screen.splash.SplashViewModel
import org.koin.dsl.module

/**
 * Factories rather than singletons mean every injection creates a new view model. Each get() needs
 * a matching definition in a loaded module, or creation fails at runtime.
 */
val viewModelModule = module {
    factory { SplashViewModel(mainRepository = get()) }
    factory { RootViewModel(mainRepository = get()) }
    // Only this view model also needs the data store.
    factory { PlayerViewModel(dataStore = get(), mainRepository = get()) }
    factory { PodcastViewModel() }
    factory { NewsViewModel(mainRepository = get()) }
    factory { PlaylistViewModel() }
    factory { PagerViewModel(mainRepository = get()) }
    // The guid comes from the dialog's parametersOf
    factory { params -> NewsDetailViewModel(guid = params.get(), mainRepository = get()) }
}
