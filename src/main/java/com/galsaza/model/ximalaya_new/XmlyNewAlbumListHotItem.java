package com.galsaza.model.ximalaya_new;

/**
 * A Ximalaya album of a list (the Ximalaya JSON keys fill the fields of the same name).
 */
public class XmlyNewAlbumListHotItem extends XmlyNewBaseItem {
    public String album_title = "";
    public int play_count;
    public long updated_at;
    public String cover_url_large = "";
    public int albumId;
    public String kind = "";
    public int category_id;
    public String album_tags = "";
    public String album_intro = "";
    public int favorite_count;
    public int include_track_count;
    public int is_finished;
    public long created_at;
    public String cover_url_small = "";
    public String cover_url_middle = "";
}
