/*
 * Holds an artist record and converts it into a NapsterPlayItem with item type 3. The item gets a
 * cover image URL built from the artist id and carries the artist's own JSON.
 */
package com.galsaza.model.rhapsody;

import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.utils.GsonUtils;
import com.galsaza.action.lpmsdblib.bean.napster.NapsterPlayItem;

public class Artist {
    public String id;
    public String name;
    public Genre genre;

    /**
     * The artist's name and id go into the track name and track id fields; no artist fields are
     * set on the item.
     */
    public LPPlayItem covert2PlayItem() {
        NapsterPlayItem item = new NapsterPlayItem();
        item.setTrackName(name);
        item.setTrackId(String.valueOf(id));
        item.setItemType(3);
        item.setStepType(2);
        item.setTrackImage(String.format("https://api.napster.com/imageserver/v2/artists/%s/images/500x500.png?montage=1x1",id));
        item.setItemRealName("Artist");
        item.setRealItemJson(GsonUtils.toJson2(this));
        return item;
    }
}
