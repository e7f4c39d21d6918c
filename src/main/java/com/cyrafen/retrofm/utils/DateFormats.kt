/*
 * Named SimpleDateFormat patterns used by the Date and String conversions.
 */
package com.cyrafen.retrofm.utils

enum class DateFormats(val pattern: String) {
    DEFAULT("yyyy-MM-dd HH:mm:ss"),
    SLASHED("yyyy / MM / dd"),
    SIMPLE("dd.MM.yyyy"),
    TIME("HH:mm:ss"),
    PERIOD("HH:mm")
}
