package com.galsaza.model.qobuz.artist;

import com.galsaza.model.qobuz.QobuzBaseItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A Qobuz artist with a page of their albums (the Qobuz JSON keys fill the fields of the same name).
 */
public class ArtistAlbumItem extends QobuzBaseItem {
    public String picture = "";
    public String slug = "";
    public String image_small = "";
    public String image_medium = "";
    public String image_mega = "";
    public String biography_summary = "";
    public int media_count;
    public String image_extralarge = "";
    public String image_large = "";
    public String biography_content = "";
    public String albums_count = "";
    public String albums_as_primary_artist_count = "";
    public String albums_as_primary_composer_count = "";
    public List<QobuzBaseItem> mArtistAlbumTrackses = new ArrayList<QobuzBaseItem>();
}
