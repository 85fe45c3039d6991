package com.app.resources;

import com.galsaza.Stream.R;

/** Resource ids of this module's screens, by the names its code uses. */
public final class DrawableIds {
    private DrawableIds() {
    }

    public static final int STATION_PLAY = R.drawable.station_play;
}
