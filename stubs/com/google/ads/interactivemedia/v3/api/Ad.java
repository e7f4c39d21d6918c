// Stand-in for the IMA SDK (Ad), not the library: written for this app, with only what its code
// calls.
package com.google.ads.interactivemedia.v3.api;

public interface Ad {

    /** The ad's content (mime) type, or null. */
    String getContentType();
}
