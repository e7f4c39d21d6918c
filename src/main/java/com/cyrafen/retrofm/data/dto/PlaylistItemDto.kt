/*
 * Gson model of one playlist entry, with an extension that maps it to the domain PlaylistItem.
 */
package com.cyrafen.retrofm.data.dto

import com.cyrafen.retrofm.domen.model.PlaylistItem
import com.cyrafen.retrofm.utils.orFalse
import com.cyrafen.retrofm.utils.orZero
import com.google.gson.annotations.SerializedName

/**
 * start is in epoch seconds and duration in seconds; next marks songs still to come.
 */
data class PlaylistItemDto(
    @SerializedName("id")
    val id: Long? = null,
    @SerializedName("artist")
    val artist: String? = null,
    @SerializedName("song")
    val song: String? = null,
    @SerializedName("start")
    val start: Long? = null,
    @SerializedName("duration")
    val duration: Long? = null,
    @SerializedName("image")
    val image: String? = null,
    @SerializedName("file")
    val file: String? = null,
    @SerializedName("next")
    val next: Boolean? = null,
)

/**
 * Nulls are filled through orZero, orEmpty and orFalse, so a missing artist, song, image or file
 * becomes an empty string. isPlaying is false on every freshly mapped item.
 */
fun PlaylistItemDto.toPlaylistItem() = PlaylistItem(
    id = id.orZero(),
    artist = artist.orEmpty(),
    song = song.orEmpty(),
    start = start.orZero(),
    duration = duration.orZero(),
    image = image.orEmpty(),
    file = file.orEmpty(),
    next = next.orFalse(),
    isPlaying = false
)
