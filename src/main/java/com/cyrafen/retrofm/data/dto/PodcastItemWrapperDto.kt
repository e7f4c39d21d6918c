/*
 * Gson envelope whose "data" key carries a single podcast record.
 */
package com.cyrafen.retrofm.data.dto

import com.google.gson.annotations.SerializedName

data class PodcastItemWrapperDto(
    @SerializedName("data")
    val data: PodcastItemDto? = null,
)
