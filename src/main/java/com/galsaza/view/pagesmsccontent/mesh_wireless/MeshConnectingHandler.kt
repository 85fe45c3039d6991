/*
 * Handler bound to the constructing thread's looper, with default message handling.
 */
package com.galsaza.view.pagesmsccontent.mesh_wireless

import android.os.Handler
import android.os.Message

class MeshConnectingHandler : Handler() {
    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
    }
}
