/*
 * Callback contract reporting an operation's outcome as either an error string or a response
 * string.
 */
package com.galsaza.view.pagesmsccontent.remote

interface RemoteResultCallback {
    fun onFailure(error: String)

    fun onSuccess(response: String)
}
