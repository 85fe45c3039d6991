package com.galsaza.view.pagesmsccontent.mymusic.usb;

import com.galsaza.model.AlbumInfo;

import java.io.Serializable;

/**
 * An entry of a USB disk listing: a track (isMedia, with its albumInfo) or a folder with the
 * number of tracks under it. level is the folder depth (1 at the root) and rootPath the folder
 * path the entry lies in, or is, ending in the separator.
 */
public class USBDiskContentItem implements Serializable {
    public int level;
    public String name = "";
    public boolean isMedia;
    public int number;
    public String rootPath = "";
    public AlbumInfo albumInfo = new AlbumInfo();
}
