/*
 * Serializable holder with a nullable state defaulting to 0 and msg defaulting to empty.
 */
package com.galsaza.utils.cbl

import java.io.Serializable

data class CBLStatusBean(
    var state: Int? = 0,

    var msg: String? = "",

): Serializable
