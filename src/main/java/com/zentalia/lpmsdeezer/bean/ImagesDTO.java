package com.zentalia.lpmsdeezer.bean;

/**
 * An image of a Deezer item.
 */
public class ImagesDTO {

    private String url;

    public String getUrl() {
        return url;
    }
}
