/*
 * Carries a device-info reply as ten nullable strings that Simple XML fills by matching element
 * names to the property names; toString prints all ten in declaration order.
 */
package com.galsaza.model.upnpResponse

import java.io.Serializable

import org.simpleframework.xml.Default
import org.simpleframework.xml.DefaultType

/**
 * FIELD mapping with required=false binds every field and leaves it null when its element is
 * absent from the reply.
 */
@Default(value = DefaultType.FIELD, required = false)
class GetControlDeviceInfoResponse : Serializable {
    var MultiType: String? = null

    var PlayMode: String? = null

    var Router: String? = null

    var Ssid: String? = null

    var SlaveMask: String? = null

    var CurrentVolume: String? = null

    var CurrentMute: String? = null

    var CurrentChannel: String? = null

    var SlaveList: String? = null

    var Status: String? = null

    override fun toString(): String {
        return "GetControlDeviceInfoResponse(MultiType=$MultiType, PlayMode=$PlayMode, Router=$Router, Ssid=$Ssid, SlaveMask=$SlaveMask, CurrentVolume=$CurrentVolume, CurrentMute=$CurrentMute, CurrentChannel=$CurrentChannel, SlaveList=$SlaveList, Status=$Status)"
    }


}
