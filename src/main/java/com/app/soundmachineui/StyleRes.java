/*
 * Holds the animation style resource ID applied to the play-action popup.
 */
package com.app.soundmachineui;

public final class StyleRes {
    public static final int popupAnimStyle = 2131821449;
}
