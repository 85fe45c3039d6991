package com.quaravia.core;

import com.galsaza.Stream.R;

/** Resource ids of this module's screens, by the names its code uses. */
public final class LayoutIds {
    private LayoutIds() {
    }

    public static final int fragment_search = R.layout.fragment_search;
    public static final int fragment_settings = R.layout.fragment_settings;
    public static final int view_search_empty = R.layout.view_search_empty;
}
