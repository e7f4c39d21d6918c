/*
 * Groups three optional values, each null when absent.
 */
package com.cyrafen.retrofm.data.dto

data class AdsFrequencyDto(
    val times: Int? = null,
    val unit: String? = null,
    val period: Int? = null
)
