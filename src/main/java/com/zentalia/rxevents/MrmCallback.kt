/*
 * Receives an MRM status string through onStatus.
 */
package com.zentalia.rxevents

interface MrmCallback {
    fun onStatus(status: String)
}
