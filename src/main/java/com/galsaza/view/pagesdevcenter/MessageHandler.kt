/*
 * Handler bound to the Looper of the thread that creates it; it adds no message handling of its
 * own.
 */
package com.galsaza.view.pagesdevcenter

import android.os.Handler
import android.os.Message

class MessageHandler : Handler() {
    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
    }
}
