package com.music.ui;

import com.galsaza.Stream.R;

/** Resource ids of this module's screens, by the names its code uses. */
public final class StringIds {
    private StringIds() {
    }

    public static final int ACCOUNT_LABEL = R.string.ACCOUNT_LABEL;
    public static final int CANCEL = R.string.CANCEL;
    public static final int ERROR_PASSWORD_EMPTY = R.string.ERROR_PASSWORD_EMPTY;
    public static final int ERROR_USERNAME_EMPTY = R.string.ERROR_USERNAME_EMPTY;
    public static final int LOGIN_ACTION = R.string.LOGIN_ACTION;
    public static final int LOGIN_FAILED = R.string.LOGIN_FAILED;
    public static final int LOGIN_TITLE = R.string.LOGIN_TITLE;
    public static final int QUALITY = R.string.QUALITY;
    public static final int QUALITY_128 = R.string.QUALITY_128;
    public static final int QUALITY_192 = R.string.QUALITY_192;
    public static final int QUALITY_320 = R.string.QUALITY_320;
    public static final int QUALITY_64 = R.string.QUALITY_64;
    public static final int REMEMBER_ACCOUNT = R.string.REMEMBER_ACCOUNT;
    public static final int SETTINGS_TITLE = R.string.SETTINGS_TITLE;
    public static final int SIGN_UP = R.string.SIGN_UP;
    public static final int USERNAME_LABEL = R.string.USERNAME_LABEL;
    public static final int emptyList = R.string.emptyList;
    public static final int openAction = R.string.openAction;
    public static final int playAction = R.string.playAction;
    public static final int premiumAction = R.string.premiumAction;
    public static final int premiumToast = R.string.premiumToast;
    public static final int seeAll = R.string.seeAll;
}
