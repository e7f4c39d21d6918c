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
 * Each view model uses factory, so every lookup builds a new instance and nothing is shared. Each
 * get() resolves by type when created, so an unregistered type fails only then, not at startup.
 */
val viewModelModule = module {
    factory { SplashViewModel(repository = get()) }
    factory { RootViewModel(repository = get()) }
    factory { PlayerViewModel(dataStore = get(), repository = get()) }
    factory { PodcastViewModel() }
    factory { NewsViewModel(repository = get()) }
    factory { PlaylistViewModel() }
    factory { PagerViewModel(repository = get()) }
    // The id is resolved from the scope, not passed as a parameter
    factory { NewsDetailViewModel(id = get(), repository = get()) }
}
