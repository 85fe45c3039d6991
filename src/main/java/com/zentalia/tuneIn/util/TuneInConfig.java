package com.zentalia.tuneIn.util;

/**
 * Mutable static playback state shared across screens; -1 means no current index.
 */
public class TuneInConfig {
    public static String currentUrl = "";
    public static String currentTitle = "";
    public static String playStatus = "STOPPED";
    public static int currentIndex = -1;
    public static boolean isActive = true;
}
