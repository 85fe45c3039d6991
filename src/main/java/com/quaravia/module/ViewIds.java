package com.quaravia.module;

import com.galsaza.Stream.R;

/** Resource ids of this module's screens, by the names its code uses. */
public final class ViewIds {
    private ViewIds() {
    }

    public static final int loadingImage = R.id.loadingImage;
    public static final int loadingText = R.id.loadingText;
}
