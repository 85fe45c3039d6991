package com.music.lib;

import com.galsaza.Stream.R;

/** Resource ids of this module's screens, by the names its code uses. */
public final class LayoutIds {
    private LayoutIds() {
    }

    public static final int activity_am_vip_buy = R.layout.activity_am_vip_buy;
    public static final int fragment_am_login = R.layout.fragment_am_login;
    public static final int fragment_last_node = R.layout.fragment_last_node;
}
