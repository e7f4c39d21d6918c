// Stand-in for the IMA SDK (UiElement), not the library: written for this app, with only what
// its code calls.
package com.google.ads.interactivemedia.v3.api;

public enum UiElement {
    AD_ATTRIBUTION,
    COUNTDOWN
}
