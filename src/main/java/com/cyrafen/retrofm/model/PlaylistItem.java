package com.cyrafen.retrofm.model;

/**
 * An entry of a station's playlist; no code in the build reads its fields.
 */
public class PlaylistItem {
}
