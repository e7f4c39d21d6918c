/*
 * Derives the podcast screen's LiveData from podcastWrapper and forwards user actions back to it,
 * logging analytics when an episode starts. The episode list is recombined with the current
 * episode from the playback state, so items whose id matches that episode's id are flagged
 * selected.
 */
package com.cyrafen.retrofm.presentation.screen.podcast

import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import com.cyrafen.retrofm.domen.model.EpisodeItem
import com.cyrafen.retrofm.domen.model.PodcastItem
import com.cyrafen.retrofm.player.podcast.PodcastPlaybackState
import com.cyrafen.retrofm.presentation.base.BaseViewModel
import com.cyrafen.retrofm.utils.analytics.Analytics
import com.cyrafen.retrofm.utils.combineWith
import com.cyrafen.retrofm.utils.orFalse

class PodcastViewModel : BaseViewModel() {

    val playbackState: LiveData<PodcastPlaybackState> = podcastWrapper.podcastPlayback
    val progress: LiveData<Int?> = podcastWrapper.media.map {
        // Progress is multiplied by 100 and truncated, so 0.427 gives 42. The value is null while
        // the duration is unknown or progress is exactly 0, and repeated values are dropped.
        if (it.duration != null && it.progress != 0.0) (it.progress * 100).toInt() else null
    }.distinctUntilChanged()
    val podcasts: LiveData<List<PodcastItem>> = podcastWrapper.podcasts

    val currentEpisode: LiveData<EpisodeItem?> = podcastWrapper.podcastPlayback.map { it.episode }
    val episodes: LiveData<List<EpisodeItem>> =
        podcastWrapper.episodes.combineWith(currentEpisode) { episodes, selected ->
            episodes?.map { episodeItem ->
                episodeItem.copy(isSelected = episodeItem.id == selected?.id)
            }
        }

    fun selectPodcast(podcast: PodcastItem) {
        // Choosing the podcast that is already selected does nothing.
        if (podcast.id == podcasts.value?.firstOrNull { it.isSelected }?.id) return
        podcastWrapper.selectPodcast(podcast)
    }

    fun startEpisode(item: EpisodeItem) {
        analytics.action(Analytics.ACTION_PODCAST_START, Analytics.ACTION_PARAM_PODCAST to item.name)
        podcastWrapper.startEpisode(item)
    }

    fun play() {
        // A null playback state counts as not playing, so the toggle calls play and logs a start,
        // with an empty name when no episode is current.
        if (playbackState.value?.isPlaying.orFalse()) {
            podcastWrapper.pause()
        } else {
            podcastWrapper.play()
            analytics.action(
                Analytics.ACTION_PODCAST_START,
                Analytics.ACTION_PARAM_PODCAST to currentEpisode.value?.name.orEmpty()
            )
        }
    }

    fun fastForward30() {
        podcastWrapper.fastForward30()
    }

    fun fastBack30() {
        podcastWrapper.fastBack30()
    }

    fun fastByPercentage(percent: Double) {
        podcastWrapper.fastByPercentage(percent)
    }

}
