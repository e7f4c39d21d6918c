// Stand-in for androidx.media3 (AdsLoader), not the library: written for this app, with only
// what its code calls.
package androidx.media3.exoplayer.source.ads;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;

public interface AdsLoader {

    void setPlayer(Player player);

    void release();

    /** Gives the loader for an item's ads configuration. */
    interface Provider {
        AdsLoader getAdsLoader(MediaItem.AdsConfiguration adsConfiguration);
    }
}
