/*
 * Podcast playback snapshot: a playing flag and the current episode, whose audio link is the
 * stream URL.
 */
package com.cyrafen.retrofm.player.podcast

import com.cyrafen.retrofm.domen.model.EpisodeItem

data class PodcastPlaybackState(
    val isPlaying: Boolean = false,
    val episode: EpisodeItem? = null
) {
    val streamUrl: String? get() = episode?.audioLink
}
