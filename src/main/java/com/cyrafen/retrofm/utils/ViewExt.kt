/*
 * Loads images into ImageViews through Glide with a placeholder and optional cross-fade, and
 * rounds view corners by installing an outline provider and clipping the view to it.
 */
package com.cyrafen.retrofm.utils

import android.graphics.Outline
import android.os.Build
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.cyrafen.retrofm.R

fun ImageView.loadImage(
    imageUrl: String?,
    @DrawableRes holderRes: Int? = R.drawable.pic_no_cover,
    withFade: Boolean = true
) {
    Glide.with(context)
        .load(imageUrl)
        .apply(RequestOptions.placeholderOf(holderRes.orZero()))
        .apply {
            // The cross-fade is added only when withFade is true; otherwise no transition is set
            // on the request.
            if (withFade) transition(DrawableTransitionOptions.withCrossFade())
        }
        .into(this)
}

fun View.setCornerRadius(radius: Int) = setCornerRadius(radius.toFloat())

fun View.setCornerRadius(radius: Float) {
    outlineProvider = object : ViewOutlineProvider() {
        // Width and height are read when the outline is requested, so the rounded rectangle
        // matches the view's size at that moment.
        override fun getOutline(view: View, outline: Outline) {
            // Older platforms get half the radius
            val cornerRadius = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) radius else radius / 2
            outline.setRoundRect(
                0,
                0,
                view.width,
                view.height,
                cornerRadius
            )
        }
    }

    // Without clipping, the outline shapes only the shadow and the content keeps square corners.
    clipToOutline = true
}
