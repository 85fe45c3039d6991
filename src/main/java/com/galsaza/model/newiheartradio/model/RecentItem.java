/*
 * Holds one recently played iHeartRadio item. getPlayId feeds PlayableItem2.isCurrentStation and
 * toPlayItem builds the playback item, but they branch on different fields: type and playType.
 */
package com.galsaza.model.newiheartradio.model;

import android.text.TextUtils;

import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.utils.GsonUtils;
import com.galsaza.action.iheart.endpoints.ApiUrls;
import com.galsaza.action.lpmsdblib.bean.iheartradio.LPiHeartPlayItem;

public class RecentItem extends PlayableItem2 {
    // Fields the iHeartRadio JSON parser (MuzoJsonParser) fills, under the API's names.
    public String id = "";
    public String radioType = "";
    public String seedId = "";
    public String stationId ="";
    public String title ="";
    public String type ="";
    public String contentId ="";
    public String playType ="";
    public String imageUrl ="";
    public String artist ="";
    public String subtitle ="";
    public boolean playable =  false;

    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    protected String getPlayId() {
        // Matching is case-insensitive. Any type containing LIVE answers with stationId; every
        // other type, including an empty one, answers with contentId.
        if (this.type.toUpperCase().contains("LIVE")) {
            return this.stationId;
        } else {
            return this.contentId;
        }
    }


    public LPPlayItem toPlayItem() {
        LPiHeartPlayItem playItem = new LPiHeartPlayItem();
        playItem.setTrackName(this.title);
        playItem.setTrackArtist(this.artist);
        playItem.setTrackImage(this.imageUrl);
        // Keyed on playType, matched case-sensitively, with LR tested before CR. LR gives a
        // live-station URL and track id from stationId. CR flags the item as radio and builds an
        // artist-station URL from contentId, whatever type says. Any other or empty playType
        // leaves the track id and URL unset.
        if (!TextUtils.isEmpty(this.playType)) {
            if (this.playType.contains("LR")) {
                playItem.setTrackId(this.stationId);
                playItem.setTrackUrl(String.format(ApiUrls.getLiveStationUrl(), this.stationId));
            } else if (playType.contains("CR")) {
                playItem.setRadio(true);
                playItem.setTrackId(this.contentId);
                playItem.setTrackUrl(String.format(ApiUrls.getCreateArtistStationUrl(), this.contentId));
            }
            
        }
        playItem.setItemRealName("RecentItem");
        playItem.setRealItemJson(GsonUtils.toJson2(this));
        return playItem;
    }
}
