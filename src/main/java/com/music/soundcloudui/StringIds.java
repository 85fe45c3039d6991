package com.music.soundcloudui;

import com.galsaza.Stream.R;

/** Resource ids of this module's screens, by the names its code uses. */
public final class StringIds {
    private StringIds() {
    }

    public static final int account = R.string.account;
    public static final int addFailed = R.string.addFailed;
    public static final int addSucceeded = R.string.addSucceeded;
    public static final int addToPlaylistFailed = R.string.addToPlaylistFailed;
    public static final int addToPlaylistSucceeded = R.string.addToPlaylistSucceeded;
    public static final int albums = R.string.albums;
    public static final int cancel = R.string.cancel;
    public static final int confirm = R.string.confirm;
    public static final int createPlaylistMessage = R.string.createPlaylistMessage;
    public static final int createPlaylistTitle = R.string.createPlaylistTitle;
    public static final int deletePlaylistMessage = R.string.deletePlaylistMessage;
    public static final int deletePlaylistTitle = R.string.deletePlaylistTitle;
    public static final int explore = R.string.explore;
    public static final int following = R.string.following;
    public static final int like = R.string.like;
    public static final int likeFailed = R.string.likeFailed;
    public static final int likeSucceeded = R.string.likeSucceeded;
    public static final int liked = R.string.liked;
    public static final int likes = R.string.likes;
    public static final int loginError = R.string.loginError;
    public static final int noContent = R.string.noContent;
    public static final int noResults = R.string.noResults;
    public static final int operationFailed = R.string.operationFailed;
    public static final int operationSucceeded = R.string.operationSucceeded;
    public static final int playlists = R.string.playlists;
    public static final int removeFailed = R.string.removeFailed;
    public static final int removeSucceeded = R.string.removeSucceeded;
    public static final int songs = R.string.songs;
    public static final int trending = R.string.trending;
    public static final int users = R.string.users;
}
