package com.musiccore.amazonui;

import com.galsaza.Stream.R;

/** Resource ids of this module's screens, by the names its code uses. */
public final class AmazonLayouts {
    private AmazonLayouts() {
    }

    public static final int fragIndex = R.layout.frag_am_index;
    public static final int fragSearch = R.layout.frag_am_search;
    public static final int fragSettings = R.layout.frag_am_settings;
    public static final int fragLogin = R.layout.frag_am_login;
}
