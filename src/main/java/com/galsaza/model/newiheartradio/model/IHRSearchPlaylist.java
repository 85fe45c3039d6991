package com.galsaza.model.newiheartradio.model;

/** An iHeartRadio playlist found by a search: its id, title, second line and image. */
public class IHRSearchPlaylist {
    public String id = "";
    public String title = "";
    public String subtitle = "";
    public String imageUrl = "";
}
