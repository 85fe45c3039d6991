/*
 * Maps the root s:Envelope element of a SOAP-style reply: an optional encodingStyle attribute and
 * a required Body element, both held in nullable vars.
 */
package com.galsaza.model.upnpResponse

import java.io.Serializable

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "s:Envelope")
data class UPnPResponse(
        @field:Attribute(name = "encodingStyle", required = false)
        var encodingStyle: String? = null,
        @field:Element(name = "Body")
        var body: Body? = null
) : Serializable
