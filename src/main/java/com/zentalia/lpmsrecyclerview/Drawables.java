package com.zentalia.lpmsrecyclerview;

import com.galsaza.Stream.R;

/** Resource ids of this module's screens, by the names its code uses. */
public final class Drawables {
    private Drawables() {
    }

    public static final int default_cover = R.drawable.default_cover;
}
