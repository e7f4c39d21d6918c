// Plain stand-in for the Facebook SDK (sign-in / sharing), written for this app: never signed in, shares nothing.
package com.facebook.share.model;

import android.net.Uri;

public class ShareLinkContent {
    public static class Builder {
        public Builder setContentUrl(Uri url) {
            return this;
        }

        public Builder setQuote(String quote) {
            return this;
        }

        public Builder setContentDescription(String description) {
            return this;
        }

        public Builder setImageUrl(Uri url) {
            return this;
        }

        public ShareLinkContent build() {
            return new ShareLinkContent();
        }
    }
}
