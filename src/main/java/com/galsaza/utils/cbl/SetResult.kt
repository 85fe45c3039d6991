/*
 * Serializable holder for one ret string, empty by default.
 */
package com.galsaza.utils.cbl

import java.io.Serializable

data class SetResult(
    val ret: String = ""
): Serializable
