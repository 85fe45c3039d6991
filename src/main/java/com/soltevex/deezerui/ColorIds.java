package com.soltevex.deezerui;

import com.galsaza.Stream.R;

/** Resource ids of this module's screens, by the names its code uses. */
public final class ColorIds {
    private ColorIds() {
    }

    public static final int PLAYABLE_TEXT = R.color.PLAYABLE_TEXT;
    public static final int UNPLAYABLE_TEXT = R.color.UNPLAYABLE_TEXT;
    public static final int itemBackground = R.color.itemBackground;
    public static final int selectedItemBackground = R.color.selectedItemBackground;
    public static final int textHighlight = R.color.textHighlight;
    public static final int textNormal = R.color.textNormal;
}
