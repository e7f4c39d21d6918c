/*
 * Describes a stored image file with its name, MIME type, directory, disk path and string
 * timestamps.
 */
package com.cyrafen.retrofm.domen.model

data class MainImage (
    val id: Int,
    val filename: String,
    val diskPath: DiskPath,
    val dir: Dir,
    val mimeType: String,
    val name: String,
    val createdAt: String,
    val updatedAt: String
)
