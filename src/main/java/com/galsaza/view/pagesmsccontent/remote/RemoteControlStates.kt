/*
 * Exposes the remote pairing log tag and the not-connected and connected state strings through
 * companion functions, so callers use them without creating an instance.
 */
package com.galsaza.view.pagesmsccontent.remote

class RemoteControlStates {
    companion object Helper {
        private const val TAG = "RemoteControl"
        private const val NOT_CONNECTED = "notconnect"
        private const val SCANNING = "scanning"
        private const val CONNECTING = "connecting"
        private const val CONNECTED = "connected"
        private const val CODE_CONNECTED = 0x01
        private const val CODE_CONNECTING = 0x02
        private const val CODE_SCANNING = 0x03
        private const val CODE_NOT_CONNECTED = 0x04

        fun notConnectedState() = NOT_CONNECTED

        fun connectedState() = CONNECTED

        fun tag() = TAG
    }
}
