package com.core.soundcloud;

import com.galsaza.Stream.R;

/** Resource ids of this module's screens, by the names its code uses. */
public final class LayoutIds {
    private LayoutIds() {
    }

    public static final int detailLayout = R.layout.detail_layout;
}
