package com.galsaza.model.deezer;

/**
 * The size and window of a Deezer result list, as DeezerJsonParser reads it.
 */
public class Collection {
    public int size;
    public int limit;
    public int offset;
}
