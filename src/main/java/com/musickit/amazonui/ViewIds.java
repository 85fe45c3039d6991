package com.musickit.amazonui;

import com.galsaza.Stream.R;

/** Resource ids of this module's screens, by the names its code uses. */
public final class ViewIds {
    private ViewIds() {
    }

    public static final int BUY_BUTTON = R.id.BUY_BUTTON;
    public static final int DETAIL_VIEW = R.id.DETAIL_VIEW;
}
