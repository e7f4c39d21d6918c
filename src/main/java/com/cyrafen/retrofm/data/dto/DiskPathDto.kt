/*
 * Gson model wrapping an optional nested "square" object, left null when the key is absent.
 */
package com.cyrafen.retrofm.data.dto

import com.google.gson.annotations.SerializedName

data class DiskPathDto(
    @SerializedName("square")
    val square: SquareDto? = null
) {
}
