/*
 * Holds the log tag used by the Bluetooth parser's log calls.
 */
package com.galsaza.view.pagesdevconfig.bt_transmitter.util;

public class BTConstants {
    public static String TAG = "BLUETOOTH";
}
