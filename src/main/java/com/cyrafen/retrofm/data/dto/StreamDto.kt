package com.cyrafen.retrofm.data.dto

import com.google.gson.annotations.SerializedName

/**
 * bitrate "hq" marks the high-quality stream; ads is the stream's ad tag URL.
 */
data class StreamDto(
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("bitrate")
    val bitrate: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("default")
    val default: Boolean? = null,
    @SerializedName("ads")
    val ads: String? = null,
)
