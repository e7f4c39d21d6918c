package com.cyrafen.retrofm.data.dto

import com.google.gson.annotations.SerializedName

/**
 * The geo answer wraps the caller's city under "data".
 */
data class GeoData(
    @SerializedName("data")
    val data: CityInfo
)
