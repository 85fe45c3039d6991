/*
 * Holds one station from iHeartRadio station lists and turns it into an LPiHeartPlayItem whose URL
 * depends on whether type says live or featured.
 */
package com.galsaza.model.newiheartradio.model;

import android.text.TextUtils;

import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.utils.GsonUtils;
import com.galsaza.action.iheart.endpoints.ApiUrls;
import com.galsaza.action.lpmsdblib.bean.iheartradio.LPiHeartPlayItem;

public class IHeartRadioStation {
    // Fields the iHeartRadio JSON parser (MuzoJsonParser) fills, under the API's names.
    public String id = "";
    public String kind = "";
    public String link = "";
    public String name = "";
    public String stationGuid = "";
    public String description = "";
    public String title = "";
    public String type = "";
    public String imageUrl = "";
    public String stationId = "";


    public LPPlayItem toPlayItem() {
        LPiHeartPlayItem playItem = new LPiHeartPlayItem();
        playItem.setTrackName(this.title);
        playItem.setTrackId(this.stationId);
        playItem.setTrackImage(this.imageUrl);
        // Matching is on the lower-cased type, with live tested before featured, and each template
        // is filled with stationId alone. An empty or other type leaves no URL. Unlike
        // LiveRadioItem, the play item is not flagged as radio.
        if (!TextUtils.isEmpty(this.type)) {
            if (type.toLowerCase().contains("live")) {
                playItem.setTrackUrl(String.format(ApiUrls.getLiveStationUrl(), this.stationId));
            } else if (type.toLowerCase().contains("featured")) {
                playItem.setTrackUrl(String.format(ApiUrls.getFeaturedStationUrl(), this.stationId));
            }
        }
        playItem.setItemRealName("IHeartRadioStation");
        playItem.setRealItemJson(GsonUtils.toJson2(this));
        return playItem;
    }
}
