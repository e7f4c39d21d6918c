/*
 * Keeps the podcast list, episode list, playback state and now-playing media in LiveData, and
 * turns UI calls into PodcastPlayerEvent commands for a player to carry out. setConfig has to run
 * first: it stores the config that selectPodcast maps over, then selects a default podcast.
 * Selecting a podcast launches an episode fetch, which also seeds the playback episode.
 * startEpisode builds the media info and emits Start. pause, play and the seek methods update
 * local state first and then emit the matching event, while setMediaPosition writes back what the
 * player reports. Every update goes through postValue.
 */
package com.cyrafen.retrofm.player.podcast

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cyrafen.retrofm.domen.model.Config
import com.cyrafen.retrofm.domen.model.EpisodeItem
import com.cyrafen.retrofm.domen.model.PodcastItem
import com.cyrafen.retrofm.player.BaseWrapper
import com.cyrafen.retrofm.player.MediaState
import com.cyrafen.retrofm.presentation.base.SingleLiveEvent
import com.cyrafen.retrofm.utils.DateFormats
import com.cyrafen.retrofm.utils.TimeZoneVariants
import com.cyrafen.retrofm.utils.getBitmap
import com.cyrafen.retrofm.utils.orZero
import com.cyrafen.retrofm.utils.toDate
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PodcastWrapperImpl constructor(
    application: Application
) : BaseWrapper(application),
    PodcastWrapper {

    /**
     * Set by setConfig; selectPodcast maps its podcast list, so before setConfig the posted list
     * is empty.
     */
    private var config: Config? = null
    private var episodesJob: Job? = null

    private val _podcasts = MutableLiveData<List<PodcastItem>>(listOf())
    override val podcasts: LiveData<List<PodcastItem>> get() = _podcasts

    private val _playerEvent = SingleLiveEvent<PodcastPlayerEvent>()
    override val playerEvent: LiveData<PodcastPlayerEvent> get() = _playerEvent

    private val _podcastPlayback = MutableLiveData(
        PodcastPlaybackState()
    )
    override val podcastPlayback: LiveData<PodcastPlaybackState> get() = _podcastPlayback

    private val _media = MutableLiveData(MediaState())
    override val media: LiveData<MediaState> get() = _media

    private val _episodes = MutableLiveData<List<EpisodeItem>>(listOf())
    override val episodes: LiveData<List<EpisodeItem>> get() = _episodes

    override fun setConfig(config: Config) {
        this.config = config
        // Prefer the podcast with this slug, otherwise fall back to the first one
        val initial = config.podcasts.firstOrNull { it.slug == "podkast-govorim-pravilno" } ?: config.podcasts.firstOrNull()
        initial?.let { selectPodcast(it) }
    }

    override fun selectPodcast(podcastItem: PodcastItem) {
        // Posts fresh copies with isSelected true only for the item whose id matches, and false
        // for all others.
        _podcasts.postValue(
            config?.podcasts?.map { it.copy(isSelected = it.id == podcastItem.id) }.orEmpty()
        )
        getEpisodes(podcastItem.url)
    }

    private fun getEpisodes(url: String) {
        // A new choice cancels the request of the one before, so its episodes can't land last.
        episodesJob?.cancel()
        episodesJob = launch {
            mainRepository.getPodcastEpisodes(url).data?.let {
                _episodes.postValue(it.episodes)
                // Seeds the playback episode only when none is set, so switching podcasts keeps
                // the current episode. An empty list leaves it null, and a null data result posts
                // nothing.
                if (_podcastPlayback.value?.episode == null) {
                    _podcastPlayback.postValue(
                        podcastPlayback.value?.copy(
                            episode = it.episodes.firstOrNull()
                        )
                    )
                }
            }
        }
    }

    override fun startEpisode(episode: EpisodeItem) {
        launch {
            // The artwork bitmap is loaded first, so the media, playback and Start posts below all
            // wait for it.
            val logo = application.getBitmap(
                episode.mainImage.diskPath.square.mobile
            )
            // "HH:mm:ss" read as a UTC time of day gives the length in ms, like the player's
            // duration: "00:10:00" becomes 600000; null if the string does not parse.
            val duration = episode.duration.toDate(DateFormats.TIME, TimeZoneVariants.UTC)?.time
            // Artist is the name of the podcast in the current list whose id equals the episode's
            // podcastId, or empty if none matches; copy keeps the remaining fields, such as
            // position.
            _media.postValue(
                media.value?.copy(
                    url = "",
                    title = episode.name,
                    artist = podcasts.value?.firstOrNull { it.id == episode.podcastId }?.name.orEmpty(),
                    imageUrl = episode.mainImage.diskPath.square.mobile,
                    imageBitmap = logo,
                    duration = duration
                )
            )
            _podcastPlayback.postValue(
                podcastPlayback.value?.copy(
                    isPlaying = true,
                    episode = episode
                )
            )
            // Start is sent last, after the state already shows this episode as playing.
            _playerEvent.postValue(PodcastPlayerEvent.Start(episode.audioLink))
        }
    }

    override fun pause() {
        // The flag changes first and the player is told second; play() follows the same order.
        _podcastPlayback.postValue(podcastPlayback.value?.copy(isPlaying = false))
        _playerEvent.postValue(PodcastPlayerEvent.Pause)
    }

    override fun play() {
        _podcastPlayback.postValue(podcastPlayback.value?.copy(isPlaying = true))
        // Resumes the current episode's audio link, or an empty string when no episode is set.
        _playerEvent.postValue(PodcastPlayerEvent.ContinuePlay(podcastPlayback.value?.streamUrl.orEmpty()))
    }

    override fun fastForward30() {
        // Moves the kept position ahead before the player reports back; for example, 45000 becomes
        // 75000.
        val position = media.value?.position.orZero().plus(30000)
        _media.postValue(media.value?.copy(position = position))
        _playerEvent.postValue(PodcastPlayerEvent.FastForward30)
    }

    override fun fastBack30() {
        // Clamped at zero: 20000 minus 30000 gives 0, not -10000.
        val position = media.value?.position.orZero().minus(30000).coerceAtLeast(0)
        _media.postValue(media.value?.copy(position = position))
        _playerEvent.postValue(PodcastPlayerEvent.FastBack30)
    }

    override fun fastByPercentage(percent: Double) {
        // A duration of 600000 at 0.5 gives position 300000.
        val position = media.value?.duration.orZero().times(percent)
        // The product is truncated to a whole number; for example, 0.3333 of 1000 is 333.3, which
        // becomes 333.
        _media.postValue(media.value?.copy(position = position.toLong()))
        _playerEvent.postValue(PodcastPlayerEvent.FastByPercentage(percent))
    }

    override fun setMediaPosition(position: Long, duration: Long) {
        // Player-reported values overwrite the estimates set by the seek methods and startEpisode,
        // and this duration is what fastByPercentage scales.
        _media.postValue(
            media.value?.copy(position = position, duration = duration)
        )
    }
}
