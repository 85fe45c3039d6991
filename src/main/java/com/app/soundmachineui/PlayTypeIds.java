package com.app.soundmachineui;

import com.galsaza.Stream.R;

/** Resource ids of this module's screens, by the names its code uses. */
public final class PlayTypeIds {
    private PlayTypeIds() {
    }

    public static final int genreIcon = R.drawable.genre_icon;
    public static final int ic_password_hidden = R.drawable.ic_password_hidden;
    public static final int ic_password_visible = R.drawable.ic_password_visible;
    public static final int mixIcon = R.drawable.mix_icon;
    public static final int myPlaylistIcon = R.drawable.my_playlist_icon;
    public static final int playlistIcon = R.drawable.playlist_icon;
    public static final int refresh_arrow = R.drawable.refresh_arrow;
    public static final int scheduleIcon = R.drawable.schedule_icon;
}
