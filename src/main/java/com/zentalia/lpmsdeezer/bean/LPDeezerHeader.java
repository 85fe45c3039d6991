/*
 * Extends LPPlayHeader with a playlist-add flag, a mix flag, a next value, option and fast-play
 * item lists, and a father item, all plain fields. cloneHeader returns a separate copy built by a
 * GsonUtils JSON round trip.
 */
package com.zentalia.lpmsdeezer.bean;

import com.zentalia.lpmdpkit.bean.LPPlayHeader;
import com.zentalia.lpmdpkit.utils.GsonUtils;

import java.util.List;

public class LPDeezerHeader extends LPPlayHeader {

    private boolean isAddToPlaylist;
    private boolean isMix;
    private String next;
    private List<LPDeezerPlayItem> options;
    private List<LPDeezerPlayItem> fastPlayItems;
    private LPDeezerPlayItem fatherItem;


    // Deep copy through a JSON round trip; falls back to this instance on failure
    public LPDeezerHeader cloneHeader() {
        LPDeezerHeader lpDeezerHeader = GsonUtils.fromJson(GsonUtils.toJson2(this), LPDeezerHeader.class);
        if (lpDeezerHeader != null) {
            return lpDeezerHeader;
        }
        // If deserialization yields null, this same instance is returned, so a caller that mutates
        // the result then mutates this header too.
        return this;
    }

    public List<LPDeezerPlayItem> getFastPlayItems() {
        return this.fastPlayItems;
    }

    public LPDeezerPlayItem getFatherItem() {
        return this.fatherItem;
    }

    public String getNext() {
        return this.next;
    }

    public List<LPDeezerPlayItem> getOptions() {
        return this.options;
    }

    public boolean isAddToPlaylist() {
        return this.isAddToPlaylist;
    }

    /**
     * This is a stored flag set through setMix, unlike LPDeezerPlayItem.isMix, which derives its
     * answer from tags.
     */
    public boolean isMix() {
        return this.isMix;
    }

    public void setAddToPlaylist(boolean isAddToPlaylist) {
        this.isAddToPlaylist = isAddToPlaylist;
    }

    public void setFastPlayItems(List<LPDeezerPlayItem> fastPlayItems) {
        this.fastPlayItems = fastPlayItems;
    }

    public void setFatherItem(LPDeezerPlayItem fatherItem) {
        this.fatherItem = fatherItem;
    }

    public void setMix(boolean isMix) {
        this.isMix = isMix;
    }

    public void setNext(String next) {
        this.next = next;
    }

    public void setOptions(List<LPDeezerPlayItem> options) {
        this.options = options;
    }
}
