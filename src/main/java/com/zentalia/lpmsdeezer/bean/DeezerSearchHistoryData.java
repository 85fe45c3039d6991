/*
 * Pairs a result header with one item for search history, taking the item's track id as its id,
 * which stays null when the item is null.
 */
package com.zentalia.lpmsdeezer.bean;

public class DeezerSearchHistoryData {
    private LPDeezerHeader header;
    private LPDeezerPlayItem item;
    private String id;

    public DeezerSearchHistoryData(LPDeezerHeader header, LPDeezerPlayItem item) {
        this.header = header;
        this.item = item;
        if(item != null) {
            id = item.getTrackId();
        }
    }

    public LPDeezerHeader getHeader() {
        return header;
    }

    public LPDeezerPlayItem getItem() {
        return item;
    }

    public String getId() {
        return id;
    }
}
