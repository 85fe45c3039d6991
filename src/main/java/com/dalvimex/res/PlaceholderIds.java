package com.dalvimex.res;

import com.galsaza.Stream.R;

/** Resource ids of this module's screens, by the names its code uses. */
public final class PlaceholderIds {
    private PlaceholderIds() {
    }

    public static final int defaultCover = R.drawable.default_cover;
    public static final int likeTrackCover = R.drawable.like_track_cover;
    public static final int playlistCover = R.drawable.playlist_cover;
    public static final int userCover = R.drawable.user_cover;
}
