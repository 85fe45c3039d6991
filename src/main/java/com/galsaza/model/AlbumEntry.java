/*
 * Holds an album name and item count, plus an optional AlbumInfo that stays null until
 * setAlbumInfo assigns one.
 */
package com.galsaza.model;

public class AlbumEntry {
    public String name = null;
    public int count = 0;
    private AlbumInfo albumInfo = null;

    public AlbumEntry(String n, int c) {
        name = n;
        count = c;
    }

    public AlbumInfo getAlbumInfo() {
        return albumInfo;
    }

    public void setAlbumInfo(AlbumInfo muObj) {

        albumInfo = muObj;
    }

}
