/*
 * Maps each screen kind to the exact string it is looked up by.
 */
package com.cyrafen.retrofm.domen.model

enum class ScreenName(val value: String) {

    ADDVERT("Addvert"),
    ANOUNCE("Anounce"),
    PLAYER("Player"),
    PODCASTS("Podcasts"),
    NEWS("News");

    companion object {
        /**
         * Case-sensitive scan; null or unmatched input such as "player" returns null.
         */
        fun getByValue(value: String?): ScreenName? {
            for (item in values()) {
                if (item.value == value) {
                    return item
                }
            }

            return null
        }
    }
}
