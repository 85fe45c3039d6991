/*
 * Play item for IxsaVex tracks that adds a description, a path, and favourite, play-item and
 * hide-more flags to LPPlayItem; IxsaVexPlayList fills these for each track it maps. clone copies
 * through a JSON round trip and falls back to this same object when parsing yields null.
 */
package com.zentalia.lpmssoundmachine.bean;

import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.utils.GsonUtils;

public class IxsaVexPlayItem extends LPPlayItem {

    private String description;
    /**
     * IxsaVexPlayList sets this to the list path joined to the track id with exactly one slash,
     * and leaves it null when no path is given.
     */
    private String path;
    private boolean favorite;
    private boolean isPlayItem;
    private boolean hideMore;

    public String getDescription() {
        return description;
    }

    public String getPath() {
        return path;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public boolean isHideMore() {
        return hideMore;
    }

    public boolean isPlayItem() {
        return isPlayItem;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public void setHideMore(boolean hideMore) {
        this.hideMore = hideMore;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPlayItem(boolean playItem) {
        isPlayItem = playItem;
    }

    /**
     * Always 1 for this type, whatever its field values are.
     */
    @Override
    public int getStepType() {
        return 1;
    }



    @Override
    public IxsaVexPlayItem clone() {
        String s = GsonUtils.toJson2(this);
        IxsaVexPlayItem item = GsonUtils.fromJson(s, IxsaVexPlayItem.class);
        // If fromJson gives null the caller gets this instance back, so the result can share state
        // with the original.
        if (item == null) {
            item = this;
        }
        return item;
    }
}
