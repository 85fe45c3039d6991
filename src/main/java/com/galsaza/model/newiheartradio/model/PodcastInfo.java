package com.galsaza.model.newiheartradio.model;

/**
 * An iHeartRadio podcast (the iHeartRadio JSON keys fill the fields of the same name).
 */
public class PodcastInfo {
    public String id = "";
    public String podcastId = "";
    public String showId = "";
    public String title = "";
    public String subtitle = "";
    public String description = "";
    public String imageUrl = "";
}
