package com.cyrafen.retrofm.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * Emits block(this, other) whenever either source changes, with each side's latest value.
 */
fun <T, K, R> LiveData<T>.combineWith(other: LiveData<K>, block: (T?, K?) -> R?): LiveData<R> =
    MediatorLiveData<R>().apply {
        addSource(this@combineWith) { value = block(it, other.value) }
        addSource(other) { value = block(this@combineWith.value, it) }
    }
