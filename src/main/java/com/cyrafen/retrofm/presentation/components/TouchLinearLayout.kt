/*
 * A layout that reports only touch-down events on itself to one replaceable callback.
 */
package com.cyrafen.retrofm.presentation.components

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout

/**
 * A LinearLayout that hands each touch on it to the listener set with setTouchEvent.
 */
class TouchLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private var onTouch: ((MotionEvent?) -> Unit)? = null

    fun setTouchEvent(onTouch: (MotionEvent?) -> Unit) {
        this.onTouch = onTouch
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Returning true, even for the down, makes this layout take the rest of each gesture, yet
        // only the down reaches the callback.
        if (event?.action == MotionEvent.ACTION_DOWN) onTouch?.invoke(event)
        return true
    }
}
