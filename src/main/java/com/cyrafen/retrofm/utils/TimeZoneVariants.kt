/*
 * Time zone IDs for TimeZone.getTimeZone in the date extensions.
 */
package com.cyrafen.retrofm.utils

enum class TimeZoneVariants(val value: String) {
    UTC("UTC")
}
