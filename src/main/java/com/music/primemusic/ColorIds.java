package com.music.primemusic;

import com.galsaza.Stream.R;

/** Resource ids of this module's screens, by the names its code uses. */
public final class ColorIds {
    private ColorIds() {
    }

    public static final int disabledText = R.color.disabledText;
    public static final int highlightText = R.color.highlightText;
    public static final int normalText = R.color.normalText;
}
