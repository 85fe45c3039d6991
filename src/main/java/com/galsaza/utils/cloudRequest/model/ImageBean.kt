/*
 * Immutable image name and version pair, equal when both values match.
 */
package com.galsaza.utils.cloudRequest.model

import java.io.Serializable

data class ImageBean(val imgName: String,val imgVersion: String): Serializable
