package com.music.soundcloudui;

import com.galsaza.Stream.R;

/** Resource ids of this module's screens, by the names its code uses. */
public final class IconIds {
    private IconIds() {
    }

    public static final int albums = R.drawable.albums;
    public static final int arrowIcon = R.drawable.arrow_icon;
    public static final int explore = R.drawable.explore;
    public static final int following = R.drawable.following;
    public static final int homeAsUp = R.drawable.home_as_up;
    public static final int likedIcon = R.drawable.liked_icon;
    public static final int likes = R.drawable.likes;
    public static final int listBackground = R.drawable.list_background;
    public static final int menuTwoIcon = R.drawable.menu_two_icon;
    public static final int moreIcon = R.drawable.more_icon;
    public static final int myPlaylistMenu = R.drawable.my_playlist_menu;
    public static final int playlists = R.drawable.playlists;
    public static final int recentlyPlayed = R.drawable.recently_played;
    public static final int subscribedAltMenu = R.drawable.subscribed_alt_menu;
    public static final int subscribedMenu = R.drawable.subscribed_menu;
    public static final int trending = R.drawable.trending;
    public static final int unsubscribedAltMenu = R.drawable.unsubscribed_alt_menu;
    public static final int unsubscribedMenu = R.drawable.unsubscribed_menu;
}
