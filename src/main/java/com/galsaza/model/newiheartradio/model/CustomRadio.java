/*
 * Holds one custom-radio entry parsed from iHeartRadio JSON and turns it into an LPiHeartPlayItem
 * for playback; IHeartRadioAlbumInfo.convert(CustomRadio) also takes it and passes it to
 * PlaylistBuilder.
 */
package com.galsaza.model.newiheartradio.model;

import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.utils.GsonUtils;
import com.galsaza.action.iheart.endpoints.ApiUrls;
import com.galsaza.action.lpmsdblib.bean.iheartradio.LPiHeartPlayItem;

public class CustomRadio {
    // Fields the iHeartRadio JSON parser (MuzoJsonParser) fills, under the API's names.
    public String contentId = "";
    public String id = "";
    public String label = "";
    public String subType = "";
    public String type = "";
    public String itemId = "";
    public String title = "";
    public String album = "";
    public String tag = "";
    public String imageUrl = "";
    public String artist = "";


    /**
     * itemId serves as both the track id and the value in the artist-station URL template.
     * imageUrl is not copied to the play item; IHeartRadioAlbumInfo.convert uses it as album art
     * instead. The whole object is stored as JSON in the real-item field.
     */
    public LPPlayItem toPlayItem() {
        LPiHeartPlayItem playItem = new LPiHeartPlayItem();
        playItem.setTrackName(this.title);
        playItem.setTrackArtist(this.artist);
        playItem.setTrackId(this.itemId);
        playItem.setTrackUrl(String.format(ApiUrls.getCreateArtistStationUrl(), this.itemId));
        playItem.setItemRealName("CustomRadio");
        playItem.setRealItemJson(GsonUtils.toJson2(this));
        return playItem;
    }
}
