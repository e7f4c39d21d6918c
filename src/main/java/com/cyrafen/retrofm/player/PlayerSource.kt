package com.cyrafen.retrofm.player

/**
 * What PlayerService plays at the moment.
 */
enum class PlayerSource {
    Radio, Podcast
}
