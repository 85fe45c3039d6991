/*
 * Holds one podcast search result and turns it into an LPiHeartPlayItem identified by showId.
 */
package com.galsaza.model.newiheartradio.model;

import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.utils.GsonUtils;
import com.galsaza.action.lpmsdblib.bean.iheartradio.LPiHeartPlayItem;

public class SearchPodcastItem {
    // Fields the iHeartRadio JSON parser (MuzoJsonParser) fills, under the API's names.
    public String subtitle = "";
    public String showId ="";
    public String title ="";
    public String artist ="";
    public String imageUrl ="";


    /**
     * Unlike the other search items, this sets no track URL; IHeartRadioAlbumInfo.convert builds
     * the podcast-episode URL from showId instead. subtitle travels only in the JSON copy.
     */
    public LPPlayItem toPlayItem() {
        LPiHeartPlayItem playItem = new LPiHeartPlayItem();
        playItem.setTrackName(this.title);
        playItem.setTrackId(this.showId);
        playItem.setTrackArtist(this.artist);
        playItem.setTrackImage(this.imageUrl);
        playItem.setItemRealName("SearchPodcastItem");
        playItem.setRealItemJson(GsonUtils.toJson2(this));
        return playItem;
    }
}
