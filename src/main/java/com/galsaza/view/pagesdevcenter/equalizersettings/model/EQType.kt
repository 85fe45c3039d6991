/*
 * Ties the four-band and ten-band equalizer kinds to the plugin URI for each.
 */
package com.galsaza.view.pagesdevcenter.equalizersettings.model

enum class EQType(var ename: String) {
    //用来确定eq是4段还是10段的type
    _4band("http://moddevices.com/plugins/caps/Eq4p"),
    _10band("http://moddevices.com/plugins/caps/Eq10HP")
}
