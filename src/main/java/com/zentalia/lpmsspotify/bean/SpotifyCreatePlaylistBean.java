package com.zentalia.lpmsspotify.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The JSON body of a Spotify Web API request that creates a playlist or changes its details.
 */
public class SpotifyCreatePlaylistBean {

    private String name;
    private String description;
    @SerializedName("public")
    private boolean publicX;

    public SpotifyCreatePlaylistBean(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isPublicX() {
        return publicX;
    }

    public void setPublicX(boolean publicX) {
        this.publicX = publicX;
    }
}
