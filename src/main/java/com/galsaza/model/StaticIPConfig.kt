/*
 * Serializable static IP settings kept separately for WLAN and Ethernet, each with an enable flag
 * that defaults to 0.
 */
package com.galsaza.model

import java.io.Serializable

class StaticIPConfig : Serializable {

    var wlanStaticIpEnable = 0
    var ethStaticIpEnable = 0
    var wlanStaticIp = ""
    var wlanGateWay = ""
    var wlanDnsServer = ""
    var ethStaticIp = ""
    var ethGateWay = ""
    var ethDnsServer = ""
}
