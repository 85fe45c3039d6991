package com.teldalio.ui;

import com.galsaza.Stream.R;

/** Resource ids of this module's screens, by the names its code uses. */
public final class StringIds {
    private StringIds() {
    }

    public static final int account = R.string.account;
    public static final int accountTitle = R.string.accountTitle;
    public static final int addToLibraryFailed = R.string.addToLibraryFailed;
    public static final int addToLibrarySucceeded = R.string.addToLibrarySucceeded;
    public static final int addToPlaylistFailed = R.string.addToPlaylistFailed;
    public static final int addToPlaylistSucceeded = R.string.addToPlaylistSucceeded;
    public static final int albums = R.string.albums;
    public static final int artists = R.string.artists;
    public static final int browse_all = R.string.browse_all;
    public static final int cancelLabel = R.string.cancelLabel;
    public static final int confirmLabel = R.string.confirmLabel;
    public static final int createPlaylistCancel = R.string.createPlaylistCancel;
    public static final int createPlaylistConfirm = R.string.createPlaylistConfirm;
    public static final int createPlaylistTitle = R.string.createPlaylistTitle;
    public static final int deletePlaylistMessage = R.string.deletePlaylistMessage;
    public static final int deletePlaylistTitle = R.string.deletePlaylistTitle;
    public static final int emptyContent = R.string.emptyContent;
    public static final int episodes = R.string.episodes;
    public static final int featured_playlists = R.string.featured_playlists;
    public static final int library_music = R.string.library_music;
    public static final int library_podcasts = R.string.library_podcasts;
    public static final int loginFailed = R.string.loginFailed;
    public static final int new_releases = R.string.new_releases;
    public static final int noPlaylists = R.string.noPlaylists;
    public static final int noResults = R.string.noResults;
    public static final int no_content = R.string.no_content;
    public static final int playlists = R.string.playlists;
    public static final int privacyLabel = R.string.privacyLabel;
    public static final int recently_played = R.string.recently_played;
    public static final int shows = R.string.shows;
    public static final int x = R.string.x;
    public static final int your_library = R.string.your_library;
}
