/*
 * Gson fills value from the key "value", or from "res" or "error_code" when those appear.
 */
package com.galsaza.utils.cbl

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GetResult(
    @SerializedName(alternate = ["res", "error_code"], value = "value")
    val value: String = ""
): Serializable
