package com.galsaza.model.tidal;

/**
 * A Tidal menu entry: a genre, mood, playlist or artist (the Tidal JSON keys fill the fields of the
 * same name), or a fixed row of the Tidal main page with its icon.
 */
public class TiDalMainBaseItem {
    public long id;
    public String name = "";
    public String path = "";
    public String image = "";
    public String imgUrl = "";
    public int img_id;
    public boolean hasAlbums;
    public boolean hasArtists;
    public boolean hasPlaylists;
    public boolean hasTracks;
    public boolean hasVideos;
    /** The row that signs in or out. */
    public boolean bLogitem;

    /** A copy of the entry. */
    public static TiDalMainBaseItem covert2This(TiDalMainBaseItem other) {
        TiDalMainBaseItem item = new TiDalMainBaseItem();
        if (other == null) {
            return item;
        }
        item.id = other.id;
        item.name = other.name;
        item.path = other.path;
        item.image = other.image;
        item.imgUrl = other.imgUrl;
        item.img_id = other.img_id;
        item.hasAlbums = other.hasAlbums;
        item.hasArtists = other.hasArtists;
        item.hasPlaylists = other.hasPlaylists;
        item.hasTracks = other.hasTracks;
        item.hasVideos = other.hasVideos;
        item.bLogitem = other.bLogitem;
        return item;
    }
}
