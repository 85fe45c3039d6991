package com.teldalio.ui;

import com.galsaza.Stream.R;

/** Resource ids of this module's screens, by the names its code uses. */
public final class Drawables {
    private Drawables() {
    }

    public static final int actionPrimary = R.drawable.action_primary;
    public static final int actionSecondary = R.drawable.action_secondary;
    public static final int avatarPlaceholder = R.drawable.avatar_placeholder;
    public static final int deleteIcon = R.drawable.delete_icon;
    public static final int ic_account = R.drawable.ic_account;
    public static final int ic_album = R.drawable.ic_album;
    public static final int ic_artist = R.drawable.ic_artist;
    public static final int ic_browse = R.drawable.ic_browse;
    public static final int ic_episode = R.drawable.ic_episode;
    public static final int ic_library = R.drawable.ic_library;
    public static final int ic_playlist = R.drawable.ic_playlist;
    public static final int ic_recently_played = R.drawable.ic_recently_played;
    public static final int ic_show = R.drawable.ic_show;
    public static final int privateIcon = R.drawable.private_icon;
}
