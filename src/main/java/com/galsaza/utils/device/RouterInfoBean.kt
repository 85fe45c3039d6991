/*
 * Immutable Serializable value holding a router's manufacturer, model name, description and URLs.
 */
package com.galsaza.utils.device

import java.io.Serializable

data class RouterInfoBean(
    val manufacturer: String,
    val manufacturerURL: String,
    val modelDescription: String,
    val modelName: String,
    val modelURL: String
) : Serializable
