/*
 * A serializable value record made of a project, a pid, an image and a name.
 */
package com.galsaza.model

import java.io.Serializable

data class DeviceConfigInfoItem(val project: String, val pid: String, val image: String, val name: String) : Serializable
