/*
 * A serializable error record whose exceptionType and source are fixed vals; errorCode starts at
 * -1 and subErrorCode at null until they are set.
 */
package com.galsaza.presenter.autotrack

import java.io.Serializable

class LightErrorItem : Serializable {
    var commandName = ""
    var errorCode = -1
    var errorDescription = ""
    val exceptionType = "unexpected"
    val source = "Wakeuplight"

    var subErrorCode: Int? = null
}
