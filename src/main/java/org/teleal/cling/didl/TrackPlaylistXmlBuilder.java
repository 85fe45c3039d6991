/*
 * Builds XML strings that describe a track for a playback device. buildPlayListXml wraps one item
 * in a single-track PlayList document. appendPlayMusicListInfo writes the first item of a music
 * list as bare elements into a caller's builder. Both paths derive a search key URL from the track
 * name and artist and embed buildDidlMetadata's DIDL-Lite block as the Metadata element.
 */
package org.teleal.cling.didl;

import android.text.TextUtils;

import com.zentalia.linkplayamazonmusicsdk.model.AmazonPlayItem;
import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.galsaza.action.account.AccountStatusManager;

import java.net.URLEncoder;

import org.teleal.cling.playlist.xml.builder.PlaylistXmlBuilder.XmlTextCodec;

public class TrackPlaylistXmlBuilder {

    /**
     * The result is always a one-track list whose source name is fixed to "RadioParadise". When
     * useSearchKeyForTracks is true, the track URL is also put in SearchUrl; otherwise SearchUrl
     * is empty.
     */
    public static String buildPlayListXml(LPPlayItem item, String title, boolean useSearchKeyForTracks) {
        StringBuilder sb = new StringBuilder();
        sb.append("<?xml version=\"1.0\" ?>");
        sb.append("<PlayList>");

        sb.append("<ListName>" + XmlTextCodec.encode(TextEncoder.encodeText(title)) + "</ListName>");

        sb.append("<ListInfo>");
        sb.append("<Radio>1</Radio>");
        sb.append("<AlarmPlayIndex>1</AlarmPlayIndex>");
        String source = "RadioParadise";
        String trackUrl = item.getTrackUrl();
        sb.append("<SourceName>" + XmlTextCodec.encode(TextEncoder.encodeText(source)) + "</SourceName>");
        sb.append("<Login_username/>");
        sb.append("<TrackNumber>1</TrackNumber>");
        sb.append("<SearchUrl>" + (useSearchKeyForTracks ? XmlTextCodec.encode(TextEncoder.encodeText(trackUrl)) : "") + "</SearchUrl>");
        sb.append("<Quality>0</Quality>");
        // StartPlayIndex is added only when the search URL is left empty and the account manager
        // reports support for version "1.2".
        if (!useSearchKeyForTracks && AccountStatusManager.INSTANCE.isVersionSupported("1.2")) {
            sb.append("<StartPlayIndex>1</StartPlayIndex>");
        }

        sb.append("</ListInfo>");

        sb.append("<Tracks>");
        StringBuffer track = new StringBuffer();
        track.append("<Track1>");
        track.append("<Source>" + XmlTextCodec.encode(TextEncoder.encodeText(source)) + "</Source>");
        track.append("<URL>" + XmlTextCodec.encode(TextEncoder.encodeText(trackUrl)) + "</URL>");
        track.append("<Id>" + item.getTrackId() + "</Id>");
        // The defaults stay empty if URL-encoding throws, for example on a missing name, and the
        // key is still built from whatever encoded.
        String trackName = "";
        String trackArtist = "";
        try {
            trackName = URLEncoder.encode(item.getTrackName(), "UTF-8");
        } catch (Exception e) {

        }
        try {
            trackArtist = URLEncoder.encode(item.getTrackArtist(), "UTF-8");
        } catch (Exception e) {

        }
        // URLEncoder turns spaces into "+", so only the separating space is left to become "%20":
        // name "A B" and artist "C" give the query "A+B%20C".
        String key = String.format("http://so.ard.iyyin.com/s/song_with_out?q=%s %s&size=50&page=1", trackName, trackArtist);
        key = key.replaceAll(" ", "%20");
        track.append("<Key>" + XmlTextCodec.encode(key) + "</Key>");
        track.append("<Metadata>");
        // A failure while building metadata is printed, and the playlist is still returned with an
        // empty Metadata element.
        try {
            track.append(buildDidlMetadata(item));
        } catch (Exception e) {
            e.printStackTrace();
            track.append("");
        }
        track.append("</Metadata>");
        track.append("</Track1>");
        sb.append(track);
        sb.append("</Tracks>");
        sb.append("</PlayList>");
        return sb.toString();
    }

    /**
     * Returns a DIDL-Lite item for the track, encoded as a whole by TextEncoder.encodeDocument.
     * Callers insert it into Metadata without further XML escaping. Empty album or artist ids are
     * written as the literal text "(null)".
     */
    public static String buildDidlMetadata(LPPlayItem item) {
        String s = "";
        s += "<DIDL-Lite ";
        s += "xmlns:dc=\"http://purl.org/dc/elements/1.1/\" ";
        s += "xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\" ";
        s += "xmlns:song=\"www.vendor.example/song/\" ";
        s += "xmlns:CUSTOM=\"www.vendor.example/custom/\" ";
        s += "xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\"> ";
        s += "<upnp:class>object.item.audioItem.musicTrack</upnp:class> ";
        s += "<item> ";
        s += "<song:id>" + item.getTrackId() + "</song:id>";
        s += "<song:albumid>" + (TextUtils.isEmpty(item.getAlbumId()) ? "(null)" : item.getAlbumId()) + "</song:albumid>";
        s += "<song:singerid>" + (!TextUtils.isEmpty(item.getArtistId()) ? item.getArtistId() : "(null)") + "</song:singerid>";
        s += "<dc:title>" + TextEncoder.encodeText(item.getTrackName()) + "</dc:title> ";
        s += "<upnp:artist>" + TextEncoder.encodeText(item.getTrackArtist()) + "</upnp:artist> ";
        s += "<upnp:album>" + TextEncoder.encodeText(item.getAlbumName()) + "</upnp:album> ";
        long duration = item.getTrackDuration();
        String url = item.getTrackUrl();
        if (TextUtils.isEmpty(url)) {
            url = "wiimu_search://" + item.getTrackId();
        }
        // The duration is written as the raw long from the item, and the protocol info always
        // declares MP3.
        s += "<res protocolInfo=\"http-get:*:audio/mpeg:DLNA.ORG_PN=MP3;DLNA.ORG_OP=01;\" duration=\"" +
                duration + "\">" + TextEncoder.encodeText(url) + "</res>";
        s += "<upnp:albumArtURI>" + TextEncoder.encodeText(item.getTrackImage()) +
                "</upnp:albumArtURI> ";
        s += "</item> ";
        s += "</DIDL-Lite> ";
        return TextEncoder.encodeDocument(s);

    }

    /**
     * Appends nothing unless the list, its account, its items and the first item are all present.
     * Only that first item is described.
     */
    public static void appendPlayMusicListInfo(LPPlayMusicList playMusicList, StringBuilder sb) {
        if (playMusicList != null && playMusicList.getAccount() != null && playMusicList.getList() != null && !playMusicList.getList().isEmpty() && playMusicList.getList().get(0) != null) {
            LPAccount account = playMusicList.getAccount();
            LPPlayItem item = playMusicList.getList().get(0);
            // This search-scheme URL is used for any source other than Tidal, and for Prime when
            // the item is not an AmazonPlayItem.
            String url = "wiimu_search://" + item.getTrackId();
            // Tidal uses the item's own track URL and marks it as not a video. The source names
            // are compared ignoring case.
            if ("Tidal".equalsIgnoreCase(account.getSource())) {
                url = item.getTrackUrl();
                sb.append("<isVideo>");
                sb.append(0);
                sb.append("</isVideo>");
            } else if ("Prime".equalsIgnoreCase(account.getSource())) {
                if (item instanceof AmazonPlayItem) {
                    AmazonPlayItem amazonPlayItem = (AmazonPlayItem) item;
                    sb.append("<Expires>");
                    sb.append(amazonPlayItem.getExpires());
                    sb.append("</Expires>");

                    sb.append("<PlayEventUrl>");
                    sb.append(XmlTextCodec.encode(TextEncoder.encodeText(amazonPlayItem.getPlaybackEventCollector())));
                    sb.append("</PlayEventUrl>");

                    sb.append("<RefreshUrl>");
                    sb.append(XmlTextCodec.encode(TextEncoder.encodeText(amazonPlayItem.getTrackUrl())));
                    sb.append("</RefreshUrl>");

                    // The headers element is left out entirely when the headers are empty.
                    if(!TextUtils.isEmpty(amazonPlayItem.getHeaders())) {
                        sb.append("<AmazonHeaders>");
                        sb.append(XmlTextCodec.encode(TextEncoder.encodeText(amazonPlayItem.getHeaders())));
                        sb.append("</AmazonHeaders>");
                    }

                    url = amazonPlayItem.getPlayUrl();
                }
            }
            sb.append("<URL>");
            sb.append(XmlTextCodec.encode(TextEncoder.encodeText(url)));
            sb.append("</URL>");
            sb.append("<Source>");
            sb.append(TextEncoder.encodeText(account.getSource()));
            sb.append("</Source>");
            String trackName = "";
            String trackArtist = "";
            try {
                trackName = URLEncoder.encode(item.getTrackName(), "UTF-8");
            } catch (Exception e) {
            }
            try {
                trackArtist = URLEncoder.encode(item.getTrackArtist(), "UTF-8");
            } catch (Exception e) {
            }
            String key = String.format("http://so.ard.iyyin.com/s/song_with_out?q=%s %s&size=50&page=1", trackName, trackArtist);
            key = key.replaceAll(" ", "%20");
            sb.append("<Key>");
            sb.append(XmlTextCodec.encode(key));
            sb.append("</Key>");
            sb.append("<Id>");
            sb.append(item.getTrackId());
            sb.append("</Id>");
            sb.append("<Metadata>");
            // Unlike buildPlayListXml, a metadata failure here is not caught and propagates to the
            // caller.
            sb.append(buildDidlMetadata(item));
            sb.append("</Metadata>");
        }
    }
}
