/*
 * Simple XML mapping for an "rss" document that keeps only its channel element.
 */
package com.cyrafen.retrofm.data.dto

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * With strict set to false, elements and attributes that have no mapping here are skipped instead
 * of failing the parse.
 */
@Root(name = "rss", strict = false)
data class RSSNews(
    @field:Element(name = "channel")
    var channel: Channel?= null
)
