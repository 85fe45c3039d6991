package com.musicapp.soundcloud;

import com.galsaza.Stream.R;

/** Resource ids of this module's screens, by the names its code uses. */
public final class PlaylistIconIds {
    private PlaylistIconIds() {
    }

    public static final int privateIcon = R.drawable.private_icon;
    public static final int publicIcon = R.drawable.public_icon;
}
