/*
 * Holds a post record that can nest related posts and lists of albums, tracks, stations and
 * playlists. It converts the post into a NapsterPlayItem and builds the URL for fetching the
 * tracks behind the post from its first album or first playlist.
 */
package com.galsaza.model.rhapsody;

import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.utils.GsonUtils;
import com.galsaza.action.rhapsody.ApiUrls;
import com.galsaza.action.lpmsdblib.bean.napster.NapsterPlayItem;

import java.util.List;

public class Posts {
    public String id;
    public String name;
    public String type;
    public String primaryMedia;
    public long date;
    public String author;
    public String image;
    public List<Content> content;
    public List<Posts> related;
    public List<Posts> posts;
    public List<Album> albums;
    public List<Tracks> tracks;
    public List<Station> stations;
    public List<Playlists> playlists;

    /**
     * Unlike the other models, passes id without String.valueOf and uses the post's own image
     * field instead of building an image URL.
     */
    public LPPlayItem covert2PlayItem() {
        NapsterPlayItem item = new NapsterPlayItem();
        item.setTrackName(name);
        item.setTrackId(id);
        item.setStepType(2);
        item.setTrackImage(image);
        item.setItemRealName("Posts");
        item.setRealItemJson(GsonUtils.toJson2(this));
        return item;
    }

    /**
     * Picks the album URL when type equals "ALBUM" in any letter case, otherwise the playlist URL.
     * Both fill two format slots with the first entry's id and a fixed key string; for example,
     * type "album" selects the album-tracks URL for albums.get(0).id.
     */
    public String getSearchUrl() {
        if("ALBUM".equalsIgnoreCase(type)) {
            if (this.albums != null  && !this.albums.isEmpty() &&  this.albums.get(0) != null) {
                return String.format(ApiUrls.getAlbumTracksUrl(),this.albums.get(0).id,"YOUR_NAPSTER_API_KEY");
            }
        } else {
            if (this.playlists != null && !this.playlists.isEmpty() && this.playlists.get(0) != null) {
                return String.format(ApiUrls.getPlaylistTracksRhapsodyUrl(),this.playlists.get(0).id,"YOUR_NAPSTER_API_KEY");
            }
        }
        // Reached when the chosen list is null, empty or starts with null, so callers get an empty
        // string rather than null.
        return "";
    }
}
