package com.cyrafen.retrofm.model.banner;

import java.io.Serializable;

import org.simpleframework.xml.Root;

/**
 * A <banner> element under <main>; no code in the build reads its content.
 */
@Root(name = "banner", strict = false)
public class Banner implements Serializable {
}
