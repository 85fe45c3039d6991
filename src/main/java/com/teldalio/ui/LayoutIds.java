package com.teldalio.ui;

import com.galsaza.Stream.R;

/** Resource ids of this module's screens, by the names its code uses. */
public final class LayoutIds {
    private LayoutIds() {
    }

    public static final int SEARCH_HISTORY_FOOT = R.layout.search_history_foot;
    public static final int SEARCH_HISTORY_HEADER = R.layout.search_history_header;
    public static final int addToPlaylistPopup = R.layout.add_to_playlist_popup;
    public static final int createPlaylistView = R.layout.create_playlist_view;
    public static final int default_list = R.layout.default_list;
    public static final int e = R.layout.e;
    public static final int episode_list = R.layout.episode_list;
    public static final int fragSpotifyAccount = R.layout.frag_spotify_account;
    public static final int fragSpotifyDetail = R.layout.frag_spotify_detail;
    public static final int frag_spotify_library_search = R.layout.frag_spotify_library_search;
    public static final int gallery = R.layout.gallery;
    public static final int home_list = R.layout.home_list;
    public static final int horizontal_gallery = R.layout.horizontal_gallery;
    public static final int normal_list = R.layout.normal_list;
    public static final int popupLayout = R.layout.popup_layout;
    public static final int search_history = R.layout.search_history;
    public static final int spotifyLogin = R.layout.spotify_login;
    public static final int spotifyLoginActivity = R.layout.spotify_login_activity;
    public static final int spotifyPopSearch = R.layout.spotify_pop_search;
}
