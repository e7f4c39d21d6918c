// Stand-in for androidx.media3 (MimeTypes), not the library: written for this app, with only
// what its code calls.
package androidx.media3.common;

public final class MimeTypes {

    /** An HLS playlist. */
    public static final String APPLICATION_M3U8 = "application/x-mpegURL";

    private MimeTypes() {
    }
}
