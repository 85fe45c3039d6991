package com.app.res;

import com.galsaza.Stream.R;

/** Resource ids of this module's screens, by the names its code uses. */
public final class ColorRes {
    private ColorRes() {
    }

    public static final int explicit_text = R.color.explicit_text;
    public static final int master_text = R.color.master_text;
    public static final int title_normal = R.color.title_normal;
    public static final int title_playing = R.color.title_playing;
}
