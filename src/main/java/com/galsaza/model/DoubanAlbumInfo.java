/*
 * Adds song, station and like fields to the album info, and toString prints only these three.
 */
package com.galsaza.model;

public class DoubanAlbumInfo extends AlbumInfo {
    public String SongID = "";
    public String StationID = "";
    public String Songlike = "";

    @Override
    public String toString() {
        return "DoubanAlbumInfo [SongID=" + SongID + ", StationID=" + StationID + ", Songlike=" + Songlike + "]";
    }

}
