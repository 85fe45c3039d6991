package com.galsaza.lock;

import com.blankj.utilcode.util.SPUtils;

/**
 * The lock-screen switch of the settings and whether the overlay permission it needs was granted,
 * both kept across starts.
 */
public class LockScreenSettings {
    private static final String KEY_LOCK_SCREEN_ON = "lock_screen_on";
    private static final String KEY_OVERLAY_GRANTED = "overlay_permission_granted";
    private static final LockScreenSettings INSTANCE = new LockScreenSettings();

    public static LockScreenSettings getInstance() {
        return INSTANCE;
    }

    private SPUtils prefs() {
        return SPUtils.getInstance("lock_screen");
    }

    public boolean isLockScreenEnabled() {
        return prefs().getBoolean(KEY_LOCK_SCREEN_ON, false);
    }

    public void setLockScreenOn(boolean on) {
        prefs().put(KEY_LOCK_SCREEN_ON, on);
    }

    public void setOverlayPermissionGranted(boolean granted) {
        prefs().put(KEY_OVERLAY_GRANTED, granted);
    }
}
