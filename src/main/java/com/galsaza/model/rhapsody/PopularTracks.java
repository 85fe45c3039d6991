/*
 * Wraps a tag and converts it into a NapsterPlayItem with the fixed title "Popular Tracks". The
 * tag reaches the item only through the embedded JSON.
 */
package com.galsaza.model.rhapsody;

import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.utils.GsonUtils;
import com.galsaza.action.lpmsdblib.bean.napster.NapsterPlayItem;

public class PopularTracks {
    public Tag tag;

    public LPPlayItem covert2PlayItem() {
        NapsterPlayItem item = new NapsterPlayItem();
        item.setTrackName("Popular Tracks");
        item.setStepType(2);
        item.setItemRealName("PopularTracks");
        item.setRealItemJson(GsonUtils.toJson2(this));
        return item;
    }
}
