// Stand-in for the IMA SDK (CompanionAdSlot), not the library: written for this app, with only
// what its code calls: a container and a size, kept and nothing shown in them.
package com.google.ads.interactivemedia.v3.api;

import android.view.ViewGroup;

public final class CompanionAdSlot {

    private ViewGroup container;
    private int width;
    private int height;

    CompanionAdSlot() {
    }

    public ViewGroup getContainer() {
        return container;
    }

    public void setContainer(ViewGroup container) {
        this.container = container;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
