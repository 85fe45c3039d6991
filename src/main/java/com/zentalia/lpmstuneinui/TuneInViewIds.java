package com.zentalia.lpmstuneinui;

import com.galsaza.Stream.R;

/** Resource ids of this module's screens, by the names its code uses. */
public final class TuneInViewIds {
    private TuneInViewIds() {
    }

    public static final int detailArrow = R.id.detailArrow;
    public static final int detailCollapsedText = R.id.detailCollapsedText;
    public static final int detailDescription = R.id.detailDescription;
    public static final int detailDuration = R.id.detailDuration;
    public static final int detailExpanded = R.id.detailExpanded;
    public static final int detailPlay = R.id.detailPlay;
    public static final int detailStartTime = R.id.detailStartTime;
    public static final int detailTitle = R.id.detailTitle;
    public static final int detailToggle = R.id.detailToggle;
    public static final int headerTitle = R.id.headerTitle;
    public static final int imageTrackCover = R.id.imageTrackCover;
    public static final int imageTrackDetails = R.id.imageTrackDetails;
    public static final int imageTrackIcon = R.id.imageTrackIcon;
    public static final int imageTrackPlay = R.id.imageTrackPlay;
    public static final int imageTrackSubtitle = R.id.imageTrackSubtitle;
    public static final int imageTrackTextContainer = R.id.imageTrackTextContainer;
    public static final int imageTrackTitle = R.id.imageTrackTitle;
    public static final int menuItemDivider = R.id.menuItemDivider;
    public static final int menuItemIcon = R.id.menuItemIcon;
    public static final int menuItemRoot = R.id.menuItemRoot;
    public static final int menuItemText = R.id.menuItemText;
    public static final int radioBrowse = R.id.radioBrowse;
    public static final int radioCustom = R.id.radioCustom;
    public static final int radioFavorite = R.id.radioFavorite;
    public static final int radioHome = R.id.radioHome;
    public static final int radioSetting = R.id.radioSetting;
    public static final int revealHeader = R.id.revealHeader;
    public static final int revealList = R.id.revealList;
    public static final int revealLock = R.id.revealLock;
    public static final int revealMore = R.id.revealMore;
    public static final int revealTitle = R.id.revealTitle;
    public static final int trackCover = R.id.trackCover;
    public static final int trackInfoButton = R.id.trackInfoButton;
    public static final int trackTitle = R.id.trackTitle;
}
