/*
 * Runs one ExoPlayer in a foreground Android service for both live radio streams and podcast
 * episodes, and inserts audio ads into radio. It reacts to LiveData from the radio and podcast
 * wrappers held by the Application: those observers set currentSource, load media and refresh a
 * media-session notification. The notification's play and pause buttons send PendingIntents back
 * to onStartCommand, which calls the wrapper for the current source, so every control passes
 * through the wrapper's LiveData before it reaches the player. Ad timing is kept in DataStore as
 * an ad counter, a last-ad time and a frequency (period in minutes, times per day). A coroutine
 * loop waits until that frequency allows an ad, then reloads the radio stream with an IMA ads
 * configuration. onCreate must build the player before observeData, because initAdsCounter returns
 * without a player.
 */
package com.cyrafen.retrofm.player

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ServiceInfo
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log
import android.view.ViewGroup
import androidx.core.app.NotificationCompat
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.lifecycle.LifecycleService
import androidx.media3.common.AdViewProvider
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.ima.ImaAdsLoader
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.ads.interactivemedia.v3.api.UiElement
import com.cyrafen.retrofm.App
import com.cyrafen.retrofm.R
import com.cyrafen.retrofm.data.local.DataStore
import com.cyrafen.retrofm.domen.model.AdsFrequency
import com.cyrafen.retrofm.domen.model.Config
import com.cyrafen.retrofm.domen.repository.MainRepository
import com.cyrafen.retrofm.player.podcast.PodcastPlayerEvent
import com.cyrafen.retrofm.player.podcast.PodcastWrapper
import com.cyrafen.retrofm.player.radio.RadioWrapper
import com.cyrafen.retrofm.presentation.root.RootActivity
import com.cyrafen.retrofm.utils.DateFormats
import com.cyrafen.retrofm.utils.diffMinutes
import com.cyrafen.retrofm.utils.orFalse
import com.cyrafen.retrofm.utils.orToday
import com.cyrafen.retrofm.utils.orZero
import com.cyrafen.retrofm.utils.toText
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Opts into Media3's UnstableApi because the class uses ExoPlayer types marked with it, such as
 * ImaAdsLoader and the media source factories.
 */
@UnstableApi
class PlayerService : LifecycleService(), CoroutineScope, KoinComponent {

    /**
     * Read through the Application on every access, so the service and the UI work on the same
     * wrapper instance and its LiveData.
     */
    private val radioWrapper: RadioWrapper
        get() = (application as App).radioWrapper

    internal val podcastWrapper: PodcastWrapper
        get() = (application as App).podcastWrapper

    /**
     * False while currentSource is null, which holds until a radio or podcast play request first
     * arrives.
     */
    private val isRadio get() = currentSource == PlayerSource.Radio

    internal val isPodcast get() = currentSource == PlayerSource.Podcast

    private val mainRepository: MainRepository by inject()

    private val dataStore: DataStore by inject()

    /**
     * A single player shared by radio, playlist items and podcasts. Each start replaces its media
     * source, so starting one source cuts off the other's stream.
     */
    internal var player: ExoPlayer? = null

    /**
     * Null until the first media update. Its null state decides whether updateRadioMedia and
     * updatePodcastMedia create the session and go foreground or only rebuild the notification.
     * clear resets it to null.
     */
    private var mediaSession: MediaSessionCompat? = null

    /**
     * The three PendingIntents are built once in initAttributes and reused for every notification
     * rebuild.
     */
    private var playIntent: PendingIntent? = null

    private var pauseIntent: PendingIntent? = null

    private var contentIntent: PendingIntent? = null

    private var audioManager: AudioManager? = null

    /**
     * Position polling runs only while the player is playing. It starts and stops in
     * onIsPlayingChanged.
     */
    private var playBackStateJob: Job? = null

    /**
     * At most one frequency wait loop runs at a time, because startAdsReloading cancels the
     * previous job before launching a new one.
     */
    private var reloadAdsJob: Job? = null

    /**
     * Rebuilt by initAdsLoader whenever radioWrapper supplies a new ad container. The old loader
     * is released first.
     */
    private var adsLoader: ImaAdsLoader? = null

    private var adViewProvider: AdViewProvider? = null

    private var adViewGroup: ViewGroup? = null

    /**
     * Counts audio ads that started in the current day window and is compared with
     * adsFrequency.times. It is kept in step with DATA_STORE_AD_COUNTER.
     */
    private var adCounter: Int = 0

    private var currentSource: PlayerSource? = null

    /**
     * Set by continueRadioPlayWithAds and cleared when an audio ad starts. While it is true, the
     * next radio start through playRadio(url, adUrl) loads the stream with the ad tag.
     */
    private var needStartAd = false

    /**
     * Ducking mutes and pauses both sources. A full loss pauses both without muting. Gain restores
     * volume but does not resume playback. Any other change, such as a transient loss, only mutes,
     * so the stream keeps running silently until gain.
     */
    private val audioFocusChangeListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
        when (focusChange) {
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                player?.setVolume(0.0f)
                radioWrapper.pause()
                podcastWrapper.pause()
            }
            AudioManager.AUDIOFOCUS_GAIN -> player?.setVolume(1.0f)
            AudioManager.AUDIOFOCUS_LOSS -> {
                radioWrapper.pause()
                podcastWrapper.pause()
            }
            else -> player?.setVolume(0.0f)
        }
    }

    /**
     * Registered in createMediaSession and unregistered in clear, so pulling out headphones pauses
     * playback only while a media session exists.
     */
    private val audioBecomingNoisyReceiver = AudioBecomingNoisyReceiver()

    private val audioBecomingNoisyIntentFilter = IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY)

    /**
     * Passed to the ImaAdsLoader as the media types the player may accept for ads.
     */
    private val adMimeTypes = listOf(
        "audio/mp3", // mp3
        "video/mp4", // mp4
        "image/jpeg", // jpeg
        "image/gif", // gif
        "image/png" // png
    )

    /**
     * Built on first use in initAdsLoader, and the same listener is reused by every rebuilt
     * loader.
     */
    private val adEventListener by lazy {
        AdEvent.AdEventListener {
            when (it.type) {
                AdEvent.AdEventType.STARTED -> {
                    // Any ad that reports a content type counts as audio. Only those ads show the
                    // audio ad UI and increase the daily counter.
                    val isAudio = it.ad != null && it.ad.contentType != null
                    radioWrapper.showAdUi(isAudio)
                    if (isAudio) {
                        incrementAdsCounter()
                    }
                }
                // Hides the ad UI once the whole ad break has finished.
                AdEvent.AdEventType.ALL_ADS_COMPLETED -> {
                    radioWrapper.showAdUi(false)
                }
                else -> {}
            }
        }
    }

    /**
     * Child coroutines run on IO under a SupervisorJob, so one failing job does not cancel the
     * others. onDestroy cancels all of them. The getter reads supervisorJob only when a coroutine
     * is launched, which happens after construction.
     */
    override val coroutineContext: CoroutineContext get() = Dispatchers.IO + supervisorJob

    private val supervisorJob = SupervisorJob()

    /**
     * Order matters: the intents and AudioManager must exist before the player listener needs
     * them, and the player must exist before config observation runs initAdsCounter.
     */
    override fun onCreate() {
        super.onCreate()
        initAttributes()
        initPlayer()
        observeData()
    }

    /**
     * An endless flow that emits (position, duration) in milliseconds every 500 ms until its
     * collector is cancelled. flowOn(Main) keeps the player reads on the main thread even though
     * the collector runs in the IO scope.
     */
    internal fun playBackState(exoPlayer: ExoPlayer): Flow<Pair<Long, Long>> = flow {
        while (true) {
            emit(Pair(exoPlayer.currentPosition, exoPlayer.duration))
            delay(500)
        }
    }.flowOn(Dispatchers.Main)

    /**
     * Play and pause intents differ only in their extras, and PendingIntent matching ignores
     * extras. The separate request codes keep the two from replacing each other under
     * FLAG_UPDATE_CURRENT. FLAG_IMMUTABLE is needed on newer Android versions.
     */
    private fun initAttributes() {
        playIntent = PendingIntent.getService(
            applicationContext,
            APP_PLAY_PENDING_INTENT_CODE,
            Intent(applicationContext, javaClass).apply {
                putExtra(ACTION, ACTION_PLAY)
            },
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        pauseIntent = PendingIntent.getService(
            applicationContext,
            APP_PAUSE_PENDING_INTENT_CODE,
            Intent(applicationContext, javaClass).apply {
                putExtra(ACTION, ACTION_PAUSE)
            },
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        // Opens RootActivity, not this service, so ACTION_CONTENT never reaches onStartCommand.
        contentIntent = PendingIntent.getActivity(
            applicationContext,
            APP_CONTENT_PENDING_INTENT_CODE,
            Intent(applicationContext, RootActivity::class.java).apply {
                putExtra(ACTION, ACTION_CONTENT)
            },
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }

    private fun initPlayer() {
        player = ExoPlayer.Builder(this).build().apply {
            addListener(object : Player.Listener {
                override fun onIsPlayingChanged(isPlaying: Boolean) {
                    super.onIsPlayingChanged(isPlaying)
                    // Each start of playback requests focus again and launches a new polling job
                    // that feeds the podcast playback state. A stop abandons focus and cancels the
                    // job.
                    if (isPlaying) {
                        audioManager?.requestAudioFocus(
                            audioFocusChangeListener,
                            AudioManager.STREAM_MUSIC,
                            AudioManager.AUDIOFOCUS_GAIN
                        )
                        playBackStateJob = launch {
                            playBackState(this@apply).collect {
                                updatePodcastPlayBackState(this@PlayerService, it.first, it.second)
                            }
                        }
                    } else {
                        audioManager?.abandonAudioFocus(audioFocusChangeListener)
                        playBackStateJob?.cancel()
                    }
                }

                override fun onPlaybackStateChanged(playbackState: Int) {
                    super.onPlaybackStateChanged(playbackState)
                    // When a playlist item reaches its end, the wrapper releases it. Live streams
                    // and podcasts ignore the ended state here.
                    if (playbackState == Player.STATE_ENDED) {
                        if (radioWrapper.playerPlayback.value?.isPlaylistItem().orFalse()) {
                            radioWrapper.releasePlaylistItem()
                        }
                    }
                }
            })
        }
    }

    /**
     * Every observer is bound to the service lifecycle, so they stop when the service is
     * destroyed.
     */
    private fun observeData() {
        mainRepository.config.observe(this) {
            initAdsCounter(it)
        }

        radioWrapper.media.observe(this) {
            updateRadioMedia()
        }

        // While radio reports playing with a URL, the podcast is paused and radio becomes the
        // source. Playlist items load as plain media. If an ad is already playing, the player only
        // resumes, so the ad does not restart. Otherwise playRadio chooses the ad or plain path. A
        // non-playing state pauses the player only when radio is the current source.
        radioWrapper.playerPlayback.observe(this) {
            if (it.isPlaying && !it.streamUrl.isNullOrEmpty()) {
                podcastWrapper.pause()
                currentSource = PlayerSource.Radio
                if (it.isPlaylistItem()) {
                    playListItem(it.streamUrl)
                } else if (player?.isPlayingAd().orFalse()) {
                    player?.play()
                } else {
                    playRadio(it.streamUrl, it.adUrl)
                }
            } else if (isRadio) {
                player?.pause()
            }
            updateRadioMedia()
        }

        // Each new ad view pair rebuilds the ads loader, so the companion slot points at the
        // current container.
        radioWrapper.adUiData.observe(this) { pair ->
            adViewProvider = pair.first
            adViewGroup = pair.second
            initAdsLoader()
        }

        // When the activity is hidden while an ad plays, the ad is dropped and the plain stream
        // reloads. Podcasts skip this check.
        radioWrapper.isActivityVisible().observe(this) {
            if (isPodcast) return@observe
            val innerPlayer = player
            if (!it && innerPlayer?.isPlaying == true && innerPlayer.isPlayingAd()) {
                continueRadioPlay()
            }
            updateRadioMedia()
        }

        podcastWrapper.media.observe(this) {
            val podcastPlayback = podcastWrapper.podcastPlayback.value
            // The notification is refreshed from media changes only while the podcast is not
            // playing.
            if (!podcastPlayback?.isPlaying.orFalse()) updatePodcastMedia()
        }

        podcastWrapper.playerEvent.observe(this) { event ->
            when (event) {
                is PodcastPlayerEvent.Start -> {
                    radioWrapper.pause()
                    currentSource = PlayerSource.Podcast
                    // Start loads the episode from 0. ContinuePlay below resumes at the stored
                    // media position, or at 0 when none is stored.
                    playListItem(event.url)
                    updatePodcastMedia()
                }

                is PodcastPlayerEvent.ContinuePlay -> {
                    radioWrapper.pause()
                    currentSource = PlayerSource.Podcast
                    playListItem(event.url, podcastWrapper.media.value?.position.orZero())
                    updatePodcastMedia()
                }

                is PodcastPlayerEvent.Pause -> {
                    if (isPodcast) {
                        player?.pause()
                        updatePodcastMedia()
                    }
                }

                is PodcastPlayerEvent.FastForward30 -> {
                    if (isPodcast) {
                        // Positions are in milliseconds, so 30000 is 30 seconds. If
                        // currentPosition cannot be read, orZero seeks to 0.
                        player?.seekTo(player?.currentPosition?.plus(30000).orZero())
                        updatePodcastMedia()
                    }
                }

                is PodcastPlayerEvent.FastBack30 -> {
                    if (isPodcast) {
                        player?.seekTo(player?.currentPosition?.minus(30000).orZero())
                        updatePodcastMedia()
                    }
                }

                is PodcastPlayerEvent.FastByPercentage -> {
                    if (isPodcast) {
                        // The percent is multiplied straight into the duration, so it acts as a
                        // fraction. For example, 0.25 with a 3_600_000 ms duration seeks to
                        // 900_000.
                        player?.seekTo(player?.duration?.times(event.percent).orZero().toLong())
                        updatePodcastMedia()
                    }
                }
            }
        }
    }

    /**
     * Acts only when radio is the current source. The first call creates the session and promotes
     * the service to foreground; later calls rebuild and repost the notification.
     */
    private fun updateRadioMedia() {
        if (isRadio) {
            if (mediaSession == null) createMediaSession(radioWrapper)
            else createNotification(radioWrapper)
        }
    }

    private fun updatePodcastMedia() {
        if (isPodcast) {
            if (mediaSession == null) createMediaSession(podcastWrapper)
            else createNotification(podcastWrapper)
        }
    }

    /**
     * Also registers the noisy receiver. That happens once per session, because mediaSession stays
     * non-null until clear.
     */
    private fun createMediaSession(wrapper: RadioWrapper) {
        mediaSession = MediaSessionCompat(applicationContext, "PlayerService", null, null).apply {
            isActive = true
        }
        registerReceiver(audioBecomingNoisyReceiver, audioBecomingNoisyIntentFilter)
        // On TIRAMISU and above, the media-playback foreground service type is passed explicitly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            startForeground(NOTIFICATION_ID, createNotification(wrapper))
        } else {
            startForeground(NOTIFICATION_ID, createNotification(wrapper), ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK)
        }
    }

    /**
     * Same steps as the radio overload. Only the wrapper that supplies playback state and metadata
     * differs.
     */
    private fun createMediaSession(wrapper: PodcastWrapper) {
        mediaSession = MediaSessionCompat(applicationContext, "PlayerService", null, null).apply {
            isActive = true
        }
        registerReceiver(audioBecomingNoisyReceiver, audioBecomingNoisyIntentFilter)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            startForeground(NOTIFICATION_ID, createNotification(wrapper))
        } else {
            startForeground(NOTIFICATION_ID, createNotification(wrapper), ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK)
        }
    }

    private fun createNotification(wrapper: RadioWrapper): Notification {
        // Radio takes isPlaying from playerPlayback, and the podcast overload takes it from
        // podcastPlayback. A missing value counts as paused.
        val isPlaying = wrapper.playerPlayback.value?.isPlaying.orFalse()
        return createWrapperNotification(isPlaying, wrapper.media.value)
    }

    private fun createNotification(wrapper: PodcastWrapper): Notification {
        val isPlaying = wrapper.podcastPlayback.value?.isPlaying.orFalse()
        return createWrapperNotification(isPlaying, wrapper.media.value)
    }

    /**
     * Beyond building the notification, this also requests or abandons audio focus and pushes
     * playback state and metadata to the session. Position 0, speed 1.0 and duration 0 are always
     * reported, so the session shows no progress.
     */
    private fun createWrapperNotification(isPlaying: Boolean, mediaState: MediaState?): Notification {
        if (isPlaying) {
            audioManager?.requestAudioFocus(
                audioFocusChangeListener,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN
            )
        } else {
            audioManager?.abandonAudioFocus(audioFocusChangeListener)
        }
        val state = if (isPlaying) PlaybackStateCompat.STATE_PLAYING else PlaybackStateCompat.STATE_PAUSED
        mediaSession?.setPlaybackState(
            PlaybackStateCompat.Builder()
                .setState(state, 0L, 1.0f).build()
        )
        mediaSession?.setMetadata(
            MediaMetadataCompat.Builder().apply {
                putString(MediaMetadataCompat.METADATA_KEY_TITLE, mediaState?.title.orEmpty())
                putString(MediaMetadataCompat.METADATA_KEY_ARTIST, mediaState?.artist.orEmpty())
                putLong(MediaMetadataCompat.METADATA_KEY_DURATION, 0L)
                putBitmap(MediaMetadataCompat.METADATA_KEY_ART, mediaState?.imageBitmap)
                putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, mediaState?.imageBitmap)
                putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, mediaState?.song.orEmpty())
            }.build()
        )
        // A single action toggles with the state: pause while playing, play while paused. It is
        // index 0 in the compact view.
        val icon = if (isPlaying) R.drawable.ic_notification_pause else R.drawable.ic_notification_play
        val title = if (isPlaying) "PAUSE" else "PLAY"
        val actionIntent = if (isPlaying) pauseIntent else playIntent
        val notification = NotificationCompat.Builder(applicationContext, NOTIFICATION_CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_statusbar_play)
            .setContentTitle(mediaState?.artist.orEmpty())
            .setContentText(mediaState?.song.orEmpty())
            .setLargeIcon(mediaState?.imageBitmap)
            .addAction(
                icon,
                title,
                actionIntent
            )
            .setStyle(
                androidx.media.app.NotificationCompat.MediaStyle()
                    .setMediaSession(mediaSession?.sessionToken)
                    .setShowActionsInCompactView(0)
            )
            .setContentIntent(contentIntent)
            .setColorized(true)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setOnlyAlertOnce(true)
            .setChannelId(NOTIFICATION_CHANNEL_ID)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .build()
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from Android O. Creating a channel that already exists is allowed,
        // so this runs on every rebuild.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    NOTIFICATION_CHANNEL_ID,
                    NOTIFICATION_CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_LOW
                )
            )
        }
        // Posting with the foreground notification's id replaces that notification.
        notificationManager.notify(NOTIFICATION_ID, notification)
        return notification
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // A missing intent or extra gives null or 0, which matches no action. The wrapper call
        // then reaches the player through the observers.
        when (intent?.getIntExtra(ACTION, 0)) {
            ACTION_PLAY -> {
                if (currentSource == PlayerSource.Radio) {
                    radioWrapper.playStation()
                } else if (currentSource == PlayerSource.Podcast) {
                    podcastWrapper.play()
                }
            }
            ACTION_PAUSE -> {
                if (currentSource == PlayerSource.Radio) {
                    radioWrapper.pause()
                } else if (currentSource == PlayerSource.Podcast) {
                    podcastWrapper.pause()
                }
            }
        }
        // START_STICKY asks the system to recreate the service after it is killed. The redelivered
        // intent may be null.
        return START_STICKY
    }

    /**
     * Used for podcasts and radio playlist items. A null player or empty URL does nothing. The
     * seek before prepare makes playback begin at the given position, and the ad UI is hidden.
     */
    private fun playListItem(url: String?, position: Long = 0) {
        player ?: return
        if (!url.isNullOrEmpty()) {
            val mediaSource = ProgressiveMediaSource.Factory(DefaultHttpDataSource.Factory())
                .createMediaSource(
                    MediaItem.Builder().apply {
                        setUri(url)
                        setMimeType(MimeTypes.APPLICATION_M3U8)
                    }.build()
                )
            player?.setMediaSource(mediaSource)
            player?.seekTo(position)
            player?.prepare()
            player?.volume = 1.0f
            player?.playWhenReady = true
            radioWrapper.showAdUi(false)
        }
    }

    /**
     * Unregistering can fail when no media session, and so no receiver, was ever set up. That
     * failure is caught so the remaining cleanup still runs.
     */
    private fun clear() {
        player?.stop()
        player?.release()
        adsLoader?.release()
        try {
            unregisterReceiver(audioBecomingNoisyReceiver)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        mediaSession?.release()
        mediaSession = null
        audioManager?.abandonAudioFocus(audioFocusChangeListener)
        audioManager = null
    }

    override fun onDestroy() {
        clear()
        stopSelf()
        supervisorJob.cancelChildren()
        super.onDestroy()
    }

    /**
     * needStartAd chooses between loading the ad-enabled stream and the plain one.
     */
    private fun playRadio(url: String?, adUrl: String?) {
        player ?: return
        if (!url.isNullOrEmpty()) {
            if (needStartAd) {
                playRadioWithAds(url, adUrl)
            } else {
                playRadio(url)
            }
        }
    }

    /**
     * needStartAd is set even when nothing plays now, so the next radio start loads ads. Ads load
     * at once only if radio is current, the player is not known to be paused, the item is a live
     * stream with a URL and no ad is already playing. For example, a paused stream only gets the
     * flag set.
     */
    internal fun continueRadioPlayWithAds() {
        needStartAd = true
        val playerData = radioWrapper.playerPlayback.value
        val arePreconditionsForAdsCorrect = !isPodcast &&
            player?.isPlaying != false &&
            playerData?.isPlaylistItem() != true &&
            playerData?.streamUrl != null
        val isAlreadyPlayingAd = player?.isPlaying == true && player?.isPlayingAd() == true
        if (arePreconditionsForAdsCorrect && !isAlreadyPlayingAd) {
            playRadioWithAds(playerData?.streamUrl!!, playerData?.adUrl)
        }
    }

    private fun playRadioWithAds(url: String, adUrl: String?) {
        initAdsLoader()
        // If parsing throws, the item is built without an ads configuration.
        val adUri = try {
            Uri.parse(adUrl)
        } catch (e: Throwable) {
            null
        }
        val playerMediaItem = MediaItem.Builder().apply {
            setUri(url)
            setMimeType(MimeTypes.APPLICATION_M3U8)
            if (adUri != null) {
                setAdsConfiguration(
                    MediaItem.AdsConfiguration.Builder(adUri).build()
                )
            }
        }.build()
        val mediaSource = DefaultHttpDataSource.Factory().let { dataSource ->
            val defaultFactory = DefaultMediaSourceFactory(dataSource)
            // Local ad insertion is wired only when both the view provider and the loader exist.
            if (adViewProvider != null && adsLoader != null) {
                defaultFactory.setLocalAdInsertionComponents(
                    { adsLoader!! },
                    adViewProvider!!
                )
            }
            defaultFactory.createMediaSource(playerMediaItem)
        }
        // The loader is attached to the player before prepare, so it can follow playback of the
        // new source.
        adsLoader?.setPlayer(player)
        player?.setMediaSource(mediaSource)
        player?.prepare()
        player?.volume = 1.0f
        player?.playWhenReady = true
    }

    /**
     * Without a container, nothing happens and any previous loader remains. Otherwise the old
     * loader is released and a new one is built with a companion slot inside that container.
     */
    private fun initAdsLoader() {
        val adDisplayContainer = adViewGroup ?: return
        adsLoader?.release()
        val sdkFactory = ImaSdkFactory.getInstance()
        val companionAdSlot = sdkFactory.createCompanionAdSlot().apply {
            container = adDisplayContainer
            setSize(720, 720)
        }
        adsLoader = ImaAdsLoader.Builder(this)
            .setAdMediaMimeTypes(adMimeTypes)
            .setCompanionAdSlots(arrayListOf(companionAdSlot))
            .setAdUiElements(setOf(UiElement.AD_ATTRIBUTION, UiElement.COUNTDOWN))
            .setAdEventListener(adEventListener)
            .build()
    }

    /**
     * Hides the ad UI and reloads the stream through the one-argument playRadio, which ignores
     * needStartAd.
     */
    private fun continueRadioPlay() {
        radioWrapper.showAdUi(false)
        val playerData = radioWrapper.playerPlayback.value
        if (player != null && playerData?.streamUrl != null) {
            playRadio(playerData.streamUrl!!)
        }
    }

    /**
     * Loads the URL as a plain media item with no ads configuration.
     */
    private fun playRadio(url: String) {
        val mediaSource = DefaultHttpDataSource.Factory().let { dataSource ->
            val defaultFactory = DefaultMediaSourceFactory(dataSource)
            defaultFactory.createMediaSource(
                MediaItem.Builder().apply {
                    setUri(url)
                    setMimeType(MimeTypes.APPLICATION_M3U8)
                }.build()
            )
        }
        player?.setMediaSource(mediaSource)
        player?.prepare()
        player?.volume = 1.0f
        player?.playWhenReady = true
    }

    /**
     * A null config never allows ads. Ads are allowed when the minutes since the last stored ad
     * view reach the period and the counter is below times. For example, with period 30 and times
     * 3, an ad 45 minutes ago with counter 2 passes, but counter 3 fails at any elapsed time.
     */
    private suspend fun isShowAdsConditionValid(config: Config?): Boolean {
        config ?: return false
        val period = config.adsFrequency.period
        val times = config.adsFrequency.times
        val lastAdView = dataStore.getResult(longPreferencesKey("DATA_STORE_LAST_AD_VIEW"))?.let { Date(it) }.orToday()
        val now = Date()
        val diffMinutes = now.diffMinutes(lastAdView)
        Log.d(TAG, "isValid(last=${lastAdView.toText(DateFormats.DEFAULT)} now=${now.toText(DateFormats.DEFAULT)} diffMinutes=$diffMinutes")
        return diffMinutes >= period && adCounter < times
    }

    /**
     * Defaults to the repository's current config. A null config leaves any running loop
     * untouched.
     */
    private fun startAdsReloading(config: Config? = mainRepository.config.value) {
        config ?: return
        reloadAdsJob?.cancel()
        reloadAdsJob = launch(Dispatchers.IO) {
            // wait until the frequency condition allows showing ads
            while (!isShowAdsConditionValid(config)) {
                Log.d(TAG, "start before delay")
                delay(60000L * config.adsFrequency.period + 1_000L)
                Log.d(TAG, "start after delay")
                val adsShowCondition = isShowAdsConditionValid(config)
                if (!adsShowCondition) {
                    Log.d(TAG, "bad frequency condition")
                } else {
                    Log.d(TAG, "good frequency condition")
                    // The player is accessed on the main thread, so the ad request switches there.
                    withContext(Dispatchers.Main) {
                        continueRadioPlayWithAds()
                    }
                    return@launch
                }
            }
            Log.d(TAG, "showAdsConditionValid")
            withContext(Dispatchers.Main) {
                continueRadioPlayWithAds()
            }
        }
    }

    /**
     * Runs on every config emission and does nothing without a player. A changed ads frequency is
     * saved. On the first run the last ad view is stored as yesterday, so the period check can
     * pass at once. The counter restarts at 0 when the frequency changed or the date differs from
     * the last ad's; otherwise it is restored from storage.
     */
    private fun initAdsCounter(config: Config?) = launch {
        // Config can arrive before a player exists, and then the counter is left as it is.
        player ?: return@launch
        val frequency = dataStore.getObject<AdsFrequency>("DATA_STORE_ADS_FREQUENCY")
        // A null config counts as a change whenever a frequency is stored, and it is then saved as
        // null.
        val frequencyChanged = frequency != config?.adsFrequency
        if (frequencyChanged) {
            dataStore.saveObject(stringPreferencesKey("DATA_STORE_ADS_FREQUENCY"), config?.adsFrequency)
        }
        val calendar = Calendar.getInstance()
        // если дата сохранена, то конвертируем ее в Date
        val lastAdView = dataStore.getResult(longPreferencesKey("DATA_STORE_LAST_AD_VIEW"))
        if (lastAdView != null) {
            calendar.time = Date(lastAdView)
        } else {
            // в первый раз мы считаем что последняя дата просмотра рекламы была вчера
            calendar.add(Calendar.DATE, -1)
            dataStore.saveResult(
                longPreferencesKey("DATA_STORE_LAST_AD_VIEW"),
                calendar.time.time
            )
        }
        // The counter in this log is read from storage again, not from adCounter.
        Log.d(TAG, "Store(frequencyChanged=$frequencyChanged lastAdView=${calendar.time.toText(DateFormats.DEFAULT)}) adCounter=${dataStore.getResult(intPreferencesKey("DATA_STORE_AD_COUNTER")).orZero()}")
        // проверяем настала ли новая дата просмотра рекламы
        val today = Calendar.getInstance()
        // Counts as the same day only when the frequency is unchanged and year and day-of-year
        // match. For example, a last ad on day 120 viewed on day 121 resets the counter to 0. Both
        // branches then restart the wait loop.
        val sameDay = frequencyChanged.not() && today[Calendar.DAY_OF_YEAR] == calendar[Calendar.DAY_OF_YEAR] && today[Calendar.YEAR] == calendar[Calendar.YEAR]
        if (sameDay.not()) {
            adCounter = 0
            startAdsReloading(config)
        } else {
            adCounter = dataStore.getResult(intPreferencesKey("DATA_STORE_AD_COUNTER")).orZero()
            startAdsReloading(config)
        }
    }

    /**
     * Runs once for each started audio ad. Clearing needStartAd stops later stream restarts from
     * requesting ads again. The counter and the current time are saved before a new wait starts
     * from this ad.
     */
    private fun incrementAdsCounter() = launch {
        needStartAd = false
        adCounter++
        val lastAdDate = Date()
        dataStore.saveResult(intPreferencesKey("DATA_STORE_AD_COUNTER"), adCounter)
        dataStore.saveResult(longPreferencesKey("DATA_STORE_LAST_AD_VIEW"), Date().time)
        Log.d(TAG, "Save(date=${lastAdDate.toText(DateFormats.DEFAULT)} counter=$adCounter)")
        startAdsReloading()
    }

    companion object {
        private const val TAG = "PlayerService"
        /**
         * Key of the int extra that carries ACTION_PLAY, ACTION_PAUSE or ACTION_CONTENT.
         */
        const val ACTION = "PlayerServiceAction"
        const val ACTION_PLAY = 1002
        const val ACTION_PAUSE = 1003
        const val ACTION_CONTENT = 1005
        /**
         * Each PendingIntent has its own request code so the three stay distinct.
         */
        const val APP_PLAY_PENDING_INTENT_CODE = 1
        const val APP_PAUSE_PENDING_INTENT_CODE = 2
        const val APP_CONTENT_PENDING_INTENT_CODE = 4
        const val NOTIFICATION_CHANNEL_ID = "NewaradioPlayerService"
        const val NOTIFICATION_CHANNEL_NAME = "retrofm"
        const val NOTIFICATION_ID = 666
    }

    /**
     * Headphones being unplugged pauses both sources, whichever one is current.
     */
    private inner class AudioBecomingNoisyReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == AudioManager.ACTION_AUDIO_BECOMING_NOISY) {
                radioWrapper.pause()
                podcastWrapper.pause()
            }
        }
    }
}
