package com.galsaza.model.rhapsody;

/**
 * The type of a Napster (Rhapsody) album, as RhapsodyParser reads it.
 */
public class Type {
    public String id = "";
    public String name = "";
}
