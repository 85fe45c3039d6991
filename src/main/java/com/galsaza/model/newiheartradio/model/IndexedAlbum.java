/*
 * Pairs an AlbumInfo with an int index and count. The single constructor sets all three, so the -1
 * default for index never survives construction.
 */
package com.galsaza.model.newiheartradio.model;

import com.galsaza.model.AlbumInfo;

public class IndexedAlbum {
    public int index = -1;
    public int count = 0;
    public AlbumInfo albumInfo;


    public IndexedAlbum(int index, AlbumInfo albumInfo, int count) {
        this.index = index;
        this.albumInfo = albumInfo;
        this.count = count;
    }
}
