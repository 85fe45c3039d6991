/*
 * Represents a Qobuz playlist and converts it to a QobuzPlayItem for playback. It also exposes its
 * first large image and a numeric update time. Name, id and duration come from the inherited
 * AlbumInfo fields, while owner and image data live here.
 */
package com.galsaza.model.qobuz;

import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.utils.GsonUtils;
import com.zentalia.lpmdpkit.utils.LPStringUtils;
import com.galsaza.action.lpmsdblib.bean.qobuz.QobuzPlayItem;
import com.galsaza.model.qobuz.playlist.GenresItem;
import com.galsaza.model.qobuz.playlist.TagsItem;

import java.util.ArrayList;
import java.util.List;

public class QobuzPlaylistItem extends QobuzBaseItem {
    /**
     * Each image array starts with four null entries, so the first image is null until it is
     * filled in.
     */
    public String[] image_large = new String[4];
    public String[] image_small = new String[4];
    public String[] image_thumbnail = new String[4];
    public List<GenresItem> mGenresList = new ArrayList<>();
    public List<TagsItem> mTagsList = new ArrayList<>();
    public String tracks_count = "";
    public String public_at = "";
    public String description = "";
    public boolean bClickedDel = false;
    public boolean is_collaborative = false;
    public String users_count = "";
    public String updated_at = "";
    public boolean is_featured = false;
    public String owner_name = "";
    public boolean is_public = false;
    public boolean is_published = false;
    public String owner_id = "";
    public String position = "";
    public String created_at = "";

    @Override
    public LPPlayItem covert2PlayItem() {
        QobuzPlayItem item = new QobuzPlayItem();
        item.setTrackName(this.name);
        item.setTrackId(this.id);
        item.setTrackArtist(this.owner_name);
        // The owner's name and id fill the artist slots.
        item.setArtistId(this.owner_id);
        item.setTrackDuration(this.duration);
        if (!(this.image_large == null || this.image_large.length <= 0)) {
            item.setTrackImage(this.image_large[0]);
        }
        // The track URL is the playlist id behind a fixed search scheme prefix, and the step type
        // is 2.
        item.setTrackUrl("wiimu_search://" + this.id);
        item.setStepType(2);
        item.setItemRealName("QobuzPlaylistItem");
        item.setRealItemJson(GsonUtils.toJson2(this));
        return item;
    }

    @Override
    public String getImageUrl() {
        if (this.image_large == null || this.image_large.length <= 0) {
            return "";
        }
        return this.image_large[0];
    }

    public long getUpdateAt() {
        // Text accepted by LPStringUtils.isNumeric is parsed as a long, so "12345" gives 12345.
        // Anything else, such as "abc", gives 0.
        if (LPStringUtils.isNumeric(this.updated_at)) {
            return Long.parseLong(this.updated_at);
        }
        return 0;
    }
}
