package com.zentalia.lpmsrecyclerview;

import com.galsaza.Stream.R;

/** Resource ids of this module's screens, by the names its code uses. */
public final class Strings {
    private Strings() {
    }

    public static final int loading = R.string.loading;
}
