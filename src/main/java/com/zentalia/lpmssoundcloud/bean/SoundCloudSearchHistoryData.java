package com.zentalia.lpmssoundcloud.bean;

/**
 * An entry of the SoundCloud search history: the result the user opened, with the header of its
 * list, identified by the item's id.
 */
public class SoundCloudSearchHistoryData {

    private final String id;
    private final SoundCloudHeader header;
    private final SoundCloudPlayItem item;

    public SoundCloudSearchHistoryData(SoundCloudHeader header, SoundCloudPlayItem item) {
        this.header = header;
        this.item = item;
        this.id = item != null ? item.getTrackId() : null;
    }

    public String getId() {
        return id;
    }

    public SoundCloudHeader getHeader() {
        return header;
    }

    public SoundCloudPlayItem getItem() {
        return item;
    }
}
