package com.music.primemusic;

import com.galsaza.Stream.R;

/** Resource ids of this module's screens, by the names its code uses. */
public final class ViewIds {
    private ViewIds() {
    }

    public static final int buyContainer = R.id.buyContainer;
    public static final int deleteIcon = R.id.deleteIcon;
    public static final int explicitBadge = R.id.explicitBadge;
    public static final int historyItemContainer = R.id.historyItemContainer;
    public static final int nodeClickArea = R.id.nodeClickArea;
    public static final int nodeCover = R.id.nodeCover;
    public static final int nodeIcon = R.id.nodeIcon;
    public static final int nodeSubtitle = R.id.nodeSubtitle;
    public static final int nodeTitle = R.id.nodeTitle;
    public static final int searchIcon = R.id.searchIcon;
    public static final int searchKey = R.id.searchKey;
}
