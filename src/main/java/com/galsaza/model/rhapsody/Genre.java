package com.galsaza.model.rhapsody;

import java.util.List;

/**
 * A Napster (Rhapsody) genre, as RhapsodyParser reads it, with its sub-genres.
 */
public class Genre {
    public String id = "";
    public String name = "";
    public String description = "";
    public List<Genre> subgenres;
}
