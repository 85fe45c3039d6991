package com.galsaza.model.rhapsody;

/**
 * An image of a Napster (Rhapsody) item, as RhapsodyParser reads it.
 */
public class Images {
    public String width = "";
    public String height = "";
    public String url = "";
    public String medium = "";
    public String large = "";
}
