/*
 * Keeps per-device state in memory, keyed by uuid: a set of marked devices, a set of devices whose
 * event subscriptions have started, and a ViewState per device. Every writer except registerDevice
 * reuses the existing ViewState or creates a blank one, so these writers also work for uuids that
 * were never registered. isOnline reads only the visible flag. registerDevice sets that flag true,
 * and setOnline and clearOnlineState write it.
 */
package com.galsaza.utils.device

import com.galsaza.model.DeviceItem
import com.galsaza.model.ViewState
import com.galsaza.service.DeviceManager

internal object DeviceStateCache {
    /**
     * uuids of the marked devices
     */
    private val markedUuids = mutableSetOf<String>()
    @JvmStatic
    fun isMarked(uuid: String) = markedUuids.contains(uuid)
    @JvmStatic
    fun setMarked(uuid: String, marked: Boolean) {
        if (marked) markedUuids.add(uuid) else markedUuids.remove(uuid)
    }

    private val deviceStates = mutableMapOf<String, ViewState>()

    /**
     * uuids of the devices whose event subscriptions have started
     */
    private val subscribingUuids = mutableSetOf<String>()

    fun setSubscribing(uuid: String, subscribing: Boolean) {
        if (subscribing) subscribingUuids.add(uuid) else subscribingUuids.remove(uuid)
    }

    /**
     * A device is ready to be polled once its event subscriptions have started.
     */
    fun isReady(uuid: String) = subscribingUuids.contains(uuid)

    fun registerDevice(uuid: String, ip: String) {
        deviceStates[uuid] = ViewState().apply {
            setLabel(ip)
            isVisible = true
        }
    }

    fun setEnabled(uuid: String, enabled: Boolean) {
        // The enabled flag is stored through the ViewState expanded setter.
        deviceStates[uuid] = (deviceStates[uuid] ?: ViewState()).apply {
            setExpanded(enabled)
        }
    }

    /**
     * is this device already online?
     */
    fun isOnline(uuid: String): Boolean {
        return deviceStates[uuid]?.isVisible ?: false
    }

    /**
     * Clears the ViewState and the subscribing flag, but leaves the uuid in the marked set.
     */
    fun removeDevice(uuid: String) {
        deviceStates.remove(uuid)
        subscribingUuids.remove(uuid)
    }

    /**
     * mark this device as online
     */
    fun markOnline(uuid: String) {
        deviceStates[uuid] = (deviceStates[uuid] ?: ViewState()).apply {
            setSelected(true)
        }
    }

    /**
     * set this device as offline
     */
    fun markOffline(uuid: String) {
        deviceStates[uuid] = (deviceStates[uuid] ?: ViewState()).apply {
            // Inside apply, this call goes to ViewState's own setEnabled, not to the two-argument
            // setEnabled on this object.
            setEnabled(false)
        }
    }

    fun clearOnlineState() {
        val allDevices = DeviceManager.getInstance().deviceItems
        // Walks every device DeviceManager lists and creates a hidden ViewState for any uuid not
        // yet in the map.
        for (item in allDevices) {
            setOnline(item.uuid, false)
        }
    }

    fun setOnline(uuid: String, value: Boolean) {
        deviceStates[uuid] = (deviceStates[uuid] ?: ViewState()).apply {
            isVisible = value
        }
    }
}
