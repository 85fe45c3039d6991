/*
 * Color resource ids: two fixed integer literals and two taken from R.color.
 */
package com.music.soundcloudui;

import com.galsaza.Stream.R;

public final class MiscIds {
    public static final int res7f060149 = 2131099977;

    public static final int res7f060155 = 2131099989;

    public static final int idTwo = R.color.idTwo;
    public static final int idOne = R.color.idOne;
}
