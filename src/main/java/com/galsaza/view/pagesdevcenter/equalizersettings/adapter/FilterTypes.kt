/*
 * Supplies the fixed list of filter type codes shared as one mutable list instance.
 */
package com.galsaza.view.pagesdevcenter.equalizersettings.adapter

object FilterTypes {
    private val FILTER_TYPES: MutableList<String> =
        mutableListOf<String>("LS", "PK", "HS")

    val filterTypes: MutableList<String>
        get() = FILTER_TYPES

}
