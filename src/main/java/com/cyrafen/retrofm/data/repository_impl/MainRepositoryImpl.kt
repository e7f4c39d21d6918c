/*
 * Loads config, geo data, screens, news, playlists and podcast episodes through MainApi, passing
 * each request, a result mapper and sometimes a success callback to the inherited call helper.
 * Config, geo, screens and news results are posted into LiveData for observers, while playlists
 * and podcast episodes are only returned. Config is also handed to eventSource, whose event
 * LiveData is exposed unchanged.
 */
package com.cyrafen.retrofm.data.repository_impl

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cyrafen.retrofm.data.base.BaseRepositoryImpl
import com.cyrafen.retrofm.data.base.Resource
import com.cyrafen.retrofm.data.dto.toConfig
import com.cyrafen.retrofm.data.dto.toPlaylistItem
import com.cyrafen.retrofm.data.dto.toPodcastItem
import com.cyrafen.retrofm.data.dto.toScreen
import com.cyrafen.retrofm.data.remote.EventSource
import com.cyrafen.retrofm.data.remote.MainApi
import com.cyrafen.retrofm.domen.model.Config
import com.cyrafen.retrofm.domen.model.Event
import com.cyrafen.retrofm.domen.model.PlaylistItem
import com.cyrafen.retrofm.domen.model.PodcastItem
import com.cyrafen.retrofm.domen.model.Screen
import com.cyrafen.retrofm.domen.repository.MainRepository
import com.cyrafen.retrofm.data.dto.GeoData
import com.cyrafen.retrofm.data.dto.NewsItem

internal class MainRepositoryImpl(
    private val mainApi: MainApi,
    private val eventSource: EventSource
) : MainRepository, BaseRepositoryImpl() {

    /**
     * Only this class writes the backing fields, and it uses postValue, so observers see updates
     * on the main thread afterwards.
     */
    private val _config = MutableLiveData<Config>()

    override val config: LiveData<Config> = _config

    private val _geo = MutableLiveData<GeoData?>()

    override val geo: LiveData<GeoData?> = _geo

    /**
     * Events come straight from eventSource and are not written here.
     */
    override val event: LiveData<Event?> = eventSource.event

    private val _screens = MutableLiveData<List<Screen>>()

    override val screens: LiveData<List<Screen>> = _screens

    private val _news = MutableLiveData<List<NewsItem>>()

    override val news: LiveData<List<NewsItem>> = _news

    /**
     * On success the same config goes both to observers and into eventSource.
     */
    override suspend fun getConfig(): Resource<Config?> = call(
        call = { mainApi.getConfig() },
        responseToResult = { it?.toConfig() },
        onSuccess = {
            _config.postValue(it)
            eventSource.setConfig(it)
        }
    )

    override suspend fun getGeo(): Resource<GeoData?> = call(
        call = {
            mainApi.getGeo(
                System.getProperty(BACKEND_PROPERTY)?.let { "$it/api/geo?app=mobile" }
                    ?: "https://api-geo.radio-backend.example/api/geo?app=mobile"
            )
        },
        responseToResult = { it?.copy() },
        onSuccess = { _geo.postValue(it) }
    )

    /**
     * A null body becomes an empty list, and no LiveData is updated.
     */
    override suspend fun getPlaylist(url: String): Resource<List<PlaylistItem>> = call(
        call = { mainApi.getPlaylist(url) },
        responseToResult = { it?.map { item -> item.toPlaylistItem() } ?: listOf() }
    )

    /**
     * A null response or null data both yield an empty list.
     */
    override suspend fun getScreens(): Resource<List<Screen>?> = call(
        call = { mainApi.getScreens() },
        responseToResult = {
            it?.data?.map { item -> item.toScreen() } ?: listOf()
        },
        onSuccess = { _screens.postValue(it ?: listOf()) }
    )

    /**
     * toPodcastItem is called even when dto or its data is null, so it receives that null itself.
     */
    override suspend fun getPodcastEpisodes(url: String): Resource<PodcastItem?> = call(
        call = { mainApi.getPodcastEpisodes(url) },
        responseToResult = { dto -> dto?.data.toPodcastItem() }
    )

    /**
     * Items sit under channel, and a null at either level gives an empty list.
     */
    override suspend fun getNews(url: String): Resource<List<NewsItem>?> = call(
        call = { mainApi.getNews(url) },
        responseToResult = { it?.channel?.items ?: listOf() },
        onSuccess = { _news.postValue(it ?: listOf()) }
    )

    companion object {
        /**
         * JVM system property with a base URL (e.g. http://127.0.0.1:8089) that replaces the fixed
         * backend hosts, NetworkModule's and the geo URL above.
         */
        const val BACKEND_PROPERTY = "retrofm.backend"
    }
}
