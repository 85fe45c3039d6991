package com.zentalia.lpmsspotify.bean;

import java.util.List;

/**
 * The Spotify URIs of the items to add to a playlist.
 */
public class AddToPlaylistTracksBean {

    private List<String> uris;

    public List<String> getUris() {
        return uris;
    }

    public void setUris(List<String> uris) {
        this.uris = uris;
    }
}
