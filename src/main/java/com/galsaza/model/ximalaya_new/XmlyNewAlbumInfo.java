package com.galsaza.model.ximalaya_new;

import com.galsaza.model.AlbumInfo;

/**
 * A Ximalaya track as a play-list entry, with its play count and last update.
 */
public class XmlyNewAlbumInfo extends AlbumInfo {
}
