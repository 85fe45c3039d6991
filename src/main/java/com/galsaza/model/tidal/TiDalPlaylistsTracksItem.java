package com.galsaza.model.tidal;

/**
 * A Tidal playlist: the Tidal item fields plus the playlist's own (the Tidal JSON keys fill the
 * fields of the same name; "type" fills mtype).
 */
public class TiDalPlaylistsTracksItem extends TiDalTracksBaseItem {
    public String uuid = "";
    public String lastUpdated = "";
    public String mtype = "";
    public boolean publicPlaylist;
}
