package com.app.soundmachineui;

import com.galsaza.Stream.R;

/** Resource ids of this module's screens, by the names its code uses. */
public final class DrawableIds {
    private DrawableIds() {
    }

    public static final int checkbox_checked = R.drawable.checkbox_checked;
    public static final int checkbox_unchecked = R.drawable.checkbox_unchecked;
    public static final int inPlaylistIcon = R.drawable.in_playlist_icon;
    public static final int moreIcon = R.drawable.more_icon;
    public static final int playIcon = R.drawable.play_icon;
}
