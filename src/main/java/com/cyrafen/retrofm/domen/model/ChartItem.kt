/*
 * Chart entry in which only liked and isSelected can change after construction.
 */
package com.cyrafen.retrofm.domen.model

data class ChartItem(
    var liked: Boolean,
    val artist: String,
    val preview: String,
    val name: String,
    val image: String,
    val id: String,
    var isSelected: Boolean
)
