package com.zentalia.lpmdpkit.bean;

import java.io.Serializable;

/**
 * The head of a play list: its title, id and type, where it comes from (media source and type), the
 * address its items were fetched from and paging details. Field names are the JSON keys the list is
 * sent and stored under.
 */
public class LPPlayHeader implements Serializable {
    private String headId;
    private String headTitle;
    private int headType;
    private String mediaSource;
    private String mediaType;
    private String searchUrl;
    private String imageUrl;
    private String totalTracks;
    private int perPage;
    private String quality;
    private String creator;
    private int itemType;

    public String getHeadId() {
        return headId;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getHeadTitle() {
        return headTitle;
    }

    public int getHeadType() {
        return headType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getItemType() {
        return itemType;
    }

    public String getMediaSource() {
        return mediaSource;
    }

    public String getMediaType() {
        return mediaType;
    }

    public int getPerPage() {
        return perPage;
    }

    public String getQuality() {
        return quality;
    }

    public String getSearchUrl() {
        return searchUrl;
    }

    public String getTotalTracks() {
        return totalTracks;
    }

    public void setHeadId(String headId) {
        this.headId = headId;
    }

    public void setHeadTitle(String headTitle) {
        this.headTitle = headTitle;
    }

    public void setHeadType(int headType) {
        this.headType = headType;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setMediaSource(String mediaSource) {
        this.mediaSource = mediaSource;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public void setPerPage(int perPage) {
        this.perPage = perPage;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public void setSearchUrl(String searchUrl) {
        this.searchUrl = searchUrl;
    }

    public void setTotalTracks(String totalTracks) {
        this.totalTracks = totalTracks;
    }
}
