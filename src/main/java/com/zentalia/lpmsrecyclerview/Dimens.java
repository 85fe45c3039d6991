package com.zentalia.lpmsrecyclerview;

import com.galsaza.Stream.R;

/** Resource ids of this module's screens, by the names its code uses. */
public final class Dimens {
    private Dimens() {
    }

    public static final int empty_view_margin = R.dimen.empty_view_margin;
    public static final int statusBarHeight = R.dimen.statusBarHeight;
}
