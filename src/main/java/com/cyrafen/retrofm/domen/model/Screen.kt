/*
 * Pairs a screen id, position and url with an optional ScreenName.
 */
package com.cyrafen.retrofm.domen.model

data class Screen (
    val id: Int,
    val name: ScreenName?,
    val position: Int,
    val url: String
)
