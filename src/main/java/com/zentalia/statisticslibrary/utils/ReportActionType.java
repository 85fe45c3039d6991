package com.zentalia.statisticslibrary.utils;

/**
 * Names of the actions the app reports.
 */
public class ReportActionType {

    public static final String OPEN_APP = "OpenApp";
    public static final String FOREGROUND_APP = "ForegroundApp";
    public static final String BACKGROUND_APP = "BackgroundApp";
    public static final String MUSIC_SERVICE = "MusicService";
}
