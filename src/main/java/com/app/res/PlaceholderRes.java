package com.app.res;

import com.galsaza.Stream.R;

/** Resource ids of this module's screens, by the names its code uses. */
public final class PlaceholderRes {
    private PlaceholderRes() {
    }

    public static final int HOME_ALBUMS_IMAGE = R.drawable.home_albums_image;
    public static final int HOME_EMPTY_IMAGE = R.drawable.home_empty_image;
    public static final int HOME_FEATURED_IMAGE = R.drawable.home_featured_image;
    public static final int HOME_GENRES_IMAGE = R.drawable.home_genres_image;
    public static final int HOME_MIXES_IMAGE = R.drawable.home_mixes_image;
    public static final int HOME_MOODS_IMAGE = R.drawable.home_moods_image;
    public static final int HOME_PLAYLISTS_IMAGE = R.drawable.home_playlists_image;
    public static final int HOME_RISING_IMAGE = R.drawable.home_rising_image;
    public static final int HOME_USERS_IMAGE = R.drawable.home_users_image;
    public static final int MY_ALBUMS_IMAGE = R.drawable.my_albums_image;
    public static final int MY_ARTISTS_IMAGE = R.drawable.my_artists_image;
    public static final int MY_PLAYLISTS_IMAGE = R.drawable.my_playlists_image;
    public static final int MY_TRACKS_IMAGE = R.drawable.my_tracks_image;
    public static final int albumPlaceholder = R.drawable.album_placeholder;
    public static final int artistPlaceholder = R.drawable.artist_placeholder;
    public static final int artist_cover = R.drawable.artist_cover;
    public static final int defaultPlaceholder = R.drawable.default_placeholder;
    public static final int default_cover = R.drawable.default_cover;
    public static final int ic_explicit = R.drawable.ic_explicit;
    public static final int ic_master = R.drawable.ic_master;
    public static final int indexPlaceholder = R.drawable.index_placeholder;
    public static final int mixPlaceholder = R.drawable.mix_placeholder;
    public static final int playlistPlaceholder = R.drawable.playlist_placeholder;
    public static final int playlist_cover = R.drawable.playlist_cover;
    public static final int track_cover = R.drawable.track_cover;
}
