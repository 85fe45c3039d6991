package com.galsaza.view.iotaccountcontrol.autoenable

import com.galsaza.action.iotaccountcontrol.IotAccountService
import com.galsaza.model.DeviceItem

object AlexaCloudHelper {

    /** The single instance, under the name its Java callers use. */
    @JvmField
    val instance: AlexaCloudHelper = this

    /**
     * The callback receives true when the auth code was obtained from the speaker.
     */
    fun verifyCloudDevice(deviceItem: DeviceItem, callback: (Boolean) -> Unit) {
        IotAccountService.getInstance().getAuthCodeFromSpeaker(deviceItem, callback)
    }

}
