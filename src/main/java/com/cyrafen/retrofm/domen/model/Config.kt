/*
 * App configuration; EventSource reads eventUrl to open its stream, and the other fields carry
 * stations, podcasts and ads.
 */
package com.cyrafen.retrofm.domen.model

data class Config(
    val version: String,
    val adsFrequency: AdsFrequency,
    val podcasts: List<PodcastItem>,
    val stations: List<Station>,
    val regionStations: List<Station>,
    val newsRssUrl: String,
    val eventUrl: String,
    val location: Location
)
