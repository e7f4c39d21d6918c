/*
 * Gson model of an image record: id, file name, storage path, directory, MIME type, name and
 * timestamps. Every field defaults to null, so keys missing from the JSON leave nulls.
 */
package com.cyrafen.retrofm.data.dto

import com.google.gson.annotations.SerializedName

/**
 * created_at and updated_at map to camel-case names and stay unparsed text.
 */
data class MainImageDto(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("filename")
    val filename: String? = null,
    @SerializedName("diskPath")
    val diskPath: DiskPathDto? = null,
    @SerializedName("dir")
    val dir: DirDto? = null,
    @SerializedName("mimeType")
    val mimeType: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("created_at")
    val createdAt: String? = null,
    @SerializedName("updated_at")
    val updatedAt: String? = null,
)
