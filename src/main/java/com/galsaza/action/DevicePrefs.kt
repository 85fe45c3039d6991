package com.galsaza.action

import com.blankj.utilcode.util.SPUtils

/**
 * The firmware version last seen for each device, kept by uuid in the app's preferences.
 */
class DevicePrefs {
    companion object {
        private const val PREFS_NAME = "device_firmware_version"

        /** The saved version, or "" when none was saved for this uuid. */
        fun getVersion(uuid: String?): String {
            if (uuid.isNullOrEmpty()) return ""
            return SPUtils.getInstance(PREFS_NAME).getString(uuid, "")
        }

        fun saveVersion(uuid: String?, version: String?) {
            if (uuid.isNullOrEmpty()) return
            SPUtils.getInstance(PREFS_NAME).put(uuid, version ?: "")
        }
    }
}
