package com.galsaza.utils.device

import com.galsaza.model.DeviceItem
import com.version.compare.SemanticVersion

object FirmwareUtils {

    /**
     * Compares the device's firmware version against 3.4.
     */
    @JvmStatic
    fun isFirmwareSupported(deviceItem: DeviceItem): Boolean {
        // Result is negated, so true means the firmware string is not newer than 3.4.
        return !SemanticVersion(deviceItem.devStatus.firmware).isGreaterThan("3.4")
    }

}
