package com.musiccore.amazonui;

import com.galsaza.Stream.R;

/** Resource ids of this module's screens, by the names its code uses. */
public final class AmazonIds {
    private AmazonIds() {
    }

    public static final int accountName = R.id.accountName;
    public static final int backButton = R.id.backButton;
    public static final int closeButton = R.id.closeButton;
    public static final int errorLayout = R.id.errorLayout;
    public static final int errorText = R.id.errorText;
    public static final int followButton = R.id.followButton;
    public static final int headerDivider = R.id.headerDivider;
    public static final int headerIcon = R.id.headerIcon;
    public static final int headerImage = R.id.headerImage;
    public static final int headerSubtitle = R.id.headerSubtitle;
    public static final int headerTitle = R.id.headerTitle;
    public static final int loginTitle = R.id.loginTitle;
    public static final int logoutButton = R.id.logout;
    public static final int playButton = R.id.playButton;
    public static final int progressBar = R.id.progressBar;
    public static final int recyclerView = R.id.recyclerView;
    public static final int refreshButton = R.id.refreshButton;
    public static final int reloadView = R.id.reloadView;
    public static final int searchButton = R.id.searchButton;
    public static final int searchInput = R.id.search_input;
    public static final int secondaryButton = R.id.secondaryButton;
    public static final int settingsButton = R.id.settingsButton;
    public static final int titleView = R.id.titleView;
    public static final int webContainer = R.id.webContainer;
    public static final int webView = R.id.webView;
}
