package com.teldalio.ui;

import com.galsaza.Stream.R;

/** Resource ids of this module's screens, by the names its code uses. */
public final class ViewIds {
    private ViewIds() {
    }

    public static final int action = R.id.action;
    public static final int addButtonId = R.id.addButtonId;
    public static final int albumButtonId = R.id.albumButtonId;
    public static final int albumTextId = R.id.albumTextId;
    public static final int artistTextId = R.id.artistTextId;
    public static final int avatar = R.id.avatar;
    public static final int b = R.id.b;
    public static final int back = R.id.back;
    public static final int backButton = R.id.backButton;
    public static final int c0 = R.id.c0;
    public static final int clearButton = R.id.clearButton;
    public static final int closeButton = R.id.closeButton;
    public static final int closeButtonId = R.id.closeButtonId;
    public static final int cover = R.id.cover;
    public static final int coverImageView = R.id.coverImageView;
    public static final int createPlaylistIcon = R.id.createPlaylistIcon;
    public static final int deleteButtonId = R.id.deleteButtonId;
    public static final int detailButtonId = R.id.detailButtonId;
    public static final int displayName = R.id.displayName;
    public static final int duration = R.id.duration;
    public static final int email = R.id.email;
    public static final int emptyView = R.id.emptyView;
    public static final int extraButtonId = R.id.extraButtonId;
    public static final int f0 = R.id.f0;
    public static final int gridCover = R.id.gridCover;
    public static final int gridTitle = R.id.gridTitle;
    public static final int headerAction = R.id.headerAction;
    public static final int headerTitle = R.id.headerTitle;
    public static final int header_action = R.id.header_action;
    public static final int header_back = R.id.header_back;
    public static final int header_title = R.id.header_title;
    public static final int icon = R.id.icon;
    public static final int infoTextView = R.id.infoTextView;
    public static final int itemTitle = R.id.itemTitle;
    public static final int j0 = R.id.j0;
    public static final int list = R.id.list;
    public static final int loadingContainer = R.id.loadingContainer;
    public static final int logout = R.id.logout;
    public static final int m0 = R.id.m0;
    public static final int navIcon = R.id.navIcon;
    public static final int navTitle = R.id.navTitle;
    public static final int playButtonId = R.id.playButtonId;
    public static final int playlistList = R.id.playlistList;
    public static final int product = R.id.product;
    public static final int progressBar = R.id.progressBar;
    public static final int publicButtonId = R.id.publicButtonId;
    public static final int recyclerView = R.id.recyclerView;
    public static final int recycler_view = R.id.recycler_view;
    public static final int reloadButton = R.id.reloadButton;
    public static final int reloadText = R.id.reloadText;
    public static final int reload_text = R.id.reload_text;
    public static final int rootContainer = R.id.rootContainer;
    public static final int saveButtonId = R.id.saveButtonId;
    public static final int search = R.id.search;
    public static final int searchInput = R.id.searchInput;
    public static final int search_history_image = R.id.search_history_image;
    public static final int search_history_more = R.id.search_history_more;
    public static final int search_history_subtitle = R.id.search_history_subtitle;
    public static final int search_history_title = R.id.search_history_title;
    public static final int search_text = R.id.search_text;
    public static final int seeAll = R.id.seeAll;
    public static final int showButtonId = R.id.showButtonId;
    public static final int spotify_header_end_icon = R.id.spotify_header_end_icon;
    public static final int subtitle = R.id.subtitle;
    public static final int subtitleTextView = R.id.subtitleTextView;
    public static final int title = R.id.title;
    public static final int titleTextView = R.id.titleTextView;
    public static final int trackAdd = R.id.trackAdd;
    public static final int trackCover = R.id.trackCover;
    public static final int trackDescription = R.id.trackDescription;
    public static final int trackDuration = R.id.trackDuration;
    public static final int trackIcon = R.id.trackIcon;
    public static final int trackIndex = R.id.trackIndex;
    public static final int trackName = R.id.trackName;
    public static final int trackPlay = R.id.trackPlay;
    public static final int trackSubtitle = R.id.trackSubtitle;
    public static final int trackTitle = R.id.trackTitle;
    public static final int webContainer = R.id.webContainer;
    public static final int webView = R.id.webView;
}
