/*
 * Serializable pair of a uuid and a message text, both defaulting to empty strings.
 */
package com.galsaza.view.pagesmsccontent.remote

import java.io.Serializable

class RemoteControlEventItem : Serializable {
    var uuid: String = ""
    var msg: String = ""
}
