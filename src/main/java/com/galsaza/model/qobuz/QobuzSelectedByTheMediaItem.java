/*
 * Holds one Qobuz album entry with the same flat field set as the other chart and selection items,
 * and can turn a given entry into a QobuzNewReleasesItem.
 */
package com.galsaza.model.qobuz;

import com.galsaza.model.qobuz.newrelease.QobuzNewReleasesItem;

public class QobuzSelectedByTheMediaItem extends QobuzBaseItem {
    public int artist_albums_count = 0;
    public String artist_id = "";
    public String artist_name = "";
    public String artist_slug = "";
    public boolean displayable = false;
    public boolean downloadable = false;
    /**
     * duration and id shadow the fields of the same names inherited through AlbumInfo, so which
     * value is read depends on the declared type of the reference.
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
     * Numeric Qobuz id, separate from the textual id; both go to the release item.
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
     * Although it is an instance method, it copies from its argument only. The 27 copied fields
     * cover title, counts, large image, duration, ids, quality, popularity, artist, label, release
     * dates, genre and hires. image_small, image_thumbnail, index and the six availability flags
     * stay as a new QobuzNewReleasesItem has them. For instance, media_count 2 and
     * maximum_bit_depth "24" are copied as they are, and strings stay strings.
     */
    public QobuzNewReleasesItem coverReleaseItem(QobuzSelectedByTheMediaItem download) {
        QobuzNewReleasesItem releaseItem = new QobuzNewReleasesItem();
        releaseItem.title = download.title;
        releaseItem.tracks_count = download.tracks_count;
        releaseItem.image_large = download.image_large;
        releaseItem.media_count = download.media_count;
        releaseItem.duration = download.duration;
        releaseItem.qobuz_id = download.qobuz_id;
        releaseItem.maximum_sampling_rate = download.maximum_sampling_rate;
        releaseItem.maximum_bit_depth = download.maximum_bit_depth;
        releaseItem.popularity = download.popularity;
        releaseItem.streamable_at = download.streamable_at;
        releaseItem.id = download.id;
        releaseItem.artist_name = download.artist_name;
        releaseItem.artist_id = download.artist_id;
        releaseItem.artist_albums_count = download.artist_albums_count;
        releaseItem.artist_slug = download.artist_slug;
        releaseItem.label_name = download.label_name;
        releaseItem.label_id = download.label_id;
        releaseItem.label_albums_count = download.label_albums_count;
        releaseItem.label_supplier_id = download.label_supplier_id;
        releaseItem.label_slug = download.label_slug;
        releaseItem.released_at = download.released_at;
        releaseItem.release_date_original = download.release_date_original;
        releaseItem.genre_name = download.genre_name;
        releaseItem.genre_id = download.genre_id;
        releaseItem.genre_color = download.genre_color;
        releaseItem.genre_slug = download.genre_slug;
        releaseItem.hires = download.hires;
        return releaseItem;
    }
}
