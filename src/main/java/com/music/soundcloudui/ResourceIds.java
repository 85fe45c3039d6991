package com.music.soundcloudui;

import com.galsaza.Stream.R;

/** Resource ids of this module's screens, by the names its code uses. */
public final class ResourceIds {
    private ResourceIds() {
    }

    public static final int actionButton = R.id.actionButton;
    public static final int artistIcon = R.id.artistIcon;
    public static final int artistText = R.id.artistText;
    public static final int artworkImage = R.id.artworkImage;
    public static final int backButton = R.id.backButton;
    public static final int clearButton = R.id.clearButton;
    public static final int closeButton = R.id.closeButton;
    public static final int coverImage = R.id.coverImage;
    public static final int defaultIcon = R.id.defaultIcon;
    public static final int detailView = R.id.detailView;
    public static final int emptyView = R.id.emptyView;
    public static final int headerList = R.id.headerList;
    public static final int headerTitle = R.id.headerTitle;
    public static final int historyList = R.id.historyList;
    public static final int loginClose = R.id.loginClose;
    public static final int loginContainer = R.id.loginContainer;
    public static final int loginProgress = R.id.loginProgress;
    public static final int loginRefresh = R.id.loginRefresh;
    public static final int loginWebView = R.id.loginWebView;
    public static final int moreButton = R.id.moreButton;
    public static final int normalList = R.id.normalList;
    public static final int popupArtist = R.id.popupArtist;
    public static final int popupArtistButton = R.id.popupArtistButton;
    public static final int popupBrowse = R.id.popupBrowse;
    public static final int popupClose = R.id.popupClose;
    public static final int popupCover = R.id.popupCover;
    public static final int popupEdit = R.id.popupEdit;
    public static final int popupLike = R.id.popupLike;
    public static final int popupMore = R.id.popupMore;
    public static final int popupPlay = R.id.popupPlay;
    public static final int popupTitle = R.id.popupTitle;
    public static final int radioAlbums = R.id.radioAlbums;
    public static final int radioPlaylists = R.id.radioPlaylists;
    public static final int radioSongs = R.id.radioSongs;
    public static final int radioUsers = R.id.radioUsers;
    public static final int recyclerView = R.id.recyclerView;
    public static final int reloadView = R.id.reloadView;
    public static final int searchButton = R.id.searchButton;
    public static final int searchEdit = R.id.searchEdit;
    public static final int searchTypeGroup = R.id.searchTypeGroup;
    public static final int statsText = R.id.statsText;
    public static final int subtitleText = R.id.subtitleText;
    public static final int titleText = R.id.titleText;
    public static final int titleView = R.id.titleView;
    public static final int trackArtist = R.id.trackArtist;
    public static final int trackDivider = R.id.trackDivider;
    public static final int trackIcon = R.id.trackIcon;
    public static final int trackImage = R.id.trackImage;
    public static final int trackName = R.id.trackName;
    public static final int trackTitle = R.id.trackTitle;
    public static final int userAvatar = R.id.userAvatar;
    public static final int userName = R.id.userName;
}
