/*
 * Commands for the podcast player: start or resume a URL, pause, skip 30 seconds either way, or
 * seek by a fraction.
 */
package com.cyrafen.retrofm.player.podcast

sealed class PodcastPlayerEvent {
    class Start(val url: String) : PodcastPlayerEvent()
    object Pause : PodcastPlayerEvent()
    class ContinuePlay(val url: String) : PodcastPlayerEvent()
    object FastForward30 : PodcastPlayerEvent()
    object FastBack30 : PodcastPlayerEvent()
    class FastByPercentage(val percent: Double) : PodcastPlayerEvent()
}
