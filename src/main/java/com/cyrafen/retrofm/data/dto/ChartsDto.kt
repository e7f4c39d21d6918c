/*
 * Wraps chart entries under data, which toChartsItems maps to ChartItem.
 */
package com.cyrafen.retrofm.data.dto

data class ChartsDto(
    val data: List<ChartDto>
)
