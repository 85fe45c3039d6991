package com.k.resources;

/**
 * This class tracks IDs provided from resources
 */
public final class ResourceIds {
    /**
     * Fixed resource ids; they must match the ids generated for the app's resources.
     */
    public static final int primaryStyle;

    public static final int secondaryStyle;

    static {
        primaryStyle = 2131100376;
        secondaryStyle = 2131100381;
    }
}
