package com.zentalia.lpmsrecyclerview;

import com.galsaza.Stream.R;

/** Resource ids of this module's loading images, by the names its code uses. */
public final class DeviceImageLoader {
    private DeviceImageLoader() {
    }

    /** The animated mark a loading view shows when it is given no view of its own. */
    public static final int loadingGif = R.raw.loading_gif;
}
