// Stand-in for androidx.media3 (the player ExoPlayer.Builder builds), not the library: written
// for this app. It plays no sound, but it keeps the state the app relies on and tells its
// listeners of each change:
// - prepare() goes BUFFERING and loads the item on a background thread: it fetches the uri and
//   reads it as an HLS playlist (the M3U8 mime type the app gives). With #EXT-X-ENDLIST the
//   duration is the sum of its #EXTINF values; without it (live) or when the fetch fails it stays
//   C.TIME_UNSET. The result is posted to the player's Looper, where the state goes READY.
// - isPlaying = playWhenReady && READY. While playing, the position advances with
//   SystemClock.elapsedRealtime(); at a known duration the state goes ENDED.
// - Calls that change the player must come from its Looper's thread; listeners are told there,
//   in the order the changes happened.
package androidx.media3.exoplayer;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.source.MediaSource;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

final class SilentPlayer implements ExoPlayer {

    private static final String TAG = "ExoPlayer";
    private static final int TIMEOUT_MS = 5_000;

    private final Handler handler;
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private final ArrayDeque<Consumer<Listener>> events = new ArrayDeque<>();
    private final Runnable endCheck = this::checkEnded;
    private boolean telling;

    private MediaItem mediaItem;
    private int state = STATE_IDLE;
    private boolean playWhenReady;
    private float volume = 1f;
    private long durationMs = C.TIME_UNSET;
    /** The position at the last change, and the elapsedRealtime() of that change. */
    private long basePositionMs;
    private long baseRealtimeMs;
    /** Raised by each load, stop and release; a load that finds it changed is dropped. */
    private int loadId;
    private boolean released;

    SilentPlayer(Looper looper) {
        handler = new Handler(looper);
    }

    @Override
    public void addListener(Listener listener) {
        if (!released) {
            listeners.add(listener);
        }
    }

    @Override
    public void setMediaSource(MediaSource mediaSource) {
        checkThread();
        loadId++;
        mediaItem = mediaSource.getMediaItem();
        durationMs = C.TIME_UNSET;
        update(STATE_IDLE, playWhenReady, 0);
    }

    @Override
    public void prepare() {
        checkThread();
        if (released || state != STATE_IDLE || mediaItem == null) {
            return;
        }
        update(STATE_BUFFERING, playWhenReady, position());
        int id = ++loadId;
        String uri = String.valueOf(mediaItem.getUri());
        Thread loader = new Thread(() -> {
            long duration = loadDuration(uri, true);
            handler.post(() -> onLoaded(id, duration));
        }, "SilentPlayer-load");
        loader.setDaemon(true);
        loader.start();
    }

    private void onLoaded(int id, long duration) {
        if (id != loadId) {
            return;
        }
        durationMs = duration;
        update(STATE_READY, playWhenReady, position());
    }

    @Override
    public void play() {
        setPlayWhenReady(true);
    }

    @Override
    public void pause() {
        setPlayWhenReady(false);
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        checkThread();
        if (this.playWhenReady != playWhenReady) {
            update(state, playWhenReady, position());
        }
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public void seekTo(long positionMs) {
        checkThread();
        update(state == STATE_ENDED ? STATE_READY : state, playWhenReady, positionMs);
    }

    @Override
    public void stop() {
        checkThread();
        loadId++;
        update(STATE_IDLE, playWhenReady, position());
    }

    @Override
    public void release() {
        checkThread();
        if (released) {
            return;
        }
        stop();
        released = true;
        listeners.clear();
        handler.removeCallbacks(endCheck);
    }

    /** Reading the position at or past a known duration while playing also ends playback. */
    @Override
    public long getCurrentPosition() {
        long position = position();
        if (isPlaying() && durationMs != C.TIME_UNSET && position >= durationMs) {
            if (Looper.myLooper() == handler.getLooper()) {
                checkEnded();
            } else {
                handler.post(endCheck);
            }
        }
        return position;
    }

    @Override
    public long getDuration() {
        return durationMs;
    }

    @Override
    public boolean isPlaying() {
        return playWhenReady && state == STATE_READY;
    }

    /** No ads are played. */
    @Override
    public boolean isPlayingAd() {
        return false;
    }

    @Override
    public float getVolume() {
        return volume;
    }

    @Override
    public void setVolume(float volume) {
        this.volume = Math.max(0f, Math.min(1f, volume));
    }

    @Override
    public MediaItem getCurrentMediaItem() {
        return mediaItem;
    }

    private long position() {
        long position = basePositionMs;
        if (isPlaying()) {
            position += SystemClock.elapsedRealtime() - baseRealtimeMs;
        }
        return durationMs == C.TIME_UNSET ? position : Math.min(position, durationMs);
    }

    /**
     * Sets state, playWhenReady and position (clamped to 0..duration; READY at a known end is
     * ENDED), restarts the clock, schedules the end check and tells the listeners what changed.
     */
    private void update(int newState, boolean newPlayWhenReady, long positionMs) {
        positionMs = Math.max(0, positionMs);
        if (durationMs != C.TIME_UNSET) {
            positionMs = Math.min(positionMs, durationMs);
            if (newState == STATE_READY && positionMs >= durationMs) {
                newState = STATE_ENDED;
            }
        }
        int oldState = state;
        boolean wasPlaying = isPlaying();
        state = newState;
        playWhenReady = newPlayWhenReady;
        basePositionMs = positionMs;
        baseRealtimeMs = SystemClock.elapsedRealtime();
        handler.removeCallbacks(endCheck);
        boolean playing = isPlaying();
        if (playing && durationMs != C.TIME_UNSET) {
            handler.postDelayed(endCheck, durationMs - positionMs);
        }
        int stateNow = newState;
        if (stateNow != oldState) {
            tell(listener -> listener.onPlaybackStateChanged(stateNow));
        }
        if (playing != wasPlaying) {
            tell(listener -> listener.onIsPlayingChanged(playing));
        }
    }

    private void checkEnded() {
        if (!isPlaying() || durationMs == C.TIME_UNSET) {
            return;
        }
        long position = position();
        if (position >= durationMs) {
            update(STATE_ENDED, playWhenReady, durationMs);
        } else {
            handler.removeCallbacks(endCheck);
            handler.postDelayed(endCheck, durationMs - position);
        }
    }

    /** Queues the event; a listener that changes the player gets its own events after this one's. */
    private void tell(Consumer<Listener> event) {
        events.add(event);
        if (telling) {
            return;
        }
        telling = true;
        try {
            Consumer<Listener> next;
            while ((next = events.poll()) != null) {
                for (Listener listener : listeners) {
                    next.accept(listener);
                }
            }
        } finally {
            telling = false;
        }
    }

    private void checkThread() {
        if (Looper.myLooper() != handler.getLooper()) {
            throw new IllegalStateException("Player is accessed on the wrong thread");
        }
    }

    /**
     * Fetches uri and reads it as an HLS playlist: the sum of its #EXTINF values (ms) with
     * #EXT-X-ENDLIST, C.TIME_UNSET without (live) or on failure. A master playlist is followed to
     * its first variant.
     */
    private static long loadDuration(String uri, boolean followVariant) {
        try {
            URLConnection connection = new URL(uri).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            try {
                if (connection instanceof HttpURLConnection) {
                    int code = ((HttpURLConnection) connection).getResponseCode();
                    if (code < 200 || code > 299) {
                        Log.w(TAG, "Load of " + uri + " failed: HTTP " + code);
                        return C.TIME_UNSET;
                    }
                }
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                        connection.getInputStream(), StandardCharsets.UTF_8))) {
                    String line = reader.readLine();
                    if (line == null || !line.replace("\uFEFF", "").trim().startsWith("#EXTM3U")) {
                        Log.w(TAG, "Load of " + uri + " failed: not an HLS playlist");
                        return C.TIME_UNSET;
                    }
                    double seconds = 0;
                    boolean ended = false;
                    boolean variantNext = false;
                    String variant = null;
                    while ((line = reader.readLine()) != null) {
                        line = line.trim();
                        if (line.startsWith("#EXTINF:")) {
                            int comma = line.indexOf(',');
                            seconds += Double.parseDouble(
                                    line.substring(8, comma < 0 ? line.length() : comma).trim());
                        } else if (line.equals("#EXT-X-ENDLIST")) {
                            ended = true;
                        } else if (line.startsWith("#EXT-X-STREAM-INF")) {
                            variantNext = true;
                        } else if (variantNext && !line.isEmpty() && !line.startsWith("#")) {
                            variant = variant == null ? line : variant;
                            variantNext = false;
                        }
                    }
                    if (variant != null && followVariant) {
                        return loadDuration(new URL(new URL(uri), variant).toString(), false);
                    }
                    return ended ? Math.round(seconds * 1000) : C.TIME_UNSET;
                }
            } finally {
                if (connection instanceof HttpURLConnection) {
                    ((HttpURLConnection) connection).disconnect();
                }
            }
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "Load of " + uri + " failed", e);
            return C.TIME_UNSET;
        }
    }
}
