/*
 * Plain holder for the playlist, artist, album and track groups of a search result.
 */
package com.zentalia.lpmstidal.bean;

public class TidalSearchResult {
    public TidalPlayList playlists;
    public TidalPlayList artists;
    public TidalPlayList albums;
    public TidalPlayList tracks;
}
