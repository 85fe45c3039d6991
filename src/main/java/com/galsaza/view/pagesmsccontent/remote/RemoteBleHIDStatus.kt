/*
 * Serializable record of a BLE HID remote whose fields default to empty text or zero, with only
 * uuid and status allowed to be null.
 */
package com.galsaza.view.pagesmsccontent.remote

import java.io.Serializable

class RemoteBleHIDStatus : Serializable {
    var battery: Int = 0
    var uuid: String? = ""
    var status: String? = ""
    var name: String = ""
    var mac: String = ""
    var ver: String = ""
}
