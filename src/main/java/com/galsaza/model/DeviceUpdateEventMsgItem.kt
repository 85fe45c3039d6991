/*
 * A serializable message carrying a device uuid, an event type that defaults to None, and an
 * untyped payload.
 */
package com.galsaza.model

import java.io.Serializable

class DeviceUpdateEventMsgItem : Serializable {
    enum class EventType {
        None, VolumeControl, DeviceRemoteStatus, DeviceName
    }

    var type: EventType = EventType.None
    var uuid: String = ""
    var message: Any? = null
}
