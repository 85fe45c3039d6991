package com.teldalio.ui;

import com.galsaza.Stream.R;

/**
 * Exposes five resource ids as constants: three fixed integers assigned in a static initializer
 * and the dialogTheme and popupAnimation style ids from R.
 */
public final class ResourceIdsSecondary {
    public static final  int  secondaryId1;
    public static final  int secondaryId2;
    public static final  int secondaryId3;
    static {
        secondaryId1 = 2131820796;
        secondaryId2 = 2131821441;
        secondaryId3 = 2131821449;
    }

    public static final int dialogTheme = R.style.dialogTheme;
    public static final int popupAnimation = R.style.popupAnimation;
}
