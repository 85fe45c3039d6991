/*
 * Parses a DIDL track-metadata string into an AlbumInfo. DidlMetadata.parseSongInfo fills the base
 * fields first, and then each TuneIn-specific tag is cut out by plain string search. A non-empty
 * value overrides the matching field. Each tag is read the same way: the text runs from the first
 * opening tag to the first closing tag, and the opening tag is then removed. The method is static
 * and synchronized, so concurrent calls run one at a time.
 */
package com.galsaza.action.tunein;

import android.util.Log;

import com.galsaza.model.AlbumInfo;
import com.zentalia.wiimu.common.utils.StringUtils2;
import org.teleal.cling.didl.DidlMetadata;

public class TuneInMetaDataParser {

    /**
     * trackMetaData must be non-null, and each tag that is present needs its closing tag after the
     * opening one. An absent or empty tag keeps the value from parseSongInfo. For example,
     * "<song:id>7</song:id>" gives the substring "<song:id>7", which becomes "7" once the opening
     * tag is removed.
     */
    public synchronized static AlbumInfo parseTrackMetaData(String trackMetaData) {
        AlbumInfo info = DidlMetadata.parseSongInfo(trackMetaData);
        String songId = "";
        String trackInfo = trackMetaData;
        
        // Only the first occurrence of each tag is read.
        if (trackInfo.contains("<song:id>")) {
            songId = trackInfo.substring(trackInfo.indexOf("<song:id>"), trackInfo.indexOf("</song:id>")).replace("<song:id>", "");
        }
        Log.d("Tune_TrackMetaData", "song_id=" + songId);
        if (!StringUtils2.isEmpty(songId)) {
            info.tuneIn_songid = songId;
        }
        String canPlay = "";
        if (trackInfo.contains("<song:canPlay>")) {
            canPlay = trackInfo.substring(trackInfo.indexOf("<song:canPlay>"), trackInfo.indexOf("</song:canPlay>")).replace("<song:canPlay>", "");
        }
        if (!StringUtils2.isEmpty(canPlay)) {
            info.canPlay = canPlay;
        }
        String isLive = "";
        if (trackInfo.contains("<song:isLive>")) {
            isLive = trackInfo.substring(trackInfo.indexOf("<song:isLive>"), trackInfo.indexOf("</song:isLive>")).replace("<song:isLive>", "");
        }
        if (!StringUtils2.isEmpty(isLive)) {
            info.isLive = isLive;
        }
        String playErr = "";
        if (trackInfo.contains("<song:playErrorCode>")) {
            playErr = trackInfo.substring(trackInfo.indexOf("<song:playErrorCode>"), trackInfo.indexOf("</song:playErrorCode>")).replace("<song:playErrorCode>", "");
        }
        if (!StringUtils2.isEmpty(playErr)) {
            info.playErrorCode = playErr;
        }
        String isFollow = "";
        if (trackInfo.contains("<song:isFollowing>")) {
            isFollow = trackInfo.substring(trackInfo.indexOf("<song:isFollowing>"), trackInfo.indexOf("</song:isFollowing>")).replace("<song:isFollowing>", "");
        }
        if (!StringUtils2.isEmpty(isFollow)) {
            info.isFollowing = isFollow;
        }
        String image = "";
        if (trackInfo.contains("<song:image>")) {
            image = trackInfo.substring(trackInfo.indexOf("<song:image>"), trackInfo.indexOf("</song:image>")).replace("<song:image>", "");
        }
        if (!StringUtils2.isEmpty(image)) {
            // A non-empty song:image replaces the album art that parseSongInfo found.
            info.albumArtURI = image;
        }
        String followUrl = "";

        if (trackInfo.contains("<song:followUrl>")) {
            followUrl = trackInfo.substring(trackInfo.indexOf("<song:followUrl>"), trackInfo.indexOf("</song:followUrl>")).replace("<song:followUrl>", "");
        }
        if (!StringUtils2.isEmpty(followUrl)) {
            info.followUrl = followUrl;
        }
        String playErrMessage = "";

        if (trackInfo.contains("<song:playErrorMessage>")) {
            playErrMessage = trackInfo.substring(trackInfo.indexOf("<song:playErrorMessage>"), trackInfo.indexOf("</song:playErrorMessage>")).replace("<song:playErrorMessage>", "");
        }
        if (!StringUtils2.isEmpty(playErrMessage)) {
            info.playErrorMessage = playErrMessage;
        }

        String subtitle = "";
        if (trackInfo.contains("<dc:subtitle>")) {
            // The substring starts at "<dc:subtitle" without the '>', and only the exact
            // "<dc:subtitle>" text is removed afterwards.
            subtitle = trackInfo.substring(trackInfo.indexOf("<dc:subtitle"), trackInfo.indexOf("</dc:subtitle")).replace("<dc:subtitle>", "");
        }
        if (!StringUtils2.isEmpty(subtitle)) {
            // A non-empty subtitle overwrites the artist as well.
            info.subtitle = subtitle;
            info.artist = subtitle;
        }

        String searchurl = "";
        if (trackInfo.contains("<upnp:searchurl>")) {
            // upnp:searchurl is read the same way and stored as searchUrl.
            searchurl = trackInfo.substring(trackInfo.indexOf("<upnp:searchurl"), trackInfo.indexOf("</upnp:searchurl")).replace("<upnp:searchurl>", "");
        }
        if (!StringUtils2.isEmpty(searchurl)) {
            info.searchUrl = searchurl;
        }
        return info;
    }

}
