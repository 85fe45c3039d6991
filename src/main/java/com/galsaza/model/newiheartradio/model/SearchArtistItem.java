/*
 * Holds one artist search result and turns it into an LPiHeartPlayItem that starts an artist
 * station.
 */
package com.galsaza.model.newiheartradio.model;

import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.utils.GsonUtils;
import com.galsaza.action.iheart.endpoints.ApiUrls;
import com.galsaza.action.lpmsdblib.bean.iheartradio.LPiHeartPlayItem;

public class SearchArtistItem {
    public String artistId ="";
    public String title ="";
    public String imageUrl ="";

    /**
     * artistId serves as both the track id and the value in the artist-station URL template. No
     * artist name is set on the play item.
     */
    public LPPlayItem toPlayItem() {
        LPiHeartPlayItem playItem = new LPiHeartPlayItem();
        playItem.setTrackName(this.title);
        playItem.setTrackId(this.artistId);
        playItem.setTrackImage(this.imageUrl);
        playItem.setTrackUrl(String.format(ApiUrls.getCreateArtistStationUrl(), this.artistId));
        playItem.setItemRealName("SearchArtistItem");
        playItem.setRealItemJson(GsonUtils.toJson2(this));
        return playItem;
    }
}
