package com.k.resources;

import com.galsaza.Stream.R;

/** Resource ids of this module's screens, by the names its code uses. */
public final class StringIds {
    private StringIds() {
    }

    public static final int dialog_action_text = R.string.dialog_action_text;
    public static final int durationLabel = R.string.durationLabel;
    public static final int favorites_empty = R.string.favorites_empty;
    public static final int follow_success = R.string.follow_success;
    public static final int listFooter = R.string.listFooter;
    public static final int loadfailed = R.string.loadfailed;
    public static final int login = R.string.login;
    public static final int logout = R.string.logout;
    public static final int network_error = R.string.network_error;
    public static final int operation_failed = R.string.operation_failed;
    public static final int playUnavailable = R.string.playUnavailable;
    public static final int playUnavailableMessage = R.string.playUnavailableMessage;
    public static final int searchResultPrefix = R.string.searchResultPrefix;
    public static final int unfollow_success = R.string.unfollow_success;
}
