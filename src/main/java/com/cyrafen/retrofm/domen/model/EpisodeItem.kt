/*
 * Holds one podcast episode: its text, audio link, image, duration and counters, plus flags
 * marking whether it is playing or selected.
 */
package com.cyrafen.retrofm.domen.model

import java.util.Date

data class EpisodeItem (
    val id: String,
    val podcastId: String,
    val name: String,
    val slug: String,
    val likes: Int,
    val myLikesCount: Int,
    val visites: Int,
    val publishDate: Date?,
    val draft: Boolean,
    val digest: String,
    val text: String,
    val audioLink: String,
    val mainImage: MainImage,
    val duration: String,
    val isPlaying: Boolean,
    val isSelected: Boolean
)
