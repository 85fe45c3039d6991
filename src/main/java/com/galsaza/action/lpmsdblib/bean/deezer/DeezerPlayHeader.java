package com.galsaza.action.lpmsdblib.bean.deezer;

import com.zentalia.lpmdpkit.bean.LPPlayHeader;

/**
 * Deezer header: the generic fields plus the item the list was opened from and the next-page
 * link of the Deezer pagination.
 */
public class DeezerPlayHeader extends LPPlayHeader {

    private DeezerPlayItem fatherPlayItem;
    private String next;

    public DeezerPlayItem getFatherPlayItem() {
        return fatherPlayItem;
    }

    public String getNext() {
        return next;
    }

    public void setFatherPlayItem(DeezerPlayItem fatherPlayItem) {
        this.fatherPlayItem = fatherPlayItem;
    }

    public void setNext(String next) {
        this.next = next;
    }
}
