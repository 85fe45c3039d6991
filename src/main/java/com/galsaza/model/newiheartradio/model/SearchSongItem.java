/*
 * Holds one song search result and turns it into an LPiHeartPlayItem that starts a station seeded
 * by the track.
 */
package com.galsaza.model.newiheartradio.model;

import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.utils.GsonUtils;
import com.galsaza.action.iheart.endpoints.ApiUrls;
import com.galsaza.action.lpmsdblib.bean.iheartradio.LPiHeartPlayItem;

public class SearchSongItem {
    public String artistId ="";
    public String trackId ="";
    public String title ="";
    public String artist ="";
    public String imageUrl ="";

    /**
     * trackId fills both the track id and the track-station URL template. artistId is passed along
     * separately, so the play item also keeps the song's artist id.
     */
    public LPPlayItem toPlayItem() {
        LPiHeartPlayItem playItem = new LPiHeartPlayItem();
        playItem.setTrackName(this.title);
        playItem.setTrackId(this.trackId);
        playItem.setTrackArtist(this.artist);
        playItem.setTrackImage(this.imageUrl);
        playItem.setArtistId(this.artistId);
        playItem.setTrackUrl(String.format(ApiUrls.getCreateTrackStationUrl(), this.trackId));
        playItem.setItemRealName("SearchSongItem");
        playItem.setRealItemJson(GsonUtils.toJson2(this));
        return playItem;
    }
}
