package com.cyrafen.retrofm.domen.model

/**
 * Holds one Square; MainImage refers to it as dir.
 */
data class Dir(
    val square: Square
)
