// Stand-in for the IMA SDK (CompanionAdSlot), not the library: written for this app, with only
// what its code calls: it keeps the container and shows nothing in it.
package com.google.ads.interactivemedia.v3.api;

import android.view.ViewGroup;

public final class CompanionAdSlot {

    private ViewGroup container;

    CompanionAdSlot() {
    }

    public ViewGroup getContainer() {
        return container;
    }

    public void setContainer(ViewGroup container) {
        this.container = container;
    }

    public void setSize(int width, int height) {
    }
}
