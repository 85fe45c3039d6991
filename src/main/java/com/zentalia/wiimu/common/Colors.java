package com.zentalia.wiimu.common;

import com.galsaza.Stream.R;

/** Resource ids of this module's screens, by the names its code uses. */
public final class Colors {
    private Colors() {
    }

    public static final int contentBackground = R.drawable.content_background;
    public static final int headerDialogBackground = R.color.headerDialogBackground;
    public static final int loadingBackground = R.color.loadingBackground;
    public static final int windowBackground = R.color.windowBackground;
}
