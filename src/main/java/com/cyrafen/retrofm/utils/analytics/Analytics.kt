/*
 * Declares the analytics contract for plain actions, actions with string key-value parameters, and
 * screen views, plus shared constants for action names, parameter keys and screen names. Some
 * names contain spaces or capitals, which the implementation rewrites before sending them to
 * Firebase.
 */
package com.cyrafen.retrofm.utils.analytics

interface Analytics {
    /**
     * Each Pair becomes one parameter; in the implementation a repeated key keeps only its last
     * value.
     */
    fun action(action: String, vararg params: Pair<String, String>)
    fun screen(value: String)

    fun action(action: String)

    companion object {
        const val ACTION_RETRO_FM_VK = "Ретро ФМ ВК"
        const val ACTION_SOCIAL_NETWORKS = "Соц сети"

        const val ACTION_RADIO_NEWS = "radio_news"
        const val ACTION_HOROSCOPE = "Гороскоп"


        const val ACTION_POPULAR_PAGES = "Популярные страницы"

        const val ACTION_START_STREAMING = "start_streaming"

        const val ACTION_ALARM_CLOCK = "Будильник"

        const val ACTION_RETRO_70S = "retro70_station"
        const val ACTION_RETRO_80S = "retro80_station"
        const val ACTION_RETRO_90S = "retro90_station"
        const val ACTION_SAN_REMO = "retro_san_remo_station"
        const val ACTION_PARTY = "retro_party_station"

        const val ACTION_OPENING_PLAYLIST = "opening_playlist"
        const val ACTION_OPENING_NEWS = "opening_news"
        const val ACTION_PODCAST_START = "podcast_start"

        const val ACTION_CITY_SELECTION = "city_selection"

        const val ACTION_MAIN_STREAM_START = "retro"

        // Parameter keys for the vararg action overload.
        const val ACTION_PARAM_SCREEN_NAME = "screen_name"
        const val ACTION_PARAM_NEWS = "news"
        const val ACTION_PARAM_CITY = "city"
        const val ACTION_PARAM_STATION = "station"
        const val ACTION_PARAM_PODCAST = "podcast"

        // Screen names for screen(), which the implementation reports only once per instance.
        const val SCREEN_PLAYER = "player_screen"
        const val SCREEN_WEB_VIEW = "webview_screen"
        const val SCREEN_NEWS = "news_screen"
    }
}
