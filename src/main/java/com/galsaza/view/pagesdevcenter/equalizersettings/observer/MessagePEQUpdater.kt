/*
 * Pairs a PEQUpdateType with a payload of any type, both assigned in the init block.
 */
package com.galsaza.view.pagesdevcenter.equalizersettings.observer

import java.io.Serializable

class MessagePEQUpdater<T>(peqUpdateType: PEQUpdateType, messageUpdate: T) : Serializable {
    lateinit var type: PEQUpdateType
    var message: T? = null

    init {
        type = peqUpdateType
        message = messageUpdate
    }
}
