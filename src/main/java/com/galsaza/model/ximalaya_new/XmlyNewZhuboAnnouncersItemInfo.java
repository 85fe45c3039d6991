package com.galsaza.model.ximalaya_new;

/**
 * A Ximalaya announcer (the Ximalaya JSON keys fill the fields of the same name).
 */
public class XmlyNewZhuboAnnouncersItemInfo extends XmlyNewBaseItem {
    public String nickname = "";
    public int follower_count;
    public int released_track_count;
    public String avatar_url = "";
    public int id;
    public String kind = "";
    public int vcategory_id;
    public String vdesc = "";
    public String vsignature = "";
    public String announcer_position = "";
    public int following_count;
    public int released_album_count;
    public boolean is_verified;
}
