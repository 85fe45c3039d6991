/*
 * Builds a SpotifyAlbumInfo from DIDL metadata: parses the common song fields, then reads the
 * skip-limit tag's number straight from the raw XML text.
 */
package com.galsaza.action.spotify;

import com.galsaza.model.AlbumInfo;
import com.galsaza.model.spotify.SpotifyAlbumInfo;
import com.zentalia.wiimu.common.utils.StringUtils2;
import org.teleal.cling.didl.DidlMetadata;

public class SpotifyAlbumParser {
    public static synchronized SpotifyAlbumInfo parseSpotifyAlbum(String metaData) {
        AlbumInfo albumInfo = DidlMetadata.parseSongInfo(metaData);
        SpotifyAlbumInfo spotifyAlbumInfo = new SpotifyAlbumInfo();
        spotifyAlbumInfo.parse(albumInfo);
        String strFind = "";
        if (metaData.contains("<song:skiplimit>")) {
            // The slice starts at the opening tag, so "<song:skiplimit>6</song:skiplimit>" yields
            // "<song:skiplimit>6" until the tag is stripped, leaving "6".
            strFind = metaData.substring(metaData.indexOf("<song:skiplimit>"), metaData.indexOf("</song:skiplimit>"));
            strFind = strFind.replace("<song:skiplimit>", "");
        }
        // When the tag is absent or empty, skiplimit keeps its default.
        if (!StringUtils2.isEmpty(strFind)) {
            spotifyAlbumInfo.skiplimit = Integer.parseInt(strFind);
        }
        return spotifyAlbumInfo;
    }
}
