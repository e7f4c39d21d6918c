package com.cyrafen.retrofm.data.dto

/**
 * An artist of a chart entry; only the name is read.
 */
data class Artist(
    val name: String
)
