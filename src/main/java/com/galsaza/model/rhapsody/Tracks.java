/*
 * Holds a track record with its nested artist, genre and album and converts it into a
 * NapsterPlayItem. Artist and album details are taken from the nested objects when present.
 * RhapsodyAlbumInfo.convert reads the same nested fields to build its AlbumInfo.
 */
package com.galsaza.model.rhapsody;

import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.utils.GsonUtils;
import com.galsaza.action.lpmsdblib.bean.napster.NapsterPlayItem;

public class Tracks {
    public String id;
    public String name;
    public String disc;
    public String sample;
    public int duration;
    public Artist artist;
    public Genre genre;
    public Album album;

    /**
     * Sets no item type, unlike Album, Artist, Playlists and Station. Without an album, the item
     * gets no image, album name or album id.
     */
    public LPPlayItem covert2PlayItem() {
        NapsterPlayItem item = new NapsterPlayItem();
        item.setTrackName(name);
        item.setTrackId(String.valueOf(id));
        if (artist != null) {
            item.setTrackArtist(artist.name);
            item.setArtistId(artist.id);
        }
        if (album != null) {
            item.setTrackImage(String.format("https://api.napster.com/imageserver/v2/albums/%s/images/500x500.png?montage=1x1",album.id));
            item.setAlbumName(album.name);
            item.setAlbumId(album.id);
        }
        item.setStepType(2);
        item.setItemRealName("Tracks");
        item.setRealItemJson(GsonUtils.toJson2(this));
        return item;
    }
}
