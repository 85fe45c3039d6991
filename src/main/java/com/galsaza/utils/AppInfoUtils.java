package com.galsaza.utils;

import android.content.Context;
import android.text.TextUtils;

import com.galsaza.Stream.R;
import com.galsaza.utils.cloudRequest.model.AppidInfo;
import com.k.state.MusicManager;

/**
 * The app's identity towards the vendor cloud: its app id, key and secret, as the build
 * configures them (the rxhttp_* strings).
 */
public class AppInfoUtils {

    private AppInfoUtils() {
    }

    /** The configured app id, key and secret, or null when the build configures no app id. */
    public static AppidInfo getAppidInfo() {
        if (MusicManager.resources == null) {
            return null;
        }
        String appId = MusicManager.resources.getString(R.string.rxhttp_appid);
        if (TextUtils.isEmpty(appId)) {
            return null;
        }
        return new AppidInfo(MusicManager.resources.getString(R.string.app_name), appId,
                MusicManager.resources.getString(R.string.rxhttp_accesskey),
                MusicManager.resources.getString(R.string.rxhttp_secretkey));
    }

    /** The app id the statistics are reported under: the configured one, else the package name. */
    public static String getAppId(Context context) {
        AppidInfo info = getAppidInfo();
        if (info != null && !TextUtils.isEmpty(info.getAppid())) {
            return info.getAppid();
        }
        return context.getPackageName();
    }
}
