package com.galsaza.view.pagesdevcenter.equalizersettings.model

import java.io.Serializable

/**
 * Limits and step for one editable value; the defaults are valueMax 24.0, valueMin 0.01 and step
 * 0.1.
 */
class PEQItemInfo : Serializable {
    var valueMax = 24.0
    var valueMin = 0.01
    var nowValue = 1.0
    var steplen = 0.1

    constructor()
    constructor(valueMax: Double, valueMin: Double, nowValue: Double, steplen: Double) {
        this.valueMax = valueMax
        this.valueMin = valueMin
        this.nowValue = nowValue
        this.steplen = steplen
    }
}
