// Plain stand-in for the VK SDK (sign-in / sharing), written for this app: never signed in, shares nothing.
package com.vk.sdk.api.photo;

import android.graphics.Bitmap;

public class VKUploadImage {
    public VKUploadImage(Bitmap image, VKImageParameters parameters) {
    }
}
