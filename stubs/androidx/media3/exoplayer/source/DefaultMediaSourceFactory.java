// Stand-in for androidx.media3 (DefaultMediaSourceFactory), not the library: written for this
// app, with only what its code calls. Ad insertion components are accepted, but no ads are played.
package androidx.media3.exoplayer.source;

import androidx.media3.common.AdViewProvider;
import androidx.media3.common.MediaItem;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.source.ads.AdsLoader;

public final class DefaultMediaSourceFactory {

    public DefaultMediaSourceFactory(DefaultHttpDataSource.Factory dataSourceFactory) {
    }

    public DefaultMediaSourceFactory setLocalAdInsertionComponents(
            AdsLoader.Provider adsLoaderProvider, AdViewProvider adViewProvider) {
        return this;
    }

    public MediaSource createMediaSource(MediaItem mediaItem) {
        return new ProgressiveMediaSource(mediaItem);
    }
}
