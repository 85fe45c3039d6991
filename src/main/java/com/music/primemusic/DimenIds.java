package com.music.primemusic;

import com.galsaza.Stream.R;

/** Resource ids of this module's screens, by the names its code uses. */
public final class DimenIds {
    private DimenIds() {
    }

    public static final int searchKeyMarginStart = R.dimen.searchKeyMarginStart;
}
