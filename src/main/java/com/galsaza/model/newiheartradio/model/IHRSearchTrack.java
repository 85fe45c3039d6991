package com.galsaza.model.newiheartradio.model;

/** An iHeartRadio song found by a search: its id, title, second line (artist) and image. */
public class IHRSearchTrack {
    public String id = "";
    public String title = "";
    public String subtitle = "";
    public String imageUrl = "";
}
