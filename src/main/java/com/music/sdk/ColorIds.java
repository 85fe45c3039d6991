package com.music.sdk;

import com.galsaza.Stream.R;

/** Resource ids of this module's screens, by the names its code uses. */
public final class ColorIds {
    private ColorIds() {
    }

    public static final int pageBackground = R.color.pageBackground;
}
