/*
 * Search-result model for a playlist: id, track total, owner, update time.
 */
package com.galsaza.model.media.search;

public class PlaylistItem extends BaseMediaItem {
    public String playlistId = "";
    public long trackTotal = 0;
    public String owner = "";
    public long updateTime = 0;
}
