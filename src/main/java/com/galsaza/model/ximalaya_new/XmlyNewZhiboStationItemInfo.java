package com.galsaza.model.ximalaya_new;

import com.galsaza.model.AlbumInfo;

/**
 * A Ximalaya live radio station (the Ximalaya JSON keys fill the fields of the same name).
 */
public class XmlyNewZhiboStationItemInfo extends XmlyNewBaseItem {
    public String radio_name = "";
    public int radio_play_count;
    public long updated_at;
    public String cover_url_large = "";
    public String program_name = "";
    public int id;
    public String kind = "";
    public String radio_desc = "";
    public int schedule_id;
    public String rate24_aac_url = "";
    public String rate64_aac_url = "";
    public String rate24_ts_url = "";
    public String rate64_ts_url = "";
    public String cover_url_small = "";
    public long created_at;

    /**
     * The station as a play-list entry: its name, current programme and cover, played from its
     * 64 kbit/s AAC stream (the 24 kbit/s one when there is no 64); null for no station or no stream.
     */
    public static AlbumInfo covert2AlbumInfo(XmlyNewZhiboStationItemInfo station) {
        if (station == null) {
            return null;
        }
        String url = station.rate64_aac_url;
        if (url == null || url.isEmpty()) {
            url = station.rate24_aac_url;
        }
        if (url == null || url.isEmpty()) {
            return null;
        }
        AlbumInfo info = new AlbumInfo();
        info.title = station.radio_name;
        info.album = station.program_name;
        info.artist = station.program_name;
        info.creator = station.program_name;
        info.albumArtURI = station.cover_url_large;
        info.playUri = url;
        info.song_id = station.id;
        info.sourceType = "Ximalaya";
        return info;
    }
}
