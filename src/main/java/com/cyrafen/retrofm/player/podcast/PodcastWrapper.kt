/*
 * Contract for podcast browsing and playback: observers read podcasts, episodes, playback state,
 * media info and player commands as LiveData, while callers set the config, pick podcasts and
 * episodes, and drive play, pause and seeking.
 */
package com.cyrafen.retrofm.player.podcast

import androidx.lifecycle.LiveData
import com.cyrafen.retrofm.domen.model.Config
import com.cyrafen.retrofm.domen.model.EpisodeItem
import com.cyrafen.retrofm.domen.model.PodcastItem
import com.cyrafen.retrofm.player.MediaState

interface PodcastWrapper {
    val podcasts: LiveData<List<PodcastItem>>
    val playerEvent: LiveData<PodcastPlayerEvent>
    val podcastPlayback: LiveData<PodcastPlaybackState>
    val media: LiveData<MediaState>
    val episodes: LiveData<List<EpisodeItem>>

    fun setConfig(config: Config)

    fun selectPodcast(podcastItem: PodcastItem)

    fun startEpisode(episode: EpisodeItem)

    fun pause()

    fun play()

    fun fastForward30()

    fun fastBack30()

    fun fastByPercentage(percent: Double)

    fun setMediaPosition(position: Long, duration: Long)
}
