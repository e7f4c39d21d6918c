package com.cyrafen.retrofm.presentation.components

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.WebView

/**
 * A WebView that keeps its touches: while a finger is down the parents (the pager) don't take
 * the gesture, so the page scrolls and takes taps.
 */
class TouchyWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : WebView(context, attrs) {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        parent?.requestDisallowInterceptTouchEvent(event?.action != MotionEvent.ACTION_UP)
        return super.onTouchEvent(event)
    }
}
