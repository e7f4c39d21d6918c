/*
 * Describes one playlist track, with start and duration in seconds as compared by the Playlist
 * functions.
 */
package com.cyrafen.retrofm.domen.model

data class PlaylistItem(
    val id: Long,
    val artist: String,
    val song: String,
    val start: Long,
    val duration: Long,
    val image: String,
    val file: String,
    val next: Boolean,
    val isPlaying: Boolean
)
