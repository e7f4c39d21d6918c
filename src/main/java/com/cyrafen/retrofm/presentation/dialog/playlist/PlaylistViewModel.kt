/*
 * Exposes the radio playlist with each item's isPlaying flag derived from the current playback
 * state, and toggles playback for a tapped item. Playlist updates and playback updates both feed
 * one MediatorLiveData and rebuild the list, so the flag stays current whichever source changes
 * first.
 */
package com.cyrafen.retrofm.presentation.dialog.playlist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.cyrafen.retrofm.domen.model.PlaylistItem
import com.cyrafen.retrofm.player.radio.RadioPlaybackState
import com.cyrafen.retrofm.presentation.base.BaseViewModel
import com.cyrafen.retrofm.utils.orFalse

class PlaylistViewModel : BaseViewModel() {

    val playlist: MediatorLiveData<List<PlaylistItem>>

    private val playbackState: LiveData<RadioPlaybackState> = radioWrapper.playerPlayback

    init {
        playlist = MediatorLiveData<List<PlaylistItem>>().apply {
            // An item is marked playing only when its id matches the playing item's id and
            // playback is active; with no playback value yet, every item gets false.
            addSource(radioWrapper.playlist) {
                this.value = it.map { item ->
                    item.copy(
                        isPlaying = item.id == playbackState.value?.playlistItem?.id
                                && playbackState.value?.isPlaying.orFalse()
                    )
                }
            }

            // Playback changes re-mark the current playlist so only the playing item has isPlaying
            // set. If the playlist has no value yet, the result is null.
            addSource(radioWrapper.playerPlayback) { playbackState ->
                this.value = radioWrapper.playlist.value?.map { item ->
                    item.copy(isPlaying = item.id == playbackState.playlistItem?.id
                            && playbackState.isPlaying)
                }
            }
        }
    }

    fun play(item: PlaylistItem) {
        // Tapping the item that is already playing pauses it; any other item, or the same item
        // while paused, starts it.
        if (playbackState.value?.isPlaying.orFalse() && playbackState.value?.playlistItem?.id == item.id) {
            radioWrapper.pause()
        } else {
            radioWrapper.playPlaylistItem(item)
        }
    }
}
