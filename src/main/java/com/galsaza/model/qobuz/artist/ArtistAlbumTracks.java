/*
 * Holds one album entry of an artist as string and boolean fields and turns it into the release
 * model used elsewhere. Most ids and counts are kept as strings here. coverReleaseItem parses the
 * numeric ones into the int fields of QobuzNewReleasesItem and copies the rest unchanged.
 * getImageUrl reports the large cover, and getReleasedAt turns the release time string into a
 * number.
 */
package com.galsaza.model.qobuz.artist;

import com.zentalia.lpmdpkit.utils.LPStringUtils;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.newrelease.QobuzNewReleasesItem;
import com.zentalia.wiimu.common.utils.StringUtils2;
import java.util.ArrayList;
import java.util.List;

public class ArtistAlbumTracks extends QobuzBaseItem {
    public String id = "";
    public String genre_id = "";
    public String genre_slug = "";
    public String genre_color = "";
    public String genre_name = "";
    public List<Integer> pathList = new ArrayList<>();
    /**
     * Counts and ids are strings that default to empty. coverReleaseItem turns an empty one into 0
     * wherever the target needs a number.
     */
    public String tracks_count = "";
    public String released_at = "";
    public String release_date_original = "";
    public String duration = "";
    public String media_count = "";
    public String image_small = "";
    public String image_large = "";
    public String image_thumbnail = "";
    public String label_id = "";
    public String label_slug = "";
    public String label_supplier_id = "";
    public String label_albums_count = "";
    public String label_name = "";
    public String artist_id = "";
    public String artist_picture = "";
    public String artist_image = "";
    public String artist_slug = "";
    public String artist_albums_count = "";
    public String artist_name = "";
    public String qobuz_id = "";
    public String popularity = "";
    public boolean purchasable = false;
    public boolean streamable = false;
    public boolean previewable = false;
    public boolean sampleable = false;
    public boolean downloadable = false;
    public boolean displayable = false;
    public String purchasable_at = "";
    public String streamable_at = "";
    public String maximum_sampling_rate = "";
    public String maximum_bit_depth = "";
    public boolean hires = false;

    @Override
    public String getImageUrl() {
        // Only the large image is reported, so an entry with just image_small or image_thumbnail
        // set yields an empty URL.
        return image_large;
    }

    /**
     * Reads every value from orig and none from this, so it can be called on any instance, and
     * orig is only read. Only the fields assigned below are set. The availability flags other than
     * hires, and the small and thumbnail images, keep the defaults of QobuzNewReleasesItem.
     */
    public QobuzNewReleasesItem coverReleaseItem(ArtistAlbumTracks orig) {
        QobuzNewReleasesItem item = new QobuzNewReleasesItem();
        item.title = orig.title;
        // An empty string becomes 0 and a numeric one is parsed, so "12" gives 12. Any other text
        // makes Integer.parseInt throw NumberFormatException, which this method does not catch.
        item.tracks_count = StringUtils2.isEmpty(orig.tracks_count) ? 0 : Integer.parseInt(orig.tracks_count);
        item.image_large = orig.image_large;
        item.media_count = StringUtils2.isEmpty(orig.media_count) ? 0 : Integer.parseInt(orig.media_count);
        item.duration = StringUtils2.isEmpty(orig.duration) ? 0 : Integer.parseInt(orig.duration);
        // The target is a long, but the value goes through Integer.parseInt, so an id above
        // 2147483647 throws instead of being stored.
        item.qobuz_id = StringUtils2.isEmpty(orig.qobuz_id) ? 0 : Integer.parseInt(orig.qobuz_id);
        item.maximum_sampling_rate = orig.maximum_sampling_rate;
        item.maximum_bit_depth = orig.maximum_bit_depth;
        // Any value that StringUtils2 reports as empty is stored as an empty string, and
        // popularity stays a string in the target.
        item.popularity = StringUtils2.isEmpty(orig.popularity) ? "" : orig.popularity;
        item.streamable_at = orig.streamable_at;
        item.id = orig.id;
        item.artist_name = orig.artist_name;
        item.artist_id = orig.artist_id;
        item.artist_albums_count = StringUtils2.isEmpty(orig.artist_albums_count) ? 0 : Integer.parseInt(orig.artist_albums_count);
        item.artist_slug = orig.artist_slug;
        item.label_name = orig.label_name;
        item.label_id = StringUtils2.isEmpty(orig.label_id) ? 0 : Integer.parseInt(orig.label_id);
        item.label_albums_count = StringUtils2.isEmpty(orig.label_albums_count) ? 0 : Integer.parseInt(orig.label_albums_count);
        item.label_supplier_id = StringUtils2.isEmpty(orig.label_supplier_id) ? 0 : Integer.parseInt(orig.label_supplier_id);
        item.label_slug = orig.label_slug;
        item.released_at = orig.released_at;
        item.release_date_original = orig.release_date_original;
        item.genre_name = orig.genre_name;
        item.genre_id = StringUtils2.isEmpty(orig.genre_id) ? 0 : Integer.parseInt(orig.genre_id);
        item.genre_color = orig.genre_color;
        item.genre_slug = orig.genre_slug;

        item.hires = orig.hires;
        return item;
    }
    /**
     * Returns released_at as a number when LPStringUtils finds it numeric, so "12345" gives 12345,
     * and returns 0 for anything else.
     */
    public long getReleasedAt() {
        return LPStringUtils.isNumeric(released_at) ? Long.parseLong(released_at) : 0;
    }
}
