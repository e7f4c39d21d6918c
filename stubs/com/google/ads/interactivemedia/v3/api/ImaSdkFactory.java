// Stand-in for the IMA SDK (ImaSdkFactory), not the library: written for this app, with only
// what its code calls.
package com.google.ads.interactivemedia.v3.api;

public final class ImaSdkFactory {

    private static final ImaSdkFactory INSTANCE = new ImaSdkFactory();

    private ImaSdkFactory() {
    }

    public static ImaSdkFactory getInstance() {
        return INSTANCE;
    }

    public CompanionAdSlot createCompanionAdSlot() {
        return new CompanionAdSlot();
    }
}
