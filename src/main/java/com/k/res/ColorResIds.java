/*
 * Fixed color resource ids that TrackViewHolder uses to colour track titles.
 */
package com.k.res;

public final class ColorResIds {
    public static final int COLOR_RES_A = 2131099977;
    public static final int COLOR_RES_B = 2131099989;
}
