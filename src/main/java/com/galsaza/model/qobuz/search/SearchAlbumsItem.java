/*
 * Models one album from a search result as flat string, boolean and list fields. It converts the
 * album three ways: to a new-release item, to a player item that carries a JSON snapshot of the
 * whole record, and to a numeric favorite time. Numeric-looking fields stay strings here and are
 * parsed only on conversion. Values that the numeric check rejects leave the target field
 * unassigned.
 */
package com.galsaza.model.qobuz.search;

import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.utils.GsonUtils;
import com.zentalia.lpmdpkit.utils.LPStringUtils;
import com.galsaza.action.lpmsdblib.bean.qobuz.QobuzPlayItem;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.newrelease.QobuzNewReleasesItem;
import com.galsaza.utils.SsidUtils;
import com.zentalia.wiimu.common.utils.StringUtils2;
import java.util.ArrayList;
import java.util.List;

public class SearchAlbumsItem extends QobuzBaseItem {

    /**
     * Starts at -1; nothing in this class reads or changes it.
     */
    public int local_type = -1;

    public List<Integer> genre_path = new ArrayList<>();

    public String genre_id = "";

    public String genre_slug = "";

    public String genre_color = "";

    public String genre_name = "";

    public String tracks_count = "";

    public String released_at = "";

    public String release_date_original = "";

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

    public String artist_slug = "";

    public String artist_albums_count = "";

    public String artist_name = "";

    public String qobuz_id = "";

    public String popularity = "";

    public boolean purchasable = false;

    public boolean previewable = false;

    public boolean sampleable = false;

    public boolean downloadable = false;

    public boolean displayable = false;

    public String purchasable_at = "";

    public boolean streamable = false;

    public String streamable_at = "";

    public String maximum_sampling_rate = "";

    public String maximum_bit_depth = "";

    public boolean hires = false;

    public String favorited_at = "";

    /**
     * Reads only from the argument, not from this instance. Each numeric string is parsed only
     * when SsidUtils.isNumeric accepts it, and the empty-string fallback to "0" matters only if
     * that check lets an empty value through. For tracks_count "12" the result gets 12; for "n/a"
     * tracks_count keeps the new item's own value.
     */
    public QobuzNewReleasesItem coverReleaseItem(com.galsaza.model.qobuz.search.SearchAlbumsItem item) {
        QobuzNewReleasesItem p = new QobuzNewReleasesItem();
        p.title = item.title;
        p.artist_name = item.artist_name;
        p.released_at = item.released_at;
        p.release_date_original = item.release_date_original;
        p.label_name = item.label_name;
        // Duration is turned into a string only to run the same numeric check before the direct
        // copy.
        if (SsidUtils.isNumeric(item.duration + "")) {
            p.duration = item.duration;
        }
        p.image_large = item.image_large;
        if (SsidUtils.isNumeric(item.tracks_count)) {
            p.tracks_count = Integer.parseInt(StringUtils2.isEmpty(item.tracks_count) ? "0" : item.tracks_count);
        }
        if (SsidUtils.isNumeric(item.media_count)) {
            p.media_count = Integer.parseInt(StringUtils2.isEmpty(item.media_count) ? "0" : item.media_count);
        }
        if (SsidUtils.isNumeric(item.qobuz_id)) {
            p.qobuz_id = Integer.parseInt(StringUtils2.isEmpty(item.qobuz_id) ? "0" : item.qobuz_id);
        }
        // The id is copied as a string, unlike qobuz_id, which is parsed to an int above.
        p.id = item.id;
        p.streamable_at = item.streamable_at;
        p.maximum_bit_depth = item.maximum_bit_depth;
        p.maximum_sampling_rate = item.maximum_sampling_rate;
        p.genre_name = item.genre_name;
        if (SsidUtils.isNumeric(item.genre_id)) {
            p.genre_id = Integer.parseInt(StringUtils2.isEmpty(item.genre_id) ? "0" : item.genre_id);
        }
        p.artist_id = item.artist_id;
        p.artist_slug = item.artist_slug;
        p.genre_slug = item.genre_slug;
        p.hires = item.hires;
        p.favorited_at = item.favorited_at;
        return p;
    }

    /**
     * Fills a player item with title, id, duration, artist and large image, and marks step type 2.
     * It stores the class name and a GsonUtils JSON snapshot of every field, so the full record
     * travels with the item.
     */
    @Override
    public LPPlayItem covert2PlayItem() {
        QobuzPlayItem p = new QobuzPlayItem();
        p.setTrackName(title);
        p.setTrackId(id);
        p.setTrackDuration(duration);
        p.setTrackArtist(artist_name);
        p.setTrackImage(image_large);
        p.setStepType(2);
        p.setItemRealName("SearchAlbumsItem");
        p.setRealItemJson(GsonUtils.toJson2(this));
        return p;
    }

    /**
     * Parses favorited_at as a long when LPStringUtils.isNumber accepts it, so "1500" gives 1500;
     * anything else gives 0.
     */
    public long getFavoriteAt() {
        return LPStringUtils.isNumber(favorited_at) ? Long.parseLong(favorited_at) : 0;
    }

}
