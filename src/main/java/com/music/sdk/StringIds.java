package com.music.sdk;

import com.galsaza.Stream.R;

/** Resource ids of this module's screens, by the names its code uses. */
public final class StringIds {
    private StringIds() {
    }

    public static final int noContent = R.string.noContent;
}
