/*
 * Search-result model for an album, adding size, format, bit rate, language, cover and timing
 * fields to the shared base fields, with a converter to AlbumInfo.
 */
package com.galsaza.model.media.search;

import com.galsaza.model.AlbumInfo;

public class AlbumMediaItem extends BaseMediaItem {
    public long size = 0;
    public String format = "";
    public long bitRate = 0;
    public String language = "";
    public long time = 0;
    public String quality = "";
    public String coverUrl = "";
    public long createTime = 0;

    public static AlbumInfo toAlbumInfo(AlbumMediaItem album) {
        AlbumInfo info = new AlbumInfo();
        info.album = album.album;
        info.title = album.title;
        info.album_id = album.albumId;
        info.creator = album.creator;
        info.artist = album.artist;
        info.sourceType = album.sourceType;
        info.albumArtURI = album.albumArtUri;
        // SourceConstants.PREFIX is appended after the play URI, not put in front of it.
        info.playUri = album.playUri + org.teleal.cling.didl.SourceConstants.PREFIX;
        info.song_id = album.songId;
        return info;
    }
}
