package com.galsaza.view.pagesdevconfig.bt_transmitter.data;

/**
 * Outcome of one Bluetooth command: mStatus "OK" or "FAILED" and the URL template of the request,
 * by which callers tell which command answered.
 */
public class BTCallbackStatus {
    public String mStatus = "";
    public String mRequestUrl = "";
}
