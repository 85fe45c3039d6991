/*
 * Tag strings are derived once from the device id at class load, plus a mutable separator.
 */
package com.app.playkit;

import org.lanvalia.mediaserver.NetworkInfo2;

public final class AppConstants {
    public static final String platformTag = "Android_"+NetworkInfo2.getDeviceId();
    public static final String remoteLocalTag = platformTag + "_RemoteLocal";

    public static String separator = "_#~";
}
