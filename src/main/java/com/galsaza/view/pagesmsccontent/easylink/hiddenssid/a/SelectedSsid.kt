package com.galsaza.view.pagesmsccontent.easylink.hiddenssid.a

import com.blankj.utilcode.util.NetworkUtils

object SelectedSsid {

    /**
     * Exposed as a static field for Java callers.
     */
    @JvmStatic
    var ssid = ""
        set(value) {
            // The SSID is not updated while the gateway is the speaker's access point
            if (NetworkUtils.getGatewayByWifi() != com.galsaza.utils.WifiUtils.speakerApAddress()) field = value
        }

}
