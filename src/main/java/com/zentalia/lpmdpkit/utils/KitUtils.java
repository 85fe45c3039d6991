package com.zentalia.lpmdpkit.utils;

/**
 * Small helpers of the music-service kit.
 */
public class KitUtils {

    /**
     * The name shown for an item that has none.
     */
    public static String getDefaultPlaceholder() {
        return "Unknown";
    }
}
