/*
 * Holds one track of a Qobuz playlist as flat public fields and turns it into the app's other
 * models. The track's album, label, artist and genre are stored under album_ prefixed names.
 * convertAlbums wraps the track as an AlbumInfo whose music list holds the single play item from
 * covert2PlayItem. coverReleaseItem builds a QobuzNewReleasesItem from the album fields, and
 * covert2PlayItem builds a QobuzPlayItem that also carries the whole object as JSON. Counts and
 * ids are kept as strings and parsed only during conversion, each behind an SsidUtils.isNumeric
 * check, so a rejected value leaves the target field at its initial value.
 */
package com.galsaza.model.qobuz.playlist;

import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.utils.GsonUtils;
import com.galsaza.action.accountcheck.PlaylistBuilder;
import com.galsaza.action.lpmsdblib.bean.qobuz.QobuzPlayItem;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.newrelease.QobuzNewReleasesItem;
import com.galsaza.utils.SsidUtils;
import com.zentalia.wiimu.common.utils.StringUtils2;
public class PlaylistDetailItem extends QobuzBaseItem {

    public String composer_id = "";

    public String composer_name = "";

    public String performers = "";

    public String album_tracks_count = "";

    public String album_genre_id = "";

    public String album_genre_slug = "";

    public String album_genre_color = "";

    public String album_genre_name = "";

    /**
     * Album id as a string. convertAlbums parses it into AlbumInfo.album_id, coverReleaseItem
     * copies it unparsed into the release item's id, and covert2PlayItem passes it as the play
     * item's album id.
     */
    public String albumId = "";

    public String album_title = "";

    public String album_duration = "";

    public String album_released_at = "";

    public String album_media_count = "";

    public String album_image_small = "";

    /**
     * Large cover URL, used as the getImageUrl result, the AlbumInfo art URI, the release item
     * image and the play item image.
     */
    public String album_image_large = "";

    public String album_image_thumbnail = "";

    public String album_label_id = "";

    public String album_label_albums_count = "";

    public String album_label_name = "";

    public String album_label_supplier_id = "";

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

    public String album_purchasable_at = "";

    public String album_streamable_at = "";

    public String album_maximum_sampling_rate = "";

    public String album_maximum_bit_depth = "";

    public boolean album_hires = false;

    public String performer_id = "";

    public String performer_name = "";

    public String media_copyright = "";

    /**
     * Read only by coverReleaseItem, as the fallback source for media_count.
     */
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

    public String purchasable_at = "";

    public String streamable_at = "";

    public String maximum_sampling_rate = "";

    public String maximum_bit_depth = "";

    public boolean hires = false;

    public String position = "";

    public String created_at = "";

    /**
     * Passed to the play item next to the track id. No other conversion in this class reads it.
     */
    public String playlist_track_id = "";

    @Override
    public String getImageUrl() {
        return album_image_large;
    }

    @Override
    public boolean displayable() {
        return displayable;
    }

    @Override
    public boolean streamable() {
        return streamable;
    }

    /**
     * Fills the new AlbumInfo only when baseItem is a PlaylistDetailItem; for any other argument,
     * null included, the AlbumInfo comes back as constructed. Title, artist, ids, art and play URI
     * are read from baseItem, while the album name and the music list are read from this object.
     */
    @Override
    public AlbumInfo convertAlbums(QobuzBaseItem baseItem) {
        AlbumInfo albumInfo = new AlbumInfo();
        if (baseItem instanceof PlaylistDetailItem) {
            PlaylistDetailItem item = (PlaylistDetailItem) baseItem;
            albumInfo.title = item.title;
            albumInfo.artist = item.album_artist_name;
            albumInfo.creator = item.album_artist_name;
            // Each id is parsed only when isNumeric accepts it; otherwise Singer_ID, album_id or
            // song_id keeps its initial value.
            if (SsidUtils.isNumeric(item.album_artist_id)) {
                albumInfo.Singer_ID = Long.parseLong(item.album_artist_id);
            }
            if (SsidUtils.isNumeric(item.albumId)) {
                albumInfo.album_id = Long.parseLong(item.albumId);
            }
            albumInfo.sourceType = "Qobuz";
            albumInfo.playUri = "wiimu_search://" + item.id;
            if (SsidUtils.isNumeric(item.id)) {
                albumInfo.song_id = Long.parseLong(item.id);
            }
            albumInfo.albumArtURI = item.album_image_large;
            albumInfo.album = album_title;

            // The list is built from the one play item made from this track.
            albumInfo.mMusicList = PlaylistBuilder.INSTANCE.buildQobuzTrackList(this.covert2PlayItem());

        }
        return albumInfo;
    }

    /**
     * Reads only from item and never from this, so any instance can convert any other.
     */
    public QobuzNewReleasesItem coverReleaseItem(PlaylistDetailItem item) {
        QobuzNewReleasesItem releaseItem = new QobuzNewReleasesItem();
        releaseItem.title = item.album_title;
        releaseItem.artist_name = item.album_artist_name;
        releaseItem.released_at = item.album_released_at;
        releaseItem.label_name = item.album_label_name;
        // Empty strings become "0" before parsing. A value that isNumeric accepts but that lies
        // outside the long or int range makes parseLong or parseInt throw NumberFormatException.
        if (SsidUtils.isNumeric(item.album_duration)) {
            releaseItem.duration = Long.parseLong(StringUtils2.isEmpty(item.album_duration) ? "0" : item.album_duration);
        }
        releaseItem.image_large = item.album_image_large;
        if (SsidUtils.isNumeric(item.album_tracks_count)) {
            releaseItem.tracks_count = Integer.parseInt(StringUtils2.isEmpty(item.album_tracks_count) ? "0" : item.album_tracks_count);
        }
        if (SsidUtils.isNumeric(item.album_media_count)) {
            releaseItem.media_count = Integer.parseInt(StringUtils2.isEmpty(item.album_media_count) ? "0" : item.album_media_count);
        }
        if (SsidUtils.isNumeric(item.album_qobuz_id)) {
            releaseItem.qobuz_id = Integer.parseInt(StringUtils2.isEmpty(item.album_qobuz_id) ? "0" : item.album_qobuz_id);
        }
        releaseItem.id = item.albumId;
        // Streaming date, bit depth, sampling rate and hires come from the track-level fields, not
        // the album_ ones.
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

        // When the album media count was missing or zero, the track's media_number is used
        // instead. It is parsed only when isNumeric accepts it, like the fields above.
        if (SsidUtils.isNumeric(item.album_qobuz_id) && releaseItem.media_count == 0
                && SsidUtils.isNumeric(item.media_number)) {
            // Example: with album_media_count "", media_number "2" and a numeric album_qobuz_id,
            // media_count ends as 2; without a numeric album_qobuz_id the fallback is skipped and
            // media_count stays 0.
            releaseItem.media_count = Integer.parseInt(StringUtils2.isEmpty(item.media_number) ? "0" : item.media_number);
        }
        return releaseItem;
    }


    @Override
    public LPPlayItem covert2PlayItem() {
        QobuzPlayItem qobuzPlayItem = new QobuzPlayItem();
        qobuzPlayItem.setTrackName(this.title);
        qobuzPlayItem.setTrackId(this.id);
        qobuzPlayItem.setPlaylistTrackId(playlist_track_id);
        qobuzPlayItem.setTrackImage(this.album_image_large);
        qobuzPlayItem.setTrackArtist(this.album_artist_name);
        qobuzPlayItem.setArtistId(this.album_artist_id);
        qobuzPlayItem.setAlbumName(album_title);
        qobuzPlayItem.setAlbumId(albumId);
        qobuzPlayItem.setTrackUrl("wiimu_search://" + this.id);
        qobuzPlayItem.setItemRealName("PlaylistDetailItem");
        qobuzPlayItem.setRealItemJson(GsonUtils.toJson2(this));
        return qobuzPlayItem;
    }
}
