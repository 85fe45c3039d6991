package com.settings.help;

import com.blankj.utilcode.util.SPUtils;

/**
 * Whether the Spotify help page is shown again, in its own store "HelpInfo"; SpotifyActivity's
 * "don't show again" box sets it.
 */
public class HelpPreferences {
    static final SPUtils helpPrefs = SPUtils.getInstance("HelpInfo");

    public static void setShowHelp(boolean show) {
        helpPrefs.put("show_help", show);
    }
}
