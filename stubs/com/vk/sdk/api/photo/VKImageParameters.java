// Plain stand-in for the VK SDK (sign-in / sharing), written for this app: never signed in, shares nothing.
package com.vk.sdk.api.photo;

public class VKImageParameters {
    public static VKImageParameters pngImage() {
        return new VKImageParameters();
    }
}
