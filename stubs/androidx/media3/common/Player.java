// Stand-in for androidx.media3 (Player), not the library: written for this app, with only
// what its code calls. The one implementation is ExoPlayer.Builder's silent player.
package androidx.media3.common;

public interface Player {

    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    /** Told of changes on the player's Looper. */
    interface Listener {
        default void onIsPlayingChanged(boolean isPlaying) {
        }

        default void onPlaybackStateChanged(int playbackState) {
        }
    }

    void addListener(Listener listener);

    void prepare();

    void play();

    void pause();

    void stop();

    void release();

    void seekTo(long positionMs);

    long getCurrentPosition();

    /** C.TIME_UNSET while unknown (not loaded yet, a live stream, or a failed load). */
    long getDuration();

    /** playWhenReady and STATE_READY. */
    boolean isPlaying();

    boolean isPlayingAd();

    boolean getPlayWhenReady();

    void setPlayWhenReady(boolean playWhenReady);

    float getVolume();

    void setVolume(float volume);

    MediaItem getCurrentMediaItem();
}
