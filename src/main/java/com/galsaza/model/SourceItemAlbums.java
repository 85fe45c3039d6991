/*
 * Pairs a browse source with the album infos loaded from it; the no-argument constructor leaves
 * both null.
 */
package com.galsaza.model;

import java.util.List;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

public class SourceItemAlbums {
    public SourceItemBase sourceItem;
    public List<AlbumInfo> albumInfos;

    public SourceItemAlbums() {
    }

    public SourceItemAlbums(SourceItemBase sourceItem, List<AlbumInfo> albumInfos) {
        this.sourceItem = sourceItem;
        this.albumInfos = albumInfos;
    }

}
