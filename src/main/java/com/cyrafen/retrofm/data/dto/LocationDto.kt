/*
 * Gson model of a station location; either coordinate is null when absent.
 */
package com.cyrafen.retrofm.data.dto

import com.google.gson.annotations.SerializedName

data class LocationDto(
    @SerializedName("lat")
    val lat: Double? = null,
    @SerializedName("lon")
    val lon: Double? = null,
)
