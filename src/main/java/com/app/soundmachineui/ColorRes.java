/*
 * Holds integer resource IDs for the default and now-playing title text colors.
 */
package com.app.soundmachineui;

public final class ColorRes {
    public static final int colorDefault =2131099989;
    public static final int colorPlaying =2131099977;

}
