// Stand-in for the IMA SDK (AdEvent), not the library: written for this app, with only what its
// code calls. Nothing here sends ad events; ImaAdsLoader's stand-in plays no ads.
package com.google.ads.interactivemedia.v3.api;

public interface AdEvent {

    AdEventType getType();

    /** The ad the event is about, or null. */
    Ad getAd();

    interface AdEventListener {
        void onAdEvent(AdEvent adEvent);
    }

    enum AdEventType {
        STARTED,
        ALL_ADS_COMPLETED
    }
}
