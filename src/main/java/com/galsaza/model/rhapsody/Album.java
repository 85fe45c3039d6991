/*
 * Holds an album record parsed from a JSON response and turns it into a NapsterPlayItem for the
 * play list. The item carries the album's own JSON serialization alongside the copied fields.
 */
package com.galsaza.model.rhapsody;

import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.utils.GsonUtils;
import com.galsaza.action.lpmsdblib.bean.napster.NapsterPlayItem;

import java.util.List;

public class Album {
    public String id;
    public String name;
    public String discCount;
    public Artist artist;
    public List<Tracks> tracks;
    public Type type;
    public Tags tags;
    public String label;
    public Images images;
    public long released;

    /**
     * Sets the nested objects to null explicitly. covert2PlayItem checks artist for null, so an
     * album without one still converts.
     */
    public Album() {
        artist = null;
        type = null;
        tags = null;
        images = null;
    }

    /**
     * Builds the item from id and name, with a cover URL formed from the album id. A null id
     * becomes the text "null" in both the track id and the URL.
     */
    public LPPlayItem covert2PlayItem() {
        NapsterPlayItem item = new NapsterPlayItem();
        item.setTrackName(name);
        item.setTrackId(String.valueOf(id));
        if (artist != null) {
            item.setTrackArtist(artist.name);
            item.setArtistId(artist.id);
        }
        item.setStepType(2);
        item.setItemType(2);
        item.setTrackImage(String.format("https://api.napster.com/imageserver/v2/albums/%s/images/500x500.png?montage=1x1", id));
        item.setItemRealName("Album");
        item.setRealItemJson(GsonUtils.toJson2(this));
        return item;
    }
}
