package com.app.amazonui;

import com.galsaza.Stream.R;

/** Resource ids of this module's screens, by the names its code uses. */
public final class ViewIds {
    private ViewIds() {
    }

    public static final int arrow = R.id.arrow;
    public static final int atmosBadge = R.id.atmosBadge;
    public static final int clearHistory = R.id.clearHistory;
    public static final int cover = R.id.cover;
    public static final int deleteIcon = R.id.deleteIcon;
    public static final int hdBadge = R.id.hdBadge;
    public static final int itemRoot = R.id.itemRoot;
    public static final int play = R.id.play;
    public static final int searchKey = R.id.searchKey;
    public static final int subtitle = R.id.subtitle;
    public static final int title = R.id.title;
    public static final int uhdBadge = R.id.uhdBadge;
}
