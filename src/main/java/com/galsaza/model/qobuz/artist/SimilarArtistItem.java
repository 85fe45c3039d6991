/*
 * Holds a similar-artist entry and maps it into the release model, so it can be handled through
 * the same type as releases. getImageUrl reports the large image.
 */
package com.galsaza.model.qobuz.artist;

import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.newrelease.QobuzNewReleasesItem;
import com.zentalia.wiimu.common.utils.StringUtils2;
public class SimilarArtistItem extends QobuzBaseItem {
    public String id = "";
    public String slug = "";
    public String albums_count = "";
    public String media_count = "";
    public String picture = "";
    public String image_small = "";
    public String image_medium = "";
    public String image_large = "";
    public String image_extralarge = "";
    public String image_mega = "";
    public boolean hires = false;


    @Override
    public String getImageUrl() {
        return this.image_large;
    }

    /**
     * Reads only from orig. The artist name fills both title and artist_name, and the album count
     * goes into tracks_count. The id fills qobuz_id, artist_id and id, and the slug fills both
     * genre_slug and artist_slug. Empty counts or ids become 0, and non-numeric ones make
     * Integer.parseInt throw.
     */
    public QobuzNewReleasesItem coverReleaseItem(SimilarArtistItem orig) {
        QobuzNewReleasesItem item = new QobuzNewReleasesItem();
        item.title = orig.name;
        item.artist_name = orig.name;
        item.image_large = orig.image_large;
        item.tracks_count = StringUtils2.isEmpty(orig.albums_count) ? 0 : Integer.parseInt(orig.albums_count);
        item.media_count = StringUtils2.isEmpty(orig.media_count) ? 0 : Integer.parseInt(orig.media_count);
        item.qobuz_id = StringUtils2.isEmpty(orig.id) ? 0 : Integer.parseInt(orig.id);
        item.artist_id = orig.id;
        item.id = orig.id;
        item.genre_slug = orig.slug;
        item.artist_slug = orig.slug;
        item.hires = orig.hires;
        return item;
    }
}
