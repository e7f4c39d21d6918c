/*
 * Contract for the app's backend data, where most kinds pair an observable LiveData with a suspend
 * call that returns the result wrapped in Resource.
 */
package com.cyrafen.retrofm.domen.repository

import androidx.lifecycle.LiveData
import com.cyrafen.retrofm.data.base.Resource
import com.cyrafen.retrofm.data.dto.GeoData
import com.cyrafen.retrofm.data.dto.NewsItem
import com.cyrafen.retrofm.domen.model.Config
import com.cyrafen.retrofm.domen.model.Event
import com.cyrafen.retrofm.domen.model.PlaylistItem
import com.cyrafen.retrofm.domen.model.PodcastItem
import com.cyrafen.retrofm.domen.model.Screen

interface MainRepository {

    val config: LiveData<Config>
    suspend fun getConfig(): Resource<Config?>

    val screens: LiveData<List<Screen>>
    suspend fun getScreens(): Resource<List<Screen>?>

    /**
     * Playlist and podcast lookups have no matching LiveData, and only the playlist Resource
     * payload is non-nullable.
     */
    suspend fun getPlaylist(url: String): Resource<List<PlaylistItem>>

    val news: LiveData<List<NewsItem>>
    suspend fun getNews(url: String): Resource<List<NewsItem>?>

    suspend fun getPodcastEpisodes(url: String): Resource<PodcastItem?>

    val geo: LiveData<GeoData?>
    suspend fun getGeo(): Resource<GeoData?>

    /**
     * Observable only, since no suspend call here produces it.
     */
    val event: LiveData<Event?>
}
