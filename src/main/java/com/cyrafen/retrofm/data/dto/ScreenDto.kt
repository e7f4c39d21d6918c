/*
 * Gson shape of one screen entry, with its id, name, position and url all nullable.
 */
package com.cyrafen.retrofm.data.dto

import com.google.gson.annotations.SerializedName

data class ScreenDto(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("position")
    val position: Int? = null,
    @SerializedName("url")
    val url: String? = null,
)
