/*
 * Holds a station record and converts it into a NapsterPlayItem with item type 4. Unlike the other
 * models, it also sets a track URL that points at the station's tracks.
 */
package com.galsaza.model.rhapsody;

import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.utils.GsonUtils;
import com.galsaza.action.rhapsody.ApiUrls;
import com.galsaza.action.lpmsdblib.bean.napster.NapsterPlayItem;

public class Station {
    public String id = "";
    public String name = "";
    public String type = "";
    public String artists = "";
    public String summary = "";
    public String description = "";
    public Images images;

    /**
     * Uses step type 1 where the other models use 2, and leaves the image unset when images is
     * null.
     */
    public LPPlayItem covert2PlayItem() {
        NapsterPlayItem item = new NapsterPlayItem();
        item.setTrackName(name);
        item.setTrackId(String.valueOf(id));
        item.setTrackArtist(artists);
        if (images != null) {
            item.setTrackImage(images.large);
        }
        item.setStepType(1);
        item.setItemType(4);
        // Fills the first format slot of the station-tracks URL with the id; with the default
        // empty id that slot is empty.
        item.setTrackUrl(String.format(ApiUrls.getStationTracksUrl(),id));
        item.setItemRealName("Station");
        item.setRealItemJson(GsonUtils.toJson2(this));
        return item;
    }
}
