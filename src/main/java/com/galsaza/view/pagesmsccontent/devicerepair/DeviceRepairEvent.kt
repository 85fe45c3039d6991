/*
 * Serializable event base that carries a device uuid, empty until assigned.
 */
package com.galsaza.view.pagesmsccontent.devicerepair

import java.io.Serializable

open class DeviceRepairEvent : Serializable {
    var uuid: String = ""
}
