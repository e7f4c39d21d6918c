/*
 * Callbacks a main screen offers to the code driving it: cancel a timer, show stations and
 * banners, give the banner URL, and read, replace or refresh the playlist.
 */
package com.cyrafen.retrofm.activity.main;

import com.cyrafen.retrofm.model.PlaylistItem;
import com.cyrafen.retrofm.model.Station;
import com.cyrafen.retrofm.model.banner.Banner;

import java.util.List;

public interface IView {

    void cancelTimer();

    void setStations(List<Station> stations);
    String getBannerUrl();
    void createBanner(List<Banner> banners);
    List<PlaylistItem> getPlaylist();
    void setPlaylist(List<PlaylistItem> playlistItems);
    void notifyPlaylistAdapter();
    void notifyPlaylistAdapter(int currentSong);
}
