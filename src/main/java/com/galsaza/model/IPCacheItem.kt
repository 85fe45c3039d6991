/*
 * A serializable record of a discovered device's address and identifiers. The data-class equals,
 * hashCode and copy use only the constructor properties, so port, mediaServer, hasGc4aVer,
 * location, usn and st never affect equality.
 */
package com.galsaza.model

import java.io.Serializable

data class IPCacheItem(
    var ip: String,
    val uuid: String,
    val upnp_uuid: String,
    val security: String,
    val bootId: String = "",
    var serviceName: String = ""
) : Serializable {
    var port: Int = 0
    var mediaServer: String = ""
    var hasGc4aVer: Boolean = false
    var location = ""
    var usn = ""
    var st = ""

    override fun toString(): String {
        return "[ip:$ip,uuid:$uuid,upnp_uuid:$upnp_uuid,security:$security,bootId:$bootId,serviceName:$serviceName,hasGc4aVer:$hasGc4aVer,mediaServer:$mediaServer,location:$location" +
                " ,usn:$usn,st:$st]"
    }
}
