package com.cyrafen.retrofm.data.dto

import org.simpleframework.xml.Element
import org.simpleframework.xml.Namespace
import org.simpleframework.xml.Root

/**
 * One RSS item. pubDate keeps the feed's RFC 822 text; content is the article HTML.
 */
@Root(name = "item", strict = false)
data class NewsItem @JvmOverloads constructor(
    @field:Element(name = "title", required = false)
    var title: String = "",
    @field:Element(name = "link", required = false)
    var link: String = "",
    @field:Element(name = "guid", required = false)
    var guid: String = "",
    @field:Element(name = "pubDate", required = false)
    var pubDate: String = "",
    @field:Element(name = "category", required = false)
    var category: String = "",
    @field:Element(name = "enclosure", required = false)
    var enclosure: Enclosure? = null,
    @field:Namespace(reference = "http://purl.org/rss/1.0/modules/content/", prefix = "content")
    @field:Element(name = "encoded", required = false, data = true)
    var content: String = "",
)
