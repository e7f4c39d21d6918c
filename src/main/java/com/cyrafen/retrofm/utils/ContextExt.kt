/*
 * Small Context helpers: unit conversion, colours and drawables from resources, a blocking image
 * download moved to the IO dispatcher, and a check of notification permission and channel.
 */
package com.cyrafen.retrofm.utils

import android.app.NotificationManager
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.util.TypedValue
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.cyrafen.retrofm.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Truncates toward zero: 3 dp at density 1.5 gives 4.5 px, returned as 4.
 */
fun Context.dpToPx(dp: Int): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics).toInt()

/**
 * Unlike dp, the result follows the user's font scale.
 */
fun Context.spToPx(sp: Float): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, resources.displayMetrics)

fun Context.getCompatColor(@ColorRes colorRes: Int): Int = ContextCompat.getColor(this, colorRes)

/**
 * Downloads and decodes the image off the main thread; null for an empty url or a failure.
 */
suspend fun Context.getBitmap(url: String?): Bitmap? = withContext(Dispatchers.IO) {
    if (url.isNullOrEmpty()) return@withContext null
    runCatching {
        // submit().get() blocks the IO thread until Glide has decoded the image.
        Glide.with(this@getBitmap).asBitmap().load(url).submit().get()
    }.onFailure {
        it.printStackTrace()
    }.getOrNull()
}

/**
 * True when the app may post notifications and, from Android O, the channel is not switched off.
 */
fun areNotificationsEnabled(context: Context, channelId: String): Boolean {
    if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) return false
    // Channels exist only from O, so older devices pass on the app-level check alone.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return true
    // A channel that has not been created yet counts as enabled.
    val channel = context.getSystemService(NotificationManager::class.java)?.getNotificationChannel(channelId)
    return channel == null || channel.importance != NotificationManager.IMPORTANCE_NONE
}

fun setEventButton(context: Context, view: ImageView) {
    view.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_event))
}
