/*
 * Holds one vTuner station record and converts it into two playback models: an AlbumInfo, and an
 * LPPlayItem built as a VtuenrPlayItem. Both conversions build the play URL the same way. When the
 * stored URL carries the token parameter with an empty value, the URL is decoded with XmlTextCodec
 * and the current token from the VTunerTokerItem singleton is inserted. Any other URL is used
 * unchanged. The token is read at conversion time, so an item converted before setEncryptedToken
 * has run gets an empty value.
 */
package com.galsaza.model.vtuner;

import android.text.TextUtils;

import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.utils.GsonUtils;
import com.galsaza.action.lpmsdblib.bean.vtuner.VtuenrPlayItem;
import com.galsaza.model.AlbumInfo;

import org.teleal.cling.playlist.xml.builder.PlaylistXmlBuilder.XmlTextCodec;

public class VTunerStationItem extends VTunerBaseItem {
    public long StationId = 0;
    public String StationName = "";
    public String StationUrl = "";
    public String StationDesc = "";
    public String StationFormat = "";
    public String IconFormat = "";
    public String StationLocation = "";
    public String StationBandWidth = "";
    public int Relia = 0;
    public String StationMime = "";
    public String Bookmark = "";
    public String Logo = "";
    public String Lang = "";
    public String IconLang = "";
    public int Sound = 0;
    public String IconLocation = "";
    public String HURL = "";
    public boolean HasSchedule = false;
    public boolean HasPod = false;
    public boolean HasNet = false;
    public boolean SocialTw = false;
    public boolean SocialFb = false;
    public boolean SimF = false;
    public int O = 0;
    public String LogoPl = "";

    /**
     * The station location doubles as the album name. Creator, artist and source are the fixed
     * label vTuner, the album id is 0, and the station id becomes song_id.
     */
    public static AlbumInfo covert2AlbumInfo(VTunerStationItem vti) {
        AlbumInfo info = new AlbumInfo();
        info.album = vti.StationLocation;
        info.title = vti.StationName;
        info.album_id = 0;
        info.creator = "vTuner";
        info.artist = "vTuner";
        info.sourceType = "vTuner";
        info.albumArtURI = vti.LogoPl;
        String playUri;
        // The test runs on the raw URL, but the replacement runs on the decoded text, and
        // String.replace rewrites every occurrence of the parameter name.
        if (vti.StationUrl.contains("ex45v=&")) {
            playUri = VTunerTokerItem.getInstance().getEncryptedToken();
            // The URL first goes through XmlTextCodec.decode, then the current encrypted token is put after
            // "ex45v=". An empty token leaves the parameter empty.
            playUri = XmlTextCodec.decode(vti.StationUrl).replace("ex45v=",
                            "ex45v=" + playUri);
        } else {
            playUri = vti.StationUrl;
        }
        info.playUri = playUri;
        info.song_id = vti.StationId;
        return info;
    }

    public LPPlayItem covert2PlayItem() {
        VtuenrPlayItem vtuenrPlayItem = new VtuenrPlayItem();
        vtuenrPlayItem.setTrackName(StationName);
        vtuenrPlayItem.setTrackId(String.valueOf(StationId));
        String trackUrl = "";
        // An empty or null URL leaves trackUrl as "".
        if (!TextUtils.isEmpty(StationUrl)) {
            trackUrl = StationUrl;
            if (StationUrl.contains("ex45v=&")) {
                // For example, decoded text "s?id=7&ex45v=&f=1" with token "T" gives
                // "s?id=7&ex45v=T&f=1".
                trackUrl = XmlTextCodec.decode(StationUrl).replace("ex45v=",

                        "ex45v=" + VTunerTokerItem.getInstance().getEncryptedToken());
            }
        }
        vtuenrPlayItem.setStepType(1);
        vtuenrPlayItem.setTrackUrl(trackUrl);
        vtuenrPlayItem.setTrackImage(LogoPl);
        vtuenrPlayItem.setAlbumName(StationLocation);
        // The whole station, serialized by GsonUtils, is carried inside the play item.
        vtuenrPlayItem.setVtunerItemJson(GsonUtils.toJson2(this));

        return vtuenrPlayItem;
    }

}
