package com.music.sdk;

import com.galsaza.Stream.R;

/** Resource ids of this module's screens, by the names its code uses. */
public final class LayoutIds {
    private LayoutIds() {
    }

    public static final int errorView = R.layout.error_view;
    public static final int nodeTitleBar = R.layout.node_title_bar;
    public static final int primeIndex = R.layout.prime_index;
}
