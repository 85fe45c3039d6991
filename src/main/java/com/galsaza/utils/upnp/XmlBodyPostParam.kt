/*
 * RxHttp POST parameter whose request body is a caller-supplied string sent with the text/xml
 * media type.
 */
package com.galsaza.utils.upnp

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import rxhttp.wrapper.param.Method
import rxhttp.wrapper.param.AbstractBodyParam

class XmlBodyPostParam(url: String) : AbstractBodyParam(url, Method.POST) {

    /**
     * Starts empty, so a request built without setBody posts an empty body.
     */
    private var body = ""

    /**
     * Returns this so it can be chained with the other builder calls.
     */
    fun setBody(body: String): XmlBodyPostParam {
        this.body = body
        return this
    }

    override fun getRequestBody(): RequestBody {
        // Parses a fixed string on every call to getRequestBody.
        val mediaType = "text/xml".toMediaTypeOrNull()
        return body.toRequestBody(mediaType)
    }
}
