package com.app.soundmachineui;

import com.galsaza.Stream.R;

/** Resource ids of this module's screens, by the names its code uses. */
public final class StringIds {
    private StringIds() {
    }

    public static final int account_action = R.string.account_action;
    public static final int addSuccessMessage = R.string.addSuccessMessage;
    public static final int addToFavorites = R.string.addToFavorites;
    public static final int closeLabel = R.string.closeLabel;
    public static final int contact_email = R.string.contact_email;
    public static final int country = R.string.country;
    public static final int empty_list = R.string.empty_list;
    public static final int login = R.string.login;
    public static final int login_failed = R.string.login_failed;
    public static final int name = R.string.name;
    public static final int password = R.string.password;
    public static final int password_empty = R.string.password_empty;
    public static final int remember_password = R.string.remember_password;
    public static final int removeFromFavorites = R.string.removeFromFavorites;
    public static final int removeSuccessMessage = R.string.removeSuccessMessage;
    public static final int requestFailedMessage = R.string.requestFailedMessage;
    public static final int settings_title = R.string.settings_title;
    public static final int sign_up = R.string.sign_up;
    public static final int username = R.string.username;
    public static final int username_empty = R.string.username_empty;
    public static final int website = R.string.website;
}
