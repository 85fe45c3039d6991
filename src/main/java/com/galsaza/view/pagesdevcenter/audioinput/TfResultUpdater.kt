/*
 * Marks the current device's storage result as missing when USB or MMC mode is active but that
 * medium was not detected. It then refreshes the local music menu entries, even when there is no
 * current device.
 */
package com.galsaza.view.pagesdevcenter.audioinput

import com.galsaza.app.WAApplication
import com.galsaza.model.menuslide.MenuSlideManager

internal class TfResultUpdater(private val usbPresent: Boolean, private val mmcPresent: Boolean) :
    Runnable {
    override fun run() {
        val device = WAApplication.applicationInstance.currentDevice
        if (device != null) {
            if (device.usbMode && !usbPresent) {
                device.tfResult = "AXX+USB+FFF"
            }
            // Runs after the USB check, so when both conditions hold the MMC result overwrites the
            // USB one.
            if (device.tfMode && !mmcPresent) {
                device.tfResult = "AXX+MMC+FFF"
            }
        }
        MenuSlideManager.getInstance().notifyLocalMusicBars()
    }
}
