/*
 * Extends the generic play item with the fields the browse, favorite and video lists set: a nested
 * category list for row items, channel ids for category items, and flags for local and selected
 * videos. isPremium combines this item's null-free flag with the signed-in user's license state.
 */
package com.zentalia.lpmscalmradio.bean;

import com.elmetec.manager.ElmeTecAccountHelper;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;

import java.util.List;

/**
 * Play item for ElmeTec browse, category, favorite and video lists. It carries the extra flags
 * those lists need.
 */
public class ElmeTecPlayItem extends LPPlayItem {

    private String description;
    /**
     * Nested list of category items attached to a row item; null on items that have none.
     */
    private LPPlayMusicList categories;
    private List<Integer> channels;

    private boolean isCategoryItem;//是否是分类列表的item
    private boolean isFavoriteItem;//是否是收藏列表的item
    /**
     * Read only by isPremium; false until setNullFree(true) is called.
     */
    private boolean isNullFree;

    private boolean isLocalVideo;
    private boolean isSelectedVideo;

    public LPPlayMusicList getCategories() {
        return categories;
    }

    public List<Integer> getChannels() {
        return channels;
    }

    public String getDescription() {
        return description;
    }

    public boolean isCategoryItem() {
        return isCategoryItem;
    }

    public boolean isFavoriteItem() {
        return isFavoriteItem;
    }

    public boolean isLocalVideo() {
        return isLocalVideo;
    }

    /**
     * True only when user info exists, that user is free and setNullFree(true) was called; with no
     * user info it returns false. Example: license_count 0 with the flag set gives true, while
     * license_count 1 gives false.
     */
    public boolean isPremium() {
        ElmeTecUserInfo userInfo = ElmeTecAccountHelper.getUserInfo();
        if (userInfo != null) {
            return userInfo.isFree() && isNullFree;
        }
        return false;
    }

    public boolean isSelectedVideo() {
        return isSelectedVideo;
    }

    public void setCategories(LPPlayMusicList categories) {
        this.categories = categories;
    }

    public void setCategoryItem(boolean categoryItem) {
        isCategoryItem = categoryItem;
    }

    public void setChannels(List<Integer> channels) {
        this.channels = channels;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFavoriteItem(boolean favoriteItem) {
        isFavoriteItem = favoriteItem;
    }

    public void setLocalVideo(boolean localVideo) {
        isLocalVideo = localVideo;
    }

    public void setNullFree(boolean nullFree) {
        isNullFree = nullFree;
    }

    public void setSelectedVideo(boolean selectedVideo) {
        isSelectedVideo = selectedVideo;
    }
}
