/*
 * Logs each reply to a media-server update at info level, with the device's IP;
 * syncMediaServerPort subscribes one instance per matching device.
 */
package com.galsaza.utils.device

import com.galsaza.action.log.LogManager
import com.galsaza.model.DeviceItem
import com.galsaza.model.upnpResponse.SetMediaServerInfoResponse
import io.reactivex.functions.Consumer

internal class MediaServerResponseConsumer(private val d: DeviceItem) : Consumer<SetMediaServerInfoResponse> {
    override fun accept(t: SetMediaServerInfoResponse) {
        LogManager.instance.info("Media-Server", "MediaServerUtil:setMediaServerInfo:IP=${d.IP},resp=$t")
    }
}
