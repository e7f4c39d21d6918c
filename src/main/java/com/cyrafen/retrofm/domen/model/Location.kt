/*
 * Latitude and longitude as doubles; nothing here checks their range.
 */
package com.cyrafen.retrofm.domen.model

data class Location(
    val lat: Double,
    val lon: Double
)
