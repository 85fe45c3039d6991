/*
 * Style resource ids: two fixed integer literals, plus the inputDialog and popupAnimation styles
 * from R.style.
 */
package com.music.soundcloudui;

import com.galsaza.Stream.R;

public final class ThemeIds {
    public static final int res7f1100fc = 2131820796;

    public static final int res7f110389 = 2131821449;

    public static final int inputDialog = R.style.inputDialog;
    public static final int popupAnimation = R.style.popupAnimation;
}
