package com.zentalia.lpmsspotify.bean;

/**
 * An image of an item in the Spotify Web API.
 */
public class ImagesBean {

    private String url;

    public String getUrl() {
        return url;
    }
}
