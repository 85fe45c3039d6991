package com.galsaza.action.lpmsdblib.bean.napster;

import com.zentalia.lpmdpkit.bean.LPPlayHeader;

/**
 * Napster (Rhapsody) header: the generic fields plus the item the list was opened from.
 */
public class NapsterPlayHeader extends LPPlayHeader {

    private NapsterPlayItem fatherPlayItem;

    public NapsterPlayItem getFatherPlayItem() {
        return fatherPlayItem;
    }

    public void setFatherPlayItem(NapsterPlayItem fatherPlayItem) {
        this.fatherPlayItem = fatherPlayItem;
    }
}
