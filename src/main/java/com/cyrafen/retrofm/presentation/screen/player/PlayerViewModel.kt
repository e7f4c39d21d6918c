/*
 * Connects the player screen to radioWrapper's playback and media streams and derives per-station
 * selection flags from the current playback state. On creation it checks DataStore for a stored
 * city. If one is stored, it picks the matching region station. Otherwise it asks the repository
 * for a geo lookup and posts the city name to showGeoDialog. setDefaultStation both switches the
 * station and persists that city, so later launches skip the lookup. Play, pause and station
 * changes are all forwarded to radioWrapper.
 */
package com.cyrafen.retrofm.presentation.screen.player

import android.view.ViewGroup

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.media3.ui.PlayerView

import com.cyrafen.retrofm.data.base.Resource
import com.cyrafen.retrofm.data.dto.GeoData
import com.cyrafen.retrofm.data.local.DataStore
import com.cyrafen.retrofm.domen.model.Station
import com.cyrafen.retrofm.domen.repository.MainRepository
import com.cyrafen.retrofm.player.MediaState
import com.cyrafen.retrofm.player.radio.RadioPlaybackState
import com.cyrafen.retrofm.presentation.base.BaseViewModel
import com.cyrafen.retrofm.utils.analytics.Analytics
import com.cyrafen.retrofm.utils.orFalse

class PlayerViewModel(
    private val dataStore: DataStore,
    private val mainRepository: MainRepository
) : BaseViewModel() {

    val mediaState: LiveData<MediaState> = radioWrapper.media

    val playbackState: LiveData<RadioPlaybackState> = radioWrapper.playerPlayback

    private val _showGeoDialog = MutableLiveData<String>()
    val showGeoDialog: LiveData<String>
        get() = _showGeoDialog

    init {
        launch {
            // An unset flag is treated as false through orFalse, which sends first runs down the
            // geo lookup branch.
            val isGeoStored = dataStore.getResult(booleanPreferencesKey("DATA_IS_GEO_STORED"))
            if (isGeoStored.orFalse()) {
                val city = dataStore.getResult(stringPreferencesKey("DATA_STORED_GEO"))
                // This goes through setDefaultStation, so the stored flag and city are written
                // again with the same values.
                selectStationByCityName(city ?: "")
            } else {
                // Only a Success with non-null data posts a value. Any other result leaves
                // showGeoDialog without a value.
                mainRepository.getGeo()
                    .takeIf { result -> result is Resource.Success && result.data != null }
                    ?.let { result -> _showGeoDialog.postValue((result.data as GeoData).data.cityRu) }
            }

        }
    }

    private val defaultRegionStation = radioWrapper.regionStations.find { it.isDefault }

    /**
     * Starts with the default region station. A region station in playback becomes the selection,
     * a non-region default station resets it to the default, and any other state, including a null
     * station, leaves it unchanged.
     */
    val selectedRegionStation = MediatorLiveData(defaultRegionStation).apply {
        addSource(radioWrapper.playerPlayback) { state ->
            if (state.station?.isRegion.orFalse()) {
                value = state.station
            } else if (state.station?.isRegion == false && state.station!!.isDefault) {
                value = defaultRegionStation
            }
        }
    }

    /**
     * Rebuilt on every playback update. For example, while a region station plays, the default
     * station in the main list is the one flagged as selected.
     */
    val stations = radioWrapper.playerPlayback.map {
        radioWrapper.stations.map { station ->
            station.copy(
                isSelected = (station.name == it.station?.name && it.station?.isRegion == false)
                        || (station.isDefault && it.station?.isRegion == true)
            )
        }
    }

    val regionStations = radioWrapper.regionStations

    val showAdUi = radioWrapper.showAdUi

    fun selectStationByCityName(city: String) {
        radioWrapper.regionStations.find { it.title == city }
            ?.let(::setDefaultStation)
    }

    /**
     * Acts as a toggle. It pauses when playing and otherwise logs the start with the station title
     * (empty if none) and then plays.
     */
    fun play() {
        if (playbackState.value?.isPlaying.orFalse()) {
            radioWrapper.pause()
        } else {
            analytics.action(
                Analytics.ACTION_START_STREAMING,
                Analytics.ACTION_PARAM_STATION to (playbackState.value?.station?.title ?: "")
            )
            radioWrapper.playStation()
        }
    }

    fun setStation(station: Station, isPlay: Boolean = false) {
        // Re-selecting the current station does nothing, so it neither restarts nor replays.
        if (playbackState.value?.station == station) return
        // A non-region default station is replaced by the selected region station. If that
        // selection is null, neither radioWrapper call is made.
        station
            .let { if (!it.isRegion && it.isDefault) selectedRegionStation.value else it }
            ?.let { if (isPlay) radioWrapper.setStation(it) else radioWrapper.setStationWithoutPlay(it) }
    }

    fun setAdUiData(playerView: PlayerView, adViewGroup: ViewGroup) {
        radioWrapper.setAdUiData(playerView, adViewGroup)
    }

    /**
     * Matches by exact title, the same rule selectStationByCityName uses.
     */
    fun isCityInList(city: String): Boolean{
        return radioWrapper.regionStations.find { it.title == city } != null
    }

    fun setDefaultStation(station: Station, isPlay: Boolean = false) {
        setStation(station, isPlay)
        // Writes both keys so that the next init takes the stored-city branch.
        launch {
            dataStore.saveResult(booleanPreferencesKey("DATA_IS_GEO_STORED"), true)
            dataStore.saveResult(stringPreferencesKey("DATA_STORED_GEO"), station.title)
        }
    }
}
