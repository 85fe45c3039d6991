package com.app.soundmachineui;

import com.galsaza.Stream.R;

/** Resource ids of this module's screens, by the names its code uses. */
public final class LayoutIds {
    private LayoutIds() {
    }

    public static final int frag_index = R.layout.frag_index;
    public static final int frag_login = R.layout.frag_login;
    public static final int frag_setting = R.layout.frag_setting;
    public static final int playItemLayout = R.layout.play_item_layout;
    public static final int popupLayout = R.layout.popup_layout;
}
