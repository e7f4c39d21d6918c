@file:JvmName("ChartsDtoKt")

package com.cyrafen.retrofm.data.dto

import com.cyrafen.retrofm.domen.model.ChartItem

fun ChartsDto.toChartsItems(): List<ChartItem> {
    return this.data.map { it.toChartItem() }
}

/**
 * artistSeparators must be non-empty even for one artist. Artists A and B with separator "&" give
 * "A & B". The preview link is kept as the item's preview.
 */
fun ChartDto.toChartItem(): ChartItem {
    return ChartItem(
        liked = this.liked,
        artist = this.artists.map { it.name }
            .joinToString(" ${this.artistSeparators[0]} "),
        image = this.image,
        name = this.name,
        preview = this.preview,
        id = this.id,
        isSelected = false
    )
}
