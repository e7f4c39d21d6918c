/*
 * Gson model of station logos; only the "cover" key is read, into logoCover.
 */
package com.cyrafen.retrofm.data.dto

import com.google.gson.annotations.SerializedName

data class LogosDto(
    @SerializedName("cover")
    val logoCover: String? = null,
)
