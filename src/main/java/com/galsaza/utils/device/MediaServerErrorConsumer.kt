/*
 * Logs a failed media-server update at error level under the Media-Server tag, with the target
 * device's IP.
 */
package com.galsaza.utils.device

import com.galsaza.action.log.LogManager
import com.galsaza.model.DeviceItem
import io.reactivex.functions.Consumer

internal class MediaServerErrorConsumer(private val d: DeviceItem) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        LogManager.instance.error("Media-Server", "MediaServerUtil:setMediaServerInfo:IP=${d.IP},error=$t")
    }

}
