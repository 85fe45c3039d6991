/*
 * Builds SOAP request bodies as single-line strings for two UPnP actions; one body is fixed, and
 * the other carries caller text in its Info element.
 */
package com.galsaza.utils.upnp

object SoapEnvelopes {

    fun buildGetControlDeviceInfoEnvelope(): String {
        // The XML declaration starts at column 0, so trimIndent removes no indentation here and
        // only drops the blank first and last lines.
        val envelope = """
<?xml version="1.0" encoding="utf-8"?>
<s:Envelope s:encodingStyle="http://schemas.xmlsoap.org/soap/encoding/"
    xmlns:s="http://schemas.xmlsoap.org/soap/envelope/">
    <s:Body>
        <u:GetControlDeviceInfo
            xmlns:u="urn:schemas-upnp-org:service:RenderingControl:1">
            <InstanceID>0</InstanceID>
        </u:GetControlDeviceInfo>
    </s:Body>
</s:Envelope>
        """.trimIndent()

        // Deleting the newlines joins the lines into one, but the spaces that led each line stay
        // in the result.
        val regex = "\n".toRegex()
        return regex.replace(envelope, "")
    }

    fun buildSetMediaServerInfoEnvelope(info: String): String {
        // info is inserted as is, with no character escaping, between the Info tags.
        val envelope = """
            <?xml version="1.0" encoding="utf-8"?>
            <s:Envelope s:encodingStyle="http://schemas.xmlsoap.org/soap/encoding/"
                xmlns:s="http://schemas.xmlsoap.org/soap/envelope/">
                <s:Body>
                    <u:SetMediaServerInfo
                        xmlns:u="urn:schemas-wiimu-com:service:PlayQueue:1">
                        <Info>${info}</Info>
                    </u:SetMediaServerInfo>
                </s:Body>
            </s:Envelope>
        """.trimIndent()

        val regex = "\n".toRegex()
        return regex.replace(envelope, "")
    }
}
