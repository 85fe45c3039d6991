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
    /** Guide id of the station the speaker plays, from its play status. */
    public static String songId = "";
    /** Key under which the account's tokens are stored. */
    public static String accountKey = "TuneIn";
    /** Account id the login page was opened for. */
    public static String accountId = "";
    /** View id of the container the login page is put in; -1 puts it in the current page's container. */
    public static int loginContainerIndex = -1;
    /** View id the login page hides while it shows. */
    public static int hideViewId;
    /** Whether account changes and logouts are handled. */
    public static boolean accountEnabled = true;
    /** Whether the host is told about account changes (only from the index's other tab). */
    public static boolean canNotifyAccount;
    /** Whether the settings page refreshes the token on its own. */
    public static boolean autoRefresh = true;
}
