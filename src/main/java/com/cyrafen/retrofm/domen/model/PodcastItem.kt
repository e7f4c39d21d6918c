/*
 * Holds one podcast with its image, counters, episode list and links; isSelected defaults to false
 * unless a caller sets it.
 */
package com.cyrafen.retrofm.domen.model

data class PodcastItem (
    val id: String,
    val name: String,
    val slug: String,
    val url: String,
    val isSelected: Boolean = false,
    val mainImage: MainImage,
    val likes: Int,
    val visites: Int,
    val digest: String,
    val text: String,
    val episodes: List<EpisodeItem>,
    val externalLink: String,
    val vkLink: String
)
