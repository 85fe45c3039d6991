/*
 * Carries a device's address and identifiers, plus optional descriptive text, as a Serializable
 * record.
 */
package com.galsaza.service.offlinedevice

import java.io.Serializable

data class OfflineDeviceItem(val ip: String, val uuid: String, val upnp_uuid: String, val security: String) : Serializable {
    /**
     * These body properties fall outside the data-class equals, hashCode, copy and toString, so
     * two items differing only here compare equal.
     */
    var Name: String = ""
    var Project: String = ""
    var MAC: String = ""
    var BuildData: String = ""
    var ProductModel: String = ""
    var Software: String = ""
    var WiFi: String = ""
}
