/*
 * A menu section with an optional title and a nullable list of items.
 */
package com.galsaza.model

import java.util.ArrayList

data class NewPlayControlMenuSectionData(
    var title: String? = null,
    var items: ArrayList<NewPlayControlMenuItemData>? = null
)
