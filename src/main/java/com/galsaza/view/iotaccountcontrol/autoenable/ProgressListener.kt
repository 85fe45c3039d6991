/*
 * Callback for reporting an integer progress value with an optional message.
 */
package com.galsaza.view.iotaccountcontrol.autoenable

interface ProgressListener {
    fun onProgress(progress: Int, message: String?)
}
