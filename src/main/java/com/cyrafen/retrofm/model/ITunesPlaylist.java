/*
 * Gson model for a response whose JSON results array is read into the playlist list of ITunesItem
 * objects.
 */
package com.cyrafen.retrofm.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ITunesPlaylist {
    @SerializedName("results")
    private List<ITunesItem> playlist;

    public List<ITunesItem> getPlaylist() {
        return playlist;
    }

    public void setPlaylist(List<ITunesItem> playlist) {
        this.playlist = playlist;
    }
}
