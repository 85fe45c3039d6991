package com.zentalia.lpmdpkit.bean;

import java.io.Serializable;

/**
 * One entry of a music service's list (track, album, artist, playlist …). The item type says which
 * of these it is; the step type says whether tapping it plays (1) or opens a deeper list (2).
 * Field names are the JSON keys the list is sent and stored under.
 */
public class LPPlayItem implements Serializable {
    private String trackId;
    private String trackName;
    private String trackArtist;
    private String artistId;
    private String albumName;
    private String albumId;
    private String trackImage;
    private String trackUrl;
    private long trackDuration;
    private int itemType;
    private int stepType;
    private String createTime;
    private int trackSize;

    public String getAlbumId() {
        return albumId;
    }

    public String getAlbumName() {
        return albumName;
    }

    public String getArtistId() {
        return artistId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getItemType() {
        return itemType;
    }

    public int getStepType() {
        return stepType;
    }

    public String getTrackArtist() {
        return trackArtist;
    }

    public long getTrackDuration() {
        return trackDuration;
    }

    public int getTrackSize() {
        return trackSize;
    }

    public void setTrackSize(int trackSize) {
        this.trackSize = trackSize;
    }

    public String getTrackId() {
        return trackId;
    }

    public String getTrackImage() {
        return trackImage;
    }

    public String getTrackName() {
        return trackName;
    }

    public String getTrackUrl() {
        return trackUrl;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public void setArtistId(String artistId) {
        this.artistId = artistId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setStepType(int stepType) {
        this.stepType = stepType;
    }

    public void setTrackArtist(String trackArtist) {
        this.trackArtist = trackArtist;
    }

    public void setTrackDuration(long trackDuration) {
        this.trackDuration = trackDuration;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }

    public void setTrackImage(String trackImage) {
        this.trackImage = trackImage;
    }

    public void setTrackName(String trackName) {
        this.trackName = trackName;
    }

    public void setTrackUrl(String trackUrl) {
        this.trackUrl = trackUrl;
    }
}
