/*
 * Models one artist from a search result and converts it to a new-release item or to a player item
 * whose artist line shows a localized album count. Both conversions treat albums_count, and the
 * release conversion also treats id, as decimal integer strings or empty.
 */
package com.galsaza.model.qobuz.search;

import android.text.TextUtils;

import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.utils.GsonUtils;
import com.zentalia.lpmdpkit.utils.LPStringUtils;
import com.zalsabex.SkinUtils;
import com.galsaza.action.lpmsdblib.bean.qobuz.QobuzPlayItem;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.newrelease.QobuzNewReleasesItem;
import com.zentalia.wiimu.common.utils.StringUtils2;
import java.util.ArrayList;
import java.util.List;

public class SearchArtistsItem extends QobuzBaseItem {

    public int local_type = -1;

    public String picture = "";

    public String slug = "";

    public String albums_count = "";

    public String favorited_at = "";

    public List<Integer> genre_path = new ArrayList<>();

    /**
     * Reads only from the argument. albums_count fills both tracks_count and media_count, and id
     * fills id, artist_id and, parsed, qobuz_id. Empty strings become 0, but any other non-integer
     * text makes Integer.parseInt throw NumberFormatException.
     */
    public QobuzNewReleasesItem coverReleaseItem(com.galsaza.model.qobuz.search.SearchArtistsItem item) {
        QobuzNewReleasesItem p = new QobuzNewReleasesItem();
        p.title = item.title;
        p.artist_name = item.name;
        p.image_large = item.picture;
        p.tracks_count = Integer.parseInt(StringUtils2.isEmpty(item.albums_count) ? "0" : item.albums_count);
        p.media_count = Integer.parseInt(StringUtils2.isEmpty(item.albums_count) ? "0" : item.albums_count);
        p.qobuz_id = Integer.parseInt(StringUtils2.isEmpty(item.id) ? "0" : item.id);
        p.id = item.id;
        p.artist_id = item.id;
        p.artist_slug = item.slug;
        return p;
    }

    /**
     * The artist name is used as the track name and the album-count text from getTrackArtist as
     * the artist line. Step type is 2, as in the album and playlist items.
     */
    @Override
    public LPPlayItem covert2PlayItem() {
        QobuzPlayItem p = new QobuzPlayItem();
        p.setTrackName(name);
        p.setTrackId(id);
        p.setTrackArtist(getTrackArtist());
        p.setTrackImage(picture);
        p.setStepType(2);
        p.setItemRealName("SearchArtistsItem");
        p.setRealItemJson(GsonUtils.toJson2(this));
        return p;
    }

    /**
     * Picks the singular key for 0 or 1 and the plural key otherwise, lower-cases the localized
     * word and prefixes the count. So "3" gives "3 " plus the lower-cased text for qobuz_Albums,
     * and "" gives 0 with the qobuz_album key. Non-integer text throws from Integer.parseInt.
     */
    private String getTrackArtist() {
        String albums = "";
        int number = 0;
        if (!TextUtils.isEmpty(albums_count)) {
            number = Integer.parseInt(albums_count);
        }

        if (number <= 1) {
            albums = SkinUtils.localize("qobuz_album");
        } else {
            albums = SkinUtils.localize("qobuz_Albums");
        }
        albums = albums.toLowerCase();
        return number + " " + albums;
    }

    /**
     * Returns favorited_at as a long when LPStringUtils.isNumber accepts it, for example 1500 for
     * "1500", and 0 otherwise.
     */
    public long getFavoriteAt() {
        return LPStringUtils.isNumber(favorited_at) ? Long.parseLong(favorited_at) : 0;
    }
}
