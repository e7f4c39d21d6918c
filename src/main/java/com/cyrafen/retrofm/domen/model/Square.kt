/*
 * Holds two strings, one for desktop and one for mobile.
 */
package com.cyrafen.retrofm.domen.model

data class Square(
    val desktop: String,
    val mobile: String
)
