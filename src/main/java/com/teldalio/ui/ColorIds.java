package com.teldalio.ui;

import com.galsaza.Stream.R;

/** Resource ids of this module's screens, by the names its code uses. */
public final class ColorIds {
    private ColorIds() {
    }

    public static final int album = R.color.album;
    public static final int artist = R.color.artist;
    public static final int artistIcon = R.color.artistIcon;
    public static final int colorDefault = R.color.colorDefault;
    public static final int colorType1 = R.color.colorType1;
    public static final int colorType2 = R.color.colorType2;
    public static final int colorType6 = R.color.colorType6;
    public static final int defaultIcon = R.color.defaultIcon;
    public static final int episodeIcon = R.color.episodeIcon;
    public static final int gridPlaceholder = R.drawable.grid_placeholder;
    public static final int liked_songs_icon = R.color.liked_songs_icon;
    public static final int playlist = R.color.playlist;
    public static final int playlistIcon = R.color.playlistIcon;
    public static final int podcast = R.color.podcast;
    public static final int podcastIcon = R.color.podcastIcon;
    public static final int song = R.color.song;
    public static final int trackPlaceholder = R.drawable.track_placeholder;
}
