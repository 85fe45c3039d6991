package com.galsaza.model.upnpResponse

import java.io.Serializable

import org.simpleframework.xml.Element

/** The SOAP body of a speaker's reply: the result element of the action that was called. */
class Body : Serializable {
    @field:Element(name = "GetControlDeviceInfoResponse", required = false)
    var getControlDeviceInfoResponse: GetControlDeviceInfoResponse? = null

    @field:Element(name = "SetMediaServerInfoResponse", required = false)
    var setMediaServerInfoResponse: SetMediaServerInfoResponse? = null
}
