package com.galsaza.model.qobuz.playlist;

/** A tag of a Qobuz playlist: its featured-tag id, colour, names (JSON) and genre id. */
public class TagsItem {
    public String featured_tag_id = "";
    public String color = "";
    public String name_json = "";
    public String genre_id = "";
}
