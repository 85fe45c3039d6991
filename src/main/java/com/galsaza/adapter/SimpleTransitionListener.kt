/*
 * Gives empty bodies for the five device callbacks shown. Because the class is open, a subclass
 * overrides only the device events it handles.
 */
package com.galsaza.adapter

import com.renlelor.sdk.discovery.DeviceStateListener
import com.renlelor.sdk.model.MdnsDevice

open class SimpleTransitionListener : DeviceStateListener {

    override fun onDeviceOffline(service: MdnsDevice?) {}

    override fun onDeviceOnline(service: MdnsDevice?) {}

    override fun onDeviceConnected(service: MdnsDevice?) {}

    override fun onDeviceUpdated(service: MdnsDevice?) {}

    override fun onDeviceReady(service: MdnsDevice?) {}

}
