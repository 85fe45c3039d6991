package com.zentalia.wiimu.common;

import com.galsaza.Stream.R;

/** Resource ids of this module's screens, by the names its code uses. */
public final class AnimRes {
    private AnimRes() {
    }

    public static final int bottomEnter = R.anim.bottom_enter;
    public static final int bottomExit = R.anim.bottom_exit;
    public static final int centerEnter = R.anim.center_enter;
    public static final int centerExit = R.anim.center_exit;
    public static final int topEnter = R.anim.top_enter;
    public static final int topExit = R.anim.top_exit;
}
