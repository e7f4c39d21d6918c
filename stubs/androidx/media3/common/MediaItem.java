// Stand-in for androidx.media3 (MediaItem), not the library: written for this app, with only
// what its code calls: a uri, a mime type and an optional ads configuration.
package androidx.media3.common;

import android.net.Uri;

public final class MediaItem {

    private final Uri uri;
    private final String mimeType;
    private final AdsConfiguration adsConfiguration;

    private MediaItem(Uri uri, String mimeType, AdsConfiguration adsConfiguration) {
        this.uri = uri;
        this.mimeType = mimeType;
        this.adsConfiguration = adsConfiguration;
    }

    public Uri getUri() {
        return uri;
    }

    public String getMimeType() {
        return mimeType;
    }

    public AdsConfiguration getAdsConfiguration() {
        return adsConfiguration;
    }

    @Override
    public String toString() {
        return "MediaItem(" + uri + ", " + mimeType + ")";
    }

    public static final class Builder {
        private Uri uri;
        private String mimeType;
        private AdsConfiguration adsConfiguration;

        public Builder setUri(String uri) {
            this.uri = uri == null ? null : Uri.parse(uri);
            return this;
        }

        public Builder setMimeType(String mimeType) {
            this.mimeType = mimeType;
            return this;
        }

        public Builder setAdsConfiguration(AdsConfiguration adsConfiguration) {
            this.adsConfiguration = adsConfiguration;
            return this;
        }

        /**
         * This stub keeps the mime type and the ads configuration even when no uri is set. The
         * library drops them then, since it stores them only in the item's local configuration,
         * which needs a uri.
         */
        public MediaItem build() {
            return new MediaItem(uri, mimeType, adsConfiguration);
        }
    }

    public static final class AdsConfiguration {
        private final Uri adTagUri;

        private AdsConfiguration(Uri adTagUri) {
            this.adTagUri = adTagUri;
        }

        public Uri getAdTagUri() {
            return adTagUri;
        }

        public static final class Builder {
            private final Uri adTagUri;

            public Builder(Uri adTagUri) {
                this.adTagUri = adTagUri;
            }

            public AdsConfiguration build() {
                return new AdsConfiguration(adTagUri);
            }
        }
    }
}
