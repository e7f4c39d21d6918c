package com.cyrafen.retrofm.data.dto

import com.google.gson.annotations.SerializedName

/**
 * A station as an element of a JSON array. Every field is optional; toStation fills defaults.
 */
data class StationDto(
    @SerializedName("default")
    val default: Boolean? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("frequency")
    val frequency: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("playlistUrl")
    val playlistUrl: String? = null,
    @SerializedName("shortPlaylistUrl")
    val shortPlaylistUrl: String? = null,
    @SerializedName("logos")
    val logos: LogosDto? = null,
    @SerializedName("streams")
    val streams: List<StreamDto>? = null,
    @SerializedName("sort")
    val sort: Long? = null,
    @SerializedName("location")
    val location: LocationDto? = null,
)
