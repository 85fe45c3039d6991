package com.galsaza.model.newiheartradio.model;

/** An iHeartRadio station found by a search: its title, second line and image. */
public class IHRSearchStation {
    public String title = "";
    public String subtitle = "";
    public String imageUrl = "";
}
