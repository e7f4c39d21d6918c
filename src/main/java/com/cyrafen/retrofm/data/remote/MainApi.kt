/*
 * Retrofit interface for the app's backend: fixed paths return the screen menu and the config,
 * while full URLs passed in fetch news, playlist, geo and podcast data. The Xml or Json annotation
 * on each method selects the body decoder in XmlOrJsonConverterFactory, and each suspend call
 * returns the raw Response, so callers check the status themselves.
 */
package com.cyrafen.retrofm.data.remote

import com.cyrafen.retrofm.data.dto.ConfigDto
import com.cyrafen.retrofm.data.dto.DataList
import com.cyrafen.retrofm.data.dto.GeoData
import com.cyrafen.retrofm.data.dto.PlaylistItemDto
import com.cyrafen.retrofm.data.dto.PodcastItemWrapperDto
import com.cyrafen.retrofm.data.dto.RSSNews
import com.cyrafen.retrofm.data.dto.ScreenDto
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

internal interface MainApi {

    @Json
    @GET("/api/menu_mobile")
    suspend fun getScreens(): Response<DataList<ScreenDto>>

    @Json
    @GET("/export/new_next_geomobile")
    suspend fun getConfig(): Response<ConfigDto>

    @Xml
    @GET
    suspend fun getNews(@Url url: String): Response<RSSNews>

    @Json
    @GET
    suspend fun getPlaylist(@Url url: String): Response<List<PlaylistItemDto>>

    @Json
    @GET
    suspend fun getGeo(@Url url: String): Response<GeoData>

    @Json
    @GET
    suspend fun getPodcastEpisodes(@Url url: String): Response<PodcastItemWrapperDto>
}
