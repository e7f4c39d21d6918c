/*
 * Picks the playlist item playing now, and computes the delay until the next item starts, using
 * Unix seconds.
 */
package com.cyrafen.retrofm.domen.model

fun List<PlaylistItem>.getCurrent(): PlaylistItem {
    val now = System.currentTimeMillis() * 1.0 / 1000
    // Falls back to the first item when no item covers now, and throws on an empty list.
    return this.find { it.start <= now && now < it.start + it.duration } ?: this.first()
}

/**
 * With now at 100 and the next start at 130, this gives (130 - 100 + 1) * 1000 = 31000 ms, or null
 * when no item starts later.
 */
fun List<PlaylistItem>.getUpdateDelay(): Long? =
    (System.currentTimeMillis() / 1000).let { now ->
        filter { it.start > now }
            .map { it.start }
            .minOrNull()
            ?.let { it - now + 1 }?.times(1000)
    }
