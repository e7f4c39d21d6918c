/*
 * Declares two Retrofit GET calls that take their URL from the caller and parse the reply as a
 * PlaylistItem list.
 */
package com.cyrafen.retrofm.api

import com.cyrafen.retrofm.model.PlaylistItem
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Url

interface PlaylistApi {
    @GET
    fun getPlaylist(@Url url: String): Call<List<PlaylistItem>>

    @GET
    fun getShortPlaylist(@Url url: String): Call<List<PlaylistItem>>
}
