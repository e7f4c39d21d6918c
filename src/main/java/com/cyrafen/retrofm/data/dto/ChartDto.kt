/*
 * Carries one chart entry as received, with all fields non-null.
 */
package com.cyrafen.retrofm.data.dto

/**
 * toChartItem reads only liked, artists, artistSeparators, image, name, preview and id.
 */
data class ChartDto(
    val albums: List<Any>,
    val dislikes: Double,
    val likes: Double,
    val video: Video,
    val liked: Boolean,
    val disliked: Boolean,
    val artistSeparators: List<String>,
    val artists: List<Artist>,
    val code: String,
    val duration: Double,
    val file: String,
    val image: String,
    val itunes: String,
    val name: String,
    val preview: String,
    val size: Double,
    val id: String
)
