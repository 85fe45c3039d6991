/*
 * Turns an iHeartRadio station search result into a playable LPPlayItem. The four public fields
 * are filled by the caller and default to empty strings.
 */
package com.galsaza.model.newiheartradio.model;

import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.utils.GsonUtils;
import com.galsaza.action.iheart.endpoints.ApiUrls;
import com.galsaza.action.lpmsdblib.bean.iheartradio.LPiHeartPlayItem;

public class SearchStationItem {
    public String trackId = "";
    public String trackName = "";
    public String trackArtist = "";
    public String trackImage = "";

    public LPPlayItem toPlayItem() {
        LPiHeartPlayItem item = new LPiHeartPlayItem();
        item.setTrackName(this.trackName);
        item.setTrackId(this.trackId);
        item.setTrackArtist(this.trackArtist);
        item.setTrackImage(this.trackImage);
        // The stream URL is the ApiUrls live-station template with the track id formatted into it.
        item.setTrackUrl(String.format(ApiUrls.getLiveStationUrl(), new Object[]{this.trackId}));
        // Tags the item with this class name and a JSON copy of this object.
        item.setItemRealName("SearchStationItem");
        item.setRealItemJson(GsonUtils.toJson2(this));
        return item;
    }
}
