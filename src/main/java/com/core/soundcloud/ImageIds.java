package com.core.soundcloud;

import com.galsaza.Stream.R;

/** Resource ids of this module's screens, by the names its code uses. */
public final class ImageIds {
    private ImageIds() {
    }

    public static final int coverPlaceholder = R.drawable.cover_placeholder;
}
