package com.music.ui;

import com.galsaza.Stream.R;

/** Resource ids of this module's screens, by the names its code uses. */
public final class ViewIds {
    private ViewIds() {
    }

    public static final int ACCOUNT_LABEL = R.id.ACCOUNT_LABEL;
    public static final int ACCOUNT_NAME = R.id.ACCOUNT_NAME;
    public static final int BACK_BUTTON = R.id.BACK_BUTTON;
    public static final int DIVIDER_1 = R.id.DIVIDER_1;
    public static final int DIVIDER_2 = R.id.DIVIDER_2;
    public static final int DIVIDER_3 = R.id.DIVIDER_3;
    public static final int DIVIDER_TOP = R.id.DIVIDER_TOP;
    public static final int LOGIN_ACTION = R.id.LOGIN_ACTION;
    public static final int LOGIN_BUTTON = R.id.LOGIN_BUTTON;
    public static final int LOGIN_TITLE = R.id.LOGIN_TITLE;
    public static final int OPTION_128 = R.id.OPTION_128;
    public static final int OPTION_192 = R.id.OPTION_192;
    public static final int OPTION_320 = R.id.OPTION_320;
    public static final int OPTION_64 = R.id.OPTION_64;
    public static final int PASSWORD_INPUT = R.id.PASSWORD_INPUT;
    public static final int PASSWORD_TOGGLE = R.id.PASSWORD_TOGGLE;
    public static final int QUALITY_LABEL = R.id.QUALITY_LABEL;
    public static final int QUALITY_ROW = R.id.QUALITY_ROW;
    public static final int QUALITY_VALUE = R.id.QUALITY_VALUE;
    public static final int REMEMBER_CHECKBOX = R.id.REMEMBER_CHECKBOX;
    public static final int SIGN_UP_LINK = R.id.SIGN_UP_LINK;
    public static final int TITLE = R.id.TITLE;
    public static final int USERNAME_INPUT = R.id.USERNAME_INPUT;
    public static final int USERNAME_LABEL = R.id.USERNAME_LABEL;
    public static final int actionButton = R.id.actionButton;
    public static final int backButton = R.id.backButton;
    public static final int browseList = R.id.browseList;
    public static final int collapsingToolbar = R.id.collapsingToolbar;
    public static final int coverImage = R.id.coverImage;
    public static final int coverTitle = R.id.coverTitle;
    public static final int descriptionText = R.id.descriptionText;
    public static final int detailTitle = R.id.detailTitle;
    public static final int favoriteButton = R.id.favoriteButton;
    public static final int headerImage = R.id.headerImage;
    public static final int indexList = R.id.indexList;
    public static final int indexTitle = R.id.indexTitle;
    public static final int itemImage = R.id.itemImage;
    public static final int itemOverlay = R.id.itemOverlay;
    public static final int itemTitle = R.id.itemTitle;
    public static final int playButton = R.id.playButton;
    public static final int reloadText = R.id.reloadText;
    public static final int sectionList = R.id.sectionList;
    public static final int sectionMore = R.id.sectionMore;
    public static final int sectionTitle = R.id.sectionTitle;
    public static final int settingsButton = R.id.settingsButton;
    public static final int toolbar = R.id.toolbar;
    public static final int videoDelete = R.id.videoDelete;
    public static final int videoImage = R.id.videoImage;
    public static final int videoProgress = R.id.videoProgress;
    public static final int videoSelected = R.id.videoSelected;
    public static final int videoState = R.id.videoState;
    public static final int videoTitle = R.id.videoTitle;
}
