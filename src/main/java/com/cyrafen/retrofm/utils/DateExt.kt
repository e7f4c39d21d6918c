/*
 * Converts dates to and from text with DateFormats patterns in the root locale, optionally pinning
 * a time zone; null input gives an empty string or null.
 */
package com.cyrafen.retrofm.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Without timeZone the formatter keeps the device default zone.
 */
fun Date?.toText(format: DateFormats, timeZone: TimeZoneVariants? = null) = this?.let { date ->
    SimpleDateFormat(format.pattern, Locale.ROOT).apply {
        timeZone?.value?.let { timeZoneId ->
            this.timeZone = TimeZone.getTimeZone(timeZoneId)
        }
    }.format(date)
} ?: ""

fun String?.toDate(format: DateFormats, timeZone: TimeZoneVariants? = null): Date? =
    runCatching {
        this?.let {
            SimpleDateFormat(format.pattern, Locale.ROOT).apply {
                timeZone?.value?.let { timeZoneId ->
                    this.timeZone = TimeZone.getTimeZone(timeZoneId)
                }
            }.parse(this)
        }
    }.getOrNull()

fun Date?.orToday(): Date = if (this == null) Date() else this

/**
 * Integer division truncates, so dates 150000 ms apart give 2, and an earlier receiver gives a
 * negative value.
 */
infix fun Date.diffMinutes(second: Date): Long = (this.time - second.time) / 60 / 1000
