/*
 * Four default equalizer bands, one low shelf, two peaking and one high shelf, which NewBandEQInfo
 * copies before applying values read from the device.
 */
@file:JvmName("DefaultEqBands")

package com.galsaza.view.pagesdevcenter.equalizersettings.command

import com.galsaza.view.pagesdevcenter.equalizersettings.model.WPEQInfo

var defaultLabel: String = "unknow"
val defaultBands: List<WPEQInfo> = listOf(
        WPEQInfo(0, "a_", 0.7, "lowshelf12", 30.0, 0.0),
        WPEQInfo(0, "b_", 0.7, "peaking12", 200.0, 0.0),
        WPEQInfo(0, "c_", 0.7, "peaking12", 1000.0, 0.0),
        WPEQInfo(0, "d_", 0.7, "highshelf12", 5000.0, 0.0))
