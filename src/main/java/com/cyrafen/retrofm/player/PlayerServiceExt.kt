package com.cyrafen.retrofm.player

/**
 * Passes the player's position and duration (ms) to the podcast wrapper while a podcast plays.
 */
internal fun updatePodcastPlayBackState(service: PlayerService, position: Long, duration: Long) {
    if (service.isPodcast) service.podcastWrapper.setMediaPosition(position, duration)
}
