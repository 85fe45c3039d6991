package com.galsaza.model.rhapsody;

/**
 * One piece of a Napster (Rhapsody) post, as RhapsodyParser reads it: its text and media type.
 */
public class Content {
    public String content = "";
    public String mediaType = "";
}
