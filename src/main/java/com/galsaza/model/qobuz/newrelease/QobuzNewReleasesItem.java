/*
 * Release model that the artist-album and similar-artist entries are converted into. It holds ids
 * and counts as numbers and the rest as strings, flags and lists. getImageUrl reports the large
 * image, and covert2PlayItem turns the release into a Qobuz play item that carries a JSON copy of
 * it.
 */
package com.galsaza.model.qobuz.newrelease;

import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.utils.GsonUtils;
import com.galsaza.action.lpmsdblib.bean.qobuz.QobuzPlayItem;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.search.SearchArticlesItem;

import java.util.ArrayList;
import java.util.List;

public class QobuzNewReleasesItem extends QobuzBaseItem {
    public int tracks_count = 0;
    public String image_thumbnail = "";
    public String image_small = "";
    public String image_large = "";
    public int media_count = 0;
    /**
     * This is a long, but the shown conversions fill it through Integer.parseInt, so values beyond
     * int range never arrive through them.
     */
    public long qobuz_id = 0;
    public String streamable_at = "";
    public String maximum_sampling_rate = "";
    public String maximum_bit_depth = "";
    public String popularity = "";

    public String artist_name = "";
    public String artist_id = "";
    public int artist_albums_count = 0;
    public String artist_slug = "";

    public String label_name = "";
    public int label_id = 0;
    public int label_albums_count = 0;
    public int label_supplier_id = 0;
    public String label_slug = "";
    public String released_at = "";

    public boolean purchasable = false;
    public boolean streamable = false;
    public boolean previewable = false;
    public boolean sampleable = false;
    public boolean downloadable = false;
    public boolean displayable = false;

    public String genre_name = "";
    public String biography_content = "";
    public String goodies_original_url = "";
    public String copyright = "";
    public String release_date_original = "";
    public int genre_id = 0;
    public String genre_color = "";
    public String genre_slug = "";
    /**
     * Both lists start empty rather than null, so a fresh item can be iterated without a check.
     */
    public List<Integer> genre_path = new ArrayList<>();
    public boolean hires = false;
    public String favorited_at = "";
    public List<SearchArticlesItem> mArticlesList = new ArrayList<>();
    public int itemType;

    @Override
    public String getImageUrl() {
        return image_large;
    }

    /**
     * Sets the name, id, artist, duration and large image, with step type 2 where detail tracks
     * use 1. No track URL or album is set here.
     */
    @Override
    public LPPlayItem covert2PlayItem() {
        QobuzPlayItem item = new QobuzPlayItem();
        item.setTrackName(title);
        item.setTrackId(id);
        item.setTrackArtist(artist_name);
        item.setArtistId(artist_id);
        item.setTrackDuration(duration);
        item.setTrackImage(image_large);
        item.setStepType(2);
        item.setItemRealName("QobuzNewReleasesItem");
        item.setRealItemJson(GsonUtils.toJson2(this));
        return item;
    }

}
