package com.galsaza.model.deezer;

/**
 * The addresses of the next and previous pages of a Deezer result list, as DeezerJsonParser reads them.
 */
public class Pagination {
    public String next = "";
    public String prev = "";
}
