package org.lanvalia.mediaserver;

import java.util.UUID;

import com.blankj.utilcode.util.SPUtils;

/**
 * The identity of the phone's media server (MediaServer): a UUID made on first use and kept in the app's
 * preferences, so a speaker sees the same server on every start.
 */
public class MediaServerIdentity {
    private static final String PREFS = "media_server";
    private static final String KEY = "uuid";
    private static String uuid;

    public static synchronized String getUuid() {
        if (uuid == null) {
            SPUtils prefs = SPUtils.getInstance(PREFS);
            uuid = prefs.getString(KEY, "");
            if (uuid.isEmpty()) {
                uuid = UUID.randomUUID().toString();
                prefs.put(KEY, uuid);
            }
        }
        return uuid;
    }
}
