/*
 * Wraps a display name and show type and converts them into a NapsterPlayItem that carries only
 * the name, step type 2 and the object's JSON.
 */
package com.galsaza.model.rhapsody;

import com.zentalia.lpmdpkit.utils.GsonUtils;
import com.galsaza.action.lpmsdblib.bean.napster.NapsterPlayItem;

public class MemberData {
    public int showType;
    public String name = "";

    public NapsterPlayItem covert2PlayItem() {
        NapsterPlayItem item = new NapsterPlayItem();
        item.setTrackName(name);
        item.setStepType(2);
        item.setItemRealName("MemberData");
        item.setRealItemJson(GsonUtils.toJson2(this));
        return item;
    }
}
