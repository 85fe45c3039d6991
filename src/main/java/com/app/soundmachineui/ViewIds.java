package com.app.soundmachineui;

import com.galsaza.Stream.R;

/** Resource ids of this module's screens, by the names its code uses. */
public final class ViewIds {
    private ViewIds() {
    }

    public static final int account_button = R.id.account_button;
    public static final int actionIconId = R.id.actionIconId;
    public static final int artistId = R.id.artistId;
    public static final int back_button = R.id.back_button;
    public static final int closeId = R.id.closeId;
    public static final int country_label = R.id.country_label;
    public static final int country_text = R.id.country_text;
    public static final int coverId = R.id.coverId;
    public static final int email_label = R.id.email_label;
    public static final int email_text = R.id.email_text;
    public static final int itemTitleId = R.id.itemTitleId;
    public static final int login_button = R.id.login_button;
    public static final int name_label = R.id.name_label;
    public static final int name_text = R.id.name_text;
    public static final int navigateId = R.id.navigateId;
    public static final int password_input = R.id.password_input;
    public static final int password_label = R.id.password_label;
    public static final int password_toggle = R.id.password_toggle;
    public static final int popupTitleId = R.id.popupTitleId;
    public static final int recycler_view = R.id.recycler_view;
    public static final int reload_text = R.id.reload_text;
    public static final int remember_password = R.id.remember_password;
    public static final int right_button = R.id.right_button;
    public static final int sign_up_link = R.id.sign_up_link;
    public static final int thumbnailId = R.id.thumbnailId;
    public static final int title_text = R.id.title_text;
    public static final int toggleId = R.id.toggleId;
    public static final int username_input = R.id.username_input;
    public static final int username_label = R.id.username_label;
    public static final int website_text = R.id.website_text;
}
