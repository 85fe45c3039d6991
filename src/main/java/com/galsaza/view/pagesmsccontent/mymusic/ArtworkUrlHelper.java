package com.galsaza.view.pagesmsccontent.mymusic;

import android.content.ContentUris;
import android.net.Uri;

import com.galsaza.model.AlbumInfo;

/**
 * Artwork addresses of the phone's own music: the media store's album art of a track's album.
 * mode is the list mode (0 tracks, 1 artists, 2 albums, 3 folders) the local music adapters last
 * showed.
 */
public class ArtworkUrlHelper {
    private static final Uri ALBUM_ART = Uri.parse("content://media/external/audio/albumart");

    public static int mode;

    private ArtworkUrlHelper() {
    }

    /** The media store album art of the item's album; an item without an album id keeps its own. */
    public static String getAlbumArtUri(AlbumInfo info) {
        if (info == null) {
            return "";
        }
        if (info.album_id <= 0) {
            return info.albumArtURI;
        }
        return ContentUris.withAppendedId(ALBUM_ART, info.album_id).toString();
    }
}
