package com.music.ui;

import com.galsaza.Stream.R;

/** Drawable ids of this module's screens, by the names its code uses. */
public final class DrawableDefaults {
    private DrawableDefaults() {
    }

    public static final int ICON_PASSWORD_HIDDEN = R.drawable.ic_password_hidden;
    public static final int ICON_PASSWORD_VISIBLE = R.drawable.ic_password_visible;
    public static final int ICON_QUALITY_SELECTED_320 = R.drawable.icon_quality_selected;
    public static final int coverPlaceholder = R.drawable.cover_placeholder;
    public static final int defaultCover = R.drawable.default_cover;
    public static final int downloadIcon = R.drawable.download_icon;
    public static final int favoriteCover = R.drawable.like_track_cover;
    public static final int favoriteOff = R.drawable.icon_favorite_off;
    public static final int favoriteOn = R.drawable.icon_favorite_on;
    public static final int headerPlaceholder = R.drawable.header_placeholder;
    public static final int refreshArrow = R.drawable.refresh_arrow;
}
