package com.zentalia.lpmstuneinui;

import com.galsaza.Stream.R;

/** Resource ids of this module's screens, by the names its code uses. */
public final class TuneInImages {
    private TuneInImages() {
    }

    public static final int loading = R.drawable.loading;
    public static final int loading_background = R.drawable.loading_background;
    public static final int pause = R.drawable.pause;
    public static final int play = R.drawable.play;
}
