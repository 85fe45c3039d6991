/*
 * Field suffixes that NewBandEQInfo matches against the text after the underscore in a parameter
 * name.
 */
package com.galsaza.view.pagesdevcenter.equalizersettings.model

enum class EQBandName(var bandName: String) {
    Freq("freq"), Q("q"), Gain("gain"), Mode("mode")
}
