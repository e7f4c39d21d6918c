/*
 * Gson holder for a pair of desktop and mobile strings, both nullable.
 */
package com.cyrafen.retrofm.data.dto

import com.google.gson.annotations.SerializedName

data class SquareDto(
    @SerializedName("desktop")
    val desktop: String? = null,
    @SerializedName("mobile")
    val mobile: String? = null
)
