/*
 * Maps a channel element to an object through Simple XML annotations on its fields.
 */
package com.cyrafen.retrofm.data.dto

import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

@Root(name = "channel", strict = false)
data class Channel @JvmOverloads constructor(
    @field:Element(name = "title")
    var title: String = "",
    @field:Element(name = "link")
    var link: String = "",
    @field:Element(name = "description")
    var description: String = "",
    @field:Element(name = "language")
    var language: String = "",
    @field:Element(name = "lastBuildDate")
    var lastBuildDate: String = "",
    @field:ElementList(inline = true, entry = "item", name = "item", required = false, empty = true)
    var items: List<NewsItem>? = null
)
