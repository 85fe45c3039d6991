package com.galsaza.utils.device

import com.galsaza.model.DeviceItem

object FirmwareUtils {

    /**
     * Compares the device's firmware version against 3.4.
     */
    @JvmStatic
    fun isFirmwareSupported(deviceItem: DeviceItem): Boolean {
        // Result is negated, so true means the m("3.4") check on the firmware string was false.
        return !com.g.a.a(deviceItem.devStatus.firmware).m("3.4")
    }

}
