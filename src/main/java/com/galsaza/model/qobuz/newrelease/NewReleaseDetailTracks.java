package com.galsaza.model.qobuz.newrelease;

import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.utils.GsonUtils;
import com.galsaza.action.accountcheck.PlaylistBuilder;
import com.galsaza.action.lpmsdblib.bean.qobuz.QobuzPlayItem;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.search.SearchTracksItem;
import com.galsaza.utils.SsidUtils;

public class NewReleaseDetailTracks extends QobuzBaseItem {
    public String composer_id = "";
    public String composer_name = "";
    public String performers = "";
    public String performer_id = "";
    public String performer_name = "";
    public String copyright = "";
    public String work = "";
    public String media_number = "";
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

    @Override
    public boolean displayable() {
        return displayable;
    }

    @Override
    public boolean streamable() {
        return streamable;
    }

    /**
     * Copies every field declared in this class except work. The inherited title and id are not
     * copied, so they keep whatever the new SearchTracksItem starts with.
     */
    public SearchTracksItem convert2SearchTracksItem() {
        SearchTracksItem item = new SearchTracksItem();
        item.composer_id = this.composer_id;
        item.composer_name = this.composer_name;
        item.performers = this.performers;
        item.performer_id = this.performer_id;
        item.performer_name = this.performer_name;
        item.copyright = this.copyright;
        item.media_number = this.media_number;
        item.track_number = this.track_number;
        item.version = this.version;
        item.purchasable = this.purchasable;
        item.sampleable = this.sampleable;
        item.previewable = this.previewable;
        item.streamable = this.streamable;
        item.downloadable = this.downloadable;
        item.displayable = this.displayable;
        item.purchasable_at = this.purchasable_at;
        item.streamable_at = this.streamable_at;
        item.maximum_sampling_rate = this.maximum_sampling_rate;
        item.maximum_bit_depth = this.maximum_bit_depth;
        item.hires = this.hires;
        return item;
    }
    /**
     * Fills the result only when base is a NewReleaseDetailTracks, and reads nothing from this
     * instance. For any other type, including null, an empty AlbumInfo comes back.
     */
    @Override
    public AlbumInfo convertAlbums(QobuzBaseItem base) {
        AlbumInfo album = new AlbumInfo();
        if (base instanceof NewReleaseDetailTracks) {
            NewReleaseDetailTracks item = (NewReleaseDetailTracks) base;
            album.title = item.title;
            album.sourceType = "Qobuz";
            if (SsidUtils.isNumeric(item.id)) {
                album.song_id = Long.parseLong(item.id);
            }
            album.playUri = "wiimu_search://" + album.song_id;
            album.album = base.album;
            album.AlbumId = base.AlbumId;
            album.albumArtURI = base.albumArtURI;
            album.artist = base.artist;
            album.creator = base.creator;
            // Singer_ID comes from the track's inherited ArtistId and is left unset when that
            // value is not numeric.
            if (SsidUtils.isNumeric(item.ArtistId)) {
                album.Singer_ID = Long.parseLong(item.ArtistId);
            }
        }
        return album;
    }

    /**
     * Builds a play item from this track's title and id plus the album and artist data passed in.
     * It sets step type 1 and this class name, and adds a JSON copy of this object.
     */
    public LPPlayItem covert2PlayItem(String albumArtURI, String artist, String artistId, String album, String albumId) {
        QobuzPlayItem item = new QobuzPlayItem();
        item.setTrackName(title);
        item.setTrackId(id);
        item.setTrackImage(albumArtURI);
        item.setTrackArtist(artist);
        item.setArtistId(artistId);
        item.setAlbumName(album);
        item.setAlbumId(albumId);
        // Unlike convertAlbums, this uses the raw id whether or not it is numeric.
        item.setTrackUrl("wiimu_search://" + this.id);
        item.setStepType(1);
        item.setItemRealName("NewReleaseDetailTracks");
        item.setRealItemJson(GsonUtils.toJson2(this));
        return item;
    }
    /**
     * Uses the same guard and id handling as the other overload, but album, artwork and artist
     * come from the parameters, and artist also becomes the creator.
     */
    public AlbumInfo convertAlbums(QobuzBaseItem base, String albumArtURI, String albumName, String albumId, String artist, String artistId) {
        AlbumInfo album = new AlbumInfo();
        if (base instanceof NewReleaseDetailTracks) {
            NewReleaseDetailTracks item = (NewReleaseDetailTracks) base;
            album.title = item.title;
            album.sourceType = "Qobuz";
            if (SsidUtils.isNumeric(item.id)) {
                album.song_id = Long.parseLong(item.id);
            }
            album.playUri = "wiimu_search://" + album.song_id;
            album.album = albumName;
            album.AlbumId = albumId;
            album.albumArtURI = albumArtURI;
            album.artist = artist;
            album.creator = artist;
            if (SsidUtils.isNumeric(artistId)) {
                album.Singer_ID = Long.parseLong(artistId);
            }
            // The play item is built from this instance rather than from base, so the track in
            // mMusicList is this one even when base is a different object.
            LPPlayItem playItem = covert2PlayItem(albumArtURI, artist, artistId, albumName, albumId);
            album.mMusicList = PlaylistBuilder.INSTANCE.buildQobuzTrackList(playItem);
        }
        return album;
    }
}
