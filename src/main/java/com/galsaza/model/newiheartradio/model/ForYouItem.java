/*
 * Holds one recommendation item from iHeartRadio and turns it into an LPiHeartPlayItem whose
 * stream URL depends on whether type names an artist or a live station.
 */
package com.galsaza.model.newiheartradio.model;

import android.text.TextUtils;

import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.utils.GsonUtils;
import com.galsaza.action.iheart.endpoints.ApiUrls;
import com.galsaza.action.lpmsdblib.bean.iheartradio.LPiHeartPlayItem;

import java.util.Map;

public class ForYouItem {
    /** The station's stream URLs by kind (e.g. secure_hls_stream), as MuzoJsonParser fills them. */
    public java.util.Map<String, String> streams;
    public String itemId = "";
    public String title = "";
    public String artist = "";
    public String type = "";
    public String description = "";
    public String imageUrl = "";
    public Map<String, String> extras = null;
    public String subtitle = "";
    public String badge = "";


    public LPPlayItem toPlayItem() {
        LPiHeartPlayItem playItem = new LPiHeartPlayItem();
        playItem.setTrackName(this.title);
        playItem.setTrackArtist(this.artist);
        playItem.setTrackId(this.itemId);
        playItem.setTrackImage(this.imageUrl);
        // Matching is case-insensitive, with ARTIST tested before LIVE. A type of live_station
        // gets the live-station URL and is flagged as radio. An artist type gets an artist-station
        // URL from itemId and is not flagged. Any other type, or an empty one, leaves no URL.
        if (!TextUtils.isEmpty(this.type)) {
            if (this.type.toUpperCase().contains("ARTIST")) {
                playItem.setTrackUrl(String.format(ApiUrls.getCreateArtistStationUrl(), this.itemId));
            } else if (this.type.toUpperCase().contains("LIVE")) {
                playItem.setRadio(true);
                playItem.setTrackUrl(String.format(ApiUrls.getLiveStationUrl(), this.itemId));
            }
        }
        playItem.setItemRealName("ForYouItem");
        playItem.setRealItemJson(GsonUtils.toJson2(this));
        return playItem;
    }
}
