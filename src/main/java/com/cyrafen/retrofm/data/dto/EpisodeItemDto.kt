/*
 * Holds one episode as Gson reads it from JSON, each property bound to its key by @SerializedName.
 * Every property is nullable and defaults to null, so an absent key gives null rather than an
 * error, and toEpisodeItem later swaps those nulls for empty or zero values.
 */
package com.cyrafen.retrofm.data.dto

import com.google.gson.annotations.SerializedName

/**
 * createdAt and updatedAt read the snake_case keys created_at and updated_at, unlike the camelCase
 * keys used elsewhere.
 */
data class EpisodeItemDto(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("podcastId")
    val podcastId: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("slug")
    val slug: String? = null,
    @SerializedName("likes")
    val likes: Int? = null,
    @SerializedName("visites")
    val visites: Int? = null,
    @SerializedName("myLikesCount")
    val myLikesCount: Int? = null,
    @SerializedName("duration")
    val duration: String? = null,
    @SerializedName("publishDate")
    val publishDate: String? = null,
    @SerializedName("draft")
    val draft: Boolean? = null,
    @SerializedName("digest")
    val digest: String? = null,
    @SerializedName("text")
    val text: String? = null,
    @SerializedName("audioLink")
    val audioLink: String? = null,
    @SerializedName("mainImage")
    val mainImage: MainImageDto? = null,
    @SerializedName("created_at")
    val createdAt: String? = null,
    @SerializedName("updated_at")
    val updatedAt: String? = null,
)
