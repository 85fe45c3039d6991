/*
 * Keeps the chosen device, the entry source and per-uuid tokens for the app process. Tokens are
 * written both to a memory map and to the "DEVICE_SP" preferences store. selectDevice stores the
 * device before it opens EnterPINActivity, so getSelectedDevice already returns that device once
 * the page starts.
 */
package com.galsaza.utils

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SPUtils
import com.galsaza.model.DeviceItem
import com.galsaza.view.pagesmsccontent.EnterPINActivity

object DeviceSession {
    /** This object, as its callers name it. */
    @JvmField
    val instance: DeviceSession = this

    private var selectedDevice: DeviceItem? = null
    private var source: String = ""
    private val tokenCache = mutableMapOf<String, String>()

    fun isOobeRequired(): Boolean {
        return SPUtils.getInstance().getBoolean("oobe", true)
    }

    fun markOobeDone() {
        SPUtils.getInstance().put("oobe", false)
    }

    fun setSource(source: String) {
        this.source = when {
            // Source "3" is stored as "2" until markOobeDone has saved false, because the "oobe"
            // flag reads true when it was never set.
            source == "3" -> if (isOobeRequired()) "2" else "3"
            else -> source
        }
    }

    fun selectDevice(device: DeviceItem?) {
        device ?: return
        selectedDevice = device
        ActivityUtils.startActivity(EnterPINActivity::class.java)
    }

    fun getSelectedDevice(): DeviceItem? = selectedDevice

    fun getSource(): String = source

    fun saveToken(uuid: String, token: String) {
        if (uuid.isEmpty()) return
        SPUtils.getInstance("DEVICE_SP").put(uuid, token)
        tokenCache[uuid] = token
    }

    fun getToken(uuid: String): String {
        if (uuid.isEmpty()) return ""
        // A token saved in an earlier process is not in the map, so preferences are read, giving
        // "" when absent.
        return tokenCache[uuid] ?: SPUtils.getInstance("DEVICE_SP").getString(uuid, "")
    }
}
