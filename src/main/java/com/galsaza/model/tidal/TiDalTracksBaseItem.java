package com.galsaza.model.tidal;

import com.galsaza.model.AlbumInfo;

/**
 * A Tidal track or album: the track fields of {@link AlbumInfo} plus the album details the Tidal
 * service sends (its JSON keys fill the fields of the same name).
 */
public class TiDalTracksBaseItem extends AlbumInfo {
    public String cover = "";
    public String url = "";
    public String copyright = "";
    public String version = "";
    public String releaseDate = "";
    public String streamStartDate = "";
    public String typeAlbum = "";
    public String typeArtist = "";
    public int popularity;
    public int volumeNumber;
    public boolean allowStreaming;
    public boolean premiumStreamingOnly;
    public boolean streamReady;
    /** The row that offers to create a new playlist rather than a track. */
    public boolean bCreateNewPlaylist;

    /** A copy of the entry as a Tidal item (its Tidal fields copied too when it is one). */
    public static TiDalTracksBaseItem covert2TracksBaseItem(AlbumInfo info) {
        TiDalTracksBaseItem item = new TiDalTracksBaseItem();
        if (info == null) {
            return item;
        }
        item.parse(info);
        if (info instanceof TiDalTracksBaseItem) {
            TiDalTracksBaseItem t = (TiDalTracksBaseItem) info;
            item.cover = t.cover;
            item.url = t.url;
            item.copyright = t.copyright;
            item.version = t.version;
            item.releaseDate = t.releaseDate;
            item.streamStartDate = t.streamStartDate;
            item.typeAlbum = t.typeAlbum;
            item.typeArtist = t.typeArtist;
            item.popularity = t.popularity;
            item.volumeNumber = t.volumeNumber;
            item.allowStreaming = t.allowStreaming;
            item.premiumStreamingOnly = t.premiumStreamingOnly;
            item.streamReady = t.streamReady;
            item.bCreateNewPlaylist = t.bCreateNewPlaylist;
        }
        return item;
    }

    /** A plain {@link AlbumInfo} copy of the track. */
    public static AlbumInfo covert2AlbumInfo(TiDalTracksBaseItem item) {
        AlbumInfo info = new AlbumInfo();
        info.parse(item);
        return info;
    }
}
