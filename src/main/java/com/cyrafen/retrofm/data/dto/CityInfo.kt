/*
 * Pairs two city names, and Gson reads the JSON key city_ru into cityRu.
 */
package com.cyrafen.retrofm.data.dto

import com.google.gson.annotations.SerializedName

data class CityInfo(
    val city: String,
    @SerializedName("city_ru")
    val cityRu: String
)
