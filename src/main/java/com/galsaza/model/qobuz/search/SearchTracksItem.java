package com.galsaza.model.qobuz.search;

import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.utils.GsonUtils;
import com.galsaza.action.lpmsdblib.bean.qobuz.QobuzPlayItem;
import com.galsaza.action.accountcheck.PlaylistBuilder;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.newrelease.QobuzNewReleasesItem;
import com.galsaza.utils.SsidUtils;
import com.zentalia.wiimu.common.utils.StringUtils2;
import java.util.ArrayList;
import java.util.List;

public class SearchTracksItem extends QobuzBaseItem {

    public int local_type = -1;

    public String composer_id = "";

    public String composer_name = "";

    public String performers = "";

    public String album_tracks_count = "";

    public List<Integer> album_genre_path = new ArrayList<>();

    public String album_genre_id = "";

    public String album_genre_slug = "";

    public String album_genre_color = "";

    public String album_genre_name = "";

    public String album_image_small = "";

    public String album_image_large = "";

    public String album_image_thumbnail = "";

    public String album_media_count = "";

    public String album_label_id = "";

    public String album_label_slug = "";

    public String album_label_name = "";

    public String album_label_supplier_id = "";

    public String album_label_albums_count = "";

    public String album_released_at = "";

    public String album_title = "";

    public String album_duration = "";

    public String album_artist_picture = "";

    public String album_artist_id = "";

    public String album_artist_slug = "";

    public String album_artist_albums_count = "";

    public String album_artist_name = "";

    public String album_qobuz_id = "";

    public String album_popularity = "";

    public boolean album_purchasable = false;

    public boolean album_streamable = false;

    public boolean album_previewable = false;

    public boolean album_sampleable = false;

    public boolean album_downloadable = false;

    public boolean album_displayable = false;

    /**
     * Unlike the other strings, album_purchasable_at and purchasable_at start as null, so readers
     * must allow for null.
     */
    public String album_purchasable_at = null;

    public String album_streamable_at = "";

    public String album_maximum_sampling_rate = "";

    public String album_maximum_bit_depth = "";

    public String performer_id = "";

    public String performer_name = "";

    public String media_number = "";

    public String copyright = "";

    public String track_number = "";

    public String version = "";

    public boolean purchasable = false;

    public boolean streamable = false;

    public boolean previewable = false;

    public boolean sampleable = false;

    public boolean downloadable = false;

    public boolean displayable = false;

    public String purchasable_at = null;

    public String streamable_at = "";

    public String maximum_sampling_rate = "";

    public String maximum_bit_depth = "";

    public boolean hires = false;

    /**
     * Fills the result only when item is a SearchTracksItem; for any other QobuzBaseItem it
     * returns a fresh AlbumInfo with nothing set. The title is the track title, while artist,
     * creator, album and artwork come from the album fields.
     */
    @Override
    public AlbumInfo convertAlbums(com.galsaza.model.qobuz.QobuzBaseItem item) {
        AlbumInfo p = new AlbumInfo();
        if (item instanceof com.galsaza.model.qobuz.search.SearchTracksItem) {
            com.galsaza.model.qobuz.search.SearchTracksItem t = (SearchTracksItem) item;
            p.title = t.title;
            p.artist = t.album_artist_name;
            p.creator = t.album_artist_name;
            p.sourceType = "Qobuz";
            p.album = t.album_title;
            p.albumArtURI = t.album_image_large;
            // Singer_ID is set only when the album artist id passes SsidUtils.isNumeric; otherwise
            // it keeps AlbumInfo's own value.
            if (SsidUtils.isNumeric(t.album_artist_id)) {
                p.Singer_ID = Long.parseLong(t.album_artist_id);
            }
            p.AlbumId = t.AlbumId;
            if (SsidUtils.isNumeric(t.id)) {
                p.song_id = Integer.parseInt(StringUtils2.isEmpty(t.id) ? "0" : t.id);
            }
            p.playUri = "wiimu_search://" + p.song_id;
            // The list is built from the player item that covert2PlayItem makes from t, passed
            // through PlaylistBuilder.buildQobuzTrackList.
            p.mMusicList = PlaylistBuilder.INSTANCE.buildQobuzTrackList(t.covert2PlayItem());
        }
        return p;
    }

    /**
     * Describes the track's album: title, artist, label, release date, duration, artwork, track
     * count, media count, genre and artist come from the album_ fields, and id comes from AlbumId.
     * Streamable date, bit depth, sampling rate and hires come from the track-level fields
     * instead.
     */
    public QobuzNewReleasesItem coverReleaseItem(com.galsaza.model.qobuz.search.SearchTracksItem item) {
        QobuzNewReleasesItem p = new QobuzNewReleasesItem();
        p.title = item.album_title;

        p.artist_name = item.album_artist_name;
        p.released_at = item.album_released_at;
        p.label_name = item.album_label_name;
        // album_duration is parsed as a long, so "2400" gives 2400. A rejected value leaves
        // duration unassigned.
        if (SsidUtils.isNumeric(item.album_duration)) {
            p.duration = Long.parseLong(StringUtils2.isEmpty(item.album_duration) ? "0" : item.album_duration);
        }
        p.image_large = item.album_image_large;
        if (SsidUtils.isNumeric(item.album_tracks_count)) {
            p.tracks_count = Integer.parseInt(StringUtils2.isEmpty(item.album_tracks_count) ? "0" : item.album_tracks_count);
        }
        if (SsidUtils.isNumeric(album_media_count)) {
            p.media_count = Integer.parseInt(StringUtils2.isEmpty(item.album_media_count) ? "0" : item.album_media_count);
        }
        if (SsidUtils.isNumeric(album_qobuz_id)) {
            p.qobuz_id = Integer.parseInt(StringUtils2.isEmpty(item.album_qobuz_id) ? "0" : item.album_qobuz_id);
        }
        p.id = item.AlbumId;
        p.streamable_at = item.streamable_at;
        p.maximum_bit_depth = item.maximum_bit_depth;
        p.maximum_sampling_rate = item.maximum_sampling_rate;
        p.genre_name = item.album_genre_name;
        if (SsidUtils.isNumeric(item.album_genre_id)) {
            p.genre_id = Integer.parseInt(StringUtils2.isEmpty(item.album_genre_id) ? "0" : item.album_genre_id);
        }

        p.artist_id = item.album_artist_id;
        p.artist_slug = item.album_artist_slug;
        p.genre_slug = item.album_genre_slug;
        p.hires = item.hires;
        return p;
    }

    /**
     * Step type is 1 here, while the album, artist and playlist items use 2. Artist id, album name
     * and album id go with the item, along with the class name and a GsonUtils JSON snapshot of
     * all fields. The track URL joins the scheme with the raw id string, so it matches playUri
     * from convertAlbums when id is a plain integer such as "12345", but not for "012", which
     * parses to 12.
     */
    @Override
    public LPPlayItem covert2PlayItem() {
        QobuzPlayItem p = new QobuzPlayItem();
        p.setTrackName(title);
        p.setTrackId(id);
        p.setTrackImage(album_image_large);
        p.setTrackArtist(album_artist_name);
        p.setArtistId(album_artist_id);
        p.setAlbumName(album_title);
        p.setAlbumId(AlbumId);
        p.setTrackUrl("wiimu_search://" + id);
        p.setStepType(1);
        p.setItemRealName("SearchTracksItem");
        p.setRealItemJson(GsonUtils.toJson2(this));
        return p;
    }


}
