/*
 * Holds one live station entry and turns it into a radio-flagged LPiHeartPlayItem pointing at the
 * live-station URL.
 */
package com.galsaza.model.newiheartradio.model;

import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.utils.GsonUtils;
import com.galsaza.action.iheart.endpoints.ApiUrls;
import com.galsaza.action.lpmsdblib.bean.iheartradio.LPiHeartPlayItem;

public class LiveRadioItem {
    // Fields the iHeartRadio JSON parser (MuzoJsonParser) fills besides the station ones.
    public String description = "";
    public String responseType = "";
    public String stationId = "";
    public String title = "";
    public String subtitle = "";
    public String artist = "";
    public String imageUrl = "";

    /**
     * stationId serves as both the track id and the URL value, with no type check. responseType,
     * subtitle, description and artist are not copied, so they reach the play item only inside the
     * JSON copy.
     */
    public LPPlayItem toPlayItem() {
        LPiHeartPlayItem playItem = new LPiHeartPlayItem();
        playItem.setTrackName(this.title);
        playItem.setTrackId(this.stationId);
        playItem.setTrackImage(this.imageUrl);
        playItem.setRadio(true);
        playItem.setTrackUrl(String.format(ApiUrls.getLiveStationUrl(), this.stationId));
        playItem.setItemRealName("LiveRadio");
        playItem.setRealItemJson(GsonUtils.toJson2(this));
        return playItem;
    }
}
