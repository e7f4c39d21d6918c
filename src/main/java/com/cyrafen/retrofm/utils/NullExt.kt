/*
 * Fallbacks that turn a null primitive into zero or false.
 */
package com.cyrafen.retrofm.utils

fun Int?.orZero(): Int = this ?: 0

fun Long?.orZero(): Long = this ?: 0L

fun Double?.orZero(): Double = this ?: 0.0

fun Boolean?.orFalse(): Boolean = this ?: false
