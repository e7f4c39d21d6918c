/*
 * Parses JSON with a new Gson per call, printing any exception's stack trace and returning null or
 * an empty list instead of throwing.
 */
package com.cyrafen.retrofm.utils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

inline fun <reified T> String?.toObject(): T? {
    return runCatching {
        Gson().fromJson(this, T::class.java)
    }.onFailure {
        it.printStackTrace()
    }.getOrNull()
}

inline fun <reified T> String?.toObjectsList(): List<T> {
    return this?.let {
        runCatching {
            val listType = object : TypeToken<List<T>>() {}.type
            Gson().fromJson<List<T>>(this, listType)
        }.onFailure {
            it.printStackTrace()
        }.getOrNull()
    }.orEmpty()
}
