// Stand-in for androidx.media3 (MediaSource), not the library: written for this app. A source
// here only carries its media item; the silent player loads it.
package androidx.media3.exoplayer.source;

import androidx.media3.common.MediaItem;

public interface MediaSource {

    MediaItem getMediaItem();
}
