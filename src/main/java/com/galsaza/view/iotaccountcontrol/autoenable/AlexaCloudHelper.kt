package com.galsaza.view.iotaccountcontrol.autoenable

import com.galsaza.action.iotaccountcontrol.IotAccountService
import com.galsaza.model.DeviceItem

object AlexaCloudHelper {

    /**
     * The callback receives true when the auth code was obtained from the speaker.
     */
    fun verifyCloudDevice(deviceItem: DeviceItem, callback: (Boolean) -> Unit) {
        IotAccountService.getInstance().getAuthCodeFromSpeaker(deviceItem, callback)
    }

}
