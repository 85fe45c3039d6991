package com.quaravia.module;

import com.galsaza.Stream.R;

/** Resource ids of this module's screens, by the names its code uses. */
public final class LayoutIds {
    private LayoutIds() {
    }

    public static final int loadingDialog = R.layout.loading_dialog;
}
