@file:JvmName("ChartsDtoKt")

package com.cyrafen.retrofm.data.dto

import com.cyrafen.retrofm.domen.model.ChartItem

fun ChartsDto.toChartsItems(): List<ChartItem> {
    return this.data.map { it.toChartItem() }
}

/**
 * artistSeparators must be non-empty even for one artist. Artists A and B with separator "&" give
 * "A & B". The preview link becomes songFileLink.
 */
fun ChartDto.toChartItem(): ChartItem {
    return ChartItem(
        isLiked = this.liked,
        artistName = this.artists.map { it.name }
            .joinToString(" ${this.artistSeparators[0]} "),
        artistImage = this.image,
        singName = this.name,
        songFileLink = this.preview,
        id = this.id,
        byLocalPlaylists = false
    )
}
