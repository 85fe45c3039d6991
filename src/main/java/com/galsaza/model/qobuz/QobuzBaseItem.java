/*
 * Base type for Qobuz items that supplies do-nothing defaults: an empty image URL, an empty
 * LPPlayItem, false for streamable and displayable, and null from convertAlbums. Subclasses
 * override what they support.
 */
package com.galsaza.model.qobuz;

import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.galsaza.Stream.R;
import com.galsaza.model.AlbumInfo;

public class QobuzBaseItem extends AlbumInfo {
    public static int defaultIconID = R.drawable.global_images;
    public int realPosition;

    public String getImageUrl() {
        return "";
    }

    @Override
    public LPPlayItem covert2PlayItem() {
        return new LPPlayItem();
    }

    public boolean streamable() {
        return false;
    }

    public boolean displayable() {
        return false;
    }

    public AlbumInfo convertAlbums(QobuzBaseItem qb) {
        return null;
    }
}
