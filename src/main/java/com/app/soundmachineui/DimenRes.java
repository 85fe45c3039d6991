/*
 * Holds the dimension resource ID used as the popup's bottom padding.
 */
package com.app.soundmachineui;

public final class DimenRes {
    public static final int paddingBottom = 2131168790;
}
