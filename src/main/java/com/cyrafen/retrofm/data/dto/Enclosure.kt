/*
 * Simple XML mapping of an enclosure element's url and type attributes. Non-strict parsing ignores
 * other content, and missing attributes stay empty.
 */
package com.cyrafen.retrofm.data.dto

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Root

@Root(name = "enclosure", strict = false)
data class Enclosure @JvmOverloads constructor(
    @field:Attribute(name = "url", required = false)
    var url: String = "",
    @field:Attribute(name = "type", required = false)
    var type: String = "",
)
