/*
 * Declares a Retrofit search call whose response is parsed into an ITunesPlaylist.
 */
package com.cyrafen.retrofm.api

import com.cyrafen.retrofm.model.ITunesPlaylist
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface ITunesApi {
    /**
     * The path is relative, so it resolves against the Retrofit base URL; all six parameters,
     * limit included, are sent as strings.
     */
    @GET("search")
    fun getSong(@Query("country") country: String,
                @Query("entity") entity: String,
                @Query("lang") lang: String,
                @Query("limit") limit: String,
                @Query("media") media: String,
                @Query("term") term: String): Call<ITunesPlaylist>
}
