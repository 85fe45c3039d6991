package com.galsaza.view.pagesdevcenter.equalizersettings.model

/**
 * Kinds of value a PEQ item can edit.
 */
enum class EQItemType {
    Freq, Gain,//gain = 增益
    Q//q=精度
}
