/*
 * Supplies localized security labels, each resolved lazily on first access, and maps the four
 * labels used in the list to protocol names.
 */
package com.galsaza.view.pagesmsccontent.easylink.hiddenssid.viewModel

import androidx.collection.arrayMapOf
import com.zalsabex.SkinUtils

object AuthKey {
    private val noneValue by lazy { SkinUtils.localize("newadddevice_None") }
    val none
        get() = noneValue
    private val wepValue by lazy { SkinUtils.localize("newadddevice_WEP") }
    val wep
        get() = wepValue
    private val wpaValue by lazy { SkinUtils.localize("newadddevice_WPA") }
    val wpa
        get() = wpaValue
    private val wpa2Value by lazy { SkinUtils.localize("newadddevice_WPA_2") }
    val wpa2
        get() = wpa2Value
    private val wpa3Value by lazy { SkinUtils.localize("WPA 3") }
    private val wpaEnterpriseValue by lazy { SkinUtils.localize("newadddevice_WPA_Enterprise") }
    val wpaEnterprise
        get() = wpaEnterpriseValue
    private val wpa2EnterpriseValue by lazy { SkinUtils.localize("newadddevice_WPA2_Enterprise") }
    val wpa2Enterprise
        get() = wpa2EnterpriseValue
    /**
     * Only the WPA and WPA2 labels match. The enterprise labels and null give false.
     */
    fun isWpaKey(auth: String?): Boolean {
        return arrayOf(wpa, wpa2).contains(auth)
    }

    /**
     * This map is keyed by the localized labels, so a lookup must use the same string that is
     * stored in authLiveData. The map is built when AuthKey is first initialized, and building it
     * resolves those lazy values.
     */
    val authNames = arrayMapOf(
        none to "OPEN",
        wep to "WEP",
        wpa to "WPAPSK",
        wpa2 to "WPA2PSK"
    )


}
