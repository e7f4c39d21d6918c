// Plain stand-in for the VK SDK (sign-in / sharing), written for this app: never signed in, shares nothing.
package com.vk.sdk.dialogs;

import com.vk.sdk.api.photo.VKUploadImage;

public class VKShareDialogBuilder {
    private VKShareDialog.VKShareDialogListener listener;

    public VKShareDialogBuilder setText(CharSequence text) {
        return this;
    }

    public VKShareDialogBuilder setAttachmentLink(String linkTitle, String linkUrl) {
        return this;
    }

    public VKShareDialogBuilder setAttachmentImages(VKUploadImage[] images) {
        return this;
    }

    public VKShareDialogBuilder setShareDialogListener(VKShareDialog.VKShareDialogListener listener) {
        this.listener = listener;
        return this;
    }

    /** Shows nothing and reports the share as cancelled. */
    public void show(android.app.FragmentManager manager, String tag) {
        if (listener != null) listener.onVkShareCancel();
    }

    public void show(androidx.fragment.app.FragmentManager manager, String tag) {
        if (listener != null) listener.onVkShareCancel();
    }
}
