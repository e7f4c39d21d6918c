/*
 * Keeps radio playback, media, playlist and ad state in LiveData that other components observe,
 * and turns commands into new RadioPlaybackState copies. setConfig stores the station lists and
 * selects a default station without playing. Each station or play command also restarts a single
 * polling coroutine that reloads the station's playlist and posts the current track. Playing a
 * playlist item cancels that polling and shows the item's info instead; releasing the item returns
 * to the station, stopped, and resumes polling. Every state write uses postValue, so a read of
 * value right after a write still sees the previous state.
 */
package com.cyrafen.retrofm.player.radio

import android.app.Application
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.media3.common.AdViewProvider
import com.cyrafen.retrofm.domen.model.Config
import com.cyrafen.retrofm.domen.model.PlaylistItem
import com.cyrafen.retrofm.domen.model.Station
import com.cyrafen.retrofm.domen.model.getCurrent
import com.cyrafen.retrofm.domen.model.getUpdateDelay
import com.cyrafen.retrofm.player.BaseWrapper
import com.cyrafen.retrofm.player.MediaState
import com.cyrafen.retrofm.presentation.base.SingleLiveEvent
import com.cyrafen.retrofm.utils.getBitmap
import com.cyrafen.retrofm.utils.orFalse
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RadioWrapperImpl(
    application: Application
) : BaseWrapper(application), RadioWrapper {

    /**
     * Null until setConfig runs; playStation and playPlaylistItem do nothing while it is null, and
     * both station lists read as empty.
     */
    private var config: Config? = null

    private val _playerPlayback = MutableLiveData(RadioPlaybackState())
    override val playerPlayback: LiveData<RadioPlaybackState> = _playerPlayback
    private val _media = MutableLiveData(MediaState())
    override val media: LiveData<MediaState> = _media
    override val stations: List<Station>
        get() = config?.stations.orEmpty()
    override val regionStations: List<Station>
        get() = config?.regionStations.orEmpty()

    /**
     * The single polling job; every start cancels the previous one, so only the latest station is
     * refreshed.
     */
    private var updateMediaJob: Job? = null

    private val _playlist = MutableLiveData<List<PlaylistItem>>(emptyList())
    override val playlist: LiveData<List<PlaylistItem>> = _playlist

    private val _adUiData = MutableLiveData<Pair<AdViewProvider, ViewGroup>>()
    override val adUiData: LiveData<Pair<AdViewProvider, ViewGroup>> = _adUiData

    private val _showAdUi = SingleLiveEvent<Boolean>()
    override val showAdUi: LiveData<Boolean> = _showAdUi

    private val _isActivityVisible = SingleLiveEvent<Boolean>()
    private val activityVisible: LiveData<Boolean> = _isActivityVisible

    override fun isActivityVisible(): LiveData<Boolean> = activityVisible

    override fun showAdUi(show: Boolean) {
        _showAdUi.postValue(show)
    }

    override fun setConfig(config: Config) {
        this.config = config
        // Choice order: the region's default station, then the first region station, then the
        // first station. With both lists empty nothing is selected and the playback state stays as
        // it was.
        val station = config.regionStations.find { it.isDefault }
            ?: config.regionStations.firstOrNull()
            ?: config.stations.firstOrNull()
        station?.let { setStation(it, autoPlay = false) }
    }

    override fun setStation(station: Station) {
        setStation(station, autoPlay = true)
    }

    override fun setStationWithoutPlay(station: Station) {
        setStation(station, autoPlay = false)
    }

    override fun playStation() {
        if (config == null) return

        // postValue is applied later on the main thread, so the read below still sees the old
        // value; the station is the same in both.
        if (playerPlayback.value?.isReadyToPlay().orFalse()) {
            // Resumes the selected station and drops any playlist item, so streamUrl comes from
            // the station again.
            _playerPlayback.postValue(
                playerPlayback.value?.copy(
                    isPlaying = true,
                    playlistItem = null
                )
            )
            startUpdateMediaInfo(playerPlayback.value?.station)
            return
        }
        // Fallback when nothing playable is selected; the first region station may be null, which
        // clears the station and makes polling end at once.
        val station = config?.regionStations?.firstOrNull()
        _playerPlayback.postValue(
            playerPlayback.value?.copy(
                isPlaying = playerPlayback.value?.isPlaying == false,
                station = station
            )
        )
        startUpdateMediaInfo(station)
    }

    override fun playPlaylistItem(item: PlaylistItem) {
        launch {
            if (config == null) return@launch

            // Stops station polling so it cannot overwrite the item's artist, song and image
            // posted below.
            updateMediaJob?.cancel()

            val bitmap = application.getBitmap(item.image)
            // Only the track fields change, so the title from the last station poll stays.
            _media.postValue(
                media.value?.copy(
                    artist = item.artist,
                    song = item.song,
                    imageUrl = item.image,
                    imageBitmap = bitmap
                )
            )

            _playerPlayback.postValue(
                playerPlayback.value?.copy(
                    isPlaying = true,
                    playlistItem = item
                )
            )
        }
    }

    override fun releasePlaylistItem() {
        // Acts only while a playlist item is active; otherwise station playback and polling are
        // left alone.
        if (!playerPlayback.value?.isPlaylistItem().orFalse()) {
            return
        }
        // Returns to the station in a stopped state; the station read below comes from the not yet
        // replaced value, but the copy keeps that same station.
        _playerPlayback.postValue(
            playerPlayback.value?.copy(
                isPlaying = false,
                playlistItem = null
            )
        )
        startUpdateMediaInfo(playerPlayback.value?.station)
    }

    override fun pause() {
        // Polling is not cancelled here, so media info keeps refreshing while paused.
        _playerPlayback.postValue(playerPlayback.value?.copy(isPlaying = false))
    }

    override fun setAdUiData(adViewProvider: AdViewProvider, adViewGroup: ViewGroup) {
        _adUiData.postValue(adViewProvider to adViewGroup)
    }

    override fun setActivityVisibility(isVisible: Boolean) {
        _isActivityVisible.postValue(isVisible)
    }

    /**
     * Shared by setConfig (autoPlay false), setStation and setStationWithoutPlay; it always clears
     * any playlist item and restarts polling for the given station.
     */
    private fun setStation(station: Station, autoPlay: Boolean) {
        _playerPlayback.postValue(
            playerPlayback.value?.copy(
                isPlaying = autoPlay,
                station = station,
                playlistItem = null
            )
        )
        startUpdateMediaInfo(station)
    }

    private fun startUpdateMediaInfo(station: Station?) {
        updateMediaJob?.cancel()
        updateMediaJob = launch(coroutineExceptionHandler) { updateMediaInfo(station) }
    }

    // Keeps refreshing the station's playlist and media info until the job is cancelled
    private suspend fun updateMediaInfo(station: Station?) {
        // A null station ends the job at once, leaving the last playlist and media values in
        // place.
        val station = station ?: return
        while (true) {
            // A response with null data ends polling until another start call.
            val playlist = mainRepository.getPlaylist(station.playlistUrl).data ?: return

            val current = playlist.getCurrent()
            val bitmap = application.getBitmap(current.image)
            _playlist.postValue(playlist)
            // The station title is posted as well, so after a playlist item is released the first
            // fetch restores the station's info.
            _media.postValue(
                media.value?.copy(
                    title = station.title,
                    artist = current.artist,
                    song = current.song,
                    imageUrl = current.image,
                    imageBitmap = bitmap
                )
            )

            // A null delay falls back to 15000 ms, so polling then repeats every 15 seconds; delay
            // suspends, which lets cancellation from startUpdateMediaInfo or playPlaylistItem stop
            // the loop there.
            val updateDelay = playlist.getUpdateDelay()
            delay(updateDelay ?: 15000L)
        }
    }
}
