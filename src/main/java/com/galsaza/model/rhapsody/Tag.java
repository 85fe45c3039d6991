package com.galsaza.model.rhapsody;

import java.util.List;

/**
 * A Napster (Rhapsody) tag, as RhapsodyParser reads it: a named group of playlists or genres
 * with its parent and child tags.
 */
public class Tag {
    public String id = "";
    public String name = "";
    public String type = "";
    public String shortcut = "";
    public boolean isProtected;
    public Tag parent;
    public List<Tag> children;
    public List<Genre> genres;
}
