package com.galsaza.model.upnpResponse

import java.io.Serializable

import org.simpleframework.xml.Element

/** The speaker's answer to SetMediaServerInfo (the play-queue service): its result text, if any. */
class SetMediaServerInfoResponse : Serializable {
    @field:Element(name = "Result", required = false)
    var Result: String? = null

    override fun toString(): String = "SetMediaServerInfoResponse(Result=$Result)"
}
