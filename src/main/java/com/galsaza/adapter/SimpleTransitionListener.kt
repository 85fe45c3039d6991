package com.galsaza.adapter

import com.renlelor.sdk.discovery.DeviceStateListener
import com.dalvimex.device.service.DeviceService

/**
 * No-op base so subclasses override only the device events they need.
 */
open class SimpleTransitionListener : DeviceStateListener {

    override fun onDeviceOffline(service: DeviceService?) {}

    override fun onDeviceConnected(service: DeviceService?) {}

    override fun onDeviceUpdated(service: DeviceService?) {}

    override fun onDeviceReady(service: DeviceService?) {}

}
