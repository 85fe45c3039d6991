package com.zentalia.lpmsspotify.bean;

/**
 * The owner (a user) of a playlist, or the context of an item, in the Spotify Web API.
 */
public class OwnerBean {

    private String id;
    private String display_name;
    private String uri;

    public String getId() {
        return id;
    }

    public String getUri() {
        return uri;
    }

    public String getDisplay_name() {
        return display_name;
    }

    public void setDisplay_name(String display_name) {
        this.display_name = display_name;
    }
}
