/*
 * Holds one podcast episode parsed from iHeartRadio JSON and converts it into an LPiHeartPlayItem
 * keyed on itemId.
 */
package com.galsaza.model.newiheartradio.model;

import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.utils.GsonUtils;
import com.galsaza.action.iheart.endpoints.ApiUrls;
import com.galsaza.action.lpmsdblib.bean.iheartradio.LPiHeartPlayItem;

public class Episode {
    // Fields the iHeartRadio JSON parser (MuzoJsonParser) fills, under the API's names.
    public String podcastId = "";
    public String podcastSlug = "";
    public String subTitle = "";
    public String itemId = "";
    public String artistId = "";
    public String artist = "";
    public String title = "";
    public String showName = "";
    public int episodeIndex = 0;
    public String description = "";


    /**
     * Fills the podcast-episode URL template with itemId, which also becomes the track id.
     * podcastId, podcastSlug, showName, episodeIndex and description reach the play item only
     * inside the JSON copy of this object.
     */
    public LPPlayItem toPlayItem() {
        LPiHeartPlayItem playItem = new LPiHeartPlayItem();
        playItem.setTrackName(this.title);
        playItem.setTrackArtist(this.artist);
        playItem.setArtistId(this.artistId);
        playItem.setTrackId(this.itemId);
        playItem.setTrackUrl(String.format(ApiUrls.getPodcastEpisodeUrl(), this.itemId));
        playItem.setItemRealName("Episode");
        playItem.setRealItemJson(GsonUtils.toJson2(this));
        return playItem;
    }

}
