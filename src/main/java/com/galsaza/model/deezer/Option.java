package com.galsaza.model.deezer;

/**
 * One choice of a Deezer form field, as DeezerJsonParser reads it.
 */
public class Option {
    public String id = "";
    public String name = "";
}
