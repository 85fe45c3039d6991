/*
 * Fixed id of the image TrackViewHolder shows while a track picture loads.
 */
package com.k.res;

public final class PlaceholderResIds {
    public static final int PLACEHOLDER_RES_A = 2131558540;
}
