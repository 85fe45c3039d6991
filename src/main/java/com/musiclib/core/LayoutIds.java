package com.musiclib.core;

import com.galsaza.Stream.R;

/** Resource ids of this module's screens, by the names its code uses. */
public final class LayoutIds {
    private LayoutIds() {
    }

    public static final int loadingItem = R.layout.loading_item;
    public static final int songList = R.layout.song_list;
}
