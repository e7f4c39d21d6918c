package com.cyrafen.retrofm.model.news;

import org.simpleframework.xml.Root;

/**
 * The news RSS document; no code in the build reads its content.
 */
@Root(strict = false)
public class Feed {
}
