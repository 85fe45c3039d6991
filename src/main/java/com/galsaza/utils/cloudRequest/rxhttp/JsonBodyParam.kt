/*
 * Sends a caller-supplied JSON string as the body of a POST request, tagged with the
 * application/json media type.
 */
package com.galsaza.utils.cloudRequest.rxhttp

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import rxhttp.wrapper.param.Method
import rxhttp.wrapper.param.AbstractBodyParam

class JsonBodyParam : AbstractBodyParam {
    private var body:String = ""

    constructor (url: String) : super(url, Method.POST) {

    }

    /**
     * Returns this so the call can be chained after construction; the string is sent as given,
     * without checking that it is valid JSON.
     */
    fun setBody(body: String): JsonBodyParam {
        this.body = body
        return this
    }

    override fun getRequestBody(): RequestBody {
        val type = "application/json".toMediaTypeOrNull()
        return body.toRequestBody(type)
    }

}
