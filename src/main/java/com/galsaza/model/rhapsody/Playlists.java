/*
 * Holds a playlist record parsed from JSON and converts it into a NapsterPlayItem with item type
 * 1. Its image is a 3x1 montage of the playlist's album art, built from the playlist id.
 * sortLetters is private, reached only through its getter and setter, and is not read by the
 * conversion.
 */
package com.galsaza.model.rhapsody;

import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.utils.GsonUtils;
import com.galsaza.action.lpmsdblib.bean.napster.NapsterPlayItem;

import java.util.List;

public class Playlists {
    public String created;
    public String description;
    public String id;
    public String name;
    public String numberOfFollowers;
    public String numberOfTracks;
    public String primaryGenreId;
    public String totalPlays;
    public String author;
    public List<Tag> tags;
    public List<Artist> sampleArtists;
    public List<Genre> genres;

    private String sortLetters;

    /**
     * Followers, track counts and plays stay strings and reach the item only through the embedded
     * JSON. The item gets name, id and the montage URL.
     */
    public LPPlayItem covert2PlayItem() {
        NapsterPlayItem item = new NapsterPlayItem();
        item.setTrackName(name);
        item.setTrackId(String.valueOf(id));
        item.setStepType(2);
        item.setItemType(1);
        item.setTrackImage(String.format("https://api.napster.com/imageserver/v2/playlists/%s/albums/images/500x500.jpeg?montage=3x1",id));
        item.setItemRealName("Playlists");
        item.setRealItemJson(GsonUtils.toJson2(this));
        return item;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }


}
