package com.galsaza.model.ximalaya_new;

/**
 * A page of a Ximalaya album list (the Ximalaya JSON keys fill the fields of the same name).
 */
public class XmlyNewAlbumListItem extends XmlyNewBaseItem {
    public int total_page;
    public int total_count;
    public int current_page;
    public int category_id;
    public String tag_name = "";
}
