package com.soltevex.deezerui;

import com.galsaza.Stream.R;

/** Resource ids of this module's screens, by the names its code uses. */
public final class DeezerLayouts {
    private DeezerLayouts() {
    }

    public static final int actionPopup = R.layout.action_popup;
    public static final int episode = R.layout.episode;
    public static final int flowView = R.layout.flow_view;
    public static final int frag_deezer_index = R.layout.frag_deezer_index;
    public static final int frag_deezer_login = R.layout.frag_deezer_login;
    public static final int fragmentDetail = R.layout.fragment_detail;
    public static final int gallery = R.layout.gallery;
    public static final int genres = R.layout.genres;
    public static final int homeList = R.layout.home_list;
    public static final int itemPlayTrack = R.layout.item_play_track;
    public static final int normalList = R.layout.normal_list;
    public static final int searchHistory = R.layout.search_history;
    public static final int searchLayout = R.layout.search_layout;
    public static final int shelf = R.layout.shelf;
}
