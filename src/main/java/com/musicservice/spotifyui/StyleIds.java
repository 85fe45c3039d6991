package com.musicservice.spotifyui;

import com.galsaza.Stream.R;

/** Resource ids of this module's screens, by the names its code uses. */
public final class StyleIds {
    private StyleIds() {
    }

    public static final int popupAnimation = R.style.popupAnimation;
}
