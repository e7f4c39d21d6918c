/*
 * Describes a radio station and chooses which of its stream urls to use.
 */
package com.cyrafen.retrofm.domen.model

data class Station(
    val isDefault: Boolean,
    val type: String,
    val frequency: String,
    val name: String,
    val title: String,
    val playlistUrl: String,
    val shortPlaylistUrl: String,
    val cover: String,
    val streams: List<Stream>,
    val sort: Long = 0,
    val location: Location,
    val isRegion: Boolean,
    val isSelected: Boolean = false
) {
    /**
     * Takes the first stream whose bitrate is "hq" when hq is true, else the first non-"hq" one;
     * with no match it uses streams.first(), which throws on an empty list.
     */
    fun getStreamUrl(hq: Boolean): String {
        val stream = streams.firstOrNull { hq == (it.bitrate == "hq") }

        return stream?.url ?: streams.first().url
    }

    /**
     * Gives an empty string when streams is empty or the first stream's adUrl is null.
     */
    fun getAdUrl(): String {
        return streams.firstOrNull()?.adUrl ?: ""
    }
}
