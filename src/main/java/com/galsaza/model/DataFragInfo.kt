package com.galsaza.model

import java.io.Serializable

class DataFragInfo : Serializable {
    companion object {
        fun getSourceType(): Int = TYPE_SOURCE

        fun getOobeType(): Int = TYPE_OOBE

        fun getSettingType(): Int = TYPE_SETTING

        // The same types under the names the pages that open a settings page use: opened from
        // setup (OOBE) or from the device settings, which is also the default.
        fun getOptSource(): Int = TYPE_OOBE

        fun getSettingSource(): Int = TYPE_SETTING

        fun getDeviceSettingType(): Int = TYPE_SETTING

        fun getDefaultType(): Int = TYPE_SETTING

        private const val TYPE_SOURCE = 0
        private const val TYPE_OOBE = 1
        private const val TYPE_SETTING = 2
    }

    var frameId: Int = 0

    /**
     * Defaults to the setting type. Use the companion getters, because the constants are private.
     */
    var type = TYPE_SETTING

    var deviceItem: DeviceItem? = null
}
