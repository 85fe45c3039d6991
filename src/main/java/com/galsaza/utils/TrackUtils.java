package com.galsaza.utils;

import com.galsaza.model.DeviceInfoExt;

/** The second line of a playing track's text: its album, where the device names one. */
public class TrackUtils {

    private static String album(DeviceInfoExt info) {
        if (info == null || info.albumInfo == null || info.albumInfo.album == null) {
            return "";
        }
        return info.albumInfo.album.trim();
    }

    public static String getExtraInfo(DeviceInfoExt info) {
        return album(info);
    }

    public static String getSubtitle(DeviceInfoExt info) {
        return album(info);
    }

    public static String getSourceLabel(DeviceInfoExt info) {
        return album(info);
    }
}
