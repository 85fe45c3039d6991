package com.music.primemusic;

import com.galsaza.Stream.R;

/** Resource ids of this module's screens, by the names its code uses. */
public final class DrawableIds {
    private DrawableIds() {
    }

    public static final int defaultCover = R.drawable.default_cover;
}
