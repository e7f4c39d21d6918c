/*
 * Immutable snapshot of radio playback: whether it plays, the selected station, and an optional
 * playlist item whose stream overrides the station's.
 */
package com.cyrafen.retrofm.player.radio

import com.cyrafen.retrofm.domen.model.PlaylistItem
import com.cyrafen.retrofm.domen.model.Station

data class RadioPlaybackState(
    val isPlaying: Boolean = false,
    val station: Station? = null,
    val playlistItem: PlaylistItem? = null
) {
    fun isReadyToPlay(): Boolean {
        return station != null && !streamUrl.isNullOrEmpty()
    }

    /**
     * A non-null playlist item file takes precedence even when empty, which makes isReadyToPlay
     * false.
     */
    val streamUrl: String?
        get() = playlistItem?.file ?: station?.getStreamUrl(true)

    val adUrl: String?
        get() = station?.getAdUrl()

    fun isPlaylistItem(): Boolean {
        return playlistItem != null
    }
}
