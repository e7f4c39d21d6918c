package com.cyrafen.retrofm.player

import android.graphics.Bitmap

/**
 * What is playing, as the screens and the notification show it. position and duration are in
 * the player's milliseconds.
 */
data class MediaState(
    val url: String = "",
    val title: String = "",
    val artist: String = "",
    val song: String = "",
    val imageUrl: String = "",
    val imageBitmap: Bitmap? = null,
    val position: Long = 0,
    val duration: Long? = null
) {
    /**
     * Share of the duration already played, from 0 to 1; 0 while the duration is unknown.
     */
    val progress: Double
        get() = duration?.takeIf { it > 0 }?.let { position.toDouble() / it } ?: 0.0
}
