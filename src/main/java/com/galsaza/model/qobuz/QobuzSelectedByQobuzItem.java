/*
 * Holds one Qobuz album entry, with public fields for artist, label, genre, images, audio quality
 * and availability flags. coverReleaseItem builds a QobuzNewReleasesItem from a given entry, field
 * by field, and returns it.
 */
package com.galsaza.model.qobuz;

import com.galsaza.model.qobuz.newrelease.QobuzNewReleasesItem;

public class QobuzSelectedByQobuzItem extends QobuzBaseItem {
    public int artist_albums_count = 0;
    public String artist_id = "";
    public String artist_name = "";
    public String artist_slug = "";
    public boolean displayable = false;
    public boolean downloadable = false;
    /**
     * duration and id hide the same-named fields inherited through AlbumInfo. Through a
     * QobuzBaseItem or AlbumInfo reference, the inherited ones are read instead.
     */
    public long duration = 0;
    public String genre_color = "";
    public int genre_id = 0;
    public String genre_name = "";
    public String genre_slug = "";
    public boolean hires = false;
    public String id = "";
    public String image_large = "";
    public String image_small = "";
    public String image_thumbnail = "";
    public int index = 0;
    public int label_albums_count = 0;
    public int label_id = 0;
    public String label_name = "";
    public String label_slug = "";
    public int label_supplier_id = 0;
    public int media_count = 0;
    public String maximum_bit_depth = "";
    public String maximum_sampling_rate = "";
    public String popularity = "";
    public boolean previewable = false;
    public boolean purchasable = false;
    /**
     * qobuz_id is numeric while id is text; both are copied to the release item.
     */
    public long qobuz_id = 0;
    public String released_at = "";
    public String release_date_original = "";
    public boolean sampleable = false;
    public boolean streamable = false;
    public String streamable_at = "";
    public String title = "";
    public int tracks_count = 0;

    /**
     * Copies from the parameter and ignores this instance's own values. Twenty-seven fields are
     * carried across. image_small, image_thumbnail, index and the displayable, downloadable,
     * previewable, purchasable, sampleable and streamable flags are not, so the result holds
     * whatever a fresh QobuzNewReleasesItem starts with for them. Example: a selection with title
     * "X", qobuz_id 42 and streamable true gives a release item with title "X" and qobuz_id 42,
     * while streamable is not copied.
     */
    public QobuzNewReleasesItem coverReleaseItem(QobuzSelectedByQobuzItem selectedByQobuz) {
        QobuzNewReleasesItem releaseItem = new QobuzNewReleasesItem();
        releaseItem.title = selectedByQobuz.title;
        releaseItem.tracks_count = selectedByQobuz.tracks_count;
        releaseItem.image_large = selectedByQobuz.image_large;
        releaseItem.media_count = selectedByQobuz.media_count;
        releaseItem.duration = selectedByQobuz.duration;
        releaseItem.qobuz_id = selectedByQobuz.qobuz_id;
        releaseItem.maximum_sampling_rate = selectedByQobuz.maximum_sampling_rate;
        releaseItem.maximum_bit_depth = selectedByQobuz.maximum_bit_depth;
        releaseItem.popularity = selectedByQobuz.popularity;
        releaseItem.streamable_at = selectedByQobuz.streamable_at;
        releaseItem.id = selectedByQobuz.id;
        releaseItem.artist_name = selectedByQobuz.artist_name;
        releaseItem.artist_id = selectedByQobuz.artist_id;
        releaseItem.artist_albums_count = selectedByQobuz.artist_albums_count;
        releaseItem.artist_slug = selectedByQobuz.artist_slug;
        releaseItem.label_name = selectedByQobuz.label_name;
        releaseItem.label_id = selectedByQobuz.label_id;
        releaseItem.label_albums_count = selectedByQobuz.label_albums_count;
        releaseItem.label_supplier_id = selectedByQobuz.label_supplier_id;
        releaseItem.label_slug = selectedByQobuz.label_slug;
        releaseItem.released_at = selectedByQobuz.released_at;
        releaseItem.release_date_original = selectedByQobuz.release_date_original;
        releaseItem.genre_name = selectedByQobuz.genre_name;
        releaseItem.genre_id = selectedByQobuz.genre_id;
        releaseItem.genre_color = selectedByQobuz.genre_color;
        releaseItem.genre_slug = selectedByQobuz.genre_slug;
        releaseItem.hires = selectedByQobuz.hires;
        return releaseItem;
    }
}
