package com.zentalia.amazonmusic_library.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * Process-wide state of the music-library pages: the application context and resources, the
 * host's dialog and playback helper (set by {@link #init}), and what is playing now.
 */
public class AppGlobals {
    public static Context context;
    public static Resources resources;
    public static DialogHelper dialogHelper;

    public static String primeId;
    public static String currentSource;
    public static String currentSourceName;
    public static String currentTrackId;
    public static String currentTrackTitle;

    public static boolean customPlayerEnabled;
    public static boolean reportDisabled;
    public static boolean skipStatusBarInset;

    public static void init(Context appContext, DialogHelper helper) {
        context = appContext.getApplicationContext();
        resources = context.getResources();
        dialogHelper = helper;
    }
}
