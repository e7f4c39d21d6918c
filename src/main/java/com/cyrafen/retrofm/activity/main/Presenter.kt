/*
 * Loads the main screen's data and hands it to the view. onCreate starts the config and banner
 * requests. The config result gives each station its icons and color, stores the feed URLs in
 * preferences, and only then requests the full playlist. getShortPlaylist polls for a newer top
 * entry, inserts it into the view's list and fills it from an iTunes search. Pending requests are
 * kept in fields so that onDestroy can cancel them.
 */
package com.cyrafen.retrofm.activity.main

import com.cyrafen.retrofm.RetroFmApplication
import com.cyrafen.retrofm.managers.ITunesManager
import com.cyrafen.retrofm.managers.RetrofitCallManager
import com.cyrafen.retrofm.managers.StationResourceManager
import com.cyrafen.retrofm.model.Config
import com.cyrafen.retrofm.model.ITunesPlaylist
import com.cyrafen.retrofm.model.PlaylistItem
import com.cyrafen.retrofm.model.banner.MainRoot

import retrofit2.Call

class Presenter(val view: IView) {

	companion object {
		private const val URL_PREFIX = "https://itunes.apple.com/search?term="
		private const val URL_POSTFIX = "&media=music&entity=musicTrack&lang=ru_ru"
		private const val URL_COMBINER = "+"
	}

	private var configCall: Call<Config>? = null
	private var playlistCall: Call<List<PlaylistItem>>? = null
	private var iTunesCall: Call<ITunesPlaylist>? = null
	private var shortPlaylistCall: Call<List<PlaylistItem>>? = null
	private var bannerCall: Call<MainRoot>? = null

	fun onCreate() {
		getConfig()
		getBanner()
	}

	fun onDestroy() {
		configCall?.cancel()
		playlistCall?.cancel()
		iTunesCall?.cancel()
		shortPlaylistCall?.cancel()
		bannerCall?.cancel()
	}

	private fun getConfig() {
		configCall = RetroFmApplication.getApi().getConfig()
		object : RetrofitCallManager<Config>(configCall) {
			override fun onResult(response: Config) {
				val preferences = RetroFmApplication.getInstance().getPreferences()
				preferences.rssUrl = response.rssUrl
				preferences.horoscopeUrl = response.horoscopeUrl
				val stations = response.stations
				// Station resources cycle through six slots
				for (i in 0 until stations.size) {
					val station = stations[i]
					// For example, the seventh station (index 6) reuses slot 0, since 6 % 6 == 0.
					station.enabledIcon = StationResourceManager.enabled[i % 6]
					station.disabledIcon = StationResourceManager.disabled[i % 6]
					station.enabledMiniIcon = StationResourceManager.miniEnabled[i % 6]
					station.disabledMiniIcon = StationResourceManager.miniDisabled[i % 6]
					station.color = StationResourceManager.color[i % 6]
				}
				view.setStations(stations)
				RetroFmApplication.getInstance().stations = stations
				// The playlist is requested only from here, so if the config call fails, no
				// playlist is loaded.
				getPlaylist()
			}
		}
	}

	private fun getBanner() {
		bannerCall = RetroFmApplication.getXmlApi().getBanner(view.bannerUrl)
		object : RetrofitCallManager<MainRoot>(bannerCall) {
			override fun onResult(response: MainRoot) {
				view.createBanner(response.bannerItems)
			}
		}
	}

	fun getPlaylist() {
		playlistCall = RetroFmApplication.getPlaylistApi().getPlaylist(RetroFmApplication.getInstance().getCurrentStation().playlistUrl)
		object : RetrofitCallManager<List<PlaylistItem>>(playlistCall) {
			override fun onResult(response: List<PlaylistItem>) {
				view.setPlaylist(response)
			}
		}
	}

	fun getShortPlaylist() {
		// A null field means no poll is in flight. Both callbacks reset it, so a call made while a
		// poll is running is dropped, not queued.
		if (shortPlaylistCall == null) {
			shortPlaylistCall = RetroFmApplication.getPlaylistApi().getShortPlaylist(RetroFmApplication.getInstance().getCurrentStation().shortPlaylistUrl)
			object : RetrofitCallManager<List<PlaylistItem>>(shortPlaylistCall) {
				override fun onResult(response: List<PlaylistItem>) {
					shortPlaylistCall = null
					// Counts as new only if the response is non-empty and its first id differs
					// from the view's first entry. This assumes the view's playlist already has an
					// entry.
					if (!response.isEmpty() && response[0].id != view.playlist[0].id) {
						view.cancelTimer()
						updateShortSong(response[0])
					}
				}

				override fun onFailed() {
					shortPlaylistCall = null
				}
			}
		}
	}

	fun updateSong(model: PlaylistItem, position: Int) {
		createITunesCall(model)
		object : RetrofitCallManager<ITunesPlaylist>(iTunesCall) {
			override fun onResult(response: ITunesPlaylist) {
				updateModel(response, model)
				view.notifyPlaylistAdapter(position)
			}
		}
	}

	private fun updateShortSong(model: PlaylistItem) {
		// Shows the new entry at once; the iTunes lookup then fills it in place.
		if (view.playlist[0].id != model.id) {
			refreshSong(model)
		}
		createITunesCall(model)
		object : RetrofitCallManager<ITunesPlaylist>(iTunesCall) {
			override fun onResult(response: ITunesPlaylist) {
				updateModel(response, model)
				view.notifyPlaylistAdapter()
			}
		}
	}

	private fun refreshSong(model: PlaylistItem) {
		view.playlist.add(0, model)
		// Removing the last entry keeps the length fixed: 20 entries stay 20, with the new one on
		// top.
		view.playlist.removeAt(view.playlist.size - 1)
		view.notifyPlaylistAdapter()
	}

	/**
	 * The search term is the encoded artist, a space, then the encoded song. A null or empty song
	 * leaves only the artist. Each call overwrites iTunesCall, so onDestroy can cancel only the
	 * latest lookup.
	 */
	private fun createITunesCall(model: PlaylistItem) {
		var text = ITunesManager.getEncoded(model.artist)
		val song = ITunesManager.getEncoded(model.song)
		text = if (!song.isNullOrEmpty()) "${text} $song" else text
		iTunesCall = RetroFmApplication.getITunesApi().getSong("ru", "musicTrack", "ru_ru", "1", "music", text)
	}

	/**
	 * A blank artist or song is filled from the first hit. The URL comes from a hit whose encoded
	 * song and artist both occur in the model's. The loop never stops early, so the last matching
	 * hit wins. With no hits, nothing changes.
	 */
	private fun updateModel(response: ITunesPlaylist, model: PlaylistItem) {
		if (!response.playlist.isEmpty()) {
			if (model.artist.isNullOrEmpty()) {
				model.artist = response.playlist[0].artist
			}
			if (model.song.isNullOrEmpty()) {
				model.song = response.playlist[0].song
			}
			if (model.url.isNullOrEmpty()) {
				for (item in response.playlist) {
					if (model.song.contains(ITunesManager.getEncoded(item.song)) && model.artist.contains(ITunesManager.getEncoded(item.artist))) {
						model.url = item.url
					}
				}
			}
		}
	}
}
