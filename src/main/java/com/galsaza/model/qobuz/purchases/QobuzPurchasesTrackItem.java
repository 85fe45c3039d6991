/*
 * Holds one purchased Qobuz track as flat public fields and converts it for display and playback.
 * The track's album, label, artist and genre are stored under album_ prefixed names. convertAlbums
 * wraps the track as an AlbumInfo whose music list holds the single play item from
 * covert2PlayItem, and covert2PlayItem builds a QobuzPlayItem that carries the whole object as
 * JSON. coverReleaseItem builds a QobuzNewReleasesItem from the album fields. Counts and ids are
 * kept as strings and parsed during conversion behind SsidUtils.isNumeric checks.
 */
package com.galsaza.model.qobuz.purchases;

import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.utils.GsonUtils;
import com.galsaza.action.accountcheck.PlaylistBuilder;
import com.galsaza.action.lpmsdblib.bean.qobuz.QobuzPlayItem;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.newrelease.QobuzNewReleasesItem;
import com.galsaza.utils.SsidUtils;
import com.zentalia.wiimu.common.utils.StringUtils2;
import java.util.ArrayList;
import java.util.List;

public class QobuzPurchasesTrackItem extends QobuzBaseItem {

    public String composer_id = "";

    public String composer_name = "";

    public String performers = "";

    public String duration = "";

    /**
     * Hides the title field inherited from QobuzBaseItem, so reads of title in this class use this
     * field, while id still comes from the base class.
     */
    public String title = "";

    /**
     * Copied into the release item's id and passed to the play item as its album id; convertAlbums
     * does not read it.
     */
    public String album_id = "";

    public String album_genre_id = "";

    public String album_genre_color = "";

    public String album_genre_name = "";

    public List<Integer> album_genre_path = new ArrayList<>();

    public String album_genre_slug = "";

    public String album_tracks_count = "";

    public String album_duration = "";

    public String album_released_at = "";

    public String release_date_original = "";

    public String album_title = "";

    public String album_image_thumbnail = "";

    public String album_image_small = "";

    public String album_image_large = "";

    public String album_media_count = "";

    public String album_label_id = "";

    public String album_label_supplier_id = "";

    public String album_label_albums_count = "";

    public String album_label_name = "";

    public String album_label_slug = "";

    public String album_artist_picture = "";

    public String album_artist_id = "";

    public String album_artist_albums_count = "";

    public String album_artist_name = "";

    public String album_artist_image = "";

    public String album_artist_slug = "";

    public String album_qobuz_id = "";

    public String album_popularity = "";

    public boolean album_purchasable = false;

    public boolean album_streamable = false;

    public boolean album_previewable = false;

    public boolean album_sampleable = false;

    public boolean album_downloadable = false;

    public boolean album_displayable = false;

    public String album_purchasable_at = "";

    public String album_streamable_at = "";

    public String album_maximum_sampling_rate = "";

    public String album_maximum_bit_depth = "";

    public boolean album_hires = false;

    public String performer_id = "";

    public String performer_name = "";

    public String copyright = "";

    public String media_number = "";

    public String track_number = "";

    public String version = "";

    public boolean purchasable = false;

    public boolean streamable = false;

    public boolean previewable = false;

    public boolean sampleable = false;

    public boolean downloadable = false;

    public boolean displayable = false;

    public boolean hires = false;

    public boolean hires_purchased = false;

    public String purchasable_at = "";

    public String streamable_at = "";

    public String maximum_sampling_rate = "";

    public String maximum_bit_depth = "";

    /**
     * No method of this class reads purchased_at, order_id, order_line_id or type.
     */
    public String purchased_at = "";

    public String order_id = "";

    public String order_line_id = "";

    public String type = "";

    /**
     * Fills the new AlbumInfo only when baseItem is a QobuzPurchasesTrackItem; for any other
     * argument, null included, the AlbumInfo comes back as constructed. The music list is built
     * from this object rather than from baseItem.
     */
    @Override
    public AlbumInfo convertAlbums(QobuzBaseItem baseItem) {
        AlbumInfo albumInfo = new AlbumInfo();
        if (baseItem instanceof QobuzPurchasesTrackItem) {
            QobuzPurchasesTrackItem item = (QobuzPurchasesTrackItem) baseItem;
            albumInfo.title = item.title;
            albumInfo.artist = item.album_artist_name;
            albumInfo.creator = item.album_artist_name;
            albumInfo.sourceType = "Qobuz";
            albumInfo.album = item.album_title;
            albumInfo.albumArtURI = item.album_image_large;


            // The id is parsed with Integer.parseInt, so a value that isNumeric accepts but that
            // lies outside the int range throws NumberFormatException.
            if (SsidUtils.isNumeric(item.id)) {
                albumInfo.song_id = Integer.parseInt(StringUtils2.isEmpty(item.id) ? "0" : item.id);
            }
            albumInfo.playUri = "wiimu_search://" + albumInfo.song_id;
            albumInfo.mMusicList = PlaylistBuilder.INSTANCE.buildQobuzTrackList(this.covert2PlayItem());
        }
        return albumInfo;
    }


    /**
     * Builds a release item from the album_ fields. Empty strings become "0" before parsing, and
     * isNumeric decides whether a number is parsed at all.
     */
    public QobuzNewReleasesItem coverReleaseItem(QobuzPurchasesTrackItem item) {
        QobuzNewReleasesItem releaseItem = new QobuzNewReleasesItem();
        releaseItem.title = item.album_title;
        releaseItem.artist_name = item.album_artist_name;
        releaseItem.released_at = item.album_released_at;
        releaseItem.release_date_original = item.release_date_original;
        releaseItem.label_name = item.album_label_name;
        if (SsidUtils.isNumeric(item.album_duration)) {
            releaseItem.duration = Long.parseLong(StringUtils2.isEmpty(item.album_duration) ? "0" : item.album_duration);
        }
        releaseItem.image_large = item.album_image_large;
        if (SsidUtils.isNumeric(item.album_tracks_count)) {
            releaseItem.tracks_count = Integer.parseInt(StringUtils2.isEmpty(item.album_tracks_count) ? "0" : item.album_tracks_count);
        }
        if (SsidUtils.isNumeric(album_media_count)) {
            releaseItem.media_count = Integer.parseInt(StringUtils2.isEmpty(item.album_media_count) ? "0" : item.album_media_count);
        }
        if (SsidUtils.isNumeric(album_qobuz_id)) {
            releaseItem.qobuz_id = Integer.parseInt(StringUtils2.isEmpty(item.album_qobuz_id) ? "0" : item.album_qobuz_id);
        }
        releaseItem.id = item.album_id;
        // Streaming date, bit depth, sampling rate and hires come from the track-level fields
        // rather than the album_ ones.
        releaseItem.streamable_at = item.streamable_at;
        releaseItem.maximum_bit_depth = item.maximum_bit_depth;
        releaseItem.maximum_sampling_rate = item.maximum_sampling_rate;
        releaseItem.genre_name = item.album_genre_name;
        if (SsidUtils.isNumeric(item.album_genre_id)) {
            releaseItem.genre_id = Integer.parseInt(StringUtils2.isEmpty(item.album_genre_id) ? "0" : item.album_genre_id);
        }
        releaseItem.artist_id = item.album_artist_id;
        releaseItem.artist_slug = item.album_artist_slug;
        releaseItem.genre_slug = item.album_genre_slug;
        releaseItem.hires = item.hires;
        return releaseItem;
    }

    /**
     * Builds the play item from this object's track, album and artist fields, plus a step type of
     * 1, the type name string and a JSON copy of the whole item made by GsonUtils.toJson2. No
     * track URL or playlist track id is set here.
     */
    @Override
    public LPPlayItem covert2PlayItem() {
        QobuzPlayItem qobuzPlayItem = new QobuzPlayItem();
        qobuzPlayItem.setTrackName(this.title);
        qobuzPlayItem.setTrackId(this.id);
        qobuzPlayItem.setTrackImage(this.album_image_large);
        qobuzPlayItem.setTrackArtist(this.album_artist_name);
        qobuzPlayItem.setArtistId(this.album_artist_id);
        qobuzPlayItem.setAlbumName(album_title);
        qobuzPlayItem.setAlbumId(album_id);
        qobuzPlayItem.setStepType(1);
        qobuzPlayItem.setItemRealName("QobuzPurchasesTrackItem");
        qobuzPlayItem.setRealItemJson(GsonUtils.toJson2(this));
        return qobuzPlayItem;
    }
}
