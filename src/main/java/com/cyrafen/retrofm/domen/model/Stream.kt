/*
 * Immutable value holding one stream's fields; data class equality compares all six.
 */
package com.cyrafen.retrofm.domen.model

data class Stream(
    val type: String,
    val bitrate: String,
    val title: String,
    val url: String,
    val default: Boolean,
    val adUrl: String
)
