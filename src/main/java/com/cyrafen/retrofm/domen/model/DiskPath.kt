/*
 * Wraps a single Square value as the disk path of an image.
 */
package com.cyrafen.retrofm.domen.model

data class DiskPath (
    val square: Square
)
