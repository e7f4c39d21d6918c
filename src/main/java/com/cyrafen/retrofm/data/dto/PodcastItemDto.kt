/*
 * Holds one podcast record parsed from JSON by Gson, with its nested image and episode list, and
 * the @SerializedName keys fix the JSON field names.
 */
package com.cyrafen.retrofm.data.dto

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so Kotlin also generates a no-argument
 * constructor and any key missing from the JSON stays null.
 */
data class PodcastItemDto(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("slug")
    val slug: String? = null,
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("mainImage")
    val mainImage: MainImageDto? = null,
    @SerializedName("likes")
    val likes: Int? = null,
    @SerializedName("visites")
    val visites: Int? = null,
    @SerializedName("digest")
    val digest: String? = null,
    @SerializedName("text")
    val text: String? = null,
    @SerializedName("episodes")
    val episodes: List<EpisodeItemDto>? = null,
    @SerializedName("externalLink")
    val externalLink: String? = null,
    @SerializedName("vkLink")
    val vkLink: String? = null,
)
