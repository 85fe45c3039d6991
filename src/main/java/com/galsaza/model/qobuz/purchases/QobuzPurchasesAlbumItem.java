/*
 * Holds one purchased Qobuz album as flat public fields and converts it into a
 * QobuzNewReleasesItem through coverReleaseItem, its only method. Counts, ids and the duration are
 * stored as strings and parsed only there, each behind an SsidUtils.isNumeric check.
 */
package com.galsaza.model.qobuz.purchases;

import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.newrelease.QobuzNewReleasesItem;
import com.galsaza.model.qobuz.search.SearchArticlesItem;
import com.galsaza.utils.SsidUtils;
import com.zentalia.wiimu.common.utils.StringUtils2;
import java.util.ArrayList;
import java.util.List;

public class QobuzPurchasesAlbumItem extends QobuzBaseItem {


    public String tracks_count = "";

    public String genre_id = "";

    public String genre_color = "";

    public String genre_name = "";

    /**
     * Like mArticlesList, this starts as an empty list and is not copied by coverReleaseItem.
     */
    public List<Integer> genre_path = new ArrayList<>();

    public String genre_slug = "";

    public List<SearchArticlesItem> mArticlesList = new ArrayList<>();

    public String image_thumbnail = "";

    public String image_small = "";

    public String image_large = "";

    public String media_count = "";

    public String label_id = "";

    public String label_supplier_id = "";

    public String label_albums_count = "";

    public String label_name = "";

    public String label_slug = "";

    /**
     * id and title hide same-named fields inherited from QobuzBaseItem. Code that reads them
     * through a QobuzBaseItem reference sees the inherited fields, not these.
     */
    public String id = "";

    public String duration = "";

    public String released_at = "";

    public String release_date_original = "";

    public String title = "";

    public String artist_picture = "";

    public String artist_id = "";

    public String artist_albums_count = "";

    public String artist_name = "";

    public String artist_image = "";

    public String artist_slug = "";

    public String qobuz_id = "";

    public String popularity = "";

    public boolean purchasable = false;

    public boolean streamable = false;

    public boolean previewable = false;

    public boolean sampleable = false;

    public boolean downloadable = false;

    public boolean displayable = false;

    public boolean hires = false;

    public String purchasable_at = "";

    public String streamable_at = "";

    public String maximum_sampling_rate = "";

    public String maximum_bit_depth = "";

    /**
     * coverReleaseItem does not copy purchased_at, order_id, order_line_id or hires_purchased.
     */
    public String purchased_at = "";

    public String order_id = "";

    public String order_line_id = "";

    public boolean hires_purchased = false;


    /**
     * Reads only from item and never from this, so the receiver can be any instance. Fields whose
     * values isNumeric rejects keep the release item's initial values, and empty strings become
     * "0" before parsing. A numeric value outside the int or long range makes parseInt or
     * parseLong throw NumberFormatException. Example: tracks_count "12" gives 12.
     */
    public QobuzNewReleasesItem coverReleaseItem(QobuzPurchasesAlbumItem item) {
        QobuzNewReleasesItem releaseItem = new QobuzNewReleasesItem();
        releaseItem.title = item.title;
        releaseItem.artist_name = item.artist_name;
        releaseItem.released_at = item.released_at;
        releaseItem.release_date_original = item.release_date_original;
        releaseItem.label_name = item.label_name;
        if (SsidUtils.isNumeric(item.duration)) {
            releaseItem.duration = Long.parseLong(StringUtils2.isEmpty(item.duration) ? "0" : item.duration);
        }
        releaseItem.image_large = item.image_large;
        if (SsidUtils.isNumeric(item.tracks_count)) {
            releaseItem.tracks_count = Integer.parseInt(StringUtils2.isEmpty(item.tracks_count) ? "0" : item.tracks_count);
        }
        if (SsidUtils.isNumeric(item.media_count)) {
            releaseItem.media_count = Integer.parseInt(StringUtils2.isEmpty(item.media_count) ? "0" : item.media_count);
        }
        if (SsidUtils.isNumeric(item.qobuz_id)) {
            releaseItem.qobuz_id = Integer.parseInt(StringUtils2.isEmpty(item.qobuz_id) ? "0" : item.qobuz_id);
        }
        releaseItem.id = item.id;
        releaseItem.streamable_at = item.streamable_at;
        releaseItem.maximum_bit_depth = item.maximum_bit_depth;
        releaseItem.maximum_sampling_rate = item.maximum_sampling_rate;
        releaseItem.genre_name = item.genre_name;
        if (SsidUtils.isNumeric(item.genre_id)) {
            releaseItem.genre_id = Integer.parseInt(StringUtils2.isEmpty(item.genre_id) ? "0" : item.genre_id);
        }
        releaseItem.artist_id = item.artist_id;
        releaseItem.artist_slug = item.artist_slug;
        releaseItem.genre_slug = item.genre_slug;
        releaseItem.hires = item.hires;
        return releaseItem;
    }


}
