package com.galsaza.utils.device

import com.galsaza.action.log.LogManager
import com.galsaza.service.DeviceManager
import com.galsaza.utils.upnp.UpnpSoapClient

object MediaServerUtil {
    /**
     * Sets the given media server port on every device that has an IP, uses communication port 8819
     * and has a UPnP version of 1006 or later.
     */
    fun syncMediaServerPort(mediaServerPort: Int) {
        LogManager.instance.info("Media-Server", "MediaServerUtil:syncMediaServerPort: mediaServerPort=$mediaServerPort")

        // Devices with a null or empty IP are skipped before the port and version checks.
        DeviceManager.getInstance().deviceItems.filter {
            !it.IP.isNullOrEmpty()
        }.filter {
            // A null devStatus fails the comparison, so such devices are skipped.
            it.devStatus?.communication_port == 8819 && it.devInfoExt.upnp_version >= 1006
        }.forEach { d ->
            UpnpSoapClient.setMediaServerInfo(d.IP, mediaServerPort)
                .doOnError(MediaServerErrorConsumer(d))
                .subscribe(MediaServerResponseConsumer(d))
        }
    }
}
