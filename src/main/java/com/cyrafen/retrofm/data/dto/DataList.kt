/*
 * Generic wrapper for responses whose items sit in a top-level "data" array.
 */
package com.cyrafen.retrofm.data.dto

import com.google.gson.annotations.SerializedName

data class DataList<T>(
    @SerializedName("data")
    val data: List<T>
)
