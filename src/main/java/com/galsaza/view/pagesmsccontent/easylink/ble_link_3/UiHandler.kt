/*
 * Handler subclass whose no-argument constructor binds it to the creating thread's Looper.
 */
package com.galsaza.view.pagesmsccontent.easylink.ble_link_3

import android.os.Handler

class UiHandler: Handler() {
}
