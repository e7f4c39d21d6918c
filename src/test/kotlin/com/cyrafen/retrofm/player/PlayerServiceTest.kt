/*
 * Drives PlayerService in Robolectric through the App's radio and podcast wrappers. It checks the
 * media item the player loads, the foreground notification and its play/pause action, and pausing
 * on noisy audio and on focus loss. It also covers podcast seeking and resume, and the ad
 * bookkeeping kept in the DataStore. Each test reaches the stub backend through
 * TestBackend.server, then either lets RootActivity start the service or configures the wrappers
 * itself. Assertions poll with waitFor because playback and DataStore writes finish
 * asynchronously. The repository and DataStore are resolved from the global Koin context, which
 * tearDown stops after each test.
 */
package com.cyrafen.retrofm.player

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Looper
import android.widget.FrameLayout
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.media3.exoplayer.ima.ImaAdsLoader
import androidx.media3.ui.PlayerView
import com.cyrafen.retrofm.App
import com.cyrafen.retrofm.TestBackend
import com.cyrafen.retrofm.data.local.DataStore
import com.cyrafen.retrofm.domen.repository.MainRepository
import com.cyrafen.retrofm.presentation.root.RootActivity
import com.cyrafen.retrofm.waitFor
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.gson.Gson
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PlayerServiceTest {

    /**
     * Cast to App because the wrappers that feed the service hang off the application object.
     */
    private val app get() = RuntimeEnvironment.getApplication() as App
    /**
     * Resolved from Koin on every access, so it always belongs to the context started for the
     * current test.
     */
    private val repository get() = GlobalContext.get().get<MainRepository>()
    private val dataStore get() = GlobalContext.get().get<DataStore>()

    @After
    fun tearDown() {
        stopKoin()
    }

    /** The service as App's wrappers see it, with the config handed to them as the splash does. */
    private fun configuredService(): PlayerService {
        // Read only for its side effect: the stub backend must exist before the repository
        // requests the config.
        TestBackend.server
        // The !! on data fails the test right here if the config request returned no data.
        val config = runBlocking { repository.getConfig() }.data!!
        app.radioWrapper.setConfig(config)
        app.podcastWrapper.setConfig(config)
        // startCommand with start id 1 runs onStartCommand once, as the system would after
        // startService.
        return Robolectric.buildService(PlayerService::class.java).create().startCommand(0, 1).get()
    }

    /**
     * Looks the notification up by the service's id, so each call returns the latest posted
     * version.
     */
    private fun notification(): Notification {
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        return shadowOf(manager).getNotification(PlayerService.NOTIFICATION_ID)
    }

    /**
     * Hands the intent saved in the action's PendingIntent straight to onStartCommand, standing in
     * for the system delivering a notification tap. Start id 2 follows the initial 1.
     */
    private fun tap(service: PlayerService, action: Notification.Action) =
        service.onStartCommand(shadowOf(action.actionIntent).savedIntent, 0, 2)

    @Test
    fun stationFromRootActivityPlaysAndNotificationActionAndNoisyPause() {
        TestBackend.server
        val activity = Robolectric.buildActivity(RootActivity::class.java).setup().get()
        // Builds the service from the intent RootActivity actually started, so it receives
        // whatever the activity sent.
        val intent = shadowOf(activity.application).nextStartedService
        val controller = Robolectric.buildService(PlayerService::class.java, intent).create().startCommand(0, 1)
        val service = controller.get()
        val player = service.player!!
        // Stations arrive asynchronously from the backend, so the lookup waits until the list is
        // filled.
        waitFor { app.radioWrapper.stations.isNotEmpty() }
        val station = app.radioWrapper.stations.first { it.name == "rfm70" }

        app.radioWrapper.setStation(station)
        waitFor { player.isPlaying }
        assertEquals(station.getStreamUrl(true), player.currentMediaItem!!.uri.toString())
        // Only the foreground bit is compared, so other notification flags may vary.
        assertEquals(Notification.FLAG_FOREGROUND_SERVICE, shadowOf(service).lastForegroundNotification.flags and Notification.FLAG_FOREGROUND_SERVICE)
        val media = app.radioWrapper.media
        // Polls until both the song metadata has arrived and the notification text has caught up
        // with it.
        waitFor { media.value!!.song.isNotEmpty() && notification().extras.getString(Notification.EXTRA_TEXT) == media.value!!.song }
        assertEquals(media.value!!.artist, notification().extras.getString(Notification.EXTRA_TITLE))
        // single() fails if more than one action is offered. While playing, the one action is
        // titled PAUSE; after the tap it becomes PLAY.
        val pause = notification().actions.single()
        assertEquals("PAUSE", pause.title)

        tap(service, pause)
        waitFor { !player.isPlaying }
        val play = notification().actions.single()
        assertEquals("PLAY", play.title)
        tap(service, play)
        waitFor { player.isPlaying }

        // The broadcast must pause both the player and the playback state the wrapper publishes.
        app.sendBroadcast(Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY))
        waitFor { !player.isPlaying }
        assertEquals(false, app.radioWrapper.playerPlayback.value!!.isPlaying)

        // losing audio focus pauses as well
        tap(service, notification().actions.single())
        waitFor { player.isPlaying }
        val audioManager = app.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Calls the listener from the service's last focus request directly, simulating a
        // permanent focus loss.
        shadowOf(audioManager).lastAudioFocusRequest.listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS)
        waitFor { !player.isPlaying }
        // Destroying the controller ends the service's lifecycle within this test.
        controller.destroy()
    }

    @Test
    fun playlistItemAndPodcastEpisodePlayTheirUrlsAndSeek() {
        val service = configuredService()
        val player = service.player!!
        val station = app.radioWrapper.stations.first { it.name == "rfm70" }
        // Picks the first playlist item with a non-empty file; items with an empty file are
        // skipped.
        val item = runBlocking { repository.getPlaylist(station.playlistUrl) }.data!!.first { it.file.isNotEmpty() }
        app.radioWrapper.playPlaylistItem(item)
        waitFor { player.isPlaying }
        assertEquals(item.file, player.currentMediaItem!!.uri.toString())

        val podcast = app.podcastWrapper
        waitFor { podcast.episodes.value!!.isNotEmpty() }
        val episode = podcast.episodes.value!!.first()
        podcast.startEpisode(episode)
        waitFor { player.isPlaying && player.currentMediaItem!!.uri.toString() == episode.audioLink }
        // the radio side was paused when the episode started
        waitFor { !app.radioWrapper.playerPlayback.value!!.isPlaying }
        // The stub episode lasts 750 000 ms. The seeks below trace from it: +30 s gives 30 000,
        // half of the duration gives 375 000, and −30 s from there gives 345 000.
        assertEquals(750_000L, player.duration)
        podcast.fastForward30()
        waitFor { player.currentPosition == 30_000L }
        podcast.fastByPercentage(0.5)
        waitFor { player.currentPosition == 375_000L }
        podcast.fastBack30()
        waitFor { player.currentPosition == 345_000L }

        // the position the player reports is kept, and play() continues from it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        waitFor { podcast.media.value!!.position > 345_000L }
        podcast.pause()
        waitFor { !player.isPlaying }
        val stored = podcast.media.value!!.position
        podcast.play()
        waitFor { player.isPlaying }
        assertEquals(episode.audioLink, player.currentMediaItem!!.uri.toString())
        // Exact equality: resuming must not shift the position by even a millisecond.
        assertEquals(stored, player.currentPosition)
    }

    @Test
    fun adsCounterAndLastViewAreStoredAndReloadLoopInsertsAds() {
        val service = configuredService()
        val player = service.player!!
        val playerView = PlayerView(app)
        // Gives the wrapper a view to render ads into before the station starts.
        app.radioWrapper.setAdUiData(playerView, FrameLayout(app))
        val station = app.radioWrapper.stations.first { it.name == "rfm70" }
        app.radioWrapper.setStation(station)
        waitFor { player.isPlaying }

        // a config emission stores the frequency and a last view, and the loop finds an ad slot
        val config = runBlocking { repository.getConfig() }.data!!
        // Polls until the current media item carries an ad tag equal to the station's ad URL.
        waitFor { player.currentMediaItem!!.adsConfiguration?.adTagUri?.toString() == station.getAdUrl() }
        // The stored frequency must equal the Gson JSON of the config's adsFrequency, compared as
        // a string.
        val stored = runBlocking { dataStore.getResult(stringPreferencesKey("DATA_STORE_ADS_FREQUENCY")) }
        assertEquals(Gson().toJson(config.adsFrequency), stored)

        // The loader field is private, so reflection reads it to reach its ad event listener.
        val field = PlayerService::class.java.getDeclaredField("adsLoader").apply { isAccessible = true }
        val listener = (field.get(service) as ImaAdsLoader).adEventListener
        // Builds a STARTED event whose ad reports the given content type, so counted and uncounted
        // ads can be fed in.
        fun started(type: String?) = object : AdEvent {
            override fun getType() = AdEvent.AdEventType.STARTED
            override fun getAd() = com.google.ads.interactivemedia.v3.api.Ad { type }
        }
        // Taken before the event, so the stored last-view time must be at or after it.
        val before = System.currentTimeMillis()
        listener.onAdEvent(started("audio/mp3"))
        val lastView = longPreferencesKey("DATA_STORE_LAST_AD_VIEW")
        val counter = intPreferencesKey("DATA_STORE_AD_COUNTER")
        waitFor { runBlocking { dataStore.getResult(lastView) }!! >= before }
        assertEquals(true, app.radioWrapper.showAdUi.value)
        // Baseline for the check below: the two further events together must raise the counter by
        // exactly one.
        val count = runBlocking { dataStore.getResult(counter) }!!
        // an ad without a content type is not counted
        listener.onAdEvent(started(null))
        listener.onAdEvent(started("audio/mp3"))
        waitFor { runBlocking { dataStore.getResult(counter) } == count + 1 }
    }
}
