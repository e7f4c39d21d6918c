package com.cyrafen.retrofm.model;

/**
 * An entry of the iTunes search "results"; no code in the build reads its fields.
 */
public class ITunesItem {
}
