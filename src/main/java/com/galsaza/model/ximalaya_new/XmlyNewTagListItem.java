package com.galsaza.model.ximalaya_new;

/**
 * A Ximalaya tag (the Ximalaya JSON keys fill the fields of the same name).
 */
public class XmlyNewTagListItem extends XmlyNewBaseItem {
    public String tag_name = "";
    public String cover_url_large = "";
    public String kind = "";
    public String cover_url_small = "";
    public String cover_url_middle = "";
}
