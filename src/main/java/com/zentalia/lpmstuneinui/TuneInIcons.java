package com.zentalia.lpmstuneinui;

import com.galsaza.Stream.R;

/** Resource ids of this module's screens, by the names its code uses. */
public final class TuneInIcons {
    private TuneInIcons() {
    }

    public static final int arrow_collapsed = R.drawable.arrow_collapsed;
    public static final int arrow_expanded = R.drawable.arrow_expanded;
    public static final int followed = R.drawable.followed;
    public static final int not_followed = R.drawable.not_followed;
}
