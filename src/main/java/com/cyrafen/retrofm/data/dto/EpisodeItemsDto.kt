/*
 * Wraps one page of episodes, the list under "data", together with its PaginationDto.
 */
package com.cyrafen.retrofm.data.dto

import com.google.gson.annotations.SerializedName

data class EpisodeItemsDto(
    @SerializedName("data")
    val data: List<EpisodeItemDto>? = null,
    @SerializedName("pagination")
    val pagination: PaginationDto? = null,
)
