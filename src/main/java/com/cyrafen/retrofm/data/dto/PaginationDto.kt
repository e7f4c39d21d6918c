/*
 * Gson model of paging data: page number, page size and total count, each nullable.
 */
package com.cyrafen.retrofm.data.dto

import com.google.gson.annotations.SerializedName

data class PaginationDto(
    @SerializedName("page")
    val page: Int? = null,
    @SerializedName("perPage")
    val perPage: Int? = null,
    @SerializedName("total")
    val total: Int? = null,
)
