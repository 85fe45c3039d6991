package com.galsaza.view.pagesmsccontent.easylink.hiddenssid.a

import com.blankj.utilcode.util.NetworkUtils

object SelectedSsid {

    /**
     * Exposed as a static field for Java callers.
     */
    @JvmStatic
    var ssid = ""
        set(value) {
            // The SSID is not updated while the reported address is 10.10.10.254
            if (NetworkUtils.getGatewayByWifi() != "10.10.10.254") field = value
        }

}
