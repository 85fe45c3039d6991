package com.music.ui;

import com.galsaza.Stream.R;

/** Resource ids of this module's screens, by the names its code uses. */
public final class PlayStateIcons {
    private PlayStateIcons() {
    }

    public static final int ICON_QUALITY_SELECTED = R.drawable.icon_quality_selected;
    public static final int ICON_REMEMBER_CHECKED = R.drawable.icon_remember_checked;
    public static final int ICON_REMEMBER_UNCHECKED = R.drawable.icon_remember_unchecked;
    public static final int backIndicator = R.drawable.back_indicator;
    public static final int downloadedIcon = R.drawable.downloaded_icon;
    public static final int selectedIcon = R.drawable.selected_icon;
}
