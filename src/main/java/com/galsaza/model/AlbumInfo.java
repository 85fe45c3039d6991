package com.galsaza.model;

import android.text.TextUtils;

import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;

import com.galsaza.view.pagesmsccontent.mymusic.sortcharacters.SortModel;

import java.io.Serializable;

/**
 * One track (or album/station entry) as the speaker's metadata and the music services describe it.
 * The field names follow the song:* elements of the DIDL metadata they are read from.
 */
public class AlbumInfo extends SortModel implements Serializable {
    public String title = "";
    public String artist = "";
    public String album = "";
    public String albumArtURI = "";
    public String creator = "";
    public String subtitle = "";
    public String playUri = "";
    public String searchUrl = "";
    public String sourceType = "";
    public String source = "";
    public String id = "";
    public String track = "";
    public long duration;
    public long song_id;
    public long album_id;
    public long Singer_ID;
    public String prime_id = "";
    public String AlbumId = "";
    public String ArtistId = "";
    public String headerId = "";
    public String subid = "";
    public String local_id = "";
    public String publish_time = "";
    public String create_at = "";
    public String Type_Description = "";
    public int quality;
    public String actualQuality = "";
    public int skiplimit;
    public int bitrate;
    public String bitrate_s = "";
    public String rate_hz = "";
    public String format_s = "";
    public String coding_f = "";
    public String atmos = "";
    public String freemium = "";
    public String soundScapeType = "";
    public String playCase = "";
    public String originSource = "";
    public String tuneIn_songid = "";
    public String canPlay = "";
    public String isLive = "";
    public String isFollowing = "";
    public String followUrl = "";
    public String playErrorCode = "";
    public String playErrorMessage = "";
    public boolean isVideo;
    public GuiBehavior behavior;
    public int songCount;
    public int pick_count;
    public long plays_count;
    public int iMoreStatus;
    public int presetIndex;
    /** The play list the speaker is given when this entry is played (set by the music-service items). */
    public LPPlayMusicList mMusicList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getArtist() {
        return artist;
    }

    public String getAlbum() {
        return album;
    }

    public String getAlbumArtURI() {
        return albumArtURI;
    }

    public String getPlayUri() {
        return playUri;
    }

    public String getSourceType() {
        return sourceType;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * This entry as a play item (name, artist, album, cover, URL, id and duration); the
     * music-service items give their own.
     */
    public LPPlayItem covert2PlayItem() {
        LPPlayItem item = new LPPlayItem();
        item.setTrackName(title);
        item.setTrackArtist(artist);
        item.setAlbumName(album);
        item.setTrackImage(albumArtURI);
        item.setTrackUrl(playUri);
        item.setTrackId(id);
        item.setTrackDuration(duration);
        return item;
    }



    /** An entry built from a play item (the inverse of covert2PlayItem). */
    public static AlbumInfo convertFromItem(LPPlayItem item) {
        AlbumInfo info = new AlbumInfo();
        if (item == null) {
            return info;
        }
        info.title = item.getTrackName();
        info.artist = item.getTrackArtist();
        info.album = item.getAlbumName();
        info.albumArtURI = item.getTrackImage();
        info.playUri = item.getTrackUrl();
        info.id = item.getTrackId();
        info.duration = item.getTrackDuration();
        return info;
    }

    /** An entry built from a media server's DIDL item: its title, creator, id and first resource. */
    public static AlbumInfo convertFromItem(org.teleal.cling.support.model.item.Item item) {
        AlbumInfo info = new AlbumInfo();
        if (item == null) {
            return info;
        }
        info.title = item.getTitle();
        info.artist = item.getCreator();
        info.creator = item.getCreator();
        info.id = item.getId();
        if (item.getResources() != null && !item.getResources().isEmpty()) {
            info.playUri = item.getResources().get(0).getValue();
        }
        return info;
    }

    /**
     * The track id the source itself uses: the song:id text as sent (it need not be a number),
     * else the numeric song id.
     */
    public String getRealSongId() {
        if (!TextUtils.isEmpty(prime_id)) {
            return prime_id;
        }
        return String.valueOf(song_id);
    }

    /**
     * Copies every field of another entry into this one.
     */
    public void parse(AlbumInfo other) {
        if (other == null) {
            return;
        }
        title = other.title;
        artist = other.artist;
        album = other.album;
        albumArtURI = other.albumArtURI;
        creator = other.creator;
        subtitle = other.subtitle;
        playUri = other.playUri;
        searchUrl = other.searchUrl;
        sourceType = other.sourceType;
        source = other.source;
        id = other.id;
        track = other.track;
        duration = other.duration;
        song_id = other.song_id;
        album_id = other.album_id;
        Singer_ID = other.Singer_ID;
        prime_id = other.prime_id;
        AlbumId = other.AlbumId;
        ArtistId = other.ArtistId;
        headerId = other.headerId;
        subid = other.subid;
        local_id = other.local_id;
        publish_time = other.publish_time;
        create_at = other.create_at;
        Type_Description = other.Type_Description;
        quality = other.quality;
        actualQuality = other.actualQuality;
        skiplimit = other.skiplimit;
        bitrate = other.bitrate;
        bitrate_s = other.bitrate_s;
        rate_hz = other.rate_hz;
        format_s = other.format_s;
        coding_f = other.coding_f;
        atmos = other.atmos;
        freemium = other.freemium;
        soundScapeType = other.soundScapeType;
        playCase = other.playCase;
        originSource = other.originSource;
        tuneIn_songid = other.tuneIn_songid;
        canPlay = other.canPlay;
        isLive = other.isLive;
        isFollowing = other.isFollowing;
        followUrl = other.followUrl;
        playErrorCode = other.playErrorCode;
        playErrorMessage = other.playErrorMessage;
        isVideo = other.isVideo;
        behavior = other.behavior;
        songCount = other.songCount;
        pick_count = other.pick_count;
        plays_count = other.plays_count;
        iMoreStatus = other.iMoreStatus;
        presetIndex = other.presetIndex;
        setSortLatters(other.getSortLatters());
    }

    /** Whether the track is played as freemium (its song:freemium text is "1" or "true"). */
    public boolean isFreemium() {
        return "1".equals(freemium) || "true".equalsIgnoreCase(freemium);
    }
}
