/*
 * Holds list-display settings: five visibility fields that start as View.GONE and two paddings
 * that start at zero.
 */
package com.k.x.tidal;

import android.view.View;

public class DisplayFlags {
    public int headerVisibility = View.GONE;
    public int footerVisibility = View.GONE;
    public int paddingLeft = 0;
    public int paddingTop = 0;
    public int titleVisibility = View.GONE;
    public int subtitleVisibility = View.GONE;
    public int iconVisibility = View.GONE;
}
