// Stand-in for androidx.media3 (DefaultHttpDataSource), not the library: written for this app,
// with only what its code calls. The silent player fetches its media itself over HTTP.
package androidx.media3.datasource;

public final class DefaultHttpDataSource {

    private DefaultHttpDataSource() {
    }

    public static final class Factory {
        public Factory() {
        }
    }
}
