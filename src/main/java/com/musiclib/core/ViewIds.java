package com.musiclib.core;

import com.galsaza.Stream.R;

/** Resource ids of this module's screens, by the names its code uses. */
public final class ViewIds {
    private ViewIds() {
    }

    public static final int backButton = R.id.backButton;
    public static final int bottomLayout = R.id.bottomLayout;
    public static final int contentContainer = R.id.contentContainer;
    public static final int headerContainer = R.id.headerContainer;
    public static final int listView = R.id.listView;
    public static final int pageIndicator = R.id.pageIndicator;
    public static final int reportLayout = R.id.reportLayout;
    public static final int searchButton = R.id.searchButton;
    public static final int settingsButton = R.id.settingsButton;
    public static final int titleText = R.id.titleText;
}
