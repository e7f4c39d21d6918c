/*
 * Defines the contract between the radio UI and playback: observable playback state, media info,
 * playlist and ad UI data, plus commands to pick a station with or without playing, play, pause,
 * and switch to a playlist item and back. Station lists are plain properties read on demand, while
 * the other state arrives as LiveData streams, and activity visibility and ad UI visibility are
 * passed through here as well.
 */
package com.cyrafen.retrofm.player.radio

import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.media3.common.AdViewProvider
import com.cyrafen.retrofm.domen.model.Config
import com.cyrafen.retrofm.domen.model.PlaylistItem
import com.cyrafen.retrofm.domen.model.Station
import com.cyrafen.retrofm.player.MediaState

interface RadioWrapper {

    val playerPlayback: LiveData<RadioPlaybackState>

    val media: LiveData<MediaState>

    val stations: List<Station>

    val regionStations: List<Station>

    val playlist: LiveData<List<PlaylistItem>>

    val adUiData: LiveData<Pair<AdViewProvider, ViewGroup>>

    val showAdUi: LiveData<Boolean>

    fun isActivityVisible(): LiveData<Boolean>

    fun setConfig(config: Config)

    fun setStation(station: Station)

    fun playStation()

    fun playPlaylistItem(item: PlaylistItem)

    fun releasePlaylistItem()

    fun setStationWithoutPlay(station: Station)

    fun pause()

    fun setAdUiData(adViewProvider: AdViewProvider, adViewGroup: ViewGroup)

    fun setActivityVisibility(isVisible: Boolean)

    fun showAdUi(show: Boolean)
}
