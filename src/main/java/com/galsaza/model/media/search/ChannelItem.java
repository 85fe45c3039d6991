/*
 * Search-result model for a channel, adding name, number, URLs, logo, genre and time fields.
 */
package com.galsaza.model.media.search;

public class ChannelItem extends BaseMediaItem {

    public String channelName = "";
    public long channelId = 0;
    public long channelNumber = 0;
    public String channelUrl = "";
    public String channelLogo = "";
    public String channelGenre = "";
    public long channelTime = 0;
}
