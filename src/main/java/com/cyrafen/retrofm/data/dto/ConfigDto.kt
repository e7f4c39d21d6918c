/*
 * Gson model of the remote configuration. Every field except location may be absent, and both
 * station arrays are read through StationsDeserializer instead of Gson's default list handling.
 */
package com.cyrafen.retrofm.data.dto

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

data class ConfigDto(
    val version: String? = null,
    @SerializedName("ads_frequency")
    val adsFrequency: AdsFrequencyDto? = null,
    @SerializedName("podcasts")
    val podcasts: List<PodcastItemDto>? = null,
    @SerializedName("stations")
    @JsonAdapter(StationsDeserializer::class)
    val stations: List<StationDto>? = null,
    @SerializedName("region_stations")
    @JsonAdapter(StationsDeserializer::class)
    val regionStations: List<StationDto>? = null,
    @SerializedName("rssUrl")
    val newsRssUrl: String? = null,
    @SerializedName("eventUrl")
    val eventUrl: String? = null,
    val location: LocationDto
)
