/*
 * Holds URL and flag pairs, and counts as active only when exactly one pair is flagged.
 */
package com.cyrafen.retrofm.domen.model

data class Event (
    private val list: List<Pair<String, Boolean>>
) {

    fun isActive(): Boolean = list.count { it.second } == 1

    fun getUrl(): String {
        // Zero or several flagged pairs both yield an empty URL.
        if (!isActive()) return ""
        return list.find { it.second }?.first ?: ""
    }

}
