// Stand-in for androidx.media3 (ExoPlayer), not the library: written for this app, with only
// what its code calls. Builder gives a SilentPlayer: it keeps a player's state and plays no sound.
package androidx.media3.exoplayer;

import android.content.Context;
import android.os.Looper;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.source.MediaSource;

public interface ExoPlayer extends Player {

    /** Takes the source's item; the state goes IDLE and the position to 0. */
    void setMediaSource(MediaSource mediaSource);

    final class Builder {

        public Builder(Context context) {
        }

        /** The player belongs to the Looper of the calling thread (the main Looper if it has none). */
        public ExoPlayer build() {
            Looper looper = Looper.myLooper();
            return new SilentPlayer(looper != null ? looper : Looper.getMainLooper());
        }
    }
}
