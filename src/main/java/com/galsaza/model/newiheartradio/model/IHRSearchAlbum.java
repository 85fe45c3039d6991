package com.galsaza.model.newiheartradio.model;

/** An iHeartRadio album found by a search: its id, title and image. */
public class IHRSearchAlbum {
    public String id = "";
    public String title = "";
    public String imageUrl = "";
}
