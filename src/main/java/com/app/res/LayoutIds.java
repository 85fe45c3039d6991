package com.app.res;

import com.galsaza.Stream.R;

/** Resource ids of this module's screens, by the names its code uses. */
public final class LayoutIds {
    private LayoutIds() {
    }

    public static final int ARTISTS_GALLERY = R.layout.artists_gallery;
    public static final int GALLERY = R.layout.gallery;
    public static final int HOME = R.layout.home;
    public static final int HOME_GALLERY = R.layout.home_gallery;
    public static final int INTACT = R.layout.intact;
    public static final int UNKNOWN = R.layout.unknown;
    public static final int createPlaylistLayout = R.layout.create_playlist_layout;
    public static final int frag_tidal_detail = R.layout.frag_tidal_detail;
    public static final int frag_tidal_login = R.layout.frag_tidal_login;
    public static final int frag_tidal_my_music = R.layout.frag_tidal_my_music;
    public static final int frag_tidal_quality = R.layout.frag_tidal_quality;
    public static final int frag_tidal_search = R.layout.frag_tidal_search;
    public static final int myMusicFilterPopup = R.layout.my_music_filter_popup;
    public static final int searchLayout = R.layout.search_layout;
    public static final int textListItem = R.layout.text_list_item;
    public static final int trackMenuLayout = R.layout.track_menu_layout;
    public static final int tracksHeadLayout = R.layout.tracks_head_layout;
}
