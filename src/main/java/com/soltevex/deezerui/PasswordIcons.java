package com.soltevex.deezerui;

import com.galsaza.Stream.R;

/** Resource ids of this module's screens, by the names its code uses. */
public final class PasswordIcons {
    private PasswordIcons() {
    }

    public static final int PLACEHOLDER = R.drawable.placeholder;
    public static final int coverDefault = R.drawable.cover_default;
    public static final int coverType1 = R.drawable.cover_type1;
    public static final int coverType2 = R.drawable.cover_type2;
    public static final int coverType3 = R.drawable.cover_type3;
    public static final int coverType6 = R.drawable.cover_type6;
    public static final int iconCreatePlaylist = R.drawable.icon_create_playlist;
    public static final int password_hidden = R.drawable.password_hidden;
    public static final int password_visible = R.drawable.password_visible;
}
