/*
 * Range, current value and step size for one adjustable equalizer control. The no-argument
 * constructor gives 0.01 to 24.0, starting at 1.0, in steps of 0.1.
 */
package com.galsaza.view.pagesdevcenter.equalizersettings.model

import java.io.Serializable

class PEQItemInfo : Serializable {
    var ValueMax = 24.0
    var ValueMin = 0.01
    var nowValue = 1.0
    var steplen = 0.1

    constructor()
    constructor(valueMax: Double, valueMin: Double, nowValue: Double, steplen: Double) {
        ValueMax = valueMax
        ValueMin = valueMin
        this.nowValue = nowValue
        this.steplen = steplen
    }
}
