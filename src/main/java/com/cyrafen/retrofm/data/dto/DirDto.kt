/*
 * Gson model of an image's "dir" object, holding an optional square entry.
 */
package com.cyrafen.retrofm.data.dto

import com.google.gson.annotations.SerializedName

data class DirDto(
    @SerializedName("square")
    val square: SquareDto? = null
)
