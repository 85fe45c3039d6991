package com.galsaza.model.deezer;

/**
 * An image of a Deezer entry, as DeezerJsonParser reads it.
 */
public class DeezerImage {
    public String url = "";
    public int width;
    public int height;
}
