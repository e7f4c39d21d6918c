/*
 * Maps a unit string to DAY or HOUR; unknown or null values give null.
 */
package com.cyrafen.retrofm.domen.model

enum class AdsFrequencyUnit(val value: String) {
    DAY("day"), HOUR("hour");


    companion object {
        fun getByValue(value: String?) = values().find { it.value == value }

    }

}
