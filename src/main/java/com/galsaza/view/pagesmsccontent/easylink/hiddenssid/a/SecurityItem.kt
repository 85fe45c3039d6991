/*
 * Holds one security label and whether its row is shown as selected.
 */
package com.galsaza.view.pagesmsccontent.easylink.hiddenssid.a

data class SecurityItem(
    val value: String,
    var isSelected: Boolean = false
)
