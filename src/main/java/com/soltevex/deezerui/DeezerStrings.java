package com.soltevex.deezerui;

import com.galsaza.Stream.R;

/** Resource ids of this module's screens, by the names its code uses. */
public final class DeezerStrings {
    private DeezerStrings() {
    }

    public static final int NOT_PLAYABLE = R.string.NOT_PLAYABLE;
    public static final int cancel = R.string.cancel;
    public static final int deezer_help_account = R.string.deezer_help_account;
    public static final int deezer_help_link = R.string.deezer_help_link;
    public static final int deezer_login_failed = R.string.deezer_login_failed;
    public static final int deezer_login_title = R.string.deezer_login_title;
    public static final int deezer_password = R.string.deezer_password;
    public static final int deezer_password_empty = R.string.deezer_password_empty;
    public static final int deezer_remember_password = R.string.deezer_remember_password;
    public static final int deezer_sign_in = R.string.deezer_sign_in;
    public static final int deezer_user_empty = R.string.deezer_user_empty;
    public static final int deezer_user_name = R.string.deezer_user_name;
    public static final int delete = R.string.delete;
    public static final int deletePlaylistMessage = R.string.deletePlaylistMessage;
    public static final int deletePlaylistTitle = R.string.deletePlaylistTitle;
    public static final int empty_hint = R.string.empty_hint;
    public static final int noContent = R.string.noContent;
    public static final int noResults = R.string.noResults;
    public static final int playlistDialogCancel = R.string.playlistDialogCancel;
    public static final int playlistDialogConfirm = R.string.playlistDialogConfirm;
    public static final int playlistDialogTitle = R.string.playlistDialogTitle;
    public static final int seeAll = R.string.seeAll;
    public static final int trackUnavailable = R.string.trackUnavailable;
}
