package com.music.soundcloudui;

import com.galsaza.Stream.R;

/** Resource ids of this module's screens, by the names its code uses. */
public final class ItemViewType {
    private ItemViewType() {
    }

    public static final int INDEX = R.layout.index;
    public static final int LOGIN = R.layout.login;
    public static final int accountList = R.layout.account_list;
    public static final int createPlaylistView = R.layout.create_playlist_view;
    public static final int defaultList = R.layout.default_list;
    public static final int gallery = R.layout.gallery;
    public static final int homeList = R.layout.home_list;
    public static final int itemPopup = R.layout.item_popup;
    public static final int normalList = R.layout.normal_list;
    public static final int searchHistory = R.layout.search_history;
    public static final int search_history_foot = R.layout.search_history_foot;
    public static final int search_history_header = R.layout.search_history_header;
}
