/*
 * Models one playlist from a search result, with owner, dates, flags, three image-size arrays and
 * tag and genre lists. covert maps it onto the playlist model used elsewhere. covert2PlayItem
 * turns it into a player item that carries a JSON snapshot of all fields.
 */
package com.galsaza.model.qobuz.search;

import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.utils.GsonUtils;
import com.galsaza.action.lpmsdblib.bean.qobuz.QobuzPlayItem;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.QobuzPlaylistItem;
import com.galsaza.model.qobuz.playlist.GenresItem;
import com.galsaza.model.qobuz.playlist.TagsItem;

import java.util.ArrayList;
import java.util.List;

public class SearchPlaylistsItem extends QobuzBaseItem {

    public int local_type = -1;

    public String tracks_count = "";

    public String public_at = "";

    public String published_from = "";

    public String published_to = "";

    /**
     * The three image arrays start as four null slots each; covert2PlayItem reads only the first
     * slot of image_300.
     */
    public String[] images = new String[4];

    public String[] image_150 = new String[4];

    public String[] image_300 = new String[4];

    public boolean is_collaborative = false;

    public String users_count = "";

    public String updated_at = "";

    public boolean is_featured = false;

    public boolean is_public = false;

    public boolean is_published = false;

    public String timestamp_position = "";

    public String description = "";

    public String created_at = "";

    public String owner_id = "";

    public String owner_name = "";

    public List<String> featured_artists = new ArrayList<>();

    public List<TagsItem> mTagsList = new ArrayList<>();

    public List<GenresItem> mGenresList = new ArrayList<>();

    /**
     * Reads only from the argument. The image arrays and the tag and genre lists are assigned by
     * reference, so the new item and t share them and a change through one shows in the other.
     * images becomes image_thumbnail, image_150 becomes image_small and image_300 becomes
     * image_large, while duration goes through setDuration.
     */
    public QobuzPlaylistItem covert(SearchPlaylistsItem t) {
        QobuzPlaylistItem p = new QobuzPlaylistItem();
        p.title = t.title;
        p.tracks_count = t.tracks_count;
        p.public_at = t.public_at;
        p.image_thumbnail = t.images;
        p.image_small = t.image_150;
        p.image_large = t.image_300;
        p.is_collaborative = t.is_collaborative;
        p.users_count = t.users_count;
        p.setDuration(t.duration);
        p.updated_at = t.updated_at;
        p.is_featured = t.is_featured;
        p.is_public = t.is_public;
        p.description = t.description;
        p.is_published = t.is_published;
        p.name = t.name;
        p.created_at = t.created_at;
        p.id = t.id;
        p.owner_id = t.owner_id;
        p.owner_name = t.owner_name;
        p.mTagsList = t.mTagsList;
        p.mGenresList = t.mGenresList;
        return p;
    }

    @Override
    public LPPlayItem covert2PlayItem() {
        QobuzPlayItem p = new QobuzPlayItem();
        p.setTrackName(name);
        p.setTrackId(id);
        // The check covers only a null or empty array. A default array still passes and sets its
        // null first slot as the image.
        if (image_300 != null && image_300.length > 0) {
            p.setTrackImage(image_300[0]);
        }
        p.setStepType(2);
        p.setItemRealName("SearchPlaylistsItem");
        p.setRealItemJson(GsonUtils.toJson2(this));
        return p;
    }
}
