/*
 * Exposes four resource ids as constants: two fixed integers assigned in a static block and two
 * color ids from R.
 */
package com.teldalio.ui;

import com.galsaza.Stream.R;

public final class ResourceIdsPrimary {
    public static final  int primaryId1;
    public static final  int primaryId2;
    static {
        primaryId1 = 2131099977;
        primaryId2 = 2131099989;
    }

    public static final int playingColor = R.color.playingColor;
    public static final int normalColor = R.color.normalColor;
}
