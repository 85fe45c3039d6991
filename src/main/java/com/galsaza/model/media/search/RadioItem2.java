/*
 * Search-result model for a radio station, adding name, id, URL, genre, listeners and location.
 */
package com.galsaza.model.media.search;

public class RadioItem2 extends BaseMediaItem {
    public String stationName = "";
    public long stationId = 0;
    public String stationUrl = "";
    public String genre = "";
    public long listeners = 0;
    public String location = "";
}
