/*
 * Converts the Gson-parsed config DTOs into domain models, replacing missing values with defaults.
 * toConfig is the entry point and delegates to private mappers for ads frequency, stations and
 * location. Each station mapper in turn maps that station's streams and location, so one call
 * builds the whole Config tree.
 */
@file:JvmName("ConfigDtoKt")

package com.cyrafen.retrofm.data.dto

import com.cyrafen.retrofm.domen.model.AdsFrequency
import com.cyrafen.retrofm.domen.model.AdsFrequencyUnit
import com.cyrafen.retrofm.domen.model.Config
import com.cyrafen.retrofm.domen.model.Location
import com.cyrafen.retrofm.domen.model.Station
import com.cyrafen.retrofm.domen.model.Stream
import com.cyrafen.retrofm.utils.orFalse
import com.cyrafen.retrofm.utils.orZero

fun ConfigDto.toConfig(): Config {
    val adsFrequency = toAdsFrequency(adsFrequency)
    // Stations are sorted by their sort value after mapping. sortedBy is stable, so stations with
    // equal values keep their JSON order: sorts 2, 1, 2 give the 1 first, then both 2s as listed.
    // A missing list becomes empty.
    val stations = stations
        ?.map { it.toStation(isRegion = false) }
        ?.sortedBy { it.sort }
        .orEmpty()
    // Same path as the main stations, but each entry is flagged as a region station.
    val regionStations = regionStations
        ?.map { it.toStation(isRegion = true) }
        ?.sortedBy { it.sort }
        .orEmpty()
    val podcasts = podcasts?.map { it.toPodcastItem() }.orEmpty()
    return Config(
        version.orEmpty(), adsFrequency, podcasts, stations,
        regionStations, newsRssUrl.orEmpty(), eventUrl.orEmpty(),
        location.toLocation()
    )
}

/**
 * A null source still yields an AdsFrequency: times and period pass through orZero, and unit is
 * resolved by getByValue from null.
 */
private fun toAdsFrequency(source: AdsFrequencyDto?): AdsFrequency {
    return AdsFrequency(
        times = source?.times.orZero(),
        unit = AdsFrequencyUnit.getByValue(source?.unit),
        period = source?.period.orZero()
    )
}

private fun StationDto.toStation(isRegion: Boolean): Station {
    return Station(
        isDefault = default.orFalse(),
        type = type.orEmpty(),
        frequency = frequency.orEmpty(),
        name = name.orEmpty(),
        title = title.orEmpty(),
        playlistUrl = playlistUrl.orEmpty(),
        shortPlaylistUrl = shortPlaylistUrl.orEmpty(),

        cover = logos?.logoCover.orEmpty(),

        streams = streams
            ?.map { it.toStream() }
            .orEmpty(),
        sort = sort.orZero(),
        location = location.toLocation(),
        isRegion = isRegion,
    )
}

/**
 * Maps the same fields with the same defaults as the StationDto version.
 */
private fun StationDtoSingle.toStation(isRegion: Boolean): Station {
    return Station(
        isDefault = default.orFalse(),
        type = type.orEmpty(),
        frequency = frequency.orEmpty(),
        name = name.orEmpty(),
        title = title.orEmpty(),
        playlistUrl = playlistUrl.orEmpty(),
        shortPlaylistUrl = shortPlaylistUrl.orEmpty(),

        cover = logos?.logoCover.orEmpty(),

        streams = streams
            ?.map { it.toStream() }
            .orEmpty(),
        sort = sort.orZero(),
        location = location.toLocation(),
        isRegion = isRegion,
    )
}

private fun StreamDto.toStream(): Stream {
    return Stream(
        type = type.orEmpty(),
        bitrate = bitrate.orEmpty(),
        title = title.orEmpty(),
        url = url.orEmpty(),
        default = default.orFalse(),
        adUrl = ads.orEmpty()
    )
}

/**
 * Declared on a nullable receiver, so a missing location still yields a Location built from orZero
 * coordinates.
 */
private fun LocationDto?.toLocation(): Location {
    return Location(this?.lat.orZero(), this?.lon.orZero())
}
